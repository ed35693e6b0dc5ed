package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

/**
 * Moves the actor at speed px/s along degree (0 = right, 90 = up, 270 = down) for duration
 * seconds, so the whole way is speed * duration. With an interpolation the same way is covered
 * at a varying pace.
 */
public class GSpeedMoveAction extends RelativeTemporalAction {

	protected float speed;
	protected float degree;

	public static GSpeedMoveAction speedMove(float speed, float degree, float duration, Interpolation interpolation) {
		GSpeedMoveAction action = Actions.action(GSpeedMoveAction.class);
		action.setSpeed(speed);
		action.setDegree(degree);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void updateRelative(float percentDelta) {
		float length = speed * getDuration() * percentDelta;
		double radians = Math.toRadians(degree);
		actor.moveBy((float) Math.cos(radians) * length, (float) -Math.sin(radians) * length);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}
}
