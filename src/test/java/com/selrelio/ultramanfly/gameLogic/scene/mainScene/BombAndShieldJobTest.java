package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The bomb and shield touch areas in level 1: with none in stock each offers its 5-pack, which
 * unpaid gives nothing and, closed, lets the game count down and go on; bought, a bomb goes off
 * and destroys the enemies on screen, and a shield turns the enemy bullets into crystals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BombAndShieldJobTest {
	@Test
	public void emptyTheyOfferTheirPackAndBoughtTheBombDestroysAndTheShieldTurnsBulletsToCrystals() {
		GameHost host = GameHost.launch();
		host.startLevel();
		GScene.getUserPlane().setUnbeatble(true);
		host.play(600, () -> GScene.getEnemyPlanes().getChildren().size > 0); // past the story
		// The touch areas over the bomb and shield buttons, at the screen's bottom edge.
		float[][] areas = { { 38, 785 }, { 441, 785 } };
		String[] packs = { "bisha", "hudun" };
		for (int i = 0; i < 2; i++) {
			host.tap(areas[i][0], areas[i][1]);
			host.region(packs[i]);
			assertTrue(GScene.isGamePause());
			host.tap(host.region("022")); // buy: unpaid
			assertEquals(GameHost.PAY_FAILED, ShadowToast.getTextOfLatestToast());
			host.tap(host.region("020"));
			host.frames(170);
			assertTrue("the 3 s countdown", GScene.isGamePause());
			host.frames(20);
			assertFalse(GScene.isGamePause());
		}
		assertEquals(0, GPlayData.getBomb());
		assertEquals(0, GPlayData.getShield());

		for (float[] area : areas) {
			host.tap(area[0], area[1]);
			host.tapPaid(host.region("022"));
			host.frames(200);
		}
		assertEquals(5, GPlayData.getBomb());
		assertEquals(5, GPlayData.getShield());
		assertFalse(GScene.isGamePause());

		host.play(600, () -> GScene.getEnemyPlanes().getChildren().size > 0);
		Array<Actor> enemies = new Array<>(GScene.getEnemyPlanes().getChildren());
		host.tap(areas[0][0], areas[0][1]);
		assertEquals(4, GPlayData.getBomb());
		host.frames(6 * 60);
		for (Actor enemy : enemies) {
			assertTrue(((Plane) enemy).getHp() <= 0);
		}

		host.play(20 * 60, () -> GScene.getEnemyBullets().getChildren().size > 0);
		int goods = GScene.getGoods().getChildren().size;
		host.tap(areas[1][0], areas[1][1]);
		assertEquals(4, GPlayData.getShield());
		assertEquals(0, GScene.getEnemyBullets().getChildren().size);
		assertTrue(GScene.getGoods().getChildren().size > goods);
	}
}
