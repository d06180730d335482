package com.pelmebex.sanguo.rawdata;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.ImageMgrBase;

/**
 * Equipment images by equipment raw id, from the assets.
 */
public class EquipmentImageMgr extends ImageMgrBase {
	private static EquipmentImageMgr _instance = null;

	private EquipmentImageMgr() {
		// The prefix given to ImageMgrBase includes the trailing slash.
		super("c_common/equipment/image/");
	}

	public static EquipmentImageMgr getInstance() {
		// Lazy singleton with no locking. First call it from one thread.
		if (_instance == null) {
			_instance = new EquipmentImageMgr();
		}
		return _instance;
	}
}
