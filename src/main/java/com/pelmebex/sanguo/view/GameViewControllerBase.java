package com.pelmebex.sanguo.view;

/**
 * Drives one view through its interface; the view calls the three hooks as it is attached and
 * detached.
 */
public class GameViewControllerBase<I extends IGameViewBase>
{
	private final I _viewInterface;

	public GameViewControllerBase(I viewInterface)
	{
		_viewInterface = viewInterface;
	}

	public I getViewInterface()
	{
		return _viewInterface;
	}

	/**
	 * These hooks are empty; subclasses override the ones they need and call super.
	 */
	public void onViewFirstAttachedToWindow()
	{
	}

	public void onViewAttachedToWindow()
	{
	}

	public void onViewDetachedFromWindow()
	{
	}
}
