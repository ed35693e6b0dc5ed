/*
 * Shows the achievement screen: a top board with kill count, total crystals and score, above a
 * scrolling list with one row per GAchieveData entry. The frame's init hooks load two atlases,
 * then draw the background, buttons and title, and then build the board and the list. A row's
 * claim button grants that award, saves the record and rebuilds the board numbers. Back returns to
 * MainMenu and the second button opens StrengthScreen, and init shows a gift offer when
 * GameMain.isD_NewCondition() holds.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.ScrollListView;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class AchievementScreen extends UIFrameImpl_me {
	/**
	 * Read once when the class loads; it sizes all five row arrays, which the list view receives
	 * together as parallel arrays indexed by row.
	 */
	private static int ACHIEVEMENT_NUM = GAchieveData.getDataLength();

	private Image imgTopBoard;

	private Image[] imgBgs = new Image[ACHIEVEMENT_NUM];
	private SimpleButton[] imgBtnGets = new SimpleButton[ACHIEVEMENT_NUM];
	private Actor[] imgTitle1s = new Actor[ACHIEVEMENT_NUM];
	private Actor[] imgTitle2s = new Actor[ACHIEVEMENT_NUM];
	private Image[] imgHasGets = new Image[ACHIEVEMENT_NUM];
	private ScrollListView listView;

	private TextureAtlas achievementAltas;
	private TextureAtlas chengjiu;
	private GNumSprite numEnemy;
	private GNumSprite numCrystal;// 总宝石
	private GNumSprite numScore;

	/**
	 * 初始化信息展板的数据
	 */
	private void initInfo() {
		// Old sprites are removed first because this runs again after each claim; otherwise new
		// numbers would be drawn over the old ones.
		if(numEnemy!=null)numEnemy.remove();
		if(numCrystal!=null)numCrystal.remove();
		if(numScore!=null)numScore.remove();
		// All three use the same digit region with -4 spacing, placed 200 px in from the board's
		// left at 37, 58 and 79 px down, so imgTopBoard must exist before this runs.
		numEnemy = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getKillNum(), -4, true);
		numCrystal = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getTotalCrystal(), -4, true);
		numScore = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getScore(), -4, true);

		CoordTools.MarginInnerLeftTo(imgTopBoard, numEnemy, 200);
		CoordTools.MarginInnerTopTo(imgTopBoard, numEnemy, 37);
		CoordTools.MarginInnerLeftTo(imgTopBoard, numCrystal, 200);
		CoordTools.MarginInnerTopTo(imgTopBoard, numCrystal, 58);
		CoordTools.MarginInnerLeftTo(imgTopBoard, numScore, 200);
		CoordTools.MarginInnerTopTo(imgTopBoard, numScore, 79);

		GStage.addToLayer(GLayer.ui, numEnemy);
		GStage.addToLayer(GLayer.ui, numCrystal);
		GStage.addToLayer(GLayer.ui, numScore);

	}

	/**
	 * 初始化滚动列表
	 */
	private void initListView() {
		// 初始化用于ScrollListView的actor
		for (int i = 0; i < ACHIEVEMENT_NUM; i++) {
			imgBgs[i] = new Image(chengjiu.findRegion("chengjiu009"));
			// The click handler finds its row by parsing this button's name, which is set to the
			// plain index string at the end of the loop.
			imgBtnGets[i] = new SimpleButton(chengjiu.findRegion("chengjiu007"))
					.setListener(new BtnClickListener() {

						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");

							int index = Integer.parseInt(
									event.getListenerActor().getName());
							System.out.println("\ufffd\ufffd\u0221:" + index);
							// listView is assigned only after this loop, but it is read only on a
							// click, by which time it exists. The row swaps to its claimed mark
							// and both its buttons are hidden, so it cannot be claimed again from
							// this screen.
							listView.getImgHasGets()[index].setVisible(true);
							listView.getImgBtnGets()[index].setVisible(false);
							listView.getpBtns()[index].setVisible(false);
							// 此处加奖励
							GAchieveData.getData(index).addAward();
							GUITools.addToast("\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd:"+GAchieveData.getData(index).getAwardInfo());
							// The award is saved at once and the board rebuilt so the totals
							// include it.
							GRecord.writeRecord(0, null);
							initInfo();

						}
					}).create();
			imgBtnGets[i].setVisible(GAchieveData.getData(i).isCompleted()
					&& (!GAchieveData.getData(i).isAward())); // 达成但未领取时，可点击领取
			imgTitle1s[i] = GUITools.getText(GAchieveData.getData(i).getName(),
					Color.WHITE, 0.8f);
			imgTitle2s[i] = GUITools.getText(GAchieveData.getData(i).getInfo(),
					Color.WHITE, 0.65f);
			imgHasGets[i] = new Image(achievementAltas.findRegion("03"));
			// The claimed mark shows only for awards already taken, the opposite of the claim
			// button for completed achievements.
			imgHasGets[i].setVisible(GAchieveData.getData(i).isAward());

			// 设置index
			imgBtnGets[i].setName(i + "");
		}

		// 初始化滚动列表
		listView = new ScrollListView(imgBgs, imgBtnGets, imgTitle1s,
				imgTitle2s, imgHasGets);
		// Seven rows are visible at once; clipping to the list's own bounds hides rows scrolled
		// outside it.
		listView.setShowItemNum(7);
		CoordTools.horizontalCenter(listView);
		// The list sits directly under the top board, which is why initFrame creates the board
		// before calling this.
		CoordTools.MarginBottomTo(imgTopBoard, listView, 0);
		listView.setClipArea(0, 0, listView.getWidth(), listView.getHeight());
		GStage.addToLayer(GLayer.ui, listView);

	}

	@Override
	public void dispose() {
		// Releases every atlas registered with addAltasToDisposeWhileEnd, including both from
		// initRes, before the base cleanup.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

	@Override
	public void init() {
		super.init();
		// The inherited tuhao button and its companion are removed for this screen.
		super.getBtnTuhaojin().remove();
		super.getpTuhao().remove();
		// Adds a particle effect at (100, 785) on the UI layer.
		GameParticle gamePart = new GParticleSystem(1, 1, 1).create(100, 785);
		GStage.addToLayer(GLayer.ui, gamePart);

		if (GameMain.isD_NewCondition()) {// 触发礼包D点
			new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
					super.onBuySuccess();
				}

				@Override
				public void onBuyFail() {
					super.onBuyFail();
				}

			});
		}

	}

	@Override
	public void initAction() {
		super.initAction();
	}

	@Override
	public void initBackground() {
		super.initBackground();
		Image img = new Image(chengjiu.findRegion("bg"));
		img.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, img);

		Image img1 = new Image(chengjiu.findRegion("chengjiu004"));
		img1.setPosition(0, 0);
		img1.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom, img1);
	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"),
				chengjiu.findRegion("chengjiu002"),
				chengjiu.findRegion("chengjiu005"),
				chengjiu.findRegion("chengjiu006"));
	}

	@Override
	public void initData() {
		super.initData();

		System.out.println(
				"GAchieveData.getDataLength():" + GAchieveData.getDataLength());
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(chengjiu.findRegion("chengjiu003"));
		// Drops the base screen image and dims the planet and meteorite decorations to 0.4 gray.
		super.getImgScreen().remove();
		CommonUtils.setGray(super.getImgPlant1(), 0.4f);
		CommonUtils.setGray(super.getImgPlant2(), 0.4f);
		CommonUtils.setGray(super.getImgPlant3(), 0.4f);
		CommonUtils.setGray(super.getImgMeteorolite(), 0.4f);

		// 初始化顶部数据窗口
		imgTopBoard = new Image(chengjiu.findRegion("chengjiu010"));
		// Top board at (59, 110), narrowed to 93% width.
		imgTopBoard.setPosition(59, 110);
		imgTopBoard.setScaleX(0.93f);
		GStage.addToLayer(GLayer.ui, imgTopBoard);

		initInfo();// 左侧顶部数据
		initListView();
	}

	@Override
	public void initListener() {
		super.initListener();
		// Only the back and strength buttons stay usable; btn2 and the bottom-right image are
		// hidden.
		super.getBtn2().setVisible(false);
		super.getImgRightBottom().setVisible(false);
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// 返回
				removeFromStack();
				// Back pops this screen off the stack before switching, while the strength button
				// switches without popping.
				setScreen(new MainMenu());
			}
		}, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// 强化界面
				setScreen(new StrengthScreen());
			}
		});
	}

	@Override
	public void initRes() {
		// Both atlases are read by initBackground, initButton, initFrame and initInfo, so they are
		// set here; each is registered so dispose releases it.
		achievementAltas = GAssetsManager
				.getTextureAtlas("ui/ui_achievement.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");

		super.initRes();

	}
}
