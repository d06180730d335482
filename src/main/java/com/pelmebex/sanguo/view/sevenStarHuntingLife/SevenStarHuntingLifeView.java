/*
 * A layout for the seven-star view. Once inflation finishes, its close button is wired to clear
 * the stage's main window by passing null and false.
 */
package com.pelmebex.sanguo.view.sevenStarHuntingLife;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;

/**
 * 七星猎命（神将）界面，显示在主窗口上
 */
public class SevenStarHuntingLifeView extends RelativeLayout
{
	public SevenStarHuntingLifeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Child views exist only after inflation, so the button is looked up here and not in the
		// constructor.
		findViewById(R.id.sevenstar_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GameMain.getInstance().getGameStage().setMainWindow(null, false);
			}
		});
	}
}
