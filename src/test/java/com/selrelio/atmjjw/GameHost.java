package com.selrelio.atmjjw;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.device.NoGL;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;
import com.sg.game.unity.SGUnity;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The phone for the game's tests: starts the app as a user does (SplashActivity, then the
 * MainActivityrt it starts, which hands GMain to libGDX), gives libGDX the do-nothing GL of
 * stubs/device, and steps frames and touches by hand. Tests using it need
 * {@code @Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")}.
 */
public final class GameHost {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	/** The toast of a purchase the SDK answered unpaid. */
	public static final String PAY_FAILED = "购买失败，服务器处理中，请稍后重试";

	public final MainActivityrt activity;
	private final AndroidGraphics graphics;
	private final GL10 gl;
	private Screen lastScreen;

	private GameHost(MainActivityrt activity) {
		this.activity = activity;
		graphics = (AndroidGraphics) Gdx.graphics;
		Object noGL = NoGL.create();
		gl = (GL10) noGL;
		graphics.setGL20((GL20) noGL);
		Gdx.gl = Gdx.gl20 = (GL20) noGL;
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** Launches the app from its launcher activity, with its permissions granted. */
	public static GameHost launch() {
		ShadowLog.stream = System.out;
		// The device's media player: every audio file of the game lasts a day, so no track ends within a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		return new GameHost(Robolectric.buildActivity(MainActivityrt.class, next).setup().get());
	}

	/** One frame of 1/60 s: the UI thread's posted work, then libGDX's frame. */
	public void frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		ShadowLooper.idleMainLooper();
		graphics.onDrawFrame(gl);
		Screen now = screen();
		if (now != lastScreen) {
			lastScreen = now;
			System.out.println("screen: " + (now == null ? "none" : now.getClass().getSimpleName()));
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	public Screen screen() {
		return GMain.me == null ? null : GMain.me.getScreen();
	}

	/** Steps frames until the screen is of the given class; fails after maxFrames. */
	public <T extends Screen> T until(Class<T> type, int maxFrames) {
		for (int i = 0; i < maxFrames && !type.isInstance(screen()); i++) {
			frame();
		}
		if (!type.isInstance(screen())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but the screen is " + screen());
		}
		return type.cast(screen());
	}

	/** A finger down and up at a point of the stage (y from the top), then two frames. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Taps the middle of an actor that is on the stage. */
	public void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	/** Taps an actor with the SDK stand-in answering purchases paid, as for a paying player. */
	public void tapPaid(Actor actor) {
		SGUnity.answerPaid(true);
		try {
			tap(actor);
		} finally {
			SGUnity.answerPaid(false);
		}
	}

	/** A drag from one stage point to another in the given number of moves, a frame each. */
	public void drag(float x0, float y0, float x1, float y1, int moves) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frame();
		for (int i = 1; i <= moves; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		frame();
	}

	public void touch(int action, float stageX, float stageY) {
		float scale = (float) WIDTH / GMain.GAME_WIDTH;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, stageX * scale, stageY * scale, 0);
		View view = graphics.getView();
		view.dispatchTouchEvent(event);
	}

	/** The phone's back key, as the activity gets it. */
	public boolean back() {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The topmost shown actor (last drawn) that draws the named image: an atlas region's name, or a
	 * loose texture's path ("gglq.png"); fails if none.
	 */
	public Actor region(String name) {
		return find(a -> {
			Drawable d = a instanceof Button ? ((Button) a).getStyle().up : a instanceof Image ? ((Image) a).getDrawable() : null;
			if (!(d instanceof TextureRegionDrawable)) {
				return false;
			}
			TextureRegion r = ((TextureRegionDrawable) d).getRegion();
			TextureData data = r.getTexture().getTextureData();
			return r instanceof AtlasRegion ? ((AtlasRegion) r).name.equals(name)
					: data instanceof FileTextureData && ((FileTextureData) data).getFileHandle().path().equals(name);
		}, "image " + name);
	}

	/** The topmost shown actor of that class; fails if none. */
	public <T extends Actor> T find(Class<T> type) {
		return type.cast(find(type::isInstance, type.getSimpleName()));
	}

	/** Whether a shown label on the stage reads that text. */
	public boolean shows(String text) {
		return topmost(GStage.getStage().getRoot(), a -> a instanceof Label && text.contentEquals(((Label) a).getText())) != null;
	}

	private Actor find(Predicate<Actor> test, String what) {
		Actor found = topmost(GStage.getStage().getRoot(), test);
		if (found == null) {
			throw new AssertionError("no " + what + " is shown");
		}
		return found;
	}

	private static Actor topmost(Actor actor, Predicate<Actor> test) {
		if (!actor.isVisible()) {
			return null;
		}
		Actor found = test.test(actor) ? actor : null;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor f = topmost(child, test);
				found = f != null ? f : found;
			}
		}
		return found;
	}

	/**
	 * The app's first main menu as a new player gets it: the day's sign-in reward is taken (once the
	 * board has scaled in) and the menu's tutorial bubble tapped away.
	 */
	public MainMenu menu() {
		MainMenu menu = until(MainMenu.class, 600);
		frames(30);
		tap(region("qiandao003"));
		tap(find(TeachGroup.class));
		return menu;
	}

	/**
	 * From the app's first main menu to level 1 as a new player gets there: the sign-in reward and
	 * the menu's tutorial are tapped away, then the level button (the story the first time), and
	 * attack on the level list.
	 */
	public GMainScene startLevel() {
		menu();
		tap(region("renwuxuanze021"));
		return attack(until(RankSelectScreen.class, 300));
	}

	/** On the level list just opened: lets it settle, taps attack and steps until the level is up. */
	public GMainScene attack(RankSelectScreen select) {
		frames(60);
		tap(select.getParts().getBtn2());
		return until(GMainScene.class, 300);
	}

	/** The player's goods, to compare: crystals, lives, bombs and shields. */
	public static String goods() {
		return goods(GPlayData.getCrystal(), GPlayData.getLife(), GPlayData.getBomb(), GPlayData.getShield());
	}

	public static String goods(int crystal, int life, int bomb, int shield) {
		return "crystal " + crystal + ", life " + life + ", bomb " + bomb + ", shield " + shield;
	}

	/**
	 * Plays as a player: a finger at y 600 flies the plane under the nearest enemy, and is lifted
	 * to tap away what holds the game (a story bubble on any tap, the shield and bomb tutorials on
	 * their buttons). Steps frames until done holds, at most maxFrames; the finger is lifted at the
	 * end.
	 */
	public void play(int maxFrames, BooleanSupplier done) {
		fly(maxFrames, false, done);
	}

	/** Plays as play() does, but flies into the nearest enemy bullet coming down: a careless player. */
	public void crash(int maxFrames, BooleanSupplier done) {
		fly(maxFrames, true, done);
	}

	private void fly(int maxFrames, boolean intoBullets, BooleanSupplier done) {
		float fx = 240;
		boolean down = false;
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
			if (GScene.isGamePause()) {
				if (down) {
					touch(MotionEvent.ACTION_UP, fx, 600);
					down = false;
				}
				float[][] taps = { { 240, 300 }, { 411, GMain.GAME_HEIGHT - 54 }, { 70, GMain.GAME_HEIGHT - 54 } };
				for (float[] p : taps) {
					if (GScene.isGamePause()) {
						tap(p[0], p[1]);
					}
				}
			}
			Actor target = null;
			if (GScene.getUserPlane() != null && !GScene.isBonusMode()) {
				float x = GScene.getUserPlane().getX();
				float y = GScene.getUserPlane().getY();
				for (Actor a : (intoBullets ? GScene.getEnemyBullets() : GScene.getEnemyPlanes()).getChildren()) {
					if (a.getY() > 0 && a.getY() < y && (target == null || Math.abs(a.getX() - x) < Math.abs(target.getX() - x))) {
						target = a;
					}
				}
				if (target != null) {
					fx += Math.max(-8, Math.min(8, (target.getX() - x) * GMain.GAME_WIDTH / GMap.PLAY_WIDTH));
					touch(down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, fx, 600);
					down = true;
				}
			}
			frame();
		}
		if (down) {
			touch(MotionEvent.ACTION_UP, fx, 600);
			frame();
		}
	}
}
