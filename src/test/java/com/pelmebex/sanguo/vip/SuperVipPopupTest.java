/*
 * Checks the super-VIP popup. show() pushes a player VIP level through a server message, inflates
 * the popup layout and installs it as the stage popup. The test then reads the popup's texts and
 * clicks each exit. The customer-service setting is expected to be split at '|' into the QQ line
 * and the info link, and a bound Posted counts the messages that the link sends.
 */
package com.pelmebex.sanguo.vip;

import static org.junit.Assert.*;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.Config;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;

import org.junit.Test;

public class SuperVipPopupTest extends GameTestBase {

	public static class Posted implements IBindable {
		public int count;

		@Override
		public boolean isBindValid() {
			return true;
		}

		@BindToMessage(-2207)
		public void infoLink(Message msg) {
			count++;
		}
	}

	private View show(int vipLevel) throws Exception {
		serverSends("{\"pi\":{\"vl\":" + vipLevel + "}}");
		View v = activity.getLayoutInflater().inflate(R.layout.open_super_vip, null);
		GameMain.getInstance().getGameStage().setPopupWindow(v, true);
		return v;
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void textsFromVipLevelAndSettingAndEachExitCloses() throws Exception {
		Posted posted = new Posted();
		GameMain.getInstance().bindIBindableToMessage(posted);
		Config.instance().Customer_Service_Info = "客服QQ：800012345|点击获取最新信息";

		View v = show(5);
		assertEquals("恭喜您成为VIP6并可享受VIP客服服务", text(v, R.id.openVipView_congratulationStr));
		// Below level 6 the QQ line stays empty even though the customer-service setting is
		// filled.
		assertEquals("", text(v, R.id.openVipView_QQ));
		v.findViewById(R.id.openVipView_confirmBtn).performClick();
		assertNull(v.getParent());

		v = show(6);
		assertEquals("客服QQ：800012345", text(v, R.id.openVipView_QQ));
		assertEquals("点击获取最新信息", text(v, R.id.openVipView_infoLink));
		v.findViewById(R.id.openVipView_close).performClick();
		assertNull(v.getParent());

		v = show(6);
		v.findViewById(R.id.openVipView_infoLink).performClick();
		// idle() lets queued work run before the detach and the message count are checked.
		idle();
		assertNull(v.getParent());
		assertEquals(1, posted.count);
	}
}
