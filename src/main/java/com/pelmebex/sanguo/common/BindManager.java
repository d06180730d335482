/*
 * Remembers which of two registries it has bound into: GameMain's message bindings or GameModel's
 * data bindings. unbindAll then removes the constructor's bindable from just those and clears the
 * flags.
 */
package com.pelmebex.sanguo.common;

import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.model.GameModel;

/**
 * Binds one IBindable to messages and model data, and drops what it bound in unbindAll().
 */
public class BindManager
{
	private final IBindable _bindable;
	private boolean _messageBound = false;
	private boolean _dataBound = false;

	public BindManager(IBindable bindable)
	{
		_bindable = bindable;
	}

	public void bindIBindableToMessage(IBindable bindable)
	{
		GameMain.getInstance().bindIBindableToMessage(bindable);
		_messageBound = true;
	}

	public void bindIBindableToData(IBindable bindable)
	{
		GameModel.getInstance().bindIBindableToData(bindable);
		_dataBound = true;
	}

	/**
	 * A second call finds both flags cleared and does nothing.
	 */
	public void unbindAll()
	{
		if (_messageBound)
		{
			GameMain.getInstance().unbindIBindableToMessage(_bindable);
			_messageBound = false;
		}
		if (_dataBound)
		{
			GameModel.getInstance().unbindIBindableToData(_bindable);
			_dataBound = false;
		}
	}
}
