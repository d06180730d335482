/*
 * Holds the player's state as Gson reads it from short JSON keys: identity, levels, currencies and
 * their caps, military orders with a cooldown and today's purchases, soldiers and their cap, a
 * migration cooldown and five flags. Fields with no initializer stay at 0 or false when their key
 * is missing, while nickName and flag start as empty strings and level as 0.
 */
package com.pelmebex.sanguo.model.playerInfo;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The player's own state ("pi").
 */
public class PlayerInfoData extends ModelDataSimple
{
	@SerializedName("pid")
	int playerId;
	@SerializedName("nn")
	String nickName = "";
	/**
	 * Unlike the other numbers this is a boxed Short, and getLevel returns that object as it
	 * stands.
	 */
	@SerializedName("lv")
	Short level = 0;
	@SerializedName("olv")
	short officialLevel;
	@SerializedName("vl")
	byte vipLevel;
	@SerializedName("gs")
	int gameStep;
	/**
	 * KindomDefine.getName turns this into a name: 1 to 3 each name a kingdom, and any other value
	 * gives the no-kingdom name.
	 */
	@SerializedName("kid")
	byte kindomId;
	@SerializedName("fl")
	String flag = "";
	@SerializedName("gl")
	int gold;
	@SerializedName("rg")
	int rechargeGold;
	@SerializedName("sl")
	int silver;
	/**
	 * Upper bound shown with silver; the model only stores it and never clamps silver to it.
	 */
	@SerializedName("slm")
	int silverMax;
	@SerializedName("fd")
	int food;
	@SerializedName("fdm")
	int foodMax;
	@SerializedName("jl")
	int junling;
	@SerializedName("jlcd")
	long junlingCD;
	@SerializedName("tbj")
	int todayBuyJunling;
	@SerializedName("jg")
	int jungong;
	@SerializedName("ww")
	int weiwang;
	@SerializedName("sn")
	int soilderNum;
	@SerializedName("snm")
	int soliderNumMax;
	@SerializedName("mcd")
	long migrateCD;
	@SerializedName("gjl")
	boolean gongjiling;
	@SerializedName("icdl")
	boolean cdLocked;
	@SerializedName("kl")
	boolean kuangling;
	@SerializedName("tl")
	boolean tianling;
	@SerializedName("zl")
	boolean zhanling;

	public int getPlayerId() { return playerId; }
	public String getNickName() { return nickName; }
	public Short getLevel() { return level; }
	public short getOfficialLevel() { return officialLevel; }
	public byte getVipLevel() { return vipLevel; }
	public int getGameStep() { return gameStep; }
	public byte getKindomId() { return kindomId; }
	public String getFlag() { return flag; }
	public int getGold() { return gold; }
	public int getRechargeGold() { return rechargeGold; }
	public int getSilver() { return silver; }
	public int getSilverMax() { return silverMax; }
	public int getFood() { return food; }
	public int getFoodMax() { return foodMax; }
	public int getJunling() { return junling; }
	public long getJunlingCD() { return junlingCD; }
	public int getTodayBuyJunling() { return todayBuyJunling; }
	public int getJungong() { return jungong; }
	public int getWeiwang() { return weiwang; }
	public int getSoilderNum() { return soilderNum; }
	public int getSoliderNumMax() { return soliderNumMax; }
	public long getMigrateCD() { return migrateCD; }
	public boolean isGongjiling() { return gongjiling; }
	public boolean isCDLocked() { return cdLocked; }
	public boolean isKuangling() { return kuangling; }
	public boolean isTianling() { return tianling; }
	public boolean isZhanling() { return zhanling; }
}
