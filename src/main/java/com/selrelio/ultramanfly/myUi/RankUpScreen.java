/*
 * Shows the player's rank rising past the next-ranked entry, with two framed panels that slide up
 * from below the screen, collide, and settle, followed by a title, an arrow, a continue button and
 * particles. init builds everything in a fixed order: data, atlas, background, then frames,
 * listener and the timed animation. The timed animation is one action on the hidden background
 * particle sprite. It uses the shared time field to start each stage once. setPosition re-anchors
 * the rank numbers, scores and names to their frames after every stage and on every run() call, so
 * the labels follow the moving frames.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class RankUpScreen extends GScreen implements UIFrame {

	/**
	 * Set by the constructor and cleared in dispose, so it points at the live instance only while
	 * the screen exists.
	 */
	public static RankUpScreen me = null;
	private TextureAtlas ranupAltas;
	private GNumSprite numScoreOther;
	private GNumSprite numScoreMe;
	private GNumSprite numRankOther;
	private GNumSprite numRankMe;
	private Image imgFrameOther;
	private Image imgFrameMe;
	private Image imgFrameTitle;
	private Image imgFrameUpArrow;
	private SimpleButton btnContinue;
	private String otherName;
	private String myName;
	private Actor nameOther;
	private Actor nameMe;
	private GParticleSprite pBg;
	private int rankOther, rankMe;
	private int scoreOther, scoreMe;
	public static int currentRank;
	/**
	 * Seconds elapsed since the timeline action first ran; every stage threshold in initAction is
	 * compared against it.
	 */
	private float time = 0;

	public RankUpScreen() {
		me = this;

	}

	/**
	 * Completes every achievement whose user-id threshold is above the current id. For example, id
	 * 250 fails the 10 through 200 checks and completes 37 down to 30.
	 */
	private void checkAchievement() {
		if (GPlayData.getUserId() < 10) {
			GAchieveData.complete(42);
		}
		if (GPlayData.getUserId() < 30) {
			GAchieveData.complete(41);
		}
		if (GPlayData.getUserId() < 50) {
			GAchieveData.complete(40);
		}
		if (GPlayData.getUserId() < 100) {
			GAchieveData.complete(39);
		}
		if (GPlayData.getUserId() < 200) {
			GAchieveData.complete(38);
		}
		if (GPlayData.getUserId() < 300) {
			GAchieveData.complete(37);
		}
		if (GPlayData.getUserId() < 500) {
			GAchieveData.complete(36);
		}
		if (GPlayData.getUserId() < 500) {
			GAchieveData.complete(35);
		}
		if (GPlayData.getUserId() < 1000) {
			GAchieveData.complete(34);
		}
		if (GPlayData.getUserId() < 2000) {
			GAchieveData.complete(33);
		}
		if (GPlayData.getUserId() < 3000) {
			GAchieveData.complete(32);
		}
		if (GPlayData.getUserId() < 4000) {
			GAchieveData.complete(31);
		}
		if (GPlayData.getUserId() < 5000) {
			GAchieveData.complete(30);
		}
	}

	/**
	 * Places each frame's rank number at a fixed inner top-left offset and its score centred then
	 * nudged right and pinned to the frame's bottom. Each name sits just above its score. It needs
	 * all four numbers and both names to exist, so it only runs after initFrame.
	 */
	private void setPosition() {
		// imgFrameOther move
		CoordTools.MarginInnerLeftTo(imgFrameOther, numRankOther, 145);
		CoordTools.MarginInnerTopTo(imgFrameOther, numRankOther, 30);
		CoordTools.centerTo(imgFrameOther, numScoreOther);
		CommonUtils.moveBy(numScoreOther, 20, 0);
		CoordTools.MarginInnerBottomTo(imgFrameOther, numScoreOther, 30);
		CoordTools.MarginTopTo(numScoreOther, nameOther, 15);
		CoordTools.MarginInnerRightTo(imgFrameOther, nameOther, 65);

		// imgFrameMe move
		CoordTools.MarginInnerLeftTo(imgFrameMe, numRankMe, 305);
		CoordTools.MarginInnerTopTo(imgFrameMe, numRankMe, 29);
		CoordTools.centerTo(imgFrameMe, numScoreMe);
		CommonUtils.moveBy(numScoreMe, 10, 0);
		CoordTools.MarginInnerBottomTo(imgFrameMe, numScoreMe, 30);
		CoordTools.MarginTopTo(numScoreMe, nameMe, 20);
		CoordTools.MarginInnerLeftTo(imgFrameMe, nameMe, 70);
	}

	@Override
	public void dispose() {
		// Releases every atlas registered through DisposeTools, including the one registered in
		// initRes.
		DisposeTools.disposeAllAltas();
		me = null;
	}

	/**
	 * initRes must precede initBackground and initFrame, because both read ranupAltas.
	 */
	@Override
	public void init() {
		initData();
		initRes();
		initBackground();
		// With no stored user name, only the background is built and the name dialog is shown.
		// numRankOther then stays null, so run() skips layout.
		if (GPlayData.getUserName() == null
				|| GPlayData.getUserName().equals("")) {
			GMain.dialog.setUserName();
		} else {
			initFrame();
			initButton();
			initListener();
			initAction();
		}

	}

	/**
	 * Schedules a single action on pBg that starts the stages at 0, 1, 1.9, 2 and 2.5 seconds and
	 * removes itself once time reaches 3.
	 */
	@Override
	public void initAction() {
		pBg.addAction(new Action() {
			// One flag per stage, indexed as used below. Each flag is set from inside the action
			// it guards, on that action's first act, not when the action is added.
			boolean[] hasAct = { false, false, false, false, false, false,
					false, false };

			@Override
			public boolean act(float delta) {
				// Stage 0 slides the other player's frame from below the screen to the position
				// CoordTools.getCenter gives, over one second.
				if (time >= 0 && !hasAct[0]) {

					imgFrameOther.addAction(Actions.parallel(
							Actions.moveTo(
									CoordTools.getCenter(imgFrameOther).x,
									CoordTools.getCenter(imgFrameOther).y, 1,
									Interpolation.pow4In), new Action() {
								@Override
								public boolean act(float delta) {
									hasAct[0] = true;
									setPosition();

									return true;
								}
							}));
				}

				// Stage 1 brings the player's own frame up to 120 pixels below its centre
				// position, so it ends up underneath the other frame.
				if (time >= 1 && !hasAct[1]) {
					imgFrameMe.addAction(Actions.parallel(Actions.moveTo(
							CoordTools.getCenter(imgFrameMe).x,
							CoordTools.getCenter(imgFrameMe).y - 120, 1,
							Interpolation.pow4In), new Action() {
						@Override
						public boolean act(float delta) {
							hasAct[1] = true;
							setPosition();
							return true;
						}
					}));
				}
				if (time >= 1.9f && !hasAct[2]) {
					// The other frame is knocked off the top only if the player's frame overlaps
					// it, meaning its bottom edge lies below the other frame's top edge.
					if (imgFrameMe.getY() < imgFrameOther.getY()
							+ imgFrameOther.getHeight()) {
						imgFrameOther.addAction(Actions.parallel(
								Actions.moveTo(imgFrameOther.getX(),
										CoordTools.getOutScreenTop(
												imgFrameOther).y, 1,
										Interpolation.pow5Out), new Action() {
									@Override
									public boolean act(float delta) {
										// This inner check keeps the collision sound and particle
										// burst to a single play, just below the centre of the
										// player's frame.
										if (!hasAct[2]) {
											GSound.playSound("pengzhuang.ogg");
											GScene.getParticleSystem(
													"ui_paimingPengzhuang")
													.create(imgFrameMe.getX()
															+ imgFrameMe
																	.getWidth()
															/ 2,
															imgFrameMe.getY()
																	- 100);
										}
										hasAct[2] = true;
										setPosition();
										return true;
									}
								}));
					}
				}
				// Stage 3 lifts the player's frame by 100 pixels with a bounce, into the space the
				// other frame left.
				if (time >= 2 && !hasAct[3]) {
					imgFrameMe.addAction(Actions.parallel(Actions.moveBy(0, 100,
							1, Interpolation.bounceOut), new Action() {
						@Override
						public boolean act(float delta) {
							hasAct[3] = true;
							setPosition();
							return true;
						}
					}));
				}

				// The title fades in over two seconds. When its paired action first acts, it
				// spawns a particle and awards rank achievements once.
				if (time >= 2.5 && !hasAct[5]) {
					imgFrameTitle.addAction(Actions.parallel(Actions.alpha(1, 2),
							new Action() {
								@Override
								public boolean act(float delta) {
									if (!hasAct[5]) {
										GameParticle p = new GParticleSystem(
												17, 1, 1).create(240, 500);
										GStage.addToLayer(GLayer.ui, p);
										checkAchievement();
									}
									hasAct[5] = true;
									return true;
								}
							}));
				}
				if (time >= 2.5 && !hasAct[6]) {
					imgFrameUpArrow.addAction(Actions.parallel(Actions.alpha(1,
							2), new Action() {
						@Override
						public boolean act(float delta) {
							hasAct[6] = true;
							return true;
						}
					}));
					// This particle is created on the same frame the arrow fade is added, centred
					// on the title, rather than inside the completion action.
					GameParticle p = new GParticleSystem(16, 1, 1)
							.create(imgFrameTitle.getX()
									+ imgFrameTitle.getWidth() / 2, imgFrameTitle.getY()
									+ imgFrameTitle.getHeight() / 2);
					GStage.addToLayer(GLayer.ui, p);
				}
				if (time >= 2.5 && !hasAct[7]) {
					btnContinue.addAction(Actions.parallel(Actions.alpha(1, 2),
							new Action() {
								@Override
								public boolean act(float delta) {
									hasAct[7] = true;
									return true;
								}
							}));
					GameParticle p = new GParticleSystem(3, 1, 1).create(382,
							788);
					GStage.addToLayer(GLayer.ui, p);
				}
				// Time advances after the checks, so the stage at 0 starts on the very first
				// frame.
				time += delta;
				if (time >= 3) {
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * pBg is created hidden in the bottom layer at screen centre. It acts as the host that drives
	 * the initAction timeline.
	 */
	@Override
	public void initBackground() {
		pBg = GScene.getParticleSystem("ui_qianghuabeijing").create(
				GLayer.bottom.getGroup(), GMain.GAME_WIDTH / 2,
				GMain.GAME_HEIGHT / 2);
		pBg.setVisible(false);
		// The backdrop is added to the ui layer before the frames, so it is drawn behind them.
		Image b = new Image(ranupAltas.findRegion("bg"));
		GStage.addToLayer(GLayer.ui, b);
	}

	@Override
	public void initButton() {

	}

	@Override
	public void initData() {
		otherName = GetName.generateName();
		myName = GPlayData.getUserName();
		rankMe = GPlayData.getUserId();
		// Rank is taken directly from the user id, and the rival is the next rank down. For
		// example, id 42 gives rankMe 42, rankOther 43, and the rival's score comes from
		// WorldRankList.getListScore(43).
		rankOther = GPlayData.getUserId() + 1;
		scoreMe = GPlayData.getScore();
		scoreOther = WorldRankList.getListScore(GPlayData.getUserId() + 1);
		System.out.println("me:" + scoreMe + ",other:" + scoreOther);
		MyLog.Log("====进入排名上升界面====");
	}

	/**
	 * Add order sets draw order: the player's frame goes over the other frame, and the numbers and
	 * names go over both.
	 */
	@Override
	public void initFrame() {
		GUITools.addAchtolayer();
		GStage.addToLayer(GLayer.ui, imgFrameOther);
		GStage.addToLayer(GLayer.ui, btnContinue);
		GStage.addToLayer(GLayer.ui, imgFrameTitle);
		GStage.addToLayer(GLayer.ui, imgFrameUpArrow);
		GStage.addToLayer(GLayer.ui, imgFrameMe);

		numRankOther = new GNumSprite(ranupAltas.findRegion("6"), rankOther, -3);
		numRankMe = new GNumSprite(ranupAltas.findRegion("6"), rankMe, -3);
		numScoreOther = new GNumSprite(ranupAltas.findRegion("5"), scoreOther,
				-3, true);
		numScoreMe = new GNumSprite(ranupAltas.findRegion("5"), scoreMe, -3,
				true);
		nameOther = GUITools.getText(otherName, Color.YELLOW, 1.5f);
		nameMe = GUITools.getText(myName, Color.YELLOW, 1.5f);

		// Title, arrow and button start fully transparent and are faded in by the 2.5-second
		// stages.
		CommonUtils.setAlpha(imgFrameTitle, 0);
		CommonUtils.setAlpha(imgFrameUpArrow, 0);
		CommonUtils.setAlpha(btnContinue, 0);

		GStage.addToLayer(GLayer.ui, numRankOther);
		GStage.addToLayer(GLayer.ui, numRankMe);
		GStage.addToLayer(GLayer.ui, numScoreOther);
		GStage.addToLayer(GLayer.ui, numScoreMe);
		GStage.addToLayer(GLayer.ui, nameMe);
		GStage.addToLayer(GLayer.ui, nameOther);

		// Both frames start horizontally centred and just below the screen. The player's frame is
		// raised 10 pixels so that the two frames do not sit at the same height.
		CoordTools.center(imgFrameOther);
		CoordTools.setOutScreenBottom(imgFrameOther);

		CoordTools.center(imgFrameMe);
		CoordTools.setOutScreenBottom(imgFrameMe);
		CommonUtils.moveBy(imgFrameMe, 0, 10);

		CoordTools.center(imgFrameUpArrow);
		CoordTools.MarginScreenTop(imgFrameUpArrow, 140);

		CoordTools.center(imgFrameTitle);
		CoordTools.MarginBottomTo(imgFrameUpArrow, imgFrameTitle, 25);

		btnContinue.setPosition(295, 755);
		// Runs after the numbers and names are created, because setPosition reads them.
		setPosition();
	}

	@Override
	public void initListener() {
		btnContinue.setListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("====点击继续，进入胜利统计界面====");
				GSound.playSound("sure.ogg");
				setScreen(new RankCountScreen());
			}
		});

	}

	/**
	 * Registering the atlas here lets dispose release it through disposeAllAltas.
	 */
	@Override
	public void initRes() {
		ranupAltas = GAssetsManager.getTextureAtlas("myui/paimingUp.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/paimingUp.pack");
		imgFrameMe = new Image(ranupAltas.findRegion("7"));

		btnContinue = new SimpleButton(ranupAltas.findRegion("4")).create();
		imgFrameOther = new Image(ranupAltas.findRegion("3"));
		imgFrameTitle = new Image(ranupAltas.findRegion("2"));
		imgFrameUpArrow = new Image(ranupAltas.findRegion("1"));
	}

	/**
	 * Runs once initFrame has created numRankOther, so the labels keep tracking the frames while
	 * their move actions play.
	 */
	@Override
	public void run() {
		if (numRankOther != null) {
			setPosition();
		}
	}
}
