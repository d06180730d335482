/*
 * Opens a two-tab page card, active rewards and recharge presents, on the tab for the given layout
 * id, and sets it as the stage's main window.
 */
package com.pelmebex.sanguo.view.quest;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * 任务页卡：活跃奖励与充值赠送
 */
public class QuestViewCreator
{
	public static void showQuestPagecard(int layout)
	{
		PageCard pagecard = new PageCard(GameMain.getInstance().getActivity());
		pagecard.setMarginTop();
		pagecard.addCard("活跃奖励", R.layout.active);
		pagecard.addCard("充值赠送", R.layout.quest_recharge_present);
		pagecard.selectCard(layout);
		GameMain.getInstance().getGameStage().setMainWindow(pagecard, true);
	}
}
