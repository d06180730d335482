package com.pelmebex.sanguo.model.science;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The player's science levels (model key "sc"), one per science; none learnt at first.
 */
public class ScienceModelData extends ModelDataSimple {
	/**
	 * Starts as 28 zeros. A server array replaces it whole and may have another length, so index
	 * against its length.
	 */
	@SerializedName(value = "sl")
	private short[] scienceLevelList = new short[28];

	public short[] getScienceLevelList() {
		return scienceLevelList;
	}
}
