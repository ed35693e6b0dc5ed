/*
 * Implements a laser beam that stays attached to its shooter and reaches from the muzzle toward
 * lower y, up to the nearest plane it touches or the full stage height. Each frame run() moves the
 * beam with the shooter and accumulates time; checkHitEnemy then measures every enemy plane,
 * shortens distance to the nearest hit and applies time-based damage. draw() tiles a vertically
 * flipped texture along that distance, and act() scrolls the tiling to animate it. A piercing
 * laser (canThrough) instead damages each plane it touches and keeps full length, and removeFlyer
 * stops the looping sound and frees both particle effects.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.game.GBulletData;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class LaserBullet extends Bullet {

	private boolean canThrough;
	/**
	 * Current beam length in stage units, reset to the stage height every check and shortened by
	 * setNearest.
	 */
	private float distance;
	private GParticleSprite fireEffect, hitEffect;
	private Flyer nearestFlyer;
	private Shooter shooter;
	private float time;
	/**
	 * Three flipped copies of the same atlas region: index 1 draws whole tiles, while 0 and 2 are
	 * cropped for the partial top and bottom pieces without changing index 1.
	 */
	TextureAtlas.AtlasRegion[] regions = new TextureAtlas.AtlasRegion[3];
	
	// 激光纹理滚动偏移
	int startHeight = 0;
	/**
	 * Pixels the texture scrolls per act() call; initRes sets it per model.
	 */
	int runSpeed = 5;
	int addEffectTime;

	private void drawLaser(Batch batch) {
		int regHeight = regions[1].getRegionHeight();
		int regWidth = regions[1].getRegionWidth();
		int x = (int)(getX() - regWidth/2);
		// Splits the beam into a scrolled head of startHeight, whole tiles and a remainder:
		// distance 500, tile 64 and startHeight 20 give 7 tiles and a 32-pixel tail, since 20 +
		// 7*64 + 32 = 500.
		int i, num = (int)((distance - startHeight)/regHeight);
		
		int lastHeight = (int)((distance - startHeight)%regHeight);
		if (startHeight >= 1) {
			int temHeight = Math.min(startHeight, (int)distance);
			// The head shows the last startHeight rows of the tile, which makes the pattern appear
			// to slide as startHeight grows.
			regions[0].setRegionY(regions[1].getRegionY()+regHeight-startHeight);
			regions[0].setRegionHeight(temHeight);
			batch.draw(regions[0], x, getY() - temHeight, regWidth/2, regHeight, regWidth, temHeight, getScaleX(), 1, 0);
		}
		for(i = 0; i < num; i++) {
			batch.draw(regions[1], x, getY() - regHeight - startHeight - i*regHeight,
					regWidth/2, regHeight, regWidth, regHeight, getScaleX(), 1, 0);
		}
		if(lastHeight >= 1) {
			regions[2].setRegionHeight(lastHeight);
			batch.draw(regions[2], x, getY() - startHeight - i*regHeight - lastHeight,
					regWidth/2, regHeight, regWidth, lastHeight, getScaleX(), 1, 0);
		}
	}
	
	private float getDistance(Flyer f, int[] rect) {
		// A laser origin already inside the rect gives a length of 1.
		if(!f.hit(getX(), getY(), rect)) {
			float[] hitPoint = f.getRealHitPosition(rect[2]/2, rect[3]/2, rect);
			float a = hitPoint[0] - getX();
			float b = hitPoint[1] - getY();
			float c = (float)Math.sqrt(a*a+b*b);
			// Converts the angle from radians to degrees, flipping it when the target point has
			// positive b so it covers the full 0 to 360 range.
			float degree = (float)Math.acos(a/c)*57.295776f;
			if(b > 0) degree = 360 - degree;
			// The sine against the laser's rotation projects the straight-line distance onto the
			// beam direction; the result is kept between 1 and 10000.
			float d = MathUtils.sinDeg(degree+getRotation())*c;
			return Math.min(Math.max(d, 1), 10000);
		}
		return 1;
	}

	private int getFrameHurt(Flyer f) {
		int hurt = getAttack() - f.getDefence();
		// Damage is spread over time at attack minus defence per second: with a rate of 20, time
		// 1.0 and delta 0.016 the totals are 20 and 19, so this frame deals 1, and negative
		// results become 0.
		int curHurt = (int)(time * hurt);
		int preFrameHurt = (int)(hurt * (time - GStage.getDelta()));
		hurt = curHurt - preFrameHurt;
		return Math.max(hurt, 0);
	}

	private void initRegions(TextureAtlas.AtlasRegion region) {
		for(int i = 0; i < regions.length; i++) {
			regions[i] = new TextureAtlas.AtlasRegion(region);
			regions[i].flip(false, true);
		}
	}
	
	public void act(float delta) {
		int regHeight = regions[1].getRegionHeight();		
		// Wraps within one tile height, so startHeight always stays between 0 and regHeight - 1.
		startHeight = (startHeight + runSpeed) % regHeight;
	}
	
	public void addAction() {
	}

	public boolean canThrough() {
		return canThrough;
	}

	public void checkHitEnemy() {
		// Starts each frame at full stage height, so the beam grows back once its blocker is gone.
		distance = GStage.getStageHeight();
		SnapshotArray planes = GScene.getEnemyPlanes().getChildren();
		Plane nearestFlyer, p;
		// The loop calls hit() on every plane; each overlap is fed to setNearest, which keeps the
		// closest one.
		resetNearest();
		for (int i = planes.size - 1; i >= 0; --i) {
			p = (Plane) planes.get(i);
			hit(p);
		}
		// This local variable hides the field of the same name; it reads the field that hit()
		// filled in.
		nearestFlyer = (Plane) getNearest();
		if(canThrough) return;
		if(nearestFlyer == null) {
			hitEffect.setVisible(false);
		} else {
			// Counts frames from 0 to 9, so the hit flash passes true to hited only every tenth
			// frame of a continuous hit.
			addEffectTime = ++addEffectTime % 10;
			nearestFlyer.hited(addEffectTime == 0);
			nearestFlyer.reduceHp(getFrameHurt(nearestFlyer));
			if(hitEffect != null) {
				hitEffect.setVisible(true);
				hitEffect.setPosition(getX(), getY()-distance);
			}
		}
		
	}
	
	public void draw(Batch batch, float parentAlpha) {
		Color c = batch.getColor();
		batch.setColor(getColor()); // 颜色切换
		drawLaser(batch);
		batch.setColor(c);
	}

	public Flyer getNearest() {
		return nearestFlyer;
	}

	public boolean hit(Flyer other) {
		if (other.isDestory())
			return false;

		boolean isHit = false, isAnyHit = false;
		for (int[] t1 : hitArea) {
			if (t1[2] <= 0 || t1[3] <= 0)
				continue;
			GMath.getHitRect(this, t1, tempArea);
			for (int[] t2 : other.getHitArea()) {
				if (t2[2] <= 0 || t2[3] <= 0)
					continue;
				
				GMath.getHitRect(other, t2, tempArea2);
				isHit = hit(t1, other, t2);
				isAnyHit = isAnyHit || isHit;
				if (isHit) {
					// A piercing laser damages each plane on its first overlap and returns, so it
					// never shortens the beam.
					if(canThrough) {
						other.reduceHp(getFrameHurt(other));
						((Plane) other).hited();
						return true;
					}
					setNearest(other, getDistance(other, t2));
				}
			}
		}
	
		return isAnyHit;
	}

	public void initDraw(GBulletData bd) {
	}
	
	public void initRes() {
		TextureAtlas ta = GAssetsManager.getTextureAtlas("dijizidan.pack");
		String pName = null;
		
		fireEffect = GScene.addParticle("laser_fire",  GScene.getPEffectBG(), getX(), getY(), true);
		
		// Each model selects its texture, scroll speed and hit particle; models 34 to 36 choose
		// the hit particle by the current wing level, where 1 and 2 have their own and any other
		// level uses the third.
		switch(model) {
		case 17:
		case 27:
			pName = "laser_hited";
			initRegions(ta.findRegion("laser1"));

			runSpeed = 25;
			break;
		case 18:
			pName = "laser_hited";
			initRegions(ta.findRegion("100"));
			runSpeed = 15;
			break;
		case 21:
			pName = "laser_hited";
			initRegions(ta.findRegion("101"));
			runSpeed = 15;
			break;
		case 22:
			pName = "laser_hit_big";
			initRegions(ta.findRegion("102"));
			fireEffect.setVisible(true);
			runSpeed = 15;
			break;
		case 23:
			pName = "laser_hit_big";
			initRegions(ta.findRegion("102"));
			fireEffect.setVisible(true);
			runSpeed = 15;
			break;
		case 24:
			pName = "laser_hit_big";
			initRegions(ta.findRegion("102"));
			fireEffect.setVisible(true);
			runSpeed = 15;
			break;
		case 25:
			pName = "laser_hit_big";
			fireEffect.setVisible(true);
			initRegions(ta.findRegion("102"));
			runSpeed = 15;
			break;
		case 34:
			pName = GPlayData.getWingLevel() == 1? "laser_hit_small1":
				(GPlayData.getWingLevel() == 2? "laser_hit_small2": "laser_hit_small3");
			initRegions(ta.findRegion("206"));
			fireEffect.setVisible(false);
			runSpeed = 8;
			break;
		case 35:
			pName = GPlayData.getWingLevel() == 1? "laser_hit_small1":
				(GPlayData.getWingLevel() == 2? "laser_hit_small2": "laser_hit_small3");
			initRegions(ta.findRegion("207"));
			fireEffect.setVisible(false);
			runSpeed = 8;
			break;
		case 36:
			pName = GPlayData.getWingLevel() == 1? "laser_hit_small1":
				(GPlayData.getWingLevel() == 2? "laser_hit_small2": "laser_hit_small3");
			initRegions(ta.findRegion("208"));
			fireEffect.setVisible(false);
			runSpeed = 8;
			break;
		case 37:
			pName = "laser_hited";
			initRegions(ta.findRegion("100"));
			runSpeed = 15;
			break;
		}

		hitEffect = GScene.addParticle(pName,
				GScene.getPEffectFG(), 0, 0, true);
		hitEffect.setVisible(false);
	}
	
	public void initScaleX() {
		// Widens or narrows the beam per model (0.25 for 37 up to 1.5 for 36); other models keep
		// their current horizontal scale.
		switch (model) {
		case 22:
			setScaleX(0.3f);
			break;
		case 23:
			setScaleX(0.55f);
			break;
		case 24:
			setScaleX(0.8f);
			break;
		case 25:
			setScaleX(1.1f);
			break;
		case 34:
			setScaleX(1);
			break;
		case 35:
			setScaleX(1.25f);
			break;
		case 36:
			setScaleX(1.5f);
			break;
		case 37:
			setScaleX(0.25f);
			break;
		}
	}
	

	public void initShoot(Shooter parent) {
		// The order is needed: distance must exist before the first check, and initRes uses model
		// and the current position to place the fire effect.
		distance = GStage.getStageHeight();
		super.initShoot(parent);
		setCanThrough(parent.getData().canThrough());
		this.shooter = parent;
		time = 0;
		initRes();
		initScaleX();
	}

	public void playShootSound() {
		GSound.playLoopSound("laser.ogg");
	}

	public boolean removeFlyer() {
		GSound.stopSound("laser.ogg");

		// References are nulled after being freed, so a second removal does not free them again
		// and run() stops moving them.
		if (hitEffect != null) {
			hitEffect.free();
			hitEffect = null;
		}
		
		if (fireEffect != null) {
			fireEffect.free();
			fireEffect = null;
		}
		
		return super.removeFlyer();
	}

	public void resetNearest() {
		nearestFlyer = null;
	}

	public void run() {
		super.run();
		time += GStage.getDelta();
		// 跟随发射者
		float[] userP = shooter.getFlyer().getRealPosition(shooter.getX(),shooter.getY());
		float x = userP[0] - getX();
		float y = userP[1] - getY();
		translate(x, y);

		if(hitEffect != null)
			hitEffect.setPosition(getX(), getY() - distance-10);
		if(fireEffect != null) {
			fireEffect.translate(x, y);
		}
	}

	public void setCanThrough(boolean canThrough) {
		this.canThrough = canThrough;
	}
	
	public void setNearest(Flyer f, float dis) {
		// The first hit is always taken, even if farther than the current length; after that only
		// strictly shorter distances replace it, so on equal distances the plane checked first is
		// kept.
		if (nearestFlyer == null || dis < distance) {
			nearestFlyer = f;
			distance = dis;
		}
	}
}
