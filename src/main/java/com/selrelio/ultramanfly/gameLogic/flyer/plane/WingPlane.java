/*
 * Defines the wingman: init picks the left or right side and derives its id from the current
 * player plane, plus level and attack from the play data. From these it builds the shooter and
 * animation names, loads the shooters, and attaches a trail particle. run keeps the trail on the
 * plane, and removePartical frees it.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 僚机飞机类
 */
public class WingPlane extends Plane {

    /**
     * id: 当前飞机编号 + 1
     */
    private int id;

    /**
     * 等级
     */
    private int level;

    /**
     * true, 左翼
     */
    private boolean left;

    private String animName;
    private String shooterName;

    private GParticleSprite pFollow;

    public WingPlane() {
        // Gives the wingman a single hit rectangle.
        hitArea = new int[1][4];
    }

    private void moveEffect() {
        if (pFollow != null) {
            pFollow.setPosition(getX(), getY());
        }
    }

    /**
     * 增加尾涎特效
     */
    public void addEffect() {
        // Trail particle name is built from id and level; init sets id before calling this method.
        pFollow = GScene.getParticleSystem("liaoji" + id + level + "_air").create(GScene.getPEffectBG(), 0, 0);
        System.out.println("wing:" + getX() + "," + getY());
        id = GPlayData.getCurPlane() + 1;
        // Plane id 4 puts its trail in the foreground layer; every other id uses the background
        // layer.
        if (id != 4) {
            GScene.getPEffectBG().addActor(pFollow);
        } else {
            GScene.getPEffectFG().addActor(pFollow);
        }

        // Only plane 1 mirrors the trail, and only on the left side.
        if (id == 1 && left) {
            pFollow.setScaleX(-1);
        }
    }

    public void init(boolean isLeft) {
        this.left = isLeft;

        isFriend = true;

        id = GPlayData.getCurPlane() + 1;
        // Runs the base init with the current model field, then sets the model to the plane id.
        init(model);
        setModel(this.id);


        level = GPlayData.getWingLevel();
        setAttack(GPlayData.getWingAttack());

        animName = null;
        // Plane 1 uses separate left and right animations, plane 5 separate left ("zuo") and right
        // ("you") shooters; the others share both names.
        if (this.id == 1) {
            shooterName = "liao" + id + "_" + level;
            if (isLeft) {
                animName = "liaoji" + id + level + "_L";
            } else {
                animName = "liaoji" + id + level + "_R";
            }
        } else if (this.id == 5) {
            if (isLeft) {
                shooterName = "liao" + id + "_" + level + "zuo";
            } else {
                shooterName = "liao" + id + "_" + level + "you";
            }
            System.out.println(shooterName);

            animName = "liaoji" + id + level;
        } else {
            shooterName = "liao" + id + "_" + level;

            animName = "liaoji" + id + level;
        }

        changeAnimation("liaoji", animName);

        initShooter(GShooterData.getShooters(shooterName));
        for (int i = 0; i < shooters.size; i++) {
            // Moves every shooter to y -20.
            shooters.get(i).setY(-20);
        }

        addEffect();
    }

    @Override
    public void removePartical() {
        if (pFollow != null) {
            // Frees the trail and detaches it from its parent and from the background layer, then
            // clears the reference so run and later calls skip it.
            GScene.freePartical(pFollow);
            pFollow.remove();
            GScene.getPEffectBG().removeActor(pFollow);
        }

        pFollow = null;
    }

    @Override
    public void run() {
        super.run();

        moveEffect();
    }

}
