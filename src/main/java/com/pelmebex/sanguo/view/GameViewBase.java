/*
 * Relays attach and detach events to the controller given by setController, and adds a one-time
 * first-attach hook.
 */
package com.pelmebex.sanguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A game view: tells its controller when it is first attached, attached and detached.
 */
public class GameViewBase<I extends IGameViewBase> extends RelativeLayout
{
	private GameViewControllerBase<I> _controller = null;
	private boolean _attachedBefore = false;

	public GameViewBase(Context context)
	{
		super(context);
	}

	public GameViewBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GameViewBase(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setController(GameViewControllerBase<I> controller)
	{
		_controller = controller;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// With no controller the first-attach flag stays false, so the first attach after
		// setController still fires onViewFirstAttachedToWindow.
		if (_controller == null)
		{
			return;
		}
		if (!_attachedBefore)
		{
			_attachedBefore = true;
			// Runs before onViewAttachedToWindow on that same attach.
			_controller.onViewFirstAttachedToWindow();
		}
		_controller.onViewAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Detach is relayed every time, with no first-time flag.
		if (_controller != null)
		{
			_controller.onViewDetachedFromWindow();
		}
	}
}
