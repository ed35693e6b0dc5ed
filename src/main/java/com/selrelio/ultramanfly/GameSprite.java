package com.selrelio.ultramanfly;

import com.ralmenix.spine.MySpine;

/**
 * A Spine figure of PAK_ASSETS.SPINE_NAME[index], standing on its (x, y): the main menu's
 * roles (1..5; 0 for the older menu) idle in their looping "stand" animation; the CG figure (6)
 * plays "cg" once and then stands.
 */
public class GameSprite extends MySpine {
	/** Spine index of the CG figure. */
	private static final int CG = 6;
	/** Rows {status, next status, animation}: a row whose statuses are equal loops. */
	private static final String[][] ROLE_MOTION = { { "0", "0", "stand" } };
	private static final String[][] CG_MOTION = { { "0", "1", "cg" }, { "1", "1", "stand" } };

	public GameSprite(int index) {
		setSpine(index);
		initMotion(index == CG ? CG_MOTION : ROLE_MOTION);
		changeAnimation(0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// A played-once animation hands over to the row's next status when it ends.
		if (isEnd()) {
			statusToAnimation();
		}
	}
}
