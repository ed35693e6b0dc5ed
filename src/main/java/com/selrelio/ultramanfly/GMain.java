package com.selrelio.ultramanfly;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.DialogIntereface;
import com.selrelio.ultramanfly.myUi.CpScreenmyzhonggao;

/**
 * The game as libGDX runs it. create() builds the stage and the input and shows the splash
 * screen; every frame runs the current GScreen's run(), then acts and draws the stage.
 * <p>
 * Input goes first to the stage (its actors' listeners), then to a gesture detector (the
 * screen's gPan/gFling), then to the screen's gTouch* and gKey* hooks, each taking what the one
 * before left. Coordinates are stage units with y counted from the top.
 */
public class GMain extends Game {
	/** The host's dialogs and SDK, set by the activity before the game starts. */
	public static DialogIntereface dialog;
	public static GMain me;
	/** The design size of the game. */
	public static final int GAME_WIDTH = 480;
	public static final int GAME_HEIGHT = 800;
	/** The stage height: GAME_HEIGHT, or more on a screen taller than 480:800. */
	public static int screenHeight = GAME_HEIGHT;
	/** Which screen is up: -1 none, 1 main menu, 4 rank select, 7 in game. */
	public static int screenId = -1;
	/** Draws hit areas and other debug marks. */
	public static boolean isDebug = false;

	public static void setScreenId(int id) {
		screenId = id;
	}

	@Override
	public void create() {
		me = this;
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		if (w > 0 && h > 0) {
			screenHeight = Math.max(GAME_HEIGHT, Math.round((float) GAME_WIDTH * h / w));
		}
		GStage.init(GAME_WIDTH, screenHeight);
		GStage.getStage().addListener(new ScreenMouseListener());
		Gdx.input.setInputProcessor(new InputMultiplexer(GStage.getStage(),
				new GestureDetector(new ScreenGestures()), new ScreenInput()));
		// The back key is left to the activity (MainActivityrt.onKeyDown shows the exit dialog);
		// catching it here would keep it from the activity. The screen still sees it in gKeyDown.
		Gdx.input.setCatchKey(Keys.BACK, false);
		setScreen(new CpScreenmyzhonggao());
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Game.render runs the screen's render, that is GScreen.run.
		super.render();
		GStage.render();
	}

	@Override
	public void resize(int width, int height) {
		GStage.resize(width, height);
		super.resize(width, height);
	}

	@Override
	public void dispose() {
		super.dispose();
		GStage.dispose();
		GSound.dispose();
		GAssetsManager.dispose();
	}

	private static GScreen screen() {
		Screen s = me.getScreen();
		return s instanceof GScreen ? (GScreen) s : null;
	}

	/** Touches and keys the stage and the gestures left, to the current screen. */
	private static class ScreenInput extends InputAdapter {
		@Override
		public boolean keyDown(int keycode) {
			GScreen s = screen();
			return s != null && s.gKeyDown(keycode);
		}

		@Override
		public boolean keyUp(int keycode) {
			GScreen s = screen();
			return s != null && s.gKeyUp(keycode);
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			GScreen s = screen();
			if (s == null) {
				return false;
			}
			Vector2 p = GStage.toStage(screenX, screenY);
			return s.gTouchDown(Math.round(p.x), Math.round(p.y), pointer, button);
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			GScreen s = screen();
			if (s == null) {
				return false;
			}
			Vector2 p = GStage.toStage(screenX, screenY);
			s.gTouchUp(Math.round(p.x), Math.round(p.y), pointer, button);
			return true;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			GScreen s = screen();
			if (s == null) {
				return false;
			}
			Vector2 p = GStage.toStage(screenX, screenY);
			s.gTouchDragged(Math.round(p.x), Math.round(p.y), pointer);
			return true;
		}
	}

	/** Pans and flings, scaled to stage units, to the current screen. */
	private static class ScreenGestures extends GestureDetector.GestureAdapter {
		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			GScreen s = screen();
			if (s == null) {
				return false;
			}
			Vector2 p = GStage.toStage(x, y);
			return s.gPan(p.x, p.y, deltaX * scaleX(), deltaY * scaleY());
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			GScreen s = screen();
			return s != null && s.gFling(velocityX * scaleX(), velocityY * scaleY(), button);
		}

		private static float scaleX() {
			return (float) GAME_WIDTH / Gdx.graphics.getWidth();
		}

		private static float scaleY() {
			return (float) screenHeight / Gdx.graphics.getHeight();
		}
	}

	/** Pointer enter, mouse moves and the wheel over the stage, to the current screen. */
	private static class ScreenMouseListener extends InputListener {
		@Override
		public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
			GScreen s = screen();
			if (s != null) {
				s.gEnter(event, x, y, pointer, fromActor);
			}
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {
			GScreen s = screen();
			return s != null && s.gMouseMoved(event, x, y);
		}

		@Override
		public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
			GScreen s = screen();
			return s != null && s.gScrolled(event, x, y, (int) Math.signum(amountY));
		}
	}
}
