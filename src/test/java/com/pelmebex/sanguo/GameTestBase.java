package com.pelmebex.sanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.server.StandInGameServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server with a script and GameActivity against it, and waits until the HUD
 * is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	/**
	 * Only the server's mark lines use this id, so counting it counts the handled lines.
	 */
	private static final int HANDLED = -999999;

	protected StandInGameServer server;
	protected GameActivity activity;
	private ActivityController<GameActivity> _controller;
	private final Handled _handled = new Handled();

	/**
	 * Counts the marks the server sends after each line: lines come in order, so once the mark
	 * is handled, so is the line before it.
	 */
	public static class Handled implements IBindable
	{
		/**
		 * This is read and raised on the main thread only, through the looper.
		 */
		int count = 0;

		@Override
		public boolean isBindValid()
		{
			return true;
		}

		@BindToMessage(HANDLED)
		public void onHandled(Message msg)
		{
			count++;
		}
	}

	/**
	 * The script the server answers from: by default only the player and the server time.
	 */
	protected JSONObject script() throws Exception
	{
		return readScript("src/test/resources/test_script.json");
	}

	protected static JSONObject readScript(String path) throws Exception
	{
		return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}

	@Before
	public void startGame() throws Exception
	{
		server = new StandInGameServer(script());
		server.start(0);
		_controller = Robolectric.buildActivity(GameActivity.class).create();
		// The port is taken from the running server and set after create but before the activity
		// starts.
		Config.instance().port = server.getPort();
		_controller.start().postCreate(null).resume().visible();
		activity = _controller.get();
		// The mark handler is bound before the first wait so that no mark is missed.
		GameMain.getInstance().bindIBindableToMessage(_handled);
		// Every wait in this class gives up after 10 seconds and then fails through an assertion.
		long end = System.currentTimeMillis() + 10000;
		while (GameMain.getInstance().getGameStage().getPlayerInfoView() == null && System.currentTimeMillis() < end)
		{
			settle();
		}
		assertNotNull("the HUD never came", GameMain.getInstance().getGameStage().getPlayerInfoView());
		idle();
	}

	@After
	public void stopGame() throws Exception
	{
		_controller.pause().stop().destroy();
		server.stop();
	}

	private static void settle() throws InterruptedException
	{
		// The sleep gives the server thread time to deliver, and then all main-thread work that is
		// due runs.
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The server sends the line; returns once the client has handled it.
	 */
	protected void serverSends(String line) throws Exception
	{
		// The count is read before sending, so only this line's mark can raise it.
		int count = _handled.count;
		server.send(line);
		server.send("[" + HANDLED + "]");
		long end = System.currentTimeMillis() + 10000;
		while (_handled.count == count && System.currentTimeMillis() < end)
		{
			settle();
		}
		// Exactly one new mark must arrive; an extra mark fails this check too.
		assertEquals("the client never handled " + line, count + 1, _handled.count);
	}

	/**
	 * Waits for the client's request with this id and returns it whole: [id, args...].
	 */
	protected JSONArray awaitRequest(int id) throws Exception
	{
		// Pending main-thread work runs first so that a request queued there gets sent.
		idle();
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			for (String line : server.getRequests())
			{
				JSONArray request = new JSONArray(line);
				if (request.getInt(0) == id)
				{
					// This returns the first matching request sent so far, not the newest one.
					return request;
				}
			}
			settle();
		}
		fail("no request " + id + " among " + server.getRequests());
		return null;
	}

	/**
	 * Waits until the client has sent request id n times in all.
	 */
	protected void awaitRequests(int id, int n) throws Exception
	{
		idle();
		long end = System.currentTimeMillis() + 10000;
		while (countRequests(id) < n && System.currentTimeMillis() < end)
		{
			settle();
		}
		assertEquals("requests " + id, n, countRequests(id));
	}

	protected int countRequests(int id) throws Exception
	{
		int n = 0;
		for (String line : server.getRequests())
		{
			n += new JSONArray(line).getInt(0) == id ? 1 : 0;
		}
		return n;
	}

	protected void post(Message msg)
	{
		// The message goes through the main thread's queue. Idling afterwards means the handlers
		// have run before this returns.
		GameMain.getInstance().sendMsgToMainThread(msg);
		idle();
	}

	/**
	 * Lets the game clock run on by this many seconds, ticking each.
	 */
	protected void tick(int seconds)
	{
		// This moves the looper clock forward and runs each task as it falls due along the way.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	protected String latestToast()
	{
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The first shown view of this class on the stage, or null.
	 */
	protected <T extends View> T find(Class<T> cls)
	{
		List<T> found = views(cls);
		return found.isEmpty() ? null : found.get(0);
	}

	protected <T extends View> List<T> views(Class<T> cls)
	{
		List<T> found = new ArrayList<T>();
		collect(GameMain.getInstance().getGameStage(), cls, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> cls, List<T> found)
	{
		// A hidden view is skipped together with all its children, so only shown views are
		// collected.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (cls.isInstance(view))
		{
			found.add(cls.cast(view));
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), cls, found);
			}
		}
	}
}
