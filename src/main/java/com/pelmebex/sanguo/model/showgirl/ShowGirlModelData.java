package com.pelmebex.sanguo.model.showgirl;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

import java.util.ArrayList;

/**
 * The harem (model key "sg"): the show girls and the ids of those in the formation.
 */
public class ShowGirlModelData extends ModelDataSimple {
	@SerializedName(value = "sgl")
	private ArrayList<ShowGirl> showGirlList = new ArrayList<ShowGirl>();

	/**
	 * Has no default and is null when "sf" is absent. It holds ShowGirl ids; the raw id is id /
	 * 1000.
	 */
	@SerializedName(value = "sf")
	private int[] formation;

	public ArrayList<ShowGirl> getShowGirlList() {
		return showGirlList;
	}

	public int[] getFormation() {
		return formation;
	}
}
