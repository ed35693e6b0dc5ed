package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;

/**
 * Debug log of the game. Log is the general trace, Log2 the trace of pay and ad prompts; both
 * go to the application log (logcat on a device), or to standard out before libGDX is up.
 */
public class MyLog {
	private static final String TAG = "MyLog";
	private static final String TAG2 = "MyLog2";

	public static void Log(String msg) {
		write(TAG, msg);
	}

	public static void Log2(String msg) {
		write(TAG2, msg);
	}

	private static void write(String tag, String msg) {
		if (Gdx.app != null) {
			Gdx.app.log(tag, msg);
		} else {
			System.out.println(tag + ": " + msg);
		}
	}
}
