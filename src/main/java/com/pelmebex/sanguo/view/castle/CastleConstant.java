/*
 * Holds castle display constants and helpers. Brave points map to a rank from 0 to 4, which picks
 * a name, a colour and a tent image. Kingdoms pick a flag image, and two more helpers gray a
 * resource bitmap and format timestamps given in seconds.
 */
package com.pelmebex.sanguo.view.castle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.pelmebex.sanguo.view.union.UnionSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CastleConstant
{
	/** 攻击目标：攻击请求发出后由战斗结果读取 */
	public static boolean targetIsRunning = false;
	public static String targetPlayerName = null;
	public static byte targetPlayerKindomId = 0;
	public static int targetPlayerGridId = 0;

	/** 评价等级所需勇气值 */
	static final int[] RANK_BRAVE_NUM = {0, 100, 300, 600, 1000};
	/**
	 * Indexed by the rank from getRank, so each of these tables needs as many entries as
	 * RANK_BRAVE_NUM.
	 */
	static final String[] RANK_NAME = {"新兵", "精兵", "勇士", "猛将", "战神"};
	static final String[] RANK_COLOR = {"ffffff", "01fc00", "00a2ff", "fc23ef", "ff7404"};
	/** 帐篷图片：第一级评价为50，每级加1；国旗图片：无国家为40，国家1至3为41至43 */
	static final int TENT_IMG_ID = 50;
	static final int FLAG_IMG_ID = 40;

	static int getRank(int braveNum)
	{
		int rank = 0;
		// Climbs while the next threshold is met: 350 passes 100 and 300, stops at 600 and gives
		// rank 2. Values below 100, negatives included, give 0, and 1000 or more gives 4.
		while(rank+1<RANK_BRAVE_NUM.length&&braveNum>=RANK_BRAVE_NUM[rank+1])
		{
			rank++;
		}
		return rank;
	}

	/** 评价颜色（不带#） */
	public static String getRankColorByBraveNum(int braveNum)
	{
		return RANK_COLOR[getRank(braveNum)];
	}

	public static String getRankNameByBraveNum(int braveNum)
	{
		return RANK_NAME[getRank(braveNum)];
	}

	public static Bitmap getTentImgByBraveNum(int braveNum)
	{
		return CastleBitmapMgr.getInstance().getData(TENT_IMG_ID+getRank(braveNum));
	}

	/**
	 * The flag of the tent owner's kingdom; every castle (castleId) shows the same flags.
	 */
	public static Bitmap getTentFlagImg(int kindomId, int castleId)
	{
		// Kingdom 2 gives image 42; 0, negatives and ids above 3 all give 40.
		return CastleBitmapMgr.getInstance().getData(kindomId>0&&kindomId<=3?FLAG_IMG_ID+kindomId:FLAG_IMG_ID);
	}

	public static Bitmap getGrayBitmap(Resources res, int resId)
	{
		Bitmap src = BitmapFactory.decodeResource(res, resId);
		Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 drops all colour, while the ARGB_8888 copy keeps the source's alpha.
		cm.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(gray).drawBitmap(src, 0, 0, paint);
		return gray;
	}

	/** 时间戳（秒）显示为当天时刻，如 21:05:00 */
	public static String formatTime(long time)
	{
		// A fresh formatter is made on each call, since a SimpleDateFormat is not thread-safe to
		// share.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone(UnionSet.TIMEZONE));
		// Seconds become milliseconds, and the long multiply keeps large timestamps from
		// overflowing.
		return sdf.format(new Date(time*1000));
	}
}
