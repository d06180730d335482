/*
 * Builds a tabbed screen: a bar with tab, help and close buttons above a content frame. Cards are
 * keyed by layout id. Selecting a card marks its tab and inflates its layout fresh into the frame,
 * replacing the previous content.
 */
package com.pelmebex.sanguo.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.config.ClientConfig;

import java.util.HashMap;

/**
 * A screen of tabs: each card a title and a layout; selecting a card inflates its layout below
 * the tabs. Close empties the main window.
 */
public class PageCard extends LinearLayout
{
	private final LinearLayout _tabs;
	private final Button _helpBtn;
	private final FrameLayout _content;
	private final HashMap<Integer, Button> _cards = new HashMap<Integer, Button>();

	public PageCard(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.panel_bg);
		LinearLayout bar = new LinearLayout(context);
		_tabs = new LinearLayout(context);
		// Width 0 with weight 1 gives the tabs all the width that the help and close buttons
		// leave.
		bar.addView(_tabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		_helpBtn = new Button(context);
		_helpBtn.setText("帮助");
		bar.addView(_helpBtn);
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GameMain.getInstance().getGameStage().setMainWindow(null, false);
			}
		});
		bar.addView(close);
		addView(bar);
		_content = new FrameLayout(context);
		addView(_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Leaves room at the top of the screen above the tabs.
	 */
	public void setMarginTop()
	{
		// Sets the top padding to ClientConfig.dip2px(10) and leaves the other sides at 0.
		setPadding(0, ClientConfig.dip2px(10), 0, 0);
	}

	public void setCardHelpGone()
	{
		_helpBtn.setVisibility(View.GONE);
	}

	public void addCard(String title, final int layout)
	{
		Button tab = new Button(getContext());
		tab.setText(title);
		tab.setBackgroundResource(R.drawable.tab_bg);
		tab.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectCard(layout);
			}
		});
		_tabs.addView(tab);
		// Keyed by layout id, the same id the tab's click handler selects by.
		_cards.put(layout, tab);
	}

	public void selectCard(int layout)
	{
		for (Button tab : _cards.values())
		{
			tab.setSelected(false);
		}
		// A layout that was never added still inflates below, with no tab shown as selected.
		if (_cards.containsKey(layout))
		{
			_cards.get(layout).setSelected(true);
		}
		_content.removeAllViews();
		// Each selection inflates a new copy, so the views of the previous card are dropped.
		LayoutInflater.from(getContext()).inflate(layout, _content, true);
	}
}
