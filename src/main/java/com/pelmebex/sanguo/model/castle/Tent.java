/*
 * Holds one player's slot on a castle page, which Gson reads from the cl array of PageModelData:
 * name, kingdom, remaining counts, grid position, protection timestamp, declaration text, level
 * and buff.
 */
package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

public class Tent extends ModelDataSimple{
	
//	{[
//		nn:玩家名字
//		ki:3, 国家编号（没有为0）
//		ac:5, 攻击次数（剩,没有为0
//		dc:3, 防守次数（剩，没有为0
//		sc:3,勇气经验数量（没有为0
//		gr:111,  格子Id
//		pc:123412341234, 保护时间戳（没有为0）
//		bl:230, 是否关押中（没有为0）
//		lw:"第一个格子要够无奇", 寨子宣言
//		lv:1，玩家等级（没有为0），  
//		bf:2, buffid, 0没有buff, 1 -5 ，还需要的士兵类型，金木水火土
//		]}
	
	@SerializedName("nn")
	String name;
	@SerializedName("ki")
	byte kindomId;
	@SerializedName("ac")
	int atkCount;
	@SerializedName("dc")
	int defCount;
	@SerializedName("sc")
	int braveCount;
	@SerializedName("gr")
	int gridId;
	@SerializedName("pc")
	long protectedTime;
	/**
	 * Read from key bl; the sample gives 0 when the player is not held.
	 */
	@SerializedName("bl")
	int defValue;
	@SerializedName("lw")
	String message;
	@SerializedName("lv")
	int level;
	/**
	 * Per the sample, 0 means no buff, and 1 to 5 name the soldier element that is still needed.
	 */
	@SerializedName("bf")
	int inspireBuff;
	
	public String getName() {
		return name;
	}
	public byte getKindomId() {
		return kindomId;
	}
	public int getAtkCount() {
		return atkCount;
	}
	public int getDefCount() {
		return defCount;
	}
	public int getBraveCount() {
		return braveCount;
	}
	public int getGridId() {
		return gridId;
	}
	public long getProtectedTime() {
		return protectedTime;
	}
	public String getMessage() {
		return message;
	}
	public int getLevel() {
		return level;
	}
	public int getInspireBuff() {
		return inspireBuff;
	}
	public int getDefValue() {
		return defValue;
	}
}
