package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.myUi.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Shot down in level 1: each of the two spare lives brings the plane back (the HUD shows one life
 * less); shot down with none left, the revive offer of this channel (an ad) comes, the ad gives
 * nothing, and its close button, shown after 2 s, leaves for the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LoseJobTest {
	@Test
	public void spareLivesBringThePlaneBackThenTheReviveOfferClosedLeavesForTheMenu() {
		GameHost host = GameHost.launch();
		host.startLevel();
		UserPlane user = GScene.getUserPlane();
		assertEquals(2, GPlayData.getLife());
		assertEquals(2, GPlayUI.lifeGroup.getChildren().size);
		for (int lives = 1; lives >= 0; lives--) {
			int left = lives;
			host.crash(60 * 60, () -> GPlayData.getLife() == left);
			assertEquals(left, GPlayData.getLife());
			assertEquals(left, GPlayUI.lifeGroup.getChildren().size);
			assertTrue(user.isReborn());
		}
		host.crash(60 * 60, () -> user.getHp() <= 0);
		assertEquals(0, user.getHp());

		host.region("shengmin2");
		host.tap(host.region("gglq2.png")); // the ad: none is shown
		assertEquals(0, GPlayData.getLife());
		assertTrue(host.screen() instanceof GMainScene);
		host.frames(120);
		host.tap(host.region("020"));
		host.until(MainMenu.class, 60);
	}
}
