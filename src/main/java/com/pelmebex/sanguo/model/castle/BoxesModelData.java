/*
 * Holds the chest and king data the server sends as a JSON object. Gson fills each field from the
 * short key in its SerializedName annotation, and the getters return the values as they are,
 * including the same array references.
 */
package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

public class BoxesModelData extends ModelDataSimple{

//
//{
//	[bw:1#0#0#0#0#0# 随机获得宝箱,2:重甲兵#3:步兵#5:骑兵#8:弓兵#9:军牌#10:攻击令#12:积分
//	 bs:100#0#0#0#0#0#0# 兵种，宫心数量
//	 be:5#0#0#0#0#0# 兵种：黄巾，劳军令，积分，宫心数，其他类型
//	 kk:1, 国家ID（没有为0）
//	 kn:国王名字（没有为空）
//	 kt:12341234412234143, 国王坐上去的时间戳
//	 ]
//}

	@SerializedName("bw")
	int[] boxesDef;
	@SerializedName("bs")
	int[] boxesAtk;
	@SerializedName("be")
	int[] boxesWin;
	@SerializedName("kk")
	byte kindomId;
	@SerializedName("kn")
	String kingName;
	@SerializedName("kt")
	long kingTime;
	
	public int[] getBoxesDef() {
		return boxesDef;
	}
	public int[] getBoxesAtk() {
		return boxesAtk;
	}
	public int[] getBoxesWin() {
		return boxesWin;
	}
	public byte getKindomId() {
		return kindomId;
	}
	public String getKingName() {
		return kingName;
	}
	public long getKingTime() {
		return kingTime;
	}
	
}
