/*
 * Static helpers for the game calendar and time text. Year and season are derived from server time
 * in seconds, counted from GAME_START_TIME. Clock text uses the device's default time zone.
 */
package com.pelmebex.sanguo.common;

import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.model.GameModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共方法：游戏历法（一天为一年，每季六小时，元年为公元184年）与时间格式
 */
public class Common
{
	/** 游戏元年的开始时间（秒）：2025-01-01 00:00 北京时间 */
	public static final long GAME_START_TIME = 1735660800L;
	/** 游戏元年对应的公元年份 */
	public static final int FIRST_YEAR = 184;
	/** 一个游戏年的秒数 */
	public static final long GAME_YEAR_SECONDS = 24 * 3600L;

	/** 装备交换进行中，此时不刷新战斗力 */
	public static boolean _isExchangeEquipment = false;

	/** 是否已登录 */
	public static boolean ifLogin = false;

	/** 后宫行动力 */
	public static int haremActionPoints = 0;

	public static void setIfLogin(boolean login)
	{
		ifLogin = login;
	}

	public static void updateHaremActionPoints(int actionPoints)
	{
		haremActionPoints = actionPoints;
	}

	/** 游戏年份（公元纪年） */
	public static int getGameYear(long serverTime)
	{
		// Whole days since the start plus FIRST_YEAR: two days and 100 seconds in gives 186.
		// Truncation makes a time less than a day before the start also give FIRST_YEAR.
		return (int) ((serverTime - GAME_START_TIME) / GAME_YEAR_SECONDS) + FIRST_YEAR;
	}

	/** 年号 */
	public static String getGameYearName(long serverTime)
	{
		return String.format("公元%d年", getGameYear(serverTime));
	}

	/** 季节：0春 1夏 2秋 3冬 */
	public static int getGameSeason(long serverTime)
	{
		// Seconds into the day divided by a quarter day: 30000 seconds in gives 1, and a time
		// before the start gives a negative season.
		return (int) (((serverTime - GAME_START_TIME) % GAME_YEAR_SECONDS) / (GAME_YEAR_SECONDS / 4));
	}

	/** 服务器当前时刻 HH:mm */
	public static String getGameHour()
	{
		long now = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
		return CTime(now * 1000L, "HH:mm");
	}

	/** 毫秒时间按格式输出 */
	public static String CTime(long millis, String pattern)
	{
		return getSimpleDateFormat(pattern).format(new Date(millis));
	}

	public static SimpleDateFormat getSimpleDateFormat(String pattern)
	{
		return new SimpleDateFormat(pattern);
	}

	/** 秒转日期 */
	public static Date getDate(long seconds)
	{
		return new Date(seconds * 1000L);
	}

	/** 百分比，0.25 得 "25%" */
	public static String getPercent(float num)
	{
		// The percent suffix multiplies by 100, so 0.125f gives "12.5%".
		return new DecimalFormat("##.##%").format(num);
	}

	/** 屏幕类型：1 小分辨率（宽不足800像素），2 其他 */
	public static int getTypes()
	{
		return ClientConfig.getScreenWidth() < 800 ? 1 : 2;
	}
}
