package com.ralmenix.Particle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;

/**
 * A particle system chosen by number: effect id is the file "particle/" + id + ".p" (the libGDX
 * ParticleEffect format of the core GParticleSystem, which does the work). It hands out
 * {@link GameParticle}s and stays out of the core registry, so the core freeAll/disposeAll of
 * the game scene leave these effects alone.
 */
public class GParticleSystem extends com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem {

	public GParticleSystem(int id, int initialCapacity, int max) {
		super(String.valueOf(id), initialCapacity, max, false);
	}

	@Override
	protected GParticleSprite newSprite() {
		return new GameParticle();
	}

	@Override
	public GameParticle create(float x, float y) {
		return (GameParticle) super.create(x, y);
	}

	@Override
	public GameParticle create(Group parent, float x, float y) {
		return (GameParticle) super.create(parent, x, y);
	}
}
