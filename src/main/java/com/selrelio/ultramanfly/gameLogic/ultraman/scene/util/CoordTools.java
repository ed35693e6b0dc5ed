package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;

/**
 * Layout helpers on the y-down stage. A "reference" and a "target" are siblings (same parent), or
 * the reference is the target's parent, in which case the target is placed inside it (the
 * reference's own position is then 0, 0). The screen is GAME_WIDTH x GAME_HEIGHT. Sizes are the
 * unscaled bounds. Methods that place a target return it for chaining.
 */
public class CoordTools {

	private static float refX(Actor ref, Actor target) {
		return target.getParent() == ref ? 0 : ref.getX();
	}

	private static float refY(Actor ref, Actor target) {
		return target.getParent() == ref ? 0 : ref.getY();
	}

	// ---- relative to another actor, outside it

	/** Puts target above ref, margin pixels between them. */
	public static Actor MarginTopTo(Actor ref, Actor target, float margin) {
		target.setY(refY(ref, target) - target.getHeight() - margin);
		return target;
	}

	/** Puts target below ref, margin pixels between them. */
	public static Actor MarginBottomTo(Actor ref, Actor target, float margin) {
		target.setY(refY(ref, target) + ref.getHeight() + margin);
		return target;
	}

	/** Puts target left of ref, margin pixels between them. */
	public static Actor MarginLeftTo(Actor ref, Actor target, float margin) {
		target.setX(refX(ref, target) - target.getWidth() - margin);
		return target;
	}

	/** Puts target right of ref, margin pixels between them. */
	public static Actor MarginRightTo(Actor ref, Actor target, float margin) {
		target.setX(refX(ref, target) + ref.getWidth() + margin);
		return target;
	}

	// ---- relative to another actor, inside it

	public static Actor MarginInnerTopTo(Actor ref, Actor target, float margin) {
		target.setY(refY(ref, target) + margin);
		return target;
	}

	public static Actor MarginInnerBottomTo(Actor ref, Actor target, float margin) {
		target.setY(refY(ref, target) + ref.getHeight() - target.getHeight() - margin);
		return target;
	}

	public static Actor MarginInnerLeftTo(Actor ref, Actor target, float margin) {
		target.setX(getMarginInnerLeftTo(ref, target, margin).x);
		return target;
	}

	public static Actor MarginInnerRightTo(Actor ref, Actor target, float margin) {
		target.setX(refX(ref, target) + ref.getWidth() - target.getWidth() - margin);
		return target;
	}

	/** Where MarginInnerLeftTo would put target (its y unchanged). */
	public static Vector2 getMarginInnerLeftTo(Actor ref, Actor target, float margin) {
		return new Vector2(refX(ref, target) + margin, target.getY());
	}

	// ---- relative to the screen edges

	public static Actor MarginScreenTop(Actor actor, float margin) {
		actor.setY(margin);
		return actor;
	}

	public static Actor MarginScreenBottom(Actor actor, float margin) {
		actor.setY(GMain.GAME_HEIGHT - actor.getHeight() - margin);
		return actor;
	}

	public static Actor MarginScreenLeft(Actor actor, float margin) {
		actor.setX(margin);
		return actor;
	}

	public static Actor MarginScreenRight(Actor actor, float margin) {
		actor.setX(GMain.GAME_WIDTH - actor.getWidth() - margin);
		return actor;
	}

	/** Just below the bottom edge of the screen (x unchanged). */
	public static Actor setOutScreenBottom(Actor actor) {
		actor.setY(GMain.GAME_HEIGHT);
		return actor;
	}

	// ---- centring

	/** Centres the actor on the screen. */
	public static Actor center(Actor actor) {
		Vector2 c = getCenter(actor);
		actor.setPosition(c.x, c.y);
		return actor;
	}

	public static Actor horizontalCenter(Actor actor) {
		actor.setX((GMain.GAME_WIDTH - actor.getWidth()) / 2);
		return actor;
	}

	public static Actor centerTo(Actor ref, Actor target) {
		horizontalCenterTo(ref, target);
		return verticalCenterTo(ref, target);
	}

	public static Actor horizontalCenterTo(Actor ref, Actor target) {
		target.setX(refX(ref, target) + (ref.getWidth() - target.getWidth()) / 2);
		return target;
	}

	public static Actor verticalCenterTo(Actor ref, Actor target) {
		target.setY(refY(ref, target) + (ref.getHeight() - target.getHeight()) / 2);
		return target;
	}

	/** Centres target on ref, then moves it by (dx, dy). */
	public static Actor centerOffestTo(Actor ref, Actor target, float dx, float dy) {
		centerTo(ref, target);
		target.moveBy(dx, dy);
		return target;
	}

	/** Puts target's corner at ref's corner plus (dx, dy). */
	public static Actor locateTo(Actor ref, Actor target, float dx, float dy) {
		target.setPosition(refX(ref, target) + dx, refY(ref, target) + dy);
		return target;
	}

	/** Places the actor so that its centre is at (x, y). */
	public static Actor setPositionByCenter(Actor actor, float x, float y) {
		actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
		return actor;
	}

	/**
	 * Puts a particle (drawn about its position) on the centre of ref, moved by (dx, dy). The
	 * particle is usually a sibling of ref, or a child of it.
	 */
	public static Actor setParticleToCenter(Actor ref, Actor particle, float dx, float dy) {
		particle.setPosition(refX(ref, particle) + ref.getWidth() / 2 + dx,
				refY(ref, particle) + ref.getHeight() / 2 + dy);
		return particle;
	}

	// ---- measures

	public static float getActorCenterX(Actor actor) {
		return actor.getX() + actor.getWidth() / 2;
	}

	public static float getActorCenterY(Actor actor) {
		return actor.getY() + actor.getHeight() / 2;
	}

	/** Half the width: the centre in the actor's own coordinates. */
	public static float getActorCenterSelfX(Actor actor) {
		return actor.getWidth() / 2;
	}

	public static float getActorCenterSelfY(Actor actor) {
		return actor.getHeight() / 2;
	}

	/** The position that centres the actor on the screen. */
	public static Vector2 getCenter(Actor actor) {
		return new Vector2((GMain.GAME_WIDTH - actor.getWidth()) / 2,
				(GMain.GAME_HEIGHT - actor.getHeight()) / 2);
	}

	/** The position that sets the actor on the bottom edge of the screen, inside it (x unchanged). */
	public static Vector2 getInnerScreenBottom(Actor actor) {
		return new Vector2(actor.getX(), GMain.GAME_HEIGHT - actor.getHeight());
	}

	/** The position just outside the left edge of the screen (y unchanged). */
	public static Vector2 getOutScreenLeft(Actor actor) {
		return new Vector2(-actor.getWidth(), actor.getY());
	}

	/** The position just above the top edge of the screen (x unchanged). */
	public static Vector2 getOutScreenTop(Actor actor) {
		return new Vector2(actor.getX(), -actor.getHeight());
	}
}
