/*
 * Static helpers that build scene2d pop-ups, text labels, particle effects and custom timed
 * actions for the game's UI layers. Most builders assemble a Group of images, labels and click
 * listeners, then hand it to GStage on the top or ui layer, and their listeners later remove it
 * again. Several pop-ups keep their group in a static field, so a repeat call removes or clears
 * the earlier one before building a new one. Per-frame behaviour is wrapped in GSimpleAction
 * instances whose act returns true once finished. drawTishi needs initpulicImage to have run
 * first, and drawAch does nothing until initAchGroup has built the banner.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.SimpleDialog;

public class GUITools {
	/**
	 * Hint codes passed as the id to drawTishi, whose click handler switches on them.
	 */
	public final static byte TS_OPENRANK = 0;// 开启排行榜提示
	public final static byte TS_OPENMAGIC = 1;// 开启超级技能提示
	public final static byte TS_FAILOPENRANK = 2;// 开启排行榜失败提示
	public final static byte TS_FAILREBORN = 3;// 开启重生失败提示
	public final static byte TS_FALIOPENRETURN = 4;// 开启遣返失败提示
	/**
	 * Both fonts are fetched during class initialization, so GAssetsManager must already be able
	 * to serve them before any member of GUITools is first touched.
	 */
	public static BitmapFont bitFont = GAssetsManager.getBitmapFont("zx.fnt");
	public static BitmapFont bitFont1 = GAssetsManager.getBitmapFont("zx1.fnt");

	/**
	 * Countdown digit sprite. addToastSuccess assigns it and getCountAction writes to it every
	 * frame, always through this one field, so the countdown shows on whichever sprite was
	 * assigned last.
	 */
	private static GNumSprite lifeTimeNum;
	long time = 10;
	public static int comeInDiff = 0;

	/**
	 * Builds a label in bitFont. The actor size comes from the unscaled text, so width and height
	 * are multiplied by the scale to match what is drawn; for example a 100-wide label at scale
	 * 1.2 becomes 120 wide.
	 */
	public static Label getText(String text, Color color, float scale) {
		Label label = new Label(text, new Label.LabelStyle(GUITools.bitFont, color));
		label.setFontScale(scale);
		label.setWidth((label.getWidth() * scale));
		label.setHeight((label.getHeight() * scale));
		return label;
	}

	/**
	 * Same sizing as getText, but in bitFont1.
	 */
	public static Label getText1(String text, Color color, float scale) {
		Label label = new Label(text, new Label.LabelStyle(GUITools.bitFont1, color));
		label.setFontScale(scale);
		label.setWidth((label.getWidth() * scale));
		label.setHeight((label.getHeight() * scale));
		return label;
	}

	/**
	 * Treats (x, y) as the centre: a 100x40 actor placed at (240, 400) ends up with its corner at
	 * (190, 380).
	 */
	public static void setCenterPostion(Actor actor, int x, int y) {
		actor.setX(x - actor.getWidth() / 2);
		actor.setY(y - actor.getHeight() / 2);
	}

	/**
	 * Sizes the group to the given actor and centres it using GAME_WIDTH and screenHeight. The
	 * origin goes to the middle so later scale actions grow from the centre.
	 */
	public static void setGroupPropety(Group popGroup, Actor actor) {
		popGroup.setWidth(actor.getWidth());
		popGroup.setHeight(actor.getHeight());
		popGroup.setPosition(GMain.GAME_WIDTH / 2 - popGroup.getWidth() / 2,
				GMain.screenHeight / 2 - popGroup.getHeight() / 2);
		popGroup.setOrigin(popGroup.getWidth() / 2, popGroup.getHeight() / 2);
	}

	/**
	 * @param actor
	 *            星星所在的actor
	 * @param group
	 * @param scaleX
	 *            缩放
	 * @param scaleY
	 *            缩放
	 */
	public static void addActorPaticle(Actor actor, String name, Group group,
			float scaleX, float scaleY) {
		// The particle is placed at the actor's centre, computed from the actor's own x and y, so
		// the actor and the group should share one coordinate space.
		GParticleSprite star = GScene.getParticleSystem(name).create(group,
				actor.getX() + actor.getWidth() / 2,
				actor.getY() + actor.getHeight() / 2);
		star.setLoop(true);
		star.setScaleX(scaleX);
		star.setScaleY(scaleY);
		group.addActor(star);
	}

	/**
	 * @param actor
	 *            星星所在的actor
	 * @param group
	 */
	public static void addButtonPaticle(Actor actor, String name, Group group) {

		// Unit scale on both axes.
		addActorPaticle(actor, name, group, 1, 1);
	}

	// 播放音效的动作
	public static Action addMusicAction(final String name) {
		// One-shot action: act returns true on its first call, so the sound plays exactly once, at
		// the moment a sequence reaches it.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

			@Override
			public boolean act(float delta, Actor actor) {
				GSound.playSound(name);
				return true;
			}
		});
	}

	/**
	 * 添加各种粒子效果
	 * 
	 * @param system
	 * @param x
	 * @param y
	 * @param scaleX
	 * @param scaleY
	 * @param group
	 * @param time
	 *            持续时间
	 */
	public static GSimpleAction getAction(final GParticleSystem system,
			final float x, final float y, final float scaleX,
			final float scaleY, final Group group, final float time) {
		// Spawns the particle, then keeps the action alive until time seconds of delta have built
		// up. A time of zero or less spawns and finishes in the same call.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

			float repeat;

			public boolean act(float delta, Actor actor) {

				// Spawning is keyed on the accumulator still being exactly zero. It therefore
				// happens on every call until a nonzero delta has been added.
				if (repeat == 0) {
					GParticleSprite star = null;
					// A null group puts the particle on the ui layer instead.
					if(group!=null)
					 star = system.create(group, x, y);
					else star = system.create(GStage.getLayer(GLayer.ui),x, y);
						
					if (scaleX == 1 && scaleY == 1) {
						star.setScale(1, 1);
					} else
						star.setScale(scaleX, scaleY);
				}
				// Checked before delta is added. With time 1 at a steady 1/60 s per frame, it
				// returns true on about the 61st call.
				if (repeat >= time) {
					return true;
				}
				repeat += delta;
				return false;
			}
		});
	}

	public static GSimpleAction getAction(GParticleSystem system, float x,
			float y, Group group, float time) {
		// Convenience overload with unit scale.
		return getAction(system, x, y, 1, 1, group, time);
	}

	/**
	 * The countdown is frame-based, not time-based: it subtracts 2 from time*100 on each call and
	 * ignores delta. For time 6 the digit reads 5 after the first frame and hits 0 on frame 251,
	 * about 4.2 s at 60 fps. A time of 0 finishes on the first call, because -2/100 is 0 in
	 * integer division.
	 */
	public static GSimpleAction getCountAction(final int time, final Group group) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			int repeat = time * 100;

			public boolean act(float delta, Actor actor) {
				repeat -= 2;
				int num = repeat / 100;
				GUITools.lifeTimeNum.setNum(num);
				if (num == 0) {
					// At zero the target group is detached and removed from the top layer. With a
					// null group the action simply ends.
					if (group != null) {
						group.remove();
						GStage.removeActor(GLayer.top, group);
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 逐字显示文字
	 * 
	 * @param texts
	 * @param eachTime
	 * @param label
	 */
	public static Action getWordAction(final String texts,
			final float eachTime, final Label label) {

		// Reveals one more character each time eachTime seconds have accumulated, and plays
		// word.ogg per character. The loop lets a long frame catch up several characters at once.
		// For example, with eachTime 0.1 and delta 0.25, the second frame shows two characters and
		// carries 0.05 forward. An empty string finishes on the first call with no sound.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;
			int shownChars;

			public boolean act(float delta, Actor actor) {

				for (int i = 0; i < texts.length(); i++) {
					if (repeat > eachTime) {
						shownChars++;
						// Clamps so substring can never run past the end of the text.
						shownChars = Math.min(shownChars, texts.length());
						label.setText(texts.substring(0, shownChars));
						GSound.playSound("word.ogg");
						repeat -= eachTime;
					}
				}
				repeat += delta;
				if (shownChars >= texts.length()) {
					return true;

				}
				return false;
			}
		});
	}

	/**
	 * Splits the text into chunks of eachLine characters and joins them with newlines. For 25
	 * characters and eachLine 10 the chunks are [0,10), [10,20) and [20,25). For exactly 20
	 * characters the third chunk is empty and is skipped. eachLine must be positive, because zero
	 * throws ArithmeticException in the division.
	 */
	Label drawText(String text, int eachLine, Color color, float scaleSize) {
		Label label = new Label("", new Label.LabelStyle(bitFont, color));
		String texts[] = new String[text.length() / eachLine + 1];
		for (int i = 0; i < texts.length; i++) {

			texts[i] = text
					.substring(
							eachLine * i,
							text.length() >= eachLine * (i + 1) ? eachLine
									* (i + 1) : text.length());
			if (texts[i].length() > 0)
				label.setText(i == 0 ? texts[i] : label.getText() + "\n" + texts[i]);
		}
		return label;
	}

	/**
	 * Returns the class-wide static label field, not a label built by drawText.
	 */
	public Label getLabel() {
		return label;
	}

	// 逐字显示
	public static void getWordAction(String texts[], Color color,
			float eachTime, Group group, int x, int y, int lineHeight,
			float speed) {
		SequenceAction action = Actions.sequence();
		for (int i = 0; i < texts.length; i++) {
			Label label = getText("", color, 1.2f);
			label.setPosition(x, lineHeight * i + y);
			action.addAction(getWordAction(texts[i], eachTime, label));
			group.addActor(label);
		}
		group.addAction(action);
	}

	/**
	 * Pay screen state used by drawPayCG; judgePayGroup belongs to addToastPayWay.
	 */
	static Group payGroup;
	static Group judgePayGroup;
	static TextureAtlas payAtlas;
	static byte payIndex;

	// --------HUD成就内容----------//
	static Group achGroup;
	/**
	 * The sequence currently running on achGroup. drawAch appends further banners to it.
	 */
	static SequenceAction achAction;
	static Image achGou;
	static Label achLabel;
	static int index;

	/**
	 * Builds the achievement banner parked at y -90, the position drawAch slides it back to after
	 * each banner. It is not put on the stage here; addAchtolayer does that.
	 */
	public static void initAchGroup() {
		MyLog.Log("=====完成成就提示框=======");
		achGroup = new Group();
		Image bottomImage = new Image(MainMenuScreen.publicAtlas
				.findRegion("1"));
		achGou = new Image(MainMenuScreen.publicAtlas.findRegion("2"));
		achGou.setPosition(350, 25);
		achGroup.addActor(bottomImage);
		achGroup.addActor(achGou);
		achGroup.setPosition(37, -90);
		achLabel = getText("", Color.WHITE, 1);
		achLabel.setPosition(90, 40);
		achGroup.addActor(achLabel);
	}

	/**
	 * 显示成就提示
	 * 
	 * @param id
	 */
	public static void drawAch(int id) {
		// If no action is running on the group, the previous sequence has finished, so a fresh one
		// is started. Otherwise the new banner is appended, and achievements play one after
		// another. Each entry sets the text, slides up for 0.5 s, holds for 1.5 s and slides back
		// for 0.5 s, 2.5 s in total.
		if (achGroup != null) {
			if (achGroup.getActions().size == 0) {
				achAction = Actions.sequence();
				achGroup.addAction(achAction);
			}
			achAction.addAction(Actions.sequence(actionSetLabel(achLabel, id),
					Actions.moveTo(37, 5, 0.5f), Actions.delay(1.5f),
					Actions.moveTo(37, -90, 0.5f)));
		}
	}

	/**
	 * The text is set when the sequence reaches this step, not when drawAch is called, so each
	 * queued banner shows its own achievement name.
	 */
	static Action actionSetLabel(final Label label, final int id) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

			@Override
			public boolean act(float delta, Actor actor) {
				label.setText(GAchieveData.getData(id).getName());
				return true;
			}
		});
	}

	/**
	 * Needs initAchGroup to have run so that achGroup exists.
	 */
	public static void addAchtolayer() {
		GStage.addToLayer(GLayer.top, achGroup);
	}

	// ---------判断支付方式提示框---------------//
	static Group tishiGroup;
	static Image bgKuang;
	static Image weibaImage;
	static Image girlImage;

	/**
	 * 初始化提示框图片
	 */
	public static void initpulicImage() {
		girlImage = new Image(MainMenuScreen.publicAtlas.findRegion("003-2"));
		bgKuang = new Image(MainMenuScreen.publicAtlas.findRegion("014"));
		weibaImage = new Image(MainMenuScreen.publicAtlas.findRegion("001"));
	}

	/**
	 * Delegates straight to addToastPayWay.
	 */
	public static void judgePayWay(boolean isCaseA, boolean isCaseAC) {
		addToastPayWay(isCaseA, isCaseAC);

	}

	/**
	 * Any earlier pay-choice box is detached and emptied before a new one is built.
	 */
	public static void addToastPayWay(boolean isCaseA, boolean isCaseAC) {
		if (judgePayGroup != null) {
			judgePayGroup.remove();
			judgePayGroup.clear();
		}

		final TextureAtlas atlas = GAssetsManager
				.getTextureAtlas("ui/supply.pack");

		System.out.println("第三方提示框");
		judgePayGroup = new Group();
		judgePayGroup.setPosition(GMain.GAME_WIDTH / 2 - 180,
				GMain.screenHeight - 210);
		judgePayGroup.setSize(360, 200);
		GShapeSprite shape = new GShapeSprite();

		// The dim rectangle is game-sized and is shifted by the negative of the group's position,
		// so it starts at the screen origin and covers everything behind the box.
		shape.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		shape.setColor(new Color(0, 0, 0, 0.8f));
		shape.setPosition(-(GMain.GAME_WIDTH / 2 - 180),
				-(GMain.screenHeight - 210));
		judgePayGroup.addActor(shape);
		final Image bage = new Image(atlas.findRegion("tishibg"));
		bage.setX(0);
		judgePayGroup.addActor(bage);
		final Image qdImage = new Image(atlas.findRegion("partypay"));
		qdImage.setPosition(196, 120);
		judgePayGroup.addActor(qdImage);
		// Both choices send message 15 and close the box. They differ only in the SMS flag stored
		// in GPlayData.
		qdImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GPlayData.setSMSPay(false);
				GMessage.send(15);
				GStage.removeActor(GLayer.top, judgePayGroup);
			}
		});
		Image yidongImage = new Image(atlas.findRegion("sms"));
		yidongImage.setPosition(16, 120);
		judgePayGroup.addActor(yidongImage);
		yidongImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GPlayData.setSMSPay(true);
				GMessage.send(15);
				GStage.removeActor(GLayer.top, judgePayGroup);
			}
		});

		GStage.addToLayer(GLayer.top, judgePayGroup);
	}

	static Label label;

	/**
	 * Delegates to addToastSuccess.
	 */
	public static void addSuccessToast(final String toast) {
		addToastSuccess(toast);
	}

	/**
	 * 气泡提示信息
	 * 
	 * @param toast
	 */
	public static void addToast(String toast) {
		// Default display time of 2 seconds.
		addToast(toast, 2);
	}

	public static void addToast(String toast, float time) {
		// The old toast is removed before the empty check, so passing null or an empty string just
		// clears the current toast.
		if (toastGroup != null) {
			toastGroup.remove();
		}

		if (toast == null || toast.equals(""))
			return;
		float scaler = 1;
		// Stretches the background for long text: 25 characters gives a horizontal scale of 2.5.
		// Text of 10 characters or fewer keeps scale 1.
		if (toast.length() > 10) {
			scaler = toast.length() / 10f;
		}
		toastGroup = new Group();
		toastGroup.setPosition(GMain.GAME_WIDTH / 2, GMain.screenHeight * 5 / 6);
		Image image = new Image(MainMenuScreen.publicAtlas.findRegion("7"));
		image.setScaleX(scaler);
		// The group sits at the screen's horizontal centre, so the scaled image and the label are
		// shifted left by half their width to centre on it.
		image.setX(-image.getWidth() * scaler / 2);
		toastGroup.addActor(image);
		// Starts fully transparent so the fade-in is visible. The whole toast lives time + 0.4 s
		// and then removes itself.
		toastGroup.setColor(1, 1, 1, 0);
		Label label = getText(toast, Color.WHITE, 1);
		label.setPosition(-label.getWidth() / 2, 5);
		toastGroup.addActor(label);
		SequenceAction action = Actions.sequence(Actions.fadeIn(0.2f),
				Actions.delay(time), Actions.fadeOut(0.2f),
				Actions.removeActor());
		toastGroup.addAction(action);
		GStage.addToLayer(GLayer.top, toastGroup);
	}

	static Group toastGroup;
	/**
	 * 提示信息
	 * 
	 * @param toast
	 */
	public static void addToastSuccess(final String toast) {
		if (tishiGroup != null) {
			tishiGroup.remove();
			tishiGroup.clear();
		}
		System.out.println("提示框");

		tishiGroup = new Group();
		tishiGroup
				.setPosition(GMain.GAME_WIDTH / 2 - 220, GMain.screenHeight
						- 110);
		tishiGroup.setSize(440, 110);

		final Image bage = new Image(MainMenuScreen.publicAtlas
				.findRegion("tishibg"));
		bage.setX(0);
		tishiGroup.addActor(bage);

		Label toastLabel = getText(toast, Color.WHITE, 0.95f);
		toastLabel.setPosition(bage.getX() + 130, 14);
		tishiGroup.addActor(toastLabel);
		Label linianLabel = getText1("如有任何疑问请联系客服", Color.ORANGE, 0.94f);
		linianLabel.setPosition(bage.getX() + 20, 36);
		tishiGroup.addActor(linianLabel);
		Label telLabel = getText1("客服电话：000-12345678", Color.ORANGE, 0.94f);
		telLabel.setPosition(bage.getX() + 20, 56);
		tishiGroup.addActor(telLabel);
		Label supLabel = getText1("详见主菜单客服", Color.ORANGE, 0.94f);
		supLabel.setPosition(bage.getX() + 20, 76);
		tishiGroup.addActor(supLabel);
		// Reassigning lifeTimeNum here is what points getCountAction at this notice's digit.
		lifeTimeNum = new GNumSprite(GAssetsManager.getTextureAtlas(
				"myui/playui.pack").findRegion("12"), 6, -3);
		lifeTimeNum.setPosition(bage.getX() + 242, 82);
		// Passing tishiGroup lets the countdown remove the whole notice when it reaches zero.
		lifeTimeNum.addAction(getCountAction(6, tishiGroup));
		tishiGroup.addActor(lifeTimeNum);

		Label miaoAction = getText1("秒后消失", Color.WHITE, 0.75f);
		miaoAction.setPosition(bage.getX() + 260, 85);
		tishiGroup.addActor(miaoAction);

		Image qd = new Image(MainMenuScreen.publicAtlas.findRegion("qd"));
		qd.setPosition(336, 64);
		tishiGroup.addActor(qd);
		qd.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GStage.removeActor(GLayer.top, tishiGroup);
			}
		});
		GStage.addToLayer(GLayer.top, tishiGroup);
	}

	/**
	 * 退出提示框
	 * 
	 * @param id
	 */
	public static void exitDialog(final int id) {
		String exitButton = "4";
		if (id == 1) {
			exitButton = "5";
		}
		// exitDialog is shared with buyDialog, so opening either one clears whichever dialog was
		// there before.
		if (exitDialog != null)
			exitDialog.clear();
		exitDialog = new SimpleDialog(new Image(
				MainMenuScreen.publicAtlas.findRegion(exitButton)), new Image(
				MainMenuScreen.publicAtlas.findRegion("6")),
				new SimpleButton(MainMenuScreen.publicAtlas.findRegion("006"))
						.setListener(new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								GSound.playSound("back.ogg");
								exitDialog.destory();
							}
						}).create(), new SimpleButton(
						MainMenuScreen.publicAtlas.findRegion("007"))
						.setListener(new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								exitDialog.destory();
								if (id != 1) {
									// System.exit does not return normally, so exitAlwaysDo
									// effectively runs only on the GMain.dialog.exit path.
									if (GameMain.isjidi == false) {
										System.exit(0);
									} else
										GMain.dialog.exit();
									GMain.dialog.exitAlwaysDo();
								} else {
									GSound.playSound("sure.ogg");
									GRecord.readRecord(0, null);
									GPlayUI.inPauseScreen = false;
									GPlayUI.screen.setScreen(new MainMenuScreen());
								}
							}
						}).create()).create();
		GStage.addToLayer(GLayer.top, exitDialog);
	}

	static SimpleDialog exitDialog = null;
	/**
	 * Confirm dialog with image 88. Confirm opens a ShopGroup on the top layer, and also a supply
	 * gift pop-up when ChargingConfig.isCaseA is neither 0 nor 4.
	 */
	public static void buyDialog() {

		String exitButton = "88";
		if (exitDialog != null)
			exitDialog.clear();
		exitDialog = new SimpleDialog(new Image(
				MainMenuScreen.publicAtlas.findRegion(exitButton)), new Image(
				MainMenuScreen.publicAtlas.findRegion("6")),
				new SimpleButton(MainMenuScreen.publicAtlas.findRegion("006"))
						.setListener(new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								GSound.playSound("back.ogg");
								exitDialog.destory();
							}
						}).create(), new SimpleButton(
						MainMenuScreen.publicAtlas.findRegion("007"))
						.setListener(new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								//弹出商店
								ShopGroup group = new ShopGroup(GPlayUI.screen);
								GStage.addToLayer(GLayer.top, group);
								if (ChargingConfig.isCaseA != 0 && ChargingConfig.isCaseA != 4) {
									GPlayUI.supplyGroup = new SupplyGroup(
											GPlayUI.screen)
											.setGiftId(GiftID.OVERFLOW_GIFT)
											.create()
											.show(GLayer.top)
											.setOnBuyEndListener(
													new GMessage.OnBuyEndListener() {
														@Override
														public void onBuySuccess() {
															super.onBuySuccess();
															super.onBuyFail();
														}

														@Override
														public void onBuyFail() {
															super.onBuyFail();
														}
													});
								}
								GSound.playSound("sure.ogg");
								exitDialog.destory();
								super.onClick(event);
							}
						}).create()).create();
		GStage.addToLayer(GLayer.top, exitDialog);

	}

	/**
	 * Slides a hint panel in from the right edge (x GAME_WIDTH) to x 15 over 0.3 s. The frame and
	 * tail pop in from scale 0 after a 0.1 s delay, and the text fades in at 0.3 s. Null or empty
	 * text shows nothing.
	 */
	public static void drawTishi(String tishi, final byte id) {
		if (tishi == null || tishi.equals(""))
			return;
		final Group group = new Group();
		GShapeSprite shape = new GShapeSprite();
		shape.createRectangle(true, -480, -400, 1000, 1500); // 构造舞台矩形
		shape.setColor(0, 0, 0, 0.8f);
		group.addActor(shape);
		// The invisible actor spans GAME_WIDTH by screenHeight and gives the group a large area
		// that receives the dismissing click.
		Actor actor = new Actor();
		actor.setWidth(GMain.GAME_WIDTH);
		actor.setHeight(GMain.screenHeight);
		actor.setPosition(0, -200);
		group.addActor(actor);

		group.setPosition(GMain.GAME_WIDTH, GMain.screenHeight - 300);
		// Origin at the top-right corner, so the pop-in grows from that corner.
		bgKuang.setOrigin(bgKuang.getWidth(), bgKuang.getHeight());
		bgKuang.setScale(0);
		bgKuang.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.scaleTo(1, 1, 0.2f)));
		weibaImage.setPosition(bgKuang.getWidth() - 2, 135);
		weibaImage.setOrigin(weibaImage.getWidth(), weibaImage.getHeight());
		weibaImage.setScale(0);
		weibaImage.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.scaleTo(1, 1, 0.2f)));
		girlImage.setPosition(170, 0);
		group.addActor(girlImage);
		group.addActor(bgKuang);

		Label nameLabel = GUITools.getText(tishi, Color.WHITE, 1f);
		nameLabel.setPosition(25, 48);
		nameLabel.setColor(1, 1, 1, 0);
		nameLabel.addAction(Actions.sequence(Actions.delay(0.3f),
				Actions.fadeIn(0.1f)));
		group.addActor(nameLabel);
		group.addActor(weibaImage);
		SequenceAction action = Actions.sequence(Actions.moveTo(15,
				GMain.screenHeight - 600, 0.3f));

		group.addAction(action);
		GStage.addToLayer(GLayer.ui, group);
		group.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group.remove();
				GSound.playSound("button.ogg");
				// TS_OPENRANK sets buyID to 0, or to 1 on screen 5. TS_OPENMAGIC calls
				// GMap.getGameMode, and TS_FAILOPENRANK sets buyID to 1. Any other id only closes
				// the panel.
				switch (id) {
				case TS_OPENRANK:
						GMessage.buyID = 0;
						if (GMain.screenId == 5)
							GMessage.buyID = 1;
					break;
				case TS_OPENMAGIC:
						GMap.getGameMode();
					break;
				case TS_FAILOPENRANK:
					GMessage.buyID = 1;
					if (GMain.screenId == 5)
						GMessage.buyID = 1;
					break;
				case TS_FAILREBORN:
					break;
				default:
					break;
				}
				super.clicked(event, x, y);
			}
		});

	}

	// 添加途豪金
	public static void addTuhaojin(int x, int y, final Group menuGroup) {
		// An invisible 120x80 touch area centred on (x, y) over the particle; tapping it opens
		// initSupply with type 0.
		Actor touch = new Actor();
		touch.setBounds(x - 60, y - 40, 120, 80);
		GScene.addParticle("ui_tuhaojin", menuGroup, x, y, true);
		touch.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				initSupply(0);

				super.clicked(event, x, y);
			}
		});
		menuGroup.addActor(touch);
	}

	/**
	 * Full-screen pay panel that grows from scale 0 while fading in over 0.3 s. Both buttons tint
	 * grey while pressed. The go button only plays a sound; exit tears the panel down.
	 */
	public static void drawPayCG(int x, int y) {

		payAtlas = GAssetsManager.getTextureAtlas("ui/pay.pack");
		payGroup = new Group();

		GShapeSprite shape = new GShapeSprite();
		shape.setColor(0, 0, 0, 0.9f);
		shape.setPosition(0, 0);
		shape.createRectangle(true, -300, -200, 1000, 1100);
		payGroup.addActor(shape);

		payGroup.setPosition(5, 17);
		// The origin is at the screen centre relative to the group, so the scale-in grows from the
		// middle of the screen.
		payGroup.setOrigin(GMain.GAME_WIDTH / 2, GMain.screenHeight / 2);
		Image bg = new Image(payAtlas.findRegion("001"));
		payGroup.addActor(bg);
		final Button go = GUI.creatButton(payAtlas.findRegion("003"));
		go.setPosition(55, 690);
		GParticleSprite paticle = GScene.getParticleSystem("ui_payscan")
				.create(payGroup, GMain.GAME_WIDTH / 2,
						GMain.screenHeight / 2 - 90);
		paticle.setLoop(true);

		go.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				go.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				go.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		final Button exit = GUI.creatButton(payAtlas.findRegion("002"));
		exit.setPosition(bg.getWidth() / 2, 690);
		exit.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("back.ogg");
				payGroup.remove();
				// After removal the atlas is unloaded and both fields are nulled, so the next
				// drawPayCG call loads ui/pay.pack again.
				payAtlas = null;
				payGroup = null;
				GAssetsManager.unloadTextureAtlas("ui/pay.pack");
				super.clicked(event, x, y);

			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exit.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exit.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		payGroup.addActor(exit);
		payGroup.addActor(go);
		payGroup.addActor(paticle);
		// Adds a looping particle centred on the go button, slightly flattened vertically.
		addBigButtonPaticle(go, payGroup, 1, 0.9f);
		payGroup.setScale(0f);
		payGroup.setColor(1, 1, 1, 0);
		payGroup.addAction(Actions.scaleTo(1, 1, 0.3f));
		payGroup.addAction(Actions.fadeIn(0.3f));
		GStage.addToLayer(GLayer.ui, payGroup);

	}

	/**
	 * 给按钮加上粒子
	 */
	public static void addBigButtonPaticle(Button exit, Group payGroup2) {
		// Unit-scale overload.
		addBigButtonPaticle(exit, payGroup2, 1, 1);
	}

	/**
	 * 给按钮加上粒子
	 */
	public static void addBigButtonPaticle(Button exit, Group payGroup2,
			float scaleX, float scaley) {
		// Centred on the button in payGroup2's coordinates, and looping until the group is
		// removed.
		GParticleSprite paticle1 = GScene.getParticleSystem("ui_bigbutton")
				.create(payGroup2, exit.getX() + exit.getWidth() / 2,
						exit.getY() + exit.getHeight() / 2);

		paticle1.setLoop(true);
		paticle1.setScaleX(scaleX);
		paticle1.setScaleY(scaley);
		payGroup2.addActor(paticle1);
	}

	/**
	 * Supply pop-up. Type 0 uses images 011 and 013 plus a background particle; any other type
	 * uses 010 and 015 with a different icon offset. The dimmer is added to the ui layer
	 * separately from downGroup, so each button must remove both of them.
	 */
	public static void initSupply(final int type) {
		final TextureAtlas atlas = GAssetsManager
				.getTextureAtlas("ui/supply.pack");

		final Group downGroup = new Group();
		final GShapeSprite shape1 = new GShapeSprite();
		shape1.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight); // 构造舞台矩形
		shape1.setColor(0, 0, 0, 0.8f);
		GStage.addToLayer(GLayer.ui, shape1);

		Image imageBg = new Image(atlas.findRegion("001"));
		downGroup.setHeight(imageBg.getHeight());
		downGroup.setWidth(imageBg.getWidth());
		downGroup.setPosition(GMain.GAME_WIDTH / 2 - downGroup.getWidth() / 2,
				GMain.screenHeight / 2 - downGroup.getHeight() / 2);
		downGroup.setOrigin(downGroup.getWidth() / 2, downGroup.getHeight() / 2);
		downGroup.setScale(0);
		downGroup.addActor(imageBg);

		String image = "011";
		if (type != 0)
			image = "010";

		Image name = new Image(atlas.findRegion(image));
		name.setPosition(downGroup.getWidth() / 2 - name.getWidth() / 2, 22);
		downGroup.addActor(name);

		String fileName = "013";
		if (type != 0)
			fileName = "015";
		Image icon = new Image(atlas.findRegion(fileName));

		if (type != 0) {
			icon.setPosition(46, 90);
		} else {
			icon.setPosition(30, 68);
			GScene.getParticleSystem("ui_tuhaojinbg").create(downGroup,
					downGroup.getWidth() / 2, downGroup.getHeight() / 2);
		}
		downGroup.addActor(icon);

		final Button confirm = GUI.creatButton(atlas.findRegion("003"));
		confirm.setPosition(92, 287);
		confirm.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				confirm.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("shield.ogg");
				downGroup.remove();
				shape1.setVisible(false);

				// Confirm sends message 1 for a nonzero type and message 15 for type 0.
				if (type != 0) {
						GMessage.send(1);

				} else {
					GMessage.send(15);
				}
				GStage.removeActor(GLayer.ui, shape1);
				super.clicked(event, x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				confirm.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		downGroup.addActor(confirm);
		addButtonPaticle(confirm, "ui_get", downGroup);

		final Button cancel = GUI.creatButton(atlas.findRegion("004"));
		cancel.setPosition(308, 20);
		cancel.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				cancel.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				downGroup.remove();

				shape1.setVisible(false);
				GStage.removeActor(GLayer.ui, shape1);
				// Only on screen 7 does cancelling also unpause the game and resume the sound.
				if (GMain.screenId == 7) {
					GScene.pauseGame(false);
					GSound.resume();
				}

				super.clicked(event, x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				cancel.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		downGroup.addActor(cancel);
		// Pops in from scale 0 around its centre origin over 0.2 s with an exponential ease-out.
		downGroup.addAction(Actions.scaleTo(1, 1, 0.2f,
				Interpolation.exp10Out));
		GStage.addToLayer(GLayer.ui, downGroup);
	}

	static String[] bImages = { "002", "005", "008" };
	static String[] nameImages = { "001", "006", "007" };

	static  Group dialogGroup;
}
