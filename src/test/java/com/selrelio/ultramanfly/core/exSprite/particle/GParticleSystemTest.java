/*
 * Runs particle effects inside a plain Group through repeated draw and act steps, then checks
 * whether each effect's sprite has left the group. A sprite's parent is the only sign used for
 * whether an effect has ended, so these tests depend on finished sprites being removed from their
 * group.
 */
package com.selrelio.ultramanfly.core.exSprite.particle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.core.HeadlessGdx;

/** testonce.p runs 0.2 s with 0.1 s particles; testloop.p and 901.p are the same, continuous. */
public class GParticleSystemTest {

	private static Batch batch;

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.init();
		batch = HeadlessGdx.batch(args -> {
		});
	}

	/**
	 * Draws before each 0.05 s act, as a frame would, so 1 s is about twenty steps.
	 */
	private static void run(Group group, float seconds) {
		for (float t = 0; t < seconds; t += 0.05f) {
			group.draw(batch, 1);
			group.act(0.05f);
		}
	}

	private static Group group() {
		Group group = new Group();
		group.setTransform(false);
		return group;
	}

	@Test
	public void aLoopedEffectEndsOnlyAfterSetLoopFalse() {
		Group group = group();
		GParticleSprite sprite = new GParticleSystem("testonce", 1, 5).create(group, 10, 10);
		sprite.setLoop(true);
		// One second is five runs of the 0.2 s effect, so the sprite survives here only because it
		// loops.
		run(group, 1);
		assertNotNull(sprite.getParent());

		sprite.setLoop(false);
		// After setLoop(false), 0.5 s covers the 0.2 s run plus the 0.1 s particle life, with time
		// to spare.
		run(group, 0.5f);
		assertNull(sprite.getParent());
	}

	@Test
	public void freeAllLeavesTheNumberedEffects() {
		Group group = group();
		GParticleSprite named = new GParticleSystem("testloop", 1, 5).create(group, 0, 0);
		// Built from a number by the GParticleSystem of another package. The test expects this
		// class's freeAll not to touch it.
		GParticleSprite numbered = new com.ralmenix.Particle.GParticleSystem(901, 1, 5).create(group, 0, 0);
		run(group, 0.1f);

		GParticleSystem.freeAll();
		assertNull(named.getParent());
		assertNotNull(numbered.getParent());
	}
}
