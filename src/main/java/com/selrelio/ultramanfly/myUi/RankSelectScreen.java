/*
 * Runs the stage and boss selection screen. It lays out RANK_COUNT rank cards in pages of three
 * beside five background strips, and scrolls them together. Pan drags the cards, and fling or
 * touch-up snaps them to page screenNum through moveTo. A selection sets selectedRank, moves to
 * its page and shows that boss's animation and info image. The enter button either opens the
 * loading screen directly (mode 0) or first opens the difficulty panel BossModeGroup (mode 1).
 * selectedRank and boosRank are static, so they carry over to later instances of this screen.
 */
package com.selrelio.ultramanfly.myUi;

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
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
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
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class RankSelectScreen extends UIFrameImpl_me{
	/**
	 * Points at the most recently constructed instance; the constructor assigns it.
	 */
	public static RankSelectScreen me;
	/**屏幕滑动中心的位置*/
	private int screenNum;
	/**
	 * One-based rank of the highlighted card, so imgRanks[selectedRank - 1] is its card. setRank
	 * derives the page from it: for example, 7 gives (7 - 1) / 3 = page 2.
	 */
	private static int selectedRank = 1;
	public static int RANK_COUNT = 24;
	/**
	 * Evaluated once when the class initialises, giving ceil(24 / 3.0) = 8 pages, numbered 0 to 7.
	 */
	public static int SCREEN_COUNT = (int) Math.ceil(RANK_COUNT / 3.0);
	/** 最后选择的boss */
	private static int boosRank = 1;
	/**
	 * Accumulated in initSelectBg as each strip's width plus a 100 px gap.
	 */
	private float bgLength;// 第几个Boss卡牌的总长度
	/**
	 * Distance the strips shift per page, set to a quarter of bgLength, so strips move at a
	 * different rate from the cards, which shift a full GAME_WIDTH per page.
	 */
	private float movLength;// 第几个Boss卡牌的移动的长度
	/**
	 * Clips everything scrolling to the framed window set in initRes. It holds the back group and
	 * infoGroup.
	 */
	GClipGroup clipListGroup;
	private TextureAtlas rankSelectAtlas;
	private TextureAtlas guankaAtlas;
	private TextureAtlas chengjiu;
	/**
	 * Holds the strips, cards, lock images, number sprites and the two selection particles, so all
	 * of them share the clip area.
	 */
	Group infoGroup;
	
	private Image imgTimesBg;

	private BossModeGroup diffGroup;//选择难度

	/** 玩家当前的rank */
	private int currentRank = GPlayData.getRank();

	public RankSelectScreen() {
		me = this;
		MyLog.Log2("从那进来的111......");
		// Resets the map timer each time this screen is built.
		GMap.time = 0;
	}
	
	@Override
	public void dispose() {
		// Disposes the atlases that initRes registered with addAltasToDisposeWhileEnd, then runs
		// the base disposal.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}


	@Override
	public boolean gFling(float velocityX, float velocityY, int button) {
		// Ignored while the difficulty panel is open, because showDiffGroup clears touchable. A
		// positive velocityX steps back one page and any other value steps forward.
		if(touchable){
			GSound.playSound("flip.ogg");
			if(velocityX > 0) {
				if(screenNum > 0) {
					screenNum--;
					System.out.println("右：" + screenNum);
					moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
				}
			}else {
				if(screenNum < SCREEN_COUNT - 1) {
					// Forward paging stops at page 3 until the player reaches rank 13 or has a
					// completed playthrough. For example, at rank 10 with times 0, a fling on page
					// 3 keeps screenNum at 3. Only the strips animate here; the cards snap in
					// gTouchUp.
					if (GPlayData.getRank() >= 13 || GPlayData.getTimes() != 0) {
						screenNum++;
					} else {
						if (screenNum >= 3) {
							screenNum = 3;
						} else {
							screenNum++;
						}
					}
					System.out.println("左：" + screenNum);
					moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
				}
				
				
				
			}
			if (GMap.getGameMode() == 0) {
				getMask2().setVisible(false);
				pComeSoon.setVisible(false);
			}
			// In boss mode, pages 6 and 7 (ranks 19 to 24) show the mask and the coming-soon
			// particle. This matches InGame, which does nothing when screenNum is above 5.
			if (GMap.getGameMode() == 1) {
				if (screenNum <= 5) {
					getMask2().setVisible(false);
					pComeSoon.setVisible(false);
				} else {
					getMask2().setVisible(true);
					pComeSoon.setVisible(true);
				}
			}
		}
		return super.gFling(velocityX, velocityY, button);		
	}

	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		if(touchable){
			// While the player is held at page 3, dragging moves nothing at all.
			if (GPlayData.getRank() < 13 && screenNum == 3 && GPlayData.getTimes() == 0) {
				
			} else {
				// Cards follow the finger directly by deltaX; their snapped home positions come
				// back from initRankX on release.
				for(int i = 0; i < imgRanks.length; i++) {
					imgRanks[i].setPosition(imgRanks[i].getX() + deltaX , imgRanks[i].getY());
				}
				// The back group is dragged only across the page 3/4 boundary: leftward from page
				// 3 or rightward from page 4. gTouchUp then snaps it to 0 or -GAME_WIDTH.
				if ((GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) && screenNum == 3 && deltaX < 0) {
					getBackGroupAll().setPosition(getBackGroupAll().getX() + deltaX, getBackGroupAll().getY());
				} if ((GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) && screenNum == 4 && deltaX > 0) {
					getBackGroupAll().setPosition(getBackGroupAll().getX() + deltaX, getBackGroupAll().getY());
				}
				// Recomputes the page from where the cards now sit before the strips are moved to
				// match.
				updateScreenNum();
				if (GMap.getGameMode() == 0) {
					getMask2().setVisible(false);
					pComeSoon.setVisible(false);
				}
				// Unlike fling, a pan hides the coming-soon overlay in boss mode too.
				if (GMap.getGameMode() == 1) {
					getMask2().setVisible(false);
					pComeSoon.setVisible(false);
				}
				moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);	
				
			}
		}
		System.out.println(getBackGroupAll().getX());
		return super.gPan(x, y, deltaX, deltaY);		
	}

	@Override
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		// Reports every touch-down as handled, without calling the base method.
		return true;
	}

	@Override
	public void gTouchUp(int x, int y, int pointer, int button) {		
		if(touchable){
			// Snaps each card to initRankX[i] - screenNum * GAME_WIDTH in 0.3 s. One page is one
			// screen width because cards are GAME_WIDTH / 3 apart.
			moveTo(imgRanks, initRankX ,GMain.GAME_WIDTH, 0.3f ) ;
			if (GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) {
				// Pages above 3 move the back group one screen left; pages up to 3 return it to 0.
				// This applies only once ranks past page 3 can be reached.
				if (screenNum > 3)
					getBackGroupAll().addAction(Actions.moveTo( -GMain.GAME_WIDTH, 0, 0.3f));
				else if (screenNum <= 3)
					getBackGroupAll().addAction(Actions.moveTo(0, 0, 0.3f));
			}
		}	
		super.gTouchUp(x, y, pointer, button);
	}

	@Override
	public void hide() {
		// Clears the screen id that show sets to 4.
		GMain.screenId = -1;
		super.hide();
	}

	@Override
	public void init() {
		super.init();
		if(GameMain.kbz1 == 1){
			GMain.dialog.clearBanner();
		}
		// The two tuhao actors from the base frame are not used on this screen.
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		// Particles must exist before setRank, because setRank centres them on the selected card.
		// firstIn is cleared only after it, so the first boss preview appears without the scale
		// animation and later ones play it.
		initParticle();
		setRank();
		firstIn = false;
		initDiffGroup();
	}
	
	@Override
	public void initAction() {
		super.initAction();
		// numLable was set to alpha 0 in initTimes. The strips and cards were set to alpha 0 in
		// initSelectBg and initRank, and fade in over one second here.
		imgTimesBg.addAction(Actions.sequence(Actions.delay(0.3f),Actions.alpha(1f, 0.5f))); 
		numLable.addAction(Actions.sequence(Actions.delay(0.3f),Actions.alpha(1f, 0.5f))); 
		for(int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(Actions.alpha(1f,1)); 
		}
		for(int i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(Actions.alpha(1f,1)); 
		}
	}

	@Override
	public void initBackground() {
		// Starts the menu track only when GSound does not already report it as the current music.
		if (GSound.getCurMusic() == null
				|| GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		super.initBackground();
		// Added to the bottom layer in draw order: background, two overlays, the clipped scrolling
		// group, then the frame on top. chuangguan023 is made untouchable so it does not take
		// touches.
		Image imgBg = new Image(chengjiu.findRegion("bg"));
		imgBg.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, imgBg);
		
		Image imgChengjiu = new Image(chengjiu.findRegion("chengjiu004"));
		imgChengjiu.setPosition(0, 0);
		imgChengjiu.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom, imgChengjiu);
		
		Image imgGuanka = new Image(guankaAtlas.findRegion("chuangguan023"));
		imgGuanka.setPosition(0, 0);
		imgGuanka.setScaleY(1.01f);
		imgGuanka.setTouchable(Touchable.disabled);
		GStage.addToLayer(GLayer.bottom, imgGuanka);
		
		GStage.addToLayer(GLayer.bottom, clipListGroup);
		// The back group scrolls inside the clip area; infoGroup joins the same clip group in
		// initRank.
		clipListGroup.addActor(getBackGroup());
		
		Image imgFrame = new Image(guankaAtlas.findRegion("chuangguan002"));
		imgFrame.setPosition(41, 105);
		imgFrame.setScaleY(1.4f);
		GStage.addToLayer(GLayer.bottom, imgFrame);
		
	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"), chengjiu.findRegion("chengjiu002"),
				guankaAtlas.findRegion("chuangguan039"), guankaAtlas.findRegion("chuangguan040"));
	}
	
	@Override
	public void initData() {

		super.initData();
		// Boss mode: the highest boss offered is one below the player rank, or all RANK_COUNT once
		// times is at least 1. The selection restores the last boss picked. Normal mode always
		// selects the card at currentRank. For example, rank 5 selects card 5 on page 1.
		if (GMap.getGameMode() == 1) {
			currentRank -= 1;
			if (GPlayData.getTimes() >= 1) {
				currentRank = RANK_COUNT;
			}
			selectedRank = boosRank;
		}
		if (GMap.getGameMode() == 0) {
			selectedRank = currentRank;
		}
		MyLog.Log("=============select:" + selectedRank);
	}
	
	@Override
	public void initFrame() {
		super.initFrame();
		if (GMap.getGameMode() != 1) {
			super.setTitle(guankaAtlas.findRegion("cgboss001"));
		} else {
			super.setTitle(guankaAtlas.findRegion("cgboss002"));
		}
		
		
		
		initTimes();
		initSelectBg();
		initRank();// 中间的关卡显示
	}
	
	/** 难关次数的背景 */
	private void initTimes() {
		imgTimesBg = new Image(guankaAtlas.findRegion("cgbosszhoumu"));
		imgTimesBg.setPosition(335f, 48f);
		
		// Displays the playthrough count plus one, so times 0 shows 1. It is centred on the
		// background image and then shifted 50 px right.
		numLable = GUITools.getText("" + (GPlayData.getTimes() + 1), Color.YELLOW, 1.5f);
		
		CoordTools.centerTo(imgTimesBg, numLable);
		CommonUtils.moveBy(numLable, 50, 0);
		CommonUtils.setAlpha(numLable, 0);
		
		
		GStage.addToLayer(GLayer.ui, imgTimesBg);
		GStage.addToLayer(GLayer.ui, numLable);
	}
	
	@Override
	public void initListener() {

		super.initListener(); 
		// Back button: unloads all boss animations, pops this screen and opens the main menu.
		super.setListener(new BtnClickListener(){

			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("===返回主菜单===");
				RankSelectScreen.this.unloadBoss();
				removeFromStack();
				setScreen(new MainMenu());			
			}
			
		}, new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				System.out.println("进击");
				
				// When inGame is nonzero and isFA_NewCondition holds, a gift pack is shown first.
				// The game then starts whether the purchase succeeds or fails; otherwise it starts
				// at once.
				if (GameMain.inGame != 0) {
					if (GameMain.isFA_NewCondition()) {
						new TanDaLibao(0, 0, "all").setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								InGame();
							}
							@Override
							public void onBuyFail() {
								super.onBuyFail();
								InGame();
							}
						});
					} else {
						InGame();
					}
				} else {
					InGame();
				}
		
			}
			
		});
		// Indexes all RANK_COUNT entries of imgRanks, so the cards must already be built.
		initRankListener();
		
	}






	/**
	 * Both locked drawables use the same region, cgboss006; the unlocked ones differ between the
	 * first 12 ranks and the rest.
	 */
	private TextureRegionDrawable lockedrankDrawnew;
	private TextureRegionDrawable lockedrankMoreDrawnew;
	private TextureRegionDrawable unLockedRankDraw;
	private TextureRegionDrawable unLockedRankMoreDraw;

	@Override
	public void initRes() {

		super.initRes();
		// Loads the three atlases by path and registers each one so dispose releases it.
		rankSelectAtlas = GAssetsManager.getTextureAtlas("ui/ui_select_rank.pack"); 
		guankaAtlas = GAssetsManager.getTextureAtlas("myui/chuangguan.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		unLockedRankDraw = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss0111"));
		lockedrankDrawnew = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss006"));
		unLockedRankMoreDraw = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss005"));
		lockedrankMoreDrawnew = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss006"));
		
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_select_rank.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chuangguan.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(0, 0);
		// Cards and strips draw only inside this 408 by 624 rectangle at (36, 101).
		clipListGroup.setClipArea(36, 101, 408, 624);
		infoGroup = new Group();

	}

	@Override
	public void run() {

		super.run();
	}

	@Override
	public void setActionOutWhileEnd(GScreen toScreen) {
		super.setActionOutWhileEnd(toScreen);
		for(int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(Actions.alpha(0,0.5f)); 
		}
		for(int i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(Actions.alpha(0,0.5f)); 
		}
		for(GNumSprite  img : imgNum) {
			if(img != null) {
				img.addAction(Actions.alpha(0,0.5f)); 
			}				
		}
		for(GParticleSprite  img : pLock) {
			if(img != null) {
				img.setVisible(false);
			}				
		}
		for(Image  img : imgRankLock) {
			if(img != null) {
				img.addAction(Actions.alpha(0,0.5f)); 
			}			
		}
		if (pLine != null) {
			pLine.addAction(Actions.alpha(0, 1));
		}
		if (pSelect != null) {
			pSelect.setVisible(false);
		}
		if (pFocuse != null) {
			pFocuse.setVisible(false);
		}
		
		imgTimesBg.addAction(Actions.sequence(
				Actions.alpha(0,0.1f))); 		
		numLable.addAction(Actions.sequence(
				Actions.alpha(0,0.1f))); 
		
		if (getImgTuhaoTop()!= null) {
			getImgTuhaoTop().remove();
		}				
	}

	/**
	 * Per-card vertical nudge, indexed by card, so it needs at least RANK_COUNT entries.
	 */
	private float[] offY = new float[]{-30,-25,10,-25,-10,15,15,-10,-25,-10,5,15,-30,-25,10,-25,-10,15,-30,-25,10,-25,-10,15};
	
	/**
	 * The five scrolling strips, moved by moveTo with step movLength.
	 */
	private Image[] imgConstellations = new Image[5];// 五个选择界面
	private Image[] imgRanks = new Image[RANK_COUNT];
	private Image[] imgRankLock = new Image[RANK_COUNT];
	/** 5个选择背景图 */
	private float[] initSelectBgX = new float[5];

	/**
	 * Home X of each card. Page positions are always computed from these values, so repeated drags
	 * and snaps do not accumulate drift.
	 */
	private float[] initRankX = new float[RANK_COUNT];
	private boolean firstIn = true;
	
	/**
	 * Stays null for locked cards; moveTo relies on that to tell locked cards from unlocked ones.
	 */
	private GNumSprite[] imgNum= new GNumSprite[RANK_COUNT];
	
	private Label numLable;
	


	


	/**
	 * One lock particle per card, created hidden in initRank.
	 */
	private GParticleSprite[] pLock = new GParticleSprite[RANK_COUNT];
	private GParticleSprite pComeSoon;
	private GParticleSprite pLine;

	private void initParticle() {
		// Both selection particles live in infoGroup so they scroll and clip with the cards;
		// setParticlePosition centres them on the selected card.
		p_guanka = new GParticleSystem(10, 1, 1)
				.create(infoGroup, 0, 0);
		p_xuanzheguanka = new GParticleSystem(11, 1, 1)
				.create(infoGroup, 0, 0);
		
		// Two fixed particles near the top of the screen; they do not scroll.
		GameParticle particle1 = new GParticleSystem(1, 1, 1).create(100f,
				785f);
		GStage.addToLayer(GLayer.ui, particle1);

		GameParticle particle2 = new GParticleSystem(3, 1, 1).create(
				382f, 785f);
		GStage.addToLayer(GLayer.ui, particle2);
		
		
		// Created at alpha 0, aligned to the right edge of the back group, and set to loop.
		pLine = GScene.getParticleSystem("ui_mapline").create(
				GLayer.bottom.getGroup(), 0, GMain.GAME_HEIGHT / 2);
		CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, 0);
		pLine.setLoop(true);
		pLine.addAction(Actions.alpha(0));
		pLine.setScaleY(1.1f);
		pLine.setScaleX(1.1f);
		
		// Centred on the screen and hidden until fling reaches page 6 or 7 in boss mode.
		pComeSoon = GScene.getParticleSystem("comingsoon").create(
				GLayer.ui.getGroup(), GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT /2);
		
		pComeSoon.setLoop(true);
		pComeSoon.setVisible(false);
	}
	
	GameParticle p_guanka;
	private GParticleSprite pFocuse;
	GameParticle p_xuanzheguanka;
	private GParticleSprite pSelect;
	

	private void initSelectBg() {
		for(int i = 0; i < imgConstellations.length; i++) {
			// Strips use regions cgbossxian014 to cgbossxian018. Each strip starts 100 px after
			// the previous one ends. For example, with 400 px widths the home X values are 100,
			// 600, 1100 and so on, bgLength ends at 2500 and movLength is 625.
			imgConstellations[i] = new Image(guankaAtlas.findRegion("cgbossxian0" + (i + 14)));
			imgConstellations[i].setPosition(bgLength + 100, GMain.GAME_HEIGHT / 2);

			initSelectBgX[i] = imgConstellations[i].getX();
			System.out.println("positionX:" + imgConstellations[i].getX());
			bgLength += imgConstellations[i].getWidth() + 100;
			infoGroup.addActor(imgConstellations[i]);
			
			CommonUtils.setAlpha(imgConstellations[i], 0);

			MyLog.Log("===滑屏===");
			
		}
		
		movLength = bgLength / 4;
		System.out.println(bgLength);
	}
	

	private void initRank() {

		for(int i = 0; i < RANK_COUNT; i++) {
			// Cards from index 12 onward use the second card style.
			if (i >= 12) {
				imgRanks[i] = new Image(unLockedRankMoreDraw);
			} else {
				imgRanks[i] = new Image(unLockedRankDraw);
			}
			CommonUtils.setAlpha(imgRanks[i], 0);
			// In boss mode, cards from index 18 (ranks 19 to 24) start untouchable. In normal mode
			// every index is below 24, so all start touchable; initLockedRank still disables
			// locked cards afterwards.
			if(GMap.getGameMode() == 0){
				if(i >= 24){
					imgRanks[i].setTouchable(Touchable.disabled);
				} else {
					imgRanks[i].setTouchable(Touchable.enabled);
				}
			} else if (GMap.getGameMode() == 1) {
				if(i >= 18){
					imgRanks[i].setTouchable(Touchable.disabled);
				} else {
					imgRanks[i].setTouchable(Touchable.enabled);
				}
			}
			
			
			// Three cards per screen width: card i+3 sits exactly GAME_WIDTH right of card i. Even
			// and odd indexes alternate between 160 and 350 px from the bottom, then offY adds its
			// nudge.
			imgRanks[i].setX(GMain.GAME_WIDTH * i / 3 + imgRanks[i].getWidth() / 2 - 20); 
			switch (i % 2) {
			case 0:
				CoordTools.MarginScreenBottom(imgRanks[i], 160);
				break;
			case 1:
				CoordTools.MarginScreenBottom(imgRanks[i], 350);
				break;
			}
			CommonUtils.moveBy(imgRanks[i], 0, offY[i]);
			
			initRankX[i] = imgRanks[i].getX();
		    // The name carries the card index; the click listener parses it back and adds 1 to get
		    // the rank.
		    imgRanks[i].setName(i + "");
		    infoGroup.addActor(imgRanks[i]);
		    
			/** 关卡：锁 */
			imgRankLock[i] = new Image(guankaAtlas.findRegion("cgboss0112"));
			
			// The lock particle sits in the bottom layer, outside infoGroup, so moveTo's per-frame
			// action keeps re-centring it on its card.
			pLock[i] = GScene.getParticleSystem("ui_maplock").create(
					GLayer.bottom.getGroup(), 0, 0);
			CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
			CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0, 0);
			infoGroup.addActor(imgRankLock[i]);
			imgRankLock[i].setVisible(false);
			pLock[i].setVisible(false);
			
			clipListGroup.addActor(infoGroup);
		}
		initLockedRank();
	}
	
	/** 解锁的关卡进行初始化 */
	private void initLockedRank() {
		/** 初始化已经解锁的关卡 */// currentRank为 玩家当前的rank
		for(int i = 0; i < RANK_COUNT; i++) {
			// Cards below currentRank get a number sprite showing rank i+1. For example,
			// currentRank 5 unlocks cards 0 to 4. Numbers for indexes 12 and up are centred and
			// lowered 30 px here. The others are positioned later by moveTo's per-frame action.
			// All remaining cards get the locked drawable, become untouchable and show the lock
			// image.
			if( i < currentRank){
				if(i >= 12){
					imgNum[i] = new GNumSprite(guankaAtlas.findRegion("chuangguan026"), i + 1, 
							-3, true);		
					CoordTools.centerTo(imgRanks[i], imgNum[i]);
					CommonUtils.moveBy(imgNum[i], 0,-30);
					infoGroup.addActor(imgNum[i]);
				}else{
					imgNum[i] = new GNumSprite(guankaAtlas.findRegion("chuangguan027"), i + 1, 
							-3, true);	
					infoGroup.addActor(imgNum[i]);
				}
			}else{
				if(i >= 12){
					imgRanks[i].setDrawable(lockedrankMoreDrawnew);
				}
				else{
					imgRanks[i].setDrawable(lockedrankDrawnew);
				}
				imgRanks[i].setTouchable(Touchable.disabled);
				imgRankLock[i].setVisible(true);
			}
		}	
	}
	
	/** 点击关卡选择框的监听 */
	private void initRankListener() {
		



			// Only boss mode lets the player pick a card; normal mode keeps the card chosen in
			// initData.
			if(GMap.getGameMode() == 1){
				System.out.println("initRankListener");
				for(int i = 0; i < RANK_COUNT; i++) {
					
					imgRanks[i].addListener(new ClickListener(){

						@Override
						public void clicked(InputEvent event, float x, float y) {
							// event.getListenerActor() is the card itself, so its name yields its
							// index.
							selectedRank = CommonUtils.parseIdFromName(event.getListenerActor()) + 1;
							setRank();
							super.clicked(event, x, y);
						}
						
					});
					
					// Tints the pressed card gray and restores it to white on release.
					imgRanks[i].addListener(new ActorGestureListener(){
						

						@Override
						public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
							event.getTarget().setColor(Color.GRAY);
							super.touchDown(event, x, y, pointer, button);
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							event.getTarget().setColor(Color.WHITE);
							super.touchUp(event, x, y, pointer, button);
						}						
					});
				}
			}
			

			

	}

	/** 移动到当前屏幕对应的位置，并让粒子、锁和数字跟随关卡 */
	private void moveTo(Image[] images, float[] initX, float distance, float duration) {
		// Each image gets a parallel action: a move to initX[i] - screenNum * distance, plus a
		// custom action. The custom action returns false, so it never finishes and runs every
		// frame. It re-centres the selection particles, lock images, lock particles and number
		// sprites on their cards while the cards move.
		for(int i = 0; i < images.length; i++) {
			images[i].addAction(Actions.parallel(
					Actions.moveTo(initX[i] - screenNum * distance, images[i].getY(), duration),
					new Action() {
						@Override
						public boolean act(float delta) {
							setParticlePosition();
							for(int j = 0; j < imgNum.length; j++) {
								// A null number sprite marks a locked card, which instead gets its
								// lock image and particle re-centred.
								if(imgNum[j] == null) {
									CoordTools.centerTo(imgRanks[j], imgRankLock[j]);
									CoordTools.setParticleToCenter(imgRanks[j], pLock[j], 0, 0);
								} else if(j >= 12) {
									CoordTools.centerTo(imgRanks[j], imgNum[j]);
									CommonUtils.moveBy(imgNum[j], 0, -30);
								} else {
									CoordTools.centerTo(imgRanks[j], imgNum[j]);
									CommonUtils.moveBy(imgNum[j], 0, -30);
								}
							}
							return false;
						}
					}));
		}
	}
	

	/** 选择關卡 */
	public void setRank() {
		// For example, selectedRank 10 gives screenNum 3, the fourth page.
		screenNum =  (selectedRank - 1) / 3;
		
		if(GMap.getGameMode() == 1){
			boosRank = selectedRank;
		}
		
		System.out.println(selectedRank + "," + selectedRank / 3 +","+ screenNum);
		// Duration 0 places the cards and strips on the new page at once instead of animating.
		moveTo(imgRanks, initRankX ,GMain.GAME_WIDTH, 0 ) ;
		moveTo(imgConstellations, initSelectBgX, movLength, 0);
		if (GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) {
			if (screenNum > 3)
				getBackGroupAll().addAction(Actions.moveTo( -GMain.GAME_WIDTH, 0, 0));
			else if (screenNum <= 3)
				getBackGroupAll().addAction(Actions.moveTo(0, 0, 0));
		}
		
		p_xuanzheguanka = new GParticleSystem(11, 1, 1)
				.create(infoGroup, 0, 0);
		setParticlePosition();
		

		
		if(GMap.getGameMode() == 1){
			// In boss mode the chosen boss is stored in GPlayData, which BossModeGroup and the
			// game read back.
			GPlayData.setBossRank(selectedRank);
		}
        MyLog.Log("GPlayData.getBossRank():" + GPlayData.getBossRank());
        MyLog.Log("current:" + selectedRank);
        
        setBossScreen();
	}

	
	private String tmpAnim = null;
	
	private void setBossScreen() {
		// Clears the previous preview and unloads its animation, named in tmpAnim, before loading
		// the new one.
		super.getScreenGroup().clear();
		MyLog.Log("===BOSS模式：选择关卡===");
		if(tmpAnim != null) {
			GAnimationManager.unload(tmpAnim);
		}
		
		// At exactly rank 12 in normal mode, the boss animations for ranks 6 to 12 are loaded as
		// well.
		if(GPlayData.getRank() == 12 && GMap.getGameMode() == 0) {
			for(int i = 6; i <= 12; i++) {
				if (!GAnimationManager.isExist(GData.bossAnimation[i - 1])) {
					GData.loadAnimation(GData.bossAnimation[i - 1 ]);
				}
			}
			GAssetsManager.finishLoading();
		}
		
		// finishLoading blocks until the animation is loaded, so GSimpleAnimation can be built
		// right after. tmpAnim records the same "boss" + rank name for the next unload.
		if (!GAnimationManager.isExist(GData.bossAnimation[selectedRank - 1])) {
			GData.loadAnimation(GData.bossAnimation[selectedRank - 1 ]);
		}
		tmpAnim = "boss" + selectedRank;
		GAssetsManager.finishLoading();
		
		GSimpleAnimation gAnim = new GSimpleAnimation("boss" + selectedRank, "stand1");
		gAnim.setPosition(105,130);
		gAnim.setScale(0.5f);
		

		// Info image region names follow the rank, cgbossjieshao1 to cgbossjieshao24.
		Image imgInfo = new Image(guankaAtlas.findRegion("cgbossjieshao" + selectedRank));
		imgInfo.setPosition(190,76);
		
		super.getScreenGroup().addActor(gAnim);
		super.getScreenGroup().addActor(imgInfo);
		
		super.getScreenGroup().setClipArea(20, 20, super.getScreenGroup().getWidth() - 10, super.getScreenGroup().getHeight() - 10);
		
		// The scale animation plays only for selections made after init.
		if (!firstIn) {
			super.getScreenG().addAction(ActionTools.scaleAction());
		}
	}
	
	/** 设置boss卡背框粒子效果 */
	private void setParticlePosition(){
		if (p_guanka != null) {
			// Assumes selectedRank lies between 1 and RANK_COUNT; other values fall outside
			// imgRanks.
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], p_guanka, 0, 0);
		}

		if (p_xuanzheguanka != null) {
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], p_xuanzheguanka, 0, 0);
		}
	}
	
	/** 刷新当前屏幕序号 */
	private void updateScreenNum() {
		/** boss卡背 */
		for(int i = 1; i < imgRanks.length; i+=3){
			// Tests the middle card of each page (indexes 1, 4, 7, ...). The page is the last one
			// whose middle-card centre lies strictly inside the screen. For example, a visible
			// card 7 gives page 2. If none is visible, screenNum keeps its value.
			if(CoordTools.getActorCenterX(imgRanks[i]) < GMain.GAME_WIDTH && CoordTools.getActorCenterX(imgRanks[i]) > 0) {
				screenNum = (i - 1) / 3;			
			}						
		}		
		System.out.println("sc:" + screenNum);
	}
	
	/** 是否可以点击 */
	public boolean touchable = true;

	/** Difficult */
	private void initDiffGroup() {
		// The difficulty panel sits hidden in the top layer at y 340. A click on the mask closes
		// it again.
		diffGroup = new BossModeGroup();
		CoordTools.horizontalCenter(diffGroup);
		diffGroup.setY(340);
		GStage.addToLayer(GLayer.top, diffGroup);
		diffGroup.setVisible(false);
		super.getMask().addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				dismissDiffGroup();
				super.clicked(event, x, y);
			}
			
		});
	}

	private void showDiffGroup() {
		// Clearing touchable makes fling, pan and touch-up ignore input while the panel is open.
		showMask(true);
		touchable = false;
		diffGroup.show();
	}
	
	private void dismissDiffGroup() {
		showMask(false);
		touchable = true;
		diffGroup.disMiss();
	}

	/** 进入游戏 */
	public void InGame() {
		// Boss mode on page 6 or 7 does nothing. Otherwise the boss and the bomb and shield flags
		// are reset before loading. Normal mode calls initLoadingGroup with 2; boss mode opens the
		// difficulty panel, whose buttons call it with 1.
		if(GMap.getGameMode() == 1 && screenNum > 5) {
		}else{
			GMap.boss = null;//将boss类置为空
			GPlayUI.setCanBomb(true);
			GPlayUI.isBoom = false;
			GPlayUI.setCanShield(true);
			GMap.boss = null;//将boss类置为空
			GPlayUI.setCanBomb(true);
			GPlayUI.isBoom = false;
			GPlayUI.setCanShield(true);
			
			if (GMap.getGameMode() == 0) {
				MyLog.Log("===普通关卡：直接进入游戏===");
				LoadScreen.initLoadingGroup(2, this);				
			} else if (GMap.getGameMode() == 1) {
				MyLog.Log("===BOSS关卡：进入难道选择界面===");
				showDiffGroup();
			}
		}
	}

	@Override
	public void show() {
		GMain.screenId = 4;
		super.show();
	}

	/** 难度选择界面 */
	class BossModeGroup  extends Group implements UIFrame{
		/**
		 * Three difficulty buttons, each with a lock image placed at its inner bottom-right
		 * corner.
		 */
		private SimpleButton btnSimple;
		private SimpleButton btnNormal;
		private SimpleButton btnDiffcute;
		private Image[] imgLock = new Image[3];
		private SimpleButton[] btns = new SimpleButton[3];
		/**
		 * Alias for this panel; it shadows the outer screen's field of the same name.
		 */
		private Group diffGroup = this;
		public BossModeGroup() {
			// Each button stores difficulty 0, 1 or 2 in GMap and then starts loading.
			btnSimple = new SimpleButton(guankaAtlas.findRegion("cgbossnandu20")).setListener(new BtnClickListener() {

				@Override
				public void onClick(InputEvent event) {
					GMap.setDifficult((byte) 0);
					start();
				}
				
			}).create();

			btnNormal = new SimpleButton(guankaAtlas.findRegion("cgbossnandu21")).setListener(new BtnClickListener() {

				@Override
				public void onClick(InputEvent event) {
					GMap.setDifficult((byte) 1);
					start();
				}
				
			}).create();

			btnDiffcute = new SimpleButton(guankaAtlas.findRegion("cgbossnandu22")).setListener(new BtnClickListener() {

				@Override
				public void onClick(InputEvent event) {
					GMap.setDifficult((byte) 2);
					start();
				}
				
			}).create();

			imgLock[0] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			imgLock[1] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			imgLock[2] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			initBackground();
			initFrame();
			btns[0] = btnSimple;			
			btns[1] = btnSimple;			
			btns[2] = btnSimple;
		}

		@Override
		public void initAction() {
		}

		@Override
		public void initBackground() {
			
		}

		@Override
		public void initButton() {
			
		}

		@Override
		public void initData() {
			
		}

		@Override
		public void initFrame() {
			// A 260 by 280 panel. The normal button is centred, easy sits 10 px above it and hard
			// 10 px below, and all three are centred horizontally.
			diffGroup.setBounds(0, 0, 260, 280);
			diffGroup.addActor(btnSimple);
			diffGroup.addActor(btnNormal);
			diffGroup.addActor(btnDiffcute);
			diffGroup.addActor(imgLock[0]);
			diffGroup.addActor(imgLock[1]);
			diffGroup.addActor(imgLock[2]);
			CoordTools.centerTo(diffGroup, btnNormal);
			CoordTools.MarginTopTo(btnNormal, btnSimple,10);
			CoordTools.MarginBottomTo(btnNormal, btnDiffcute, 10);
			CoordTools.horizontalCenterTo(diffGroup, btnSimple);
			CoordTools.horizontalCenterTo(diffGroup, btnNormal);
			CoordTools.horizontalCenterTo(diffGroup, btnDiffcute);
			
			CoordTools.MarginInnerRightTo(btnSimple, imgLock[0], 0);
			CoordTools.MarginInnerRightTo(btnNormal, imgLock[1], 0);
			CoordTools.MarginInnerRightTo(btnDiffcute, imgLock[2], 0);
			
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

		public void show() {
			// Locks show for difficulties above the boss's stored progress. For example, a stored
			// value of 1 locks only hard. Value 0 leaves only easy touchable, 1 allows easy and
			// normal, and any other value enables all three.
			for(int i = 0; i < 3; i++){
				if(i > GPlayData.getBossDiff(selectedRank - 1)){
					imgLock[i].setVisible(true);
				}else{
					imgLock[i].setVisible(false);
				}
			}
			btnNormal.setTouchable(Touchable.enabled);
			btnDiffcute.setTouchable(Touchable.enabled);
			if(GPlayData.getBossDiff(selectedRank - 1) == 0){
				btnNormal.setTouchable(Touchable.disabled);
				btnDiffcute.setTouchable(Touchable.disabled);
			}
			if(GPlayData.getBossDiff(selectedRank - 1) == 1){				
				btnDiffcute.setTouchable(Touchable.disabled);
			}
			for(byte i : GPlayData.bossDiff){
				System.out.print("," + i);
			}
			System.out.println("----------------");
			System.out.println(selectedRank + "," + GPlayData.getRank());
			System.out.println(GPlayData.getBossDiff(selectedRank - 1));
			System.out.println(GPlayData.getBossDiff(GPlayData.getRank() - 1));
			this.setVisible(true);
		}
		
		public void disMiss() {
			this.setVisible(false);
		}

		protected void start() {
			// Starts loading mode 1 with the outer screen as owner.
			LoadScreen.initLoadingGroup(1, RankSelectScreen.this);
		}
		
	}

	public void unloadBoss() {
		// Unloads every loaded boss animation among the first GMap.TOTLE_RANK entries, then waits
		// for the asset manager to finish.
		for (int i = 0; i < GMap.TOTLE_RANK; i++) {
			if (GAnimationManager.isExist(GData.bossAnimation[i])) {
				GAnimationManager.unload(GData.bossAnimation[i]);
			}
		}
		GAssetsManager.finishLoading();
	}
	
}
