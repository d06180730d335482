package com.pelmebex.sanguo.rawdata.common;

/**
 * An equipment template from c_common/equipment/equipment.json. Type 0-4 are the attack and
 * armour slots, 5 the horse, 6-8 the skill, stratagem and normal defense pieces.
 */
public class EquipmentRaw {
	private int id;
	private int type;
	private String name;
	private int color;
	/**
	 * 主属性: the value at level 1 and its rise per level.
	 */
	private int main;
	private int mainGrowth;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * The colour grade, 0 white to 5 red.
	 */
	public int getColor() {
		return color;
	}

	public int getEquipmentColor() {
		// color must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
		return GeneralRaw.COLORS[color];
	}

	public int getMainAttributeValue(int level) {
		// For example, main 100 and mainGrowth 8 at level 5 give 132. Level 1 gives main itself.
		return main + mainGrowth * (level - 1);
	}
}
