/*
 * Opens the corps page card with seven tabs and selects one of them by index.
 */
package com.pelmebex.sanguo.view.corps;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * 军团的页签
 */
public class CorpsViewCreator
{
	/**
	 * Titles and layouts pair by index, so both arrays must keep the same order and length.
	 */
	private static final String[] QUEST_TITLES = {"军团信息", "军团成员", "军团战", "军团科技", "阵法修炼", "军团商店", "军团捐献"};
	private static final int[] QUEST_LAYOUTS = {R.layout.corps_info, R.layout.corps_member, R.layout.corps_battle,
			R.layout.corps_science, R.layout.corps_formation, R.layout.corps_shop, R.layout.corps_donate};

	/**
	 * @param tab 页签序号：4阵法修炼，6军团捐献
	 */
	public static void showQuestPagecard(int tab)
	{
		PageCard p = new PageCard(GameMain.getInstance().getActivity());
		p.setMarginTop();
		for (int i = 0; i < QUEST_LAYOUTS.length; i++)
		{
			p.addCard(QUEST_TITLES[i], QUEST_LAYOUTS[i]);
		}
		// The tab indexes QUEST_LAYOUTS directly: 4 opens corps_formation, and any value outside 0
		// to 6 throws ArrayIndexOutOfBoundsException.
		p.selectCard(QUEST_LAYOUTS[tab]);
		GameMain.getInstance().getGameStage().setMainWindow(p, true);
	}
}
