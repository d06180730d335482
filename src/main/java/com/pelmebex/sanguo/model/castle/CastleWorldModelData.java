package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The castles of the world map, in the server's order (the first three are the kingdoms' own).
 */
public class CastleWorldModelData extends ModelDataSimple{

//{
//	[
//	cl:[] 城市们
//	]
//}

	@SerializedName("cl")
	Castle[] castleList;

	/**
	 * Returns the model's own array, which is null until the server has sent cl.
	 */
	public Castle[] getCastleList() {
		return castleList;
	}
	
}
