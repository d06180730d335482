package com.pelmebex.sanguo.view.VIP.firstCharge;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IFirstCharge extends IGameViewBase {
	/**
	 * @param isFirstCharge the VIP1 box can be claimed
	 * @param canFirstCharge the first-gold reward has already been claimed
	 */
	void initUI(boolean isFirstCharge, boolean canFirstCharge);

	void setBtnDowm();

	void setFirstGoldDowm();
}
