package com.pelmebex.sanguo.view.ranklist;

/**
 * 排行榜帮助的文字与结束时间
 */
public class Help
{
	/** 排行名称，例如 "单服充值金币排行" */
	public static String recharge = "单服充值金币排行";
	/** 奖励类别，"充值" 或 "消费" */
	public static String awardlist = "充值";
	/** 活动结束时间（秒） */
	public static int time = 0;
}
