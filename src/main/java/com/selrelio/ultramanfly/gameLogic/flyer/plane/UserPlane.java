/*
 * The player-controlled plane. Each frame, run() counts down the burst, invulnerability,
 * crystal-conversion and reborn timers, and keeps the effect groups on the plane. Every position
 * change made through setPosition, translate or moveBy adds its delta to static accumulators.
 * moveWings() then drains those deltas into a ring buffer, and the escort wings replay them a few
 * frames late. Pickups in hitGoods raise the fire level; reaching level 4 starts a transform
 * (skill1 then skill2), which transform(false) ends when burstTime runs out. init must run after
 * the plane has a parent, because initWings adds the wings to getParent().
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;

public class UserPlane extends Plane {

    /**
     * Indexed by model in changeModel, so valid models are 0 to 4.
     */
    public static final String[] ANIMATION_PACK = {"mebius", "zero", "belial", "ginga", "jingzi"};
    public static final String A_APPEAR = "appear";
    public static final String A_STOP = "fly";
    public static final String A_TURN_LEFT = "left1";
    public static final String A_LEFT = "left2";
    public static final String A_TURN_RIGHT = "right1";
    public static final String A_RIGHT = "right2";
    public static final String A_SKILL1 = "skill1";
    public static final String A_SKILL2 = "skill2";
    public static final String A_SKILL3 = "skill3";
    public static final String A_SAFE1 = "safe1";
    public static final String A_SAFE2 = "safe2";

    /**
     * Capacity of the static movement ring buffer, so wings can lag by at most DATA_MAX - 1
     * frames.
     */
    private static final int DATA_MAX = 10;
    /**
     * Formation offsets from the plane, paired by index with wingY. initWings and resetWings read
     * only entries 2 and 3, so two wings sit at (-70, 25) and (70, 25).
     */
    private static final int[] wingX = {-60, 60, -70, 70, -45, 45};
    private static final int[] wingY = {-15, -15, 25, 25, 55, 55};
    /**
     * Per-wing replay lag in frames, indexed by wing number, so the two wings both use 2.
     */
    private static final int[] wingDelay = {2, 2, 4, 4, 3, 3};
    /**
     * Deltas accumulated since the last moveWings() call; they are static and shared by every
     * UserPlane.
     */
    private static float wingMoveX;
    private static float wingMoveY;
    private static float[] planeMoveX = new float[DATA_MAX];
    private static float[] planeMoveY = new float[DATA_MAX];
    private static int dataIndex;
    private static int dataCount;

    private static GParticleSprite gingaEffect;
    protected static boolean isReborn;
    private GParticleSprite jingziEffect;
    protected float moveX = 0;
    protected float moveY = 0;
    protected WingPlane[] wingPlane;
    protected GParticleSprite rushEffect;
    protected GParticleSprite shieldEffect;
    protected GParticleSprite transformEffect;
    protected Group userEffect;
    protected Group userEffectBG;
    private GParticleSprite pPoint;
    private GParticleSprite pFly;
    /**
     * A positive value counts down seconds of invulnerability; -1 means invulnerable until
     * setUnbeatble(false).
     */
    protected float unbeatableTime;

    protected float changeCrystalTime;
    protected float burstTime;
    protected float rebornTime;
    protected int[] curShooter;
    protected boolean canShoot = true;

    protected boolean transform;
    protected boolean beginTransform;
    /**
     * Static group that initUserEffect attaches to each new userEffect; most item, shield and
     * transform particles are created in it so they follow the plane.
     */
    protected static PEffectGroup itemEffect = new PEffectGroup();
    float stop2Time;

    public UserPlane() {
        // The single slot is filled from GUserData each time changeModel runs.
        hitArea = new int[1][];
    }

    /**
     * Collects goods within 60 units of the plane (3600 = 60 squared). It walks from the end so
     * that, if removal takes a goods item out of the group, the entries not yet visited keep their
     * indices.
     */
    private void checkHitGoods() {

        SnapshotArray<Actor> array = GScene.getGoods().getChildren();
        for (int i = array.size - 1; i >= 0; i--) {
            Goods g = (Goods) array.get(i);
            float dx = g.getX() - getX();
            float dy = g.getY() - getY();
            if (dx * dx + dy * dy <= 3600) {
                hitGoods(g);
                g.removeFlyer();
            }
        }
    }

    public static PEffectGroup getItemEffect() {
        return itemEffect;
    }

    private GParticleSprite getTransformSprite(String id, Group parent) {
        GParticleSprite s = GScene.getParticleSystem(id).create(parent, 0, 0);
        return s;
    }

    /**
     * The burst timer is frozen while shooting is disabled. Once it reaches 0 at level 4 outside a
     * transform start, the level drops to 3 and the end-of-transform sequence plays; setting level
     * 3 keeps this from firing again on the next frame.
     */
    private void runBurst() {
        if (!canShoot) return;
        if (burstTime > 0) {
            burstTime -= Gdx.graphics.getDeltaTime();
        } else {
            if (GPlayData.getLevel() == 4) {
                if (!beginTransform) {
                    GPlayData.setLevel(3);
                    transform(false);
                }
            }
        }
    }

    /**
     * Converts bullets to crystals on every frame while the timer is positive, and shows the map
     * again on the frame it runs out.
     */
    private void runChangeCrystal() {
        if (changeCrystalTime <= 0) return;
        GScene.changeBulletToCrystal();
        changeCrystalTime -= Gdx.graphics.getDeltaTime();
        if (changeCrystalTime <= 0) {
            GMap.setMapVisible(true);
        }
    }

    /**
     * Waits out the 3 seconds set by reborn (1 s delay plus 2 s fly-in), then restores the idle
     * animation and firing. It also rebuilds the plane-specific idle effects, freeing them first
     * so they are not duplicated.
     */
    private void runReorn() {
        if (!isReborn) return;
        rebornTime -= Gdx.graphics.getDeltaTime();
        if (rebornTime <= 0) {
            changeAnimation(A_STOP);
            isReborn = false;
            startShoot();
            removeGaingaEffect();
            removeJingziEffect();
            setPointEffect();
            setGaingaEffect();
            setJingZiEffect();

        }
    }

    public boolean canShoot() {
        return canShoot;
    }

    /**
     * Order matters here: the wings are rebuilt before initShooter, and curShooter is set before
     * changeShooter reads curShooter[0]. Switching models also clears queued actions and any
     * transform, and grants 5 seconds of invulnerability.
     */
    public void changeModel(int model) {
        setModel(model);

        canShoot = true;
        changeAnimation(ANIMATION_PACK[model], A_STOP);

        hitArea[0] = GUserData.getCurHitArea();

        removeWing();
        initWings();
        resetWings();
        initShooter(GShooterData.getShooters("user" + (model + 1)));
        curShooter = GUserData.getCurShooter();
        changeShooter();

        clearActions();
        transform = false;
        nextAnimation = null;
        setUnbeatbleTime(5);
        setColor(Color.WHITE);
        setVisible(true);
    }

    /**
     * Always stops firing first, so callers follow it with startShoot. Only models 0 and 1 get a
     * muzzle effect; other models are left with none.
     */
    public void changeShooter() {
        stopShoot();
        clearFireEffect();
        switch (model) {
            case 0:
                setFireEffect("user_fire", curShooter[0]);
                break;
            case 1:
                setFireEffect("user_fire", curShooter[0]);
                break;
            default:
                break;
        }

    }

    /**
     * Plays skill3 and then returns to the idle animation. It clears the burst so runBurst cannot
     * trigger a second revert, and restores normal firing.
     */
    public void finishTransform() {
        changeAnimation(A_SKILL3, (byte) 2);
        setNextAnimation(A_STOP);
        if (transformEffect != null) {
            transformEffect.free();
            transformEffect = null;
        }
        burstTime = 0;
        transform = false;
        changeShooter();
        startShoot();
    }

    public void freeShieldEffect() {
        if (shieldEffect != null) {
            shieldEffect.free();
            shieldEffect = null;
        }
    }

    public float getBurstTime() {
        return burstTime;
    }

    public boolean getCanShoot() {
        return canShoot;
    }

    public int[] getCurShooter() {
        return curShooter;
    }

    public float getMoveX() {
        return moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public WingPlane[] getWingPlane() {
        return wingPlane;
    }

    /**
     * Pickups are ignored while the plane is dead or hidden. The goods model selects the effect: 1
     * is a power-up, 2 is a max-power item, 3 a shield, 4 a life, 5 a bomb and 6 to 8 crystals.
     */
    public void hitGoods(Goods hitGoods) {
        if (hp <= 0) return;
        if (!isVisible()) return;

        int model = hitGoods.getModel();
        PEffectGroup p = GScene.getPEffectFG();
        switch (model) {
            case 1:
                if (GPlayData.getLevel() == 4) {
                    transform(true);
                    // For example, with getCurPlane() equal to 0 this plays "levelmax1_1.mp3" or
                    // "levelmax1_2.mp3".
                    GSound.playSound("levelmax" + (GPlayData.getCurPlane() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                } else {
                    // levelUp returns the new level; only the step that lands on 4 starts the
                    // transform instead of a plain power-up.
                    if (GPlayData.levelUp() != 4) {
                        changeShooter();
                        startShoot();
                        GScene.addParticle("huolitisheng", p, getX(), getY(), false);
                        GSound.playSound("powerup.ogg");
                    } else {
                        transform(true);
                        GScene.addParticle("powermax", GScene.getPEffectFS(), GMain.GAME_WIDTH / 2, GMain.screenHeight / 2, false);
                        GSound.playSound("levelmax" + (GPlayData.getCurPlane() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                    }
                }
                break;
            case 2:
                // Below level 3 this jumps straight to 3; at level 3 it jumps to 4 with a fresh
                // burst; at level 4 it only refills the burst timer.
                if (GPlayData.getLevel() < 3) {
                    GPlayData.setLevel(3);
                    changeShooter();
                    startShoot();
                } else if (GPlayData.getLevel() == 3) {
                    GPlayData.setLevel(4);
                    burstTime = GPlayData.getBurstTime();
                    GScene.addParticle("powermax", GScene.getPEffectFS(), GMain.GAME_WIDTH / 2, GMain.screenHeight / 2, false);
                    transform(true);
                    GSound.playSound("levelmax" + (GPlayData.getCurPlane() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                } else if (GPlayData.getLevel() == 4) {
                    burstTime = GPlayData.getBurstTime();
                }
                break;
            case 3:
                GScene.addParticle("hudunjia1", p, getX(), getY(), false);
                GSound.playSound("shield.ogg");
                GPlayData.addShield();
                break;
            case 4:
                GScene.addParticle("shengmingjia1", p, getX(), getY(), false);
                GSound.playSound("life.ogg");
                GPlayData.addLife();
                GPlayUI.drawPlaneLives();
                break;
            case 5:
                GScene.addParticle("baoxianjia1", p, getX(), getY(), false);
                GSound.playSound("bomb.ogg");
                GPlayData.addBomb();
                break;
            case 6:
            case 7:
            case 8:
                GSound.playSound("crystal.ogg");
                // Models 6, 7 and 8 map to rates 1, 2 and 3.
                GPlayData.addCrystalWithRate(model - 5);
                break;
            default:
                break;
        }
        if (model >= 6 && model <= 8) {
            GScene.addParticle("getcrystal", itemEffect, 0, 0, false, true);
        }
    }

    @Override
    public void init(int id) {
        isFriend = true;
        isReborn = false;
        transform = false;
        beginTransform = false;
        setPosition(340, 600);
        initUserEffect();
        changeModel(id);
        setAttack(GPlayData.getAttack());
        setHp(100);
        hpMax = hp;
        // When skill1 finishes, the transform becomes active: the burst timer starts and firing
        // switches to the level-4 shooter. The entry effect is swapped for the looping "p2" effect
        // whenever skill2 is queued next.
        setCompleteListener(new GAnimationManager.GAnimationCompleteListener() {

            @Override
            public void complete(Actor actor) {
                if (((UserPlane) actor).getName().equals(A_SKILL1)) {
                    transform = true;
                    beginTransform = false;
                    burstTime = GPlayData.getBurstTime();
                    changeShooter();
                    startShoot();
                    if (nextAnimation.equals(A_SKILL2)) {
                        if (transformEffect != null) {
                            transformEffect.free();
                            transformEffect = null;
                        }
                        transformEffect = getTransformSprite("baozou" + (GPlayData.getCurPlane() + 1) + "p2", itemEffect);
                        transformEffect.setLoop(true);
                    }
                }
                toNextAnimation();
            }
        });
    }

    /**
     * userEffect sits in the foreground layer and carries itemEffect; userEffectBG sits in the
     * background and carries the flight trail. moveEffect keeps both on the plane, and the shield
     * particle is restored if shields remain.
     */
    public void initUserEffect() {
        GScene.getEffectBG().addActor(fireEffect);
        pFly = GScene.getParticleSystem("air_mebius").create(0, 0);
        userEffect = new Group();
        userEffect.setTransform(false);
        userEffect.setPosition(this.getX(), this.getY());
        userEffect.addActor(itemEffect);

        userEffectBG = new PEffectGroup();
        userEffectBG.setPosition(this.getX(), this.getY());
        userEffectBG.addActor(pFly);
        GScene.getEffectFG().addActor(userEffect);
        GScene.getEffectBG().addActor(userEffectBG);
        updateShieldEffect();
    }

    /**
     * Creates no wings when the wing level is 0 or less; any positive level creates exactly two.
     * The first wing is passed true and the second false. The static replay buffer is cleared so
     * deltas from earlier wings are not replayed.
     */
    public void initWings() {
        int level = GPlayData.getWingLevel();
        if (level <= 0) {
            level = 0;
        }
        if (level == 0) {
            wingPlane = new WingPlane[0];
            return;
        }
        MyLog.Log("========================================================初始化僚机==============");
        wingPlane = new WingPlane[2];
        for (int i = 0; i < wingPlane.length; i++) {
            wingPlane[i] = new WingPlane();
            wingPlane[i].init(i == 0);
            float x = this.getX() + wingX[i + 2], y = this.getY() + wingY[i + 2];
            wingPlane[i].setPosition(x, y);
            this.getParent().addActor(wingPlane[i]);
        }
        dataIndex = dataCount = 0;
        wingMoveX = wingMoveY = 0.0f;
    }

    public boolean isReborn() {
        return isReborn;
    }

    public boolean isTransform() {
        return transform;
    }

    /**
     * The -1 sentinel from setUnbeatble counts as invulnerable even though it is not positive.
     */
    public boolean isUnbeatble() {
        return unbeatableTime > 0 || unbeatableTime == -1;
    }

    /**
     * First updates the banking animation: idle turns toward the direction of x, a full bank
     * returns to idle once x stops pushing that way, and any other non-skill animation returns to
     * idle when there is no input. Then the move is clamped so the plane stays on screen.
     */
    public void move(float x, float y) {
        String name = getName();
        if (name.equals(A_STOP)) {
            if (x > 0) {
                changeAnimation(A_TURN_RIGHT, (byte) 2);
                setNextAnimation(A_RIGHT);
            } else if (x < 0) {
                changeAnimation(A_TURN_LEFT, (byte) 2);
                setNextAnimation(A_LEFT);
            }
        } else if (name.equals(A_LEFT)) {
            if (x >= 0) {
                changeAnimation(A_TURN_LEFT, (byte) 3);
                setNextAnimation(A_STOP);
            }
        } else if (name.equals(A_RIGHT)) {
            if (x <= 0) {
                changeAnimation(A_TURN_RIGHT, (byte) 3);
                setNextAnimation(A_STOP);
            }
        } else {
            if (x == 0 && y == 0 && !name.equals(A_SKILL1) && !name.equals(A_SKILL2) && !name.equals(A_SKILL3)) {
                changeAnimation(name, (byte) 3);
                setNextAnimation(A_STOP);
            }
        }

        float xD, yD;
        float x0 = getX(), y0 = getY();
        if (GScene.isBonusMode()) {
            float bonusMapX = GStage.getLayer(GLayer.sprite).getX();
            // In bonus mode the sprite layer may be scrolled, so the bounds are shifted by its x
            // offset into world coordinates.
            xD = Math.max(-bonusMapX - x0, Math.min(x, GMain.GAME_WIDTH - bonusMapX - x0));
        } else {
            // For example, at x0 = 650 a request of 50 is clamped to min(50, 680 - 650) = 30.
            xD = Math.max(-x0, Math.min(x, 680 - x0));
        }
        yD = Math.max(-y0, Math.min(y, GMain.screenHeight - y0));
        // Goes through the translate override, so the wings receive this delta as well.
        translate(xD, yD);
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        moveWings(x, y);
    }

    /**
     * Called after movement in run(), so the effects match the plane's position for this frame.
     */
    public void moveEffect() {
        userEffect.setPosition(this.getX(), this.getY());
        if (userEffectBG != null) {
            userEffectBG.setPosition(this.getX(), this.getY());
        }

        if (gingaEffect != null) {
            gingaEffect.setPosition(getX(), getY());
        }

        if (jingziEffect != null) {
            jingziEffect.setPosition(getX(), getY());
        }
    }

    /**
     * move(0, 0) first drops any banking animation. The plane then leaves to y = -150 over 1 s and
     * waits 2.5 s. It jumps to the bonus view's horizontal centre at GAME_HEIGHT + 100, and
     * finally rises by destY + 100 to settle at GAME_HEIGHT - destY.
     */
    public void moveToBonusRank() {
        int mapX = (int) -GLayer.sprite.getGroup().getX();

        int destX = mapX + GMain.GAME_WIDTH / 2;
        int destY = GMain.GAME_HEIGHT / 3;
        move(0, 0);
        GScene.setUserCtrl(false);
        this.clearActions();
        addAction(Actions.sequence(Actions.moveTo(getX(), -150, 1, Interpolation.pow2In), Actions.delay(2.5f), Actions.moveTo(destX, GMain.GAME_HEIGHT + 100), Actions.moveBy(0, -destY - 100, 1, Interpolation.pow3Out)));
    }

    public void moveToNextRank() {
        GScene.setUserCtrl(false);
        this.clearActions();
        addAction(Actions.moveTo(getX(), -500, 1.5f, Interpolation.pow2In));
    }

    /**
     * Stores this frame's accumulated delta in the ring slot, then gives each wing the delta
     * stored delay - 1 calls ago. For example, with delay 2, the first call writes slot 0 and
     * skips, because dataCount 1 is below the delay. The second call writes slot 1 and then reads
     * (2 + 10 - 2) % 10 = 0, so the wing lags one frame.
     */
    public void moveWings() {
        if (dataCount < DATA_MAX) {
            dataCount++;
        }
        planeMoveX[dataIndex] = wingMoveX;
        planeMoveY[dataIndex] = wingMoveY;
        wingMoveY = wingMoveX = 0;
        dataIndex = (dataIndex + 1) % DATA_MAX;
        WingPlane wing;
        for (int i = 0; i < wingPlane.length; i++) {
            int delay = wingDelay[i];
            if (delay > dataCount) {
                continue;
            }
            int index = (dataIndex + DATA_MAX - delay) % DATA_MAX;
            wing = wingPlane[i];
            wing.translate(planeMoveX[index], planeMoveY[index]);
        }
    }

    /**
     * Only accumulates; nothing moves until the next moveWings() call, so deltas from several
     * position changes in one frame are merged.
     */
    public void moveWings(float x, float y) {
        wingMoveX += x;
        wingMoveY += y;
    }

    /**
     * Restarts at the starting fire level, places the plane 100 units past GAME_HEIGHT and flies
     * it in after 1 s. The move is computed after setPosition, so it is moveBy(0, -300) and ends
     * at GAME_HEIGHT - 200. The 5 s of invulnerability outlasts the 3 s rebornTime, so the plane
     * is still protected when firing resumes.
     */
    public void reborn() {
        isReborn = true;
        setVisible(true);
        setHp(100);
        GPlayData.toStartLevel();
        changeShooter();
        changeAnimation(A_STOP);
        setNextAnimation(null);
        resetTransform();
        setPosition(340, GMain.GAME_HEIGHT + 100);
        GScene.moveToCamera(this, 1);
        DelayAction delayAction = Actions.delay(1);
        MoveByAction moveBy = Actions.moveBy(340 - getX(), GMain.GAME_HEIGHT - 200 - getY(), 2, Interpolation.pow3Out);
        rebornTime = 3;
        // This inline action plays the appear animation and returns true at once, so the sequence
        // goes straight on to the fly-in.
        this.addAction(Actions.sequence(delayAction, new Action() {
            @Override
            public boolean act(float delta) {
                changeAnimation(A_APPEAR);
                GScene.addParticle("chuchang2", itemEffect, 0, -50, false);
                return true;
            }
        }, moveBy));
        setUnbeatbleTime(5);
    }

    @Override
    public boolean removeFlyer() {
        removePartical();
        removeWing();
        return super.removeFlyer();
    }

    public void removeGaingaEffect() {
        if (gingaEffect != null) {
            gingaEffect.free();
            gingaEffect = null;
        }
    }

    public void removeJingziEffect() {
        if (jingziEffect != null) {
            jingziEffect.free();
            jingziEffect = null;
        }
    }

    @Override
    public void removePartical() {
        GScene.freePartical(userEffect);
        userEffect.remove();
        if (shieldEffect != null) {
            shieldEffect.free();
            shieldEffect = null;
        }
        if (transformEffect != null) {
            transformEffect.free();
            transformEffect = null;
        }
        setRushEffect(false);
    }

    /**
     * Each wing is removed and its particles freed; the array is then nulled, so later code must
     * call initWings before iterating it again.
     */
    public void removeWing() {
        if (wingPlane == null) return;
        for (WingPlane p : wingPlane) {
            p.removeFlyer();
            p.removePartical();
        }
        wingPlane = null;
    }

    /**
     * The shield count is set to the current level of upgrade entry 3, replacing any shields
     * already held.
     */
    public void resetShield() {
        int upgradelevel = GUpgradeData.getData(3).getLevel();
        System.out.println("level====" + upgradelevel);
        GPlayData.setShield(upgradelevel);
        updateShieldEffect();
    }

    //重设护盾数
    public void resetShield1(GiftID id) {
        // A REBORN gift resets the count to the upgrade level; any other gift adds the upgrade
        // level to the current count.
        int upgradelevel = GUpgradeData.getData(3).getLevel();
        System.out.println("level====" + upgradelevel);
        if (id == GiftID.REBORN) {
            GPlayData.setShield(upgradelevel);
        } else {
            upgradelevel = GPlayData.getShield() + upgradelevel;
            GPlayData.setShield(upgradelevel);
        }
        updateShieldEffect();
    }

    /**
     * Clears all transform state and its particle without touching the fire level.
     */
    public void resetTransform() {
        transform = false;
        beginTransform = false;
        burstTime = 0;
        if (transformEffect != null) {
            transformEffect.free();
            transformEffect = null;
        }
    }

    /**
     * Snaps each wing back to its formation slot and clears the replay buffer, so deltas recorded
     * before the snap are not applied afterwards.
     */
    public void resetWings() {
        for (int i = 0; i < wingPlane.length; i++) {
            WingPlane w = wingPlane[i];
            float x = this.getX() + wingX[i + 2], y = this.getY() + wingY[i + 2];
            w.setPosition(x, y);
        }
        dataIndex = dataCount = 0;
        wingMoveX = wingMoveY = 0.0f;

    }

    @Override
    public void run() {
        // Wing replay runs after the base update, so moves made during super.run are included this
        // frame; moveEffect follows the movement steps.
        super.run();
        runBurst();
        moveWings();
        runUnbeatble();
        runChangeCrystal();
        moveEffect();
        runReorn();
    }

    /**
     * The alpha oscillates while the timer runs, and white is restored on the frame it reaches 0;
     * the -1 sentinel is skipped, so the colour is left as it is. For example, at 4.97 s,
     * (int)(99.4) % 10 = 9, so t = |5 - 9| = 4 and alpha = 0.9. The range is 0.5 to 1.0.
     */
    public void runUnbeatble() {
        if (unbeatableTime > 0) {
            unbeatableTime -= Gdx.graphics.getDeltaTime();
            unbeatableTime = Math.max(0, unbeatableTime);

            int t = Math.abs(5 - (int) (unbeatableTime * 20) % 10);
            if (unbeatableTime > 0) {
                setColor(1, 1, 1, 0.5f + t / 10f);
            } else {
                setColor(Color.WHITE);
            }
        }
    }

    public void setBurstTime(float burstTime) {
        this.burstTime = burstTime;
    }

    /**
     * Firing is stopped even when b is true; a later startShoot resumes it only if b was true.
     */
    public void setCanShoot(boolean b) {
        canShoot = b;
        stopShoot();
    }

    public void setChangeCrystalTime(float changeCrystalTime) {
        this.changeCrystalTime = changeCrystalTime;
    }

    public void setCurShooter(int[] ss) {
        curShooter = ss;
    }

    //第4架机体的ginga特效
    public void setGaingaEffect() {
        System.out.println("GPlayData.getCurPlane():" + GPlayData.getCurPlane());
        if (GPlayData.getCurPlane() == 3) {
            gingaEffect = GScene.addParticle("ginga", GScene.getPEffectFG(), 0, 0, true);
            gingaEffect.setPosition(getX(), getY());
        } else {
            if (gingaEffect != null) {
                gingaEffect.free();
                gingaEffect = null;
            }
        }
    }

    //第5架机体的待机特效
    public void setJingZiEffect() {
        System.out.println("GPlayData.getCurPlane():" + GPlayData.getCurPlane());
        if (GPlayData.getCurPlane() == 4) {
            jingziEffect = GScene.addParticle("daiji5p0", GScene.getPEffectFG(), 0, 0, true);
            jingziEffect.setPosition(getX(), getY());
        } else {
            if (jingziEffect != null) {
                jingziEffect.free();
                jingziEffect = null;
            }
        }
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    /**
     * No handle is kept; the particle is freed along with userEffect in removePartical.
     */
    public void setPointEffect() {
        GScene.getParticleSystem("point_all").create(userEffect, 0, -3);
    }

    @Override
    public void setPosition(float x, float y) {
        // The delta is taken before the base call changes the position, so the wings receive the
        // true displacement.
        float dx = x - getX(), dy = y - getY();
        super.setPosition(x, y);
        moveWings(dx, dy);

    }

    @Override
    public void setPosition(float x, float y, int anchor) {
        float dx = x - getX(), dy = y - getY();
        super.setPosition(x, y, anchor);
        moveWings(dx, dy);
    }

    /**
     * The parameter decides on or off; on creates the looping "super" particle only once, and off
     * frees it.
     */
    public void setRushEffect(boolean setY) {
        if (!setY) {
            if (rushEffect != null) {
                rushEffect.free();
                rushEffect = null;
            }
        } else {
            if (rushEffect == null) {
                rushEffect = GScene.addParticle("super", itemEffect, 0, 0, true);
            }
        }
    }

    public void setTransform(boolean transform) {
        this.transform = transform;
    }

    public void setUnbeatble(boolean b) {
        // true sets the -1 sentinel, which runUnbeatble never counts down.
        unbeatableTime = b ? -1 : 0;
    }

    public void setUnbeatbleTime(float time) {
        unbeatableTime = time;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        WingPlane[] wp = wingPlane;
        for (WingPlane wing : wp) {
            wing.setVisible(visible);
        }

    }

    @Override
    public void startShoot() {
        // A disabled or dead plane ignores start requests, and its wings are not started either.
        if (!canShoot || !this.isAlive()) {
            return;
        }
        super.startShoot(curShooter);
        WingPlane[] wp = wingPlane;
        for (WingPlane w : wp) {
            w.startShoot();
        }
    }

    @Override
    public void stopShoot() {
        super.stopShoot();
        // The wing array may be null after removeWing, so it is checked before the wings are
        // stopped.
        if (wingPlane == null) return;
        WingPlane[] wp = wingPlane;
        for (WingPlane w : wp) {
            w.stopShoot();
        }
    }

    /**
     * resetTransform runs first, so beginTransform is set afterwards and is not cleared by it.
     * Starting plays skill1 with the "p1" particle, and the completion listener later swaps it for
     * the looping "p2". Ending runs finishTransform and then attaches the one-shot "p3" particle,
     * which stays referenced until the next reset.
     */
    public void transform(boolean begin) {
        resetTransform();
        stop2Time = 0;
        beginTransform = begin;
        if (!beginTransform) {
            finishTransform();
            transformEffect = getTransformSprite("baozou" + (GPlayData.getCurPlane() + 1) + "p3", itemEffect);
        } else {
            GScene.getParticleSystem("zhongjihuoli").create(GScene.getEffectFS(), GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2 - 150);
            changeAnimation(A_SKILL1, (byte) 2);
            setNextAnimation(A_SKILL2);
            transformEffect = getTransformSprite("baozou" + (GPlayData.getCurPlane() + 1) + "p1", itemEffect);
        }
    }

    @Override
    public void translate(float x, float y) {
        super.translate(x, y);
        moveWings(x, y);
    }

    /**
     * The shield particle is created only when shields exist and none is shown yet, so repeated
     * calls do not stack particles.
     */
    public void updateShieldEffect() {
        if (GPlayData.getShield() > 0 && shieldEffect == null) {
            shieldEffect = GScene.addParticle("shield", itemEffect, 0, 0, true);
        } else if (GPlayData.getShield() <= 0) {
            freeShieldEffect();
        }
    }

    public void useShieldEffect() {
        // One-shot burst shown when a shield is consumed; the persistent shield particle is
        // handled by updateShieldEffect.
        GScene.addParticle("useshield", itemEffect, 0, 0, false);
    }

}
