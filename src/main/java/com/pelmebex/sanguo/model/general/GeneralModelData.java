package com.pelmebex.sanguo.model.general;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The player's generals (model key "ge").
 */
public class GeneralModelData extends ModelDataSimple {
	/**
	 * 已激活的武将: raw id to general.
	 */
	@SerializedName(value = "agl")
	private HashMap<Integer, General> activeGeneralList = new HashMap<Integer, General>();

	/**
	 * Raw ids of the generals the player already owns and may call up.
	 */
	@SerializedName(value = "crl")
	private ArrayList<Integer> canRecruitGeneralRawIdList = new ArrayList<Integer>();

	/**
	 * Returns null for a raw id that is not active.
	 */
	public General getActiveGeneral(int rawId) {
		return activeGeneralList.get(rawId);
	}

	/**
	 * The active generals in raw id order, as a new list.
	 */
	public ArrayList<General> getActiveGeneralList() {
		// Returns a copy, so callers may sort or edit it without touching the map.
		return new ArrayList<General>(activeGeneralList.values());
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Integer> getCanRecruitGeneralRawIdList() {
		return canRecruitGeneralRawIdList;
	}
}
