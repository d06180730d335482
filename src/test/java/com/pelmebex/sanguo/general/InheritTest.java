/*
 * Tests for the inheritance page, where one general passes levels and training to another. open
 * loads a model with three generals and returns the InheritView that is shown. Each test then
 * changes the view's selections and clicks its way and attribute controls. It checks the preview
 * texts, the computed levels and costs, the refusal toasts, and the request sent on confirm. begin
 * reuses the view's current selections, and the attribute box stays toggled between calls until it
 * is clicked again.
 */
package com.pelmebex.sanguo.general;

import static com.pelmebex.sanguo.general.GeneralTest.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.general.inherit.InheritView;
import com.pelmebex.sanguo.view.general.train.TrainCreator;

import org.junit.Test;

public class InheritTest extends GameTestBase {

	/** Player level 32 with 56000 silver and 1200 gold; generals 1, 2, 3 are list rows 0, 1, 2. */
	private InheritView open(String g1, String g2, String g3) throws Exception {
		// g1 to g3 go in just before each general's closing brace, so an argument such as
		// ",'ihi':true" adds fields to that general only, and an empty string leaves it unchanged.
		serverSends(q("{'pi':{'lv':32,'sl':56000,'gl':1200},'ge':{'agl':{"
				+ "'1':{'rid':1,'glv':80,'rnl':61,'aa':[100,60,40]" + g1 + "},"
				+ "'2':{'rid':2,'glv':20,'rnl':51,'aa':[10,70,5]" + g2 + "},"
				+ "'3':{'rid':3,'glv':70,'rnl':55,'aa':[0,0,0]" + g3 + "}}}}"));
		TrainCreator.showPageCards(R.layout.inherit);
		return find(InheritView.class);
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private void click(View v, int id) {
		v.findViewById(id).performClick();
		idle();
	}

	/** Chooses giver and receiver rows and the type, presses begin and expects the toast. */
	private void begin(InheritView v, int left, int right, int type, String toast) {
		v.setLeftSelectedIndex(left);
		v.setRightSelectedIndex(right);
		// type indexes this array of way buttons: 0 ordinary, 1 best, 2 perfect. Any other value
		// throws ArrayIndexOutOfBoundsException.
		click(v, new int[] { R.id.inherit_ordinaryWay, R.id.inherit_bestWay, R.id.inherit_perfectWay }[type]);
		click(v, R.id.inherit_btnBeginInherit);
		assertEquals(toast, latestToast());
	}

	@Test
	public void inheritFromGeneral1ToGeneral2() throws Exception {
		InheritView v = open("", "", "");
		assertEquals("101600银币", text(v, R.id.inherit_costSilver));
		assertEquals("（64）", text(v, R.id.inherit_afterInheritLevle));

		click(v, R.id.inherit_rightIvdrop);
		AutoCompleteTextView right = (AutoCompleteTextView) v.findViewById(R.id.inherit_beInheritgenList);
		// Row 0, general 1, is the current giver, and its row in the receiver dropdown is expected
		// to be hidden.
		assertEquals(View.GONE, right.getAdapter().getView(0, null, v).getVisibility());
		// Receiver row 2 (general 3, level 70) previews 70. Row 1 (general 2) is then chosen as
		// the receiver for the actual inheritance.
		right.getOnItemClickListener().onItemClick(null, null, 2, 2);
		assertEquals("（70）", text(v, R.id.inherit_afterInheritLevle));
		right.getOnItemClickListener().onItemClick(null, null, 1, 1);

		click(v, R.id.inherit_bestWay);
		click(v, R.id.inherit_inheritAttributeBox);
		// With the best way and the box ticked, general 2 previews level 76 and rebirth 60. Its
		// yong becomes 70, its own value, which is higher than the giver's 60.
		assertEquals("（76）", text(v, R.id.inherit_afterInheritLevle));
		assertEquals("（60）", text(v, R.id.inherit_afterInheritZHLevle));
		assertEquals("80", text(v, R.id.inherit_tongFosterEnd));
		assertEquals("70", text(v, R.id.inherit_yongFosterEnd));
		assertEquals("150", text(v, R.id.inherit_rightTongTotal));

		click(v, R.id.inherit_btnBeginInherit);
		MsgDialog.getInstance().findViewById(R.id.msgDialog_confirm).performClick();
		// The request carries giver id 1, receiver id 2, way index 1 and the attribute flag.
		assertEquals("[824,1,2,1,true]", awaitRequest(824).toString());
		serverSends(q("{'ge':{'agl':{'1':{'ihi':true},'2':{'glv':76,'rnl':60,'aa':[80,70,32],'ihia':true}}}}"));
		serverSends("[10830,0]");
		assertEquals("传承成功", latestToast());
		// Looked up again after the success reply, so the asserts read the InheritView shown at
		// that moment.
		v = find(InheritView.class);
		assertTrue(text(v, R.id.inherit_SelectedRightGen).matches(".*LV76 +转生60"));
		assertEquals("80", text(v, R.id.inherit_rightTongFosterValue));
		assertEquals(View.VISIBLE, v.findViewById(R.id.inherit_tag_hasInherit).getVisibility());
	}

	@Test
	public void afterLevelsKeepTheReceiversOwnWhenHigher() throws Exception {
		InheritView v = open("", "", "");
		v.setLeftSelectedIndex(2);
		v.setRightSelectedIndex(0);
		// Giver general 3 (70, rebirth 55) onto receiver general 1 (80, rebirth 61) leaves both of
		// the receiver's higher values in place.
		assertEquals(80, v.getAfterInheritLev((short) 2));
		assertEquals(61, v.getAfterInheritZHLev((short) 2));
		v.setLeftSelectedIndex(0);
		v.setRightSelectedIndex(2);
		// With the roles reversed the result depends on the short argument: 0 gives 70, the
		// receiver's own level, and 2 gives 80, the giver's level.
		assertEquals(70, v.getAfterInheritLev((short) 0));
		assertEquals(80, v.getAfterInheritLev((short) 2));
		assertEquals(59, v.getAfterInheritZHLev((short) 0));
		v.setLeftSelectedIndex(2);
		// Giver and receiver are both row 2 here: 32 × 800 + 70 × 700 + 8000 = 82600.
		assertEquals(32 * 800 + 70 * 700 + 4 * 2000, v.getCostSivler());
	}

	@Test
	public void beginChecksRunInOrder() throws Exception {
		// General 1 has already given (ihi) and general 2 has already received (ihia), so the
		// first two begins stop at those checks.
		InheritView v = open(",'ihi':true", ",'ihia':true", "");
		begin(v, 0, 1, 0, "您选定的武将已经进行过传承，无法再次传承");
		begin(v, 2, 1, 0, "您选定的武将已经被传承过，无法再次被传承");
		// Both rows are general 3, yet silver is refused first because 82600 exceeds the 56000
		// held. With the box ticked and the perfect way, gold is refused next. The box is then
		// cleared, and the best way reaches the same-general check.
		begin(v, 2, 2, 0, "银币不足，无法传承");
		click(v, R.id.inherit_inheritAttributeBox);
		begin(v, 2, 2, 2, "金币不足，无法传承");
		click(v, R.id.inherit_inheritAttributeBox);
		begin(v, 2, 2, 1, "您选择的被传承和传承武将是同一个武将，不能进行传承");
		// Rows 2 and 0 pass every check, but giving general 3 to general 1 improves nothing, so a
		// message dialog appears and no request is sent.
		v.setRightSelectedIndex(0);
		click(v, R.id.inherit_btnBeginInherit);
		assertEquals("当前传承操作不会给被传承武将带来任何提升，传承中止！",
				((TextView) MsgDialog.getInstance().findViewById(R.id.msgDialog_message)).getText().toString());
	}
}
