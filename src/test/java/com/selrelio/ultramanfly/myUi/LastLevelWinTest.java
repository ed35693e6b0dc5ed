package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Winning level 24, the last, ends the playthrough: the ending instead of the result screen, then
 * the main menu; the next playthrough starts at level 1, and that is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LastLevelWinTest {
	@Test
	public void theLastLevelWonShowsTheEndingAndStartsTheNextPlaythroughAtLevelOne() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu();
		GPlayData.setRank(24); // levels 1 to 23 cleared, as their wins leave it
		GRecord.writeRecord(0, null);
		host.tap(menu.img_guanka);
		host.attack(host.until(RankSelectScreen.class, 300));
		assertNotNull(GAssetsManager.getGameData(GRes.getMapPath("24.map"), null));

		GScene.getUserPlane().setUnbeatble(true);
		host.play(300 * 60, () -> !(host.screen() instanceof GMainScene));
		assertTrue(host.screen() instanceof EndCGScreen);
		host.until(MainMenu.class, 20 * 60);
		GPlayData.setRank(24);
		GPlayData.setTimes(0);
		GRecord.readRecord(0, null);
		assertEquals(1, GPlayData.getRank());
		assertEquals("playthroughs finished", 1, GPlayData.getTimes());
	}
}
