package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.sg.game.unity.SGUnity;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * On a channel without ads the revive is sold (pay_FuHuo_ShouCi): unpaid it gives nothing; paid it
 * gives two lives and brings the plane back, and the level goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ReviveBoughtTest {
	@Test
	public void unpaidTheReviveGivesNothingPaidThePlaneComesBackWithTwoLives() {
		SGUnity.answerConfig("bestirAd", "0"); // the channel's server config: no ads
		GameHost host = GameHost.launch();
		host.startLevel();
		UserPlane user = GScene.getUserPlane();
		host.crash(120 * 60, () -> user.getHp() <= 0);
		host.region("shengmin2");
		host.tap(host.region("022")); // buy
		assertEquals(GameHost.PAY_FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals(0, GPlayData.getLife());

		host.tapPaid(host.region("022"));
		assertEquals(2, GPlayData.getLife());
		assertEquals(2, GPlayUI.lifeGroup.getChildren().size);
		assertEquals(100, user.getHp());
		assertTrue(user.isReborn());
		// A finger put down while the plane comes back and held still until it is back steers from
		// where it went down, not from where the last gesture ended.
		host.drag(400, 600, 400, 600, 1);
		host.touch(MotionEvent.ACTION_DOWN, 60, 600);
		for (int i = 0; i < 600 && user.isReborn(); i++) {
			host.frame();
		}
		host.frames(10);
		float x = user.getX();
		host.touch(MotionEvent.ACTION_MOVE, 66, 600);
		host.frame();
		assertEquals(x + 6 * 680 / 480f, user.getX(), 0.01f);
		host.touch(MotionEvent.ACTION_UP, 66, 600);
		host.crash(60 * 60, () -> GPlayData.getLife() < 2);
		assertEquals("shot down again, a life is spent", 1, GPlayData.getLife());
		assertTrue(host.screen() instanceof GMainScene);
	}
}
