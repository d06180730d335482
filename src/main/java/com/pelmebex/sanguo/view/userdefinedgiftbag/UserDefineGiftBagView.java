/*
 * A layout for the user-defined gift bag popup. Once inflation finishes, its close button is wired
 * to clear the stage's popup window by passing null and false.
 */
package com.pelmebex.sanguo.view.userdefinedgiftbag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;

/**
 * 自定义礼包弹窗，关闭按钮清空弹出层
 */
public class UserDefineGiftBagView extends RelativeLayout
{
	public UserDefineGiftBagView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Child views exist only after inflation, so the button is looked up here and not in the
		// constructor.
		findViewById(R.id.userDefineGiftBag_btnClose).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GameMain.getInstance().getGameStage().setPopupWindow(null, false);
			}
		});
	}
}
