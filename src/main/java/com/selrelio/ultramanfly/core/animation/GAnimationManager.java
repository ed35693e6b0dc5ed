package com.selrelio.ultramanfly.core.animation;

import java.util.Comparator;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * Static registry of animation packs.
 * <p>
 * File format: pack P is the libGDX TextureAtlas text file "anim/P.pack", read through
 * GAssetsManager (so its regions come already flipped for the y-down stage). An animation named A
 * is every region of the atlas named A, its frames ordered by the regions' {@code index:} (a lone
 * region with index -1 is a one-frame animation). Every frame lasts {@link #FRAME_DURATION}.
 */
public class GAnimationManager {

	/** Seconds each frame is shown at playback speed 1. */
	public static final float FRAME_DURATION = 0.1f;

	private static final ObjectMap<String, ObjectMap<String, TextureRegion[]>> packs = new ObjectMap<String, ObjectMap<String, TextureRegion[]>>();

	private static final Comparator<AtlasRegion> BY_INDEX = new Comparator<AtlasRegion>() {
		@Override
		public int compare(AtlasRegion a, AtlasRegion b) {
			return Integer.compare(a.index, b.index);
		}
	};

	/** Reads the pack's atlas and registers its animations under the pack name. */
	public static void load(String packName) {
		TextureAtlas atlas = GAssetsManager.getTextureAtlas(getPackPath(packName));
		ObjectMap<String, Array<AtlasRegion>> byName = new ObjectMap<String, Array<AtlasRegion>>();
		for (AtlasRegion region : atlas.getRegions()) {
			Array<AtlasRegion> frames = byName.get(region.name);
			if (frames == null) {
				frames = new Array<AtlasRegion>();
				byName.put(region.name, frames);
			}
			frames.add(region);
		}
		ObjectMap<String, TextureRegion[]> animations = new ObjectMap<String, TextureRegion[]>();
		for (ObjectMap.Entry<String, Array<AtlasRegion>> entry : byName) {
			Array<AtlasRegion> frames = entry.value;
			// Stable, so equal indexes keep their atlas order.
			frames.sort(BY_INDEX);
			animations.put(entry.key, frames.toArray(TextureRegion.class));
		}
		packs.put(packName, animations);
	}

	public static boolean isExist(String packName) {
		return packs.containsKey(packName);
	}

	/** Forgets the pack and unloads its atlas. */
	public static void unload(String packName) {
		if (packs.remove(packName) != null) {
			GAssetsManager.unloadTextureAtlas(getPackPath(packName));
		}
	}

	/**
	 * The frames of one animation, or null when the pack has no such animation. A pack that was not
	 * loaded yet is loaded here.
	 */
	static TextureRegion[] getFrames(String packName, String animation) {
		if (packName == null || animation == null) {
			return null;
		}
		ObjectMap<String, TextureRegion[]> pack = packs.get(packName);
		if (pack == null) {
			load(packName);
			pack = packs.get(packName);
		}
		return pack.get(animation);
	}

	private static String getPackPath(String packName) {
		return "anim/" + packName + ".pack";
	}

	/** Called when an animation played once (play mode 2 or 3) has reached its end. */
	public interface GAnimationCompleteListener {
		void complete(Actor actor);
	}
}
