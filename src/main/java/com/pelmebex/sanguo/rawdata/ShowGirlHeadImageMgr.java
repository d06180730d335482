package com.pelmebex.sanguo.rawdata;

import android.graphics.Bitmap;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * Show girls' head images by head id from the assets (c_common/showgirl/head/<id>.png), each loaded once.
 */
public class ShowGirlHeadImageMgr {
	private static ShowGirlHeadImageMgr _instance = null;
	private final HashMap<Integer, Bitmap> _images = new HashMap<Integer, Bitmap>();

	public static ShowGirlHeadImageMgr getInstance() {
		if (_instance == null) {
			_instance = new ShowGirlHeadImageMgr();
		}
		return _instance;
	}

	public Bitmap getData(int id) {
		Bitmap image = _images.get(id);
		if (image == null) {
			image = AssetsFileLoader.getInstance().loadBitmap("c_common/showgirl/head/" + id + ".png");
			_images.put(id, image);
		}
		return image;
	}
}
