package com.pelmebex.sanguo.view.quest.rechargepresent;

/**
 * 充值赠送活动的状态
 */
public class RechargePresentParams
{
	/** 活动已结束 */
	public static boolean isRechargePresentActivityEnd = false;
	/** 有可领取的奖励 */
	public static boolean isRechargePresentRewardGot = false;
}
