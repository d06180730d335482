/*
 * Handles server responses for the friends feature. Each method is bound through @BindToMessage to
 * a message id and receives a JSONArray in msg.obj, where element 0 is a status code (0 means
 * success) and element 1 is a JSON object parsed with Gson. Static flags in FriendCommon decide
 * whether a list response only fills FriendListDataMgr or also inflates a view and makes it the
 * main window. Delete, confirm and reject responses show a toast and then send a new list request
 * (6300 expecting 16300, 6305 expecting 16305), so the list handlers in this class redraw.
 */
package com.pelmebex.sanguo.view.friends;

import android.os.Message;
import android.util.Log;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.friends.ApplyListData;
import com.pelmebex.sanguo.model.friends.FriendListData;
import com.pelmebex.sanguo.model.friends.FriendListDataMgr;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.friends.addFriendPanel.AddFriendView;
import com.pelmebex.sanguo.view.friends.apply.ApplyInfoView;

import org.json.JSONArray;

public class FriendViewCreator implements IBindable
{

    @Override
    public boolean isBindValid()
    {
        // Returns true unconditionally, so this binder never reports itself invalid.
        return true;
    }
    /**开启好友添加panel
     */
    @BindToMessage( -6300 )
    public void showAddFriends( Message msg )
    {
        // The root of add_friend_panel must be an AddFriendView or the cast throws; inflating it
        // also creates its AddFriendController in onFinishInflate.
        AddFriendView v = ( AddFriendView ) GameMain.getInstance().getActivity().getLayoutInflater()
                .inflate( R.layout.add_friend_panel, null );
        // Shown as a child window over the current main window; both the panel's close button and
        // a successful 16301 reply clear it with setChildWindow(null, false).
        GameMain.getInstance().getGameStage().setChildWindow( v, true );
    }
    /**
     * 好友列表显示
     */
    @BindToMessage( 16300 )
    public void onReceiver_show_friends_resp( Message msg )
    {
        // org.json optInt returns 0 for a missing or non-numeric index, so an empty array is read
        // as status 0.
        JSONArray ja = ( JSONArray ) msg.obj;
        //进来时赋值
        if( FriendCommon.isInit )
        {
            // The flag is cleared before the status check, so only the first 16300 reply after it
            // is set takes this caching-only path, and that holds even when the status is an
            // error.
            FriendCommon.isInit = false;
            if( ja.optInt( 0 ) ==0)
            {
                FriendListData friendListData = GameModel.getGson().fromJson( ja.optJSONObject( 1 )
                        .toString(), FriendListData.class );
                FriendListDataMgr.getInstance().setFriendListData( friendListData );
            }
            //panel打开后显示数据
        }else if( FriendCommon.isFLOpend&&ja.optInt( 0 ) ==0)
        {
            // Reached only when isInit is false, isFLOpend is set and the status is 0; a fresh
            // FriendView is inflated on every such reply and replaces the main window.
            FriendView friendView = ( FriendView ) GameMain.getInstance().getActivity().getLayoutInflater()
                    .inflate( R.layout.friend_show, null );
            FriendListData friendListData = GameModel.getGson().fromJson( ja.optJSONObject( 1 )
                    .toString(), FriendListData.class );
            Log.i( "007", "" + friendListData.toString() );
            // The manager caches the same parsed object that replaceInfo then renders, so the
            // cache and the screen agree.
            FriendListDataMgr.getInstance().setFriendListData( friendListData );
            Log.i( "007", "" + FriendListDataMgr.getInstance().getFriendListData() );
            friendView.replaceInfo( friendListData );
            GameMain.getInstance().getGameStage().setMainWindow( friendView, true );
        }
    }
    /**
     * 查看好友请求
     */
    @BindToMessage( 16305 )
    public void onReceiver_show_apply_resp( Message msg )
    {
        Log.i( "007", "FriendCommon.isALLOpend " + FriendCommon.isALLOpend );
        // While isALLOpend is false, the reply is dropped entirely, including any failure status.
        if( FriendCommon.isALLOpend )
        {
            JSONArray ja = ( JSONArray ) msg.obj;
            if( ja.optInt( 0 ) ==0)
            {
                ApplyInfoView applyInfoView = ( ApplyInfoView ) GameMain.getInstance().getActivity()
                        .getLayoutInflater().inflate( R.layout.apply_friend_show, null );
                ApplyListData applyListData = GameModel.getGson().fromJson( ja.optJSONObject( 1 )
                        .toString(), ApplyListData.class );
                applyInfoView.updateApplyInfo( applyListData );
                GameMain.getInstance().getGameStage().setMainWindow( applyInfoView, true );
            }
        }
    }
    /**
     * 添加好友协议
     */
    @BindToMessage( 16301 )
    public void onReceiver_friends_add_apply_resp( Message msg )
    {
        Log.i( "007", "onReceiver_add_friends_resp " + msg.obj );
        JSONArray ja = ( JSONArray ) msg.obj;
        Log.i( "007", "onReceiver_add_friends_resp " + ja );
        Log.i( "007", "FriendCommon.addFriendName " + FriendCommon.addFriendName );
        // Handles status codes -1 through 5; any other value shows no toast and changes nothing.
        switch( ja.optInt( 0 ) )
        {
            case-1:
                //other error
                ToastMgr.getInstance().showToast( "网络异常，稍后尝试" );
                break;
            case 0:
                ToastMgr.getInstance().showToast( "已向对方发起好友申请，请耐心等待对方通过" );
                // Only success closes the add panel; on failure it stays open so the name can be
                // corrected.
                GameMain.getInstance().getGameStage().setChildWindow( null, false );
                break;
            case 1:
                //此玩家不存在
                ToastMgr.getInstance().showToast( "此玩家不存在" );
                break;
            case 2:
                //该玩家已经是你的好友
                ToastMgr.getInstance().showToast( "该玩家已经是你的好友，不再需要添加" );
                break;
            case 3:
                //您已经在对方好友申请列表中
                ToastMgr.getInstance().showToast( "您已经在对方好友申请列表中" );
                break;
            case 4:
                //您的好友名单已满，请先删除一些好友再申请
                ToastMgr.getInstance().showToast( "您的好友名单已满，请先删除一些好友再申请" );
                break;
            case 5:
                //对方好友申请列表已满
                ToastMgr.getInstance().showToast( "对方好友申请列表已满" );
                break;
        }
    }

    /**
     * 删除好友
     */
    @BindToMessage( 16304 )
    public void onReceive_friends_del_resp( Message msg )
    {
        JSONArray ja = ( JSONArray ) msg.obj;
        // A non-zero status is ignored with no toast; on success, re-requesting 6300 makes the
        // 16300 handler redraw the list if isFLOpend is set and isInit is false.
        if( ja.optInt(0) ==0)
        {
            ToastMgr.getInstance().showToast( "删除成功" );
            GameMain.getInstance().sendMsgToServer
            ( ProtocolDefine.makeProtocolMsg( 6300 ), 16300 );
        }

    }

    /**
     * confirm the friend apply
     */
    @BindToMessage( 16302 )
    public void onReceiver_friends_add_confirm_resp( Message msg )
    {
        Log.i( "007", "通过好友申请:" + FriendCommon.passFriendName );
        JSONArray ja = ( JSONArray ) msg.obj;
        // Every non-zero status is reported as the other side's list being full; on success,
        // re-requesting 6305 lets the 16305 handler redraw the apply list when isALLOpend is set.
        if( ja.optInt(0) ==0)
        {
            ToastMgr.getInstance().showToast( "已通过该好友申请" );
            GameMain.getInstance().sendMsgToServer
            ( ProtocolDefine.makeProtocolMsg( 6305 ), 16305 );
        }else
        {
            ToastMgr.getInstance().showToast( "对方好友列表已满" );
        }
    }

    /**
     * reject the firend apply
     */
    @BindToMessage( 16303 )
    public void onReceiver_friends_add_reject_resp( Message msg )
    {
        JSONArray ja = ( JSONArray ) msg.obj;
        // On success, the apply list is requested again so the rejected entry disappears; every
        // non-zero status shows the network error toast.
        if( ja.optInt(0) ==0)
        {
            ToastMgr.getInstance().showToast( "已删除该好友申请" );
            GameMain.getInstance().sendMsgToServer
            ( ProtocolDefine.makeProtocolMsg( 6305 ), 16305 );
        }else
        {
            ToastMgr.getInstance().showToast( "网络异常，稍后尝试" );
        }
    }




}
