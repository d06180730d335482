/*
 * Opens the gem page card with all six tabs and the chosen one selected, replacing the stage's
 * main window.
 */
package com.pelmebex.sanguo.view.gem;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * 宝石的页签
 */
public class GemCreator
{
	/**
	 * TITLES[i] names the tab that shows LAYOUTS[i], so both arrays must keep the same length and
	 * order.
	 */
	private static final String[] TITLES = {"宝石镶嵌", "宝石合成", "宝石升级", "宝石分解", "宝石商店", "神器"};
	private static final int[] LAYOUTS = {R.layout.gem_inlay, R.layout.gem_compose, R.layout.gem_upgrade,
			R.layout.gem_decompose, R.layout.gem_shop, R.layout.gem_artifact};

	/**
	 * @param tab 页签序号：5神器
	 */
	public static void showPageCards(int tab)
	{
		PageCard p = new PageCard(GameMain.getInstance().getActivity());
		p.setMarginTop();
		for (int i = 0; i < LAYOUTS.length; i++)
		{
			p.addCard(TITLES[i], LAYOUTS[i]);
		}
		// tab must be 0 to 5; any other value throws an index exception.
		p.selectCard(LAYOUTS[tab]);
		GameMain.getInstance().getGameStage().setMainWindow(p, true);
	}
}
