/*
 * Drives the game from the main menu into the achievement screen. It then checks that claiming the
 * achievement for clearing level 1 pays its crystals once only, and that the payout survives a
 * reload of the save.
 */
package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Achievements: the one level 1 completes is claimed once for its crystals, and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AchievementJobTest {
	@Test
	public void aCompletedAchievementIsClaimedOnceAndSaved() {
		GameHost host = GameHost.launch();
		host.menu();
		// Level 1 cleared, as the level's win leaves it.
		GAchieveData.complete(0);
		GPlayData.rankUp();
		GRecord.writeRecord(0, null);
		// The expected total: the current crystals plus the award, which the next line checks is
		// in crystals.
		int crystal = GPlayData.getCrystal() + GAchieveData.getData(0).getAwardNum();
		assertEquals(0, GAchieveData.getData(0).getAwardType()); // crystals

		host.tap(host.region("renwuxuanze001"));
		AchievementScreen screen = host.until(AchievementScreen.class, 60);
		host.frames(30);
		Actor claim = host.region("chengjiu007");
		host.tap(claim);
		assertTrue(GAchieveData.getData(0).isAward());
		assertEquals(crystal, GPlayData.getCrystal());
		// A second tap on the same claim button must not pay again once isAward is set.
		host.tap(claim); // once only
		assertEquals(crystal, GPlayData.getCrystal());
		host.tap(screen.getParts().getBtn1());
		host.until(MainMenu.class, 60);

		// Zeroing the crystals in memory before reading the save shows that the claimed total was
		// written by the claim, not just held in memory.
		GPlayData.setCrystal(0);
		GRecord.readRecord(0, null);
		assertEquals(crystal, GPlayData.getCrystal());
	}
}
