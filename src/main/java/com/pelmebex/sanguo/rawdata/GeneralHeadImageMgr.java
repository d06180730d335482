package com.pelmebex.sanguo.rawdata;

import android.graphics.Bitmap;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * Generals' head images by head id from the assets (c_common/general/head/<id>.png), each loaded once.
 */
public class GeneralHeadImageMgr {
	private static GeneralHeadImageMgr _instance = null;
	private final HashMap<Integer, Bitmap> _images = new HashMap<Integer, Bitmap>();

	public static GeneralHeadImageMgr getInstance() {
		if (_instance == null) {
			_instance = new GeneralHeadImageMgr();
		}
		return _instance;
	}

	public Bitmap getData(int id) {
		Bitmap image = _images.get(id);
		if (image == null) {
			image = AssetsFileLoader.getInstance().loadBitmap("c_common/general/head/" + id + ".png");
			_images.put(id, image);
		}
		return image;
	}
}
