package com.selrelio.atmjjw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.myUi.CpScreenmyzhonggao;
import com.selrelio.ultramanfly.myUi.LoadScreen;
import com.selrelio.ultramanfly.myUi.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: from the launcher through the splash and the loading screen to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StartTest {
	@Test
	public void theLauncherLeadsThroughSplashAndLoadingToTheMainMenu() {
		GameHost host = GameHost.launch();
		assertTrue(host.screen() instanceof CpScreenmyzhonggao);
		host.until(LoadScreen.class, 200);
		host.until(MainMenu.class, 600);
		// The loading read db.pak whole: its last two blocks, the achievements and the user planes.
		assertTrue(GAchieveData.getDataLength() >= 44);
		assertNotNull(GUserData.getData(GUserData.USER_COUNT - 1));
	}
}
