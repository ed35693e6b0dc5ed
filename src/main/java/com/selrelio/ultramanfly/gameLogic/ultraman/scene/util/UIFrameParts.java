package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * The frame shared by the menu screens (UIFrameImpl) and the full-screen panels
 * (UIFrameGroupImpl): a scrolling star-map background with planets, a title over a top base, a
 * display "screen" under it, a bottom base with a back button (btn1, bottom left) and an ok button
 * (btn2, bottom right), a full-screen mask and a "coming soon" veil. Its images come from
 * {@link #ATLAS}. The owner hands it three groups: the background goes into back, the frame into
 * front and the mask into top (a screen passes its layers, a panel passes itself three times),
 * and calls its steps from the matching UIFrame steps.
 */
public class UIFrameParts {
	/** The frame's own images and the shared regions of the screens built on it. */
	private static final String ATLAS = "ui/ui_frame.pack";

	private static final float W = GMain.GAME_WIDTH;
	private static final float H = GMain.GAME_HEIGHT;
	/** Centres of btn1 and btn2 (before the deltas), above the bottom edge. */
	private static final float BTN1_X = 100, BTN2_X = 382, BTN_BOTTOM = 35;
	private static final float TITLE_Y = 14;
	/** Length of the entrance and exit animations. */
	static final float ANIM_TIME = 0.4f;

	private final Group back, front, top;

	private TextureAtlas atlas;
	private Group backGroupAll, backGroup;
	private Image imgBg1, imgBg2, imgPlant1, imgPlant2, imgPlant3, imgMeteorolite;
	private Group screenG;
	private Image imgScreen;
	private GClipGroup screenGroup;
	private Image imgTopBase, imgBottomBase, imgRightBottom, imgTitle;
	private Actor mask, mask2;
	private Image imgTuhaoTop;
	private SimpleButton btn1, btn2;
	private BtnClickListener backListener, okListener;
	private int deltax, deltay;

	public UIFrameParts(Group back, Group front, Group top) {
		this.back = back;
		this.front = front;
		this.top = top;
	}

	public void initRes() {
		atlas = GAssetsManager.getTextureAtlas(ATLAS);
		DisposeTools.addAltasToDisposeWhileEnd(ATLAS);
	}

	/**
	 * The star map, two screens wide: bg1 on the first screen, bg2 on the second, the planets on
	 * it, and backGroup (as wide) for the owner's own background pieces.
	 */
	public void initBackground() {
		backGroupAll = new Group();
		backGroupAll.setBounds(0, 0, W * 2, H);
		imgBg1 = image("bg1", 0, 0);
		imgBg2 = image("bg2", W, 0);
		imgPlant1 = image("plant1", 40, 160);
		imgPlant2 = image("plant2", 340, 430);
		imgPlant3 = image("plant3", W + 200, 250);
		imgMeteorolite = image("meteorolite", 70, 600);
		backGroup = new Group();
		backGroup.setBounds(0, 0, W * 2, H);
		backGroupAll.addActor(imgBg1);
		backGroupAll.addActor(imgBg2);
		backGroupAll.addActor(imgPlant1);
		backGroupAll.addActor(imgPlant2);
		backGroupAll.addActor(imgPlant3);
		backGroupAll.addActor(imgMeteorolite);
		backGroupAll.addActor(backGroup);
		// The planets drift slowly, each on its own beat.
		imgPlant1.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 8, 3), Actions.moveBy(0, -8, 3))));
		imgPlant2.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -6, 2.5f), Actions.moveBy(0, 6, 2.5f))));
		imgMeteorolite.addAction(Actions.forever(Actions.rotateBy(-20, 1)));
		imgMeteorolite.setOrigin(imgMeteorolite.getWidth() / 2, imgMeteorolite.getHeight() / 2);
		back.addActor(backGroupAll);
	}

	/** The display screen, the bases, the title, the veil (front) and the mask (top). */
	public void initFrame() {
		screenG = new Group();
		imgScreen = image("screen", 0, 0);
		screenG.setBounds(40, 95, imgScreen.getWidth(), imgScreen.getHeight());
		screenG.setOrigin(screenG.getWidth() / 2, screenG.getHeight() / 2);
		screenGroup = new GClipGroup();
		screenGroup.setSize(screenG.getWidth(), screenG.getHeight());
		screenG.addActor(imgScreen);
		screenG.addActor(screenGroup);
		front.addActor(screenG);

		imgTopBase = image("topbase", 0, 0);
		imgBottomBase = image("bottombase", 0, 0);
		CoordTools.MarginScreenBottom(imgBottomBase, 0);
		imgRightBottom = image("rightbottom", 0, 0);
		CoordTools.MarginScreenRight(imgRightBottom, 0);
		CoordTools.MarginScreenBottom(imgRightBottom, 0);
		imgTitle = new Image();
		imgTitle.setTouchable(Touchable.disabled);
		imgTitle.setY(TITLE_Y);
		front.addActor(imgTopBase);
		front.addActor(imgBottomBase);
		front.addActor(imgRightBottom);
		front.addActor(imgTitle);

		GShapeSprite veil = new GShapeSprite();
		veil.createRectangle(true, 0, 0, W, H - 195);
		veil.setBounds(0, 95, W, H - 195);
		veil.setColor(0, 0, 0, 0.6f);
		veil.setTouchable(Touchable.disabled);
		veil.setVisible(false);
		mask2 = veil;
		front.addActor(mask2);

		mask = CommonUtils.createMask(0.7f);
		mask.setVisible(false);
		top.addActor(mask);
	}

	/** A gift button (image region) at the top right that offers gift through SupplyGroup. */
	public void addTuhaoTop(final GScreen owner, final GiftID gift, String region) {
		imgTuhaoTop = image(region, 0, 100);
		CoordTools.MarginScreenRight(imgTuhaoTop, 10);
		imgTuhaoTop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				offer(owner, gift);
			}
		});
		imgTuhaoTop.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),
				Actions.scaleTo(1f, 1f, 0.5f))));
		imgTuhaoTop.setOrigin(imgTuhaoTop.getWidth() / 2, imgTuhaoTop.getHeight() / 2);
		front.addActor(imgTuhaoTop);
	}

	/**
	 * Offers the newbie pack while the channel hands out gifts on its own and the pack is not
	 * bought yet.
	 */
	public void showXinshouGift(GScreen owner) {
		if (ChargingConfig.xinshou_gift && ChargingConfig.iszhudongSendGift && !GMessage.isBuyed[16]) {
			offer(owner, GiftID.XINSHOU_GIFT);
		}
	}

	/** Opens the pack's offer dialog on the top layer. */
	private static void offer(GScreen owner, GiftID gift) {
		new SupplyGroup(owner).setGiftId(gift).setSecondConfg(true).create().show(GLayer.top)
				.setOnBuyEndListener(new GMessage.OnBuyEndListener());
	}

	public void setTitle(TextureRegion region) {
		imgTitle.setDrawable(new TextureRegionDrawable(region));
		imgTitle.setSize(region.getRegionWidth(), region.getRegionHeight());
		CoordTools.horizontalCenter(imgTitle);
	}

	/**
	 * Makes the two buttons: btn1 (back) from up1/down1 and btn2 (ok) from up2/down2, each showing
	 * its down image while pressed. Buttons made before are replaced.
	 */
	public void setButton(TextureRegion up1, TextureRegion down1, TextureRegion up2, TextureRegion down2) {
		if (btn1 != null) {
			btn1.remove();
			btn2.remove();
		}
		btn1 = new SimpleButton(up1).setMode(1).setDownImage(down1).setListener(backListener).create();
		btn2 = new SimpleButton(up2).setMode(1).setDownImage(down2).setListener(okListener).create();
		CoordTools.setPositionByCenter(btn1, BTN1_X, H - BTN_BOTTOM);
		placeBtn2();
		front.addActor(btn1);
		front.addActor(btn2);
	}

	/** btn2 stands at its place moved by the deltas. */
	private void placeBtn2() {
		if (btn2 != null) {
			CoordTools.setPositionByCenter(btn2, BTN2_X + deltax, H - BTN_BOTTOM + deltay);
		}
	}

	/** The click listeners of btn1 (back) and btn2 (ok, may be null); kept for buttons made later. */
	public void setListener(BtnClickListener back, BtnClickListener ok) {
		backListener = back;
		okListener = ok;
		if (btn1 != null) {
			btn1.setListener(back);
			btn2.setListener(ok);
		}
	}

	public void setDeltax(int deltax) {
		this.deltax = deltax;
		placeBtn2();
	}

	public void setDeltay(int deltay) {
		this.deltay = deltay;
		placeBtn2();
	}

	public void showMask(boolean visible) {
		mask.setVisible(visible);
	}

	/**
	 * The entrance: the top base and title come down, the bottom bases come up, the buttons fade
	 * in and the screen pops. Relative moves only, so the owner may still shift parts after it.
	 */
	public void initAction() {
		slideIn(imgTopBase, -imgTopBase.getHeight());
		slideIn(imgTitle, -(TITLE_Y + imgTitle.getHeight()));
		slideIn(imgBottomBase, imgBottomBase.getHeight());
		slideIn(imgRightBottom, imgRightBottom.getHeight());
		fadeIn(btn1);
		fadeIn(btn2);
		fadeIn(imgTuhaoTop);
		screenG.addAction(ActionTools.scaleAction());
	}

	private static void slideIn(Actor actor, float from) {
		actor.addAction(Actions.sequence(Actions.moveBy(0, from),
				Actions.moveBy(0, -from, ANIM_TIME, Interpolation.pow2Out)));
	}

	private static void fadeIn(Actor actor) {
		if (actor != null) {
			CommonUtils.setAlpha(actor, 0);
			actor.addAction(Actions.sequence(Actions.delay(ANIM_TIME / 2), Actions.alpha(1, ANIM_TIME)));
		}
	}

	/** The exit: the reverse of the entrance; it takes ANIM_TIME. */
	public void actionOut() {
		slideOut(imgTopBase, -imgTopBase.getHeight());
		slideOut(imgTitle, -(TITLE_Y + imgTitle.getHeight()));
		slideOut(imgBottomBase, imgBottomBase.getHeight());
		slideOut(imgRightBottom, imgRightBottom.getHeight());
		fadeOut(btn1);
		fadeOut(btn2);
		fadeOut(screenG);
		fadeOut(imgTuhaoTop);
	}

	private static void slideOut(Actor actor, float by) {
		actor.clearActions();
		actor.addAction(Actions.moveBy(0, by, ANIM_TIME, Interpolation.pow2In));
	}

	private static void fadeOut(Actor actor) {
		if (actor != null) {
			actor.clearActions();
			actor.addAction(Actions.alpha(0, ANIM_TIME));
		}
	}

	private Image image(String region, float x, float y) {
		Image img = new Image(atlas.findRegion(region));
		img.setPosition(x, y);
		return img;
	}

	public TextureAtlas getAtlas() {
		return atlas;
	}

	public Group getBackGroupAll() {
		return backGroupAll;
	}

	public Group getBackGroup() {
		return backGroup;
	}

	public Image getImgBg1() {
		return imgBg1;
	}

	public Image getImgBg2() {
		return imgBg2;
	}

	public Image getImgPlant1() {
		return imgPlant1;
	}

	public Image getImgPlant2() {
		return imgPlant2;
	}

	public Image getImgPlant3() {
		return imgPlant3;
	}

	public Image getImgMeteorolite() {
		return imgMeteorolite;
	}

	public Group getScreenG() {
		return screenG;
	}

	public Image getImgScreen() {
		return imgScreen;
	}

	public GClipGroup getScreenGroup() {
		return screenGroup;
	}

	public Image getImgTopBase() {
		return imgTopBase;
	}

	public Image getImgBottomBase() {
		return imgBottomBase;
	}

	public Image getImgRightBottom() {
		return imgRightBottom;
	}

	public Actor getMask() {
		return mask;
	}

	public Actor getMask2() {
		return mask2;
	}

	public Image getImgTuhaoTop() {
		return imgTuhaoTop;
	}

	public SimpleButton getBtn1() {
		return btn1;
	}

	public SimpleButton getBtn2() {
		return btn2;
	}
}
