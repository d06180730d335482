/*
 * Lazy singleton whose showToast makes a new short toast on the activity that GameMain returns at
 * call time.
 */
package com.pelmebex.sanguo.view.common;

import android.widget.Toast;

import com.pelmebex.sanguo.GameMain;

/**
 * Shows the game's short notices as Android toasts.
 */
public class ToastMgr
{
	private static ToastMgr _instance = null;

	public static ToastMgr getInstance()
	{
		if (_instance == null)
		{
			_instance = new ToastMgr();
		}
		return _instance;
	}

	public void showToast(String text)
	{
		Toast.makeText(GameMain.getInstance().getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
