package com.pelmebex.sanguo.rawdata.common;

/**
 * A show girl's template from c_common/showgirl/showgirl.json. In the formation she adds attr
 * (value at level 1 plus growth per level) to stat attrType (0-6); when every raw id of group is
 * in the formation too she also adds groupValue percent to rate groupType (7-12).
 */
public class ShowGirlRaw {
	private int id;
	private String name;
	private int head;
	private int quality;
	private int color;
	private int attrType;
	private float attr;
	private float growth;
	/**
	 * Group raw ids, compared against the raw ids of the show girls in the formation.
	 */
	private int[] group;
	private int groupType;
	private float groupValue;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getColorName() {
		// Uses the same markup and colour table as GeneralRaw.getColorName.
		return GeneralRaw.colorName(color, name);
	}

	public int getHeadId() {
		return head;
	}

	public int getQuanlity() {
		return quality;
	}

	public int getShowgirlColor() {
		// color must be 0 to 5, or indexing COLORS throws.
		return GeneralRaw.COLORS[color];
	}

	public int getAttrType() {
		return attrType;
	}

	public float getAttrValue(int level) {
		// For example, attr 10 and growth 2.5 at level 3 give 15.0. Level 1 gives attr itself.
		return attr + growth * (level - 1);
	}

	public int[] getGroup() {
		return group;
	}

	public int getGroupType() {
		return groupType;
	}

	public float getGroupValue() {
		return groupValue;
	}
}
