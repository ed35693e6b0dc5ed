package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The world rank list asks a player with no name for one: empty, non-alphanumeric and over-long
 * names are refused with the dialog kept open, "随机取名" suggests a valid one, and a good name
 * (11 characters, once trimmed) is saved and the list rebuilt with it: the player ranked third
 * under ranks 1 and 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class WorldRankJobTest {
	@Test
	public void aPlayerWithNoNameNamesHimselfAndSeesTheNameInTheList() {
		GameHost host = GameHost.launch();
		host.menu();
		GPlayData.setScore(2 * WorldRankList.tenRankUser[2]); // third in the world

		host.tap(host.region("renwuxuanze002"));
		WorldRankList list = host.until(WorldRankList.class, 60);
		host.frames(30);
		assertNull(list.kuangImage); // no list without a name
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) Shadows.shadowOf(dialog).getView();
		String[][] refused = { { " ", "请输入名称" }, { "ab_c", "名称不合法" },
				{ "Hero76543210", "名称过长。" } };
		for (String[] r : refused) {
			name.setText(r[0]);
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
			assertEquals("", GPlayData.getUserName());
			assertTrue(dialog.isShowing());
		}
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		String suggested = name.getText().toString();
		assertTrue(suggested, suggested.matches("[0-9A-Za-z]{1,11}"));
		name.setText(" Hero7654321 ");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertEquals("Hero7654321", GPlayData.getUserName());
		host.region("paihangbang003"); // the list, now built
		assertEquals("ranks 1 and 2 above the player", Color.YELLOW, list.kuangImage[2].getColor());
		host.tap(list.getParts().getBtn1());
		host.until(MainMenu.class, 60);

		GPlayData.setUserName("");
		GRecord.readRecord(0, null);
		assertEquals("Hero7654321", GPlayData.getUserName());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}
}
