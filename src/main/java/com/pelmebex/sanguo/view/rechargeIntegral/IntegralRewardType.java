/*
 * Maps an int-pair reward record to display data: element 0 selects a reward type from the
 * constants below, and element 1 is either a raw-data id or an amount. getRewardInfo builds the
 * reward's label text and getRewardColor picks its color. The two methods share no state. Types 1,
 * 2 and 10 look up a record through the matching raw-data manager singleton, while every other
 * listed type uses element 1 directly.
 */
package com.pelmebex.sanguo.view.rechargeIntegral;

import android.graphics.Color;

import com.pelmebex.sanguo.rawdata.EquipmentRawDataMgr;
import com.pelmebex.sanguo.rawdata.GeneralRawDataMgr;
import com.pelmebex.sanguo.rawdata.ShowGirlRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.ShowGirlRaw;

public class IntegralRewardType {

	/**
	 * 武将DB
	 */
	public static final int GENERAL = 1;

	/**
	 * 装备DB
	 */
	public static final int EQUIPMENT = 2;

	/**
	 * 银币
	 * */
	public static final int SILVER = 3;

	/**
	 * 金币
	 * */
	public static final int GOLD = 4;

	/**
	 * 军功
	 * */
	public static final int POWER = 5;

	/**
	 * 军令
	 * */
	public static final int ORDER = 6;

	/**
	 * 威望
	 * */
	public static final int PRESTIGE = 7;

	/**
	 * 魂石
	 * */
	public static final int SOULSTONE = 8;

	/**
	 * 战魂
	 * */
	public static final int WARPATHSOUL = 9;

	/**
	 * 侍女
	 * */
	public static final int SHOWGIRL = 10;

	/**
	 * 侍女碎片
	 * */
	public static final int FRAGMENT = 11;

	/**
	 * 荣誉值
	 * */
	public static final int HONOUR = 12;

	/**
	 * 战绩
	 * */
	public static final int RECORD = 13;

	/**
	 * 蓝命魂
	 * */
	public static final int BLUELIFESOUL = 14;

	/**
	 * 紫命魂
	 * */
	public static final int PURPLELIFESOUL = 15;

	/**
	 * 兽羽
	 * */
	public static final int FEATHER = 16;

	/**
	 * 珠贝
	 * */
	public static final int SHELL = 17;

	/**
	 * 森木
	 * */
	public static final int WOOD = 18;

	/**
	 * 美玉
	 * */
	public static final int JEWEL = 19;

	/**
	 * 赤铜
	 * */
	public static final int COPPER = 20;

	/**
	 * 神武点
	 * */
	public static final int SHENWU = 21;

	/**
	 * Builds a label from pReward. pReward needs at least two elements, and three for SHOWGIRL.
	 * Amount types prefix element 1 to a unit word, so {SILVER, 500} gives "500银币". GENERAL and
	 * EQUIPMENT prefix a category word to the name of the looked-up record.
	 */
	public static String getRewardInfo(int[] pReward) {
		int type = pReward[0];
		int value = pReward[1];

		String RewardInfo = "";
		switch (type) {
		case SHOWGIRL:
		    ShowGirlRaw showGirl = ShowGirlRawDataMgr.getInstance().getData(
                    value);
		    // Only the SHOWGIRL branch reads a third element. In the formatted text, the
		    // showgirl's quality fills the 星 slot and pReward[2] fills the 级 slot, so quality 4
		    // with pReward[2] = 2 gives "4星2级" followed by the name.
		    int star = pReward[2];
		    int quanlity = showGirl.getQuanlity();
		    RewardInfo = showGirl.getName();
		    RewardInfo = String.format("%1$d星%2$d级%3$s", quanlity, star, RewardInfo);
			break;
		
		case EQUIPMENT:
			RewardInfo = "装备:"+ EquipmentRawDataMgr.getInstance().getData(
					value).getName();
			break;
			
		case BLUELIFESOUL:
			RewardInfo = value + "蓝命魂";
			break;
			
		case PURPLELIFESOUL:
			RewardInfo = value + "紫命魂";
			break;
			
		case GENERAL:
			RewardInfo = "武将:"+ GeneralRawDataMgr.getInstance().getData(value).getName();
			break;
			
		case SILVER:
			RewardInfo = value + "银币";
			break;
			
		case GOLD:
			RewardInfo = value + "金币";
			break;
			
		case POWER:// 军功
			RewardInfo = value + "军功";
			break;
			
		case ORDER:// 军令
			RewardInfo = value + "军令";
			break;
			
		case PRESTIGE:// 威望
			RewardInfo = value + "威望";
			break;
			
		case SOULSTONE:// 魂石
			RewardInfo = value + "魂石";
			break;
			
		case WARPATHSOUL:// 战魂
			// Here element 1 is read as a level rather than a count, so {WARPATHSOUL, 3} gives
			// "3级战魂".
			RewardInfo = value + "级战魂";
			break;
			
		case FRAGMENT:// 侍女碎片
			RewardInfo = value + "个仕女图碎片";
			break;
			
		case HONOUR:// 荣誉值
			RewardInfo = value + "荣誉值";
			break;
			
		case RECORD:// 战绩
			RewardInfo = value + "战绩值";
			break;
			
		case FEATHER://兽羽
			RewardInfo = value + "兽羽";
			break;
		case SHELL://珠贝
			RewardInfo = value + "珠贝";
			break;
		case WOOD://森木
			RewardInfo = value + "森木";
			break;
		case JEWEL://美玉
			RewardInfo = value + "美玉";
			break;
		case COPPER://赤铜
			RewardInfo = value + "赤铜";
			break;
		case SHENWU://神武点
			RewardInfo = value + "神武点";
			break;
		}
		// A type code not matched by any case returns the empty string set above.
		return RewardInfo;
	}

	/**
	 * Returns an Android ARGB color int for pReward. For GENERAL, EQUIPMENT and SHOWGIRL, the
	 * color comes from the record whose id is element 1. All other listed types share one fixed
	 * color.
	 */
	public static int getRewardColor(int[] pReward) {
		int type = pReward[0];
		int value = pReward[1];

		// A type code not matched by any case keeps this 0, which is fully transparent black as an
		// ARGB int.
		int color = 0;

		switch (type) {
		case GENERAL:
			color = GeneralRawDataMgr.getInstance().getData(value).getGeneralColor();
			break;
		case EQUIPMENT:
			color = EquipmentRawDataMgr.getInstance().getData(
					value).getEquipmentColor();
			break;
		case SHOWGIRL:
		    ShowGirlRaw showGirl = ShowGirlRawDataMgr.getInstance().getData(
                    value);
		    color = showGirl.getShowgirlColor();
		    break;
		case BLUELIFESOUL:
		case PURPLELIFESOUL:
		case SILVER:
		case GOLD:
		case POWER:// 军功
		case ORDER:// 军令
		case PRESTIGE:// 威望
		case SOULSTONE:// 魂石
		case WARPATHSOUL:// 战魂
		case FRAGMENT:// 侍女碎片
		case HONOUR:// 荣誉值
		case RECORD:// 战绩
		case FEATHER://兽羽
		case SHELL://珠贝
		case WOOD://森木
		case JEWEL://美玉
		case COPPER://赤铜
		case SHENWU://神武点
			// A six-digit "#RRGGBB" string is parsed with full alpha, so this gives the opaque
			// color 0xFFB400FF. The string is parsed again on every call.
			color = Color.parseColor("#b400ff");
			break;
		}

		return color;
	}
}
