/*
 * Drives a level-select screen whose 24 rank icons are spread over eight horizontal pages of
 * three, with five constellation images scrolling behind them at a slower rate. Fling, pan and
 * touch-up gestures all update the shared page index screenNum, and moveTo() re-derives every rank
 * and background position from it. A selected rank (selectedRank, kept static across instances)
 * picks the boss preview built by setBossScreen(). The attack button either starts loading (mode
 * 0) or opens the nested BossModeGroup to pick a difficulty (mode 1). A purchase dialog can come
 * first.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.LoadScreen;

public class RankSelectScreen extends UIFrameImpl {
	/**
	 * Overwritten by each constructor call, so it refers to the most recently built instance.
	 */
	public static RankSelectScreen me;

	/**
	 * Read from GPlayData when the screen is built; initData adjusts it in boss mode. Ranks whose
	 * zero-based index is below this value are shown unlocked.
	 */
	private int currentRank = GPlayData.getRank();

	public static int RANK_COUNT = 24;
	/**
	 * 24 / 3 = 8, so screenNum ranges 0..7 and page p holds rank indices 3p..3p+2.
	 */
	public static int SCREEN_COUNT = (int) Math.ceil((double) RANK_COUNT / 3);

	private float bgLength;

	/**
	 * Current page. Rank targets are initRankX[i] - screenNum * GAME_WIDTH and constellation
	 * targets are initSelectBgX[i] - screenNum * movLength.
	 */
	private int screenNum;

	/**
	 * Name of the boss animation loaded for the preview, so the next setBossScreen call can unload
	 * it first.
	 */
	private String tmpAnim = null;

	/**
	 * Per-rank vertical nudge added after the alternating bottom margin; it holds one entry per
	 * rank index, 24 in all.
	 */
	private float[] offY = new float[] { -30, -25, 10, -25, -10, 15, 15, -10,
			-25, -10, 5, 15, -30, -25, 10, -25, -10, 15, -30, -25, 10, -25, -10,
			15, };

	/**
	 * Cleared while the difficulty group is open, so fling, pan and touch-up stop moving the
	 * pages.
	 */
	public boolean touchable = true;

	private Image imgConstellations[] = new Image[5];

	private Image imgRanks[] = new Image[RANK_COUNT];

	private Image[] imgRankLock = new Image[RANK_COUNT];

	/**
	 * Starting X of each constellation, recorded once so page moves are absolute rather than
	 * cumulative.
	 */
	private float[] initSelectBgX = new float[5];
	private float[] initRankX = new float[RANK_COUNT];

	/**
	 * Static, so the chosen rank and the last boss pick persist when a new instance of this screen
	 * is created.
	 */
	private static int selectedRank = 1;
	private static int boosRank = 1;
	/**
	 * Stays true through the first setRank call in init, which suppresses the preview's scale
	 * animation on entry.
	 */
	private boolean firstIn = true;

	/**
	 * Distance the backdrop moves per page, a quarter of its total width, giving a slower parallax
	 * scroll than the ranks.
	 */
	private float movLength;

	private TextureAtlas rankSelectAtlas;
	private TextureAtlas bossInfoAtlas;

	private Image imgTimesBg;

	private Label numLable;

	private GNumSprite imgNum[] = new GNumSprite[RANK_COUNT];

	private TextureRegionDrawable unLockedRankDraw;
	private TextureRegionDrawable  lockedrankMoreDrawnew, unLockedRankMoreDraw;
	private TextureRegionDrawable lockedrankDrawnew;


	private GParticleSprite pBtn1;
	private GParticleSprite pBtn2;
	private GParticleSprite pComeSoon;
    /**
     * One lock particle per rank, shown only for locked ranks and kept centred on its rank by
     * moveTo's per-frame action.
     */
    private GParticleSprite[] pLock=new GParticleSprite[RANK_COUNT];
	/**
	 * Fades every rank, number, lock and constellation actor over half a second before the base
	 * class switches to createScreen, and hides the particle effects at once.
	 */
	@Override
	public void setActionOutWhileEnd(GScreen createScreen) {
		super.setActionOutWhileEnd(createScreen);
		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(Actions.alpha(0, 0.5f));
		}
		for (int i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(Actions.alpha(0, 0.5f));
		}

		for (GNumSprite ele : imgNum) {
			if (ele != null)
				ele.addAction(Actions
						.alpha(0, 0.5f));
		}
		
		for (GParticleSprite ele : pLock) {
			if (ele != null){
				ele.setVisible(false);
			}
		}
		for (Image ele : imgRankLock) {
			if (ele != null){
			    ele.addAction(Actions
								.alpha(0, 0.5f));
			}
		}
		if(pLine != null){
			pLine.addAction(Actions.alpha(0,
					1));
		}
		// pSelect is created by setRank, which init calls, so it exists by the time the screen
		// leaves.
		pSelect.setVisible(false);
		pFocuse.setVisible(false);

		imgTimesBg
				.addAction(Actions.sequence(Actions.alpha(0, 0.1f)));
		numLable
				.addAction(Actions.sequence(Actions.alpha(0, 0.1f)));

		if (super.getImgTuhaoTop() != null)
			super.getImgTuhaoTop().remove();

	}

	private GParticleSprite pFocuse;
	@Override
	public void initRes() {
		// Loads both atlases and builds the locked and unlocked rank drawables. Ranks from index
		// 12 use regions of rankMoreAtlas, which this class uses but does not load.
		super.initRes();

		rankSelectAtlas = GAssetsManager
				.getTextureAtlas("ui/ui_select_rank.pack");
		bossInfoAtlas = GAssetsManager.getTextureAtlas("ui/ui_bossinfo.pack");
		unLockedRankDraw = new TextureRegionDrawable(
				rankSelectAtlas.findRegion("005"));
		lockedrankDrawnew = new TextureRegionDrawable(rankSelectAtlas.findRegion("006"));
		unLockedRankMoreDraw = new TextureRegionDrawable(
				rankMoreAtlas.findRegion("024"));
		lockedrankMoreDrawnew = new TextureRegionDrawable(rankMoreAtlas.findRegion("024"));

		// Registers both atlases so that dispose() frees them through
		// DisposeTools.disposeAllAltas.
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_select_rank.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_bossinfo.pack");
	}

	@Override
	public void initFrame() {
		// Runs after initRes because every step below reads rankSelectAtlas. initRank comes last,
		// after the backdrop, so its lock pass sees fully built rank images.
		super.initFrame();

		super.setTitle(rankSelectAtlas.findRegion("001"));

		super.getImgTopBase().remove();
		super.getImgBottomBase().remove();

		initTimes();

		initSelectBg();

		initRank();
	}

	/**
	 * 设锁
	 */
	private void initLockedRank() {
		// Example with currentRank 5: indices 0..4 get a number sprite showing 1..5, centred on
		// the rank and dropped 30 units. Indices 5..23 get the locked drawable, lose touch and
		// show their lock image and particle.
		for (int i = 0; i < RANK_COUNT; i++) {
			if (i < currentRank) {
				
				// Ranks from index 12 take their digit region and spacing from rankMoreAtlas
				// instead of rankSelectAtlas.
				if (i >= 12) {
					imgNum[i] = new GNumSprite(rankMoreAtlas.findRegion("025"), i + 1, -5);

					CoordTools.centerTo(imgRanks[i], imgNum[i]);

					CommonUtils.moveBy(imgNum[i], 0, -30);

					GStage.addToLayer(GLayer.bottom, imgNum[i]);

				} else {
					imgNum[i] = new GNumSprite(rankSelectAtlas.findRegion("003"), i + 1, -20);

					CoordTools.centerTo(imgRanks[i], imgNum[i]);

					CommonUtils.moveBy(imgNum[i], 0, -30);

					GStage.addToLayer(GLayer.bottom, imgNum[i]);

				}
			} else {
				if (i >= 12) {
					imgRanks[i].setDrawable(lockedrankMoreDrawnew);
				} else {
					imgRanks[i].setDrawable(lockedrankDrawnew);
				}

				// Disabling touch here overrides the per-mode touchable setting made earlier in
				// initRank.
				imgRanks[i].setTouchable(Touchable.disabled);

				imgRankLock[i].setVisible(true);
				pLock[i].setVisible(true);
			}

		}
	}

	private void initParticle() {
		// Creates the looping focus, button, divider and coming-soon effects. It must run before
		// setRank, because setParticlePosition uses pBtn1 and pBtn2 without a null check.
		pFocuse = GScene.getParticleSystem("ui_xuanguanYuanDangqian").create(
				GLayer.bottom.getGroup(), 0, 0);
		pFocuse.setLoop(true);

		pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(0, 0);
		pBtn1.setLoop(true);
		CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);

		pBtn2 = GScene.getParticleSystem("ui_xuanrenYinjie").create(0, 0);
		pBtn2.setLoop(true);
		CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);

		// 分割线
		pLine = GScene
				.getParticleSystem("ui_mapline")
				.create(GLayer.bottom.getGroup(), 0, GMain.GAME_HEIGHT / 2);
		// Pins the divider to the right edge of the whole background group. run() repositions it
		// every frame.
		CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, 0);
		pLine.setLoop(true);
		// Starts fully transparent; setActionOutWhileEnd also fades it, and run() toggles its
		// visibility by page.
		pLine.addAction(Actions.alpha(0));
		pLine.setScaleY(1.1f);
		pLine.setScaleX(1.1f);

		// 敬请期待
		pComeSoon = GScene.getParticleSystem("comingsoon").create(
				GLayer.ui.getGroup(), GMain.GAME_WIDTH / 2,
				GMain.GAME_HEIGHT / 2);
		pComeSoon.setLoop(true);
		pComeSoon.setVisible(false);

	}

	private GParticleSprite pLine;
	private GParticleSprite pSelect;

	private void initRank() {
		// Builds every rank image at alpha 0, since initAction fades them in, and records its home
		// X in initRankX. Each rank also gets a hidden lock image and lock particle, which
		// initLockedRank then reveals as needed.
		for (int i = 0; i < RANK_COUNT; i++) {
			if (i >= 12) {
				imgRanks[i] = new Image(unLockedRankMoreDraw);
			} else {
				imgRanks[i] = new Image(unLockedRankDraw);
			}

			CommonUtils.setAlpha(imgRanks[i], 0);
			// In boss mode indices 18 and above stay untouchable, which matches the coming-soon
			// overlay shown past page 5.
			if (GMap.getGameMode() == 0) {
				// 主线
				if (i >= 24)

					imgRanks[i].setTouchable(Touchable.disabled);
				else
					imgRanks[i].setTouchable(Touchable.enabled);
			}else if(GMap.getGameMode() == 1){
				// BOSS战
				if(i >= 18)
					imgRanks[i].setTouchable(Touchable.disabled);
				else
					imgRanks[i].setTouchable(Touchable.enabled);
					
			}

			// Index i sits on page i / 3. For example, i = 4 gives GAME_WIDTH * 4 / 3 plus half
			// the image width minus 20, which lands it on page 1.
			imgRanks[i].setX(GMain.GAME_WIDTH * i / 3 + imgRanks[i].getWidth()
					/ 2 - 20);

			// Even indices sit 120 above the screen bottom and odd ones 320, so ranks zig-zag
			// across each page.
			switch (i % 2) {
			case 0:
				CoordTools.MarginScreenBottom(imgRanks[i], 120);
				break;
			case 1:
				CoordTools.MarginScreenBottom(imgRanks[i], 320);
				break;
			}

			// 上下偏移
			CommonUtils.moveBy(imgRanks[i], 0, offY[i]);

			// Recorded after the offsets so moveTo can return ranks to this spot plus the page
			// shift.
			initRankX[i] = imgRanks[i].getX();

			// The index stored as the actor name is read back by parseIdFromName in the click
			// listener, which adds 1 to get the rank.
			imgRanks[i].setName("" + i);

			GStage.addToLayer(GLayer.bottom, imgRanks[i]);
			
			// Each lock image is centred on its rank and starts hidden.
			imgRankLock[i] = new Image(rankSelectAtlas.findRegion("0111"));
			pLock[i] = GScene.getParticleSystem("ui_maplock").create(
					GLayer.bottom.getGroup(), 0, 0);
			CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
			CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0,0);
			
			GStage.addToLayer(GLayer.bottom, imgRankLock[i]);
			
			imgRankLock[i].setVisible(false);
			pLock[i].setVisible(false);
			
		}

		// Locking depends on currentRank as initData leaves it.
		initLockedRank();
	}

	@Override
	public void initListener() {
		super.initListener();

		// First listener backs out: it unloads all boss animations, then goes to the main menu in
		// boss mode or to role select in mode 0. Second listener starts play.
		super.setListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						System.out.println("返回");
						
						unloadBoss();
						
						if(GMap.getGameMode() != 0)
						    setActionOutWhileEnd(new MainMenuScreen());
						else
							setActionOutWhileEnd(new RoleSelectScreen());

					}
				},
				new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						System.out.println("进击");

						 // Boss-mode pages beyond 5 show the coming-soon overlay, so attacking
						 // there is ignored.
						 if(GMap.getGameMode() == 1 &&
						 screenNum > 5){
							 return;
						 }

						GMap.boss = null;
						GPlayUI.setCanBomb(true);
						GPlayUI.isBoom = false;
						GPlayUI.setCanShield(true);

						// If item 0 has not been bought, the rank is past 1 and forced charging is
						// on, a purchase dialog appears. Only its success callback continues into
						// loading or difficulty choice; failure returns to the main menu.
						if (!GMessage.isBuyed[0] && GPlayData.getRank() > 1
								&& ChargingConfig.force_charging) {

						    new SupplyGroup(GPlayUI.screen)
									.setGiftId(GiftID.OPEN_ADVANCED_FUNCTION)
									.create()
									.setSecondConfg(true)
									.show(GLayer.top)
									.setOnBuyEndListener(
											new GMessage.OnBuyEndListener() {

												@Override
												public void onBuySuccess() {

													GScene.getUserPlane().setPointEffect();
													GMap.boss = null;
													GPlayUI.setCanBomb(true);
													GPlayUI.isBoom = false;
													GPlayUI.setCanShield(true);

													if (GMap.getGameMode() == 0) {
														LoadScreen
																.initLoadingGroup(
																		2,
																		RankSelectScreen.this);
													} else if (GMap
															.getGameMode() == 1) {

														showDiffGroup();
													}

													super.onBuySuccess();
												}

												@Override
												public void onBuyFail() {
													setActionOutWhileEnd(new MainMenuScreen());
													super.onBuyFail();
												}

											});

							// Returns so the normal start path below does not run while the dialog
							// is pending.
							return;
						}
						GScene.getUserPlane().setPointEffect();

						GMap.boss = null;
						GPlayUI.setCanBomb(true);
						GPlayUI.isBoom = false;
						GPlayUI.setCanShield(true);

						// Mode 0 goes straight to loading; mode 1 first asks for a difficulty
						// through diffGroup.
						if (GMap.getGameMode() == 0) {
							LoadScreen.initLoadingGroup(2, RankSelectScreen.this);
						} else if (GMap.getGameMode() == 1) {

							showDiffGroup();
						}

					}
				});

		initRankListener();
	}

	private void initRankListener() {
			// Rank click and tint listeners are attached only in boss mode, so in mode 0 tapping a
			// rank does not change selectedRank.
			if (GMap.getGameMode() == 1) {
				System.out.println("initRankListener");
		for (int i = 0; i < RANK_COUNT; i++) {

			imgRanks[i].addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Example: tapping the actor named "7" gives selectedRank 8; setRank then
					// jumps to page (8 - 1) / 3 = 2.
					selectedRank = CommonUtils.parseIdFromName(event
							.getListenerActor()) + 1;

					setRank();

					super.clicked(event, x, y);
				}
			});

			// Greys the touched rank while the finger is down and restores white on release.
			imgRanks[i].addListener(new ActorGestureListener() {

				@Override
				public void touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					event.getTarget().setColor(Color.GRAY);
					super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					event.getTarget().setColor(Color.WHITE);
					super.touchUp(event, x, y, pointer, button);
				}

			});
		}
			}
	}

	private void initSelectBg() {
		// Lays the five constellation images left to right with 100 units of gap and adds them at
		// alpha 0. Their region names are "0" + (i + 14), that is "014" to "018".
		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i] = new Image(rankSelectAtlas.findRegion("0"
					+ (i + 14)));

			imgConstellations[i].setPosition(bgLength + 100,
					GMain.GAME_HEIGHT / 2);

			initSelectBgX[i] = imgConstellations[i].getX();
			System.out.println("positionX:" + imgConstellations[i].getX());

			// bgLength accumulates each width plus 100, so it ends as the total backdrop span used
			// for movLength.
			bgLength += imgConstellations[i].getWidth() + 100;

			getBackGroup().addActor(imgConstellations[i]);
			CommonUtils.setAlpha(imgConstellations[i], 0);
			MyLog.Log("===滑屏===");
		}
		// With bgLength L, page 4 shifts the backdrop by L, and page 7 by 7L/4.
		movLength = bgLength / 4;

		System.out.println(bgLength);
	}

	private void initTimes() {
		imgTimesBg = new Image(rankSelectAtlas.findRegion("zhoumu"));
		CoordTools.MarginScreenRight(imgTimesBg, 0);
		CoordTools.MarginScreenTop(imgTimesBg, 0);

		CommonUtils.setAlpha(imgTimesBg, 0);

		// Shows completed playthroughs plus one, so a first run with getTimes() of 0 displays 1.
		numLable = GUITools.getText("" + (GPlayData.getTimes() + 1),
				Color.ORANGE, 1.5f);

		CoordTools.centerTo(imgTimesBg, numLable);
		CommonUtils.moveBy(numLable, -20, 5);
		CommonUtils.setAlpha(numLable, 0);

		GStage.addToLayer(GLayer.ui, imgTimesBg);
		GStage.addToLayer(GLayer.ui, numLable);
	}

	@Override
	public void initAction() {
		super.initAction();

		// Both start at alpha 0 from initTimes and fade in after a 0.3 s delay.
		imgTimesBg.addAction(Actions.sequence(Actions.delay(0.3f),
				Actions.alpha(1, 0.5f)));
		numLable.addAction(Actions.sequence(Actions.delay(0.3f),
				Actions.alpha(1, 0.5f)));
		
		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(Actions.alpha(1, 1));
		}

		for (int i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(Actions.alpha(1, 1));
		}


	}

	@Override
	public void run() {
		// The divider shows only on pages 3 and 4, around the boundary where the background group
		// shifts by a full screen.
		if (screenNum == 3 || screenNum == 4) {
			pLine.setVisible(true);
		} else {
			pLine.setVisible(false);
		}

		// Re-anchored every frame because the background group moves during pans and touch-up
		// animations.
		CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, -GMain.GAME_WIDTH);

		super.run();

	}

	@Override
	public boolean gFling(float velocityX, float velocityY, int button) {

		// A positive velocityX is a rightward fling and goes back one page; any other value
		// advances, bounded to 0..SCREEN_COUNT-1.
		if (touchable) {
			GSound.playSound("flip.ogg");
			if (velocityX > 0) {
				if (screenNum > 0) {
					screenNum--;
					System.out.println("右：" + screenNum);

					moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);

				}
			} else {

				if (screenNum < SCREEN_COUNT - 1) {

					// Below rank 13 on the first playthrough, advancing is capped at page 3, which
					// holds ranks 10 to 12.
					if (GPlayData.getRank() < 13 && GPlayData.getTimes() == 0
							&& screenNum >= 3) {
						screenNum = 3;
					} else {
						screenNum++;
					}

					System.out.println("左：" + screenNum);
					moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
				}
			}
		    if(GMap.getGameMode()==0){
		    
			getMask2().setVisible(false);
			pComeSoon.setVisible(false);
		      }
		
		    // In boss mode, pages 6 and 7 cover ranks 19 to 24 and show the mask and coming-soon
		    // effect.
		    if(GMap.getGameMode() == 1){
		    	if(screenNum<=5){
		    		getMask2().setVisible(false);
				    pComeSoon.setVisible(false);
		    	}else{
		    		getMask2().setVisible(true);
				    pComeSoon.setVisible(true);
		    	}
		    

		    }

		}

		return super.gFling(velocityX, velocityY, button);
	}

	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {

		// The else binds to the inner if, so a first-playthrough player below rank 13 who is on
		// page 3 cannot drag at all. Ranks follow the finger directly; the page is then recomputed
		// and the backdrop animated to match.
		if (touchable)
			if (GPlayData.getRank() < 13 && screenNum == 3
					&& GPlayData.getTimes() == 0) {
			} else {
				for (int i = 0; i < imgRanks.length; i++) {
					imgRanks[i].setPosition(imgRanks[i].getX() + deltaX,
							imgRanks[i].getY());
				}

				// Past that restriction, dragging left on page 3 or right on page 4 also drags the
				// whole background group across its two-screen width.
				if (!(GPlayData.getRank() < 13 && GPlayData.getTimes() < 1)) {

						if (screenNum == 3 && deltaX < 0) {

							getBackGroupAll().setPosition(
									getBackGroupAll().getX() + deltaX,
									getBackGroupAll().getY());
					}

					if (screenNum == 4 && deltaX > 0) {

						getBackGroupAll().setPosition(
								getBackGroupAll().getX() + deltaX,
								getBackGroupAll().getY());}
				}

				// Must run before the constellation move below so that move targets the page the
				// drag now shows.
				updateScreenNum();

				if(GMap.getGameMode()==0){
				getMask2().setVisible(false);
				pComeSoon.setVisible(false);
			      }
			
			    if(GMap.getGameMode() == 1){
			     getMask2().setVisible(false);
				 pComeSoon.setVisible(false);
		         }

				moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
			}

		System.out.println(getBackGroupAll().getX());
		return super.gPan(x, y, deltaX, deltaY);
	}

	private void updateScreenNum() {
		// Tests the middle rank of each triple (indices 1, 4, ..., 22); the last one whose centre
		// lies strictly inside the screen sets the page. For example, index 7 on screen gives page
		// (7 - 1) / 3 = 2.
		for (int i = 1; i < imgRanks.length; i += 3) {
			if (CoordTools.getActorCenterX(imgRanks[i]) < GMain.GAME_WIDTH
					&& CoordTools.getActorCenterX(imgRanks[i]) > 0) {
				screenNum = (i - 1) / 3;
			}
		}
		System.out.println("sc:" + screenNum);
	}

	private void moveTo(Image[] images, float[] initX, float length, float time) {
		for (int i = 0; i < images.length; i++) {

			// Each image gets a move to its home X minus screenNum * length, plus a paired action
			// that keeps lock sprites, number sprites and particles centred on the ranks as they
			// move.
			images[i].addAction(Actions.parallel(
					Actions.moveTo((initX[i] - screenNum * length),
							images[i].getY(), time), new Action(){

								@Override
								public boolean act(float delta) {
									setParticlePosition();
									for (int i = 0; i < imgNum.length; i++) {
										if (imgNum[i] == null) {
											CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
											CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0,0);
										}else if(i>=12){
											CoordTools.centerTo(imgRanks[i],
													imgNum[i]);
											CommonUtils.moveBy(imgNum[i], 0, -30);
											
										}else{
											
										CoordTools.centerTo(imgRanks[i],
												imgNum[i]);
										CommonUtils.moveBy(imgNum[i], 5, -30);
										}
										
									}
									
									// Returning false keeps this action on the actor, so the
									// re-centring repeats on every frame and not only during the
									// move.
									return false;
								}
				
					}));
		}

	}

	@Override
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		// Reports every touch-down as handled.
		return true;
	}

	@Override
	public void gTouchUp(int x, int y, int pointer, int button) {

		if (touchable) {
			// Snaps ranks to the page chosen during the pan over 0.3 s.
			moveTo(imgRanks, initRankX, GMain.GAME_WIDTH, 0.3f);

			// Pages 4 and up show the second half of the background, so the group slides to
			// -GAME_WIDTH; lower pages return it to 0.
			if (!(GPlayData.getRank() < 13 && GPlayData.getTimes() < 1)) {
				if (screenNum > 3) {
					getBackGroupAll().addAction(
							Actions.moveTo(-GMain.GAME_WIDTH, 0, 0.3f));
				} else {
					getBackGroupAll().addAction(
							Actions.moveTo(0, 0, 0.3f));
				}
			}
		}

		super.gTouchUp(x, y, pointer, button);
	}

	private void setBossScreen() {
		// Clears the preview area and unloads the previous boss animation before loading the new
		// one, so only the current preview's animation stays loaded this way.
		super.getScreenGroup().clear();

		if (tmpAnim != null) {
			GAnimationManager.unload(tmpAnim);
		}

		// At rank 12 in mode 0, all boss animations for bosses 6 to 12 are loaded together,
		// blocking until the asset manager finishes.
		if (GPlayData.getRank() == 12 && GMap.getGameMode() == 0) {
			for (int i = 6; i <= 12; i++) {
				if (!GAnimationManager.isExist(GData.bossAnimation[i - 1])) {
					GData.loadAnimation(GData.bossAnimation[i - 1]);
				}
			}

			GAssetsManager.finishLoading();
		}

		// finishLoading blocks until the animation is ready, because the GSimpleAnimation below
		// needs it at once.
		if (!GAnimationManager.isExist(GData.bossAnimation[selectedRank - 1]))
			GData.loadAnimation(GData.bossAnimation[selectedRank - 1]);
		tmpAnim = "boss" + selectedRank;
		GAssetsManager.finishLoading();

		GSimpleAnimation danren = new GSimpleAnimation("boss" + selectedRank,
				"stand1");
		danren.setPosition(120, 130);
		danren.setScale(0.6f);

		Image imgInfo = new Image(bossInfoAtlas.findRegion("" + selectedRank));

		imgInfo.setPosition(210, 40);

		super.getScreenGroup().addActor(danren);
		super.getScreenGroup().addActor(imgInfo);

		super.getScreenGroup().setClipArea(20, 20,
				super.getScreenGroup().getWidth() - 10,
				super.getScreenGroup().getHeight() - 10);

		// The scale effect plays only for selections after the screen's first setRank.
		if (!firstIn)
			super.getScreenG().addAction(ActionTools.scaleAction());
	}

	public void setRank() {
		// Integer division maps ranks 1 to 3 to page 0, 4 to 6 to page 1, and so on.
		screenNum = (selectedRank - 1) / 3;
		if(GMap.getGameMode() == 1)
			 boosRank=selectedRank;
		System.out.println(selectedRank + "," + selectedRank / 3 + ","
				+ screenNum);

		// A time of 0 jumps ranks and backdrop to the page without animating.
		moveTo(imgRanks, initRankX, GMain.GAME_WIDTH, 0f);
		moveTo(imgConstellations, initSelectBgX, movLength, 0f);

		// Same two-page background rule as gTouchUp, applied instantly.
		if (!(GPlayData.getRank() < 13 && GPlayData.getTimes() < 1)) {
			if (screenNum > 3) {
				getBackGroupAll().addAction(
						Actions.moveTo(-GMain.GAME_WIDTH, 0, 0));
			} else {
				getBackGroupAll().addAction(Actions.moveTo(0, 0, 0));
			}
		}

		// A new selection particle is created on every call; setParticlePosition then centres it
		// on the selected rank.
		pSelect = GScene.getParticleSystem("ui_xuanguanYuanJihuo").create(0, 0);

		setParticlePosition();

		if (GMap.getGameMode() == 1) {
			GPlayData.setBossRank(selectedRank);
		}

		System.out
				.println("GPlayData.getBossRank():" + GPlayData.getBossRank());

		System.out.println("current:" + selectedRank);
		/**
		 * 生成Boss
		 */
		setBossScreen();

	}

	private void setParticlePosition() {
		// selectedRank must be between 1 and RANK_COUNT, since it indexes imgRanks after
		// subtracting 1.
		if (pSelect != null)
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], pSelect,
					0, 0);
		if (pFocuse != null)
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], pFocuse,
					0, 0);
		// Buttons are re-anchored too, because this method is also called every frame from
		// moveTo's action.
		CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);
		CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);
	}

	private void showDiffGroup() {
		// Blocks page gestures while the difficulty panel is open; dismissDiffGroup restores them.
		showMask(true);
		touchable = false;
		diffGroup.show();
	}

	private void dismissDiffGroup() {
		showMask(false);
		touchable = true;
		diffGroup.disMiss();
	}

	private BossModeGroup diffGroup;

	private void initDiffGroup() {
		// The panel is created hidden on the top layer; a click on the base mask closes it again.
		diffGroup = new BossModeGroup();
		CoordTools.horizontalCenter(diffGroup);
		diffGroup.setY(340);
		GStage.addToLayer(GLayer.top, diffGroup);
		diffGroup.setVisible(false);

		// 点击遮罩关闭难度选择
		super.getMask().addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				dismissDiffGroup();
				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void init() {
		// Particles must exist before setRank positions them. firstIn is cleared only after that
		// first setRank, and the difficulty group is built after the preview.
		super.init();

		initParticle();

		setRank();

		firstIn = false;

		initDiffGroup();
		showXinshouGift();
	}

	/**
	 * Three stacked difficulty buttons with a lock badge each. Choosing one stores the difficulty
	 * in GMap and moves to role select.
	 */
	class BossModeGroup extends Group implements UIFrame {
		@Override
		public void initBackground() {

		}

		private Image[] imgLock = new Image[3];
		private SimpleButton[] btns = new SimpleButton[3];

		public BossModeGroup() {
			imgLock[0] = new Image(rankSelectAtlas.findRegion("23"));
			imgLock[1] = new Image(rankSelectAtlas.findRegion("23"));
			imgLock[2] = new Image(rankSelectAtlas.findRegion("23"));

			// Runs after the field initializers below, so the three buttons already exist when
			// initFrame adds and lays them out.
			initBackground();
			initFrame();

			btns[0] = btnSimple;
			btns[1] = btnSimple;
			btns[2] = btnSimple;
		}

		@Override
		public void initButton() {

		}

		@Override
		public void initAction() {

		}

		@Override
		public void initData() {

		}

		/**
		 * Inside this class, diffGroup names the group itself, not the outer field of the same
		 * name.
		 */
		private Group diffGroup = this;

		@Override
		public void initFrame() {

			// Fixes a 260 by 280 box; the normal button is centred and the other two are stacked
			// 10 above and below it.
			diffGroup.setBounds(0, 0, 260, 280);
			diffGroup.addActor(btnSimple);
			diffGroup.addActor(btnNormal);
			diffGroup.addActor(btnDiffcute);

			diffGroup.addActor(imgLock[0]);
			diffGroup.addActor(imgLock[1]);
			diffGroup.addActor(imgLock[2]);

			CoordTools.centerTo(diffGroup, btnNormal);

			CoordTools.MarginTopTo(btnNormal, btnSimple, 10);
			CoordTools.MarginBottomTo(btnNormal, btnDiffcute, 10);

			CoordTools.horizontalCenterTo(diffGroup, btnSimple);
			CoordTools.horizontalCenterTo(diffGroup, btnNormal);
			CoordTools.horizontalCenterTo(diffGroup, btnDiffcute);

			CoordTools.MarginInnerRightTo(btnSimple, imgLock[0], 2);
			CoordTools.MarginInnerRightTo(btnNormal, imgLock[1], 2);
			CoordTools.MarginInnerRightTo(btnDiffcute, imgLock[2], 2);

			CoordTools.MarginInnerBottomTo(btnSimple, imgLock[0], 2);
			CoordTools.MarginInnerBottomTo(btnNormal, imgLock[1], 2);
			CoordTools.MarginInnerBottomTo(btnDiffcute, imgLock[2], 2);
		}

		@Override
		public void initListener() {

		}

		@Override
		public void initRes() {

		}

		/**
		 * Each button's listener sets difficulty 0, 1 or 2 on GMap and then calls start().
		 */
		private SimpleButton btnSimple 
		  = new SimpleButton(rankSelectAtlas.findRegion("20"))
				.setListener(
						new BtnClickListener() {

							@Override
							public void onClick(InputEvent event) {
								GMap.setDifficult((byte) 0);
								start();
							}
						}).create();

		private SimpleButton btnNormal = new SimpleButton(
				rankSelectAtlas.findRegion("21")).setListener(
				new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						GMap.setDifficult((byte) 1);
						start();
					}
				}).create();

		private SimpleButton btnDiffcute = new SimpleButton(
				rankSelectAtlas.findRegion("22")).setListener(
				new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						GMap.setDifficult((byte) 2);
						start();
					}
				}).create();

		/**
		 * Uses the outer screen's fade-out to move to role select.
		 */
		protected void start() {
			setActionOutWhileEnd(new RoleSelectScreen());
		}

		public void disMiss() {
			this.setVisible(false);
		}

		public void show() {
			for (int i = 0; i < 3; i++) {
				// Levels above the stored difficulty for the selected rank show a lock. For
				// example, a stored value of 1 locks only the third button, while 0 locks the
				// second and third.
				if (i > GPlayData.getBossDiff(selectedRank - 1)) {
					imgLock[i].setVisible(true);
				} else {
					imgLock[i].setVisible(false);
				}
			}

			// 每次按当前关卡重新判断可选难度
			btnNormal.setTouchable(Touchable.enabled);
			btnDiffcute.setTouchable(Touchable.enabled);

			// Touch is re-enabled first so a limit left by a previously selected rank does not
			// carry over; then it is removed to match the stored difficulty.
			if (GPlayData.getBossDiff(selectedRank - 1) == 0) {
				btnNormal.setTouchable(Touchable.disabled);
				btnDiffcute.setTouchable(Touchable.disabled);
			}

			if (GPlayData.getBossDiff(selectedRank - 1) == 1) {
				btnDiffcute.setTouchable(Touchable.disabled);
			}

			for (byte ele : GPlayData.bossDiff) {
				System.out.print("," + ele);
			}
			System.out.println("----------------");
			System.out.println(selectedRank + "," + GPlayData.getRank());
			System.out.println(GPlayData.getBossDiff(selectedRank - 1));
			System.out.println(GPlayData.getBossDiff(GPlayData.getRank() - 1));

			this.setVisible(true);
		}

	}

	@Override
	public void initBackground() {
		// The music is switched before the base frame builds its background; when the check fails
		// the current track keeps playing.
		if (GSound.getCurMusic() == null
				|| GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}

		super.initBackground();
	}

	@Override
	public void initData() {
		super.initData();

		// In boss mode the unlocked count drops by one, unless a playthrough has been finished,
		// which unlocks all 24. The previous boss pick is restored as the selection.
		if (GMap.getGameMode() == 1) {
			// 转入时分类型
			currentRank--;

			if (GPlayData.getTimes() >= 1) {
				currentRank = RANK_COUNT;
			}

			selectedRank = boosRank;
		}

		// Mode 0 preselects the highest unlocked rank.
		if (GMap.getGameMode() == 0) {
			selectedRank = currentRank;
		}
		System.out.println("select:" + selectedRank);
	}

	@Override
	public void initButton() {
		super.initButton();

		super.setButton(super.getUiFrameAtlas().findRegion("014"),
				super.getUiFrameAtlas().findRegion("016"),
				super.getUiFrameAtlas().findRegion("015"),
				super.getUiFrameAtlas().findRegion("017"));

	}

	@Override
	public void dispose() {
		// Frees the atlases registered in initRes before the base class disposes its own
		// resources.
		DisposeTools.disposeAllAltas();

		super.dispose();

	}

	public void unloadBoss() {
		// Unloads every boss animation that is still loaded, then blocks until the asset manager
		// finishes.
		for (int i = 0; i < GMap.TOTLE_RANK; i++) {
			if (GAnimationManager.isExist(GData.bossAnimation[i])) {

				GAnimationManager.unload(GData.bossAnimation[i]);
			}
		}
		
		GAssetsManager.finishLoading();
		
	}

	@Override
	public void show() {
		// Records this screen's id in GMain while shown; hide() resets it to -1.
		GMain.screenId = 4;
		super.show();
	}

	@Override
	public void hide() {
		GMain.screenId = -1;
		super.hide();
	}

	public RankSelectScreen() {
		// Publishes this instance through the static field me.
		me = this;
		MyLog.Log2("老的关卡选择界面===从那进来的......（错误的要给成新）");
	}

}
