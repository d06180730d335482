/*
 * A TextView that fades to 20% opacity and back each time setFlicker gives it new text.
 */
package com.pelmebex.sanguo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 数值变化时闪烁的文字
 */
public class FlickerText extends TextView
{
	public FlickerText(Context context)
	{
		super(context);
	}

	public FlickerText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FlickerText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/** 显示新文字并闪烁三次 */
	public void setFlicker(String text)
	{
		setText(text);
		// Five repeats in REVERSE mode make six 150 ms passes, three fade-outs and returns, ending
		// fully opaque after 900 ms.
		AlphaAnimation flicker = new AlphaAnimation(1.0f, 0.2f);
		flicker.setDuration(150);
		flicker.setRepeatMode(Animation.REVERSE);
		flicker.setRepeatCount(5);
		startAnimation(flicker);
	}
}
