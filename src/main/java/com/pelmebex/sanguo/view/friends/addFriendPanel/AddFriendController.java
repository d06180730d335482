/*
 * Drives the add-friend panel. Each time the view is attached, its close button clears the child
 * window and its OK button validates the entered name. A valid name is stored in
 * FriendCommon.addFriendName and sent as request 6301 expecting reply 16301, which the creators
 * bound to 16301 handle. The first-attach and detach hooks do nothing.
 */
package com.pelmebex.sanguo.view.friends.addFriendPanel;

import android.view.View;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.GameViewControllerBase;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.friends.FriendCommon;

public class AddFriendController extends GameViewControllerBase<IAddFriendView>
{

    public AddFriendController( IAddFriendView viewInterface )
    {
        super( viewInterface );

    }

    @Override
    public void onViewFirstAttachedToWindow()
    {

    }
    @Override
    public void onViewAttachedToWindow()
    {
        // Listeners are set on every attach rather than only the first; because setOnClickListener
        // keeps a single listener, reattaching replaces them instead of stacking them.
        getViewInterface().setCloseOnClickListener(
                new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                GameMain.getInstance().getGameStage().setChildWindow( null, false );
            }
        } );

        getViewInterface().setOkOnClickListener( 
                new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                //check the entered name
                if( getViewInterface().getEnterName().equals( "" ) )
                {
                    // getEnterName trims the text, so input made only of spaces also lands here.
                    ToastMgr.getInstance().showToast( "名字不能为空" );
                }else if ( getViewInterface().getEnterName().equals(
                        GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getNickName() ) )
                {
                    // Exact, case-sensitive comparison of the trimmed name with the player's own
                    // nickname from the model.
                    ToastMgr.getInstance().showToast( "不能添加自己" );
                }else
                {
                    // Stored before sending so the 16301 handler in FriendViewCreator can log
                    // which name the reply refers to.
                    FriendCommon.addFriendName = getViewInterface().getEnterName();
                    // Uses the waiting-checked send with expected reply id 16301, unlike the plain
                    // sendMsgToServer used for list refreshes.
                    GameMain.getInstance().sendMsgToServerCheckWaiting
                    ( ProtocolDefine.makeProtocolMsg( 6301, getViewInterface().getEnterName() ),
                            16301 );
                }
            }
        } );
    }

    @Override
    public void onViewDetachedFromWindow()
    {

    }

}
