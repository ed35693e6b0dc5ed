/*
 * The boss enemy, which adds a multi-stage health flow, AI switching and visual effects to
 * EnemyPlane. init registers it as the current boss and attaches a fog particle group, which run
 * keeps on the boss. reduceHp spawns fog puffs as hp crosses fixed fractions of hpMax. checkHp
 * starts the transform effect when the base check reports all dead but hp remains. changeAI swaps
 * the scripted AI action. destroy plays a timed death sequence, and removeFlyer stops the AI and
 * frees the fog particles.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GPlaneAniData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class Boss extends EnemyPlane {
	private boolean isTransform;
	int[][] hitArea2;
	Action ai;
	/**
	 * Holds the damage puffs. It is added to the background effect layer in init and freed in
	 * removeFlyer.
	 */
	PEffectGroup fogEffect = new PEffectGroup();
	static final int FOG_NUM = 5;
	private static final int GOODS_WAIT = 20;
	int tranformHp;
	float goodsWait;

	@Override
	public void addBoomEffect() {  
		GScene.addParticle("bossdeath", GScene.getPEffectFG(),
				getX(), getY(), false);
	}

	@Override
	public void addBoomSound() {
		GSound.playSound("boom_l.ogg");
	}

	public void addSound() {
		// Plays one roar 2 seconds after spawning, then completes. The sound number is rank % 3 +
		// 1, so rank 4 plays number 2.
		addAction(new Action() {
			float time = 0;
			int id = GPlayData.getRank() % 3 + 1;
			@Override
			public boolean act(float delta) {
				time += delta;
				if (time >= 2) {
					GSound.playSound("jiao" + id + ".mp3");
					return true;
				}
				return false;
			}
		});
	}

	public void changeAI(String ai_name) {
		if (ai != null) {// 恢复上一个AI的影响
			hitArea = hitArea2;
			removeAction(ai);
		}
		// Shooting is stopped so the new AI begins without the old shooter still firing.
		stopShoot();
		ai = GData.getAction(ai_name);
		addAction(ai);
	}

	@Override
	public boolean checkHp(int hp) {
		// The incoming hp is stored as tranformHp. The transform runs only when the base check
		// reports all dead while hp is still positive, and it halts the AI, shooting and enemy
		// bullets.
		boolean isAllDead = super.checkHp(hp);
		if (hp > 0) {
			tranformHp = hp;
			if (isAllDead) {// 转化
				transform();
				GScene.addParticle("boom_m", GScene.getPEffectFG(),
						getX(), getY(), false);
				GSound.playSound("boom_m.ogg");
				GSound.playSound("jiao" + (GPlayData.getRank() % 3 + 1) + ".mp3");
				dropGoods(1);
				if (ai != null) {
					removeAction(ai);
					ai = null;
				}
				stopShoot();
				GScene.clearEnemyBullet();
			}
		}
		return isAllDead;
	}

	@Override
	public void destroy() {
		// Enemy bullets are cleared first, and the boss is unregistered. The grey boss then spins
		// 10 and shrinks to 0.8 over 2.6 seconds, shakes the screen, runs destroyInterface and is
		// removed. A flash runs alongside the spin.
		GScene.clearEnemyBullet();
		ai = null;
		clearActions();
		destroyIndex = 0;
		addBoomEffect();
		addBoomSound();
		GPlayData.setBoss(null);
		setColor(0.5f, 0.5f, 0.5f, 1);
		addAction(Actions.sequence(
				Actions.parallel(Actions.rotateBy(10, 2.6f), Actions.scaleTo(0.8f, 0.8f, 2.6f)),
				GScreenShakeAction.screenShake(0.5f, GLayer.sprite),
				GSimpleAction.simpleAction(destroyInterface), GRemoveFlyerAction.removeFlyer()));
		GScene.flash(2.6f, 0.05f, .1f, 2);
	}

	@Override
	public void destroyOver() {
		super.destroyOver();
		addBoomSound();
	}

	@Override
	public void dropCrystal() {
		dropCrystal(0, dropCrystal / 2, 0);
	}

	@Override
	public void dropGoods() {
		// Only game mode 1 drops goods. A value from 0 to 99 gives a 20% chance on difficulty 1
		// and 30% on difficulty 2 of dropping 3 or 4 crystals.
		if (GMap.getGameMode() != 1)
			return;
		int value = MathUtils.random(99);
		if ((GMap.getDifficult() == 1 && value < 20)
				|| (GMap.getDifficult() == 2 && value < 30)) {
			dropCrystal(MathUtils.random(3, 4));
		}
	}

	@Override
	public GPlaneAniData getAniData() {
		return GPlaneAniData.getBoss(GEnemyData.getData(model).getModel());
	}

	public int getTranformHp() {
		return tranformHp;
	}

	@Override
	public void init(int model) {
		super.init(model);
		ai = null;
		GPlayData.setBoss(this);
		goodsWait = GOODS_WAIT;
		hitArea2 = getAniData().getHitArea2();
		GScene.getEffectBG().addActor(fogEffect);
		tranformHp = 0;
		addSound();
	}

	@Override
	public void initPlaneEffect(GEnemyData enemyData) {
	}

	public boolean isTransform() {
		return isTransform;
	}

	@Override
	public void reduceHp(int dHp) {
		// While transforming the boss takes no damage, and no puffs appear.
		if (isTransform) {

			return;
		}
		// The puff lines sit at hpMax * i / 7 for i from 1 to 5. With hpMax 700, hp 320 and a hit
		// of 50, only the 300 line is crossed, so one puff appears. The loop stops at 400 because
		// hp is below it, and a large hit can cross several lines.
		for (int i = 1; i <= FOG_NUM; i++) {
			int lineHp = hpMax * i / (FOG_NUM + 2);
			if (hp < lineHp) { 
				break;
			}
			if (hp >= lineHp && hp - dHp < lineHp) {
				int x = MathUtils.random(-50, 50);
				int y = MathUtils.random(-50, 50);
				GScene.addParticle("hurt", fogEffect, x, y, true);
			}
		}
		super.reduceHp(dHp);
	}

	@Override
	public boolean removeFlyer() {
		if (ai != null) {
			removeAction(ai);
			ai = null;
		}
		SnapshotArray children = fogEffect.getChildren();
		// Fog particles are freed in reverse order before their group is detached from the layer.
		for (int i = children.size - 1; i >= 0; i--) {
			((GParticleSprite) children.get(i)).free();
		}
		fogEffect.remove();
		return super.removeFlyer();
	}

	public void run() {
		super.run();
		fogEffect.setPosition(getX(), getY());
	}

	private void runGoodsWait() {
		if (GPlayData.getRank() > 2 || GMap.getGameMode() != 0)
			return;
		if (goodsWait >= 0) {
			goodsWait -= Gdx.graphics.getDeltaTime();
		} else {
			dropGoods(1);
			goodsWait = GOODS_WAIT;
		}

	}

	public void setTransform(boolean isTransform) {
		this.isTransform = isTransform;
	}

	private void transform() {
		// The transform particle never completes its follow action, so it tracks the boss for as
		// long as the boss carries actions.
		final GParticleSprite p = GScene.getParticleSystem("bossbianshen")
				.create(GScene.getPEffectFG(), getX(), getY());
		addAction(new Action() {
			@Override
			public boolean act(float delta) {
				p.setPosition(getX(), getY());
				return false;
			}
		});
	}
}
