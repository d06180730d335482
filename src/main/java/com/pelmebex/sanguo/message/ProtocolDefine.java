package com.pelmebex.sanguo.message;

import org.json.JSONArray;

/**
 * Builds the requests sent to the game server: one JSON array [id, arg1, ...].
 */
public class ProtocolDefine
{
	/**
	 * makeProtocolMsg(1001, 5, "a") gives [1001,5,"a"], the same shape dispatch reads back.
	 */
	public static String makeProtocolMsg(int id, Object... args)
	{
		JSONArray ja = new JSONArray();
		ja.put(id);
		for (Object arg : args)
		{
			ja.put(arg);
		}
		return ja.toString();
	}
}
