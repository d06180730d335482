/*
 * Tests for the timed shop screen opened from the info bar's player_robbuy icon. open builds the
 * hs activity model from goods rows: a ten-day window that opens daily from dayOpen to dayClose,
 * with times counted from a fixed local midnight. It then sets the clock, opens the screen and
 * keeps its goods list. Later 15401 and 15403 replies set per-row counters and buy times. The
 * tests read these back as row texts, button drawables and toasts.
 */
package com.pelmebex.sanguo.robbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.TimeTickTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MesteriousBussinessmanTest extends GameTestBase
{
	private static final int DAY = 24 * 3600;

	/** 2025-05-10 0:00, local time as the view counts it. */
	private final long midnight = midnight();
	/**
	 * Seconds after midnight. open copies these into adot and adct, so a test must change them
	 * before calling open.
	 */
	private int dayOpen = 10 * 3600;
	private int dayClose = 12 * 3600;
	/**
	 * Set by open. item, buy and buttonBackground index its children, so they need open first.
	 */
	private LinearLayout list;

	private static long midnight()
	{
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time fields, so the result is exactly 0:00 in the default time
		// zone, then converted to seconds.
		cal.clear();
		cal.set(2025, Calendar.MAY, 10);
		return cal.getTimeInMillis() / 1000;
	}

	/**
	 * Sets the clock to that second of the day and the activity to these goods ({type, value,
	 * stock, personal limit, price, price type}), then opens the screen from the HUD icon.
	 */
	private void open(int second, int[]... goods) throws Exception
	{
		JSONArray arl = new JSONArray(), gnl = new JSONArray(), anl = new JSONArray(), pabnl = new JSONArray(),
				apl = new JSONArray(), aptl = new JSONArray();
		for (int[] g : goods)
		{
			// Each good's reward list holds one [type, value, 1] entry. Names are numbered by
			// position: 商品0, 商品1 and so on.
			arl.put(new JSONArray().put(new JSONArray().put(g[0]).put(g[1]).put(1)));
			gnl.put("商品" + gnl.length());
			anl.put(g[2]);
			pabnl.put(g[3]);
			apl.put(g[4]);
			aptl.put(g[5]);
		}
		// aet 7 is echoed in the buy request [5403,7,0], and sending a different aet later makes
		// buy refuse.
		JSONObject hs = new JSONObject().put("aet", 7).put("aot", midnight).put("act", midnight + 10 * DAY)
				.put("adot", dayOpen).put("adct", dayClose).put("arl", arl).put("gnl", gnl).put("anl", anl)
				.put("pabnl", pabnl).put("apl", apl).put("aptl", aptl);
		setTime(second);
		serverSends(new JSONObject().put("hs", hs).toString());
		GameMain.getInstance().getGameStage().getPlayerInfoView().findViewById(R.id.player_robbuy).performClick();
		idle();
		assertEquals("[5401]", awaitRequest(5401).toString());
		list = (LinearLayout) activity.findViewById(R.id.robbuy_activity_reward);
	}

	/**
	 * Sets the server time just as the game ticks, so that tick(n) then lands n seconds on.
	 */
	private void setTime(int second) throws Exception
	{
		final boolean[] ticked = { false };
		// The one-element array lets the anonymous listener set a flag that the loop below can
		// read.
		TimeTickTask.TimeTickListener listener = new TimeTickTask.TimeTickListener()
		{
			@Override
			public void onTimeTick(long currentServerTime)
			{
				ticked[0] = true;
			}
		};
		GameMain.getInstance().addTimeTickListener(listener);
		while (!ticked[0])
		{
			ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		}
		GameMain.getInstance().removeTimeTickListener(listener);
		serverSends("{\"gi\":{\"st\":" + (midnight + second) + "}}");
	}

	private String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String item(int index)
	{
		// Joins the six texts of a row with spaces: name, amount, price, remaining stock, total
		// stock, and a last field for the cooldown or limit. An empty last field leaves a trailing
		// space that trim removes.
		String s = "";
		for (int id : new int[] { R.id.goods_name, R.id.goods_number, R.id.goods_price, R.id.goods_quantity,
				R.id.goods_total_quantity, R.id.goods_cd })
		{
			s += ((TextView) list.getChildAt(index).findViewById(id)).getText() + " ";
		}
		return s.trim();
	}

	private void buy(int index)
	{
		list.getChildAt(index).findViewById(R.id.goods_buy).performClick();
	}

	private int buttonBackground(int index)
	{
		return shadowOf(list.getChildAt(index).findViewById(R.id.goods_buy).getBackground()).getCreatedFromResId();
	}

	private String dialogMessage()
	{
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgDialog_message)).getText().toString();
	}

	@Test
	public void opensFromHudIconWithGoodsAndPages() throws Exception
	{
		open(11 * 3600, new int[] { 3, 20000, 100, -1, 50, 1 }, new int[] { 4, 100, 10, 2, 2000, 2 },
				new int[] { 5, 15000, 10, -1, 30, 3 }, new int[] { 7, 9999, 10, -1, 5, 4 },
				new int[] { 8, 3, 10, -1, 1, 6 });
		// The first array counts sales, so row 0 shows 98 of 100. The third counts personal buys,
		// so row 1, with a limit of 2, shows 1 left. The middle array holds each row's last buy
		// time.
		serverSends("[15401,0,[2,0,0,0,0],[0,0,0,0,0],[0,1,0,0,0]]");

		// These texts come from aot, act, adot and adct.
		assertEquals("活动时间：5月10日-5月20日 每天10:00-12:00", text(R.id.robBuy_activity_time));
		assertEquals("活动期间每天10:00-12:00开放一轮抢购", text(R.id.robBuy_dayTime));
		assertEquals(5, list.getChildCount());
		// Amounts of 10000 or more are shown in 万: 20000 as x2万 and 15000 as x1.5万, while 9999
		// stays as it is. The price unit follows price types 1, 2, 3, 4 and 6.
		assertEquals("商品0 x2万 50金 98 /100", item(0));
		assertEquals("商品1 x100 2000银 10 /10 个人限购1次", item(1));
		assertEquals("商品2 x1.5万 30军功 10 /10", item(2));
		assertEquals("商品3 x9999 5威望 10 /10", item(3));
		assertEquals("商品4 x3 1魂石 10 /10", item(4));
		assertEquals(R.drawable.giftbag_silver,
				shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.goods_image)).getDrawable()).getCreatedFromResId());

		// five goods make two pages
		View pre = activity.findViewById(R.id.robBuy_preBtn), next = activity.findViewById(R.id.robBuy_nextBtn);
		assertEquals(View.INVISIBLE, pre.getVisibility());
		next.performClick();
		assertEquals(View.VISIBLE, pre.getVisibility());
		assertEquals(View.INVISIBLE, next.getVisibility());
		pre.performClick();
		assertEquals(View.INVISIBLE, pre.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void eightGoodsMakeExactlyTwoPages() throws Exception
	{
		int[] silver = { 3, 1, 1, -1, 1, 1 };
		// With five goods needing two pages and eight needing exactly two, the page size is four.
		open(11 * 3600, silver, silver, silver, silver, silver, silver, silver, silver);
		activity.findViewById(R.id.robBuy_nextBtn).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.robBuy_nextBtn).getVisibility());
	}

	@Test
	public void buyRefusesByGoodsTypeOrSendsAndShowsTheReply() throws Exception
	{
		// Level 30, kid -1, general 1 already owned and an equipment store at capacity set up one
		// refusal for each goods type below.
		serverSends("{\"pi\":{\"lv\":30,\"gs\":3999,\"kid\":-1},\"ge\":{\"crl\":[1]},\"eq\":{\"sen\":50,\"sc\":50,\"des\":3}}");
		open(11 * 3600, new int[] { 3, 20000, 1, -1, 50, 1 }, new int[] { 2, 1, 5, -1, 100, 1 },
				new int[] { 8, 1, 5, -1, 1, 1 }, new int[] { 9, 1, 5, -1, 1, 1 }, new int[] { 11, 1, 5, -1, 1, 1 },
				new int[] { 12, 1, 5, -1, 1, 1 }, new int[] { 14, 1, 5, -1, 1, 1 }, new int[] { 1, 1, 5, -1, 1, 1 });
		// Rows 2 to 7 (types 8, 9, 11, 12, 14 and 1) must each be refused with its own toast, in
		// the order of refusals, and open no dialog.
		serverSends("[15401,0,[0,0,0,0,0,0,0,0],[0,0,0,0,0,0,0,0],[0,0,0,0,0,0,0,0]]");
		String[] refusals = { "击败华佗之后才可购买魂石", "击败华佗之后才可购买战魂", "等级不足31级，无法购买仕女图碎片",
				"主城30级以后并加入国家才可购买荣誉值", "需通过山越势力才能兑换或购买命魂", "您已拥有该武将，无法再次购买" };
		for (int i = 0; i < refusals.length; i++)
		{
			buy(i + 2);
			assertEquals(refusals[i], latestToast());
		}

		buy(0);
		assertEquals("主公，您确定花费50金购买商品0吗？", dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.msgDialog_confirm).performClick();
		assertEquals("[5403,7,0]", awaitRequest(5403).toString());
		// The reply marks row 0's single item as sold, so its button turns to the disabled
		// drawable.
		serverSends("[15403,0,[1,0,0,0,0,0,0,0],[0,0,0,0,0,0,0,0],[1,0,0,0,0,0,0,0],0]");
		assertEquals("购买成功，获得了银币X20000", latestToast());
		assertEquals(R.drawable.btn_3_disable, buttonBackground(0));
		// Status 4 shows the resource toast instead of a success.
		serverSends("[15403,4]");
		assertEquals("资源不足，无法购买", latestToast());

		// equipment bought into a full store goes to the temporary store
		buy(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.msgDialog_confirm).performClick();
		// The last field, 1 here and 0 in the first reply, turns the success toast into the
		// full-store dialog.
		serverSends("[15403,0,[1,1,0,0,0,0,0,0],[0,0,0,0,0,0,0,0],[1,1,0,0,0,0,0,0],1]");
		assertEquals("购买成功，您获得了青龙刀，但仓库已满，商品已存入临时仓库，请及时去仓库领取", dialogMessage());
	}

	@Test
	public void buyChecksComeInOrder() throws Exception
	{
		serverSends("{\"pi\":{\"lv\":30}}");
		open(11 * 3600, new int[] { 10, 1, 5, -1, 100, 1 }, new int[] { 13, 50, 1, 1, 10, 1 });
		// Row 1 has a stock of 1 and a limit of 1. When it is sold out, the stock check refuses
		// first. When only the personal count is used, the limit check refuses. When both are
		// cleared, the level check for type 13 refuses.
		serverSends("[15401,0,[0,1],[0,0],[0,1]]");
		buy(1);
		assertEquals("当前商品已抢购完，不能再购买", latestToast());
		serverSends("[15401,0,[0,0],[0,0],[0,1]]");
		buy(1);
		assertEquals("该商品每人限购1次，您已没有购买次数了", latestToast());
		serverSends("[15401,0,[0,0],[0,0],[0,0]]");
		buy(1);
		assertEquals("主城81级才可购买战绩值", latestToast());
		buy(0);
		assertEquals("等级不足31级，无法购买秀女", latestToast());

		// Eighty maids fill the harem, and level 81 passes both level checks, so the next refusal
		// is the full-harem dialog.
		StringBuilder girls = new StringBuilder();
		for (int i = 0; i < 80; i++)
		{
			girls.append(i == 0 ? "" : ",").append("{\"id\":").append(1001 + i).append("}");
		}
		serverSends("{\"pi\":{\"lv\":81},\"sg\":{\"sgl\":[" + girls + "]}}");
		buy(0);
		assertEquals("后宫秀女已满，请收编后重试", dialogMessage());
		ShadowDialog.getLatestDialog().dismiss();

		// a buy 10 seconds ago: the cooldown refuses
		serverSends("[15401,0,[0,0],[0," + (midnight + 11 * 3600 - 10) + "],[0,0]]");
		tick(1);
		buy(1);
		assertEquals("购买时间冷却中，请稍后再试", latestToast());

		serverSends("{\"hs\":{\"aet\":8}}");
		buy(1);
		assertEquals("活动信息已发生改变,请更新后再试", latestToast());
	}

	@Test
	public void eachTickShowsTheStateAndTheCooldown() throws Exception
	{
		// At 9:00 the round has not opened, so one tick later 59:59 remain until 10:00.
		open(9 * 3600, new int[] { 3, 1, 5, -1, 1, 1 });
		serverSends("[15401,0,[0],[0],[0]]");
		tick(1);
		assertEquals("抢购未开始", text(R.id.robBuy_tips));
		assertEquals("离下轮抢购开始：00:59:59", text(R.id.robBuy_startLeftTime));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.robBuy_parent).getVisibility());

		setTime(11 * 3600);
		// A last buy time equal to now starts the cooldown. After one tick it shows 00:29 and the
		// button is disabled, and 29 more ticks restore btn_3.
		serverSends("[15401,0,[0],[" + (midnight + 11 * 3600) + "],[0]]");
		tick(1);
		assertEquals("离本轮抢购结束：", text(R.id.robBuy_tips));
		assertEquals("00:59:59", text(R.id.robBuy_activity_left_time));
		assertEquals(View.GONE, activity.findViewById(R.id.robBuy_parent).getVisibility());
		assertEquals("00:29", item(0).substring(item(0).lastIndexOf(' ') + 1));
		assertEquals(R.drawable.btn_3_disable, buttonBackground(0));
		tick(29);
		assertEquals("商品0 x1 1金 5 /5", item(0));
		assertEquals(R.drawable.btn_3, buttonBackground(0));
		// a clock that jumps past the cooldown's end restores the button as well
		serverSends("[15401,0,[0],[" + (midnight + 11 * 3600 + 30) + "],[0]]");
		tick(1);
		assertEquals(R.drawable.btn_3_disable, buttonBackground(0));
		setTime(11 * 3600 + 90);
		tick(1);
		assertEquals("商品0 x1 1金 5 /5", item(0));
		assertEquals(R.drawable.btn_3, buttonBackground(0));

		// At 13:00 the round is over, and the countdown runs to 10:00 the next day: 21 hours minus
		// the one tick.
		setTime(13 * 3600);
		tick(1);
		assertEquals("抢购已结束", text(R.id.robBuy_tips));
		assertEquals("离下轮抢购开始：20:59:59", text(R.id.robBuy_startLeftTime));
	}

	@Test
	public void timesAreFormattedAsClockTexts() throws Exception
	{
		// 37800 and 45000 are 10:30 and 12:30. The clock starts 3726 seconds before close, so
		// after one tick 3725 seconds, 01:02:05, remain.
		dayOpen = 37800;
		dayClose = 45000;
		open(45000 - 3726, new int[] { 3, 1, 5, -1, 1, 1 });
		assertEquals("活动期间每天10:30-12:30开放一轮抢购", text(R.id.robBuy_dayTime));
		tick(1);
		assertEquals("01:02:05", text(R.id.robBuy_activity_left_time));
	}
}
