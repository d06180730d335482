/*
 * Builds an id-to-record map from the soldier change JSON array when getInstance first runs, then
 * answers every getData call from that map without reading the file again. Duplicate ids keep the
 * last entry in file order, and getData returns null for an id the file lacks.
 */
package com.pelmebex.sanguo.rawdata;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.common.SoldierChangeRaw;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * The barracks values of each soldier from c_common/general/soldierchange.json, parsed once, by id.
 */
public class SoldierChangeRawDataMgr {
	private static SoldierChangeRawDataMgr _instance = null;
	private final HashMap<Integer, SoldierChangeRaw> _data = new HashMap<Integer, SoldierChangeRaw>();

	private SoldierChangeRawDataMgr() {
		for (SoldierChangeRaw raw : new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/general/soldierchange.json"), SoldierChangeRaw[].class)) {
			_data.put(raw.getId(), raw);
		}
	}

	public static SoldierChangeRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new SoldierChangeRawDataMgr();
		}
		return _instance;
	}

	public SoldierChangeRaw getData(int id) {
		return _data.get(id);
	}
}
