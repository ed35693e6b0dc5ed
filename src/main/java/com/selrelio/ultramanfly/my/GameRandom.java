package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random draws for the gift and card games.
 */
public class GameRandom {

	/** True with the given chance in percent (0 never, 100 always). */
	public static boolean isSuccess(int percent) {
		return MathUtils.random(99) < percent;
	}

	/** A random whole number from min to max, both included. */
	public static int result(int min, int max) {
		return MathUtils.random(min, max);
	}

	/** Shuffles the first n entries of ids and returns the same array. */
	public static int[] restlt_2(int n, int[] ids) {
		for (int i = n - 1; i > 0; i--) {
			int j = MathUtils.random(i);
			int t = ids[i];
			ids[i] = ids[j];
			ids[j] = t;
		}
		return ids;
	}
}
