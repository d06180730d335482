package com.pelmebex.sanguo.view.playerInfo;

import android.view.View.OnClickListener;

import com.pelmebex.sanguo.view.IGameViewBase;
import com.pelmebex.sanguo.view.active.ActiveEntranceView;

import java.util.List;

/**
 * 玩家信息栏
 */
public interface IPlayerInfoView extends IGameViewBase {

    void updatePlayerName(String oldValue, String newValue);

    void updateGold(int oldValue, int newValue);

    void updateSilver(int oldValue, int newValue);

    void updateSilvermax(int oldValue, int newValue);

    void updateFlag(String oldValue, String newValue);

    void updateFood(int oldValue, int newValue);

    void updateFoodmax(int oldValue, int newValue);

    void updateGongjiling(boolean oldValue, boolean newValue);

    void updateIscdlocked(boolean oldValue, boolean newValue);

    void updateJungong(int oldValue, int newValue);

    void updateJunling(int oldValue, int newValue);

    void updateJunlingcd(long oldValue, long newValue);

    void updateKindomid(byte oldValue, byte newValue);

    void updateKuangling(boolean oldValue, boolean newValue);

    void updateLevel(short oldValue, short newValue);

    void updateMigratecd(long oldValue, long newValue);

    void updateOfficelevel(short oldValue, short newValue);

    void updateSoldiernum(int oldValue, int newValue);

    void updateSoldiernummax(int oldValue, int newValue);

    void updateTianling(boolean oldValue, boolean newValue);

    void updateWeiwang(int oldValue, int newValue);

    void updateZhanling(boolean oldValue, boolean newValue);

    void PackUpLayout(boolean pup);

    void PackUpLayout(int state);

    void receive_email(boolean is_playAnim);

    void update_emailNum(int type, int email_readnum, int email_allnum);

    ActiveEntranceView getActiveEntranceView();

    void setVipImg();

    void setVipBagTag(int vip_bag_tag_value);

    void dealLotteryAnim(boolean isAnim);

    void setFirstCharegeVisible(boolean bool, boolean isPlayAnimation);

    void setOnGiftBagClickListener(OnClickListener listener);

    void showGiftBag();

    void hideGiftBag();

    void receive_giftbag(boolean isAnim);

    void receive_rechargeactivity(boolean isAnim);

    void updateNoticeEventState(List<PlayerInfoViewController.Notice> notice);

    void flashImageAnimBySpecify(int index);

    void setFlashArray(int[] flashArray);

    void cancelImageAnim(int index);

    void closeImageBySpecify(int index);

    void buyJunling();

    void refreshJunlingBuyPrice();

    void setRechargePresentInfo(int rechargePoint, int presentPoint);

    boolean isOpenBuyJunlingDialog();

    void setUserDefineIconGone();

    void setUserDefineBagName(String giftBagName);

    void setRobbuyStartAndEndTime(int robBuyStartTime, int robBuyEndTime);

    void setDailyFirstChargeStartAndEndTime(int startTime, int endTime);

    void dealTreasureHuntIcon(int startTime, int endTime, int limiteLevel, String activityname);

    void setHuntDiscountIconVisibility(int discount);

    void setHuntIconVisibility(boolean visible);

    void setRechargeIntegralVisibility(boolean visible, boolean isAnimation);

    void setBattleNetTeamVisibility(boolean visible, boolean isAnimation);

    void setRanklistName(int rankType);

    void updateFighingNum();

    int setTourDiscountIconVisibility(int discountType);
}
