package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;

/**
 * The loading screen. After the splash it runs the boot load (the game data, the save, the pay
 * strategy, shooters, the action script, the animation packs and the shared UI pieces) and then
 * opens the main menu; before a level it loads what the level needs and opens the game scene.
 * The work is split into steps, one a frame, and the bar shows how many are done.
 */
public class LoadScreen extends GScreen {
	/** ui/ui_loading.pack: the backdrop while a level loads. */
	public static TextureAtlas loadAtlas;
	/** myui/load.pack: the backdrop of the boot load and the bar. The splash loads both. */
	public static TextureAtlas myloadAtlas;

	private static final String ACTION_SCRIPT = "action.json";
	private static final int MODE_BOOT = 0;
	private static final int MODE_BOSS = 1;
	private static final int MODE_RANK = 2;
	private static final float BAR_X = 60, BAR_Y = 700, BAR_W = 360, BAR_H = 20;

	/** What the next LoadScreen loads: MODE_BOOT, MODE_BOSS or MODE_RANK. */
	private static int mode = MODE_BOOT;
	/** The boot load has run in this process; it is not run twice. */
	private static boolean booted;

	/** Builds the action script that GData.initActionScript fetches from the asset manager. */
	private static final GAssetsManager.GDataAssetLoad actionScriptLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String path, FileHandle file) {
			return new GActionScript(file);
		}
	};

	private final Array<Runnable> steps = new Array<Runnable>();
	private int done;
	private Image bar;

	/** Prepares the boot load; the LoadScreen shown next runs it and then opens the main menu. */
	public static void initLoadingGroup() {
		mode = MODE_BOOT;
	}

	/**
	 * Queues what a level needs and shows the loading screen in place of from, which it leaves;
	 * the loading screen opens the game scene. mode 1 is a boss level, mode 2 a normal one.
	 */
	public static void initLoadingGroup(int mode, GScreen from) {
		LoadScreen.mode = mode == MODE_BOSS ? MODE_BOSS : MODE_RANK;
		GMap.setGameMode(LoadScreen.mode == MODE_BOSS ? GMap.MODE_BOSS : GMap.MODE_RANK);
		GMap.initRank();
		GPlayUI.initRes();
		GMain.me.setScreen(new LoadScreen());
	}

	@Override
	public void init() {
		Group group = new Group();
		TextureAtlas backdrop = mode == MODE_BOOT ? myloadAtlas : loadAtlas;
		Image bg = new Image(backdrop.findRegion("bg"));
		bg.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		group.addActor(bg);
		Image barBg = new Image(myloadAtlas.findRegion("bar_bg"));
		barBg.setBounds(BAR_X, BAR_Y, BAR_W, BAR_H);
		group.addActor(barBg);
		bar = new Image(myloadAtlas.findRegion("bar"));
		bar.setBounds(BAR_X, BAR_Y, 0, BAR_H);
		group.addActor(bar);
		GStage.addToLayer(GLayer.top, group);

		if (mode == MODE_BOOT) {
			if (!booted) {
				addBootSteps();
			}
		} else {
			steps.add(new Runnable() {
				@Override
				public void run() {
					GAssetsManager.finishLoading();
				}
			});
		}
	}

	@Override
	public void run() {
		if (done < steps.size) {
			steps.get(done).run();
			done++;
			bar.setWidth(BAR_W * done / steps.size);
			return;
		}
		if (mode == MODE_BOOT) {
			booted = true;
			KaiJi.downBack = true;
			setScreen(new MainMenu());
		} else {
			setScreen(new GMainScene());
		}
	}

	/** The boot load, in the order its parts depend on each other. */
	private void addBootSteps() {
		steps.add(new Runnable() {
			@Override
			public void run() {
				// The data tables come before the save, which fills in their upgrade levels; the
				// plane's values follow from those levels, which the save sets without updating.
				GData.loadDB();
				GRecord.readRecord(0, null);
				GPlayData.updatePlayData();
			}
		});
		steps.add(new Runnable() {
			@Override
			public void run() {
				// The pay strategy comes from the SDK's config (through the host's dialog).
				GameMain.initABCDE();
				JiFei.jifei_TextureAtlas = GAssetsManager.getTextureAtlas("myui/jifei.pack");
				JiFei.di_TextureAtlas = GAssetsManager.getTextureAtlas("myui/di.pack");
				// The achievement banner and the prompt pictures are built from the shared atlas;
				// the game HUD and the result screens add the banner without building it.
				MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
				GUITools.initAchGroup();
				GUITools.initpulicImage();
			}
		});
		steps.add(new Runnable() {
			@Override
			public void run() {
				GShooterData.loadEnemyShooter();
				GShooterData.loadUserShooter();
				GAssetsManager.loadGameData(GRes.getActionPath(ACTION_SCRIPT), actionScriptLoad);
				GData.loadAnimation(GData.animation);
			}
		});
		steps.add(new Runnable() {
			@Override
			public void run() {
				GAssetsManager.finishLoading();
			}
		});
		steps.add(new Runnable() {
			@Override
			public void run() {
				GShooterData.initEnemyShooter();
				GShooterData.initUserShooter();
				GData.initActionScript(ACTION_SCRIPT);
				hookShopTimer();
			}
		});
	}

	/**
	 * The shop gift timer counts every frame of the game, whatever the screen: an action on the
	 * stage's root, which no screen clears. Hooked once, by the boot load.
	 */
	private static void hookShopTimer() {
		GStage.getStage().addAction(new Action() {
			@Override
			public boolean act(float delta) {
				GuangGao.me.updateTime(delta);
				return false;
			}
		});
	}
}
