package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;

/**
 * An actor showing one pooled particle effect of a {@link GParticleSystem}, emitting at the
 * actor's position. Unscaled and unrotated, particles stay where they were emitted (trails); once
 * scaled or rotated (with transform on, the default) the whole effect is drawn in the actor's
 * frame. A non-looping effect frees itself when it has finished; {@link #free()} ends it at once.
 */
public class GParticleSprite extends Actor implements Pool.Poolable {

	private static final Matrix4 oldTransform = new Matrix4();
	private static final Matrix4 drawTransform = new Matrix4();

	private GParticleSystem system;
	private PooledEffect effect;
	private boolean loop;
	private boolean transform = true;
	/** The emitters are placed by draw, where the actor's coordinates match the batch's. */
	private boolean placed;

	public GParticleSprite() {
		setTouchable(Touchable.disabled);
	}

	void init(GParticleSystem system, PooledEffect effect) {
		this.system = system;
		this.effect = effect;
		this.placed = false;
		loop = false;
		for (ParticleEmitter emitter : effect.getEmitters()) {
			loop |= emitter.isContinuous();
		}
	}

	/**
	 * true keeps the effect emitting until told otherwise; false lets it finish its current run,
	 * after which the sprite frees itself.
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
		if (effect != null) {
			for (ParticleEmitter emitter : effect.getEmitters()) {
				emitter.setContinuous(loop);
			}
		}
	}

	public void setAdditive(boolean additive) {
		if (effect != null) {
			for (ParticleEmitter emitter : effect.getEmitters()) {
				emitter.setAdditive(additive);
			}
		}
	}

	/** false ignores the actor's scale and rotation. */
	public void setTransform(boolean transform) {
		this.transform = transform;
	}

	public void translate(float x, float y) {
		moveBy(x, y);
	}

	/** Removes the sprite and gives it and its effect back to the system. Safe to call twice. */
	public void free() {
		if (effect == null) {
			return;
		}
		PooledEffect e = effect;
		GParticleSystem s = system;
		effect = null;
		system = null;
		remove();
		s.release(this, e);
	}

	@Override
	public void reset() {
		effect = null;
		system = null;
		loop = false;
		transform = true;
		placed = false;
		clearActions();
		clearListeners();
		setPosition(0, 0);
		setScale(1);
		setRotation(0);
		setVisible(true);
		setColor(Color.WHITE);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null || !placed) {
			return;
		}
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop) {
				effect.start();
			} else {
				free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect == null) {
			return;
		}
		if (transform && (getScaleX() != 1 || getScaleY() != 1 || getRotation() != 0)) {
			oldTransform.set(batch.getTransformMatrix());
			drawTransform.set(oldTransform).translate(getX(), getY(), 0).rotate(0, 0, 1, getRotation())
					.scale(getScaleX(), getScaleY(), 1);
			batch.setTransformMatrix(drawTransform);
			effect.setPosition(0, 0);
			effect.draw(batch);
			batch.setTransformMatrix(oldTransform);
		} else {
			effect.setPosition(getX(), getY());
			effect.draw(batch);
		}
		placed = true;
	}
}
