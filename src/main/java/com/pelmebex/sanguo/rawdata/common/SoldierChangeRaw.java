package com.pelmebex.sanguo.rawdata.common;

/**
 * The barracks values of one soldier id, from c_common/general/soldierchange.json.
 */
public class SoldierChangeRaw {
	private int id;
	/**
	 * The three defences below each face a different damage type, as their getters name.
	 */
	private int attack;
	private int cldefend;
	private int wldefend;
	private int zfdefend;

	public int getId() {
		return id;
	}

	public int getAttack() {
		return attack;
	}

	/**
	 * 谋略防御
	 */
	public int getCldefend() {
		return cldefend;
	}

	/**
	 * 普通防御
	 */
	public int getWldefend() {
		return wldefend;
	}

	/**
	 * 技能防御
	 */
	public int getZfdefend() {
		return zfdefend;
	}
}
