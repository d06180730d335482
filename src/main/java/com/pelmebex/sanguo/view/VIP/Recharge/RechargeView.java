package com.pelmebex.sanguo.view.VIP.Recharge;

/**
 * 充值
 */
public class RechargeView
{
	/** 有可领取的充值金币时，信息栏的充值按钮换成领取图标 */
	public static boolean isReceiveGold = false;
}
