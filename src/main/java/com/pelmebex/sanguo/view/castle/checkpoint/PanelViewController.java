/*
 * Drives the castle checkpoint panel that shows another player's tent. Each time the view
 * attaches, it registers the message binding and sets click handlers for attack, storm, mail,
 * messages and formation. Attack and storm first check the camp state and the default formation,
 * then send request 5804 for the current castle, page and grid. They also close the main window
 * and record the target in CastleConstant. While the view is attached, a 15828 response refreshes
 * the panel's tent by name. Detaching unbinds everything, so the handler runs only between attach
 * and detach.
 */
package com.pelmebex.sanguo.view.castle.checkpoint;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.castle.Tent;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.castle.CastleConstant;
import com.pelmebex.sanguo.view.common.FunctionPanel;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.general.train.TrainCreator;

import org.json.JSONArray;

public class PanelViewController
        extends GameViewControllerBase<IPanelView> {

    private static final String TAG = PanelViewController.class.getSimpleName();
    /**
     * The same BindProcessor instance is given to the BindManager constructor and later passed to
     * both bind calls, so it is the only IBindable this manager handles.
     */
    private BindProcessor _bindProcessor = new BindProcessor();
    private BindManager _bindManager = new BindManager(_bindProcessor);

    /**
     * When true, storms skip the gold confirmation dialog and send at once. It is static, so one
     * choice applies to every instance of this controller for the life of the process.
     */
    static Boolean isStomGold = false;


    public PanelViewController(IPanelView viewInterface) {
        super(viewInterface);

    }

    @Override
    public void onViewFirstAttachedToWindow() {
        super.onViewFirstAttachedToWindow();
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();

        // Binding runs on every attach and is undone by unbindAll on detach, so repeated attach
        // and detach cycles do not stack handlers.
        _bindManager.bindIBindableToData(_bindProcessor);
        _bindManager.bindIBindableToMessage(_bindProcessor);

        // Checks run in a fixed order and only the first failing one shows a toast: no defence
        // left, zero attack tokens, attack lock, then target protection.
        getViewInterface().setAtkOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getDefCount() <= 0) {
                    ToastMgr.getInstance().showToast("您当前城防值为0，不可攻击");
                } else if (GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getAtkCount() == 0) {
                    ToastMgr.getInstance().showToast("攻击令不足");
                } else if (GameModel.getInstance().getModelDataRoot().getCastleCampModelData().isAtkLock()) {
                    ToastMgr.getInstance().showToast("攻击冷却中，请稍后再试");
                } else if (getViewInterface().getData().getProtectedTime() > GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime()) {
                    ToastMgr.getInstance().showToast("不可攻打处于保护状态下的玩家");
                } else {
                    int[][] formationList = GameModel.getInstance().getModelDataRoot().getFormationModelData().getFormationList();
                    int defaultFormationId = GameModel.getInstance().getModelDataRoot().getFormationModelData().getDefaultFormationId();
                    boolean hasGeneral = false;
                    // An entry of -1 marks an empty slot in the default formation's row. Any other
                    // value means at least one general is placed. The loop still scans the whole
                    // row after finding one.
                    for (int i = 0; i < formationList[defaultFormationId].length; i++) {
                        if (formationList[defaultFormationId][i] != -1) {
                            hasGeneral = true;
                        }
                    }
                    if (!hasGeneral) {
                        ToastMgr.getInstance().showToast("您的阵上没有武将，请先去布阵");
                    } else {
                        final int castleId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getCastleId();
                        final int pageId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getCurrentPageId();
                        final int gridId = getViewInterface().getData().getGridId();
                        // The request carries castle, page and grid ids, with 15804 passed
                        // alongside 5804. The storm path uses the same pair and adds the storm
                        // flag.
                        GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5804, castleId, pageId, gridId), 15804);
                        // The target flag is set before the main window is cleared to null.
                        CastleConstant.targetIsRunning = true;
                        GameMain.getInstance().getGameStage().setMainWindow(null, false);
                        // Copies the name and kingdom of the tent whose grid id equals the clicked
                        // grid into CastleConstant. If no tent matches, those fields keep their
                        // previous values. If several match, the last one wins.
                        for (int i = 0; i < GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents().length; i++) {
                            if (gridId == GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getGridId()) {
                                CastleConstant.targetPlayerName = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getName();
                                CastleConstant.targetPlayerKindomId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getKindomId();
                                CastleConstant.targetPlayerGridId = gridId;
                            }
                        }
                    }
                }
            }
        });

        // Runs the same first three checks and the formation check as attack, but has no
        // protection-time check.
        getViewInterface().setStormOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

				/*

				 * 强攻5次以内使用金币50，10次以内使用金币60，20次以内使用100，50次以内使用金币200，超过50次使用金币500.

				 */

                if (GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getDefCount() <= 0) {
                    ToastMgr.getInstance().showToast("您当前城防值为0，不可攻击");
                } else if (GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getAtkCount() == 0) {
                    ToastMgr.getInstance().showToast("攻击令不足");
                } else if (GameModel.getInstance().getModelDataRoot().getCastleCampModelData().isAtkLock()) {
                    ToastMgr.getInstance().showToast("攻击冷却中，请稍后再试");
                } else {

                    int[][] formationList = GameModel.getInstance().getModelDataRoot().getFormationModelData().getFormationList();
                    int defaultFormationId = GameModel.getInstance().getModelDataRoot().getFormationModelData().getDefaultFormationId();
                    boolean hasGeneral = false;
                    for (int i = 0; i < formationList[defaultFormationId].length; i++) {
                        if (formationList[defaultFormationId][i] != -1) {
                            hasGeneral = true;
                        }
                    }
                    if (!hasGeneral) {
                        ToastMgr.getInstance().showToast("您的阵上没有武将，请先去布阵");
                    } else {
                        final int castleId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getCastleId();
                        final int pageId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getCurrentPageId();
                        final int gridId = getViewInterface().getData().getGridId();
                        // Passed as the extra argument to the 5804 message, which separates a
                        // storm from a plain attack.
                        final Boolean isStorm = true;
                        // The cost depends on how many storms have been used, with strict upper
                        // bounds. For example, stormNum 4 costs 50, 7 costs 60, 19 costs 100, 49
                        // costs 200, and 50 or more costs 500.
                        int stormNum = GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getStormNum();
                        int gold;
                        if (stormNum < 5) {
                            gold = 50;
                        } else if (stormNum < 10) {
                            gold = 60;
                        } else if (stormNum < 20) {
                            gold = 100;
                        } else if (stormNum < 50) {
                            gold = 200;
                        } else {
                            gold = 500;
                        }

                        // With the flag unset, the player confirms the price in a dialog.
                        // Otherwise the request goes out directly with the same effects.
                        if (isStomGold == false) {
                            final MsgDialog dialog = MsgDialog.getInstance();
                            dialog.setMessage("" + Html.fromHtml(String.format("强攻需要花费%s金币，是否使用?", gold)));
                            // Each time the dialog opens, the checkbox is shown unchecked, so
                            // skipping future confirmations takes a fresh tick.
                            dialog.showCheckBox();
                            dialog.setIsSelected(false);
                            dialog.setConfirm("确定").setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {

                                    dialog.close();
                                    // The request is sent only on confirm. Afterwards the checkbox
                                    // state is copied into isStomGold, so ticking it makes later
                                    // storms bypass this dialog.
                                    GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5804, castleId, pageId, gridId, isStorm), 15804);
                                    CastleConstant.targetIsRunning = true;
                                    GameMain.getInstance().getGameStage().setMainWindow(null, false);
                                    //金币确认框选择
                                    isStomGold = dialog.isCheck();

                                    for (int i = 0; i < GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents().length; i++) {
                                        if (gridId == GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getGridId()) {
                                            CastleConstant.targetPlayerName = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getName();
                                            CastleConstant.targetPlayerKindomId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getKindomId();
                                            CastleConstant.targetPlayerGridId = gridId;
                                        }
                                    }
                                    // The checkbox is hidden again on both confirm and cancel, so
                                    // it is not left showing on the dialog.
                                    dialog.hideCheckBox();
                                }
                            });
                            dialog.setCancel("取消").setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {

                                    // Cancel sends nothing and leaves isStomGold unchanged.
                                    dialog.close();
                                    dialog.hideCheckBox();
                                }
                            });
                            dialog.showAuto();
                        } else {
                            // The no-dialog path has the same effects as confirming: send with the
                            // storm flag, set the target flag, clear the main window, record the
                            // target tent.
                            GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5804, castleId, pageId, gridId, isStorm), 15804);
                            CastleConstant.targetIsRunning = true;
                            GameMain.getInstance().getGameStage().setMainWindow(null, false);
                            for (int i = 0; i < GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents().length; i++) {
                                if (gridId == GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getGridId()) {
                                    CastleConstant.targetPlayerName = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getName();
                                    CastleConstant.targetPlayerKindomId = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents()[i].getKindomId();
                                    CastleConstant.targetPlayerGridId = gridId;
                                }
                            }
                        }

                    }
                }
            }
        });

        getViewInterface().setMailOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The shown player's name goes under the key "name" in the bundle of main-thread
                // message -1101.
                bundle.putString("name", getViewInterface().getData().getName());
                GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-1101, bundle));
            }
        });

        getViewInterface().setMsgOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Inflates the message layout with no parent and wraps it in a FunctionPanel shown
                // as the child window. Its close button clears the child window to null.
                View v = GameMain.getInstance().getActivity().getLayoutInflater().inflate(R.layout.castle_msg, null);
                FunctionPanel functionPanel = new FunctionPanel(GameMain.getInstance().getActivity().getApplicationContext());
                functionPanel.addContentView(v);
                functionPanel.setCloseBtnOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        GameMain.getInstance().getGameStage().setChildWindow(null, false);
                    }
                });
                functionPanel.setHelpBtnOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The help button posts message -3900 with type 7.
                        bundle.putInt("type", 7);
                        GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-3900, bundle));
                    }
                });

                GameMain.getInstance().getGameStage().setChildWindow(functionPanel, true);
            }
        });

        getViewInterface().setFormationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TrainCreator.showPageCards(R.layout.general_formation);
            }
        });
    }

    /**
     * Receives server messages for this controller. isBindValid always returns true, so the
     * binding itself never refuses delivery.
     */
    private class BindProcessor implements IBindable {
        @Override
        public boolean isBindValid() {
            return true;
        }

        /**
         * Handles response 15828 and re-reads the tent list from the model.
         */
        @BindToMessage(15828)
        public void receiver_castle_world_resp(Message msg) {
            if (Log.enable) {
                Log.e(TAG, "receiver_castle_world_resp");
            }
            // The first array entry is the result code. optInt gives 0 when that entry is missing
            // or not numeric, which takes the same path as an explicit 0.
            int result = ((JSONArray) msg.obj).optInt(0);

            if (result == 0) {
                Tent[] tents = GameModel.getInstance().getModelDataRoot().getCastlePageModelData().getTents();
                for (int i = 0; i < tents.length; i++) {
                    // Tents are matched by player name, not grid id. Each match calls setData, so
                    // with duplicate names the last matching tent stays on the panel.
                    if (tents[i].getName().equals(getViewInterface().getData().getName())) {
                        getViewInterface().setData(tents[i]);
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Removes every binding made on attach, so no 15828 handling reaches a detached view.
        _bindManager.unbindAll();
    }
}
