/*
 * Controller for the activity-reward entrance. Each time the view attaches, it sends protocol
 * message 2700 to the server with 12700 passed alongside. It then installs a click handler that
 * opens the quest page card for the active layout.
 */
package com.pelmebex.sanguo.view.active;

import android.view.View;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.quest.QuestViewCreator;

public class ActiveEntranceViewController extends GameViewControllerBase<IActiveEntranceView>
{
	public ActiveEntranceViewController(IActiveEntranceView viewInterface)
	{
		super(viewInterface);
	}
	
	@Override
	public void onViewDetachedFromWindow()
	{
		super.onViewDetachedFromWindow();
	}
	
	@Override
	public void onViewFirstAttachedToWindow()
	{
		super.onViewFirstAttachedToWindow();
	}
	
	@Override
	public void onViewAttachedToWindow()
	{
		super.onViewAttachedToWindow();
		
		// 请求活跃值-首页活跃奖励
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(2700), 12700);
		
		//军团信息
		GameModel.getInstance().getModelDataRoot().getLegionModelData();
		// 点击事件
		getViewInterface().onClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				QuestViewCreator.showQuestPagecard(R.layout.active);
			}
		});
	}
}
