package com.pelmebex.sanguo.model.brilliantHouse;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The brilliant-house (图鉴) science levels (model key "bhs"): index i is science id i+1.
 */
public class BrilliantHouseScienceModelData extends ModelDataSimple {
	@SerializedName(value = "sl")
	private int[] scienceList;

	/**
	 * This is null until an update has carried sl. Refreshes replace the array.
	 */
	public int[] getScienceList() {
		return scienceList;
	}
}
