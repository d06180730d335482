package com.pelmebex.sanguo.view.general.equipment.equipmentips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.equipment.Equipment;
import com.pelmebex.sanguo.rawdata.common.EquipmentRaw;

/**
 * One equipment's tips: name in its colour, level, main attribute, refine rows and gem refine.
 */
public class EquipmentTipsView extends LinearLayout {

	/**
	 * The attribute index of each equipment type's main attribute: 0-4 their own, 5 (horse) the
	 * soldier cap, 6-8 skill, stratagem and normal defense.
	 */
	private static final int[] MAIN_ATT_INDEX = { 0, 1, 2, 3, 4, 6, 3, 5, 1 };

	private final String[] _attNames;
	private final TextView _name;
	private final TextView _level;
	private final TextView _mainAttribute;
	private final LinearLayout _refineRows;
	private final TextView _gemRefine;

	public EquipmentTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Indexed both through MAIN_ATT_INDEX and by the first value of each refine row.
		_attNames = getResources().getStringArray(R.array.equipment_att_names);
		_name = addText();
		_level = addText();
		_mainAttribute = addText();
		_refineRows = new LinearLayout(context);
		_refineRows.setOrientation(VERTICAL);
		addView(_refineRows);
		// The order of adding fixes the order on screen: name, level, main attribute, refine rows,
		// gem refine.
		_gemRefine = addText();
	}

	private TextView addText() {
		TextView text = new TextView(getContext());
		text.setTextColor(getResources().getColor(R.color.equipment_text));
		addView(text);
		return text;
	}

	public void updateEquipmentTips(Equipment equipment) {
		EquipmentRaw raw = equipment.getEquipmentRaw();
		_name.setText(raw.getName());
		_name.setTextColor(raw.getEquipmentColor());
		_level.setText("等级: " + equipment.getLevel());
		// The raw type picks the attribute name; the value is read at the equipment's current
		// level.
		_mainAttribute.setText(_attNames[MAIN_ATT_INDEX[raw.getType()]] + ": "
				+ equipment.getMainAttributeValue(equipment.getLevel()));

		// Cleared each time so the view can be reused for another equipment; null refine data
		// leaves no rows.
		_refineRows.removeAllViews();
		int[][] refineAtts = equipment.getAllRefineAtts();
		if (refineAtts != null) {
			for (int[] att : refineAtts) {
				TextView row = new TextView(getContext());
				row.setTextColor(getResources().getColor(R.color.equipment_text));
				// Each refine entry is {attribute index, amount}.
				row.setText("洗练 " + _attNames[att[0]] + " +" + att[1]);
				_refineRows.addView(row);
			}
		}

		// As in General: each gem level adds gemRefine * 10 percent to the refine amounts.
		if (equipment.getMountLevel() != 0) {
			// E.g. mount level 3 with gemRefine 0.7 shows 宝石精炼 +21.0%.
			_gemRefine.setText(String.format("宝石精炼 +%.1f%%", equipment.getMountLevel() * equipment.getGemRefine() * 10f));
			_gemRefine.setVisibility(View.VISIBLE);
		} else {
			_gemRefine.setVisibility(View.GONE);
		}
	}
}
