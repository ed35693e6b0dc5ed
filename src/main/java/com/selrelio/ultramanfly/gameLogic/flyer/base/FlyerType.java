package com.selrelio.ultramanfly.gameLogic.flyer.base;

/**
 * A kind of pooled flyer: the class GPool builds (through its no-arg constructor) and the size of
 * its pool. Implemented by PlaneEnum, BulletEnum and GoodsEnum and handed to Flyer.createFlyer.
 */
public interface FlyerType<T> {

	/** The concrete class that instances of this type are made of. */
	Class<? extends T> getClassType();

	/** Capacity and free maximum of the type's pool; GPool builds half of it up front. */
	int getPoolMaxSize();
}
