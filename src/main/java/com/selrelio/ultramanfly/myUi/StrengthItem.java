/*
 * Drives one row of the upgrade screen: a frame, a focus overlay, a grid, a column of level pips
 * and per-level marker images, all tied to the GUpgradeData entry for the row's id. After
 * construction, create() must run to name, place and add the actors and show the stored level.
 * setListener then forwards touches on the frame to the caller's callbacks. setLevel(int) charges
 * crystals from the shared static money table, raises the level, refreshes the pips, writes the
 * level into the upgrade data and saves a record, while setLevelByPay jumps to the maximum level
 * without charging.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.myUi.StrengthScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class StrengthItem {
	private float	x;
	private float	y;
	private boolean	isFocus;
	private int		id;
	private int		level;
	private Image	imgFrame;
	private Image	imgFocus;
	private Image	imgNotFocus;
	private Actor	imgGrid;				// 选中格子
	private Image[]	imgPoints;
	private Image[]     imgLevels;        // 升级
	/**
	 * Prices shared by all rows, indexed [id][level]: money[id][i] is the cost of going from level
	 * i to i+1. It must be filled through setMoney before setLevel(int) runs.
	 */
	public static int[][]	money;
	private Drawable frameDrawable;
	private Drawable focusDrawable;
	private GUpgradeData data;
	
	public static int[][] getMoney() {
		return money;
	}
	
	private void initParticle() {
	}
	/**
	 * Shows pips 0..level-1 and hides the rest, and shows only the level image at index level-1.
	 * Example: level 3 with five pips shows pips 0–2 and imgLevels[2]. At level 0 no pip and no
	 * level image shows. imgLevels is read with the pip index, so it must be at least as long as
	 * imgPoints.
	 */
	private StrengthItem setLevel(){
		for (int i = 0; i < imgPoints.length; i++) {
			if (i>=level) {
				imgPoints[i].setVisible(false);
			}else {
				imgPoints[i].setVisible(true);
			}
			if (level-1==0) {
				imgLevels[i].setVisible(false);
			}
			if (i!=level-1) {
				System.out.println(level+","+i);
				imgLevels[i].setVisible(false);
			}else {
				imgLevels[i].setVisible(true);
			}
		}
		return this;
	}
	
	public StrengthItem(Image imgFrame, Image imgFocus, Image imgMaxLevel, Image imgMaxLevelDown, Image imgGird, Image[] imgPoints, Image[] imgLevels, float x, float y, int id, int level) {
		this.imgFrame = imgFrame;
		this.frameDrawable = imgFrame.getDrawable();
		this.focusDrawable = imgFocus.getDrawable();
		this.imgFocus = imgFocus;
		this.imgNotFocus = imgFrame;
		this.imgGrid = imgGird;
		this.imgPoints = imgPoints;
		this.x = x;
		this.y = y;
		this.id = id;
		this.level = level;
		this.imgLevels = imgLevels;
		data = GUpgradeData.getData(id);
	}

	public void changeGroup(GLayer layer) {
		GStage.addToLayer(layer, imgFrame);
		GStage.addToLayer(layer, imgFocus);
		GStage.addToLayer(layer, imgGrid);
		
		for (int i = 0; i < imgPoints.length; i++) {
			GStage.addToLayer(layer, imgPoints[i]);
		}
		
		for(int j = 0;j< imgLevels.length;j++) {
			GStage.addToLayer(layer, imgLevels[j]);
		}
	}

	/**
	 * Call once after construction. Only the frame and grid are added to the ui layer here; focus,
	 * pips and level images need changeGroup or the caller to reach the stage.
	 */
	public StrengthItem create() {
		setId(this.id);
		imgFocus.setVisible(false);
		
		GStage.addToLayer(GLayer.ui, imgFrame);
		imgFocus.setPosition(x, y);
		imgFrame.setPosition(x, y);
		imgFrame.setTouchable(Touchable.enabled);
		
		// Pip 0 is aligned to the grid and each later pip to the one before it, so the whole
		// column follows the grid's fixed (184, 55) offset from the row origin.
		imgGrid.setPosition(x + 184f, y + 55f);
		GStage.addToLayer(GLayer.ui, imgGrid);
		imgGrid.setVisible(false);

		for (int i = 0; i < imgPoints.length; i++) {
			imgPoints[i].setVisible(false);
			if (i!=0) {
				CoordTools.MarginTopTo(imgPoints[i - 1], imgPoints[i], 0);
				CoordTools.MarginInnerRightTo(imgPoints[i - 1], imgPoints[i], 0);
			}else {
				CoordTools.MarginInnerBottomTo(imgGrid, imgPoints[0], -2);
				CoordTools.MarginInnerRightTo(imgGrid, imgPoints[0], -2);
				System.out.println(imgPoints[0].getX()+",,,,"+imgPoints[0].getY());
			}
			imgPoints[i].setTouchable(Touchable.disabled);
			// Level images use absolute coordinates with a 97 px step per index, the same step the
			// upgrade particle uses with the row id.
			imgLevels[i].setPosition(350, i*97+158);
		}
		setLevel();
		initParticle();
		
		return this;
	}

	/**
	 * Reads back the number setId wrote into the frame's name, not the id field, so it only works
	 * once setId or create has run.
	 */
	public int getId() {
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

	public StrengthItem setFocus(boolean isFocus) {
		this.isFocus = isFocus;
		imgFocus.setVisible(isFocus);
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

	/**
	 * Pays the sum of prices for every level between the current and the target. Example: from
	 * level 1 to 3 the cost is money[id][1] + money[id][2]; with 500 crystals and a cost of 300,
	 * 200 remain. A target at or below the current level costs 0. On failure nothing changes and
	 * false is returned.
	 */
	public boolean setLevel(int level) {
		// 能不能升级
		int crystal = GPlayData.getCrystal();
		int currenLevel = 0;
		for(int i=this.level;i<level;i++) {
			System.out.println(i+","+this.level+","+level);
			currenLevel += money[id][i];	// 包括当前等级到需要等级的钱价
		}
		
		// 可以升级
		if (crystal >= currenLevel) {
			// 消费钱
			crystal -= currenLevel;
			GPlayData.setCrystal(crystal);
			
			// 增加盾牌个数
			if (data==GUpgradeData.getData(3)) {
				GPlayData.addShield();
			}
			
			this.level = level;
			setLevel();
			// The level is stored in the upgrade data before writeRecord, so the saved record
			// holds it.
			data.setLevel(this.level);
			GRecord.writeRecord(0, null);
			System.out.println("level:" + data.getLevel());
			MyLog.Log("强化成功===");
			GameParticle p = new GParticleSystem(0x1a, 1, 1).create(250f, id * 97 + 200);
			GStage.addToLayer(GLayer.top, p);
			
			
			// 按下强化伤害教学
			MainMenu.teach.setIsEventDowm(true);

			return true;
		} else {
			// 不可以升级，水晶不足
			System.out.println("水晶不足");
		}
		return false;
	}
	
	public boolean setLevelByPay() {
		// No crystal check and no shield; the record is saved the same way as in setLevel(int).
		level = StrengthScreen.MAX_LEVEL;
		setLevel();
		data.setLevel(level);
		GRecord.writeRecord(0, null);
		System.out.println("level:" + data.getLevel());
		return true;
	}

	public StrengthItem setListener(final DownListener downListener, final UpListener upListener) {
		// Only the frame carries this listener; callbacks run before the base gesture handling.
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
	
	public void setTouchable(boolean enable) {
		if (!enable) {
			imgFrame.setTouchable(Touchable.disabled);
			imgFocus.setTouchable(Touchable.disabled);
			imgGrid.setTouchable(Touchable.disabled);
			for(int i=0;i<imgPoints.length;i++) {
				imgPoints[i].setTouchable(Touchable.disabled);
			}
			
			for(int j=0;j<imgLevels.length;j++) {
				imgLevels[j].setTouchable(Touchable.disabled);
			}
			
		}else {
			imgFrame.setTouchable(Touchable.enabled);
			imgFocus.setTouchable(Touchable.enabled);
			imgGrid.setTouchable(Touchable.enabled);
			for(int i=0;i<imgPoints.length;i++) {
				imgPoints[i].setTouchable(Touchable.enabled);
			}
			for(int j=0;j<imgLevels.length;j++) {
				imgLevels[j].setTouchable(Touchable.enabled);
			}
		}
	}
	



	/**
	 * Only the frame moves; focus, grid, pips and level images keep their positions.
	 */
	public StrengthItem setX(float x) {
		this.x = x;
		imgFrame.setX(x);
		return this;
	}

	public StrengthItem setY(float y) {
		this.y = y;
		imgFrame.setY(y);
		return this;
	}

	public interface DownListener {
		void onDown(InputEvent e, StrengthItem bean);
	}

	public interface UpListener {
		void onUp(InputEvent e, StrengthItem bean);
	}

	public static void setMoney(int[][] money) {
		StrengthItem.money = money;
	}

}
