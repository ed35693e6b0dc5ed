package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.game.GMath;

/**
 * A homing speed move: it starts along degree and each step turns toward its target by at most
 * maxDeltaDegree degrees per second, the short way round. The target is the given flyer while it
 * is alive; without one (or after it dies) it is the given point, and without a point the move
 * keeps its heading. A Flyer actor's degree follows the heading, and a Bullet is turned to it.
 */
public class GTrackMoveAction extends GSpeedMoveAction {

	private Flyer target;
	private float maxDeltaDegree;
	private boolean hasPoint;
	private float pointX, pointY;

	public static GTrackMoveAction trackMove(Flyer target, float speed, float degree, float maxDeltaDegree,
			float duration, Interpolation interpolation) {
		GTrackMoveAction action = Actions.action(GTrackMoveAction.class);
		action.set(target, speed, degree, maxDeltaDegree, duration, interpolation);
		action.hasPoint = false;
		return action;
	}

	/** (x, y) is the point to steer to while there is no live target. */
	public static GTrackMoveAction trackMove(Flyer target, float x, float y, float speed, float degree,
			float maxDeltaDegree, float duration, Interpolation interpolation) {
		GTrackMoveAction action = Actions.action(GTrackMoveAction.class);
		action.set(target, speed, degree, maxDeltaDegree, duration, interpolation);
		action.hasPoint = true;
		action.pointX = x;
		action.pointY = y;
		return action;
	}

	private void set(Flyer target, float speed, float degree, float maxDeltaDegree, float duration,
			Interpolation interpolation) {
		this.target = target;
		this.maxDeltaDegree = maxDeltaDegree;
		setSpeed(speed);
		setDegree(degree);
		setDuration(duration);
		setInterpolation(interpolation);
	}

	public Flyer getTarget() {
		return target;
	}

	private boolean isTargetLive() {
		return target != null && target.isAlive();
	}

	/** The x of the point steered to: the live target's, else the given point's (or the actor's). */
	public float getTargetX() {
		if (isTargetLive()) {
			return target.getX();
		}
		return hasPoint || actor == null ? pointX : actor.getX();
	}

	public float getTargetY() {
		if (isTargetLive()) {
			return target.getY();
		}
		return hasPoint || actor == null ? pointY : actor.getY();
	}

	@Override
	protected void updateRelative(float percentDelta) {
		if (isTargetLive() || hasPoint) {
			float targetX = getTargetX();
			float targetY = getTargetY();
			if (targetX != actor.getX() || targetY != actor.getY()) {
				float wanted = GMath.getDegree(actor.getX(), actor.getY(), targetX, targetY);
				// Signed turn in -180..180, so the short way round is taken.
				float turn = ((wanted - degree) % 360 + 540) % 360 - 180;
				float maxTurn = maxDeltaDegree * getDuration() * percentDelta;
				turn = Math.max(-maxTurn, Math.min(maxTurn, turn));
				degree = ((degree + turn) % 360 + 360) % 360;
			}
		}
		if (actor instanceof Flyer) {
			((Flyer) actor).setDegree(degree);
		}
		if (actor instanceof Bullet) {
			((Bullet) actor).rotate();
		}
		super.updateRelative(percentDelta);
	}

	@Override
	public void reset() {
		super.reset();
		target = null;
	}
}
