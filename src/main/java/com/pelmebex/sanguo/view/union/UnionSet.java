package com.pelmebex.sanguo.view.union;

/**
 * Which regional edition this client is; this build is the plain one.
 */
public class UnionSet
{
	/**
	 * With both flags false, neither regional branch applies.
	 */
	public static boolean isVietnamVersion = false;
	public static boolean isThai = false;
	public static String TIMEZONE = "GMT+08:00";
}
