/*
 * Second binder for the same -6300 and 16301 ids as FriendViewCreator. It inflates the same add
 * panel as a child window and toasts the add-apply status. It handles statuses -1, 0, 1, 2 and 4
 * only, and codes 3, 5 and any others produce no toast. As in FriendViewCreator, only status 0
 * closes the panel.
 */
package com.pelmebex.sanguo.view.friends.addFriendPanel;

import android.os.Message;
import android.util.Log;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.common.ToastMgr;

import org.json.JSONArray;

public class AddFriendViewCreator implements IBindable
{

    @Override
    public boolean isBindValid()
    {

        // Returns true unconditionally, so this binder never reports itself invalid.
        return true;
    }

    /**
     * 显示好友PANEL
     * @param msg
     */

    @BindToMessage( -6300 )
    public void showAddFriends( Message msg )
    {
        // Same inflation as FriendViewCreator.showAddFriends; the cast requires the layout root to
        // be an AddFriendView.
        AddFriendView v = ( AddFriendView ) GameMain.getInstance().getActivity().getLayoutInflater()
                .inflate( R.layout.add_friend_panel, null );
        GameMain.getInstance().getGameStage().setChildWindow( v, true );
    }

    /**
     * 向好友发起好友请求/等待对方同意
     * @param msg
     */
    @BindToMessage( 16301 )
    public void onReceiver_friends_add_apply_resp( Message msg )
    {
        Log.i( "007", "onReceiver_add_friends_resp " + msg.obj );
        JSONArray ja = ( JSONArray ) msg.obj;
        Log.i( "007", "onReceiver_add_friends_resp " + ja );
        // optInt defaults to 0, so a reply lacking a numeric status is treated as success here.
        switch( ja.optInt( 0 ) )
        {
            case-1:
                //other error
                ToastMgr.getInstance().showToast( "other error!" );
                break;
            case 0:
                ToastMgr.getInstance().showToast( "已向对方发起好友申请，请耐心等待对方通过" );
                // Closing the child window removes the add panel only on success; error statuses
                // leave it open.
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
            case 4:
                //您的好友名单已满，请先删除一些好友再申请
                ToastMgr.getInstance().showToast( "您的好友名单已满，请先删除一些好友再申请" );
                break;
        }
    }

}
