/*
 * Friend list panel that rebuilds one row per friend from FriendListData; each row sends a delete
 * request for its friend by name. Once inflated, it creates FriendController and hands it the add,
 * apply and close buttons. The open flags it reads and writes are static fields of FriendCommon,
 * so they outlive this view. ApplyInfoView clears the apply flag in that same shared state.
 */
package com.pelmebex.sanguo.view.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.friends.FriendListData;
import com.pelmebex.sanguo.view.GameViewBase;

/**
 * The friend list panel (friend_show), one row per friend; its open flags are FriendCommon's.
 */
public class FriendView extends GameViewBase<IFriendView> implements IFriendView
{

    /**
     * This is null until onFinishInflate, so replaceInfo needs the view inflated first.
     */
    private LinearLayout friendList;

    public FriendView( Context context )
    {
        super( context );
    }

    public FriendView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public FriendView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        friendList = ( LinearLayout ) findViewById( R.id.friend_list );
        // The controller is created only after friend_list is found, and it reaches the buttons
        // through the setters below.
        setController( new FriendController( this ) );
    }

    /**
     * Shows one row per friend, each with a delete button sending 6304.
     */
    public void replaceInfo( FriendListData friendListData )
    {
        // Old rows are dropped first, so a second call replaces the rows rather than appending to
        // them; an empty friend list leaves the panel empty.
        friendList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from( getContext() );
        for( final FriendListData.SimpleFriendInfo info : friendListData.getSimpleFriendInfos() )
        {
            // The row is inflated against friendList for its layout params but not attached;
            // addView at the end of the loop attaches it.
            View row = inflater.inflate( R.layout.friend_show_item, friendList, false );
            ( ( TextView ) row.findViewById( R.id.friend_item_name ) ).setText( info.getName() );
            ( ( TextView ) row.findViewById( R.id.friend_item_level ) ).setText(
                    getContext().getString( R.string.friends_level, info.getLevel() ) );
            // Each listener keeps its own final info, so a click deletes that row's friend,
            // sending 6304 with the name and waiting for 16304.
            row.findViewById( R.id.friend_item_delete ).setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    GameMain.getInstance().sendMsgToServerCheckWaiting
                    ( ProtocolDefine.makeProtocolMsg( 6304, info.getName() ), 16304 );
                }
            } );
            friendList.addView( row );
        }
    }

    @Override
    public void setAddOnClickListener( View.OnClickListener l )
    {
        findViewById( R.id.friend_add ).setOnClickListener( l );
    }

    @Override
    public void setCloseOnClickListener( View.OnClickListener l )
    {
        findViewById( R.id.friend_close ).setOnClickListener( l );
    }

    @Override
    public void setApplyOnClickListener( View.OnClickListener l )
    {
        findViewById( R.id.friend_apply ).setOnClickListener( l );
    }

    @Override
    public boolean isOpened()
    {
        // The flag is static, so every FriendView instance reports the same value.
        return FriendCommon.isFLOpend;
    }

    @Override
    public void setOpened( boolean b )
    {
        FriendCommon.isFLOpend = b;
    }

    @Override
    public boolean isALLOpened()
    {
        return FriendCommon.isALLOpend;
    }

    @Override
    public void setALLOpened( boolean b )
    {
        FriendCommon.isALLOpend = b;
    }
}
