package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Leaving the game from the main menu. With an SDK that leaves the asking to the game, the back
 * key and the exit button open the game's exit dialog: cancel stays, confirm exits at once. With
 * the stand-in's SDK exit, the exit button saves, finishes the activity and exits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ExitJobTest {
	@Test
	public void theExitDialogAsksAndTheSdkExitSavesFirst() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu();
		host.tap(menu.img_jiantouyou); // role 1 chosen, not yet saved
		assertEquals(1, GPlayData.getCurPlane());
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new NoExit());
		try {
			GameMain.isExit = false; // as an SDK whose exitGameShow() is true leaves it
			assertTrue(host.back());
			Actor title = host.region("4");
			host.tap(host.region("006")); // cancel
			assertNull(title.getStage());
			host.tap(host.region("exit"));
			try {
				host.tap(host.region("007")); // confirm
				fail("no exit");
			} catch (SecurityException e) {
				assertEquals("exit 0", e.getMessage());
			}

			GameMain.isExit = true; // the stand-in's own answer
			try {
				host.tap(host.region("exit"));
				fail("no exit");
			} catch (SecurityException e) {
				assertEquals("exit 0", e.getMessage());
			}
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(host.activity.isFinishing());
		GPlayData.setCurPlane(0);
		GRecord.readRecord(0, null);
		assertEquals(1, GPlayData.getCurPlane());
	}

	/** Refuses System.exit, allows everything else. */
	static class NoExit extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}
}
