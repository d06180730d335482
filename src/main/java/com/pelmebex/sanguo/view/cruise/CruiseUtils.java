package com.pelmebex.sanguo.view.cruise;

public class CruiseUtils {
	/** 品质颜色: grade 0 white, 1 green, 2 blue, 3 purple, 4 orange, 5 red. */
	private static final String[] COLORS = { "#ffffff", "#3cd23c", "#3c8cff", "#b400ff", "#ff8a0c", "#ff2020" };

	/**
	 * The name in the colour of its grade as HTML: grade 4 and "青龙刀" give
	 * &lt;font color="#ff8a0c"&gt;青龙刀&lt;/font&gt;.
	 */
	public static String getColorName(int color, String name) {
		// The grade must be 0 to 5, or the array lookup throws.
		return "<font color=\"" + COLORS[color] + "\">" + name + "</font>";
	}
}
