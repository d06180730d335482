/*
 * On each attach the controller binds its reply handlers and sends request 3200, then applies
 * reply 13200 through initUI. Replies 13201 and 13203 mark the VIP1 box and the first-gold reward
 * as claimed when they succeed. Detaching calls unbindAll on the same manager.
 */
package com.pelmebex.sanguo.view.VIP.firstCharge;

import android.os.Message;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.GameViewControllerBase;

import org.json.JSONArray;

/**
 * Asks the first-charge state (3200) on attach and applies the replies to the view.
 */
public class FirstChargeViewController extends GameViewControllerBase<IFirstCharge> {

	private BindProcessor _bindProcessor = new BindProcessor();
	/**
	 * Needs _bindProcessor to be built already, which the field order ensures; swapping the two
	 * declarations would hand the manager null.
	 */
	private BindManager _bindManager = new BindManager(_bindProcessor);

	public FirstChargeViewController(IFirstCharge viewInterface) {
		super(viewInterface);
	}

	@Override
	public void onViewAttachedToWindow() {
		super.onViewAttachedToWindow();
		// Binding comes before the send so the handler for 13200 is in place when the reply
		// arrives.
		_bindManager.bindIBindableToMessage(_bindProcessor);
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(3200), 13200);
	}

	@Override
	public void onViewDetachedFromWindow() {
		super.onViewDetachedFromWindow();
		_bindManager.unbindAll();
	}

	private class BindProcessor implements IBindable {

		@Override
		public boolean isBindValid() {
			return true;
		}

		/**
		 * 首充信息: column 1 is the boxes' claimable flags, column 3 the first-gold claimed flags
		 * (JSON strings of boolean arrays, as the HUD reads them).
		 */
		@BindToMessage(13200)
		public void receive_get_charge_gift_info_resp(Message msg) {
			if(Log.enable)Log.i("FirstChargeViewController", "receive_get_charge_gift_info_resp");
			JSONArray ja = (JSONArray) msg.obj;
			// A first column of 0 means success; any other code leaves the view unchanged.
			if (ja.optInt(0) == 0) {
				boolean[] boxArray = GameModel.getGson().fromJson(ja.optString(1), boolean[].class);
				boolean[] firstGoldState = GameModel.getGson().fromJson(ja.optString(3), boolean[].class);
				// Only the first element of each array is used: [0, "[true]", x, "[false]"] gives
				// initUI(true, false).
				getViewInterface().initUI(boxArray[0], firstGoldState[0]);
			}
		}

		/**
		 * 领取VIP1礼包
		 */
		@BindToMessage(13201)
		public void receive_get_charge_gift_resp(Message msg) {
			JSONArray ja = (JSONArray) msg.obj;
			if (ja.optInt(0) == 0) {
				getViewInterface().setBtnDowm();
			}
		}

		/**
		 * 领取首充金币奖励
		 */
		@BindToMessage(13203)
		public void receive_get_first_gold_resp(Message msg) {
			JSONArray ja = (JSONArray) msg.obj;
			if (ja.optInt(0) == 0) {
				getViewInterface().setFirstGoldDowm();
			}
		}
	}
}
