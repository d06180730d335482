/*
 * Holds one building's template id and level as Gson reads them from rid and lv; a missing key
 * leaves its value at 0.
 */
package com.pelmebex.sanguo.model.maincastle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * 主城的一座建筑
 * {rid:15 建筑数据id（15为账房）, lv:61 等级}
 */
public class Building extends ModelDataSimple{

	@SerializedName("rid")
	int rawId;
	@SerializedName("lv")
	int level;

	public int getRawId() {
		return rawId;
	}
	public int getLevel() {
		return level;
	}
}
