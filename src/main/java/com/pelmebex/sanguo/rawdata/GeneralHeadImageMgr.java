/*
 * Creates one ImageMgrBase lazily on the first getInstance call; its only setting here is the
 * general head folder path passed to the base constructor.
 */
package com.pelmebex.sanguo.rawdata;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.ImageMgrBase;

/**
 * Generals' head images by head id, from the assets.
 */
public class GeneralHeadImageMgr extends ImageMgrBase {
	private static GeneralHeadImageMgr _instance = null;

	private GeneralHeadImageMgr() {
		super("c_common/general/head/");
	}

	public static GeneralHeadImageMgr getInstance() {
		if (_instance == null) {
			_instance = new GeneralHeadImageMgr();
		}
		return _instance;
	}
}
