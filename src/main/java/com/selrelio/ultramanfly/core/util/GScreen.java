package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.ultramanfly.GMain;

/**
 * A screen of the game. GMain shows one at a time: show() runs init() to build it, every frame
 * runs run() before the stage acts and draws, and hide() (leaving it) runs dispose() and then
 * clears the stage's layers, so the next screen starts on an empty stage. Input reaches the
 * screen through the g* hooks (see GMain); touch coordinates are stage units, y counted from the
 * top.
 */
public abstract class GScreen implements Screen {

	/** Builds the screen; called when it is shown. */
	public abstract void init();

	/** The screen's per-frame logic, called before the stage acts. */
	public abstract void run();

	@Override
	public void show() {
		init();
	}

	@Override
	public void render(float delta) {
		run();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		dispose();
		GStage.clearAllLayers();
	}

	/** Releases what the screen added; runs when the screen is left. */
	@Override
	public void dispose() {
	}

	/** Leaves this screen for the given one. */
	public void setScreen(GScreen screen) {
		GMain.me.setScreen(screen);
	}

	public boolean isKeyPressed(int keycode) {
		return Gdx.input.isKeyPressed(keycode);
	}

	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	/** A touch went down at (x, y) in stage units. */
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		return false;
	}

	public void gTouchUp(int x, int y, int pointer, int button) {
	}

	public void gTouchDragged(int x, int y, int pointer) {
	}

	/** The pointer entered an actor of the stage (from fromActor, which may be null). */
	public void gEnter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
	}

	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	/** A mouse-wheel step: amount -1 (up) or +1 (down). */
	public boolean gScrolled(InputEvent event, float x, float y, int amount) {
		return false;
	}

	/** A drag in progress, in stage units; returning true keeps the drag from gTouchDragged. */
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	/** A fling at the end of a drag, velocities in stage units per second. */
	public boolean gFling(float velocityX, float velocityY, int button) {
		return false;
	}
}
