/*
 * Wires the friend list panel's three buttons once the view is first attached. Add posts the local
 * message -6300 to the main thread rather than the server. Apply marks the apply panel open and
 * requests the apply list. Close clears the list flag and the stage's main window.
 */
package com.pelmebex.sanguo.view.friends;

import android.view.View;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.view.GameViewControllerBase;

/**
 * Drives the friend list panel: add opens the add panel (-6300), apply asks for the apply list
 * (6305), close marks the list closed.
 */
public class FriendController extends GameViewControllerBase<IFriendView>
{

    public FriendController( IFriendView viewInterface )
    {
        super( viewInterface );
    }

    @Override
    public void onViewFirstAttachedToWindow()
    {
        getViewInterface().setAddOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // This goes through the main thread, not the server, so no reply is waited for.
                GameMain.getInstance().sendMsgToMainThread( MessageFactory.creatMessage( -6300 ) );
            }
        } );
        getViewInterface().setApplyOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The flag is set before the 6305 request goes out, so it already reads true when
                // the 16305 reply is handled.
                getViewInterface().setALLOpened( true );
                GameMain.getInstance().sendMsgToServerCheckWaiting
                ( ProtocolDefine.makeProtocolMsg( 6305 ), 16305 );
            }
        } );
        getViewInterface().setCloseOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The list flag is cleared here, while ApplyInfoView's close button clears the
                // apply flag.
                getViewInterface().setOpened( false );
                GameMain.getInstance().getGameStage().setMainWindow( null, false );
            }
        } );
    }
}
