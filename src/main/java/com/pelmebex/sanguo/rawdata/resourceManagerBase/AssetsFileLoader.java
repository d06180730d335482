package com.pelmebex.sanguo.rawdata.resourceManagerBase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelmebex.sanguo.GameMain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the game's raw data and images from the assets.
 */
public class AssetsFileLoader
{
	private static AssetsFileLoader _instance = null;

	public static AssetsFileLoader getInstance()
	{
		if (_instance == null)
		{
			_instance = new AssetsFileLoader();
		}
		return _instance;
	}

	/**
	 * The file's text in UTF-8, or null when the assets lack it.
	 */
	public String loadFileToString(String path)
	{
		// Try-with-resources closes the stream on every path, including when an IOException is
		// thrown.
		try (InputStream in = GameMain.getInstance().getActivity().getAssets().open(path))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Without mark or skip, read on a non-empty buffer returns at least one byte or -1, so
			// stopping at 0 or less ends at end of stream.
			for (int n; (n = in.read(buffer)) > 0;)
			{
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			// A missing asset and a failed read both land here, so null means either.
			return null;
		}
	}

	/**
	 * The image, or null when the assets lack it.
	 */
	public Bitmap loadBitmap(String path)
	{
		try (InputStream in = GameMain.getInstance().getActivity().getAssets().open(path))
		{
			// decodeStream also returns null when the bytes are no image, so callers see null for
			// that case too.
			return BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
