package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.MotionEvent;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * Level 1 as a new player plays it: the plane flies in and shoots, follows the finger (the camera
 * with it), the story holds the game until tapped, a wave comes, a kill scores and its crystals
 * are collected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LevelRunTest {

	private static final int SECOND = 60;

	@Test
	public void wavesComeThePlaneMovesAndShootsAHitScoresAndCrystalsAreCollected() {
		GameHost host = GameHost.launch();
		host.startLevel();
		UserPlane user = GScene.getUserPlane();
		assertSame(GScene.getRolePlanes(), user.getParent());

		// The plane enters from below and takes the player's touches once it is in place.
		assertTrue(user.isReborn());
		host.frames(SECOND * 7 / 2);
		assertFalse(user.isReborn());
		assertEquals(GMain.GAME_HEIGHT - 200, user.getY(), 1);
		assertTrue("the user plane shoots", GScene.getUserBullets().getChildren().size > 0);

		// A drag of 48 px moves the plane 68 world px and the camera follows: on screen the plane
		// stays under the finger.
		float x0 = user.getX();
		float screenX0 = x0 + GLayer.sprite.getGroup().getX();
		host.touch(MotionEvent.ACTION_DOWN, 240, 600);
		host.frame();
		host.touch(MotionEvent.ACTION_MOVE, 192, 600);
		host.frame();
		assertEquals(x0 - 68, user.getX(), 0.01f);
		assertEquals(screenX0 - 48, user.getX() + GLayer.sprite.getGroup().getX(), 0.5f);
		host.touch(MotionEvent.ACTION_UP, 192, 600);
		host.frame();

		// Before the first wave the story bubble holds the game until it is tapped away.
		for (int i = 0; i < 3 * SECOND && !GScene.isGamePause(); i++) {
			host.frame();
		}
		assertTrue(GScene.isGamePause());
		host.tap(240, 300);
		assertFalse(GScene.isGamePause());
		host.play(SECOND, () -> GScene.getEnemyPlanes().getChildren().size > 0);
		assertTrue("the first wave came", GScene.getEnemyPlanes().getChildren().size > 0);

		// Flying under the wave, the plane shoots it down: the kill scores and its crystals fly
		// to the plane and are counted. Kept alive, so a stray bullet cannot end the run.
		user.setUnbeatble(true);
		int crystal = GPlayData.getCrystal();
		host.play(15 * SECOND, () -> GMap.getKillNum() > 0);
		assertTrue("an enemy was shot down", GMap.getKillNum() > 0);
		assertTrue(GPlayData.getScore() > 0);
		host.play(5 * SECOND, () -> GPlayData.getCrystal() > crystal);
		assertTrue("its crystals were collected", GPlayData.getCrystal() > crystal);
	}
}
