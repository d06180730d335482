package com.pelmebex.sanguo.view.VIP.firstCharge;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IFirstCharge extends IGameViewBase {
	/**
	 * @param boxClaimable the VIP1 box can be claimed
	 * @param firstGoldClaimed the first-gold reward has already been claimed
	 */
	void initUI(boolean boxClaimable, boolean firstGoldClaimed);

	/**
	 * Called when a 13201 reply reports 0, meaning the VIP1 box was claimed.
	 */
	void setBtnDowm();

	void setFirstGoldDowm();
}
