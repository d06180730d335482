/*
 * Keeps the server's named numeric parameters in one shared map. After each updateGameSetting it
 * also holds the names whose value was new or different in that update. Getters read a name as
 * float, and 0 when it is absent.
 */
package com.pelmebex.sanguo.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 服务器下发的活动参数（10206）：保存各参数及最近一次更新中变化了的参数
 */
public class GameSetting
{
	private static final GameSetting instance = new GameSetting();

	private final Map<String, Double> params = new HashMap<String, Double>();
	private final Set<String> changed = new HashSet<String>();

	public static GameSetting getInstance()
	{
		return instance;
	}

	/** ja 中的每个对象是一组 参数名:值 */
	public static void updateGameSetting(JSONArray ja)
	{
		// Cleared first, so changed names describe only the latest update; the parameters
		// themselves are never removed.
		instance.changed.clear();
		for (int i = 0; i < ja.length(); i++)
		{
			JSONObject jo = ja.optJSONObject(i);
			if (jo == null)
			{
				continue;
			}
			Iterator<String> keys = jo.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				Double value = jo.optDouble(key, 0);
				// put returns the previous value, or null for a new name. With params {ce:0.1},
				// the update [{ce:0.1},{tee:0.2}] marks only tee as changed. A non-numeric value
				// is stored as 0.
				if (!value.equals(instance.params.put(key, value)))
				{
					instance.changed.add(key);
				}
			}
		}
	}

	public boolean isSpecifyParamChanged(String key)
	{
		return changed.contains(key);
	}

	private float get(String key)
	{
		Double value = params.get(key);
		return value == null ? 0f : value.floatValue();
	}

	/** 购买军令折扣，负数为减价比例 */
	public float getVbjce()
	{
		return get("vbjce");
	}

	/** 突飞经验加成 */
	public float getTrainExpEffectParam()
	{
		return get("tee");
	}

	/** 精英时间攻打兵团军功加成 */
	public float getLegionJungongSpecialTime()
	{
		return get("ljst");
	}

	/** 活跃度奖励资源加成 */
	public float getArp()
	{
		return get("arp");
	}

	/** 征收银两加成 */
	public float getCe()
	{
		return get("ce");
	}

	/** 在线奖励资源加成 */
	public float getOrp()
	{
		return get("orp");
	}

	/** 军团征税银两加成 */
	public float getSrp()
	{
		return get("srp");
	}

	/** 威望加成 */
	public float getPpe()
	{
		return get("ppe");
	}
}
