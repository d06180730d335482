package com.pelmebex.sanguo.view.general.inherit;

import android.os.Message;
import android.view.View;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.general.train.TrainCreator;

import org.json.JSONArray;

/**
 * Starts the inheritance from the begin button and shows the server's reply to it.
 */
public class InheritController extends GameViewControllerBase<IInherit> {

	public InheritController(IInherit viewInterface) {
		super(viewInterface);
	}

	@Override
	public void onViewFirstAttachedToWindow() {
		getViewInterface().setBeginInhertiOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getViewInterface().dealBeginOnClick();
			}
		});
	}

	@Override
	public void onViewAttachedToWindow() {
		// Bound on each attach and unbound on each detach, so 10830 is handled only while the
		// screen is shown.
		_bindManager.bindIBindableToMessage(_bindProcessor);
		// Paired with showViewsForPageCardClose on detach.
		GameMain.getInstance().getGameStage().hideViewsForPageCard();
	}

	@Override
	public void onViewDetachedFromWindow() {
		_bindManager.unbindAll();
		GameMain.getInstance().getGameStage().showViewsForPageCardClose();
	}

	private class BindProcessor implements IBindable {

		@Override
		public boolean isBindValid() {
			// Always valid: the binding's life is governed by attach and detach instead.
			return true;
		}

		/**
		 * Result 0 is success: the model update with both generals' new values has come before
		 * it, so the screen is opened anew on them (both are now used up, so the first two are
		 * chosen again).
		 */
		@BindToMessage(10830)
		public void receive_general_inherit_resp(Message msg) {
			if (Log.enable)
				Log.e("InheritController", "receive_general_inherit_resp");
			JSONArray rootArray = (JSONArray) msg.obj;
			if (rootArray.optInt(0) == 0) {
				ToastMgr.getInstance().showToast("传承成功");
				// Builds a fresh page card on the inherit tab instead of updating this one.
				TrainCreator.showPageCards(R.layout.inherit);
			} else {
				ToastMgr.getInstance().showToast("传承失败");
			}
		}
	}

	/**
	 * Declared before _bindManager, as fields initialise in order and the manager's constructor
	 * needs it set.
	 */
	private final BindProcessor _bindProcessor = new BindProcessor();
	private final BindManager _bindManager = new BindManager(_bindProcessor);
}
