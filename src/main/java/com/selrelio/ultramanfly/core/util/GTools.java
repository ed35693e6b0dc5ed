package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * String helpers for the game's text data.
 */
public class GTools {

	/**
	 * Splits text at every occurrence of separator (taken literally, not as a pattern) and drops
	 * empty pieces, so "a  b" split at " " gives {"a", "b"}. Null or empty text gives null.
	 */
	public static String[] splitString(String text, String separator) {
		if (text == null || text.length() == 0) {
			return null;
		}
		Array<String> parts = new Array<String>(String.class);
		int start = 0;
		int at;
		while ((at = text.indexOf(separator, start)) >= 0) {
			if (at > start) {
				parts.add(text.substring(start, at));
			}
			start = at + separator.length();
		}
		if (start < text.length()) {
			parts.add(text.substring(start));
		}
		return parts.toArray();
	}

	/**
	 * The strings of a JSON array (each element as a string); a single value gives a one-element
	 * array and null an empty one.
	 */
	public static String[] jsonValueToStringArray(JsonValue value) {
		if (value == null) {
			return new String[0];
		}
		if (!value.isArray()) {
			return new String[] { value.asString() };
		}
		String[] strings = new String[value.size];
		int i = 0;
		for (JsonValue child = value.child; child != null; child = child.next) {
			strings[i++] = child.asString();
		}
		return strings;
	}
}
