/*
 * Writable static state that ActivityInfo reads when it builds the activity time texts.
 */
package com.pelmebex.sanguo.view.mainTargetPanel.activityShow;

/**
 * 活动展示的当前状态
 */
public class ActivityUtil {
	public static int day = 0;//开服第几天（0~6为新区）
	public static int season = 0;//当前季节，春夏秋冬为0、1、2、3
	public static final int activityCount = 16;//活动个数
}
