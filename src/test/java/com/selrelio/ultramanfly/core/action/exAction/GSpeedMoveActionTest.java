/*
 * Runs two movement actions on a bare Actor, stepping act() by hand: a timed move at a set speed
 * and angle, and a move that turns back at an edge of a box.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class GSpeedMoveActionTest {

	@Test
	public void degree90GoesUpTheScreenBySpeedTimesDurationAndStops() {
		Actor actor = new Actor();
		actor.setPosition(100, 300);
		actor.addAction(GSpeedMoveAction.speedMove(200, 90, 0.5f, null));
		actor.act(0.2f);
		assertEquals(260, actor.getY(), 1e-3);
		// The 0.3 s step ends the 0.5 s action. The extra 0.3 s step checks that y stays at 300 -
		// 200 × 0.5 = 200 instead of moving further.
		actor.act(0.3f);
		actor.act(0.3f);
		assertEquals(100, actor.getX(), 1e-3);
		assertEquals(200, actor.getY(), 1e-3);
	}

	@Test
	public void aReflectMoveBouncesOffTheTopEdge() {
		Actor actor = new Actor();
		actor.setPosition(100, 20);
		// Straight up at 100 px/s inside the box (0, 0, 680, 800).
		actor.addAction(GReflectMoveAction.reflectMove(100, 90, 1, 0, 0, 680, 800, null));
		for (int i = 0; i < 10; i++) {
			actor.act(0.1f);
		}
		// Up 30 px to y = -10, where it turns, then down 70 px.
		assertEquals(100, actor.getX(), 1e-3);
		assertEquals(60, actor.getY(), 1e-3);
	}
}
