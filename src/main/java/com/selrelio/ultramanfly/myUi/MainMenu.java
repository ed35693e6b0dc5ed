/*
 * Runs the main menu screen: init builds layered scene2d widgets from two texture atlases, then
 * lets the player move between MAX_ROLE roles with arrow buttons or a horizontal swipe, and leads
 * to the map, boss, upgrade, achievement and ranking screens. The static roleID is the selection
 * shared by InputEventDian, showRoleSprite, showInfo, run and init, so it outlives each screen
 * object. showInfo decides whether the current role may be used: roles 1 and 2 depend on
 * GPlayData.roleIsLocked, and roles 3 and 4 depend on JiFei.isBuyed flags, which may open pay_ or
 * GuangGao screens. The static mask and dontTouch flags stop gTouchDown from starting swipes while
 * an overlay is up, and setLandBoard shows the login reward panel once per class load.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jiHuoMa.ActiveGiftsData;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_SanWeiYiTi;
import com.selrelio.ultramanfly.jifei.pay_ShanDianGongJiZhe;
import com.selrelio.ultramanfly.jifei.pay_XinShou;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.GongGao;
import com.selrelio.ultramanfly.myGroup.HelpAndAbout;
import com.selrelio.ultramanfly.myGroup.KeFu;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

/**
 * Screen object for the menu; init must run before any other method, because every widget, sprite
 * and particle field stays null until then.
 */
public class MainMenu extends CommonScreen implements UIFrame
{
    /**
     * This must match the five entries of imgName, the five GameSprite actors and the five cases
     * in showRoleSprite and showInfo.
     */
    public static final int MAX_ROLE = 5;
    /**
     * Set to this in init, so it points at the most recently initialised menu.
     */
    static public MainMenu me;
    /**
     * Loaded from ui/public.pack in initRes; the same atlas is also stored in
     * MainMenuScreen.publicAtlas.
     */
    static public TextureAtlas publicAtlas; //公共素材
    public static Teach teach = new Teach();//教程班子
    /**
     * One-shot request: when JiFei.isA() is false, run or InGameMap(true) consumes it and moves
     * the selection to role 1 if that role is unlocked, otherwise to role 0.
     */
    public static boolean isShiBai = false;
    /**
     * Static, so setLandBoard is reached only by the first init after the class loads, not on each
     * return to the menu.
     */
    public static boolean first = true;//第一次进入
    /**
     * Index of the selected role, kept within 0 to MAX_ROLE - 1 by InputEventDian; init may preset
     * it to 3 or 4 before any widget reads it.
     */
    public static int roleID = 0;
    private TextureAtlas renwuxuanzhe;
    private Image imgbj;
    private SimpleButton img_chengjiu, img_paihangbang, img_gonggao, img_kefu, img_duihuanma, img_bangzhu, img_exit;
    private TextureAtlas chengjiu;
    SimpleButton img_jiantouzuo, img_jiantouyou, img_tianzhan, img_guanka, img_qianghua, img_shop, img_guangGao, img_zizuan, img_xianshou, img_changwan, img_houli;
    Group Upgroup;
    Group downGroup;
    Group liaobaoGroup;
    Image img_dian;
    /**
     * Frame names handed to ActorSprite; aSprite.setTexture(roleID) picks the entry at the same
     * index.
     */
    private static final String[] imgName = {"renwuxuanze015", "renwuxuanze016", "renwuxuanze017", "renwuxuanze018", "renwuxuanze019",};
    ActorSprite aSprite;
    GameSprite spineActor, spineActor1, spineActor2, spineActor3 ,spineActor4;
    /**
     * Swipe state: gTouchDown arms isMove and stores downX, and gTouchUp clears isMove only once a
     * swipe wider than 10 pixels has moved the selection.
     */
    boolean isMove;
    int downX;
    /**
     * These values match cases 0 and 1 in InputEventDian; any other value skips the move but still
     * refreshes the display.
     */
    public static final int eventLeft = 0;
    public static final int eventRight = 1;
    private LandRewardGroup landReward;                            //登陆领取
    /**
     * Continuous-login count read in setLandBoard; 0 means no reward panel.
     */
    private int hasContinuous;
    GameParticle p_shop, p_qianghua, p_tianzhan, p_guanka;
    /**
     * Set by showInfo before it opens the role 3 flow; while true, gTouchDown refuses every touch,
     * so no swipe can change the role behind that flow.
     */
    public static boolean dontTouch = false;
    /**
     * Full-screen mask that setMask shows under overlays; gTouchDown also rejects touches while it
     * is visible.
     */
    public static Actor mask;
    
    /**
     * Creates the mask at 0.9 alpha across GAME_WIDTH by GAME_HEIGHT on the top layer, enabled for
     * touch and hidden. Each init builds a new one and replaces the static reference, so setMask
     * acts on the latest mask.
     */
    public static void initMask() {
        mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        GStage.addToLayer(GLayer.top, mask);
        mask.setVisible(false);
    }
    
    /**
     * Does nothing until initMask has assigned mask, so overlays may call it before the menu is
     * built.
     */
    public static void setMask(boolean visible) {
        if (mask != null) {
            mask.setVisible(visible);
        }
    }
    
    /**
     * Click-time gate used by the buttons that start play: showInfo(true) lets the role 3 and 4
     * branches open their flows even when JiFei.isA() is true.
     */
    private boolean attack() {
        System.out.println("迎击:当前选择==" + roleID);
        return showInfo(true);
    }
    
    /**
     * Returns true only when roleID names a usable role; any other roleID, including one outside 0
     * to 4, leaves result false. isClick matters only when JiFei.isA() is true, where a display
     * call opens nothing. Example: roleID 3, isBuyed[11] false and isA() false, called from
     * InputEventDian with isClick false: dontTouch is set, pay_SanWeiYiTi or
     * GuangGao.me.SanWeiYiTiLiBao() opens depending on getBestirAd(), and false is returned.
     */
    private boolean showInfo(boolean isClick) {
        boolean result = false;
        switch (roleID) {
            case 0:
                result = true;
                break;
            case 1:
                if (GPlayData.roleIsLocked[1]) {
                    GUITools.addToast("第一关后开启");
                } else {
                    result = true;
                }
                break;
            case 2:
                if (GPlayData.roleIsLocked[2]) {
                    GUITools.addToast("第六关后开启，需要所有强化满2级");
                } else {
                    result = true;
                }
                break;
            case 3:
                // Role 3 becomes usable as soon as isBuyed[11] is set; until then the branch below
                // runs on every call.
                if (JiFei.isBuyed[11]) {
                    result = true;
                } else {
                    if (JiFei.isA()) {
                        if (isClick) { //仅仅在点击的时候才运行 显示的时候不运行 显示没广告也没付费界面
                            if (!GameMain.isAddMessage2()) { //需要付费
                                dontTouch = true;
                                if (!GameMain.getBestirAd()) {
                                    new pay_SanWeiYiTi();
                                } else {
                                    GuangGao.me.SanWeiYiTiLiBao();
                                }
                            } else {
                                // When isAddMessage2() is true the flag is recorded here and the
                                // role is granted at once, with no screen shown.
                                JiFei.isBuyed[11] = true;
                                result = true;
                            }
                        }
                    } else {
                        dontTouch = true;
                        if (!GameMain.getBestirAd()) {
                            new pay_SanWeiYiTi();
                        } else {
                            GuangGao.me.SanWeiYiTiLiBao();
                        }
                    }
                }
                break;
            case 4:
                // isAddMessage2() is checked before isA() and isClick, so even a display call from
                // InputEventDian records isBuyed[12] and grants role 4.
                if (GameMain.isAddMessage2()) {
                    JiFei.isBuyed[12] = true;
                    result = true;
                } else {
                    if (JiFei.isBuyed[12]) {
                        result = true;
                    } else {
                        if (JiFei.isA()) {
                            if (isClick) //仅仅在点击的时候才运行 显示的时候不运行 显示没广告也没付费界面
                            {
                                new pay_ShanDianGongJiZhe();
                            }

                        } else {
                            new pay_ShanDianGongJiZhe();
                        }
                    }
                }
                break;
        }

        return result;
    }
    
    /**
     * Starts a run on the level map. With checkRole true and JiFei.isA() false, a pending isShiBai
     * first resets the role, as run does. attack() must then pass, and only game mode 0 continues:
     * when CG.isCG is false the CG screen opens, otherwise RankSelectScreen, with a TanDaLibao for
     * "map" added when the isAutoLibao and isFA_NewCondition checks allow it.
     */
    public void InGameMap(boolean checkRole) {
        if (checkRole)
        {
            if (!JiFei.isA()) {
                if (isShiBai) {
                    isShiBai = false;
                    if (GPlayData.roleIsLocked[1]) {
                        roleID = 0;
                    } else {
                        roleID = 1;
                    }
                    // The dot sits 3 pixels inside its ring: rings start at x 180 and y 525, so
                    // roleID 1 puts the dot at (208, 528).
                    img_dian.setPosition(183 + roleID * 25, 528);
                    aSprite.setTexture(roleID);
                    showRoleSprite();
                    showInfo(false);
                    GPlayData.setCurPlane(roleID);
                }
            }
        }
        if (attack()) {
            MyLog.Log("===进入关卡选择界面===");
            if (GMap.getGameMode() == 0) {
                GSound.playSound("sure.ogg");
                if (!CG.isCG) {
                    setScreen(new CG());
                } else {
                    setScreen(new RankSelectScreen());
                    if (!GameMain.isAutoLibao) { //不自动弹出礼包
                        if (GameMain.isFA_NewCondition()) { //新手条件
                            TanDaLibao tanDaLibao = new TanDaLibao(0, 0, "map");
                            tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
            }
        }
    }
    
    /**
     * Moves the selection one step. At either end it returns before any refresh, so roleID 0 with
     * direction 0 changes nothing. Otherwise the dot, the aSprite frame and the role sprite follow
     * roleID, showInfo(false) runs, and GPlayData.setCurPlane records the role even when showInfo
     * finds it locked.
     */
    public void InputEventDian(int direction) {
        switch (direction) {
            case 0: //左边
                if (roleID == 0) {
                    return;
                }
                roleID--;
                break;
            case 1: //右边
                if (roleID == MAX_ROLE - 1) {
                    return;
                }
                roleID++;
                break;
        }
        //设置当前的点
        img_dian.setPosition(roleID * 25 + 183, 528);
        aSprite.setTexture(roleID);
        showRoleSprite();
        //显示是否可用 提示信息
        showInfo(false);
        GPlayData.setCurPlane(roleID);
    }
    
    /**
     * Sets the four particle systems to the given visibility; initParticle must have run first, or
     * the fields are still null.
     */
    public void closeParticle(boolean visible) {
        p_shop.setVisible(visible);
        p_qianghua.setVisible(visible);
        p_tianzhan.setVisible(visible);
        p_guanka.setVisible(visible);
    }
    
    @Override
    public void dispose() {
        DisposeTools.disposeAllAltas();
        p_shop.dispose();
    }
    
    @Override
    public boolean gPan(float x, float y, float deltaX, float deltaY) {
        return super.gPan(x, y, deltaX, deltaY);
    }
    
    @Override
    public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
        if ((BtnClickListener.isInputButton || mask.isVisible()) || (JiFei.isTanChuJiFei || dontTouch)) {
            return false;
        }
        downX = screenX;
        isMove = true;
        MyLog.Log("按下");
        return true;
    }
    
    @Override
    public void gTouchUp(int screenX, int screenY, int pointer, int button) {
        MyLog.Log("抬起");
        if (isMove) {
            if (screenX - 10 > downX) {
                InputEventDian(eventRight);
                isMove = false;
            } else if (screenX + 10 < downX) {
                InputEventDian(eventLeft);
                isMove = false;
            }
        }
        super.gTouchUp(screenX, screenY, pointer, button);
    }
    
    @Override
    public void init() {
        super.init();
        if (GameMain.kbz1 == 1) {
            GMain.dialog.clearBanner();
        }
        me = this;
        // With JiFei.isA() false and Teach.teachIndex not 0, the menu opens on role 3, or on role
        // 4 when isBuyed[11] and isBuyed[12] are both set. Example: [11] set and [12] clear gives
        // 3.
        if (!JiFei.isA()) { //否则不初始化
            if (Teach.teachIndex != 0) { //正常
                if (JiFei.isBuyed[11]) {
                    roleID = 3;
                    if (JiFei.isBuyed[12]) {
                        roleID = 4;
                    }
                } else {
                    roleID = 3;
                }
            }
        }
        
        CommonUtils.openRole(0); //打开飞机 表示可以使用了的飞机
        initData();
        initRes();
        initBackground();
        initButton();
        initListener();
        initAction();
        initFrame();
        initMask();
        // first is cleared here, so later inits skip the login panel.
        if (first) {
            setLandBoard(); //初始化一次登陆界面
            int isEveryDayComeSecond = GPlayData.isEveryDayComeSecond;
            first = false;
        }
        initSpine();
        initLiBao();
        
        initParticle();
        // The extra button loads more.png at this point and is placed at (0, 490) on the ui layer;
        // a click calls GMain.dialog.moreGame().
        if (GameMain.isdianxin || GameMain.isyidong) { //打开更多按钮
            GAssetsManager.loadTexture("more.png");
            SimpleButton button = new SimpleButton(
                    GAssetsManager.getTextureRegion("more.png"))
                    .create().addListener(new BtnClickListener() {
                        @Override
                        public void onClick(InputEvent event) {
                            GSound.playSound("sure.ogg");
                            GMain.dialog.moreGame();
                        }
                    });
            button.setPosition(0, 490);
            GStage.addToLayer(GLayer.ui, button);
        }
        
        // The first init that sees KaiJi.isCanTanLiBao false only sets it, so no TanDaLibao
        // appears on that pass; later inits may show one when isFA_NewCondition() holds.
        if (!KaiJi.isCanTanLiBao) {
            KaiJi.isCanTanLiBao = true;
        } else {
            if (GameMain.isFA_NewCondition()) { //新手条件
                TanDaLibao tanDaLibao = new TanDaLibao(0, 0, "");
                tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
    
    @Override
    public void initAction() {
    
    }
    
    @Override
    public void initBackground() {
        // 播放音乐
        if (GSound.getCurMusic() == null || GSound.getCurMusic() != "bgm_menu.mp3") {
            GSound.initMusic("bgm_menu.mp3");
            GSound.playMusic();
        }
        imgbj = new Image(chengjiu.findRegion("bg"));
        imgbj.setPosition(0, 0);
        GStage.addToLayer(GLayer.bottom, imgbj);
        
        Image img_lan = new Image(renwuxuanzhe.findRegion("renwuxuanze013"));
        img_lan.setPosition(0, 154);
        GStage.addToLayer(GLayer.bottom, img_lan);
        
        initDian();
        initQiangHua();
    }
    
    @Override
    public void initButton() {
        initUP();
        initDown();
        initJiantou();
    }
    
    @Override
    public void initData() {
    
    }
    
    /**
     * Draws MAX_ROLE rings at x 180, 205, 230, 255 and 280, then the dot for roleID; the dot is
     * added after the rings so it lies above them in add order. Example: roleID 2 puts the dot at
     * (233, 528).
     */
    public void initDian() {
        for (int i = 0; i < MAX_ROLE; i++) {
            Image img_quan = new Image(renwuxuanzhe.findRegion("2"));
            img_quan.setPosition(180 + i * 25, 525);
            GStage.addToLayer(GLayer.bottom, img_quan);
        }
        img_dian = new Image(renwuxuanzhe.findRegion("1"));
        img_dian.setPosition(183 + roleID * 25, 528);
        GStage.addToLayer(GLayer.bottom, img_dian);
        
    }
    
    /**
     * Builds the two play buttons. img_tianzhan uses the same gate as the upgrade button, and its
     * lock icon at offset (55, 19) reflects that gate only at build time, while a click checks it
     * again.
     */
    public void initDown() {
        downGroup = new Group();
        img_tianzhan = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze023")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        if (isCanStrengthScreen()) {
                            // The mode is set to 1 before attack(), and the check below then
                            // requires mode 1 to switch to RankSelectScreen.
                            GMap.setGameMode((byte) 1);
                            if (attack()) {
                                MyLog.Log("===进入BOSS选择界面===");
                                if (GMap.getGameMode() == 1) {
                                    GSound.playSound("sure.ogg");
                                    setScreen(new RankSelectScreen());
                                    if (GameMain.isD_NewCondition()) { //新手条件
                                        TanDaLibao tanDaLibao = new TanDaLibao(0, 0, "");
                                        tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
                        } else {
                            GUITools.addToast("暂未开启");
                            GSound.playSound("disable.ogg");
                        }
                    }
                }
        );
        img_tianzhan.setPosition(6, 755);
        // The lock icon is disabled for touch, so taps on it still reach the button underneath.
        Image note = new Image(renwuxuanzhe.findRegion("lock"));
        note.setPosition(img_tianzhan.getX() + 55, img_tianzhan.getY() + 19);
        GStage.addToLayer(GLayer.ui, note);
        note.setVisible(!isCanStrengthScreen());
        note.setTouchable(Touchable.disabled);
        
        img_guanka = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze021")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        // Selects mode 0, which InGameMap requires; passing false skips the
                        // isShiBai reset there.
                        GMap.setGameMode((byte) 0);
                        InGameMap(false);
                    }
                }
        );
        img_guanka.setPosition(295, 755);
        
        downGroup.addActor(img_tianzhan);
        downGroup.addActor(img_guanka);
        GStage.addToLayer(GLayer.sprite, downGroup);
    }
    
    @Override
    public void initFrame() {
    
    }
    
    /**
     * Arrows at x 30 and 395 step the role with the same eventLeft and eventRight codes as a
     * swipe; run hides whichever arrow points past an end.
     */
    public void initJiantou() {
        img_jiantouzuo = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze011")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        InputEventDian(eventLeft);
                    }
                }
        );
        img_jiantouzuo.setPosition(30, 455);
        img_jiantouyou = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze012")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        InputEventDian(eventRight);
                    }
                }
        );
        img_jiantouyou.setPosition(395, 455);
        GStage.addToLayer(GLayer.sprite, img_jiantouzuo);
        GStage.addToLayer(GLayer.sprite, img_jiantouyou);
    }
    
    /**
     * Builds the bottom row. The TanDaLibao buttons, img_xianshou and the shop are created in
     * every case but added to the stage only when isAddMessage2() is false. img_guangGao exists
     * only when getBestirAd() is true, so run checks it for null.
     */
    public void initLiBao() {
        liaobaoGroup = new Group();
        img_xianshou = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze009")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        new pay_XinShou();
                    }
                }
        );
        img_xianshou.setScale(0.9f);
        img_xianshou.setPosition(8, 90);
        
        if (GameMain.getBestirAd()) { //免费礼包
            img_guangGao = GuangGao.me.freeLiBaoButton();
            img_guangGao.setPosition(5, 160);
            liaobaoGroup.addActor(img_guangGao);
        }
        
        img_houli = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanzehl")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        TanDaLibao tanDaLibao = new TanDaLibao(13);
                        tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
        );
        // Positions chain from img_xianshou at (8, 90): getX ignores the 0.9 scale, so img_houli
        // goes to (84, 103), img_changwan to (159, 103) and img_zizuan to (234, 103).
        img_houli.setPosition(img_xianshou.getX() + 76, img_xianshou.getY() + 13);
        img_changwan = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanzecw")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        TanDaLibao tanDaLibao = new TanDaLibao(14);
                        tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
        );
        img_changwan.setPosition(img_houli.getX() + 75, img_xianshou.getY() + 13);
        img_zizuan = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanzezz")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        TanDaLibao tanDaLibao = new TanDaLibao(15);
                        tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
        );
        img_zizuan.setPosition(img_changwan.getX() + 75, img_xianshou.getY() + 13);
        // The shop overlay gets this menu as an argument and is placed on the top layer.
        img_shop = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze010")).create().addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                GSound.playSound("sure.ogg");
                ShopGroup shopGroup = new ShopGroup(MainMenu.this);
                GStage.addToLayer(GLayer.top, shopGroup);
            }
        });
        img_shop.setPosition(304, 92);
        if (!GameMain.isAddMessage2()) {
            liaobaoGroup.addActor(img_houli);
            liaobaoGroup.addActor(img_changwan);
            liaobaoGroup.addActor(img_zizuan);
            liaobaoGroup.addActor(img_xianshou);
            liaobaoGroup.addActor(img_shop);
        }
        
        GStage.addToLayer(GLayer.ui, liaobaoGroup);
    }
    
    @Override
    public void initListener() {
    
    }
    
    /**
     * Each system is centred on its button, with img_tianzhan and img_guanka offset 5 pixels
     * lower. p_qianghua and p_tianzhan follow isCanStrengthScreen() at build time, and p_guanka
     * stays visible. img_shop, img_qianghua, img_tianzhan and img_guanka must exist before this
     * runs.
     */
    public void initParticle() {
        p_shop = new GParticleSystem(4, 1, 1).create(img_shop.getX() + img_shop.getWidth() / 2, img_shop.getY() + img_shop.getHeight() / 2);
        p_qianghua = new GParticleSystem(2, 1, 1).create(img_qianghua.getX() + img_qianghua.getWidth() / 2, img_qianghua.getY() + img_qianghua.getHeight() / 2);
        GStage.addToLayer(GLayer.ui, p_qianghua);
        p_qianghua.setVisible(isCanStrengthScreen());
        p_tianzhan = new GParticleSystem(1, 1, 1).create(img_tianzhan.getX() + img_tianzhan.getWidth() / 2, img_tianzhan.getY() + img_tianzhan.getHeight() / 2 - 5);
        GStage.addToLayer(GLayer.ui, p_tianzhan);
        p_tianzhan.setVisible(isCanStrengthScreen());
        p_guanka = new GParticleSystem(3, 1, 1).create(img_guanka.getX() + img_guanka.getWidth() / 2, img_guanka.getY() + img_guanka.getHeight() / 2 - 5);
        GStage.addToLayer(GLayer.ui, p_guanka);
        
    }
    
    public void initQiangHua() {
        // aSprite shows the imgName frame for the current roleID at (13, 557) on the sprite layer;
        // InputEventDian and run later change its frame.
        aSprite = new ActorSprite(imgName, renwuxuanzhe, 13, 557, GLayer.sprite, roleID);
        
        img_qianghua = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze020")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        if (isCanStrengthScreen()) {
                            GSound.playSound("sure.ogg");
                            // StrengthScreen.screen is set to 0 before the new screen is built.
                            StrengthScreen.screen = 0;
                            setScreen(new StrengthScreen());
                        } else {
                            GUITools.addToast("暂未开启");
                            GSound.playSound("disable.ogg");
                        }
                    }
                }
        );
        img_qianghua.setPosition(170, 713);
        Image note = new Image(renwuxuanzhe.findRegion("lock"));
        // The lock icon sits at offset (35, 0) and is shown only while the upgrade gate is closed
        // when the menu is built.
        note.setPosition(img_qianghua.getX() + 35, img_qianghua.getY());
        GStage.addToLayer(GLayer.ui, note);
        note.setVisible(!isCanStrengthScreen());
        note.setTouchable(Touchable.disabled);
        GStage.addToLayer(GLayer.sprite, img_qianghua);
        
    }
    
    @Override
    public void initRes() {
        
        chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
        renwuxuanzhe = GAssetsManager.getTextureAtlas("myui/renwuxuanzhe.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/renwuxuanzhe.pack");
        publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack"); //公共素材
        MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
    }
    
    /**
     * GameSprite 1 to 5 belong to roleID 0 to 4. showRoleSprite keeps exactly one of them visible.
     */
    public void initSpine() {
        spineActor = new GameSprite(1);
        spineActor.setPosition(250, 420);
        GStage.addToLayer(GLayer.ui, spineActor);
        
        spineActor1 = new GameSprite(2);
        spineActor1.setPosition(240, 400);
        GStage.addToLayer(GLayer.ui, spineActor1);
        
        spineActor2 = new GameSprite(3);
        spineActor2.setPosition(240, 420);
        GStage.addToLayer(GLayer.ui, spineActor2);
        
        spineActor3 = new GameSprite(4);
        spineActor3.setPosition(240, 420);
        GStage.addToLayer(GLayer.ui, spineActor3);
        
        spineActor4 = new GameSprite(5);
        spineActor4.setPosition(240, 420);
        GStage.addToLayer(GLayer.ui, spineActor4);
        
        showRoleSprite();
    }
    
    /**
     * The top bar sits on the top layer at y 2, with slots 78 pixels apart at x 9, 87, 165, 243,
     * 321 and 399. img_gonggao and img_kefu share x 165 and are both hidden, so that slot stays
     * empty. Overlay buttons call setMask(true) before building their group.
     */
    public void initUP() {
        Upgroup = new Group();
        
        img_chengjiu = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze001")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        setScreen(new AchievementScreen());
                    }
                }
        );
        img_chengjiu.setPosition(9, 2);

        img_paihangbang = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze002")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        // isEvaluation is cleared before WorldRankList is built, and it opens with
                        // ActionTools.changeScreenAnim1().
                        WorldRankList.isEvaluation = false;
                        setScreen(new WorldRankList(), ActionTools.changeScreenAnim1());
                        if (GameMain.isD_NewCondition()) { //新手条件
                            TanDaLibao tanDaLibao = new TanDaLibao(0, 0, "");
                            tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
        );
        img_paihangbang.setPosition(87, 2);
        img_gonggao = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze003")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        setMask(true);
                        GongGao gongGao = new GongGao();
                    }
                }
        );
        img_gonggao.setPosition(165, 2);
        img_gonggao.setVisible(false);
        img_kefu = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze005")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        setMask(true);
                        KeFu keFu = new KeFu();
                    }
                }
        );
        img_kefu.setPosition(165, 2);
        img_kefu.setVisible(false);
        img_bangzhu = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze006")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        setMask(true);
                        HelpAndAbout helpAndAbout = new HelpAndAbout();
                    }
                }
        );
        img_bangzhu.setPosition(243, 2);
        img_duihuanma = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze004")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        ActiveGiftsData.textInput();//激活码 对接
                    }
                }
        );
        img_duihuanma.setPosition(321, 2);
        img_exit = new SimpleButton(renwuxuanzhe.findRegion("exit")).create().addListener(
                new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) // 退出
                    {
                        GSound.playSound("sure.ogg");

                        // When GameMain.isExit is false the exit goes through
                        // GUITools.exitDialog(0); otherwise it is handed to GMain.dialog.exit().
                        if (!GameMain.isExit) { //不能用SDK自己退
                            GUITools.exitDialog(0);
                        } else {
                            GMain.dialog.exit();
                        }
                    }
                }
        );
        img_exit.setPosition(399, 2);
        
        Upgroup.addActor(img_chengjiu);
        Upgroup.addActor(img_paihangbang);
        Upgroup.addActor(img_gonggao);
        Upgroup.addActor(img_kefu);
        Upgroup.addActor(img_bangzhu);
        Upgroup.addActor(img_duihuanma);
        Upgroup.addActor(img_exit);
        
        GStage.addToLayer(GLayer.top, Upgroup);
    }
    
    /******************************特殊判断*****************************************/
    //是否能够进入强化界面
    public boolean isCanStrengthScreen() {
        boolean result = (GPlayData.getRank() > 1 || GPlayData.getTimes() != 0);
        return result;
    }
    
    /**
     * Leaves visibility unchanged for a roleID outside 0 to 4; initSpine must have created all
     * five actors first.
     */
    public void showRoleSprite() {
        switch (roleID) {
            case 0:
                spineActor.setVisible(true);
                spineActor1.setVisible(false);
                spineActor2.setVisible(false);
                spineActor3.setVisible(false);
                spineActor4.setVisible(false);
                break;
            case 1:
                spineActor1.setVisible(true);
                spineActor.setVisible(false);
                spineActor2.setVisible(false);
                spineActor3.setVisible(false);
                spineActor4.setVisible(false);
                break;
            case 2:
                spineActor2.setVisible(true);
                spineActor1.setVisible(false);
                spineActor.setVisible(false);
                spineActor3.setVisible(false);
                spineActor4.setVisible(false);
                break;
            case 3:
                spineActor3.setVisible(true);
                spineActor1.setVisible(false);
                spineActor2.setVisible(false);
                spineActor.setVisible(false);
                spineActor4.setVisible(false);
                break;
            case 4:
                spineActor4.setVisible(true);
                spineActor1.setVisible(false);
                spineActor2.setVisible(false);
                spineActor3.setVisible(false);
                spineActor.setVisible(false);
                break;
        }
    }
    
    @Override
    public void run() {
        if (roleID != 0) {
            if (roleID != MAX_ROLE - 1) {
                img_jiantouzuo.setVisible(true);
                img_jiantouyou.setVisible(true);
            } else {
                img_jiantouyou.setVisible(false);
            }
        } else {
            img_jiantouzuo.setVisible(false);
        }
        // Hides img_xianshou once isBuyed[0] is set and img_guangGao once isBuyed[16] is set;
        // nothing here shows them again.
        if (img_xianshou != null && JiFei.isBuyed[0]) {
            img_xianshou.setVisible(false);
        }
        if (img_guangGao != null && JiFei.isBuyed[16]) {
            img_guangGao.setVisible(false);
        }
        // Uses the same isShiBai reset as InGameMap, so the flag is consumed by whichever runs
        // first.
        if (!JiFei.isA()) {
            if (isShiBai) {
                isShiBai = false;
                if (GPlayData.roleIsLocked[1]) {
                    roleID = 0;
                } else {
                    roleID = 1;
                }
                img_dian.setPosition(183 + roleID * 25, 528);
                aSprite.setTexture(roleID);
                showRoleSprite();
                showInfo(false);
                GPlayData.setCurPlane(roleID);
            }
        }
    }
    
    //连续登陆奖励面板
    public void setLandBoard() {
        hasContinuous = LandTimeUtils.getNumContinuousLand();
        if (hasContinuous != 0) {
            GuangGao.InitShopLibaoData();
            if (GPlayData.isEveryDayComeSecond >= 1) {
                GPlayData.setIsEveryDayComeSecond(1);
                GRecord.writeRecord(0, null);
            }
            JiFei.isBuyed[16] = false;
            setMask(true);
            landReward = new LandRewardGroup();
            GStage.addToLayer(GLayer.top, landReward);
            landReward.setBtnListener(new BtnClickListener() {
                // Set by getThings from the panel's day count; the info text is read from it.
                private GiftID tmpId;
                
                // Claims the gift for getDayNum() - 1, then removes the panel and mask. rewardType
                // 1 follows a successful GuangGao call and 0 a plain claim, which decides whether
                // the qianDao text is shown. Days 1 to 7 map to LAND_GIFT_1 to LAND_GIFT_7, and
                // larger counts use LAND_GIFT_7. Example: day 9 claims index 8 with LAND_GIFT_7.
                public void getThings(int rewardType) {
                    GiftUtils.getGift_qianDao(landReward.getDayNum() - 1, rewardType);
                    landReward.remove();
                    setMask(false);
                    System.out.println("landReward.getDayNum::" + landReward.getDayNum());
                    switch (landReward.getDayNum()) {
                        case 1:
                            tmpId = GiftID.LAND_GIFT_1;
                            System.out.println("GPlayData.dayPay::" + GPlayData.dayPay);
                            // On day 1, a dayPay of 50 or more clears
                            // ChargingConfig.iszhudongSendGift; it is tested before the reset
                            // below zeroes dayPay.
                            if (GPlayData.dayPay >= 50) {
                                System.out.println("不弹设置");
                                ChargingConfig.iszhudongSendGift = false;
                            }
                            break;
                        case 2:
                            tmpId = GiftID.LAND_GIFT_2;
                            System.out.println("清零");
                            GPlayData.dayPay = 0;
                            GRecord.writeRecord(0, null);
                            break;
                        case 3:
                            tmpId = GiftID.LAND_GIFT_3;
                            System.out.println("清零");
                            GPlayData.dayPay = 0;
                            GRecord.writeRecord(0, null);
                            break;
                        case 4:
                            tmpId = GiftID.LAND_GIFT_4;
                            System.out.println("清零");
                            GPlayData.dayPay = 0;
                            GRecord.writeRecord(0, null);
                            break;
                        case 5:
                            tmpId = GiftID.LAND_GIFT_5;
                            System.out.println("清零");
                            GPlayData.dayPay = 0;
                            GRecord.writeRecord(0, null);
                            break;
                        case 6:
                            tmpId = GiftID.LAND_GIFT_6;
                            System.out.println("清零");
                            GPlayData.dayPay = 0;
                            GRecord.writeRecord(0, null);
                            break;
                        case 7:
                            tmpId = GiftID.LAND_GIFT_7;
                            System.out.println("清零");
                            GPlayData.dayPay = 0;
                            GRecord.writeRecord(0, null);
                            break;
                    }
                    if (landReward.getDayNum() > 7) {
                        tmpId = GiftID.LAND_GIFT_7;
                    }
                    // dayPay is zeroed and the record written after the switch for every day
                    // count, day 1 included.
                    System.out.println("清零");
                    GPlayData.dayPay = 0;
                    GRecord.writeRecord(0, null);
                    // The TeachGroup writes the record again when it is removed.
                    new TeachGroup(new String[]{rewardType != 1 ? GiftUtils.getGiftInfo(tmpId)
                            : GiftUtils.getGiftInfo_qianDao(tmpId)}, true)
                            .setRemoveListener(new TeachGroup.TouchListener() {
                                @Override
                                public void remove() {
                                    GRecord.writeRecord(0, null);
                                }
                                
                                @Override
                                public void touch() {
                                
                                }
                            });
                }
                
                @Override
                public void onClick(InputEvent event) {
                    if (!GuangGao.isgou) {
                        getThings(0);
                    } else {
                        GuangGao.me.sendGuangGao(20, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                            
                            @Override
                            public void onBuySuccess() {
                                super.onBuySuccess();
                                getThings(1);
                            }
                        });
                    }
                }
            });
            // Set after the listener is attached, because getThings reads getDayNum() at click
            // time.
            landReward.setDayNum(hasContinuous);
            landReward.initParticle();
            landReward.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
            // The panel scales from 0.2 to full size over 0.3 seconds around the screen centre set
            // by setOrigin.
            landReward.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.3f)));
        }
    }
    
}
