package com.pelmebex.sanguo;

import android.app.Activity;
import android.os.Bundle;

import com.pelmebex.sanguo.view.GameStage;
import com.pelmebex.sanguo.view.VIP.VIPViewCreator;
import com.pelmebex.sanguo.view.friends.FriendViewCreator;
import com.pelmebex.sanguo.view.item.ItemViewCreator;

/**
 * The launcher: starts the game on a GameStage and registers the binders that show screens;
 * the server link opens once the activity has started.
 */
public class GameActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The stage is made before start, which keeps it for the windows and the waiting
		// indicator.
		GameStage gameStage = new GameStage(this);
		setContentView(gameStage);
		GameMain gameMain = GameMain.getInstance();
		// Binders are registered here, before onStart connects, so none misses an early server
		// line.
		gameMain.bindIBindableToMessage(new ItemViewCreator());
		gameMain.bindIBindableToMessage(new FriendViewCreator());
		gameMain.bindIBindableToMessage(new VIPViewCreator());
		gameMain.start(this, gameStage);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// This runs on every return to the foreground, but connect does nothing after its first
		// call.
		GameMain.getInstance().connect();
	}

	@Override
	protected void onDestroy()
	{
		// Stop runs before super and clears the GameMain instance, so a later onCreate starts a
		// fresh game.
		GameMain.getInstance().stop();
		super.onDestroy();
	}
}
