package com.pelmebex.sanguo.common;

/**
 * The game's one-second tick; GameMain calls every listener with the current server time.
 */
public class TimeTickTask
{
	public interface TimeTickListener
	{
		/**
		 * Called on the main thread about once a second with the server time.
		 */
		void onTimeTick(long currentServerTime);
	}
}
