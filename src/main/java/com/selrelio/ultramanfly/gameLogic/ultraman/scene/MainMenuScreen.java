/*
 * Builds and drives the game's main menu. init() runs a fixed chain: load atlases, then background
 * and music, the version label, the buttons and their layout, the entry animations, and the shared
 * dim mask. After that come one-time popups such as the consecutive-login reward and the
 * announcement panel. Button listeners either switch screens through setScreen or add popup groups
 * to the top layer, which call setMask(true) to dim the menu. run() re-pins particle effects and
 * lock icons to buttons that are still animating. Static fields (me, mask, tipScreen, first,
 * count, kefuBtn) keep state across menu instances, and dispose() releases the menu atlases and
 * clears me.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.jiHuoMa.GSecretUtil;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.AboutGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup2;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup3;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.CGGroup;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TipGroup;
import com.selrelio.ultramanfly.myUi.AchievementScreen;
import com.selrelio.ultramanfly.myUi.StrengthScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.Constant;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class MainMenuScreen extends CommonScreen implements UIFrame {

	/********************************************
	 * 主界面：<br>
	 * 1.游戏的LOGO，按钮以及版本<br>
	 * 2.美化该界面<br>
	 ********************************************/
	public static TextureAtlas publicAtlas;
	/**
	 * Replaced by a new TipGroup on every setTipGroup call; it is static because setTipGroup is
	 * static.
	 */
	public static TipGroup tipScreen;
	/**
	 * Points at the live menu from init until dispose; the new-player gift listener passes it as
	 * the SupplyGroup owner.
	 */
	public static MainMenuScreen me;
	/**
	 * True only until the first init of the process finishes the login-reward and announcement
	 * block; being static, later MainMenuScreen instances skip that block.
	 */
	public static boolean first = true;
	public static String version = "1.0.0";
	/**
	 * Set to true just before setBroadcastGroup is called from init or from the login-reward tip.
	 */
	public static boolean isTankefu = false;
	
	// 主要入口按钮
	private SimpleButton starSimpleButton; // 关卡
	private SimpleButton challengeSimpleButton;  // 高级关卡模式
	private SimpleButton strengthSimpleButton; // 强化
	private Group leaderboardButton; // 排行榜
	private SimpleButton shopBtn;
	private SimpleButton activeButton;
	private SimpleButton soundButton;
	private SimpleButton achievementSimpleButton; // 成就界面
	private SimpleButton helpSimpleButton;  // 关于界面
	private SimpleButton broadcastButton;  // 公告界面
	private SimpleButton closeSimpleButton; // 关闭游戏
	private SimpleButton wonderfulActivityButton;
	/**
	 * Shared translucent overlay created by initMask. It is static so the static setMask and
	 * setTipGroup can toggle it, which means initMask must have run before either is called.
	 */
	private static Actor mask;
	private AboutGroup aboutScreen;
	private BroadcastGroup broadScreen;
	private BroadcastGroup2 broadScreen2;
	private BroadcastGroup3 broadScreen3;
	private LandRewardGroup landReward;
	/**
	 * Consecutive-login day count, written only by setLandBoard, so it stays 0 on every init after
	 * the first. When it is 0, init starts the logo at once; otherwise the logo waits until the
	 * reward tip is removed.
	 */
	private int hasContinuous;
	private TextureAtlas mainMenuAtlas;

	private TextureAtlas backgroundAtlas;
	private Image imgBg;
	private Image imgBase;			

	private Image circleBg;
	private GNumSprite imgNum;
	private Group numGroup;
	private Image lock1;
	private Image lock2;
	private Image lock3;
	/**
	 * Vertical gap used when chaining the five main buttons; initData sets it to -10 or -25, so
	 * neighbouring buttons overlap slightly.
	 */
	private int padding = 0;
	
	
	private GParticleSprite pStart;
	private GParticleSprite pSCBtn;
	private GParticleSprite pSC;
	private GParticleSprite pBtn;
	private GParticleSprite pLight3;
	private GParticleSprite pKefu;
	private GParticleSprite pXinshou;
	private SimpleButton xsGiftBtn;
	private PauseGroup pauseScreen;
	/**
	 * Static so that initParticle can pin the kefu particle to it and setAction can fade it in; a
	 * fresh animation is built on each initButton call.
	 */
	static GSimpleAnimation kefuBtn;
	/**
	 * Counts init calls across all menu instances; the isCaseA == 5 gift popup is shown only while
	 * it is still 0.
	 */
	private static int count = 0;
	/**
	 * Incremented on each close-button click after the exit dialog has been requested.
	 */
	static int exitcount = 0;


	/**
	 * Each reward method below raises GPlayData values through getter-plus-setter pairs and then
	 * shows a toast listing the amounts. They only change in-memory data; getActiveSecret persists
	 * the result afterwards with GRecord.writeRecord. This one is reached for code number 87.
	 */
	private void get15RMB() {
		GPlayData.addCrystal(2888);
		GPlayData.setLife(GPlayData.getLife() + 1);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GUITools.addToast("获得宝石x2888,生命x1,护盾x2");
	}
	
	/**
	 * Reached for activation code number 88; grants bombs and shields rather than lives.
	 */
	private void get30RMB() {
		GPlayData.addCrystal(4888);
		GPlayData.setBomb(GPlayData.getBomb() + 2);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GUITools.addToast("获得宝石x4888,必杀x2,护盾x2");
	}
	
	/**
	 * Reached for activation code number 89, the largest of the four fixed numbered packs.
	 */
	private void get60RMB() {
		GPlayData.addCrystal(10000);
		GPlayData.setLife(GPlayData.getLife() + 3);
		GPlayData.setShield(GPlayData.getShield() + 3);
		GUITools.addToast("获得宝石x10000,生命x3,护盾x3");
	}
	
	/**
	 * Reached for activation code number 86.
	 */
	private void get6RMB() {
		GPlayData.addCrystal(1888);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x1888,必杀x1,护盾x1");
	}

	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao() {
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(4888);
		GUITools.addToast("获得宝石x4888,必杀x1,护盾x1");
		
	}
	
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao2() {
		// Reached for activation code number 2; grants crystals and one shield only.
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(2888);
		GUITools.addToast("获得宝石x2888,护盾x1");

	}
	

	

	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao3() {
		// Reached for activation code number 3.
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GPlayData.addCrystal(8888);
		GUITools.addToast("获得宝石x8888,必杀x1,护盾x2");
	}
	
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao4() {
		// Reached for activation code number 4; each stat gets 99 added to its current value, so
		// repeated play can push them past 99.
		GPlayData.addCrystal(999999);
		GPlayData.setBomb(GPlayData.getBomb() + 99);
		GPlayData.setLife(GPlayData.getLife() + 99);
		GPlayData.setShield(GPlayData.getShield() + 99);
		GUITools.addToast("获得宝石x999999,必杀x99,护盾x99,生命x99");
	}
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao5() {
		// Reached for code 5. The work is queued as actions on the ui layer group rather than run
		// inline: pay index 1 is reported as success on a later frame, then after 2 seconds pay
		// index 0 is reported. Each anonymous Action returns true, so it finishes after one act
		// call.
		GLayer.ui.getGroup().addAction(sequence(new Action(){
			@Override
			public boolean act(float delta) {
				GMessage.setPayIndex(1);
				GMessage.success();
				return true;
			}}, delay(2),
		new Action(){
			@Override
			public boolean act(float delta) {
				GMessage.setPayIndex(0);
				GMessage.success();
				return true;
			}}));
		
	}
	
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao6() {
		// Shared by activation code numbers 70 to 74.
		GPlayData.addCrystal(6666);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x6666,必杀x1,护盾x1");
	}
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao7() {
		// Shared by activation code numbers 75 to 79.
		GPlayData.addCrystal(11111);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x11111,必杀x1,护盾x1");
	}
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao8() {
		// Shared by activation code numbers 80 to 84.
		GPlayData.addCrystal(5888);
		GPlayData.setBomb(GPlayData.getBomb() + 2);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x5888,必杀x2,护盾x1");
	}
	
	/*
	 * 兑换礼包实现
	 */
	private void getDuihuanLibao9() {
		// Reached for code 85; unlike code 5, it reports a single pay-index-0 success immediately
		// and shows no toast of its own.
		GMessage.setPayIndex(0);
		GMessage.success();
	}
	
	/*
	 * 兑换礼包实现
	 */
	private void getGoldGifts() {
		// Reached for code 0 and for codes 10 to 28.
		GPlayData.setBomb(GPlayData.getBomb() + 15);
		GPlayData.setShield(GPlayData.getShield() + 15);
		GPlayData.addCrystal(150000);
		GPlayData.setLife(GPlayData.getLife() + 3);
		GUITools.addToast("获得宝石x15W,必杀x15,护盾x15,生命x3");
	}
	
	/*
	 * 兑换礼包实现
	 */
	private void getSuperValueGift() {
		// Reached for code 1 and for codes 50 to 68.
		GPlayData.setLife(GPlayData.getLife() + 1);
		GPlayData.setBomb(GPlayData.getBomb() + 10);
		GPlayData.setShield(GPlayData.getShield() + 10);
		GPlayData.addCrystal(50000);
		GUITools.addToast("获得宝石x5W,必杀x10,护盾x10,生命x1");
	}
	
	/**
	 * Adds a pulsing badge with the unclaimed achievement count, but only when the count is
	 * non-zero. It reads achievementSimpleButton, so init calls it after initButton.
	 */
	private void initAchivevmentnum() {
		int achievmentnum=GAchieveData.getAwardCount();
		if(achievmentnum!=0){
	    // The circle image and digit sprite are grouped so they move and scale together; the
	    // group's bounds match the circle, and its origin is set to the center so the pulse scales
	    // in place.
	    numGroup=new Group();
		circleBg =new Image(mainMenuAtlas.findRegion("1"));
		imgNum = new GNumSprite(mainMenuAtlas.findRegion("2"), achievmentnum, 0);
		numGroup.addActor(circleBg);
		numGroup.addActor(imgNum);
		CoordTools.centerTo(imgNum, circleBg);
		numGroup.setBounds(0, 0, circleBg.getWidth(), circleBg.getHeight());
		GStage.addToLayer(GLayer.ui, numGroup);
		numGroup.setVisible(false);
		numGroup.setOrigin(numGroup.getWidth()/2,numGroup.getHeight()/2);
		//动作
		CommonUtils.setAlpha(numGroup, 0);
		numGroup.addAction(sequence(delay(0.6f),visible(true),new Action(){
			@Override
			public boolean act(float delta) {
				CoordTools.MarginTopTo(achievementSimpleButton, numGroup, -34f);
				CoordTools.MarginRightTo(achievementSimpleButton, numGroup, -23f);
				return true;
		}},alpha(1f,0.5f),forever(sequence(scaleTo(1.1f, 1.1f,1),scaleTo(0.9f, 0.9f,1)))));
	   }
	  }


	/**
	 * Shows the logo particles. The logo.p system is created on the first act of an action chained
	 * on starSimpleButton, and logo0 is created at once but hidden; 4.2 s later logo0 is switched
	 * to looping and made visible. Both sit at half the game width and y 110.
	 */
	private void initGameLogo() {
		final GParticleSystem pLogo1 = new GParticleSystem("game_logo/logo.p", 1, 1);
		final GParticleSprite p = new GParticleSystem("game_logo/logo0.p", 1, 1).create(GMain.GAME_WIDTH / 2, 110);
		p.setVisible(false);
		starSimpleButton.addAction(sequence(new Action() {
			// Guards the create call so the first effect is spawned once even if act runs again.
			boolean pending = true;
			@Override
			public boolean act(float delta) {
				if (pending) {
					pLogo1.create(GMain.GAME_WIDTH / 2, 110);
					pending = false;
				}
				return true;
			}
		}, delay(4.2f), new Action() {
			@Override
			public boolean act(float delta) {
				p.setLoop(true);
				p.setVisible(true);
				return true;
			}
		}));
	}

	/**
	 * Creates the 0.8-alpha overlay on the top layer, hidden. Popups added to the top layer
	 * afterwards are added later than the mask, so they draw above it.
	 */
	private void initMask() {
		mask = CommonUtils.createMask(0.8f);
		GStage.addToLayer(GLayer.top, mask);
		mask.setVisible(false);
	}
	
	/**
	 * Spawns the looping menu particles at 0,0; run() moves most of them onto their buttons. The
	 * kefu particle is placed once here because kefuBtn does not slide.
	 */
	private void initParticle() {
		pLight3 = GScene.getParticleSystem("ui_zhujiemianzuixia").create(0, 0); // 粒子光圈
		pLight3.setLoop(true);
		pBtn = GScene.getParticleSystem("ui_zhujiemianPaihang").create(0, 0);
		pBtn.setLoop(true);
		pStart = GScene.getParticleSystem("ui_zhujiemianKaishi").create(0, 0); // 开始按钮粒子
		pStart.setLoop(true);
		pSCBtn = GScene.getParticleSystem("shangcheng93").create(0, 0);
		pSC = GScene.getParticleSystem("shangcheng92AnNiu").create(0, 0);
		pKefu = GScene.getParticleSystem("UI_kefu2").create(0, 0);
		CoordTools.setParticleToCenter(kefuBtn, pKefu, -50, -50);
		// The new-player particle exists only while isBuyed[16] is false, the same condition under
		// which xsGiftBtn is added to the stage, so pXinshou may stay null and later code checks
		// it.
		if (!GMessage.isBuyed[16]) {
			pXinshou = GScene.getParticleSystem("xinsholibaoLL").create(0, 0);
			CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
		}
	}
	/**
	 * Lock icons appear only for a player at rank 1 with zero times, the same state in which the
	 * challenge and strength buttons refuse with a toast; run() keeps them attached to those
	 * buttons.
	 */
	private void lock(){
		if(GPlayData.getRank() == 1 && GPlayData.getTimes() == 0){
			lock1 = new Image(mainMenuAtlas.findRegion("014"));
			lock2 = new Image(mainMenuAtlas.findRegion("014"));
			GStage.addToLayer(GLayer.ui, lock1);
			GStage.addToLayer(GLayer.ui, lock2);
		}
	}

	/**
	 * Each click builds a new AboutGroup over the dimmed menu, with its origin at screen center
	 * for scaling.
	 */
	private void setAboutGroup() {
		setMask(true);
		aboutScreen = new AboutGroup();
		GStage.addToLayer(GLayer.top, aboutScreen);
		aboutScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
	}

	/**
	 * Starts the entry animations. The five main buttons were set invisible in initButton and
	 * become visible only as their slide begins, with directions alternating right and left. The
	 * five small buttons start at half scale and alpha 0, as left by setButtonPosition, and get
	 * the pop action with their own x offsets.
	 */
	private void setAction() {
		xsGiftBtn.addAction(Actions.alpha(1, 0.5f));
		kefuBtn.addAction(Actions.alpha(1, 0.5f));
		starSimpleButton.addAction(sequence(visible(true),
				ActionTools.toRightAction(starSimpleButton, 0.4f, 0)));
		challengeSimpleButton.addAction(sequence(visible(true),
				ActionTools.toLeftAction(challengeSimpleButton, 0.4f, 0)));
		strengthSimpleButton.addAction(sequence(visible(true),
				ActionTools.toRightAction(strengthSimpleButton, 0.4f, 0)));
		leaderboardButton.addAction(sequence(visible(true),
				ActionTools.toLeftAction(leaderboardButton, 0.5f, 0)));
		shopBtn.addAction(sequence(visible(true),
				ActionTools.toRightAction(shopBtn, 0.4f, 0)));
		activeButton.addAction(ActionTools.buttonAction(-20, 20));
		soundButton.addAction(ActionTools.buttonAction(-5, 20));
		broadcastButton.addAction(ActionTools.buttonAction(20, 20));
		helpSimpleButton.addAction(ActionTools.buttonAction(5, 20));
		achievementSimpleButton.addAction(ActionTools.buttonAction(0, 20));

	}

	/**
	 * Opens the advanced rank-select mode at once when isBuyed[0] is set. Otherwise it shows a
	 * gift offer, whose id depends on notpayIndex, and only the buy-success callback switches to
	 * game mode 1 and RankSelectScreen.
	 */
	private void setAdvancedGroup() {

		if (GMessage.isBuyed[0]) {
			GMap.setGameMode((byte) 1);
			setScreen(new RankSelectScreen());
		} else {
			new SupplyGroup(this)
					.setGiftId(
							ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT
									: GiftID.OPEN_ADVANCED_FUNCTION)
					.setSecondConfg(true).create().show(GLayer.top)
					.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
						@Override
						public void onBuyFail() {
							super.onBuyFail();
						}

						@Override
						public void onBuySuccess() {
							// Mode and screen change before super.onBuySuccess runs, mirroring the
							// path for an already-bought player.
							GMap.setGameMode((byte) 1);
							setScreen(new RankSelectScreen());
							super.onBuySuccess();
						}
					});
		}
	}

	private void setBroadcastGroup() {
		// When sgdm_about is set, nothing opens and the mask is not shown either. Otherwise
		// gonggao2 chooses between the two panel classes, each centered for scaling.
		if (!ChargingConfig.sgdm_about) {
			setMask(true);
			if (ChargingConfig.gonggao2) {
				System.out.println("公告2");
				broadScreen2 = new BroadcastGroup2();
				GStage.addToLayer(GLayer.top, broadScreen2);
				broadScreen2.setOrigin(GMain.GAME_WIDTH / 2,
						GMain.GAME_HEIGHT / 2);
			} else {
				System.out.println("公告1");
				broadScreen = new BroadcastGroup();
				GStage.addToLayer(GLayer.top, broadScreen);
				broadScreen.setOrigin(GMain.GAME_WIDTH / 2,
						GMain.GAME_HEIGHT / 2);
			}

		}

	}

	/**
	 * Lays out the buttons. The start button is placed 210 from the screen top, and each
	 * MarginBottomTo call uses the previously placed button as its reference, so the five main
	 * buttons form a chain and moving the first moves them all.
	 */
	private void setButtonPosition() {
		CoordTools.MarginScreenLeft(closeSimpleButton, 10);
		CoordTools.MarginScreenTop(closeSimpleButton, 10);

		CoordTools.MarginScreenTop(starSimpleButton, 200 + 10);
		CoordTools.MarginBottomTo(starSimpleButton, challengeSimpleButton,
				padding);
		CoordTools.MarginBottomTo(challengeSimpleButton, strengthSimpleButton,
				padding);
		CoordTools.MarginBottomTo(strengthSimpleButton, leaderboardButton,
				padding);
		CoordTools.MarginBottomTo(leaderboardButton, shopBtn, padding);

		// The bottom row is built outward from the achievement button, centered at GAME_HEIGHT -
		// 160. Sound and active sit to its left, help and broadcast to its right. If achievement
		// sits at y = a, then sound and help are at a + 5, and active and broadcast at a + 40,
		// which forms an arc.
		CoordTools.setPositionByCenter(achievementSimpleButton,
				GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT - 200 + 40);

		CoordTools.MarginLeftTo(achievementSimpleButton, soundButton, -8);
		soundButton.setY(achievementSimpleButton.getY() + 5);
		CoordTools.MarginLeftTo(soundButton, activeButton, -17);
		activeButton.setY(soundButton.getY() + 35);
		CoordTools.MarginRightTo(achievementSimpleButton, helpSimpleButton, -2);
		helpSimpleButton.setY(achievementSimpleButton.getY() + 5);
		CoordTools.MarginRightTo(helpSimpleButton, broadcastButton, -15);
		broadcastButton.setY(soundButton.getY() + 35);

		// Each small button is shrunk to 0.5, with its origin at its own horizontal center, and
		// made fully transparent, so the pop action in setAction grows and reveals it.
		achievementSimpleButton.setScale(0.5f);
		achievementSimpleButton.setOrigin(
				CoordTools.getActorCenterSelfX(achievementSimpleButton),
				CoordTools.getInnerScreenBottom(achievementSimpleButton).y);
		achievementSimpleButton.setColor(1, 1, 1, 0);

		soundButton.setScale(0.5f);
		soundButton.setOrigin(CoordTools.getActorCenterSelfX(soundButton),
				CoordTools.getInnerScreenBottom(soundButton).y);
		soundButton.setColor(1, 1, 1, 0);

		activeButton.setScale(0.5f);
		activeButton.setOrigin(CoordTools.getActorCenterSelfX(activeButton),
				CoordTools.getInnerScreenBottom(activeButton).y);
		activeButton.setColor(1, 1, 1, 0);

		helpSimpleButton.setScale(0.5f);
		helpSimpleButton.setOrigin(CoordTools.getActorCenterSelfX(helpSimpleButton),
				CoordTools.getInnerScreenBottom(helpSimpleButton).y);
		helpSimpleButton.setColor(1, 1, 1, 0);

		
		broadcastButton.setScale(0.5f);
		broadcastButton.setOrigin(
				CoordTools.getActorCenterSelfX(broadcastButton),
				CoordTools.getInnerScreenBottom(broadcastButton).y);
		broadcastButton.setColor(1, 1, 1, 0);

	}

	/**
	 * Toggles the shared overlay; mask must already exist, so this works only after initMask has
	 * run in some menu init.
	 */
	public static void setMask(boolean b) {
		if (!b) {
			mask.setVisible(false);
		} else {
			mask.setVisible(true);
		}
	}

	/**
	 * Builds the extra button only when more_game is set. It is positioned from helpSimpleButton,
	 * so it must run after setButtonPosition, as it does at the end of initButton.
	 */
	private void setMoreGameBtn() {
		SimpleButton moreGameButton = new SimpleButton(mainMenuAtlas.findRegion("100")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GMain.dialog.moreGame();
						super.onClick(event);
					}
				});
		GStage.addToLayer(GLayer.ui, moreGameButton);
		CoordTools.MarginInnerRightTo(helpSimpleButton, moreGameButton, -50);
		CoordTools.MarginTopTo(helpSimpleButton, moreGameButton, 130);
	}

	private void setPauseGroup() {
		setMask(true);
		pauseScreen = new PauseGroup();
		GStage.addToLayer(GLayer.top, pauseScreen);
		pauseScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		pauseScreen.addAction(sequence(scaleTo(0.2f, 0.2f),scaleTo(1f, 1f, 0.3f)));
	}
	
	/**
	 * Shows the mask, then builds a TipGroup that is put on the top layer only when is_XMPS is
	 * false. This is the same condition under which kefuBtn, its caller here, is added to the
	 * stage.
	 */
	public static void setTipGroup() {
		setMask(true);
		tipScreen = new TipGroup();
		if(!GMessage.is_XMPS){
			GStage.addToLayer(GLayer.top, tipScreen);
		}
		tipScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
	}

	/**
	 * Delegates to the platform dialog once per init.
	 */
	private void supplyWithDie() {
		GMain.dialog.supplyWithDie();
	}

	/**
	 * Converts a phone-check code into a verdict: "1", "2" and "3" each show their own toast and
	 * return false, and any other string returns true.
	 */
	public boolean checkbackC(String checkCode) {
		boolean temp;
		if (checkCode.equals("1")) {
			GUITools.addToast("请输入手机号码");
			temp = false;
		} else if (checkCode.equals("2")) {
			GUITools.addToast("手机号码不合法");
			temp = false;
		} else if(checkCode.equals("3")) {
			GUITools.addToast("手机位数不合法");
			temp = false;
			
		}else{
		temp = true;
		}
		return temp;
	}

	/**
	 * Name check with the same code scheme. In the submit listener it runs first and &&
	 * short-circuits, so a bad name shows only the name toast and skips the phone toast.
	 */
	public boolean checkbackN(String checkCode) {
		boolean temp;
		if (checkCode.equals("1")) {
			GUITools.addToast("请输入名称");
			temp = false;
		} else if (checkCode.equals("2")) {
			GUITools.addToast("名称不合法");
			temp = false;
		}else if(checkCode.equals("3")){
			GUITools.addToast("名称过长");
			temp = false;
		} else {
			temp = true;
		}
		return temp;
	}

	@Override
	public void dispose() {
		// Releases the atlases registered through DisposeTools, which include the two menu atlases
		// from initRes but not publicAtlas. Clearing me stops static callers from reaching the
		// disposed screen.
		DisposeTools.disposeAllAltas();
		me = null;
	}

	/**
	 * Asks for a code in a platform text dialog and maps the number returned by
	 * GSecretUtil.checkNum to a reward. A negative number means an invalid code. A number already
	 * marked as taken shows a toast and grants nothing again.
	 */
	void getActiveSecret() {
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {

				int giftNum = GSecretUtil.checkNum(text);
				if (giftNum >= 0) {
					if (!GSecretUtil.isGiftGet(giftNum)) {
						// Because && binds tighter than ||, this reads as 0 or 10 to 28; for
						// example, 72 falls to the 70 to 74 branch and gets getDuihuanLibao6.
						if (giftNum == 0 || giftNum >= 10&&giftNum<29) {
							getGoldGifts();
						} else if (giftNum == 1 || giftNum >= 50&&giftNum<69) {
							getSuperValueGift();
						} else if (giftNum == 2) {
							getDuihuanLibao2();
						} else if (giftNum == 3) {
							getDuihuanLibao3();
						} else if (giftNum == 4) {
							getDuihuanLibao4();
						} else if (giftNum == 5) {
							getDuihuanLibao5();
						} else if (giftNum >= 70&&giftNum<75) {
							getDuihuanLibao6();
						} else if (giftNum >= 75&&giftNum<80) {
							getDuihuanLibao7();
						} else if (giftNum >= 80&&giftNum<85) {
							getDuihuanLibao8();
						} else if (giftNum == 85) {
							getDuihuanLibao9();
						} else if (giftNum == 86) {
							get6RMB();
						} else if (giftNum == 87) {
							get15RMB();
						} else if (giftNum == 88) {
							get30RMB();
						} else if (giftNum == 89) {
							get60RMB();
						}
						// The number is marked as taken and the record saved for every
						// non-negative new number, including numbers such as 6 or 40 that match no
						// branch and grant nothing.
						GSecretUtil.setGiftGet(giftNum);
						GRecord.writeRecord(0, null);
					} else {
						GUITools.addToast("激活码已兑换");
					}
				} else {
					GUITools.addToast("激活码不正确");
				}

			}

			// Cancelling the dialog leaves data unchanged.
			@Override
			public void canceled() {

			}
		}, "请输入激活码", "", "");
	}
    
	
	/**
	 * Name typed into the activity form; it stays null until getName receives input and survives
	 * closing the form.
	 */
	String activityName;
	/**
	 * Stores the typed name and shows it on label1, so it expects getWonderful to have created
	 * that label first.
	 */
	void getName(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				activityName = text;
				label1.setText(activityName);
			}

			@Override
			public void canceled() {

			}
		}, "请输入姓名", "", "");
	}
	/**
	 * Phone number typed into the activity form; it stays null until getNum receives input.
	 */
	String callString;
	/**
	 * Stores the typed number and shows it on label2, which getWonderful creates.
	 */
	void getNum(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				callString = text;
				label2.setText(callString);
			}

			@Override
			public void canceled() {

			}
		}, "请输入手机号码", "", "");
	}
	Label label1;
	Label label2;
	Group wodergrop;
	
	/**
	 * Builds the activity form as one group on the ui layer: a 0.8-black backdrop, an image, two
	 * input blanks that open the name and number dialogs, labels showing the current values, a
	 * close button, and a submit button.
	 */
	void getWonderful(){
		wodergrop =new Group();
		
	final  GShapeSprite  	gShapeSprite = new GShapeSprite();
		gShapeSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH,GMain.screenHeight);
		gShapeSprite.setColor(0, 0, 0, 0.8f);
		wodergrop.addActor(gShapeSprite);
		
		
		Image image = new Image(publicAtlas.findRegion("activity"));
		image.setPosition(GMain.GAME_WIDTH/2-140, GMain.GAME_HEIGHT/2-130);
		
		SimpleButton sendBtninput2 = new SimpleButton(
				publicAtlas.findRegion("inputblank")).create(142, 360)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("shuru1");
						getName();
					}
				});
		SimpleButton sendBtninput = new SimpleButton(
				publicAtlas.findRegion("inputblank")).create(142, 435)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("shuru2");
						getNum();
					}
				});
		// The labels start from the stored fields, so reopening the form shows earlier input.
		label1 = GUITools.getText(activityName, Color.WHITE, 1);
		label1.setPosition(147, 380);
		label2 = GUITools.getText(callString, Color.WHITE, 1);
		label2.setPosition(147, 455);
		SimpleButton closedbtn = new SimpleButton(
				publicAtlas.findRegion("04")).create(350, 320)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Closing clears and detaches both the backdrop and the whole group;
						// nothing else holds the group, so a later call builds a fresh one.
						gShapeSprite.clear();
						gShapeSprite.remove();
						wodergrop.clear();
						wodergrop.remove();
					}
				});
		SimpleButton sendBtn = new SimpleButton(
				publicAtlas.findRegion("tijiao")).create(190, 500)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("isActivitySubmit:"+GPlayData.isActivitySubmit());
						// Submission happens once per save. The name is checked before the phone
						// number, and only when both checks pass is the submitted flag set, which
						// blocks later attempts with a toast.
						if(! GPlayData.isActivitySubmit()){
							String checkgiftName = GSecretUtil.checkName(activityName);
							String checkgiftNum = GSecretUtil.checkPhoneNum(callString);
								if(checkbackN(checkgiftName)&&checkbackC(checkgiftNum)){
								System.out.println("tijiao");
								GPlayData.setActivitySubmit(true);
							}else{
								System.out.println("error");
							}
						}else{
							GUITools.addToast("您已提交过，无需提交");
						}
					}
				});
		
		wodergrop.addActor(image);
		wodergrop.addActor(sendBtninput2);
		wodergrop.addActor(sendBtninput);
		wodergrop.addActor(label1);
		wodergrop.addActor(label2);
		wodergrop.addActor(closedbtn);
		wodergrop.addActor(sendBtn);
		GStage.addToLayer(GLayer.ui, wodergrop);
	}

	

	/**
	 * screenId is -1 while the menu is hidden and 1 while it is shown.
	 */
	@Override
	public void hide() {
		GMain.screenId = -1;
		super.hide();
	}

	/**
	 * The order of these calls matters: buttons need the atlases from initRes, setAction needs the
	 * buttons, and later popups need the mask.
	 */
	@Override
	public void init() {
		super.init();
		GPlayData.isPlay = false;
		me = this;
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		initMask();

		 // Shows a gift offer when isCaseA is non-zero, isFialGift is set and auto gifts are on.
		 // Clearing isFialGift first stops it from reappearing on later inits until something sets
		 // the flag again.
		 if(ChargingConfig.isCaseA!=0&&ChargingConfig.isFialGift&&ChargingConfig.iszhudongSendGift){
			
			 ChargingConfig.isFialGift = false;
			 new SupplyGroup(null)
		      .setGiftId(GiftID.TUHAOJIN_GIFT)
		      .setSecondConfg(false)
		      .create()
		      .show(GLayer.top)
		      .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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
		
		// First entry of the process only. setLandBoard may reset isEveryDayComeSecond to 1, so
		// when a login reward is shown this check fails and the announcement opens after the
		// reward tip instead.
		if (first) {
			setLandBoard();
			if (GPlayData.isEveryDayComeSecond > 1) {
				isTankefu = true;
				setBroadcastGroup();
			}
			first = false;
		}

		if (GPlayData.dayPay >= 50) {
			System.out.println("不弹设置");
			System.out.println("没有每日领奖判断弹");
		}
		initParticle();
		// With no login reward the logo plays now; otherwise the reward tip's remove callback
		// starts it.
		if (hasContinuous == 0) {
			initGameLogo();
		}
		lock();
		initAchivevmentnum();
		supplyWithDie();
		pKefu.setVisible(true);
		// When the new-player gift is disabled, the button and its particle are hidden if they
		// exist.
		if (!ChargingConfig.xinshou_gift) {
			if (xsGiftBtn != null) {
				xsGiftBtn.setVisible(false);
			}
			if (pXinshou != null) {
				pXinshou.setVisible(false);
			}
		}
		
		
		 // Only the first init of the process shows this offer, and it goes on the ui layer rather
		 // than the top layer.
		 if (ChargingConfig.isCaseA == 5&&count==0) {
			 
			  new SupplyGroup(null)
		      .setGiftId(GiftID.TUHAOJIN_GIFT)
		      .setSecondConfg(false)
		      .create()
		      .show(GLayer.ui)
		      .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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
		count++;
		System.err.println("main init");
		// A GameSprite is added at 200,200 on the top layer on every init.
		GameSprite g = new GameSprite(0);
		g.setPosition(200f, 200f);
		GStage.addToLayer(GLayer.top, g);
	}

	@Override
	public void initAction() {
		setAction();
	}

	/**
	 * Music is reinitialized and played unless GSound reports a current track that is the same
	 * reference as the menu-track literal.
	 */
	@Override
	public void initBackground() {
		// 当音效不是菜单音效的时候,才重新设置音效
		if (GSound.getCurMusic() == null
				|| GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}

		// The background is tinted blue at half alpha. The base image starts below the screen at
		// double scale, with its origin centered, and baseAction1 animates it.
		imgBg = new Image(backgroundAtlas.findRegion("002"));
		imgBg.setColor(new Color(0.2f, 0.2f, 0.6f, 0.5f));
		GStage.addToLayer(GLayer.bottom, imgBg);

		imgBase = new Image(mainMenuAtlas.findRegion("009"));
		CoordTools.setOutScreenBottom(imgBase);
		imgBase.setScale(2);
		imgBase.setOrigin(CoordTools.getActorCenterSelfX(imgBase),
				CoordTools.getActorCenterSelfY(imgBase));
		imgBase.addAction(ActionTools.baseAction1(imgBase));
		GStage.addToLayer(GLayer.bottom, imgBase);
	}

	/**
	 * Creates every menu button and adds most of them to the ui layer. Main buttons start
	 * invisible and small buttons transparent, and the call to setButtonPosition at the end needs
	 * all of them to exist.
	 */
	@Override
	public void initButton() {
		kefuBtn = new GSimpleAnimation("kefu", "g_0");
		kefuBtn.setPosition(70, 600);
		kefuBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("点击客服！！！");
				if(!ChargingConfig.sgdm_about){
				setTipGroup();
				}
				super.clicked(event, x, y);
			}
		});
		if(!GMessage.is_XMPS){
		GStage.addToLayer(GLayer.ui, kefuBtn);
		}
		wonderfulActivityButton = new SimpleButton(
				publicAtlas.findRegion("jchd")).create(10, 430)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// A saved submission blocks reopening. Otherwise the activity needs rank 4
						// or higher, or a non-zero times count.
						if(!GPlayData.isActivitySubmit){
						if (GPlayData.getRank() >= 4 || GPlayData.getTimes() != 0) {
							GSound.playSound("sure.ogg");
							System.out.println("精彩活动");
							GMain.dialog.showAlter();
						} else {
							GUITools.addToast("第三关后开启");
							GSound.playSound("disable.ogg");
						}
						}else{
							GUITools.addToast("重复提交");
						}
					}
				});
		lock3 = new Image(mainMenuAtlas.findRegion("014"));
		lock3.setPosition(60, 410);
		// The activity button is put on stage only when isActivity is set.
		if (ChargingConfig.isActivity) {
			GStage.addToLayer(GLayer.ui, wonderfulActivityButton);
			GPlayData.getRank();
		}
		System.out.println("********GMessage.isMyjd::" + GMessage.isMyjd);
		// isMyjd chooses between two atlas regions for the gift button, which starts transparent
		// and is faded in by setAction.
		xsGiftBtn = new SimpleButton(publicAtlas.findRegion(GMessage.isMyjd ? "11"
				: "11a")).create(360, 490).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				new SupplyGroup(me).setGiftId(GiftID.XINSHOU_GIFT).create()
						.show(GLayer.top)
						.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}

							@Override
							public void onBuySuccess() {
								// Removing both is safe here because the button is added only
								// while isBuyed[16] is false, the same condition under which
								// pXinshou was created.
								xsGiftBtn.remove();
								pXinshou.remove();
								super.onBuySuccess();
							}
						});
				GSound.playSound("sure.ogg");
			}
		});
		CommonUtils.setAlpha(xsGiftBtn, 0);
		if (!GMessage.isBuyed[16]) {
			GStage.addToLayer(GLayer.ui, xsGiftBtn);
		}
		// 关闭游戏
		closeSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("013"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Requests the exit dialog first; when isCaseA is non-zero and auto gifts
						// are on, a gift offer is also shown over it.
						initExit();
						exitcount++;
						GSound.playSound("sure.ogg");
						 if(ChargingConfig.isCaseA!=0&&ChargingConfig.iszhudongSendGift){
							 
							  new SupplyGroup(null)
						      .setGiftId(GiftID.TUHAOJIN_GIFT)
						      .setSecondConfg(false)
						      .create()
						      .show(GLayer.top)
						      .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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
					}
				});
		GStage.addToLayer(GLayer.ui, closeSimpleButton);
		// 开始
		starSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("001"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						GMap.setGameMode((byte) 0);
						// Game mode 0; a player who has seen the first tutorial goes to role
						// select, and otherwise a CGGroup is created.
						if (GPlayData.getIsTeached(1)) {
							setScreen(new RoleSelectScreen());
						} else {
							new CGGroup();
						}
						Constant.MODE = 0;
					}
				});
		starSimpleButton.setVisible(false);
		GStage.addToLayer(GLayer.ui, starSimpleButton);
		// 挑战
		
		challengeSimpleButton = new SimpleButton(
				mainMenuAtlas.findRegion("002")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Unlocked once the player is past rank 1 or has a non-zero times count;
						// otherwise a toast and the disabled sound play.
						if (GPlayData.getRank() > 1
								|| GPlayData.getTimes() != 0) {
							GSound.playSound("sure.ogg");
							setAdvancedGroup();
						} else {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
						}

					}
				});
		GStage.addToLayer(GLayer.ui, challengeSimpleButton);
		challengeSimpleButton.setVisible(false);
		// 元气值
		strengthSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("003"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						if (GPlayData.getRank() > 1
								|| GPlayData.getTimes() != 0) {
							GSound.playSound("sure.ogg");
							// StrengthScreen.screen is set to 0 before the new screen is created.
							StrengthScreen.screen = 0;
							setScreen(new StrengthScreen());
						} else {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
						}
					}
				});
		GStage.addToLayer(GLayer.ui, strengthSimpleButton);
		strengthSimpleButton.setVisible(false);
		// 排行榜
		leaderboardButton = new Group();
		leaderboardButton.addActor(new Image(mainMenuAtlas.findRegion("010")));
		// The group takes the image's size so its touch area matches the picture.
		leaderboardButton.setBounds(0, 0, leaderboardButton.getChildren()
				.get(0).getWidth(), leaderboardButton.getChildren().get(0)
				.getHeight());
		GStage.addToLayer(GLayer.ui, leaderboardButton);
		leaderboardButton.setVisible(false);
		// Grays the image while pressed and restores white on release; the sure sound plays both
		// here and in the click listener below.
		leaderboardButton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound("sure.ogg");
				leaderboardButton.getChildren().get(0).setColor(Color.GRAY);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				leaderboardButton.getChildren().get(0).setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				WorldRankList.isEvaluation = false;
				// The list opens with changeScreenAnim1 unless wdj_leaderboard is set;
				// isEvaluation is cleared either way.
				if (!ChargingConfig.wdj_leaderboard) {
					setScreen(new WorldRankList(),
							ActionTools.changeScreenAnim1());
				}
				super.clicked(event, x, y);
			}
		});
		// 商城
		shopBtn = new SimpleButton(mainMenuAtlas.findRegion("015")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("9999ChargingConfig.notpayIndex:::"+ChargingConfig.notpayIndex);
						// The shop opens only when isUC is set or notpayIndex is clear; otherwise
						// the click does nothing, not even the sound.
						if (ChargingConfig.isUC || !ChargingConfig.notpayIndex) 
						{
							ShopGroup shopScreen = new ShopGroup(MainMenuScreen.this);
							GStage.addToLayer(GLayer.ui, shopScreen);
							
							System.out.println("****ChargingConfig.isCaseA:"+ChargingConfig.isCaseA);
							System.out.println("****ChargingConfig.iszhudongSendGift:"+ChargingConfig.iszhudongSendGift);
							// Case 0 adds nothing. Every other value falls through to one block
							// that shows an offer when auto gifts are on, stores it in
							// GPlayUI.supplyGroup and sets isChaoZhiNoBack.
							switch (ChargingConfig.isCaseA) {
							case 0:	
								
								break;
							case 1:							
							case 2:
							case 3:
							case 4:
							case 5:
							default:
								if(ChargingConfig.isCaseA!=0&&ChargingConfig.iszhudongSendGift){
									 
									ChargingConfig.isChaoZhiNoBack = true;
								 	GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen)
								      .setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT :GiftID.TUHAOJIN_GIFT)
								      .create()
								      .show(GLayer.top)
								      .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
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
								break;
							}
							
							GSound.playSound("sure.ogg");
							super.onClick(event);
						}
					}
				});
		shopBtn.setVisible(false);
		GStage.addToLayer(GLayer.ui, shopBtn);

		// 激活礼包按钮
		activeButton = new SimpleButton(mainMenuAtlas.findRegion("004"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// In debug builds the same button asks for a rank number instead of an
						// activation code.
						if (!DebugTools.isDebug) {
							getActiveSecret();
						} else {
							selectRank();
						}
					}
				});
		GStage.addToLayer(GLayer.ui, activeButton);
		// 音效按钮
		soundButton = new SimpleButton(mainMenuAtlas.findRegion("005"))
				.setMode(2)
				.setDownImage(mainMenuAtlas.findRegion("005-2"))
				.setState(!GPlayData.getIsSilence()).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						
						GSound.playSound("sure.ogg");
						GPlayData.setIsSilence(!GPlayData.getIsSilence());
						GSound.setMusicSilence(GPlayData.getIsSilence());
						GSound.setSoundSilence(GPlayData.getIsSilence());
						System.out.println(!soundButton.getState() ? "有声音" : "静音");
						soundButton.setState(!GPlayData.getIsSilence());
						
					}
				});
		GStage.addToLayer(GLayer.ui, soundButton);
		// 成就按钮
		achievementSimpleButton = new SimpleButton(
				mainMenuAtlas.findRegion("006")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setScreen(new AchievementScreen());
					}
				});
		GStage.addToLayer(GLayer.ui, achievementSimpleButton);
		// 帮助按钮
		helpSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("007"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						System.out.println("帮助");
						setAboutGroup();
					}
				});
		GStage.addToLayer(GLayer.ui, helpSimpleButton);
		// 公告
		broadcastButton = new SimpleButton(mainMenuAtlas.findRegion("008"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// custom_cast chooses the platform dialog over the in-game panel.
						if (!ChargingConfig.custom_cast) {
							System.out.println("MainMenuScreen.initButton().new BtnClickListener() {...}.onClick()");
							setBroadcastGroup();
						} else {
							GMain.dialog.cast(); // 打开公告界面
						}

					}
				});
		GStage.addToLayer(GLayer.ui, broadcastButton);

		setButtonPosition(); // 设置按钮位置
		if (ChargingConfig.more_game) {
			setMoreGameBtn();
		}
	}

	@Override
	public void initData() {
		// Example: with GAME_HEIGHT 854 the gap is -10, and with 800 or less it is -25.
		if (GMain.GAME_HEIGHT > 800) {
			padding = -10;
		} else {
			padding = -25;
		}
	}

	public void initExit() {
		// DIALOG_EXIT chooses the platform exit dialog over the in-game one.
		if (!GMessage.DIALOG_EXIT) {
			GUITools.exitDialog(0);
		} else {
			GMain.dialog.exit();
		}
	}

	@Override
	public void initFrame() {
		// The version string is shown in orange at 0.6 scale, 10 from the right and 8 from the
		// top.
		Label versionLabel = GUITools.getText("Ver:" + version, Color.ORANGE,
				0.6f);
		CoordTools.MarginScreenRight(versionLabel, 10);
		CoordTools.MarginScreenTop(versionLabel, 8);
		GStage.addToLayer(GLayer.ui, versionLabel);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initRes() {
		// Only the two menu atlases are queued for disposal; publicAtlas stays loaded after
		// dispose.
		mainMenuAtlas = GAssetsManager.getTextureAtlas("ui/mainmenu.pack");

		backgroundAtlas = GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack");
		
		 publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");

		DisposeTools.addAltasToDisposeWhileEnd("ui/mainmenu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ultraman_bg.pack");
	}

	@Override
	public void run() {
		// The particles follow buttons that slide during setAction, so they are re-centered with
		// fixed offsets on each call. The lock icons are re-pinned only when lock() created them.
		CoordTools.setParticleToCenter(imgBase, pLight3, 0, 0);
		CoordTools.setParticleToCenter(leaderboardButton, pBtn, 5, -10);
		CoordTools.setParticleToCenter(starSimpleButton, pStart, 0, 8);
		CoordTools.setParticleToCenter(shopBtn, pSC, 0, 0);
		CoordTools.setParticleToCenter(shopBtn, pSCBtn, -70, -10);
		if (lock1 != null) {
			CoordTools.MarginInnerTopTo(challengeSimpleButton, lock1, -10);
			CoordTools.MarginInnerLeftTo(challengeSimpleButton, lock1, 10);

		}
		if (lock2 != null) {
			CoordTools.MarginInnerTopTo(strengthSimpleButton, lock2, -10);
			CoordTools.MarginInnerLeftTo(strengthSimpleButton, lock2, 10);

		}

		// Hides the new-player button and its particle once isBuyed[16] becomes true while the
		// menu is open.
		if (GMessage.isBuyed[16]) {
			if (xsGiftBtn != null) {
				xsGiftBtn.setVisible(false);
			}
			if (pXinshou != null) {
				pXinshou.setVisible(false);
			}
		}
	}

	/**
	 * Debug rank setter: the trimmed input is parsed and saved, text that is not a number is
	 * ignored silently, and the dialog is pre-filled with "1".
	 */
	void selectRank() {
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				try {
					GPlayData.setRank(Integer.parseInt(text.trim()));
					GRecord.writeRecord(0, null);
				} catch (NumberFormatException e) {
				}
			}

			@Override
			public void canceled() {

			}
		}, "关卡:", "1", "");
	}

	/**
	 * Shows the consecutive-login reward when LandTimeUtils reports a non-zero streak. Example:
	 * isEveryDayComeSecond 3 with streak 2 is reset to 1 and saved, so init skips its announcement
	 * check and the announcement opens after the reward tip closes.
	 */
	public void setLandBoard() {
		hasContinuous = LandTimeUtils.getNumContinuousLand();

		if (hasContinuous != 0) {
			if (GPlayData.isEveryDayComeSecond >= 1) {
				GPlayData.setIsEveryDayComeSecond(1);
				GRecord.writeRecord(0, null);
			}

			setMask(true);
			landReward = new LandRewardGroup();
			GStage.addToLayer(GLayer.top, landReward);
			landReward.setBtnListener(new BtnClickListener() {
				private GiftID tmpId;

				@Override
				public void onClick(InputEvent event) {

					// Gift indexes are zero-based, so day 1 claims gift 0.
					GiftUtils.getGift(landReward.getDayNum() - 1);
					landReward.remove();
					setMask(false);
					System.out.println("landReward.getDayNum::"
							+ landReward.getDayNum());

					// Each day picks its gift id for the tip. Day 1 with dayPay at 50 or more
					// turns auto gifts off, and days 2 to 7 zero dayPay and save.
					switch (landReward.getDayNum()) {
					case 1:
						tmpId = GiftID.LAND_GIFT_1;
						System.out.println("GPlayData.dayPay::"
								+ GPlayData.dayPay);
						if (GPlayData.dayPay >= 50) {
							System.out.println("不弹设置");
							ChargingConfig.iszhudongSendGift = false;
						}

						break;
					case 2:
						tmpId = GiftID.LAND_GIFT_2;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					case 3:
						tmpId = GiftID.LAND_GIFT_3;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);

						break;
					case 4:
						tmpId = GiftID.LAND_GIFT_4;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);

						break;
					case 5:
						tmpId = GiftID.LAND_GIFT_5;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);

						break;
					case 6:
						tmpId = GiftID.LAND_GIFT_6;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);

						break;
					case 7:
						tmpId = GiftID.LAND_GIFT_7;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);

						break;
					default:
						break;
					}

					// Streaks longer than 7 reuse the day-7 gift text.
					if (landReward.getDayNum() > 7) {
						tmpId = GiftID.LAND_GIFT_7;
					}

					// dayPay is zeroed and saved after every claim, so day 1 also ends at 0, but
					// only after the check above has read it.
					System.out.println("清零");
					GPlayData.dayPay = 0;
					GRecord.writeRecord(0, null);

					new TeachGroup(new String[] { GiftUtils.getGiftInfo(tmpId) },
							true).setRemoveListener(new TeachGroup.TouchListener() {
						@Override
						public void touch() {
						}

						@Override
						public void remove() {
							GRecord.writeRecord(0, null);
							initGameLogo();
							isTankefu = true;
							setBroadcastGroup();
						}
					});

				}
			});
			// The day is set after the listener is attached; the listener reads getDayNum at click
			// time, so it sees this value.
			landReward.setDayNum(hasContinuous);
			landReward.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
			// Pops in from 0.2 to full scale over 0.3 s around the screen center.
			landReward.addAction(sequence(scaleTo(0.2f, 0.2f),
					scaleTo(1f, 1f, 0.3f)));
		}
	}

	@Override
	public void show() {
		GMain.screenId = 1;
		super.show();
	}

}
