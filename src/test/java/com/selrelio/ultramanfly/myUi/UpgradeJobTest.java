package com.selrelio.ultramanfly.myUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selrelio.atmjjw.GameHost;
import com.selrelio.device.ShadowAndroidGraphics;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.myGroup.Teach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Upgrading, open once level 1 is cleared: the strength screen's tutorial (back, then the power
 * upgrade, then back), an upgrade that spends the sign-in crystals and is saved, and one short of
 * crystals that offers the gold pack instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class UpgradeJobTest {
	@Test
	public void anUpgradeSpendsCrystalsAndIsSavedAndShortOfCrystalsOffersTheGoldPack() {
		GameHost host = GameHost.launch();
		MainMenu menu = host.menu(); // day 1: 500 crystals
		host.tap(menu.img_qianghua); // not open before level 1
		assertSame(menu, host.screen());
		// Level 1 cleared, as the level's win leaves it.
		GPlayData.rankUp();
		GRecord.writeRecord(0, null);

		StrengthScreen strength = open(host, menu);
		host.tap(strength.getParts().getBtn1()); // the tutorial's first step: back
		strength = open(host, host.until(MainMenu.class, 60));
		host.tap(strength.butUpLV[1]); // its second: the power upgrade, 500 crystals
		assertEquals(0, GPlayData.getCrystal());
		assertEquals(1, GUpgradeData.getData(1).getLevel());
		host.frames(80);
		assertEquals(2, Teach.teachIndex);
		host.tap(strength.getParts().getBtn1());

		strength = open(host, host.until(MainMenu.class, 60));
		host.tap(strength.butUpLV[1]);
		assertEquals(1, GUpgradeData.getData(1).getLevel());
		host.region("tuhaojin"); // the gold pack is offered
		host.tap(host.region("020"));
		host.frames(30);
		host.tap(host.region("tan1"));
		host.tap(strength.getParts().getBtn1());
		host.until(MainMenu.class, 60);

		GUpgradeData.getData(1).setLevel(0);
		GPlayData.setCrystal(500);
		GRecord.readRecord(0, null);
		assertEquals(1, GUpgradeData.getData(1).getLevel());
		assertEquals(0, GPlayData.getCrystal());
	}

	private static StrengthScreen open(GameHost host, MainMenu menu) {
		host.frames(30);
		host.tap(menu.img_qianghua);
		StrengthScreen strength = host.until(StrengthScreen.class, 60);
		host.frames(70); // the tutorial's mask lasts a second
		return strength;
	}
}
