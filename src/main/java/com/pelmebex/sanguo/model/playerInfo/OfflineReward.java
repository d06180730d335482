/*
 * Holds one offline reward, read by Gson from keys h, sl and fd; a missing key leaves its count at
 * 0.
 */
package com.pelmebex.sanguo.model.playerInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 离线奖励：离线的小时数与百姓送来的银币、粮食
 */
public class OfflineReward
{
	@SerializedName("h")
	int hours;
	@SerializedName("sl")
	int silver;
	@SerializedName("fd")
	int food;

	public int getHours() { return hours; }
	public int getSilver() { return silver; }
	public int getFood() { return food; }
}
