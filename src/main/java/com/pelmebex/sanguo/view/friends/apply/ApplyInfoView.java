/*
 * Apply list panel that rebuilds one row per applicant from ApplyListData. Each row's confirm and
 * reject buttons send the applicant's name to the server and wait for the matching reply. Its
 * close button clears FriendCommon's apply-open flag and the stage's main window. It is the
 * counterpart of FriendController's apply button, which sets that flag.
 */
package com.pelmebex.sanguo.view.friends.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.friends.ApplyListData;
import com.pelmebex.sanguo.model.friends.FriendListData;
import com.pelmebex.sanguo.view.friends.FriendCommon;

/**
 * The apply list panel (apply_friend_show): one row per applicant to confirm (6302) or reject (6303).
 */
public class ApplyInfoView extends RelativeLayout
{

    /**
     * This is null until onFinishInflate, so updateApplyInfo needs the view inflated first.
     */
    private LinearLayout applyList;

    public ApplyInfoView( Context context )
    {
        super( context );
    }

    public ApplyInfoView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public ApplyInfoView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        applyList = ( LinearLayout ) findViewById( R.id.apply_list );
        findViewById( R.id.apply_close ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Clearing the flag stops FriendCommon from reporting the apply panel as open once
                // it is closed.
                FriendCommon.isALLOpend = false;
                GameMain.getInstance().getGameStage().setMainWindow( null, false );
            }
        } );
    }

    public void updateApplyInfo( ApplyListData applyListData )
    {
        // Rows are rebuilt from scratch on each update; an empty apply list leaves no rows.
        applyList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from( getContext() );
        for( final FriendListData.SimpleFriendInfo info : applyListData.getApplyInfos() )
        {
            // The row is inflated without attaching and is added to applyList at the end of the
            // loop.
            View row = inflater.inflate( R.layout.apply_friend_item, applyList, false );
            ( ( TextView ) row.findViewById( R.id.apply_item_name ) ).setText( info.getName() );
            ( ( TextView ) row.findViewById( R.id.apply_item_level ) ).setText(
                    getContext().getString( R.string.friends_level, info.getLevel() ) );
            row.findViewById( R.id.apply_item_confirm ).setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    // The name is stored before sending, so FriendCommon holds it when the 16302
                    // reply arrives; reject leaves passFriendName unchanged.
                    FriendCommon.passFriendName = info.getName();
                    GameMain.getInstance().sendMsgToServerCheckWaiting
                    ( ProtocolDefine.makeProtocolMsg( 6302, info.getName() ), 16302 );
                }
            } );
            row.findViewById( R.id.apply_item_reject ).setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    GameMain.getInstance().sendMsgToServerCheckWaiting
                    ( ProtocolDefine.makeProtocolMsg( 6303, info.getName() ), 16303 );
                }
            } );
            applyList.addView( row );
        }
    }
}
