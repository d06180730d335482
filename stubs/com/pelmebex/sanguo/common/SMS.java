package com.pelmebex.sanguo.common;

import android.content.Context;

/**
 * Stand-in for the carrier SMS billing (the 10-yuan fast charge by text message). Carrier billing
 * is not rebuilt: send10 answers unpaid (0, no message sent) unless a test sets the result.
 */
public class SMS {
	private static int _result = 0;

	/** 1 reports the message as sent; anything else is unpaid. */
	public static void setResult(int result) {
		_result = result;
	}

	public static int send10(Context context) {
		return _result;
	}
}
