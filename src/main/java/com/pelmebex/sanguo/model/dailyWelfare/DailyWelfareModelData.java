/*
 * Holds a player's daily welfare record as Gson reads it: the login count, the time of the last
 * automatic check-in, whether the old seven-day pack was taken, and the lists of cycle and
 * new-player rewards already claimed.
 */
package com.pelmebex.sanguo.model.dailyWelfare;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * {
	[llrtut:12341234, 上次玩玩家自动累计签到的时间戳
	plrn:3首次登陆的时候累计签到天数（仅限老版本）
	io7dligag：是否领取累计登陆7天领取包
	crgil:  [   // 领取过的循环登陆奖励列表
		[0, 0, 0]  levelrangeId（2按等级阶段  ， 3按月） , Index，type（0激活码，1金币，2积分，3勇气，4兵种）
	],	
	nprgil:[   // 新手登陆奖励（运营团队逻辑） 
		[0, 0, 0]  levelrangeId
	],
		]}
 *
 *
 */

public class DailyWelfareModelData extends ModelDataSimple{

	public static final String LOGIN_RECORD_NUM = "plrn";
	/**
	 * Key player_id does not appear in the sample above; its value fills playerid.
	 */
	public static final String PLAYER_ID = "player_id";
	public static final String IS_OLD_SYS_GIFT_GOT = "io7dligag";
	public static final String CYC_REWARD_GOT_LIST = "crgil";
	public static final String NEW_PLAYER_REWARD_GOT_INFO_LIST = "nprgil";
	public static final String LAST_LOGIN_RECORD_TIME_UPDATE_TIME = "llrtut";
	
	@SerializedName("player_id")
	int playerid;
	@SerializedName("plrn")
	int loginRecordNum;
	@SerializedName("llrtut")
	long lastUpdateTime;
	@SerializedName("io7dligag")
	boolean ifOld7DayGiftGot;
	/**
	 * Starts as an empty array, so when crgil is absent callers see length 0 instead of null. Per
	 * the sample, each inner entry is a triple.
	 */
	@SerializedName("crgil")
	int[][][] gotCycleRewardList = new int[0][][];
	@SerializedName("nprgil")
	int[][][] gotNewPlayerRewardList = new int[0][][];
	
	public int getPlayerid() {
		return playerid;
	}
	public int getLoginRecordNum() {
		return loginRecordNum;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public boolean getIsIfOldGiftGot() {
		return ifOld7DayGiftGot;
	}
	public int[][][] getGotNewPlayerRewardList() {
		return gotNewPlayerRewardList;
	}
	public int[][][] getGotCycleRewardList() {
		return gotCycleRewardList;
	}
	
	
}
