/*
 * View contract with click-listener setters for add, close and apply controls, plus two boolean
 * opened flags with getters and setters.
 */
package com.pelmebex.sanguo.view.friends;

import android.view.View;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IFriendView extends IGameViewBase
{
    void setAddOnClickListener( View.OnClickListener l );

    void setCloseOnClickListener(View.OnClickListener l );

    void setApplyOnClickListener(View.OnClickListener l );

    boolean isOpened();

    void setOpened( boolean b );

    boolean isALLOpened();

    void setALLOpened( boolean b );
}
