/*
 * Shows one upgrade slot on the stage: a frame with a hidden focus highlight, a grid holding one
 * point image per level reached, and a label for the current level. The parts are added straight
 * to stage layers rather than grouped. create positions and adds them. setLevel(int) charges
 * crystals from the static money table, stores the new level in the item's GUpgradeData and saves
 * the record. Touches on the frame go to the callbacks given to setListener. setMoney must be
 * called before any paid level change.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.StrengthScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class StrengthItem {

    private boolean isFocus;
    private Image imgFocus;
    private Image imgFrame;
    private Actor imgGrid;
    private Image[] imgPoints;
    private float x, y;
    private int id;
    private int level;
    private Image[] imgLevels;
    private GUpgradeData data;
    private Drawable frameDrawable, focusDrawable;
    private Image imgNotFocus;

    /**
     * Crystal cost per step, indexed [id][level]: money[id][i] is the price of going from level i
     * to i + 1. Shared by all items.
     */
    public static int[][] money;

    public StrengthItem(Image imgFrame, Image imgFocus, Image imgBack, Image imgSide, Image imgGrid, Image[] imgPoints, Image[] imgLevels, float x, float y, int id, int level) {
        this.imgFrame = imgFrame;
        frameDrawable = imgFrame.getDrawable();
        focusDrawable = imgFocus.getDrawable();
        this.imgFocus = imgFocus;
        imgNotFocus = imgFrame;
        this.imgGrid = imgGrid;
        this.imgPoints = imgPoints;
        this.x = x;
        this.y = y;
        this.id = id;
        this.level = level;
        this.imgLevels = imgLevels;
        // Looked up once from the constructor id; a later setId renames the frame but keeps this
        // data.
        data = GUpgradeData.getData(id);

    }

    public static int[][] getMoney() {
        return money;
    }

    private void initParticle() {
        GScene.getParticleSystem("ui_qianghuaZuo").create(CoordTools.getActorCenterX(imgFrame) + 12, CoordTools.getActorCenterY(imgFrame) + 2);
    }

    private StrengthItem setLevel() {

        // Level n shows points 0 to n - 1 and only label n - 1: level 3 shows three points and
        // label 2, level 0 shows no label. imgLevels is indexed up to the points' length, so it
        // must be at least as long.
        for (int i = 0; i < imgPoints.length; i++) {
            if (i >= level) {
                imgPoints[i].setVisible(false);
            } else {
                imgPoints[i].setVisible(true);
            }

            if (level - 1 == 0) {
                imgLevels[i].setVisible(false);
            }


            if (i != level - 1) {
                System.out.println(level + "," + i);
                imgLevels[i].setVisible(false);
            } else {
                imgLevels[i].setVisible(true);
            }
        }

        return this;
    }

    public static void setMoney(int[][] money) {
        StrengthItem.money = money;
    }

    /**
     * Re-adds every part, points and labels included, to the given layer.
     */
    public void changeGroup(GLayer layer) {
        GStage.addToLayer(layer, imgFrame);
        GStage.addToLayer(layer, imgFocus);
        GStage.addToLayer(layer, imgGrid);

        for (int i = 0; i < imgPoints.length; i++) {

            GStage.addToLayer(layer, imgPoints[i]);
        }
        for (int i = 0; i < imgLevels.length; i++) {

            GStage.addToLayer(layer, imgLevels[i]);
        }

    }

    public StrengthItem create() {

        setId(id);
        GStage.addToLayer(GLayer.ui, imgFocus);
        imgFocus.setVisible(false);
        GStage.addToLayer(GLayer.ui, imgFrame);
        imgFocus.setPosition(x, y);
        imgFrame.setPosition(x, y);
        imgFrame.setTouchable(Touchable.enabled);
        // The grid sits 184, 55 from the item origin; point 0 is placed against the grid's bottom
        // right and each later point against the one before it.
        imgGrid.setPosition(x + 184, y + 55);
        GStage.addToLayer(GLayer.ui, imgGrid);

        for (int i = 0; i < imgPoints.length; i++) {
            imgPoints[i].setVisible(false);
            GStage.addToLayer(GLayer.ui, imgPoints[i]);
            GStage.addToLayer(GLayer.ui, imgLevels[i]);


            if (i != 0) {
                CoordTools.MarginTopTo(imgPoints[i - 1], imgPoints[i], 0);
                CoordTools.MarginInnerRightTo(imgPoints[i - 1], imgPoints[i], 0);
            } else {
                CoordTools.MarginInnerBottomTo(imgGrid, imgPoints[0], -2);
                CoordTools.MarginInnerRightTo(imgGrid, imgPoints[0], -2);
                System.out.println(imgPoints[0].getX() + ",,,," + imgPoints[0].getY());
            }

            imgPoints[i].setTouchable(Touchable.disabled);
        }

        for (Image el : imgLevels) {
            // Every label goes to the same spot by point 4, so at least five points are needed;
            // setLevel leaves at most one visible.
            CoordTools.MarginTopTo(imgPoints[4], el, 15);
            CoordTools.MarginInnerRightTo(imgPoints[4], el, 0);
        }

        setLevel();
        initParticle();

        return this;
    }

    public int getId() {
        // Reads back the frame name that setId writes, which create calls, so this works only once
        // the name holds a number.
        return Integer.parseInt(imgFrame.getName());
    }

    public Image getImgFocus() {
        return imgFocus;
    }

    public Image getImgFrame() {
        return imgFrame;
    }

    public Actor getImgGrid() {
        return imgGrid;
    }

    public Image[] getImgPoints() {
        return imgPoints;
    }

    public int getLevel() {
        return level;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * Only the highlight image changes; the frame stays as it is.
     */
    public StrengthItem setFocus(boolean focus) {
        isFocus = focus;
        this.imgFocus.setVisible(isFocus);
        return this;
    }

    public StrengthItem setId(int id) {
        this.id = id;
        imgFrame.setName(id + "");
        return this;
    }

    public void setImgFocus(Image imgFocus) {
        this.imgFocus = imgFocus;
    }

    public void setImgFrame(Image imgFrame) {
        this.imgFrame = imgFrame;
    }

    public void setImgGrid(Actor imgGrid) {
        this.imgGrid = imgGrid;
    }

    public void setImgPoints(Image[] imgPoints) {
        this.imgPoints = imgPoints;
    }

    public boolean setLevel(int level) {
        // Raising level 1 to 3 costs money[id][1] + money[id][2]. A target at or below the current
        // level sums to 0, so the change always succeeds and lowers the level for free.
        int oldCrystal = GPlayData.getCrystal();
        int money1 = 0;

        // sum the crystal cost of every step from the current level to the target level
        for (int i = this.level; i < level; i++) {
            System.out.println(i + "," + this.level + "," + level);
            money1 += money[id][i];
        }


        if (oldCrystal >= money1) {


            GPlayData.setCrystal(oldCrystal - money1);
            // The shield is added only when this item's data is the very object stored for id 3.
            if (data == GUpgradeData.getData(3)) {
                GPlayData.addShield();
            }
            // Level, visuals, saved data and record change only after the crystals are taken; on
            // failure nothing changes and false is returned.
            this.level = level;

            setLevel();
            data.setLevel(this.level);
            GRecord.writeRecord(0, null);
            System.out.println("level:" + data.getLevel());
            return true;
        } else {
            System.out.println("水晶不足");
            return false;
        }
    }

    /**
     * 满状态
     */
    public boolean setLevelByPay(){
        // Jumps to the top level with no crystal check or charge and always returns true.
        level = StrengthScreen.MAX_LEVEL;

        setLevel();
        data.setLevel(level);
        GRecord.writeRecord(0, null);
        System.out.println("level:" + data.getLevel());
        return true;

    }

    public StrengthItem setListener(DownListener downListener, UpListener upListener) {
        // Both callbacks run before the listener's own handling and receive this item, so one pair
        // can serve many items; they must be non-null.
        imgFrame.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                downListener.onDown(event, StrengthItem.this);
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                upListener.onUp(event, StrengthItem.this);

                super.touchUp(event, x, y, pointer, button);
            }
        });
        return this;
    }

    /**
     * create leaves the points untouchable; passing true here makes every part, points included,
     * take touches.
     */
    public void setTouchable(boolean touchable) {
        if (!touchable) {
            imgFrame.setTouchable(Touchable.disabled);
            imgFocus.setTouchable(Touchable.disabled);
            imgGrid.setTouchable(Touchable.disabled);
            for (int i = 0; i < imgPoints.length; i++) {

                imgPoints[i].setTouchable(Touchable.disabled);
            }
            for (int i = 0; i < imgLevels.length; i++) {

                imgLevels[i].setTouchable(Touchable.disabled);
            }

        } else {
            imgFrame.setTouchable(Touchable.enabled);
            imgFocus.setTouchable(Touchable.enabled);
            imgGrid.setTouchable(Touchable.enabled);
            for (int i = 0; i < imgPoints.length; i++) {

                imgPoints[i].setTouchable(Touchable.enabled);
            }
            for (int i = 0; i < imgLevels.length; i++) {

                imgLevels[i].setTouchable(Touchable.enabled);
            }

        }
    }

    /**
     * Only the frame moves; focus, grid, points and labels stay until create lays them out again
     * from x and y.
     */
    public StrengthItem setX(float x) {

        this.x = x;
        this.imgFrame.setX(x);
        return this;
    }

    public StrengthItem setY(float y) {

        this.y = y;
        this.imgFrame.setY(y);
        return this;
    }

    public interface DownListener {
        void onDown(InputEvent event, StrengthItem item);
    }

    public interface UpListener {
        void onUp(InputEvent event, StrengthItem item);
    }

}
