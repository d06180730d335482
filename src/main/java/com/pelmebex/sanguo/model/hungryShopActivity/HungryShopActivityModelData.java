package com.pelmebex.sanguo.model.hungryShopActivity;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The rob-buy (mysterious businessman) activity's settings, under model key "hs".
 */
public class HungryShopActivityModelData extends ModelDataSimple{

//	 {aet:1342333231, 活动版本号，时间戳（秒）
//	 aot:1342333231，开始时间，时间戳（秒）
//	 act:1343333231，结束时间，时间戳（秒）
//	 adot:36000，每天开放时间，距0点的秒数
//	 adct:43200，每天结束时间，距0点的秒数
//	 arl:[[[3, 20000]], [[10, 5, 1]]]  每个商品的奖励 [类型, 数量或id, 等级]
//	 gnl:["银币", "秀女"]  商品名
//	 anl:[100, 10]  每个商品的总数量
//	 pabnl:[-1, 1]  每人限购次数，-1不限
//	 apl:[50, 200]  价格
//	 aptl:[1, 1]  价格类型（1金 2银 3军功 4威望 6魂石 7级战魂）
//	}

	public static final String ACTIVITY_EDIT_TIME = "aet";

	/**
	 * The version stamp is an int here, while aot and act are longs. ACTIVITY_EDIT_TIME names the
	 * same key.
	 */
	@SerializedName("aet")
	int activityEditTime;
	@SerializedName("aot")
	long activityOpenTime;
	@SerializedName("act")
	long activityCloseTime;
	/**
	 * Both are seconds after midnight. For example, 36000 opens at 10:00 and 43200 closes at
	 * 12:00.
	 */
	@SerializedName("adot")
	int activityDayOpenTime;
	@SerializedName("adct")
	int activityDayCloseTime;
	/**
	 * One entry per goods; its first triple is the type code, then an amount or raw id, then a
	 * level where the type needs one (maids).
	 */
	@SerializedName("arl")
	int[][][] activityRewardList = new int[0][][];
	/**
	 * Every array starts empty, so loops need no null check when a key is absent.
	 */
	@SerializedName("gnl")
	String[] giftNames = new String[0];
	@SerializedName("anl")
	int[] allowNumber = new int[0];
	/**
	 * -1 means no limit per player.
	 */
	@SerializedName("pabnl")
	int[] playerAllowBuyNumber = new int[0];
	@SerializedName("apl")
	int[] activityPriceList = new int[0];
	@SerializedName("aptl")
	int[] activityPriceTypeList = new int[0];

	public int getActivityEditTime() {
		return activityEditTime;
	}
	public long getActivityOpenTime() {
		return activityOpenTime;
	}
	public long getActivityCloseTime() {
		return activityCloseTime;
	}
	public int getActivityDayOpenTime() {
		return activityDayOpenTime;
	}
	public int getActivityDayCloseTime() {
		return activityDayCloseTime;
	}
	public int[][][] getActivityRewardList() {
		return activityRewardList;
	}
	public String[] getGiftNames() {
		return giftNames;
	}
	public int[] getAllowNumber() {
		return allowNumber;
	}
	public int[] getPlayerAllowBuyNumber() {
		return playerAllowBuyNumber;
	}
	public int[] getActivityPriceList() {
		return activityPriceList;
	}
	public int[] getActivityPriceTypeList() {
		return activityPriceTypeList;
	}
}
