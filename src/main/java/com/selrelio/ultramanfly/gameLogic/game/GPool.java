/*
 * Keeps one object pool per class in a static registry, so every caller asking for the same class
 * gets the same pool and its recycled instances. Each pool builds instances by reflection through
 * a no-arg constructor and pre-fills half its capacity. When Actors come back to a pool, they lose
 * their actions and listeners. Pools created with autoFree also remember each object they hand
 * out, which lets freeAll return all of them at once. Each pool records the lowest free count seen
 * at obtain time, and saveAllFreeMin writes those figures next to each pool's maximum into a local
 * text file.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

import java.lang.reflect.Constructor;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class GPool<T>  extends Pool<T>{
	
	/**
	 * Registry shared by all pools, keyed by the pooled class; both get and the constructor put
	 * into it.
	 */
	private static final ObjectMap<Class, GPool> typePools = new ObjectMap<Class, GPool>();
	
	/**
	 * Returns every tracked, still outstanding object of every pool to its free list; objects from
	 * pools without autoFree are not in objectList and stay out.
	 */
	public static void freeAll() {
		Iterator iter = typePools.values().iterator();
		while (iter.hasNext()) {
			GPool pool = (GPool) iter.next();
			// 以下大循环时注意，Array不会动态查找，即长度不变，随对象数减少，会报错
			Array list = pool.objectList;
			int i = list.size;
			while (--i >= 0)
				pool.free(list.get(i));
		}
	}
	
	public static <T> GPool<T> get(Class type, int freeMin) {
		return get(type, freeMin, false);
	}
	
	public static <T> GPool<T> get(FlyerType ft, boolean autoFree) {
		return get(ft.getClassType(), ft.getPoolMaxSize(), autoFree);
	}
	
	public static <T> GPool<T> get(FlyerType ft) {
		return get(ft.getClassType(), ft.getPoolMaxSize(), false);
	}
	
	/**
	 * All overloads end here; only the first call for a class sets capacity and autoFree, and
	 * later calls return the existing pool unchanged.
	 */
	@SuppressWarnings("unchecked")
	public static <T> GPool<T> get(Class type, int freeMin, boolean autoFree) {
		GPool<T> pool = typePools.get(type);
		if (pool == null) {
			pool = new GPool<T>(type, freeMin, autoFree);
			typePools.put(type, pool);
		}
		return pool;
	}
	
	/**
	 * The file is overwritten with a header, then gets one line per pool as class name, freeMin
	 * and max; a freeMin of 0 means the pool had no free object at some obtain and had to create
	 * one.
	 */
	public static void saveAllFreeMin() {
		FileHandle file = Gdx.files.local("GPoolInfo.txt");
		ObjectMap.Values<GPool> pools = typePools.values();
		
		file.writeString("\r\n_________GPool__________\r\n\r\n", false);
		for (GPool p : pools) {
			// findKey with identity comparison turns the pool back into its class for the label.
			String info = typePools.findKey(p, true).getName() +
					"  ___  " + p.freeMin + " / " + p.max;
			file.writeString(info + "\r\n", true);
		}
	}
	
	@SuppressWarnings("unchecked")
	private GPool(Class type, int initialCapacity, boolean autoFree) {
		// Capacity doubles as the base pool's maximum free size, and freeMin starts there so the
		// first obtain lowers it to the real free count.
		super(initialCapacity, initialCapacity);
		this.freeMin = 0;
		// objectList and type must be set before the pre-fill below, since free touches objectList
		// and newObject reads type.
		objectList = new Array();
		this.freeMin = initialCapacity;
		this.type = type;
		this.autoFree = autoFree;
		typePools.put(type, this);
		
		// Pre-creates half the capacity, e.g. 10 gives 5 ready instances, straight into the free
		// list; only obtain() tracks an object in objectList.
		int initFree = initialCapacity / 2;
		for (int i = 0; i < initFree; i++) 
			free(newObject());
	}
	
	private GPool(FlyerType ft, boolean autoFree) {
		this(ft.getClassType(), ft.getPoolMaxSize(), autoFree);
	}
	
	/**
	 * Objects handed out by obtain and not freed yet; filled only when autoFree is set.
	 */
	Array objectList;
	
	/**
	 * Low-water mark of free objects seen just before an obtain; e.g. capacity 10 pre-fills 5, so
	 * the first obtain drops it from 10 to 5.
	 */
	private int freeMin;
	
	private boolean autoFree = true;
	
	@SuppressWarnings("unchecked")
	private void addToList(T obj) {
		if (autoFree) 
			objectList.add(obj);
	}
	
	@Override
	public void free(T obj) {
		// Actors lose their actions and listeners so a reused instance starts without behaviour
		// from its previous use.
		if (obj instanceof Actor) {
			Actor a = (Actor) obj;
			a.clearActions();
			a.clearListeners();
		}
		
		super.free(obj);
		// Identity removal; an object that was never tracked is simply not found.
		objectList.removeValue(obj, true);
	}
	
	@Override
	protected T newObject() {
		// Tries, in order, Class.newInstance, a public no-arg constructor, then a declared one
		// made accessible; the first failure becomes the cause if the final attempt also fails.
		Exception firstError = null;
		try {
			return type.newInstance();
		} catch (Exception ex) {
			firstError = ex;
		}
		
		Constructor<T> constructor;
		try {
			constructor = type.getConstructor((Class[]) null);
		} catch (Exception ex) {
			try {
				constructor = type.getDeclaredConstructor((Class[]) null);
				constructor.setAccessible(true);
			} catch (NoSuchMethodException ex2) {
				throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName());
			}
		}
		try {
			return constructor.newInstance();
		} catch (Exception ex) {
			throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), firstError);
		}
	}
	
	@Override
	public T obtain() {
		// Measured before super.obtain, which creates a new object only when the free list is
		// empty.
		freeMin = Math.min(getFree(), freeMin);
		T obj = super.obtain();
		addToList(obj);
		return obj;
	}
	
	private final Class<T> type;
}
