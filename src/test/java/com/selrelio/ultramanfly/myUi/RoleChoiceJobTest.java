package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Choosing a role on the main menu, by arrows and swipes: a returning player (past the upgrade
 * tutorial) starts on role 3; role 4 offers its purchase, role 3 its ad panel; unpaid, both stay
 * locked, and closing the role-3 panel falls back to role 0 and goes on to the first level's CG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class RoleChoiceJobTest {
	@Test
	public void arrowsAndSwipesChooseRolesAndTheBoughtRolesStayLockedUnpaid() {
		Teach.teachIndex = 3; // saved by a player past the upgrade tutorial: the menu opens on role 3
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu();
		assertEquals(3, MainMenu.roleID);
		// The other roles' sprites stand hidden on the same spot and take no touch from it.
		assertSame(menu.spineActor3, GStage.getStage().hit(240, 350, true));

		host.tap(menu.img_jiantouyou);
		assertEquals(4, MainMenu.roleID);
		assertFalse(menu.img_jiantouyou.isVisible());
		host.region("shandian"); // the role-4 purchase
		host.tap(host.region("020"));
		assertFalse(JiFei.isBuyed[12]);

		host.drag(400, 400, 300, 400, 5); // a swipe to the left
		assertEquals(3, MainMenu.roleID);
		host.region("3weiyiti"); // the role-3 ad panel; its close shows after a delay
		host.frames(130);
		host.drag(300, 400, 400, 400, 5); // refused while the ad panel stands
		assertEquals(3, MainMenu.roleID);
		host.tap(host.region("020"));
		assertEquals(0, MainMenu.roleID);
		assertEquals(0, GPlayData.getCurPlane());
		assertFalse(JiFei.isBuyed[11]);
		assertTrue(GPlayData.roleIsLocked[3]);
		host.until(CG.class, 5);
	}
}
