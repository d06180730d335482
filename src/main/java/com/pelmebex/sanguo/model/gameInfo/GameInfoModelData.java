package com.pelmebex.sanguo.model.gameInfo;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The game's clock: the server time last sent (seconds) and when it came.
 */
public class GameInfoModelData extends ModelDataSimple
{
	@SerializedName("st")
	long serverTime;

	/**
	 * Set by the field initializer when the object is built. It is transient, so Gson never
	 * overwrites it.
	 */
	private transient long _receivedAt = SystemClock.elapsedRealtime();

	/**
	 * Seconds: the last server time plus the time since it came.
	 */
	public long getCurrentServerTime()
	{
		// elapsedRealtime keeps counting through sleep and ignores changes to the wall clock.
		// Integer division drops partial seconds, so 2999 ms adds 2.
		return serverTime + (SystemClock.elapsedRealtime() - _receivedAt) / 1000;
	}
}
