/*
 * Tests the client's message and data plumbing end to end, using the test server and helpers from
 * GameTestBase. The tests check that a server array line reaches a @BindToMessage method, that a
 * server object updates the model and fires @BindToData methods, that a request reaches the server
 * as one line, and that unbindAll stops delivery of posted messages.
 */
package com.pelmebex.sanguo;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.pelmebex.lib.bind.BindToData;
import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.common.BindManager;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FrameworkTest extends GameTestBase
{
	/**
	 * Records each call as one string, so a test can compare the whole list at once.
	 */
	public static class Recorder implements IBindable
	{
		final List<String> calls = new ArrayList<String>();

		@Override
		public boolean isBindValid()
		{
			return true;
		}

		@BindToMessage(777)
		public void onMessage(Message msg)
		{
			calls.add(msg.what + " " + msg.obj);
		}

		@BindToData("pi.gl")
		public void onGold(int oldValue, int newValue, Object[] locateKeys)
		{
			calls.add("gold " + oldValue + ">" + newValue + " " + locateKeys.length);
		}

		/**
		 * _E in the path matches any key under tst, and that key is passed in locateKeys[0]: "12"
		 * arrives as an Integer, "x" as a String.
		 */
		@BindToData("tst._E.v")
		public void onEntry(String oldValue, String newValue, Object[] locateKeys)
		{
			calls.add("entry " + oldValue + ">" + newValue + " " + locateKeys[0].getClass().getSimpleName() + " " + locateKeys[0]);
		}
	}

	@Test
	public void serverLineReachesBoundMethodAsMessage() throws Exception
	{
		Recorder recorder = new Recorder();
		new BindManager(recorder).bindIBindableToMessage(recorder);
		serverSends("[777,0,\"ok\",[1,2]]");
		// The leading 777 becomes msg.what, and the rest of the array becomes msg.obj.
		assertEquals(Arrays.asList("777 [0,\"ok\",[1,2]]"), recorder.calls);
	}

	@Test
	public void modelUpdateFiresDataHandlersWithConvertedValuesAndLocateKeys() throws Exception
	{
		Recorder recorder = new Recorder();
		GameModel.getInstance().bindIBindableToData(recorder);
		serverSends("{\"pi\":{\"gl\":1500},\"tst\":{\"12\":{\"v\":\"a\"},\"x\":{\"v\":\"b\"}}}");
		serverSends("{\"tst\":{\"12\":{\"v\":\"c\"},\"x\":null}}");
		// Sorted so the assertion does not depend on the order in which the handlers fire.
		Collections.sort(recorder.calls);
		// The second line changes 12 from a to c and sets x to null, which gives "b>null". Gold
		// goes from 1200 to 1500 with no locate keys.
		assertEquals(Arrays.asList("entry a>c Integer 12", "entry b>null String x", "entry null>a Integer 12",
				"entry null>b String x", "gold 1200>1500 0"), recorder.calls);
		assertEquals(1500, GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGold());
	}

	@Test
	public void requestArrivesAtServerAsOneLine() throws Exception
	{
		GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6301, "张 飞", 3), 16301);
		JSONArray request = awaitRequest(6301);
		assertEquals("[6301,\"张 飞\",3]", request.toString());
	}

	@Test
	public void postedMessageReachesBinderUntilUnbound()
	{
		Recorder recorder = new Recorder();
		BindManager bindManager = new BindManager(recorder);
		bindManager.bindIBindableToMessage(recorder);
		// post idles the main looper, so x is delivered before unbindAll; y, posted after it,
		// reaches no handler.
		post(MessageFactory.creatMessage(777, "x"));
		bindManager.unbindAll();
		post(MessageFactory.creatMessage(777, "y"));
		assertEquals(Arrays.asList("777 x"), recorder.calls);
	}
}
