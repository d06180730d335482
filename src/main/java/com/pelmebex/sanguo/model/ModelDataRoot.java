/*
 * Owns the model's JSON tree and a cache of typed objects that Gson builds from it. A getter
 * builds its object on first call from the part under its key, or from an empty object if none has
 * arrived, and caches it. After each update, refresh rebuilds the touched keys and copies every
 * field into the cached instance, so references held elsewhere see new values without being
 * replaced.
 */
package com.pelmebex.sanguo.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmebex.lib.model.ModelBase;
import com.pelmebex.lib.model.ModelDataSimple;
import com.pelmebex.sanguo.model.brilliantHouse.BrilliantHouseScienceModelData;
import com.pelmebex.sanguo.model.castle.BoxesModelData;
import com.pelmebex.sanguo.model.castle.CampModelData;
import com.pelmebex.sanguo.model.castle.CastleWorldModelData;
import com.pelmebex.sanguo.model.castle.KindomBuffModelData;
import com.pelmebex.sanguo.model.castle.PageModelData;
import com.pelmebex.sanguo.model.changeableGiftBag.TreasureModelData;
import com.pelmebex.sanguo.model.dailyWelfare.DailyWelfareModelData;
import com.pelmebex.sanguo.model.equipment.EquipmentModelData;
import com.pelmebex.sanguo.model.friends.ApplyListData;
import com.pelmebex.sanguo.model.gameInfo.GameInfoModelData;
import com.pelmebex.sanguo.model.general.FormationModelData;
import com.pelmebex.sanguo.model.general.GeneralModelData;
import com.pelmebex.sanguo.model.hungryShopActivity.HungryShopActivityModelData;
import com.pelmebex.sanguo.model.legion.LegionModelData;
import com.pelmebex.sanguo.model.maincastle.MainCastleModelData;
import com.pelmebex.sanguo.model.mingge.MingGeModelData;
import com.pelmebex.sanguo.model.playerInfo.PlayerInfoData;
import com.pelmebex.sanguo.model.prince.PrinceModelData;
import com.pelmebex.sanguo.model.science.ScienceModelData;
import com.pelmebex.sanguo.model.showgirl.ShowGirlModelData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;

/**
 * The root of the model tree; each getter returns the typed object for its short key. A typed
 * object stays the same instance across updates, its fields refilled from the tree.
 */
public class ModelDataRoot
{
	/**
	 * Mutated directly by GameModel's merge through getTree.
	 */
	private final JsonObject _tree = new JsonObject();
	/**
	 * Maps a short key to its typed object. Keys never fetched have no entry and are skipped by
	 * refresh.
	 */
	private final HashMap<String, Object> _typed = new HashMap<String, Object>();

	/**
	 * Whether the server has sent the part under this key.
	 */
	public boolean has(String key)
	{
		// A key removed by a null in an update is gone again, so this turns false.
		return _tree.has(key);
	}

	/**
	 * Package-private, so only model-package code, GameModel among it, reaches the mutable tree.
	 */
	JsonObject getTree()
	{
		return _tree;
	}

	/**
	 * Refills the typed objects of the keys an update touched.
	 */
	void refresh(Collection<String> keys)
	{
		for (String key : keys)
		{
			Object typed = _typed.get(key);
			if (typed != null)
			{
				// Because a fresh object is built and its fields copied, a field missing from the
				// tree takes whatever Gson leaves in the fresh object instead of keeping its
				// previous value.
				copyFields(build(key, typed.getClass()), typed);
			}
		}
	}

	private <T> T build(String key, Class<T> cls)
	{
		JsonElement value = _tree.get(key);
		// An absent part parses as {}, so early callers get an object with default fields rather
		// than null.
		return ModelBase.getGson().fromJson(value == null ? new JsonObject() : value, cls);
	}

	private static void copyFields(Object from, Object to)
	{
		// Walks up through the superclasses, so inherited fields are copied too. Static fields are
		// shared by the class and skipped.
		for (Class<?> cls = to.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass())
		{
			for (Field field : cls.getDeclaredFields())
			{
				if (Modifier.isStatic(field.getModifiers()))
				{
					continue;
				}
				try
				{
					field.setAccessible(true);
					field.set(to, field.get(from));
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String key, Class<T> cls)
	{
		// The first class asked for a key fixes its object's class. The cast trusts every later
		// call to ask with the same one.
		Object typed = _typed.get(key);
		if (typed == null)
		{
			typed = build(key, cls);
			_typed.put(key, typed);
		}
		return (T) typed;
	}

	/**
	 * Each getter pairs a fixed top-level key of the tree with a class. Called before "pi"
	 * arrives, getPlayerInfoData returns defaults; after an update touching "pi", the same
	 * instance holds the new values.
	 */
	public PlayerInfoData getPlayerInfoData()
	{
		return get("pi", PlayerInfoData.class);
	}

	public GameInfoModelData getGameInfoModelData()
	{
		return get("gi", GameInfoModelData.class);
	}

	public GeneralModelData getGeneralModelData()
	{
		return get("ge", GeneralModelData.class);
	}

	public EquipmentModelData getEquipmentModelData()
	{
		return get("eq", EquipmentModelData.class);
	}

	public FormationModelData getFormationModelData()
	{
		return get("fm", FormationModelData.class);
	}

	public ScienceModelData getScienceModelData()
	{
		return get("sc", ScienceModelData.class);
	}

	public PrinceModelData getPrinceModelData()
	{
		return get("pr", PrinceModelData.class);
	}

	public MingGeModelData getMingGeModelData()
	{
		return get("mg", MingGeModelData.class);
	}

	public BrilliantHouseScienceModelData getBrilliantHouseScienceModelData()
	{
		return get("bhs", BrilliantHouseScienceModelData.class);
	}

	public ShowGirlModelData getShowGirlModelData()
	{
		return get("sg", ShowGirlModelData.class);
	}

	public BoxesModelData getCastleBoxesModelData()
	{
		return get("cb", BoxesModelData.class);
	}

	public CampModelData getCastleCampModelData()
	{
		return get("cc", CampModelData.class);
	}

	public PageModelData getCastlePageModelData()
	{
		return get("cp", PageModelData.class);
	}

	public KindomBuffModelData getCastleKindomBuffModelData()
	{
		return get("ckb", KindomBuffModelData.class);
	}

	public CastleWorldModelData getCastleCastleWorldModelData()
	{
		return get("cw", CastleWorldModelData.class);
	}

	public DailyWelfareModelData getDailyWelfareModelData()
	{
		return get("dw", DailyWelfareModelData.class);
	}

	public TreasureModelData getTreasureModelData()
	{
		return get("th", TreasureModelData.class);
	}

	public HungryShopActivityModelData getHungryShopActivityModelData()
	{
		return get("hs", HungryShopActivityModelData.class);
	}

	public LegionModelData getLegionModelData()
	{
		return get("lg", LegionModelData.class);
	}

	public MainCastleModelData getMainCastleModelData()
	{
		return get("mc", MainCastleModelData.class);
	}

	public ApplyListData getApplyListModelData()
	{
		return get("al", ApplyListData.class);
	}

	/**
	 * These keys share ModelDataSimple as their class, yet each key still gets its own cached
	 * instance.
	 */
	public ModelDataSimple getConsumptionAModel()
	{
		return get("ca", ModelDataSimple.class);
	}

	public ModelDataSimple getExamModelData()
	{
		return get("ex", ModelDataSimple.class);
	}

	public ModelDataSimple getUserDefineGiftBagModelData()
	{
		return get("ud", ModelDataSimple.class);
	}

	public ModelDataSimple getPassGateKillGeneralPlayerInfoModelData()
	{
		return get("pk", ModelDataSimple.class);
	}

	public ModelDataSimple getMaterialCollectionModelData()
	{
		return get("mt", ModelDataSimple.class);
	}

	public ModelDataSimple getBrilliantHousePlayerInfoModelData()
	{
		return get("bhp", ModelDataSimple.class);
	}

	public ModelDataSimple getTreasureBowlActivityModelData()
	{
		return get("tb", ModelDataSimple.class);
	}
}
