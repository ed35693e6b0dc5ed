/*
 * Builds a shop overlay that greys and trims the inherited frame and shows five purchase offers,
 * each as an image, a button and looping particle effects. The override hooks share state through
 * fields: initRes loads the shop atlas, initFrame builds and places the offer images, initButton
 * builds the buttons and places them relative to those images, and initAction fades everything in.
 * These hooks must run in that order because each one reads fields set by the one before it. A
 * button click either opens a SupplyGroup dialog or calls GiftUtils.getGift directly, depending on
 * ChargingConfig.isCaseA. The close listener dismisses the group and can resume the game.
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
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * The offer images (imgX) come from initFrame and the buttons (btnX) come from initButton. Each
 * button is centred on its image, so the images must exist before initButton runs.
 */
public class ShopGroup extends UIFrameGroupImpl {
    private Image imgChaozhi;
    private Image imgTuhao;
    private Image imgBisha;
    private Image imgHudun;
    private Image imgBaoshi;
    private Image imgHotChaozhi;
    private Image imgHotTuhao;
    private Image imgFireChaozhi;
    private Image imgFireTuhao;
    private SimpleButton btnChaozhi;
    private SimpleButton btnTuhao;
    private SimpleButton btnBaoshi;
    private SimpleButton btnHudun;
    private SimpleButton btnBisha;
    private SimpleButton buyButton;

    private TextureAtlas shopAltas;
    /**
     * Holds one looping highlight per purchase button: index 0 is btnChaozhi, 1 btnTuhao, 2
     * btnBaoshi, 3 btnHudun and 4 btnBisha. The size 5 must match the five setParticleToCenter
     * calls at the end of initButton.
     */
    private GParticleSprite[] pBtnSupply = new GParticleSprite[5];
    private GParticleSprite pChaozhi;
    private GParticleSprite pBaoshi;
    private GParticleSprite pHudun;
    private GParticleSprite pBisha;
    /**
     * Its visibility follows GPlayData.isFirstPay, both when initFrame builds it and again after a
     * successful purchase through btnTuhao.
     */
    private GParticleSprite pThuhao;
    private GParticleSprite pFireChaozhi;
    private GParticleSprite pFireTuhao;

    public ShopGroup(GScreen owner) {
        super(owner);
        // Callers get a fully built group, because init runs here.
        init();
    }

    /**
     * Assigns imgTuhao only and does not add it to the stage; initFrame adds, fades and positions
     * it after this call. It needs shopAltas, so it must run after initRes. The region name
     * depends on ChargingConfig.my_360 and isCaseA, e.g. my_360 true with isCaseA 1 gives "4b360",
     * and isCaseA 0 gives "4360".
     */
    private void changeTuHaojin() {


        if (!GPlayData.isFirstPay) {
            if (!ChargingConfig.my_360) {

                imgTuhao = new Image(
                        shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b" : "4"));
            } else {
                imgTuhao = new Image(
                        shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b360" : "4360"));
            }
        }else
        if(!ChargingConfig.my_360) {
            System.out.println("360_29");
            imgTuhao = new Image(
                    shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b" : "4"));
        }else {
            System.out.println("no_360_30");
            imgTuhao = new Image(
                    shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b360" : "4360"));
        }

    }

    /**
     * Hides the inherited screen group, the top and bottom bars, the right-bottom image and btn2,
     * and dims the two backgrounds and both bars through setGray(0.4f). btn1 is moved 15 units
     * along y.
     */
    private void configScreen() {
        getScreenG().setVisible(false);
        getImgTopBase().setVisible(false);
        getImgBottomBase().setVisible(false);
        getImgRightBottom().setVisible(false);
        getBtn2().setVisible(false);
        CommonUtils.moveBy(getBtn1(), 0f, 15.0f);
        CommonUtils.setGray(super.getImgBg1(), 0.4f);
        CommonUtils.setGray(super.getImgBg2(), 0.4f);
        CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
        CommonUtils.setGray(super.getImgTopBase(), 0.4f);
    }

    @Override
    public void dismiss() {
        // remove() detaches the group from its parent after the inherited dismiss logic. The shop
        // atlas is not released here; initRes registered it for disposal at the end instead.
        super.dismiss();
        remove();
    }

    @Override
    public void init() {
        // configScreen works on the inherited frame actors, so it must follow super.init(). The
        // new-player gift is shown last, once the shop is built.
        super.init();
        configScreen();
        super.showXinshouGift();
    }

    @Override
    public void initAction() {
        // Actions.alpha(1.0f, 0.8f) fades each actor from the alpha 0 set in initFrame or
        // initButton up to fully opaque over 0.8 seconds. This only works because those methods
        // set alpha to zero first.
        imgChaozhi.addAction(Actions.alpha(1.0f, 0.8f));
        imgTuhao.addAction(Actions.alpha(1.0f, 0.8f));
        imgBaoshi.addAction(Actions.alpha(1.0f, 0.8f));
        imgHudun.addAction(Actions.alpha(1.0f, 0.8f));
        imgBisha.addAction(Actions.alpha(1.0f, 0.8f));

        imgFireChaozhi.addAction(Actions.alpha(1.0f, 0.8f));
        imgFireTuhao.addAction(Actions.alpha(1.0f, 0.8f));

        imgHotChaozhi.addAction(Actions.alpha(1.0f, 0.8f));
        imgHotTuhao.addAction(Actions.alpha(1.0f, 0.8f));

        // All five buttons fade in together with their images. buyButton is not faded and appears
        // at full alpha at once.
        btnChaozhi.addAction(Actions.alpha(1.0f, 0.8f));
        btnTuhao.addAction(Actions.alpha(1.0f, 0.8f));
        btnBaoshi.addAction(Actions.alpha(1.0f, 0.8f));
        btnHudun.addAction(Actions.alpha(1.0f, 0.8f));
        btnBisha.addAction(Actions.alpha(1.0f, 0.8f));

        // The inherited actions are added after the shop's own fades.
        super.initAction();
    }

    @Override
    public void initBackground() {

        super.initBackground();
    }

    @Override
    public void initButton() {
        // The four regions "014", "016", "015" and "017" come from the inherited frame atlas, not
        // from the shop atlas.
        super.initButton();
        super.setButton(
                super.getUiFrameAtlas().findRegion("014"),
                super.getUiFrameAtlas().findRegion("016"),
                super.getUiFrameAtlas().findRegion("015"),
                super.getUiFrameAtlas().findRegion("017"));
        // The button regions test isCaseA == 1, while the images in initFrame test isCaseA != 0. A
        // value such as 2 therefore picks "5" here but a "b" image region.
        btnChaozhi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5"))
                .setMode(1)
                .setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6"))
                .create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        // With isCaseA 0 the purchase goes through a dialog on the top layer. If
                        // notpayIndex is true the dialog offers XINSHOU_GIFT instead of this
                        // button's own gift. Any other isCaseA grants OVERFLOW_GIFT directly, with
                        // no dialog.
                        if (ChargingConfig.isCaseA == 0) {
                            System.out.println("ChargingConfig.notpayIndex::" + ChargingConfig.notpayIndex);
                            new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT : GiftID.OVERFLOW_GIFT)
                                    .setSecondConfg(false)
                                    .create()
                                    .show(GLayer.top)
                                    .setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                                        // Both callbacks only defer to the default listener
                                        // behaviour. No shop state changes on either outcome.
                                        @Override
                                        public void onBuyFail() {
                                            super.onBuyFail();
                                        }

                                        @Override
                                        public void onBuySuccess() {
                                            super.onBuySuccess();
                                        }
                                    });
                        } else {
                            GiftUtils.getGift(GiftID.OVERFLOW_GIFT);
                        }
                        super.onClick(event);
                    }
                });
        btnTuhao = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5"))
                .setMode(1)
                .setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6"))
                .create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        // isShopOnly is set to true before the dialog or direct gift. btnChaozhi's
                        // handler leaves it unchanged.
                        ChargingConfig.isShopOnly = true;
                        GSound.playSound("sure.ogg");
                        if (ChargingConfig.isCaseA == 0) {
                            new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT : GiftID.TUHAOJIN_GIFT)
                                    .setSecondConfg(false)
                                    .create()
                                    .show(GLayer.top)
                                    .setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                                        @Override
                                        public void onBuyFail() {
                                            super.onBuyFail();
                                        }

                                        @Override
                                        public void onBuySuccess() {
                                            // After a purchase the image is swapped to the
                                            // "4"/"4b" region. GPlayData.isFirstPay is read again,
                                            // so the hot particle reflects its value after the
                                            // purchase.
                                            imgTuhao.setDrawable(new TextureRegionDrawable(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4b" : "4")));
                                            pThuhao.setVisible(!GPlayData.isFirstPay);

                                            super.onBuySuccess();
                                        }
                                    });
                        } else {
                            GiftUtils.getGift(GiftID.TUHAOJIN_GIFT);
                        }
                        super.onClick(event);
                    }
                });
        // btnBaoshi, btnHudun and btnBisha share the "7"/"8" regions. Only the offer image behind
        // each button tells them apart.
        btnBaoshi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
                .setMode(1)
                .setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
                .create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        ChargingConfig.isShopOnly = true;
                        GSound.playSound("sure.ogg");
                        if (ChargingConfig.isCaseA == 0) {
                            System.out.println("22");
                            // The fallback from XINSHOU_GIFT to this button's gift works as in
                            // btnChaozhi, here with MONEY_GIFT.
                            new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT : GiftID.MONEY_GIFT)
                                    .setSecondConfg(false)
                                    .create()
                                    .show(GLayer.top)
                                    .setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                                        @Override
                                        public void onBuyFail() {
                                            super.onBuyFail();
                                        }

                                        @Override
                                        public void onBuySuccess() {
                                            super.onBuySuccess();
                                        }
                                    });
                        } else {
                            GiftUtils.getGift(GiftID.MONEY_GIFT);
                        }
                    }
                });
        btnHudun = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
                .setMode(1)
                .setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
                .create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        ChargingConfig.isShopOnly = true;
                        GSound.playSound("sure.ogg");
                        if (ChargingConfig.isCaseA == 0) {
                            // The dialog's gift is SHIELD_GIFT unless notpayIndex selects
                            // XINSHOU_GIFT. super.onClick runs only on this dialog branch.
                            new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT : GiftID.SHIELD_GIFT)
                                    .setSecondConfg(false)
                                    .create()
                                    .show(GLayer.top)
                                    .setOnBuyEndListener(new GMessage.OnBuyEndListener() {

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
                        } else {
                            GiftUtils.getGift(GiftID.SHIELD_GIFT);
                        }
                    }
                });
        btnBisha = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
                .setMode(1)
                .setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
                .create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        ChargingConfig.isShopOnly = true;
                        GSound.playSound("sure.ogg");
                        if (ChargingConfig.isCaseA == 0) {
                            // The dialog's gift is SKILL_GIFT unless notpayIndex selects
                            // XINSHOU_GIFT. As with btnHudun, super.onClick runs only on the
                            // dialog branch.
                            new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT : GiftID.SKILL_GIFT)
                                    .setSecondConfg(false)
                                    .create()
                                    .show(GLayer.top)
                                    .setOnBuyEndListener(new GMessage.OnBuyEndListener() {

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
                        } else {
                            GiftUtils.getGift(GiftID.SKILL_GIFT);
                        }
                    }
                });

        // buyButton exists only when isJinLi is set, so it stays null otherwise. Code that touches
        // it must check that first.
        if (ChargingConfig.isJinLi) {
            buyButton = new SimpleButton(shopAltas.findRegion("jinlibazhe"))
                    .setMode(1)
                    .setDownImage(shopAltas.findRegion("jinlibazhe"))
                    .create()
                    .addListener(new BtnClickListener() {
                        @Override
                        public void onClick(InputEvent event) {
                            // The opened group is added to the top layer, above this shop, which
                            // stays open underneath.
                            ShopGroupJinLianniu group = new ShopGroupJinLianniu(GPlayUI.screen);
                            GStage.addToLayer(GLayer.top, group);
                            super.onClick(event);
                        }
                    });
            addActor(buyButton);
            // The position is the group's own width plus 190 and height plus 760. For a group 480
            // wide and 0 high that gives (670, 760).
            buyButton.setPosition(super.getWidth() + 190.f, super.getHeight() + 760.0f);
        }

        // Alpha starts at 0 so the fade in initAction can bring the buttons in.
        CommonUtils.setAlpha(btnChaozhi, 0.0f);
        CommonUtils.setAlpha(btnTuhao, 0.0f);
        CommonUtils.setAlpha(btnBaoshi, 0.0f);
        CommonUtils.setAlpha(btnHudun, 0.0f);
        CommonUtils.setAlpha(btnBisha, 0.0f);
        addActor(btnChaozhi);
        addActor(btnTuhao);
        addActor(btnBaoshi);
        addActor(btnHudun);
        addActor(btnBisha);
        // Each button is centred on its offer image and then moved to a fixed inner bottom margin:
        // 10 for Chaozhi, 15 for Tuhao and 2 for the three small offers. The x nudges of 3 and 6
        // are applied after that alignment, so they are not overwritten.
        CoordTools.centerTo(imgChaozhi, btnChaozhi);
        CoordTools.MarginInnerBottomTo(imgChaozhi, btnChaozhi, 10.0f);
        CommonUtils.moveBy(btnChaozhi, 3.0f, 0.0f);
        CoordTools.centerTo(imgTuhao, btnTuhao);
        CoordTools.MarginInnerBottomTo(imgTuhao, btnTuhao, 15.0f);
        CommonUtils.moveBy(btnTuhao, 6.0f, 0.0f);
        CoordTools.centerTo(imgBaoshi, btnBaoshi);
        CoordTools.MarginInnerBottomTo(imgBaoshi, btnBaoshi, 2.0f);
        CoordTools.centerTo(imgHudun, btnHudun);
        CoordTools.MarginInnerBottomTo(imgHudun, btnHudun, 2.0f);
        CoordTools.centerTo(imgBisha, btnBisha);
        CoordTools.MarginInnerBottomTo(imgBisha, btnBisha, 2.0f);
        // Indices 0 and 1, the two large buttons, scale the effect evenly by 0.7. Indices 2 to 4,
        // the small ones, use 0.55 wide by 0.65 high. These particles are created without a parent
        // and added with addActor here, unlike those in initFrame, which pass this to create.
        for (int i = 0; i < pBtnSupply.length; i++) {
            pBtnSupply[i] = GScene.getParticleSystem("ui_paihangFanhui").create(0,
                    0);
            pBtnSupply[i].setLoop(true);
            if (i < 2) {
                pBtnSupply[i].setScaleX(0.7f);
                pBtnSupply[i].setScaleY(0.7f);
            } else {
                pBtnSupply[i].setScaleX(0.55f);
                pBtnSupply[i].setScaleY(0.65f);
            }
            addActor(pBtnSupply[i]);
        }
        // The effects are centred on the buttons only after the buttons have been positioned
        // above; centring earlier would leave them at the origin.
        CoordTools.setParticleToCenter(btnChaozhi, pBtnSupply[0], 0.0f, 0.0f);
        CoordTools.setParticleToCenter(btnTuhao, pBtnSupply[1], 0.0f, 0.0f);
        CoordTools.setParticleToCenter(btnBaoshi, pBtnSupply[2], 0.0f, 0.0f);
        CoordTools.setParticleToCenter(btnHudun, pBtnSupply[3], 0.0f, 0.0f);
        CoordTools.setParticleToCenter(btnBisha, pBtnSupply[4], 0.0f, 0.0f);

    }

    @Override
    public void initData() {
        // Only defers to the inherited data setup.
        super.initData();
    }

    @Override
    public void initFrame() {
        super.initFrame();
        // Every region lookup here needs shopAltas, so initRes must already have run.
        super.setTitle(shopAltas.findRegion("12"));
        System.out.println("ShopGroup.initFrame()=" + ChargingConfig.mm_jifei);
        // When mm_jifei is set the test is inverted: isCaseA 0 selects "300b" and anything else
        // selects "300". Without mm_jifei, isCaseA 0 selects "3".
        if (!ChargingConfig.mm_jifei) {
            imgChaozhi = new Image(
                    shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "3b" : "3"));
        } else {
            imgChaozhi = new Image(
                    shopAltas.findRegion(ChargingConfig.isCaseA == 0 ? "300b" : "300"));
        }
        changeTuHaojin();
        imgBisha = new Image(
                shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "9b" : "9"));
        imgHudun = new Image(
                shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "10b" : "10"));
        imgBaoshi = new Image(
                shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "11b" : "11"));
        // All five offer images start invisible for the fade in initAction.
        CommonUtils.setAlpha(imgChaozhi, 0.0f);
        CommonUtils.setAlpha(imgTuhao, 0.0f);
        CommonUtils.setAlpha(imgBisha, 0.0f);
        CommonUtils.setAlpha(imgHudun, 0.0f);
        CommonUtils.setAlpha(imgBaoshi, 0.0f);
        // In a scene2d Group, actors added later draw on top. These images are added before the
        // buttons, fire badges and hot labels, which all draw above them.
        addActor(imgChaozhi);
        addActor(imgTuhao);
        addActor(imgBisha);
        addActor(imgHudun);
        addActor(imgBaoshi);
        // Placement has an order: imgTuhao is placed against imgChaozhi, and imgBisha and
        // imgBaoshi are placed against imgHudun. The reference image must be positioned first.
        CoordTools.center(imgChaozhi);
        CoordTools.center(imgTuhao);
        CoordTools.center(imgHudun);
        CoordTools.MarginScreenTop(imgChaozhi, 80.0f);
        CoordTools.MarginBottomTo(imgChaozhi, imgTuhao, 0.0f);
        CoordTools.MarginScreenBottom(imgHudun, 80.0f);
        CoordTools.MarginInnerTopTo(imgHudun, imgBisha, 0.0f);
        CoordTools.MarginInnerTopTo(imgHudun, imgBaoshi, 0.0f);
        CoordTools.MarginRightTo(imgHudun, imgBisha, 5.0f);
        CoordTools.MarginLeftTo(imgHudun, imgBaoshi, 5.0f);
        // The two "hot" labels share region "1" and the two fire badges share region "2". Each
        // pair is built twice because one actor can have only one parent and position.
        imgHotChaozhi = new Image(
                shopAltas.findRegion("1"));
        imgHotTuhao = new Image(
                shopAltas.findRegion("1"));
        imgFireChaozhi = new Image(
                shopAltas.findRegion("2"));
        imgFireTuhao = new Image(
                shopAltas.findRegion("2"));
        CommonUtils.setAlpha(imgHotChaozhi, 0.0f);
        CommonUtils.setAlpha(imgHotTuhao, 0.0f);
        CommonUtils.setAlpha(imgFireChaozhi, 0.0f);
        CommonUtils.setAlpha(imgFireTuhao, 0.0f);
        // The fire badges are added before the hot labels, so each hot label draws over its badge.
        addActor(imgFireChaozhi);
        addActor(imgFireTuhao);
        addActor(imgHotChaozhi);
        addActor(imgHotTuhao);
        // Each fire badge is offset from its offer image by 280 on x and by -35 for Chaozhi or -30
        // for Tuhao on y. Each hot label is then offset by (2, 15) from the centre of its badge.
        CoordTools.locateTo(imgChaozhi, imgFireChaozhi, 280.0f, -35.0f);
        CoordTools.locateTo(imgTuhao, imgFireTuhao, 280.0f, -30.0f);
        CoordTools.centerOffestTo(imgFireChaozhi, imgHotChaozhi, 2, 15);
        CoordTools.centerOffestTo(imgFireTuhao, imgHotTuhao, 2, 15);
        pFireChaozhi = GScene.getParticleSystem("hotlabel").create(this, 0,
                0);
        pFireTuhao = GScene.getParticleSystem("hotlabel").create(this, 0,
                0);
        pFireChaozhi.setLoop(true);
        pFireTuhao.setLoop(true);
        // The looping "hotlabel" effects are centred on the fire badges, which must already be
        // placed by locateTo above.
        CoordTools.setParticleToCenter(imgFireChaozhi, pFireChaozhi, 0.0f, 0.0f);
        CoordTools.setParticleToCenter(imgFireTuhao, pFireTuhao, 0.0f, 0.0f);
        pBisha = GScene.getParticleSystem("ui_bujiBaoxian").create(this, 0,
                0);
        pHudun = GScene.getParticleSystem("ui_bujiHudun").create(this,
                0, 0);
        pBaoshi = GScene.getParticleSystem("ui_bujiBaoshi").create(this,
                0, 0);
        // The three small-offer effects use a uniform 0.65 scale. Their y offsets of 0, 8 and 12,
        // and Bisha's x of -4, adjust each effect on its image.
        pBisha.setScaleX(0.65f);
        pBisha.setScaleY(0.65f);
        pHudun.setScaleX(0.65f);
        pHudun.setScaleY(0.65f);
        pBaoshi.setScaleX(0.65f);
        pBaoshi.setScaleY(0.65f);
        CoordTools.setParticleToCenter(imgBaoshi, pBaoshi, 0.0f, 0.0f);
        CoordTools.setParticleToCenter(imgHudun, pHudun, 0.0f, 8.0f);
        CoordTools.setParticleToCenter(imgBisha, pBisha, -4.0f, 12.0f);
        pChaozhi = GScene.getParticleSystem("ChaoZhiLiBaoHot").create(this,
                0, 0);
        pThuhao = GScene.getParticleSystem("TuHaoJinLiBaoHot").create(
                this, 0, 0);
        // Starts hidden once GPlayData.isFirstPay is true. btnTuhao's success callback sets it
        // again.
        pThuhao.setVisible(!GPlayData.isFirstPay);
        // Both large-offer effects sit 110 units left of their image's centre.
        CoordTools.setParticleToCenter(imgChaozhi, pChaozhi, -110.0f,
                0.0f);
        CoordTools.setParticleToCenter(imgTuhao, pThuhao, -110.0f, 0f);
    }

    @Override
    public void initListener() {
        super.initListener();
        super.setListener(
                new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        // The group is dismissed before the game is resumed. Resuming happens only
                        // on a game screen where the pause screen is not showing, so a shop opened
                        // from a menu or from pause never restarts play.
                        ShopGroup.this.dismiss();

                        if (CommonUtils.isInGameScreen() && !GPlayUI.inPauseScreen) {
                            GPlayUI.resumeGame();
                        }
                        super.onClick(event);
                    }
                },
                null);
    }

    @Override
    public void initRes() {
        super.initRes();
        // Loads the atlas that every other init hook reads through shopAltas.
        shopAltas = GAssetsManager.getTextureAtlas("ui/ui_shop.pack");
        // The atlas is registered for disposal at the end by its path, so dismissing the shop does
        // not free it.
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_shop.pack");
    }
}
