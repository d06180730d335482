/*
 * Drives the player status header: resource counters, level, name, year, season, kingdom and
 * server hour, plus activity icons that the controller shows, hides, flashes or stops by a numeric
 * event index. Most icon clicks post a message code to GameMain's main-thread queue, or a request
 * to the server, instead of opening anything here. The view also slides a pack layout by animating
 * its top margin, and prices junling purchases from an asset JSON table. It re-requests player
 * info every half hour of server time and keeps a mail counter seeded from a per-player SQLite
 * database. Most methods use child references that only onFinishInflate sets.
 */
package com.pelmebex.sanguo.view.playerInfo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.Config;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.common.FlickerText;
import com.pelmebex.sanguo.common.PreferenceManager;
import com.pelmebex.sanguo.common.TimeTickTask;
import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.config.GameSetting;
import com.pelmebex.sanguo.database.EmailDataBase;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.general.FormationModelData;
import com.pelmebex.sanguo.model.general.General;
import com.pelmebex.sanguo.model.showgirl.ShowGirlModelData;
import com.pelmebex.sanguo.model.world.KindomDefine;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.VIP.Recharge.RechargeView;
import com.pelmebex.sanguo.view.VIP.VIPViewCreator;
import com.pelmebex.sanguo.view.active.ActiveEntranceView;
import com.pelmebex.sanguo.view.battleNetTeam.EntranceView;
import com.pelmebex.sanguo.view.boradcast.game.GameBoradCast;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.PageCard;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.dailyFirstCharge.DailyFirstChargeView;
import com.pelmebex.sanguo.view.harem.ShowGirlUtil;
import com.pelmebex.sanguo.view.quest.rechargepresent.RechargePresentParams;
import com.pelmebex.sanguo.view.ranklist.Help;
import com.pelmebex.sanguo.view.union.UnionLoginViewCreator;
import com.pelmebex.sanguo.view.union.UnionSet;
import com.pelmebex.sanguo.view.userdefinedgiftbag.UserDefineGiftBagView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IPlayerInfoView methods are the entry points a controller calls to push model changes into
 * the header. The gesture callbacks come from the detector built in onFinishInflate. Time ticks
 * arrive from GameMain while the view is attached. The pre-draw callback is used only by the mail
 * icon to start or stop its animation on the next draw.
 */
public class PlayerInfoView extends GameViewBase<IPlayerInfoView> implements IPlayerInfoView,
        GestureDetector.OnGestureListener, TimeTickTask.TimeTickListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * Used by layout inflation; no child exists yet at this point, so every child lookup waits for
     * onFinishInflate.
     */
    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-reads the VIP level from the model rather than taking it as an argument. The buy-junling
     * button needs level 4 or more: at 3 it is hidden, at 4 it shows. INVISIBLE keeps its slot, so
     * neighbouring icons do not shift.
     */
    private void RefreshVip() {
        // 同步VIP等级
        myVipLevel = GameModel.getInstance().getModelDataRoot()
                .getPlayerInfoData().getVipLevel();
        ivBuyjunlin.setVisibility(myVipLevel >= 4 ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * Built in onFinishInflate with this view as its listener; the gesture callbacks below only
     * answer onDown.
     */
    private GestureDetector detector = null;
    /**
     * Target state of the last PackUpLayout call; true only when that call slid toward the open
     * margin. TaskOpen writes the same value again through editState when the slide ends.
     */
    private boolean Isopen = false;
    /**
     * Set at the start of each PackUpLayout call and cleared when the slide ends or when the
     * layout already sits at its target.
     */
    private boolean Runing = false;

    private ImageView player_season = null;
    private RelativeLayout packlayout = null;
    /**
     * The pack layout's own params object. It is changed in place each step and then handed back
     * through setLayoutParams, so the new margin takes effect.
     */
    private RelativeLayout.LayoutParams packParams;
    private RelativeLayout rechargePresentParent = null;
    private ImageView player_rechargeRanklist = null;//充值排行版
    private ImageView ivBuyjunlin = null;
    private ImageView emailButton = null;
    private ImageView rechargeActivity = null;
    private ImageView comsumeActivity = null;
    private ImageView tourIcon = null;
    // 游历考古折扣图标
    private ImageView tourIcon_dicount = null;
    private ImageView userDefineGiftBagIcon = null;
    private ImageView treasureHuntIcon = null;
    private ImageView treasureHuntPartDiscountIcon = null;//寻宝部分折扣图标
    private ImageView player_rechargeIntegral = null;
    private ImageView robbuyActivity = null;
    private ImageView rechargePresent = null;
    private ImageView dailyFirstCharge = null;
    private ImageView treasureBowl = null;
    private TextView playinfoRecharge = null;
    private TextView playinfoRechargeAfter = null;
    private TextView playinfoPresent = null;
    private TextView playinfoPresentAfter = null;

    //自定义礼包的名称
    private TextView player_userDefineNamePart1 = null;
    private TextView player_userDefineNamePart1Back = null;
    private TextView player_userDefineNamePart2 = null;
    private TextView player_userDefineNamePart2Back = null;

    //寻宝活动
    private RelativeLayout player_treasureHuntLayout = null;
    private TextView player_treasureNamePart1 = null;
    private TextView player_treasureNamePart1Back = null;
    private TextView player_treasureNamePart2 = null;
    private TextView player_treasureNamePart2Back = null;

    //聚宝盆
    private RelativeLayout player_treasureBowlLayout = null;

    /**
     * True from showAuto until either dialog button is pressed; refreshJunlingBuyPrice does
     * nothing while it is false.
     */
    private boolean isOpenBuyJunlingDialog = false;

    /**
     * Snapshot of the pack layout's height, taken at each PackUpLayout call and used by
     * getCloseMargin.
     */
    private int packHeight = 0;
    /**
     * Current top margin of the pack layout during a slide; TaskOpen steps it toward endMargin.
     */
    private int nowMargin = 0;
    /**
     * Top margin the running slide stops at, chosen by PackUpLayout from its state argument.
     */
    private int endMargin = 0;
    /**
     * Pixels moved per TaskOpen step. With moveTime at 10 ms, a 160 px slide takes 6 steps: five
     * of 30 px and a last one clamped to 10 px.
     */
    private int moveSpeed = 30;
    /**
     * Delay in milliseconds between TaskOpen steps, and before the first one.
     */
    private int moveTime = 10;
    private int autoPixs = 20;
    /**
     * Pixels of the pack layout left below its parent's top edge when closed, because the closed
     * margin is bulgePix minus packHeight.
     */
    private int bulgePix = 40;
    private int bulgeMax = 118;

    /**
     * Written by receive_email and read by onPreDraw on the next draw, which decides whether the
     * mail animation starts or stops.
     */
    boolean is_reciver_email = false;

    /**
     * The mail icon's animation, captured in onPreDraw so a later stop still reaches it after the
     * background has been replaced.
     */
    private AnimationDrawable _animFlag = null;
    private AnimationDrawable _animFlag1 = null;
    private AnimationDrawable lottery_anim = null;
    private AnimationDrawable firstChargeAnim = null;
    private AnimationDrawable rechargeActivityAnim = null;

    /**
     * Starts as the number of rows whose is_readed column is 0; update_emailNum adds to it or
     * overwrites it, depending on its type argument.
     */
    private int email_read_num = 0;
    /**
     * Starts as the number of rows in team 0 or 101, and is kept at zero or above by
     * update_emailNum.
     */
    private int email_all_num = 0;
    private TextView emailNumTV = null;

    private FlickerText playinfo_fightingnum = null;

    private RelativeLayout playinfo_rechargeIntegral_layout = null;

    private TextView player_serverHour = null;
    private TextView player_serverHour_back = null;
    private ImageView btnVipshow = null;

    // 公告
    private ImageView noticeButton = null;

    // 第二页面
    private ImageView secondPageIcon = null;


    private ImageView player_firstCharge = null;

    // 默认为1时按钮打开充值界面，否则打开VIP礼包
    private int vip_bag_tag = 1;

    /**
     * Refreshed only by RefreshVip. buyJunling uses it as an index into the maxlimit array.
     */
    private byte myVipLevel = 0;

    private ActiveEntranceView _activeEntranceView = null;

    /**
     * Created on the thread that builds the view, so TaskOpen runs on that thread and may touch
     * the layout params.
     */
    private Handler handler = new Handler();
    /**
     * Last price computed by buyJunling. refreshJunlingBuyPrice reuses it, applying only a freshly
     * read discount, and does not read the price table again.
     */
    private int buyPrice = 0;
    private TextView playinfo_integral = null;
    private TextView playinfo_integral_afte = null;

    /**
     * Locale.US fixes the decimal separator to a dot. Float.parseFloat reads only dots, so a
     * locale that writes commas would make the parse fail.
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Dialog from the last buyJunling call that asked for confirmation. refreshJunlingBuyPrice
     * rewrites its message while it is open.
     */
    MsgDialog dialog = null;

    private EntranceView battleNetTeamEntranceView = null;

    private int StartTime = 0;
    private int robBuyStartTime = 0;
    private int robBuyEndTime = 0;
    /**
     * Local midnight of the device clock, in seconds, captured once in onFinishInflate.
     */
    private int timestamp = 0;
    private TextView playinfo_ranklist = null; // 充值排行
    private TextView playinfo_ranklist_after=null;
    private int dailyFirstChargeStartTime = 0;
    /**
     * Zero means no end time has been set, and onTimeTick then never hides the daily first charge
     * icon.
     */
    private long dailyFirstChargeEndTime = 0;
    /**
     * Latch so that onTimeTick hides the daily first charge icon only once, even though every
     * later tick still passes the time test.
     */
    private boolean isDailyFirstChargeEnd = false;

    /**
     * 1 after setFlashArray chose the discounted tour icons, 0 otherwise. cancelImageAnim uses it
     * to pick the static tour background.
     */
    private int TourDiscountIconVisibilityId = 0;

    /**
     * Discount value stored by setTourDiscountIconVisibility. Both 0 and 100 count as no discount
     * in setFlashArray.
     */
    private int TourDiscount = 0;

    private TextView player_treasureBowlName = null;

    private TextView player_treasureBowlNameAfter = null;

    /**
     * Pairs with onDetachedFromWindow, so onTimeTick receives server ticks only while the view is
     * in a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        GameMain.getInstance().addTimeTickListener(this);
    }

    /**
     * Unregisters the tick listener on detach; without this GameMain would keep calling a view
     * that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GameMain.getInstance().removeTimeTickListener(this);
    }

    /**
     * Each caption comes as a pair: a front label and a Back twin with the same text, painted with
     * a thick dark stroke. initIconName fills both, and every later change must write both.
     */
    private TextView player_mailName,player_noticeName,player_tourName,player_rechargeActivityName,
    player_consumptionActivityName,player_firstChargeName,player_daily_firstChargeName,
    player_mailNameBack,player_noticeNameBack,player_tourNameBack,
    player_rechargeActivityNameBack,player_consumptionActivityNameBack,player_firstChargeNameBack,player_daily_firstChargeNameBack,
    player_robbuyName,player_robbuyNameBack,player_secondPageIconName,player_secondPageIconNameBack,player_vipName,player_vipNameBack;


    /**
     * The order of steps matters here. initIconName runs first because the isReceiveGold block
     * below hides player_vipName. emailButton is found before select_id_isRead, which calls
     * receive_email on it. The email labels are filled from the database before any
     * update_emailNum call can adjust the counts.
     */
    @Override
    public void onFinishInflate() {
        initIconName();
        player_rechargeRanklist = (ImageView) findViewById(R.id.player_rechargeRanklist);
        playinfo_ranklist_after = (TextView)findViewById(R.id.playinfo_ranklist_after);
        playinfo_ranklist = (TextView)findViewById(R.id.playinfo_ranklist);
        rechargeActivity = (ImageView) findViewById(R.id.player_btn_rechargeActivity);
        rechargeActivity.setBackgroundResource(R.drawable.playinfo_rechargeactivity_1);
        comsumeActivity = (ImageView) findViewById(R.id.player_btn_comsumeActivity);
        comsumeActivity.setBackgroundResource(R.drawable.playinfo_comsumeactivity_1);
        tourIcon = (ImageView) findViewById(R.id.player_tour);
        tourIcon_dicount = (ImageView) findViewById(R.id.player_tour_discount);
        userDefineGiftBagIcon = (ImageView)findViewById(R.id.player_userDefineGiftBag);
        userDefineGiftBagIcon.setVisibility(View.INVISIBLE);
        treasureHuntIcon = (ImageView)findViewById(R.id.player_treasureHuntIcon);
        treasureHuntPartDiscountIcon = (ImageView)findViewById(R.id.player_treasureHuntPart_discount_icon);
        robbuyActivity = (ImageView) findViewById(R.id.player_robbuy);
        rechargePresent = (ImageView) findViewById(R.id.player_rechargePresent);
        player_firstCharge = (ImageView) findViewById(R.id.player_firstCharge);
        emailButton = ((ImageView) findViewById(R.id.player_iv_email));
        packlayout = (RelativeLayout) findViewById(R.id.player_layout_all);
        rechargePresentParent = (RelativeLayout) findViewById(R.id.player_rechargepresent_parent);
        player_season = (ImageView) findViewById(R.id.player_iv_season);
        ivBuyjunlin = (ImageView) findViewById(R.id.playinfo_iv_junlinbuy);
        noticeButton = (ImageView) findViewById(R.id.notice);
        emailNumTV = (TextView) findViewById(R.id.player_tv_emailNum);
        dailyFirstCharge = (ImageView) findViewById(R.id.daily_first_charge);
        treasureBowl = (ImageView) findViewById(R.id.playerinfo_treasureBowl);
        secondPageIcon = (ImageView) findViewById(R.id.player_secondPageIcon);
        playinfoRecharge = (TextView) findViewById(R.id.playinfo_recharge);
        playinfoRechargeAfter = (TextView) findViewById(R.id.playinfo_recharge_after);
        // FILL_AND_STROKE with fake bold thickens the glyphs of the twin label, setting it apart
        // from the plain front label.
        playinfoRechargeAfter.getPaint().setStrokeWidth(3);
        playinfoRechargeAfter.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        playinfoRechargeAfter.getPaint().setFakeBoldText(true);
        playinfoPresent = (TextView) findViewById(R.id.playinfo_present);
        playinfoPresentAfter = (TextView) findViewById(R.id.playinfo_present_after);
        playinfoPresentAfter.getPaint().setStrokeWidth(2);
        playinfoPresentAfter.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        playinfoPresentAfter.getPaint().setFakeBoldText(true);
        battleNetTeamEntranceView = (EntranceView)findViewById(R.id.playerInfoView_battleNetTeamEncranceView);

        player_userDefineNamePart1 = (TextView)findViewById(R.id.player_userDefineNamePart1);
        player_userDefineNamePart1Back = (TextView)findViewById(R.id.player_userDefineNamePart1Back);
        player_userDefineNamePart2 = (TextView)findViewById(R.id.player_userDefineNamePart2);
        player_userDefineNamePart2Back = (TextView)findViewById(R.id.player_userDefineNamePart2Back);


        player_treasureHuntLayout = (RelativeLayout)findViewById(R.id.player_treasureHuntLayout);
        player_treasureNamePart1 = (TextView)findViewById(R.id.player_treasureHuntNamePart1);
        player_treasureNamePart1Back = (TextView)findViewById(R.id.player_treasureHuntNamePart1Back);
        player_treasureNamePart2 = (TextView)findViewById(R.id.player_treasureHuntNamePart2);
        player_treasureNamePart2Back = (TextView)findViewById(R.id.player_treasureHuntNamePart2Back);

        playinfo_fightingnum= (FlickerText) findViewById(R.id.player_tv_fightingnum);
        // Hidden at start; PackUpLayout makes it visible only for state 1, when the pack slides
        // open.
        playinfo_fightingnum.setVisibility(View.GONE);
        //接收邮件的数量
        email_read_num = select_isReadNum();
        //邮件总数量
        email_all_num = select_eamilAllNum();
        player_rechargeIntegral = (ImageView)findViewById(R.id.player_rechargeIntegral);
        playinfo_rechargeIntegral_layout = (RelativeLayout)findViewById(R.id.playinfo_rechargeIntegral_layout);

        if(Log.enable){
            Log.i("email_check", " select_eamilAllNum()中查得的值:"+select_eamilAllNum());
        }

        // Two fresh queries build this text; each one opens and closes the mail database on its
        // own.
        emailNumTV.setText(select_isReadNum()+"/"+select_eamilAllNum());

        //接收到邮件，和邮件个数
        select_id_isRead();


        // The single-argument GestureDetector constructor takes this view as its
        // OnGestureListener.
        detector = new GestureDetector(this);

        // Device local midnight, not server time; getTimestamp builds it from the default
        // Calendar.
        this.timestamp = getTimestamp();

        //越南版本调整神秘商人图标的左边距
        if(UnionSet.isVietnamVersion){
            // The params object is changed in place, with no setLayoutParams call afterwards.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) robbuyActivity.getLayoutParams();
            params.leftMargin = 10;
        }


        //第二页面
        secondPageIcon.setOnClickListener(new OnClickListener() {

            // Posts message code -215 to the main thread; whatever handles that code decides what
            // opens.
            @Override
            public void onClick(View v) {
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-215));
            }
        });


        // 邮件
        emailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main-thread message goes out first and the server request second. The wait
                // code 11400 is passed to sendMsgToServerCheckWaiting with the request.
                GameMain.getInstance().sendMsgToMainThread(
                        MessageFactory
                        .creatMessage(-1101));
                GameMain.getInstance().sendMsgToServerCheckWaiting(
                        ProtocolDefine
                        .makeProtocolMsg(1400),
                        11400);
                /** 停止邮件图标的动画 **/
                receive_email(false);

            }
        });

        // 公告
        noticeButton.setOnClickListener(new OnClickListener() {

            // When a notice exists but is paused, the pause is cancelled before show is called.
            @Override
            public void onClick(View v) {

                if(GameBoradCast.hasNotice()){
                    if(GameBoradCast.isPause())
                        GameBoradCast.cancelPause();
                    GameBoradCast.show();
                }else{
                    ToastMgr.getInstance().showToast("暂无新布告，敬请期待");
                }
            }
        });

        //首充按钮
        player_firstCharge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Posts message code -2205; the first charge screen is not opened here.
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-2205));
            }
        });

        //充值兑换点击事件
        playinfo_rechargeIntegral_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-6100));
            }
        });

        player_rechargeRanklist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The extra argument 1 travels with message -6700. The rank list animation is
                // stopped right after, so the icon quits flashing at once.
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-6700,1));
                showAnim(false);
            }
        });

        //充值活动
        rechargeActivity.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-4600));
            }
        });

        //消费礼包
        comsumeActivity.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-4800));
            }
        });

        //充值赠送
        rechargePresent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike most icons, this one builds its PageCard in place: one card for the
                // recharge present layout, selected and set as the main window.
                PageCard pagecard = new PageCard(GameMain.getInstance()
                        .getActivity());
                pagecard.setMarginTop();
                pagecard.addCard("充值赠送", R.layout.quest_recharge_present);
                pagecard.selectCard(R.layout.quest_recharge_present);
                GameMain.getInstance().getGameStage()
                .setMainWindow(pagecard, true);
            }
        });

        //游历考古
        tourIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-5400));
            }
        });

        //自定义礼包
        userDefineGiftBagIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Inflated with no parent and shown as a popup window, not as the main window.
                UserDefineGiftBagView view = (UserDefineGiftBagView) GameMain.getInstance().getActivity().getLayoutInflater().inflate(R.layout.user_define_gift_bag, null);
                GameMain.getInstance().getGameStage().setPopupWindow(view, true);
            }
        });
        //神秘抢购
        robbuyActivity.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the purchase PageCard with its help hidden, then posts message -212
                // carrying the int 14.
                PageCard pagecard = new PageCard(GameMain.getInstance().getActivity());
                pagecard.setMarginTop();
                pagecard.setCardHelpGone();
                pagecard.addCard("全服抢购" , R.layout.mesterious_bussinessman_robbuy);
                pagecard.selectCard(R.layout.mesterious_bussinessman_robbuy);
                GameMain.getInstance().getGameStage().setMainWindow(pagecard, true);
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessageInt(-212, 14));
            }
        });

        // 每日首充
        dailyFirstCharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Inflated with no parent and set as the main window directly, without a message.
                DailyFirstChargeView dailyFirstChargeView = (DailyFirstChargeView) GameMain.getInstance().getActivity().getLayoutInflater().inflate(R.layout.daily_first_recharge, null);
                GameMain.getInstance().getGameStage().setMainWindow(dailyFirstChargeView, true);
            }
        });

        //聚宝盆
        treasureBowl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts message code -1204 to the main thread.
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1204));
            }
        });

        // Server time is read once here and drives both the year label and the season image;
        // neither updates again from this method.
        long cuTime = GameModel.getInstance().getModelDataRoot()
                .getGameInfoModelData().getCurrentServerTime();

        //游戏年号
        TextView pYear = (TextView) findViewById(R.id.player_tv_year);
        TextView pYearAfter = (TextView) findViewById(R.id.player_tv_year_after);
        // The same year name goes to the front label and its stroked twin.
        String yearName = Common.getGameYearName(cuTime);
        pYear.setText(yearName);
        pYearAfter.setText(yearName);

        //服务器时间
        player_serverHour = (TextView) findViewById(R.id.player_serverHour);
        player_serverHour_back = (TextView) findViewById(R.id.player_serverHour_back);

        //国家
        TextView player_kindomTV =(TextView) findViewById(R.id.player_kindomTV);
        TextView player_kindomTV_back =(TextView) findViewById(R.id.player_kindomTV_back);
        // Kingdom name from the model's kingdom id, written to both twins; updateKindomid does not
        // touch these labels later.
        player_kindomTV.setText(KindomDefine.getName(
                GameModel.getInstance().getModelDataRoot()
                .getPlayerInfoData().getKindomId()));
        player_kindomTV_back.setText(KindomDefine.getName(
                GameModel.getInstance().getModelDataRoot()
                .getPlayerInfoData().getKindomId()));

        // Same outline treatment as the icon captions: stroke width 2 with fill and stroke for the
        // hour and kingdom twins, 3 for the labels below.
        TextPaint tphour = player_serverHour_back.getPaint();
        tphour.setStrokeWidth(2);
        tphour.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tphour.setFakeBoldText(true);

        TextPaint tpkindom = player_kindomTV_back.getPaint();
        tpkindom.setStrokeWidth(2);
        tpkindom.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tpkindom.setFakeBoldText(true);

        TextPaint tp1 = pYearAfter.getPaint();
        tp1.setStrokeWidth(3);
        tp1.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tp1.setFakeBoldText(true);

        TextPaint tp2 = ((TextView) findViewById(R.id.player_name_after)).getPaint();
        tp2.setStrokeWidth(3);
        tp2.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tp2.setFakeBoldText(true);

        TextPaint tp3 = ((TextView) findViewById(R.id.player_tv_lvafter)).getPaint();
        tp3.setStrokeWidth(3);
        tp3.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tp3.setFakeBoldText(true);

        TextPaint tp4 = ((TextView) findViewById(R.id.player_tv_level_after)).getPaint();
        tp4.setStrokeWidth(3);
        tp4.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tp4.setFakeBoldText(true);

        TextPaint tp5 = ((TextView) findViewById(R.id.player_tvJunlingBorder)).getPaint();
        tp5.setStrokeWidth(3);
        tp5.setStyle(
                Paint.Style.FILL_AND_STROKE);
        tp5.setFakeBoldText(true);

        // 季节
        int[] seasonImg = { R.drawable.player_season0,
                R.drawable.player_season1, R.drawable.player_season2,
                R.drawable.player_season3 };
        // Common.getGameSeason must return 0 to 3, since it indexes the four-entry image array
        // directly.
        int season = seasonImg[Common.getGameSeason(cuTime)];
        if(Log.enable)
        {Log.i("TIGER", "season="+season+"/yearName="+yearName);}
        player_season.setImageResource(season);
        player_season.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the season image posts message -2200 with the argument 6; the VIP button
                // posts -2200 with no argument.
                GameMain.getInstance().sendMsgToMainThread(
                        MessageFactory.creatMessage(
                                -2200,
                                6));
            }
        });

        // 每半小时刷新军令
        RefreshJunling();

        btnVipshow = (ImageView) findViewById(R.id.player_btn_vipshow);
        // RechargeView.isReceiveGold is read once at inflate time; setVipImg reads it again when
        // it is called.
        if(RechargeView.isReceiveGold){
            btnVipshow.setBackgroundResource(R.drawable.viprecharge_receive);
            player_vipName.setVisibility(INVISIBLE);
            player_vipNameBack.setVisibility(INVISIBLE);
        }

        // setVipImg replaces this listener with one that checks vip_bag_tag at click time.
        btnVipshow.setOnClickListener(new OnClickListener() {
            /** 立即充值 VIP **/
            @Override
            public void onClick(View v) {
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-2200));
            }
        });

        // 购买军令
        ivBuyjunlin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buyJunling();
            }
        });

        // The counter label stays hidden, yet update_emailNum keeps writing its text.
        emailNumTV.setVisibility(INVISIBLE);

    }

    @Override
    public void setRanklistName(int rankType){
        // Values other than 0 and 1 leave both the labels and Help's static strings unchanged.
        switch(rankType){
            case 0:
                playinfo_ranklist.setText("充值排行");
                playinfo_ranklist_after.setText("充值排行");
                // Help.recharge and Help.awardlist are static, so this choice is seen by any other
                // reader of Help, not only this view.
                Help.recharge = "单服充值金币排行";
                Help.awardlist = "充值";
                break;
            case 1:
                playinfo_ranklist.setText("消费排行");
                playinfo_ranklist_after.setText("消费排行");
                Help.recharge = "单服消费金币排行";
                Help.awardlist = "消费";
                break;
        }
    }

    /**
     * Finds, captions, sizes and colours every icon caption pair. The three sizing passes run in
     * order, and the last matching one wins.
     */
    private void initIconName(){
        player_mailNameBack = (TextView) findViewById(R.id.player_mailNameBack);
        player_noticeNameBack = (TextView) findViewById(R.id.player_noticeNameBack);
        player_tourNameBack = (TextView) findViewById(R.id.player_tourNameBack);
        player_rechargeActivityNameBack = (TextView) findViewById(R.id.player_rechargeActivityNameBack);
        player_consumptionActivityNameBack = (TextView) findViewById(R.id.player_consumptionActivityNameBack);
        player_firstChargeNameBack = (TextView) findViewById(R.id.player_firstChargeNameBack);
        player_daily_firstChargeNameBack = (TextView) findViewById(R.id.player_daily_firstChargeNameBack);
        player_mailName = (TextView) findViewById(R.id.player_mailName);
        player_noticeName = (TextView) findViewById(R.id.player_noticeName);
        player_tourName = (TextView) findViewById(R.id.player_tourName);
        player_rechargeActivityName = (TextView) findViewById(R.id.player_rechargeActivityName);
        player_consumptionActivityName = (TextView) findViewById(R.id.player_consumptionActivityName);
        player_firstChargeName = (TextView) findViewById(R.id.player_firstChargeName);
        player_daily_firstChargeName = (TextView) findViewById(R.id.player_daily_firstChargeName);
        player_robbuyName = (TextView) findViewById(R.id.player_robbuyName);
        player_robbuyNameBack = (TextView) findViewById(R.id.player_robbuyNameBack);
        player_secondPageIconName = (TextView) findViewById(R.id.player_secondPageIconName);
        player_secondPageIconNameBack = (TextView) findViewById(R.id.player_secondPageIconNameBack);
        player_vipName = (TextView) findViewById(R.id.player_vipName);
        player_vipNameBack = (TextView) findViewById(R.id.player_vipNameBack);
        // These are looked up here and again in onFinishInflate; both lookups return the same
        // child views.
        playinfo_integral = (TextView) findViewById(R.id.playinfo_integral);
        playinfo_integral_afte = (TextView) findViewById(R.id.playinfo_integral_after);
        playinfo_ranklist_after = (TextView)findViewById(R.id.playinfo_ranklist_after);
        playinfo_ranklist = (TextView)findViewById(R.id.playinfo_ranklist);

        player_treasureBowlName = (TextView)findViewById(R.id.playerinfo_treasurebowl_name);
        player_treasureBowlNameAfter = (TextView)findViewById(R.id.playerinfo_treasurebowl_nameAfter);
        player_vipName.setText("充值");
        player_vipNameBack.setText("充值");
        player_mailName.setText("邮件");
        player_mailNameBack.setText("邮件");
        player_noticeName.setText("布告");
        player_noticeNameBack.setText("布告");
        player_tourName.setText("游历考古");
        player_tourNameBack.setText("游历考古");
        player_rechargeActivityName.setText("充值送礼");
        player_rechargeActivityNameBack.setText("充值送礼");
        player_consumptionActivityName.setText("消费礼包");
        player_consumptionActivityNameBack.setText("消费礼包");
        player_firstChargeName.setText("首充礼包");
        player_firstChargeNameBack.setText("首充礼包");
        player_daily_firstChargeName.setText("每日首充");
        player_daily_firstChargeNameBack.setText("每日首充");
        player_treasureBowlName.setText("聚宝盆");
        player_treasureBowlNameAfter.setText("聚宝盆");

        player_secondPageIconName.setText("领取奖励");
        player_secondPageIconNameBack.setText("领取奖励");
        player_robbuyName.setText("神秘商人");
        player_robbuyNameBack.setText("神秘商人");

        playinfo_integral.setText("充值兑换");
        playinfo_integral_afte.setText("充值兑换");

        // The default size is 15 raw pixels, which the two device checks below may replace.
        player_mailName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_noticeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_tourName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_rechargeActivityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_consumptionActivityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_firstChargeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_daily_firstChargeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_mailNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_noticeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_tourNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_rechargeActivityNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_consumptionActivityNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_firstChargeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_daily_firstChargeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_robbuyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_secondPageIconName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_robbuyNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_secondPageIconNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_vipName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_vipNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);

        //排行榜
        playinfo_integral.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        playinfo_integral_afte.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        playinfo_ranklist.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        playinfo_ranklist_after.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_treasureBowlName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_treasureBowlNameAfter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);


        if(ClientConfig.isHighDefinitionMode()){

            //高清屏
            player_vipName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_vipNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_mailName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_noticeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_tourName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_rechargeActivityName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_consumptionActivityName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_firstChargeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_daily_firstChargeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_mailNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_noticeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_tourNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_rechargeActivityNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_consumptionActivityNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_firstChargeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_daily_firstChargeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_robbuyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_secondPageIconName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_robbuyNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_secondPageIconNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            //排行榜和聚宝盆
            playinfo_integral.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            playinfo_integral_afte.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            playinfo_ranklist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            playinfo_ranklist_after.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_treasureBowlName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            player_treasureBowlNameAfter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        }

        //小分辨率
        if(Common.getTypes()==1){
            // This runs after the high-definition block, so a device that matches both ends at 10
            // raw pixels.
            player_vipName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_vipNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_mailName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_noticeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_tourName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_rechargeActivityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_consumptionActivityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_firstChargeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_daily_firstChargeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_mailNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_noticeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_tourNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_rechargeActivityNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_consumptionActivityNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_firstChargeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_daily_firstChargeNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_robbuyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_secondPageIconName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_robbuyNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_secondPageIconNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);

            //排行榜和聚宝盆
            playinfo_integral.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            playinfo_integral_afte.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            playinfo_ranklist.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            playinfo_ranklist_after.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_treasureBowlName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_treasureBowlNameAfter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);

        }


        // Front labels take a light yellow and twins a dark brown drawn with stroke width 3, the
        // same pairing used for the other captions below.
        player_vipName.setTextColor(Color.parseColor("#ffe953"));
        player_vipNameBack.setTextColor(Color.parseColor("#452512"));
        player_vipNameBack.getPaint().setStrokeWidth(3);
        player_vipNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_vipNameBack.getPaint().setFakeBoldText(true);

        player_mailName.setTextColor(Color.parseColor("#ffe953"));
        player_noticeName.setTextColor(Color.parseColor("#ffe953"));
        player_tourName.setTextColor(Color.parseColor("#ffe953"));
        player_rechargeActivityName.setTextColor(Color.parseColor("#ffe953"));
        player_consumptionActivityName.setTextColor(Color.parseColor("#ffe953"));
        player_firstChargeName.setTextColor(Color.parseColor("#ffe953"));
        player_daily_firstChargeName.setTextColor(Color.parseColor("#ffe953"));
        player_treasureBowlName.setTextColor(Color.parseColor("#ffe953"));
        player_mailNameBack.setTextColor(Color.parseColor("#452512"));
        player_noticeNameBack.setTextColor(Color.parseColor("#452512"));
        player_tourNameBack.setTextColor(Color.parseColor("#452512"));
        player_rechargeActivityNameBack.setTextColor(Color.parseColor("#452512"));
        player_consumptionActivityNameBack.setTextColor(Color.parseColor("#452512"));
        player_firstChargeNameBack.setTextColor(Color.parseColor("#452512"));
        player_daily_firstChargeNameBack.setTextColor(Color.parseColor("#452512"));
        player_treasureBowlNameAfter.setTextColor(Color.parseColor("#452512"));
        player_mailNameBack.getPaint().setStrokeWidth(3);
        player_noticeNameBack.getPaint().setStrokeWidth(3);
        player_tourNameBack.getPaint().setStrokeWidth(3);
        player_rechargeActivityNameBack.getPaint().setStrokeWidth(3);
        player_consumptionActivityNameBack.getPaint().setStrokeWidth(3);
        player_firstChargeNameBack.getPaint().setStrokeWidth(3);
        player_daily_firstChargeNameBack.getPaint().setStrokeWidth(3);

        playinfo_integral_afte.getPaint().setStrokeWidth(3);
        playinfo_ranklist_after.getPaint().setStrokeWidth(3);
        player_treasureBowlNameAfter.getPaint().setStrokeWidth(3);

        player_mailNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_noticeNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_tourNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_rechargeActivityNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_consumptionActivityNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_firstChargeNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_daily_firstChargeNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);

        playinfo_integral_afte.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        playinfo_ranklist_after.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_treasureBowlNameAfter.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);

        player_mailNameBack.getPaint().setFakeBoldText(true);
        player_noticeNameBack.getPaint().setFakeBoldText(true);
        player_tourNameBack.getPaint().setFakeBoldText(true);
        player_rechargeActivityNameBack.getPaint().setFakeBoldText(true);
        player_consumptionActivityNameBack.getPaint().setFakeBoldText(true);
        player_firstChargeNameBack.getPaint().setFakeBoldText(true);
        player_daily_firstChargeNameBack.getPaint().setFakeBoldText(true);

        playinfo_integral_afte.getPaint().setFakeBoldText(true);
        playinfo_ranklist_after.getPaint().setFakeBoldText(true);
        player_treasureBowlNameAfter.getPaint().setFakeBoldText(true);

        //神秘商人
        player_robbuyName.setTextColor(Color.parseColor("#ffe953"));
        player_secondPageIconName.setTextColor(Color.parseColor("#ffe953"));
        player_robbuyNameBack.setTextColor(Color.parseColor("#452512"));
        player_secondPageIconNameBack.setTextColor(Color.parseColor("#452512"));
        player_robbuyNameBack.getPaint().setStrokeWidth(3);
        player_secondPageIconNameBack.getPaint().setStrokeWidth(3);
        player_robbuyNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_secondPageIconNameBack.getPaint().setStyle(
                Paint.Style.FILL_AND_STROKE);
        player_robbuyNameBack.getPaint().setFakeBoldText(true);
        player_secondPageIconNameBack.getPaint().setFakeBoldText(true);



    }
    /**
     * Negative means a discount fraction, for example -0.25; zero or positive leaves the price
     * shown as is.
     */
    private float jlBgParam;

    // 购买军令
    @Override
    public void buyJunling() {
        // 军令折扣
        jlBgParam = GameSetting.getInstance().getVbjce();
        // The price tier comes from today's purchase count and the JSON table, before the
        // 50-junling check. That check and the preference "401" then decide between refusing,
        // buying at once and asking first.
        int buyCount = GameModel.getInstance().getModelDataRoot()
                .getPlayerInfoData().getTodayBuyJunling();
        if(Log.enable)
        {Log.i("TIGER", "buyCount="+buyCount);}
        // Every five purchases move one tier up: counts 0 to 4 use prices[0], and 7 uses
        // prices[1].
        int buyIndex = buyCount / 5;
        // The asset is read again on each tap. A parse failure shows a toast and returns before
        // anything is sent.
        String jstr = AssetsFileLoader.getInstance().loadFileToString("c_common/vip/vipjunling.json");
        try {
            JSONObject jsonObj = new JSONObject(jstr);
            JSONArray totalArray = jsonObj.getJSONArray("maxlimit");
            JSONArray priceArray = jsonObj.getJSONArray("prices");
            totalArray.optInt(myVipLevel);
            // optInt returns 0 when buyIndex is past the end of the array, so purchases beyond the
            // table show a price of 0.
            buyPrice = priceArray.optInt(buyIndex);

            if(Log.enable){
                Log.i("PlayerJling", "第" + (buyCount + 1) + "个军令需要:" + buyPrice + "金币");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastMgr.getInstance().showToast("error");
            return;
        }
        // Buying is refused at 50 or more, the same value updateJunling uses as the cap for its
        // colour.
        if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData()
                .getJunling() >= 50) {
            ToastMgr.getInstance().showToast("军令少于50个才可购买");
            return;
        }

        // 是否需要弹窗
        boolean needWarning = PreferenceManager.getInstance().getBoolean(
                "401", true);
        // When the stored preference is false, the request is sent at once with no dialog and
        // isOpenBuyJunlingDialog stays false.
        if (!needWarning) {
            GameMain.getInstance().sendMsgToServerCheckWaiting(
                    ProtocolDefine.makeProtocolMsg(403),
                    10401);
        } else {
            dialog = MsgDialog.getInstance();
            String dialogString = String.format("您是否花费<font color=\"#FFFF00\">%d金币</font>购买一个军令？",buyPrice);
            if(jlBgParam<0){
                // The discount is rounded to two decimals through df, then the price is rounded
                // up: price 15 with -0.25 gives 0.75, 11.25, and 12 shown.
                dialogString = String.format("您是否花费<font color=\"#FFFF00\">%1$s金币</font><font color=\"#d6a274\">(活动已减%2$s)</font>购买一个军令？",(int)Math.ceil(buyPrice*Float.parseFloat(df.format(1+jlBgParam))),Common.getPercent(Math.abs(jlBgParam)));
            }
            dialog.setMessage(dialogString);
            dialog.setConfirm("").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button sends request 403 with wait code 10401, the same pair the
                    // no-dialog path sends.
                    GameMain.getInstance().sendMsgToServerCheckWaiting(
                            ProtocolDefine.makeProtocolMsg(403),
                            10401);
                    // The flag is cleared before close, so a refresh arriving now finds the dialog
                    // already marked as closed.
                    isOpenBuyJunlingDialog = false;
                    dialog.close();
                }
            });
            dialog.setCancel("").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpenBuyJunlingDialog = false;
                    dialog.close();
                }
            });
            dialog.showAuto();
            // The flag is set after showAuto; refreshJunlingBuyPrice updates the message only
            // while it is true.
            isOpenBuyJunlingDialog = true;
        }
    }

    // 再下一个半小时刷新军令
    private void RefreshJunling() {
        // Schedules one player-info request at the next half-hour mark of server time and
        // reschedules itself from inside the runnable. One call therefore starts a chain that
        // repeats for the life of the view's message queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Log.enable)
                {Log.i("TIGER", "发消息player_info_update_req更新玩家信息");}
                // Request 400 is sent with wait code 0.
                GameMain.getInstance().sendMsgToServerCheckWaiting(ProtocolDefine.makeProtocolMsg(400), 0);
                RefreshJunling();
            }
        }, getDelayMillis());
    }

    // 获得下一次发消息的时间间隔
    private long getDelayMillis() {
        // Server time is kept in seconds; multiplying by 1000L turns it into the milliseconds
        // CTime formats, in long arithmetic.
        long nowTime = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime() * 1000L;
        long Minute = Long.parseLong(Common.CTime(nowTime, "mm"));
        long Second = Long.parseLong(Common.CTime(nowTime, "ss"));

        long delayMillis = 0;
        // Seconds left to the next :00 or :30. At 47:10 the offset is 2830, which is not below
        // 1800, so the wait is 3600 - 2830 = 770. At exactly 30:00 the wait is a full 1800.
        if((Minute*60+Second)<(30*60)){
            delayMillis = 30*60-(Minute*60+Second);
        }else{
            delayMillis = 60*60-(Minute*60+Second);
        }

        if(Log.enable)
        {Log.i("TIGER", "nowTime="+nowTime+"/CTime="+Common.CTime(nowTime, "yyyy-MM-dd HH:mm:ss")+"/Minute="+Minute+"/Second="+Second+"/delayMillis="+delayMillis);}
        // Thirty seconds are added past the mark before converting: 770 becomes 800 s, or 800000
        // ms.
        delayMillis = (delayMillis+30)*1000;
        if(Log.enable)
        {Log.i("TIGER", "delayMillis="+delayMillis);}
        return delayMillis;
    }

    @Override
    public void updatePlayerName(String oldValue, String newValue) {
        // The new name goes to both twins, then to UnionLoginViewCreator with the argument 0.
        TextView tvAfter = ((TextView) findViewById(R.id.player_name_after));
        tvAfter.setText(newValue);
        TextView tv = ((TextView) findViewById(R.id.player_name));
        tv.setText(newValue);
        if(Log.enable)
        {Log.i("PlayerInfoView", "updatePlayerName");}

        UnionLoginViewCreator.getInstance().updateNickName(newValue, 0);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean addMoney = Config.instance().IS_LOG;
                if (addMoney){
                }
            }
        });
    }

    private void maxColor(FlickerText tv, int max,int lineId,int newValue,boolean upDown){

    }

    /**
     * Marks a value that has reached its cap: food 300 with a max of 300 turns green-yellow, 299
     * stays pale.
     */
    private void maxColor(FlickerText tv, int max,int newValue){
        if(newValue >= max){
            tv.setTextColor(Color.parseColor("#a3ff3b"));
        }else{
            tv.setTextColor(Color.parseColor("#fffbcc"));
        }
    }

    @Override
    public void updateGold(int oldValue, int newValue) {
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_gold));
        // The padding and 16 px size are applied again on every update on larger screens, which
        // means a later restyle elsewhere is overwritten.
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        // setFlicker receives the value as a decimal string.
        tv.setFlicker(Integer.toString(newValue));
        // Gold updates are where the VIP level is re-read, so the buy-junling button's visibility
        // follows them.
        RefreshVip();
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateGold");}
    }

    @Override
    public void updateSilver(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateSilver");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_silver));
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        tv.setFlicker(Integer.toString(newValue));
    }

    @Override
    public void updateSilvermax(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateSilvermax");}
    }

    @Override
    public void updateFlag(String oldValue, String newValue) {
    }

    @Override
    public void updateFood(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateFood");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_food));
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        // The cap is read from the model at update time, so it must already hold the current food
        // maximum.
        int max = GameModel.getInstance().getModelDataRoot()
                .getPlayerInfoData().getFoodMax();
        maxColor(tv, max,newValue);

        tv.setFlicker(Integer.toString(newValue));
    }

    @Override
    public void updateFoodmax(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateFoodmax");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_food));
        // Only a rise of the cap above current food resets the colour. A cap at or below current
        // food leaves the colour as it was until the next updateFood.
        if (newValue > GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getFood()) {
            tv.setTextColor(Color.parseColor("#fffbcc"));
        }
    }

    @Override
    public void updateGongjiling(boolean oldValue, boolean newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateGongjiling");}
    }

    @Override
    public void updateIscdlocked(boolean oldValue, boolean newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateIscdlocked");}
    }

    @Override
    public void updateJungong(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateJungong");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_jungong));
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        tv.setFlicker(Integer.toString(newValue));
    }

    @Override
    public void updateJunling(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateJunling");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_junling));
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        // Junling is capped at a fixed 50 for the colour, matching the purchase limit in
        // buyJunling.
        maxColor(tv, 50,newValue);
        tv.setFlicker(Integer.toString(newValue));
    }

    @Override
    public void updateJunlingcd(long oldValue, long newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateJunlingcd");}
    }

    @Override
    public void updateKindomid(byte oldValue, byte newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateKindomid");}
    }

    @Override
    public void updateKuangling(boolean oldValue, boolean newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateKuangling");}
    }

    @Override
    public void updateLevel(short oldValue, short newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateLevel");}

        // Both twins receive the level, the front one through its flicker, and
        // UnionLoginViewCreator is told as well.
        TextView tvAfter = ((TextView) findViewById(R.id.player_tv_level_after));
        tvAfter.setText((newValue + ""));
        FlickerText tv = ((FlickerText) findViewById(R.id.player_tv_level));
        tv.setFlicker((newValue + ""));
        UnionLoginViewCreator.getInstance().updateLevel(newValue);
    }

    @Override
    public void updateMigratecd(long oldValue, long newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateMigratecd");}
    }

    @Override
    public void updateOfficelevel(short oldValue, short newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateOfficelevel");}
    }

    @Override
    public void updateSoldiernum(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateSoldiernum");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_soldiernum));
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        // Same cap colouring as food, using the soldier maximum held by the model.
        int max = GameModel.getInstance().getModelDataRoot()
                .getPlayerInfoData().getSoliderNumMax();
        maxColor(tv, max,newValue);

        tv.setFlicker(Integer.toString(newValue));
        if (Log.enable) {
            Log.i("PlayerInfoView", "updateSoldiernum:" + max + "\tupdate_newvalue:" + newValue);
        }
    }

    @Override
    public void updateSoldiernummax(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateSoldiernummax");}
        if (Log.enable) {
            Log.i("PlayerInfoView","updateSoldieroldValue:" + oldValue + "\tupdate_newvalue:"+ newValue);
        }

        if (Log.enable) {
            Log.i("PlayerInfoView","updateSoldiernummax"+ GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getSoilderNum());
        }
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_soldiernum));
        // As with food, only a cap that rises above the current soldier count restores the normal
        // colour.
        if (newValue > GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getSoilderNum()) {
            tv.setTextColor(Color.parseColor("#fffbcc"));
        }
    }

    @Override
    public void updateTianling(boolean oldValue, boolean newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateTianling");}
    }

    @Override
    public void updateWeiwang(int oldValue, int newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateWeiwang");}
        FlickerText tv = ((FlickerText) findViewById(R.id.playinfo_text_weiwang));
        if (ClientConfig.isOver854x480x240()) {
            tv.setPadding(0, 2, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }
        tv.setFlicker(Integer.toString(newValue));
    }

    @Override
    public void updateZhanling(boolean oldValue, boolean newValue) {
        if(Log.enable)
        {Log.i("PlayerInfoView", "updateZhanling");}
    }

    @Override
    public void PackUpLayout(boolean pup) {
        // true maps to state 1, slide open; false maps to state 0, slide to the closed margin.
        PackUpLayout(pup?1:0);
    }

    /**
     * state values: 1 slides the pack layout fully open (top margin 0); 0 slides it to the closed
     * margin; -1 and any other value slide it 100 px further up than closed. -2 takes the default
     * target but jumps there with no animation. Isopen is true only for 1.
     */
    @Override
    public void PackUpLayout(int state) {

        Runing = true;
        // Cancels any slide still stepping, so two TaskOpen chains never move the same margin at
        // once.
        handler.removeCallbacks(TaskOpen);
        packParams = (RelativeLayout.LayoutParams) packlayout.getLayoutParams();
        // packHeight is taken from the layout's height, and getCloseMargin depends on it. Before
        // the first layout pass the height is 0, which makes the closed margin equal to bulgePix.
        packHeight = packlayout.getHeight();
        // The start point is the current margin, which may lie in the middle of an interrupted
        // slide.
        nowMargin = packParams.topMargin;
        Isopen = (state == 1);

        switch (state) {
            case -1: {

                endMargin = (getCloseMargin() - 100);
                // The fighting number is hidden on every path except opening.
                playinfo_fightingnum.setVisibility(View.INVISIBLE);

                break;
            }
            case 0: {
                endMargin = getCloseMargin();
                playinfo_fightingnum.setVisibility(View.INVISIBLE);

                break;
            }
            case 1: {
                endMargin = getOpenMargin();
                playinfo_fightingnum.setVisibility(View.VISIBLE);

                break;
            }
            default:{
                endMargin = (getCloseMargin() - 100);
                playinfo_fightingnum.setVisibility(View.INVISIBLE);

            }
        }

        // When already at the target nothing moves, whatever the state, -2 included, and TaskOpen
        // is never posted.
        if (nowMargin == endMargin){
            Runing = false;
        }else if (state == -2) {
            // 直接移到目标位置，不播放动画
            nowMargin = endMargin;
            packParams.setMargins(0, nowMargin, 0, 0);
            // Changing the params object alone does not move the view; setLayoutParams applies the
            // new margin.
            packlayout.setLayoutParams(packParams);

        }else {
            // The first step waits moveTime, like every later step.
            handler.postDelayed(TaskOpen, moveTime);
        }
    }

    /**
     * Moves nowMargin moveSpeed pixels toward endMargin, clamping so it never passes the target.
     * From 0 to -160 it visits -30, -60, -90, -120, -150 and -160, then stops reposting.
     */
    private Runnable TaskOpen = new Runnable() {
        public void run() {
            if (nowMargin > endMargin) {
                nowMargin -= moveSpeed;
                if (nowMargin < endMargin) {
                    nowMargin = endMargin;
                }
            } else {
                nowMargin += moveSpeed;
                if (nowMargin > endMargin) {
                    nowMargin = endMargin;
                }

            }
            if (nowMargin != endMargin) {
                handler.postDelayed(TaskOpen, moveTime);

            } else {
                // Records the final state only once the target is reached, then marks the slide as
                // finished.
                editState(Isopen);
                Runing = false;

            }
            // The margin is applied after every step, the final clamped one included, so the
            // layout lands exactly on endMargin.
            packParams.setMargins(0, nowMargin, 0, 0);
            packlayout.setLayoutParams(packParams);
        }
    };

    /**
     * A top margin of 0 shows the whole pack layout.
     */
    private int getOpenMargin() {
        return 0;
    }

    private int getCloseMargin() {
        // With packHeight 200 and bulgePix 40 this returns -160, leaving the bottom 40 px in view;
        // state -1 then targets -260.
        return bulgePix - packHeight;
    }

    /**
     * Called by TaskOpen when a slide ends.
     */
    private void editState(boolean open) {
        Isopen = open;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Returning true from onDown lets the detector keep tracking the gesture; the other
        // callbacks return false, so they consume nothing.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
            float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
            float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    public void receive_email(boolean is_playAnim) {
        // Only the background choice happens now. The start or stop is left to onPreDraw on the
        // next draw, after the new background is in place.
        if (is_playAnim) {
            emailButton.setBackgroundResource(R.anim.receive_email);
            is_reciver_email = true;
            emailButton.getViewTreeObserver().addOnPreDrawListener(this);
        } else {
            is_reciver_email = false;
            // The listener is registered on the stop path too, so onPreDraw can restore the static
            // icon and stop the captured animation.
            emailButton.getViewTreeObserver().addOnPreDrawListener(this);
        }
    }
    public void receive_ranklist(boolean is_playAnim) {

    }

    @SuppressWarnings("unused")
    public void select_id_isRead() {
        Cursor cursor = null;
        SQLiteDatabase sqlitedatabase = null;
        try {
            // Each player has a separate database file named from the player id; this opens it
            // read-only and reads is_readed of the row with _id 1.
            EmailDataBase emailDataBase = new EmailDataBase(GameMain.getInstance().getActivity(), GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getPlayerId() + "email.db", null, 1);
            String table = "select is_readed from email where _id = 1";
            sqlitedatabase = emailDataBase.getReadableDatabase();
            cursor = sqlitedatabase.rawQuery(table, null);
            // Each matching row triggers receive_email: 0 starts the animation and any other value
            // stops it. With no row the icon is left untouched.
            while (cursor.moveToNext()) {
                int isRead = cursor.getInt(0);
                if (isRead == 0) {
                    receive_email(true);
                } else {
                    receive_email(false);
                }
            }
        } catch (Exception ex) {
            // Any failure shows a toast and leaves the icon as it was.
            ToastMgr.getInstance().showToast("数据库异常");
            ex.printStackTrace();
        } finally {
            // The cursor and the database are closed on every path, including after an exception.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (sqlitedatabase != null) {
                sqlitedatabase.close();
            }
        }
    }



    /** 查询未读邮件数量 **/

    @SuppressWarnings("unused")
    public int select_isReadNum() {
        Cursor cursor = null;
        SQLiteDatabase sqlitedatabase = null;
        int read_index = 0;
        try {
            EmailDataBase emailDataBase = new EmailDataBase(GameMain.getInstance().getActivity(), GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getPlayerId() + "email.db", null, 1);
            // Counts the rows whose is_readed column is 0; the cursor's row count is the result.
            String table = "select is_readed from email where is_readed = 0 ";
            sqlitedatabase = emailDataBase.getReadableDatabase();
            cursor = sqlitedatabase.rawQuery(table, null);
            read_index = cursor.getCount();
        } catch (Exception ex) {
            ToastMgr.getInstance().showToast("数据库异常");
            ex.printStackTrace();
            // The finally block still runs before this return. read_index is still 0 here, because
            // getCount is the last step of the try.
            return read_index;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (sqlitedatabase != null) {
                sqlitedatabase.close();
            }
        }
        return read_index;
    }

    /** 邮件总数量 **/
    @SuppressWarnings("unused")
    public int select_eamilAllNum() {
        Cursor cursor = null;
        SQLiteDatabase sqlitedatabase = null;

        int email_index = 0;
        try {
            EmailDataBase emailDataBase = new EmailDataBase(GameMain.getInstance().getActivity(), GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getPlayerId() + "email.db", null, 1);
            // Only rows whose team is 0 or 101 count toward the total.
            String table = "select _id from email where team = 0 or team = 101";
            sqlitedatabase = emailDataBase.getReadableDatabase();
            cursor = sqlitedatabase.rawQuery(table, null);
            email_index = cursor.getCount();
        } catch (Exception ex) {
            ToastMgr.getInstance().showToast("数据库异常");
            ex.printStackTrace();
            return email_index;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (sqlitedatabase != null) {
                sqlitedatabase.close();
            }
        }
        return email_index;
    }

    @Override
    public void update_emailNum(int type, int email_readnum, int email_allnum) {

        // Type 0 adds both arguments as deltas: 3 read and -1 all on top of 5/10 gives 8/9. The
        // total is floored at zero.
        if (type == 0) {
            if(Log.enable)
            {Log.e("email_check", "type==0的时候--已读：传过来的参数emailReadNum="+email_readnum);}
            if(Log.enable)
            {Log.e("email_check", "type==0的时候--全部：传过来的参数emailAllNum="+email_allnum);}
            email_read_num = email_read_num + email_readnum;
            email_all_num = email_all_num + email_allnum;
            //邮件总数为负数时设置为0
            if(email_all_num<0){
                email_all_num=0;
            }
            if(Log.enable)
            {Log.e("email_check", "type==0的时候已读：当前的email_read_num="+email_read_num);}
            if(Log.enable)
            {Log.e("email_check", "type==0的时候全部：当前的email_all_num="+email_all_num);}
            emailNumTV.setText(email_read_num+"/"+email_all_num);
            // The display is capped at 99: read 120 shows "99/99", and read 5 with 130 in all
            // shows "5/99".
            if(email_read_num>99){//已读数量大于99时
                emailNumTV.setText("99/99");
            }else if(email_read_num<=99&&email_all_num>99){//已读数量小于等于99，但总数大于99时
                emailNumTV.setText(email_read_num+"/"+"99");
            }else if(email_read_num>99&&email_all_num>99){//已读数量大于99，且总数大于99时
                emailNumTV.setText("99/99");
            }
        } else if(type==2){
            // Type 2 replaces only the read count; the label shows both arguments as given.
            email_read_num = email_readnum;
            if(email_all_num<0){
                email_all_num=0;
            }
            emailNumTV.setText(email_readnum+"/"+email_allnum);
        }else if(type==5){
            // Type 5 replaces the total without touching the label.
            email_all_num = email_allnum;
            if(Log.enable)
            {Log.i("email_check", "重设邮件总数email_all_num="+email_all_num);}
        } else {
            // Any other type replaces both counts. The stored total is floored at zero, and the
            // label shows the raw arguments.
            email_read_num = email_readnum;
            email_all_num = email_allnum;
            if(Log.enable)
            {Log.e("email_check", "type==1的时候已读："+email_read_num);}
            if(Log.enable)
            {Log.e("email_check", "type==1的时候全部："+email_all_num);}
            if(email_all_num<0){
                email_all_num=0;
            }
            emailNumTV.setText(email_readnum+"/"+email_allnum);
        }
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so each receive_email call yields exactly one start
        // or stop.
        emailButton.getViewTreeObserver().removeOnPreDrawListener(this);
        if (is_reciver_email) {

            // The cast needs receive_email(true) to have set an animation resource as the
            // background.
            _animFlag = (AnimationDrawable) emailButton.getBackground();
            _animFlag.start();
        } else {
            emailButton.setBackgroundResource(R.drawable.playerinfo_email_normal);
            if (_animFlag != null) {
                _animFlag.stop();
            }

        }
        // Returning true lets the current frame draw as usual.
        return true;
    }

    @Override
    public ActiveEntranceView getActiveEntranceView() {
        // Looked up again on each call and kept in the field.
        _activeEntranceView = (ActiveEntranceView)findViewById(R.id.player_activeEntrance);
        return _activeEntranceView;
    }

    @Override
    public void onTimeTick(long currentServerTime) {
        // The hour labels are refreshed on every tick from Common, not from the tick argument.
        player_serverHour.setText(Common.getGameHour());
        player_serverHour_back.setText(Common.getGameHour());
        // The icon is hidden on the first tick at or past the end time; the latch stops later
        // ticks from hiding it again.
        if(dailyFirstChargeEndTime != 0&&currentServerTime >= dailyFirstChargeEndTime&&!isDailyFirstChargeEnd){
            isDailyFirstChargeEnd = true;
            showImage(17,false);
        }
    }

    @Override
    public void setVipImg() {

        // A tag other than 1 shows the gift bag image. With tag 1 the receive image appears only
        // while isReceiveGold holds; otherwise the current background stays. Both paths hide the
        // caption twins.
        if(vip_bag_tag!=1){
            btnVipshow.setBackgroundResource(R.drawable.vip_bag_img);
            player_vipName.setVisibility(INVISIBLE);
            player_vipNameBack.setVisibility(INVISIBLE);
        }else{
            if(RechargeView.isReceiveGold){
                btnVipshow.setBackgroundResource(R.drawable.viprecharge_receive);
            }
            player_vipName.setVisibility(INVISIBLE);
            player_vipNameBack.setVisibility(INVISIBLE);
        }
        // The listener reads vip_bag_tag at click time, so setVipBagTag changes what a click does
        // without another setVipImg call; the image changes only here.
        btnVipshow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vip_bag_tag!=1){
                    VIPViewCreator.showPGcard(10);
                }else{
                    GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-2200));
                }
            }
        });
    }

    @Override
    public void setVipBagTag(int vip_bag_tag_value) {
        // Only stores the tag; the button image changes on the next setVipImg.
        vip_bag_tag = vip_bag_tag_value;
    }

    @Override
    public void dealLotteryAnim(boolean isAnim) {
        // The animation resource is set again each time, and the new background is stopped if
        // running and then started from its first frame. With false the animation only stops,
        // leaving its current frame as the background.
        if(isAnim){
            secondPageIcon.setBackgroundResource(R.anim.welfare_label_anim);
            lottery_anim = (AnimationDrawable)secondPageIcon.getBackground();
            if(lottery_anim != null && lottery_anim.isRunning()){
                lottery_anim.stop();
            }
            lottery_anim.start();
        }else{
            if(lottery_anim != null && lottery_anim.isRunning()){
                lottery_anim.stop();
            }
        }
    }

    @Override
    public void setFirstCharegeVisible(boolean visible,boolean isPlayAnimation) {
        // Any earlier animation is stopped first, whatever the new visibility.
        if(firstChargeAnim != null && firstChargeAnim.isRunning()){
            firstChargeAnim.stop();
        }
        // GONE, not INVISIBLE, so a hidden first charge icon gives up its space along with both
        // captions.
        player_firstCharge.setVisibility(visible?VISIBLE:GONE);
        player_firstChargeName.setVisibility(visible?VISIBLE:GONE);
        player_firstChargeNameBack.setVisibility(visible?VISIBLE:GONE);
        if(visible){
            // When shown, the icon either runs its label animation or gets the static first frame
            // image.
            if(isPlayAnimation){
                player_firstCharge.setBackgroundResource(R.anim.first_charge_lableanim);
                firstChargeAnim = (AnimationDrawable)player_firstCharge.getBackground();
                firstChargeAnim.start();
            }else{
                player_firstCharge.setBackgroundResource(R.drawable.first_charge_label1);
            }
        }
    }

    @Override
    public void setOnGiftBagClickListener(OnClickListener listener) {
    }

    @Override
    public void showGiftBag() {
    }

    @Override
    public void hideGiftBag() {
    }

    @Override
    public void receive_giftbag(boolean isAnim) {
    }

    @Override
    public void receive_rechargeactivity(boolean isAnim) {
        if (isAnim) {
            // CENTER keeps the animation frames at their own size inside the icon.
            rechargeActivity.setScaleType(ScaleType.CENTER);
            rechargeActivity.setBackgroundResource(R.anim.receive_recharge_reward);
            rechargeActivityAnim = (AnimationDrawable) rechargeActivity.getBackground();
            rechargeActivityAnim.start();
        } else {
            // The static image is set before stopping, so the old drawable is stopped after it has
            // left the view.
            rechargeActivity.setBackgroundResource(R.drawable.playinfo_rechargeactivity_1);
            if (rechargeActivityAnim != null) {
                rechargeActivityAnim.stop();
            }
        }
    }

    @Override
    public void updateNoticeEventState(List<PlayerInfoViewController.Notice> notice) {
        // A null list changes nothing. Each notice shows or hides its icon by index, so entries
        // later in the list win for a repeated index.
        if(notice!=null){
            for(int i=0;i<notice.size();i++){
                PlayerInfoViewController.Notice not = notice.get(i);
                // Both ends are inclusive: a notice is shown from startStamp through stopStamp.
                // The server time is read from the model twice per notice.
                if(GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime()>=not.startStamp&&GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime()<=not.stopStamp){
                    //展示
                    showImage(not.index,true);
                }else{
                    //不展示
                    showImage(not.index,false);
                }
            }
        }
    }

    /**
     * 根据活动类型展示或隐藏活动图标
     * @param index
     */
    private void showImage(int index,boolean isShow) {
        // Maps an event index to its icon and captions. Index 11 toggles only the parent layout;
        // 13 and 21 both drive the gift bag icon; any other index does nothing.
        switch (index) {
            case 8://充值活动
                isShowImageBySpecity(rechargeActivity,isShow);
                isShowImageBySpecity(player_rechargeActivityName,isShow);
                isShowImageBySpecity(player_rechargeActivityNameBack,isShow);
                break;
            case 9://消费礼包
                isShowImageBySpecity(comsumeActivity,isShow);
                isShowImageBySpecity(player_consumptionActivityName,isShow);
                isShowImageBySpecity(player_consumptionActivityNameBack,isShow);
                break;
            case 11://充值赠送
                isShowImageBySpecity(rechargePresentParent,isShow);
                // The recharge present end flag is cleared only when showing; hiding leaves it as
                // it was.
                if(isShow){
                    //清空充值赠送判断标示
                    RechargePresentParams.isRechargePresentActivityEnd = false;
                }
                break;
            case 12://游历考古
                isShowImageBySpecity(tourIcon,isShow);
                isShowImageBySpecity(player_tourName,isShow);
                isShowImageBySpecity(player_tourNameBack,isShow);
                break;
            case 13://自定义礼包
                isShowImageBySpecity(userDefineGiftBagIcon,isShow);
                break;
            case 14://神秘商人
                isShowImageBySpecity(robbuyActivity,isShow);
                isShowImageBySpecity(player_robbuyName,isShow);
                isShowImageBySpecity(player_robbuyNameBack,isShow);
                break;
            case 17://每日首充
                isShowImageBySpecity(dailyFirstCharge,isShow);
                isShowImageBySpecity(player_daily_firstChargeName,isShow);
                isShowImageBySpecity(player_daily_firstChargeNameBack,isShow);
                break;
            case 19://排行榜
                isShowImageBySpecity(player_rechargeRanklist,isShow);
                isShowImageBySpecity(playinfo_ranklist_after,isShow);
                isShowImageBySpecity(playinfo_ranklist,isShow);
                showAnim(true);
                break;
            case 20://聚宝盆
                isShowImageBySpecity(treasureBowl,isShow);
                isShowImageBySpecity(player_treasureBowlNameAfter,isShow);
                isShowImageBySpecity(player_treasureBowlName,isShow);
                break;
            case 21://自定义活动
                isShowImageBySpecity(userDefineGiftBagIcon,isShow);
                break;
            default:
                break;
        }
    }
    private void showAnim(boolean isAnim) {
        if (isAnim) {
            // CENTER keeps the frames at their own size within the icon.
            player_rechargeRanklist.setScaleType(ScaleType.CENTER);
            player_rechargeRanklist.setBackgroundResource(R.anim.receive_ranklist_reward);
            // Written into the shared animationDrawable field, the same one
            // flashImageAnimBySpecify writes.
            animationDrawable = (AnimationDrawable) player_rechargeRanklist.getBackground();
            animationDrawable.start();
        } else {
            // Only the rank list's own running animation is stopped and its static icon restored.
            // If it is not running, the background is left as it is.
            Drawable rankBackground = player_rechargeRanklist.getBackground();
            if (rankBackground instanceof AnimationDrawable && ((AnimationDrawable) rankBackground).isRunning()){
                ((AnimationDrawable) rankBackground).stop();
                player_rechargeRanklist.setBackgroundResource(R.drawable.playinfo_ranklist_icon1);
            }

        }
    }
    private void isShowImageBySpecity(View view, boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden icon gives up its space in the row.
        if(isShow){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }


    /**
     * A single field is shared by the rank list animation and by flashImageAnimBySpecify.
     * Whichever icon flashed last overwrites it, so showAnim(false) reads the rank list's own
     * background instead.
     */
    private AnimationDrawable animationDrawable = null;

    /**
     * 更新图标的闪动动画
     */
    @Override
    public void flashImageAnimBySpecify(int index) {
        // Each index flashes its own icon with its own animation resource. Index 11 also marks the
        // reward as got, 18 shows the battle team entrance with its flash, and 20 posts message
        // -1203 with true. Indices not listed do nothing.
        switch (index) {
            case 8://充值活动
                flashImageAnimBySpecify(rechargeActivity, R.anim.receive_recharge_reward,index);
                break;
            case 9://消费礼包
                flashImageAnimBySpecify(comsumeActivity, R.anim.receive_comsume_reward,index);
                break;
            case 11://充值赠送
                flashImageAnimBySpecify(rechargePresent, R.anim.recharge_present,index);
                RechargePresentParams.isRechargePresentRewardGot = true;
                break;
            case 12://游历考古
                flashImageAnimBySpecify(tourIcon, R.anim.receive_tour_gift,index);
                break;
            case 13://自定义礼包
                flashImageAnimBySpecify(userDefineGiftBagIcon, R.anim.user_define_gift_bag_anim,index);
                break;
            case 14: //神秘商人
                flashImageAnimBySpecify(robbuyActivity, R.anim.mesterious_bussinessman,index);
                break;
            case 16://充值兑换
                Log.i("test", "图标闪动");
                flashImageAnimBySpecify(player_rechargeIntegral,R.anim.recharge_integral_anim,index);
                break;
            case 17://每日首充
                flashImageAnimBySpecify(dailyFirstCharge, R.anim.daily_first_charge,index);
                break;
            case 18://入口活动
                setBattleNetTeamVisibility(true, true);
                break;
            case 19://排行榜
                flashImageAnimBySpecify(player_rechargeRanklist, R.anim.receive_ranklist_reward,index);
                break;
            case 20://聚宝盆
                flashImageAnimBySpecify(treasureBowl, R.anim.playerinfo_treasurebowl_anim,index);
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1203, true));
                break;
            case 21://自定义礼包
                flashImageAnimBySpecify(userDefineGiftBagIcon, R.anim.user_define_gift_bag_anim,index);
                break;
            default:
                break;
        }
    }

    private void flashImageAnimBySpecify(ImageView imageView , int R_id, int index) {
        // Flashing forces the icon visible even if a showImage call hid it.
        if(imageView.getVisibility() == View.GONE||imageView.getVisibility() == View.INVISIBLE){
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setScaleType(ScaleType.CENTER);
        imageView.setBackgroundResource(R_id);
        // The drawable goes to the shared field, and it is registered under the event index so
        // cancelImageAnim can later find and stop it by that index.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        AnimationManager.addAnimation(index,animationDrawable);
    }

    /**
     * 通过事件类型动态添加动画到事件图标上
     * @param flashArray
     */
    @Override
    public void setFlashArray(int[] flashArray) {
        // Every index in the array flashes first, then the tour icon is adjusted for the stored
        // discount.
        for(int i=0;i<flashArray.length;i++){
            flashImageAnimBySpecify(flashArray[i]);
        }
        // 游历考古有折扣时使用折扣图标
        if(!(TourDiscount == 100||TourDiscount == 0)){
            // With TourDiscount at, say, 80, the discount art is used. For {8, 12} the 8 sets the
            // static discount icon and the 12 then replaces it with the discount flash.
            if(flashArray != null){
                // Every element that is not 12 resets the tour background, until a 12 starts the
                // flash and ends the loop, so a later element cannot overwrite that flash.
                for(int i=0;i<flashArray.length;i++){
                    if(flashArray[i] == 12){
                        flashImageAnimBySpecify(tourIcon, R.anim.receive_tour_discount_gift,12);
                        break;
                    }else{
                        tourIcon.setBackgroundResource(R.drawable.tour_discount_icon15);
                    }
                }
            }else{
                // A null array still sets the static discount icon.
                tourIcon.setBackgroundResource(R.drawable.tour_discount_icon15);
            }
            // Tells cancelImageAnim to restore the discount image when the tour flash stops.
            TourDiscountIconVisibilityId = 1;
        }else{
            if(flashArray != null){
                for(int i=0;i<flashArray.length;i++){
                    if(flashArray[i] == 12){
                        flashImageAnimBySpecify(tourIcon, R.anim.receive_tour_gift,12);
                        break;
                    }else{
                        // Same walk as above with the regular tour art. An empty, non-null array
                        // leaves the tour background as it was.
                        tourIcon.setBackgroundResource(R.drawable.tour_icon15);
                    }
                }
            }else{
                tourIcon.setBackgroundResource(R.drawable.tour_icon15);
            }
            // Tells cancelImageAnim to restore the regular tour image.
            TourDiscountIconVisibilityId = 0;
        }
    }

    /**
     * 根据事件类型取消动画
     */
    @Override
    public void cancelImageAnim(int index) {
        // Stops whatever flashImageAnimBySpecify registered for this index, then restores the
        // static image where one is listed.
        AnimationDrawable animDrawable = AnimationManager.getAnimationByEventType(index);
        if(animDrawable != null && animDrawable.isRunning()){
            animDrawable.stop();
        }
        switch (index) {
            case 8://充值活动
                rechargeActivity.setBackgroundResource(R.drawable.playinfo_rechargeactivity_1);
                break;
            case 9://消费礼包
                comsumeActivity.setBackgroundResource(R.drawable.playinfo_comsumeactivity_1);
                break;
            case 11://充值赠送
                rechargePresent.setBackgroundResource(R.drawable.playinfo_rechargepresent_1);
                break;
            case 12://游历考古
                // The static image follows the last setFlashArray choice, not the current
                // TourDiscount.
                if(TourDiscountIconVisibilityId == 0){
                    tourIcon.setBackgroundResource(R.drawable.tour_icon15);
                }else{
                    tourIcon.setBackgroundResource(R.drawable.tour_discount_icon15);
                }
                break;
            case 14: //神秘商人
                robbuyActivity.setBackgroundResource(R.drawable.mesterious_bussinessman_1);
                break;
            case 17://每日首充
                dailyFirstCharge.setBackgroundResource(R.drawable.daily_first_charge_1);
                break;
            case 20://聚宝盆
                treasureBowl.setBackgroundResource(R.drawable.playerinfo_treasurebowl_1);
                break;
            // For indices 13, 16, 18, 19 and 21 the switch restores nothing, so a stopped
            // animation keeps its current frame as the background.
            default:
                break;
        }
    }


    /**
     * 根据活动index隐藏活动
     */
    @Override
    public void closeImageBySpecify(int index) {
        // Hiding uses GONE through showImage, so unknown indices do nothing here as well.
        showImage(index,false);
    }
    @Override
    public void refreshJunlingBuyPrice() {
        // Only an open dialog is rewritten. The stored buyPrice is reused and the discount is read
        // fresh, so a discount change mid-dialog shows up but a tier change does not.
        if (isOpenBuyJunlingDialog) {
            String dialogString = String.format("您是否花费<font color=\"#FFFF00\">%d金币</font>购买一个军令？",buyPrice);
            jlBgParam = GameSetting.getInstance().getVbjce();
            if(jlBgParam<0){
                dialogString = String.format("您是否花费<font color=\"#FFFF00\">%1$s金币</font><font color=\"#d6a274\">(活动已减%2$s)</font>购买一个军令？",(int)Math.ceil(buyPrice*Float.parseFloat(df.format(1+jlBgParam))),Common.getPercent(Math.abs(jlBgParam)));
            }
            if(dialog != null){
                dialog.setMessage(dialogString);
            }
        }
    }


    @Override
    public void setRechargePresentInfo(int rechargePoint, int presentPoint) {
        // Both twins of each label receive the same formatted number.
        playinfoRecharge.setText(String.format("充%d", rechargePoint));
        playinfoRechargeAfter.setText(String.format("充%d", rechargePoint));
        playinfoPresent.setText(String.format("送%d", presentPoint));
        playinfoPresentAfter.setText(String.format("送%d", presentPoint));
    }


    @Override
    public boolean isOpenBuyJunlingDialog() {
        // Lets the controller know whether a price refresh would reach an open dialog.
        return isOpenBuyJunlingDialog;
    }


    @Override
    public void setUserDefineIconGone() {
        // Hides the icon and all four name labels; setUserDefineBagName does not make them visible
        // again.
        this.userDefineGiftBagIcon.setVisibility(View.GONE);
        this.player_userDefineNamePart1.setVisibility(View.GONE);
        this.player_userDefineNamePart2.setVisibility(View.GONE);
        this.player_userDefineNamePart1Back.setVisibility(View.GONE);
        this.player_userDefineNamePart2Back.setVisibility(View.GONE);
    }


    @Override
    public void setUserDefineBagName(String giftBagName) {
        String nameStr1 = giftBagName;
        String nameStr2 = "";
        // Splits the name on underscores into two lines: "A_B" gives "A" and "B", "AB" gives "AB"
        // and an empty line, and "A_B_C" keeps only "A" and "B".
        String[] name = giftBagName.split("_");
        if(name.length>=2){
            nameStr1 = name[0];
            nameStr2 = name[1];
        }

        // The same three-step sizing as initIconName: 15 px, then 10 sp in high-definition mode,
        // then 10 px on small screens, which wins last.
        player_userDefineNamePart1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_userDefineNamePart1Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_userDefineNamePart2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_userDefineNamePart2Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);

        if(ClientConfig.isHighDefinitionMode()){
            //高清屏
            player_userDefineNamePart1.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
            player_userDefineNamePart1Back.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
            player_userDefineNamePart2.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
            player_userDefineNamePart2Back.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
        }
        //小分辨率
        if(Common.getTypes()==1){
            player_userDefineNamePart1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_userDefineNamePart1Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_userDefineNamePart2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_userDefineNamePart2Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
        }


        player_userDefineNamePart1.setTextColor(Color.parseColor("#ffe953"));
        player_userDefineNamePart1Back.setTextColor(Color.parseColor("#452512"));
        player_userDefineNamePart2.setTextColor(Color.parseColor("#ffe953"));
        player_userDefineNamePart2Back.setTextColor(Color.parseColor("#452512"));

        // Each part goes to its front label and its stroked twin, which keeps the pairs in sync.
        player_userDefineNamePart1.setText(nameStr1);
        player_userDefineNamePart1Back.setText(nameStr1);
        player_userDefineNamePart2.setText(nameStr2);
        player_userDefineNamePart2Back.setText(nameStr2);


        player_userDefineNamePart1Back.getPaint().setStrokeWidth(3);
        player_userDefineNamePart1Back.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        player_userDefineNamePart1Back.getPaint().setFakeBoldText(true);

        player_userDefineNamePart2Back.getPaint().setStrokeWidth(3);
        player_userDefineNamePart2Back.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        player_userDefineNamePart2Back.getPaint().setFakeBoldText(true);
    }

    @Override
    public void setRobbuyStartAndEndTime(int robBuyStartTime, int robBuyEndTime) {
        this.robBuyStartTime = robBuyStartTime;
        this.robBuyEndTime = robBuyEndTime;
    }

    @Override
    public void setDailyFirstChargeStartAndEndTime(int startTime, int endTime) {
        // The int end time widens to long and is compared with server time in onTimeTick.
        this.dailyFirstChargeStartTime = startTime;
        this.dailyFirstChargeEndTime = endTime;
    }

    // 当天零点的时间戳（秒）
    private int getTimestamp(){

        // Uses the device's default time zone, so the result is local midnight, not midnight of
        // server time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Seconds since the epoch, narrowed to int.
        return (int) (cal.getTimeInMillis()/1000);
    }

    @Override
    public void dealTreasureHuntIcon(int startTime, int endTime, int limiteLevel, String activityname) {

        String nameStr1 = activityname;
        String nameStr2 = "";
        // The same underscore split as setUserDefineBagName: at most two parts are shown.
        String[] name = activityname.split("_");
        if(name.length>=2){
            nameStr1 = name[0];
            nameStr2 = name[1];
        }

        player_treasureNamePart1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_treasureNamePart1Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_treasureNamePart2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        player_treasureNamePart2Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);

        if(ClientConfig.isHighDefinitionMode()){
            //高清屏
            player_treasureNamePart1.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
            player_treasureNamePart1Back.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
            player_treasureNamePart2.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
            player_treasureNamePart2Back.setTextSize(TypedValue.COMPLEX_UNIT_SP,  10);
        }
        //小分辨率
        if(Common.getTypes()==1){
            player_treasureNamePart1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_treasureNamePart1Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_treasureNamePart2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            player_treasureNamePart2Back.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
        }


        player_treasureNamePart1.setTextColor(Color.parseColor("#ffe953"));
        player_treasureNamePart1Back.setTextColor(Color.parseColor("#452512"));
        player_treasureNamePart2.setTextColor(Color.parseColor("#ffe953"));
        player_treasureNamePart2Back.setTextColor(Color.parseColor("#452512"));

        player_treasureNamePart1.setText(nameStr1);
        player_treasureNamePart1Back.setText(nameStr1);
        player_treasureNamePart2.setText(nameStr2);
        player_treasureNamePart2Back.setText(nameStr2);


        player_treasureNamePart1Back.getPaint().setStrokeWidth(3);
        player_treasureNamePart1Back.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        player_treasureNamePart1Back.getPaint().setFakeBoldText(true);

        player_treasureNamePart2Back.getPaint().setStrokeWidth(3);
        player_treasureNamePart2Back.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        player_treasureNamePart2Back.getPaint().setFakeBoldText(true);

        // The server time is captured once, here, for the visibility below. The click listener
        // reads the time at the moment of the click.
        final long curServerTime = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
        final int limitdLev = limiteLevel;//活动等级限制
        final long startTimeStamp = startTime;
        final long endTimeStamp = endTime;

        // Visibility uses strict bounds: at exactly startTime or endTime the layout is hidden.
        if(startTimeStamp<curServerTime&&curServerTime<endTimeStamp){
            player_treasureHuntLayout.setVisibility(View.VISIBLE);
        }else{
            player_treasureHuntLayout.setVisibility(View.GONE);
        }

        treasureHuntIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int playerLev = GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel();
                Log.i("Playerinfo","自定义活动的等级限制是"+limitdLev);
                // The level is checked first; a player below the limit is told the required level
                // whether or not the activity is running.
                if(playerLev<limitdLev){
                    ToastMgr.getInstance().showToast(String.format("您的等级不足，%s级才可参与活动", limitdLev));
                }else{
                    long clickServerTime = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
                    // At click time the bounds are inclusive: a click at exactly startTime or
                    // endTime passes and posts message -6000.
                    if(clickServerTime<startTimeStamp||clickServerTime>endTimeStamp){
                        ToastMgr.getInstance().showToast("当前不在活动时间内!");
                    }else{
                        GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-6000));
                    }

                }

            }
        });

    }

    @Override
    public void setHuntDiscountIconVisibility(int discount) {
        // Only discounts from 1 to 99 show the badge: 80 shows it, while 0, 100 and anything
        // outside that range hide it.
        if(0<discount&&discount<100){
            treasureHuntPartDiscountIcon.setVisibility(View.VISIBLE);
        }else{
            treasureHuntPartDiscountIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void setHuntIconVisibility(boolean visible) {
        // Unlike dealTreasureHuntIcon, this sets visibility with no time check.
        player_treasureHuntLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setRechargeIntegralVisibility(boolean visible,boolean isAnimation) {
        // With visible false and isAnimation true, the icon inside is still forced visible, but
        // its parent layout stays GONE.
        playinfo_rechargeIntegral_layout.setVisibility(visible?View.VISIBLE:View.GONE);
        if(isAnimation){
            // Goes through index 16, so the animation is registered for cancelImageAnim(16).
            flashImageAnimBySpecify(16);
        }else{
            player_rechargeIntegral.setBackgroundResource(R.drawable.recharge_integral_icon1);
        }

    }

    @Override
    public void setBattleNetTeamVisibility(boolean visible,boolean isAnimation) {
        if(visible){
            // The view is made VISIBLE before show; the flash starts only when asked for.
            battleNetTeamEntranceView.setVisibility(View.VISIBLE);
            battleNetTeamEntranceView.show();
            if(isAnimation)
            battleNetTeamEntranceView.showFlash();
        }else{
            // The flash stops before hide, then the view is removed from layout with GONE.
            battleNetTeamEntranceView.hideFlash();
            battleNetTeamEntranceView.hide();
            battleNetTeamEntranceView.setVisibility(GONE);
        }
    }

    @Override
    public void updateFighingNum() {
        // Sums the fighting numbers of the generals in the default formation. Nothing is written
        // when either model part is null, the formation list is empty, or the default id is -1.
        FormationModelData formationModelData = GameModel.getInstance().getModelDataRoot().getFormationModelData();
        ShowGirlModelData showGirlModelData = GameModel.getInstance().getModelDataRoot().getShowGirlModelData();
        if(formationModelData!=null && showGirlModelData!=null){
            if(showGirlModelData.getFormation()!=null){
                // These run before any general's attributes are recalculated below.
                ShowGirlUtil.getAllAttrContent(showGirlModelData.getFormation());
                ShowGirlUtil.getActiveGroup(showGirlModelData.getFormation());
            }
            int defautId = formationModelData.getDefaultFormationId();
            int[][] arr = formationModelData.getFormationList();
            if(arr!=null && arr.length>0 && defautId!=-1){
                // defautId is used directly as an index, so it must lie within the formation list.
                int[] gens = arr[defautId];
                int fightingNum = 0;
                for(int i=0; i<gens.length; i++){
                    // Slots holding 0 or less are empty: a formation {3, 0, 7} adds generals 3 and
                    // 7 only. Each positive id must map to an active general.
                    if(gens[i]>0){
                        General gen = GameModel.getInstance().getModelDataRoot().getGeneralModelData().getActiveGeneral(gens[i]);
                        gen.calculateAttributes();
                        fightingNum +=gen.getFightingNum();
                    }
                }
                // The fighting number label is hidden until PackUpLayout(1) shows it, yet it is
                // still updated here.
                playinfo_fightingnum.setFlicker(String.valueOf(fightingNum));
            }
        }

    }


    @Override
    public int setTourDiscountIconVisibility(int discountType) {
        // Only stores the discount; the tour icon changes on the next setFlashArray call, so this
        // must come first. The return value is always 0.
        TourDiscount = discountType;
        return 0;
    }

}
