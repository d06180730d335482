/*
 * Keeps the game notices in a static list, along with a pause flag. show opens all notices in the
 * shared message dialog and sets the flag, and cancelPause clears it.
 */
package com.pelmebex.sanguo.view.boradcast.game;

import com.pelmebex.sanguo.view.common.MsgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏布告
 */
public class GameBoradCast
{
	private static final List<String> notices = new ArrayList<String>();
	private static boolean pause = false;

	public static boolean hasNotice()
	{
		return !notices.isEmpty();
	}

	public static boolean isPause()
	{
		return pause;
	}

	public static void cancelPause()
	{
		pause = false;
	}

	/** 显示全部布告，关闭后暂停 */
	public static void show()
	{
		StringBuilder sb = new StringBuilder();
		for (String notice : notices)
		{
			// Notices "A" and "B" give "A<br/>B<br/>".
			sb.append(notice).append("<br/>");
		}
		MsgDialog.getInstance().OpenMessage(sb.toString());
		pause = true;
	}
}
