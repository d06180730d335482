package com.pelmebex.sanguo.view.mesteriousBussinessman;

import com.pelmebex.sanguo.model.hungryShopActivity.HungryShopActivityModelData;
import com.pelmebex.sanguo.view.IGameViewBase;

public interface IMesteriousBussinessmanView extends IGameViewBase
{
	/**
	 * The controller calls this once, on first attach, before it sends the stock request.
	 */
	public void init(HungryShopActivityModelData hungryShopActivityModelData);

	/**
	 * Units sold so far, one per goods.
	 */
	public void updateGoodsNumber(int[] goodsNumber);

	/**
	 * The player's last buy of each goods, server seconds.
	 */
	public void updateLastBuyTime(long[] lastBuyTime);

	/**
	 * How many of each goods the player has bought.
	 */
	public void updateBuyNumberList(int[] buyNumberList);

	/**
	 * Called after a successful buy leaves none of the bought goods for sale.
	 */
	public void disableRobbuyBtn();

	public void showSuccessTips();

	/**
	 * Called whenever the server changes the activity's edit time.
	 */
	public void setConfigChanged();
}
