/*
 * Runs the character-selection screen: five figures are each built into their own group, and only
 * the group at the shared static index numUltraman is shown at a time. The arrow buttons and
 * swipes call selectUltraman, which slides the old and new groups, moves the navigation dot,
 * rebuilds the firing preview for the chosen plane and may open a purchase popup. The canMove flag
 * is cleared and set again by the slide actions, so a new switch cannot start while one is
 * playing. The confirm button calls attack, which checks rank, lock and purchase state before
 * leaving for the loading group or the rank screen; rombSecondYD resets the choice after some
 * failed purchases. initUltamans must fill the groups before initButton uses them, and
 * initParticle and selectUltraman then need both the groups and the buttons.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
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
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.WingPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.LoadScreen;

/**
 * 奥特曼选择
 */
public class RoleSelectScreen extends UIFrameImpl {
    /**
     * Atlas for the figures, names, navigation bar and level labels; initRes loads it and queues
     * it for release when the screen ends.
     */
    private TextureAtlas ultramanAtlas;
    /**
     * Atlas for the arm and two ball images that decorate the figure at index 3.
     */
    private TextureAtlas yhAtlas;
    /**
     * Number of selectable figures; it sizes every per-figure array, and the bounds 0 and 4
     * checked by the arrows and the swipe handler match it.
     */
    private int uNum = 5;
    private Image[] imgBases = new Image[uNum];
    public Image[] ultamans = new Image[uNum];
    /**
     * One group per figure holding its base, figure image, name and platform particles; switching
     * moves and fades each group as one unit.
     */
    private Group[] ultamanGroups = new Group[uNum];
    private Image imgNavigation;
    private Image imgNavigationPoint;
    private Image level;
    private Image imgBall1;
    private Image imgBall2;
    private Image imgArm;
    /**
     * Looping particles drawn above and below each figure's base, one pair per group.
     */
    private GParticleSprite pTops[] = new GParticleSprite[uNum];
    private GParticleSprite pBottoms[] = new GParticleSprite[uNum];

    private UserPlane user;
    /**
     * The level-cycling and bobbing action given to the preview plane; it is kept so attack can
     * remove it before leaving the screen.
     */
    private ParallelAction userAction;

    private GParticleSprite pBtnLeft, pBtnRight;
    private GParticleSprite pBtn1, pBtn2;
    private SimpleButton btnLeft, btnRight;
    private Image[] ultamansName = new Image[uNum];
    /**
     * Set to this instance in initData so other code can reach the live screen.
     */
    public static RoleSelectScreen screen;
    /**
     * 光团，手，火球粒子
     */
    private GParticleSprite pFireball1, pFireball2, pFireBody, pFireArmOnce;
    /**
     * Index of the figure shown, in 0..4; because it is static it survives between instances, and
     * initData overwrites it only in the branches it matches.
     */
    public static int numUltraman = 0;
    /**
     * Extra x shift for each figure, applied after the figure is centred on its base; indexed like
     * ultamans.
     */
    private int[] offsetXs;
    private GParticleSprite pJingzi;
    /**
     * The slide actions clear this at their start and set it at their end, so the arrows and
     * swipes ignore input while a switch animates; the exit-end listener also sets it back to
     * true.
     */
    private boolean canMove = true;

    /**
     * Releases every atlas queued with DisposeTools, including the two from initRes, before the
     * superclass disposes the rest.
     */
    @Override
    public void dispose() {
        DisposeTools.disposeAllAltas();
        super.dispose();
    }

    /**
     * Returns the arm image that initYH creates for figure 3; a later initYH call replaces it with
     * a new image.
     */
    public Image getImgArm() {
        return imgArm;
    }

    public Image getImgBall1() {
        return imgBall1;
    }

    public Image getImgBall2() {
        return imgBall2;
    }

    public Image[] getUltamans() {
        return ultamans;
    }

    /**
     * Needs the groups, buttons and atlases to exist already. initParticle attaches particles to
     * them, and selectUltraman(0, ...) shows the stored figure without any slide, because a
     * direction of 0 skips both animation branches.
     */
    @Override
    public void init() {
        super.init();
        GUITools.addAchtolayer();
        initParticle();
        selectUltraman(0, numUltraman);
        showXinshouGift();


    }

    /**
     * Fades in the first group and both arrows over one second. Every group, which initUltamans
     * left below the screen, gets ActionTools.baseAction2 with its current x and 410.
     */
    @Override
    public void initAction() {
        super.initAction();

        ultamanGroups[0].addAction(Actions.alpha(1, 1));
        btnLeft.addAction(Actions.alpha(1, 1));
        btnRight.addAction(Actions.alpha(1, 1));
        for (int i = 0; i < ultamans.length; i++) {
            ultamanGroups[i].addAction(ActionTools.baseAction2(ultamanGroups[i].getX(), 410));
        }
        imgNavigation.addAction(Actions.alpha(1, 0.5f));
        imgNavigationPoint.addAction(Actions.alpha(1, 0.5f));
    }

    @Override
    public void initBackground() {
        super.initBackground();

    }

    @Override
    public void initButton() {
        super.initButton();
        // The four frame regions go to the superclass button setup, which decides what each one is
        // used for.
        super.setButton(super.getUiFrameAtlas().findRegion("014"),
                super.getUiFrameAtlas().findRegion("016"),
                super.getUiFrameAtlas().findRegion("015"),
                super.getUiFrameAtlas().findRegion("017"));

        // Steps to the previous figure. The sound plays on every click, but the switch happens
        // only when the index is above 0 and no slide is running.
        btnLeft = new SimpleButton(super.getUiFrameAtlas().findRegion("005")).
                addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        System.out.println("left");
                        DebugTools.log(3, canMove + "," + numUltraman);
                        GSound.playSound("roleselect.ogg");
                        if (numUltraman > 0) {
                            if (canMove) {
                                selectUltraman(-1, numUltraman - 1);
                            }
                        }
                    }
                }).create();
        // Steps to the next figure. The sound plays on every click, but the switch happens only
        // when the index is below 4 and no slide is running.
        btnRight = new SimpleButton(super.getUiFrameAtlas().findRegion("006")).
                addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        System.out.println("right");
                        DebugTools.log(2, canMove + "," + numUltraman);
                        GSound.playSound("roleselect.ogg");
                        if (numUltraman < 4) {
                            if (canMove) {
                                selectUltraman(1, numUltraman + 1);
                            }
                        }
                    }
                }).create();

        // The arrows start transparent so initAction can fade them in. Each sits 60 from its
        // screen edge and is aligned vertically to group 0 with a margin of 220.
        CommonUtils.setAlpha(btnLeft, 0);
        CommonUtils.setAlpha(btnRight, 0);
        CoordTools.MarginTopTo(ultamanGroups[0], CoordTools.MarginScreenLeft(btnLeft, 60), 220);
        GStage.addToLayer(GLayer.ui, btnLeft);
        CoordTools.MarginTopTo(ultamanGroups[0], CoordTools.MarginScreenRight(btnRight, 60), 220);
        GStage.addToLayer(GLayer.ui, btnRight);
        // The left arrow starts hidden; selectUltraman then sets both arrows' visibility from the
        // index.
        btnLeft.setVisible(false);
    }

    /**
     * Unlocks the roles flagged in GPlayData and picks the starting figure from progress, before
     * the frame is built.
     */
    @Override
    public void initData() {
        isMode1SelectATM = true;
        super.initData();
        screen = this;
        // initUltamans reads these same flags again later to gray the locked figures, so any
        // change openRole makes to them shows up there.
        for (int i = 0; i < uNum; i++) {
            System.out.println("GPlayData.roleIsLocked[i]:" + GPlayData.roleIsLocked[i]);
            if (GPlayData.roleIsLocked[i]) {
                CommonUtils.openRole(i);
            }
        }
        // Achievement 8 is completed when figure 3 is unlocked and purchase flag 0 or 1 is set.
        if (!GPlayData.roleIsLocked[3]) {
            if (GMessage.isBuyed[1] || GMessage.isBuyed[0]) {
                GAchieveData.complete(8);
            }
        }

        System.out.println("第一关结束之后 会默认第二个奥特曼");
        // Unless ChargingConfig.lt_wucaozuo is set, a first run (times 0) picks by rank: rank up
        // to 1 gives 0, up to 6 gives 1, up to 10 gives 2, and any run with times above 0 gives 3.
        // For example, rank 5 with times 0 selects 1, while rank 12 with times 0 matches no branch
        // and keeps the previous static value.
        if(!ChargingConfig.lt_wucaozuo) {
            if (GPlayData.getRank() <= 1 && GPlayData.getTimes() == 0) {
                numUltraman = 0;
            } else if (GPlayData.getRank() <= 6 && GPlayData.getTimes() == 0) {
                numUltraman = 1;
            } else if (GPlayData.getRank() <= 10 && GPlayData.getTimes() == 0) {
                numUltraman = 2;
            } else if (GPlayData.getTimes() > 0) {
                numUltraman = 3;
            }
        }else {
            numUltraman = 0;
        }
    }

    /**
     * Both the navigation and the figures read ultramanAtlas, so initRes must have loaded it
     * first.
     */
    @Override
    public void initFrame() {
        super.initFrame();
        initNavigation();

        super.setTitle(super.getUiFrameAtlas().findRegion("004"));

        initUltamans();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Handles swipes anywhere on the UI layer. A negative x velocity (a leftward swipe) moves
        // to the next figure and a positive one to the previous, each kept within 0..4. The flip
        // sound plays on any swipe while canMove is true, even at either end.
        GStage.getLayer(GLayer.ui).addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int pointer) {
                if (canMove) {
                    GSound.playSound("flip.ogg");
                    if (velocityX < 0 && numUltraman < 4) {
                        selectUltraman(1, numUltraman + 1);
                    } else if (velocityX > 0 && numUltraman > 0) {
                        selectUltraman(-1, numUltraman - 1);
                    }
                    System.out.println("num:" + numUltraman);
                }
                super.fling(event, velocityX, velocityY, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("sssss____________");
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // The first frame button goes back: to the rank screen in game modes other than 0,
        // otherwise to the main menu with the screen-change animation. The second button confirms
        // through attack.
        super.setListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                if (GMap.getGameMode() != 0) {
                    removeFromStack();
                    setActionOutWhileEnd(new RankSelectScreen());

                } else {
                    System.out.println("返回");
                    removeFromStack();
                    setScreen(new MainMenuScreen(), ActionTools.changeScreenAnim1());
                }
            }
        }, new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                attack();

            }
        });
        // Restores canMove once the exit transition ends, because attack clears it before leaving.
        setOnExitEndListener(new onExitEndListener() {
            @Override
            public void onExitEnd() {
                canMove = true;
            }
        });
    }

    /**
     * Both atlases are registered for release at screen end; dispose carries this out through
     * DisposeTools.disposeAllAltas.
     */
    @Override
    public void initRes() {
        super.initRes();
        ultramanAtlas = GAssetsManager.getTextureAtlas("ui/ui_ultramans.pack");
        yhAtlas = GAssetsManager.getTextureAtlas("ui/yh.pack");

        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_ultramans.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/yh.pack");

    }

    /**
     * Builds one group per figure. Inside a group the base is placed at y 250; the figure is
     * centred on it, set against its top with margin -10, then nudged by offsetXs and 15 up; the
     * name is centred and set against the base bottom with margin -85. The group's bounds take the
     * base width and the figure height, and the centring and slide distances in selectUltraman use
     * those sizes.
     */
    public void initUltamans() {
        ultamans[0] = new Image(ultramanAtlas.findRegion("010"));
        ultamans[1] = new Image(ultramanAtlas.findRegion("009"));
        ultamans[2] = new Image(ultramanAtlas.findRegion("008"));
        ultamans[3] = new Image(ultramanAtlas.findRegion("011"));
        ultamans[4] = new Image(ultramanAtlas.findRegion("jingziqishi"));

        ultamansName[0] = new Image(ultramanAtlas.findRegion("022"));
        ultamansName[1] = new Image(ultramanAtlas.findRegion("023"));
        ultamansName[2] = new Image(ultramanAtlas.findRegion("024"));
        ultamansName[3] = new Image(ultramanAtlas.findRegion("025"));
        ultamansName[4] = new Image(ultramanAtlas.findRegion("026"));
        // Figures 0 and 1 shift 30 right, figure 2 shifts 5 left, and figures 3 and 4 stay put.
        offsetXs = new int[]{30, 30, -5, 0, 0};

        for (int i = 0; i < ultamans.length; i++) {
            ultamanGroups[i] = new Group();
            GStage.addToLayer(GLayer.ui, ultamanGroups[i]);

            imgBases[i] = new Image(super.getUiFrameAtlas().findRegion("007"));
            ultamanGroups[i].addActor(imgBases[i]);
            ultamanGroups[i].addActor(ultamans[i]);
            ultamanGroups[i].addActor(ultamansName[i]);

            imgBases[i].setPosition(0, 250);
            CoordTools.horizontalCenterTo(imgBases[i], ultamans[i]);
            CoordTools.MarginTopTo(imgBases[i], ultamans[i], -10);
            CommonUtils.moveBy(ultamans[i], offsetXs[i], 15);
            CoordTools.horizontalCenterTo(imgBases[i], ultamansName[i]);
            CoordTools.MarginBottomTo(imgBases[i], ultamansName[i], -85);
            // Every group starts hidden, below the screen and horizontally centred; initAction
            // moves them up, and only the selected one is made visible.
            ultamanGroups[i].setVisible(false);
            ultamanGroups[i].setBounds(0, 0, imgBases[i].getWidth(), ultamans[i].getHeight());

            CoordTools.setOutScreenBottom(ultamanGroups[i]);
            CoordTools.horizontalCenter(ultamanGroups[i]);
            System.out.println("xxx:" + ultamanGroups[i].getX() + "," + ultamanGroups[i].getY());
        }
        /* 银河 */
        initYH();


		/*精灵奇士*/
        pJingzi = GScene.getParticleSystem("jingziqishi").create(ultamanGroups[4], 0, 0);
        // The figure-4 particle sits inside group 4 and shows only while role 4 is unlocked; a
        // purchase in selectUltraman or attack turns it on.
        pJingzi.setVisible(!GPlayData.roleIsLocked[4]);
        CoordTools.setParticleToCenter(ultamans[4], pJingzi, 0, 0);

        // Locked figures get setGray 0.1 on the image, the base and the name; a successful
        // purchase later calls setGray with 1 on the figure.
        ultamanGroups[0].setVisible(true);
        for (int i = 0; i < GPlayData.roleIsLocked.length; i++) {
            if (GPlayData.roleIsLocked[i]) {
                CommonUtils.setGray(ultamans[i], 0.1f);
                CommonUtils.setGray(imgBases[i], 0.1f);
                CommonUtils.setGray(ultamansName[i], 0.1f);
            }
        }
    }

    /**
     * Adds the arm and two ball images and the fire particles to group 3 at fixed offsets, then
     * animates or grays them depending on whether role 3 is locked. It runs again after the
     * early-unlock purchase and creates a new set of images and particles each time.
     */
    public void initYH() {
        imgArm = new Image(yhAtlas.findRegion("22"));
        imgBall1 = new Image(yhAtlas.findRegion("23"));
        imgBall2 = new Image(yhAtlas.findRegion("24"));
        imgArm.setPosition(-114, -63);
        imgBall1.setPosition(-24, 10);
        imgBall2.setPosition(216, 130);

        ultamanGroups[3].addActor(imgArm);
        ultamanGroups[3].addActor(imgBall1);
        ultamanGroups[3].addActor(imgBall2);


		/* 火球手粒子 */
        pFireBody = GScene.getParticleSystem("gingafire1").create(ultamanGroups[3], 0, 0);
        pFireBody.setPosition(131, 123);
        pFireArmOnce = GScene.getParticleSystem("gingafire4").create(ultamanGroups[3], 0, 0);
        pFireArmOnce.setPosition(76, 134);
        // After 0.9 seconds a one-shot action creates a second arm particle at the same spot, but
        // only if role 3 is unlocked by then. Returning true ends the action after that single
        // run.
        pFireArmOnce.addAction(Actions.sequence(Actions.delay(0.9f), new Action() {
            private GParticleSprite pFireArm;

            @Override
            public boolean act(float delta) {
                if (!GPlayData.roleIsLocked[3]) {
                    pFireArm = GScene.getParticleSystem("gingafire2").create(ultamanGroups[3], 0, 0);
                    pFireArm.setPosition(76, 134);
                }
                return true;

            }
        }));


        pFireball1 = GScene.getParticleSystem("gingafire3").create(ultamanGroups[3], 0, 0);
        pFireball2 = GScene.getParticleSystem("gingafire3").create(ultamanGroups[3], 0, 0);
        pFireball1.setPosition(9, 57);
        pFireball2.setPosition(257, 192);

        // The balls bob 20 units in opposite phase on 3-second cycles, and the fireballs bob 30
        // units in opposite phase on 5-second cycles.
        imgBall1.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 20, 1.5f),
                Actions.moveBy(0, -20, 1.5f))));
        imgBall2.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, -20, 1.5f),
                Actions.moveBy(0, 20, 1.5f))));

        pFireball1.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 30, 2.5f),
                Actions.moveBy(0, -30, 2.5f))));
        pFireball2.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, -30, 2.5f),
                Actions.moveBy(0, 30, 2.5f))));


        // When unlocked, all four fire particles are shown; when locked, they are hidden and the
        // three images are grayed.
        if (!GPlayData.roleIsLocked[3]) {
            pFireBody.setVisible(true);
            pFireArmOnce.setVisible(true);
            pFireball1.setVisible(true);
            pFireball2.setVisible(true);
        } else {
            pFireBody.setVisible(false);
            pFireArmOnce.setVisible(false);
            pFireball1.setVisible(false);
            pFireball2.setVisible(false);
            CommonUtils.setGray(imgBall1, 0.1f);
            CommonUtils.setGray(imgBall2, 0.1f);
            CommonUtils.setGray(imgArm, 0.1f);
        }
    }

    /**
     * 切换显示的奥特曼
     *
     * @param num          移动方向（1向右，-1向左，0不移动）
     * @param numUltraman1 要显示的奥特曼序号
     */
    private void selectUltraman(int num, int numUltraman1) {
        // Hides every group first. The slide sequences below make the old and new groups visible
        // again themselves, and the final setVisible shows the target when there is no slide.
        for (int i = 0; i < ultamans.length; i++) {
            ultamanGroups[i].setVisible(false);

        }
        // Moving right: the current group fades out while moving left by half the game width plus
        // half its width over 0.3 seconds. The target starts at x GAME_WIDTH and travels the same
        // distance, ending at GAME_WIDTH/2 minus half its width, which centres it. Each sequence
        // sets canMove false at its start and true when done.
        if (num > 0) {
            if (numUltraman1 != 0) {
                ultamanGroups[numUltraman].addAction(Actions.sequence(Actions.visible(true),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = false;
                                return true;
                            }
                        },
                        Actions.moveTo(ultamanGroups[numUltraman].getX(), ultamanGroups[numUltraman].getY()),
                        Actions.alpha(1),
                        Actions.parallel(Actions.alpha(0, 0.3f), Actions.moveBy(-GMain.GAME_WIDTH / 2 - ultamanGroups[numUltraman].getWidth() / 2, 0, 0.3f)),
                        Actions.visible(false), new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = true;
                                return true;
                            }
                        }));
                ultamanGroups[numUltraman1].addAction(Actions.sequence(
                        Actions.visible(false),

                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = false;
                                return true;
                            }
                        },
                        Actions.moveTo(GMain.GAME_WIDTH, ultamanGroups[numUltraman1].getY()),
                        Actions.alpha(0),
                        Actions.visible(true),
                        Actions.parallel(Actions.alpha(1, 0.3f), Actions.moveBy(-GMain.GAME_WIDTH / 2 - ultamanGroups[numUltraman1].getWidth() / 2, 0, 0.3f)),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = true;
                                return true;
                            }
                        }));
            }
        }

        // Moving left mirrors this: the current group slides right off screen, and the target
        // starts at the off-screen-left x from CoordTools and slides right by the same distance.
        if (num < 0) {
            if (numUltraman1 != ultamans.length - 1) {
                ultamanGroups[numUltraman].addAction(Actions.sequence(Actions.visible(true),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = false;
                                return true;
                            }
                        },
                        Actions.moveTo(ultamanGroups[numUltraman].getX(), ultamanGroups[numUltraman].getY()),
                        Actions.alpha(1),
                        Actions.parallel(Actions.alpha(0, 0.3f), Actions.moveBy(GMain.GAME_WIDTH / 2 + ultamanGroups[numUltraman].getWidth() / 2, 0, 0.3f)),
                        Actions.visible(false), new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = true;
                                return true;
                            }
                        }));
                ultamanGroups[numUltraman1].addAction(Actions.sequence(Actions.visible(false), new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = false;
                                return true;
                            }
                        },
                        Actions.moveTo(CoordTools.getOutScreenLeft(ultamanGroups[numUltraman1]).x, ultamanGroups[numUltraman1].getY()),
                        Actions.alpha(0),
                        Actions.visible(true),
                        Actions.parallel(Actions.alpha(1, 0.3f), Actions.moveBy(GMain.GAME_WIDTH / 2 + ultamanGroups[numUltraman1].getWidth() / 2, 0, 0.3f)),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                canMove = true;
                                return true;
                            }
                        }));
            }
        }
        // The index is committed only after both sequences are built, because those sequences read
        // numUltraman to find the outgoing group.
        numUltraman = numUltraman1;
        // Landing on figure 3 while it is locked, with rank above 1 and at most 10, offers the
        // early-unlock gift. On success the images are un-grayed, initYH rebuilds the decorations
        // and the image from getImgTuhaoTop is removed. In every other case, the overflow gift is
        // shown when ChargingConfig.isCaseA is nonzero.
        if (numUltraman == 3) {
            if (GPlayData.getRank() <= 10 && GPlayData.roleIsLocked[3] && GPlayData.getRank() > 1) {
                System.out.println("提前开启银河！！！1");
                new SupplyGroup(this)
                        .setGiftId(GiftID.OPEN_YH)
                        .setSecondConfg(true)
                        .create()
                        .show(GLayer.top)
                        .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuyFail() {
                                System.out.println("selectUltraman(0)");
                                super.onBuyFail();
                            }

                            @Override
                            public void onBuySuccess() {
                                CommonUtils.setGray(ultamans[3], 1);
                                CommonUtils.setGray(imgBall1, 1);
                                CommonUtils.setGray(imgBall2, 1);
                                CommonUtils.setGray(imgArm, 1);
                                initYH();
                                if (getImgTuhaoTop() != null) {
                                    getImgTuhaoTop().remove();
                                }
                                super.onBuySuccess();
                            }
                        });
            } else {
                if(ChargingConfig.isCaseA!=0){
                    new SupplyGroup(this)
                            .setGiftId(GiftID.OVERFLOW_GIFT)
                            .setSecondConfg(true)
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
                }
            }



        }

        // Landing on figure 4 while it is locked offers its gift; on success the figure is
        // un-grayed, its particle is shown and attack is called straight away. When it is
        // unlocked, the overflow gift appears only if isCaseA is nonzero and iszhudongSendGift is
        // set.
        if (numUltraman == 4) {
            if (GPlayData.roleIsLocked[4]) {
                new SupplyGroup(this)
                        .setGiftId(GiftID.JINGZI_GIFT)
                        .setSecondConfg(true)
                        .create()
                        .show(GLayer.top)
                        .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }

                            @Override
                            public void onBuySuccess() {
                                CommonUtils.setGray(ultamans[4], 1);
                                pJingzi.setVisible(true);
                                attack();
                                super.onBuySuccess();
                            }
                        });
            } else {
                if (ChargingConfig.isCaseA != 0 && ChargingConfig.iszhudongSendGift) {
                    new SupplyGroup(this)
                            .setGiftId(GiftID.OVERFLOW_GIFT)
                            .setSecondConfg(true)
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
                }
            }
        }
        // The choose-text particle is added at 135, 320 inside the group, only for unlocked
        // figures; each selection creates a new one.
        if (!GPlayData.roleIsLocked[numUltraman])
            GScene.getParticleSystem("ui_choose_text").create(ultamanGroups[numUltraman], 135, 320);

        // Arrow visibility follows the index bounds: the left arrow is hidden at 0 and the right
        // arrow at 4, each together with its particle.
        if (numUltraman != 0) {
            btnLeft.setVisible(true);
            pBtnLeft.setVisible(true);
        } else {
            btnLeft.setVisible(false);
            pBtnLeft.setVisible(false);
        }
        if (numUltraman != 4) {
            btnRight.setVisible(true);
            pBtnRight.setVisible(true);
        } else {
            btnRight.setVisible(false);
            pBtnRight.setVisible(false);
        }
        // Stops current sounds, then plays the entrance voice. Indices 0..2 pick one of three
        // random clips; for example, index 1 plays chuchang2_1, _2 or _3. Indices 3 and 4 both
        // play chuchang4.mp3.
        GSound.stopSound();
        if (numUltraman+1 > 3) {
            GSound.playSound("chuchang4.mp3");
        }else {
            GSound.playSound("chuchang" + (numUltraman + 1) + "_" + MathUtils.random(1, 3) + ".mp3");
        }
        ultamanGroups[numUltraman].setVisible(true);
        // The navigation dot, the preview plane and the lock toast all read the committed
        // numUltraman, so these calls must come after it is set.
        setNavigation();
        setPerviewScreen();
        showInfo();
    }

    /**
     * Places the bar centred at y 360 and the dot at y 352, both transparent until initAction
     * fades them in; setNavigation then moves the dot to the spot for the current index.
     */
    private void initNavigation() {
        imgNavigation = new Image(ultramanAtlas.findRegion("01"));
        imgNavigationPoint = new Image(ultramanAtlas.findRegion("02"));
        imgNavigation.setPosition(0, 360);
        CoordTools.horizontalCenter(imgNavigation);
        GStage.addToLayer(GLayer.ui, imgNavigation);
        CoordTools.MarginInnerLeftTo(imgNavigation, imgNavigationPoint, 25);
        GStage.addToLayer(GLayer.ui, imgNavigationPoint);
        CommonUtils.setAlpha(imgNavigation, 0);
        imgNavigationPoint.setPosition(0, 352);
        CommonUtils.setAlpha(imgNavigationPoint, 0);
        setNavigation();
    }

    /**
     * The dot sits at the bar's inner-left position with margin -8, plus 20 per index; for
     * example, index 3 puts it 60 to the right of the index-0 spot. For index 0, MarginInnerLeftTo
     * places the dot itself.
     */
    private void setNavigation() {
        if (numUltraman != 0) {
            CommonUtils.moveTo(imgNavigationPoint, CoordTools.getMarginInnerLeftTo(imgNavigation, imgNavigationPoint, -8).x + numUltraman * 20, imgNavigationPoint.getY());

        } else {
            CoordTools.MarginInnerLeftTo(imgNavigation, imgNavigationPoint, -8);
        }
    }

    /**
     * Creates looping particles centred on both arrows and both frame buttons, and a top and a
     * bottom platform particle inside each figure group. It needs btnLeft, btnRight and the groups
     * to exist; selectUltraman then sets the arrow particles' visibility.
     */
    private void initParticle() {
        pBtnLeft = GScene.getParticleSystem("ui_tongyongZuo").create(0, 0);
        pBtnLeft.setLoop(true);
        CoordTools.setParticleToCenter(btnLeft, pBtnLeft, 0, 0);
        pBtnRight = GScene.getParticleSystem("ui_tongyongYou").create(0, 0);
        pBtnRight.setLoop(true);
        CoordTools.setParticleToCenter(btnRight, pBtnRight, 0, 0);
        pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(0, 0);
        pBtn1.setLoop(true);
        CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);
        pBtn2 = GScene.getParticleSystem("ui_xuanrenYinjie").create(0, 0);
        pBtn2.setLoop(true);
        CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);

        for (int i = 0; i < pTops.length; i++) {
            pBottoms[i] = GScene.getParticleSystem("ui_xuanrenPingtaiXia").create(0, 0);
            pBottoms[i].setLoop(true);
            pTops[i] = GScene.getParticleSystem("ui_xuanrenPingtaiShang").create(0, 0);
            pTops[i].setLoop(true);
            ultamanGroups[i].addActor(pTops[i]);
            ultamanGroups[i].addActor(pBottoms[i]);
            CoordTools.MarginTopTo(imgBases[i], pTops[i], 0);
            // The top particle is aligned to the base top and then shifted 140 right and 10 up;
            // the bottom particle is centred on the base with offset -2, 40.
            CommonUtils.moveBy(pTops[i], 140, 10);
            CoordTools.setParticleToCenter(imgBases[i], pBottoms[i], -2, 40);

        }
    }

    /**
     * Rebuilds the live firing preview for the selected figure inside the frame's clip group. It
     * clears the user plane, re-adds the shared scene layers, and writes the current plane, level
     * 0 and wing level 3 into the shared GPlayData before changing the plane's model.
     */
    private void setPerviewScreen() {

        GScene.getUserPlane().clear();
        GClipGroup screenGroup = super.getScreenGroup();
        // Removes the previous level label so repeated selections do not stack labels.
        if (level != null) level.remove();
        level = new Image(ultramanAtlas.findRegion("l1"));
        level.setPosition(300, 20);
        screenGroup.addActor(level);

        screenGroup.addActor(GScene.getUserBullets());
        screenGroup.addActor(GScene.getPEffectBG());
        screenGroup.addActor(GScene.getEffectBG());
        screenGroup.addActor(GScene.getRolePlanes());
        GPlayData.setCurPlane(numUltraman);
        GPlayData.setLevel(0);
        GPlayData.setWingLevel(3);
        user = GScene.getUserPlane();
        user.changeModel(numUltraman);
        // The plane gets unbeatable time 0 and 1000 hp, is placed at 200, 185 and starts firing;
        // clearUserBullet drops bullets left from the previous figure.
        user.setUnbeatbleTime(0);
        user.setPosition(200, 185);
        user.setCanShoot(true);

        user.setHp(1000);
        user.startShoot();

        GScene.clearUserBullet();

        // Each wing plane bobs 10 units down and back on a 4-second cycle.
        WingPlane[] wingPlane = user.getWingPlane();
        for (int i = 0; i < wingPlane.length; i++) {
            wingPlane[i].addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -10, 2),
                    Actions.moveBy(0, 10, 2))));
        }

        // Runs in parallel with a 10-unit bob on a 2-second cycle. Every 2 seconds of accumulated
        // delta, the level rises, the shooter and bullets reset, and the label switches to region
        // l plus level+1. Tracing from 0: l2, l3, l4; at lv 4 label l5 is shown, then lv resets to
        // -1 and the level to 0, so the next step returns to level 0 with l1. Returning false
        // keeps the action running until attack removes it.
        userAction = Actions.parallel(new Action() {
            int lv = 0;
            float time = 0;

            @Override
            public boolean act(float delta) {
                time += delta;
                if (time > 2) {
                    lv += 1;
                    GPlayData.setLevel(lv);

                    user.changeShooter();
                    user.startShoot();

                    GScene.clearUserBullet();
                    if (level != null) level.remove();

                    level = new Image(ultramanAtlas.findRegion("l" + (GPlayData.getLevel() + 1)));
                    level.setPosition(300, 20);
                    screenGroup.addActor(level);

                    time = 0;
                }
                if (lv > 3) {
                    lv = -1;
                    GPlayData.setLevel(0);
                }
                return false;
            }


        }, Actions.forever(Actions.sequence(Actions.moveBy(0, -10, 1), Actions.moveBy(0, 10, 1))));

        user.addAction(userAction);

        // Clips drawing to the frame group inset by 20 on every side, so the preview bullets stay
        // inside the frame.
        screenGroup.setClipArea(20, 20, screenGroup.getWidth() - 40, screenGroup.getHeight() - 40);

    }

    /**
     * Shows a toast only for figures 1 to 3 when they are not yet available. Because && binds
     * tighter than ||, figure 1 gets it when its rank and times condition holds or when the role
     * is locked. Figure 3 never gets the toast while purchase flag 1 is set, and figures 0 and 4
     * never get one here.
     */
    private void showInfo() {
        switch (numUltraman) {
            case 1:
                if (GPlayData.getRank() < 2 && GPlayData.getTimes() <= 0 || GPlayData.roleIsLocked[1]) {
                    GUITools.addToast("第一关后开启");
                    return;
                }

                break;
            case 2:
                if (GPlayData.getRank() < 6 && GPlayData.getTimes() <= 0 || GPlayData.roleIsLocked[2]) {
                    GUITools.addToast("第六关后开启，需要所有强化满2级");
                    return;
                }
                break;
            case 3:
                if ((!GMessage.isBuyed[1]) && (GPlayData.getRank() < 10 && GPlayData.getTimes() <= 0 || GPlayData.roleIsLocked[3]) ) {
                    GUITools.addToast("第十关后开启，需要所有强化满3级");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set when rombSecondYD defers its reset once for a second purchase attempt; the next call
     * then skips the deferral and resets.
     */
    boolean secondBuyPending=false;
    /**
     * Confirms the selected figure. A global check comes first: with purchase flag 0 unset, rank
     * above 1 and ChargingConfig.force_charging on, it shows the advanced-function gift on
     * GPlayUI.screen and stops; a failed purchase there sets the index to 0 and calls
     * rombSecondYD. Otherwise each figure has its own checks, and passing them leaves through
     * LoadScreen.initLoadingGroup(1, this) in game modes other than 0, or through the transition
     * to the rank screen.
     */
    private void attack() {
        System.out.println("进击");
        if(!GMessage.isBuyed[0] && GPlayData.getRank()>1 && ChargingConfig.force_charging ) {
            new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create().setSecondConfg(true)
                    .show(GLayer.top)
                    .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                        @Override
                        public void onBuyFail() {

                            System.out.println("selectUltraman(0)");
                            numUltraman = 0;
                            rombSecondYD();
                            super.onBuyFail();
                        }

                        @Override
                        public void onBuySuccess() {
                            super.onBuySuccess();
                        }
                    });
            return;
        }
        switch (numUltraman) {
            // Figure 0 has no lock or purchase check here.
            case 0:
                if (GMap.getGameMode() != 0) {
                    LoadScreen.initLoadingGroup(1, this);

                } else {
                    setActionOutWhileEnd(new RankSelectScreen());
                }
                break;
            // Figures 1 and 2 must first pass their rank and lock check, then need purchase flag
            // 0. Without the flag the gift is offered, and a successful purchase calls attack
            // again. Before leaving, canMove is cleared and the preview action removed, so the
            // plane stops cycling levels.
            case 1:
                if (GPlayData.getRank() < 2 && GPlayData.getTimes() <= 0 || GPlayData.roleIsLocked[1]) {
                    GUITools.addToast("第一关后开启");
                    return;
                }

                if (GMessage.isBuyed[0]) {

                    canMove = false;
                    user.removeAction(userAction);
                    if (GMap.getGameMode() != 0) {
                        LoadScreen.initLoadingGroup(1, this);
                    } else {
                        setActionOutWhileEnd(new RankSelectScreen());
                    }
                } else {
                    new SupplyGroup(this).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).setSecondConfg(true).create()
                            .show(GLayer.top)
                            .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                @Override
                                public void onBuyFail() {

                                    System.out.println("selectUltraman(0)");
                                    rombSecondYD();
                                    super.onBuyFail();
                                }

                                @Override
                                public void onBuySuccess() {
                                    super.onBuySuccess();
                                    attack();
                                }
                            });

                }
                break;
            case 2:
                if (GPlayData.getRank() < 6 && GPlayData.getTimes() <= 0 || GPlayData.roleIsLocked[2]) {
                    GUITools.addToast("第六关后开启，需要所有强化满2级");
                    return;
                }
                if (GMessage.isBuyed[0]) {

                    canMove = false;
                    user.removeAction(userAction);
                    if (GMap.getGameMode() != 0) {
                        LoadScreen.initLoadingGroup(1, this);
                    } else {
                        setActionOutWhileEnd(new RankSelectScreen());
                    }
                } else {
                    new SupplyGroup(this).setSecondConfg(true).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create()
                            .show(GLayer.top)
                            .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                @Override
                                public void onBuyFail() {

                                    System.out.println("selectUltraman(0)");
                                    rombSecondYD();
                                    super.onBuyFail();
                                }

                                @Override
                                public void onBuySuccess() {
                                    super.onBuySuccess();
                                    attack();
                                }
                            });

                }
                break;
            // With purchase flag 1 set, figure 3 leaves at once and skips the rank and lock
            // checks; otherwise it goes through the same rank, lock and flag-0 steps as figures 1
            // and 2.
            case 3:
                if (GMessage.isBuyed[1]) {
                    canMove = false;
                    user.removeAction(userAction);
                    if (GMap.getGameMode() != 0) {
                        LoadScreen.initLoadingGroup(1, this);

                    } else {
                        setActionOutWhileEnd(new RankSelectScreen());
                    }
                } else {
                    if (GPlayData.getRank() < 10 && GPlayData.getTimes() <= 0 || GPlayData.roleIsLocked[3]) {
                        GUITools.addToast("第十关后开启，需要所有强化满3级");
                        return;
                    }
                    if (GMessage.isBuyed[0]) {

                        canMove = false;
                        user.removeAction(userAction);
                        if (GMap.getGameMode() != 0) {
                            LoadScreen.initLoadingGroup(1, this);

                        } else {
                            setActionOutWhileEnd(new RankSelectScreen());
                        }
                    } else {
                        new SupplyGroup(this).setSecondConfg(true).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create()
                                .show(GLayer.top)
                                .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                    @Override
                                    public void onBuyFail() {

                                        System.out.println("selectUltraman(0)");
                                        rombSecondYD();
                                        super.onBuyFail();
                                    }

                                    @Override
                                    public void onBuySuccess() {
                                        super.onBuySuccess();
                                        attack();
                                    }
                                });

                    }
                }
                break;
            // Figure 4 removes the preview action first. While locked it offers its gift, and a
            // successful purchase un-grays the figure, shows its particle and calls attack again.
            case 4:
                user.removeAction(userAction);
                if (GPlayData.roleIsLocked[4]) {
                    new SupplyGroup(this)
                            .setGiftId(GiftID.JINGZI_GIFT)
                            .setSecondConfg(true)
                            .create()
                            .show(GLayer.top)
                            .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                @Override
                                public void onBuyFail() {
                                    super.onBuyFail();
                                }

                                @Override
                                public void onBuySuccess() {
                                    CommonUtils.setGray(ultamans[4], 1);
                                    pJingzi.setVisible(true);
                                    attack();
                                    super.onBuySuccess();
                                }
                            });
                } else {
                    if (GMap.getGameMode() != 0) {
                        LoadScreen.initLoadingGroup(1, this);
                    } else {
                        setActionOutWhileEnd(new RankSelectScreen());
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Per-frame step: keeps the preview plane's unbeatable time at 0, advances planes and bullets,
     * and re-centres the two frame-button particles on their buttons so they follow any movement
     * of the buttons.
     */
    @Override
    public void run() {
        super.run();
        GScene.getUserPlane().setUnbeatbleTime(0);
        GScene.runPlane();
        GScene.runBullets();
        CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);
        CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);
    }

    /**
     * Leaving animation added on top of the superclass one. Clearing the UI layer's listeners
     * removes the fling listener, so swipes stop. Every group drops its actions and moves to y
     * GAME_HEIGHT + 20, just past the top edge, over 0.5 seconds, while the arrows and navigation
     * fade and the arrow particles are hidden.
     */
    @Override
    public void setActionOutWhileEnd(GScreen screen) {
        super.setActionOutWhileEnd(screen);
        GScene.clearUserBullet();
        GStage.getLayer(GLayer.ui).clearListeners();
        for (int i = 0; i < ultamanGroups.length; i++) {
            ultamanGroups[i].clearActions();
            ultamanGroups[i].addAction(Actions.moveTo(ultamanGroups[i].getX(), GMain.GAME_HEIGHT + 20, 0.5f));
        }
        btnLeft.addAction(Actions.alpha(0, 0.5f));
        pBtnLeft.setVisible(false);

        imgNavigation.addAction(Actions.alpha(0, 0.5f));
        imgNavigationPoint.addAction(Actions.alpha(0, 0.5f));
        btnRight.addAction(Actions.alpha(0, 0.5f));
        pBtnRight.setVisible(false);
        if (getImgTuhaoTop() != null) getImgTuhaoTop().remove();
    }

    public void setImgArm(Image imgArm) {
        this.imgArm = imgArm;
    }

    public void setImgBall1(Image imgBall1) {
        this.imgBall1 = imgBall1;
    }

    public void setImgBall2(Image imgBall2) {
        this.imgBall2 = imgBall2;
    }

    /**
     * Only swaps the array reference; the groups built in initUltamans keep the Image actors they
     * already hold.
     */
    public void setUltamans(Image[] ultamans) {
        this.ultamans = ultamans;
    }

    /**
     * After a failed purchase, either defers once for a second purchase round or resets the choice
     * to figure 0. Deferring needs SupplyGroup.isMyUI false, GMessage.isYDdouble set, buyFirst
     * equal to 1, no pending deferral, isABCD equal to 1 or 3, and isPayWay equal to 1; it then
     * sets buyFirst to 2 and secondBuyPending, and leaves the selection as it is.
     */
    public void rombSecondYD(){
        if (!SupplyGroup.isMyUI&&GMessage.isYDdouble && GMessage.buyFirst == 1 && !secondBuyPending){

            if ((ChargingConfig.isABCD == 1||ChargingConfig.isABCD == 3) && ChargingConfig.isPayWay == 1){
                GMessage.buyFirst = 2;
                System.out.println("二次购买");
                SupplyGroup.isMyUI = false;
                secondBuyPending = true;
                return;
            }
        }
        // Reset path: clears the pending flag, isMyUI and buyFirst, then slides back to figure 0.
        // selectUltraman(-1, 0) animates because the target is not the last index.
        secondBuyPending = false;
        SupplyGroup.isMyUI = false;
        GMessage.buyFirst = 0;
        selectUltraman(-1, 0);

    }
}
