/*
 * Shows an entrance icon with an animated flash layer over it. show and hide change only the icon,
 * and showFlash and hideFlash change only the flash.
 */
package com.pelmebex.sanguo.view.battleNetTeam;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmebex.sanguo.R;

/**
 * 跨服战队入口：图标与其上的闪动层
 */
public class EntranceView extends RelativeLayout
{
	private ImageView _ivEntrance = null;
	private ImageView _ivFlash = null;

	public EntranceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		_ivEntrance = (ImageView) findViewById(R.id.battleNetTeam_ivEntrance);
		_ivFlash = (ImageView) findViewById(R.id.battleNetTeam_ivFlash);
		// The flash frames are set as the background here, so the show and flash calls work only
		// after inflation has finished.
		_ivFlash.setBackgroundResource(R.anim.battlenet_entrance_flash);
	}

	public void show()
	{
		_ivEntrance.setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		_ivEntrance.setVisibility(View.GONE);
	}

	public void showFlash()
	{
		// The flash is made visible first and then started; hideFlash stops it before hiding it.
		_ivFlash.setVisibility(View.VISIBLE);
		((AnimationDrawable) _ivFlash.getBackground()).start();
	}

	public void hideFlash()
	{
		((AnimationDrawable) _ivFlash.getBackground()).stop();
		_ivFlash.setVisibility(View.GONE);
	}
}
