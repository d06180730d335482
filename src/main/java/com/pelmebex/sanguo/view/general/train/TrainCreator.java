/*
 * Opens the generals' page card with four fixed tabs and selects the one whose layout is given;
 * InheritController calls it this way after a successful inherit.
 */
package com.pelmebex.sanguo.view.general.train;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * The generals' page card: foster, formation, equipment and inherit.
 */
public class TrainCreator {

	public static void showPageCards(int layout) {
		PageCard pageCard = new PageCard(GameMain.getInstance().getActivity());
		pageCard.setMarginTop();
		pageCard.addCard("培养", R.layout.general_foster);
		pageCard.addCard("布阵", R.layout.general_formation);
		pageCard.addCard("装备", R.layout.general_equipment);
		pageCard.addCard("传承", R.layout.inherit);
		// layout must be one of the four added above.
		pageCard.selectCard(layout);
		GameMain.getInstance().getGameStage().setMainWindow(pageCard, true);
	}
}
