/*
 * Drives the castle screens through server messages and clicks, then checks the text, visibility
 * and requests they produce. Each test feeds model JSON through serverSends, inflates a layout as
 * the main window with show, and reads views back by id. The box tests cover counts, the
 * unified-king banner, cooldown timers and claiming chests. The tent-panel tests cover the enemy
 * card, storming, mail and the order in which attack refusals are checked. The fixed server time T
 * anchors every countdown, so timer texts can be predicted exactly.
 */
package com.pelmebex.sanguo.castle;

import static org.junit.Assert.*;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.castle.Tent;
import com.pelmebex.sanguo.model.world.KindomDefine;
import com.pelmebex.sanguo.view.castle.CastleConstant;
import com.pelmebex.sanguo.view.castle.box.BoxView;
import com.pelmebex.sanguo.view.castle.checkpoint.PanelView;
import com.pelmebex.sanguo.view.common.FunctionPanel;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.PageCard;

import org.junit.Test;

public class CastleTest extends GameTestBase
{
	/** 2020-05-01 20:00:00 GMT+8 */
	static final long T = 1588334400L;
	static final String VERSE = "沙场风云起，英雄怒战骑。平了三国事，再卧美人膝。";

	private View show(int layout)
	{
		// Inflated with no parent; setMainWindow attaches it, and idle lets queued layout and
		// model updates run before any view is read.
		View v = activity.getLayoutInflater().inflate(layout, null);
		GameMain.getInstance().getGameStage().setMainWindow(v, true);
		idle();
		return v;
	}

	private String text(int id)
	{
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	private int visibility(int id)
	{
		return activity.findViewById(id).getVisibility();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
		// Click handlers may post work, so idle runs it before the caller asserts on toasts,
		// dialogs or requests.
		idle();
	}

	private BoxView showBoxes(String camp) throws Exception
	{
		// The camp fragment is spliced into cc, so each test sets only the box fields it cares
		// about. In both tests the current and yesterday occupied and unoccupied counts add up to
		// 19.
		serverSends("{\"pi\":{\"kid\":1},\"gi\":{\"st\":"+T+"},\"cb\":{\"bw\":[5,3,0],\"bs\":[2,4,0],\"be\":[0,1,0],\"kk\":1,\"kn\":\"刘备\",\"kt\":"+T+"},"
				+"\"cw\":{\"cl\":[{\"ss\":1},{\"ss\":1},{\"ss\":1},{\"ss\":1},{\"ss\":2},{\"ss\":1}]},\"cc\":{"+camp+"}}");
		return (BoxView)show(R.layout.castle_box);
	}

	@Test
	public void boxCounts() throws Exception
	{
		showBoxes("\"bw\":5,\"bs\":4,\"be\":3");
		assertEquals("x-2", text(R.id.castleBox_tvDefBoxNum));
		assertEquals("x0", text(R.id.castleBox_tvAtkBoxNum));
		assertEquals("x0", text(R.id.castleBox_tvWinBoxNum));
		assertEquals("当前占领关卡：2", text(R.id.castleBox_tvCurrentOccupyNum));
		assertEquals("当前未占领关卡：17", text(R.id.castleBox_tvCurrentUnoccupyNum));
		assertEquals("昨天占领关卡：3", text(R.id.castleBox_tvLastOccupyNum));
		assertEquals("昨天未占领关卡：16", text(R.id.castleBox_tvLastUnoccupyNum));

		// Clearing kn and then answering request 5802 with [15802,0] shows that the unified-king
		// block is swapped for its blank placeholder once no king name is known.
		serverSends("{\"cb\":{\"kn\":\"\"}}");
		serverSends("[15802,0]");
		assertEquals(View.GONE, visibility(R.id.castleBox_layWin));
		assertEquals(View.VISIBLE, visibility(R.id.castleBox_tvWinBlank));
	}

	@Test
	public void boxScreen() throws Exception
	{
		// bt is T+65, so after one tick the loot-box cooldown reads 00:01:0x. bk true together
		// with kn and kt fills the king banner. The attack button is greyed and the defend button
		// is not.
		showBoxes("\"bw\":1,\"bs\":4,\"be\":0,\"bk\":true,\"bt\":"+(T+65));
		assertEquals("x2", text(R.id.castleBox_tvDefBoxNum));
		assertEquals("统一皇帝：刘备", text(R.id.castleBox_tvKingName));
		assertEquals("统一时间："+Common.getGameYear(T)+"年", text(R.id.castleBox_tvKingTime));
		assertEquals("统一国家："+KindomDefine.getName((byte)1), text(R.id.castleBox_tvKindomName));
		assertEquals(View.VISIBLE, visibility(R.id.castleBox_layWin));
		int grey = activity.getResources().getColor(R.drawable.color_over);
		assertEquals(grey, ((TextView)activity.findViewById(R.id.castleBox_btnAtkBox)).getCurrentTextColor());
		assertNotEquals(grey, ((TextView)activity.findViewById(R.id.castleBox_btnDefBox)).getCurrentTextColor());

		tick(1);
		assertTrue(text(R.id.castleBox_tvNextTime), text(R.id.castleBox_tvNextTime).matches("离下次奖励结算：02:(30:00|29:5\\d)"));
		assertTrue(text(R.id.castleBox_tvAtkBoxTime), text(R.id.castleBox_tvAtkBoxTime).matches("离下次领取：00:01:0\\d"));
		// Tapping the timer icon during cooldown only explains the wait in a dialog and sends
		// nothing. The dialog is closed so later clicks reach the screen.
		click(R.id.castleBox_ivAtkBoxTime);
		assertTrue(((TextView)MsgDialog.getInstance().findViewById(R.id.msgDialog_message)).getText().toString().contains("冷却"));
		MsgDialog.getInstance().close();

		((CheckBox)activity.findViewById(R.id.castleBox_ckDef)).setChecked(true);
		// With the defend box checked, the claim request carries 1 as its first argument.
		click(R.id.castleBox_btnDefBox);
		assertEquals("[5806,1,0]", awaitRequest(5806).toString());
		click(R.id.castleBox_btnAtkBox);
		assertEquals("没有可领取的掠夺宝箱", latestToast());
		serverSends("[15806,0]");
		assertEquals("领取成功", latestToast());

		// Moving bt ten seconds into the past ends the cooldown, and the next tick must send
		// request 5802 by itself.
		serverSends("{\"cc\":{\"bt\":"+(T-10)+"}}");
		tick(1);
		awaitRequest(5802);
	}

	private PanelView showPanel(String tent, String camp) throws Exception
	{
		// The player is in kingdom 1 and the target tent is in kingdom 2. The only nonzero ckb
		// values, 10 and 5, come back as the +10% kingdom inspire and +5% weak-kingdom lines. The
		// tent fragment is merged into the single cl entry, so callers can set protection or
		// change kingdom and name.
		serverSends("{\"pi\":{\"kid\":1,\"vl\":8},\"gi\":{\"st\":"+T+"},\"cc\":{\"ac\":5,\"bl\":3,\"fc\":7,"+camp+"},"
				+"\"ckb\":{\"cb\":[0,0,10],\"bb\":[0,0,5]},\"fm\":{\"fl\":[[-1,-1],[-1,12]],\"dfi\":1},"
				+"\"cp\":{\"pa\":2,\"ci\":101,\"cl\":[{\"nn\":\"曹操\",\"ki\":2,\"ac\":3,\"dc\":1,\"sc\":350,\"gr\":7,\"lw\":\"\",\"lv\":30,\"bf\":2,"+tent+"}]}}");
		PanelView panel = (PanelView)show(R.layout.castle_panel);
		// The panel does not load itself from the model; setData must be given the tent, and tests
		// call it again after changing the model.
		panel.setData(tent());
		return panel;
	}

	private Tent tent()
	{
		// Always the first tent, which is the only one that showPanel sends.
		return GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[0];
	}

	@Test
	public void tentPanel() throws Exception
	{
		// pc is T+600, so the tent is protected for ten minutes. After one tick the protection
		// label shows that moment as the clock time 20:10:00, and only storming is offered.
		PanelView panel = showPanel("\"pc\":"+(T+600), "\"al\":false");
		assertEquals("曹操", text(R.id.castlePanel_tvName));
		assertEquals("30级", text(R.id.castlePanel_tvLevel));
		assertEquals("(2级鼓舞 攻击+2%)", text(R.id.castlePanel_tvInspire));
		assertEquals("今日出击：3", text(R.id.castlePanel_tvKillNum));
		assertEquals("评价：勇士", text(R.id.castlePanel_tvRank));
		assertEquals(VERSE, text(R.id.castlePanel_tvMessage));
		assertEquals("国家鼓舞:攻击+10%", text(R.id.castlePanel_tvInspireKindom));
		assertEquals("弱国加成:攻击+5%", text(R.id.castlePanel_tvWeakKindom));
		assertEquals("60金", text(R.id.castlePanel_tvStormGold));
		assertEquals(View.VISIBLE, visibility(R.id.castlePanel_ivStrom));
		assertEquals(View.GONE, visibility(R.id.castlePanel_ivMail));

		tick(1);
		assertEquals("保护时间：20:10:00", text(R.id.castlePanel_tvProtectedTime));
		// The replacement entry carries no pc, so the storm icon is gone after the next tick. The
		// level label changes only once the [15828,0] reply arrives.
		serverSends("{\"cp\":{\"cl\":[{\"nn\":\"曹操\",\"ki\":2,\"gr\":7,\"lw\":\"\",\"lv\":31}]}}");
		tick(1);
		assertEquals(View.GONE, visibility(R.id.castlePanel_ivStrom));
		serverSends("[15828,0]");
		assertEquals("31级", text(R.id.castlePanel_tvLevel));

		click(R.id.castlePanel_ivStrom);
		MsgDialog dialog = MsgDialog.getInstance();
		assertEquals("强攻需要花费60金币，是否使用?", ((TextView)dialog.findViewById(R.id.msgDialog_message)).getText().toString());
		// Ticking the dialog's checkbox before confirming adds a trailing true to request 5804.
		// The target name is stored in CastleConstant and the panel closes.
		dialog.setIsSelected(true);
		dialog.findViewById(R.id.msgDialog_confirm).performClick();
		assertEquals("[5804,101,2,7,true]", awaitRequest(5804).toString());
		assertEquals("曹操", CastleConstant.targetPlayerName);
		assertNull(find(PanelView.class));

		// A tent in the player's own kingdom hides the attack icon and offers mail instead.
		panel = showPanel("\"ki\":1,\"nn\":\"刘备\"", "\"al\":false");
		assertEquals(View.GONE, visibility(R.id.castlePanel_ivAtk));
		assertEquals(View.VISIBLE, visibility(R.id.castlePanel_ivMail));
		final Message[] mail = new Message[1];
		// Catches the -1101 message that the mail icon posts so its bundle can be checked. It is
		// unbound right after the click so it cannot outlive this test.
		IBindable binder = new IBindable()
		{
			public boolean isBindValid() { return true; }
			@BindToMessage(-1101)
			public void mail(Message msg) { mail[0] = msg; }
		};
		GameMain.getInstance().bindIBindableToMessage(binder);
		click(R.id.castlePanel_ivMail);
		GameMain.getInstance().unbindIBindableToMessage(binder);
		assertEquals("刘备", mail[0].getData().getString("name"));
		click(R.id.castlePanel_ivMsg);
		assertNotNull(find(FunctionPanel.class));
		click(R.id.castlePanel_ivFormation);
		assertNotNull(find(PageCard.class));
	}

	@Test
	public void attackChecksInOrder() throws Exception
	{
		PanelView panel = showPanel("\"pc\":"+(T+600), "\"bl\":0,\"ac\":0,\"al\":true");
		// Each refusal is paired with the fix that clears it. Only the first failing check is
		// reported, so a toast that matches at every step proves the checks run in this order:
		// defense, attack tokens, cooldown lock, protection, formation.
		String[] refusals = {"您当前城防值为0，不可攻击", "攻击令不足", "攻击冷却中，请稍后再试", "不可攻打处于保护状态下的玩家", "您的阵上没有武将，请先去布阵"};
		String[] fixes = {"\"cc\":{\"bl\":3}", "\"cc\":{\"ac\":5}", "\"cc\":{\"al\":false}", "\"cp\":{\"cl\":[{\"nn\":\"曹操\",\"gr\":7,\"lw\":\"\"}]}", "\"fm\":{\"dfi\":1}"};
		// dfi 0 leaves the formation empty, so the last check also fails until its fix restores
		// dfi 1.
		serverSends("{\"fm\":{\"dfi\":0}}");
		for(int i=0;i<refusals.length;i++)
		{
			// Re-bound each pass so the panel sees the model changed by the previous fix.
			panel.setData(tent());
			click(R.id.castlePanel_ivAtk);
			assertEquals(refusals[i], latestToast());
			serverSends("{"+fixes[i]+"}");
		}
		// Unlocked again: the grey images go, on setData as on a tick.
		assertNull(((ImageView)activity.findViewById(R.id.castlePanel_ivAtk)).getDrawable());
		// Setting the lock by itself, with no setData, shows that the per-second tick also adds
		// and removes the grey overlay.
		serverSends("{\"cc\":{\"al\":true}}");
		tick(1);
		assertNotNull(((ImageView)activity.findViewById(R.id.castlePanel_ivStrom)).getDrawable());
		serverSends("{\"cc\":{\"al\":false}}");
		tick(1);
		assertNull(((ImageView)activity.findViewById(R.id.castlePanel_ivStrom)).getDrawable());
		panel.setData(tent());
		click(R.id.castlePanel_ivAtk);
		// An ordinary attack sends no trailing flag and closes the panel just like storming.
		assertEquals("[5804,101,2,7]", awaitRequest(5804).toString());
		assertNull(find(PanelView.class));
	}
}
