/*
 * Exercises the general equipment page: equipping, unequipping, tab filters, warehouse navigation,
 * level-gated replies, the guide countdown and the long-press tips popup. Before each test,
 * openScreen sends a model in which general 1 has all nine slots empty and four items exist, then
 * opens the page. afterward closeScreen clears the main window. Changes to equipped slots arrive
 * as ee arrays filled through EE, and the page redraws from them.
 */
package com.pelmebex.sanguo.equipment;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.PreferenceManager;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.guide.GuideManager;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.general.eqExchange.EqEquipmentTips;
import com.pelmebex.sanguo.view.general.equipment.EquipmentView;
import com.pelmebex.sanguo.view.general.equipment.equipmentips.EquipmentTipsView;
import com.pelmebex.sanguo.view.general.mingge.tips.MingGeTipsView;
import com.pelmebex.sanguo.view.general.train.TrainCreator;
import com.pelmebex.sanguo.view.item.ItemViewCreator;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EquipmentTest extends GameTestBase
{
	/**
	 * Fills only the first two of general 1's nine slots; -1 marks a slot as empty.
	 */
	private static final String EE = "{\"ge\":{\"agl\":{\"1\":{\"ee\":[%d,%d,-1,-1,-1,-1,-1,-1,-1]}}}}";

	@Before
	public void openScreen() throws Exception
	{
		serverSends("{\"ge\":{\"agl\":{\"1\":{\"rid\":1,\"glv\":20,\"ee\":[-1,-1,-1,-1,-1,-1,-1,-1,-1],\"aa\":[0,0,0],\"ufi\":-1}}},"
				+ "\"mg\":{\"fla\":[[0],[0],[12]]},\"eq\":{\"el\":{\"11\":{\"id\":11,\"rid\":1,\"lv\":3,\"ra\":[[7,25]],\"ml\":2},"
				+ "\"12\":{\"id\":12,\"rid\":2,\"lv\":1},\"13\":{\"id\":13,\"rid\":7,\"lv\":1},\"15\":{\"id\":15,\"rid\":6,\"lv\":1}}}}");
		TrainCreator.showPageCards(R.layout.general_equipment);
		idle();
	}

	@After
	public void closeScreen()
	{
		GameMain.getInstance().getGameStage().setMainWindow(null, false);
	}

	private String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private ListView list()
	{
		return (ListView) activity.findViewById(R.id.equipment_list);
	}

	@Test
	public void equipUnequipAndWarehouse() throws Exception
	{
		assertEquals("空", text(R.id.equipment_slot_0));
		// Only one of the four items is listed on the opening tab; the others appear under the
		// horse and war-defend filters.
		assertEquals(1, list().getCount());
		list().performItemClick(null, 0, 0);
		// The request carries the general, the item and the target slot. The slot changes only
		// once the server's ee update arrives, and the guide step moves on with the [10804,0]
		// reply.
		assertEquals("[804,1,11,0]", awaitRequest(804).toString());
		serverSends(String.format(EE, 11, -1));
		serverSends("[10804,0]");
		assertEquals("青龙刀", text(R.id.equipment_slot_0));
		assertEquals(0, list().getCount());
		assertEquals(77000, GuideManager.getInstance().getGuideStep());

		activity.findViewById(R.id.equipment_unequip).performClick();
		assertEquals("[805,1,11,0]", awaitRequest(805).toString());
		serverSends(String.format(EE, -1, -1));
		serverSends("[10805,0]");
		assertEquals("空", text(R.id.equipment_slot_0));
		assertEquals(1, list().getCount());

		// A new equipment shows once -312 refreshes the screen; the war-defend list holds type 6-8.
		serverSends("{\"eq\":{\"el\":{\"14\":{\"id\":14,\"rid\":1,\"lv\":1}}}}");
		assertEquals(1, list().getCount());
		post(MessageFactory.creatMessage(-312));
		assertEquals(2, list().getCount());
		activity.findViewById(R.id.equipment_war_defend).performClick();
		// The war-defend tab lists the item of that type, which the new item 14 does not join.
		assertEquals("阵图", list().getAdapter().getItem(0));

		// Each piece goes into the slot of its type: the war-defend one into 6, the horse into 5.
		list().performItemClick(null, 0, 0);
		// Switching to the slot-5 tab lists the horse. Each item tapped on a tab is sent with that
		// tab's slot number.
		activity.findViewById(R.id.equipment_slot_5).performClick();
		assertEquals("赤兔", list().getAdapter().getItem(0));
		list().performItemClick(null, 0, 0);
		// Three 804 requests in all: the first equip plus the two here.
		awaitRequests(804, 3);
		assertTrue(server.getRequests().containsAll(Arrays.asList("[804,1,13,6]", "[804,1,15,5]")));
		serverSends("{\"ge\":{\"agl\":{\"1\":{\"ee\":[-1,-1,-1,-1,-1,15,13,-1,-1]}}}}");
		assertEquals("赤兔", text(R.id.equipment_slot_5));
		assertEquals("阵图", text(R.id.equipment_slot_6));

		// GameActivity registers ItemViewCreator at start; bound here too in case it does not yet.
		GameMain.getInstance().bindIBindableToMessage(new ItemViewCreator());
		// Leaving for the warehouse removes the equipment view and puts the warehouse layout in
		// its place.
		activity.findViewById(R.id.equipment_warehouse).performClick();
		idle();
		assertNull(find(EquipmentView.class));
		assertNotNull(activity.findViewById(R.id.warehouse_root));
	}

	@Test
	public void equipReplyLevelTooLow() throws Exception
	{
		// At the default player level a failed equip only shows a toast.
		serverSends("[10804,1]");
		assertEquals("武将等级不够", latestToast());
		assertFalse(MsgDialog.getInstance().isShowing());

		serverSends("{\"pi\":{\"lv\":30}}");
		// At level 30 each failure opens a dialog and increments open_dialog_time. After two
		// dialogs the counter stays at 2 and no more dialogs open.
		for (int i = 1; i <= 2; i++)
		{
			serverSends("[10804,1]");
			assertTrue(MsgDialog.getInstance().isShowing());
			MsgDialog.getInstance().close();
			assertEquals(i, PreferenceManager.getInstance().getInt("open_dialog_time", 0));
		}
		serverSends("[10804,1]");
		assertFalse(MsgDialog.getInstance().isShowing());
		assertEquals(2, PreferenceManager.getInstance().getInt("open_dialog_time", 0));
	}

	@Test
	public void guideCountdownStopsWhenSlotOneIsFilled() throws Exception
	{
		// The -1705 message starts a countdown at 10, and each tick takes one off: 10 − 3 = 7.
		post(MessageFactory.creatMessage(-1705));
		assertEquals("10", text(R.id.equipment_count_down));
		tick(3);
		assertEquals("7", text(R.id.equipment_count_down));

		// Filling slot 1 with item 12 hides the countdown and moves the guide to its next step.
		serverSends(String.format(EE, -1, 12));
		assertEquals("羽扇", text(R.id.equipment_slot_1));
		assertEquals(View.GONE, activity.findViewById(R.id.equipment_count_down).getVisibility());
		assertEquals(71000, GuideManager.getInstance().getGuideStep());
	}

	@Test
	public void tipsPopup() throws Exception
	{
		// With nothing equipped to compare, a long press on the first item shows just one tips
		// card.
		list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
		EqEquipmentTips tips = find(EqEquipmentTips.class);
		assertEquals(1, views(EquipmentTipsView.class).size());
		EquipmentTipsView left = find(EquipmentTipsView.class);
		assertEquals("青龙刀", ((TextView) left.getChildAt(0)).getText().toString());
		assertEquals("等级: 3", ((TextView) left.getChildAt(1)).getText().toString());
		assertEquals("普通攻击: 120", ((TextView) left.getChildAt(2)).getText().toString());
		assertEquals("洗练 暴击 +25", ((TextView) ((android.view.ViewGroup) left.getChildAt(3)).getChildAt(0)).getText().toString());
		assertEquals("宝石精炼 +18.0%", ((TextView) left.getChildAt(4)).getText().toString());

		// Switching to fate tips replaces the equipment card rather than adding to it.
		tips.showMingGeTips(-1, 2);
		assertTrue(views(EquipmentTipsView.class).isEmpty());
		assertEquals(1, views(MingGeTipsView.class).size());
		assertTrue(((TextView) find(MingGeTipsView.class).getChildAt(1)).getText().toString().startsWith("等级: 12\n普通攻击 +120"));

		long now = SystemClock.uptimeMillis();
		// A touch anywhere on the popup closes it.
		tips.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNull(find(EqEquipmentTips.class));
	}
}
