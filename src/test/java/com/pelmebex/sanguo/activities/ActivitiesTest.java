/*
 * Tests how the activity entrances behave in the running client, and the helpers behind their
 * texts. ActiveConstant.sendMsgByIndex is called for each index and judged by the messages Posted
 * records, by whether the material collection page was cleared, by the tab a page card selects,
 * and by the toast shown when a requirement is not met. Server data then lifts those requirements.
 * The other tests cover ActivityInfo's time and description texts, IntegralRewardType's reward
 * texts and colours, and models filled from short JSON keys.
 */
package com.pelmebex.sanguo.activities;

import static org.junit.Assert.*;

import android.os.Message;
import android.widget.Button;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.ModelDataRoot;
import com.pelmebex.sanguo.model.castle.Tent;
import com.pelmebex.sanguo.model.changeableGiftBag.TreasureModelData;
import com.pelmebex.sanguo.view.active.ActiveConstant;
import com.pelmebex.sanguo.view.mainTargetPanel.activityShow.ActivityInfo;
import com.pelmebex.sanguo.view.mainTargetPanel.activityShow.ActivityUtil;
import com.pelmebex.sanguo.view.passGateKillGeneral.PassGateKillGeneralView;
import com.pelmebex.sanguo.view.rechargeIntegral.IntegralRewardType;
import com.pelmebex.sanguo.view.sevenStarHuntingLife.SevenStarHuntingLifeView;

import org.junit.Test;

public class ActivitiesTest extends GameTestBase {

	/** Writes down each message ActiveConstant posts: what, =obj, #arg1. */
	public static class Posted implements IBindable {
		final StringBuilder got = new StringBuilder();

		@Override
		public boolean isBindValid() {
			return true;
		}

		/**
		 * For example, what -1000 with obj 2 gives " -1000=2", and arg1 11 adds "#11". A null obj
		 * or a zero arg1 adds nothing.
		 */
		void add(Message m) {
			got.append(' ').append(m.what).append(m.obj == null ? "" : "=" + m.obj).append(m.arg1 == 0 ? "" : "#" + m.arg1);
		}

		/**
		 * Only the ids bound below are recorded. A message with any other id is not, so an index
		 * that posts none of them yields an empty result, as index 31 does.
		 */
		@BindToMessage(-604) public void m604(Message m) { add(m); }
		@BindToMessage(-400) public void m400(Message m) { add(m); }
		@BindToMessage(-401) public void m401(Message m) { add(m); }
		@BindToMessage(-1000) public void m1000(Message m) { add(m); }
		@BindToMessage(-603) public void m603(Message m) { add(m); }
		@BindToMessage(-10053) public void m10053(Message m) { add(m); }
		@BindToMessage(-3700) public void m3700(Message m) { add(m); }
		@BindToMessage(-600) public void m600(Message m) { add(m); }
		@BindToMessage(-1900) public void m1900(Message m) { add(m); }
		@BindToMessage(-1200) public void m1200(Message m) { add(m); }
		@BindToMessage(-3800) public void m3800(Message m) { add(m); }
		@BindToMessage(-5100) public void m5100(Message m) { add(m); }
		@BindToMessage(-4100) public void m4100(Message m) { add(m); }
		@BindToMessage(-5700) public void m5700(Message m) { add(m); }
		@BindToMessage(-7000) public void m7000(Message m) { add(m); }
		@BindToMessage(-6900) public void m6900(Message m) { add(m); }
	}

	private final Posted posted = new Posted();

	/** Opens the activity; "!" when it emptied the main window, then the messages it posted. */
	private String open(int index) {
		// Index 27 is opened first, and whatever it posts is discarded by the reset, so every
		// index is tried from the same screen.
		ActiveConstant.sendMsgByIndex(27);
		posted.got.setLength(0);
		ActiveConstant.sendMsgByIndex(index);
		// Checked before idle(), so it sees the view tree right after the call. idle() then
		// delivers the posted messages before got is read.
		String cleared = activity.findViewById(R.id.material_collection_page) == null ? "!" : "";
		idle();
		return cleared + posted.got.toString().trim();
	}

	/**
	 * Returns the text of the first selected Button among the stage's visible views, or null when
	 * none is selected.
	 */
	private String selectedTab() {
		for (Button b : views(Button.class)) {
			if (b.isSelected()) return b.getText().toString();
		}
		return null;
	}

	@Test
	public void sendMsgByIndexPostsShowsOrRefuses() throws Exception {
		GameMain.getInstance().bindIBindableToMessage(posted);
		StringBuilder all = new StringBuilder();
		for (int i : new int[] { 0, 1, 2, 5, 6, 7, 9, 10, 11, 13, 14, 15, 16, 17, 20, 29, 30, 31 }) {
			all.append(i).append(':').append(open(i)).append(';');
		}
		// Each entry reads as the index, then "!" if the page was cleared, then the recorded
		// messages. For example, "2:!-400 -401=true" means index 2 cleared the page, then posted
		// -400 and -401 with obj true.
		assertEquals("0:-604;1:-604;2:!-400 -401=true;5:!-1000=2;6:-603;7:-10053#11;9:-3700;10:!-600;11:!-1000=3;"
				+ "13:!-600;14:-1900;15:-1900;16:-1200;17:-3800;20:-5100;29:-7000;30:-6900;31:;", all.toString());

		// pages[i] pairs with tabs[i]. These indices are judged by the tab they select, not by the
		// messages they post.
		int[] pages = { 3, 4, 8, 12, 21, 23 };
		String[] tabs = { "卧龙碑", "培养", "军团考核", "官职", "铜雀台", "化龙炼神" };
		for (int i = 0; i < pages.length; i++) {
			ActiveConstant.sendMsgByIndex(pages[i]);
			assertEquals(tabs[i], selectedTab());
		}

		// No legion, counting house under 61 (the last rid 15 decides), game step and level too low.
		serverSends("{\"pi\":{\"gs\":12999,\"lv\":50},\"mc\":{\"bl\":[{\"rid\":15,\"lv\":70},{\"rid\":3,\"lv\":90},{\"rid\":15,\"lv\":60}]}}");
		// An empty result means nothing was recorded and nothing was cleared; the toast tells
		// which requirement failed.
		assertEquals("", open(18));
		assertEquals("请先加入一个军团", latestToast());
		assertEquals("", open(19));
		assertEquals("", open(22));
		// The counting house reads as 60, from the last rid 15 entry, so the requirement of 61
		// fails even though an earlier entry has 70.
		assertEquals("需要账房等级达到61级", latestToast());
		assertEquals("", open(24));
		assertEquals("击败吕布开放战魂炼魂", latestToast());
		// Toasts are cleared here, so the null below proves that index 25 was refused without
		// showing any toast.
		org.robolectric.shadows.ShadowToast.reset();
		assertEquals("", open(25));
		assertNull(latestToast());
		// Game step 15999 is still one short; index 26 opens only after 16000 arrives below.
		serverSends("{\"pi\":{\"gs\":15999}}");
		assertEquals("", open(26));
		assertEquals("击败山越开放猎命", latestToast());
		assertNull(find(SevenStarHuntingLifeView.class));

		// One line lifts every requirement at once: game step 16000, level 51, legion id 7 and
		// counting house 61.
		serverSends("{\"pi\":{\"gs\":16000,\"lv\":51},\"lg\":{\"jli\":{\"lid\":7}},\"mc\":{\"bl\":[{\"rid\":15,\"lv\":61}]}}");
		assertEquals("-4100", open(22));
		assertEquals("-5700", open(25));
		ActiveConstant.sendMsgByIndex(18);
		assertEquals("军团捐献", selectedTab());
		ActiveConstant.sendMsgByIndex(19);
		assertEquals("阵法修炼", selectedTab());
		ActiveConstant.sendMsgByIndex(24);
		assertEquals("神器", selectedTab());
		ActiveConstant.sendMsgByIndex(26);
		assertNotNull(find(SevenStarHuntingLifeView.class));
		// Index 28 clears the page and shows the pass-gate view. Its close button clears the team
		// window, which removes the view.
		assertEquals("!", open(28));
		assertNotNull(find(PassGateKillGeneralView.class));
		activity.findViewById(R.id.passgate_close).performClick();
		assertNull(find(PassGateKillGeneralView.class));
	}

	@Test
	public void activityTimesAndDescriptions() throws Exception {
		// Day 6 is the last day of the new-server range, 0 to 6, noted in ActivityUtil.
		ActivityUtil.day = 6;
		String[] times = ActivityInfo.getActivityTimes();
		assertEquals(17, times.length);
		assertEquals("开放时间：12:30-14:00,20:00-23:00", times[2]);
		assertEquals("开放时间：8:00-24:00", times[7]);
		assertEquals("开放时间：8:00-20:50", times[8]);
		assertEquals("开放时间：186年春夏秋冬", times[13]);
		assertEquals("开放时间：187年春夏秋", times[14]);
		// Day 7 leaves that range, and season 2 (autumn) turns the seasonal entries 9 and 16 into
		// 秋季.
		ActivityUtil.day = 7;
		ActivityUtil.season = 2;
		times = ActivityInfo.getActivityTimes();
		assertEquals("开放时间：21:00-21:20", times[0]);
		assertEquals("开放时间：秋季", times[9]);
		assertEquals("开放时间：秋季", times[16]);

		// Parameters at 0 fall back to their defaults.
		serverSends("[10206,{\"tee\":0,\"ljst\":0,\"ce\":0,\"arp\":0,\"orp\":0,\"srp\":0,\"ppe\":0}]");
		String[] d = ActivityInfo.getActivityDescribes();
		assertEquals(16, d.length);
		assertEquals("参加攻打国家夙敌赢取银币和荣誉值", d[0]);
		assertEquals("精英时间内攻打兵团军功+40%", d[8]);
		assertEquals("征收所得到的银两将增加50%，强征也有同样有效", d[10]);
		assertEquals("武将突飞获得的经验值加成30%", d[11]);
		assertEquals("在线奖励获得的资源提升100%", d[12]);
		assertEquals("攻打敌对国玩家所获得的威望将增加30%", d[13]);
		assertEquals("军团征税获得银两提升50%", d[14]);
		assertEquals("活跃度奖励所得到的资源提升100%", d[15]);

		// Only three parameters are sent. Each is shown as a percentage: 0.25 gives 25% and 1.5
		// gives 150%.
		serverSends("[10206,{\"ljst\":0.25,\"ce\":0.12345,\"tee\":1.5}]");
		d = ActivityInfo.getActivityDescribes();
		assertEquals("精英时间内攻打兵团军功+25%", d[8]);
		// Six characters at most are read: 0.12345 shows as 12.34%.
		assertEquals("征收所得到的银两将增加12.34%，强征也有同样有效", d[10]);
		assertEquals("武将突飞获得的经验值加成150%", d[11]);
	}

	@Test
	public void rewardTextAndColour() {
		// counted[type - 3] is the text that follows the amount for types 3 to 21, so type 3 with
		// 7 gives "7银币". The empty entry falls on type 10, the show girl, which the loop skips.
		String[] counted = { "银币", "金币", "军功", "军令", "威望", "魂石", "级战魂", "", "个仕女图碎片", "荣誉值", "战绩值",
				"蓝命魂", "紫命魂", "兽羽", "珠贝", "森木", "美玉", "赤铜", "神武点" };
		for (int type = 3; type <= 21; type++) {
			if (type == IntegralRewardType.SHOWGIRL) continue;
			assertEquals(7 + counted[type - 3], IntegralRewardType.getRewardInfo(new int[] { type, 7 }));
			assertEquals(0xFFB400FF, IntegralRewardType.getRewardColor(new int[] { type, 7 }));
		}
		// Types 1 and 2 turn the second element into a named general or a piece of equipment, each
		// with its own colour.
		assertEquals("武将:诸葛亮", IntegralRewardType.getRewardInfo(new int[] { 1, 2 }));
		assertEquals(0xFFFF2020, IntegralRewardType.getRewardColor(new int[] { 1, 2 }));
		assertEquals("装备:战盔", IntegralRewardType.getRewardInfo(new int[] { 2, 3 }));
		assertEquals(0xFF3C8CFF, IntegralRewardType.getRewardColor(new int[] { 2, 3 }));
		// Show girl: quality, then the star from the third element.
		assertEquals("5星3级貂蝉", IntegralRewardType.getRewardInfo(new int[] { 10, 1, 3 }));
		assertEquals(0xFFFF8A0C, IntegralRewardType.getRewardColor(new int[] { 10, 1, 3 }));
		// Type 22 lies past the known types and yields an empty text and colour 0.
		assertEquals("", IntegralRewardType.getRewardInfo(new int[] { 22, 1 }));
		assertEquals(0, IntegralRewardType.getRewardColor(new int[] { 22, 1 }));
	}

	@Test
	public void modelsParseFromShortKeys() throws Exception {
		ModelDataRoot root = GameModel.getInstance().getModelDataRoot();
		assertEquals(0, root.getDailyWelfareModelData().getGotCycleRewardList().length);
		// A single server object fills several models at once, each under its own short key, such
		// as cb or th.
		serverSends("{\"gi\":{\"st\":100000},\"cb\":{\"bw\":[1,0],\"bs\":[100],\"be\":[5],\"kk\":2,\"kn\":\"曹操\",\"kt\":9},"
				+ "\"cc\":{\"ac\":3,\"bl\":2,\"or\":[0,0,0,0,0,6],\"ci\":101,\"pa\":1,\"bw\":4,\"mcd\":8,\"al\":true},"
				+ "\"cp\":{\"pa\":2,\"mp\":4,\"ci\":101,\"cl\":[{\"nn\":\"张飞\",\"ki\":3,\"gr\":111,\"pc\":5,\"bl\":230,\"lv\":9,\"bf\":2}]},"
				+ "\"ckb\":{\"cb\":[1],\"bb\":[0,2]},\"cw\":{\"cl\":[{\"ss\":2,\"cid\":11,\"at\":4,\"pa\":5,\"bf\":1}]},"
				+ "\"dw\":{\"player_id\":9,\"plrn\":3,\"llrtut\":1234,\"io7dligag\":true,\"crgil\":[[[2,1,0]]],\"nprgil\":[[[1,0,0]]]},"
				+ "\"th\":{\"an\":\"寻宝\",\"aet\":1342333231121,\"all\":30,\"api\":1,\"mnnl\":[\"巴拉\"],\"thrl\":[[[0,1,0]]]}}");
		assertEquals("[1, 0] 100 5 2 曹操 9", java.util.Arrays.toString(root.getCastleBoxesModelData().getBoxesDef()) + " "
				+ root.getCastleBoxesModelData().getBoxesAtk()[0] + " " + root.getCastleBoxesModelData().getBoxesWin()[0] + " "
				+ root.getCastleBoxesModelData().getKindomId() + " " + root.getCastleBoxesModelData().getKingName() + " "
				+ root.getCastleBoxesModelData().getKingTime());
		assertEquals(3, root.getCastleCampModelData().getAtkCount());
		assertEquals(2, root.getCastleCampModelData().getDefCount());
		assertEquals(6, root.getCastleCampModelData().getTokens()[5]);
		assertEquals(4, root.getCastleCampModelData().getBoxDefNum());
		assertTrue(root.getCastleCampModelData().isAtkLock());
		Tent tent = root.getCastlePageModelData().getTents()[0];
		assertEquals("2 4 101 张飞 3 111 230 9 2", root.getCastlePageModelData().getCurrentPageId() + " "
				+ root.getCastlePageModelData().getMaxPage() + " " + root.getCastlePageModelData().getCastleId() + " "
				+ tent.getName() + " " + tent.getKindomId() + " " + tent.getGridId() + " " + tent.getDefValue() + " "
				+ tent.getLevel() + " " + tent.getInspireBuff());
		assertEquals(2, root.getCastleKindomBuffModelData().getWeakKindoms()[1]);
		assertEquals(4, root.getCastleCastleWorldModelData().getCastleList()[0].getCastleType());
		assertEquals(3, root.getDailyWelfareModelData().getLoginRecordNum());
		assertTrue(root.getDailyWelfareModelData().getIsIfOldGiftGot());
		assertEquals(2, root.getDailyWelfareModelData().getGotCycleRewardList()[0][0][0]);
		TreasureModelData th = root.getTreasureModelData();
		// The last value is not in the JSON, so it comes from the model's default.
		assertEquals("寻宝 1342333231121 30 巴拉 http://www.baidu.com", th.getActivityName() + " " + th.getActivityEditTime() + " "
				+ th.getLimiteLevel() + " " + th.getMeetNpcNameList()[0] + " " + th.getDeclaretionUrl());

		long now = root.getGameInfoModelData().getCurrentServerTime();
		// No window has been sent yet, so the activity counts as closed.
		assertTrue(th.ifActivityIsClose());
		// A window from aot to act that contains now, here with both ends equal to now, counts as
		// open. A window that starts after now, or ends before it, counts as closed.
		serverSends("{\"th\":{\"aot\":" + now + ",\"act\":" + now + "}}");
		assertFalse(th.ifActivityIsClose());
		serverSends("{\"th\":{\"aot\":" + (now + 1) + ",\"act\":" + (now + 9) + "}}");
		assertTrue(th.ifActivityIsClose());
		serverSends("{\"th\":{\"aot\":" + (now - 9) + ",\"act\":" + (now - 1) + "}}");
		assertTrue(th.ifActivityIsClose());
	}
}
