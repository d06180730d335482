/*
 * Forwards each message to android.util.Log at the same level.
 */
package com.pelmebex.lib.utils;

/**
 * Stand-in for the maker's logging helper: guarded calls onto android.util.Log.
 */
public class Log
{
	public static boolean enable = true;

	public static void i(String tag, String msg)
	{
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg)
	{
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg)
	{
		android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg)
	{
		android.util.Log.w(tag, String.valueOf(msg));
	}
}
