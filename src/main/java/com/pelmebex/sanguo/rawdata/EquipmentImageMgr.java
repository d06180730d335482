package com.pelmebex.sanguo.rawdata;

import android.graphics.Bitmap;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * Equipment images by equipment raw id from the assets (c_common/equipment/image/<id>.png), each loaded once.
 */
public class EquipmentImageMgr {
	private static EquipmentImageMgr _instance = null;
	private final HashMap<Integer, Bitmap> _images = new HashMap<Integer, Bitmap>();

	public static EquipmentImageMgr getInstance() {
		if (_instance == null) {
			_instance = new EquipmentImageMgr();
		}
		return _instance;
	}

	public Bitmap getData(int id) {
		Bitmap image = _images.get(id);
		if (image == null) {
			image = AssetsFileLoader.getInstance().loadBitmap("c_common/equipment/image/" + id + ".png");
			_images.put(id, image);
		}
		return image;
	}
}
