/*
 * Opens the private preferences file "sanguo" through GameMain's activity, so it works only after
 * GameMain.start has set one.
 */
package com.pelmebex.sanguo.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmebex.sanguo.GameMain;

/**
 * The game's preferences file.
 */
public class PreferenceManager
{
	public static SharedPreferences getInstance()
	{
		return GameMain.getInstance().getActivity().getSharedPreferences("sanguo", Context.MODE_PRIVATE);
	}
}
