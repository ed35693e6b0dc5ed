package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

/**
 * Bullet kinds of the shooter files. The ordinal is the subtype that a shooter file stores as
 * "bulletType" (GShooterData reads values()[n] and writes getSubType()), so the order is part of
 * the file format. Each constant names the class whose initShoot reads that subtype's keys.
 */
public enum BulletEnum implements FlyerType<Bullet> {
	/** 0: flies straight; no extra keys. ParentBullet with no burst is the plain straight bullet. */
	common(ParentBullet.class, 300),
	/** 1: homes on a target, turning at most maxDeltaDegree. */
	track(TrackBullet.class, 60),
	/** 2: changes speed between minSpeed and maxSpeed by deltaSpeed (deltaSpeedChange). */
	speed(SpeedBullet.class, 100),
	/** 3: bursts into the shooters of shooterPath after burstTime. */
	parent(ParentBullet.class, 300),
	/** 4: a beam held by its shooter (canThrough). */
	laser(LaserBullet.class, 10);

	private final Class<? extends Bullet> type;
	private final int poolMaxSize;

	BulletEnum(Class<? extends Bullet> type, int poolMaxSize) {
		this.type = type;
		this.poolMaxSize = poolMaxSize;
	}

	@Override
	public Class<? extends Bullet> getClassType() {
		return type;
	}

	@Override
	public int getPoolMaxSize() {
		return poolMaxSize;
	}

	/** The subtype number of the shooter files; equals the ordinal. */
	public int getSubType() {
		return ordinal();
	}
}
