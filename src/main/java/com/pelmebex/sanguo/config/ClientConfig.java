/*
 * Reads the display metrics of GameMain's activity on every call, so each query needs
 * GameMain.start to have run. Width is the longer side and height the shorter, so answers don't
 * change with rotation.
 */
package com.pelmebex.sanguo.config;

import android.os.Build;
import android.util.DisplayMetrics;

import com.pelmebex.sanguo.GameMain;

/**
 * Screen-class queries from the display metrics; width and height are taken landscape.
 */
public class ClientConfig
{
	private static DisplayMetrics metrics()
	{
		return GameMain.getInstance().getActivity().getResources().getDisplayMetrics();
	}

	public static int getScreenWidth()
	{
		return Math.max(metrics().widthPixels, metrics().heightPixels);
	}

	public static int getScreenHeight()
	{
		return Math.min(metrics().widthPixels, metrics().heightPixels);
	}

	public static int getDensityDpi()
	{
		return metrics().densityDpi;
	}

	public static int dip2px(float dip)
	{
		// Adds 0.5 before truncating, which rounds: 7 dip at density 1.5 gives 11 px.
		return (int) (dip * metrics().density + 0.5f);
	}

	public static boolean isHighDefinitionMode()
	{
		return getScreenWidth() >= 1280 && getScreenHeight() >= 720;
	}

	public static boolean isHighDpiPad()
	{
		// At least 1280 by 800 pixels at no more than 213 dpi.
		return isOver1280X800() && getDensityDpi() <= 213;
	}

	public static boolean isOver854x480()
	{
		return getScreenWidth() > 854 && getScreenHeight() > 480;
	}

	public static boolean isOver854x480x240()
	{
		return isOver854x480() && getDensityDpi() >= 240;
	}

	public static boolean isOver1280X800()
	{
		return getScreenWidth() >= 1280 && getScreenHeight() >= 800;
	}

	public static boolean isEqual960X640()
	{
		return getScreenWidth() == 960 && getScreenHeight() == 640;
	}

	/**
	 * The BlueStacks emulator reports itself in the device model.
	 */
	public static boolean isBlueStack()
	{
		// String.valueOf turns a null model into "null", so the check never throws.
		return String.valueOf(Build.MODEL).toLowerCase().contains("bluestacks");
	}
}
