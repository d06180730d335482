/*
 * Builds the game's screen as stacked full-size layers, where child order sets drawing order:
 * main, team, child and popup stack upward, with the waiting spinner above them all. Each
 * setXxxWindow call replaces whatever its layer held. The HUD is inflated once the model holds
 * both pi and gi, and it goes beneath every layer.
 */
package com.pelmebex.sanguo.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.ModelDataRoot;
import com.pelmebex.sanguo.view.playerInfo.PlayerInfoView;
import com.pelmebex.sanguo.view.playerInfo.PlayerInfoViewController;

/**
 * The activity's content: the HUD at the bottom, above it one layer each for the main, team,
 * child and popup windows, and the waiting indicator on top.
 */
public class GameStage extends FrameLayout
{
	private PlayerInfoView _playerInfoView = null;
	private final FrameLayout _mainLayer;
	private final FrameLayout _teamLayer;
	private final FrameLayout _childLayer;
	private final FrameLayout _popupLayer;
	private final ProgressBar _waiting;

	public GameStage(Context context)
	{
		super(context);
		// Creation order is drawing order, so each later layer covers the ones before it.
		_mainLayer = addLayer();
		_teamLayer = addLayer();
		_childLayer = addLayer();
		_popupLayer = addLayer();
		_waiting = new ProgressBar(context);
		// Hidden until setWaiting(true); it is added last so it draws over every window.
		_waiting.setVisibility(View.GONE);
		addView(_waiting, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	private FrameLayout addLayer()
	{
		FrameLayout layer = new FrameLayout(getContext());
		addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return layer;
	}

	/**
	 * Shows the HUD once the player's first model data (pi, gi) has come.
	 */
	public void onModelUpdated()
	{
		ModelDataRoot root = GameModel.getInstance().getModelDataRoot();
		// The null check makes this run at most once, however often the model updates.
		if (_playerInfoView == null && root.has("pi") && root.has("gi"))
		{
			_playerInfoView = (PlayerInfoView) inflate(getContext(), R.layout.player_info, null);
			_playerInfoView.setController(new PlayerInfoViewController(_playerInfoView));
			// Index 0 puts the HUD below all four layers, so any window covers it.
			addView(_playerInfoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public PlayerInfoView getPlayerInfoView()
	{
		return _playerInfoView;
	}

	private static void setWindow(FrameLayout layer, View view, boolean show)
	{
		// Clearing first keeps at most one view per layer; a null view or show set to false just
		// empties the layer.
		layer.removeAllViews();
		if (view != null && show)
		{
			layer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void setMainWindow(View view, boolean show)
	{
		setWindow(_mainLayer, view, show);
	}

	public void setTeamWindow(View view, boolean show)
	{
		setWindow(_teamLayer, view, show);
	}

	public void setChildWindow(View view, boolean show)
	{
		setWindow(_childLayer, view, show);
	}

	public void setPopupWindow(View view, boolean show)
	{
		setWindow(_popupLayer, view, show);
	}

	public void hideViewsForPageCard()
	{
		// Does nothing before the HUD exists.
		if (_playerInfoView != null) _playerInfoView.setVisibility(View.GONE);
	}

	public void showViewsForPageCardClose()
	{
		if (_playerInfoView != null) _playerInfoView.setVisibility(View.VISIBLE);
	}

	public void setWaiting(boolean waiting)
	{
		_waiting.setVisibility(waiting ? View.VISIBLE : View.GONE);
	}
}
