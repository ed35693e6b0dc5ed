/*
 * Builds and drives the in-game HUD: score and crystal counters, pause and shop buttons, bomb and
 * shield touch areas with their counters, the boss HP bar, the transform gauge and the life icons,
 * all on the ui layer. The class also runs the bomb and shield abilities. initRes queues the
 * atlas, and init reads it and builds every widget through ui(), drawHpAndTransTime and
 * drawPlaneLives. run() then copies GPlayData into those widgets each time it is called. Static
 * flags (canBomb, canShield, isBoom) gate re-entry into the abilities. gShapeMask is shared by the
 * pause screen and the resume countdown, and destroy drops the atlas, so init must run again
 * before reuse.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction.ActInterface;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.EnemyPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.ralmenix.Particle.GameParticle;

public class GPlayUI {
	static String[] supplyImageIndex = { "26", "25", "27", "23", "22", "24",
			"34", "28", "29", "30", "31", "32", "33" };

	static String[] supplyInfoStrings = { "21", "20", "19", "15", "14", "17",
			"16", "18" };
	public static final int SUPPLY_SHIELD = 0;

	public static final int SUPPLY_BOMB = 1;
	public static final int SUPPLY_REBORN = 2;
	public static final int SUPPLY_GIFTS = 3;
	public static final int PAUSE_GIFTS = 4;
	public static byte isFirstReborn = 0;
	/**
	 * bomb() does nothing while this is false; within this class it changes only through
	 * setCanBomb.
	 */
	private static boolean canBomb = true; // 炸弹cd标志
	/**
	 * shield() clears this on entry and restores it only after its screen-shake sequence ends. On
	 * the purchase path it stays false until setCanShield(true) is called.
	 */
	private static boolean canShield = true; // 护盾cd标志
	public static boolean isRebornGifts = false;
	public static boolean isBuyGift = false;
	/**
	 * Id of the bomb voice playback started in phase 1 of boomAction, kept so phase 3 can stop
	 * that same playback.
	 */
	private static long soundId;
	/*
	 * 类的单利
	 */
	private static GPlayUI ui = new GPlayUI();
	/*
	 * 变量区
	 */
	public static TextureAtlas playAtlas;
	static TextureAtlas evaluateAtlas;
	/**
	 * The four counters are static and recreated by each ui() call; run() rewrites their values
	 * from GPlayData every time it runs.
	 */
	public static GNumSprite gSpriteScore; // 分数
	public static GNumSprite gSpriteCrystal; // 能量
	public static GNumSprite gSpriteBomb; // 炸弹数量
	public static GNumSprite gSpriteShield; // 护盾数量

	/**
	 * Static because resumeGame attaches the countdown action to it, so init must have created it
	 * first.
	 */
	public static Button btnPause;
	private Button btnBomb;
	private Button btnShierld;

	private GShapeSprite touchAreaShierld; // 护盾加能量的触摸区域
	/**
	 * Both touch areas use this 76x73 size. Their positions are set in ui() as absolute
	 * coordinates minus banner_py.
	 */
	private float touchWidth = 76;
	private float touchHeight = 73;
	private float touchTop = 56;
	private float touchLeft = 24;

	/**
	 * When true, the touch areas are painted green so they can be seen; otherwise they are fully
	 * transparent.
	 */
	private boolean isDebug = DebugTools.isDebug;
	/**
	 * Full-screen near-black overlay at 0.8 alpha. initPause and the countdown show it, and the
	 * countdown hides it again when it ends.
	 */
	public static GShapeSprite gShapeMask;
	/**
	 * Recomputed at each bomb finale, so it uses the rank current at that moment. For example,
	 * rank 1 gives 0.5 * 8000 = 4000 damage and rank 3 gives 0.6 * 8000 = 4800.
	 */
	private static int dBoom;

	/**
	 * Damage per second that bomb phases 2 and 3 apply to every enemy, taken per frame as
	 * (int)(dps * delta); at delta 1/60 that is 16 HP per frame.
	 */
	private static float dps = 1000;
	/**
	 * Set in ui() to 15 or 0 and subtracted from bottom-row y positions; with 15 the bomb counter
	 * sits at y = 833 - 15 = 818.
	 */
	public static int banner_py = 15;
	/**
	 * Stays true for the whole bomb sequence and its two-second tail, so bomb() ignores further
	 * touches until phase 4 or endBomb clears it.
	 */
	public static boolean isBoom = false;
	public static GScreen screen;
	/**
	 * When resumeGame's countdown finishes, it removes this group from its parent if the group is
	 * not null.
	 */
	public static SupplyGroup supplyGroup;

	// 血量血条
	boolean isHpAction;
	/**
	 * Particle that marks the leading edge of the boss bar. run() moves its x to the clip width,
	 * and resetHpPro frees it and creates a new one.
	 */
	private GParticleSprite pBossHp;
	/**
	 * Static container that drawPlaneLives clears and refills; init must create it before
	 * drawPlaneLives is first called.
	 */
	static Group lifeGroup;

	int midHp;
	/**
	 * Its clip width shows the boss HP fraction; run() and getAction both set its clip area.
	 */
	GClipGroup bossHpClipGroup;
	Group bossHpGroup;
	Image bossHpImage;
	Image bossHpImage2;
	Image bossHpKuang;
	static boolean isShowBossHp;
	// 变身槽

	Image transformKuang;
	/**
	 * Its clip width shows remaining burst time as a share of the full burst time.
	 */
	GClipGroup transTimeClipGroup;
	private GParticleSprite pTrans1;
	private GParticleSprite pTrans2;

	static boolean isTransforming;
	static boolean isShowPay = true;
	private GShapeSprite touchAreaBomb; // 炸弹+能量的触摸区域
	/**
	 * Static because bomb phase 2 creates it and phase 3 frees it.
	 */
	private static GParticleSprite p2;
	/**
	 * The three bomb particle systems are looked up in bomb() just before boomAction starts,
	 * because the phases read them from these fields.
	 */
	private static GParticleSystem pBaoxian1;
	private static GParticleSystem pBaoxian2;
	private static GParticleSystem pBaoxian3;
	private GParticleSprite pShop;
	private GParticleSprite pYou1;
	private GParticleSprite pZuo1;
	private GParticleSprite pYuo;
	private GParticleSprite pZuo;
	/**
	 * A new PauseGroup is made on each successful initPause call.
	 */
	public PauseGroup pauseGroup;
	private SimpleButton btnShop;
	public static boolean inPauseScreen = false;

	/**
	 * Makes the counter fully transparent and fades it in over overlay * 0.2 seconds; overlay 3
	 * gives a 0.6 s fade.
	 */
	static void addNumAction(GNumSprite num, int overlay, int delay) {
		num.setColor(1, 1, 1, 0);
		num.addAction(Actions.fadeIn(overlay * 0.2f));
	}

	/**
	 * Runs only when canBomb is set and no bomb is already running. With bombs in stock, it locks
	 * input, takes one bomb, loads the three particle systems and hands boomAction to the user
	 * plane. With none, unless GameMain.isAddMessage2() holds, it pauses the game and opens
	 * pay_DaZhaox5(1).
	 */
	public static void bomb() {
		System.out.println("BOOOOOOM:" + canBomb);
		if (canBomb) {

			{
				if (!isBoom) {
					MyLog.Log("==========全屏爆发  == 全屏爆发==全屏爆发    =====");
					GSound.playSound("sure.ogg");


					if (GPlayData.getBomb() > 0) {
						// isBoom is set before the sequence starts, so a second touch during the
						// 0.3 s move-in is ignored.
						isBoom = true;
						// Control stays off until phase 3 of boomAction or endBomb turns it back
						// on.
						GScene.setUserCtrl(false);
						// The -1 value is reset to 0 only by the last phase of boomAction, two
						// seconds after the finale.
						GScene.getUserPlane().setUnbeatbleTime(-1);
						if (GPlayData.getBomb() <= 0) {
							MyLog.Log("====弹出大招计费2====");
							new pay_DaZhaox5(1);
							GScene.pauseGame(true);
							GSound.pause();
						} else {
							MyLog.Log("====释放大招====");
							if (GPlayData.getBomb() == 1) {
								GPlayData.getRank();
							}
							GPlayData.setBomb(GPlayData.getBomb() - 1);
							pBaoxian1 = GScene.getParticleSystem("baoxianP1_ju");
							pBaoxian2 = GScene.getParticleSystem("baoxianP2_bao");
							pBaoxian3 = GScene.getParticleSystem("baoxianP3_bao");
							// The sequence runs as an action on the user plane, so it advances
							// only while the plane acts.
							GScene.getUserPlane().addAction(boomAction());
							GPlayData.addBombUse();
						}
					} else {
						if (!GameMain.isAddMessage2()) {
							GPlayUI.pauseGame();
							MyLog.Log("====弹出大招计费1====");
							new pay_DaZhaox5(1);
						}

					}

				}
			}
		}
	}

	/**
	 * Moves the plane to the centre of the screen in 0.3 s, then runs four timed phases. The first
	 * charges up, the second is a damage storm, the third keeps up damage and ends with a finale
	 * blast, and the fourth is a two-second tail. mapX is read once when the sequence is built.
	 * The plane is moved to -mapX + half the width in layer coordinates, and particles are placed
	 * at plane x + mapX to convert back.
	 */
	public static SequenceAction boomAction() {
		final float mapX = GLayer.sprite.getGroup().getX();
		return Actions
				.sequence(
						Actions.moveTo(-mapX + GMain.GAME_WIDTH / 2,
								GMain.GAME_HEIGHT / 2, 0.3f, Interpolation.pow3Out),
						new Action() {
			                float time = 0;

                            GParticleSprite pBao1 = null;
							@Override
							public boolean act(float delta) {
								// Runs every frame for 2.2 s. It keeps the map hidden, clears both
								// bullet sets, stops shooting and keeps enemies paused.
								GMap.setMapVisible(false);
								GScene.getUserPlane().finishTransform();
								GScene.clearEnemyBullet();
								GScene.clearUserBullet();
								GScene.getUserPlane().stopShoot();
								GScene.getUserPlane().changeAnimation("safe1");
								GScene.getEnemys().setPause(true);
								isBoom = true;
								// time is still 0 only on the first act call, so the voice and the
								// charge particle start exactly once; later frames just make the
								// particle follow the plane.
								if (time == 0) {

									soundId = GSound
											.playSound("baoxian"
													+ (GPlayData.getCurPlane() + 1)
													+ ".mp3");
									
								pBao1=	pBaoxian1.create(GScene.getPEffectFS(),
											GScene.getUserPlane().getX()
													+ mapX, GScene
													.getUserPlane().getY());
								}
								pBao1.setPosition(GScene.getUserPlane().getX()+mapX, GScene.getUserPlane().getY());
								time += delta;
								return time >= 2.2f;
							}
						},// 1
						new Action() {
							int frame = 0;
							float time = 0;

							@Override
							public boolean act(float delta) {
								
								GScene.getUserPlane().changeAnimation("safe2");
								SnapshotArray<Actor> children = GScene
										.getEnemyPlanes().getChildren();
								GScene.clearUserBullet();
								for (int i = 0; i < children.size; i++) {
									EnemyPlane ep = (EnemyPlane) children
											.get(i);
									// The cast truncates, so each enemy loses 16 HP per frame at
									// 60 fps. A frame with delta below 0.001 deals nothing.
									ep.reduceHp((int) (dps * delta));
									GScene.clearEnemyBullet();
								}
								// On the first frame, enemies are unpaused so they can take hits
								// and die while the wide blast particle p2 appears.
								if (time == 0) {
									GScene.getEnemys().setPause(false);
									p2 = pBaoxian2.create(GScene.getPEffectFS(),
											GScene.getUserPlane().getX()
													+ mapX,
											GScene.getUserPlane().getY());	
								}

								// frame is checked before it is incremented, so explosions spawn
								// on frames 0, 6, 12 and so on at random points, and the sound
								// plays on frames 0, 24 and so on.
								if (frame % 6 == 0) {
									GScene.getParticleSystem("boom_s").create(
											GScene.getPEffectFS(),
											(float) Math.random()
													* GMain.GAME_WIDTH,
											(float) Math.random()
													* GMain.GAME_HEIGHT);
								}
								if (frame % 24 == 0) {
									GSound.playSound("boom_m.ogg");
								}
								frame++;
								time += delta;
								return time >= GPlayData.getBombPower() + 0.3f;
							}
						},// 2
						new Action() {
							float time = 0;
							int frame = 0;

							@Override
							public boolean act(float delta) {
								// Unlike phase 2, frame is incremented before the checks, so the
								// first random explosion here falls on frame 6 and the first sound
								// on frame 24.
								if (time == 0) {
									pBaoxian3.create(GScene.getPEffectFS(),
											GScene.getUserPlane().getX()
											+ mapX,
											GScene.getUserPlane().getY());
								}
								time += delta;
								frame++;
								SnapshotArray<Actor> children = GScene
										.getEnemyPlanes().getChildren();
								// The damage window includes time == 1.7 exactly, while the
								// effects below stop just before 1.7.
								if (time <= 1.7f) {
									for (int j = 0; j < children.size; j++) {
										EnemyPlane ep = (EnemyPlane) children
												.get(j);
										ep.reduceHp((int) (dps * delta));
										GScene.clearEnemyBullet();
										GScene.clearUserBullet();
									}
								}

								if (time < 1.7f) {
									if (frame % 6 == 0) {
										GScene.getParticleSystem("boom_s")
												.create(GScene
														.getPEffectFS(),
														(float) Math.random()
																* GMain.GAME_WIDTH,
														(float) Math.random()
																* GMain.GAME_HEIGHT);

									}

									if (frame % 24 == 0) {
										GSound.playSound("boom_m.ogg");

									}
								}
								// The finale runs on the same act call that returns true. Every
								// enemy takes dBoom once, and then the plane, map, shooting,
								// control and voice are restored.
								if (time >= 1.7f) {
									dBoom = (int) ((0.5 + 0.05 * (GPlayData.getRank() - 1)) * 8000);
									for (int i = 0; i < children.size; i++) {
										EnemyPlane ep = (EnemyPlane) children
												.get(i);
										ep.reduceHp(dBoom);

										System.out.println("dBoom---------"
												+ dBoom);
									}
									MyLog.Log("==============全面爆发结束 全面爆发结束=============");
									GScene.getUserPlane().changeAnimation("fly");
									p2.free();
									GMap.setMapVisible(true);
									MyLog.Log("==============全面爆发结束:::刷新子弹=============");
									GScene.getUserPlane().startShoot();
									GScene.setUserCtrl(true);
									GSound.stopSound("baoxian"+ (GPlayData.getCurPlane() + 1) + ".mp3",soundId);
									return true;
								}
								return false;
							}
							
						},//3
						new Action() {
							float time = 0;

							@Override
							public boolean act(float delta) {
							time+=delta;
							if(time>=2){
							GScene.getUserPlane().setUnbeatbleTime(0);	
								isBoom=false;
								return true;
							}
							return false;
							}
						}
						);
	}


	/**
	 * Sets GMain.screenId to 7 on every call; getUi returns the same singleton without touching
	 * screenId.
	 */
	public static GPlayUI getUI() {
		GMain.screenId = 7;
		return ui;
	}

	/**
	 * Queues the HUD atlas under the path that init later reads.
	 */
	public static void initRes() {
		GAssetsManager.loadTextureAtlas("myui/playui.pack");
	}

	/**
	 * Clears the whole ui layer, clears the boss in GPlayData and drops playAtlas. Anything that
	 * reads playAtlas, such as drawPlaneLives, needs init again before it is used.
	 */
	public void destroy() {

		GStage.clearLayer(GLayer.ui);
		GAssetsManager.finishLoading();
		GPlayData.setBoss(null);
		playAtlas = null;
		GMain.setScreenId(-1);
	}

	/**
	 * The order matters. The atlas and lifeGroup must exist before ui() and drawPlaneLives read
	 * them. gShapeMask is created hidden here, covering GAME_WIDTH by screenHeight.
	 */
	public void init(GScreen screen)

	{
		if(ChargingConfig.isJinLi){
			GMain.dialog.wdjLeaderBoard(1);
		}
		playAtlas = GAssetsManager.getTextureAtlas("myui/playui.pack");
		isHpAction = true;
		lifeGroup = new Group();
		lifeGroup.setTransform(false);
		// A new play session starts unpaused, even if a previous one ended while paused.
		GScene.pauseGame(false);
		GPlayUI.screen = screen;
		ui();
	
		gShapeMask = new GShapeSprite();
		gShapeMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		gShapeMask.setColor(0, 0, 0.05f, 0.8f);
		gShapeMask.setVisible(false);
		drawHpAndTransTime();
		drawPlaneLives();
		GStage.addToLayer(GLayer.ui, bossHpGroup);
		GStage.addToLayer(GLayer.ui, lifeGroup);
		GStage.addToLayer(GLayer.ui, gShapeMask);
		GUITools.addAchtolayer();
		if (GameMain.getBestirAd()) {
			GuangGao.timeID = 0;
			GuangGao.me.timeLibaoButton();
		}
		JiFei.isTanChuJiFei = false;
		if (GameMain.isFA_NewCondition()) {
			GMain.dialog.showBanner(0);
			System.out.println("GplayUi_showbanner");
		}

	}

	/**
	 * The bomb and shield buttons are set to take no touches; input reaches the abilities through
	 * the separate touch areas placed beside them. In the JinLi configuration, the top row moves
	 * down by JinliadHeight.
	 */
	private void ui()

	{

		if (!GameMain.isFA_NewCondition())
			banner_py = 0;
		else
			banner_py = 15;

		// 分数、钻石、设置
		Image score = new Image(playAtlas.findRegion("10"));
		Image crystal = new Image(playAtlas.findRegion("9"));
		btnPause = GUI.creatButton(playAtlas.findRegion("13-2"));
		btnShierld = GUI.creatButton(playAtlas.findRegion("7"));
		btnBomb = GUI.creatButton(playAtlas.findRegion("5"));
		btnBomb.setTouchable(Touchable.disabled);
		btnShierld.setTouchable(Touchable.disabled);
		touchAreaBomb = new GShapeSprite();
		touchAreaBomb.setName("bomb");
		touchAreaBomb.createRectangle(true, 0, 0, touchWidth, touchHeight);
		touchAreaBomb.setBounds(0, 0, touchWidth, touchHeight);
		touchAreaShierld = new GShapeSprite();
		touchAreaShierld.setName("shield");
		touchAreaShierld.createRectangle(true, 0, 0, touchWidth, touchHeight);
		if (!isDebug) {
			touchAreaBomb.setColor(new Color(0, 0, 0, 0));
			touchAreaShierld.setColor(new Color(0, 0, 0, 0));
		} else {
			touchAreaBomb.setColor(Color.GREEN);
			touchAreaShierld.setColor(Color.GREEN);
		}
		touchAreaShierld.setBounds(0, 0, touchWidth, touchHeight);
		gSpriteScore = new GNumSprite(playAtlas.findRegion("12"),
				GPlayData.getScore(), -3);
		gSpriteCrystal = new GNumSprite(playAtlas.findRegion("12"),
				GPlayData.getTotalCrystal(), -3);
		gSpriteBomb = new GNumSprite(playAtlas.findRegion("11"),
				GPlayData.getBomb(), 0, (byte) 0);
		gSpriteBomb.setPosition(80, 833 - banner_py);
		gSpriteShield = new GNumSprite(playAtlas.findRegion("11"),
				GPlayData.getShield(), 0, (byte) 6);
		gSpriteShield.setPosition(401, 833 - banner_py);
		score.setPosition(1, !ChargingConfig.isJinLi ? 5 : ChargingConfig.JinliadHeight);
		gSpriteScore.setPosition(score.getX() + 65, !ChargingConfig.isJinLi ? 13 : ChargingConfig.JinliadHeight+13);
		crystal.setPosition(271, !ChargingConfig.isJinLi ? 5 : ChargingConfig.JinliadHeight);
		gSpriteCrystal.setPosition(crystal.getX() + 65, !ChargingConfig.isJinLi ? 13 : ChargingConfig.JinliadHeight+13);
		btnPause.setPosition(426, !ChargingConfig.isJinLi ? 0 : ChargingConfig.JinliadHeight);
		CoordTools.MarginScreenBottom(btnBomb, banner_py);
		CoordTools.MarginScreenBottom(btnShierld, banner_py);
		CoordTools.MarginScreenLeft(btnBomb, 0);
		CoordTools.MarginScreenRight(btnShierld, 0);
		touchAreaBomb.setPosition(0, 780 - banner_py);
		touchAreaShierld.setPosition(403, 780 - banner_py);
		System.out.println("touchArea:" + touchAreaBomb.getX() + ","
				+ touchAreaBomb.getY() + ":" + touchAreaShierld.getX() + ","
				+ touchAreaShierld.getY());
		// ui加入
		GStage.addToLayer(GLayer.ui, score);
		GStage.addToLayer(GLayer.ui, crystal);
		GStage.addToLayer(GLayer.ui, gSpriteScore);
		GStage.addToLayer(GLayer.ui, gSpriteCrystal);
		GStage.addToLayer(GLayer.ui, btnPause);
		GStage.addToLayer(GLayer.ui, btnBomb);
		GStage.addToLayer(GLayer.ui, btnShierld);
		GStage.addToLayer(GLayer.ui, gSpriteBomb);
		GStage.addToLayer(GLayer.ui, gSpriteShield);
		GStage.addToLayer(GLayer.ui, touchAreaBomb);
		GStage.addToLayer(GLayer.ui, touchAreaShierld);
		btnShop = new SimpleButton(playAtlas.findRegion("20"));
		btnShop.create(GMain.GAME_WIDTH - 80, !ChargingConfig.isJinLi ? 80 : ChargingConfig.JinliadHeight+80);
		// Pauses the scene and puts a new ShopGroup on the top layer; nothing here unpauses it.
		btnShop.addListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
			    GScene.pauseGame(true);
			    ShopGroup group =new ShopGroup(GPlayUI.screen);
			    GStage.addToLayer(GLayer.top, group);
			}
		});
		btnShop.setOrigin(btnShop.getWidth() / 2, btnShop.getHeight() / 2);
		btnShop.setScale(0.75f);
		// ui监听
		btnPause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {



				GSound.playSound("pause.mp3");
				MyLog.Log("====进入暂停界面====");
				initPause();
				if (!GMain.dialog.isPopAd_Pause()) {
					if (GameMain.isFA_NewCondition()) {
						new TanDaLibao(0, 0, "pause")
								.setOnBuyEndListener(new Message.OnBuyEndListener() {
									@Override
									public void onBuyFail() {
										super.onBuyFail();
									}

									@Override
									public void onBuySuccess() {
										super.onBuySuccess();
									}
								});
					}
				} else {
						Message.removeOnBuyEndListener();
						GuangGao.me.sendGuangGao(-1, 0, "");
					}
				if (GameMain.isYunQie) {
					GMain.dialog.pause();
				}
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btnPause.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btnPause.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Acts on enter events rather than clicks. An enter whose fromActor is a
		// GShapeSprite.GShape is ignored, so moving in from such a shape does not fire the bomb.
		touchAreaBomb.addListener(new ClickListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				if (fromActor instanceof GShapeSprite.GShape) {
					return;
				}
					bomb();
				super.enter(event, x, y, pointer, fromActor);
			}
		});
		// Same enter-based trigger as the bomb area, calling shield() instead.
		touchAreaShierld.addListener(new ClickListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				System.out.println(event+","+x+","+y+","+pointer+","+fromActor);
				System.out.println("enter");
				if(fromActor instanceof GShapeSprite.GShape)
					return;
				shield();
				super.enter(event, x, y, pointer, fromActor);
			}
		});
		// A particle is centred on each touch area; the bomb one is shifted 3 px right, and both
		// are 1 px lower.
		GameParticle p_bomb = new com.ralmenix.Particle.GParticleSystem(6, 1, 1).create(
				touchAreaBomb.getX() + touchAreaBomb.getWidth() / 2 + 3,
				touchAreaBomb.getY() + touchAreaBomb.getHeight() / 2 - 1);
		GStage.addToLayer(GLayer.ui, p_bomb);
		GameParticle p_shield = new com.ralmenix.Particle.GParticleSystem(6, 1, 1).create(
				touchAreaShierld.getX() + touchAreaShierld.getWidth() / 2,
				touchAreaShierld.getY() + touchAreaShierld.getHeight() / 2 - 1);
		GStage.addToLayer(GLayer.ui, p_shield);

	}

	static boolean isGift(int curGift) {

		return true;
	}

	/**
	 * Linear count from startNum to endNum over time seconds. With 100 to 200 over 1 s, runTime
	 * 0.25 shows 125. Once runTime reaches time, endNum is set exactly and the action ends. A
	 * falling range also works, and the cast truncates toward zero.
	 */
	public static Action changeNumAction(final GNumSprite gNumSprite,
			final int startNum, final int endNum, final float time) {
		return GSimpleAction.simpleAction(new ActInterface() {
			float runTime;
			int cha = endNum - startNum;

			@Override
			public boolean act(float delta, Actor actor) {
				runTime += delta;

				if (runTime >= time) {
					gNumSprite.setNum(endNum);
					return true;
				}
				int i = (int) (startNum + cha * runTime / time);
				gNumSprite.setNum(i);
				return false;
			}
		});
	}

	/**
	 * Builds the boss bar and the transform gauge, all hidden until run() or getAction shows them.
	 * The bar frame goes straight to the ui layer at (31,48), while bossHpImage2 and the clip
	 * group sit inside bossHpGroup at (84,54). bossHpImage is not added to the clip group here;
	 * getAction adds it in its second half.
	 */
	void drawHpAndTransTime() {
		bossHpGroup = new Group();
		bossHpGroup.setTransform(false);
		bossHpKuang = new Image(playAtlas.findRegion("1"));
		bossHpKuang.setPosition(31, 48);
		bossHpKuang.setVisible(false);
		bossHpImage = new Image(playAtlas.findRegion("2-2"));
		bossHpImage2 = new Image(playAtlas.findRegion("2"));
		bossHpImage2.setPosition(84, 54);
		bossHpImage2.setVisible(false);
		bossHpImage2.setVisible(false); // 新的多一张满血

		bossHpClipGroup = new GClipGroup();
		bossHpClipGroup.setPosition(84, 54);
		bossHpClipGroup.setWidth(bossHpImage.getWidth());
		bossHpClipGroup.setHeight(bossHpImage.getHeight());
		bossHpClipGroup.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);

		bossHpGroup.addActor(bossHpClipGroup);
		pBossHp = GScene.getParticleSystem("ui_zhandouBosHP").create(
				bossHpGroup, 0, 0);
		pBossHp.setVisible(false);
		CoordTools.MarginRightTo(bossHpClipGroup, pBossHp, 0);
		pBossHp.setY(10);
		bossHpGroup.addActor(pBossHp);
		GStage.addToLayer(GLayer.ui, bossHpKuang);

		transformKuang = new Image(playAtlas.findRegion("3"));
		transformKuang.setPosition(155, GMain.screenHeight - 28);
		Image transIcon = new Image(playAtlas.findRegion("4"));
		transTimeClipGroup = new GClipGroup();
		pTrans2 = GScene.getParticleSystem("ui_zhandouNuqi2").create(
				0, 0);
		pTrans2.setVisible(false);
		pTrans1 = GScene.getParticleSystem("ui_zhandouNuqi1").create(
				0, 0);
		pTrans1.setVisible(false);

		transTimeClipGroup.setVisible(false);
		transTimeClipGroup.setPosition(156, GMain.screenHeight - 28);
		transTimeClipGroup.setWidth(transIcon.getWidth());
		transTimeClipGroup.setHeight(transIcon.getHeight());
		transTimeClipGroup.addActor(transIcon);
		// The icon sits 5 px left inside its clip group. pTrans2 is centred on the gauge, and
		// pTrans1 starts at its right end, where run() later keeps it at the clip edge.
		transIcon.setPosition(-5, 0);
		pTrans2.setPosition(transTimeClipGroup.getX()
				+ transTimeClipGroup.getWidth() / 2, transTimeClipGroup.getY()
				+ transTimeClipGroup.getHeight() / 2);
		pTrans1.setPosition(transTimeClipGroup.getWidth() + 156,
				GMain.screenHeight - 23);
		GStage.addToLayer(GLayer.ui, transformKuang);
		GStage.addToLayer(GLayer.ui, transTimeClipGroup);
		GStage.addToLayer(GLayer.ui, pTrans2);
		GStage.addToLayer(GLayer.ui, pTrans1);
	}

	/**
	 * Bar intro over time seconds. In the first half, the full-bar image moves into the clip group
	 * and the clip widens from 0 to full. In the second half, that image returns to bossHpGroup,
	 * bossHpImage goes into the clip group, and the clip widens again from at least 1 px. With
	 * time 2, repeat 0.5 and repeat 1.5 both give half width.
	 */
	GSimpleAction getAction(final float time, final GClipGroup group) {
		GSimpleAction stimpleAction = GSimpleAction
				.simpleAction(new ActInterface() {
					float repeat;

					@Override
					public boolean act(float delta, Actor actor) {
						repeat += delta;
						if (repeat <= time / 2) {
							// 前半段：满血条逐渐展开
							if (bossHpImage2.getParent() != group) {
								bossHpKuang.setVisible(true);
								bossHpImage2.setVisible(true);
								bossHpImage2.setPosition(0, 0);
								drawPlaneLives();
								group.addActor(bossHpImage2);
							}
							group.setClipArea(0, 0, repeat
									* group.getWidth() / (time / 2f), group.getHeight());
						} else {
							if (bossHpImage2.getParent() == group) {
								bossHpImage2.setPosition(84, 54);
								bossHpGroup.addActor(bossHpImage2);
								group.addActor(bossHpImage);
								// Swaps the two actors' places in bossHpGroup's child order, which
								// changes which one draws on top.
								bossHpGroup.swapActor(bossHpImage2, group);
							}
							float x = Math.max ((repeat - time / 2) * group.getWidth()
									/ (time / 2),1);
							group.setClipArea(0, 0, x, group.getHeight());
						}
						if (repeat >= time) {
							repeat = 0;
							if (!ChargingConfig.is_Xiaomi) {
								MyLog.Log("====取消第十二关，每波都弹计费点====");
								pBossHp.setVisible(true);
								return true;
							} else {
								pBossHp.setVisible(true);
								return true;
							}

						}
						return false;
					}

				});
		return stimpleAction;
	}

	/**
	 * Resume countdown. The first act call spawns the countdown particle, plays the tick and shows
	 * the mask. The mask alpha then falls as 0.8 - repeat / time / 2; with time 3 it reads 0.55 at
	 * 1.5 s. At the end the mask is reset and hidden, the game and sound resume, the group is
	 * removed and the lives are redrawn.
	 */
	public static GSimpleAction getCountAction(final float time,
			final Group group) {
		System.out.println("count:" + time);
		GSimpleAction stimpleAction = GSimpleAction
				.simpleAction(new ActInterface() {
					float repeat;

					@Override
					public boolean act(float delta, Actor actor) {
						if (repeat == 0) {
							GScene.addParticle("countdown",
									GLayer.ui.getGroup(), GMain.GAME_WIDTH / 2,
									GMain.screenHeight / 2, false);
							GSound.playSound("count.ogg");
							gShapeMask.setVisible(true);
						}
						gShapeMask.setColor(0, 0, 0, 0.8f - repeat / time / 2);
						repeat += delta;
						if (repeat >= time) {
							gShapeMask.setColor(0, 0, 0, 0.8f);
							gShapeMask.setVisible(false);
							GScene.pauseGame(false);
							GSound.resume();
							gShapeMask.setVisible(false);
							if (group != null)
								group.remove();
							drawPlaneLives();
							return true;
						}
						return false;
					}

				});
		return stimpleAction;
	}

	/**
	 * Copies GPlayData into the HUD each time it is called. curWidth is the share of burst time
	 * left; with 5 of 10 left and a 200 px gauge, it is 100 px, and it never drops below 1 px.
	 */
	public void run() {
		GPlayData.isPlay = true;
		gSpriteScore.setNum(GPlayData.getScore());
		gSpriteCrystal.setNum(GPlayData.getCrystal());
		gSpriteBomb.setNum(GPlayData.getBomb());
		gSpriteShield.setNum(GPlayData.getShield());
		isShowBossHp = GPlayData.getBoss() == null ? false : true;
		isTransforming = GPlayData.getCurBurstTime() > 0 ? true : false;
		// 变身槽处理
		float curWidth = GPlayData.getCurBurstTime()
				* transTimeClipGroup.getWidth() / GPlayData.getBurstTime();
		if (curWidth < 1) {
			curWidth = 1;
		}
		if (ChargingConfig.isJinLi) {
			isShowBossHp = false;
		}
		// isHpAction works as a one-shot latch. When a boss appears, the bar is reset and its
		// intro is scheduled after a 4 s delay, once. When the boss is gone, the latch re-arms and
		// the lives are redrawn once.
		if (isShowBossHp == false) {
			if (isHpAction == false)
				drawPlaneLives();
			pBossHp.setVisible(false);
			bossHpKuang.setVisible(false);
			bossHpClipGroup.setVisible(false);
			isHpAction = true;
		} else {
			if (isHpAction == true) {
				resetHpPro();
				DelayAction d = Actions.delay(4f);
				GSimpleAction a = getAction(2f, bossHpClipGroup);
				bossHpClipGroup.addAction(Actions.sequence(d, a));
				drawPlaneLives();
				isHpAction = false;
			}
			bossHpClipGroup.setVisible(true);
			Boss b = GPlayData.getBoss();

			// The bar shows two segments. Above tranformHp, it shows (hp - t) / (max - t); with
			// max 1000, t 400 and hp 700, that is 300/600, half width. At or below t, it shows hp
			// / t; with hp 200, that is again half width.
			if (b.getHp() <= b.getTranformHp()) {
				float w = b.getHp() * bossHpClipGroup.getWidth()
						/ b.getTranformHp();
				if (w < 1)
					w = 1;
				if (bossHpImage2.getParent() != bossHpClipGroup) {
					bossHpImage2.setPosition(0, 0);
					bossHpClipGroup.addActor(bossHpImage2);
				}
				bossHpClipGroup
						.setClipArea(0, 0, w, bossHpClipGroup.getHeight());
			} else {
				float w = (b.getHp() - b.getTranformHp())
						* bossHpClipGroup.getWidth()
						/ (b.getHpMax() - b.getTranformHp());
				if (w < 1)
					w = 1;
				bossHpClipGroup
						.setClipArea(0, 0, w, bossHpClipGroup.getHeight());
			}
			pBossHp.setX(bossHpClipGroup.getX() + bossHpClipGroup.getClipW());

		}

		if (isTransforming == false) {
			pTrans1.setVisible(false);
			pTrans2.setVisible(false);
			transformKuang.setVisible(false);
			transTimeClipGroup.setVisible(false);
		} else {
			pTrans1.setVisible(true);
			pTrans2.setVisible(true);
			transformKuang.setVisible(true);
			transTimeClipGroup.setClipArea(0, 0, curWidth,
					transTimeClipGroup.getHeight());
			pTrans1.setX(transTimeClipGroup.getX()
					+ transTimeClipGroup.getClipW());
			transTimeClipGroup.setVisible(true);
		}
	}

	/**
	 * Rebuilds the life icons from scratch and moves them 30 px lower while a boss exists. Above 5
	 * lives, one icon is shown with an orange "x" count label. Otherwise, one icon is drawn per
	 * life, spaced by its width plus 2, so 3 lives sit at x = 0, w+2 and 2w+4. The region name
	 * comes from the current plane; plane 0 gives "022-2".
	 */
	public static void drawPlaneLives() {

		if (lifeGroup.getChildren().size > 0)
			lifeGroup.clear();
		float addh = 0;
		if (GPlayData.getBoss() == null) {
			addh = 0;
		} else {
			addh = 30;
		}
		lifeGroup.setPosition(10, !ChargingConfig.isJinLi ?  (50+addh) : (50+addh+ChargingConfig.JinliadHeight));
		if (GPlayData.getLife() > 5) {
			Image image = new Image(playAtlas.findRegion("0"
					+ (GPlayData.getCurPlane() + 22) + "-2"));

			image.setPosition(2, 0);
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			Label text = GUITools.getText("x" + GPlayData.getLife(),Color.ORANGE,1.2f);
			CoordTools.MarginRightTo(image, text, -2);
			CoordTools.verticalCenterTo(image, text);
			CommonUtils.moveBy(text, 0, 5);
			lifeGroup.addActor(text);
			lifeGroup.addActor(image);

		} else {
			for (int i = 0; i < GPlayData.getLife(); i++) {
				Image image = new Image(playAtlas.findRegion("0"
						+ (GPlayData.getCurPlane() + 22) + "-2"));
				image.setPosition(i * (image.getWidth() + 2), 0);
				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
				lifeGroup.addActor(image);
			}
		}

	}

	/**
	 * With shields in stock, it uses one. The sprite layer shakes for 0.5 s, and canShield is
	 * re-enabled only when the shake sequence ends. With none, unless isAddMessage2 holds, it
	 * pauses and opens pay_HuDunx5(1).
	 */
	public static void shield() {

		if (canShield) {
			canShield = false;
		} else {
			return;
		}
		System.out.println("shield");
		GSound.playSound("shield.ogg"); // 播放护盾音效
		if (GPlayData.getShield() <= 0) { // 是否是护盾数量不够的情况
			if(!GameMain.isAddMessage2()){
				MyLog.Log("购买护盾");
				GScene.pauseGame(true);
				GSound.pause();
				new pay_HuDunx5(1);
		}
		} else { // 否则执行护盾功能
			GPlayData.reduceShield();
			GScreenShakeAction sa = GScreenShakeAction.screenShake(0.5f,
					GLayer.sprite);
			UserPlane p = GScene.getUserPlane();
			// The map is hidden here, and this method does not show it again.
			GMap.setMapVisible(false);
			p.addAction(Actions.sequence(sa, new Action() {

				@Override
				public boolean act(float delta) {
					canShield = true;
					return true;
				}
			}));
			p.setChangeCrystalTime(1f);
			p.updateShieldEffect();
			GScene.addParticle("useshield", GScene.getPEffectFG(), p.getX(),
					p.getY(), false);

		}
	}

	public Button getBtnBomb() {
		return btnBomb;
	}

	public Button getBtnShierld() {
		return btnShierld;
	}

	/**
	 * Returns the bar to its pre-intro layout so getAction can replay. bossHpImage2 goes back to
	 * bossHpGroup hidden, bossHpImage leaves the clip group, and a fresh hidden particle is
	 * created at the clip group's right edge.
	 */
	void resetHpPro() {

		bossHpImage2.setPosition(85, 54);
		bossHpImage2.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);
		bossHpClipGroup.removeActor(bossHpImage);

		pBossHp.free();
		pBossHp = GScene.getParticleSystem("ui_zhandouBosHP").create(
				bossHpGroup, 0, 0);
		pBossHp.setVisible(false);
		CoordTools.MarginRightTo(bossHpClipGroup, pBossHp, 0);
		pBossHp.setY(bossHpClipGroup.getY() + bossHpClipGroup.getHeight() / 2);

		bossHpGroup.addActor(pBossHp);
	}

	/**
	 * The game stays paused during the 3 s countdown on btnPause, which then unpauses it and
	 * removes supplyGroup; music restarts right away.
	 */
	public static void resumeGame() {

		btnPause.addAction(getCountAction(3f, supplyGroup));
		GSound.playMusic();
	}

	/**
	 * Shows the mission particle slightly above centre with the stage number, taken from the boss
	 * rank when the map mode is not 0. After 0.1 s, the number rises 150 px while fading in and
	 * scaling from 0.2 to 1 over 0.5 s. It then holds for 1.1 s, slides 300 px right and removes
	 * itself, 2.2 s in all.
	 */
	public static void missionStart() {
		int w = GMain.GAME_WIDTH / 2;
		int h = GMain.screenHeight / 2 - 50;
		Group fs = GScene.getEffectFS();
		GScene.getParticleSystem("mission").create(fs, w, h).setAdditive(false);
		int rank = GMap.getGameMode() != 0 ? GPlayData.getBossRank() : GPlayData.getRank();
		GNumSprite number = new GNumSprite(playAtlas.findRegion("14"), 
				rank,
				-15);
		number.setScale(0.2f);
		number.setAnchor(4);
		number.setColor(1, 1, 1, 0);
		number.setPosition(w +100, h -150);
		fs.addActor(number);
		SequenceAction action = Actions.sequence();
		action.addAction(Actions.delay(0.1f));
		action.addAction(
				Actions.parallel(
						Actions.moveBy(0, 150, .5f,Interpolation.pow3Out),
						Actions.fadeIn(0.5f),
						Actions.scaleTo(1,1,.5f))
						);
		action.addAction(Actions.delay(1.1f));
		action.addAction(Actions.moveBy(300, 0,.5f));
		action.addAction(Actions.removeActor());
		number.addAction(action);
	}

	/**
	 * Pauses the scene and sound without showing the mask or any pause screen.
	 */
	public static void pauseGame() {

		GScene.pauseGame(true);
		GSound.pause();
	}

	public static boolean isCanShield() {

		return canShield;
	}

	public static void setCanShield(boolean canShield) {
		GPlayUI.canShield = canShield;
	}

	public static boolean isCanBomb() {
		return canBomb;
	}

	public static void setCanBomb(boolean canBomb) {
		GPlayUI.canBomb = canBomb;
	}

	public static GPlayUI getUi() {
		return ui;
	}

	/**
	 * Clears isBoom and restores control without touching the plane's unbeatable time or map
	 * visibility, which the bomb's own phases reset.
	 */
	public static void endBomb() {
		GScene.setUserCtrl(true);
		isBoom = false;
	}

	/**
	 * Returns early when the scene is already paused or the plane has no HP left, so repeated taps
	 * never stack PauseGroups. Otherwise it adds the pause screen, shows the mask and pauses the
	 * game and sound.
	 */
	public void initPause() {
		if( GScene.isGamePause())
		 return;
			
		if (GScene.getUserPlane().getHp() <= 0) 
				return;
		if (ChargingConfig.isHaveAD)
			GMain.dialog.wdjLeaderBoard(10);
		pauseGroup = new PauseGroup();
		pauseGroup.setVisible(true);
		GPlayUI.inPauseScreen=true;
		GStage.addToLayer(GLayer.ui, pauseGroup);
		gShapeMask.setVisible(true);
		GScene.pauseGame(true);
		GSound.pause();

	}

	/**
	 * Writes a log line on every call before returning the area.
	 */
	public GShapeSprite getTouchAreaBomb() {
		MyLog.Log2("===游戏中的轰炸===");
		return touchAreaBomb;
	}

	public GShapeSprite getTouchAreaShierld() {

		return touchAreaShierld;
	}

}
