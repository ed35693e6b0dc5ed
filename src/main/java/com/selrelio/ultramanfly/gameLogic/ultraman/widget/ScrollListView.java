/*
 * Scrollable vertical list of rows, each made of a background, two titles, an award text, a claim
 * button, a claimed icon and a looping particle over the button. All layout derives from the first
 * background's y: setItemPosition puts that row at a given y and places every other actor relative
 * to it. Pan gestures shift that y directly, and flings run a decaying per-frame scroll. When the
 * list ends up past either edge, outBoundReturn animates it back. The shared vY field carries the
 * scroll direction between the gesture handlers and the bounce.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/**
 * 每个item由背景、标题1、附加信息、标题2、按钮、已领取图标组成
 */
public class ScrollListView extends GClipGroup {
    /**
     * Vertical gap between rows, also counted in every row-height calculation.
     */
    private float padding = 2;
    private Image[] imgBgs;
    private Image[] imgHasGets;
    private SimpleButton[] imgBtnGets;
    private Actor[] imgTitle1s;
    private Actor[] imgTitle2s;
    private Actor[] gitfInfos;
    private GParticleSprite[] pBtns;
    /**
     * Current scroll velocity. Its sign picks the edge that outBoundReturn snaps to.
     */
    private float vY;

    public ScrollListView(Image[] imgBgs,
                          SimpleButton[] imgBtnGets,
                          Actor[] imgTitle1s,
                          Actor[] imgTitle2s,
                          Image[] imgHasGets) {
        this.imgBgs = imgBgs;
        this.imgBtnGets = imgBtnGets;
        this.imgTitle1s = imgTitle1s;
        this.imgTitle2s = imgTitle2s;
        this.imgHasGets = imgHasGets;

        gitfInfos = new Actor[imgTitle1s.length];
        // Award texts are filled for each achievement entry, but init adds one per row, so the
        // achievement count has to match the row count.
        for (int i = 0; i < GAchieveData.getDataLength(); i++) {
            new GUITools();
            gitfInfos[i] = GUITools.getText("(" + GAchieveData.getData(i).getAwardInfo() + ")", Color.ORANGE, 0.6f);
        }
        pBtns = new GParticleSprite[imgBgs.length];
        // One looping particle effect per row, positioned over its button later in
        // setItemPosition.
        for (int i = 0; i < imgBgs.length; i++) {
            pBtns[i] = GScene.getParticleSystem("ui_chengjiuLing").create(0, 0);
            pBtns[i].setLoop(true);
        }

        init();
    }

    private float getItemY() {
        return imgBgs[0].getY();

    }


    /**
     * Assumes every row is as tall as the first: five 100-high rows with padding 2 give 510.
     */
    private float getItemsHeight() {
        return (imgBgs[0].getHeight() + padding) * imgBgs.length;
    }

    private void init() {
        setWidth(imgBgs[0].getWidth());
        for (int i = 0; i < imgBgs.length; i++) {
            addActor(imgBgs[i]);
            addActor(imgTitle1s[i]);
            addActor(imgTitle2s[i]);
            addActor(gitfInfos[i]);
            addActor(imgBtnGets[i]);
            addActor(imgHasGets[i]);
            addActor(pBtns[i]);
            // Each particle starts visible only if its claim button is visible at this point.
            pBtns[i].setVisible(imgBtnGets[i].isVisible());
        }
        setItemPosition(0);
        setListener();
    }

    //超出区域回弹
    private void outBoundReturn() {
        // Runs with negative vY when the last row's top (y + height) is under the group's height.
        // The first row is animated to y = height - itemsHeight, e.g. 306 - 510 = -204.
        if (vY < 0 && imgBgs[imgBgs.length - 1].getY() + imgBgs[imgBgs.length - 1].getHeight() < getHeight()) { //最后一个元素比高度小的时候
            // moveTo only moves the first background. The companion Action returns false, so it
            // keeps re-running setItemPosition every frame and drags the other rows along.
            imgBgs[0].addAction(Actions.parallel(Actions.moveTo(0, -getItemsHeight() + getHeight(), 0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    setItemPosition(imgBgs[0].getY());
                    return false;
                }
            }));
        }
        // With positive vY and the first row above 0, slide it back to y = 0.
        if (vY > 0 && imgBgs[0].getY() > 0) {
            imgBgs[0].addAction(Actions.parallel(Actions.moveTo(0, 0, 0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    setItemPosition(imgBgs[0].getY());
                    return false;
                }
            }));
        }
    }

    //设置list的位置
    private void setItemPosition(float y) {
        MyLog.Log("\t//修改成就坐标");
        // Only imgBgs[0] gets an absolute position. Every later row is stacked from the one before
        // via MarginBottomTo with padding, so rows must be laid out in index order.
        for (int i = 0; i < imgBgs.length; i++) {
            //item背景坐标
            if (i != 0) {
                CoordTools.MarginBottomTo(imgBgs[i - 1], imgBgs[i], padding);
            } else {
                imgBgs[i].setPosition(0, y);
            }
            //标题1
            CoordTools.MarginInnerLeftTo(imgBgs[i], imgTitle1s[i], 90);
            CoordTools.MarginInnerTopTo(imgBgs[i], imgTitle1s[i], 45);
            //附加信息
            CoordTools.MarginRightTo(imgTitle1s[i], gitfInfos[i], 5);
            CoordTools.MarginInnerTopTo(imgTitle1s[i], gitfInfos[i], 4);
            //标题2
            CoordTools.MarginInnerLeftTo(imgBgs[i], imgTitle2s[i], 90);
            CoordTools.MarginTopTo(imgTitle1s[i], imgTitle2s[i], 10);
            //按钮
            CoordTools.MarginInnerRightTo(imgBgs[i], imgBtnGets[i], 20);
            CoordTools.MarginInnerTopTo(imgBgs[i], imgBtnGets[i], 22);
            //已领取图标
            CoordTools.MarginInnerRightTo(imgBgs[i], imgHasGets[i], 30);
            CoordTools.MarginInnerTopTo(imgBgs[i], imgHasGets[i], 5);
            // The particle goes to the button's centre, so it must follow the button's placement
            // above.
            pBtns[i].setPosition(imgBtnGets[i].getX() + imgBtnGets[i].getWidth() / 2,
                    imgBtnGets[i].getY() + imgBtnGets[i].getHeight() / 2);
        }
    }

    private void setListener() {
        addListener(new ActorGestureListener() {
            // A fling starts a per-frame action that moves by vY/50 and moves vY 20 toward zero. A
            // fling of 300 moves 6, then 5.6, and stops after 14 frames when vY reaches 20.
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                //快速滚动，速度逐帧衰减
                vY = velocityY;
                addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        setItemPosition(getItemY() + vY / 50);
                        if (vY > 0) {
                            vY = vY - 20;
                        } else {
                            vY = vY + 20;
                        }
                        // Stops once vY is within 20 of zero.
                        if (vY < 21 && vY > -21) {
                            return true;
                        }
                        // Crossing either edge ends the fling and hands off to the bounce, which
                        // reads the still-signed vY.
                        if (vY > 0 && imgBgs[0].getY() > 0) {
                            outBoundReturn();
                            return true;
                        }
                        if (vY < 0 && imgBgs[imgBgs.length - 1].getY() + imgBgs[imgBgs.length - 1].getHeight() < getHeight()) {
                            outBoundReturn();
                            return true;
                        }
                        return false;
                    }
                });
                super.fling(event, velocityX, velocityY, button);
            }

            // Dragging moves the list by the pointer's vertical delta on each event.
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                //手动滚动行为
                setItemPosition(getItemY() + deltaY);
                super.pan(event, x, y, deltaX, deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The bounce direction comes from vY. When the list is out of bounds, vY is
                // pointed at that edge so the bounce runs even without a fling.
                Image last = imgBgs[imgBgs.length - 1];
                if (imgBgs[0].getY() > 0) {
                    vY = Math.max(vY, 1);
                } else if (last.getY() + last.getHeight() < getHeight()) {
                    vY = Math.min(vY, -1);
                }
                outBoundReturn();
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public Image[] getImgBgs() {
        return imgBgs;
    }

    public SimpleButton[] getImgBtnGets() {
        return imgBtnGets;
    }

    public Image[] getImgHasGets() {
        return imgHasGets;
    }

    public Actor[] getImgTitle1s() {
        return imgTitle1s;
    }

    public Actor[] getImgTitle2s() {
        return imgTitle2s;
    }

    public GParticleSprite[] getpBtns() {
        return pBtns;
    }

    public void setImgBgs(Image[] imgBgs) {
        this.imgBgs = imgBgs;
    }

    public void setImgBtnGets(SimpleButton[] imgBtnGets) {
        this.imgBtnGets = imgBtnGets;
    }

    public void setImgHasGets(Image[] imgHasGets) {
        this.imgHasGets = imgHasGets;
    }

    public void setImgTitle1s(Actor[] imgTitle1s) {
        this.imgTitle1s = imgTitle1s;
    }

    public void setImgTitle2s(Actor[] imgTitle2s) {
        this.imgTitle2s = imgTitle2s;
    }

    public void setShowItemNum(int num) {
        // Visible height for num rows, padding included: three 100-high rows give 306.
        setHeight(num * (imgBgs[0].getHeight() + padding));
    }

    public void setpBtns(GParticleSprite[] pBtns) {
        this.pBtns = pBtns;
    }
}
