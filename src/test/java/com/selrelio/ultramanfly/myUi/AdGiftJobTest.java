package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The free gift of the main menu and the timed gift of a level, with no ad network: the ad they
 * ask for gives nothing, and closing the gift gives its goods instead (GuangGao.isVido() is false).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AdGiftJobTest {

	@Test
	public void anAdGivesNothingAndClosingTheGiftGivesItsGoods() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu(); // the day's sign-in reward

		int crystal = GPlayData.getCrystal();
		int bomb = GPlayData.getBomb();
		host.tap(menu.img_guangGao);
		host.tap(host.region("lingqu")); // the ad
		assertEquals(crystal, GPlayData.getCrystal());
		host.frames(2 * 60); // the close button shows after 2 s
		host.tap(host.region("020"));
		assertEquals(crystal + 2888, GPlayData.getCrystal());
		assertEquals(bomb + 2, GPlayData.getBomb());
		assertFalse("the gift is taken", menu.img_guangGao.isVisible());
		JiFei.isBuyed[16] = false;
		GRecord.readRecord(0, null);
		assertTrue(JiFei.isBuyed[16]);

		// A level: its timed gift opens after 10 s of play.
		host.tap(menu.img_guanka);
		host.attack(host.until(RankSelectScreen.class, 600));
		GScene.getUserPlane().setUnbeatble(true); // no death and revive dialog while waiting
		for (int i = 0; i < 20 * 60 && GuangGao.haomin > 0; i++) {
			if (GScene.isGamePause()) {
				host.tap(240, 300); // the story bubble
			}
			host.frame();
		}
		host.tap(host.region("9"));
		assertTrue("the gift pauses the game", GScene.isGamePause());
		crystal = GPlayData.getCrystal();
		host.tap(host.region("gglq.png")); // the ad
		assertEquals(crystal, GPlayData.getCrystal());
		assertTrue(GScene.isGamePause());
		host.frames(2 * 60);
		host.tap(host.region("020"));
		assertEquals(crystal + 10, GPlayData.getCrystal());
		assertFalse(GScene.isGamePause());
		assertEquals("the next timed gift", 1, GuangGao.timeID);
	}
}
