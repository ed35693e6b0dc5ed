package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.sg.game.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The daily sign-in on the first menu of a run, on a channel whose board offers the double reward
 * by ad (pay plan D): the ad never pays, so nothing is given and the board stays; unticked, the
 * day's gift is given, the day's pay count cleared and both saved; later menus show no board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class SignInJobTest {
	@Test
	public void theDoubleRewardAdGivesNothingAndThePlainClaimGivesTheDaysGiftAndSaves() {
		SGUnity.answerConfig("ab", "3"); // the channel's server config: pay plan D
		GPlayData.dayPay = 30; // paid yesterday
		GameHost host = GameHost.launch();
		host.until(MainMenu.class, 600);
		host.frames(30);
		LandRewardGroup board = host.find(LandRewardGroup.class);
		assertEquals(1, board.getDayNum());

		assertTrue(GuangGao.isgou);
		host.tap(host.region("qiandao003")); // the double reward is ticked: the ad
		host.frame();
		assertEquals(0, GPlayData.getCrystal());
		assertNotNull(board.getStage());
		host.tap(200, 765); // untick
		assertFalse(GuangGao.isgou);
		host.tap(host.region("qiandao003"));
		assertNull(board.getStage());
		assertEquals(500, GPlayData.getCrystal());
		assertEquals(0, GPlayData.dayPay);
		host.tap(host.find(TeachGroup.class));

		host.tap(host.region("renwuxuanze001"));
		host.tap(host.until(AchievementScreen.class, 60).getParts().getBtn1());
		host.until(MainMenu.class, 60);
		host.frames(30);
		for (Actor a : GStage.getLayer(GLayer.top).getChildren()) {
			assertFalse(a instanceof LandRewardGroup);
		}
		GPlayData.setCrystal(0);
		GPlayData.dayPay = 30;
		GRecord.readRecord(0, null);
		assertEquals(500, GPlayData.getCrystal());
		assertEquals(0, GPlayData.dayPay);
	}
}
