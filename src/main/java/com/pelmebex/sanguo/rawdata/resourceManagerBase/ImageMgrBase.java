/*
 * Loads bitmaps by id from one assets folder and keeps each in a map for later calls; subclasses
 * fix the folder through the constructor.
 */
package com.pelmebex.sanguo.rawdata.resourceManagerBase;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Images by id from one assets folder (<folder><id>.png), each loaded once.
 */
public class ImageMgrBase
{
	private final String _folder;
	private final HashMap<Integer, Bitmap> _images = new HashMap<Integer, Bitmap>();

	protected ImageMgrBase(String folder)
	{
		_folder = folder;
	}

	public Bitmap getData(int id)
	{
		Bitmap image = _images.get(id);
		// A stored null reads the same as a miss, so an image the assets lack is looked up again
		// on each call.
		if (image == null)
		{
			image = AssetsFileLoader.getInstance().loadBitmap(_folder + id + ".png");
			_images.put(id, image);
		}
		return image;
	}
}
