/*
 * Collects offline rewards in the order they are added and turns them into text. getRewardText
 * appends one segment per reward after the prefix, and getTotalRewardText sums silver and food
 * first. With no rewards they give the bare prefix and a total of 0 and 0.
 */
package com.pelmebex.sanguo.model.playerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线奖励工具类：收集奖励并生成提示文字
 */
public class OfflineRewardUtil
{
	private final List<OfflineReward> rewards = new ArrayList<OfflineReward>();

	public void addOfflineReward(OfflineReward reward)
	{
		rewards.add(reward);
	}

	/** 逐条列出奖励，例如 "…离线5小时：银币1000，粮食500；" */
	public String getRewardText(String prefix)
	{
		StringBuilder sb = new StringBuilder(prefix);
		for (OfflineReward r : rewards)
		{
			sb.append(String.format("(离线%d小时)银币%d，粮食%d；", r.getHours(), r.getSilver(), r.getFood()));
		}
		return sb.toString();
	}

	/** 奖励合计，例如 "领取成功,获得银币1500，粮食800" */
	public String getTotalRewardText(String prefix)
	{
		int silver = 0;
		int food = 0;
		for (OfflineReward r : rewards)
		{
			silver += r.getSilver();
			food += r.getFood();
		}
		return String.format("%s银币%d，粮食%d", prefix, silver, food);
	}
}
