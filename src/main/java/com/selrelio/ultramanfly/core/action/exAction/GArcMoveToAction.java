package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.ultramanfly.gameLogic.game.GMath;

/**
 * Moves the actor to (x, y) along an arc about the centre (centerX, centerY), the short way
 * round, in duration seconds. If the end lies at another distance from the centre than the start,
 * the radius changes evenly on the way (a spiral). The move is made of relative steps, so it adds
 * up with other moves running at the same time.
 */
public class GArcMoveToAction extends TemporalAction {

	private float endX, endY;
	protected float centerX, centerY;
	protected float startRadius, endRadius;
	/** Start angle and sweep in screen degrees: 0 = right, 90 = up. */
	protected float startDegree, sweepDegree;
	private float lastX, lastY;

	public static Action arcMoveTo(float x, float y, float centerX, float centerY, float duration,
			Interpolation interpolation) {
		GArcMoveToAction action = Actions.action(GArcMoveToAction.class);
		action.endX = x;
		action.endY = y;
		action.centerX = centerX;
		action.centerY = centerY;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		startFrom(actor.getX(), actor.getY());
		float endDegree = degreeOf(endX, endY);
		sweepDegree = ((endDegree - startDegree) % 360 + 540) % 360 - 180;
		endRadius = radiusOf(endX, endY);
	}

	/** Sets the start of the arc at (x, y); the subclass sets the rest. */
	protected void startFrom(float x, float y) {
		lastX = x;
		lastY = y;
		startDegree = degreeOf(x, y);
		startRadius = radiusOf(x, y);
	}

	private float degreeOf(float x, float y) {
		return GMath.getDegree(centerX, centerY, x, y);
	}

	private float radiusOf(float x, float y) {
		return (float) Math.hypot(x - centerX, y - centerY);
	}

	@Override
	protected void update(float percent) {
		double radians = Math.toRadians(startDegree + sweepDegree * percent);
		float radius = startRadius + (endRadius - startRadius) * percent;
		float x = centerX + (float) Math.cos(radians) * radius;
		float y = centerY - (float) Math.sin(radians) * radius;
		actor.moveBy(x - lastX, y - lastY);
		lastX = x;
		lastY = y;
	}
}
