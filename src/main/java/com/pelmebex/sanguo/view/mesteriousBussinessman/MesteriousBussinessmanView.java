/*
 * Shows a daily, timed, limited-stock shop. init takes the activity model data, writes the date
 * and daily-window texts, builds one cell per gift through loadRewards, and registers the view for
 * time ticks until it is detached. Each onTimeTick compares the seconds elapsed since the server
 * day's local midnight with the daily open and close offsets, and from that toggles the
 * translucent overlay, the countdown texts and the flashing next button. The update methods store
 * server arrays (sold counts, the player's buy counts, last buy times) that the buy click checks
 * and countDown reads, so they are expected after init has built the cells and before any purchase
 * click. A buy click runs local checks, then a confirm dialog sends the purchase and records
 * currentBuyIndex, which disableRobbuyBtn and showSuccessTips read later.
 */
package com.pelmebex.sanguo.view.mesteriousBussinessman;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.common.TimeTickTask;
import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.hungryShopActivity.HungryShopActivityModelData;
import com.pelmebex.sanguo.model.showgirl.ShowGirl;
import com.pelmebex.sanguo.rawdata.EquipmentImageMgr;
import com.pelmebex.sanguo.rawdata.EquipmentRawDataMgr;
import com.pelmebex.sanguo.rawdata.GeneralHeadImageMgr;
import com.pelmebex.sanguo.rawdata.GeneralRawDataMgr;
import com.pelmebex.sanguo.rawdata.ShowGirlHeadImageMgr;
import com.pelmebex.sanguo.rawdata.ShowGirlRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.EquipmentRaw;
import com.pelmebex.sanguo.rawdata.common.GeneralRaw;
import com.pelmebex.sanguo.rawdata.common.ShowGirlRaw;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.gem.GemConstant;
import com.pelmebex.sanguo.view.harem.HaremViewCreator;
import com.pelmebex.sanguo.view.rechargeIntegral.IntegralRewardType;
import com.pelmebex.sanguo.view.union.UnionSet;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MesteriousBussinessmanView extends GameViewBase<IMesteriousBussinessmanView>
		implements
			IMesteriousBussinessmanView,
			TimeTickTask.TimeTickListener
{

	private TextView robBuyActivityTime = null;
	private TextView robBuyActivityLeftTime = null;
	private TextView robBuyDayTime = null;
	private TextView robBuyTips = null;
	private HorizontalScrollView horizontalScrollView = null;
	private LinearLayout robBuyGoods = null;

	private ImageButton robBuyPreBtn = null;
	private ImageButton robBuyNextBtn = null;
	private ImageView robBuyNextBtnBg = null;
	private LinearLayout robBuyParent = null;
	private TextView robBuyStartLeftTime = null;

	/**
	 * 1-based page of four cells now scrolled into view; the pre and next buttons step it, and the
	 * scroll offset is (groupIndex - 1) times one page width.
	 */
	private int groupIndex = 1;

	/**
	 * Pages needed for all reward entries at four per page, rounded up in init.
	 */
	private int totalGroupCount = 0;

	private Context context = null;

	private LayoutInflater inflater = null;

	/**
	 * Local midnight of the current server day in seconds, from getTimestamp; onTimeTick subtracts
	 * it from server time to get seconds into the day.
	 */
	private int timestamp = 0;

	/**
	 * Daily window as seconds after midnight; for example, 36000 and 43200 mean the round runs
	 * from 10:00 to 12:00.
	 */
	private int activityDayCloseTime = 0;
	private int activityDayOpenTime = 0;

	/**
	 * Per item, entry [0] holds the reward type at [0][0], the id or amount at [0][1] and, for a
	 * showgirl, a level at [0][2]; it is indexed by the same item index as every per-item list
	 * here.
	 */
	private int[][][] rewardList = null;

	/**
	 * Server time in seconds of each item's last purchase; countDown keeps a 30 second cooldown
	 * from it.
	 */
	private long[] lastBuyTime = null;

	/**
	 * How many times the player has bought each item, compared against getPlayerAllowBuyNumber.
	 */
	private int[] buyNumberList = null;

	/**
	 * Set by updateLastBuyTime; until then onTimeTick skips countDown, since lastBuyTime has not
	 * been supplied.
	 */
	private boolean isUpdate = false;

	/**
	 * Units sold of each item so far; remaining stock is getAllowNumber()[i] minus this. A
	 * TextView local of the same name shadows it inside loadRewards.
	 */
	private int[] goodsNumber = null;

	/**
	 * Reward label per item, built in loadRewards and used in the purchase success message.
	 */
	private List<String> rewardTips = new ArrayList<String>();

	/**
	 * Keeps the next button's flash animation from being restarted on every tick of the open
	 * window.
	 */
	private boolean isBtnFlash = false;

	/**
	 * Once set, every buy click is refused with a toast asking the player to refresh.
	 */
	private boolean isConfigChanged = false;

	/**
	 * Alpha applied to the overlay background each time it is shown, on the 0 to 255 scale of
	 * Drawable.setAlpha.
	 */
	private int alpha = 150;

	private HungryShopActivityModelData hungryShopActivityModelData;

	/**
	 * Remainder of the reward entries over four; it is used only to round up totalGroupCount.
	 */
	private int leftNumber;

	/**
	 * Index of the item whose purchase was last sent from the confirm dialog.
	 */
	private int currentBuyIndex = 0;

	/**
	 * Snapshot of the stored equipment count, taken in init and after each plain success toast,
	 * and compared with the store capacity in showSuccessTips.
	 */
	int storeEquipmentNum = 0;

	/**
	 * Cell widgets in gift order, so list index i matches every per-item array.
	 */
	List<TextView> goodsQuantities = new ArrayList<TextView>();
	List<TextView> goodsCds = new ArrayList<TextView>();
	List<Button> goodsBuys = new ArrayList<Button>();

	/**
	 * Buttons greyed by a running cooldown, keyed by item index; countDown uses membership to
	 * decide which buttons it may re-enable.
	 */
	HashMap<Integer, Button> cooldownBtns = new HashMap<Integer, Button>();

	/**
	 * Standard View constructors; child lookup and the controller are set up later in
	 * onFinishInflate.
	 */
	public MesteriousBussinessmanView(Context context)
	{

		super(context);

	}

	public MesteriousBussinessmanView(Context context,
			AttributeSet attribute)
	{

		super(context,
				attribute);

	}

	public MesteriousBussinessmanView(Context context,
			AttributeSet attribute,
			int defaultStyle)
	{

		super(context,
				attribute,
				defaultStyle);

	}

	@Override
	public void onDetachedFromWindow()
	{

		super.onDetachedFromWindow();

		// Undoes the registration made in init, so ticks stop updating this view once it leaves
		// the window.
		GameMain.getInstance().removeTimeTickListener(this);

	}

	@Override
	protected void onFinishInflate()
	{

		super.onFinishInflate();

		context = GameMain.getInstance().getActivity();
		// The inflater comes from the game activity's context, and loadRewards uses it for every
		// item cell.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// robbuy information
		robBuyActivityTime = (TextView) this.findViewById(R.id.robBuy_activity_time);
		robBuyActivityLeftTime = (TextView) this.findViewById(R.id.robBuy_activity_left_time);
		robBuyDayTime = (TextView) this.findViewById(R.id.robBuy_dayTime);
		robBuyTips = (TextView) this.findViewById(R.id.robBuy_tips);

		horizontalScrollView = (HorizontalScrollView) this.findViewById(R.id.robBuy_goods);
		// Consumes every touch, so the strip cannot be dragged by hand; it moves only through the
		// scroll calls of the pre and next buttons.
		horizontalScrollView.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v,
					MotionEvent event)
			{

				return true;
			}
		});

		robBuyGoods = (LinearLayout) this.findViewById(R.id.robbuy_activity_reward);

		robBuyPreBtn = (ImageButton) this.findViewById(R.id.robBuy_preBtn);
		robBuyNextBtn = (ImageButton) this.findViewById(R.id.robBuy_nextBtn);

		robBuyNextBtnBg = (ImageView) this.findViewById(R.id.robBuy_nextBtn_bg);

		// Paging starts on page 1, so there is no earlier page to go back to.
		robBuyPreBtn.setVisibility(View.INVISIBLE);

		robBuyParent = (LinearLayout) this.findViewById(R.id.robBuy_parent);

		robBuyStartLeftTime = (TextView) this.findViewById(R.id.robBuy_startLeftTime);

		ClickListener listener = new ClickListener();

		robBuyPreBtn.setOnClickListener(listener);
		robBuyNextBtn.setOnClickListener(listener);

		setController(new MesteriousBussinessmanViewController(this));

	}

	@Override
	public void init(HungryShopActivityModelData hungryShopActivityModelData)
	{

		this.hungryShopActivityModelData = hungryShopActivityModelData;

		activityDayOpenTime = hungryShopActivityModelData.getActivityDayOpenTime();
		activityDayCloseTime = hungryShopActivityModelData.getActivityDayCloseTime();

		// The full date-range line is written only while the activity's close time is still ahead
		// of server time; otherwise the layout's text stays.
		if (hungryShopActivityModelData.getActivityCloseTime() - GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime() > 0)
		{

			robBuyActivityTime.setText(String.format("活动时间：%1$s-%2$s 每天%3$s-%4$s",
					formatDate(hungryShopActivityModelData.getActivityOpenTime()),
					formatDate(hungryShopActivityModelData.getActivityCloseTime()),
					this.getTimeBySeconds(activityDayOpenTime),
					this.getTimeBySeconds(activityDayCloseTime)));
		}

		robBuyDayTime.setText(String.format("活动期间每天%1$s-%2$s开放一轮抢购",
				getTimeBySeconds(activityDayOpenTime),
				getTimeBySeconds(activityDayCloseTime)));

		rewardList = hungryShopActivityModelData.getActivityRewardList();

		// Ceiling of entries over four. For example, 10 entries give remainder 2 and 10 / 4 = 2,
		// so 3 pages; 8 entries give exactly 2.
		leftNumber = rewardList.length % 4;

		if (leftNumber == 0)
		{
			totalGroupCount = rewardList.length / 4;
		}
		else
		{
			totalGroupCount = (rewardList.length / 4) + 1;
		}

		timestamp = getTimestamp();

		storeEquipmentNum = GameModel.getInstance().getModelDataRoot().getEquipmentModelData().getStoreEquipmentNum();

		// Seconds left until today's close. With open 36000, close 43200 and server time at 09:00
		// local (32400 s past midnight), this gives 10800, more than the 7200 s window, so the
		// overlay is shown; at 13:00 it is -3600 and is also shown. Inside the window nothing
		// changes here.
		int leftTime = (int) (activityDayCloseTime - (GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime() - timestamp));

		if (leftTime >= 0)
		{
			if (leftTime > activityDayCloseTime - activityDayOpenTime)
			{
				robBuyParent.setVisibility(View.VISIBLE);
				robBuyParent.getBackground().setAlpha(alpha);
			}
		}
		else
		{
			robBuyParent.setVisibility(View.VISIBLE);
			robBuyParent.getBackground().setAlpha(alpha);
		}

		// install timetick object
		GameMain.getInstance().addTimeTickListener(this);

		// load rewards
		loadRewards();

	}

	/**
	 * Builds one cell per gift name and appends it to robBuyGoods. The same index i reads the
	 * allow, price, price-type, player-limit and reward arrays, so each must be at least as long
	 * as getGiftNames().
	 */
	private void loadRewards()
	{

		for (int i = 0; i < hungryShopActivityModelData.getGiftNames().length; i++)
		{

			final int goodsIndex = i;
			View view = inflater.inflate(R.layout.mesterious_bussinessman_robbuy_item,
					null);
			// Cell size depends on the device. The type-1 branch uses a fixed 90 by 220 pixels,
			// replaced by 100 by 234 dp in high definition mode; the later setLayoutParams call
			// wins.
			if (Common.getTypes() == 1)
			{
				view.setLayoutParams(new LinearLayout.LayoutParams(90,
						220));
				if (ClientConfig.isHighDefinitionMode())
				{
					view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(100),
							ClientConfig.dip2px(234)));
				}
			}
			else
			{

				if (ClientConfig.isHighDefinitionMode())
				{
					view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(100),
							ClientConfig.dip2px(234)));
				}
				else if (ClientConfig.isHighDpiPad())
				{
					view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(100),
							ClientConfig.dip2px(234)));
				}
				else if (ClientConfig.isOver854x480() == false && (ClientConfig.getScreenWidth() >= 740 && ClientConfig.getScreenHeight() <= 480))
				{
					view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(113),
							LinearLayout.LayoutParams.WRAP_CONTENT));
					if (ClientConfig.getScreenWidth() == 800 && ClientConfig.getScreenHeight() == 480
							&& ClientConfig.getDensityDpi() == 160)
					{
						view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(150),
								LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}
				else
				{

					if (ClientConfig.isEqual960X640())
					{
						view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(75),
								LinearLayout.LayoutParams.WRAP_CONTENT));
					}
					else
					{
						view.setLayoutParams(new LinearLayout.LayoutParams(ClientConfig.dip2px(150),
								LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}

			}

			// robbuy goods name
			TextView goodsName = (TextView) view.findViewById(R.id.goods_name);

			ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_image);

			TextView theNumber = (TextView) view.findViewById(R.id.the_number);

			// This local shadows the goodsNumber field, which is why the click handler reaches the
			// field through MesteriousBussinessmanView.this.
			TextView goodsNumber = (TextView) view.findViewById(R.id.goods_number);

			// robbuy quantity
			TextView goodsQuantity = (TextView) view.findViewById(R.id.goods_quantity);
			TextView goodsTotalQuantity = (TextView) view.findViewById(R.id.goods_total_quantity);
			// Total stock is shown as a suffix; the goodsQuantity view beside it receives the
			// remaining count from updateGoodsNumber.
			goodsTotalQuantity.setText("/" + hungryShopActivityModelData.getAllowNumber()[i]);
			goodsQuantities.add(goodsQuantity);

			if (UnionSet.isVietnamVersion) // 越南版调整字体大小
			{
				if (ClientConfig.isHighDefinitionMode())
				{
					theNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
					goodsQuantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
					goodsTotalQuantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
				}
				else
				{
					theNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
					goodsQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
					goodsTotalQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);

				}
			}
			// robbuy price
			TextView goodsPrice = (TextView) view.findViewById(R.id.goods_price);

			// set goods name
			goodsName.setText(hungryShopActivityModelData.getGiftNames()[i]);

			// robbuy cd
			final TextView goodsCd = (TextView) view.findViewById(R.id.goods_cd);

			// Pushes the cd text 50 dp lower on screens over 1280x800 unless isHighDpiPad; the
			// 1920x1104 at 320 dpi case below then sets the top margin to 10 dp.
			if (ClientConfig.isOver1280X800() && !ClientConfig.isHighDpiPad())
			{
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsCd.getLayoutParams();
				layoutParams.setMargins(0,
						ClientConfig.dip2px(50),
						0,
						0);
				goodsCd.setLayoutParams(layoutParams);

			}

			if (ClientConfig.getScreenWidth() == 1920 && ClientConfig.getScreenHeight() == 1104
					&& ClientConfig.getDensityDpi() == 320)
			{

				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsCd.getLayoutParams();
				layoutParams.setMargins(0,
						ClientConfig.dip2px(10),
						0,
						0);
				goodsCd.setLayoutParams(layoutParams);
			}

			if (UnionSet.isVietnamVersion) // 越南版调整字体大小
			{
				goodsCd.setGravity(Gravity.CENTER_HORIZONTAL);
				if (ClientConfig.isHighDefinitionMode())
				{
					goodsCd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				}
				else
				{
					goodsCd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				}
			}
			goodsCds.add(goodsCd);

			final Button goodsBuy = (Button) view.findViewById(R.id.goods_buy);

			// Checks run in order, and the first failure shows a message and returns: config
			// change, sold out, personal limit, type-specific requirement, then cooldown. Only
			// after all of them does the confirm dialog open.
			goodsBuy.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)

				{

					// The checks read this local copy; the field is set only when the purchase is
					// sent, so a later refused click cannot change which item its reply names.
					final int currentBuyIndex = goodsIndex;

					if (isConfigChanged)
					{

						ToastMgr.getInstance().showToast("活动信息已发生改变,请更新后再试");

						return;
					}

					// check the quantity is enable
					if ((hungryShopActivityModelData.getAllowNumber()[currentBuyIndex] - MesteriousBussinessmanView.this.goodsNumber[currentBuyIndex]) <= 0)
					{

						// tips message
						ToastMgr.getInstance().showToast("当前商品已抢购完，不能再购买");

						return;
					}

					// A personal limit of -1 means no per-player cap; otherwise buyNumberList from
					// updateBuyNumberList must be present. For example, a limit of 3 with 3 bought
					// gives 0 and the click is refused.
					if (hungryShopActivityModelData.getPlayerAllowBuyNumber()[currentBuyIndex] != -1)
					{
						if ((hungryShopActivityModelData.getPlayerAllowBuyNumber()[currentBuyIndex] - buyNumberList[currentBuyIndex]) <= 0)
						{
							ToastMgr.getInstance().showToast(String.format("该商品每人限购%s次，您已没有购买次数了",
									hungryShopActivityModelData.getPlayerAllowBuyNumber()[currentBuyIndex]));
							return;
						}

					}

					// Type gates read reward entry [0][0]. A level of 30 or less is refused, so 31
					// is the first level these gates allow.
					if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.SHOWGIRL)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel() <= 30)
						{
							ToastMgr.getInstance().showToast("等级不足31级，无法购买秀女");

							return;
						}
						// An empty cd text means this cell shows neither limit text nor a
						// cooldown; with 80 or more showgirls, the dialog instead offers to open
						// the harem upgrade page.
						if (goodsCds.get(currentBuyIndex).getText().toString().equals("")
								&& GameModel.getInstance().getModelDataRoot().getShowGirlModelData().getShowGirlList().size() >= 80)
						{

							final MsgDialog msgDialog = MsgDialog.getInstance();
							msgDialog.setMessage("后宫秀女已满，请收编后重试");

							msgDialog.setConfirm("收编").setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									msgDialog.close();
									HaremViewCreator.showPageCard(R.layout.harem_showgirl_upgrade);
								}
							});
							msgDialog.showAuto();
							return;
						}
					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.WARPATHSOUL)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGameStep() < 4000)
						{
							ToastMgr.getInstance().showToast("击败华佗之后才可购买战魂");
							return;
						}
					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.SOULSTONE)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGameStep() < 4000)
						{
							ToastMgr.getInstance().showToast("击败华佗之后才可购买魂石");
							return;
						}
					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.GENERAL)
					{
						// A general already in getCanRecruitGeneralRawIdList cannot be bought
						// again; the raw id is entry [0][1].
						if (GameModel.getInstance().getModelDataRoot().getGeneralModelData().getCanRecruitGeneralRawIdList()
								.contains(rewardList[currentBuyIndex][0][1]))
						{
							ToastMgr.getInstance().showToast("您已拥有该武将，无法再次购买");
							return;
						}
					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.FRAGMENT)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel() <= 30)
						{
							ToastMgr.getInstance().showToast("等级不足31级，无法购买仕女图碎片");
							return;
						}

					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.HONOUR)
					{
						// Needs a level above 30 and a kingdom id other than -1.
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel() <= 30
								|| GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getKindomId() == -1)
						{
							ToastMgr.getInstance().showToast("主城30级以后并加入国家才可购买荣誉值");
							return;
						}

					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.RECORD)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel() < 81)
						{
							ToastMgr.getInstance().showToast("主城81级才可购买战绩值");
							return;
						}
					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.BLUELIFESOUL)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGameStep() < 16000)
						{
							ToastMgr.getInstance().showToast("需通过山越势力才能兑换或购买命魂");
							return;
						}

					}
					else if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.PURPLELIFESOUL)
					{
						if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGameStep() < 16000)
						{
							ToastMgr.getInstance().showToast("需通过山越势力才能兑换或购买命魂");
							return;
						}
					}

					// Cooldown is detected from the cd text: countDown writes 00:ss while one
					// runs, whereas the limit text and the empty text contain no colon.
					if (goodsCd.getText().toString().contains(":") == false)
					{
						// 弹出提示请求购买
						final MsgDialog dialog = MsgDialog.getInstance();
						// Price and name are read back from the cell's text views, so the dialog
						// shows the same strings as the cell.
						dialog.setMessage(String.format("主公，您确定花费<font color='#FFFF00'>%1$s</font>购买%2$s吗？",
								goodsPrice.getText().toString(), goodsName.getText().toString()));
						dialog.setConfirm("").setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// 向服务器发送购买
								MesteriousBussinessmanView.this.currentBuyIndex = goodsIndex;
								// The request carries the activity's edit time and the item index,
								// as built by ProtocolDefine.makeProtocolMsg.
								GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5403,
										hungryShopActivityModelData.getActivityEditTime(),
										goodsIndex),
										15403);

								dialog.close();
							}
						});
						dialog.showAuto();
					}

					else
					{
						ToastMgr.getInstance().showToast("购买时间冷却中，请稍后再试");
					}

				}
			});
			goodsBuys.add(goodsBuy);

			// Stays empty for reward types the switch does not handle, and is stored at the item's
			// index either way.
			String tips = "";

			// determit the type
			switch (rewardList[i][0][0])
			{
				case IntegralRewardType.GENERAL:

					// set image
					goodsImage.setImageBitmap(GeneralHeadImageMgr.getInstance().getData(
							GeneralRawDataMgr.getInstance().getData(rewardList[i][0][1]).getHeadId()));

					final int genRawId = rewardList[i][0][1];
					final GeneralRaw genRaw = GeneralRawDataMgr.getInstance().getData(genRawId);

					tips = genRaw.getColorName();

					goodsImage.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{

							GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-713,
									genRaw));

						}
					});
					break;

				case IntegralRewardType.EQUIPMENT:

					// set image
					goodsImage.setImageBitmap(EquipmentImageMgr.getInstance().getData(rewardList[i][0][1]));

					final int equipmentRawId = rewardList[i][0][1];
					EquipmentRaw equipmentRaw = EquipmentRawDataMgr.getInstance().getData(equipmentRawId);

					tips = equipmentRaw.getName();

					goodsImage.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{

							GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-309,
									(Integer) equipmentRawId));
						}
					});
					break;

				case IntegralRewardType.SILVER:
					// silver
					goodsImage.setImageResource(R.drawable.giftbag_silver);

					// the number
					int silver = rewardList[i][0][1];
					// Silver, power and prestige amounts go through getValue, so large counts
					// appear in ten-thousand units, while the tip keeps the raw number.
					goodsNumber.setText("x" + this.getValue(silver));

					tips = "银币X" + silver;

					break;

				case IntegralRewardType.GOLD:

					// gold
					goodsImage.setImageResource(R.drawable.giftbag_gold);

					int gold = rewardList[i][0][1];
					goodsNumber.setText("x" + gold);

					tips = "金币X" + gold;

					break;

				case IntegralRewardType.POWER:

					// power image
					goodsImage.setImageResource(R.drawable.giftbag_jg);

					int power = rewardList[i][0][1];
					goodsNumber.setText("x" + this.getValue(power));

					tips = "军功X" + power;

					break;

				case IntegralRewardType.ORDER:

					// order image
					goodsImage.setImageResource(R.drawable.giftbag_order);

					int order = rewardList[i][0][1];
					goodsNumber.setText("x" + order);

					tips = "军令X" + order;

					break;

				case IntegralRewardType.PRESTIGE:

					goodsImage.setImageResource(R.drawable.giftbag_ww);

					int prestige = rewardList[i][0][1];
					goodsNumber.setText("x" + this.getValue(prestige));

					tips = "威望X" + prestige;

					break;
				case IntegralRewardType.SOULSTONE:

					goodsImage.setImageResource(R.drawable.consumption_hunshi);

					int soulStone = rewardList[i][0][1];
					goodsNumber.setText("x" + soulStone);

					tips = "魂石X" + soulStone;
					break;

				case IntegralRewardType.WARPATHSOUL:

					// Here entry [0][1] is the soul's level; it picks the gem image and forms the
					// tip, and no amount is written.
					goodsImage.setImageResource(GemConstant.getGemDownResourceId(rewardList[i][0][1]));

					int warpathSoul = rewardList[i][0][1];

					tips = warpathSoul + "级战魂";

					break;

				case IntegralRewardType.SHOWGIRL:

					// showgirl image

					final int showgirlRawId = rewardList[i][0][1];
					ShowGirlRaw showGirlRaw = ShowGirlRawDataMgr.getInstance().getData(showgirlRawId);
					goodsImage.setImageBitmap(ShowGirlHeadImageMgr.getInstance().getData(showGirlRaw.getHeadId()));

					tips = "秀女" + showGirlRaw.getName();
					// The level comes from entry [0][2], which is read only for showgirl rewards.
					final int level = rewardList[i][0][2];

					goodsImage.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{

							if (showgirlRawId > 0)
							{
								final ShowGirl showGirl = new ShowGirl();
								// The preview id is the raw id times 1000, so raw id 7 gives 7000;
								// raw ids of 0 or less post nothing.
								showGirl.setId(showgirlRawId * 1000);
								showGirl.setLevel(level);
								GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-5206, showGirl));
							}

						}
					});
					break;
				case IntegralRewardType.FRAGMENT:

					goodsImage.setImageResource(R.drawable.beauty_show_fragment);

					int fragment = rewardList[i][0][1];

					goodsNumber.setText("x" + fragment);
					tips = "仕女图碎片x" + fragment;

					break;
				case IntegralRewardType.HONOUR:

					goodsImage.setImageResource(R.drawable.honour);

					int honour = rewardList[i][0][1];

					goodsNumber.setText("x" + honour);
					tips = "荣誉值x" + honour;
					break;

				case IntegralRewardType.RECORD:

					goodsImage.setImageResource(R.drawable.war_record);

					int record = rewardList[i][0][1];

					goodsNumber.setText("x" + record);
					tips = "战绩值x" + record;
					break;

				case IntegralRewardType.BLUELIFESOUL:

					goodsImage.setImageResource(R.drawable.blue_lifesoul);

					int blue = rewardList[i][0][1];

					goodsNumber.setText("x" + blue);
					tips = "蓝命魂x" + blue;

					break;
				case IntegralRewardType.PURPLELIFESOUL:

					goodsImage.setImageResource(R.drawable.purple_lifesoul);

					int purple = rewardList[i][0][1];

					goodsNumber.setText("x" + purple);
					tips = "紫命魂x" + purple;
					break;
				case IntegralRewardType.FEATHER:
					goodsImage.setImageResource(R.drawable.material_collection_feather_reward);

					int feather = rewardList[i][0][1];

					goodsNumber.setText("x" + feather);

					tips = "兽羽x" + feather;
					break;
				case IntegralRewardType.SHELL:
					goodsImage.setImageResource(R.drawable.material_collection_shell_reward);

					int shell = rewardList[i][0][1];

					goodsNumber.setText("x" + shell);

					tips = "珠贝x" + shell;
					break;
				case IntegralRewardType.WOOD:

					goodsImage.setImageResource(R.drawable.material_collection_wood_reward);

					int wood = rewardList[i][0][1];
					goodsNumber.setText("x" + wood);

					tips = "森木x" + wood;

					break;
				case IntegralRewardType.JEWEL:
					goodsImage.setImageResource(R.drawable.material_collection_jade_reward);

					int jewel = rewardList[i][0][1];
					goodsNumber.setText("x" + jewel);

					tips = "美玉x" + jewel;
					break;
				case IntegralRewardType.COPPER:

					goodsImage.setImageResource(R.drawable.material_collection_copper_reward);

					int copper = rewardList[i][0][1];
					goodsNumber.setText("x" + copper);

					tips = "赤铜x" + copper;
					break;

				case IntegralRewardType.SHENWU:
					// 神武点
					goodsImage.setImageResource(R.drawable.shenwu_icon);

					int shenwu = rewardList[i][0][1];
					goodsNumber.setText("x" + shenwu);

					tips = "神武点x" + shenwu;
					break;

				default :

					break;
			}

			rewardTips.add(tips);

			// Price type 5 and any unlisted type leave the layout's price text, and the confirm
			// dialog reads whatever the price view holds.
			int price = hungryShopActivityModelData.getActivityPriceList()[i];
			// determit the price type
			switch (hungryShopActivityModelData.getActivityPriceTypeList()[i])
			{
				case 1:
					goodsPrice.setText(price + "金");
					break;
				case 2:
					goodsPrice.setText(price + "银");
					break;
				case 3:
					goodsPrice.setText(price + "军功");
					break;
				case 4:
					goodsPrice.setText(price + "威望");
					break;
				case 6:
					goodsPrice.setText(price + "魂石");
					break;
				case 7:
					goodsPrice.setText(price + "级战魂");
					break;
				default :
					break;
			}
			robBuyGoods.addView(view);
		}

	}

	private String formatDate(
			long timestamp)
	{

		// Activity open and close times arrive in seconds, so they are scaled to milliseconds and
		// shown as month and day in the device's time zone.
		SimpleDateFormat format = new SimpleDateFormat("M月d日");

		return format.format(new Date(timestamp * 1000L));

	}

	private String formatTime(
			long time)
	{

		// Expects milliseconds, unlike formatDate, and formats an HH:mm:ss clock time.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		java.util.Date date = new java.util.Date(time);

		return format.format(date);
	}

	@Override
	public void onTimeTick(
			long currentServerTime)
	{

		// Midnight is taken again once the day has turned, so the next day's round shows.
		if (currentServerTime - timestamp >= 60 * 60 * 24)
		{
			timestamp = getTimestamp();
		}
		// Same formula as in init: positive inside or before the window, negative after the close.
		int leftTime = (int) (activityDayCloseTime - (currentServerTime - timestamp));

		Log.i("gaga", "lefttime:" + leftTime);

		if (leftTime >= 0)
		{
			// Inside the window: start the next-button flash once, hide the overlay, show the time
			// to close, and run cooldowns once last buy times exist.
			if (leftTime <= activityDayCloseTime - activityDayOpenTime)
			{
				Log.i("gaga", "activity-ing");
				if (!isBtnFlash)
				{
					Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.guid_next_alpha);
					robBuyNextBtnBg.setBackgroundResource(R.drawable.robbuy_next_btn_bg);
					robBuyNextBtnBg.startAnimation(anim1);
					isBtnFlash = true;
				}

				robBuyParent.setVisibility(View.GONE);
				robBuyTips.setText("离本轮抢购结束：");
				robBuyActivityLeftTime.setText(getLeftTime(leftTime));

				if (isUpdate)
				{
					countDown(currentServerTime);
				}

			}
			else
			{
				Log.i("gaga", "activity-end");
				// Before today's open. For example, with open 36000 at 09:00 (32400 s elapsed) the
				// countdown shows 3600 s as 01:00:00 until the round starts.
				robBuyParent.setVisibility(View.VISIBLE);
				robBuyParent.getBackground().setAlpha(alpha);
				robBuyTips.setText("抢购未开始");
				robBuyDayTime.setVisibility(View.VISIBLE);

				robBuyStartLeftTime
						.setText("离下轮抢购开始："
								+ getLeftTime((int) (activityDayOpenTime - (currentServerTime - timestamp))));
			}
		}
		else
		{
			Log.i("gaga", "activity-no-start");
			// After today's close the next round is tomorrow's, hence the extra day. For example,
			// with open 36000 at 13:00 (46800 s elapsed) it gives 36000 + 86400 - 46800 = 75600,
			// shown as 21:00:00.
			robBuyParent.setVisibility(View.VISIBLE);
			robBuyParent.getBackground().setAlpha(alpha);
			robBuyTips.setText("抢购已结束");
			robBuyActivityLeftTime.setText("");
			robBuyDayTime.setVisibility(View.VISIBLE);
			robBuyStartLeftTime
					.setText("离下轮抢购开始："
							+ getLeftTime((int) (activityDayOpenTime + 60 * 60 * 24 - (currentServerTime - timestamp))));
		}

	}

	private String getLeftTime(
			int leftTime)
	{

		// Splits seconds into hours, minutes and seconds with two-digit padding; hours are not
		// capped, so 3725 gives 01:02:05 and 90000 gives 25:00:00.
		int hour = leftTime / 3600;
		int min = (leftTime - hour * 3600) / 60;
		int s = leftTime - hour * 3600 - min * 60;

		String hourText = "";
		String minText = "";
		String secText = "";

		if (hour > 0)
		{
			if (hour <= 9)
			{
				hourText = "0" + hour + ":";
			}
			else
			{
				hourText = String.valueOf(hour) + ":";
			}

		}
		else
		{
			hourText = "00:";
		}

		if (min <= 9)
		{
			minText = "0" + min;
		}
		else
		{
			minText = String.valueOf(min);
		}

		if (s <= 9)
		{
			secText = "0" + s;
		}
		else
		{
			secText = String.valueOf(s);
		}

		return hourText + minText + ":" + secText;
	}

	/**
	 * 
	 * 获取当天时间跳 0点
	 * 
	 * 注意：所有比较都是用的秒为单位
	 */
	private int getTimestamp()
	{

		// Server time is formatted to a date in the default time zone, split into year, month and
		// day, and set on a Calendar at 00:00:00.000 of that day, so the result is local midnight
		// in seconds. Calendar months start at 0, hence the minus one.
		Calendar cal = Calendar.getInstance();

		Date date = new Date(GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime() * 1000L);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String format = sdf.format(date);

		String[] currentDate = format.split("-");

		// 设置指定的时间
		cal.set(Integer.parseInt(currentDate[0]),
				Integer.parseInt(currentDate[1]) - 1,
				Integer.parseInt(currentDate[2]));
		// 时分秒毫秒都设置成0
		cal.set(Calendar.HOUR_OF_DAY,
				0);
		cal.set(Calendar.SECOND,
				0);
		cal.set(Calendar.MINUTE,
				0);
		cal.set(Calendar.MILLISECOND,
				0);

		return (int) (cal.getTimeInMillis() / 1000);
	}

	/**
	 * Converts seconds after midnight to HH:mm and drops the seconds; for example, 37830 gives
	 * 10:30.
	 */
	private String getTimeBySeconds(
			int seconds)
	{

		String s = "";

		if (seconds == 0)
		{
			s = "00:00";
		}
		else
		{
			int hour = seconds / 3600;
			int min = (seconds - hour * 3600) / 60;

			String hourText = "";
			String minText = "";

			if (hour <= 9)
			{
				hourText = "0" + hour;
			}
			else
			{
				hourText = String.valueOf(hour);
			}

			if (min <= 9)
			{
				minText = "0" + min;
			}
			else
			{
				minText = String.valueOf(min);
			}

			s = hourText + ":" + minText;
		}

		return s;
	}

	@Override
	public void updateGoodsNumber(
			int[] goodsNumber)
	{

		// Stored for the buy click and for countDown. The loop below updates views only if
		// loadRewards built the cells, and it indexes the cell lists by the array's own length.
		this.goodsNumber = goodsNumber;

		for (int i = 0; i < goodsNumber.length; i++)
		{
			int leftGoodsNumber = (hungryShopActivityModelData.getAllowNumber()[i]) - goodsNumber[i];
			if (goodsQuantities.size() > 0)
			{
				goodsQuantities.get(i).setText(leftGoodsNumber + "");

				// At exactly zero the count turns red and the button is greyed; nothing in this
				// method sets the button back.
				if (leftGoodsNumber == 0)
				{
					goodsQuantities.get(i).setTextColor(Color.RED);
					goodsBuys.get(i).setBackgroundResource(R.drawable.btn_3_disable);
				}
			}
		}

	}

	@Override
	public void updateLastBuyTime(
			long[] lastBuyTime)
	{

		this.lastBuyTime = lastBuyTime;

		// From the next tick on, onTimeTick calls countDown with these times.
		isUpdate = true;

	}

	@Override
	public void updateBuyNumberList(
			int[] buyNumberList)
	{

		this.buyNumberList = buyNumberList;

		// Writes each capped item's remaining count into the same cd view that countDown and the
		// click's colon and empty checks read; uncapped items (-1) are left alone.
		for (int i = 0; i < buyNumberList.length; i++)
		{
			if (hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] != -1)
			{
				int leftBuyNumber = hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] - buyNumberList[i];

				if (leftBuyNumber != 0)
				{
					goodsCds.get(i).setText(String.format("个人限购%s次", leftBuyNumber));
				}
				else
				{
					goodsCds.get(i).setText(Html.fromHtml("个人限购<font color='#ff0000'>" + 0 + "</font>次"));
					goodsBuys.get(i).setBackgroundResource(R.drawable.btn_3_disable);

				}
			}

		}

	}

	@Override
	public void disableRobbuyBtn()
	{

		// Greys the button of the item most recently bought, since currentBuyIndex is set when a
		// purchase is sent.
		goodsBuys.get(currentBuyIndex).setBackgroundResource(R.drawable.btn_3_disable);

	}

	/**
	 * Drives the per-item buy cooldown shown in the cd slots; runs each tick only after
	 * updateLastBuyTime has supplied lastBuyTime. A positive remainder shows a red "00:ss"
	 * countdown and greys the button; zero, or below zero for a button a cooldown greyed (one in
	 * cooldownBtns, as when a tick was skipped), restores the limit text and, if stock and personal
	 * quota remain, re-enables that button; below zero otherwise only refreshes the limit text.
	 */
	private void countDown(
			long currentServerTime)
	{

		for (int i = 0; i < lastBuyTime.length; i++)
		{

			// Cooldown lasts 30 seconds after the last buy. For example, last buy 1000 and now
			// 1012 give 18, shown as 00:18; now 1025 gives 5, shown as 00:05.
			long time = (lastBuyTime[i] + 30) - currentServerTime;

			if (time > 0)
			{
				// The button is remembered, so a later tick can restore it even if it never sees a
				// remainder of exactly 0.
				cooldownBtns.put(i, goodsBuys.get(i));
				if (time <= 9)
				{
					goodsCds.get(i).setText("00:0" + time);
				}
				else
				{
					goodsCds.get(i).setText("00:" + time);
				}
				goodsCds.get(i).setTextColor(Color.parseColor("#ff0000"));
				goodsBuys.get(i).setBackgroundResource(R.drawable.btn_3_disable);
			}
			else if (time == 0 || cooldownBtns.get(i) != null)
			{
				if (hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] != -1)
				{
					int leftBuyNumber = hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] - buyNumberList[i];
					if (leftBuyNumber != 0)
					{
						goodsCds.get(i).setText(String.format("个人限购%s次", leftBuyNumber));

					}
					else
					{

						goodsCds.get(i).setText(Html.fromHtml("个人限购<font color='#ff0000'>" + 0 + "</font>次"));

					}

				}
				else
				{
					// Uncapped items show no text, which the buy click reads as no cooldown.
					goodsCds.get(i).setText("");
				}
				goodsCds.get(i).setTextColor(Color.parseColor("#ffbe21"));

				// Re-enables the button only while stock remains, the personal remainder is not
				// zero and this button was greyed by a cooldown. Entries stay in cooldownBtns, so
				// this branch runs on every later tick for that item.
				if (goodsNumber[i] < hungryShopActivityModelData.getAllowNumber()[i])
				{
					if (hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] - buyNumberList[i] != 0 && cooldownBtns.get(i) != null)
					{
						cooldownBtns.get(i).setBackgroundResource(R.drawable.btn_3);
					}
				}

			}
			else
			{
				if (hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] != -1)
				{
					int leftBuyNumber = hungryShopActivityModelData.getPlayerAllowBuyNumber()[i] - buyNumberList[i];
					if (leftBuyNumber != 0)
					{

						goodsCds.get(i).setText(String.format("个人限购%s次", leftBuyNumber));

					}
					else
					{

						goodsCds.get(i).setText(Html.fromHtml("个人限购<font color='#ff0000'>" + 0 + "</font>次"));

					}

				}

				goodsCds.get(i).setTextColor(Color.parseColor("#ffbe21"));

			}
		}

	}

	/**
	 * Pages the strip four cells at a time. groupIndex is changed first and the scroll is posted,
	 * so it runs from the view's message queue with the updated index.
	 */
	class ClickListener
			implements
				OnClickListener
	{

		@Override
		public void onClick(
				View v)
		{

			if (v.getId() == R.id.robBuy_preBtn)
			{
				groupIndex--;

				// Page width differs by device: 360 px for type 1, 600 px otherwise, and 400 dp in
				// high definition mode, which overrides the earlier 360 call.
				if (groupIndex < totalGroupCount)
				{

					if (robBuyNextBtn.getVisibility() == View.INVISIBLE)
					{
						robBuyNextBtn.setVisibility(View.VISIBLE);
					}

					horizontalScrollView.post(new Runnable()
					{

						@Override
						public void run()
						{

							if (Common.getTypes() == 1)
							{
								horizontalScrollView.smoothScrollTo((groupIndex - 1) * 360, 0);
								if (ClientConfig.isHighDefinitionMode())
								{
									horizontalScrollView.smoothScrollTo((groupIndex - 1)
											* ClientConfig.dip2px(400), 0);
								}
							}
							else
							{
								if (ClientConfig.isHighDefinitionMode())
								{
									horizontalScrollView.smoothScrollTo((groupIndex - 1)
											* ClientConfig.dip2px(400), 0);
								}
								else
								{
									horizontalScrollView.smoothScrollTo((groupIndex - 1) * 600, 0);
								}
							}

						}
					});

					if (groupIndex == 1)
					{
						robBuyPreBtn.setVisibility(View.INVISIBLE);
					}
				}
			}
			else if (v.getId() == R.id.robBuy_nextBtn)
			{

				// Pressing next ends the flash started in onTimeTick; isBtnFlash stays set, so the
				// flash is not restarted.
				robBuyNextBtnBg.clearAnimation();
				robBuyNextBtnBg.setBackgroundResource(0);

				groupIndex++;

				// The next button hides on the last page, so forward paging stops at
				// totalGroupCount.
				if (groupIndex <= totalGroupCount)
				{

					if (groupIndex > 1)
					{
						robBuyPreBtn.setVisibility(View.VISIBLE);
					}

					horizontalScrollView.post(new Runnable()
					{

						@Override
						public void run()
						{

							if (Common.getTypes() == 1)
							{

								horizontalScrollView.smoothScrollTo((groupIndex - 1) * 360, 0);
								if (ClientConfig.isHighDefinitionMode())
								{
									horizontalScrollView.smoothScrollTo((groupIndex - 1)
											* ClientConfig.dip2px(400), 0);
								}
							}
							else
							{
								if (ClientConfig.isHighDefinitionMode())
								{
									horizontalScrollView.smoothScrollTo((groupIndex - 1)
											* ClientConfig.dip2px(400), 0);
								}
								else
								{
									// For example, on page 3 of 3 in the default case the offset
									// is (3 - 1) * 600 = 1200 px.
									horizontalScrollView.smoothScrollTo((groupIndex - 1) * 600, 0);
								}
							}

						}
					});

					if (groupIndex == totalGroupCount)
					{
						robBuyNextBtn.setVisibility(View.INVISIBLE);
					}
				}
			}

		}

	}

	private String getValue(
			int number)
	{

		// Numbers of 10000 or more are shown in units of 万, so 50000 gives 5万 and 15000 gives
		// 1.5万; smaller numbers print as integers.
		float value = Float.valueOf(number + "");
		String s = "";
		if (value >= 10000f)
		{
			if (value % 10000f == 0f)
			{
				s = String.format("%s万", (int) (value / 10000f));
			}
			else
			{
				s = String.format("%s万", (value / 10000f));
			}

		}
		else
		{
			s = (int) value + "";
		}

		return s;
	}

	@Override
	public void showSuccessTips()
	{

		// Reads the item recorded when the purchase was sent. For equipment with the snapshot at
		// or over capacity, a dialog says the item went to temporary storage, adding an extra
		// sentence once getDeadEquipmentSize reaches 79.
		if (rewardList[currentBuyIndex][0][0] == IntegralRewardType.EQUIPMENT)
		{

			int storeCapacity = GameModel.getInstance().getModelDataRoot().getEquipmentModelData().getStoreCapacity();
			int size = GameModel.getInstance().getModelDataRoot().getEquipmentModelData().getDeadEquipmentSize();
			if (storeEquipmentNum >= storeCapacity)
			{

				if (size >= 79)
				{
					MsgDialog.getInstance().OpenMessage(
							String.format("购买成功，您获得了%s，但仓库已满，商品已存入临时仓库，请及时去仓库领取，临时仓库中的多余物品已被删除",
									rewardTips.get(currentBuyIndex)));
					return;
				}
				else
				{
					MsgDialog.getInstance().OpenMessage(
							String.format("购买成功，您获得了%s，但仓库已满，商品已存入临时仓库，请及时去仓库领取",
									rewardTips.get(currentBuyIndex)));
					return;
				}

			}

		}
		// The snapshot is refreshed only on this path, not after the full-store dialogs above.
		storeEquipmentNum = GameModel.getInstance().getModelDataRoot().getEquipmentModelData().getStoreEquipmentNum();
		ToastMgr.getInstance().showToast("购买成功，获得了" + rewardTips.get(currentBuyIndex));
	}

	@Override
	public void setConfigChanged()

	{

		// Nothing in this view clears the flag, so buying stays blocked for as long as this view
		// exists.
		isConfigChanged = true;
	}

}
