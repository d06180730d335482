package com.pelmebex.lib.model;

import com.google.gson.Gson;

/**
 * Stand-in for the maker's model library: the base of the game's model, with its shared Gson.
 */
public class ModelBase
{
	private static final Gson _gson = new Gson();

	public static Gson getGson()
	{
		return _gson;
	}
}
