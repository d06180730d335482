/*
 * Describes one treasure-hunt activity as Gson reads it: name, open and close times, an edit
 * timestamp, a level limit, a declaration page address, map id, NPC name and picture lists,
 * material names and a nested reward table. ifActivityIsClose compares the open and close times
 * with the current server time, which it takes from the GameModel singleton, so that model must be
 * loaded before the method is called.
 */
package com.pelmebex.sanguo.model.changeableGiftBag;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;
import com.pelmebex.sanguo.model.GameModel;

public class TreasureModelData extends ModelDataSimple{

	
//	 {aet:1342333231121, 活动版本号，时间戳
//	 aot:123123123，开始时间，时间戳
//	 act:1343333231121，结束时间，时间戳
//	 all:30，保护等级限制
//	 ada:http://www.baidu.com，声明详细页面链接url
//	 api:1, 用于点击跳转到最新宝藏地圖   ,目前第一版本是这个
//	 mntil:[0, 1, 6, 10]  宝箱图Id连接图片 ,目前第一版本是这个
//	 mnpil:[0, 1, 6, 10]   5个npc图片ID
//	 mnnl: ["巴拉",  "达文西", "鸭", "鸳鸯怪", "猴子"]     在五个npc使用
//	 umnl:  ["块镶金的弓", "紫色的熔岩光辉", "秘银细剑", "一把巨大的桌椅", "永久火焰弹手枪"]     记录已选寻宝的5个碎片名
//	 thrl:[[[0, 1, 0], [1, 1, 0]], [[1, 1, 0], [2, 1, 0]], [[2, 1, 0], [3, 1, 0]], [[3, 1, 0], [4, 1, 0]]]  4次奖励 五次寻宝，每次放了N个道具，奖励index， 得到数量， 得到类型【0为道具，1位元宝】
//	 ]
//	}
	
	
	public static final String ACTIVITY_NAME = "an";
	/**
	 * This constant and the ones after it repeat the JSON keys of the annotated fields below.
	 */
	public static final String OPEN_TIME = "aot";
	public static final String CLOSE_TIME = "act";
	public static final String ACTIVITY_EDIT_TIME = "aet";
	public static final String ACTIVITY_LIMITE_LEVEL = "all";
	public static final String DECLARETION_URL = "ada";
	public static final String MAP_ID = "api";
	public static final String MEET_NPC_NAME_LIST = "mnnl";
	public static final String MATERIAL_NAME_LIST = "umnl";
	public static final String TREASURE_HUNT_REWARD_LIST = "thrl";
	public static final String MEET_NPC_TYPE_ID_LIST = "mntil";
	public static final String MEET_NPC_PICTURE_ID_LIST = "mnpil";
	
	@SerializedName("an")
	String activityName;
	/**
	 * Defaults to 0, so when aot is absent any non-negative server time counts as past the
	 * opening.
	 */
	@SerializedName("aot")
	long activityOpenTime = 0;
	@SerializedName("act")
	long activityCloseTime = 0;
	/**
	 * A fixed default address that stays in place when ada is absent from the payload.
	 */
	@SerializedName("ada")
	String declaretionUrl = "http://www.baidu.com";
	@SerializedName("api")
	int giftMapId;
	/**
	 * The sample gives a millisecond timestamp for aet, so the field is a long.
	 */
	@SerializedName("aet")
	long activityEditTime;
	@SerializedName("all")
	int limiteLevel;
	@SerializedName("umnl")
	String[] materialNameList;
	@SerializedName("mnnl")
	String[] meetNpcNameList;
	@SerializedName("mnpil")
	int[] meetNpcPictureIdList;
	@SerializedName("mntil")
	int[] meetNpcTypeIdList;
	/**
	 * Indexed by hunt, then by item, then by a triple of reward index, amount and type, following
	 * the sample.
	 */
	@SerializedName("thrl")
	int[][][] treasureHuntRewardList;
	
	public String getActivityName() {
		return activityName;
	}
	public long getActivityOpenTime() {
		return activityOpenTime;
	}
	public long getActivityCloseTime() {
		return activityCloseTime;
	}
	public String getDeclaretionUrl() {
		return declaretionUrl;
	}
	public int getGiftMapId() {
		return giftMapId;
	}
	public long getActivityEditTime() {
		return activityEditTime;
	}
	public int getLimiteLevel() {
		return limiteLevel;
	}
	public String[] getMaterialNameList() {
		return materialNameList;
	}
	public String[] getMeetNpcNameList() {
		return meetNpcNameList;
	}
	public int[] getMeetNpcPictureIdList() {
		return meetNpcPictureIdList;
	}
	public int[] getMeetNpcTypeIdList() {
		return meetNpcTypeIdList;
	}
	public int[][][] getTreasureHuntRewardList() {
		return treasureHuntRewardList;
	}
	/**
	 * Returns true outside the open window and false inside it, counting both ends as open. With
	 * open 100 and close 200, times 100 and 200 give false, while 99 and 201 give true.
	 */
	public boolean ifActivityIsClose(){
		boolean ifDate = false;
		long currentTime = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
		if(currentTime < activityOpenTime){
			ifDate = true;
		} else if(currentTime > activityCloseTime){
			ifDate = true;
		}
		return ifDate;
	}
	
}
