/*
 * Holds the game state as one JSON tree in ModelDataRoot and pushes its changes to registered
 * bindables. updateModel first snapshots the touched top-level parts, then merges the update and
 * refills the cached typed objects. It then follows each @BindToData path through the old and new
 * parts and calls the handler where the values differ.
 */
package com.pelmebex.sanguo.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmebex.lib.bind.BindToData;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.lib.model.ModelBase;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The game's model: one JSON tree under short keys. An update from the server merges into the
 * tree, refreshes the typed objects and calls every @BindToData method whose value changed.
 */
public class GameModel extends ModelBase
{
	private static GameModel _instance = null;

	private final ModelDataRoot _modelDataRoot = new ModelDataRoot();
	private final ArrayList<IBindable> _dataBindables = new ArrayList<IBindable>();

	public static GameModel getInstance()
	{
		if (_instance == null)
		{
			_instance = new GameModel();
		}
		return _instance;
	}

	/**
	 * Drops the model and its bindings; the next getInstance starts empty.
	 */
	public static void dispose()
	{
		// Holders of the old instance keep its tree and bindings.
		_instance = null;
	}

	public ModelDataRoot getModelDataRoot()
	{
		return _modelDataRoot;
	}

	public void bindIBindableToData(IBindable bindable)
	{
		if (!_dataBindables.contains(bindable))
		{
			_dataBindables.add(bindable);
		}
	}

	public void unbindIBindableToData(IBindable bindable)
	{
		_dataBindables.remove(bindable);
	}

	/**
	 * Merges one update (objects key by key, other values replace, null removes) and fires the
	 * bound handlers whose value changed.
	 */
	public void updateModel(JsonObject update)
	{
		// The deep copy is needed because merge changes nested objects in place; the new side can
		// stay live.
		JsonObject oldTree = touchedPart(update, true);
		merge(_modelDataRoot.getTree(), update);
		// Refilled before any handler runs, so handlers reading typed objects see the new state.
		_modelDataRoot.refresh(update.keySet());
		JsonObject newTree = touchedPart(update, false);
		// A copy of the list lets handlers unbind during the pass. The contains check skips any
		// bindable removed earlier in it.
		for (IBindable bindable : new ArrayList<IBindable>(_dataBindables))
		{
			if (!bindable.isBindValid() || !_dataBindables.contains(bindable))
			{
				continue;
			}
			for (Method method : bindable.getClass().getMethods())
			{
				BindToData bind = method.getAnnotation(BindToData.class);
				if (bind != null)
				{
					fire(bindable, method, bind.value().split("\\."), 0, oldTree, newTree, new ArrayList<Object>());
				}
			}
		}
	}

	/**
	 * The tree's parts under the update's keys, copied or live: the rest is unchanged, so no
	 * handler bound there fires.
	 */
	private JsonObject touchedPart(JsonObject update, boolean copy)
	{
		JsonObject part = new JsonObject();
		for (String key : update.keySet())
		{
			JsonElement value = _modelDataRoot.getTree().get(key);
			if (value != null)
			{
				part.add(key, copy ? value.deepCopy() : value);
			}
		}
		return part;
	}

	private static void merge(JsonObject target, JsonObject update)
	{
		for (String key : update.keySet())
		{
			JsonElement value = update.get(key);
			JsonElement current = target.get(key);
			// A JSON null removes the key, and an object merging into an object recurses so
			// siblings survive. Anything else, arrays included, replaces the old value:
			// {pi:{lv:3,gd:10}} merged with {pi:{gd:12}} becomes {pi:{lv:3,gd:12}}.
			if (value.isJsonNull())
			{
				target.remove(key);
			}
			else if (value.isJsonObject() && current != null && current.isJsonObject())
			{
				merge(current.getAsJsonObject(), value.getAsJsonObject());
			}
			else
			{
				target.add(key, value.deepCopy());
			}
		}
	}

	private void fire(IBindable bindable, Method method, String[] path, int index, JsonElement oldValue,
			JsonElement newValue, ArrayList<Object> locateKeys)
	{
		if (index == path.length)
		{
			if (oldValue == null ? newValue == null : oldValue.equals(newValue))
			{
				return;
			}
			Type[] types = method.getGenericParameterTypes();
			try
			{
				method.setAccessible(true);
				// The handler takes the old value, the new value and an Object[] of located keys.
				// Its first two parameter types drive conversion.
				method.invoke(bindable, convert(oldValue, types[0]), convert(newValue, types[1]), locateKeys.toArray());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("data " + method.getName(), e.getCause());
			}
			return;
		}
		// "_E" fans out over every key of the old or new object. With path ge._E.lv, old
		// {3:{lv:1}} and new {3:{lv:2},5:{lv:1}}, the handler gets (1,2,[3]) and (absent,1,[5]).
		// Numeric keys arrive as Integer.
		if (path[index].equals("_E"))
		{
			Set<String> keys = new LinkedHashSet<String>();
			if (oldValue != null && oldValue.isJsonObject()) keys.addAll(oldValue.getAsJsonObject().keySet());
			if (newValue != null && newValue.isJsonObject()) keys.addAll(newValue.getAsJsonObject().keySet());
			for (String key : keys)
			{
				ArrayList<Object> keysHere = new ArrayList<Object>(locateKeys);
				keysHere.add(key.matches("-?\\d+") ? (Object) Integer.valueOf(key) : key);
				fire(bindable, method, path, index + 1, child(oldValue, key), child(newValue, key), keysHere);
			}
		}
		else
		{
			fire(bindable, method, path, index + 1, child(oldValue, path[index]), child(newValue, path[index]), locateKeys);
		}
	}

	private static JsonElement child(JsonElement parent, String key)
	{
		if (parent == null || !parent.isJsonObject())
		{
			return null;
		}
		return parent.getAsJsonObject().get(key);
	}

	private static Object convert(JsonElement value, Type type)
	{
		if (type instanceof Class && ((Class<?>) type).isPrimitive())
		{
			if (value == null)
			{
				// An absent value for a primitive parameter becomes false or 0, and for other
				// types it becomes null. An Object parameter gets the raw JsonElement.
				value = type == boolean.class ? new com.google.gson.JsonPrimitive(false) : new com.google.gson.JsonPrimitive(0);
			}
		}
		else if (value == null)
		{
			return null;
		}
		if (type == Object.class)
		{
			return value;
		}
		return getGson().fromJson(value, type);
	}
}
