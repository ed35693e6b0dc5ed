/*
 * One shared Group that shows an upgrade panel for a single item at a single level. The panel
 * holds a frame, an icon, a price, description text, an upgrade button with a particle, or a
 * max-level image in place of the button. Callers supply actors through newInstances and then call
 * create. setItem and setLevel rebuild the panel by calling create again. Because every caller
 * gets the same instance, create clears all previous children first. Price and text arrays are
 * indexed by item and then level, and level is kept between 0 and 4.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * 强化对话框（单例）
 */
public class StrengthDialog extends Group {

	/**
	 * Built once at class load. newInstances and every setter write into this one object.
	 */
	private static StrengthDialog me = new StrengthDialog();
	// 对话框基本样式
	private Image imgFrame;
	// imgIcon 边框内部 左上角 图标
	private Image imgIcon ;
	// btn1 边框内部 右侧 按钮
	private SimpleButton btn1;
	// 满级时替代 btn1 显示
	private Image imgMaxLevel;
	// 各物品各等级的说明文字
	private Actor[][][] imgTexts;
	// 各物品各等级的价格
	private Actor[][] moneyActor;
	private int[][] money;
	// 物品 等级 位置
	private int item, level;
	/**
	 * Stored panel position. The group itself stays at the origin, and these values are applied to
	 * imgFrame instead.
	 */
	private float x, y;

	private GParticleSprite pbtn1;

	private StrengthDialog() {

	}

	/**
	 * Creates the upgrade particle inside this group, centred on btn1 and 5 pixels lower. It must
	 * run after setPosition has placed btn1.
	 */
	private void initParticle() {
		pbtn1 = GScene.getParticleSystem("ui_qianghuaShengji").create(me,
				CoordTools.getActorCenterX(btn1),
				CoordTools.getActorCenterY(btn1) - 5);
		me.addActor(pbtn1);
		System.out.println(pbtn1.getX()+"*******"+pbtn1.getY());
		System.out.println(btn1.getX()+"-------"+btn1.getY());
	}

	/**
	 * Only stores references and does not build anything, so create must follow. A level of 5 or
	 * more is ignored, which leaves the previous level (0 at first).
	 */
	public static StrengthDialog newInstances(Image imgFrame, Image imgIcon,
			int[][] money, Actor[][] moneyActor, Actor[][][] imgTexts, float x,
			float y, int item, int level, SimpleButton btn1, Image imgMaxLevel) {
		me.imgFrame = imgFrame;
		me.imgIcon = imgIcon;
		me.moneyActor = moneyActor;
		me.imgTexts = imgTexts;
		me.x = x;
		me.y = y;
		me.item = item;
		if (level < 5) {
			me.level = level;
		}
		me.btn1 = btn1;
		me.imgMaxLevel = imgMaxLevel;
		return me;
	}

	/**
	 * Swaps the button and its particle for the max-level image. pbtn1 exists only after create
	 * has run.
	 */
	private void setMax(boolean b) {
		me.btn1.setVisible(!b);
		me.pbtn1.setVisible(!b);
		me.imgMaxLevel.setVisible(b);
	}

	private void setPosition() {
		// setBounds puts the group at the origin with the frame's size. All other children are
		// then positioned relative to imgFrame, which carries the stored x and y.
		me.setBounds(0, 0, imgFrame.getWidth(), imgFrame.getHeight());
		CoordTools.MarginInnerTopTo(imgFrame, imgIcon, 100);
		CoordTools.MarginInnerLeftTo(imgFrame, imgIcon, 60);

		// The price shown is the one for the current item and level, placed right of the icon and
		// 8 pixels below its top.
		CoordTools.MarginRightTo(imgIcon, moneyActor[item][level], 4);
		CoordTools.MarginInnerTopTo(imgIcon, moneyActor[item][level], 8);

		CoordTools.MarginInnerTopTo(imgFrame, btn1, 100);
		CoordTools.MarginInnerRightTo(imgFrame, btn1, 60);
		CoordTools.centerTo(btn1, imgMaxLevel);
	}

	/**
	 * Items 0 to 2 use two text actors per level. The second is aligned to the first's top with a
	 * right margin that depends on the item and on whether the level is even. Item values outside
	 * 0 to 5 add no text.
	 */
	private void setText() {
		switch (item) {
		case 0:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
					imgTexts[item][level][1], 0);
			CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
					imgTexts[item][level][1], 30);
			break;
		case 1:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			if (level == 0 || level == 2 || level == 4) {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 120);
			} else {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 25);

			}
			break;
		case 2:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);
			if (level == 0 || level == 2 || level == 4) {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], -20);
			} else {
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 20);
			}
			break;
		// These items have one text row, indexed by level in the third dimension.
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
	 * Rebuilds the panel from scratch. clear removes the previous children, including the old
	 * particle, before they are added again.
	 */
	public StrengthDialog create() {
		me.clear();
		me.addActor(imgFrame);
		me.addActor(imgIcon);
		me.addActor(btn1);
		me.addActor(imgMaxLevel);
		me.addActor(moneyActor[item][level]);
		setText();

		// The max image is hidden on every rebuild, so callers that need it must call setMax
		// afterwards.
		imgMaxLevel.setVisible(false);
		// These calls go to this class's overrides, which move imgFrame and re-run layout.
		me.setX(x);
		me.setY(y);
		setPosition();
		initParticle();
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

	/**
	 * Returns the stored panel position rather than the group's actor position, which stays at the
	 * origin.
	 */
	public float getX() {
		return x;
	}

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
		// The max state is read from the button's visibility before the rebuild, because create
		// hides imgMaxLevel.
		boolean max = !me.btn1.isVisible();
		me.item = item;
		me.create();
		me.addActor(moneyActor[item][level]);
		if (max) {
			setMax(true);
		}
	}

	/**
	 * Any level of 5 or more shows level 4 as maxed out. For example, setLevel(7) stores 4,
	 * rebuilds, and swaps in the max image.
	 */
	public void setLevel(int level) {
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

	/**
	 * Moves the frame and re-lays out the children around it, keeping the group itself in place.
	 */
	public void setX(float x) {
		me.x = x;
		imgFrame.setX(x);
		setPosition();
	}

	public void setY(float y) {
		me.y = y;
		imgFrame.setY(y);
		setPosition();
	}

}
