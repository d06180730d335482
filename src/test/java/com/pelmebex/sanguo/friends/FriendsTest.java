/*
 * Drives the friends panels through local messages, clicks and server replies while tracking the
 * static open flags in FriendCommon. Replies update the data manager, but views are built only
 * when the matching flag says the panel is open, so the tests set those flags to choose between
 * storing and showing. Before each test every flag is cleared. After each test isInit is set back
 * to true and the data manager is disposed, so neither flags nor a cached list leak into the next
 * test.
 */
package com.pelmebex.sanguo.friends;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmebex.sanguo.GameTestBase;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.friends.FriendListDataMgr;
import com.pelmebex.sanguo.view.friends.FriendCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FriendsTest extends GameTestBase
{
    @Before
    public void closePanels()
    {
        FriendCommon.isInit = false;
        FriendCommon.isFLOpend = false;
        FriendCommon.isALLOpend = false;
    }

    @After
    public void resetFlags()
    {
        FriendCommon.isInit = true;
        FriendCommon.isFLOpend = false;
        FriendCommon.isALLOpend = false;
        FriendListDataMgr.dispose();
    }

    private void type( String name )
    {
        ( ( EditText ) activity.findViewById( R.id.enter_friend_name ) ).setText( name );
        // The name is read and checked only when OK is clicked.
        activity.findViewById( R.id.ok_to_add ).performClick();
    }

    private ViewGroup showFriends( String list ) throws Exception
    {
        // Wraps the rows in a successful reply to request 6300. The returned list is null when no
        // friends panel is open.
        serverSends( "[16300,0,{\"fl\":[" + list + "]}]" );
        return ( ViewGroup ) activity.findViewById( R.id.friend_list );
    }

    private String name( ViewGroup list, int row, int id )
    {
        return ( ( TextView ) list.getChildAt( row ).findViewById( id ) ).getText().toString();
    }

    @Test
    public void addFriend() throws Exception
    {
        post( MessageFactory.creatMessage( -6300 ) );
        // Input is trimmed first: all spaces count as empty, and the player's own name padded with
        // spaces is still refused.
        type( "  " );
        assertEquals( "名字不能为空", latestToast() );
        type( " " + GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getNickName() + " " );
        assertEquals( "不能添加自己", latestToast() );
        type( " 张飞 " );
        // The trimmed name is sent and kept in addFriendName.
        assertEquals( "[6301,\"张飞\"]", awaitRequest( 6301 ).toString() );
        assertEquals( "张飞", FriendCommon.addFriendName );

        // A failing reply keeps the add dialog open; only [16301,0] closes it.
        serverSends( "[16301,3]" );
        assertEquals( "您已经在对方好友申请列表中", latestToast() );
        assertNotNull( activity.findViewById( R.id.enter_friend_name ) );
        serverSends( "[16301,0]" );
        assertEquals( "已向对方发起好友申请，请耐心等待对方通过", latestToast() );
        assertNull( activity.findViewById( R.id.enter_friend_name ) );

        // Reopening the dialog with -6300 checks that its close button removes it.
        post( MessageFactory.creatMessage( -6300 ) );
        activity.findViewById( R.id.good_friends_close ).performClick();
        assertNull( activity.findViewById( R.id.enter_friend_name ) );
    }

    @Test
    public void friendList() throws Exception
    {
        FriendCommon.isInit = true;
        // With isInit set, the reply only stores the list, shows nothing and clears isInit.
        assertNull( showFriends( "{\"nn\":\"关羽\",\"lv\":30}" ) );
        assertFalse( FriendCommon.isInit );
        assertEquals( "关羽", FriendListDataMgr.getInstance().getFriendListData().getSimpleFriendInfos()[ 0 ].getName() );

        FriendCommon.isFLOpend = true;
        ViewGroup list = showFriends( "{\"nn\":\"关羽\",\"lv\":30},{\"nn\":\"张飞\",\"lv\":28}" );
        assertEquals( 2, list.getChildCount() );
        assertEquals( "张飞", name( list, 1, R.id.friend_item_name ) );
        assertEquals( "28级", name( list, 1, R.id.friend_item_level ) );
        assertEquals( 2, FriendListDataMgr.getInstance().getFriendListData().getSimpleFriendInfos().length );

        list.getChildAt( 0 ).findViewById( R.id.friend_item_delete ).performClick();
        assertEquals( "[6304,\"关羽\"]", awaitRequest( 6304 ).toString() );
        // A successful delete requests the list again, so the count of 6300 requests must go up by
        // one from the count taken before the reply.
        int asked = countRequests( 6300 );
        serverSends( "[16304,0]" );
        assertEquals( "删除成功", latestToast() );
        awaitRequests( 6300, asked + 1 );

        activity.findViewById( R.id.friend_add ).performClick();
        idle();
        assertNotNull( activity.findViewById( R.id.enter_friend_name ) );
        // Closing clears isFLOpend, so later list replies only update the data.
        activity.findViewById( R.id.friend_close ).performClick();
        assertFalse( FriendCommon.isFLOpend );
        assertNull( activity.findViewById( R.id.friend_list ) );
    }

    @Test
    public void applyList() throws Exception
    {
        String applicants = "[16305,0,{\"ap\":[{\"nn\":\"赵云\",\"lv\":20}]}]";
        // With no friends panel open, an applicant reply draws no list.
        serverSends( applicants );
        assertNull( activity.findViewById( R.id.apply_list ) );

        FriendCommon.isFLOpend = true;
        showFriends( "" );
        // The apply button opens the applicant panel, sets isALLOpend and requests applicants with
        // 6305.
        activity.findViewById( R.id.friend_apply ).performClick();
        assertTrue( FriendCommon.isALLOpend );
        awaitRequests( 6305, 1 );
        serverSends( applicants );
        ViewGroup list = ( ViewGroup ) activity.findViewById( R.id.apply_list );
        assertEquals( "赵云", name( list, 0, R.id.apply_item_name ) );

        list.getChildAt( 0 ).findViewById( R.id.apply_item_confirm ).performClick();
        assertEquals( "[6302,\"赵云\"]", awaitRequest( 6302 ).toString() );
        assertEquals( "赵云", FriendCommon.passFriendName );
        // Each successful accept or reject asks again for applicants, so the 6305 total rises to 2
        // and then 3. Failure codes only show a toast.
        serverSends( "[16302,0]" );
        assertEquals( "已通过该好友申请", latestToast() );
        awaitRequests( 6305, 2 );
        serverSends( "[16302,1]" );
        assertEquals( "对方好友列表已满", latestToast() );

        list.getChildAt( 0 ).findViewById( R.id.apply_item_reject ).performClick();
        assertEquals( "[6303,\"赵云\"]", awaitRequest( 6303 ).toString() );
        serverSends( "[16303,0]" );
        assertEquals( "已删除该好友申请", latestToast() );
        awaitRequests( 6305, 3 );
        serverSends( "[16303,1]" );
        assertEquals( "网络异常，稍后尝试", latestToast() );

        // Closing clears isALLOpend and removes the applicant list.
        activity.findViewById( R.id.apply_close ).performClick();
        assertFalse( FriendCommon.isALLOpend );
        assertNull( activity.findViewById( R.id.apply_list ) );
    }
}
