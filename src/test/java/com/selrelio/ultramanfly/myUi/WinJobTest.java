package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Level 1 won: the bonus, then (the player has no name yet) the name dialog and the rank-up
 * screen, then the result screen with the clear reward; rank 2 and the crystals are saved. The
 * upgrade and the rank list come back to the result; next opens the level list, where attack
 * starts level 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class WinJobTest {
	@Test
	public void aClearedLevelIsSavedAndTheResultLeadsToTheUpgradeTheRankListAndLevelTwo() {
		GameHost host = GameHost.launch();
		host.startLevel();
		GScene.getUserPlane().setUnbeatble(true); // no stray bullet ends the run
		int crystal = GPlayData.getCrystal();
		host.play(150 * 60, GScene::isBonusMode);
		// Rank 1's bonus is data/bonus/1.txt: 32 crystals fall to the plane.
		assertTrue(GScene.getGoods().getChildren().size >= 32);
		host.until(RankUpScreen.class, 20 * 60);
		assertEquals(2, GPlayData.getRank());
		assertTrue(GPlayData.getCrystal() > crystal);

		host.frame();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		name.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the suggested name
		host.frames(200);
		host.tap(host.region("4")); // continue
		host.until(RankCountScreen.class, 10);
		host.frames(30); // the reward panel opens
		host.tap(host.region("023")); // the clear reward: 100 crystals, a bomb, a shield, a life
		int saved = GPlayData.getCrystal();
		assertEquals(1, GPlayData.getBomb());
		GPlayData.setRank(1);
		GPlayData.setCrystal(0);
		GRecord.readRecord(0, null);
		assertEquals(2, GPlayData.getRank());
		assertEquals(saved, GPlayData.getCrystal());

		host.tap(host.region("btn_strength"));
		StrengthScreen strength = host.until(StrengthScreen.class, 10);
		host.frames(70);
		host.tap(strength.getParts().getBtn1());
		host.until(RankCountScreen.class, 60);
		host.tap(host.region("btn_rank"));
		WorldRankList list = host.until(WorldRankList.class, 10);
		host.frames(30);
		host.tap(list.getParts().getBtn1());
		host.until(RankCountScreen.class, 60);
		host.tap(host.region("btn_next"));
		host.attack(host.until(RankSelectScreen.class, 10));
		assertNotNull(GAssetsManager.getGameData(GRes.getMapPath("2.map"), null));
	}
}
