/*
 * Defines the enemy aircraft: init pulls hit area, explosion and death animation, shooters, score
 * and drops from the enemy and animation tables for a model, and scales hp by the play count.
 * Planes whose explosion is "boom_m" become type 1 and get a floating HpBar that reduceHp and run
 * keep updated. destroy or destroyInterface ends in destroyOver, which tells the formation, spawns
 * crystals and goods, credits score and kills, and then calls removeFlyer. removeFlyer leaves the
 * formation, frees the fire effect and takes the bar off the stage.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GPlaneAniData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 敌人飞机类
 */
public class EnemyPlane extends Plane {

    /**
     * Action callback for a death sequence: it runs destroyOver on the acting actor, so it may
     * only be attached to an EnemyPlane or the cast fails.
     */
    protected static GSimpleAction.ActInterface destroyInterface = new GSimpleAction.ActInterface() {

        @Override
        public boolean act(float delta, Actor self) {
            ((EnemyPlane) self).destroyOver();
            return true;
        }
    };

    /**
     * 血条
     */
    HpBar hpBar;

    /**
     * 0, 小飞机； 1，boss或者大飞机；
     */
    byte type;

    public EnemyPlane() {
        super();

        this.hpBar = new HpBar();

        this.type = 0;
    }

    @Override
    public void addBoomSound() {
        if (!boomEffect.equals("boom_s")) {
            GSound.playSound("boom_m.ogg");
        } else {
            GSound.playSound("boom_s.ogg");
        }
    }

    @Override
    public void destroy() {
        destroyIndex = 0;
        addBoomEffect();
        addBoomSound();
        destroyOver();
    }

    /**
     * The drops run before removeFlyer and use the plane's current position, so every kill path
     * should end here exactly once; each extra call adds score and kill counts again.
     */
    public void destroyOver() {

        if (groupPlane != null) {
            groupPlane.shootDown();
        }

        dropCrystal();
        dropGoods();

        GPlayData.addKillNum();
        GPlayData.addScore(score);

        removeFlyer();

        GMap.addKillNum();
    }

    @Override
    public void dropCrystal() {
        // Without a death animation, all crystals use goods id 6. With one, n = dropCrystal / 6
        // crystals use id 7 and the rest less one more n use id 6: for 20, n = 3, giving 14 of id
        // 6 and 3 of id 7.
        if (destroyAnimation == null) {
            super.dropCrystal(dropCrystal);

        } else {
            int n = dropCrystal / 6;
            super.dropCrystal(dropCrystal - n * 2, n);
        }
    }

    public GPlaneAniData getAniData() {
        return GPlaneAniData.getEnemy(GEnemyData.getData(model).getModel());
    }

    @Override
    public void init(int modelID) {
        super.init(modelID);
        isFriend = false;
        type = 0;

        GScene.getEffectBG().addActor(fireEffect);

        GEnemyData enemyData = GEnemyData.getData(modelID);
        GPlaneAniData aniData = getAniData();

        String resouce = aniData.getPack();
        String anim = aniData.getName();
        if (anim != null) {
            changeAnimation(resouce, anim);
        }

        setHitArea(aniData.getHitArea());
        setBoomEffect(aniData.getBoomEffect());
        setDestroyAnimation(aniData.getDeathAnimation());

        String shooterName = enemyData.getShooters();
        // A null shooter list leaves the enemy unarmed.
        if (shooterName != null) {    // 没有武器的敌人
            initShooter(GShooterData.getShooters(shooterName));
        }

        setCanHited(true);

        int hps = enemyData.getHp();
        int time = GPlayData.getTimes();
        // Each play-count step adds half of the current hp, truncated: base 100 with a count of 2
        // gives 150, then 225.
        for (int i = 0; i < time; i++) {
            hps += (int) (hps * 0.5);
        }
        setHp(hps);

        setDropGoods(enemyData.getDropItem());
        setDropCrystal(enemyData.getCrytical());
        setScore(enemyData.getScore());

        setDefaultCompleteListener();

        initPlaneEffect(enemyData);
        // hpMax takes the scaled value so the bar percentage starts at 100.
        hpMax = hps;

        // Only the "boom_m" explosion marks a large plane; only these have the bar added to the
        // scene.
        if (boomEffect.equals("boom_m")) {
            type = 1;
            hpBar.init();
            GScene.getHpBarGroup().addActor(hpBar);
            hpBar.setPosition(getX(), getY() + 60);
        }
    }


    public void initPlaneEffect(GEnemyData enemyData) {
        // Models 12 to 14 get the "diaobao" particle at offset (2, 4); other models get none.
        int model = enemyData.getModel();

        switch (model) {

            case 12:
            case 13:
            case 14:

                initPartical("diaobao");
                setParticalPosition(2, 4);

                break;
            default:
                break;
        }
    }

    @Override
    public void reduceHp(int value) {
        super.reduceHp(value);

        // 血条扣血
        hpBar.setPercent(hp * 100 / hpMax);
    }

    @Override
    public boolean removeFlyer() {
        if (groupPlane != null) {
            groupPlane.remove(this);
        }
        GScene.freePartical(fireEffect);

        // The bar is taken off the scene here, whether or not init added it.
        hpBar.remove();

        return super.removeFlyer();
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the formation link so a pooled plane does not report kills to an old formation.
        groupPlane = null;
        fireEffect.clear();
    }

    @Override
    public void run() {
        super.run();

        // Keeps the bar 64 units above the plane each tick; init places it at 60 until the first
        // run.
        hpBar.setPosition(getX(), getY() + 50 + 14);
    }

    /**
     * Draws a background region centred on its position and a foreground region clipped to percent
     * of its full width.
     */
    public static class HpBar extends Actor {

        private int percent, maxW;

        private TextureAtlas.AtlasRegion front, back;

        public HpBar() {
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            float x = getX();
            float y = getY();
            batch.draw(back, x - back.getRegionWidth() / 2, y - back.getRegionHeight() / 2);

            int fw = percent * maxW / 100;
            front.setRegionWidth(fw);
            // The foreground starts at the left edge of the full width, so it shrinks toward the
            // left: maxW 80 at 30 percent draws 24.
            batch.draw(front, x - maxW / 2, y - front.getRegionHeight() / 2);

        }

        public void init() {
            TextureAtlas ta = GAssetsManager.getTextureAtlas("myui/playui.pack");
            back = ta.findRegion("15");
            // The foreground is a copy of the atlas region, because draw changes its width on
            // every frame. A reused bar resets its copy instead of making a new one.
            if (front != null) {
                front.setRegion(ta.findRegion("15-2"));
            } else {
                front = new TextureAtlas.AtlasRegion(ta.findRegion("15-2"));
            }

            maxW = front.getRegionWidth();
            front.setRegionWidth(maxW);

            percent = 100;
        }

        public void setPercent(int value) {
            this.percent = value;
        }

    }

}
