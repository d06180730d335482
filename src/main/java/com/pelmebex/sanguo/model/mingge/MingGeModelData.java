package com.pelmebex.sanguo.model.mingge;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The player's fates (命格, model key "mg"): a row per fate id, its level first.
 */
public class MingGeModelData extends ModelDataSimple {
	/**
	 * Has no default and is null when "fla" is absent.
	 */
	@SerializedName(value = "fla")
	private int[][] fateLevelArray;

	public int[][] getFateLevelArray() {
		return fateLevelArray;
	}
}
