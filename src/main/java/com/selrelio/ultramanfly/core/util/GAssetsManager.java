package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.async.ThreadUtils;
import com.ralmenix.spine.SpineData;
import com.ralmenix.spine.SpineDataLoader;

/**
 * The game's one libGDX AssetManager, reading the APK's assets. load* queues an asset,
 * finishLoading blocks until the queue is done, and get* returns an asset, loading it at once
 * (blocking) when it was neither queued nor loaded before.
 * <p>
 * The stage is y-down, so every atlas handed out has its regions flipped on Y once, every
 * texture is handed out as a flipped region, and fonts are loaded flipped. Spine atlases (read by
 * SpineDataLoader, never through getTextureAtlas) are not flipped: SpineActor flips the whole
 * skeleton instead.
 * <p>
 * Game data is any file (or name) whose reading is done by a GDataAssetLoad; the asset manager
 * keeps the loader's return value under the path, so it is loaded, counted and unloaded like
 * the other assets.
 */
public class GAssetsManager {

	/** Reads one game-data asset; the returned object is what getGameData gives back. */
	public interface GDataAssetLoad {
		Object load(String path, FileHandle file);
	}

	private static Manager manager;
	/** True while a game-data loader runs inside the asset manager's update. */
	private static boolean inGameDataLoader;
	/** Paths that failed to load; they are not tried again (a sound is asked for often). */
	private static final ObjectSet<String> failed = new ObjectSet<String>();

	private static Manager manager() {
		if (manager == null) {
			FileHandleResolver resolver = new InternalFileHandleResolver();
			manager = new Manager(resolver);
			manager.setLoader(GameData.class, new GameDataLoader(resolver));
			manager.setLoader(SpineData.class, new SpineDataLoader(resolver));
			// A file that cannot be read is logged and left out rather than ending the game in the
			// middle of finishLoading; get* then reports it (or gives null for audio).
			manager.setErrorListener(new AssetErrorListener() {
				@Override
				public void error(AssetDescriptor asset, Throwable throwable) {
					failed.add(asset.fileName);
					Gdx.app.error("GAssetsManager", "cannot load " + asset.fileName, throwable);
				}
			});
		}
		return manager;
	}

	// ---------------------------------------------------------------- atlases and textures

	public static void loadTextureAtlas(String path) {
		queue(path, TextureAtlas.class, null);
	}

	public static TextureAtlas getTextureAtlas(String path) {
		TextureAtlas atlas = require(path, TextureAtlas.class, null);
		Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
		// An atlas is read with its regions unflipped, so the first region tells whether this
		// atlas was flipped already.
		if (regions.size > 0 && !regions.first().isFlipY()) {
			for (TextureAtlas.AtlasRegion region : regions) {
				region.flip(false, true);
			}
		}
		return atlas;
	}

	public static void unloadTextureAtlas(String path) {
		unload(path);
	}

	public static void loadTexture(String path) {
		queue(path, Texture.class, null);
	}

	/** The whole texture as a new region, flipped for the y-down stage. */
	public static TextureRegion getTextureRegion(String path) {
		TextureRegion region = new TextureRegion(require(path, Texture.class, null));
		region.flip(false, true);
		return region;
	}

	public static void unloadTexture(String path) {
		unload(path);
	}

	// ---------------------------------------------------------------- fonts and audio

	/** A font of the font/ folder, loaded flipped for the y-down stage. */
	public static BitmapFont getBitmapFont(String name) {
		BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
		parameter.flip = true;
		return require("font/" + name, BitmapFont.class, parameter);
	}

	public static void loadMusic(String name) {
		queue(GRes.getMusicPath(name), Music.class, null);
	}

	/** A track of the music/ folder, or null when it cannot be loaded. */
	public static Music getMusic(String name) {
		return find(GRes.getMusicPath(name), Music.class, null);
	}

	/** A sound of the sound/ folder, or null when it cannot be loaded. */
	public static Sound getSound(String name) {
		return find(GRes.getSoundPath(name), Sound.class, null);
	}

	// ---------------------------------------------------------------- game data and spine

	public static void loadGameData(String path, GDataAssetLoad loader) {
		queue(path, GameData.class, new GameDataParameter(loader));
	}

	/**
	 * The value the loader returned for path. An asset neither loaded nor queued is loaded now
	 * with the given loader, which must then not be null.
	 */
	public static Object getGameData(String path, GDataAssetLoad loader) {
		if (!manager().contains(path) && loader == null) {
			throw new GdxRuntimeException("game data not loaded and no loader given: " + path);
		}
		return require(path, GameData.class, new GameDataParameter(loader)).value;
	}

	/** Skeleton data of a Spine JSON file; its atlas is the same path ending in ".atlas". */
	public static SpineData getSpineData(String path) {
		SpineDataLoader.SpineDataLoaderParameter parameter = new SpineDataLoader.SpineDataLoaderParameter();
		parameter.atlasFile = path.substring(0, path.lastIndexOf('.')) + ".atlas";
		return require(path, SpineData.class, parameter);
	}

	// ---------------------------------------------------------------- queue

	/** Unloads the asset of path (any type) or takes it out of the queue. */
	public static void unload(String path) {
		if (manager().contains(path)) {
			manager.unload(path);
		}
	}

	/** Blocks until every queued asset is loaded and the queued unloads are done. */
	public static void finishLoading() {
		manager().finishLoading();
	}

	/** Releases every asset; the manager is made again on the next use. */
	public static void dispose() {
		if (manager != null) {
			manager.dispose();
			manager = null;
		}
		failed.clear();
	}

	private static <T> void queue(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		manager().load(path, type, parameter);
	}

	/** Loads path now if needed and waits for it; null when it cannot be loaded. */
	private static <T> T find(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		Manager m = manager();
		if (!m.isLoaded(path, type)) {
			if (failed.contains(path)) {
				return null;
			}
			if (inGameDataLoader && type == TextureAtlas.class) {
				// A game-data loader (an animation pack) runs inside the manager's update, which
				// must not be re-entered: its atlas is read here and handed to the manager.
				m.put(path, type, type.cast(new TextureAtlas(m.getFileHandleResolver().resolve(path))));
				return m.get(path, type);
			}
			if (!m.contains(path)) {
				m.load(path, type, parameter);
			}
			while (m.contains(path) && !m.isLoaded(path, type)) {
				m.update();
				ThreadUtils.yield();
			}
		}
		return m.isLoaded(path, type) ? m.get(path, type) : null;
	}

	private static <T> T require(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		T asset = find(path, type, parameter);
		if (asset == null) {
			throw new GdxRuntimeException("cannot load " + type.getSimpleName() + " " + path);
		}
		return asset;
	}

	/** The AssetManager, able to take an asset that was read outside its queue. */
	private static class Manager extends AssetManager {
		Manager(FileHandleResolver resolver) {
			super(resolver);
		}

		<T> void put(String path, Class<T> type, T asset) {
			addAsset(path, type, asset);
		}
	}

	/** The asset type of game data: the value its GDataAssetLoad returned. */
	private static class GameData {
		final Object value;

		GameData(Object value) {
			this.value = value;
		}
	}

	private static class GameDataParameter extends AssetLoaderParameters<GameData> {
		final GDataAssetLoad loader;

		GameDataParameter(GDataAssetLoad loader) {
			this.loader = loader;
		}
	}

	private static class GameDataLoader extends SynchronousAssetLoader<GameData, GameDataParameter> {
		GameDataLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public GameData load(AssetManager assetManager, String fileName, FileHandle file, GameDataParameter parameter) {
			inGameDataLoader = true;
			try {
				return new GameData(parameter.loader.load(fileName, file));
			} finally {
				inGameDataLoader = false;
			}
		}

		@Override
		@SuppressWarnings("rawtypes")
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, GameDataParameter parameter) {
			return null;
		}
	}
}
