/*
 * Tracks a daily login streak in static fields, comparing both day-of-year and year so a streak
 * carries across a year change. Each call either records today as a new login and returns the
 * streak, or reports that today was already counted.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import java.util.Calendar;

public class LandTimeUtils {

    /**
     * Day-of-year and year of the last counted login; both start at zero, so the first call never
     * matches yesterday and starts a streak of 1.
     */
    public static int lastLandDayOfYear = 0;
    public static int lastLandYear = 0;
    public static int numContinuousLand = 0;

    /**
     * 当前连续登录天数
     */
    public static int getNumContinuousLand() {

        Calendar cal = Calendar.getInstance();

        System.out.println("lastLandDayOfYear:" + lastLandDayOfYear);
        System.out.println("today:" + cal.get(Calendar.DAY_OF_YEAR));

        //判定今天是否登录

        if (lastLandDayOfYear != cal.get(Calendar.DAY_OF_YEAR) || lastLandYear != cal.get(Calendar.YEAR)) {

            // Step back one day to test for yesterday; on 1 January this yields 31 December of the
            // previous year.
            cal.add(Calendar.DATE, -1);

            int yesterdayLandDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            int yesterdayLandYear = cal.get(Calendar.YEAR);

            System.out.println("yesterdayLandDayOfYear:" + cal.get(Calendar.DAY_OF_YEAR));

            if (lastLandDayOfYear == yesterdayLandDayOfYear && lastLandYear == yesterdayLandYear) {
                numContinuousLand++;

                cal.add(Calendar.DATE, 1);
                lastLandDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
                lastLandYear = cal.get(Calendar.YEAR);
                System.out.println("连续登录:" + numContinuousLand);
            } else {
                cal.add(Calendar.DATE, 1);
                lastLandDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
                lastLandYear = cal.get(Calendar.YEAR);
                numContinuousLand = 1;
                System.out.println("没有连续登录");
            }
        } else {
            System.out.println("今天已经领取奖励");
            // Zero signals that today was already counted.
            return 0;
        }

        return numContinuousLand;
    }


    public static void main(String[] args) {
        getNumContinuousLand();
    }
}
