/*
 * Holds a general's template as Gson reads it, with a nested soldier giving base rates and a skill
 * listing its effects. The class also owns the colour table shared with the equipment and
 * show-girl templates. getGeneralColor indexes that table by grade, and colorName wraps a name in
 * an HTML font tag for this class and ShowGirlRaw.
 */
package com.pelmebex.sanguo.rawdata.common;

import com.google.gson.annotations.SerializedName;

/**
 * A general's template from c_common/general/general.json.
 */
public class GeneralRaw {
	/**
	 * ARGB of each colour grade, white to red; the equipment and show-girl templates share it.
	 */
	static final int[] COLORS = { 0xFFFFFFFF, 0xFF3CD23C, 0xFF3C8CFF, 0xFFB400FF, 0xFFFF8A0C, 0xFFFF2020 };

	/**
	 * Masks off the alpha byte and prints six lowercase hex digits; grade 2, 0xFF3C8CFF, gives
	 * <font color="#3c8cff">name</font>. A grade outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static String colorName(int color, String name) {
		return String.format("<font color=\"#%1$06x\">%2$s</font>", COLORS[color] & 0xFFFFFF, name);
	}

	private int id;
	private String name;
	private int color;
	@SerializedName("head")
	private int headId;
	private short leadership;
	private short courage;
	private short intelligence;
	@SerializedName("soldiers")
	private int initalSoliderNum;
	private int growth;
	/**
	 * A plain soldier id number, read apart from the nested soldier object below; nothing in this
	 * class ties the two together.
	 */
	@SerializedName("soldierId")
	private int soldierId;
	private SoldierRaw soldier;
	private SkillRaw skill;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getGeneralColor() {
		return COLORS[color];
	}

	public String getColorName() {
		return colorName(color, name);
	}

	public int getHeadId() {
		return headId;
	}

	public short getLeadership() {
		return leadership;
	}

	public short getCourage() {
		return courage;
	}

	public short getIntelligence() {
		return intelligence;
	}

	public int getInitalSoliderNum() {
		return initalSoliderNum;
	}

	public int getGrowth() {
		return growth;
	}

	public int getSoldierId() {
		return soldierId;
	}

	public SoldierRaw getSoldierRaw() {
		return soldier;
	}

	public SkillRaw getSkillRaw() {
		return skill;
	}

	/**
	 * The general's soldier: its type and its base rates as fractions (0.05 is 5%).
	 */
	public static class SoldierRaw {
		private int type;
		private float dodge;
		private float block;
		private float critical;
		private float counterattack;

		public int getSoldierType() {
			return type;
		}

		public float getDodgeRate() {
			return dodge;
		}

		public float getBlockRate() {
			return block;
		}

		public float getCriticalRate() {
			return critical;
		}

		public float getCounterattackRate() {
			return counterattack;
		}
	}

	/**
	 * The general's skill, known by its effects.
	 */
	public static class SkillRaw {
		private SkillEffectRaw[] effect;

		public SkillEffectRaw[] getEffect() {
			return effect;
		}
	}
}
