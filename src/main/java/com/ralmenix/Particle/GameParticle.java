package com.ralmenix.Particle;

import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;

/** A particle effect actor handed out by the numbered {@link GParticleSystem}. */
public class GameParticle extends GParticleSprite {

	/** Removes the effect and returns it to its system. */
	public void dispose() {
		free();
	}
}
