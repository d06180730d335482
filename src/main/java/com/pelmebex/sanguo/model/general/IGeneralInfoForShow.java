/*
 * Declares the values a general display reads: template and levels, soldier count and cap, added
 * attributes, damage and defense values with text forms for three of them, four combat rates and a
 * fighting number. The interface itself sets no call order around calculateAttributes.
 */
package com.pelmebex.sanguo.model.general;

import com.pelmebex.sanguo.rawdata.common.GeneralRaw;

/**
 * What a general screen shows of a general: its template, levels, soldiers and fighting stats.
 */
public interface IGeneralInfoForShow {

	void calculateAttributes();

	int getRawId();

	GeneralRaw getGeneralRaw();

	short getLevel();

	short getSoldierLevel();

	String getSoldierLevelName();

	int getSoldierNum();

	int getSoldierNumMax();

	short[] getAddAttribute();

	int getNormalDamage();

	int getNormalDefense();

	int getSkillDamage();

	int getSkillDefense();

	int getStratagemAttack();

	int getStratagemDefense();

	String getNormalDamageStr();

	String getSkillDamageStr();

	String getStratagemAttackStr();

	float getBlockRate();

	float getDodgeRate();

	float getCriticalRate();

	float getCounterattackRate();

	int getFightingNum();
}
