package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;

/**
 * Bullet of subtype 2 (BulletEnum.speed): flies straight along its degree while its speed changes
 * by deltaSpeed per second, kept within minSpeed..maxSpeed. With deltaSpeedChange the change
 * reverses at either limit, so the speed swings between them; without it the speed stays at the
 * limit it reached. Removed after duration, like the other bullets.
 */
public class SpeedBullet extends Bullet {

	@Override
	public void addAction() {
		addAction(Actions.sequence(new SpeedMove(), GRemoveFlyerAction.removeFlyer()));
	}

	@Override
	public void initShoot(Shooter parent) {
		super.initShoot(parent);
		GShooterData data = parent.getData();
		setMinSpeed(Math.min(data.getMinSpeed(), data.getMaxSpeed()));
		setMaxSpeed(Math.max(data.getMinSpeed(), data.getMaxSpeed()));
		setDeltaSpeed(data.getDeltaSpeed());
		setDeltaSpeedChange(data.isDeltaSpeedChange());
	}

	/** Moves the bullet one frame at the current speed, then changes the speed. */
	private class SpeedMove extends Action {
		private float time;

		@Override
		public boolean act(float delta) {
			float step = Math.min(delta, duration - time);
			time += delta;
			if (step > 0) {
				moveBy(MathUtils.cosDeg(degree) * speed * step, -MathUtils.sinDeg(degree) * speed * step);
				speed += deltaSpeed * step;
				if (speed > maxSpeed || speed < minSpeed) {
					speed = MathUtils.clamp(speed, minSpeed, maxSpeed);
					if (deltaSpeedChange) {
						deltaSpeed = -deltaSpeed;
					}
				}
			}
			return time >= duration;
		}
	}
}
