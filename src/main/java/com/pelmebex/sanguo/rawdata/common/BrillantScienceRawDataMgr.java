/*
 * Builds a map from the brilliant-house science JSON array on the first getInstance call, keeping
 * the last entry for a repeated id.
 */
package com.pelmebex.sanguo.rawdata.common;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * The brilliant-house sciences from c_common/brilliantHouse/science.json, parsed once, by id.
 */
public class BrillantScienceRawDataMgr {
	private static BrillantScienceRawDataMgr _instance = null;
	/**
	 * Keyed by Short to match BrillantScienceRaw.getId; getData's short parameter boxes to Short,
	 * so an Integer key never reaches the map.
	 */
	private final HashMap<Short, BrillantScienceRaw> _data = new HashMap<Short, BrillantScienceRaw>();

	private BrillantScienceRawDataMgr() {
		for (BrillantScienceRaw raw : new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/brilliantHouse/science.json"), BrillantScienceRaw[].class)) {
			_data.put(raw.getId(), raw);
		}
	}

	public static BrillantScienceRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new BrillantScienceRawDataMgr();
		}
		return _instance;
	}

	public BrillantScienceRaw getData(short id) {
		return _data.get(id);
	}
}
