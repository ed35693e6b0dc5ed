package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.core.util.GAssetsManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the atlases a screen (and the panels opened over it) loaded, so they can all be unloaded
 * when the screen ends. A path registered twice is unloaded once.
 */
public class DisposeTools {
	private static final Set<String> atlases = new LinkedHashSet<String>();

	/** Registers an atlas to unload at the next disposeAllAltas. */
	public static void addAltasToDisposeWhileEnd(String atlasPath) {
		atlases.add(atlasPath);
	}

	/** Unloads every registered atlas and forgets them. */
	public static void disposeAllAltas() {
		for (String path : atlases) {
			GAssetsManager.unloadTextureAtlas(path);
		}
		atlases.clear();
	}
}
