package com.pelmebex.sanguo.view.general.mingge;

/**
 * What a fate (命格) adds to the general using it.
 */
public class MingGeUtil {
	/**
	 * Per fate level, for stats 0-6: normal attack, normal defense, skill attack, skill defense,
	 * stratagem attack, stratagem defense, soldier cap.
	 */
	private static final int[] LEVEL_RATES = { 10, 7, 25, 18, 12, 10, 20 };

	public static int getTotalAttrValue(int type, int minggeLevel) {
		// Linear in level: e.g. stat 2 at level 4 adds 25 * 4 = 100.
		return LEVEL_RATES[type] * minggeLevel;
	}
}
