package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;

/**
 * The device's vibrator.
 */
public class GDevice {

	/**
	 * Vibrates with an Android Vibrator pattern (off, on, off, on... in ms), repeating from index
	 * repeat, or once when repeat is -1.
	 */
	public static void playVibrate(long[] pattern, int repeat) {
		try {
			Gdx.input.vibrate(pattern, repeat);
		} catch (SecurityException e) {
			// Android refuses the vibrator to an app without the VIBRATE permission; the game
			// goes on without the buzz.
			Gdx.app.error("GDevice", "no vibration: " + e.getMessage());
		}
	}
}
