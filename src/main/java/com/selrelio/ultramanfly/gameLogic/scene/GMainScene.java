/*
 * Runs the in-game screen. init sets up the map, the shared GScene state and the play UI, and each
 * run call advances them in that same order unless the game is paused. A touch drag steers the
 * user plane by the distance moved since that pointer's last recorded point, and lifting the
 * finger stops the plane. dispose stops shooting and frees the map, the scene and the UI. The
 * static gaming flag is set true by show and false by hide.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class GMainScene extends GScreen {
	Image bg;
	Image role;
	float offX, offY;
	GMap map;
	GPlayUI ui;
	GParticleSystem ps;
	public static boolean gaming = false;

	@Override
	public void dispose() {
		// The plane is reached through GScene, so shooting must be stopped before GScene.free
		// below.
		GScene.getUserPlane().stopShoot();
		map.destroy();
		GScene.free();
		ui.destroy();
		ps = null;
		if (ChargingConfig.isJinLi) {
			GMain.dialog.finishLevel();
		}
		System.gc();
	}

	@Override
	public boolean gKeyDown(int keycode) {
		return true;
	}

	@Override
	public boolean gKeyUp(int keycode) {
		return false;
	}

	@Override
	public boolean gTouchDown(int x, int y, int point, int button) {
		// Ignored touches return false so they are not consumed. The anchor is still set, so a
		// finger held down until control returns steers from where it went down.
		setDown(point, x, y);
		if (!GScene.isUserCtrl() || GScene.isGamePause()
				|| GScene.getUserPlane().isReborn()) {
			return false;
		}
		return true;
	}

	/**
	 * These arrays keep the last touch point for each pointer index and are shared by all
	 * instances; pointers 10 and up are never tracked and cannot steer.
	 */
	private static float[] downX = new float[10];
	private static float[] downY = new float[10];

	private void setDown(int point, float x, float y) {
		if (point < downX.length) {
			downX[point] = x;
			downY[point] = y;
		}
	}

	@Override
	public void gTouchDragged(int x, int y, int point) {
		if (point < downX.length) {
			// Horizontal drag is rescaled to a 680-unit width and vertical drag is not; for
			// example, with a width of 340 a 5-pixel drag moves 10.
			float offX = (x - downX[point]) * 680 / GMain.GAME_WIDTH;
			float offY = y - downY[point];
			// The anchor moves before the pause and control checks, so drags made while blocked
			// cause no jump when control returns.
			setDown(point, x, y);
			if (!GScene.isUserCtrl() || GScene.isGamePause()) {
				return;
			}
			UserPlane userPlane = GScene.getUserPlane();
			if (userPlane.isReborn()) {
				return;
			}
			userPlane.move(offX, offY);
			if (!GScene.isBonusMode())
				GScene.moveCamera(userPlane);
		}
	}

	@Override
	public void gTouchUp(int x, int y, int point, int button) {
		if (!GScene.isUserCtrl() || GScene.getUserPlane().isReborn()) {
			return;
		}
		// A zero move stops the plane when the finger lifts.
		GScene.getUserPlane().move(0, 0);
	}

	@Override
	public void hide() {
		gaming = false;
		System.out.println("gaming-----------" + gaming);
		super.hide();
	}

	@Override
	public void init() {

		map = GMap.getMap();
		map.init(this);

		GScene.init(this);
		ui = GPlayUI.getUI();
		ui.init(this);
	}

	@Override
	public void pause() {
		super.pause();
		GPlayUI.getUI().initPause();
		System.out.println("pausepauepauj");
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void run() {
		if (!GScene.isGamePause()) {
			map.run();
			GScene.run();
			ui.run();
		}
	}

	@Override
	public void show() {
		gaming = true;
		System.out.println("gaming-----------" + gaming);
		super.show();
	}

}
