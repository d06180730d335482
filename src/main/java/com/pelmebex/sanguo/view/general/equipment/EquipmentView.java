/*
 * Equipment screen that keeps a chosen general id, a chosen slot and a list mode, and redraws its
 * two lists from the game model on demand. Clicks on generals, slots and the war-defend button
 * feed showGeneralInfo and showEquipmentList. Those methods use the _newData marks to skip redraws
 * when nothing has changed, and setNewData lets other code mark parts stale without redrawing. A
 * guide countdown, driven by the game's time ticks, clicks slot 1 itself when it runs out.
 */
package com.pelmebex.sanguo.view.general.equipment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.TimeTickTask;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.equipment.Equipment;
import com.pelmebex.sanguo.model.equipment.EquipmentModelData;
import com.pelmebex.sanguo.model.general.General;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.general.eqExchange.EqEquipmentTips;

import java.util.ArrayList;

/**
 * The equipment screen: the active generals, the chosen general's nine equipment slots (slot i
 * holds type i: 5 the horse, 6-8 the war-defend pieces) and the free equipment for the chosen slot.
 * Choosing an equipment puts it into the slot of its type (request 804, reply 10804), 卸下 takes
 * the chosen slot's equipment off (805, reply 10805).
 */
public class EquipmentView extends GameViewBase<IEquipmentView> implements IEquipmentView {

	/**
	 * Seconds the guide waits for the click on slot 1 before it opens that slot itself.
	 */
	private static final int COUNT_SECONDS = 10;

	/**
	 * The array index is both the slot number and the equipment type that slot lists, so the order
	 * must follow the types.
	 */
	private static final int[] SLOT_IDS = { R.id.equipment_slot_0, R.id.equipment_slot_1,
			R.id.equipment_slot_2, R.id.equipment_slot_3, R.id.equipment_slot_4, R.id.equipment_slot_5,
			R.id.equipment_slot_6, R.id.equipment_slot_7, R.id.equipment_slot_8 };

	private ListView _generalListView;
	private final TextView[] _slots = new TextView[SLOT_IDS.length];
	private ListView _equipmentListView;
	private View _warehouseBtn;
	private View _unequipBtn;
	private TextView _countDownText;
	private ImageView _tipsAnim;

	private ArrayList<General> _generals = new ArrayList<General>();
	private ArrayList<Equipment> _equipments = new ArrayList<Equipment>();
	/**
	 * Marks by type: 1 the chosen general's equipment, 2 the equipment list; a marked part is
	 * read again from the model when it is next shown.
	 */
	private final boolean[] _newData = { false, true, true };
	/**
	 * This stays -1 until showGeneralList picks the first active general, and remains -1 when
	 * there are none.
	 */
	private int _generalRawId = -1;
	/**
	 * In war-defend mode this keeps the last slot clicked, which unequip and the tips comparison
	 * still use.
	 */
	private int _equipmentPos = 0;
	private boolean _isShowWarDefendEqlist = false;
	private boolean _countWhetherTag = false;
	private long _countStartTime = 0;

	/**
	 * Passes countDown the server time elapsed since startTimeTick. The listener is added in
	 * startTimeTick and removed on detach or when the countdown is switched off.
	 */
	private final TimeTickTask.TimeTickListener _timeTickListener = new TimeTickTask.TimeTickListener() {
		@Override
		public void onTimeTick(long currentServerTime) {
			countDown(currentServerTime - _countStartTime);
		}
	};

	public EquipmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The controller is set in the constructor, before onFinishInflate and its first freshView
		// run.
		setController(new EquipmentController(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		_generalListView = (ListView) findViewById(R.id.equipment_general_list);
		_equipmentListView = (ListView) findViewById(R.id.equipment_list);
		_warehouseBtn = findViewById(R.id.equipment_warehouse);
		_unequipBtn = findViewById(R.id.equipment_unequip);
		_countDownText = (TextView) findViewById(R.id.equipment_count_down);
		_tipsAnim = (ImageView) findViewById(R.id.equipment_tips_anim);

		for (int i = 0; i < SLOT_IDS.length; i++) {
			// Each listener captures its own copy of pos; a click always redraws that slot's list
			// in normal, not war-defend, mode.
			final int pos = i;
			_slots[i] = (TextView) findViewById(SLOT_IDS[i]);
			_slots[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEquipmentList(pos, false);
				}
			});
		}
		_generalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showGeneralInfo(_generals.get(position).getRawId());
			}
		});
		_equipmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Equipment equipment = _equipments.get(position);
				// The request carries the equipment's own type rather than _equipmentPos, so a
				// war-defend piece is sent with type 6, 7 or 8 whichever slot is chosen.
				GameMain.getInstance().sendMsgToServerCheckWaiting(ProtocolDefine.makeProtocolMsg(804,
						_generalRawId, equipment.getId(), equipment.getEquipmentRaw().getType()), 10804);
			}
		});
		_equipmentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long click, so no plain item click follows it.
				showEquipment(_equipments.get(position).getId());
				return true;
			}
		});
		findViewById(R.id.equipment_war_defend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing the opposite of the current mode always gets past the early return in
				// showEquipmentList.
				showEquipmentList(-1, !_isShowWarDefendEqlist);
			}
		});
		_unequipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is shown only when the chosen slot holds something, as set in
				// showGeneralInfo and showEquipmentList.
				GameMain.getInstance().sendMsgToServerCheckWaiting(ProtocolDefine.makeProtocolMsg(805,
						_generalRawId, getWornEquipmentId(), _equipmentPos), 10805);
			}
		});
		// This runs last, after every view field has been found.
		freshView();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the ticks so countDown no longer runs against a view that has left the window.
		GameMain.getInstance().removeTimeTickListener(_timeTickListener);
	}

	@Override
	public void showGeneralList() {
		_generals = GameModel.getInstance().getModelDataRoot().getGeneralModelData().getActiveGeneralList();
		ArrayList<String> names = new ArrayList<String>();
		for (General general : _generals) {
			names.add(general.getGeneralRaw().getName());
		}
		_generalListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
		// An existing choice is kept across redraws; the first general is taken only when none is
		// chosen yet.
		if (_generalRawId == -1 && !_generals.isEmpty()) {
			_generalRawId = _generals.get(0).getRawId();
		}
	}

	/**
	 * -1 redraws the chosen general when its equipment is marked new; another id chooses that
	 * general.
	 */
	@Override
	public void showGeneralInfo(int generalId) {
		// Example: with general 12 chosen, a click on general 15 sets both marks, redraws the
		// slots, then redraws the list for the same slot and mode because mark 2 is still set.
		if (generalId != -1 && generalId != _generalRawId) {
			_generalRawId = generalId;
			_newData[1] = true;
			_newData[2] = true;
		}
		// With -1 and nothing marked, nothing is redrawn.
		if (!_newData[1]) {
			return;
		}
		_newData[1] = false;
		General general = getGeneral();
		for (int i = 0; i < _slots.length; i++) {
			Equipment equipment = getEquipmentModelData().getEquipment(getEquipmentId(general, i));
			if (equipment == null) {
				_slots[i].setText("空");
			} else {
				_slots[i].setText(equipment.getEquipmentRaw().getName());
			}
		}
		_unequipBtn.setVisibility(getWornEquipmentId() == -1 ? View.GONE : View.VISIBLE);
		// showEquipmentList clears mark 2 itself; its -1 call passes the early return only because
		// the mark is still set here.
		if (_newData[2]) {
			showEquipmentList(-1, _isShowWarDefendEqlist);
		}
	}

	/**
	 * The equipment no general wears: of the slot's type, or the war-defend pieces (types 6-8).
	 * -1 keeps the chosen slot and redraws only a list marked new or of the other kind.
	 */
	@Override
	public void showEquipmentList(int equipmentPos, boolean isShowWarDefendEqlist) {
		// Returns only when the slot is kept, the mode is unchanged and the list is not marked, so
		// a clicked slot always redraws.
		if (equipmentPos == -1 && isShowWarDefendEqlist == _isShowWarDefendEqlist && !_newData[2]) {
			return;
		}
		if (equipmentPos != -1) {
			_equipmentPos = equipmentPos;
			// Unequip depends on what the newly chosen slot holds.
			_unequipBtn.setVisibility(getWornEquipmentId() == -1 ? View.GONE : View.VISIBLE);
		}
		_isShowWarDefendEqlist = isShowWarDefendEqlist;
		_newData[2] = false;

		// Collects ids worn by any active general, so equipment worn by another general is left
		// out as well.
		ArrayList<Integer> worn = new ArrayList<Integer>();
		for (General general : GameModel.getInstance().getModelDataRoot().getGeneralModelData().getActiveGeneralList()) {
			for (int eqId : general.getEquipedEquipmentIdList()) {
				worn.add(eqId);
			}
		}
		_equipments = new ArrayList<Equipment>();
		for (Equipment equipment : getEquipmentModelData().getEquipmentList()) {
			int type = equipment.getEquipmentRaw().getType();
			// Example: slot 3 in normal mode lists free type-3 equipment, while war-defend mode
			// lists any free type 6, 7 or 8 piece, whatever the slot.
			boolean fits = _isShowWarDefendEqlist ? type >= 6 && type <= 8 : type == _equipmentPos;
			if (fits && !worn.contains(equipment.getId())) {
				_equipments.add(equipment);
			}
		}
		ArrayList<String> names = new ArrayList<String>();
		for (Equipment equipment : _equipments) {
			names.add(equipment.getEquipmentRaw().getName());
		}
		// _equipments and the adapter share one order, so the click listeners can index
		// _equipments by list position.
		_equipmentListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void setNewData(int type) {
		// Marks a part without redrawing it; the next -1 call of showGeneralInfo or
		// showEquipmentList reads the mark. A type outside 0 to 2 throws.
		_newData[type] = true;
	}

	/**
	 * Shows the equipment's tips beside the one worn in the chosen slot.
	 */
	@Override
	public void showEquipment(int equipmentId) {
		// The tips view is inflated with no parent and handed to the stage as a popup; the second
		// argument, for comparison, is whatever the chosen slot holds.
		EqEquipmentTips tips = (EqEquipmentTips) GameMain.getInstance().getActivity().getLayoutInflater()
				.inflate(R.layout.eq_equipment_tips, null);
		tips.showEquipmentTips(getEquipmentModelData().getEquipment(equipmentId),
				getEquipmentModelData().getEquipment(getWornEquipmentId()));
		GameMain.getInstance().getGameStage().setPopupWindow(tips, true);
	}

	@Override
	public void hideEquipment(int equipmentId) {
		// Clears whatever popup the stage shows; the id is not read.
		GameMain.getInstance().getGameStage().setPopupWindow(null, false);
	}

	@Override
	public void setWarehouseOnClickListener(View.OnClickListener listener) {
		_warehouseBtn.setOnClickListener(listener);
	}

	@Override
	public void freshView() {
		// Forces both parts to redraw; showGeneralList runs first so a general id is chosen before
		// showGeneralInfo reads it.
		_newData[1] = true;
		_newData[2] = true;
		showGeneralList();
		showGeneralInfo(-1);
	}

	@Override
	public void setCountWhetherTag(boolean whetherTag) {
		// Passing true only lets countDown act; ticking itself starts in startTimeTick.
		_countWhetherTag = whetherTag;
		if (!whetherTag) {
			GameMain.getInstance().removeTimeTickListener(_timeTickListener);
			_countDownText.setVisibility(View.GONE);
			_tipsAnim.clearAnimation();
			_tipsAnim.setVisibility(View.GONE);
		}
	}

	@Override
	public void startTimeTick() {
		// Call setCountWhetherTag(true) first; otherwise countDown(0) and every later tick return
		// at once, while the animation still starts.
		_countStartTime = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
		countDown(0);
		startTipsAnim();
		GameMain.getInstance().addTimeTickListener(_timeTickListener);
	}

	/**
	 * Shows the seconds left of the guide's wait; when none are left, slot 1 is opened as if
	 * clicked.
	 */
	@Override
	public void countDown(long time) {
		// Once the countdown is switched off, late ticks do nothing.
		if (!_countWhetherTag) {
			return;
		}
		// Example: time 3 gives left 7, shown as "7"; a time of 10 or more gives 0 or less and
		// ends the wait.
		long left = COUNT_SECONDS - time;
		if (left > 0) {
			_countDownText.setText(String.valueOf(left));
			_countDownText.setVisibility(View.VISIBLE);
		} else {
			// The countdown is switched off before the click, so the listener is removed and this
			// branch runs once; the click then opens slot 1's list through its listener.
			setCountWhetherTag(false);
			_slots[1].performClick();
		}
	}

	@Override
	public boolean getIsShowWarDefendEqlist() {
		return _isShowWarDefendEqlist;
	}

	@Override
	public void startTipsAnim() {
		_tipsAnim.setVisibility(View.VISIBLE);
		_tipsAnim.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.equipment_tips));
	}

	private General getGeneral() {
		// The general is looked up again on each call, so model changes show up without a cached
		// copy.
		return GameModel.getInstance().getModelDataRoot().getGeneralModelData().getActiveGeneral(_generalRawId);
	}

	private int getWornEquipmentId() {
		return getEquipmentId(getGeneral(), _equipmentPos);
	}

	/**
	 * -1 for an empty slot; a general the server sent without its slots has the model's five.
	 */
	private int getEquipmentId(General general, int slot) {
		// A null general, or a slot past the end of the array, gives -1; for example, with five
		// ids, slot 7 gives -1.
		int[] ids = general == null ? new int[0] : general.getEquipedEquipmentIdList();
		return slot < ids.length ? ids[slot] : -1;
	}

	private EquipmentModelData getEquipmentModelData() {
		return GameModel.getInstance().getModelDataRoot().getEquipmentModelData();
	}
}
