/*
 * Shows a full-screen splash image and treats each run call as one frame. At frame 10 it unzips
 * local data for GameMain.version. At frame 50 it caches the loading and ad atlases and creates
 * the GuangGao instance. At frame 150 it adjusts the timing values by pay type and moves to
 * LoadScreen.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Util;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.my.GuangGao;

public class CpScreenmyzhonggao extends GScreen {
	Image splash;
	Image adBackground;
	boolean isTurn;
	float time;

	@Override
	public void dispose() {

		// Releases the splash texture loaded in init.
		GAssetsManager.unloadTexture("zhonggao.png");
	}

	@Override
	public void init() {
		GAssetsManager.loadTexture("zhonggao.png");
		splash = new Image(GAssetsManager.getTextureRegion("zhonggao.png"));
		splash.setPosition(0f, 0f);
		GStage.addToLayer(GLayer.top, splash);

	}

	@Override
	public void run() {
		// time is a float increased by exactly 1 per call, so each equality check matches exactly
		// one frame.
		if (time == 10) {
			Util.unzipToLocal(GameMain.version);
		}
		if (time == 50) {
			LoadScreen.loadAtlas = GAssetsManager
					.getTextureAtlas("ui/ui_loading.pack");
			LoadScreen.myloadAtlas=GAssetsManager
					.getTextureAtlas("myui/load.pack");
			GuangGao.guanggaoAtlas = GAssetsManager
					.getTextureAtlas("myui/guanggao.pack");
			GuangGao.me = new GuangGao();
		}
		time++;
		if (time >= 150) {
			isTurn = true;
			if (isTurn) {
				// PAY_A zeroes both timings, which also removes the prize wheel's cruise phase;
				// other pay types add 10 to loadTime.
				if (GameMain.payType != GameMain.PAY_A) {
					GameMain.loadTime += 10;
				} else {
					GameMain.dialTime = 0;
					GameMain.loadTime = 0;
				}
				isTurn = false;
				splash.remove();
				LoadScreen.initLoadingGroup();
				setScreen(new LoadScreen());
			}
		}
	}
}
