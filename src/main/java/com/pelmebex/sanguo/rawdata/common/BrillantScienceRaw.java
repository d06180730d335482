package com.pelmebex.sanguo.rawdata.common;

/**
 * One brilliant-house (图鉴) science: its rate, in ten-thousandths, at each science level.
 */
public class BrillantScienceRaw {
	private short id;
	private int[] rates;

	public short getId() {
		return id;
	}

	/**
	 * Indexed by science level. A value of 250 means 2.5%.
	 */
	public int[] getlevel_match_effect_rate_array() {
		return rates;
	}
}
