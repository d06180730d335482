/*
 * Opens a two-tab page card, food market and official posts, on the tab for the given layout id,
 * and sets it as the stage's main window.
 */
package com.pelmebex.sanguo.view.mcSubsystem;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * 主城子系统（粮食市场、官职）的页签
 */
public class FoodMarketViewCreator
{
	public static void showPageCards(int layout)
	{
		PageCard p = new PageCard(GameMain.getInstance().getActivity());
		p.setMarginTop();
		p.addCard("粮食市场", R.layout.mcsubsystem_foodmarket);
		p.addCard("官职", R.layout.mcsubsystem_official);
		p.selectCard(layout);
		GameMain.getInstance().getGameStage().setMainWindow(p, true);
	}
}
