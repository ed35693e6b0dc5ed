/*
 * Checks that the splash activity hands over to MainActivityrt and finishes itself, both when all
 * three permissions are already granted and when one is missing. In the second case the missing
 * permission is requested with code 100, and the game starts once the answer arrives, even a
 * denial. Each test grants permissions on the application shadow before Robolectric builds and
 * sets up the activity.
 */
package com.selrelio.atmjjw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void grantedPermissionsGoStraightToTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertStartsGameAndFinishes(splash);
    }

    @Test
    public void aDeniedPermissionIsAskedForAndTheGameStartsOnTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the first two are granted, so ACCESS_FINE_LOCATION is the single permission the
        // splash must request.
        Shadows.shadowOf(app).grantPermissions(PERMISSIONS[0], PERMISSIONS[1]);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {PERMISSIONS[2]}, request.requestedPermissions);
        // While the request is unanswered the splash stays open rather than starting the game.
        assertFalse(splash.isFinishing());

        // The answer is a denial, which shows the game starts whatever the player answers.
        splash.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertStartsGameAndFinishes(splash);
    }

    private static void assertStartsGameAndFinishes(SplashActivity splash) {
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Started intents without a component are passed over, so the check applies to the first
        // one that names an activity class.
        while (next != null && next.getComponent() == null) {
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertEquals("com.selrelio.atmjjw.MainActivityrt", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
