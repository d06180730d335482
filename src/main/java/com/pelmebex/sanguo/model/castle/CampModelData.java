/*
 * Carries one player's camp state as Gson reads it from JSON: remaining attack and defence counts,
 * cooldown timestamps, locks, position by castle and page, token counts and chest counters. The
 * class has no setters, so code outside this package can only change a loaded object through the
 * tokens array that its getter returns.
 */
package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

public class CampModelData extends ModelDataSimple{
//{
//	[
//	ac:3, 攻击次数（剩）
//	bl:3, 防守次数（剩）
//	or:0#0#0#0#0#0, 金#木#水#火#土#兵
//	ci:101, 所在寨id
//	pa:1, 所在页Id
//	sc:3,勇气经验数量
//	bf:2, 当前buff，总
//	bc:3 今日已购买攻击次数
//	acd:123412341234, 攻击cd 时间戳（没有为0）
//	ml:1，是否锁定自动移动
//	mo:datas，积分
//	mcd:123412341234  移动cd的时间戳
//	bk:是否锁定宝箱
//	bs:1	宝箱 攻击
//	bw:1	 防守
//	be:1	  交手
//	bt:123412341234	宝箱近次时间戳
//	fc:1	风暴引用刷次数
//	bh：1 买进攻次数
//	]
//}

	@SerializedName("ac")
	int atkCount;
	/**
	 * Timestamp of the attack cooldown; the sample gives 0 when none is running.
	 */
	@SerializedName("acd")
	long atkTime;
	@SerializedName("ml")
	boolean moveLock;
	@SerializedName("bl")
	int defCount;
	@SerializedName("mo")
	int duelScore;
	/**
	 * Six counts in the sample's order, five elements then soldiers. The getter returns this same
	 * array, so writes through it change the model.
	 */
	@SerializedName("or")
	int[] tokens;
	@SerializedName("ci")
	int currentCastleId;
	@SerializedName("pa")
	int currentPageId;
	@SerializedName("bf")
	int inspireBuff;
	@SerializedName("bc")
	int buyCount;
	@SerializedName("bs")
	int boxAtkNum;
	@SerializedName("bw")
	int boxDefNum;
	@SerializedName("be")
	int boxWinNum;
	@SerializedName("sc")
	int courageNum;
	@SerializedName("mcd")
	long moveTime;
	@SerializedName("bk")
	boolean boxesLock;
	/**
	 * Key al is absent from the sample above; when the payload omits it, the field keeps its
	 * default of false.
	 */
	@SerializedName("al")
	boolean atkLock;
	@SerializedName("fc")
	int stormNum;
	@SerializedName("bh")
	int buyAtkNum;
	@SerializedName("bt")
	long boxexTime;
	
	public int getStormNum() {
		return stormNum;
	}
	public boolean isBoxesLock() {
		return boxesLock;
	}
	public int getAtkCount() {
		return atkCount;
	}
	public long getAtkTime() {
		return atkTime;
	}
	public boolean isAtkLock() {
		return atkLock;
	}
	public long getMoveTime() {
		return moveTime;
	}
	public boolean isMoveLock() {
		return moveLock;
	}
	public int getDefCount() {
		return defCount;
	}
	public int getDuelScore() {
		return duelScore;
	}
	public int[] getTokens() {
		return tokens;
	}
	public int getCurrentCastleId() {
		return currentCastleId;
	}
	public int getCurrentPageId() {
		return currentPageId;
	}
	public int getInspireBuff() {
		return inspireBuff;
	}
	public int getBuyCount() {
		return buyCount;
	}
	public int getBoxAtkNum() {
		return boxAtkNum;
	}
	public int getBoxDefNum() {
		return boxDefNum;
	}
	public int getBoxWinNum() {
		return boxWinNum;
	}
	public int getCourageNum() {
		return courageNum;
	}
	public int getBuyAtkNum() {
		return buyAtkNum;
	}
	public long getBoxexTime() {
		return boxexTime;
	}
	
}
