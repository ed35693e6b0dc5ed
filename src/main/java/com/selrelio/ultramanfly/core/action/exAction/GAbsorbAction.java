/*
 * Moves the actor toward another actor over a time fixed at the start, the start distance divided
 * by speed; each frame closes the fraction delta over remaining time of the current gap, so a
 * moving target is chased, and the actor snaps onto it when time runs out.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 吸附移动
 * 
 */
public class GAbsorbAction extends Action {

	private float endTime;
	private float speed;
	private Actor target;
	private float time;
	private float x;
	private float y;

	public static GAbsorbAction absorb(Actor target, float x, float y, float speed) {
		GAbsorbAction absorbAction = Actions.action(GAbsorbAction.class);
		absorbAction.target = target;
		absorbAction.x = x;
		absorbAction.y = y;
		absorbAction.speed = speed;
		absorbAction.time = 0;
		return absorbAction;
	}

	@Override
	public boolean act(float delta) {
		if(time == 0)
			begin();
		float dt = endTime - time;
		if(dt <= 0){
			// 抵达终点
			actor.setPosition(target.getX(), target.getY());
			return true;
		}
		// Example: a gap of 100 at speed 200 gives endTime 0.5, so a first 0.1 s frame moves
		// 0.1/0.5, a fifth of the gap.
		float dx = (target.getX() - actor.getX()) * delta/dt;
		float dy = (target.getY() - actor.getY()) * delta/dt;
		actor.moveBy(dx, dy);
		time += delta;
		return false;
	}
	
	
	public void begin(){
		float dx = actor.getX() - target.getX();
		float dy = actor.getY() - target.getY();
		endTime = (float)Math.abs(Math.sqrt(dx * dx + dy * dy) / speed);
	}
}
