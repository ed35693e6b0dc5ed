package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In play the phone's back key is swallowed: no exit dialog, the level goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BackKeyInPlayTest {
	@Test
	public void theBackKeyIsSwallowedInPlay() {
		GameHost host = GameHost.launch();
		GMainScene play = host.startLevel();
		host.frames(30);

		GameMain.isExit = false; // a back key that got through would open the game's exit dialog
		int top = GStage.getLayer(GLayer.top).getChildren().size;
		assertTrue(host.back());
		host.frames(5);
		assertSame(play, host.screen());
		assertEquals(top, GStage.getLayer(GLayer.top).getChildren().size);
		assertFalse(host.activity.isFinishing());
	}
}
