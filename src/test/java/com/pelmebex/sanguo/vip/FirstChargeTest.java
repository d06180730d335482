/*
 * Tests for the first-charge reward screen. open sets the recharged gold and opens the screen from
 * the info bar's player_firstCharge icon. It waits for request 3200 and answers with whether the
 * box is claimable and whether the gold is already claimed. Each test then clicks the claim,
 * charge or close views and checks requests, toasts, the HUD icon, and the black button drawable
 * that marks a claimed reward. Posted counts the -2203 messages sent when the screen leads to
 * charging.
 */
package com.pelmebex.sanguo.vip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.rawdata.ChargeFirstGoldRawDataMgr;
import com.pelmebex.sanguo.rawdata.ShowGirlRawDataMgr;
import com.pelmebex.sanguo.view.VIP.firstCharge.FirstChargeView;
import com.pelmebex.sanguo.view.common.MsgDialog;

import org.junit.Test;

public class FirstChargeTest extends GameTestBase {

	public static class Posted implements IBindable {
		public int count;

		@Override
		public boolean isBindValid() {
			return true;
		}

		@BindToMessage(-2203)
		public void toCharge(Message msg) {
			count++;
		}
	}

	/** Sets the recharged gold, opens the screen from the HUD icon and answers its 3200. */
	private FirstChargeView open(int rechargeGold, boolean boxClaimable, boolean goldClaimed) throws Exception {
		serverSends("{\"pi\":{\"rg\":" + rechargeGold + "}}");
		activity.findViewById(R.id.player_firstCharge).performClick();
		idle();
		awaitRequest(3200);
		serverSends("[13200,0,\"[" + boxClaimable + "]\",0,\"[" + goldClaimed + "]\"]");
		return find(FirstChargeView.class);
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private boolean claimed(View root, int id) {
		// A reward counts as claimed only when its background was created from the black welfare
		// button.
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.welfare_small_btn_black;
	}

	@Test
	public void claimBothRewardsThenClose() throws Exception {
		FirstChargeView v = open(150, true, false);
		View hudIcon = activity.findViewById(R.id.player_firstCharge);
		assertEquals(View.VISIBLE, hudIcon.getVisibility());
		assertTrue(text(v, R.id.first_charge_reward_name1).startsWith("武将"));
		assertNotNull(((ImageView) v.findViewById(R.id.first_charge_reward_Img1)).getDrawable());
		assertFalse(text(v, R.id.first_charge_reward_name2).isEmpty());

		v.findViewById(R.id.firstGetRewardLayout).performClick();
		// Claiming the box sends [3201,1,true]. After 13201 the box turns black, and the HUD icon
		// stays until the gold reward is also claimed by the 13203 reply.
		assertEquals("[3201,1,true]", awaitRequest(3201).toString());
		serverSends("[13201,0]");
		assertTrue(claimed(v, R.id.firstGetRewardLayout));
		assertEquals(View.VISIBLE, hudIcon.getVisibility());

		v.findViewById(R.id.first_charge_1_gold).performClick();
		assertEquals("[3202,0]", awaitRequest(3202).toString());
		serverSends("[13203,0]");
		assertTrue(claimed(v, R.id.first_charge_1_gold));
		assertEquals(View.GONE, hudIcon.getVisibility());

		v.findViewById(R.id.first_btn_close).performClick();
		assertNull(find(FirstChargeView.class));
	}

	@Test
	public void textFollowsRechargedGold() throws Exception {
		// Below 100 gold the text states the gold still missing, for example 100 − 30 = 70.
		FirstChargeView v = open(0, false, false);
		assertTrue(text(v, R.id.tv_content).startsWith("亲，只需充值1金"));
		v = open(30, false, false);
		assertTrue(text(v, R.id.tv_content).contains("您已充值30金，只需再充值70金"));
		v = open(100, false, false);
		assertTrue(text(v, R.id.tv_content).startsWith("亲，您累积充值已满100金"));
		// Reached 100 with the box not claimable: the box counts as claimed.
		assertTrue(claimed(v, R.id.firstGetRewardLayout));
	}

	@Test
	public void claimButtonsRefuseUnlessClaimable() throws Exception {
		FirstChargeView v = open(0, false, false);
		// With nothing recharged, each claim is refused with its own threshold: 100 for the box
		// and 1 for the gold.
		v.findViewById(R.id.firstGetRewardLayout).performClick();
		assertEquals("充值满100金币就可以领取该奖励啦", latestToast());
		v.findViewById(R.id.first_charge_1_gold).performClick();
		assertEquals("充值满1金币就可以领取该奖励啦", latestToast());

		// Gold already claimed hides the HUD icon, and a second claim is refused while the button
		// shows black.
		v = open(100, false, true);
		assertEquals(View.GONE, activity.findViewById(R.id.player_firstCharge).getVisibility());
		v.findViewById(R.id.first_charge_1_gold).performClick();
		assertEquals("您已领取过该奖励啦", latestToast());
		assertTrue(claimed(v, R.id.first_charge_1_gold));
	}

	@Test
	public void rewardSlotsFollowTheRewardType() throws Exception {
		// The shared raw reward table is edited in place, with each case replacing the second
		// gift. finally restores it for later tests.
		int[][] gifts = ChargeFirstGoldRawDataMgr.getInstance().getChargeFirstGoldRaw().getReward_list()[0];
		int[] kept = gifts[1];
		String maid = ShowGirlRawDataMgr.getInstance().getData(1).getName();
		// Each case is {reward type, amount, expected name}. For type 10 the second value is the
		// maid id, here 1.
		String[][] cases = { { "3", "5000", "5000银币" }, { "9", "3", "3级战魂" }, { "6", "20", "20军令" }, { "10", "1", maid } };
		try {
			for (String[] c : cases) {
				gifts[1] = new int[] { Integer.parseInt(c[0]), Integer.parseInt(c[1]) };
				FirstChargeView v = open(0, false, false);
				assertEquals(c[2], text(v, R.id.first_charge_reward_name2));
				// Every type must also put a BitmapDrawable into image slot 2.
				assertTrue(((ImageView) v.findViewById(R.id.first_charge_reward_Img2)).getDrawable() instanceof BitmapDrawable);
			}
		} finally {
			gifts[1] = kept;
		}
	}

	@Test
	public void toChargeOpensVipPageCardAndFastChargeSendsNothingUnpaid() throws Exception {
		Posted posted = new Posted();
		GameMain.getInstance().bindIBindableToMessage(posted);
		FirstChargeView v = open(0, false, false);
		// Going to charge closes this screen, shows the vip recharge view and posts -2203 once.
		v.findViewById(R.id.firstToChargeLayout).performClick();
		idle();
		assertNull(find(FirstChargeView.class));
		assertNotNull(activity.findViewById(R.id.vip_recharge));
		assertEquals(1, posted.count);

		// A subscriber id is set before fastToCharge. Confirming closes its dialog, and with
		// nothing paid the SMS success toast must not appear.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		v.fastToCharge();
		MsgDialog dialog = MsgDialog.getInstance();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.msgDialog_confirm).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNotEquals("短信发送成功，请等待充值结果", latestToast());
	}
}
