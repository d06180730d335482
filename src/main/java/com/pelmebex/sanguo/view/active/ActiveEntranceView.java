/*
 * Entrance button for the activity-reward feature. After inflation it binds a flashing image and
 * two copies of the label text, then attaches ActiveEntranceViewController. The controller
 * installs the click handler through onClickListener, while showFlash, hiddenFlash and hidden let
 * callers drive the flash and remove the button.
 */
package com.pelmebex.sanguo.view.active;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.view.GameViewBase;

/**
 * 活动入口
 * 
 */
public class ActiveEntranceView extends GameViewBase<IActiveEntranceView> implements IActiveEntranceView
{
	/**
	 * The image's background is the animation drawable; animationDrawable is null until setupViews
	 * runs.
	 */
	private ImageView _ivFlash = null;
	private TextView player_activeEntranceName,player_activeEntranceNameBack;
	// 闪动动画
	private AnimationDrawable	animationDrawable = null;
	
	public ActiveEntranceView(Context context)
	{
		super(context);
	}
	
	public ActiveEntranceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ActiveEntranceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// setupViews runs before the controller is set, so the child fields exist before any
		// controller callback can use them.
		setupViews();
		setController(new ActiveEntranceViewController(this));
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}
	
	@Override
	public void showFlash()
	{
		// Posting queues the change on the UI thread, so showFlash can be called from another
		// thread.
		_ivFlash.post(new Runnable() {
			@Override
			public void run()
			{
				// A call on a hidden image only makes it visible; the animation starts on a later
				// call made while it is visible. After hiddenFlash, two showFlash calls are needed
				// to run it.
				if (_ivFlash.getVisibility() == View.INVISIBLE)
				{
					_ivFlash.setVisibility(View.VISIBLE);
				}
				else
				{
					animationDrawable.start();
				}
			}
		});
	}
	
	@Override
	public void hiddenFlash()
	{
		// Only visibility changes here; the animation drawable is not stopped.
		_ivFlash.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void hidden()
	{
		// GONE removes the whole entrance from layout, and the two labels are hidden as well.
		setVisibility(View.GONE);
		player_activeEntranceName.setVisibility(View.GONE);
		player_activeEntranceNameBack.setVisibility(View.GONE);
	}
	
	@Override
	public void onClickListener(OnClickListener listener)
	{
		setOnClickListener(listener);
	}
	
	private void setupViews()
	{
		_ivFlash = (ImageView) findViewById(R.id.activeEntrance_ivFlash);
		// The background must be set before getBackground is cast, and the cast holds only if this
		// resource is an animation list.
		_ivFlash.setBackgroundResource(R.drawable.active_entrance_flash);
		animationDrawable = (AnimationDrawable) _ivFlash.getBackground();
		player_activeEntranceName = (TextView) findViewById(R.id.player_activeEntranceName);
		player_activeEntranceNameBack = (TextView) findViewById(R.id.player_activeEntranceNameBack);
		player_activeEntranceName.setText("活跃奖励");
		player_activeEntranceNameBack.setText("活跃奖励");
		// The size is 15 raw pixels. The later branches
		// may override it, and the types check runs last, so it wins over high-definition mode.
		player_activeEntranceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
		player_activeEntranceNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
		//高清模式下特殊处理大小
		if (ClientConfig.isHighDefinitionMode()){
			player_activeEntranceName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			player_activeEntranceNameBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		}
		if(Common.getTypes() == 1){
			player_activeEntranceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
			player_activeEntranceNameBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
		}
		player_activeEntranceName.setTextColor(Color.parseColor("#ffe953"));
		player_activeEntranceNameBack.setTextColor(Color.parseColor("#452512"));
		// The back copy is drawn filled and stroked 3 px wide in fake bold, so its glyphs are
		// thicker than those of the yellow front copy.
		player_activeEntranceNameBack.getPaint().setStrokeWidth(3);
		player_activeEntranceNameBack.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		player_activeEntranceNameBack.getPaint().setFakeBoldText(true);

	}
}
