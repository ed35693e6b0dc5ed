/*
 * Shows a background image with three numbers drawn from a digit atlas, stacked inside a scene2d
 * Group sized to the background. The numbers are set through chained setNum1, setNum2 and setNum3
 * calls. Each builds a sprite and places it relative to the one before, so they must run in that
 * order, after the atlas is set.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class CountBoard extends Group {
    private Image imgBg;
    private TextureAtlas.AtlasRegion imgNumsAtlas;
    private GNumSprite imgTxt1;
    private GNumSprite imgTxt2;
    private GNumSprite imgTxt3;
    private int num1;
    private int num2;
    private int num3;

    /**
     * The group takes the background's size at origin 0,0. The background is added first so the
     * number sprites added later draw over it.
     */
    public CountBoard(Image imgBg, TextureAtlas.AtlasRegion imgNumsAtlas) {
        this.imgBg = imgBg;
        this.imgNumsAtlas = imgNumsAtlas;

        setBounds(0,0,imgBg.getWidth(),imgBg.getHeight());
        addActor(imgBg);
        setBounds(0,0,imgBg.getWidth(),imgBg.getHeight());
    }

    /**
     * Only logs the background's position, then returns this for chaining.
     */
    public CountBoard create() {
        System.out.println(imgBg.getX()+","+imgBg.getY());
        return this;
    }

    public Image getImgBg() {
        return imgBg;
    }

    public TextureAtlas.AtlasRegion getImgNumsAtlas() {
        return imgNumsAtlas;
    }

    public int getNum1() {
        return num1;
    }

    public int getNum2() {
        return num2;
    }

    public int getNum3() {
        return num3;
    }

    public CountBoard setImgBg(Image imgBg) {
        this.imgBg = imgBg;
        return this;
    }

    public void setImgNumsAtlas(TextureAtlas.AtlasRegion imgNumsAtlas) {
        this.imgNumsAtlas = imgNumsAtlas;
    }

    public CountBoard setNum1(int num1) {
        this.num1 = num1;
        // The sprite is built from imgNumsAtlas, so the atlas must be set before this call.
        // CoordTools places it at offsets 194 and 33 from the background's inner left and top.
        imgTxt1 = new GNumSprite(imgNumsAtlas, num1, -3, true);
        imgTxt1.setScaleX(0.85f);
        CoordTools.MarginInnerLeftTo(imgBg,imgTxt1,194);
        CoordTools.MarginInnerTopTo(imgBg,imgTxt1,33);
        addActor(imgTxt1);
        return this;
    }

    public CountBoard setNum2(int num2) {
        this.num2 = num2;
        imgTxt2 = new GNumSprite(imgNumsAtlas, num2, -3, true);
        imgTxt2.setScaleX(0.85f);
        CoordTools.MarginInnerLeftTo(imgBg,imgTxt2,194);
        // Vertical placement is taken from imgTxt1, so setNum1 must already have run.
        CoordTools.MarginInnerTopTo(imgTxt1,imgTxt2,35);
        addActor(imgTxt2);
        return this;
    }

    public CountBoard setNum3(int num3) {
        this.num3 = num3;
        imgTxt3 = new GNumSprite(imgNumsAtlas, num3, -3, true);
        imgTxt3.setScaleX(0.85f);
        CoordTools.MarginInnerLeftTo(imgBg,imgTxt3,194);
        CoordTools.MarginInnerTopTo(imgTxt2,imgTxt3,36);
        addActor(imgTxt3);
        return this;
    }

    public CountBoard setPositionByCenter(float imgX, float imgY) {
        CoordTools.setPositionByCenter(this,imgX,imgY);
        return this;
    }
}
