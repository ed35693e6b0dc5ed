package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A panel that stands on ContextStackTools' stack as an instance, so "back" closes it through
 * dismiss(). Subclasses push it when they open it and detach it after super.dismiss().
 */
public class CommonGroup extends Group {

	/** Closes the panel: takes it (and anything stacked above it) off the screen stack. */
	public void dismiss() {
		takeOffStack(this);
	}

	/** Takes entry (a screen or a panel) and whatever stands above it off the screen stack. */
	static void takeOffStack(Object entry) {
		ContextStackTools stack = ContextStackTools.getNewInstance();
		// Adding an entry already on the stack cuts the stack just above it; it is then the last.
		stack.AddToStack(entry);
		stack.removeLast();
	}
}
