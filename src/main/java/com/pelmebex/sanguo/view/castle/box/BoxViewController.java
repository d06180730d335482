/*
 * On attach the controller binds its reply handlers, refreshes the view and sets the click
 * listeners. A click on a box whose count is positive sends that box's claim with the two gold
 * flags, and each reply shows a result toast and refreshes the view. Replies 15802 and 15816 also
 * refresh the view, and detaching calls unbindAll.
 */
package com.pelmebex.sanguo.view.castle.box;

import android.os.Message;
import android.view.View;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;

import org.json.JSONArray;

/**
 * Claims the castle boxes: 5806 defence, 5807 plunder, 5808 victory, each with the two gold
 * options (use gold, mobilize gold) as 0/1.
 */
public class BoxViewController extends GameViewControllerBase<IBoxView>
{
	private BindProcessor _bindProcessor = new BindProcessor();
	/**
	 * Relies on _bindProcessor being declared first, and so built first.
	 */
	private BindManager _bindManager = new BindManager(_bindProcessor);

	public BoxViewController(IBoxView viewInterface)
	{
		super(viewInterface);
	}

	@Override
	public void onViewAttachedToWindow()
	{
		super.onViewAttachedToWindow();
		// Bound before updateAll and before any request, so replies to later clicks find their
		// handlers.
		_bindManager.bindIBindableToMessage(_bindProcessor);
		getViewInterface().updateAll();

		// The listeners are set again on every attach, replacing the previous ones.
		getViewInterface().setDefBoxOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				claim(getViewInterface().getDefBoxNum(), 5806, "没有可领取的防御宝箱");
			}
		});
		getViewInterface().setAtkBoxOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				claim(getViewInterface().getAtkBoxNum(), 5807, "没有可领取的掠夺宝箱");
			}
		});
		getViewInterface().setWinBoxOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				claim(getViewInterface().getWinBoxNum(), 5808, "没有可领取的胜利宝箱");
			}
		});
		getViewInterface().setAtkBoxTimeOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MsgDialog.getInstance().OpenMessage("掠夺宝箱领取后需要冷却，倒计时结束后才能再次领取。");
			}
		});
	}

	private void claim(int num, int id, String emptyTips)
	{
		// A count of zero or less shows the tips toast and sends nothing.
		if(num<=0)
		{
			ToastMgr.getInstance().showToast(emptyTips);
			return;
		}
		// The reply id is the request id plus 10000, so claim 5807 is answered by the 15807
		// handler below.
		GameMain.getInstance().sendMsgToServerCheckWaiting(ProtocolDefine.makeProtocolMsg(id,
				getViewInterface().isUseGold(), getViewInterface().isUseMobilizeGold()), id+10000);
	}

	@Override
	public void onViewDetachedFromWindow()
	{
		super.onViewDetachedFromWindow();
		_bindManager.unbindAll();
	}

	private class BindProcessor implements IBindable
	{
		@Override
		public boolean isBindValid()
		{
			return true;
		}

		@BindToMessage(15806)
		public void receiver_def_box_resp(Message msg)
		{
			showResult(msg);
		}

		@BindToMessage(15807)
		public void receiver_atk_box_resp(Message msg)
		{
			showResult(msg);
		}

		@BindToMessage(15808)
		public void receiver_win_box_resp(Message msg)
		{
			showResult(msg);
		}

		@BindToMessage(15802)
		public void receiver_camp_resp(Message msg)
		{
			getViewInterface().updateAll();
		}

		@BindToMessage(15816)
		public void receiver_boxes_resp(Message msg)
		{
			getViewInterface().updateAll();
		}

		private void showResult(Message msg)
		{
			// Status 0 in the first column means success and any other status shows failure; the
			// boxes refresh either way.
			ToastMgr.getInstance().showToast(((JSONArray)msg.obj).optInt(0)==0?"领取成功":"领取失败");
			getViewInterface().updateAll();
		}
	}
}
