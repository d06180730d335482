/*
 * Holds the joined legion read from key jli; JoinLegionInfo carries only the legion id, which has
 * no getter here.
 */
package com.pelmebex.sanguo.model.legion;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * 军团信息
 * {
 *	jli:{lid:12}  已加入的军团（没有加入为空）
 * }
 */
public class LegionModelData extends ModelDataSimple{

	@SerializedName("jli")
	JoinLegionInfo joinLegionInfo;

	/**
	 * 已加入的军团，没有加入时为null
	 */
	public JoinLegionInfo getJoinLegionInfo() {
		return joinLegionInfo;
	}

	public static class JoinLegionInfo {
		@SerializedName("lid")
		int legionId;
	}
}
