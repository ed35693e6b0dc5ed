package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Callbacks of a SimpleButton: onDown when a press starts, onUp when it ends and onClick when it
 * completes as a click. Subclasses override onClick; isInputButton is true while a button is held,
 * so screen-level touch handling can leave that touch to the button.
 */
public class BtnClickListener {
	/** True between a button's onDown and onUp. */
	public static boolean isInputButton = false;

	public void onDown(InputEvent event) {
		isInputButton = true;
	}

	public void onUp(InputEvent event) {
		isInputButton = false;
	}

	public void onClick(InputEvent event) {
	}
}
