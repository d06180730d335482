/*
 * Holds one equipment entry as Gson reads it by the short JSON keys, plus a local gemRefine value.
 * Being transient, gemRefine is neither read nor written by Gson and changes only through
 * setGemRefine. getEquipmentRaw looks the template up in EquipmentRawDataMgr by rawId on every
 * call.
 */
package com.pelmebex.sanguo.model.equipment;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;
import com.pelmebex.sanguo.rawdata.EquipmentRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.EquipmentRaw;

/**
 * One piece of the player's equipment (an entry of "eq.el").
 */
public class Equipment extends ModelDataSimple {
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "rid")
	private int rawId;
	@SerializedName(value = "lv")
	private int level;
	/**
	 * 洗练属性: rows of [attribute index, amount].
	 */
	@SerializedName(value = "ra")
	private int[][] allRefineAtts;
	/**
	 * 镶嵌宝石等级, 0 for none.
	 */
	@SerializedName(value = "ml")
	private int mountLevel;
	@SerializedName(value = "as")
	private int addSoldier;

	private transient float gemRefine;

	public int getId() {
		return id;
	}

	public EquipmentRaw getEquipmentRaw() {
		return EquipmentRawDataMgr.getInstance().getData(rawId);
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Uses the level argument, not this piece's own level; with main 10, growth 3 and level 4 the
	 * template gives 10 + 3 × 3 = 19.
	 */
	public int getMainAttributeValue(int level) {
		return getEquipmentRaw().getMainAttributeValue(level);
	}

	public int[][] getAllRefineAtts() {
		return allRefineAtts;
	}

	public int getMountLevel() {
		return mountLevel;
	}

	public int getAddSoldier() {
		return addSoldier;
	}

	public float getGemRefine() {
		return gemRefine;
	}

	public void setGemRefine(float gemRefine) {
		this.gemRefine = gemRefine;
	}
}
