package com.pelmebex.sanguo.general;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.general.General;
import com.pelmebex.sanguo.view.harem.ShowGirlUtil;

import org.junit.Test;

public class GeneralTest extends GameTestBase {

	/**
	 * Lets the JSON below be written with single quotes instead of escaped double quotes.
	 */
	static String q(String s) {
		return s.replace('\'', '"');
	}

	/**
	 * General 1 (level 10, soldier level 2, foster 10/20/30) wears a level-2 blade with a refine
	 * row and a level-3 gem: 110 + 40 + 10 normal attack; science adds 50 attack and 30 soldiers,
	 * the prince 5 attack and 1% hit, two maids 12 attack, 20 soldiers and, as a group, 1%
	 * critical and 2% add hit. General 3's damages are all "无".
	 */
	@Test
	public void hudShowsTheDefaultFormationsFightingNumber() throws Exception {
		serverSends(q("{'ge':{'agl':{"
				+ "'1':{'rid':1,'glv':10,'slv':2,'aa':[10,20,30],'ee':[1,-1,-1,-1,-1,-1,-1,-1,-1],'ufi':-1},"
				+ "'3':{'rid':3,'glv':1,'aa':[0,0,0],'ee':[-1,-1,-1,-1,-1,-1,-1,-1,-1],'ufi':-1}}},"
				+ "'eq':{'el':{'1':{'id':1,'rid':1,'lv':2,'ra':[[0,40]],'ml':3}}},"
				+ "'sc':{'sl':[3,0,1,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,2,0,0,0,2,0,0,0,0,0]},"
				+ "'pr':{'pa':5,'hr':100},"
				+ "'sg':{'sgl':[{'id':1001,'lv':2},{'id':2001,'lv':1}],'sf':[1001,2001,0]},"
				+ "'fm':{'fl':[[-1,-1,-1],[1,3,-1]],'dfi':1}}"));
		// This reply refreshes the HUD.
		serverSends("[10800]");
		// The sum of the two generals in default formation 1, whose row is [1,3,-1].
		assertEquals(String.valueOf(8965 + 6561),
				((TextView) activity.findViewById(R.id.player_tv_fightingnum)).getText().toString());
	}

	/**
	 * General 2 uses fate 1 at level 100: each stat gains its fate bonus (stratagem defense the
	 * type-5 one, 1000), the suit adds 2000 and fate 1 adds 2% counterattack. Equipment 99, which
	 * the model lacks, adds nothing.
	 */
	@Test
	public void fightingNumberOfAStratagemGeneralWithAFate() throws Exception {
		serverSends(q("{'ge':{'agl':{'2':{'rid':2,'glv':1,'aa':[0,0,0],'ee':[-1,-1,-1,-1,-1,-1,-1,-1,99],'ufi':1}}},"
				+ "'mg':{'fla':[[0],[100]]}}"));
		ShowGirlUtil.getAllAttrContent(new int[0]);
		ShowGirlUtil.getActiveGroup(new int[0]);
		General general = GameModel.getInstance().getModelDataRoot().getGeneralModelData().getActiveGeneral(2);
		general.calculateAttributes();
		assertEquals(1000, general.getStratagemDefense());
		assertEquals("无", general.getNormalDamageStr());
		assertEquals(12965, general.getFightingNum());
	}
}
