/*
 * Lays out a vertical list of rows, each a background image from bgAtlas carrying three
 * caller-supplied actors: one inset from the left, one centred and one inset from the right.
 * Callers set the three element arrays and the atlas through setters, then call create. create
 * positions everything, sizes the group to span the rows and adds it to the UI layer of the stage.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class ListView extends Group {
    private TextureAtlas.AtlasRegion bgAtlas;
    private TextureAtlas.AtlasRegion focusAtlas;
    private Actor[] elements3;
    private Actor[] elements2;
    private Actor[] elements1;
    private Image[] items;
    private Image item;
    private Image itemFocus;
    private int listLength;

    public ListView() {
    }

    /**
     * The row count comes from elements1, so elements2 and elements3 must hold at least as many
     * entries or indexing them throws. The null checks only print messages.
     */
    public ListView create() {
        if (elements1 == null) {
            System.out.println("elements1[] is null");
        }
        if (elements2 == null) {
            System.out.println("elements2[] is null");
        }
        if (elements3 == null) {
            System.out.println("elements3[] is null");
        }
        if (bgAtlas == null) {
            System.out.println("bgAtlas is null");
        }
        if (focusAtlas == null) {
            System.out.println("focusAtlas is null");
        }
        items = new Image[elements1.length];
        for (int i = 0; i < elements1.length; i++) {
            System.out.println("i:" + i);
            items[i] = new Image(bgAtlas);
            // The first row sits at 0,0 (i is 0 there). Each later row is placed 5 units from the
            // previous one via MarginBottomTo.
            if (i != 0) {
                CoordTools.MarginBottomTo(items[i - 1], items[i], 5);
            } else {
                items[i].setPosition(0, i * 100);
            }

            CoordTools.MarginInnerLeftTo(items[i], elements1[i], 10);
            CoordTools.MarginInnerTopTo(items[i], elements1[i], 2);

            CoordTools.centerTo(items[i], elements2[i]);
            // The centred element is nudged by (0, -3) after centring.
            CommonUtils.moveBy(elements2[i], 0, -3);

            CoordTools.MarginInnerRightTo(items[i], elements3[i], 10);
            CoordTools.MarginInnerTopTo(items[i], elements3[i], 2);

            // The background is added before its elements so they draw on top of it.
            addActor(items[i]);
            addActor(elements1[i]);
            addActor(elements2[i]);
            addActor(elements3[i]);
        }

        setWidth(items[0].getWidth());
        // Height spans from the first row's y to the last row's y, plus one row. For three 60-high
        // rows spaced 65 apart this gives 130 + 60 = 190.
        setHeight(Math.abs(items[elements1.length - 1].getY() - items[0].getY()) + items[0].getHeight());
        GStage.addToLayer(GLayer.ui, this);
        return this;
    }

    public TextureAtlas.AtlasRegion getBgAtlas() {
        return bgAtlas;
    }

    public Actor[] getElements1() {
        return elements1;
    }

    public Actor[] getElements2() {
        return elements2;
    }

    public Actor[] getElements3() {
        return elements3;
    }

    public TextureAtlas.AtlasRegion getFocusAtlas() {
        return focusAtlas;
    }

    public Image[] getItems() {
        return items;
    }

    public int getListLength() {
        // The length is taken from elements2 and cached in listLength on each call.
        listLength = elements2.length;
        return listLength;
    }

    public void setBgAtlas(TextureAtlas.AtlasRegion bgAtlas) {
        this.bgAtlas = bgAtlas;
    }

    public void setElements1(Actor[] elements1) {
        this.elements1 = elements1;
    }

    public void setElements2(Actor[] elements2) {
        this.elements2 = elements2;
    }

    public void setElements3(Actor[] elements3) {
        this.elements3 = elements3;
    }

    public void setFocusAtlas(TextureAtlas.AtlasRegion focusAtlas) {
        this.focusAtlas = focusAtlas;
    }

    public void setItems(Image[] items) {
        this.items = items;
    }

}
