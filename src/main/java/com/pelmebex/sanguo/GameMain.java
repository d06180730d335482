package com.pelmebex.sanguo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.common.TimeTickTask;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.GameStage;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one game object: the server link, the main-thread message dispatch to bound methods and
 * the one-second time tick.
 */
public class GameMain
{
	private static final String TAG = "GameMain";
	private static GameMain _instance = null;

	private Activity _activity;
	private GameStage _gameStage;
	/**
	 * Every server line and posted message is handled here on the main thread, so the model and
	 * views are touched from one thread.
	 */
	private final Handler _handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			dispatch(msg);
			return true;
		}
	});
	private final ArrayList<IBindable> _messageBindables = new ArrayList<IBindable>();
	private final ArrayList<TimeTickTask.TimeTickListener> _timeTickListeners = new ArrayList<TimeTickTask.TimeTickListener>();
	private final ExecutorService _sender = Executors.newSingleThreadExecutor();
	private Socket _socket;
	private boolean _connecting = false;
	private int _waitingRespId = 0;

	private final Runnable _timeTick = new Runnable()
	{
		@Override
		public void run()
		{
			long now = GameModel.getInstance().getModelDataRoot().getGameInfoModelData().getCurrentServerTime();
			// The loop iterates a copy, so a listener may add or remove listeners during the tick.
			for (TimeTickTask.TimeTickListener listener : new ArrayList<TimeTickTask.TimeTickListener>(_timeTickListeners))
			{
				listener.onTimeTick(now);
			}
			// The tick re-posts itself, about every 1000 ms, until stop removes it.
			_handler.postDelayed(this, 1000);
		}
	};

	public static GameMain getInstance()
	{
		if (_instance == null)
		{
			_instance = new GameMain();
		}
		return _instance;
	}

	/**
	 * Starts the game on the activity: the stage and the time tick.
	 */
	public void start(Activity activity, GameStage gameStage)
	{
		_activity = activity;
		_gameStage = gameStage;
		_handler.postDelayed(_timeTick, 1000);
	}

	/**
	 * Takes the windows down while the game still stands, closes the server link and forgets the
	 * game, its model and its bindings.
	 */
	public void stop()
	{
		// Order matters. The windows go while the stage and model still exist, then pending lines
		// and ticks are dropped, then the link closes.
		_gameStage.removeAllViews();
		_handler.removeCallbacksAndMessages(null);
		_sender.shutdownNow();
		try
		{
			if (_socket != null) _socket.close();
		}
		catch (Exception e)
		{
			if (Log.enable) Log.e(TAG, "close: " + e);
		}
		// The next getInstance builds a fresh GameMain, and the bindings and listeners of this one
		// are gone.
		_instance = null;
		GameModel.dispose();
	}

	public Activity getActivity()
	{
		return _activity;
	}

	public GameStage getGameStage()
	{
		return _gameStage;
	}

	/**
	 * Opens the server link to the host and port of the settings, once. It connects on the
	 * sender's thread, so that requests queue behind the connection, then reads the server's
	 * lines on a thread of its own.
	 */
	public void connect()
	{
		// The flag is set once and not cleared here, so a second call does nothing.
		if (_connecting)
		{
			return;
		}
		_connecting = true;
		final String host = Config.instance().host;
		final int port = Config.instance().port;
		// The single sender thread runs this first, so requests sent before the socket exists wait
		// in its queue.
		_sender.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					_socket = new Socket(host, port);
				}
				catch (Exception e)
				{
					if (Log.enable) Log.e(TAG, "connect " + host + ":" + port + ": " + e);
					return;
				}
				Thread reader = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							BufferedReader in = new BufferedReader(new InputStreamReader(_socket.getInputStream(), StandardCharsets.UTF_8));
							for (String line; (line = in.readLine()) != null;)
							{
								if (line.trim().length() > 0)
								{
									// Blank lines are skipped. Every other line goes to dispatch
									// on the main thread.
									_handler.obtainMessage(0, line).sendToTarget();
								}
							}
						}
						catch (Exception e)
						{
							if (Log.enable) Log.e(TAG, "server link: " + e);
						}
					}
				}, "server-link");
				// A daemon thread does not keep the process alive. The loop ends when the server
				// closes the link.
				reader.setDaemon(true);
				reader.start();
			}
		});
	}

	/**
	 * Sends one request line to the server; respId names the reply it expects (0 none).
	 */
	public void sendMsgToServer(final String msg, int respId)
	{
		// respId is only logged here; sendMsgToServerCheckWaiting is what tracks it.
		if (Log.enable) Log.i(TAG, "send " + msg + " awaiting " + respId);
		_sender.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					OutputStream out = _socket.getOutputStream();
					// Each request is one line, and the newline ends it.
					out.write((msg + "\n").getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
				catch (Exception e)
				{
					if (Log.enable) Log.e(TAG, "send " + msg + ": " + e);
				}
			}
		});
	}

	/**
	 * Sends the request and shows the waiting indicator until the reply respId comes.
	 */
	public void sendMsgToServerCheckWaiting(String msg, int respId)
	{
		// Only one reply is awaited at a time, so a later call replaces the id. A respId of 0
		// leaves the indicator as it is.
		if (respId != 0)
		{
			_waitingRespId = respId;
			_gameStage.setWaiting(true);
		}
		sendMsgToServer(msg, respId);
	}

	public void sendMsgToMainThread(final Message msg)
	{
		// Posting means delivery comes after the current main-thread work. It reaches bound
		// methods only; the model is not touched.
		_handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				deliver(msg);
			}
		});
	}

	public void bindIBindableToMessage(IBindable bindable)
	{
		// A duplicate bind is ignored, so a method is called once per message.
		if (!_messageBindables.contains(bindable))
		{
			_messageBindables.add(bindable);
		}
	}

	public void unbindIBindableToMessage(IBindable bindable)
	{
		_messageBindables.remove(bindable);
	}

	public void addTimeTickListener(TimeTickTask.TimeTickListener listener)
	{
		if (!_timeTickListeners.contains(listener))
		{
			_timeTickListeners.add(listener);
		}
	}

	public void removeTimeTickListener(TimeTickTask.TimeTickListener listener)
	{
		_timeTickListeners.remove(listener);
	}

	/**
	 * A line from the server: an array [what, v0, ...] is a message, an object a model update.
	 */
	private void dispatch(Message raw)
	{
		String line = (String) raw.obj;
		JsonElement element;
		JSONArray ja;
		try
		{
			element = JsonParser.parseString(line);
			// Gson tells an array from an object. An array is parsed again with org.json for the
			// message payload.
			ja = element.isJsonArray() ? new JSONArray(line) : null;
		}
		catch (Exception e)
		{
			if (Log.enable) Log.e(TAG, "bad line from server: " + line + " " + e);
			return;
		}
		if (ja == null)
		{
			// The model fires its data handlers first, and the stage hears of the update after.
			GameModel.getInstance().updateModel(element.getAsJsonObject());
			_gameStage.onModelUpdated();
			return;
		}
		// A missing or non-numeric id gives 0. After the removal, obj holds only the values:
		// [1001, 5, "a"] gives what 1001 and obj [5, "a"].
		int what = ja.optInt(0);
		ja.remove(0);
		// The waiting indicator goes only when the awaited reply arrives.
		if (what == _waitingRespId)
		{
			_waitingRespId = 0;
			_gameStage.setWaiting(false);
		}
		deliver(MessageFactory.creatMessage(what, ja));
	}

	private void deliver(Message msg)
	{
		// The loop uses a copy, so handlers may bind or unbind during delivery. A bindable unbound
		// meanwhile is skipped.
		for (IBindable bindable : new ArrayList<IBindable>(_messageBindables))
		{
			if (!bindable.isBindValid() || !_messageBindables.contains(bindable))
			{
				continue;
			}
			// getMethods covers public methods, inherited ones too. Every method whose annotation
			// matches what is called, in no set order.
			for (Method method : bindable.getClass().getMethods())
			{
				BindToMessage bind = method.getAnnotation(BindToMessage.class);
				if (bind != null && bind.value() == msg.what)
				{
					try
					{
						method.setAccessible(true);
						method.invoke(bindable, msg);
					}
					catch (ReflectiveOperationException e)
					{
						// The handler's own exception is kept as the cause.
						throw new IllegalStateException("message " + msg.what + " to " + method.getName(), e.getCause());
					}
				}
			}
		}
	}
}
