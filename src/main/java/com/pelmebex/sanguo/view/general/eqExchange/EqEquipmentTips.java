/*
 * A layout that shows two tooltips side by side, either for two equipment items or for two mingge
 * entries, and never both kinds at once. onFinishInflate looks up the four child views by id.
 * showEquipmentTips and showMingGeTips then hide the other kind's pair and show or hide each side
 * depending on its argument. A touch-down anywhere on the layout clears the game stage's popup
 * window.
 */
package com.pelmebex.sanguo.view.general.eqExchange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.equipment.Equipment;
import com.pelmebex.sanguo.view.gem.GemConstant;
import com.pelmebex.sanguo.view.general.equipment.equipmentips.EquipmentTipsView;
import com.pelmebex.sanguo.view.general.mingge.tips.MingGeTipsView;

public class EqEquipmentTips extends RelativeLayout {
	private EquipmentTipsView left;
	private EquipmentTipsView right;
	
	private MingGeTipsView left_mingge;
	private MingGeTipsView right_mingge;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN clears the stage popup; later move and up events of the same gesture go
		// straight to the superclass.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			GameMain.getInstance().getGameStage().setPopupWindow(null, false);
		}
		return super.onTouchEvent(event);
	}

	private final String TAG = "EqEquipmentTips";

	public EqEquipmentTips(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These lookups must run before either show method, since both methods use all four fields
		// without checking for null.
		left = (EquipmentTipsView) findViewById(R.id.eq_equipment_left);
		right = (EquipmentTipsView) findViewById(R.id.eq_equipment_right);
		
		left_mingge = (MingGeTipsView) findViewById(R.id.eq_mingge_left);
		right_mingge = (MingGeTipsView) findViewById(R.id.eq_mingge_right);
		
		Log.i("test", "left=" + left.getLeft() + "  top=" + left.getTop());
		Log.i("test", "left=" + right.getLeft() + "  top=" + right.getTop());
	}

	public void showEquipmentTips(Equipment eqLeft, Equipment eqRight) {
		
		// Equipment mode first hides both mingge views, so only one kind of tip is visible; a null
		// side is hidden rather than drawn.
		left_mingge.setVisibility(View.GONE);
		right_mingge.setVisibility(View.GONE);
		
		if (null == eqLeft) {
			left.setVisibility(View.GONE);
		} else {
			Log.i(TAG, "LEFT...........<<<<<<<<<<<<<<<<<<");
			// The gem refine value is computed from the equipment and stored on it before the
			// equipment is handed to the tip view.
			eqLeft.setGemRefine(GemConstant.getGemRefine(eqLeft));
			left.updateEquipmentTips(eqLeft);
			left.setVisibility(View.VISIBLE);
		}

		if (null == eqRight) {
			right.setVisibility(View.GONE);
		} else {
			Log.i(TAG, "RIGHT...........<<<<<<<<<<<<<<<<<<");
			eqRight.setGemRefine(GemConstant.getGemRefine(eqRight));
			right.updateEquipmentTips(eqRight);
			right.setVisibility(View.VISIBLE);
		}
	}
	
	public void showMingGeTips(int leftMinggeId, int rightMinggeId){
		
		// This mirrors showEquipmentTips: the equipment views are hidden, and an id of -1 marks an
		// empty side.
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE);
		
		if(-1 == leftMinggeId){
			left_mingge.setVisibility(View.GONE);
		}else{
			Log.i(TAG, "LEFT...........<<<<<<<<<<<<<<<<<<");
			left_mingge.showMingGeInfo(leftMinggeId);
			left_mingge.setVisibility(View.VISIBLE);
		}
	
		if(-1 == rightMinggeId){
			right_mingge.setVisibility(View.GONE);
		}else{
			Log.i(TAG, "RIGHT...........<<<<<<<<<<<<<<<<<<");
			right_mingge.showMingGeInfo(rightMinggeId);
			right_mingge.setVisibility(View.VISIBLE);
		}
	}
	
}
