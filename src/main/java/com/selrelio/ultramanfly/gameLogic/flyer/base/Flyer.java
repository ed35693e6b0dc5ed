/*
 * A pooled, animated game actor that carries hit points, speed, direction, rectangular hit areas,
 * a list of shooters and one attached particle, and is the type that Shooter creates as bullets.
 * createFlyer takes an instance from a pool keyed by flyer type and remembers that pool, so free()
 * and removeFlyer() can hand it back. Collision runs in two steps: hit(Flyer) writes the four
 * corners of each pair of hit rects into the shared static buffers, then the protected hit tests
 * them. Because those buffers are shared by every flyer, each collision test must finish before
 * another one starts.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GShapeTools;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public abstract class Flyer extends GSimpleAnimation implements Pool.Poolable {

	/**
	 * Holds four points as x,y pairs in order around a rect, filled by GMath.getHitRect, so
	 * midpoints of neighbouring entries give edge midpoints.
	 */
	protected static final float[]					tempArea = new float[8];
	protected static final float[]					tempArea2 = new float[8];
	static Pool<GSimpleAnimation> animationPool = Pools.get(GSimpleAnimation.class);

	/**
	 * Casts the actor to Flyer, so it may only be installed on flyers; setDefaultCompleteListener
	 * does that and routes completion to toNextAnimation.
	 */
	private static GAnimationManager.GAnimationCompleteListener defaultCompleteListener = new GAnimationManager.GAnimationCompleteListener() {
		public void complete(Actor actor) {
			((Flyer) actor).animationComplete();
		}
	};

	/**
	 * clearActions drops any actions left over from the instance's previous use before the caller
	 * sets it up again.
	 */
	public static Flyer createFlyer(FlyerType<?> flyerType) {
		Pool<Flyer> pool = GPool.get(flyerType);
		Flyer flyer = pool.obtain();
		flyer.setPool(pool);
		flyer.clearActions();
		return flyer;
	}

	// 坠毁时的爆炸效果
	protected String							boomEffect;
	protected String[]							destroyAnimation;
	/**
	 * Each entry is {x, y, w, h} in unscaled local units measured from the actor's position;
	 * hit(Flyer) skips entries whose width or height is zero or below.
	 */
	protected int[][]							hitArea;
	/** 击中位置 */
	protected float								hitedX, hitedY;
	/** 飞行方向 */
	protected float								degree;
	/** 加速度 */
	protected float								deltaSpeed;
	protected boolean							deltaSpeedChange;
	protected int								hp;

	protected short								model;
	protected float								maxDeltaDegree;
	/** 是否友方单位 */
	protected boolean							isFriend;
	protected Array<Shooter>					shooters	= new Array<Shooter>();
	protected String							nextAnimation;
	protected float								duration;
	protected PEffectGroup						fireEffect;
	protected int								hpMax;
	protected float								speed;
	/**
	 * -1 means not destroyed; isDestory reports true for any value of 0 or more, and reset sets it
	 * back to -1.
	 */
	protected int								destroyIndex = -1;
	/** 最大前进速度 */
	protected float								maxSpeed;
	/** 最小速度 */
	protected float								minSpeed;
	protected GParticleSprite					partical;
	protected float								particalX, particalY;
	protected short								power;
	protected boolean							canHited;

	protected int								attack, defence;
	/**
	 * Set only through createFlyer and cleared in free, so a second free resets the instance
	 * instead of pooling it twice.
	 */
	private Pool<Flyer>							pool;
	private static Vector2						point	= new Vector2();;

	public void addBoomEffect() {
		PEffectGroup effectGroup = GScene.getPEffectFG();
		GScene.addParticle(boomEffect, effectGroup, getX(), getY(), false);
	}

	public void addBoomSound() {

	}

	public void animationComplete() {
		toNextAnimation();
	}

	/**
	 * True when this flyer's hp is at or below the given value.
	 */
	public boolean checkHp(int another_hp) {
		return hp <= another_hp;
	}


	public void clearFireEffect() {
		for (int i = 0; i < shooters.size; i++) {
			shooters.get(i).setFireEffect(null);
		}
	}

	/**
	 * Stopping first removes each shooter's action from this flyer before the shooter goes back to
	 * its pool; walking backwards keeps removeIndex from shifting entries not yet visited.
	 */
	public void clearShooter() {
		stopShoot();
		for (int i = shooters.size - 1; i >= 0; i--) {
			shooters.get(i).free();
			shooters.removeIndex(i);
		}
	}

	public void destroy() {
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		// Rects are scaled and offset by position, and the negated corner offset is passed as the
		// origin, so rotation turns about the actor's position just as hit() does with a zero
		// origin.
		if (GMain.isDebug) {
			for (int[] hit : hitArea) {
				float x = hit[0] * getScaleX() + getX();
				float y = hit[1] * getScaleY() + getY();
				float w = hit[2] * getScaleX();
				float h = hit[3] * getScaleY();
				GShapeTools.drawRectangle(spriteBatch, Color.RED, x, y, w, h, -hit[0] * getScaleX(), -hit[1] * getScaleY(), getRotation(), false);
			}
		}
	}

	public void free() {
		if (pool == null) {
			reset();
		} else {
			pool.free(this);
			pool = null;
		}
	}

	public int getAttack() {
		return attack;
	}

	public String getBoomEffect() {
		return boomEffect;
	}

	public int getDefence() {
		return defence;
	}

	public float getDegree() {
		return degree;
	}

	public float getDeltaSpeed() {
		return deltaSpeed;
	}

	public String[] getDestroyAnimation() {
		return destroyAnimation;
	}

	public float getDuration() {
		return duration;
	}

	public PEffectGroup getFireEffect() {
		return fireEffect;
	}

	public int[][] getHitArea() {
		return hitArea;
	}

	public float getHitedX() {
		return hitedX;
	}

	public float getHitedY() {
		return hitedY;
	}

	public int getHp() {
		return hp;
	}

	public int getHpMax() {
		return hpMax;
	}

	public float getMaxDeltaDegree() {
		return maxDeltaDegree;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public float getMinSpeed() {
		return minSpeed;
	}

	public int getModel() {
		return model;
	}

	public String getNextAnimation() {
		return nextAnimation;
	}

	public GParticleSprite getParticle() {
		return partical;
	}

	public int getPower() {
		return power;
	}
	
	public float[] getRealHitPosition(float x, float y, int[] hitArea) {
		return getRealPosition(x + hitArea[0], y + hitArea[1]);
	}
	
	/**
	 * Temporarily zeroes the origin so GMath transforms the point by rotating and scaling about
	 * the actor's position, the same frame the hit areas use, then restores it; the result can
	 * also be read through GMath.getPointX/getPointY, as Shooter.shoot does.
	 */
	public float[] getRealPosition(float x, float y) {
		GMath.setPoint(x, y);
		float originX = getOriginX();
		float originY = getOriginY();
		setOrigin(0, 0);
		float[] point = GMath.getPoint(this);
		setOrigin(originX, originY);
		return point;
	}

	public Shooter getShooter(int index) {
		return shooters.get(index);
	}

	public float getSpeed() {
		return speed;
	}

	/** 点是否在碰撞矩形内 */
	public boolean hit(float x, float y, int[] hitRect) {
		int rx = hitRect[0], ry = hitRect[1], rw = hitRect[2], rh = hitRect[3];
		float originX = getOriginX();
		float originY = getOriginY();
		setOrigin(0, 0);
		parentToLocalCoordinates(point.set(x, y));
		setOrigin(originX, originY);
		return point.x >= rx && point.x < rx + rw && point.y >= ry && point.y < ry + rh;
	}

	/**
	 * Returns false when the other flyer is destroyed; this flyer's own state is not checked. Each
	 * pair of hit areas with positive size is tested and the first overlap wins.
	 */
	public boolean hit(Flyer flyer) {
		if (flyer.isDestory()) {
			return false;
		}
		for (int[] area : hitArea) {
			if (area[2] <= 0 || area[3] <= 0) {
				continue;
			}
			GMath.getHitRect(this, area, tempArea);
			for (int[] area2 : flyer.getHitArea()) {
				if (area2[2] <= 0 || area2[3] <= 0) {
					continue;
				}
				GMath.getHitRect(flyer, area2, tempArea2);
				if (hit(area, flyer, area2)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Needs tempArea and tempArea2 already filled for rect1 and rect2. Tests run from cheap to
	 * precise: bounding boxes, then corners inside the other rect, then crossing centre lines.
	 */
	protected boolean hit(int[] rect1, Flyer flyer, int[] rect2) {
		float minX1 = tempArea[0];
		float maxX1 = tempArea[0];
		float minY1 = tempArea[1];
		float maxY1 = tempArea[1];

		float minX2 = tempArea2[0];
		float maxX2 = tempArea2[0];
		float minY2 = tempArea2[1];
		float maxY2 = tempArea2[1];

		for (int i = 0; i < tempArea.length; i += 2) {
			minX1 = Math.min(minX1, tempArea[i]);
			maxX1 = Math.max(maxX1, tempArea[i]);
			minY1 = Math.min(minY1, tempArea[i + 1]);
			maxY1 = Math.max(maxY1, tempArea[i + 1]);

			minX2 = Math.min(minX2, tempArea2[i]);
			maxX2 = Math.max(maxX2, tempArea2[i]);
			minY2 = Math.min(minY2, tempArea2[i + 1]);
			maxY2 = Math.max(maxY2, tempArea2[i + 1]);
		}
		// Touching edges count as a miss because the comparisons use >= and <=.
		if (minX1 >= maxX2 || maxX1 <= minX2 || minY1 >= maxY2 || maxY1 <= minY2) {
			return false;
		}
		// Marks the centre of the boxes' overlap on the other flyer before the finer tests, so it
		// is written even when they reject; for x ranges 0..10 and 6..20 hitedX is (6+10)/2 = 8.
		flyer.hitedX = (Math.max(minX1, minX2) + Math.min(maxX1, maxX2)) / 2;
		flyer.hitedY = (Math.max(minY1, minY2) + Math.min(maxY1, maxY2)) / 2;
		boolean include = false;
		// Any corner of either rect lying inside the other rect, in that rect's owner's local
		// space, is enough for a hit.
		for (int i = 0; i < tempArea.length; i += 2) {
			include = include || this.hit(tempArea2[i], tempArea2[i + 1], rect1);
			include = include || flyer.hit(tempArea[i], tempArea[i + 1], rect2);
		}
		if (include) {
			return true;
		}
		// With i at 0 and 2, each segment joins the midpoints of two opposite edges, giving a
		// rect's two centre lines; where lines of both rects cross, the crossing point from GMath
		// must also lie in rect1.
		for (int i = 0; i < 4; i += 2) {
			float sx1 = (tempArea[i] + tempArea[i + 2]) / 2;
			float sy1 = (tempArea[i + 1] + tempArea[i + 3]) / 2;
			float ex1 = (tempArea[(i + 4) % 8] + tempArea[(i + 6) % 8]) / 2;
			float ey1 = (tempArea[(i + 5) % 8] + tempArea[(i + 7) % 8]) / 2;
			for (int j = 0; j < 4; j += 2) {
				float sx2 = (tempArea2[j] + tempArea2[j + 2]) / 2;
				float sy2 = (tempArea2[j + 1] + tempArea2[j + 3]) / 2;
				float ex2 = (tempArea2[(j + 4) % 8] + tempArea2[(j + 6) % 8]) / 2;
				float ey2 = (tempArea2[(j + 5) % 8] + tempArea2[(j + 7) % 8]) / 2;
				if (GMath.isCross(sx1, sy1, ex1, ey1, sx2, sy2, ex2, ey2)) {
					if (hit(GMath.getPointX(), GMath.getPointY(), rect1)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void init(int model) {
		setModel(model);
	}

	public void initPartical(String particalName) {
		initPartical(particalName, true);
	}

	/**
	 * The old particle is freed only while it still has a parent. The new one starts at 0,0 in the
	 * background effect group, and runPartical moves it each step.
	 */
	public void initPartical(String particalName, boolean loop) {
		if (partical != null && partical.getParent() != null) {
			partical.free();
		}
		partical = GScene.addParticle(particalName, GScene.getPEffectBG(), 0, 0, loop);
	}

	/**
	 * A null array keeps the current shooters; otherwise all existing shooters are stopped and
	 * freed, then one new shooter is added per data entry at that entry's offset.
	 */
	public void initShooter(GShooterData[] shooterDatas) {
		if (shooterDatas == null) {
			return;
		}
		clearShooter();
		for (int i = 0; i < shooterDatas.length; i++) {
			Shooter shooter = Shooter.getNewShooter();
			shooter.setFlyer(this);
			shooter.setData(shooterDatas[i]);
			shooter.setX(shooterDatas[i].getX());
			shooter.setY(shooterDatas[i].getY());
			shooters.add(shooter);
		}
	}

	public boolean isAlive() {
		return hp > 0;
	}

	public boolean isCanHited() {
		return canHited;
	}

	public boolean isDeltaSpeedChange() {
		return deltaSpeedChange;
	}

	public boolean isDestory() {
		return destroyIndex >= 0;
	}

	public boolean isFriend() {
		return isFriend;
	}

	/**
	 * Ignored once hp is at or below zero, so destroy runs once per drop through zero: hp 5 minus
	 * 7 gives -2 and calls destroy, and later calls do nothing unless setHp raises hp again.
	 */
	public void reduceHp(int reduce) {
		if (hp <= 0) {
			return;
		}
		hp -= reduce;
		if (hp <= 0) {
			destroy();
		}
	}

	/**
	 * Always returns true; the actor leaves its parent and goes back to its pool before its
	 * actions, particle and shooters are cleared.
	 */
	public boolean removeFlyer() {
		remove();
		free();
		clearActions();
		removePartical();
		clearShooter();
		return true;
	}

	public boolean removePart() {
		shooters.clear();
		if (partical != null) {
			if (!(partical instanceof GParticleSprite)) {
				partical.remove();
				Pools.free(partical);
			} else {
				partical.free();
			}
			partical = null;
		}
		free();
		clear();
		// Returns whatever remove() reports.
		return remove();
	}

	public void removePartical() {
		if (partical != null) {
			partical.free();
			partical = null;
		}
	}

	@Override
	public void reset() {
		super.reset();
		setScale(1, 1);
		setRotation(0);
		destroyIndex = -1;
		nextAnimation = null;
	}

	public void run() {
		runPartical();
	}

	/**
	 * Keeps the particle at the actor's position plus the offset from setParticalPosition.
	 */
	public void runPartical() {
		if (partical != null) {
			partical.setPosition(getX() + particalX, getY() + particalY);
		}
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public void setBoomEffect(String boomEffect) {
		this.boomEffect = boomEffect;
	}

	public void setCanHited(boolean canHited) {
		this.canHited = canHited;
	}

	public void setDefaultCompleteListener() {
		setCompleteListener(defaultCompleteListener);
	}

	public void setDefence(int defence) {
		this.defence = defence;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	public void setDeltaSpeed(float deltaSpeed) {
		this.deltaSpeed = deltaSpeed;
	}

	public void setDeltaSpeedChange(boolean deltaSpeedChange) {
		this.deltaSpeedChange = deltaSpeedChange;
	}

	public void setDestroyAnimation(String[] destroyAnimation) {
		this.destroyAnimation = destroyAnimation;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	/**
	 * Each index selects a shooter, and libGDX Array.get throws for an index past the end.
	 */
	public void setFireEffect(String name, int... indexs) {
		for (int i : indexs) {
			shooters.get(i).setFireEffect(name);
		}
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public void setHitArea(int index, int[] value) {
		hitArea[index] = value;
	}

	public void setHitArea(int[][] value) {
		hitArea = value;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public void setMaxDeltaDegree(float maxDeltaDegree) {
		this.maxDeltaDegree = maxDeltaDegree;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setMinSpeed(float minSpeed) {
		this.minSpeed = minSpeed;
	}

	public void setModel(int model) {
		this.model = (short) model;
	}

	public void setNextAnimation(String nextAnimation) {
		this.nextAnimation = nextAnimation;
	}

	public void setParticalPosition(float x, float y) {
		particalX = x;
		particalY = y;
	}

	private void setPool(Pool<Flyer> pool) {
		this.pool = pool;
	}

	public void setPower(int power) {
		this.power = (short) power;
	}

	@Override
	public void setRotation(float degree) {
		// Negates and wraps the angle into 0..360: 90 becomes 270, -30 becomes 30, and 450 becomes
		// -90 then 270.
		degree = -degree % 360;
		super.setRotation(degree < 0 ? degree + 360 : degree);
	}

	@Override
	public void setSpeed(float value) {
		speed = value;
	}
  // 开始发射子弹
	public void startShoot() {
		for (int i = 0; i < shooters.size; i++) {
			shooters.get(i).start();
		}
	}

	public void startShoot(int... indexs) {
		for (int i : indexs) {
			shooters.get(i).start();
		}
	}
    // 停止发射子弹
	public void stopShoot() {
		for (int i = 0; i < shooters.size; i++) {
			shooters.get(i).stop();
		}
	}

	public void stopShoot(int... indexs) {
		for (int i : indexs) {
			shooters.get(i).stop();
		}
	}

	/**
	 * Clearing the name after switching means the next completion does not switch again unless a
	 * new name is queued.
	 */
	public void toNextAnimation() {
		if (nextAnimation != null) {
			changeAnimation(nextAnimation);
			nextAnimation = null;
		}
	}
}
