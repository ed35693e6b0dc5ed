package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;

/** Small helpers of the UI: masks, moving and tinting actors, and the role unlock rules. */
public class CommonUtils {

	/**
	 * A black rectangle over the whole stage at the given opacity. It takes the touches that land
	 * on it, so while shown it shields what lies below.
	 */
	public static GShapeSprite createMask(float alpha) {
		GShapeSprite mask = new GShapeSprite();
		mask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		mask.setColor(0, 0, 0, alpha);
		return mask;
	}

	/** True while the game scene (a level being played) is the current screen. */
	public static boolean isInGameScreen() {
		return GMainScene.gaming;
	}

	public static void moveBy(Actor actor, float dx, float dy) {
		actor.moveBy(dx, dy);
	}

	public static void moveTo(Actor actor, float x, float y) {
		actor.setPosition(x, y);
	}

	/** Sets the actor's opacity, keeping its tint. */
	public static void setAlpha(Actor actor, float alpha) {
		Color c = actor.getColor();
		actor.setColor(c.r, c.g, c.b, alpha);
	}

	/**
	 * Darkens the actor to the given brightness (1 = its own colours, 0.1 = nearly black), keeping
	 * its opacity.
	 */
	public static void setGray(Actor actor, float brightness) {
		actor.setColor(brightness, brightness, brightness, actor.getColor().a);
	}

	/** The number an actor carries as its name (list items are named by their index). */
	public static int parseIdFromName(Actor actor) {
		return Integer.parseInt(actor.getName());
	}

	/**
	 * Unlocks role i when the player meets its condition. Role 0 is always open; role 1 opens
	 * after the first rank, role 2 from rank 6 with every upgrade at level 2 or more, role 3 from
	 * rank 10 with every upgrade at level 3 or more; a finished round (times > 0) stands for the
	 * rank. Role 4 is only bought, never unlocked here.
	 */
	public static void openRole(int i) {
		boolean open;
		boolean played = GPlayData.getTimes() > 0;
		switch (i) {
		case 0:
			open = true;
			break;
		case 1:
			open = played || GPlayData.getRank() >= 2;
			break;
		case 2:
			open = (played || GPlayData.getRank() >= 6) && GUpgradeData.getMinPartsLevel() >= 2;
			break;
		case 3:
			open = (played || GPlayData.getRank() >= 10) && GUpgradeData.getMinPartsLevel() >= 3;
			break;
		default:
			open = false;
			break;
		}
		if (open) {
			GPlayData.roleIsLocked[i] = false;
		}
	}
}
