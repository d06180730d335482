package com.pelmebex.sanguo.view.gem;

import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.equipment.Equipment;

/**
 * Gem (战魂) constants: the icons of each level and the refine rate a mounted gem gives.
 */
public class GemConstant {
	private static final int[] GEM_DOWN_RESOURCE_IDS = { R.drawable.gem_down_1, R.drawable.gem_down_2,
			R.drawable.gem_down_3, R.drawable.gem_down_4, R.drawable.gem_down_5, R.drawable.gem_down_6,
			R.drawable.gem_down_7, R.drawable.gem_down_8, R.drawable.gem_down_9, R.drawable.gem_down_10 };

	/**
	 * Per mount level, by the equipment's colour grade (white to red).
	 */
	private static final float[] GEM_REFINES = { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f };

	/**
	 * The icon of a gem of the given level, 1 to 10.
	 */
	public static int getGemDownResourceId(int level) {
		// Level 1 is index 0; a level outside 1-10 throws ArrayIndexOutOfBoundsException.
		return GEM_DOWN_RESOURCE_IDS[level - 1];
	}

	/**
	 * Each mount level of a gem raises the equipment's refine amounts by gemRefine * 10 percent.
	 */
	public static float getGemRefine(Equipment equipment) {
		// Indexed by colour 0-5: e.g. colour 2 gives 0.7, so a gem at mount level 3 adds 3 * 0.7 *
		// 10 = 21 percent.
		return GEM_REFINES[equipment.getEquipmentRaw().getColor()];
	}
}
