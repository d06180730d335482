/*
 * Parses the charge-gift JSON array once, on the first getInstance call, and keeps it for indexed
 * reads.
 */
package com.pelmebex.sanguo.rawdata;

import com.google.gson.Gson;
import com.pelmebex.sanguo.rawdata.common.ChargeGiftRaw;
import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

/**
 * The charge gifts from c_common/vip/chargegift.json, parsed once.
 */
public class ChargeGiftRawDataMgr {
	private static ChargeGiftRawDataMgr _instance = null;
	private final ChargeGiftRaw[] _data;

	private ChargeGiftRawDataMgr() {
		_data = new Gson().fromJson(AssetsFileLoader.getInstance()
				.loadFileToString("c_common/vip/chargegift.json"), ChargeGiftRaw[].class);
	}

	public static ChargeGiftRawDataMgr getInstance() {
		if (_instance == null) {
			_instance = new ChargeGiftRawDataMgr();
		}
		return _instance;
	}

	/**
	 * index counts from 0 in JSON order; a negative index, or one at or past the array's length,
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public ChargeGiftRaw getChargeGiftRaw(int index) {
		return _data[index];
	}
}
