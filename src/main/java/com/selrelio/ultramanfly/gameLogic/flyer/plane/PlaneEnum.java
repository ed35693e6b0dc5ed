package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

/**
 * The pooled plane types: the player's plane, map enemies, bosses and the bomb formation planes.
 * Wing planes are built directly and have no constant.
 */
public enum PlaneEnum implements FlyerType<Plane> {
	user(UserPlane.class, 2),
	enemy(EnemyPlane.class, 40),
	boss(Boss.class, 2),
	/** Eight bomb planes fly at once (BombPlane.initBomb). */
	bomb(BombPlane.class, 8);

	private final Class<? extends Plane> type;
	private final int poolMaxSize;

	PlaneEnum(Class<? extends Plane> type, int poolMaxSize) {
		this.type = type;
		this.poolMaxSize = poolMaxSize;
	}

	@Override
	public Class<? extends Plane> getClassType() {
		return type;
	}

	@Override
	public int getPoolMaxSize() {
		return poolMaxSize;
	}
}
