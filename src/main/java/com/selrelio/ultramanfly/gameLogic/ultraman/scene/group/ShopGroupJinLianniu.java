/*
 * Builds a modal shop panel on top of UIFrameGroupImpl. It offers two large gift packs at the top
 * of the screen, each with a buy button, a "hot" label and looping particles, plus three smaller
 * pack buttons. The constructor runs init, and the hooks depend on each other's results: initRes
 * loads the shop atlas that initFrame and initButton read from. initFrame creates the images that
 * initButton positions its buttons against. initAction fades in actors created by both. Purchases
 * either open a SupplyGroup payment popup or grant the gift directly, depending on
 * ChargingConfig.isCaseA, and the close button dismisses the panel and may resume gameplay.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class ShopGroupJinLianniu extends UIFrameGroupImpl {
	private TextureAtlas shopAltas;
	/**
	 * Buy buttons for the two large packs (Chaozhi, Tuhao) and the three smaller packs (Baoshi,
	 * Hudun, Bisha).
	 */
	private SimpleButton btnTuhao, btnChaozhi, btnBaoshi, btnHudun, btnBisha;
	private Image imgTuhao, imgChaozhi, imgBaoshi, imgHudun, imgBisha;
	private Image imgHotTuhao, imgHotChaozhi;
	private Image imgFireChaozhi, imgFireTuhao;
	/**
	 * Looping button-highlight particles: indices 0 and 1 are scaled and placed over the two large
	 * buy buttons in initButton, and indices 2 to 4 get a smaller scale.
	 */
	private GParticleSprite[] pBtnSupply = new GParticleSprite[5];
	private GParticleSprite pThuhao, pChaozhi, pBaoshi, pHudun, pBisha;
	private GParticleSprite pFireChaozhi, pFireTuhao;

	public ShopGroupJinLianniu(GScreen screen) {
		super(screen);
		// configScreen runs after super.init so it can hide and restyle frame parts that the
		// superclass has already built.
		init();
	}

	@Override
	public void init() {
		super.init();
		configScreen();
	}

	@Override
	public void initRes() {
		super.initRes();

		// The atlas is registered for disposal when the scene ends, so this group must not dispose
		// it itself.
		shopAltas = GAssetsManager.getTextureAtlas("ui/ui_shop.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_shop.pack");
	}

	private void configScreen() {
		// Hides the frame parts this shop does not use, raises btn1 by 15 units, and dims the
		// remaining backgrounds to 0.4 gray.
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

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(shopAltas.findRegion("12"));
		// 充值节费部分
		System.out.println("ShopGroup.initFrame()=" + ChargingConfig.mm_jifei);
		
		if(!ChargingConfig.mm_jifei) {
			// The Chaozhi pack art depends on mm_jifei, and its variant depends on isCaseA; for
			// example, isCaseA == 1 with mm_jifei false gives region "3bj".
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "3bj" : "3j"));
		} else {
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "300b" : "300"));
		}

		// Must run before the alpha, addActor and layout calls below, because it is what assigns
		// imgTuhao.
		changeTuHaojin();
		
		imgBisha = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "9b" : "9"));
		imgHudun = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "10b" : "10"));
		imgBaoshi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "11b" : "11"));

		// Both pack images start fully transparent; initAction fades them to alpha 1 over 0.8
		// seconds.
		CommonUtils.setAlpha(imgChaozhi, 0);
		CommonUtils.setAlpha(imgTuhao, 0);

		addActor(imgChaozhi);
		addActor(imgTuhao);

		CoordTools.center(imgChaozhi);
		CoordTools.center(imgTuhao);
		CoordTools.center(imgHudun);

		// Places imgChaozhi 80 units from the screen top, then stacks imgTuhao against it with
		// zero margin, so moving the first image moves both.
		CoordTools.MarginScreenTop(imgChaozhi, 80);
		CoordTools.MarginBottomTo(imgChaozhi, imgTuhao, 0);

		// The three small pack images are laid out as a row: Hudun is centered 80 units from the
		// screen bottom, and Bisha and Baoshi sit 5 units to either side, top-aligned with it.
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

		// The fire images are added before the hot images, and scene2d draws children in the order
		// they were added, so each hot label renders on top of its fire background.
		addActor(imgFireChaozhi);
		addActor(imgFireTuhao);
		addActor(imgHotChaozhi);
		addActor(imgHotTuhao);

		// 热销标注定位(放在一级标题上面)
		CoordTools.locateTo(imgChaozhi, imgFireChaozhi, 280, -35);
		CoordTools.locateTo(imgTuhao, imgFireTuhao, 280, -30);

		// 标题定位
		CoordTools.centerOffestTo(imgFireChaozhi, imgHotChaozhi, 2, 15);
		CoordTools.centerOffestTo(imgFireTuhao, imgHotTuhao, 2, 15);

		// The looping "hotlabel" particles are centered on the fire badges and stay in place
		// because nothing here moves them afterwards.
		pFireChaozhi = GScene.getParticleSystem("hotlabel").create(this, 0, 0);
		pFireTuhao = GScene.getParticleSystem("hotlabel").create(this, 0, 0);

		pFireChaozhi.setLoop(true);
		pFireTuhao.setLoop(true);

		CoordTools.setParticleToCenter(imgFireChaozhi, pFireChaozhi, 0, 0);
		CoordTools.setParticleToCenter(imgFireTuhao, pFireTuhao, 0, 0);

		// 构建特效
		pBisha = GScene.getParticleSystem("ui_bujiBaoxian").create(this, 0, 0);
		pHudun = GScene.getParticleSystem("ui_bujiHudun").create(this, 0, 0);
		pBaoshi = GScene.getParticleSystem("ui_bujiBaoshi").create(this, 0, 0);

		// The three small-pack effects share a 0.65 scale on both axes.
		pBisha.setScaleX(0.65f);
		pBisha.setScaleY(0.65f);

		pHudun.setScaleX(0.65f);
		pHudun.setScaleY(0.65f);

		pBaoshi.setScaleX(0.65f);
		pBaoshi.setScaleY(0.65f);

		pChaozhi = GScene.getParticleSystem("ChaoZhiLiBaoHot").create(this, 0, 0);
		pThuhao = GScene.getParticleSystem("TuHaoJinLiBaoHot").create(this, 0, 0);

		// The Tuhao pack particle shows only while GPlayData.isFirstPay is false; the buy-success
		// handler re-checks this flag.
		pThuhao.setVisible(!GPlayData.isFirstPay);

		// Both pack particles are offset 110 units left of their image's center.
		CoordTools.setParticleToCenter(imgChaozhi, pChaozhi, -110, 0);
		CoordTools.setParticleToCenter(imgTuhao, pThuhao, -110, 0);

	}

	/**
	 * 更换土豪礼包
	 */
	private void changeTuHaojin() {
		// Chooses the Tuhao pack art from isCaseA alone ("4bj" when isCaseA == 1, otherwise "4j");
		// the isFirstPay branch additionally prints a log line.
		if(!GPlayData.isFirstPay) {
			imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4bj" : "4j"));
		}
		else {
			System.out.println("360_29");
			imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4bj" : "4j"));
		}
	}

	@Override
	public void initButton() {
		super.initButton();
		// Supplies the frame's button textures from the frame atlas regions "014" to "017".
		super.setButton(super.getUiFrameAtlas().findRegion("014"), super.getUiFrameAtlas().findRegion("016"), super.getUiFrameAtlas().findRegion("015"), super.getUiFrameAtlas().findRegion("017"));

		btnChaozhi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5")).setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// 交给支付
						if (ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4) {
							new SupplyGroup(null).setGiftId(!ChargingConfig.notpayIndex ? GiftID.OVERFLOW_GIFT_JINLI : GiftID.XINSHOU_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(
									new GMessage.OnBuyEndListener() {

										@Override
										public void onBuySuccess() {
											// 获取成功
											super.onBuySuccess();

										}

										@Override
										public void onBuyFail() {
											// 获取失败
											super.onBuyFail();
										}
									});

							super.onClick(event);
						} else {
							GiftUtils.getGift(GiftID.OVERFLOW_GIFT_JINLI);
						}
					}
				});

		btnTuhao = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5")).setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						GSound.playSound("sure.ogg");
						// 交给支付
						if (ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4) {
							// Same payment split as the Chaozhi button, but here super.onClick
							// runs after either branch.
							new SupplyGroup(null).setGiftId(!ChargingConfig.notpayIndex ? GiftID.TUHAOJIN_GIFT_JINLI : GiftID.XINSHOU_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(
									new GMessage.OnBuyEndListener() {

										@Override
										public void onBuySuccess() {
											// 获取成功
											imgTuhao.setDrawable(new TextureRegionDrawable(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4b" : "4")));

											pThuhao.setVisible(!GPlayData.isFirstPay);

											super.onBuySuccess();

										}

										@Override
										public void onBuyFail() {
											// 获取失败
											super.onBuyFail();
										}
									});
						} else {
							GiftUtils.getGift(GiftID.TUHAOJIN_GIFT_JINLI);
						}

						super.onClick(event);
					}
				});

		btnBaoshi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// isShopOnly is set before the check and stays true even when
						// isShopOnly_other blocks the purchase and no popup opens.
						ChargingConfig.isShopOnly = true;
						if (!ChargingConfig.isShopOnly_other) {
							GSound.playSound("sure.ogg");
							// 交给支付
							new SupplyGroup(null).setGiftId(!ChargingConfig.notpayIndex ? GiftID.MONEY_GIFT : GiftID.XINSHOU_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
								@Override
								public void onBuySuccess() {
									// 获取成功
									super.onBuySuccess();
								}

								@Override
								public void onBuyFail() {
									// 获取失败
									super.onBuyFail();
								}
							});

							super.onClick(event);
						}
					}
				});
		btnHudun = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						// Same flow as the Baoshi button, selling SHIELD_GIFT unless notpayIndex
						// redirects it to XINSHOU_GIFT.
						ChargingConfig.isShopOnly = true;
						if (!ChargingConfig.isShopOnly_other) {
							GSound.playSound("sure.ogg");
							// 交给支付
							new SupplyGroup(null).setGiftId(!ChargingConfig.notpayIndex ? GiftID.SHIELD_GIFT : GiftID.XINSHOU_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

								@Override
								public void onBuySuccess() {
									// 获取成功
									super.onBuySuccess();
								}

								@Override
								public void onBuyFail() {
									// 获取失败
									super.onBuyFail();
								}
							});

							super.onClick(event);
						}

					}

				});

		btnBisha = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Same flow again, selling SKILL_GIFT.
						ChargingConfig.isShopOnly = true;
						if (!ChargingConfig.isShopOnly_other) {

							GSound.playSound("sure.ogg");
							// 交给支付
							new SupplyGroup(null).setGiftId(!ChargingConfig.notpayIndex ? GiftID.SKILL_GIFT : GiftID.XINSHOU_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
								@Override
								public void onBuySuccess() {
									// 获取成功
									super.onBuySuccess();
								}

								@Override
								public void onBuyFail() {
									// 获取失败
									super.onBuyFail();
								}
							});
							super.onClick(event);
						}

					}

				});

		// Only the two large buy buttons are faded in by initAction, so they start transparent.
		CommonUtils.setAlpha(btnChaozhi, 0);
		CommonUtils.setAlpha(btnTuhao, 0);

		addActor(btnChaozhi);
		addActor(btnTuhao);

		// Each large button is centered on its pack image and inset from the image's bottom (10
		// and 15 units), then nudged right by 3 and 6 units.
		CoordTools.centerTo(imgChaozhi, btnChaozhi);
		CoordTools.MarginInnerBottomTo(imgChaozhi, btnChaozhi, 10);
		CommonUtils.moveBy(btnChaozhi, 3, 0);

		CoordTools.centerTo(imgTuhao, btnTuhao);
		CoordTools.MarginInnerBottomTo(imgTuhao, btnTuhao, 15);
		CommonUtils.moveBy(btnTuhao, 6, 0);

		// Creates five "ui_paihangFanhui" particles: the first two use a 0.7 uniform scale for the
		// large buttons, and the other three use a non-uniform 0.55 by 0.65 scale.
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

			this.addActor(pBtnSupply[i]);
		}

		CoordTools.setParticleToCenter(btnChaozhi, pBtnSupply[0], 0, 0);
		CoordTools.setParticleToCenter(btnTuhao, pBtnSupply[1], 0, 0);

	}

	@Override
	public void initListener() {
		super.initListener();
		// The close handler dismisses the panel and resumes gameplay only when the player is in
		// the game screen and the pause screen is not showing; the second listener slot is left
		// null.
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				dismiss();
				if (CommonUtils.isInGameScreen() && !GPlayUI.inPauseScreen)
					GPlayUI.resumeGame();
				super.onClick(event);
			}
		}, null);
	}

	@Override
	public void initBackground() {
		super.initBackground();
	}

	@Override
	public void initAction() {

		// Fades every actor that was added at alpha 0 up to full opacity over 0.8 seconds, before
		// the superclass runs its own actions.
		imgChaozhi.addAction(Actions.alpha(1, 0.8f));
		imgTuhao.addAction(Actions.alpha(1, 0.8f));

		imgFireChaozhi.addAction(Actions.alpha(1, 0.8f));
		imgFireTuhao.addAction(Actions.alpha(1, 0.8f));
		imgHotChaozhi.addAction(Actions.alpha(1, 0.8f));
		imgHotTuhao.addAction(Actions.alpha(1, 0.8f));

		btnChaozhi.addAction(Actions.alpha(1, 0.8f));
		btnTuhao.addAction(Actions.alpha(1, 0.8f));

		super.initAction();

	}

	@Override
	public void dismiss() {
		// After the superclass dismiss, remove() detaches this group from its parent, so the panel
		// must be rebuilt to be shown again.
		super.dismiss();
		remove();
	}

}
