package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Effects.Effect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * Hands out objects of a class, reusing ones that were released; effects come back reset.
 */
public class ObjectPool
{
	/**
	 * Keyed by exact class, so a subclass is pooled apart from its parent.
	 */
	private final HashMap<Class<?>, ArrayList<Object>> free = new HashMap<Class<?>, ArrayList<Object>>();
	private final IdentityHashMap<Object, Boolean> handedOut = new IdentityHashMap<Object, Boolean>();

	public Object get(Class<?> type)
	{
		ArrayList<Object> objects = free.get(type);
		Object object;
		try
		{
			// Reuses the last freed object, or otherwise builds one through the no-argument
			// constructor, which the class must have and be able to reach.
			object = objects == null || objects.isEmpty() ? type.getDeclaredConstructor().newInstance() : objects.remove(objects.size() - 1);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot pool " + type, e);
		}
		// Effects are reset on every handout, new ones included.
		if (object instanceof Effect)
			((Effect)object).reset();
		// Recorded by identity, so objects that are equal but distinct are tracked apart.
		handedOut.put(object, Boolean.TRUE);
		return object;
	}

	/**
	 * Takes back an object this pool handed out; anything else is ignored.
	 */
	public void release(Object object)
	{
		// A second release, or the release of an object this pool did not hand out, is ignored, so
		// nothing can be handed out twice.
		if (handedOut.remove(object) == null)
			return;
		ArrayList<Object> objects = free.get(object.getClass());
		if (objects == null)
		{
			objects = new ArrayList<Object>();
			free.put(object.getClass(), objects);
		}
		objects.add(object);
	}
}
