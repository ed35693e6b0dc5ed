package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Where the game's files are: all in the APK's assets (Gdx.files.internal). Data files sit in
 * the data/ subfolders, sounds in sound/ and music in music/.
 */
public class GRes {
	private static final String ENCODING = "UTF-8";

	public static FileHandle openFileHandle(String path) {
		return Gdx.files.internal(path);
	}

	public static String readTextFile(FileHandle file) {
		return file.readString(ENCODING);
	}

	public static String readTextFile(String path) {
		return readTextFile(openFileHandle(path));
	}

	/** An action script, e.g. "action.json". */
	public static String getActionPath(String fileName) {
		return "data/action/" + fileName;
	}

	public static String getShootersPath(String fileName) {
		return "data/shooters/" + fileName;
	}

	/** A level map, e.g. "07easy.map". */
	public static String getMapPath(String fileName) {
		return "data/map/" + fileName;
	}

	/** The bonus stage data of id (0..2). */
	public static String getBonusPath(String id) {
		return "data/bonus/" + id + ".txt";
	}

	/** The decoration data of a map number. */
	public static String getDecPath(String id) {
		return "data/dec/" + id + ".json";
	}

	public static String getStringPath(String fileName) {
		return "data/string/" + fileName;
	}

	public static String getSoundPath(String name) {
		return "sound/" + name;
	}

	public static String getMusicPath(String name) {
		return "music/" + name;
	}
}
