/*
 * Holds one page of a castle as Gson reads it: the page number, the total page count, the castle
 * id and the Tent entries for the players on that page.
 */
package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

public class PageModelData extends ModelDataSimple{
	
//{
//[
//	pa:1, 当前页号  1 ~maxpage
//	cl:[]	玩家数据们
//	mp:4	最大页数
//	ci:101,当前寨子id
//]
//}
	
	@SerializedName("pa")
	int currentPageId;
	@SerializedName("mp")
	int maxPage;
	@SerializedName("ci")
	int castleId;
	@SerializedName("cl")
	Tent[] tents;
	
	public int getMaxPage(){
		return maxPage;
	}
	public Tent[] getTents() {
		return tents;
	}
	public int getCastleId() {
		return castleId;
	}
	public int getCurrentPageId() {
		return currentPageId;
	}
	
}
