/*
 * Builds and shows one shared upgrade dialog: a frame with an icon, a price actor, text actors, an
 * upgrade button with a particle effect, and an image that replaces the button at the top level.
 * Callers fill the single static instance through newInstances and then call create. create clears
 * the group, re-adds the actors picked by item and level, lays them out against the frame and puts
 * the group on the sprite layer. setItem and setLevel change the selection and rebuild through
 * create, so create must have run once before either, since both touch the button particle it
 * makes.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class StrengthDialog extends Group {

    private static StrengthDialog me = new StrengthDialog();
    private Image imgFrame;
    private Image imgIcon;
    private int item;
    private int level;
    private int[][] money;
    private float x;
    private float y;

    /**
     * Indexed as [item][level][part] for items 0 to 2 and as [item][0][level] for items 3 to 5;
     * see setText.
     */
    private Actor[][][] imgTexts;

    private Actor[][] moneyActor;

    private SimpleButton btn1;

    private GParticleSprite pbtn1;

    private Image imgMaxLevel;


    private StrengthDialog() {


    }

    private void initParticle() {
        // Placed at the button centre, 5 units lower; create runs setPosition first so the button
        // is already in place. Each call makes a new particle and replaces pbtn1.
        pbtn1 = GScene.getParticleSystem("ui_qianghuaShengji").create(me, CoordTools.getActorCenterX(btn1), CoordTools.getActorCenterY(btn1) - 5);
        me.addActor(pbtn1);
        System.out.println(pbtn1.getX() + "*******" + pbtn1.getY());
        System.out.println(btn1.getX() + "-------" + btn1.getY());

    }


    /**
     * Stores the arguments on the shared instance and returns it without building anything. A
     * level of 5 or more is ignored and the stored level kept: level 7 after an earlier level 2
     * leaves 2.
     */
    public static StrengthDialog newInstances(Image imgFrame, Image imgIcon, int[][] money, Actor [][]moneyActor, Actor[][][] imgTexts, float x, float y, int item, int level, SimpleButton btn1, Image imgMax
    ) {
        me.imgFrame = imgFrame;
        me.imgIcon = imgIcon;
        me.moneyActor = moneyActor;
        me.imgTexts = imgTexts;
        me.x = x;
        me.y = y;
        me.item = item;
        if (level<5){
            me.level = level;
        }
        me.btn1 = btn1;
        me.imgMaxLevel = imgMax;
        return me;
    }

    /**
     * Hides the button and its particle and shows the max image, which setPosition centres on the
     * button.
     */
    private void setMax(boolean b){

        me.btn1.setVisible(!b);
        me.pbtn1.setVisible(!b);
        me.imgMaxLevel.setVisible(b);
    }

    private void setPosition() {

        // setBounds puts the group itself at the origin with the frame's size; the x and y fields
        // are kept apart and are what getX and getY return.
        me.setBounds(0, 0, imgFrame.getWidth(), imgFrame.getHeight());
        CoordTools.MarginInnerTopTo(imgFrame, imgIcon, 100);
        CoordTools.MarginInnerLeftTo(imgFrame, imgIcon, 60);
        CoordTools.MarginRightTo(imgIcon,moneyActor[item][level],4);
        CoordTools.MarginInnerTopTo(imgIcon,moneyActor[item][level],8);



        CoordTools.MarginInnerTopTo(imgFrame, btn1, 100);
        CoordTools.MarginInnerRightTo(imgFrame, btn1, 60);

        CoordTools.centerTo(btn1,this.imgMaxLevel);

    }

    private void setText() {



        // Items 0 to 2 show a heading centred 50 from the frame top plus a second actor aligned to
        // the heading's top; items 3 to 5 show one actor; any other item adds no text.
        switch (item) {
            case 0:
                me.addActor(imgTexts[item][level][0]);
                me.addActor(imgTexts[item][level][1]);
                CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
                CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);

                CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
                CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 30);

                break;
            case 1:
                me.addActor(imgTexts[item][level][0]);
                me.addActor(imgTexts[item][level][1]);
                CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
                CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
                // The second actor's right offset depends on whether the level is even: 120 at
                // levels 0, 2 and 4, else 25 (item 2 uses -20 and 20).
                if (level == 0 || level == 2 || level == 4) {
                    CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
                    CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 120);
                } else {
                    CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
                    CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 25);
                }
                break;
            case 2:
                me.addActor(imgTexts[item][level][0]);
                me.addActor(imgTexts[item][level][1]);
                CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
                CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
                if (level == 0 || level == 2 || level == 4) {
                    CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
                    CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], -20);
                } else {
                    CoordTools.MarginInnerTopTo(imgTexts[item][level][0], imgTexts[item][level][1], 0);
                    CoordTools.MarginInnerRightTo(imgTexts[item][level][0], imgTexts[item][level][1], 20);
                }
                break;
            case 3:
            case 4:
            case 5:
                me.addActor(imgTexts[item][0][level]);
                CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][0][level], 50);
                CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][0][level]);
                break;
        }
    }

    /**
     * Clearing first drops actors from an earlier build. The max image is hidden here, so the
     * top-level state must be reapplied afterwards. me.setX and me.setY go through the overrides
     * below, which move the frame, not the group.
     */
    public StrengthDialog create() {
        me.clear();
        me.addActor(imgFrame);
        me.addActor(imgIcon);
        me.addActor(btn1);
        me.addActor(this.imgMaxLevel);
        me.addActor(moneyActor[item][level]);
        setText();

        this.imgMaxLevel.setVisible(false);

        me.setX(x);
        me.setY(y);
        setPosition();
        initParticle();
        GStage.addToLayer(GLayer.sprite, me);

        return me;
    }

    public SimpleButton getBtn1() {
        return btn1;
    }

    public Image getImgFrame() {
        return imgFrame;
    }

    public Image getImgIcon() {
        return imgIcon;
    }

    public Image getImgMaxLevel() {
        return imgMaxLevel;
    }

    public Actor[][][] getImgTexts() {
        return imgTexts;
    }

    public int getItem() {
        return item;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }


    public void setBtn1(SimpleButton btn1) {
        me.btn1 = btn1;
    }

    public void setImgFrame(Image imgFrame) {
        me.imgFrame = imgFrame;
    }

    public void setImgIcon(Image imgIcon) {
        me.imgIcon = imgIcon;
    }

    public void setImgMaxLevel(Image imgMaxLevel) {
        me.imgMaxLevel = imgMaxLevel;
    }

    public void setImgTexts(Image[][][] imgTexts) {
        me.imgTexts = imgTexts;
    }

    public void setItem(int item) {
        // Read before rebuilding, because create hides the max image and replaces the particle.
        boolean max = !me.btn1.isVisible();
        me.item = item;
        me.create();
        // create already added this actor; adding it again moves it to the end of the children, so
        // it draws above the text.
        me.addActor(moneyActor[item][level]);
        if (max) {
            setMax(true);
        }
    }

    public void setLevel(int level) {
        // Levels past the top clamp to 4: setLevel(6) rebuilds with level 4 content and switches
        // to the max state. setMax(false) acts on the previous build's particle, which create then
        // replaces.
        if (level >= 5) {

            me.level = 4;
            me.create();
            setMax(true);
        } else {
            setMax(false);
            me.level = level;
            me.create();
        }
    }

    @Override
    public void setX(float x) {
        // Only the frame moves; setPosition re-places icon, price, button and max image against
        // it, while text keeps its place until the next create.
        me.x = x;
        this.imgFrame.setX(x);
        setPosition();
    }

    @Override
    public void setY(float y) {
        me.y = y;
        this.imgFrame.setY(y);
        setPosition();
    }

}
