/*
 * Inflated view of the add-friend panel. onFinishInflate looks up the name field and attaches a
 * new AddFriendController, so the controller exists only once the layout is fully built. The
 * IAddFriendView methods act on child views found by id.
 */
package com.pelmebex.sanguo.view.friends.addFriendPanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.view.GameViewBase;

public class AddFriendView extends GameViewBase<IAddFriendView>
      implements IAddFriendView
{

    private EditText friendName;

    public AddFriendView( Context context )
    {
        super( context );
    }

    public AddFriendView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public AddFriendView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );


    }
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // friendName stays null until this runs, so getEnterName must not be called before
        // inflation finishes.
        friendName = ( EditText ) findViewById( R.id.enter_friend_name );
        setController( new AddFriendController( this ) );
    }
    @Override
    public boolean isExist()
    {
        // Constant false; no state backs this query.
        return false;
    }

    @Override
    public boolean isFullFriends()
    {
        // Constant false as well, whatever the friend count.
        return false;
    }

    @Override
    public void setCloseOnClickListener(View.OnClickListener l)
    {
        findViewById( R.id.good_friends_close ).setOnClickListener( l );
    }

    @Override
    public void setOkOnClickListener(View.OnClickListener l)
    {
        findViewById( R.id.ok_to_add ).setOnClickListener( l );
    }

    @Override
    public String getEnterName()
    {
        // Trimmed, so "  abc " yields "abc" and whitespace-only input yields an empty string.
        return friendName.getText().toString().trim();
    }

}
