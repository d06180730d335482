package com.pelmebex.sanguo.view.kindomFight;

public class KindomFightConstant
{
	/**
	 * The time from now to the end (both in seconds) as H:mm:ss, e.g. 3725 seconds give "01:02:05".
	 */
	public static String getDateStr(long currentTime, long endTime)
	{
		// Both arguments are in seconds. Hours do not wrap at 24, so 90000 seconds gives
		// "25:00:00".
		long left = endTime-currentTime;
		return String.format("%02d:%02d:%02d", left/3600, left%3600/60, left%60);
	}
}
