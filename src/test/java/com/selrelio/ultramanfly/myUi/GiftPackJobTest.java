package com.selrelio.ultramanfly.myUi;

import static com.selrelio.atmjjw.GameHost.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.jifei.JiFei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu's gift packs (新手, 活力, 畅玩, 至尊): each refused while unpaid, then closed; a
 * refused pack bought again under a paid answer is granted and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GiftPackJobTest {
	@Test
	public void unpaidPacksGrantNothingAndARetriedPaidPackIsGrantedAndSaved() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu(); // the day's sign-in reward

		String goods = goods();
		int toasts = ShadowToast.shownToastCount();
		for (Actor pack : new Actor[] { menu.img_xianshou, menu.img_houli, menu.img_changwan, menu.img_zizuan }) {
			host.tap(pack);
			host.tap(host.region("022")); // buy
			assertEquals(++toasts, ShadowToast.shownToastCount());
			assertEquals(GameHost.PAY_FAILED, ShadowToast.getTextOfLatestToast());
			assertEquals(goods, goods());
			host.tap(host.region("020")); // close
			if (pack == menu.img_houli) {
				host.frames(30);
				host.tap(host.region("tan1")); // the first refusal is asked once more
			}
		}
		assertFalse(JiFei.isTanChuJiFei);

		host.tap(menu.img_houli); // 活力礼包: 50000 crystals, 5 bombs and shields, a life
		host.tap(host.region("022"));
		assertEquals(goods, goods());
		host.tapPaid(host.region("022"));
		String bought = goods();
		assertEquals(goods(GPlayData.getCrystal() - 50000, GPlayData.getLife() - 1, GPlayData.getBomb() - 5,
				GPlayData.getShield() - 5), goods);
		assertFalse("the pack closes", JiFei.isTanChuJiFei);
		GPlayData.setCrystal(0);
		GPlayData.setLife(0);
		GPlayData.setBomb(0);
		GPlayData.setShield(0);
		GRecord.readRecord(0, null);
		assertEquals(bought, goods());
	}
}
