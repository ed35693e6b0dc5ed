package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.myGroup.CG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Picking a level as a new player: the boss challenge is closed before level 1 is cleared; the
 * level button shows the story once (remembered in the save), then the level list, whose attack
 * button opens level 1 on its map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LevelPickJobTest {
	@Test
	public void theStoryComesOnceThenTheListAndAttackOpensLevelOne() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu();
		host.tap(menu.img_tianzhan);
		assertTrue(host.shows("暂未开启"));
		assertSame(menu, host.screen());

		host.tap(menu.img_guanka);
		assertTrue(host.screen() instanceof CG);
		RankSelectScreen select = host.until(RankSelectScreen.class, 300);
		host.frames(60);
		host.tap(select.getParts().getBtn1()); // back
		menu = host.until(MainMenu.class, 60);
		host.frames(30);
		host.tap(menu.img_guanka);
		host.attack((RankSelectScreen) host.screen()); // no story the second time
		assertEquals(GMap.MODE_RANK, GMap.getGameMode());
		assertNotNull(GAssetsManager.getGameData(GRes.getMapPath("1.map"), null));

		CG.isCG = false;
		GRecord.readRecord(0, null);
		assertTrue("the story is not shown again", CG.isCG);
	}
}
