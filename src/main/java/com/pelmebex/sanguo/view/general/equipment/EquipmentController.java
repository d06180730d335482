/*
 * Drives the equipment screen by routing model-data changes and server messages to an
 * IEquipmentView. An inner BindProcessor holds the annotated handlers and is wrapped by a
 * BindManager created in the instance initializer. Attaching the view binds the handlers and hides
 * the stage's page-card views; detaching unbinds everything and restores those views. The handlers
 * refresh general info and equipment lists and fire guide events. They also run a click countdown
 * whose flag needCount is shared between the guide message handler and the equipment data handler.
 */
package com.pelmebex.sanguo.view.general.equipment;

import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.pelmebex.lib.bind.BindToData;
import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.common.PreferenceManager;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.guide.GuideManager;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;

import org.json.JSONArray;

public class EquipmentController extends GameViewControllerBase<IEquipmentView>{

	/**
	 * Set when guide message -1705 arrives, and cleared once the watched general has an item in
	 * equipment slot 1; each change is passed to the view through setCountWhetherTag.
	 */
	private boolean needCount = false;

	public EquipmentController(IEquipmentView viewInterface) {
		super(viewInterface);
	}

	/**
	 * Assigned in the instance block at the end of the class, which runs after _bindProcessor is
	 * initialized because initializers run in source order.
	 */
	private BindManager _bindManager;

	@Override
	public void onViewAttachedToWindow() {
		// Binding on every attach and unbinding on every detach keep the handlers live only while
		// the view is in a window.
		_bindManager.bindIBindableToData(_bindProcessor);
		_bindManager.bindIBindableToMessage(_bindProcessor);
		GameMain.getInstance().getGameStage().hideViewsForPageCard();
	}

	@Override
	public void onViewDetachedFromWindow() {
		_bindManager.unbindAll();
		GameMain.getInstance().getGameStage().showViewsForPageCardClose();
	}

	@Override
	public void onViewFirstAttachedToWindow() {
		// Set only on the first attach; a click sends message -301 to the main thread, carrying
		// the warehouse layout id as its int argument.
		getViewInterface().setWarehouseOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessageInt(
								-301,
								R.layout.warehouse));
			}
		});
	}

	private class BindProcessor implements IBindable {

		@Override
		public boolean isBindValid() {
			return true;
		}
		
		@BindToData("ge.agl._E.ee")
		public void update_general_activeList_E_equipment(int[] oldValue,
				int[] newValue, Object[] locateKeys) {
			if (Log.enable)
				Log.e("EquipmentController",
						"update_general_activeList_E_equipment ");
			// locateKeys[0] carries the general's raw id as an Integer, which is unboxed here.
			int generalRawId = (Integer) locateKeys[0];
			getViewInterface().setNewData(1);
			getViewInterface().showGeneralInfo(generalRawId);
			
			// Slot index 1 holding anything other than -1 means it is equipped. That stops the
			// countdown if it was running, and fires guide event 71000 even when needCount was
			// already false.
			if(GameModel.getInstance()
					.getModelDataRoot().getGeneralModelData()
					.getActiveGeneral(generalRawId).getEquipedEquipmentIdList()[1] != -1){				
				if(needCount){
					needCount = false;
					getViewInterface().setCountWhetherTag(needCount);
				}
				GuideManager.getInstance().triggerGuidEvent(71000);
			}
		}

		@BindToMessage(10807)
		public void receive_recruit_active_general_update_resp(
				Message message) {
			if (Log.enable)
				Log.e("PlayerInfoDataUpdateProcessor",
						"receive_recruit_active_general_update_resp");
			// The response body is a JSONArray whose element 0 is the general's raw id; optInt
			// yields 0 if the element is missing.
			JSONArray rootArray = (JSONArray) message.obj;
			int generalRawId = rootArray.optInt(0);
			getViewInterface().showGeneralInfo(generalRawId);
		}

		@BindToMessage(10804)
		public void receive_equip_equip_resp(
				Message message) {
			if (Log.enable)
				Log.e("EquipmentController",
						"receive_equip_equip_resp");
			JSONArray rootArray = (JSONArray) message.obj;
			// Element 0 is the result code. A 0 marks data types 1 and 2 as new and fires guide
			// event 77000, and a 1 means the general's level is too low. The equipment list and
			// general info are redrawn for every code.
			int result = rootArray.optInt(0);
			if (result == 0) {
				getViewInterface().setNewData(1);
				getViewInterface().setNewData(2);
				GuideManager.getInstance().triggerGuidEvent(77000);
			}
			getViewInterface().showEquipmentList(-1,getViewInterface().getIsShowWarDefendEqlist());
			getViewInterface().showGeneralInfo(-1);
			if(result == 1){
				final MsgDialog showDialog = MsgDialog.getInstance();
		        showDialog.setMessage("武将等级不够，无法穿戴装备，是否要进入训练界面训练或突飞武将？");
		        showDialog.setCancel("取消");
		        showDialog.setConfirm("训练").setOnClickListener(new View.OnClickListener() {
		           @Override
		           public void onClick(View v) {
		        	   // Confirming sends message -705 to the main thread and closes the dialog.
		        	   GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-705));
		               showDialog.close();
		           }
		        });  
		        // The dialog appears at most twice in total, counted under the preference key
		        // open_dialog_time, and only while the player level is 30 or below. In every other
		        // case a toast says the general's level is too low. For example, level 25 with a
		        // stored count of 2 gets the toast.
		        SharedPreferences sp = PreferenceManager.getInstance();
                SharedPreferences.Editor editor = sp.edit();
                int openTimes = sp.getInt("open_dialog_time", 0);
                if(Log.enable) Log.i("openTimes=","openTimes="+openTimes);
                if(GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel() <= 30 && (openTimes <2)){                	
                    showDialog.showAuto();
                    openTimes += 1;
                    editor.putInt("open_dialog_time", openTimes);
                    editor.commit();
                    if(Log.enable) Log.i("openTimes=",""+openTimes);
                }else{
                	ToastMgr.getInstance().showToast("武将等级不够");
                }
			}
		}

		@BindToMessage(10805)
		public void receive_equip_unequip_resp(
				Message message) {
			if (Log.enable)
				Log.e("EquipmentController",
						"receive_equip_unequip_resp");
			JSONArray rootArray = (JSONArray) message.obj;
			int result = rootArray.optInt(0);
			// This is the same refresh as the equip response, but with no guide event and no level
			// check.
			if (result == 0) {
				getViewInterface().setNewData(1);
				getViewInterface().setNewData(2);
			}
			getViewInterface().showEquipmentList(-1,getViewInterface().getIsShowWarDefendEqlist());
			getViewInterface().showGeneralInfo(-1);
		}

		@BindToMessage(-312)
		public void receive_NOTICE_EQUIPMENT_FRESH(
				Message message) {
			// Message -312 only asks the view to redraw itself.
			getViewInterface().freshView();
		}
		@BindToMessage(-1705)
		public void receive_GUIDE_TO_GENERAL_EQ(Message message) {
			if (Log.enable)
				Log.i("EquipmentController", "盔甲动画播完，收到消息");
			// The flag and the view's tag are set before the timer starts, so the equipment data
			// handler can stop the countdown once slot 1 is filled.
			needCount = true;
			getViewInterface().setCountWhetherTag(needCount);
			getViewInterface().startTimeTick();//开始倒计点击
		}

	}

	/**
	 * A single processor instance is shared by the BindManager and by both bind calls on attach.
	 */
	private BindProcessor _bindProcessor = new BindProcessor();

	{
		{
			_bindManager = new BindManager(_bindProcessor);
		}
	}

}
