/*
 * Takes a Message from Android's shared pool and fills what plus one of obj, a Bundle or arg1. The
 * other fields keep the pool's cleared defaults.
 */
package com.pelmebex.sanguo.message;

import android.os.Bundle;
import android.os.Message;

/**
 * Makes the Messages that travel to the bound @BindToMessage methods.
 */
public class MessageFactory
{
	public static Message creatMessage(int what)
	{
		Message msg = Message.obtain();
		msg.what = what;
		return msg;
	}

	public static Message creatMessage(int what, Object obj)
	{
		Message msg = creatMessage(what);
		msg.obj = obj;
		return msg;
	}

	public static Message creatMessage(int what, Bundle data)
	{
		Message msg = creatMessage(what);
		msg.setData(data);
		return msg;
	}

	public static Message creatMessageInt(int what, int arg1)
	{
		Message msg = creatMessage(what);
		msg.arg1 = arg1;
		return msg;
	}
}
