/*
 * Builds its two text lines in code; showMingGeInfo then fills them for one fate from the model's
 * level table and MingGeUtil's per-level rates.
 */
package com.pelmebex.sanguo.view.general.mingge.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.general.mingge.MingGeUtil;

/**
 * One fate's tips: its name, its level and what it adds at that level.
 */
public class MingGeTipsView extends LinearLayout {

	private final TextView _name;
	private final TextView _values;

	public MingGeTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		_name = new TextView(context);
		_name.setTextColor(getResources().getColor(R.color.equipment_text));
		addView(_name);
		_values = new TextView(context);
		_values.setTextColor(getResources().getColor(R.color.equipment_text));
		addView(_values);
	}

	public void showMingGeInfo(int minggeId) {
		// Column 0 of the fate's row holds its level, and the same id indexes the mingge_names
		// array.
		int level = GameModel.getInstance().getModelDataRoot().getMingGeModelData()
				.getFateLevelArray()[minggeId][0];
		_name.setText(getResources().getStringArray(R.array.mingge_names)[minggeId]);
		String[] attNames = getResources().getStringArray(R.array.equipment_att_names);
		StringBuilder values = new StringBuilder("等级: " + level);
		// MingGeUtil gives the seven stats 0-6 a fate adds per level.
		for (int type = 0; type < 7; type++) {
			// Example: at level 3, type 0 adds 10 * 3 = 30. The first seven attribute names must
			// follow MingGeUtil's stat order.
			values.append("\n").append(attNames[type]).append(" +")
					.append(MingGeUtil.getTotalAttrValue(type, level));
		}
		_values.setText(values.toString());
	}
}
