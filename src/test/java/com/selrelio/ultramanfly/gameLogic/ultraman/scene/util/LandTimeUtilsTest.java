package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The sign-in streak: a sign-in the day after the last one adds a day, a later one restarts at 1
 * (also on the same day of another year), and a second one on the same day gives nothing.
 */
public class LandTimeUtilsTest {
	@Test
	public void theStreakGrowsDayByDayRestartsAfterAGapAndPaysOnceADay() {
		lastLanded(-1, 0);
		assertEquals(5, LandTimeUtils.getNumContinuousLand());
		assertEquals(0, LandTimeUtils.getNumContinuousLand());
		lastLanded(-2, 0);
		assertEquals(1, LandTimeUtils.getNumContinuousLand());
		lastLanded(0, -1);
		assertEquals(1, LandTimeUtils.getNumContinuousLand());
	}

	/** The last sign-in that many days (and then years) from today, on a streak of 4. */
	private static void lastLanded(int days, int years) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, days);
		LandTimeUtils.lastLandDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
		LandTimeUtils.lastLandYear = cal.get(Calendar.YEAR) + years;
		LandTimeUtils.numContinuousLand = 4;
	}
}
