/*
 * Lets a controller start and stop the entrance's flash, hide the entrance and set its click
 * listener.
 */
package com.pelmebex.sanguo.view.active;

import android.view.View.OnClickListener;

import com.pelmebex.sanguo.view.IGameViewBase;

/**
 * 活动入口
 */
public interface IActiveEntranceView extends IGameViewBase
{
	void showFlash();

	void hiddenFlash();

	void hidden();

	void onClickListener(OnClickListener listener);
}
