/*
 * Value object for one opening period of an activity: its three final fields are set once in the
 * constructor.
 */
package com.pelmebex.sanguo.view.mainTargetPanel.activityShow;

/**
 * 活动的一个时间段：开始、结束（"HH:mm"）和开放的季节（春夏秋冬为0、1、2、3，如"0123"）
 */
public class Time {
	public final String startTime;
	public final String endTime;
	public final String seasons;

	public Time(String startTime, String endTime, String seasons){
		this.startTime = startTime;
		this.endTime = endTime;
		this.seasons = seasons;
	}
}
