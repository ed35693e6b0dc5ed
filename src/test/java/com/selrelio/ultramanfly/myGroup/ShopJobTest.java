package com.selrelio.ultramanfly.myGroup;

import static com.selrelio.atmjjw.GameHost.goods;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop from the main menu: every purchase is refused while unpaid and its free item's ad gives
 * nothing; a paid purchase is granted and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ShopJobTest {
	@Test
	public void unpaidPurchasesGrantNothingAndAPaidOneIsGrantedAndSaved() {
		GameHost host = GameHost.launch();
		host.menu(); // the day's sign-in reward
		host.tap(host.region("renwuxuanze010"));
		ShopGroup shop = host.find(ShopGroup.class);
		// Opening the shop offers a gift pack: closed, then refused once more.
		host.tap(host.region("020"));
		host.frames(30);
		host.tap(host.region("tan1"));

		String goods = goods();
		Actor[] items = { shop.btnchaozhi, shop.bsdaoju1, shop.bsdaoju2, shop.bsdaoju3 };
		int toasts = ShadowToast.shownToastCount();
		for (Actor tab : new Actor[] { shop.daoju, shop.baoshi }) {
			host.tap(tab);
			for (Actor item : items) {
				host.tap(item);
				assertEquals(++toasts, ShadowToast.shownToastCount());
				assertEquals(GameHost.PAY_FAILED, ShadowToast.getTextOfLatestToast());
				assertEquals(goods, goods());
			}
		}
		host.tap(shop.tuhaojin); // the free item: its ad gives nothing, nor does it later
		assertEquals(goods, goods());

		host.tapPaid(shop.btnchaozhi); // 超值礼包 alone: 10 lives, bombs and shields, 50000 crystals
		String bought = goods();
		assertEquals(goods(GPlayData.getCrystal() - 50000, GPlayData.getLife() - 10, GPlayData.getBomb() - 10,
				GPlayData.getShield() - 10), goods);
		GPlayData.setCrystal(0);
		GPlayData.setLife(0);
		GPlayData.setBomb(0);
		GPlayData.setShield(0);
		GRecord.readRecord(0, null);
		assertEquals(bought, goods());
	}
}
