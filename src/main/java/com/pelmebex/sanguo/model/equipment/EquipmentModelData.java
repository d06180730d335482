/*
 * Holds the equipment map, keyed by equipment id, and three store counts, all filled by Gson from
 * the eq JSON. getEquipment returns null for an id not in the map.
 */
package com.pelmebex.sanguo.model.equipment;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

import java.util.Collection;
import java.util.HashMap;

/**
 * The player's equipment (model key "eq") and the counts of its store.
 */
public class EquipmentModelData extends ModelDataSimple {
	@SerializedName(value = "el")
	private HashMap<Integer, Equipment> equipmentList = new HashMap<Integer, Equipment>();

	/**
	 * 仓库中的装备数
	 */
	@SerializedName(value = "sen")
	private int storeEquipmentNum;

	/**
	 * 仓库容量
	 */
	@SerializedName(value = "sc")
	private int storeCapacity;

	/**
	 * 临时仓库中的物品数
	 */
	@SerializedName(value = "des")
	private int deadEquipmentSize;

	public Equipment getEquipment(int id) {
		return equipmentList.get(id);
	}

	/**
	 * Returns the map's live values view in no set order; removing through it removes from the
	 * map.
	 */
	public Collection<Equipment> getEquipmentList() {
		return equipmentList.values();
	}

	public int getStoreEquipmentNum() {
		return storeEquipmentNum;
	}

	public int getStoreCapacity() {
		return storeCapacity;
	}

	public int getDeadEquipmentSize() {
		return deadEquipmentSize;
	}
}
