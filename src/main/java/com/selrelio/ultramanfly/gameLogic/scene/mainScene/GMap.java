/*
 * Runs one level's map: it queues the level's assets, builds the scrolling background and
 * decoration layers, spawns enemy waves as map time advances, and plays the level-clear sequence.
 * `initRank` picks the rank and map file names and queues their loads. It also registers the
 * decoration loader that creates `mapDec`, so `init`, which reads those assets, must come after
 * those loads finish. Each frame `run` calls `runMap`, which spawns entries from `planeData` in
 * position order and calls `checkRankPass`; that method counts `rankPassWait` down through timed
 * stages to the next screen. `destroy` unloads what `initRank` queued, keyed by the same static
 * `rank` and map names.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.GroupPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GBonusData;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.WorldRankList;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

public class GMap {

    /**
     * Scales x values from the 520-wide background space to the 680-wide play area; a spawn x of
     * 260 becomes about 340.
     */
    public static final float RATE = 680.0f / 520.0f;
    public static final int BG_WIDTH = 520;
    public static final int PLAY_WIDTH = 680;
    /**
     * The single instance behind the static accessors; the constructor is private.
     */
    public static GMap me = new GMap();
    public static final byte MODE_RANK = 0;
    public static final byte MODE_BOSS = 1;
    public static final byte DIFF_EASY = 0;
    public static final byte DIFF_NOMAL = 1;
    public static final byte DIFF_HARD = 2;
    /**
     * Count of ranks in rank mode; a rank past it wraps to 1 in `initRank` and `checkRankPass`,
     * and `destroy` uses it as the bound when unloading boss animations.
     */
    public static int TOTLE_RANK = 24;

    private TextureAtlas bgAtlas;
    private TextureAtlas bgAtlas2;
    private TextureAtlas decAtlas;
    Group decGroup;

    private static MapDec mapDec;
    private static MapBg bg;
    private static MapBg bg2;

    private static MapBg bg_bonus;
    private static MapBg bg_bonus1;
    private static MapBg bg_bonus1_1;
    private static MapBg bg_bonus2;
    private static MapBg bg_bonus2_1;

    /**
     * Index into the easy/normal/hard names in `initRank`, so only 0 to 2 are valid.
     */
    private static byte difficult;
    private static byte gameMode;
    /**
     * Reset to 0 by `initRank`, which selects the bonus-background path; the other value swaps in
     * a second wave list after the clear.
     */
    private static byte bonusType;

    /**
     * Map progress in 1/60 s steps, compared against each spawn entry's position.
     */
    private int mapPos;

    private static String mapName;
    private static String bonusMapName;

    private static float mapTime;

    private static int killNum;
    /**
     * Total enemies spawned so far, summed from each entry's count; equality with `killNum` earns
     * the all-kills achievement.
     */
    private static int maxNum;

    public static Boss boss;

    /**
     * Spawn entries that `runMap` consumes in order; they must be sorted by position, as
     * `sortData` does.
     */
    private static GMapPlaneData[] planeData;
    private static GMapPlaneData[] bonusPlaneData;

    /**
     * Index of the next spawn entry not yet created.
     */
    private static int dataIndex = 0;

    private static int rank;

    /**
     * Set once the wave list is exhausted and no enemies remain; from then on `checkRankPass` runs
     * the countdown instead of checking for a clear.
     */
    static boolean rankPass;
    /**
     * Seconds left in the clear sequence; stages fire as this crosses fixed thresholds.
     */
    static float rankPassWait;
    /**
     * Seconds per map position unit, so 2.5 s of map time gives position 150.
     */
    private static float POS_TIME = 1 / 60f;

    private static GScreen screen;
    public static int emenyActorCount = 0;

    public static void addKillNum() {
        killNum++;
    }

    /**
     * Called during the clear sequence, before `rankUp`, so the rank switch sees the rank just
     * cleared. In boss mode, the boss-12 achievements need the played difficulty to equal the
     * progress stored at index 11. Boss mode also resets the countdown to 8 s, skipping the later
     * stages.
     */
    public static void checkRankAchieve() {

        if (gameMode == MODE_RANK) {
            if (killNum == maxNum) {
                GAchieveData.complete(4);
            }

            switch (GPlayData.getRank()) {
                case 1:
                    GAchieveData.complete(0);
                    break;
                case 3:
                    GAchieveData.complete(5);
                    break;
                case 6:
                    GAchieveData.complete(2);
                    break;
                case 12:
                    GAchieveData.complete(3);
                    break;
                case 18:
                    GAchieveData.complete(43);
                    break;
            }

        } else if (gameMode == MODE_BOSS) {
            if (difficult == 0
                    && GPlayData.getBossDiff(11) == 0
                    && GPlayData.getBossRank() == 12) {
                GAchieveData.complete(27);
            }
            System.out.println("----------------------------"
                    + GPlayData.getBossDiff(11) + "," + difficult + "," + GPlayData.getBossRank());
            if (difficult == 1
                    && GPlayData.getBossDiff(11) == 1
                    && GPlayData.getBossRank() == 12) {
                GAchieveData.complete(28);
            }
            if (difficult == 2
                    && GPlayData.getBossDiff(11) == 2
                    && GPlayData.getBossRank() == 12) {
                GAchieveData.complete(29);
            }
            rankPassWait = 8;
        }
    }

    public static void checkRankPass() {
        UserPlane uPlane = GScene.getUserPlane();
        if (!rankPass) {
            // A clear needs both every entry spawned and the enemy group empty, so a wave still on
            // screen delays it.
            if (dataIndex >= planeData.length && GScene.getEnemyPlanes().getChildren().size == 0) {
                rankPass = true;
                if (gameMode != MODE_RANK) {
                    checkRankAchieve();
                } else {
                    // Rank mode starts at 19 s so the stages at 14, 11, 10 and 3 s left all
                    // happen. Boss mode gets its shorter wait from `checkRankAchieve`.
                    rankPassWait = 22 - fadetime;
                }
                // Shooting, burst, bomb and shield are switched off for the whole sequence; bomb
                // and shield come back at the end.
                uPlane.setCanShoot(false);
                uPlane.setBurstTime(0);
                GPlayUI.setCanBomb(false);
                GPlayUI.setCanShield(false);
            }
        } else {
            PEffectGroup fsUserPGroup = GScene.getPEffectFS();
            float x = GMain.GAME_WIDTH / 2;
            float y = GMain.screenHeight / 2;
            // Keeps the pre-decrement value so each stage can test whether this frame crossed its
            // threshold; for example, 14.01 falling to 13.994 triggers the 14 s stage once.
            float waitTmp = rankPassWait;
            rankPassWait -= Gdx.graphics.getDeltaTime();
            // each stage of the clear sequence fires once, when the countdown crosses its threshold
            if (rankPassWait <= 0) {
                WorldRankList.isUserRankChanged = true;
                if (gameMode != MODE_BOSS) {
                    // On the first playthrough, clearing rank 5 opens boss index 4 at difficulty
                    // 0. This runs before `rankUp`, so `getRank() - 1` still refers to the cleared
                    // rank.
                    if (GPlayData.getTimes() == 0) {
                        GPlayData.setBossDiff(GPlayData.getRank() - 1, 0);
                        System.out.println("open____BossMode_______" + (GPlayData.getRank() - 1));
                    }
                    if (ChargingConfig.sdk_360) {
                        GMain.dialog.finishLevel();
                    }
                    GPlayData.rankUp();
                    GScene.setBonusMode(false);
                    GPlayUI.setCanBomb(true);
                    GPlayUI.setCanShield(true);
                    // After the final rank, `rankUp` leaves the rank at 25; it wraps to 1 and the
                    // playthrough count goes up, which `chenRankUp` reads to show the ending.
                    if (GPlayData.getRank() >= TOTLE_RANK + 1) {
                        GPlayData.setRank(1);
                        GPlayData.setTimes(GPlayData.getTimes() + 1);
                        System.out.println("GPlayData.getTimes()" + GPlayData.getTimes());
                    }
                    System.out.println(GPlayData.getRank() + "_______________" + GPlayData.getTimes());
                    GRecord.writeRecord(0, null);

                    // Picks a tutorial id from the rank just reached, not the one cleared.
                    switch (GPlayData.getRank()) {
                        case 2:
                            RankCountScreen.teachId = 6;
                            break;
                        case 7:
                            RankCountScreen.teachId = 15;
                            break;
                        case 11:
                            RankCountScreen.teachId = 16;
                            break;
                        default:
                            break;
                    }
                    for (int i = 0; i < 4; i++) {
                        if (GPlayData.roleIsLocked[i]) {
                            CommonUtils.openRole(i);
                        }
                    }

                    chenRankUp();

                } else {
                    GPlayUI.setCanBomb(true);
                    GPlayUI.setCanShield(true);
                    System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::" + GPlayData.getBossDiff(GPlayData.getBossRank() - 1));
                    System.out.println("difficult::::" + difficult);
                    // Boss progress rises only when the boss is beaten at exactly the stored
                    // difficulty and the stored value is below 4. With a stored 1, a win on
                    // difficulty 1 gives 2, and a win on difficulty 0 leaves 1.
                    if (GPlayData.getBossDiff(GPlayData.getBossRank() - 1) < 4) {
                        if (GPlayData.getBossDiff(GPlayData.getBossRank() - 1) == difficult) {
                            GPlayData.setBossDiff(GPlayData.getBossRank() - 1, GPlayData.getBossDiff(GPlayData.getBossRank() - 1) + 1);
                        }
                    }
                    System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::" + GPlayData.getBossDiff(GPlayData.getBossRank() - 1));
                    GRecord.writeRecord(0, null);
                    screen.setScreen(new RankSelectScreen());
                    MyLog.Log("=====（BOSS关卡）挑战模式胜利：直接返回关卡选择界面==");
                }

            } else if (waitTmp > fadetime && rankPassWait <= fadetime) {
                uPlane.moveToNextRank();
                fadeBonusBG();

            } else if (waitTmp > 13 - fadetime && rankPassWait <= 13 - fadetime) {
                if (bonusType == 0) {
                    GScene.setUserCtrl(true);
                    GSound.playSound("rush.ogg");
                }
            } else if (waitTmp > 14 - fadetime && rankPassWait <= 14 - fadetime) {
                if (bonusType != 0) {
                    planeData = bonusPlaneData;
                    mapTime = 0;
                    dataIndex = 0;
                    uPlane.setCanShoot(true);
                    uPlane.startShoot();

                } else {
                    toBonusBG();
                    GScene.initBonus();
                    GScene.addParticle("super3", fsUserPGroup, x, y, true);
                    GScene.getUserPlane().finishTransform();
                }

            } else if (waitTmp > 17 - fadetime && rankPassWait <= 17 - fadetime) {
                GSound.stopMusic();
                GScene.addParticle("victory", GLayer.ui.getGroup(), x, y, false);
                GSound.playSound("mission_complete.mp3");
                checkRankAchieve();
                if (!GMessage.isBuyed[0] && ChargingConfig.force_charging) {
                    System.out.println("开启高级功能11111111");
                    GPlayUI.pauseGame();
                }
            } else if (waitTmp > 17.5f - fadetime && rankPassWait <= 17.5f - fadetime) {
            }
        }
    }

    /**
     * Chooses the screen after a rank clear. Rank 1 with at least one finished playthrough arises
     * only from the wrap in `checkRankPass`, and that case shows the ending. Otherwise the
     * rank-count screen or the rank-up screen is shown, depending on `isShowRankUpScreen` when the
     * leaderboard flag is off.
     */
    public static void chenRankUp() {
        if (!ChargingConfig.wdj_leaderboard) {
            if (GPlayData.getTimes() < 1 || GPlayData.getRank() != 1) {
                MyLog.Log("===游戏胜利====");
                gouGuanJiangLi.num = 0;
                if (!isShowRankUpScreen()) {
                    screen.setScreen(new RankCountScreen());
                } else {
                    screen.setScreen(new RankUpScreen());
                }
            } else {
                screen.setScreen(new EndCGScreen());
            }
        } else {
            if (GPlayData.getTimes() < 1 || GPlayData.getRank() != 1) {
                screen.setScreen(new RankCountScreen());
            } else {
                screen.setScreen(new EndCGScreen());
            }
        }
    }

    /**
     * Refreshes the stored user id from the world ranking. Returns true only when it differs from
     * the value `RankUpScreen` last saw, and saves the new id, so a second call with the same id
     * returns false.
     */
    public static boolean isShowRankUpScreen() {
        GPlayData.setUserId(WorldRankList.getUserId());
        int userId = GPlayData.getUserId();
        if (userId == RankUpScreen.currentRank) {
            RankUpScreen.currentRank = userId;
            return false;
        }
        RankUpScreen.currentRank = userId;
        return true;
    }

    public static void setDifficult(byte difficult) {
        GMap.difficult = difficult;
    }

    public static void setGameMode(byte gameMode) {
        GMap.gameMode = gameMode;
    }

    public static int getMapPos() {
        return me.mapPos;
    }

    public static GMap getMap() {
        return me;
    }

    public static byte getDifficult() {
        return difficult;
    }

    public static byte getGameMode() {
        return gameMode;
    }

    public static int getKillNum() {
        return killNum;
    }

    public static void setMapVisible(boolean visible) {
        bg.setVisible(visible);
        // The second background layer exists only for map types 2 and 3.
        if (bg2 != null) {
            bg2.setVisible(visible);
        }
        mapDec.setVisible(visible);
    }

    /**
     * Resets map progress for replaying the current rank, hides the bonus layers and restores
     * shooting. It then disposes and rebuilds particles, logging in KB the heap freed between two
     * garbage collections.
     */
    public static void resetRank() {
        me.mapPos = 0;
        mapTime = 0;
        dataIndex = 0;
        GScene.setBonusMode(false);

        bg_bonus.setVisible(false);
        bg_bonus1.setVisible(false);
        bg_bonus2.setVisible(false);
        bg_bonus1_1.setVisible(false);
        bg_bonus2_1.setVisible(false);

        UserPlane uPlane = GScene.getUserPlane();
        uPlane.setCanShoot(true);
        uPlane.startShoot();
        uPlane.setRushEffect(false);
        rankPass = false;

        System.gc();
        long heapTmp = Gdx.app.getJavaHeap();

        GParticleSystem.disposeAll();

        System.gc();
        long heapSize = heapTmp - Gdx.app.getJavaHeap();
        System.out.println("________________heap : " + heapSize / 1024);

        GScene.initLoadingPartical();
        GScene.initParticles();
    }

    private GMap() {
        // Decoration loop height per map type 0 to 4, read by `init`.
        mapLoop = new int[]{2400, 2400, 2400, 2400, 2400};
    }

    /**
     * Needs `initRank`'s queued loads to be finished, because this method fetches those atlases
     * and map data and uses the `mapDec` made by the decoration loader.
     */
    public void init(GScreen screen) {
        GMap.screen = screen;
        mapPos = 0;
        mapTime = 0;
        dataIndex = 0;
        rankPass = false;
        maxNum = 0;
        killNum = 0;

        int rm = getMap(rank);

        // Map type 3 reuses the type-2 base atlas; types 2 and 3 add a `_2` layer that scrolls at
        // 130 over the base at the default 100.
        bgAtlas = GAssetsManager.getTextureAtlas("scene/bg" + (rm == 3 ? 2 : rm) + ".pack");
        decAtlas = GAssetsManager.getTextureAtlas("scene/dec" + rm + ".pack");

        bg = new MapBg(bgAtlas.findRegion("bg"));
        if (rm == 2 || rm == 3) {
            bgAtlas2 = GAssetsManager.getTextureAtlas("scene/bg" + rm + "_2.pack");
            bg2 = new MapBg(bgAtlas2.findRegion("bg"));
            bg2.setSpeed(130);
        }

        TextureAtlas bonusAtlas = GAssetsManager.getTextureAtlas("scene/bg_bonus.pack");
        TextureAtlas bonusAtlasDec = GAssetsManager.getTextureAtlas("scene/bg_bonus_dec.pack");
        bg_bonus = new MapBg(bonusAtlas.findRegion("0"));
        bg_bonus1 = new MapBg(bonusAtlasDec.findRegion("002"));
        bg_bonus2 = new MapBg(bonusAtlasDec.findRegion("003"));
        bg_bonus1_1 = new MapBg(bonusAtlasDec.findRegion("002"));
        bg_bonus2_1 = new MapBg(bonusAtlasDec.findRegion("003"));

        bg_bonus.setVisible(false);
        bg_bonus1_1.setVisible(false);
        bg_bonus2_1.setVisible(false);
        bg_bonus1.setVisible(false);
        bg_bonus2.setVisible(false);

        // The `_1` copies are mirrored around their center by a negative x scale, so they show the
        // same strips flipped horizontally.
        bg_bonus1_1.setOrigin(bg_bonus1_1.getWidth() / 2, bg_bonus1_1.getHeight() / 2);
        bg_bonus2_1.setOrigin(bg_bonus2_1.getWidth() / 2, bg_bonus2_1.getHeight() / 2);
        bg_bonus1_1.setScaleX(-1);
        bg_bonus2_1.setScaleX(-1);

        planeData = (GMapPlaneData[]) GAssetsManager.getGameData(GRes.getMapPath(mapName), GMapPlaneData.mapAssetLoad);
        // The bonus wave list is read only when `bonusType` is 1, and `destroy` unloads it under
        // that condition.
        if (bonusType == 1) {
            bonusPlaneData = (GMapPlaneData[]) GAssetsManager.getGameData(GRes.getMapPath(bonusMapName),
                    GMapPlaneData.mapAssetLoad);
        }
        System.out.println();

        // The atlas must be set before `initRegion`, which looks up each decoration's region in
        // it.
        mapDec.setAtlas(decAtlas);
        mapDec.setLoopH(mapLoop[rm]);
        mapDec.initRegion();

        // Add order sets draw order: base, second layer, decorations, then the bonus layers on
        // top.
        GStage.addToLayer(GLayer.map, bg);
        if (bg2 != null) {
            GStage.addToLayer(GLayer.map, bg2);
        }
        GStage.addToLayer(GLayer.map, mapDec);

        GStage.addToLayer(GLayer.map, bg_bonus);
        GStage.addToLayer(GLayer.map, bg_bonus1);
        GStage.addToLayer(GLayer.map, bg_bonus2);
        GStage.addToLayer(GLayer.map, bg_bonus1_1);
        GStage.addToLayer(GLayer.map, bg_bonus2_1);

        // Intro countdown in seconds; `runMap` shows mission start at 3 s left and the story text
        // at 0.1 s, and spawns nothing until it ends.
        waitTime = 6;

        if (GPlayData.getRank() % 2 != 1) {
            GSound.initMusic("bgm_rank.mp3");
        } else {
            GSound.initMusic("bgm_rank.mp3");
        }
        GSound.playMusic();
    }

    /**
     * Fades every background layer but leaves the decoration actor as it is; the null checks cover
     * maps without a second layer.
     */
    private static void fadeBonusBG() {
        if (bg != null) {
            bg.addAction(fadeAction());
        }
        if (bg2 != null) {
            bg2.addAction(fadeAction());
        }
        if (bg_bonus1 != null) {
            bg_bonus1.addAction(fadeAction());
        }
        if (bg_bonus1_1 != null) {
            bg_bonus1_1.addAction(fadeAction());
        }
        if (bg_bonus2 != null) {
            bg_bonus2.addAction(fadeAction());
        }
        if (bg_bonus2_1 != null) {
            bg_bonus2_1.addAction(fadeAction());
        }
        if (bg_bonus != null) {
            bg_bonus.addAction(fadeAction());
        }

    }

    /**
     * Returns a new action on each call because an action can run on only one actor at a time; its
     * 3 s matches `fadetime`.
     */
    private static Action fadeAction() {
        return Actions.alpha(0, 3);
    }

    int[] mapLoop;

    /**
     * Seconds subtracted from each clear-sequence threshold, and the length of the final fade.
     */
    private static int fadetime = 3;

    /**
     * Undoes `initRank`'s loads. It recomputes the map type from the static `rank`, so `rank` must
     * not change between `initRank` and this call.
     */
    public void destroy() {
        GStage.clearLayer(GLayer.map);

        // The map group can be scrolled sideways, and `toBonusBG` reads its x, so it is returned
        // to the origin.
        GLayer.map.getGroup().setPosition(0, 0);

        int rm = getMap(rank);

        GAssetsManager.unloadTextureAtlas("scene/bg" + (rm == 3 ? 2 : rm) + ".pack");

        GAssetsManager.unloadTextureAtlas("scene/dec" + rm + ".pack");

        // Clearing the second layer keeps a later map without one from adding or fading a leftover
        // actor.
        if (bg2 != null) {
            bg2 = null;
        }
        if (rm == 2 || rm == 3) {
            GAssetsManager.unloadTextureAtlas("scene/bg" + rm + "_2.pack");
        }

        GAssetsManager.unload(GRes.getMapPath(mapName));
        if (bonusType != 0) {
            GAssetsManager.unload(GRes.getMapPath(bonusMapName));
        } else {
            GAssetsManager.unloadTextureAtlas("scene/bg_bonus.pack");
            GAssetsManager.unload(GRes.getBonusPath("" + GBonusData.getCurId()));
        }
        GAssetsManager.unload(GRes.getDecPath("" + rm));

        // Unloads any boss animation still loaded, whichever rank loaded it.
        for (int i = 0; i < TOTLE_RANK; i++) {
            if (GAnimationManager.isExist(GData.bossAnimation[i])) {
                GAnimationManager.unload(GData.bossAnimation[i]);
            }
        }

        GAssetsManager.finishLoading();

        GParticleSystem.freeAll();

        planeData = null;
        bonusPlaneData = null;

    }

    /**
     * Puts the bonus layers at the visible left edge by negating the map group's x. The plain
     * strips are aligned to the right edge and the mirrored copies to the left. All of them fade
     * in over 1 s and scroll at 500 and 1000.
     */
    public static void toBonusBG() {
        GSound.stopMusic();
        float x = -GLayer.map.getGroup().getX();

        bg_bonus.setPosition(x, 0);
        bg_bonus.setVisible(true);
        bg_bonus.setColor(1, 1, 1, 0);
        bg_bonus.addAction(Actions.fadeIn(1));
        bg_bonus1.setPosition(GMain.GAME_WIDTH + x - bg_bonus1.getWidth(), 0);
        bg_bonus2.setPosition(GMain.GAME_WIDTH + x - bg_bonus2.getWidth(), 0);

        bg_bonus1.setSpeed(500);
        bg_bonus2.setSpeed(1000);

        bg_bonus1.setVisible(true);
        bg_bonus2.setVisible(true);

        bg_bonus1.setColor(1, 1, 1, 0);
        bg_bonus1.addAction(Actions.fadeIn(1));

        bg_bonus2.setColor(1, 1, 1, 0);
        bg_bonus2.addAction(Actions.fadeIn(1));

        bg_bonus1_1.setPosition(x, 0);
        bg_bonus2_1.setPosition(x, 0);

        bg_bonus1_1.setSpeed(500);
        bg_bonus2_1.setSpeed(1000);

        bg_bonus1_1.setVisible(true);
        bg_bonus2_1.setVisible(true);

        bg_bonus1_1.setColor(1, 1, 1, 0);
        bg_bonus1_1.addAction(Actions.fadeIn(1));

        bg_bonus2_1.setColor(1, 1, 1, 0);
        bg_bonus2_1.addAction(Actions.fadeIn(1));
    }

    /**
     * After the map step, counts unpaused play time while `isD` holds; after 20 s, and if the
     * extra condition passes, it pauses and opens the gift-pack offer. Setting the timer to -9999
     * keeps the offer from opening again until about 10019 more seconds of play have passed. Both
     * buy outcomes unpause.
     */
    public void run() {
        runMap();

        if (!GScene.isGamePause() && !JiFei.isTanChuJiFei) {
            if (GameMain.isD()) {
                time += Gdx.graphics.getDeltaTime();
                if (time >= 20) {
                    if (GameMain.isD_NewCondition()) {
                        GScene.pauseGame(true);
                        time = -9999;
                        new TanDaLibao(0, 0, "all").setOnBuyEndListener(new Message.OnBuyEndListener() {
                            @Override
                            public void onBuyFail() {
                                GScene.pauseGame(false);
                                if (JiFei.isTanChuJiFei) {
                                    JiFei.isDiStory = true;
                                }
                                super.onBuyFail();
                            }

                            @Override
                            public void onBuySuccess() {
                                GScene.pauseGame(false);
                                if (JiFei.isTanChuJiFei) {
                                    JiFei.isDiStory = true;
                                }
                                super.onBuySuccess();
                            }
                        });
                    }
                }
            }
        }
    }

    public static float time;
    public static float waitTime;

    public void runMap() {
        UserPlane uPlane = GScene.getUserPlane();

        // While the player cannot shoot, which includes the boss entrance and the clear sequence,
        // the boss is kept in transform mode.
        if (uPlane.getCanShoot()) {
            if (boss != null) {
                boss.setTransform(false);
            }
        } else {
            if (boss != null) {
                boss.setTransform(true);
            }
        }
        if (waitTime > 0) {
            float tmp = waitTime;
            waitTime -= Gdx.graphics.getDeltaTime();
            // Compares the values before and after this frame's decrement, so each intro event
            // fires once; the story text appears only in rank mode.
            if (tmp >= 0.1f & waitTime < 0.1f) {
                if (gameMode == MODE_RANK) {
                    TeachGroup teach = new TeachGroup(new String[]{
                            GStrRes.valueOf("storyBegin" + GPlayData.getRank()).get()}, false);

                    teach.setPosition(teach.getX(), ChargingConfig.isJinLi ? teach.getY() : teach.getY());
                    if (GPlayData.getRank() == 1) {
                        teach.setIcon(0);
                    }
                    teach.setRemoveListener(new TeachGroup.TouchListener() {

                        @Override
                        public void touch() {

                        }

                        @Override
                        public void remove() {
                            GScene.pauseGame(false);
                            teach.remove();
                            GPlayData.setIsTeached(3, true);
                        }
                    });
                }
            } else if (tmp >= 3 & waitTime < 3) {
                GPlayUI.missionStart();
                GSound.playSound("mission_start.mp3");
                if (gameMode == MODE_RANK && GPlayData.getRank() == 2) {
                    GAchieveData.complete(1);
                }
            }
            return;
        }
        // A dead player freezes map time, so no further waves spawn.
        if (GScene.getUserPlane().getHp() <= 0) {
            return;
        }

        mapPos = (int) (mapTime / POS_TIME);
        boolean hold = false;

        // Spawns every entry whose position has been reached, which may be several in one frame.
        // An entry flagged to wait for the previous wave stops the loop while enemies remain, and
        // `hold` then also freezes map time, so later entries wait too.
        while (dataIndex < planeData.length && planeData[dataIndex].getPos() <= mapPos) {
            GMapPlaneData gMapPlaneData = planeData[dataIndex];

            if (gMapPlaneData.isWaitPrev()) {
                if (GScene.getEnemyPlanes().getChildren().size > 0) {
                    hold = true;
                    break;
                }
            }

            int model = gMapPlaneData.getModel();
            GEnemyData gED = GEnemyData.getData(model);
            Plane ePlane = null;

            PlaneEnum pet;
            if (!gED.isBoss()) {
                pet = PlaneEnum.enemy;
            } else {
                pet = PlaneEnum.boss;
            }

            // Counts every plane in the entry toward the all-kills total, whether it spawns alone
            // or as a group.
            maxNum += gMapPlaneData.getNum();
            // A count of 0 or 1 spawns one plane at the scaled x, which runs its scripted action
            // after the entry's delay; a larger count is built by `GroupPlane`.
            if (gMapPlaneData.getNum() <= 1) {
                ePlane = (Plane) Flyer.createFlyer(pet);
                ePlane.init(model);
                ePlane.setX(gMapPlaneData.getX() * GMap.RATE);
                ePlane.setY(gMapPlaneData.getY());
                ePlane.addAction(Actions.sequence(Actions.delay(gMapPlaneData.getDelay()),
                        GData.getAction(gMapPlaneData.getAction())));
                GScene.addPlane(ePlane);
            } else {
                new GroupPlane().init(pet, gMapPlaneData);
            }

            // A boss entry starts the warning effect, sound and boss music, and keeps the spawned
            // plane in `boss` so `runMap` can switch its transform mode.
            if (gED.isBoss()) {
                GScene.addParticle("warning", GScene.getPEffectFS(), GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2 - 150, false);
                GSound.playSound("warning.ogg");
                GSound.initMusic("bgm_boss.mp3");
                GSound.playMusic();
                boss = (Boss) ePlane;
                if (!GameMain.isBOSSjingGao) {
                    // Five seconds after the boss appears, the supply offer opens once unless
                    // `JiFei.isA()`; returning true ends the action after one run.
                    boss.addAction(Actions.sequence(Actions.delay(5), new Action() {
                        @Override
                        public boolean act(float delta) {
                            if (!JiFei.isA()) {
                                supply();
                            }
                            return true;
                        }
                    }));
                }

                uPlane.setCanShoot(false);
            }

            dataIndex++;

        }

        // While held, map time does not advance and clear detection is skipped for this frame.
        if (!hold) {
            mapTime += Gdx.graphics.getDeltaTime();
            checkRankPass();
            curRankTotCrystal = GPlayData.getCrystal();
        }
    }

    /**
     * Pauses the game and opens purchase point 1.
     */
    private void supply() {
        System.out.println("GPlayUI.getAction.act()==waring字样前会弹出购买护盾计费点。");
        GPlayUI.pauseGame();
        new pay_TuHaoJin(1);
    }

    /**
     * Orders entries by ascending position with pairwise swaps, the order `runMap`'s spawn loop
     * relies on, then prints the positions.
     */
    public void sortData() {
        for (int i = 0; i < planeData.length; i++) {
            for (int j = i + 1; j < planeData.length; j++) {
                if (planeData[i].getPos() > planeData[j].getPos()) {
                    GMapPlaneData tpd = planeData[i];
                    planeData[i] = planeData[j];
                    planeData[j] = tpd;
                }
            }
        }

        for (int i = 0; i < planeData.length; i++) {
            System.out.println(planeData[i].getPos());
        }
    }

    /**
     * An image that tiles its region vertically and scrolls it downward at `speed` pixels per
     * second, wrapping every `loopH` pixels.
     */
    public class MapBg extends Image {
        int bgIndex;
        int speed = 100;
        int loopH = 0;
        private float bgOffset;

        public MapBg(TextureRegion region) {
            super(region);
            loopH = region.getRegionHeight();
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // The offset accumulates in a float so the fractional step of each frame is kept, and
            // the int field holds its whole-pixel part.
            bgOffset = (bgOffset + speed * delta) % loopH;
            bgIndex = (int) bgOffset;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Starts one tile above, shifted by the scroll offset, and draws copies `loopH` apart
            // until past the game height. With loopH 800, offset 300, y 0 and a height of 1000,
            // copies land at -500 and 300.
            float y = getY();
            float bgPos = y - loopH + bgIndex;

            while (bgPos < GMain.GAME_HEIGHT) {
                setY(bgPos);

                batch.setColor(Color.WHITE);
                super.draw(batch, parentAlpha);

                bgPos += loopH;
            }
            // Restores y, because the loop moves the actor to each tile position.
            setY(y);
        }

        public void setLoopH(int loopH) {
            this.loopH = loopH;
        }

    }

    /**
     * Maps a rank to a map type: ranks 1 to 12 cycle through 0, 1, 2, 3 (rank 1 gives 0, rank 5
     * gives 0 again), and every rank from 13 up gives 4.
     */
    public static int getMap(int rank) {
        if (rank > TOTLE_RANK) {
            return 4;
        }
        if (rank < 13) {
            return (rank + 3) % 4;
        } else {
            return 4;
        }
    }

    /**
     * Replaces the shared decoration actor with one built from the file; this runs only through
     * `decAssetLoad`.
     */
    private static void loadDecData(FileHandle fileHandle) {
        mapDec = new MapDec();
        mapDec.loadDecData(fileHandle);
    }

    /**
     * Draws decoration sprites listed in a JSON file, repeating the whole set every `loopH` pixels
     * and scrolling it at `speed` pixels per second.
     */
    public static class MapDec extends Actor {
        DecData[] decData;
        TextureAtlas atlas;
        int decIndex;
        int speed = 200;
        int loopH = 800;
        private float decOffset;

        /**
         * Expects a `data` array whose entries have `id`, `x`, `y`, `transMode`, `rotation` and
         * `exDat`; the entry count sets the array size.
         */
        private void loadDecData(FileHandle fileHandle) {
            JsonReader reader = new JsonReader();
            JsonValue dataJson = reader.parse(fileHandle);
            JsonValue vDecDataS = dataJson.get("data");

            decData = new DecData[vDecDataS.size];
            for (int i = 0; i < decData.length; i++) {
                decData[i] = new DecData();
                JsonValue vDecData = vDecDataS.get(i);

                decData[i].setId(vDecData.getInt("id"));
                decData[i].setX(vDecData.getInt("x"));
                decData[i].setY(vDecData.getInt("y"));
                decData[i].setTransMode(vDecData.getInt("transMode"));
                decData[i].setRotation(vDecData.getInt("rotation"));
                decData[i].setExData(vDecData.getString("exDat"));
            }
        }

        public void setAtlas(TextureAtlas atlas) {
            this.atlas = atlas;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            decOffset = (decOffset + speed * delta) % loopH;
            decIndex = (int) decOffset;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Each pass shifts every sprite by the current loop offset and skips sprites fully
            // above or below the screen. Bit 0 of `transMode` flips x and bit 1 flips y through
            // negative scale, and rotation turns the sprite around its center.
            int decLoopIndex = -loopH + decIndex;
            while (decLoopIndex < GMain.screenHeight) {

                for (int i = 0; i < decData.length; i++) {
                    TextureAtlas.AtlasRegion region = decData[i].getRegion();
                    int x = decData[i].getX();
                    int y = decData[i].getY();
                    int width = region.getRegionWidth();
                    int height = region.getRegionHeight();

                    int rotateAngle = decData[i].getRotation();
                    int x_flip = (decData[i].getTransMode() & 1) == 0 ? 1 : -1;
                    int y_flip = (decData[i].getTransMode() & 2) == 0 ? 1 : -1;
                    y += decLoopIndex;
                    if (y + height < 0 || y > GMain.screenHeight) {
                        continue;
                    }
                    batch.draw(region, x, y, width / 2, height / 2, width, height, x_flip,
                            y_flip, rotateAngle);
                }
                decLoopIndex += loopH;
            }

            super.draw(batch, parentAlpha);
        }

        /**
         * Requires `setAtlas` first; a missing region name leaves that decoration's region as
         * `findRegion` returns it.
         */
        public void initRegion() {
            for (DecData dec : decData) {
                dec.setRegion(atlas);
            }
        }

        public void setLoopH(int loopH) {
            this.loopH = loopH;
        }
    }

    /**
     * Asset loader whose work is the side effect of building `mapDec`; it returns true, and the
     * parsed data lives in `mapDec`.
     */
    private static GAssetsManager.GDataAssetLoad decAssetLoad = new GAssetsManager.GDataAssetLoad() {

        @Override
        public Object load(String fileName, FileHandle fileHandle) {
            loadDecData(fileHandle);
            return true;
        }
    };

    public static class DecData {
        String exData;
        TextureAtlas.AtlasRegion region;
        int id;
        int x;
        int y;
        int transMode;
        int rotation;

        public String getExData() {
            return exData;
        }

        public int getId() {
            return id;
        }

        public TextureAtlas.AtlasRegion getRegion() {
            return region;
        }

        public int getRotation() {
            return rotation;
        }

        public int getTransMode() {
            return transMode;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setExData(String exData) {
            this.exData = exData;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The region name is the id in decimal, so id 7 looks up "7".
         */
        public void setRegion(TextureAtlas atlas) {
            region = atlas.findRegion("" + id);
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public void setTransMode(int transMode) {
            this.transMode = transMode;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

    }

    /**
     * Crystal count copied from play data on every unheld map frame.
     */
    public static int curRankTotCrystal;

    /**
     * Sets the rank and map file names, then queues every asset `init` will read. Boss mode builds
     * names such as "05normal.map" for boss 5 on normal, padding ranks below 10. Rank mode uses
     * "5.map" and wraps a rank past the total to 1. The bonus map name takes 0 to 3 at random,
     * since `MathUtils.random(3)` includes 3.
     */
    public static void initRank() {
        mapName = "";
        bonusMapName = "bonus" + MathUtils.random(3) + ".map";
        if (gameMode != MODE_RANK) {
            rank = GPlayData.getBossRank();
            String[] difff = new String[]{"easy", "normal", "hard"};
            mapName = rank + difff[difficult] + ".map";

            // Loads only the animation of the chosen boss; `destroy` unloads any that are loaded.
            GData.loadAnimation(GData.bossAnimation[rank - 1]);
        } else {
            rank = GPlayData.getRank();
            if (rank > TOTLE_RANK) {
                rank = 1;
                GPlayData.setRank(1);
            }
            mapName = rank + ".map";
        }

        if (rank < 10 && gameMode == MODE_BOSS) {
            mapName = "0" + mapName;
        }

        int rm = getMap(rank);
        bonusType = 0;

        GAssetsManager.loadTextureAtlas("scene/bg" + (rm == 3 ? 2 : rm) + ".pack");
        if (rm == 2 || rm == 3) {
            GAssetsManager.loadTextureAtlas("scene/bg" + rm + "_2.pack");
        }
        GAssetsManager.loadTextureAtlas("scene/dec" + rm + ".pack");

        GAssetsManager.loadGameData(GRes.getMapPath(mapName), GMapPlaneData.mapAssetLoad);
        if (bonusType != 0) {
            GAssetsManager.loadGameData(GRes.getMapPath(bonusMapName), GMapPlaneData.mapAssetLoad);
        } else {
            // Bonus data id is rank mod 3, so rank 7 uses id 1; `GBonusData` keeps that id for
            // `destroy`.
            String bonusPath = GRes.getBonusPath("" + rank % 3);
            GAssetsManager.loadTextureAtlas("scene/bg_bonus.pack");
            GBonusData.setCurId(rank % 3);
            GAssetsManager.loadGameData(bonusPath, GBonusData.bonusAssetLoad);
        }
        GAssetsManager.loadGameData(GRes.getDecPath("" + rm), decAssetLoad);
        // Queued in advance for the boss entrance in `runMap`.
        GAssetsManager.loadMusic("bgm_boss.mp3");
    }
}
