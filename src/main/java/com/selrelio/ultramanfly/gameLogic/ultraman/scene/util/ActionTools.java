package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GMain;

/** Ready-made actions of the menu screens: pop-ins, slide-ins and the screen change. */
public class ActionTools {
	/** Duration of the screen-change fade. */
	static final float CHANGE_SCREEN_TIME = 0.3f;

	/** A pop: from 0.8 up past full size and back to 1. Scales about the actor's origin. */
	public static Action scaleAction() {
		return Actions.sequence(Actions.scaleTo(0.8f, 0.8f),
				Actions.scaleTo(1.05f, 1.05f, 0.15f, Interpolation.pow2Out),
				Actions.scaleTo(1f, 1f, 0.1f));
	}

	/**
	 * The fade that ends a screen: it takes the actor it runs on (CommonScreen's curtain, a black
	 * mask) to full opacity.
	 */
	public static Action changeScreenAnim1() {
		return Actions.alpha(1f, CHANGE_SCREEN_TIME, Interpolation.pow2In);
	}

	/**
	 * Brings a base image, placed below the screen and scaled up, into place at the bottom of the
	 * screen at full size.
	 */
	public static Action baseAction1(Actor actor) {
		return Actions.parallel(Actions.moveTo(actor.getX(), GMain.GAME_HEIGHT - actor.getHeight(), 0.6f, Interpolation.pow3Out),
				Actions.scaleTo(1f, 1f, 0.6f, Interpolation.pow3Out));
	}

	/** Moves an actor to (x, y) with an ease-out, after a short wait. */
	public static Action baseAction2(float x, float y) {
		return Actions.sequence(Actions.delay(0.2f), Actions.moveTo(x, y, 0.5f, Interpolation.pow3Out));
	}

	/**
	 * Pops a small button in: it starts offset by (dx, dy), and comes back while growing to full
	 * size and fading in. Relative moves, so the button ends where it was placed.
	 */
	public static Action buttonAction(float dx, float dy) {
		return Actions.sequence(Actions.moveBy(dx, dy),
				Actions.parallel(Actions.moveBy(-dx, -dy, 0.4f, Interpolation.pow2Out),
						Actions.scaleTo(1f, 1f, 0.4f, Interpolation.swingOut),
						Actions.alpha(1f, 0.4f)));
	}

	/** Slides the actor in from the right edge of the screen to where it stands now. */
	public static Action toLeftAction(Actor actor, float duration, float delay) {
		return slideIn(actor, GMain.GAME_WIDTH, duration, delay);
	}

	/** Slides the actor in from the left edge of the screen to where it stands now. */
	public static Action toRightAction(Actor actor, float duration, float delay) {
		return slideIn(actor, -actor.getWidth(), duration, delay);
	}

	private static Action slideIn(Actor actor, float fromX, float duration, float delay) {
		return Actions.sequence(Actions.moveTo(fromX, actor.getY()), Actions.delay(delay),
				Actions.moveTo(actor.getX(), actor.getY(), duration, Interpolation.pow2Out));
	}
}
