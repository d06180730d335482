package com.pelmebex.sanguo.model.general;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The player's formations (model key "fm"): each a row of general raw ids, -1 an empty slot.
 */
public class FormationModelData extends ModelDataSimple {
	/**
	 * Has no default and is null when "fl" is absent.
	 */
	@SerializedName(value = "fl")
	private int[][] formationList;

	/**
	 * Index of the default formation in formationList, -1 for none.
	 */
	@SerializedName(value = "dfi")
	private int defaultFormationId = -1;

	public int[][] getFormationList() {
		return formationList;
	}

	/**
	 * Check for -1 before using this to index formationList.
	 */
	public int getDefaultFormationId() {
		return defaultFormationId;
	}
}
