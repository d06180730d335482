package com.pelmebex.sanguo.model.common;

/**
 * The names of the soldier levels (兵临).
 */
public class LevelNameDef {
	private static final String[] LEVEL_NAMES = { "新兵", "老兵", "精兵", "锐士", "虎贲", "羽林", "禁卫", "铁骑", "神兵", "天兵" };

	/**
	 * Levels run from 0 to 9; any other level throws ArrayIndexOutOfBoundsException.
	 */
	public static String getLevelName(short level) {
		return LEVEL_NAMES[level];
	}
}
