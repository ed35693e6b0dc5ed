/*
 * Shared base of the enemy and wing planes. It handles the red hit flash through colorDelay, which
 * hited sets and clearColor counts down on each run. It spawns crystal and item pickups around the
 * plane when it dies, and keeps the formation link and score. fireEffect is created here and moved
 * with the plane in run, and its sprites are freed by removeFlyer.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 飞机基类
 */
public abstract class Plane extends Flyer {

    /**
     * Run ticks left before another hit may tint the plane again; 0 means a hit may tint it now.
     */
    private int colorDelay;

    /**
     * 挂掉后掉落的水晶
     */
    protected int dropCrystal;

    /**
     * 挂掉后掉落的道具
     */
    protected int dropGoods;

    /**
     * 编队
     */
    protected GroupPlane groupPlane;

    /**
     * 挂掉后增加的分数
     */
    protected int score;

    public Plane() {
        super();

        fireEffect = new PEffectGroup();

        colorDelay = 0;
    }

    /**
     * 改变颜色后恢复
     */
    public void clearColor() {
        // Only while destroyIndex is negative, so the colour is left alone once destroy has set it
        // to 0 or more.
        if (destroyIndex < 0) {
            if (colorDelay > 0) {
                colorDelay--;
            }
            // Resets to white each tick, so a tint lasts one tick while colorDelay blocks new
            // tints for two.
            setColor(1, 1, 1, 1.0f);
        }
    }

    /**
     * 掉落水晶
     */
    public void dropCrystal() {
        dropCrystal(dropCrystal);
    }

    /**
     * 飞机挂掉后按照型号掉落对应的水晶特效
     */
    public void dropCrystal(int... num) {

        Goods g;
        int id;

        float radius = Math.min(getWidth(), getHeight()) / 4;

        // Absorb speed cap grows with the crystal count, clamped to 10..30: 50 crystals give 15,
        // so each pickup gets a random speed of 1.0 to 1.5.
        int velocity = Math.max(Math.min(dropCrystal * 3 / 10, 30), 10);

        for (int i = 0; i < num.length; i++) {
            id = 6 + i;
            for (int j = 0; j < num[i]; j++) {
                g = (Goods) Flyer.createFlyer(GoodsEnum.goods);
                g.init(id);
                g.addMoveAction(0, 100);
                g.addAbsorbAction((float) MathUtils.random(10, velocity) / 10, -1, 1200);

                float ex = MathUtils.random(-radius, radius);
                float ey = MathUtils.random(-radius, radius);

                g.setX(getX() + ex);
                g.setY(getY() + ey);

                GScene.addGoods(g);
            }
        }
    }

    /**
     * 掉落道具
     */
    public void dropGoods() {
        dropGoods(dropGoods);
    }

    /**
     * 飞机挂掉后按照掉落表掉落的道具
     *
     * @param id 道具编号, -1 表示不掉落
     */
    public void dropGoods(int id) {
        // -1 means no item.
        if (id == -1) {
            return;
        } else {
            Goods goods = (Goods) Flyer.createFlyer(GoodsEnum.goods);
            goods.init(id);
            goods.addMoveAction(0, 100);
            goods.setPosition(getX(), getY());
            GScene.addGoods(goods);
            // Items 1 and 2 get 150 as the second absorb value where every other item gets -1.
            switch (id) {
                case 1:
                case 2:
                    goods.addAbsorbAction(1,
                            150, 1000);
                    break;
                default:
                    goods.addAbsorbAction(1, -1, 1000);
                    break;
            }
        }
    }

    public int getDropCrystal() {
        return dropCrystal;
    }

    public int getDropGoods() {
        return dropGoods;
    }

    public GroupPlane getGroupPlane() {
        return groupPlane;
    }

    public int getScore() {
        return score;
    }

    /**
     * 被子弹击中
     */
    public void hited() {
        hited(true);
    }

    /**
     * 被子弹击中
     */
    public void hited(boolean enableEffect) {
        if (enableEffect) {
            GScene.addParticle("hited", GScene.getPEffectFG(), this.hitedX, this.hitedY, false, true);
        }
        // A new tint only when colorDelay has run out; the hit particle above is added on every
        // hit.
        if (colorDelay == 0) {
            setColor(1, 0.5f, 0.5f, 1.0f);
            colorDelay = 2;
        }
    }

    /**
     * 移走发射子弹的特效.
     *
     */
    public void removeFireEffect() {
        SnapshotArray<Actor> actors = fireEffect.getChildren();
        // Walks from the last child down, so indices stay valid if freeing a sprite takes it out
        // of the group.
        for (int i = actors.size - 1; i >= 0; i--) {
            Actor p = actors.get(i);
            ((GParticleSprite) p).free();
        }
    }

    @Override
    public boolean removeFlyer() {
        removeFireEffect();
        return super.removeFlyer();
    }

    @Override
    public void run() {
        super.run();

        clearColor();

        // Keeps the fire effect group on the plane.
        fireEffect.setPosition(getX(), getY());
    }

    /**
     * 设置掉落水晶
     */
    public void setDropCrystal(int dropCrystal) {
        this.dropCrystal = dropCrystal;
    }

    /**
     * 设置掉落的道具
     */
    public void setDropGoods(int dropGoods) {
        this.dropGoods = dropGoods;
    }

    /**
     * 设置所在编队
     */
    public void setGroupPlane(GroupPlane gp) {
        groupPlane = gp;
    }

    /**
     * 设置击落飞机后的分数
     */
    public void setScore(int score) {
        this.score = score;
    }

}
