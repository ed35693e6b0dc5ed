/*
 * A homing bullet that flies toward a target and shows a hit effect that depends on its model.
 * addAction picks a target from the opposite side and starts the homing move, which ends by
 * removing the bullet. cleanBullet runs when the bullet hits and picks an explosion by model. For
 * model 18, run calls runFlag every frame before the base update, and runFlag moves a lock marker
 * onto the tracked target. removeFlyer and cleanBullet both free that marker.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GTrackMoveAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class TrackBullet extends Bullet {
	GTrackMoveAction action;
	protected GParticleSprite targetFlag;
	@Override
	public void addAction() {
		// The opposite side's target is asked for, so a friendly bullet homes on enemies and an
		// enemy bullet on the player side.
		Flyer target = GScene.getTrackTarget(!isFriend);
		// These seven models use the longer trackMove overload, which also takes the player's
		// current x and -100. They are the same models that get an explosion in cleanBullet.
		if (model==18||model==19||model==20||model==33||model==43||model ==44||model ==45) {
			action = GTrackMoveAction.trackMove(target,
					GScene.getUserPlane().getX(), -100, speed, degree,
					maxDeltaDegree, duration, null);
		} else {
			action = GTrackMoveAction.trackMove(target, speed, degree,
				maxDeltaDegree, duration, null);
		}
		// Putting removeFlyer after the move removes the bullet once the homing move ends, even if
		// it never hits anything.
		addAction(GSequenceAction.sequence(action, GRemoveFlyerAction.removeFlyer()));
	}

	@Override
	public void cleanBullet() {
		float x = getX();
		float y = getY();
		GParticleSprite p = null;
		PEffectGroup effect = GScene.getPEffectFG();
		// Only models 18, 19, 20, 33, 43, 44 and 45 get a lingering explosion here. For any other
		// model p stays null, which sends it down the immediate-removal branch below.
		switch (model) {
		case 18:
			p = GScene.addParticle("fireball_boom1", effect, x, y, false);
			break;
		case 19:
			p = GScene.addParticle("jizhong21", effect, x, y, false);
			break;
		case 20:
			p = GScene.addParticle("jizhong22", effect, x, y, false);
			break;
		case 33:
			p = GScene.addParticle("user3boom", effect, x, y, false);
			break;
		case 43:
			p = GScene.addParticle("fireball_boom1", effect, x, y, false);
			break;
		case 44:
			p = GScene.addParticle("fireball_boom2", effect, x, y, false);
			break;
		case 45:
			p = GScene.addParticle("fireball_boom3", effect, x, y, false);
			break;
		}
		// With no explosion, models 22 and 23 still get a small hit particle, and the bullet is
		// then removed at once.
		if (p == null) {
			switch (model) {
			case 22:
				GScene.addParticle("lightball1_jz", effect, x, y, false);
				break;
			case 23:
				GScene.addParticle("lightball2_jz", effect, x, y, false);
				break;
			}
			removeFlyer();
		} else {
			// Clearing actions stops the homing move so the bullet stays at the hit point. The 0.4
			// second delay lets the trail particle, now set not to loop, fade before removal.
			this.clearActions();
			partical.setLoop(false);
			this.addAction(Actions.sequence(Actions.delay(0.4f),
					GRemoveFlyerAction.removeFlyer()));
			// The explosion is turned to match the flight direction. For example, a degree of 90
			// gives a rotation of 0.
			p.setRotation(90 - getDegree());
			if (targetFlag != null) {
				targetFlag.free();
				targetFlag = null;
			}
		}
	}

	@Override
	public void initShoot(Shooter shooter) {
		super.initShoot(shooter);
		setMaxDeltaDegree(shooter.getData().getMaxDeltaDegree());

	}

	@Override
	public boolean removeFlyer() {
		if (targetFlag != null) {
			targetFlag.free();
			targetFlag = null;
		}
		return super.removeFlyer();
	}

	@Override
	public void run() {
		runFlag();
		super.run();
	}
	/**
	 * action must already be set by addAction, because its target and target position are read
	 * here. The marker is freed once the target is gone, dead or the bullet has hit.
	 */
	public void runFlag(){
		if (model == 18 ) {
			Flyer target = action.getTarget();
			if (target == null || isHit || !target.isAlive()) {
				if (targetFlag != null) {
					targetFlag.free();
					targetFlag = null;
				}
				return;
			}
			float x = action.getTargetX();
			float y = action.getTargetY();
			if (targetFlag != null) {
				targetFlag.setPosition(x, y);
			} else {
				targetFlag = GScene.addParticle("lock", GScene.getPEffectBG(),
						x, y, false);
			}
		}
	}
}
