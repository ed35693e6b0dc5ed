/*
 * Builds scene2d popup panels and buttons that offer rewards and adds them to GStage layers, and
 * keeps the state behind a shop timer and a repeating timed reward. Most panels follow one
 * pattern: a full-screen mask, a centered image, a close button that yanShiCha keeps hidden for a
 * delay, and a claim button. The claim button calls sendGuangGao and then registers a
 * Message.OnBuyEndListener that reacts to the result. Static fields hold the shop digit pairs, the
 * timed-reward schedule, the countdown values and the sprites that show them, so several instances
 * or panels see the same values. readShopLibao and writeShopLibao must walk those fields in the
 * same order. updateTime adds elapsed time to shopTime and passes the total to the MyTime that
 * shopGuangGao creates; OnClick does nothing until that timer reports it has finished.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.MainMenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Each builder method returns this, so a caller can chain setOnBuyEndListener onto the panel it
 * has just opened.
 */
public class GuangGao {
	/**
	 * Overlay built by cha on the top1 layer; it is cleared by a click on its mask or its
	 * background, or after 5 seconds.
	 */
	Group group_cha;
	/**
	 * Panel currently shown by an instance builder; FuHuoLiBao, SanWeiYiTiLiBao and
	 * timeLibaoButton clear the old one before they replace it, while freeLiBao and shuJiaLibao
	 * only overwrite the reference.
	 */
	Group group;
	/**
	 * Used by the freeLiBao listeners and by freeLiBaoButton; nothing in this class assigns it, so
	 * it must be set before those clicks happen.
	 */
	public static GuangGao me;
	/**
	 * Separator image that Num draws between its two digit sprites.
	 */
	public static Image tuhao;
	public static GNumSprite numEnemy, numEnemy1, time0, timefen, timeMin0, timeMin;
	public static boolean is10Mis = false;
	/**
	 * Last flag computed by sendGuangGao: 1 when the game screen is not active, 0 when it is.
	 */
	public static int gdt = 0;
	/**
	 * Seconds that yanShiCha waits before it shows a hidden button.
	 */
	public static float Cha_yanshiTime = 2f;
	/**
	 * Seconds added up by updateTime; OnClick sets it to 0 after a successful claim, and it is
	 * saved as an int, so any fraction is dropped.
	 */
	public static float shopTime = 0;
	public static Group groupLibao;
	/**
	 * Four digit pairs; Num shows row numID, and the save methods walk all four rows, but
	 * InitShopLibaoData resets only the first three.
	 */
	public static int[][] num = { { 0, 1 }, { 0, 3 }, { 0, 5 }, { 0, 0 } };
	public static int numID = 0;
	/**
	 * Factor applied to the width and height of every close button.
	 */
	public final float Scale_cha = 1.3f;
	/**
	 * Countdown lengths in seconds for the timed reward, indexed by timeID; timeLibaoButton needs
	 * timeID between 0 and 2.
	 */
	public static int[] time = { 10, 30, 60 };
	public static TextureAtlas guanggaoAtlas;
	public static int timeID = 0;
	/**
	 * haomin is the remaining countdown in seconds; fen and min are its minutes and seconds parts,
	 * cast to int before they are displayed.
	 */
	public static float fen = 0, min = 0, haomin = 0;
	public static Image maohao;
	/**
	 * Shop countdown created by shopGuangGao; OnClick ignores clicks while it is null or not
	 * finished.
	 */
	public MyTime myTime;
	public Actor mask;

	/**
	 * Restores the default bundle state: numID 0, rows 0 to 2 set to digits 0-1, 0-3 and 0-5, and
	 * shopTime set to 60*60 = 3600 seconds.
	 */
	public static void InitShopLibaoData() {
		numID = 0;

		num[0][0] = 0;
		num[0][1] = 1;

		num[1][0] = 0;
		num[1][1] = 3;

		num[2][0] = 0;
		num[2][1] = 5;

		shopTime = 60 * 60;

	}

	/**
	 * Adds the two digits of row numID and the separator to group, placed from
	 * ShopGroup.btnpoint[1]. Example: with btnpoint[1] = (100, 200), the digits sit at x 141 and
	 * 171, the separator at x 157, and all three at y 224. guanggaoAtlas must already be loaded.
	 */
	public static void Num(Group group) {
		numEnemy = new GNumSprite(guanggaoAtlas.findRegion("shuzi"),
				num[GuangGao.numID][0], -2);
		numEnemy.setPosition(ShopGroup.btnpoint[1][0] + 36
				+ 5, ShopGroup.btnpoint[1][1] + 24);
		numEnemy.setTouchable(Touchable.disabled);
		group.addActor(numEnemy);
		tuhao = new Image(guanggaoAtlas.findRegion("gang"));
		tuhao.setPosition(ShopGroup.btnpoint[1][0] + 52
				+ 5, ShopGroup.btnpoint[1][1] + 24);
		group.addActor(tuhao);
		numEnemy1 = new GNumSprite(guanggaoAtlas.findRegion("shuzi"),
				num[GuangGao.numID][1], -2);
		numEnemy1.setPosition(ShopGroup.btnpoint[1][0] + 66
				+ 5, ShopGroup.btnpoint[1][1] + 24);
		numEnemy1.setTouchable(Touchable.disabled);
		group.addActor(numEnemy1);
	}

	

	/**
	 * Checkbox state that qianDaoVoid sets to true and its listener flips.
	 */
	public static boolean isgou = false;

	/**
	 * True only when GameMain.dial is 1 and the random check at GameMain.videoRate succeeds; the
	 * random check runs even when dial is not 1.
	 */
	public static boolean isWin() {
		boolean win = GameRandom
				.isSuccess(GameMain.videoRate);
		if (GameMain.dial == 1 && win)
		{
			return true;
		}
		return false;
	}

	/**
	 * Builds a two-image toggle at (185, 745): btn1 is the box and btn2 the mark drawn over it.
	 * One listener on both flips isgou and btn2's visibility together, and the toggle starts
	 * checked.
	 */
	public static void qianDaoVoid(Group group) {
		isgou = true;
		Group group1 = new Group();
		SimpleButton btn1 = new SimpleButton(
				GAssetsManager.getTextureRegion("gg_tilps2.png"));
		btn1.setPosition(5, 7);
		group1.addActor(btn1);
		final SimpleButton btn2 = new SimpleButton(
				GAssetsManager.getTextureRegion("gg_tilps1.png"));
		group1.addActor(btn2);
		ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isgou) {
					isgou = true;
					btn2.setVisible(true);
				} else {
					isgou = false;
					btn2.setVisible(false);
				}
			}
		};
		btn1.addListener(listener);
		btn2.addListener(listener);
		group1.setPosition(185, 745);
		group.addActor(group1);
	}

	/**
	 * Reads numID, then all four pairs row by row, then shopTime: ten ints in total, in the exact
	 * order writeShopLibao writes them.
	 */
	public static void readShopLibao(DataInputStream dis) throws IOException {
		numID = dis.readInt();
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < 2; j++) {
				num[i][j] = dis.readInt();
			}

		}

		shopTime = dis.readInt();
	}

	/**
	 * Returns a new image each call, so each caller gets its own actor from guanggaoAtlas.
	 */
	public static Image shopFreeLibaoImage() {
		Image image = new Image(guanggaoAtlas.findRegion("shangcheng011"));
		return image;
	}

	/**
	 * Writes ten ints; shopTime is truncated, so 59.8 seconds is saved as 59.
	 */
	public static void writeShopLibao(DataOutputStream dos) throws IOException {
		dos.writeInt(numID);
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < 2; j++) {
				dos.writeInt(num[i][j]);
			}
		}
		dos.writeInt((int) shopTime);
	}

	/**
	 * Revive panel. The close button and the help20 button share chaCha, which takes the non-video
	 * branch because isVido returns false: it clears the panel and switches to a new MainMenu. The
	 * claim button sends message 9 with "fuhuo" and clears the panel on success.
	 */
	public GuangGao FuHuoLiBao() {
		if (group != null) {
			group.clear();
			group = null;
		}
		group = new Group();
		// An enabled, full-screen mask catches touches, so input does not reach the actors
		// underneath while the panel is open.
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);

		Image fuhuo = new Image(JiFei.jifei_TextureAtlas.findRegion("shengmin2"));
		fuhuo.setPosition(GMain.GAME_WIDTH / 2 - fuhuo.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - fuhuo.getHeight() / 2 - 60f);
		fuhuo.setTouchable(Touchable.disabled);
		group.addActor(fuhuo);

		Button Chabtn = GUI.creatButton(JiFei.jifei_TextureAtlas
				.findRegion("020"));
		// The offset (350, 20) is measured from the panel image's lower-left corner; the size is
		// scaled afterwards, so the button grows right and up from that point.
		Chabtn.setPosition(fuhuo.getX() + 350f,
				fuhuo.getY() + 20f);
		group.addActor(Chabtn);
		Chabtn.setSize(Chabtn.getWidth() * Scale_cha, Chabtn.getHeight()
				* Scale_cha);
		ClickListener chaCha = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!isVido()) {
					group.clear();
					GPlayUI.screen.setScreen(new MainMenu());
				} else {
					// Drops whatever listener Message holds before the new one is registered for
					// this request.
					Message.removeOnBuyEndListener();
					sendGuangGao(9, 1, "fuhuo")
							.setOnBuyEndListener(
									new Message.OnBuyEndListener() {
										public void onBuyFail() {
											super.onBuyFail();
										};

										@Override
										public void onBuySuccess() {
											super.onBuySuccess();
											group.clear();
											Message.removeOnBuyEndListener();
										}
									});

				}
			}

		};
		Chabtn.addListener(chaCha);
		SimpleButton LIBAOButton = new SimpleButton(
				GAssetsManager.getTextureRegion("gglq2.png"));
		// Right-aligned to the panel image's right edge with a 5-unit inset, and placed 10 units
		// above the image's top.
		LIBAOButton.setPosition(
				fuhuo.getX() + fuhuo.getWidth() - LIBAOButton.getWidth() - 5,
				fuhuo.getY() + fuhuo.getHeight() + 10);
		group.addActor(LIBAOButton);
		LIBAOButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				Message.removeOnBuyEndListener();
				sendGuangGao(9, 1, "fuhuo").setOnBuyEndListener(
						new Message.OnBuyEndListener() {
							public void onBuyFail() {
								super.onBuyFail();
							};

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								group.clear();
								Message.removeOnBuyEndListener();

							}
						});
			}
		});
		yanShiCha(Chabtn, group);
		// The texture is loaded here because the next line takes its region from the asset
		// manager.
		GAssetsManager.loadTexture("help20.png");
		SimpleButton nextJump = new SimpleButton(
				GAssetsManager.getTextureRegion("help20.png"));

		group.addActor(nextJump);
		// Placed 20 units right of the claim button's left edge and 4 units above its top, with
		// coordinates truncated to int.
		nextJump.setPosition(((int) (LIBAOButton.getX()) + 20),
				((int) (LIBAOButton.getY() + LIBAOButton.getHeight())) + 4);

		nextJump.addListener(chaCha);
		nextJump.setScale(0.7f);
		yanShiCha(nextJump, group);
		// The group goes onto the top layer only after all of its children and delay actions are
		// in place.
		GStage.addToLayer(GLayer.top, group);

		return this;
	}

	/**
	 * Sends message 17 with "shop". On success it grants 2 bombs, 2 shields and 100 crystals,
	 * shows the toast style chosen by ChargingConfig.isCaseA, saves the record, zeroes shopTime
	 * and resets the timer so the wait starts again.
	 */
	public void OnClick() {
		if (myTime == null || !myTime.isFinish()) {
			return;
		}

		Message.removeOnBuyEndListener();
		sendGuangGao(17, 1, "shop").setOnBuyEndListener(
				new Message.OnBuyEndListener() {
					public void onBuyFail() {
						super.onBuyFail();
					};

					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						GPlayData.setBomb(GPlayData.getBomb() + 2);
						GPlayData.setShield(GPlayData.getShield() + 2);
						GPlayData.addCrystal(100);
						if (ChargingConfig.isCaseA == 1) {
							GUITools.addSuccessToast("获得宝石X100 护盾X2大招X2");
						} else {
							GUITools.addToast("获得宝石X100 护盾X2大招X2");
						}
						// The record is saved right after the grant so the new counts are stored.
						GRecord.writeRecord(0, null);
						shopTime = 0;
						myTime.setReset();
					}
				});
	}

	/**
	 * Same layout as FuHuoLiBao with another image. Closing without video, and both the success
	 * and fail results of message 11, all do the same thing: clear the panel, set
	 * MainMenu.isShiBai true and dontTouch false, and call InGameMap.
	 */
	public GuangGao SanWeiYiTiLiBao() {
		if (group != null) {
			group.clear();
			group = null;
		}
		group = new Group();
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);

		Image fuhuo = new Image(
				JiFei.jifei_TextureAtlas.findRegion("3weiyiti"));
		fuhuo.setPosition(GMain.GAME_WIDTH / 2 - fuhuo.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - fuhuo.getHeight() / 2 - 60f);
		fuhuo.setTouchable(Touchable.disabled);
		group.addActor(fuhuo);

		Button Chabtn = GUI.creatButton(JiFei.jifei_TextureAtlas
				.findRegion("020"));
		Chabtn.setPosition(fuhuo.getX() + 350f,
				fuhuo.getY() + 20f);
		group.addActor(Chabtn);
		Chabtn.setSize(Chabtn.getWidth() * Scale_cha, Chabtn.getHeight()
				* Scale_cha);
		ClickListener chaCha = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!isVido()) {
					group.clear();
					MainMenu.isShiBai = true;
					MainMenu.dontTouch = false;
					MainMenu.me.InGameMap(MainMenu.isShiBai);

				} else {
					Message.removeOnBuyEndListener();
					sendGuangGao(11, 1, "guoguan").setOnBuyEndListener(
							new Message.OnBuyEndListener() {
								public void onBuyFail() {
									super.onBuyFail();
									group.clear();
									MainMenu.isShiBai = true;
									MainMenu.dontTouch = false;
									MainMenu.me.InGameMap(MainMenu.isShiBai);
								};

								@Override
								public void onBuySuccess() {
									super.onBuySuccess();
									group.clear();
									MainMenu.isShiBai = true;
									MainMenu.dontTouch = false;
									MainMenu.me.InGameMap(MainMenu.isShiBai);

								}
							});

				}
			}

		};
		Chabtn.addListener(chaCha);
		SimpleButton LIBAOButton = new SimpleButton(
				GAssetsManager.getTextureRegion("gglq2.png"));
		LIBAOButton.setPosition(
				fuhuo.getX() + fuhuo.getWidth() - LIBAOButton.getWidth() - 5,
				fuhuo.getY() + fuhuo.getHeight() + 10);
		group.addActor(LIBAOButton);
		LIBAOButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				Message.removeOnBuyEndListener();
				sendGuangGao(11, 1, "guoguan").setOnBuyEndListener(
						new Message.OnBuyEndListener() {
							public void onBuyFail() {
								super.onBuyFail();
								group.clear();
								MainMenu.isShiBai = true;
								MainMenu.dontTouch = false;
								MainMenu.me.InGameMap(MainMenu.isShiBai);
							};

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								group.clear();
								MainMenu.isShiBai = true;
								MainMenu.dontTouch = false;
								MainMenu.me.InGameMap(MainMenu.isShiBai);

							}
						});
			}
		});
		yanShiCha(Chabtn, group);
		GAssetsManager.loadTexture("help20.png");
		SimpleButton nextJump = new SimpleButton(
				GAssetsManager.getTextureRegion("help20.png"));

		group.addActor(nextJump);
		nextJump.setPosition(((int) (LIBAOButton.getX()) + 20),
				((int) (LIBAOButton.getY() + LIBAOButton.getHeight())) + 4);

		nextJump.addListener(chaCha);
		nextJump.setScale(0.7f);
		yanShiCha(nextJump, group);
		GStage.addToLayer(GLayer.top, group);

		return this;
	}

	/**
	 * Short-lived overlay. The background region depends on JiFeiMessage.messageId, which
	 * sendGuangGao sets: 16 or 19 picks "through36" and any other id picks "through35".
	 */
	public GuangGao cha() {

		group_cha = new Group();
		GStage.addToLayer(GLayer.top1, group_cha);
		Actor mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group_cha.addActor(mask);

		mask.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				group_cha.clear();
			}
		});

		Image bg = new Image(
				guanggaoAtlas.findRegion(((JiFeiMessage.messageId == 19) || (JiFeiMessage.messageId == 16)) ? "through36"
						: "through35"));
		bg.setPosition(GMain.GAME_WIDTH / 2 - bg.getWidth() / 2 - 15,
				GMain.GAME_HEIGHT / 2 - bg.getHeight() / 2 - 60f);
		group_cha.addActor(bg);

		bg.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				group_cha.clear();
			}
		});

		// closes itself after 5 seconds
		group_cha.addAction(new Action() {
			// Elapsed time local to this action; returning true once it reaches 5 seconds ends the
			// action after the overlay is cleared.
			float time = 0;

			@Override
			public boolean act(float delta) {
				time = time + delta;
				if (time >= 5) {
					group_cha.clear();
					return true;
				}
				return false;
			}
		});

		return this;
	}

	// 免费礼包
	public GuangGao freeLiBao() {
		// Opens the free bundle without clearing an earlier group. The close button and the tips
		// image share a listener that, with isVido false, grants 2 bombs, 2 shields and
		// ChargingConfig.advance*2888 crystals (advance 2 gives 5776), marks isBuyed[16] and saves
		// the record.
		group = new Group();
		mask = CommonUtils.createMask(0.9f);

		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);

		Image freeImage = new Image(guanggaoAtlas.findRegion("free"));
		freeImage.setPosition(GMain.GAME_WIDTH / 2 - freeImage.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - freeImage.getHeight() / 2 - 60f);
		freeImage.setTouchable(Touchable.disabled);
		group.addActor(freeImage);

		Button Chabtn = GUI.creatButton(JiFei.jifei_TextureAtlas
				.findRegion("020"));
		Chabtn.setPosition(freeImage.getX() + 343f,
				freeImage.getY() + 5f);
		group.addActor(Chabtn);
		Chabtn.setSize(Chabtn.getWidth() * Scale_cha, Chabtn.getHeight()
				* Scale_cha);
		ClickListener listener = new ClickListener() {
			public void clicked(
					com.badlogic.gdx.scenes.scene2d.InputEvent event, float x,
					float y) {
				if (!isVido()) {
					JiFei.isTanChuJiFei = false;
					group.clear();

					GPlayData.setBomb(GPlayData.getBomb() + 2);
					GPlayData.setShield(GPlayData.getShield() + 2);
					GPlayData.addCrystal(ChargingConfig.advance * 2888);
					GUITools.addToast("获得宝石X2888 护盾X2 必杀X2");
					JiFei.isBuyed[16] = true;

					// 记录状态

					GRecord.writeRecord(0, null);

				} else {
					JiFei.isTanChuJiFei = false;
					me.sendGuangGao(16, 1, "guoguan");

				}
			}
		};
		Chabtn.addListener(listener);
		Button LIBAOButton = GUI
				.creatButton(guanggaoAtlas.findRegion(JiFei.blur == 0 ? "lingqu"
						: "2"));
		LIBAOButton.setPosition(freeImage.getX() + freeImage.getWidth()
				- LIBAOButton.getWidth() - 5, freeImage.getY()
				+ freeImage.getHeight() + 10);
		group.addActor(LIBAOButton);
		LIBAOButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				JiFei.isTanChuJiFei = false;
				// Sends through me rather than this, so the request goes out from the shared
				// instance.
				me.sendGuangGao(16, 1, "guoguan");
			}
		});
		yanShiCha(Chabtn, group);
		GAssetsManager.loadTexture("help20.png");
		Image tips = new Image(GAssetsManager.getTextureRegion("help20.png"));
		group.addActor(tips);

		// Placed 20 units above the claim button's top, and shifted 10 units right when blur is
		// not 0.
		tips.setPosition((JiFei.blur != 0 ? 10 : 0) + (int) LIBAOButton.getX(),
				(int) (LIBAOButton.getY() + LIBAOButton.getHeight() + 20));
		tips.setScale(1.2f);
		tips.addListener(listener);

		GStage.addToLayer(GLayer.top, group);
		return this;
	}

	// 免费礼包按钮
	public SimpleButton freeLiBaoButton() {
		// The button is drawn at 0.8 scale. A click marks the popup as shown, clears the Message
		// listener, opens freeLiBao, and registers a listener that clears me.group on success.
		SimpleButton freeLiBaoBtn = (SimpleButton) new SimpleButton(
				guanggaoAtlas.findRegion("1")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						JiFei.isTanChuJiFei = true;
						Message.removeOnBuyEndListener();

						freeLiBao().setOnBuyEndListener(
								new Message.OnBuyEndListener() {
									public void onBuyFail() {
										super.onBuyFail();

									};

									@Override
									public void onBuySuccess() {
										super.onBuySuccess();
										me.group.clear();
									}
								});
					}
				});
		freeLiBaoBtn.setSize(freeLiBaoBtn.getWidth() * 0.8f,
				freeLiBaoBtn.getHeight() * 0.8f);
		return freeLiBaoBtn;
	}

	/**
	 * Always returns false as written, so each listener that tests it takes its first branch.
	 */
	public boolean isVido() {
		return false;
	}

	/**
	 * Adds a ggjump button at (x, y) with the given listener; its show delay is scheduled on the
	 * static groupLibao whatever group is passed, so groupLibao must exist.
	 */
	public void jump(int x, int y, Group group, ClickListener listener) {
		SimpleButton jumpBtn = new SimpleButton(
				GAssetsManager.getTextureRegion("ggjump.png"));
		group.addActor(jumpBtn);
		jumpBtn.setPosition(x, y);
		jumpBtn.addListener(listener);

		yanShiCha(jumpBtn, groupLibao);
	}

	public GuangGao() {

	}

	/**
	 * Stores messageId for cha to read, sets the static gdt from whether the game screen is
	 * active, forwards all values to GMain.dialog, and returns this for chaining.
	 */
	public GuangGao sendGuangGao(int messageId, int messageGdt, String str) {

		JiFeiMessage.messageId = messageId;
		if (!CommonUtils.isInGameScreen()) {
			gdt = 1;
		} else {
			gdt = 0;
		}
		GMain.dialog.sendGuangGao(messageId, gdt, messageGdt, str);
		return this;
	}

	/**
	 * Delegates to the static Message, so one listener is shared by every instance, not kept per
	 * instance.
	 */
	public GuangGao setOnBuyEndListener(Message.OnBuyEndListener onBuyEndListener) {
		Message.setOnBuyEndListener(onBuyEndListener);
		return this;
	}

	/**
	 * When Teach.teachIndex is 4, moves the tutorial on before the shop claim in OnClick runs.
	 */
	public SimpleButton shopFreeLibaoButton() {
		SimpleButton shopLibaoBtn = new SimpleButton(
				guanggaoAtlas.findRegion("lingqu1"));
		shopLibaoBtn.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {

				if (Teach.teachIndex == 4) {
					MainMenu.teach.eveButtonDown();
				}
				OnClick();

			}
		});

		return shopLibaoBtn;
	}

	/**
	 * Replaces any earlier shop timer with a new one placed at (x, y) in group.
	 */
	public void shopGuangGao(Group group, int x, int y) {
		myTime = new MyTime(group, x, y, 1, -2, 60, 1);
	}

	/**
	 * Summer bundle. Both listeners grant 4 bombs, 4 shields and ChargingConfig.advance*5776
	 * crystals (advance 1 gives 5776), mark isBuyed[19] and set KaiJi.isCanKaiJi; they do not save
	 * a record.
	 */
	public GuangGao shuJiaLibao() {

		group = new Group();
		GStage.addToLayer(GLayer.top, group);

		Actor mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);
		Image freeImage = new Image(guanggaoAtlas.findRegion("jinqiu"));
		freeImage.setPosition(GMain.GAME_WIDTH / 2 - freeImage.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - freeImage.getHeight() / 2 - 60f);
		freeImage.setTouchable(Touchable.disabled);
		group.addActor(freeImage);
		Button Chabtn = GUI.creatButton(JiFei.jifei_TextureAtlas
				.findRegion("020"));

		Chabtn.setPosition(freeImage.getX() + 343f,
				freeImage.getY() + 5f);
		Chabtn.setSize(Chabtn.getWidth() * Scale_cha, Chabtn.getHeight()
				* Scale_cha);
		Chabtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				JiFei.isTanChuJiFei = false;
				group.clear();
				GPlayData.setBomb(GPlayData.getBomb() + 4);
				GPlayData.setShield(GPlayData.getShield() + 4);
				GPlayData.addCrystal(ChargingConfig.advance * 5776);
				GUITools.addToast("获得宝石X5776 护盾X4 必杀X4");
				JiFei.isBuyed[19] = true;
				KaiJi.isCanKaiJi = true;
			}
		});
		Button LIBAOButton = GUI
				.creatButton(guanggaoAtlas.findRegion("lingqu"));
		LIBAOButton.setPosition(
				freeImage.getX() + freeImage.getWidth() - LIBAOButton.getWidth()
						- 5, freeImage.getY() + freeImage.getHeight() + 10);
		group.addActor(LIBAOButton);
		LIBAOButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				JiFei.isTanChuJiFei = false;
				group.clear();
				GPlayData.setBomb(GPlayData.getBomb() + 4);
				GPlayData.setShield(GPlayData.getShield() + 4);
				GPlayData.addCrystal(ChargingConfig.advance * 5776);
				GUITools.addToast("获得宝石X5776 护盾X4 必杀X4");
				JiFei.isBuyed[19] = true;
				KaiJi.isCanKaiJi = true;
				System.out.println("======daa=========");

			}
		});

		GAssetsManager.loadTexture("hand.png");
		Image hand;
		hand = new Image(GAssetsManager.getTextureRegion("hand.png"));
		hand.setTouchable(Touchable.disabled);
		hand.setPosition(LIBAOButton.getX() + 60,
				LIBAOButton.getY() - hand.getHeight() + 15);
		// Clears GameAction's queued steps, then queues two 0.2-second moves: first to the hand's
		// position, then to 15 units above it.
		GameAction.clean();
		GameAction.moveTo(hand.getX(), hand.getY(), 0.2f);
		GameAction.moveTo(hand.getX(), hand.getY() + 15, 0.2f);
		GameAction.startAction(hand, true, -1);

		return this;
	}

	/**
	 * Pauses the game and replaces groupLibao with the timed-reward panel. The close and jump
	 * buttons share chaCha, which grants 10 crystals, saves the record, resumes play, advances
	 * timeID and starts the next countdown. The claim button sends message 18 and does the same on
	 * success, but without the crystals.
	 */
	public void timeLibao() {
		GScene.pauseGame(true);

		if (groupLibao != null) {
			groupLibao.clear();
			groupLibao = null;
		}
		groupLibao = new Group();

		Gdx.graphics.getDeltaTime();

		Actor mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		groupLibao.addActor(mask);

		Image free = new Image(guanggaoAtlas.findRegion("8"));
		free.setPosition(GMain.GAME_WIDTH / 2 - free.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - free.getHeight() / 2 - 60f);
		free.setTouchable(Touchable.disabled);
		groupLibao.addActor(free);

		Button Chabtn = GUI.creatButton(JiFei.jifei_TextureAtlas
				.findRegion("020"));
		Chabtn.setPosition(free.getX() + 350f,
				free.getY() + 20f);
		groupLibao.addActor(Chabtn);
		Chabtn.setSize(Chabtn.getWidth() * Scale_cha, Chabtn.getHeight()
				* Scale_cha);
		ClickListener chaCha = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!isVido()) {
					groupLibao.clear();
					GPlayData.addCrystal(10);
					GUITools.addToast("获得宝石X"+10);
					// 记录状态
					GRecord.writeRecord(0, null);
					GScene.pauseGame(false);
					// Example: after the first reward timeID goes from 0 to 1, so the next
					// countdown is 30 seconds; after the third reward it reaches 3 and no button
					// is made.
					timeID++;
					if (timeID < time.length) {
						timeLibaoButton();
					}

				} else {

					Message.removeOnBuyEndListener();
					sendGuangGao(18, 1, "lucky").setOnBuyEndListener(
							new Message.OnBuyEndListener() {
								public void onBuyFail() {
									super.onBuyFail();

								};

								@Override
								public void onBuySuccess() {
									groupLibao.clear();
									GScene.pauseGame(false);
									timeID++;
									if (timeID < time.length) {
										timeLibaoButton();
									}

									super.onBuySuccess();

								}
							});
				}
			}
		};
		Chabtn.addListener(chaCha);
		SimpleButton LIBAOButton = new SimpleButton(
				GAssetsManager.getTextureRegion("gglq.png"));
		LIBAOButton.setPosition(
				free.getX() + free.getWidth() - LIBAOButton.getWidth() - 5,
				free.getY() + free.getHeight() + 10);
		groupLibao.addActor(LIBAOButton);
		LIBAOButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				Message.removeOnBuyEndListener();
				sendGuangGao(18, 1, "lucky").setOnBuyEndListener(
						new Message.OnBuyEndListener() {
							public void onBuyFail() {
								super.onBuyFail();

							};

							@Override
							public void onBuySuccess() {
								groupLibao.clear();
								GScene.pauseGame(false);
								timeID++;
								if (timeID < time.length) {
									timeLibaoButton();
								}

								super.onBuySuccess();

							}
						});
			}
		});
		// The +25 and -16 at the jump call cancel these offsets: the jump button lands at the
		// claim button's x and 4 units above its top.
		int jx = (int) (LIBAOButton.getX()) - 25;
		int jy = (int) (LIBAOButton.getY() + LIBAOButton.getHeight() + 20);
		yanShiCha(Chabtn, groupLibao);
		jump(jx + 25, jy - 16, groupLibao, chaCha);
		GStage.addToLayer(GLayer.top, groupLibao);

	}

	/**
	 * Replaces group with a pulsing button at the right edge, y 106, and an mm:ss countdown.
	 * haomin starts at time[timeID]+1, so timeID 0 gives 11 seconds. A click before zero shows a
	 * toast; after zero it opens timeLibao and clears the group.
	 */
	public GuangGao timeLibaoButton() {

		if (group != null) {
			group.clear();
			group = null;

		}
		haomin = time[timeID] + 1;

		group = new Group();

		SimpleButton timeLibaoBtn = (SimpleButton) new SimpleButton(
				guanggaoAtlas.findRegion("9")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						if (haomin > 0) {
							GUITools.addToast("时间未到");
						} else {
							timeLibao();
							group.clear();
						}

					}
				});
		timeLibaoBtn.setPosition(GMain.GAME_WIDTH - timeLibaoBtn.getWidth() - 4,
				106);
		timeLibaoBtn.setOrigin(30, 32);
		GameAction.clean();
		GameAction.scaleTo(1, 1, 0.3f);
		GameAction.scaleTo(0.9f, 0.9f, 0.3f);
		GameAction.startAction(timeLibaoBtn, true, -1);
		group.addActor(timeLibaoBtn);

		// 时间

		fen = time[timeID] / 60;
		// fen was set just above by integer division: 60 seconds gives 1 minute, 10 gives 0, and
		// the leading minute digit always starts at 0.
		time0 = new GNumSprite(guanggaoAtlas.findRegion("10"), 0, -2);
		time0.setPosition(timeLibaoBtn.getX() + 36 - 30,
				timeLibaoBtn.getY() + 68 - 12);
		time0.setTouchable(Touchable.disabled);
		group.addActor(time0);

		timefen = new GNumSprite(guanggaoAtlas.findRegion("10"), (int) fen, -2);
		timefen.setPosition(timeLibaoBtn.getX() + 36 - 30 + 10,
				timeLibaoBtn.getY() + 68 - 12);
		timefen.setTouchable(Touchable.disabled);
		group.addActor(timefen);

		maohao = new Image(guanggaoAtlas.findRegion("11"));
		maohao.setPosition(timeLibaoBtn.getX() + 52 - 28,
				timeLibaoBtn.getY() + 69 - 12);
		group.addActor(maohao);

		min = time[timeID] % 60;

		timeMin0 = new GNumSprite(guanggaoAtlas.findRegion("10"), 0, -2);
		timeMin0.setPosition(timeLibaoBtn.getX() + 66 - 30,
				timeLibaoBtn.getY() + 68 - 12);
		timeMin0.setTouchable(Touchable.disabled);
		group.addActor(timeMin0);

		// A two-digit seconds value hides the leading zero; a single-digit value moves the digit 9
		// units right, next to that zero.
		if (min >= 10) {
			timeMin0.setVisible(false);
		}

		timeMin = new GNumSprite(guanggaoAtlas.findRegion("10"), (int) min, -2);
		timeMin.setPosition(timeLibaoBtn.getX() + 66 - 30,
				timeLibaoBtn.getY() + 68 - 12);
		timeMin.setTouchable(Touchable.disabled);
		group.addActor(timeMin);
		if (min < 10) {
			timeMin.setPosition(timeLibaoBtn.getX() + 66 - 30 + 9,
					timeLibaoBtn.getY() + 68 - 12);
		}

		final Image klingqu = new Image(guanggaoAtlas.findRegion("13"));
		klingqu.setPosition(timeLibaoBtn.getX() + 36 - 30,
				timeLibaoBtn.getY() + 68 - 12);
		klingqu.setTouchable(Touchable.disabled);
		group.addActor(klingqu);
		klingqu.setVisible(false);

		// Counts down only while the game screen is active and not paused, so time spent inside
		// the paused timeLibao panel is not counted.
		group.addAction(new Action() {

			@Override
			public boolean act(float delta) {
				if (!CommonUtils.isInGameScreen()) {
					return false;
				}
				if (GScene.isGamePause()) {
					return false;
				}
				haomin -= delta;

				// fen is a float here. Example: haomin 75.4 gives fen 1.256, shown as 1, and min
				// 15.4, shown as 15.
				fen = haomin / 60;
				min = haomin % 60;

				timefen.setNum((int) fen);
				if (fen < 10) {
					time0.setVisible(true);
					timefen.setPosition(time0.getX() + 10, time0.getY());
				}
				timeMin.setNum((int) min);
				if (min < 10) {
					timeMin0.setVisible(true);
					timeMin.setPosition(timeMin0.getX() + 9, timeMin0.getY());
				} else {
					timeMin0.setVisible(false);
					timeMin.setPosition(timeMin0.getX(), timeMin0.getY());
				}

				// At zero it clamps haomin, swaps the digits for the "13" image and returns true,
				// which ends the action; the button's click then opens timeLibao.
				if (haomin <= 0) {
					haomin = 0;
					klingqu.setVisible(true);
					time0.setVisible(false);
					timefen.setVisible(false);
					maohao.setVisible(false);
					timeMin0.setVisible(false);
					timeMin.setVisible(false);
					return true;
				}
				return false;

			}
		});
		GStage.addToLayer(GLayer.ui, group);
		return this;

	}

	/**
	 * shopTime grows on every call, even when there is no timer; the timer receives the running
	 * total, not the delta.
	 */
	public void updateTime(float delta) {
		shopTime += delta;
		if (myTime != null) {
			myTime.updateTime(shopTime);
		}
	}

	/** 原案内购岔叉按钮延时出现 **/
	public void yanShiCha(final Button ChaButton, Group group) {
		// Hides the button, then shows it once the summed deltas reach Cha_yanshiTime (2 seconds
		// by default). The action lives on group, so clearing the group first also drops the
		// action.
		ChaButton.setVisible(false);
		group.addAction(new Action() {
			float time = 0;

			@Override
			public boolean act(float delta) {
				time = time + delta;
				if (time >= Cha_yanshiTime) {
					ChaButton.setVisible(true);
					return true;
				}
				return false;
			}
		});
	}

	/** 原案内购岔叉按钮延时出现 **/
	public void yanShiCha(final SimpleButton ChaButton, Group group) {
		// Same delay as the Button overload, for SimpleButton close and help buttons.
		ChaButton.setVisible(false);
		group.addAction(new Action() {
			float time = 0;

			@Override
			public boolean act(float delta) {
				time = time + delta;
				if (time >= Cha_yanshiTime) {
					ChaButton.setVisible(true);
					return true;
				}
				return false;
			}
		});
	}
}
