package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Sound effects (sound/ folder) and the one background track (music/ folder), with the two
 * silence switches of the settings and a pause for the paused game.
 * <p>
 * A file that cannot be loaded (a missing file, or audio that the host cannot decode, as on the
 * JVM under Robolectric) plays nothing: GAssetsManager gives null for it, and the game goes on
 * silently rather than crash.
 */
public class GSound {
	private static String curMusic;
	/** The loaded track of curMusic, once playMusic asked for it. */
	private static Music music;
	private static boolean musicSilence;
	private static boolean soundSilence;
	private static boolean paused;
	/** Sounds played so far, to stop or pause them all. */
	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	/** Plays a sound once; returns its instance id, or -1 when nothing plays. */
	public static long playSound(String name) {
		if (soundSilence) {
			return -1;
		}
		Sound sound = sound(name);
		return sound == null ? -1 : sound.play();
	}

	/** Plays a sound looping until stopSound(name). */
	public static void playLoopSound(String name) {
		if (soundSilence) {
			return;
		}
		Sound sound = sound(name);
		if (sound != null) {
			sound.loop();
		}
	}

	/** Stops every instance of the sound. */
	public static void stopSound(String name) {
		Sound sound = sounds.get(name);
		if (sound != null) {
			sound.stop();
		}
	}

	/** Stops one instance of the sound, as playSound returned its id. */
	public static void stopSound(String name, long id) {
		Sound sound = sounds.get(name);
		if (sound != null) {
			sound.stop(id);
		}
	}

	/** Stops every sound. */
	public static void stopSound() {
		for (Sound sound : sounds.values()) {
			sound.stop();
		}
	}

	/** Makes name the background track (stopping another one); playMusic starts it. */
	public static void initMusic(String name) {
		if (curMusic != null && !curMusic.equals(name)) {
			stopMusic();
			music = null;
		}
		curMusic = name;
	}

	/** The name last given to initMusic (the same String object), or null. */
	public static String getCurMusic() {
		return curMusic;
	}

	/** Plays the background track looping, unless music is silenced. */
	public static void playMusic() {
		if (musicSilence) {
			return;
		}
		if (music == null && curMusic != null) {
			music = GAssetsManager.getMusic(curMusic);
		}
		if (music != null) {
			music.setLooping(true);
			music.play();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	/** Pauses the music and every sound while the game is paused. */
	public static void pause() {
		paused = true;
		if (music != null) {
			music.pause();
		}
		for (Sound sound : sounds.values()) {
			sound.pause();
		}
	}

	/** Continues what pause() stopped. */
	public static void resume() {
		paused = false;
		playMusic();
		for (Sound sound : sounds.values()) {
			sound.resume();
		}
	}

	/** true silences the music at once; false plays it again (after the pause, if paused). */
	public static void setMusicSilence(boolean silence) {
		musicSilence = silence;
		if (silence) {
			if (music != null) {
				music.pause();
			}
		} else if (!paused) {
			playMusic();
		}
	}

	/** true plays no more sounds and stops those playing. */
	public static void setSoundSilence(boolean silence) {
		soundSilence = silence;
		if (silence) {
			stopSound();
		}
	}

	private static Sound sound(String name) {
		Sound sound = sounds.get(name);
		if (sound == null) {
			sound = GAssetsManager.getSound(name);
			if (sound != null) {
				sounds.put(name, sound);
			}
		}
		return sound;
	}

	/** Forgets the loaded sounds and track when GMain disposes the assets. */
	public static void dispose() {
		sounds.clear();
		music = null;
	}
}
