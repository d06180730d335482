/*
 * The box view the controller drives: a count per box, the gold flags sent with a claim, the click
 * hooks and a full refresh.
 */
package com.pelmebex.sanguo.view.castle.box;

import android.view.View.OnClickListener;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IBoxView extends IGameViewBase
{
	/**
	 * Returned as an int and sent as is in the claim request.
	 */
	public int isUseGold();

	public int isUseMobilizeGold();

	public void updateAll();

	public void setDefBoxOnClickListener(OnClickListener l);

	public void setAtkBoxOnClickListener(OnClickListener l);

	public void setWinBoxOnClickListener(OnClickListener l);

	public void setAtkBoxTimeOnClickListener(OnClickListener l);

	public int getDefBoxNum();

	public int getAtkBoxNum();

	public int getWinBoxNum();
}
