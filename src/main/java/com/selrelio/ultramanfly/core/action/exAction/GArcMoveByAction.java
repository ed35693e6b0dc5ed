package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Turns the actor by degree about a centre given relative to where it starts (centerX, centerY
 * added to its position), keeping its distance, in duration seconds. direction 1 goes the way a
 * clock's hands go on screen (from the right side of the centre down to its bottom), any other
 * value the other way.
 */
public class GArcMoveByAction extends GArcMoveToAction {

	private float offsetX, offsetY;
	private float degree;
	private int direction;

	public static Action arcMoveBy(float centerX, float centerY, float degree, float duration, int direction,
			Interpolation interpolation) {
		GArcMoveByAction action = Actions.action(GArcMoveByAction.class);
		action.offsetX = centerX;
		action.offsetY = centerY;
		action.degree = degree;
		action.direction = direction;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		centerX = actor.getX() + offsetX;
		centerY = actor.getY() + offsetY;
		startFrom(actor.getX(), actor.getY());
		endRadius = startRadius;
		// Screen degrees grow anticlockwise (0 right, 90 up), so clockwise is a negative sweep.
		sweepDegree = direction == 1 ? -degree : degree;
	}
}
