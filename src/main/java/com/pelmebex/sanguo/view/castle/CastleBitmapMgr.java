package com.pelmebex.sanguo.view.castle;

import android.graphics.Bitmap;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import java.util.HashMap;

/**
 * The castle images, assets castle/<id>.png, each loaded once.
 */
public class CastleBitmapMgr
{
	private static CastleBitmapMgr _instance = null;
	private HashMap<Integer, Bitmap> _bitmaps = new HashMap<Integer, Bitmap>();

	public static CastleBitmapMgr getInstance()
	{
		if(_instance==null)
		{
			_instance = new CastleBitmapMgr();
		}
		return _instance;
	}

	public Bitmap getData(int id)
	{
		Bitmap bitmap = _bitmaps.get(id);
		if(bitmap==null)
		{
			bitmap = AssetsFileLoader.getInstance().loadBitmap("castle/"+id+".png");
			_bitmaps.put(id, bitmap);
		}
		return bitmap;
	}
}
