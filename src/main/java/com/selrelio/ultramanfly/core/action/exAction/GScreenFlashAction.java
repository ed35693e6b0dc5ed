/*
 * Blinks the actor: shown for flashTime, then hidden for waitTime, cycle after cycle.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 屏幕闪动动作
 * 
 */
public class GScreenFlashAction extends Action {
	private float flashRed;
	private float flashGreen;
	private float flashBlue;
	private float flashAlpha;
	private float flashTime; // 闪动时间
	private float time;
	private float waitTime; // 间隔时间
	private int loop; // 循环次数(0表示永远循环)

	public static GScreenFlashAction screenFlash(float flashTime, float waitTime, int loop) {
		GScreenFlashAction action = Actions.action(GScreenFlashAction.class);
		action.time = 0;
		action.flashTime = flashTime;
		action.waitTime = waitTime;
		action.loop = loop;
		return action;
	}

	@Override
	public boolean act(float delta) {
		if (time < -flashTime) {
			actor.setVisible(false);
			// Each hide spends one positive loop; reaching zero ends the action with the actor
			// hidden, while 0 or a negative count blinks forever.
			if (loop > 0) {
				loop--;
				if (loop == 0) {
					return true;
				}
			}
			// E.g. flashTime 0.2, waitTime 0.3: time just under -0.2 rises to about 0.3, giving
			// roughly 0.3 s hidden before it is shown again.
			time += flashTime + waitTime;
		} else if (time <= 0) {
			actor.setVisible(true);
		}
		time -= delta;

		return false;
	}
}
