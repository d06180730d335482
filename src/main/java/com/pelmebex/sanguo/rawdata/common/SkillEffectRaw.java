package com.pelmebex.sanguo.rawdata.common;

/**
 * One effect of a skill: 0 and 1 deal normal damage, 2, 15-17, 20 and 21 stratagem damage.
 */
public class SkillEffectRaw {
	private int id;

	/**
	 * The id matches the codes in the class comment, which decide whether the damage is normal or
	 * stratagem.
	 */
	public int getEffectId() {
		return id;
	}
}
