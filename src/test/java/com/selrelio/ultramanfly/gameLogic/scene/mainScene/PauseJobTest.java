package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.myUi.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pause button in level 1, its background scrolling at 100 px a second: the world stands still
 * under the pause menu; its sound switch mutes the music; continue counts 3 s down before the game
 * goes on; main menu leaves the level, reading the save again, so the crystals picked up in the
 * level are gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PauseJobTest {
	@Test
	public void pausedTheWorldStandsContinueCountsDownSoundOffMutesMainMenuDropsTheLevel() {
		GameHost host = GameHost.launch();
		host.startLevel();
		int saved = GPlayData.getCrystal();
		UserPlane user = GScene.getUserPlane();
		GMap.MapBg bg = host.find(GMap.MapBg.class);
		int scrolled = bg.bgIndex;
		host.frames(60);
		// 100 px a second: 96 px in 60 frames of 16 ms.
		assertEquals("the background scrolls", 96, (bg.bgIndex - scrolled + bg.loopH) % bg.loopH, 1);
		host.tap(GPlayUI.btnPause);
		PauseGroup pause = host.find(PauseGroup.class);
		float y = user.getY();
		host.frames(30);
		assertEquals("the plane's entrance waits", y, user.getY(), 0);

		Music music = GAssetsManager.getMusic(GSound.getCurMusic());
		host.tap(host.region("pause004")); // sound off
		assertTrue(GPlayData.getIsSilence());
		host.tap(host.region("pause002")); // continue
		assertFalse(pause.isVisible());
		host.frames(170);
		assertEquals(y, user.getY(), 0);
		host.frames(20);
		assertNull(pause.getParent());
		assertTrue(user.getY() < y);
		assertFalse(music.isPlaying());

		user.setUnbeatble(true);
		host.play(30 * 60, () -> GPlayData.getCrystal() > saved);
		host.tap(GPlayUI.btnPause);
		host.tap(host.region("pause003")); // main menu
		host.until(MainMenu.class, 60);
		assertEquals(saved, GPlayData.getCrystal());
	}
}
