package com.pelmebex.sanguo.rawdata;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.ImageMgrBase;

/**
 * Show girls' head images by head id, from the assets.
 */
public class ShowGirlHeadImageMgr extends ImageMgrBase {
	private static ShowGirlHeadImageMgr _instance = null;

	private ShowGirlHeadImageMgr() {
		// The prefix given to ImageMgrBase includes the trailing slash.
		super("c_common/showgirl/head/");
	}

	public static ShowGirlHeadImageMgr getInstance() {
		// Lazy singleton with no locking. First call it from one thread.
		if (_instance == null) {
			_instance = new ShowGirlHeadImageMgr();
		}
		return _instance;
	}
}
