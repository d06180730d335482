/*
 * Holds the ten bonuses the prince gives every general, read by Gson from two-letter keys: attack
 * and defense for physical, war and stratagem damage, then critical, counterattack, hit rate and
 * added hit. Each is 0 when its key is absent, and the getters return the stored integers without
 * scaling.
 */
package com.pelmebex.sanguo.model.prince;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The prince's bonuses to every general (model key "pr"); the rates are in ten-thousandths.
 */
public class PrinceModelData extends ModelDataSimple {
	@SerializedName(value = "pa")
	private int physicalattack;
	@SerializedName(value = "pd")
	private int physicaldefense;
	@SerializedName(value = "wa")
	private int warattack;
	@SerializedName(value = "wd")
	private int wardefense;
	@SerializedName(value = "sa")
	private int attackstrategies;
	@SerializedName(value = "sd")
	private int defendstrategies;
	/**
	 * On the ten-thousandths scale a value of 500 is 500 / 10000 = 0.05, a 5% rise.
	 */
	@SerializedName(value = "cr")
	private int critical;
	@SerializedName(value = "fj")
	private int fanjiNum;
	@SerializedName(value = "hr")
	private int hitrateNum;
	@SerializedName(value = "ah")
	private int addhitNum;

	public int getPhysicalattack() {
		return physicalattack;
	}

	public int getPhysicaldefense() {
		return physicaldefense;
	}

	public int getWarattack() {
		return warattack;
	}

	public int getWardefense() {
		return wardefense;
	}

	public int getAttackstrategies() {
		return attackstrategies;
	}

	public int getDefendstrategies() {
		return defendstrategies;
	}

	public int getCritical() {
		return critical;
	}

	public int getFanjiNum() {
		return fanjiNum;
	}

	public int getHitrateNum() {
		return hitrateNum;
	}

	public int getAddhitNum() {
		return addhitNum;
	}
}
