/*
 * Lazy singleton over ImageMgrBase for the castle/ folder, so id 52 loads and caches
 * castle/52.png.
 */
package com.pelmebex.sanguo.view.castle;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.ImageMgrBase;

/**
 * The castle images by id, from the assets.
 */
public class CastleBitmapMgr extends ImageMgrBase
{
	private static CastleBitmapMgr _instance = null;

	private CastleBitmapMgr()
	{
		super("castle/");
	}

	public static CastleBitmapMgr getInstance()
	{
		if(_instance==null)
		{
			_instance = new CastleBitmapMgr();
		}
		return _instance;
	}
}
