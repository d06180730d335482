package com.pelmebex.sanguo.rawdata.common;

/**
 * One charge gift (index 0 is the VIP1 box of the first-charge screen).
 */
public class ChargeGiftRaw {
	/** 礼包中的武将 raw id */
	private int[] gen;

	/**
	 * Returns the live array, which is null when "gen" is missing.
	 */
	public int[] getGen() {
		return gen;
	}
}
