/*
 * A single static discount value, shared as a global setting.
 */
package com.pelmebex.sanguo.view.changeableGiftBag.treasureHunt.activityDeclareation;

/**
 * 寻宝的部分折扣（百分比，0 与 100 为无折扣）
 */
public class TreasureHuntViewDiscountHelp
{
	public static int TreasureHuntDiscount = 0;
}
