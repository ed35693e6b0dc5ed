/*
 * A firing point held by a Flyer at an offset in the flyer's local space, taken from and returned
 * to a shared pool. start() replaces any running action with one built by GShooterData and runs it
 * on the flyer. shoot() places a bullet at the shooter's world position and adds it to the scene.
 * Laser shooters keep reusing one bullet until stop() removes it. reset() drops the flyer and
 * bullet references when the shooter goes back to the pool.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.core.action.exAction.GShooterAction;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class Shooter implements Pool.Poolable {

	static GPool<Shooter> shooterPool = GPool.get(Shooter.class, 150, false);

	public static Shooter getNewShooter() {
		return shooterPool.obtain();
	}

	protected static final float	FIRE_EFFECT_DELAY	= 0.05f;

	protected GShooterAction		action;
	/** 发射器配置数据 */
	protected GShooterData			data;

	protected String				fireEffect;

	protected float					fireEffectDelay;

	protected Flyer					flyer;

	protected Bullet				lastBullet;

	protected float					x, y;

	public Shooter() {
	}

	public void actionComplete() {
		action = null;
	}

	/**
	 * Throttled by frame time: the first call after stop or reset spawns at once, then spawning
	 * waits 0.05s, so at 0.016s per frame every fourth call spawns. A non-friend spawns at the
	 * shooter offset; a friend spawns at 0,-10 in the flyer's fire effect group.
	 */
	public void addFireEffect() {
		if (fireEffect == null) {
			return;
		} else {
			fireEffectDelay = fireEffectDelay - GStage.getDelta();
			if (fireEffectDelay > 0) {
				return;
			}
			fireEffectDelay = FIRE_EFFECT_DELAY;
		}
		PEffectGroup fire = flyer.getFireEffect();
		if (!flyer.isFriend) {

			GScene.addParticle(fireEffect, fire, getX(), getY(), false,true);
		} else {
			GScene.addParticle(fireEffect, fire, 0, -10, false);
		}
	}

	public void free() {
		shooterPool.free(this);
	}

	public GShooterData getData() {
		return data;
	}

	public String getFireEffect() {
		return fireEffect;
	}

	public Flyer getFlyer() {
		return flyer;
	}
	/**
	 * Gives the angle from the shooter's world point to the user plane in degrees. acos gives
	 * 0..180, and when the plane is higher it is mirrored to 360-a, so a plane straight above
	 * gives 270. Returns 0 when both points coincide.
	 */
	public float getRoleDegree() {
		UserPlane role = GScene.getUserPlane();

		float[] point = flyer.getRealPosition(x, y);
		float px = point[0];
		float py = point[1];
		float rx = role.getX();
		float ry = role.getY();

		float x = rx - px;
		float y = ry - py;
		float r = (float) Math.sqrt(x * x + y * y);
		if (r == 0) {
			return 0;
		}
		float a = (float) (Math.acos(x / r) * MathUtils.radiansToDegrees);
		float d = ry > py ? 360 - a : a;
		return d;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void reset() {
		flyer = null;
		fireEffect = null;
		fireEffectDelay = 0;
		lastBullet = null;
		action = null;
	}

	public void setData(GShooterData data) {
		this.data = data;
	}

	public void setFireEffect(String effectName) {
		fireEffect = effectName;
	}

	public void setFlyer(Flyer flyer) {
		this.flyer = flyer;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * A laser reuses lastBullet across shots, while other types create a new bullet each shot.
	 * Attack is the flyer's attack times the bullet's power over 100 in integer math: 30 and 150
	 * give 45, while 3 and 50 give 1.
	 */
	public void shoot(float degree, float speed) {
		BulletEnum bullet_model = data.getBulletType();
		if (bullet_model != BulletEnum.laser || lastBullet == null) {
			lastBullet = (Bullet) Flyer.createFlyer(bullet_model);
		}
		lastBullet.init(data.getModel());
		lastBullet.setFriend(flyer.isFriend());
		flyer.getRealPosition(x, y);
		float dx = GMath.getPointX();
		float dy = GMath.getPointY();

		lastBullet.setPosition(dx, dy);
		lastBullet.setAttack(flyer.getAttack() * lastBullet.getPower() / 100);
		lastBullet.setSpeed(speed);
		lastBullet.setDegree(degree);
		lastBullet.rotate();
		lastBullet.initShoot(this);
		lastBullet.addAction();
		lastBullet.playShootSound();
		GScene.addBullet(lastBullet);

	}

	/**
	 * Calling stop first keeps a restart from leaving two actions on the flyer; it also drops a
	 * laser beam and resets the fire effect delay.
	 */
	public void start() {
		stop();
		action = data.getAction(this);
		flyer.addAction(action);
	}

	public void stop() {
		if (action != null) {
			flyer.removeAction(action);
			action = null;
		}
		// The reused laser bullet is removed here so the beam ends with the shooting.
		if (data.getBulletType() == BulletEnum.laser) {
			if (lastBullet != null) {
				lastBullet.removeFlyer();
				lastBullet = null;
			}
		}
		// Zero lets the next fire effect spawn on the first addFireEffect call.
		fireEffectDelay = 0;
	}

	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
	}
}
