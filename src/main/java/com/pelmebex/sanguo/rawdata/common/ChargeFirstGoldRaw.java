package com.pelmebex.sanguo.rawdata.common;

/**
 * The first-gold rewards: reward_list[i] is a list of rows {type, idOrNum}.
 */
public class ChargeFirstGoldRaw {
	/**
	 * Each row is {type, idOrNum}. reward_list[i] holds the rows of reward i.
	 */
	private int[][][] reward_list;

	public int[][][] getReward_list() {
		return reward_list;
	}
}
