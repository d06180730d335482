/*
 * Shows the first-recharge reward panel, which tracks two rewards: the first-gold reward and the
 * VIP1 box. Each reward moves between three states: 0 (not yet reachable), 1 (claimable) and 2
 * (claimed). onFinishInflate binds the views, takes their animation backgrounds, wires the click
 * handlers and installs a FirstChargeViewController. initUI then picks the description text, sets
 * each reward's state, fills two reward slots from the first reward list and starts the
 * animations. setBtnDowm and setFirstGoldDowm mark a reward claimed and call
 * setFirstCharegeVisible, which posts message -2206 to the main thread with show and flicker
 * flags; claim clicks send protocol messages to the server, and the quick-charge path checks the
 * SIM subscriber ID before sending an SMS.
 */
package com.pelmebex.sanguo.view.VIP.firstCharge;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.SMS;
import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.rawdata.ChargeFirstGoldRawDataMgr;
import com.pelmebex.sanguo.rawdata.ChargeGiftRawDataMgr;
import com.pelmebex.sanguo.rawdata.EquipmentImageMgr;
import com.pelmebex.sanguo.rawdata.EquipmentRawDataMgr;
import com.pelmebex.sanguo.rawdata.GeneralHeadImageMgr;
import com.pelmebex.sanguo.rawdata.GeneralRawDataMgr;
import com.pelmebex.sanguo.rawdata.ShowGirlHeadImageMgr;
import com.pelmebex.sanguo.rawdata.ShowGirlRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.ChargeFirstGoldRaw;
import com.pelmebex.sanguo.rawdata.common.ChargeGiftRaw;
import com.pelmebex.sanguo.rawdata.common.GeneralRaw;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.VIP.VIPViewCreator;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.cruise.CruiseUtils;
import com.pelmebex.sanguo.view.gem.GemConstant;
import com.pelmebex.sanguo.view.rechargeIntegral.IntegralRewardType;
import com.pelmebex.sanguo.view.union.UnionSet;

public class FirstChargeView extends GameViewBase<IFirstCharge> implements IFirstCharge {
	/**
	 * The background of each of these five views is cast to AnimationDrawable in onFinishInflate,
	 * so a layout that gives one of them another drawable type throws ClassCastException there.
	 */
	private View first_reward_anim1;
	private View first_reward_anim2;
	private View first_reward_anim3;
	private View first_reward_anim4;
	private View first_reward_anim5;

	private AnimationDrawable VIP1Anim;
	private AnimationDrawable firstGoldAnim;
	private AnimationDrawable anim1;
	private AnimationDrawable anim2;
	private AnimationDrawable anim3;
	private AnimationDrawable anim4;
	private AnimationDrawable anim5;
	private AnimationDrawable chargeLayoutAnim;

	private ImageView rewardVIP1Anim;
	private ImageView firstToChargeLayoutAnim;
	private ImageButton first_btn_close;
	private ImageView first_charge_reward_Img1;
	private ImageView first_charge_reward_Img2;
	private Button firstGetRewardLayout;
	private Button firstToChargeLayout;
	private Button first_charge_1_gold;
	private ImageView im_firstGold;
	private TextView tv_content;
	private TextView first_charge_reward_name1;
	private TextView first_charge_reward_name2;

	private View first_reward_rela_1;
	private View first_reward_rela_2;
	private View first_reward_rela_3;

	/**
	 * Box state: 0 means the recharge total is too low, 1 means claimable, 2 means already
	 * claimed. The reward button's click handler and setFirstCharegeVisible both branch on it.
	 */
	private int canGetBox = 0;
	/**
	 * Same 0/1/2 scheme as canGetBox, but for the first-gold reward; the first-gold button treats
	 * any value other than 1 or 2 as "not yet recharged".
	 */
	private int canGetFirstGold = 0;
	/**
	 * A snapshot taken once in onFinishInflate. initUI compares against this value, so a recharge
	 * made while the view exists is not reflected until the view is inflated again.
	 */
	private int rechargeGold;

	/**
	 * A freshly constructed ColorMatrix is the identity, so the filter built from it in
	 * onFinishInflate leaves colors unchanged.
	 */
	ColorMatrix colorMatrix = new ColorMatrix();
	ColorMatrixColorFilter colorMatrixFilter;
	String name1;
	String name2;

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (anim1 != null && anim1.isRunning()) {
			anim1.stop();
			anim1 = null;
		}
		if (anim2 != null && anim2.isRunning()) {
			anim2.stop();
			anim2 = null;
		}
		if (anim3 != null && anim3.isRunning()) {
			anim3.stop();
			anim3 = null;
		}
		if (anim4 != null && anim4.isRunning()) {
			anim4.stop();
			anim4 = null;
		}
		if (anim5 != null && anim5.isRunning()) {
			anim5.stop();
			anim5 = null;
		}
		if (chargeLayoutAnim != null && chargeLayoutAnim.isRunning()) {
			chargeLayoutAnim.stop();
			chargeLayoutAnim = null;
		}
		if (VIP1Anim != null && VIP1Anim.isRunning()) {
			VIP1Anim.stop();
			VIP1Anim = null;
		}
		if (firstGoldAnim != null && firstGoldAnim.isRunning()) {
			firstGoldAnim.stop();
			firstGoldAnim = null;
		}
	}

	public FirstChargeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// Read before super.onFinishInflate, so rechargeGold is already set by the time anything
		// later in this method or initUI uses it.
		rechargeGold = GameModel.getInstance().getModelDataRoot()
				.getPlayerInfoData().getRechargeGold();
		super.onFinishInflate();

		GameModel.getInstance().getModelDataRoot()
				.getPlayerInfoData().getVipLevel();

		GameModel.getInstance().getModelDataRoot()
				.getPlayerInfoData().getRechargeGold();

		first_reward_anim1 = findViewById(R.id.first_reward_anim1);
		first_reward_anim2 = findViewById(R.id.first_reward_anim2);
		first_reward_anim3 = findViewById(R.id.first_reward_anim3);
		first_reward_anim4 = findViewById(R.id.first_reward_anim4);
		first_reward_anim5 = findViewById(R.id.first_reward_anim5);
		first_reward_rela_1 = findViewById(R.id.first_reward_rela_1);
		first_reward_rela_2 = findViewById(R.id.first_reward_rela_2);
		first_reward_rela_3 = findViewById(R.id.first_reward_rela_3);
		firstToChargeLayoutAnim = (ImageView) findViewById(R.id.firstToChargeLayoutAnim);
		tv_content = (TextView) findViewById(R.id.tv_content);
		first_charge_reward_name1 = (TextView) findViewById(R.id.first_charge_reward_name1);
		first_charge_reward_name2 = (TextView) findViewById(R.id.first_charge_reward_name2);
		firstGetRewardLayout = (Button) findViewById(R.id.firstGetRewardLayout);
		im_firstGold = (ImageView) findViewById(R.id.firstGoldAnim);
		first_charge_1_gold = (Button) findViewById(R.id.first_charge_1_gold);
		first_charge_reward_Img1 = (ImageView) findViewById(R.id.first_charge_reward_Img1);
		first_charge_reward_Img2 = (ImageView) findViewById(R.id.first_charge_reward_Img2);
		first_btn_close = (ImageButton) findViewById(R.id.first_btn_close);
		firstToChargeLayout = (Button) findViewById(R.id.firstToChargeLayout);
		rewardVIP1Anim = (ImageView) findViewById(R.id.rewardVIP1Anim);
		// getBackground returns the drawable declared in the layout; these casts are what let
		// initUI and the claim methods call start and stop on it.
		anim1 = (AnimationDrawable) first_reward_anim1.getBackground();
		anim2 = (AnimationDrawable) first_reward_anim2.getBackground();
		anim3 = (AnimationDrawable) first_reward_anim3.getBackground();
		anim4 = (AnimationDrawable) first_reward_anim4.getBackground();
		anim5 = (AnimationDrawable) first_reward_anim5.getBackground();
		VIP1Anim = (AnimationDrawable) rewardVIP1Anim.getBackground();
		chargeLayoutAnim = (AnimationDrawable) firstToChargeLayoutAnim
				.getBackground();
		firstGoldAnim = (AnimationDrawable) im_firstGold.getBackground();
		colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);

		// The third reward block always shows the first general of charge gift 0, posting message
		// -713 with that general's raw data to the main thread.
		first_reward_rela_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChargeGiftRaw chargeRaw = ChargeGiftRawDataMgr.getInstance()
						.getChargeGiftRaw(0);
				GeneralRaw genRaw = GeneralRawDataMgr.getInstance().getData(
						chargeRaw.getGen()[0]);
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessage(-713, genRaw));
			}
		});

		// Clears the popup window before opening the card view with argument 1, then posts message
		// -2203 to the main thread.
		firstToChargeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GameMain.getInstance().getGameStage()
						.setPopupWindow(null, false);
				VIPViewCreator.showPGcard(1);
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessage(-2203));
			}
		});

		first_btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GameMain.getInstance().getGameStage()
						.setMainWindow(null, false);
			}
		});

		firstGetRewardLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// For state 1 the handler sends protocol 3201 with arguments 1 and true, passing
				// 13201 as the reply code to check for. State 0 only shows a toast about the
				// 100-gold threshold.
				if (firstGetRewardLayout.isClickable()) {
					if (canGetBox == 1) {
						GameMain.getInstance().sendMsgToServerCheckWaiting(
								ProtocolDefine.makeProtocolMsg(3201, 1, true),
								13201);
					} else if (canGetBox == 0) {
						ToastMgr.getInstance().showToast("充值满100金币就可以领取该奖励啦");
					} else if (canGetBox == 2) {
						ToastMgr.getInstance().showToast("您已领取过该奖励啦");
						// Clicking an already claimed box runs setBtnDowm again, which re-greys
						// the button and re-posts the -2206 visibility message.
						setBtnDowm();
					}
				}
			}
		});
		// Mirrors the box button: state 1 sends protocol 3202 with argument 0 and checks for
		// 13203, state 2 re-greys the button, and any other state shows the 1-gold threshold
		// toast.
		first_charge_1_gold.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (canGetFirstGold == 1) {
					GameMain.getInstance().sendMsgToServerCheckWaiting(
							ProtocolDefine.makeProtocolMsg(3202, 0),
							13203);
				} else if (canGetFirstGold == 2) {
					ToastMgr.getInstance().showToast("您已领取过该奖励啦");
					setFirstGoldDowm();
				} else {
					ToastMgr.getInstance().showToast("充值满1金币就可以领取该奖励啦");
				}
			}
		});

		// In the Vietnam build the description text is sized in sp in high-definition mode and in
		// raw pixels otherwise. initUI applies the same split to the reward names.
		if (UnionSet.isVietnamVersion) {
			if (ClientConfig.isHighDefinitionMode()) {
				tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			} else {
				tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
			}
		}
		// Installed last, once every view field and listener above has been set. The controller
		// receives this view as its IFirstCharge.
		setController(new FirstChargeViewController(this));
	}

	@Override
	public void initUI(boolean boxClaimable, boolean firstGoldClaimed) {
		// The description branches go in order: nothing recharged and first gold unclaimed; then
		// under 100 with the box not claimable; otherwise the "100 reached" text.
		if ((rechargeGold < 1) && (!firstGoldClaimed)) {
			String description = "亲，只需充值<font color=\"#ff8a0c\">1金</font>，即可获取价值<font color=\"#ff8a0c\">1888金</font>"
					+ "的首充大礼！<br>累积充值到<font color=\"#ff8a0c\">100金</font>，还能再获得价值<font color=\"#ff8a0c\">3888金</font>的"
					+ "VIP1礼包，尊享<font color=\"#ff8a0c\">VIP1</font>特权！<br>(张星彩和婵儿妹妹可一直用到100级)";
			tv_content.setText(Html.fromHtml(description));
		} else if (rechargeGold < 100 && !boxClaimable) {
			// Example: with rechargeGold 30 and boxClaimable false, this branch is taken and fills
			// %1$s with 30 and %2$s with 100 - 30 = 70.
			String description = String
					.format("亲，您已充值<font color=\"#ff8a0c\">%1$s金</font>，只需再充值<font color=\"#ff8a0c\">%2$s金</font>即能获得价值<font color=\"#ff8a0c\">3888金</font>的<font color=\"#ff8a0c\">VIP1</font>礼包，尊享<font color=\"#ff8a0c\">VIP1</font>特权！<br>(张星彩和婵儿妹妹可一直用到100级)",
							rechargeGold, 100 - rechargeGold);
			tv_content.setText(Html.fromHtml(description));
		} else {
			tv_content
					.setText(Html
							.fromHtml("亲，您累积充值已满<font color=\"#ff8a0c\">100金</font>别忘了领取首充大礼和VIP1礼包哟！<br>(张星彩和婵儿妹妹可一直用到100级)"));
			// Reaching this branch without a claimable box (for example rechargeGold 150 and
			// boxClaimable false) is treated as the box already being claimed, so canGetBox
			// becomes 2.
			if (!boxClaimable) {
				setBtnDowm();
			}
		}

		// State 1 is set only here. When the box is not claimable and the else branch above was
		// not taken, canGetBox stays at its initial 0.
		if (boxClaimable) {
			canGetBox = 1;
			VIP1Anim.start();
		}
		// Example: rechargeGold 0 with firstGoldClaimed false matches neither branch, so
		// canGetFirstGold stays 0 and its animation does not start.
		if (rechargeGold >= 1 && !firstGoldClaimed) {
			canGetFirstGold = 1;
			firstGoldAnim.start();
		} else if (firstGoldClaimed) {
			canGetFirstGold = 2;
			setFirstGoldDowm();
		}

		ChargeFirstGoldRaw chargeFirstGoldRaw = ChargeFirstGoldRawDataMgr
				.getInstance().getChargeFirstGoldRaw();
		// Each row of the first reward list is a pair: index 0 holds the reward type, index 1
		// holds an id or amount. Only rows 0 and 1 are read below, so the list must have at least
		// two rows.
		int[][] gifts = chargeFirstGoldRaw.getReward_list()[0];

		int i = 0;
		int num = 0;
		int type = gifts[i][num];
		// The pre-increment reads index 1 of the row, the id-or-amount column.
		int idOrNum = gifts[i][++num];
		// A final copy is needed because the listener captures it, and idOrNum is reassigned for
		// the second row.
		final int firstGenIdOrNum = idOrNum;
		first_reward_rela_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GeneralRaw genRaw = GeneralRawDataMgr.getInstance().getData(
						firstGenIdOrNum);
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessage(-713, genRaw));
			}
		});
		first_charge_reward_Img1
				.setImageDrawable(getRewardDrawable(type, idOrNum));
		name1 = getRewardName(type, idOrNum);
		first_charge_reward_name1.setText(Html.fromHtml(name1));

		// Resets the column index and moves to row 1 for the second reward slot.
		num = 0;
		i = 1;
		type = gifts[i][num];
		idOrNum = gifts[i][++num];
		first_charge_reward_Img2
				.setImageDrawable(getRewardDrawable(type, idOrNum));
		name2 = getRewardName(type, idOrNum);
		first_charge_reward_name2.setText(Html.fromHtml(name2));
		// The second slot's click posts message -309 with this raw id or amount, whatever the
		// reward type is.
		final int id1 = idOrNum;
		first_reward_rela_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessage(-309, id1));
			}
		});

		if (UnionSet.isVietnamVersion) {
			if (ClientConfig.isHighDefinitionMode()) {
				first_charge_reward_name1
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
				first_charge_reward_name2
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				((TextView) findViewById(R.id.first_caner))
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				((TextView) findViewById(R.id.first_200jinbi))
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				((TextView) findViewById(R.id.first_10yinbi))
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
			} else {
				first_charge_reward_name1
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8);
				first_charge_reward_name2
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
				((TextView) findViewById(R.id.first_caner))
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
				((TextView) findViewById(R.id.first_200jinbi))
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
				((TextView) findViewById(R.id.first_10yinbi))
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
			}
		}

		// These animations are started only when all drawables in a group are non-null, for
		// example after onDetachedFromWindow has dropped some of them.
		if (anim1 != null && anim2 != null && anim3 != null) {
			anim1.start();
			anim2.start();
			anim3.start();
		}
		if (anim4 != null && anim5 != null) {
			anim4.start();
			anim5.start();
		}
		if (chargeLayoutAnim != null) {
			chargeLayoutAnim.start();
		}
	}

	/**
	 * Builds the display name: plain amount text for the currency-like types, a colored name for
	 * show girls, generals and equipment, and "" for any other type. The GENERAL and EQUIPMENT
	 * results contain font tags and are rendered through Html.fromHtml.
	 */
	private String getRewardName(int type, int idOrNum) {
		String name = "";
		switch (type) {
		case IntegralRewardType.SILVER: // 银币
			name = String.format("%s银币", idOrNum);
			break;
		case IntegralRewardType.GOLD: // 金币
			name = String.format("%s金币", idOrNum);
			break;
		case IntegralRewardType.POWER: // 军功
			name = String.format("%s军功", idOrNum);
			break;
		case IntegralRewardType.ORDER: // 军令
			name = String.format("%s军令", idOrNum);
			break;
		case IntegralRewardType.PRESTIGE: // 威望
			name = String.format("%s威望", idOrNum);
			break;
		case IntegralRewardType.SOULSTONE: // 魂石
			name = String.format("%s魂石", idOrNum);
			break;
		case IntegralRewardType.WARPATHSOUL: // 宝石
			name = String.format("%s级战魂", idOrNum);
			break;
		case IntegralRewardType.SHOWGIRL: // 婵儿
			name = ShowGirlRawDataMgr.getInstance().getData(idOrNum)
					.getColorName();
			break;
		case IntegralRewardType.GENERAL: // 英雄
			int color = GeneralRawDataMgr.getInstance().getData(idOrNum)
					.getGeneralColor();
			name = GeneralRawDataMgr.getInstance().getData(idOrNum).getName();
			// The substring drops the first two hex digits of the color. For example, 0xFFFF8A0C
			// becomes "ffff8a0c" from toHexString, and then "ff8a0c" for the font tag.
			name = String.format("<font color=\"#%1$s\">武将%2$s</font>",
					Integer.toHexString(color).substring(2), name);
			break;
		case IntegralRewardType.EQUIPMENT: // 装备
			color = EquipmentRawDataMgr.getInstance().getData(idOrNum)
					.getColor();
			name = EquipmentRawDataMgr.getInstance().getData(idOrNum).getName();
			// Equipment names are colored by CruiseUtils.getColorName rather than the inline font
			// tag used for generals.
			name = CruiseUtils.getColorName(color, name);
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Returns an icon for the reward type. It builds images from the image managers for show
	 * girls, equipment and generals, uses fixed resources for the currency types, and returns null
	 * for any other type. The casts require those resources to be bitmap drawables.
	 */
	private BitmapDrawable getRewardDrawable(int type, int idOrNum) {
		BitmapDrawable drawable = null;
		switch (type) {
		case IntegralRewardType.SHOWGIRL: // 婵儿 
			int headId =  ShowGirlRawDataMgr.getInstance()
					.getData(idOrNum).getHeadId();
			drawable = new BitmapDrawable(ShowGirlHeadImageMgr.getInstance()
					.getData(headId));
			break;
		case IntegralRewardType.EQUIPMENT:
			drawable = new BitmapDrawable(EquipmentImageMgr.getInstance()
				.getData(idOrNum));
			break;
		case IntegralRewardType.GENERAL: // 英雄
			GeneralRaw raw = GeneralRawDataMgr.getInstance().getData(idOrNum);
			drawable = new BitmapDrawable(
					GeneralHeadImageMgr.getInstance().getData(
							raw.getHeadId()));
			break;
		case IntegralRewardType.SILVER: // 银币
			drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.giftbag_silver);
			break;
		case IntegralRewardType.POWER: // 军功
			drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.giftbag_jg);
			break;
		case IntegralRewardType.SOULSTONE: // 魂石
			drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.gem_basic_normal);
			break;
		case IntegralRewardType.WARPATHSOUL: // 宝石
			// The gem image resource is chosen from the reward's id-or-amount value, and the
			// bitmap is decoded directly rather than loaded as a drawable.
			int gemDownResourceId = GemConstant.getGemDownResourceId(idOrNum);
			drawable = new BitmapDrawable(BitmapFactory.decodeResource(
					getResources(), gemDownResourceId));
			break;
		case IntegralRewardType.ORDER: // 军令
			drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.giftbag_order);
			break;
		case IntegralRewardType.PRESTIGE: // 威望
			drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.giftbag_ww);;
			break;
		case IntegralRewardType.GOLD: // 金币
			drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.giftbag_gold);
			break;
		default:
			break;
		}
		return drawable;
	}

	/**
	 * Returns true only when the subscriber ID starts with 46000 or 46002. A null ID or any other
	 * prefix leaves the flag false, and the 46001 and 46003 branches also set false.
	 */
	public boolean isYiDongCard() {
		TelephonyManager teleManger = (TelephonyManager) GameMain
				.getInstance().getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = teleManger.getSubscriberId();
		boolean flag = false;
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				flag = true;// 移动
			} else if (imsi.startsWith("46001")) {
				flag = false;
			} else if (imsi.startsWith("46003")) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Shows a confirm dialog for quick charging. Confirming checks the SIM through isYiDongCard
	 * and either shows a failure message or sends the charge SMS.
	 */
	public void fastToCharge() {
		final MsgDialog confirmDialog = MsgDialog.getInstance();
		confirmDialog.setMessage("只需10元信息费即可成为VIP，领超值礼包\n<font color=\"#ffff00\">注：仅移动用户可使用快速充值功能</font>");
		confirmDialog.setCancel("取消");
		confirmDialog.setConfirm("快速充值").setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirm dialog is closed before the result is opened, because the failure
				// message is opened on the same MsgDialog instance.
				confirmDialog.close();
				if (!isYiDongCard()) {
					MsgDialog.getInstance().OpenMessage("充值失败，请检查手机卡或网络，稍后再试");
				} else {
					toYiDongCharge();
				}
			}
		});
		confirmDialog.showAuto();
	}
	
	public void toYiDongCharge() {
		// The success toast appears only when SMS.send10 returns 1; any other result shows
		// nothing.
		if (SMS.send10(getContext()) == 1) {
			ToastMgr.getInstance().showToast("短信发送成功，请等待充值结果");
		}
	}

	@Override
	public void setBtnDowm() {
		// Marks the box claimed, stops its animation if one still exists, greys the button, and
		// then recomputes the panel's visibility message.
		canGetBox = 2;
		if(VIP1Anim!=null)
			VIP1Anim.stop();
		firstGetRewardLayout
				.setBackgroundResource(R.drawable.welfare_small_btn_black);
		setFirstCharegeVisible();
	}

	@Override
	public void setFirstGoldDowm() {
		// Same as setBtnDowm, but for the first-gold reward and its button.
		canGetFirstGold = 2;
		first_charge_1_gold
				.setBackgroundResource(R.drawable.welfare_small_btn_black);
		if(firstGoldAnim!=null)
			firstGoldAnim.stop();
		setFirstCharegeVisible();
	}

	/**
	 * Both rewards claimed hides the entry (show false, flicker false). Either reward claimable
	 * shows it flickering. Otherwise it is shown without flicker, for example with box 0 and first
	 * gold 2.
	 */
	private void setFirstCharegeVisible() {
		if (canGetBox == 2 && canGetFirstGold == 2) {
			Bundle msgContent = new Bundle();
			msgContent.putBoolean("shouldShow", false);
			msgContent.putBoolean("shouldFlicker", false);
			GameMain.getInstance().sendMsgToMainThread(
					MessageFactory.creatMessage(-2206,
							msgContent));
		} else {
			if (canGetBox == 1 || canGetFirstGold == 1) {
				Bundle msgContent = new Bundle();
				msgContent.putBoolean("shouldShow", true);
				msgContent.putBoolean("shouldFlicker", true);
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessage(-2206,
								msgContent));
			} else {
				Bundle msgContent = new Bundle();
				msgContent.putBoolean("shouldShow", true);
				msgContent.putBoolean("shouldFlicker", false);
				GameMain.getInstance().sendMsgToMainThread(
						MessageFactory.creatMessage(-2206,
								msgContent));
			}
		}
	}
}
