/*
 * Lazily builds one settings object from the assets file config.json. Each key present replaces
 * its default, a missing key keeps it, and a null text leaves all defaults.
 */
package com.pelmebex.sanguo;

import com.pelmebex.sanguo.rawdata.resourceManagerBase.AssetsFileLoader;

import org.json.JSONObject;

/**
 * The client's settings, read from the assets file config.json.
 */
public class Config
{
	private static Config _instance = null;

	public String host = "127.0.0.1";
	public int port = 0;
	public boolean IS_LOG = true;
	public String Customer_Service_Info = "";

	public static Config instance()
	{
		if (_instance == null)
		{
			// The instance is stored before parsing, so once a parse failure has thrown, later
			// calls return the defaults instead of reading again.
			_instance = new Config();
			String text = AssetsFileLoader.getInstance().loadFileToString("config.json");
			if (text != null)
			{
				try
				{
					JSONObject jo = new JSONObject(text);
					_instance.host = jo.optString("host", _instance.host);
					_instance.port = jo.optInt("port", _instance.port);
					_instance.IS_LOG = jo.optBoolean("is_log", _instance.IS_LOG);
					_instance.Customer_Service_Info = jo.optString("customer_service_info", "");
				}
				catch (Exception e)
				{
					throw new IllegalStateException("config.json: " + e.getMessage());
				}
			}
		}
		return _instance;
	}
}
