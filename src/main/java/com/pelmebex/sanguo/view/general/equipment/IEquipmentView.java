/*
 * Operations the equipment controller calls on its view: redrawing general info and equipment
 * lists, marking data types as new, and attaching the warehouse click listener. It also covers
 * driving the guide's click countdown and the tips animation.
 */
package com.pelmebex.sanguo.view.general.equipment;

import android.view.View;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IEquipmentView extends IGameViewBase {

	void showGeneralList();
	void showGeneralInfo(int generalId);
	void showEquipmentList(int equipmentPos,boolean isShowWarDefendEqlist);
	void setNewData(int type);
	void showEquipment(int equipmentId);
	void hideEquipment(int equipmentId);
	void setWarehouseOnClickListener(View.OnClickListener listener);
	void freshView();
	void setCountWhetherTag(boolean whetherTag);
	void startTimeTick();
	/**
	 * 
	 * @param time 差值
	 */
	void countDown(long time);
	public boolean getIsShowWarDefendEqlist();
	void startTipsAnim();
}
