/*
 * Tests for the player info bar on the game stage. Each test pushes server lines or posts bus
 * messages, then reads the view's texts, visibilities, drawables and running animations back
 * through small helpers. Recorder is bound to the message bus to observe what the bar posts, and
 * each test that needs it binds a new one. Time-based expectations are built from the model's
 * current server time, so they hold whatever that time is.
 */
package com.pelmebex.sanguo.playerInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.common.PreferenceManager;
import com.pelmebex.sanguo.database.EmailDataBase;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.ModelDataRoot;
import com.pelmebex.sanguo.model.general.General;
import com.pelmebex.sanguo.model.playerInfo.PlayerInfoData;
import com.pelmebex.sanguo.model.world.KindomDefine;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.PageCard;
import com.pelmebex.sanguo.view.playerInfo.PlayerInfoView;
import com.pelmebex.sanguo.view.ranklist.Help;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

public class PlayerInfoTest extends GameTestBase
{
	/**
	 * Stores -1101 as the number itself and -61 as the message's obj, so a test can check both
	 * that a message came and what it carried.
	 */
	public static class Recorder implements IBindable
	{
		/**
		 * Filled in arrival order. offlineRewardClaim expects exactly one entry.
		 */
		final List<Object> seen = new ArrayList<Object>();

		@Override
		public boolean isBindValid()
		{
			return true;
		}

		@BindToMessage(-1101)
		public void mail(Message msg)
		{
			seen.add(-1101);
		}

		@BindToMessage(-61)
		public void offline(Message msg)
		{
			seen.add(msg.obj);
		}
	}

	private PlayerInfoView hud()
	{
		// Fetched on each call, so every helper reads the view the stage holds at that moment.
		return GameMain.getInstance().getGameStage().getPlayerInfoView();
	}

	private String text(int id)
	{
		return ((TextView) hud().findViewById(id)).getText().toString();
	}

	private int shown(int id)
	{
		return hud().findViewById(id).getVisibility();
	}

	private boolean flashing(int id)
	{
		// Counts as flashing only while the background is an AnimationDrawable that is running. A
		// static background or a stopped animation both give false.
		return hud().findViewById(id).getBackground() instanceof AnimationDrawable
				&& ((AnimationDrawable) hud().findViewById(id).getBackground()).isRunning();
	}

	private String dialogText()
	{
		return ((TextView) MsgDialog.getInstance().findViewById(R.id.msgDialog_message)).getText().toString();
	}

	private long now()
	{
		// Server time from the game info model. It is used to build activity windows and to
		// compute the expected calendar texts.
		return GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
	}

	private Message msg(int what, int arg1, int arg2)
	{
		// The mail count tests pass the two numbers they act on as arg1 and arg2.
		Message m = MessageFactory.creatMessage(what);
		m.arg1 = arg1;
		m.arg2 = arg2;
		return m;
	}

	@Test
	public void startShowsPlayerCalendarAndMailCount() throws Exception
	{
		PlayerInfoData pi = GameModel.getInstance().getModelDataRoot().getPlayerInfoData();
		assertEquals("曹孟德", text(R.id.player_name));
		assertEquals("32", text(R.id.player_tv_level));
		assertEquals("1200", text(R.id.playinfo_text_gold));
		assertEquals("56000", text(R.id.playinfo_text_silver));
		assertEquals("30000", text(R.id.playinfo_text_food));
		assertEquals("20", text(R.id.playinfo_text_junling));
		assertEquals("5000", text(R.id.playinfo_text_soldiernum));
		assertEquals("880", text(R.id.playinfo_text_weiwang));
		assertEquals("340", text(R.id.playinfo_text_jungong));
		assertEquals("魏国", text(R.id.player_kindomTV));
		assertEquals(Common.getGameYearName(now()), text(R.id.player_tv_year));
		int[] seasons = { R.drawable.player_season0, R.drawable.player_season1, R.drawable.player_season2, R.drawable.player_season3 };
		// The season index, 0 to 3, picks the drawable the season image must have been created
		// from.
		assertEquals(seasons[Common.getGameSeason(now())],
				shadowOf(((ImageView) hud().findViewById(R.id.player_iv_season)).getDrawable()).getCreatedFromResId());
		// With no mail rows yet, the count reads 0/0.
		assertEquals("0/0", text(R.id.player_tv_emailNum));
		tick(1);
		// The server hour text is checked only after one tick.
		assertEquals(Common.getGameHour(), text(R.id.player_serverHour));

		// 邮件库：未读数与 team 0/101 的总数
		EmailDataBase db = new EmailDataBase(activity, pi.getPlayerId() + "email.db", null, 1);
		SQLiteDatabase w = db.getWritableDatabase();
		// The rows are team 0 unread, team 101 unread, team 101 read, and team 7 unread. The
		// unread count of 3 spans all teams. The total of 3 counts only the team 0 and 101 rows
		// and skips team 7.
		int[][] rows = { { 0, 0 }, { 101, 0 }, { 101, 1 }, { 7, 0 } };
		for (int[] row : rows)
		{
			ContentValues v = new ContentValues();
			v.put("team", row[0]);
			v.put("is_readed", row[1]);
			w.insert("email", null, v);
		}
		w.close();
		assertEquals(3, hud().select_isReadNum());
		assertEquals(3, hud().select_eamilAllNum());
	}

	@Test
	public void calendarRules()
	{
		// A fixed time two days and seven hours after the game start pins the calendar functions
		// to known results, independent of the server clock.
		long t = Common.GAME_START_TIME + 2 * 24 * 3600 + 7 * 3600;
		assertEquals("公元186年", Common.getGameYearName(t));
		assertEquals(1, Common.getGameSeason(t));
		assertEquals("25%", Common.getPercent(0.25f));
		assertEquals("在野", KindomDefine.getName((byte) -1));
	}

	@Test
	public void modelUpdateChangesTexts() throws Exception
	{
		// One update carrying several pi fields must refresh each bound text.
		serverSends("{\"pi\":{\"gl\":777,\"lv\":40,\"nn\":\"孙仲谋\",\"ww\":9}}");
		assertEquals("777", text(R.id.playinfo_text_gold));
		assertEquals("40", text(R.id.player_tv_level));
		assertEquals("孙仲谋", text(R.id.player_name));
		assertEquals("9", text(R.id.playinfo_text_weiwang));
	}

	/** Runs in a locale with a decimal comma: the discounted price must still show. */
	@Test
	@Config(qualifiers = "de")
	public void buyJunlingDialogPriceDiscountAndRefusals() throws Exception
	{
		// 今日已买6个：价格取 prices[6/5] = 4
		serverSends("{\"pi\":{\"tbj\":6}}");
		assertEquals(View.VISIBLE, shown(R.id.playinfo_iv_junlinbuy));
		hud().findViewById(R.id.playinfo_iv_junlinbuy).performClick();
		assertTrue(MsgDialog.getInstance().isShowing());
		assertEquals("您是否花费4金币购买一个军令？", dialogText());

		// A vbjce of -0.25 cuts 25% off the price of 4, giving 3. The open dialog is rewritten in
		// place, and a toast reports the change.
		serverSends("[10206,{\"vbjce\":-0.25}]");
		assertEquals("活动参数已发生变化", latestToast());
		assertEquals("您是否花费3金币(活动已减25%)购买一个军令？", dialogText());
		MsgDialog.getInstance().findViewById(R.id.msgDialog_confirm).performClick();
		// Confirming sends request 403 and closes the dialog.
		awaitRequest(403);
		assertFalse(MsgDialog.getInstance().isShowing());
		// Resets the discount to 0, so the later quotes are undiscounted.
		serverSends("[10206,{\"vbjce\":0}]");

		// 超出价格表的购买次数报价为 0
		serverSends("{\"pi\":{\"tbj\":30}}");
		hud().buyJunling();
		assertEquals("您是否花费0金币购买一个军令？", dialogText());
		MsgDialog.getInstance().close();

		// At 50 junling the purchase is refused with a toast and no dialog opens.
		serverSends("{\"pi\":{\"jl\":50}}");
		hud().buyJunling();
		assertEquals("军令少于50个才可购买", latestToast());
		assertFalse(MsgDialog.getInstance().isShowing());

		serverSends("{\"pi\":{\"jl\":3}}");
		// With preference 401 off, buyJunling sends 403 at once without a dialog. That is the
		// second 403 of this test, after the one from the confirmed dialog.
		PreferenceManager.getInstance().edit().putBoolean("401", false).commit();
		hud().buyJunling();
		awaitRequests(403, 2);
		assertFalse(MsgDialog.getInstance().isShowing());
	}

	@Test
	public void activityIconsFollowTheirRowsAndFlashes() throws Exception
	{
		long t = now();
		// Each row of -208 is an activity id, a start, an end and extra fields. Row 8 both starts
		// and ends now. Row 9 opens a second later. Row 12 closed a second ago. Row 17 closes
		// three seconds from now.
		serverSends("[-208,[8," + t + "," + t + "],[9," + (t + 1) + "," + (t + 99) + "],[12," + (t - 99) + "," + (t - 1) + ",80]"
				+ ",[11," + (t - 9) + "," + (t + 99) + ",100,20],[13," + (t - 9) + "," + (t + 99) + ",\"新春_礼包\"]"
				+ ",[15," + (t - 9) + "," + (t + 99) + ",1,\"寻宝_活动\",80],[16," + (t - 9) + "," + (t + 99) + "]"
				+ ",[17," + (t - 9) + "," + (t + 3) + "],[18," + (t - 9) + "," + (t + 99) + "],[19," + (t - 9) + "," + (t + 99) + ",1]]");
		// 时间窗两端都算在内
		assertEquals(View.VISIBLE, shown(R.id.player_btn_rechargeActivity));
		assertEquals(View.GONE, shown(R.id.player_btn_comsumeActivity));
		assertEquals(View.GONE, shown(R.id.player_tour));
		assertEquals(View.VISIBLE, shown(R.id.player_rechargepresent_parent));
		// Row 11's extra fields 100 and 20 become the recharge and present texts.
		assertEquals("充100", text(R.id.playinfo_recharge));
		assertEquals("送20", text(R.id.playinfo_present));
		// The names in rows 13 and 15 are split at the underscore into two text parts.
		assertEquals("新春", text(R.id.player_userDefineNamePart1));
		assertEquals("礼包", text(R.id.player_userDefineNamePart2));
		assertEquals(View.VISIBLE, shown(R.id.player_treasureHuntLayout));
		assertEquals(View.VISIBLE, shown(R.id.player_treasureHuntPart_discount_icon));
		assertEquals("寻宝", text(R.id.player_treasureHuntNamePart1));
		assertEquals(View.VISIBLE, shown(R.id.playinfo_rechargeIntegral_layout));
		assertEquals(View.VISIBLE, shown(R.id.playerInfoView_battleNetTeamEncranceView));
		assertEquals("消费排行", text(R.id.playinfo_ranklist));
		assertEquals(t + 99, Help.time);
		assertEquals(View.VISIBLE, shown(R.id.daily_first_charge));

		// -209 with ids 8 and 9 starts the flash on 8 and shows 9, which was hidden.
		serverSends("[-209,8,9]");
		assertTrue(flashing(R.id.player_btn_rechargeActivity));
		assertEquals(View.VISIBLE, shown(R.id.player_btn_comsumeActivity));
		// -212 for id 8 replaces the animated background, -211 hides the icon, and -213 with 14
		// starts the flash on player_robbuy.
		post(MessageFactory.creatMessageInt(-212, 8));
		assertFalse(hud().findViewById(R.id.player_btn_rechargeActivity).getBackground() instanceof AnimationDrawable);
		post(MessageFactory.creatMessageInt(-211, 8));
		assertEquals(View.GONE, shown(R.id.player_btn_rechargeActivity));
		post(MessageFactory.creatMessageInt(-213, 14));
		assertTrue(flashing(R.id.player_robbuy));

		// 10306 for row 11 replaces the amounts with 300 and 60 and flashes that entry.
		serverSends("[10306,[11,0,0,300,60]]");
		assertEquals("充300", text(R.id.playinfo_recharge));
		assertEquals("送60", text(R.id.playinfo_present));
		assertTrue(flashing(R.id.player_rechargePresent));

		// Four ticks pass row 17's end at now plus 3, which hides daily_first_charge.
		tick(4);
		assertEquals(View.GONE, shown(R.id.daily_first_charge));
	}

	@Test
	public void mailCountModesAndMailIcon() throws Exception
	{
		// 11406 sets both mail numbers to 3 and starts the mail icon's animation.
		serverSends("[11406,3]");
		assertEquals("3/3", text(R.id.player_tv_emailNum));
		assertTrue(hud().findViewById(R.id.player_iv_email).getBackground() instanceof AnimationDrawable);
		// -203 sets the count to arg1/arg2 directly. The -204 steps below trace this sequence:
		// (1,0) turns 2/5 into 2/2, (5,9) changes nothing, (0,1) gives 2/10, and (3,7) gives 0/7.
		post(msg(-203, 2, 5));
		assertEquals("2/5", text(R.id.player_tv_emailNum));
		post(msg(-204, 1, 0));
		assertEquals("2/2", text(R.id.player_tv_emailNum));
		post(msg(-204, 5, 9));
		assertEquals("2/2", text(R.id.player_tv_emailNum));
		post(msg(-204, 0, 1));
		assertEquals("2/10", text(R.id.player_tv_emailNum));
		post(msg(-204, 3, 7));
		assertEquals("0/7", text(R.id.player_tv_emailNum));
		serverSends("[11406,120]");
		// A count of 120 is shown capped at 99/99.
		assertEquals("99/99", text(R.id.player_tv_emailNum));

		Recorder recorder = new Recorder();
		GameMain.getInstance().bindIBindableToMessage(recorder);
		// The click sends 1400 and posts -1101 to the Recorder. One tick later the icon is static,
		// and -214 restarts its animation.
		hud().findViewById(R.id.player_iv_email).performClick();
		awaitRequest(1400);
		assertTrue(recorder.seen.contains(-1101));
		tick(1);
		assertFalse(hud().findViewById(R.id.player_iv_email).getBackground() instanceof AnimationDrawable);
		post(MessageFactory.creatMessage(-214));
		assertTrue(hud().findViewById(R.id.player_iv_email).getBackground() instanceof AnimationDrawable);
	}

	@Test
	public void offlineRewardClaim() throws Exception
	{
		Recorder recorder = new Recorder();
		GameMain.getInstance().bindIBindableToMessage(recorder);
		// Two blocks, each with hours, silver and food. The dialog lists both, and the claim reply
		// shows their sums: silver 1000 + 200 = 1200, food 500 + 100 = 600.
		serverSends("[14200,0,0,{\"h\":5,\"sl\":1000,\"fd\":500},{\"h\":5,\"sl\":200,\"fd\":100}]");
		MsgDialog dialog = MsgDialog.getInstance();
		assertTrue(dialog.isShowing());
		assertTrue(dialogText().contains("银币1000，粮食500；(离线5小时)银币200，粮食100；兵力也会被慕名而来的义兵补满。"));
		// A full back key press must leave the dialog open, so only confirm leads on to request
		// 4201.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.msgDialog_confirm).performClick();
		awaitRequest(4201);

		// The success reply rewrites the dialog with the totals. It posts -61 exactly once, with a
		// text that the Recorder stores, and the mail icon starts animating.
		serverSends("[14201,0]");
		assertEquals("领取成功,获得银币1200，粮食600", dialogText());
		assertEquals(1, recorder.seen.size());
		assertTrue(((String) recorder.seen.get(0)).endsWith("且兵力已被慕名而来的义兵补满。"));
		assertTrue(hud().findViewById(R.id.player_iv_email).getBackground() instanceof AnimationDrawable);
	}

	@Test
	public void firstChargeLotteryAndVipIcons() throws Exception
	{
		serverSends("{\"pi\":{\"rg\":10}}");
		// In 13200 the last flag is whether the gold reward is claimed. False shows and flashes
		// the first charge icon, and true hides it.
		serverSends("[13200,0,\"[false]\",0,\"[false]\"]");
		assertEquals(View.VISIBLE, shown(R.id.player_firstCharge));
		assertTrue(flashing(R.id.player_firstCharge));
		serverSends("[13200,0,\"[false]\",0,\"[true]\"]");
		assertEquals(View.GONE, shown(R.id.player_firstCharge));
		Bundle data = new Bundle();
		data.putBoolean("shouldShow", true);
		// -2206 with shouldShow true brings the icon back, but without the flash.
		post(MessageFactory.creatMessage(-2206, data));
		assertEquals(View.VISIBLE, shown(R.id.player_firstCharge));
		assertFalse(flashing(R.id.player_firstCharge));

		// 13400 with ct 1 flashes the second page icon, and -1203 with false stops it.
		serverSends("[13400,0,{\"ct\":1}]");
		assertTrue(flashing(R.id.player_secondPageIcon));
		post(MessageFactory.creatMessage(-1203, false));
		assertFalse(flashing(R.id.player_secondPageIcon));

		post(MessageFactory.creatMessage(-2204, 2));
		// INVISIBLE, unlike GONE, keeps the vip name's space in the layout.
		assertEquals(View.INVISIBLE, shown(R.id.player_vipName));
	}

	@Test
	public void fightingNumberFromDefaultFormation() throws Exception
	{
		String empty = ",\"aa\":[0,0,0],\"ee\":[-1,-1,-1,-1,-1,-1,-1,-1,-1],\"ufi\":-1}";
		// Neither general has equipment (-1 slots) or training. The expected total adds both
		// generals, which only the second list [1,-1,2] covers, so dfi 1 must select that list,
		// and its -1 slot adds nothing.
		serverSends("{\"ge\":{\"agl\":{\"1\":{\"rid\":1,\"glv\":10" + empty + ",\"2\":{\"rid\":2,\"glv\":20" + empty + "}},"
				+ "\"fm\":{\"fl\":[[2],[1,-1,2]],\"dfi\":1},\"sg\":{\"sf\":[]}}");
		ModelDataRoot root = GameModel.getInstance().getModelDataRoot();
		int expected = 0;
		for (int id = 1; id <= 2; id++)
		{
			General general = root.getGeneralModelData().getActiveGeneral(id);
			// Attributes are recomputed first, so the expected total uses current values.
			general.calculateAttributes();
			expected += general.getFightingNum();
		}
		assertTrue(expected > 0);
		String[] lines = { "[10800]", "[10807]", "[10820]", "[10802]", "[10507]", "[14602]", "[14603]", "[15100]", "[14609,0,{\"str\":7}]" };
		for (String line : lines)
		{
			((TextView) hud().findViewById(R.id.player_tv_fightingnum)).setText("");
			serverSends(line);
			assertEquals(line, String.valueOf(expected), text(R.id.player_tv_fightingnum));
		}
		// The last line also sets the harem action points from str, and request 801 is expected
		// after these lines.
		assertEquals(7, Common.haremActionPoints);
		awaitRequest(801);
		((TextView) hud().findViewById(R.id.player_tv_fightingnum)).setText("");
		// -219 must rewrite the cleared fighting number as well.
		post(MessageFactory.creatMessage(-219));
		assertEquals(String.valueOf(expected), text(R.id.player_tv_fightingnum));
	}

	@Test
	public void infoBarFoldsAndOpens() throws Exception
	{
		View bar = hud().findViewById(R.id.player_layout_all);
		// -1401 folds the bar up with a negative top margin and hides the fighting number. -1400
		// with 2, followed by one tick, restores margin 0.
		post(MessageFactory.creatMessage(-1401));
		assertTrue(((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin < 0);
		assertEquals(View.INVISIBLE, shown(R.id.player_tv_fightingnum));
		post(MessageFactory.creatMessage(-1400, 2));
		tick(1);
		assertEquals(0, ((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin);
		assertEquals(View.VISIBLE, shown(R.id.player_tv_fightingnum));
	}

	@Test
	public void activeEntranceFlashesHidesAndOpensQuests() throws Exception
	{
		// The bar requests 2700 at start. For 12702, 1 shows the flash, 2 makes it INVISIBLE, and
		// 0 removes the entrance. A click on the entrance opens a PageCard.
		awaitRequest(2700);
		View flash = hud().findViewById(R.id.activeEntrance_ivFlash);
		serverSends("[12702,1]");
		assertEquals(View.VISIBLE, flash.getVisibility());
		serverSends("[12702,2]");
		assertEquals(View.INVISIBLE, flash.getVisibility());
		hud().findViewById(R.id.player_activeEntrance).performClick();
		assertTrue(find(PageCard.class) != null);
		serverSends("[12702,0]");
		assertEquals(View.GONE, shown(R.id.player_activeEntrance));
	}
}
