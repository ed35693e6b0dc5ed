package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/** Shared UI state of the menu screens. */
public class Constant {
	/** The play mode last chosen in the menu: 0 = story (the rank line). */
	public static int MODE = 0;
}
