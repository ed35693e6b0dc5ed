package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group holding only particle sprites (GParticleSprite). Flyers keep their fire, fog and item
 * effects in one and move it with themselves; GScene's particle layers are of this type. Freeing
 * goes through GParticleSprite.free or GScene.freePartical.
 */
public class PEffectGroup extends Group {

	public PEffectGroup() {
		// Particles are drawn at the group's offset only; no rotation or scale is applied.
		setTransform(false);
	}
}
