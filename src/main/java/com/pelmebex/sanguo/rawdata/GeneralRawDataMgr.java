/*
 * Builds an id-to-template map from the general JSON array on the first getInstance call and
 * serves every later lookup from it. When two entries share an id the later one wins, and getData
 * returns null for an id not in the file.
 */
package com.pelmebex.sanguo.rawdata;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.common.GeneralRaw;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * The general templates from c_common/general/general.json, parsed once, by id.
 */
public class GeneralRawDataMgr {
	private static GeneralRawDataMgr _instance = null;
	private final HashMap<Integer, GeneralRaw> _data = new HashMap<Integer, GeneralRaw>();

	private GeneralRawDataMgr() {
		for (GeneralRaw raw : new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/general/general.json"), GeneralRaw[].class)) {
			_data.put(raw.getId(), raw);
		}
	}

	public static GeneralRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new GeneralRawDataMgr();
		}
		return _instance;
	}

	public GeneralRaw getData(int id) {
		return _data.get(id);
	}
}
