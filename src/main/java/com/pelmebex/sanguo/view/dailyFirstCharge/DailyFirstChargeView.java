/*
 * Daily first-charge panel that, once inflated, hooks its close button to clear the game stage's
 * main window, which removes this panel.
 */
package com.pelmebex.sanguo.view.dailyFirstCharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;

/**
 * 每日首充界面，关闭按钮清空主窗口
 */
public class DailyFirstChargeView extends RelativeLayout
{
	public DailyFirstChargeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// The button is looked up after super.onFinishInflate, once the inflated children exist.
		findViewById(R.id.dailyFirstCharge_btnClose).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GameMain.getInstance().getGameStage().setMainWindow(null, false);
			}
		});
	}
}
