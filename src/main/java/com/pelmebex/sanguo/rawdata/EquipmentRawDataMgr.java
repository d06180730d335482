/*
 * Builds an id-to-template map from the equipment JSON array on the first getInstance call and
 * answers every later lookup from it. An id seen twice keeps the later entry, and getData returns
 * null for an unknown id, which Equipment.getEquipmentRaw hands on to its callers.
 */
package com.pelmebex.sanguo.rawdata;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.common.EquipmentRaw;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * The equipment templates from c_common/equipment/equipment.json, parsed once, by id.
 */
public class EquipmentRawDataMgr {
	private static EquipmentRawDataMgr _instance = null;
	private final HashMap<Integer, EquipmentRaw> _data = new HashMap<Integer, EquipmentRaw>();

	private EquipmentRawDataMgr() {
		for (EquipmentRaw raw : new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/equipment/equipment.json"), EquipmentRaw[].class)) {
			_data.put(raw.getId(), raw);
		}
	}

	public static EquipmentRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new EquipmentRawDataMgr();
		}
		return _instance;
	}

	public EquipmentRaw getData(int id) {
		return _data.get(id);
	}
}
