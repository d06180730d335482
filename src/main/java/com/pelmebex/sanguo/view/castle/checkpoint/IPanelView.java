/*
 * A checkpoint panel tied to one Tent, whose controller sets or reads the tent and wires the five
 * action buttons.
 */
package com.pelmebex.sanguo.view.castle.checkpoint;

import android.view.View.OnClickListener;

import com.pelmebex.sanguo.model.castle.Tent;
import com.pelmebex.sanguo.view.IGameViewBase;

public interface IPanelView extends IGameViewBase {

	public void setData(Tent data);

	public Tent getData();

	public void setAtkOnClickListener(OnClickListener listener);

	public void setStormOnClickListener(OnClickListener listener);

	public void setMailOnClickListener(OnClickListener listener);

	public void setMsgOnClickListener(OnClickListener listener);

	public void setFormationOnClickListener(OnClickListener listener);
}
