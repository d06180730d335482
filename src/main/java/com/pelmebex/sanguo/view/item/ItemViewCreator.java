/*
 * Builds a page card with four tabs (warehouse, 卧龙碑, 军团考核, 铜雀台), each tied to one layout, selects
 * the tab for the given layout id and sets the card as the stage's main window. The -301 handler
 * takes this path with the id from arg1, and so do direct static callers.
 */
package com.pelmebex.sanguo.view.item;

import android.os.Message;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.PageCard;

/**
 * Shows the items' page card (warehouse and the item pages) when -301 comes with the card's
 * layout in arg1.
 */
public class ItemViewCreator implements IBindable {

	@Override
	public boolean isBindValid() {
		return true;
	}

	@BindToMessage(-301)
	public void receive_show_item_page_cards(Message message) {
		showPageCards(message.arg1);
	}

	public static void showPageCards(int layout) {
		PageCard pageCard = new PageCard(GameMain.getInstance().getActivity());
		pageCard.setMarginTop();
		pageCard.addCard("仓库", R.layout.warehouse);
		pageCard.addCard("卧龙碑", R.layout.better);
		pageCard.addCard("军团考核", R.layout.item_appoint);
		pageCard.addCard("铜雀台", R.layout.item_shop);
		pageCard.selectCard(layout);
		GameMain.getInstance().getGameStage().setMainWindow(pageCard, true);
	}
}
