/*
 * Turns a kingdom id into a name; the range check keeps slot 0 and out-of-range ids off the table.
 */
package com.pelmebex.sanguo.model.world;

/**
 * 国家
 */
public class KindomDefine
{
	private static final String[] NAMES = { "", "魏国", "蜀国", "吴国" };

	/** 国家名：1魏 2蜀 3吴，其他（-1 未加入国家）为 "在野" */
	public static String getName(byte kindomId)
	{
		if (kindomId > 0 && kindomId < NAMES.length)
		{
			return NAMES[kindomId];
		}
		return "在野";
	}
}
