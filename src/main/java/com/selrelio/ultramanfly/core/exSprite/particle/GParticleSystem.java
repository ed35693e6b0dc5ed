package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * One particle effect loaded once and handed out as pooled {@link GParticleSprite}s.
 * <p>
 * File format: a libGDX ParticleEffect (.p) text file, "particle/" + name + ".p", or "particle/"
 * + name when the name already ends in ".p". Each emitter's images are read from "particle/" by
 * file name, through GAssetsManager (so one texture per image file, shared by all effects). The
 * effect is authored as in the libGDX particle editor (y up, angle 90 = up); it is mirrored once
 * on load for the y-down stage, images included, so it looks the same on screen. An emitter that
 * is continuous in the file loops until {@link GParticleSprite#setLoop(boolean) setLoop(false)};
 * the others play once and then free their sprite.
 * <p>
 * Systems built by name are registered: {@link #freeAll()} frees every sprite they handed out and
 * {@link #disposeAll()} also empties their pools and forgets them (GScene keeps the name-to-system
 * map and builds them again).
 */
public class GParticleSystem {

	/** Every system built by name since the last disposeAll. */
	private static final Array<GParticleSystem> registered = new Array<GParticleSystem>();

	private final ParticleEffect template = new ParticleEffect();
	private final ParticleEffectPool effectPool;
	private final Pool<GParticleSprite> spritePool;
	private final Array<GParticleSprite> active = new Array<GParticleSprite>();

	/**
	 * @param initialCapacity effects made ready in the pool
	 * @param max the most free effects the pool keeps
	 */
	public GParticleSystem(String name, int initialCapacity, int max) {
		this(name, initialCapacity, max, true);
	}

	/** With register false the system is left out of freeAll and disposeAll. */
	protected GParticleSystem(String name, int initialCapacity, int max, boolean register) {
		load(getPath(name));
		effectPool = new ParticleEffectPool(template, initialCapacity, Math.max(1, max));
		spritePool = new Pool<GParticleSprite>(initialCapacity, Math.max(1, max)) {
			@Override
			protected GParticleSprite newObject() {
				return newSprite();
			}
		};
		if (register) {
			registered.add(this);
		}
	}

	private static String getPath(String name) {
		return name.endsWith(".p") ? "particle/" + name : "particle/" + name + ".p";
	}

	private void load(String path) {
		FileHandle file = Gdx.files.internal(path);
		try {
			template.loadEmitters(file);
			for (ParticleEmitter emitter : template.getEmitters()) {
				Array<Sprite> sprites = new Array<Sprite>();
				for (String imagePath : emitter.getImagePaths()) {
					// The region comes flipped for the y-down stage.
					sprites.add(new Sprite(GAssetsManager.getTextureRegion("particle/" + fileName(imagePath))));
				}
				emitter.setSprites(sprites);
				emitter.flipY();
				// flipY also turns the wind around, which blows along x.
				ParticleEmitter.ScaledNumericValue wind = emitter.getWind();
				wind.setHigh(-wind.getHighMin(), -wind.getHighMax());
				wind.setLow(-wind.getLowMin(), -wind.getLowMax());
			}
		} catch (RuntimeException e) {
			// An effect without emitters is complete at once: it shows nothing and frees itself.
			Gdx.app.error("GParticleSystem", "cannot load " + path, e);
			template.getEmitters().clear();
		}
	}

	/** The file name of an image path as the particle editor wrote it (maybe a Windows path). */
	private static String fileName(String imagePath) {
		String path = imagePath.replace('\\', '/');
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The sprite type this system hands out. */
	protected GParticleSprite newSprite() {
		return new GParticleSprite();
	}

	/** A started effect at (x, y), not added to any group. */
	public GParticleSprite create(float x, float y) {
		PooledEffect effect = effectPool.obtain();
		// A pooled effect keeps what setLoop/setAdditive did to it; the file's values come back.
		Array<ParticleEmitter> from = template.getEmitters();
		Array<ParticleEmitter> to = effect.getEmitters();
		for (int i = 0; i < to.size; i++) {
			to.get(i).setContinuous(from.get(i).isContinuous());
			to.get(i).setAdditive(from.get(i).isAdditive());
		}
		effect.start();
		GParticleSprite sprite = spritePool.obtain();
		sprite.init(this, effect);
		sprite.setPosition(x, y);
		active.add(sprite);
		return sprite;
	}

	/** A started effect at (x, y) in parent's coordinates, added to parent. */
	public GParticleSprite create(Group parent, float x, float y) {
		GParticleSprite sprite = create(x, y);
		parent.addActor(sprite);
		return sprite;
	}

	/** Takes back a sprite that GParticleSprite.free has detached. */
	void release(GParticleSprite sprite, PooledEffect effect) {
		active.removeValue(sprite, true);
		effect.free();
		spritePool.free(sprite);
	}

	private void freeSprites() {
		while (active.size > 0) {
			active.peek().free();
		}
	}

	/** Frees every sprite that a registered system handed out. */
	public static void freeAll() {
		for (GParticleSystem system : registered) {
			system.freeSprites();
		}
	}

	/**
	 * Frees every sprite, empties the registered systems' pools and forgets them. A system
	 * someone still holds keeps working: its pools fill again on use.
	 */
	public static void disposeAll() {
		freeAll();
		for (GParticleSystem system : registered) {
			system.effectPool.clear();
			system.spritePool.clear();
		}
		registered.clear();
	}
}
