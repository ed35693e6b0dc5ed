/*
 * Launches the game on the JVM, opens the help panel from the main menu and checks what the panel
 * leaves behind once its back button is tapped.
 */
package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help and about: the panel opens over the menu with its texts and closes on its back button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class HelpJobTest {
	@Test
	public void theHelpPanelOpensAndCloses() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu();

		host.tap(host.region("renwuxuanze006"));
		// Held before the close, so that its stage turning null afterwards shows the panel was
		// taken off the stage, not just hidden.
		Actor title = host.region("help004");
		assertTrue(host.shows(GStrRes.help.get()));
		// MainMenu.mask is static, so its state outlives this panel and is checked again after the
		// close.
		assertTrue(MainMenu.mask.isVisible());
		host.tap(host.region("help003"));
		assertNull(title.getStage());
		assertFalse(MainMenu.mask.isVisible());
		assertSame(menu, host.screen());
	}
}
