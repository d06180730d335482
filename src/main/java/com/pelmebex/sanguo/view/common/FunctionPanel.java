/*
 * Builds a vertical panel on the panel background: first a bar holding the help and close buttons,
 * then a frame that fills the rest and takes content views.
 */
package com.pelmebex.sanguo.view.common;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A framed panel: a help and a close button above its content.
 */
public class FunctionPanel extends LinearLayout
{
	private final Button _helpBtn;
	private final Button _closeBtn;
	private final FrameLayout _content;

	public FunctionPanel(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setBackgroundResource(com.pelmebex.sanguo.R.drawable.panel_bg);
		LinearLayout bar = new LinearLayout(context);
		_helpBtn = new Button(context);
		_helpBtn.setText("帮助");
		_closeBtn = new Button(context);
		_closeBtn.setText("关闭");
		bar.addView(_helpBtn);
		bar.addView(_closeBtn);
		addView(bar);
		_content = new FrameLayout(context);
		// MATCH_PARENT lets the content take all the space below the bar.
		addView(_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void addContentView(View view)
	{
		// Views are added without clearing, so several can stack in the frame, with later ones on
		// top.
		_content.addView(view);
	}

	public void setCloseBtnOnClickListener(View.OnClickListener l)
	{
		// Both buttons do nothing until a listener is set.
		_closeBtn.setOnClickListener(l);
	}

	public void setHelpBtnOnClickListener(View.OnClickListener l)
	{
		_helpBtn.setOnClickListener(l);
	}
}
