package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The boss challenge once levels 1 and 2 are cleared: the challenge button opens the boss cards,
 * the second card picks boss 2, attack asks for a difficulty (only easy open), and easy starts
 * boss 2's easy map; the boss shot down, the challenge list comes back, normal is locked for boss 1
 * and open for boss 2 when picked next, and that is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BossLevelJobTest {
	@Test
	public void aBossPickedOnEasyAndShotDownOpensItsNormalDifficulty() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu();
		GPlayData.setRank(3); // levels 1 and 2 cleared, as their wins leave it
		GRecord.writeRecord(0, null);

		host.tap(menu.img_tianzhan);
		RankSelectScreen select = host.until(RankSelectScreen.class, 300);
		host.frames(60);
		host.tap(host.region("cgboss0111")); // the topmost open card: boss 2
		assertEquals(2, GPlayData.getBossRank());
		host.tap(select.getParts().getBtn2());
		assertEquals(Touchable.disabled, host.region("cgbossnandu21").getTouchable()); // normal: locked
		host.tap(host.region("cgbossnandu20")); // easy
		host.until(GMainScene.class, 300);
		assertEquals(GMap.MODE_BOSS, GMap.getGameMode());
		assertNotNull(GAssetsManager.getGameData(GRes.getMapPath("02easy.map"), null));

		GScene.getUserPlane().setUnbeatble(true);
		host.play(150 * 60, () -> !(host.screen() instanceof GMainScene));
		assertSame(RankSelectScreen.class, host.screen().getClass());
		assertEquals(1, GPlayData.getBossDiff(1));
		host.frames(60);
		host.drag(100, 300, 400, 300, 10); // back to the first cards, where play's last finger swiped the list on
		host.frames(60);
		select = (RankSelectScreen) host.screen();
		Actor boss2 = host.region("cgboss0111");
		host.tap(boss2.getParent().findActor("0")); // boss 1, never shot down
		host.tap(select.getParts().getBtn2());
		assertEquals(Touchable.disabled, host.region("cgbossnandu21").getTouchable());
		host.tap(240, 60); // the mask beside the panel closes it
		host.frames(30);
		host.tap(boss2);
		host.tap(select.getParts().getBtn2());
		assertEquals(Touchable.enabled, host.region("cgbossnandu21").getTouchable());

		GPlayData.setBossDiff(1, 0);
		GRecord.readRecord(0, null);
		assertEquals(1, GPlayData.getBossDiff(1));
	}
}
