package com.pelmebex.sanguo.view.tour;

/**
 * 游历考古的折扣（百分比，0 与 100 为无折扣）
 */
public class TourDiscountHelp
{
	/**
	 * Starts at 0, meaning no discount, until it is set.
	 */
	public static int discount = 0;
}
