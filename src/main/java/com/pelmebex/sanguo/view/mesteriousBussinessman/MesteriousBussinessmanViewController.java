/*
 * Connects the rob-buy view to the server and to the model. On the first attach it gives the view
 * the activity data from the model and asks the server for the stock state. On every attach it
 * binds the inner BindProcessor to messages and data, and on every detach it unbinds it, so
 * replies and model changes reach the view only while the view is attached. Both replies pass
 * through updateState, and a successful buy also checks whether the bought goods has sold out.
 */
package com.pelmebex.sanguo.view.mesteriousBussinessman;

import android.os.Message;

import com.pelmebex.lib.bind.BindToData;
import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.hungryShopActivity.HungryShopActivityModelData;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.common.ToastMgr;

import org.json.JSONArray;

/**
 * Feeds the rob-buy view: the activity settings on first attach, the stock state asked with 5401
 * (reply 15401) and the buy reply 15403. Both replies carry, after the result code, the units
 * sold of each goods, the player's last buy times and the player's buy counts; 15403 adds the
 * bought goods' index.
 */
public class MesteriousBussinessmanViewController extends GameViewControllerBase<IMesteriousBussinessmanView>
{
	private static final String TAG = "MesteriousBussinessmanViewController";

	/**
	 * Must stay above _bindManager: field initializers run in textual order, so swapping the two
	 * lines would pass null to the BindManager constructor.
	 */
	private BindProcessor _bindProcessor = new BindProcessor();
	private BindManager _bindManager = new BindManager(_bindProcessor);

	public MesteriousBussinessmanViewController(IMesteriousBussinessmanView viewInterface)
	{
		super(viewInterface);
	}

	@Override
	public void onViewFirstAttachedToWindow()
	{
		super.onViewFirstAttachedToWindow();

		// Runs only on the first attach. Later changes to the activity's edit time reach the view
		// through setConfigChanged instead.
		getViewInterface().init(GameModel.getInstance().getModelDataRoot().getHungryShopActivityModelData());

		// 请求抢购商品的库存状态
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5401), 15401);
	}

	@Override
	public void onViewAttachedToWindow()
	{
		super.onViewAttachedToWindow();

		// Bound on each attach and released by unbindAll on each detach, so the bind and unbind
		// calls must stay paired.
		_bindManager.bindIBindableToMessage(_bindProcessor);
		_bindManager.bindIBindableToData(_bindProcessor);
	}

	@Override
	public void onViewDetachedFromWindow()
	{
		super.onViewDetachedFromWindow();

		_bindManager.unbindAll();
	}

	/**
	 * Passes the three lists that start at ja[1] to the view.
	 */
	private void updateState(JSONArray ja)
	{
		// Each array is sized from its own JSON list, so the three can differ in length. For
		// [0,[3,5],[1000,2000],[1,0]] the view gets {3,5}, {1000,2000} and {1,0}. optInt and
		// optLong give 0 for an element that is not a number.
		JSONArray goodsNumber = ja.optJSONArray(1);
		JSONArray lastBuyTime = ja.optJSONArray(2);
		JSONArray buyNumber = ja.optJSONArray(3);

		int[] goodsNumberList = new int[goodsNumber.length()];
		long[] lastBuyTimeList = new long[lastBuyTime.length()];
		int[] buyNumberList = new int[buyNumber.length()];
		for (int i = 0; i < goodsNumberList.length; i++)
		{
			goodsNumberList[i] = goodsNumber.optInt(i);
		}
		for (int i = 0; i < lastBuyTimeList.length; i++)
		{
			lastBuyTimeList[i] = lastBuyTime.optLong(i);
		}
		for (int i = 0; i < buyNumberList.length; i++)
		{
			buyNumberList[i] = buyNumber.optInt(i);
		}

		getViewInterface().updateGoodsNumber(goodsNumberList);
		getViewInterface().updateLastBuyTime(lastBuyTimeList);
		getViewInterface().updateBuyNumberList(buyNumberList);
	}

	/**
	 * An inner class, not a static one, so its handlers can call the controller's getViewInterface
	 * and updateState.
	 */
	private class BindProcessor implements IBindable
	{
		@Override
		public boolean isBindValid()
		{
			return true;
		}

		/**
		 * [result, goodsNumber[], lastBuyTime[], buyNumber[]]
		 */
		@BindToMessage(15401)
		public void receive_robbuy_state(Message msg)
		{
			if(Log.enable)Log.e(TAG, "receive_robbuy_state");

			JSONArray ja = (JSONArray) msg.obj;
			// Any non-zero result code is dropped and nothing is shown.
			if (ja.optInt(0) == 0)
			{
				updateState(ja);
			}
		}

		/**
		 * [result, goodsNumber[], lastBuyTime[], buyNumber[], goodsIndex] on success, [result]
		 * otherwise.
		 */
		@BindToMessage(15403)
		public void receive_robbuy_buy(Message msg)
		{
			if(Log.enable)Log.e(TAG, "receive_robbuy_buy");

			JSONArray ja = (JSONArray) msg.obj;
			// Codes 1 to 6 each have their own toast. Any other non-zero code shows the generic
			// failure text.
			switch (ja.optInt(0))
			{
				case 0:
					updateState(ja);
					getViewInterface().showSuccessTips();

					// 商品已被抢完，按钮置灰
					int goodsIndex = ja.optInt(4);
					int[] allowNumber = GameModel.getInstance().getModelDataRoot().getHungryShopActivityModelData().getAllowNumber();
					if (allowNumber[goodsIndex] - ja.optJSONArray(1).optInt(goodsIndex) <= 0)
					{
						getViewInterface().disableRobbuyBtn();
					}
					break;
				case 1:
					ToastMgr.getInstance().showToast("不在抢购时间内");
					break;
				case 2:
					ToastMgr.getInstance().showToast("当前商品已抢购完，不能再购买");
					break;
				case 3:
					ToastMgr.getInstance().showToast("您已没有购买次数了");
					break;
				case 4:
					ToastMgr.getInstance().showToast("资源不足，无法购买");
					break;
				case 5:
					ToastMgr.getInstance().showToast("购买时间冷却中，请稍后再试");
					break;
				case 6:
					ToastMgr.getInstance().showToast("活动信息已发生改变,请更新后再试");
					break;
				default :
					ToastMgr.getInstance().showToast("购买失败");
					break;
			}
		}

		/**
		 * A new edit time means the server changed the activity's settings.
		 */
		@BindToData("hs." + HungryShopActivityModelData.ACTIVITY_EDIT_TIME)
		public void onActivityEditTimeChanged(int oldValue, int newValue, Object[] locateKeys)
		{
			// Fires on any change to the stored edit time, whatever the old and new values are.
			getViewInterface().setConfigChanged();
		}
	}
}
