package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random player names. Every name is 1 to 11 characters of [0-9A-Za-z], the rule of the nickname
 * dialog. getName suggests a nickname for the player; generateName names the other players of
 * the rank lists.
 */
public class GetName {

	private static final int MAX_LENGTH = 11;

	private static final String[] HEAD = { "b", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "r",
			"s", "t", "v", "z", "ch", "sh", "st", "tr", "kr", "gr", "br" };
	private static final String[] VOWEL = { "a", "e", "i", "o", "u", "ai", "ei", "ou", "ia", "y" };
	private static final String[] TAIL = { "", "", "", "n", "r", "s", "x", "k", "l", "m" };

	/** A nickname suggestion: a capitalised made-up word followed by up to four digits. */
	public static String getName() {
		return fit(capitalise(word(MathUtils.random(2, 3))), 10 + MathUtils.random(9989));
	}

	/** A name for a generated rank-list entry, in one of a few styles players use. */
	public static String generateName() {
		switch (MathUtils.random(3)) {
		case 0:
			return fit(capitalise(word(MathUtils.random(2, 3))), -1);
		case 1:
			return fit(word(MathUtils.random(1, 2)), MathUtils.random(1, 999));
		case 2:
			return fit(capitalise(word(1)) + capitalise(word(MathUtils.random(1, 2))), -1);
		default:
			return fit(word(2).toUpperCase(), MathUtils.random(10, 99));
		}
	}

	private static String word(int syllables) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < syllables; i++) {
			sb.append(HEAD[MathUtils.random(HEAD.length - 1)]);
			sb.append(VOWEL[MathUtils.random(VOWEL.length - 1)]);
		}
		sb.append(TAIL[MathUtils.random(TAIL.length - 1)]);
		return sb.toString();
	}

	private static String capitalise(String s) {
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/** Joins the word and number (none when negative), shortening the word to stay in MAX_LENGTH. */
	private static String fit(String word, int number) {
		String digits = number < 0 ? "" : String.valueOf(number);
		int room = MAX_LENGTH - digits.length();
		if (word.length() > room) {
			word = word.substring(0, room);
		}
		return word + digits;
	}
}
