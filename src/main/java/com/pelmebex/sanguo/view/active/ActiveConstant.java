/*
 * Maps an integer activity index to the action that opens that activity. Most branches post a
 * numbered message to the main thread through GameMain, some open a page card or inflate a view
 * directly, and a few first check player, castle or legion state and show a toast instead when a
 * requirement is not met. Several branches clear the main window before acting. The class holds no
 * state; every value is read from GameModel when the method is called.
 */
package com.pelmebex.sanguo.view.active;

import android.view.View;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.maincastle.Building;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.corps.CorpsViewCreator;
import com.pelmebex.sanguo.view.gem.GemCreator;
import com.pelmebex.sanguo.view.general.train.TrainCreator;
import com.pelmebex.sanguo.view.harem.HaremViewCreator;
import com.pelmebex.sanguo.view.item.ItemViewCreator;
import com.pelmebex.sanguo.view.mcSubsystem.FoodMarketViewCreator;
import com.pelmebex.sanguo.view.passGateKillGeneral.PassGateKillGeneralView;
import com.pelmebex.sanguo.view.sevenStarHuntingLife.SevenStarHuntingLifeView;

import java.util.ArrayList;

public class ActiveConstant
{
	/**
	 * 0-凝血玻璃，1-白骨之翼，2-武道会，3-卧龙碑，4-驯鹿车，5-上古机关，6-战魂炼魂,7-虚探虚门,8-军团考核，9-点将录，10-武满天下，11-每日宴会，12-王位争霸，13-军团王战，14-蓄力ING,15-将领有猫腻,16-战争枭雄，17军团戈壁宝藏,18-军团捐献，19-阵法修炼,20-购买体力,21-铜雀台，22-宝石合成，23-化龙炼神，24-神器出世，25-白玉金给我50级之后就可以挑战本副本26-神将，27-聚宝盆,28灭国赐跪,29-深渊降临
	 * @param index
	 */
	public static void sendMsgByIndex(int index){
		// Cases cover 0 through 30; any other index matches no case and does nothing.
		switch(index){
		// Indexes 0 and 1 share this branch and send the same message.
		case 0:case 1:   //-604 请求四象活动相关信息  龙魂诛邪相关逻辑同样处理，进白骨之翼
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-604));
			break;
		case 2:
			//武道会
			GameMain.getInstance().getGameStage().setMainWindow(null, false);
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-400));
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-401,true));
			break;
		case 3:
			//卧龙碑
			ItemViewCreator.showPageCards(R.layout.better);
			break;
		case 4:
			//驯鹿车
			TrainCreator.showPageCards(R.layout.general_foster);
			break;
		case 5:
			//上古机关
			GameMain.getInstance().getGameStage().setMainWindow(null, false);
			// Case 11 sends the same id -1000 with argument 3; only the argument differs between
			// the two branches.
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1000, 2));
			break;
		case 6:
			//战魂炼魂
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-603));
			break;
		// This branch alone uses creatMessageInt, passing 11 as the int argument.
		case 7:
			//虚探虚门
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessageInt(-10053, 11));
			
			break;
		case 8:
			//军团考核，进入军团对应玩法界面
			ItemViewCreator.showPageCards(R.layout.item_appoint);
			break;
		case 9:
			//点将录
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-3700));
			break;
		case 10:
			//武满天下
			GameMain.getInstance().getGameStage().setMainWindow(null, false);
			// Cases 10 and 13 run identical steps: clear the main window, then send -600.
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-600));
			break;
		case 11:
			//每日宴会
			GameMain.getInstance().getGameStage().setMainWindow(null, false);
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1000,3));
			break;
		case 12:
			//王位争霸
			FoodMarketViewCreator.showPageCards(R.layout.mcsubsystem_official);
			break;
		case 13:
			//军团王战
			GameMain.getInstance().getGameStage().setMainWindow(null, false);
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-600));
			break;
		case 14:
			//蓄力ING
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1900));
			break;
		// Cases 14 and 15 both send -1900, so the two indexes open the same thing.
		case 15:
			//将领有猫腻
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1900));
			break;
		case 16:
			//战争枭雄
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1200));
			break;
		case 17:
			//军团戈壁宝藏
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-3800));
			break;
		case 18:
			//军团捐献
			if (GameModel.getInstance().getModelDataRoot().getLegionModelData().getJoinLegionInfo() == null) {
				ToastMgr.getInstance().showToast("请先加入一个军团");
				break;
			}
			CorpsViewCreator.showQuestPagecard(6);
			break;
		case 19:
			//阵法修炼
			if (GameModel.getInstance().getModelDataRoot().getLegionModelData().getJoinLegionInfo() == null) {
				ToastMgr.getInstance().showToast("请先加入一个军团");
				break;
			}
			CorpsViewCreator.showQuestPagecard(4);
			break;
		case 20:
			//购买体力
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-5100));
			break;
		case 21:
			//铜雀台
			ItemViewCreator.showPageCards(R.layout.item_shop);
			break;
		case 22:
			//宝石合成
			ArrayList<Building> bl = GameModel.getInstance().getModelDataRoot().getMainCastleModelData().getBuildingList();
			// Starting at 0 means a castle with no building of raw id 15 fails the level check
			// below.
			int accountGradeLevel = 0;
			// The scan keeps the level of the last matching building it finds, not the highest
			// one.
			for (int i = 0; i <bl.size() ; i++) {
				if (bl.get(i).getRawId() == 15){
					accountGradeLevel = bl.get(i).getLevel();
				}
			}
			// Example: level 60 shows the toast and stops; level 61 or more sends -4100.
			if (accountGradeLevel < 61){
				ToastMgr.getInstance().showToast("需要账房等级达到61级");
				break;
			}
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-4100));
			break;
		case 23:
			//化龙炼神
			HaremViewCreator.showPageCard(R.layout.harem_showgirl_upgrade);
			break;
		case 24:
			//神器出世
			if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGameStep() < (13*1000)) {
				ToastMgr.getInstance().showToast("击败吕布开放战魂炼魂");
			}
			else {
				GemCreator.showPageCards(5);
			}
			break;
		case 25:
			// The level must exceed 50, so 51 passes; at 50 or below nothing happens and no toast
			// is shown.
			if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel() > 50) {
				GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-5700));
			}
			break;

		case 26://神将
			// Same pattern with a threshold of 16000; at or above it the view is inflated and
			// shown as the main window.
			if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGameStep() < (16*1000)) {
				ToastMgr.getInstance().showToast("击败山越开放猎命");
			}
			else {
				SevenStarHuntingLifeView sevenStarHuntingLifeView = (SevenStarHuntingLifeView)GameMain.getInstance().getActivity()
						.getLayoutInflater().inflate(R.layout.sevenstar_huntinglife, null);
				GameMain.getInstance().getGameStage().setMainWindow(sevenStarHuntingLifeView, true);
			}
			break;

		case 27://聚宝盆
			// This branch has no requirement check; the inflated view replaces the main window
			// straight away.
			View view = GameMain.getInstance().getActivity()
					.getLayoutInflater().inflate(R.layout.material_collection, null);
			GameMain.getInstance().getGameStage().setMainWindow(view, true);
			break;

		case 28://灭国赐跪
			PassGateKillGeneralView passGateKillGeneralView = (PassGateKillGeneralView)GameMain.getInstance().getActivity()
					.getLayoutInflater().inflate(R.layout.passgate_killgeneral, null);
			// The new view goes into the team window first, then the main window is cleared.
			GameMain.getInstance().getGameStage().setTeamWindow(passGateKillGeneralView, true);
			GameMain.getInstance().getGameStage().setMainWindow(null, false);
			break;
		case 29://深渊降临
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-7000));
			break;
			
		// The final case has no break; control leaves the switch after it anyway.
		case 30://真奥之钥
			GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-6900));
		}
	}
}
