/*
 * Builds a scrollable shop panel inside the shared UI frame: five gift offers, each an image with
 * a transparent button over it plus looping particle effects, all held in a vertically draggable
 * list clipped to a window. The constructor runs init(), which calls super.init(), shows the
 * newcomer gift and then hides or grays parts of the frame. initRes loads the shop atlas that
 * initFrame and initButton read. initFrame creates the list, the offer images and their effects,
 * and initButton then sizes and places each button against its image, so the images must already
 * exist. Everything starts at alpha zero and initAction fades it in; tapping an offer opens a
 * SupplyGroup purchase dialog for its gift id on the top layer.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class ShopGroupJinLi extends UIFrameGroupImpl {

	/**
	 * Loaded in initRes; every atlas lookup in initFrame and initButton goes through it, so it
	 * must be set before either runs.
	 */
	private TextureAtlas shopAltas;

	private SimpleButton btnChaozhi;
	private SimpleButton btnTuhao;
	private SimpleButton btnBaoshi;
	private SimpleButton btnHudun;
	private SimpleButton btnBisha;

	private Image imgFireChaozhi;
	private Image imgFireTuhao;
	private Image imgHotChaozhi;
	private Image imgHotTuhao;
	private Image imgChaozhi;
	private Image imgTuhao;
	private Image imgBaoshi;
	private Image imgHudun;
	private Image imgBisha;

	private GParticleSprite pFireChaozhi;
	private GParticleSprite pFireTuhao;
	private GParticleSprite pChaozhi;
	private GParticleSprite pThuhao;

	private GParticleSprite pBisha;
	private GParticleSprite pHudun;
	private GParticleSprite pBaoshi;

	/**
	 * One looping effect per offer button, in the order chaozhi, tuhao, baoshi, hudun, bisha;
	 * indexes 0 and 1 belong to the two large offers and get a larger scale.
	 */
	private GParticleSprite[] pBtnSupply = new GParticleSprite[5];

	private SimpleButton buyButton;
	/**
	 * Drag state shared by the listener from moveXDrag: isMove marks whether the current touch
	 * dragged, groupY is the touch-down y, groupOY is the last drag step, fantan the list y after
	 * that step, and moveGroupY the list y at touch-down.
	 */
	boolean isMove;
	Group shopList;
	float groupY;
	float fantan;
	float moveGroupY;
	float groupOY;
	/**
	 * Snap step in pixels; after a drag the list settles on a multiple of this height unless the
	 * bounce limits override it.
	 */
	final float onePace = 195f;

	public ShopGroupJinLi(GScreen screen) {
		super(screen);

		init();
	}

	/**
	 * The tuhao image has two forms chosen by GPlayData.isFirstPay ("4" when false, "13" when
	 * true), each with a "b" variant when ChargingConfig.isCaseA is 1. The purchase-success
	 * handler in initButton switches the drawable to the "4" form at runtime.
	 */
	private void changeTuHaojin() {

		if (!GPlayData.isFirstPay) {
			// 土豪金礼包
			imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4b" : "4"));
		} else {
			imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "13b" : "13"));
		}

	}

	/**
	 * Hides the screen layer, both base strips, the bottom-right image and the second button,
	 * lifts the first button 15 pixels and grays the backgrounds to 0.4. The top and bottom bases
	 * are grayed even though they are hidden, so they still look gray if shown again.
	 */
	private void configScreen() {
		getScreenG().setVisible(false);
		getImgTopBase().setVisible(false);
		getImgBottomBase().setVisible(false);
		getImgRightBottom().setVisible(false);
		getBtn2().setVisible(false);
		CommonUtils.moveBy(getBtn1(), 0, 15);
		CommonUtils.setGray(super.getImgBg1(), 0.4f);
		CommonUtils.setGray(super.getImgBg2(), 0.4f);
		CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
		CommonUtils.setGray(super.getImgTopBase(), 0.4f);

	}

	/**
	 * Scrolls the given group vertically and snaps it on release. touchDown clears running actions
	 * so a snap still animating cannot fight a new drag, and returns true so the group keeps
	 * receiving drag and up events. Each drag step shifts the group by groupY - y, and fantan
	 * keeps the resulting y for the bounce checks.
	 */
	private InputListener moveXDrag(final Group group) {
		return new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				group.clearActions();
				groupY = y;
				moveGroupY = group.getY();
				isMove = false;
				System.out.println("点击组！" + y);
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				isMove = true;

				groupOY = groupY - y;
				System.out.println("groupY:" + groupY);
				group.setPosition(0, group.getY() - groupOY);
				System.out.println("拖拽过程！" + (group.getY() - groupOY));
				fantan = group.getY() - groupOY;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				// A tap with no drag leaves the list where it is.
				if (isMove) {

					// snap the list to the nearest page, or bounce back when dragged past either end
					MoveToAction action = Actions.moveTo(
							0,
							groupOY < 0 ? (-group.getY() % onePace) / onePace > 0.8 ? group.getY() - group.getY()
									% onePace + (-onePace) : group.getY() - group.getY() % onePace
									: (-group.getY() % onePace) / onePace > 0.2 ? group.getY() - group.getY() % onePace
											+ (-onePace) : group.getY() - group.getY() % onePace, 0.2f,
							Interpolation.swingOut);
					// Bounce limits win over the snap. Example: the list ends a drag at y = -100
					// while moving down (groupOY >= 0). Java's % keeps the sign, so -y % 195 = 100
					// and 100/195 ≈ 0.51 > 0.2, giving a snap target of -100 - (-100) - 195 =
					// -195. But fantan = -100 < -60, so the target becomes -(680 - 600) = -80, the
					// list's overflow below the 600-pixel window.
					if (fantan > 60) {
						action = Actions.moveTo(0, 0, 0.2f, Interpolation.swingOut);
					} else if (fantan < -60) {
						action = Actions.moveTo(0, -(group.getHeight() - 600), 0.2f, Interpolation.swingOut);
					}
					group.addAction(action);
				}
			}
		};
	}

	/**
	 * Appends an actor to the scrolling list. SimpleButton instances are also passed in, so a
	 * re-added actor moves to the end of the list's children.
	 */
	void addClipGroup(Image image) {
		shopList.addActor(image);
	}

	/**
	 * Wraps the list in a clip group that shows only a 446×600 window at (40, 80). The list is 680
	 * high, so 80 pixels of it lie outside the window, which is the range the bounce in moveXDrag
	 * allows. shopList must be created before this is called.
	 */
	void addClipGroup1() {
		GClipGroup stageG = new GClipGroup();
		stageG.setPosition(0, 0);
		stageG.setClipArea(40, 80, 446, 600);
		stageG.addActor(shopList);
		this.addActor(stageG);
		shopList.setSize(446, 680);
		shopList.addListener(moveXDrag(shopList));
	}

	/**
	 * Removes the panel from its parent after the frame's own dismiss work.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		this.remove();
	}

	@Override
	public void init() {
		super.init();

		super.showXinshouGift();
		this.configScreen();

	}

	/**
	 * Fades every offer image, label and button from the zero alpha set in initFrame and
	 * initButton up to full over 0.8 seconds. The optional buyButton and the particle effects are
	 * not faded here.
	 */
	@Override
	public void initAction() {
		imgChaozhi.addAction(Actions.alpha(1, 0.8f));
		imgTuhao.addAction(Actions.alpha(1, 0.8f));
		imgBaoshi.addAction(Actions.alpha(1, 0.8f));

		imgHudun.addAction(Actions.alpha(1, 0.8f));
		imgBisha.addAction(Actions.alpha(1, 0.8f));

		imgFireChaozhi.addAction(Actions.alpha(1, 0.8f));
		imgFireTuhao.addAction(Actions.alpha(1, 0.8f));

		imgHotChaozhi.addAction(Actions.alpha(1, 0.8f));
		imgHotTuhao.addAction(Actions.alpha(1, 0.8f));

		btnChaozhi.addAction(Actions.alpha(1, 0.8f));
		btnTuhao.addAction(Actions.alpha(1, 0.8f));
		btnBaoshi.addAction(Actions.alpha(1, 0.8f));
		btnHudun.addAction(Actions.alpha(1, 0.8f));
		btnBisha.addAction(Actions.alpha(1, 0.8f));
		super.initAction();
	}

	@Override
	public void initBackground() {
		super.initBackground();
	}

	@Override
	public void initButton() {

		super.initButton();

		// Supplies four regions from the frame atlas for the frame's own buttons.
		super.setButton(super.getUiFrameAtlas().findRegion("014"), super.getUiFrameAtlas().findRegion("016"),
				super.getUiFrameAtlas().findRegion("015"), super.getUiFrameAtlas().findRegion("017"));

		// 超值礼包按钮
		btnChaozhi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new SupplyGroup(null).setGiftId(GiftID.OVERFLOW_GIFT).setSecondConfg(false).create()
								.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
							}
						});
						super.onClick(event);
					}
				});

		// 土豪金礼包
		btnTuhao = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false).create()
								.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}

							// Only this purchase changes the panel: the image switches to the "4"
							// form, and the tuhao effect is shown again only when isFirstPay is
							// false.
							@Override
							public void onBuySuccess() {

								imgTuhao.setDrawable(new TextureRegionDrawable(shopAltas.findRegion(
										ChargingConfig.isCaseA == 1 ? "4b" : "4")));
								pThuhao.setVisible(!GPlayData.isFirstPay);
								super.onBuySuccess();
							}
						});
						super.onClick(event);
					}
				});

		// 钞值礼包
		btnBaoshi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new SupplyGroup(null).setGiftId(GiftID.MONEY_GIFT).setSecondConfg(false).create()
								.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
							}
						});
						super.onClick(event);
					}
				});

		// 无敌护盾
		btnHudun = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new SupplyGroup(null).setGiftId(GiftID.SHIELD_GIFT).setSecondConfg(false).create()
								.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
							}
						});
						super.onClick(event);
					}
				});

		// 八路一闪
		btnBisha = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new SupplyGroup(null).setGiftId(GiftID.SKILL_GIFT).setSecondConfg(false).create()
								.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
							}
						});
						super.onClick(event);
					}
				});
		// The extra discount button exists only when ChargingConfig.isJinLi is set. Tapping it
		// adds a ShopGroupJinLianniu to the top layer; it is placed relative to this group's size,
		// outside the clipped list.
		if (ChargingConfig.isJinLi) {
			buyButton = new SimpleButton(shopAltas.findRegion("jinlibazhe")).setMode(1)
					.setDownImage(shopAltas.findRegion("jinlibazhe")).create().addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							ShopGroupJinLianniu shopGroupJinLianniu = new ShopGroupJinLianniu(GPlayUI.screen);
							GStage.addToLayer(GLayer.top, shopGroupJinLianniu);
							super.onClick(event);
						}
					});
			this.addActor(buyButton);
			buyButton.setPosition(getWidth() + 190, getHeight() + 780);
		}
		// Buttons start transparent so initAction can fade them in with their images.
		CommonUtils.setAlpha(btnChaozhi, 0);
		CommonUtils.setAlpha(btnTuhao, 0);
		CommonUtils.setAlpha(btnBaoshi, 0);
		CommonUtils.setAlpha(btnHudun, 0);
		CommonUtils.setAlpha(btnBisha, 0);

		// Each button is centered on its image and then bottom-aligned to it with a small inset
		// (10, 15 or 2 pixels). The two large buttons are then nudged right by 3 and 6 pixels.
		// This relies on the images already being placed by initFrame.
		CoordTools.centerTo(imgChaozhi, btnChaozhi);
		CoordTools.MarginInnerBottomTo(imgChaozhi, btnChaozhi, 10);
		CommonUtils.moveBy(btnChaozhi, 3, 0);

		CoordTools.centerTo(imgTuhao, btnTuhao);
		CoordTools.MarginInnerBottomTo(imgTuhao, btnTuhao, 15);
		CommonUtils.moveBy(btnTuhao, 6, 0);

		CoordTools.centerTo(imgBaoshi, btnBaoshi);
		CoordTools.MarginInnerBottomTo(imgBaoshi, btnBaoshi, 2);

		CoordTools.centerTo(imgHudun, btnHudun);
		CoordTools.MarginInnerBottomTo(imgHudun, btnHudun, 2);

		CoordTools.centerTo(imgBisha, btnBisha);
		CoordTools.MarginInnerBottomTo(imgBisha, btnBisha, 2);

		// First adds the buttons so they belong to the list; the effects created below are
		// appended after them.
		shopList.addActor(btnChaozhi);
		shopList.addActor(btnTuhao);
		shopList.addActor(btnBaoshi);
		shopList.addActor(btnHudun);
		shopList.addActor(btnBisha);

		// 特效按钮
		for (int i = 0; i < pBtnSupply.length; i++) {
			pBtnSupply[i] = GScene.getParticleSystem("ui_paihangFanhui").create(0, 0);
			pBtnSupply[i].setLoop(true);
			if (i < 2) {
				pBtnSupply[i].setScaleX(0.7f);
				pBtnSupply[i].setScaleY(0.7f);
			} else {
				pBtnSupply[i].setScaleX(0.55f);
				pBtnSupply[i].setScaleY(0.65f);
			}

			shopList.addActor(pBtnSupply[i]);
		}
		// Each effect is centered on its button, so the buttons must already be placed.
		CoordTools.setParticleToCenter(btnChaozhi, pBtnSupply[0], 0, 0);
		CoordTools.setParticleToCenter(btnTuhao, pBtnSupply[1], 0, 0);

		CoordTools.setParticleToCenter(btnBaoshi, pBtnSupply[2], 0, 0);
		CoordTools.setParticleToCenter(btnHudun, pBtnSupply[3], 0, 0);
		CoordTools.setParticleToCenter(btnBisha, pBtnSupply[4], 0, 0);

		// re-add the buttons so they are drawn above their particles
		this.addClipGroup(btnChaozhi);
		this.addClipGroup(btnTuhao);
		this.addClipGroup(btnBaoshi);
		this.addClipGroup(btnHudun);
		this.addClipGroup(btnBisha);

	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initFrame() {
		super.initFrame();
		// The list must exist before addClipGroup1 wraps it and before any image is added to it.
		shopList = new Group();

		addClipGroup1();
		super.setTitle(shopAltas.findRegion("12"));

		// 超值
		System.out.println("ShopGroup.initFrame()=" + ChargingConfig.mm_jifei);
		// The chaozhi image depends on ChargingConfig.mm_jifei: "3" when false, "300" when true,
		// with the same "b" variant rule as the other images.
		if (!ChargingConfig.mm_jifei) {
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "3b" : "3"));
		} else {
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "300b" : "300"));
		}
		// 土豪
		changeTuHaojin();

		// 保险
		imgBisha = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "9b" : "9"));
		// 护盾
		imgHudun = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "10b" : "10"));
		// 大红包
		imgBaoshi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "11b" : "11"));

		// Images start transparent; initAction fades them in.
		CommonUtils.setAlpha(imgChaozhi, 0);
		CommonUtils.setAlpha(imgTuhao, 0);
		CommonUtils.setAlpha(imgBisha, 0);
		CommonUtils.setAlpha(imgHudun, 0);
		CommonUtils.setAlpha(imgBaoshi, 0);

		// Layout: chaozhi, tuhao and hudun are centered, chaozhi sits 80 pixels below the screen
		// top with tuhao under it, and hudun sits 80 pixels above the screen bottom. bisha and
		// baoshi take hudun's top edge and are placed 5 pixels from it. imgBisha and imgBaoshi are
		// never centered themselves, so their position comes only from these relative calls.
		CoordTools.center(imgChaozhi);
		CoordTools.center(imgTuhao);
		CoordTools.center(imgHudun);

		CoordTools.MarginScreenTop(imgChaozhi, 80);
		CoordTools.MarginBottomTo(imgChaozhi, imgTuhao, 0);

		CoordTools.MarginScreenBottom(imgHudun, 80);
		CoordTools.MarginInnerTopTo(imgHudun, imgBisha, 0);
		CoordTools.MarginInnerTopTo(imgHudun, imgBaoshi, 0);

		CoordTools.MarginRightTo(imgHudun, imgBisha, 5);
		CoordTools.MarginLeftTo(imgHudun, imgBaoshi, 5);

		imgHotChaozhi = new Image(shopAltas.findRegion("1"));
		imgHotTuhao = new Image(shopAltas.findRegion("1"));

		imgFireChaozhi = new Image(shopAltas.findRegion("2"));
		imgFireTuhao = new Image(shopAltas.findRegion("2"));

		CommonUtils.setAlpha(imgHotChaozhi, 0);
		CommonUtils.setAlpha(imgHotTuhao, 0);
		CommonUtils.setAlpha(imgFireChaozhi, 0);
		CommonUtils.setAlpha(imgFireTuhao, 0);
		this.addClipGroup(imgChaozhi);
		this.addClipGroup(imgTuhao);
		this.addClipGroup(imgBisha);
		this.addClipGroup(imgHudun);
		this.addClipGroup(imgBaoshi);

		// The fire labels are placed at fixed offsets from the two large images, and the hot
		// labels are centered on the fire labels with a (2, 15) offset, so these calls need the
		// large images placed first.
		CoordTools.locateTo(imgChaozhi, imgFireChaozhi, 280, -35);
		CoordTools.locateTo(imgTuhao, imgFireTuhao, 280, -30);

		CoordTools.centerOffestTo(imgFireChaozhi, imgHotChaozhi, 2, 15);
		CoordTools.centerOffestTo(imgFireTuhao, imgHotTuhao, 2, 15);

		// 特效
		pFireChaozhi = GScene.getParticleSystem("hotlabel").create(shopList, 0, 0);
		pFireTuhao = GScene.getParticleSystem("hotlabel").create(shopList, 0, 0);
		pFireChaozhi.setLoop(true);
		pFireTuhao.setLoop(true);

		CoordTools.setParticleToCenter(imgFireChaozhi, pFireChaozhi, 0, 0);
		CoordTools.setParticleToCenter(imgFireTuhao, pFireTuhao, 0, 0);

		// 保险
		pBisha = GScene.getParticleSystem("ui_bujiBaoxian").create(shopList, 0, 0);
		// 护盾
		pHudun = GScene.getParticleSystem("ui_bujiHudun").create(shopList, 0, 0);

		// 保石
		pBaoshi = GScene.getParticleSystem("ui_bujiBaoshi").create(shopList, 0, 0);
		pBisha.setScaleX(0.65f);
		pBisha.setScaleY(0.65f);
		pHudun.setScaleX(0.65f);
		pHudun.setScaleY(0.65f);

		pBaoshi.setScaleX(0.65f);
		pBaoshi.setScaleY(0.65f);

		CoordTools.setParticleToCenter(imgBaoshi, pBaoshi, 0, 0);
		CoordTools.setParticleToCenter(imgHudun, pHudun, 0, 8);

		CoordTools.setParticleToCenter(imgBisha, pBisha, -4, 12);

		// 超值
		pChaozhi = GScene.getParticleSystem("ChaoZhiLiBaoHot").create(shopList, 0, 0);

		// 土豪金
		pThuhao = GScene.getParticleSystem("TuHaoJinLiBaoHot").create(shopList, 0, 0);
		// Matches the image chosen in changeTuHaojin; the purchase-success handler re-applies the
		// same rule.
		pThuhao.setVisible(!GPlayData.isFirstPay);

		// Both large-offer effects sit 110 pixels left of their image's center.
		CoordTools.setParticleToCenter(imgChaozhi, pChaozhi, -110, 0);
		CoordTools.setParticleToCenter(imgTuhao, pThuhao, -110, 0);

		// The label images are added after all the particle effects.
		this.addClipGroup(imgFireChaozhi);
		this.addClipGroup(imgFireTuhao);
		this.addClipGroup(imgHotChaozhi);

		this.addClipGroup(imgHotTuhao);

	}

	@Override
	public void initListener() {
		super.initListener();

		// Closing the panel also resumes the game, but only inside the game screen and not while
		// the pause screen is open, so a pause menu stays paused. The second argument is null.
		this.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				ShopGroupJinLi.this.dismiss();
				if (CommonUtils.isInGameScreen() && !GPlayUI.inPauseScreen) {
					GPlayUI.resumeGame();
				}
				super.onClick(event);
			}
		}, null);
	}

	@Override
	public void initRes() {
		super.initRes();
		// Registers the atlas for disposal when the scene ends, so this panel does not dispose of
		// it itself.
		shopAltas = GAssetsManager.getTextureAtlas("ui/ui_shop.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_shop.pack");

	}

}
