package com.pelmebex.sanguo.view.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game's own ScrollView, whose scroll changes the chat board listens to.
 */
public class ScrollView extends android.widget.ScrollView
{
	/**
	 * Receives the new and old scroll offsets.
	 */
	public interface OnScrollChangedHandle
	{
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	public ScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
