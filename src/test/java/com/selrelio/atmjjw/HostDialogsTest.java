package com.selrelio.atmjjw;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;

import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.myUi.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the game asks of the phone through GMain.dialog (NoticeDilog): a toast, and the host's
 * activation-code dialog, which refuses an empty field and a wrong code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class HostDialogsTest {

	@Test
	public void theToastShowsItsTextAndTheCodeDialogRefusesEmptyAndWrongCodes() {
		GameHost host = GameHost.launch();
		host.until(MainMenu.class, 600);
		GMain.dialog.getToast("提示", 0);
		host.frame();
		assertEquals("提示", ShadowToast.getTextOfLatestToast());

		int crystal = GPlayData.getCrystal();
		assertEquals("请输入激活码！", enter(host, ""));
		assertEquals("激活码不正确！", enter(host, "ABC123"));
		assertEquals(crystal, GPlayData.getCrystal());
	}

	/** Opens the host's code dialog, enters the code and returns the toast it shows. */
	private static String enter(GameHost host, String code) {
		GMain.dialog.getActiveGift();
		host.frame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入激活码：", Shadows.shadowOf(dialog).getTitle());
		((EditText) Shadows.shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.frame();
		return ShadowToast.getTextOfLatestToast();
	}
}
