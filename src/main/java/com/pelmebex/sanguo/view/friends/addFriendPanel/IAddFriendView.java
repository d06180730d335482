/*
 * Contract the add-friend controller uses: close and OK click hooks, the entered name, and two
 * boolean status queries.
 */
package com.pelmebex.sanguo.view.friends.addFriendPanel;

import android.view.View;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IAddFriendView extends IGameViewBase
{
    boolean isFullFriends();

    boolean isExist();

    void setCloseOnClickListener(View.OnClickListener l);

    void setOkOnClickListener(View.OnClickListener l);
    
    String getEnterName();


}
