package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;

/**
 * A menu screen. It enters ContextStackTools' screen stack when it is built, leaves it through
 * removeFromStack, and can change to the next screen behind a transition.
 */
public abstract class CommonScreen extends GScreen {

	/** Pushes this screen's class on the screen stack. Subclasses call it first. */
	@Override
	public void init() {
		ContextStackTools.getNewInstance().AddToStack(this);
	}

	/**
	 * Takes this screen (and anything stacked above it) off the screen stack, before leaving it
	 * for a screen that is not "back".
	 */
	public void removeFromStack() {
		CommonGroup.takeOffStack(this);
	}

	/**
	 * Changes to screen behind a curtain: a black mask (see CommonUtils.createMask), transparent at
	 * first, on the top1 layer runs the action (ActionTools.changeScreenAnim1 fades it in) and takes
	 * every touch meanwhile; then the screen changes, at the start of the next frame, out of the
	 * stage's act, and the curtain fades out over the new screen.
	 */
	public void setScreen(GScreen screen, Action action) {
		setScreen(screen, action, null);
	}

	/** As setScreen(screen, action), running beforeChange (when not null) once the action ends. */
	protected void setScreen(final GScreen screen, Action action, final Runnable beforeChange) {
		final Actor curtain = CommonUtils.createMask(0);
		GStage.addToLayer(GLayer.top1, curtain);
		curtain.addAction(Actions.sequence(action, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (beforeChange != null) {
					beforeChange.run();
				}
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						setScreen(screen);
						curtain.addAction(Actions.sequence(Actions.alpha(0, ActionTools.CHANGE_SCREEN_TIME),
								Actions.removeActor()));
					}
				});
			}
		})));
	}
}
