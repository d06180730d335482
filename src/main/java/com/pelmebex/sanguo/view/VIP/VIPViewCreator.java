package com.pelmebex.sanguo.view.VIP;

import android.os.Message;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.VIP.firstCharge.FirstChargeView;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * Opens the VIP screens: the first-charge screen on -2205 and the VIP page card.
 */
public class VIPViewCreator implements IBindable {

	@Override
	public boolean isBindValid() {
		return true;
	}

	/**
	 * 打开首充礼包
	 */
	@BindToMessage(-2205)
	public void showFirstCharge(Message msg) {
		// Each call inflates a new screen. setMainWindow removes whatever the main layer held.
		FirstChargeView v = (FirstChargeView) GameMain.getInstance().getActivity()
				.getLayoutInflater().inflate(R.layout.first_charge, null);
		GameMain.getInstance().getGameStage().setMainWindow(v, true);
	}

	/**
	 * Shows the VIP page card on the tab given: 10 opens the VIP gift bag, any other value the
	 * recharge tab.
	 */
	public static void showPGcard(int tab) {
		PageCard p = new PageCard(GameMain.getInstance().getActivity());
		p.setMarginTop();
		p.addCard("充值", R.layout.vip_recharge);
		p.addCard("VIP礼包", R.layout.vip_gift_bag);
		// Only 10 selects the gift bag; every other value, out-of-range ones included, opens
		// recharge.
		p.selectCard(tab == 10 ? R.layout.vip_gift_bag : R.layout.vip_recharge);
		GameMain.getInstance().getGameStage().setMainWindow(p, true);
	}
}
