/*
 * Lists the kingdoms that get a troop bonus and those that get a troop penalty, which Gson reads
 * from keys cb and bb; the sample uses 0 for none.
 */
package com.pelmebex.sanguo.model.castle;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

public class KindomBuffModelData extends ModelDataSimple{
	
//	{
//		[cb:[0]	 增兵，国家编号【0为无】
//		 bb:[0]		 减兵，国家编号【0为无】
//		 ]
//	}
	
	@SerializedName("cb")
	int[] inspireKindoms;
	@SerializedName("bb")
	int[] weakKindoms;
	
	public int[] getWeakKindoms(){
		return weakKindoms;
	}
	public int[] getInspireKindoms(){
		return inspireKindoms;
	}
	
}
