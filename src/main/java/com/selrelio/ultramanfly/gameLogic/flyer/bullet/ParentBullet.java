/*
 * Provides a plain straight-flying bullet whose movement and removal are driven by scene2d actions
 * built in addAction. initShoot copies the burst time from the shooter data and, when the data
 * gives a shooter path, sets up child shooters on the bullet. A timed burst, or being shot down,
 * plays a burst action and then removes the bullet.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.action.exAction.GBulletBurstAction;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GSpeedMoveAction;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;

/**
 * 基本类型，走直线的子弹
 */
public class ParentBullet extends Bullet {
	private float	burstTime;
	public ParentBullet() {
	}

	public void addAction() {
		GSpeedMoveAction move = GSpeedMoveAction.speedMove(speed, degree, duration, null);
		GRemoveFlyerAction remove = GRemoveFlyerAction.removeFlyer();
		// Flies at the given speed and angle for duration, then removes itself.
		addAction(GSequenceAction.sequence(move, remove));
		if (burstTime > 0.0f) {
			GBulletBurstAction burst =GBulletBurstAction.bulletBurst(burstTime);
			// The burst sequence runs alongside the movement and reuses the same remove action
			// instance.
			addAction(Actions.sequence(burst, remove));
		}
	}

	public void hitByBullet() {
		// Marks the bullet as no longer hittable so checkHitByBullet skips it while the burst
		// plays, and it is removed only after the burst.
		canHited = false;
		GBulletBurstAction burst = GBulletBurstAction.bulletBurst(0.0f);
		GRemoveFlyerAction remove = GRemoveFlyerAction.removeFlyer();
		addAction(Actions.sequence(burst, remove));
	}

	public void initShoot(Shooter parent) {
		super.initShoot (parent);
		GShooterData csd = parent.getData();
		setBurstTime(csd.getBurstTime());
		
		String str = csd.getShooterPath();
		if (str != null) {
			// Drops the last three characters of the path before looking up the child shooters.
			str = str.substring(0, str.length() - 3);
			initShooter(GShooterData.getShooters (str));
		}
	}
	
	public void setBurstTime(float f) {
		burstTime = f;
	}
}
