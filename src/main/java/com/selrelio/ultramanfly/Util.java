package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Start-up helpers.
 */
public class Util {
	/** Local file holding the version whose resources were last set up. */
	private static final String VERSION_FILE = "res_version.txt";

	/**
	 * Sets up the resources of this version in local storage, once per version. This build reads
	 * every resource straight from the APK (Gdx.files.internal), so there is nothing to unpack:
	 * only the version is recorded, and a new version is logged once.
	 */
	public static void unzipToLocal(String version) {
		if (!Gdx.files.isLocalStorageAvailable()) {
			return;
		}
		FileHandle mark = Gdx.files.local(VERSION_FILE);
		if (mark.exists() && mark.readString("UTF-8").equals(version)) {
			return;
		}
		mark.writeString(version, false, "UTF-8");
		MyLog.Log("resources of version " + version + " are read from the APK");
	}
}
