package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.jiHuoMa.GSecretUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu's activation code: an empty field and a wrong code are refused; nothing is granted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ActivationCodeJobTest {

	@Test
	public void anEmptyOrWrongCodeIsRefused() {
		GameHost host = GameHost.launch();
		host.menu(); // the day's sign-in reward
		int crystal = GPlayData.getCrystal();

		enter(host, "");
		assertTrue(host.shows("请输入激活码！"));
		enter(host, "ABC123");
		assertTrue(host.shows("激活码不正确！"));
		assertEquals(crystal, GPlayData.getCrystal());
		assertArrayEquals("no code is marked redeemed", new int[GSecretUtil.giftGet.length], GSecretUtil.giftGet);
	}

	/** Taps the menu's code button and enters the code in the dialog it opens. */
	private static void enter(GameHost host, String code) {
		host.tap(host.region("renwuxuanze004"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入激活码！", Shadows.shadowOf(dialog).getTitle());
		((EditText) Shadows.shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.frames(2);
	}
}
