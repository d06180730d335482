/*
 * Holds the castle's building list, which starts empty; getBuildingList hands out the list itself,
 * so changes made through it change this model.
 */
package com.pelmebex.sanguo.model.maincastle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

import java.util.ArrayList;

/**
 * 主城
 * {
 *	bl:[{rid:15, lv:61}, ...]  建筑列表
 * }
 */
public class MainCastleModelData extends ModelDataSimple{

	@SerializedName("bl")
	ArrayList<Building> buildingList = new ArrayList<Building>();

	public ArrayList<Building> getBuildingList() {
		return buildingList;
	}
}
