/*
 * Describes one castle as Gson reads it from JSON: its id, state, type, page limit and the state
 * of nearby fighting, each exposed through a getter.
 */
package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

public class Castle extends ModelDataSimple {
//{[
//ss:1, 状态，0为无 1 为银 2为金 3为王
//cid:11, 城市ID
//at:1, 城市类型, 0：普通，1：普通金，2：普通银，3：墙外野寨, 4: 王寨, 5: 皇城
//pa:1, 最大寨数
//bf:2, 交战邦国
//]}
	
	public static final String CASTLE_TYPE = "at";
	public static final String MAX_PAGE = "pa";
	public static final String CASTLE_AROUND_STATE = "bf";
	
	/**
	 * BUILD_STATE and BUILD_ID repeat the keys ss and cid, which castleState and castleId below
	 * are read from.
	 */
	public static final String BUILD_STATE = "ss";
	public static final String BUILD_ID = "cid";
	
	@SerializedName("ss")
	int castleState;
	@SerializedName("cid")
	int castleId;
	/**
	 * Type code read from key at; the sample lists codes 0 to 5.
	 */
	@SerializedName("at")
	int castleType;
	@SerializedName("pa")
	int maxPage;
	@SerializedName("bf")
	int aroundState;
	
	public int getCastleId() {
		return castleId;
	}
	public int getCastleState() {
		return castleState;
	}
	public int getMaxPage() {
		return maxPage;
	}
	public int getCastleType() {
		return castleType;
	}
	public int getAroundState() {
		return aroundState;
	}
	
}
