/*
 * A layout for the pass-gate view. Once inflation finishes, its close button is wired to clear the
 * stage's team window by passing null and false.
 */
package com.pelmebex.sanguo.view.passGateKillGeneral;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;

/**
 * 灭国赐跪（过关斩将）界面，显示在组队窗口上
 */
public class PassGateKillGeneralView extends RelativeLayout
{
	public PassGateKillGeneralView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// The lookup runs here because the child views from the layout exist only after inflation
		// completes.
		findViewById(R.id.passgate_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GameMain.getInstance().getGameStage().setTeamWindow(null, false);
			}
		});
	}
}
