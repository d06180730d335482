/*
 * Controller behind the player-info bar: it keeps the IPlayerInfoView in step with player data and
 * with server and local messages. One inner IBindable processor carries every handler;
 * onViewFirstAttachedToWindow binds it to model data paths through GameModel and to message
 * numbers through _bindManager. It then sends the startup requests and pushes every player field
 * once, and onViewDetachedFromWindow calls unbindAll on that manager. The handlers share
 * noticeList, offlineRewardUtil and _playerInfoData. Several handlers post a local message that
 * another handler in the same processor receives: 10206 leads to -5000, 10306 to -213, and 14201
 * to -214.
 */
package com.pelmebex.sanguo.view.playerInfo;

import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.pelmebex.lib.bind.BindToData;
import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.model.ModelBase;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.config.GameSetting;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.equipment.Equipment;
import com.pelmebex.sanguo.model.playerInfo.OfflineReward;
import com.pelmebex.sanguo.model.playerInfo.OfflineRewardUtil;
import com.pelmebex.sanguo.model.playerInfo.PlayerInfoData;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.changeableGiftBag.treasureHunt.activityDeclareation.TreasureHuntViewDiscountHelp;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.friends.FriendCommon;
import com.pelmebex.sanguo.view.ranklist.Help;
import com.pelmebex.sanguo.view.tour.TourDiscountHelp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view interface is handed to the base class, and every handler reaches it again through
 * getViewInterface().
 */
public class PlayerInfoViewController extends GameViewControllerBase<IPlayerInfoView> {

	public PlayerInfoViewController(IPlayerInfoView viewInterface) {
		super(viewInterface);
	}

	/**
	 * Assigned in onViewFirstAttachedToWindow, and every "pi.*" data callback reads the current
	 * value from it, so those callbacks depend on that method having run.
	 */
	private PlayerInfoData _playerInfoData;
	private boolean isGetReward = false;

	/**
	 * A single instance is used both for data binding and for message binding, so both kinds of
	 * callback share this controller's fields.
	 */
	private final PlayerInfoDataUpdateProcessor _playerInfoDataUpdateProcessor = new PlayerInfoDataUpdateProcessor();
	/**
	 * The manager holds the processor's message bindings, and unbindAll on detach releases them.
	 */
	private BindManager _bindManager = new BindManager(_playerInfoDataUpdateProcessor);
	/**
	 * 公告信息列表
	 */
	private List<Notice> noticeList = new ArrayList<Notice>();
	/**
	 * 离线功能工具类
	 */
	private OfflineRewardUtil offlineRewardUtil = new OfflineRewardUtil();

	/**
	 * Methods marked BindToMessage run when a message with that number arrives. Methods marked
	 * BindToData run when the given model path changes, receiving the old value, the new value and
	 * the path parameters.
	 */
	private class PlayerInfoDataUpdateProcessor implements IBindable {
		@BindToMessage(10800)
		public void receive_general_model_update_resp(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "receive_general_model_update_resp");
			// Several message numbers lead to this same fighting-number refresh, so any one of
			// them is enough to update the shown value.
			getViewInterface().updateFighingNum();
		}

		/**
		 * 招贤神将更新
		 */
		@BindToMessage(10807)
		public void receive_recruit_active_general_update_resp(Message msg) {
			
			if (Log.enable)
				Log.e("PlayerInfoDataUpdateProcessor", "receive_recruit_active_general_update_resp");

			// While Common._isExchangeEquipment is true this update is skipped, leaving the
			// refresh to whatever follows the exchange.
			if (!Common._isExchangeEquipment) {
				getViewInterface().updateFighingNum();
			}
		}
		
		@BindToMessage(10820)
		public void receive_science_upgrade_resp(Message msg) {
		
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "science_upgrade_resp");
			getViewInterface().updateFighingNum();
		}

		@BindToMessage(10802)
		public void receive_science_model_update_resp(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "receive_science_model_update_resp");
			getViewInterface().updateFighingNum();
		}

		@BindToMessage(10507)
		public void receive_equipment_item_update_resp(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "equipment_item_update_resp");
			// The same _isExchangeEquipment guard as the recruit handler, so equipment updates
			// made during an exchange do not each trigger a refresh.
			if(!Common._isExchangeEquipment){
				getViewInterface().updateFighingNum();
			}
		}

		@BindToData("eq.el._E")
		public void updateEquipment(final Equipment oldValue, final Equipment newValue, Object[] pathParams) {
			if(Log.enable)Log.e("PageCardViewCreator", "updateEquipment");
			// Only the arrival of a new equipment entry (old null, new non-null) checks the
			// temporary store; changes to or removals of existing entries do not. The larger bound
			// is tested first. For example, a dead-equipment size of 80 shows the "full" warning,
			// 75 shows the "nearly full" warning, and 70 shows nothing.
			if(oldValue == null && newValue != null){
				int size = GameModel.getInstance().getModelDataRoot().getEquipmentModelData().getDeadEquipmentSize();
				GameMain.getInstance().getActivity();
				if(size >= 79){
					if(Log.enable)Log.i("size","size的值="+size);
					MsgDialog msgDialog = MsgDialog.getInstance();
					msgDialog.setMessage("临时仓库容量已达到上限，请先清理仓库中的装备，否则新获得的物品会被系统自动删除!");
					msgDialog.showAuto();
				}else if(size >= 71){
					MsgDialog msgDialog = MsgDialog.getInstance();
					msgDialog.setMessage("临时仓库即将达到上限，系统将自动删除多余的物品");
					msgDialog.showAuto();
				}
			}
		}

		@BindToMessage(14603)
		public void receive_harem_cards_canonized_resp(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "receive_harem_cards_canonized_resp");

			getViewInterface().updateFighingNum();
		}

		@BindToMessage(14602)
		public void receive_harem_cards_love_resp(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "receive_harem_cards_love_resp");

			getViewInterface().updateFighingNum();

			// After the view refresh, request 801 is sent with 0 as its second argument.
			GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(801), 0);
		}

		@BindToMessage(15100)
		public void receive_prince_update_client_resp(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "receive_prince_update_client_resp");

			getViewInterface().updateFighingNum();
		}
		
		@BindToMessage(-219)
		public void RECEIVE_PLAYER_INFO_UPDATE_FIGHTINGNUM(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_INFO_UPDATE_FIGHTINGNUM");

			getViewInterface().updateFighingNum();
		}
		
		@BindToMessage(-211)
		public void RECEIVE_PLAYER_NOTICE_IMAGE_CLOSE(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_NOTICE_IMAGE_CLOSE");
			// msg.arg1 chooses which image the view closes.
			getViewInterface().closeImageBySpecify(msg.arg1);
		}
		
		@BindToMessage(-214)
		public void RECEIVE_PLAYER_START_IMAIL_FLASH(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_START_IMAIL_FLASH");
			getViewInterface().receive_email(true);
		}
		@BindToMessage(-208)
		public void RECEIVE_PLAYER_NOTICE_IMAGE_SHOW(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_NOTICE_IMAGE_SHOW");
			// msg.obj holds rows shaped [index, startStamp, stopStamp, extra...]. Indices other
			// than the listed ones are still added to noticeList but get no extra handling.
			JSONArray ja = (JSONArray)msg.obj;
			// If the array is empty, the list ends up empty but updateNoticeEventState is never
			// called, so the view keeps its previous notice state.
			noticeList.clear();
			for(int i = 0;i < ja.length();i++){
				JSONArray jsonArray = ja.optJSONArray(i);
				int index = jsonArray.optInt(0);
				int startStamp = jsonArray.optInt(1);
				int stopStamp = jsonArray.optInt(2);
				Notice notice = new Notice(index,startStamp,stopStamp);
				// noticeList holds the rows of the latest message only: it is cleared as each
				// message comes, so an earlier message's rows are not shown again.
				noticeList.add(notice);
				// Called inside the loop, so the view receives the list once per row as it grows.
				// Only the call for the last row carries every notice.
				getViewInterface().updateNoticeEventState(noticeList);
				// The meaning of the extra columns depends on the index. For example, the row [11,
				// s, e, a, b] passes a and b to setRechargePresentInfo, while index 12 both shows
				// its discount icon and stores column 3 in TourDiscountHelp.discount for other
				// views to read.
				if (index == 11) {// 充值赠送数量
				
					getViewInterface().setRechargePresentInfo(jsonArray.optInt(3), jsonArray.optInt(4));
				}else if(index==13){//礼包活动
					getViewInterface().setUserDefineBagName(jsonArray.optString(3));
				}else if(index == 12){//百分比折扣活动
					getViewInterface().setTourDiscountIconVisibility(jsonArray.optInt(3));
					TourDiscountHelp.discount=jsonArray.optInt(3);
				}else if(index == 14){//抢购礼包活动
					getViewInterface().setRobbuyStartAndEndTime(jsonArray.optInt(3),jsonArray.optInt(4));
				}else if(index == 15){//寻宝活动
					// Index 15 uses the row's own start and stop stamps plus columns 3 and 4.
					// Column 5 is stored as the shared treasure-hunt discount and also controls
					// the discount icon.
					getViewInterface().dealTreasureHuntIcon(startStamp,stopStamp,jsonArray.optInt(3), jsonArray.optString(4));
					
					TreasureHuntViewDiscountHelp.TreasureHuntDiscount = jsonArray.optInt(5);
					getViewInterface().setHuntDiscountIconVisibility(jsonArray.optInt(5));
				}else if(index==16){//充值积分
					getViewInterface().setRechargeIntegralVisibility(true,false);
				}else if(index==18){
					getViewInterface().setBattleNetTeamVisibility(true,false);
				}else if(index==17){//每日首冲
					getViewInterface().setDailyFirstChargeStartAndEndTime(startStamp,stopStamp);
				}else if(index==19){//排行榜
					getViewInterface().setRanklistName(jsonArray.optInt(3));
					// The ranking row's stop stamp is kept in Help.time, besides setting the name
					// from column 3.
					Help.time = stopStamp;
				}else if(index == 21){//特殊礼包
					getViewInterface().setUserDefineBagName(jsonArray.optString(3));
				}
				Log.i("PlayInfoViewController","index :"+index + " startStamp:"+startStamp+" stopStamp:"+stopStamp);
			}

		}
		
		/**
		 * 兼容开启与关闭充值赠送活动
		 * 
		 * @param msg
		 */
		@BindToMessage(10306)
		public void receive_client_event_param_update_notice_resp(Message msg) {
			if (Log.enable)
				Log.e("PlayerInfoDataUpdateProcessor", "receive_client_event_param_update_notice_resp");

			JSONArray ja = (JSONArray) msg.obj;
			// Only index-11 rows are handled here, and columns 3 and 4 are read as in the notice
			// handler. Each match also posts -213 to the main thread, which reaches the -213
			// handler in this class so the view flashes the image chosen by that message's arg1.
			for (int i = 0; i < ja.length(); i++) {
				JSONArray jsonArray = ja.optJSONArray(i);
				int index = jsonArray.optInt(0);
				if (index == 11) {// 充值赠送数量
					getViewInterface().setRechargePresentInfo(jsonArray.optInt(3), jsonArray.optInt(4));
					GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessageInt(-213, 11));
				}
			}
		}
		
		@BindToMessage(-209)
		public void RECEIVE_PLAYER_NOTICE_IMAGE_FLASH(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_NOTICE_IMAGE_FLASH");
			JSONArray ja = (JSONArray)msg.obj;
			// Copies the JSON ints into a plain int array of the same length, and the view
			// receives the whole array in one call.
			int[] flashArray = new int[ja.length()];
			for(int i = 0;i < ja.length();i++){
				flashArray[i] = ja.optInt(i);
			}
			getViewInterface().setFlashArray(flashArray);


		}
		
		@BindToMessage(-212)
		public void RECEIVE_PLAYER_CANCEL_IMAGE_FLASH(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_CANCEL_IMAGE_FLASH");

			getViewInterface().cancelImageAnim(msg.arg1);
		}
		
		@BindToMessage(-213)
		public void RECEIVE_PLAYER_START_IMAGE_FLASH(Message msg) {
			if(Log.enable)Log.e("PlayerInfoDataUpdateProcessor", "RECEIVE_PLAYER_START_IMAGE_FLASH");
			getViewInterface().flashImageAnimBySpecify(msg.arg1);
		
		}
		@BindToMessage(-4401)
		public void receive_NOVICE_GIFT_BAG_ANIM_CANCEL(Message msg) {
		
			// Clears isGetReward and stops the gift-bag indicator together.
			isGetReward = false;
			getViewInterface().receive_giftbag(false);
		}
		/**
		 * 收到充值领取礼券返回
		 * 
		 * @param msg
		 */
		@BindToMessage(13200)
		public void receive_get_charge_gift_info_resp(Message msg) {

			JSONArray ja = (JSONArray) msg.obj;
			// Element 0 is a result code, and only 0 is handled. Elements 1 and 3 are JSON strings
			// parsed by Gson into boolean arrays, and only their first entries are read.
			if (ja.optInt(0) == 0) {
				Log.i("test", " PlayerInfoView--->" + msg.toString());
				int rechargeGold = GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getRechargeGold();
				String boxes = ja.optString(1);
				boolean[] boxArray = GameModel.getGson().fromJson(boxes, boolean[].class);
				String firstGold = ja.optString(3);
				boolean[] firstGoldState = GameModel.getGson().fromJson(firstGold, boolean[].class);
				boolean canGet;
				// For example, with rechargeGold 0, boxArray[0] false and VIP level 0, canGet is
				// false and the icon is shown without flashing. With rechargeGold 5 and
				// firstGoldState[0] false it is shown flashing.
				if (rechargeGold >= 1 && !firstGoldState[0]) {
					canGet = true;
				} else {
					canGet = false;
				}
				if (boxArray[0] || canGet) {
					getViewInterface().setFirstCharegeVisible(true, true);
				} else {
					if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getVipLevel() < 1) {
						getViewInterface().setFirstCharegeVisible(true, false);
					} else {
						getViewInterface().setFirstCharegeVisible(false, false);
					}
				}
			}
		}
		
		/**
		 * 收到抽奖闪图标信息
		 * 
		 * @param msg
		 */
		@BindToMessage(-1203)
		public void receive_DEAL_LOTTERY_IMAGE_FLICKER(Message msg) {

			// msg.obj is expected to be a Boolean. It is unboxed when passed on, so a null obj
			// would throw.
			Boolean flicker = (Boolean) msg.obj;
			Log.i("receive_DEAL_LOTTERY_IMAGE_FLICKER", "收到消息");
			getViewInterface().dealLotteryAnim(flicker);

		}
		/**
		 * 收到免费抽奖信息。
		 * 
		 * @param msg
		 */
		@BindToMessage(13400)
		public void receive_lottery_update_resp(Message msg) {

			int lotteryTime;
			JSONArray ja = (JSONArray) msg.obj;
			if(Log.enable)Log.i("lottery", "收到消息");
			// The animation is started only when the "ct" count in element 1 is positive. This
			// handler never stops it; -1203 with false does that.
			if (ja.optInt(0) == 0) {
				lotteryTime = ja.optJSONObject(1).optInt("ct");
				if (lotteryTime > 0) {
					getViewInterface().dealLotteryAnim(true);
				}
			}

		}
		
		@BindToMessage(-2206)
		public void receive_VIP_FIRST_CAN_GET(Message msg) {

			Log.i("test", "得到首充那边领取了vip1礼包的消息，那么就要去掉首充礼包的图标了:" + msg.toString());
			// The flags come from the message's Bundle. A missing key reads as false, which hides
			// the icon.
			boolean shouldShow = msg.getData().getBoolean("shouldShow");
			boolean shouldFlicker = msg.getData().getBoolean("shouldFlicker");
			getViewInterface().setFirstCharegeVisible(shouldShow, shouldFlicker);
		}

		@BindToMessage(-2204)
		public void receive_VIP_GIFT_OPEN_CHARGE(Message msg) {
			Log.i("msg.what", "msg.what = " + (Integer) msg.obj);
			// msg.obj must be an Integer, since it is cast and unboxed both for the log line and
			// for setVipBagTag.
			getViewInterface().setVipBagTag((Integer) msg.obj);
			getViewInterface().setVipImg();
		}

		@BindToData("pi.nn")
		public void updatePlayerName(final String oldValue, final String newValue, final Object[] pathParams) {
			// As in every "pi.*" callback below, the view gets the callback's old value but takes
			// the current value from _playerInfoData instead of newValue.
			getViewInterface().updatePlayerName(oldValue, _playerInfoData.getNickName());
		}

		@BindToData("pi.gl")
		public void updateGold(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateGold(oldValue, _playerInfoData.getGold());
		}

		@BindToData("pi.sl")
		public void updateSilver(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateSilver(oldValue, _playerInfoData.getSilver());
		}

		@BindToData("pi.fl")
		public void updateFlag(final String oldValue, final String newValue, final Object[] pathParams) {
			getViewInterface().updateFlag(oldValue, _playerInfoData.getFlag());
		}

		@BindToData("pi.fd")
		public void updateFood(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateFood(oldValue, _playerInfoData.getFood());
		}

		@BindToData("pi.fdm")
		public void updateFoodmax(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateFoodmax(oldValue, _playerInfoData.getFoodMax());
		}

		@BindToData("pi.gjl")
		public void updateGongjiling(final boolean oldValue, final boolean newValue, final Object[] pathParams) {
			getViewInterface().updateGongjiling(oldValue, _playerInfoData.isGongjiling());
		}

		@BindToData("pi.icdl")
		public void updateIscdlocked(final boolean oldValue, final boolean newValue, final Object[] pathParams) {
			getViewInterface().updateIscdlocked(oldValue, _playerInfoData.isCDLocked());
		}

		@BindToData("pi.jg")
		public void updateJungong(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateJungong(oldValue, _playerInfoData.getJungong());
		}

		@BindToData("pi.jl")
		public void updateJunling(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateJunling(oldValue, _playerInfoData.getJunling());
		}

		@BindToData("pi.jlcd")
		public void updateJunlingcd(final long oldValue, final long newValue, final Object[] pathParams) {
			getViewInterface().updateJunlingcd(oldValue, _playerInfoData.getJunlingCD());
		}

		@BindToData("pi.kid")
		public void updateKindomid(final byte oldValue, final byte newValue, final Object[] pathParams) {
			getViewInterface().updateKindomid(oldValue, _playerInfoData.getKindomId());
		}

		@BindToData("pi.kl")
		public void updateKuangling(final boolean oldValue, final boolean newValue, final Object[] pathParams) {
			getViewInterface().updateKuangling(oldValue, _playerInfoData.isKuangling());
		}

		@BindToData("pi.lv")
		public void updateLevel(final short oldValue, final short newValue, final Object[] pathParams) {
			if(Log.enable)Log.i("PlayerInfoViewController", "更新主城等级====");
			getViewInterface().updateLevel(oldValue, _playerInfoData.getLevel());
		}

		@BindToData("pi.mcd")
		public void updateMigratecd(final long oldValue, final long newValue, final Object[] pathParams) {
			getViewInterface().updateMigratecd(oldValue, _playerInfoData.getMigrateCD());
		}

		@BindToData("pi.olv")
		public void updateOfficelevel(final short oldValue, final short newValue, final Object[] pathParams) {
			getViewInterface().updateOfficelevel(oldValue, _playerInfoData.getOfficialLevel());
		}

		@BindToData("pi.slm")
		public void updateSilvermax(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateSilvermax(oldValue, _playerInfoData.getSilverMax());
		}

		@BindToData("pi.sn")
		public void updateSoldiernum(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateSoldiernum(oldValue, _playerInfoData.getSoilderNum());
		}

		@BindToData("pi.snm")
		public void updateSoldiernummax(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateSoldiernummax(oldValue, _playerInfoData.getSoliderNumMax());
		}

		@BindToData("pi.tl")
		public void updateTianling(final boolean oldValue, final boolean newValue, final Object[] pathParams) {
			getViewInterface().updateTianling(oldValue, _playerInfoData.isTianling());
		}

		@BindToData("pi.ww")
		public void updateWeiwang(final int oldValue, final int newValue, final Object[] pathParams) {
			getViewInterface().updateWeiwang(oldValue, _playerInfoData.getWeiwang());
		}

		@BindToData("pi.zl")
		public void updateZhanling(final boolean oldValue, final boolean newValue, final Object[] pathParams) {
			getViewInterface().updateZhanling(oldValue, _playerInfoData.isZhanling());
		}

		@Override
		public boolean isBindValid() {
			return true;
		}

		// 更新email图标状态
		@BindToMessage(11406)
		public void mail_newMailNotify_resp(Message msg) {
			JSONArray ja = (JSONArray) msg.obj;
			// The new-mail count from element 0 is passed as both numeric arguments, with mode 0,
			// and the mail icon is then made to flash.
			getViewInterface().update_emailNum(0, ja.optInt(0), ja.optInt(0));
			getViewInterface().receive_email(true);
		}

		// 更新email数目
		@BindToMessage(-203)
		public void update_email_num(Message msg) {
			// Mode 2 forwards both message arguments unchanged.
			getViewInterface().update_emailNum(2, msg.arg1, msg.arg2);
		}

		// 刚刚删除email更新消息数目
		@BindToMessage(-204)
		public void player_del_email_update_num(Message msg) {
			// arg1 chooses the mode: 1 sends (0, 0, -1), 5 sends (5, 0, arg2), 0 sends (0, 0,
			// arg2), and any other value sends (1, 0, arg2).
			if (msg.arg1 == 1) {
				getViewInterface().update_emailNum(0, 0, -1);
			} else if (msg.arg1 == 5) {

				getViewInterface().update_emailNum(5, 0, msg.arg2);
				if(Log.enable)Log.i("receive", "1收到重置消息");
			} else if (msg.arg1 == 0) {

				getViewInterface().update_emailNum(0, 0, msg.arg2);
				if(Log.enable)Log.i("receive", "2收到设置消息");
			} else {

				getViewInterface().update_emailNum(1, 0, msg.arg2);
			}

		}

		// 收到活动参数改变
		@BindToMessage(10206)
		public void receive_config_update_resp(Message msg) {
			JSONArray ja = (JSONArray) msg.obj;
			if(Log.enable)Log.i("gameSetting", "活动参数已发生变化ja=" + ja.toString());

			// The settings must be updated before -5000 is posted, because the -5000 handler asks
			// GameSetting which parameter changed.
			GameSetting.updateGameSetting(ja);
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-5000));
		}

		@BindToMessage(-5000)
		public void RECEIVE_GAME_SETTING_CHARGED(Message msg) {
			if(Log.enable)Log.e("PlayerInfoController", "RECEIVE_GAME_SETTING_CHARGED");
			// The toast and the price refresh happen only when the buy-junling dialog is open and
			// the "vbjce" parameter is among the changed ones. Otherwise the setting change passes
			// without a view update.
			if (getViewInterface().isOpenBuyJunlingDialog()) {// 如果打开了购买军令对话框
				if (GameSetting.getInstance().isSpecifyParamChanged("vbjce")) {
					ToastMgr.getInstance().showToast("活动参数已发生变化");
					getViewInterface().refreshJunlingBuyPrice();
				}
			}
		}

		@BindToMessage(14609)
		public void receive_harem_other_update_resp(Message msg) {
			JSONArray ja = (JSONArray) msg.obj;
			int resultCode = ja.optInt(0);
			// The object is read before the result check but used only when resultCode is 0; its
			// "str" value becomes the shared harem action points.
			JSONObject jo = ja.optJSONObject(1);

			if (resultCode == 0) {
				getViewInterface().updateFighingNum();
				int actionPoints = jo.optInt("str");
				Common.updateHaremActionPoints(actionPoints);
			}
		}

		@BindToMessage(12702)
		public void receive_active_reward_comfirm_resp(Message msg) {
			if(Log.enable)Log.i("TIGER", "receive_active_reward_comfirm_resp");
			JSONArray ja = (JSONArray) msg.obj;
			int result = ja.optInt(0);
			if(Log.enable)Log.e("PlayerInfoViewController", "result:" + ja.optInt(0));
			// Result 0 hides the entrance, 1 starts its flash, 2 stops its flash, and any other
			// value changes nothing.
			switch (result) {
			case 0:
				getViewInterface().getActiveEntranceView().hidden();
				break;
			case 1:
				getViewInterface().getActiveEntranceView().showFlash();
				break;
			case 2:
				getViewInterface().getActiveEntranceView().hiddenFlash();
				break;
			default:
				break;
			}
		}

		@BindToMessage(14200)
		public void receive_offline_updata_resp(Message msg) {
			if(Log.enable)Log.i("PlayerInfoViewController", "receive_offline_updata_resp");
			JSONArray ja = (JSONArray) msg.obj;
			int resultCode = ja.optInt(0);
			if(Log.enable)Log.i("PlayerInfoViewController", "resultCode=" + resultCode);
			if (resultCode == 0) {
				// Element 2 always carries a reward, and element 3 is optional and added only when
				// present. Both go into the shared offlineRewardUtil that the 14201 handler later
				// reads for its total text.
				JSONObject jo = ja.optJSONObject(2);
					offlineRewardUtil.addOfflineReward(ModelBase.getGson().fromJson(jo.toString(),
							OfflineReward.class));
				JSONObject jsonObject = ja.optJSONObject(3);
				if(jsonObject!=null){
					offlineRewardUtil.addOfflineReward(ModelBase.getGson().fromJson(jsonObject.toString(),
							OfflineReward.class));
				
				}
				final MsgDialog msgDialog = MsgDialog.getInstance();
				// Hiding the close icon, consuming the back and search keys and passing null to
				// setCancel leave the confirm button as the way out of this dialog.
				msgDialog.setCloseIcon(View.GONE);
				msgDialog.setMessage(offlineRewardUtil.getRewardText("您有一段时间未上线了,百姓感谢您的恩德,为您送来了")+ "兵力也会被慕名而来的义兵补满。");
				msgDialog.setConfirm("领取").setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirming sends request 4201 paired with 14201, whose handler below
						// reports the result, and then closes the dialog.
						GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(4201), 14201);
						msgDialog.close();
					}
				});
				msgDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								|| keyCode == KeyEvent.KEYCODE_SEARCH) {
							return true;
						} else
							return false;
					}
				});
				msgDialog.setCancel(null);
				msgDialog.show();
			} else if (resultCode == 1) {
				Log.i("PlayerInfoViewController", "无奖励");
			} else {
				Log.i("PlayerInfoViewController", "非法操作");
			}
		}
		
		@BindToMessage(14201)
		public void receive_offline_reward_resp(Message msg) {
			if(Log.enable)Log.i("PlayerInfoViewController", "receive_offline_reward_resp");
			JSONArray ja = (JSONArray) msg.obj;
			int resultCode = ja.optInt(0);
			if(Log.enable)Log.i("PlayerInfoViewController", "resultCode=" + resultCode);
			if (resultCode == 0) {
				JSONObject jo = ja.optJSONObject(1);
				// On success the total text is shown at once. Message -61 then carries the reward
				// summary to the main thread, and -214 reaches the handler in this class that
				// makes the mail icon flash.
				MsgDialog.getInstance().OpenMessage(offlineRewardUtil.getTotalRewardText("领取成功,获得"));
				final String text = "您有一段时间未上线了,百姓感谢您的恩德,为您送来了";
				GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-61, offlineRewardUtil.getRewardText(text)+"且兵力已被慕名而来的义兵补满。"));
				GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-214));
				Log.i("PlayerInfoViewController", "领取成功");
			} else {
				Log.i("PlayerInfoViewController", "领取失败");
			}
		}

		// 收起信息栏
		@BindToMessage(-1401)
		public void ClosePlayInfo2(Message msg) {
			if(Log.enable)Log.i("TIGER", "GameMessageDefine.REREA_GONE");
			// -2 is the collapsed state that -1400 also uses for any value other than 2.
			getViewInterface().PackUpLayout(-2);
		}

		// 展开或收起信息栏
		@BindToMessage(-1400)
		public void OpenPlayInfo(Message msg) {
			int result = (Integer) msg.obj;
			if(Log.enable)Log.i("TIGER", "GameMessageDefine.RAREA_SHOW=" + result);
			// msg.obj must be an Integer. A value of 2 expands the bar (1), and anything else
			// collapses it (-2).
			getViewInterface().PackUpLayout(result == 2 ? 1 : -2);
		}

		@BindToMessage(-2201)
		public void buyJunLing(Message msg) {
			getViewInterface().buyJunling();
		}

		/**
		 * 收到充值积分
		 * 
		 * @param msg
		 */
		@BindToMessage(-6101)
		public void receive_RECHARGE_INTEGRAL_FLASHM(Message msg) {
			// Both flags default to false when absent from the Bundle, which hides the icon
			// without flashing.
			boolean visible=msg.getData().getBoolean("visible",false);
			boolean flash=msg.getData().getBoolean("flash",false);
			
			getViewInterface().setRechargeIntegralVisibility(visible,flash);
			Log.i("test","设置闪动"+msg);

		}
		
		/**
		 * 收到自定义礼包
		 * 
		 * @param msg
		 */
		@BindToMessage(-5600)
		public void receive_USER_DEFINE_GIFT_BAG_ICON_GONE(Message msg) {

			getViewInterface().setUserDefineIconGone();

		}
	}

	@Override
	public void onViewFirstAttachedToWindow() {
		// Binding comes first, both to data and to messages, so the responses to the requests sent
		// below (13200, 14200, 14609 and the lottery's 13400) find their handlers.
		GameModel.getInstance().bindIBindableToData(_playerInfoDataUpdateProcessor);
		_bindManager.bindIBindableToMessage(_playerInfoDataUpdateProcessor);
		// Common.setIfLogin(true) is set on first attach, before any requests go out.
		Common.setIfLogin(true);
		_playerInfoData = GameModel.getInstance().getModelDataRoot().getPlayerInfoData();

		if (FriendCommon.isInit) {
			// The friends request is sent only once FriendCommon.isInit is set. As with the other
			// requests, the second argument is the response number (6300 is paired with 16300),
			// and 0 is used where none is given.
			GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6300), 16300);
		}

		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(3200), 13200);
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(3400), 0);
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(4200), 14200);
		
		// These getters are called only for their effect inside the model root. The returned data
		// is not kept here.
		GameModel.getInstance().getModelDataRoot().getConsumptionAModel();

		GameModel.getInstance().getModelDataRoot().getScienceModelData();
		GameModel.getInstance().getModelDataRoot().getShowGirlModelData();
		GameModel.getInstance().getModelDataRoot().getPrinceModelData();
		GameModel.getInstance().getModelDataRoot().getGeneralModelData();
		GameModel.getInstance().getModelDataRoot().getExamModelData();
		GameModel.getInstance().getModelDataRoot().getApplyListModelData();
		GameModel.getInstance().getModelDataRoot().getUserDefineGiftBagModelData();
		GameModel.getInstance().getModelDataRoot().getDailyWelfareModelData();
		GameModel.getInstance().getModelDataRoot().getMingGeModelData();
		GameModel.getInstance().getModelDataRoot().getPassGateKillGeneralPlayerInfoModelData();
		GameModel.getInstance().getModelDataRoot().getFormationModelData();
		GameModel.getInstance().getModelDataRoot().getMaterialCollectionModelData();
		GameModel.getInstance().getModelDataRoot().getBrilliantHousePlayerInfoModelData();
		GameModel.getInstance().getModelDataRoot().getBrilliantHouseScienceModelData();
		GameModel.getInstance().getModelDataRoot().getTreasureBowlActivityModelData();
		GameModel.getInstance().getModelDataRoot().getBrilliantHouseScienceModelData();
		
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(4609), 14609);
		// Every field is pushed once from _playerInfoData, with 0, "" or false as the old value,
		// because on first attach the view has no earlier value; later changes arrive through the
		// "pi.*" callbacks.
		getViewInterface().updatePlayerName("", _playerInfoData.getNickName());
		getViewInterface().updateGold(0, _playerInfoData.getGold());
		getViewInterface().updateSilver(0, _playerInfoData.getSilver());
		getViewInterface().updateFlag("", _playerInfoData.getFlag());
		getViewInterface().updateFood(0, _playerInfoData.getFood());
		getViewInterface().updateFoodmax(0, _playerInfoData.getFoodMax());
		getViewInterface().updateGongjiling(false, _playerInfoData.isGongjiling());
		getViewInterface().updateIscdlocked(false, _playerInfoData.isCDLocked());
		getViewInterface().updateJungong(0, _playerInfoData.getJungong());
		getViewInterface().updateJunling(0, _playerInfoData.getJunling());
		getViewInterface().updateJunlingcd(0, _playerInfoData.getJunlingCD());
		getViewInterface().updateKindomid((byte) 0, _playerInfoData.getKindomId());
		getViewInterface().updateKuangling(false, _playerInfoData.isKuangling());
		getViewInterface().updateLevel((short) 0, _playerInfoData.getLevel());
		getViewInterface().updateMigratecd(0, _playerInfoData.getMigrateCD());
		getViewInterface().updateOfficelevel((short) 0, _playerInfoData.getOfficialLevel());
		getViewInterface().updateSilvermax(0, _playerInfoData.getSilverMax());
		getViewInterface().updateSoldiernum(0, _playerInfoData.getSoilderNum());
		getViewInterface().updateSoldiernummax(0, _playerInfoData.getSoliderNumMax());
		getViewInterface().updateTianling(false, _playerInfoData.isTianling());
		getViewInterface().updateWeiwang(0, _playerInfoData.getWeiwang());
		getViewInterface().updateZhanling(false, _playerInfoData.isZhanling());

	}

	@Override
	public void onViewAttachedToWindow() {
		super.onViewAttachedToWindow();
	}

	@Override
	public void onViewDetachedFromWindow() {
		super.onViewDetachedFromWindow();

		// Releases the message bindings made through _bindManager in onViewFirstAttachedToWindow.
		_bindManager.unbindAll();

	}
	
	/**
	 * Holds one notice row from message -208: its index and its start and stop stamps as read from
	 * the JSON. The extra columns are not kept.
	 */
	class Notice {
		
		public int index = 0;
		
		public int startStamp = 0;
		
		public int stopStamp = 0;
		
		public Notice(int i,int start,int stop){
			index = i;
			startStamp = start;
			stopStamp = stop;
		}
		
	}
}
