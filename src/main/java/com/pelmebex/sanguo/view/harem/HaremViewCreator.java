/*
 * Opens a page card with its single upgrade tab and sets it as the stage's main window; layout
 * picks the selected card.
 */
package com.pelmebex.sanguo.view.harem;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * Shows the harem's page card.
 */
public class HaremViewCreator
{
	public static void showPageCard(int layout)
	{
		PageCard pageCard = new PageCard(GameMain.getInstance().getActivity());
		pageCard.setMarginTop();
		pageCard.addCard("化龙炼神", R.layout.harem_showgirl_upgrade);
		pageCard.selectCard(layout);
		GameMain.getInstance().getGameStage().setMainWindow(pageCard, true);
	}
}
