/*
 * Parses the first-gold JSON into one ChargeFirstGoldRaw on the first getInstance call and returns
 * that object from then on. If Gson throws while parsing, the exception leaves that call and
 * _instance stays null, so the next call tries again.
 */
package com.pelmebex.sanguo.rawdata;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.common.ChargeFirstGoldRaw;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

/**
 * The first-gold rewards from c_common/vip/chargefirstgold.json, parsed once.
 */
public class ChargeFirstGoldRawDataMgr {
	private static ChargeFirstGoldRawDataMgr _instance = null;
	private final ChargeFirstGoldRaw _data;

	private ChargeFirstGoldRawDataMgr() {
		_data = new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/vip/chargefirstgold.json"), ChargeFirstGoldRaw.class);
	}

	public static ChargeFirstGoldRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new ChargeFirstGoldRawDataMgr();
		}
		return _instance;
	}

	public ChargeFirstGoldRaw getChargeFirstGoldRaw() {
		return _data;
	}
}
