/*
 * Builds an id-to-template map from the show girl JSON array on first use. A ShowGirl's getRawId
 * gives the key, so id 12003 becomes 12003 / 1000 = 12 here. A later entry with the same id
 * replaces an earlier one, and an unknown id gives null.
 */
package com.pelmebex.sanguo.rawdata;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.common.ShowGirlRaw;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * The show girl templates from c_common/showgirl/showgirl.json, parsed once, by id.
 */
public class ShowGirlRawDataMgr {
	private static ShowGirlRawDataMgr _instance = null;
	private final HashMap<Integer, ShowGirlRaw> _data = new HashMap<Integer, ShowGirlRaw>();

	private ShowGirlRawDataMgr() {
		for (ShowGirlRaw raw : new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/showgirl/showgirl.json"), ShowGirlRaw[].class)) {
			_data.put(raw.getId(), raw);
		}
	}

	public static ShowGirlRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new ShowGirlRawDataMgr();
		}
		return _instance;
	}

	public ShowGirlRaw getData(int id) {
		return _data.get(id);
	}
}
