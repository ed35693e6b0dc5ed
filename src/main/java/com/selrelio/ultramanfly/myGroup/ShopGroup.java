/*
 * Builds a shop popup panel on top of UIFrameGroupImpl_me, with two tabs that switch three item
 * rows and their price labels between two sets, plus two fixed offers above them. init() finishes
 * the layout after super.init(), and InitPaice and initParticle read the shop atlas, button fields
 * and btnpoint, so initRes, initButton and initFrame must already have run by then. Each purchase
 * button takes one of two payment paths chosen by JiFei.isA(): either it sets JiFei.payID and
 * sends it through JiFeiMessage, or it constructs the matching pay_ object. When
 * GameMain.getBestirAd() is true, the second offer is replaced by a free-gift button, a bouncing
 * finger hint and a per-frame action that tracks the gift timer.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.jifei.pay_Lifex2;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.jifei.pay_baoShi10000;
import com.selrelio.ultramanfly.jifei.pay_baoShi25000;
import com.selrelio.ultramanfly.jifei.pay_baoShi40000;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class ShopGroup extends UIFrameGroupImpl_me {
	SimpleButton daoju, baoshi, btnchaozhi, bsdaoju1, bsdaoju2, bsdaoju3,
			tuhaojin;
	/**
	 * Selected tab: 0 for the daoju tab (paice2 prices, payIDs 6 to 8) and any nonzero value for
	 * the baoshi tab (paice prices, payIDs 3 to 5); daoju sets it to 0 and setlt sets it to 1.
	 */
	int changeId = 0;
	GameParticle p_daoju1, p_daoju2, p_daoju3, p_chaozhi, p_tuhaojin,
			p_butGouMai1, p_butGouMai2, p_butGouMai3, p_butGouMai4,
			p_butGouMai5, p_fanhui;

	Image imgBase, imgBase1, chaozhi, tuhao;

	ActorSprite sprite1, sprite2, sprite3;

	private TextureAtlas chengjiu, shop;
	/**
	 * One pair of region names per item row, handed to sprite1 to sprite3 in initFrame;
	 * setTexture(changeId) is called on those sprites whenever the tab changes.
	 */
	String spriteNames[][] = {
			{ "shangcheng015", "shangcheng012" },
			{ "shangcheng016", "shangcheng013" },
			{ "shangcheng017", "shangcheng014" } };
	/**
	 * Static, so shared by every ShopGroup; initButton overwrites each slot with a purchase
	 * button's position (0 chaozhi, 1 tuhaojin, 2 to 4 bsdaoju1 to bsdaoju3), and InitPaice places
	 * price labels from these values, so it must run after initButton.
	 */
	public static int btnpoint[][] = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
			{ 0, 0 } };
	Group paiceGroup;
	/**
	 * Prices indexed like btnpoint; the two arrays differ only in slots 3 and 4, so switching tabs
	 * changes only the last two labels.
	 */
	int paice[] = { 29, 20, 2, 10, 15 };
	int paice2[] = { 29, 20, 2, 2, 2 };
	/**
	 * Created only in ad mode (GameMain.getBestirAd()); initAction's per-frame action uses it in
	 * that same mode.
	 */
	Image imgFinger;

	public ShopGroup(GScreen screen) {
		super(screen);
		init();
		// When GameMain.isFA_NewCondition() holds, a TanDaLibao popup is opened with the shop;
		// both callbacks only defer to the base listener.
		if (GameMain.isFA_NewCondition()) {
			new TanDaLibao(0, 0, "shop").setOnBuyEndListener(new Message.OnBuyEndListener() {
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

	/**
	 * Hides frame parts the shop does not use, shifts btn1 by 15 on y, and grays the four frame
	 * images with a factor of 0.4.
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
	 * Rebuilds every price label from scratch; the old group is detached and cleared first, so
	 * repeated tab switches don't stack labels.
	 */
	public void InitPaice() {
		if (paiceGroup != null) {
			paiceGroup.remove();
			paiceGroup.clear();
		}
		paiceGroup = new Group();
		for (int i = 0; i < 5; i++) {
			// In ad mode, row 1 holds the free-gift button, so it gets no price.
			if (GameMain.getBestirAd() && i == 1)
				continue;
			Image imgBg = new Image(shop.findRegion("shangcheng008"));
			imgBg.setPosition(btnpoint[i][0] + 44, btnpoint[i][1] + 13);
			imgBg.setTouchable(Touchable.disabled);
			paiceGroup.addActor(imgBg);
			GNumSprite priceSprite;
			if (changeId != 0) {
				 priceSprite = new GNumSprite( shop.findRegion("shangcheng009"), paice[i], -2);
				// Two-digit prices start further left: for price 29 on a button at x 297 the
				// digits start at 314, while price 2 starts at 327.
				priceSprite.setPosition(btnpoint[i][0] + (paice[i] >= 10 ? 17 : 30), btnpoint[i][1] + 12);
				priceSprite.setTouchable(Touchable.disabled);
				paiceGroup.addActor(priceSprite);
			}
			else{
				priceSprite= new GNumSprite( shop.findRegion("shangcheng009"), paice2[i], -2);
				priceSprite.setPosition(btnpoint[i][0] +(paice2[i] >= 10 ? 17 : 30), btnpoint[i][1] + 12);
				priceSprite.setTouchable(Touchable.disabled);
				paiceGroup.addActor(priceSprite);
			}
		}
		addActor(paiceGroup);

	}

	/**
	 * Also detaches the group from its parent after the base dismiss.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		remove();
	}

	public void init() {
		super.init();
		configScreen();
		InitPaice();
		initParticle();
	}

	/**
	 * In ad mode, adds an action that never finishes, because act returns false; every frame it
	 * sets the gift button to a disabled image with the finger hidden while GuangGao.me.myTime is
	 * running, and enables both once the timer finishes. Nothing changes while myTime is null.
	 */
	public void initAction() {
		super.initAction();
		if (GameMain.getBestirAd()) {
			addAction(new Action() {
				@Override
				public boolean act(float delta) {
					if(GuangGao.me.myTime!=null){

					if (!GuangGao.me.myTime.isFinish()) {
						tuhaojin.setImage(GuangGao.guanggaoAtlas
								.findRegion("lingqu1"));
						tuhaojin.setTouchable(Touchable.disabled);
						imgFinger.setVisible(false);
					} else {
						tuhaojin.setImage(GuangGao.guanggaoAtlas
								.findRegion("lingqu"));
						tuhaojin.setTouchable(Touchable.enabled);
						imgFinger.setVisible(true);
					}
					}
					return false;
				}
			});
		}

	}

	public void initBackground() {
		super.initBackground();
	}

	/**
	 * Each purchase button's position is copied into btnpoint right after setPosition; InitPaice
	 * and initParticle rely on those coordinates.
	 */
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"),
				chengjiu.findRegion("chengjiu002"),
				chengjiu.findRegion("chengjiu005"),
				chengjiu.findRegion("chengjiu006"));

		daoju = new SimpleButton(shop.findRegion("shangcheng002")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Switches to the daoju tab: resets the sprites and rebuilds the price
						// labels for changeId 0.
						changeId = 0;
						sprite1.setTexture(changeId);
						sprite2.setTexture(changeId);
						sprite3.setTexture(changeId);
						InitPaice();
						runLianTong(false);
					}
				});
		daoju.setPosition(40, 105);

		addActor(daoju);

		baoshi = new SimpleButton(shop.findRegion("shangcheng004")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setlt();
					}
				});
		baoshi.setPosition(247, 105);
		addActor(baoshi);

		btnchaozhi = new SimpleButton(shop.findRegion("shangcheng006")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");

						// Payment path used by every purchase button: when JiFei.isA() is false,
						// the payID is sent through JiFeiMessage; otherwise the pay_ object for
						// that item is constructed.
						if (!JiFei.isA()) {
							JiFei.payID = 2;
							JiFeiMessage.sendMess(JiFei.payID);
						} else {
							new pay_ChaoZhi();
						}
					}
				});
		btnchaozhi.setPosition(297, 254);
		addActor(btnchaozhi);
		btnpoint[0][0] = (int) btnchaozhi.getX();
		btnpoint[0][1] = (int) btnchaozhi.getY();
		if (!GameMain.getBestirAd()) {
			tuhaojin = new SimpleButton(shop.findRegion("shangcheng006")).create()
					.addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");

							if (!JiFei.isA()) {
								JiFei.payID = 1;
								JiFeiMessage.sendMess(JiFei.payID);
							} else {
								new pay_TuHaoJin(0);
							}
						}
					});
			tuhaojin.setPosition(297, 399);
		} else {
			tuhaojin = GuangGao.me.shopFreeLibaoButton();
			tuhaojin.setPosition(297, 399 - 19);
			GuangGao.me.shopGuangGao(this, 297 + 19, 427);
		}

		addActor(tuhaojin);
		btnpoint[1][0] = (int) tuhaojin.getX();
		btnpoint[1][1] = (int) tuhaojin.getY();
		if (GameMain.getBestirAd()) {
			GAssetsManager.loadTexture("hand.png");
			imgFinger = new Image(GAssetsManager.getTextureRegion("hand.png"));
			imgFinger.setTouchable(Touchable.disabled);
			// Placed 40 to the right of the gift button and below it by its own height less 15;
			// the two moveTo steps make it bob between that point and 15 higher, 0.2 s each way.
			imgFinger.setPosition(tuhaojin.getX() + 40, tuhaojin.getY()
					- imgFinger.getHeight() + 15);
			addActor(imgFinger);
			GameAction.clean();
			GameAction.moveTo(imgFinger.getX(), imgFinger.getY(), 0.2f);
			GameAction.moveTo(imgFinger.getX(), imgFinger.getY() + 15, 0.2f);
			GameAction.startAction(imgFinger, true, -1);
		}

		bsdaoju1 = new SimpleButton(shop.findRegion("shangcheng006")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");

						if (!JiFei.isA()) {
							// The same button buys a different item per tab: payID 3 on the baoshi
							// tab and 6 on the daoju tab; bsdaoju2 and bsdaoju3 follow the same
							// pattern with 4/7 and 5/8.
							if (changeId != 0) {
								JiFei.payID = 3;
							} else {
								JiFei.payID = 6;
							}
							JiFeiMessage.sendMess(JiFei.payID);
						} else {
							if (changeId != 0) {
								new pay_baoShi10000();
							} else {
								new pay_Lifex2();
							}
						}
					}
				});
		bsdaoju1.setPosition(297, 478);
		addActor(bsdaoju1);
		btnpoint[2][0] = (int) bsdaoju1.getX();
		btnpoint[2][1] = (int) bsdaoju1.getY();

		bsdaoju2 = new SimpleButton(shop.findRegion("shangcheng006")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						if (!JiFei.isA()) {
							if (changeId != 0) {
								JiFei.payID = 4;
							} else {
								JiFei.payID = 7;
							}

							JiFeiMessage.sendMess(JiFei.payID);
						} else {
							if (changeId != 0) {
								new pay_baoShi25000();
							} else {
								new pay_DaZhaox5(0);
							}
						}

					}
				});
		bsdaoju2.setPosition(297, 558);
		addActor(bsdaoju2);
		btnpoint[3][0] = (int) bsdaoju2.getX();
		btnpoint[3][1] = (int) bsdaoju2.getY();

		bsdaoju3 = new SimpleButton(shop.findRegion("shangcheng006")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						if (!JiFei.isA()) {
							if (changeId != 0) {
								JiFei.payID = 5;
							} else {
								JiFei.payID = 8;
							}
							JiFeiMessage.sendMess(JiFei.payID);
						} else {
							if (changeId != 0) {
								new pay_baoShi40000();
							} else {

								new pay_HuDunx5(0);
							}
						}
					}
				});
		bsdaoju3.setPosition(297, 638);
		addActor(bsdaoju3);
		btnpoint[4][0] = (int) bsdaoju3.getX();
		btnpoint[4][1] = (int) bsdaoju3.getY();
	}

	public void initData() {
		super.initData();
	}

	/**
	 * Sets the title, then adds the two fixed offer images and the three tab-dependent item
	 * sprites at x 41, each row 14 above its purchase button (464 against 478, and so on).
	 */
	public void initFrame() {
		super.initFrame();
		super.setTitle(shop.findRegion("shangcheng001"));

		chaozhi = new Image(shop.findRegion("shangcheng010"));
		chaozhi.setPosition(41, 174);
		addActor(chaozhi);

		if (!GameMain.getBestirAd()) {
			tuhao = new Image(shop.findRegion("shangcheng011"));
		} else {
			tuhao = GuangGao.shopFreeLibaoImage();
		}
		tuhao.setPosition(41, 314);
		addActor(tuhao);

		sprite1 = new ActorSprite(spriteNames[0], shop, 41, 464, this, 0);
		sprite2 = new ActorSprite(spriteNames[1], shop, 41, 544, this, 0);
		sprite3 = new ActorSprite(spriteNames[2], shop, 41, 624, this, 0);

	}

	public void initListener() {
		super.initListener();
		super.getBtn2().setVisible(false);

		// The close handler dismisses the shop and resumes gameplay only when the shop was opened
		// from the game screen and the pause screen is not showing.
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				ShopGroup.this.dismiss();
				if (CommonUtils.isInGameScreen()
						&& !GPlayUI.inPauseScreen) {
					GPlayUI.resumeGame();
				}
				super.onClick(event);
			}
		}, null);
	}

	/**
	 * Every particle is anchored to a button's position or its centre, so this must run after
	 * initButton; the remaining particles use fixed coordinates.
	 */
	public void initParticle() {
		p_tuhaojin = new GParticleSystem(21, 1, 1).create(tuhaojin.getX(),
				tuhaojin.getY() + 10);
		addActor(p_tuhaojin);
		p_butGouMai1 = new GParticleSystem(19, 1, 1).create(
				(tuhaojin.getX() + tuhaojin.getWidth() / 2),
				(tuhaojin.getY() + tuhaojin.getHeight() / 2));
		addActor(p_butGouMai1);

		p_chaozhi = new GParticleSystem(20, 1, 1).create(btnchaozhi.getX(), btnchaozhi.getY()+10);
		addActor(p_chaozhi);
		p_butGouMai2 = new GParticleSystem(19, 1, 1).create(
				(btnchaozhi.getX() + btnchaozhi.getWidth() / 2),
				(btnchaozhi.getY() + btnchaozhi.getHeight() / 2));
		addActor(p_butGouMai2);

		p_daoju1 = new GParticleSystem(22, 1, 1).create(87, 508);
		addActor(p_daoju1);
		p_butGouMai3 = new GParticleSystem(19, 1, 1).create(
				(bsdaoju1.getX() + bsdaoju1.getWidth() / 2),
				(bsdaoju1.getY() + bsdaoju1.getHeight() / 2));
		addActor(p_butGouMai3);

		p_daoju2 = new GParticleSystem(22, 1, 1).create(87, 589);
		addActor(p_daoju2);
		p_butGouMai4 = new GParticleSystem(19, 1, 1).create(
				(bsdaoju2.getX() + bsdaoju2.getWidth() / 2),
				(bsdaoju2.getY() + bsdaoju2.getHeight() / 2));
		addActor(p_butGouMai4);

		p_daoju3 = new GParticleSystem(22, 1, 1).create(87, 670);
		addActor(p_daoju3);
		p_butGouMai5 = new GParticleSystem(19, 1, 1).create(
				(bsdaoju3.getX() + bsdaoju3.getWidth() / 2),
				(bsdaoju3.getY() + bsdaoju3.getHeight() / 2));
		addActor(p_butGouMai5);

		p_fanhui = new GParticleSystem(1, 1, 1).create(100, 787);
		addActor(p_fanhui);

	}

	public void initRes() {
		super.initRes();
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		// GameMain.isLT selects the alternate shop2 atlas; every atlas loaded here is registered
		// for disposal through DisposeTools.
		if (!GameMain.isLT) {

			shop = GAssetsManager.getTextureAtlas("myui/shop.pack");
			DisposeTools.addAltasToDisposeWhileEnd("myui/shop.pack");

		} else {
			shop = GAssetsManager.getTextureAtlas("myui/shop2.pack");
			DisposeTools.addAltasToDisposeWhileEnd("myui/shop2.pack");
		}

	}

	public void runLianTong(boolean b) {
	}

	/**
	 * Switches to the baoshi tab, mirroring the daoju handler with changeId 1.
	 */
	public void setlt() {
		changeId = 1;
		sprite1.setTexture(changeId);
		sprite2.setTexture(changeId);
		sprite3.setTexture(changeId);
		InitPaice();
		runLianTong(true);
	}
}
