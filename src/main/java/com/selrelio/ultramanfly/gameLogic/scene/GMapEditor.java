/*
 * Runs a map editor in which plane markers are placed over a scaled map image, inside a rectangle
 * inset by BORDER on every side. All markers sit in one static Group that scrolls on a single
 * axis, vertical or horizontal, chosen by direction. pos is the group's scroll offset converted
 * back to map units, and each PlaneFlag converts between its screen spot and its GMapPlaneData
 * using the same scaling. setDirection must come before init, because init, the flag constructor
 * and every conversion read it. init must run before setPos or any input, since those use info and
 * curPlane.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GMapEditor extends GScreen {

	/**
	 * Scroll offset in map units, recomputed by updatePos from the group offset or set directly by
	 * setPos.
	 */
	private static int pos; // 当前位置
	/**
	 * The touch, wheel and key handlers all dereference this flag, so it must be set before any
	 * input arrives.
	 */
	private static PlaneFlag curPlane; // 当前焦点的飞机旗标
	private static Label info; // 信息标签

	/** 地图宽高 */
	private static int MAP_W = GMain.GAME_WIDTH;
	private static int MAP_H = GMain.GAME_HEIGHT;

	/**
	 * Inset on every side of the edit rectangle; init draws the red outline with the same 50 as a
	 * literal.
	 */
	private static final int BORDER = 50;

	/** 封装矩形 */
	private static final int RECT_W = GMain.GAME_WIDTH - BORDER * 2;
	private static final int RECT_H = GMain.GAME_HEIGHT - BORDER * 2;

	/**
	 * 确定飞机移动方向<br>
	 * <code> true: </code> 上下移动<br>
	 * <code> false: </code> 左右移动
	 */
	private static boolean direction = true;

	/** 全部的飞机 */
	private static Group planes = new Group();

	/** 地图 */
	private static Image mapImage = new Image();

	/** 地图纹理 */
	private static Texture mapTexture;

	/**
	 * Set by init; flags built before then get no label, and updateLabel skips them.
	 */
	private static boolean startInit = false;

	/** 重绘回调 */
	static GReload reload;
	static GShapeSprite rect;

	/**
	 * 添加飞机旗标
	 * 
	 * @param plane
	 */
	public static void addPlane(PlaneFlag plane) {
		// The flag is placed from its data, so a flag made by copy gets its screen spot here.
		planes.addActor(plane);
		plane.updateFlagPoistion();
	}

	/** 为全部飞机添加监听器 */
	public static void addPlanesListener() {
		planes.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touch coordinates arrive in the group's local space, the same space as the flags
				// inside it; a locked focus ignores both touch and drag.
				if (curPlane.isLocked()) {
					return true;
				}
				curPlane.setPosition(x, y);
				curPlane.updateDataPosition();
				reload.reload();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if (curPlane.isLocked()) {
					return;
				}
				curPlane.setPosition(x, y);
				curPlane.updateDataPosition();
				reload.reload();
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}

		});
	}

	public static PlaneFlag getCurPlane() {
		return curPlane;
	}

	public static Group getPlanes() {
		return planes;
	}

	public static int getPos() {
		return pos;
	}

	public static void initMap(String path) {
		try {
			FileHandle fileHandle = Gdx.files.absolute(path);
			Texture texture = new Texture(fileHandle);
			// The old texture is freed only after the new one has loaded, so a failing path keeps
			// the current map; any exception is swallowed.
			if (mapTexture != null) {
				mapTexture.dispose();
			}
			mapTexture = texture;
			TextureRegion textureRegion = new TextureRegion(texture);
			GStage.removeActor(GLayer.bottom, mapImage);

			mapImage = new Image(textureRegion);
			GStage.addToLayer(GLayer.bottom, mapImage);

			if (textureRegion != null) {
				// Horizontal mode squeezes the map height into the rectangle. Vertical mode uses a
				// negative Y scale to draw the image downward from the top inset, matching the
				// flipped group.
				if (!direction) {
					// 横向
					mapImage.setScaleX((float) RECT_W / GMain.GAME_WIDTH);
					mapImage.setScaleY((float) RECT_H / MAP_H);

					mapImage.setPosition(BORDER, BORDER);

				} else {
					// 纵向
					mapImage.setScaleX((float) RECT_W / MAP_W);
					mapImage.setScaleY((float) -RECT_H / GMain.GAME_HEIGHT);

					mapImage.setPosition(BORDER, GMain.GAME_HEIGHT - BORDER);
				}

			}
		} catch (Exception e) {
		}

	}

	public static void load(FileHandle file) {
		InputStream in = file.read();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in), 512);
			String line = reader.readLine();

			while (true) {
				if (line == null)
					break;
				line = line.trim();
				if (line.length() > 0 && line.charAt(0) == '[')
					break;
				int idx = line.indexOf("=");
				if (idx >= 0) {
					String propertyName = line.substring(0, idx).trim();
					String propertyValue = line.substring(idx + 1).trim();
				}
				line = reader.readLine();
			}

			// Existing flags are dropped before any section is read, so loading replaces the
			// editor's contents.
			planes.clearChildren();
			// 重要
			// readLine已经读了一行
			// 此时, line保存着已经读取的这一行
			// 上面的while循环是为了read到嵌套语句块
			// 语句块开头为: [名称]
			// 如果在上面加了一行: line = reader.readLine()
			// 那么就导致line跳过了一行, 它的值就变成了原本在此行的下一行
			// 这样下面的第一个飞机就被抛弃了(没有被读取)

			while (line != null) {
				line = line.trim();
				if (!line.equals("")) {
					// Only a trimmed line of the form [name] starts a flag. GMapPlaneData.load
					// then reads that section's fields from the same reader, and the next readLine
					// resumes after whatever it consumed.
					if (line.charAt(0) == '[' && line.charAt(line.length() - 1
							) ==']') {

						// 新建旗标
						PlaneFlag planeFlag = new PlaneFlag(8, Color.YELLOW);

						planeFlag.getPlaneData().setName(
								line.substring(1, line.length() - 1));
						planeFlag.getPlaneData().load(reader);
						// 地图数据 ->
						// 旗标位置
						planeFlag.updateFlagPoistion();
						// 添加旗标
						planes.addActor(planeFlag);
					}
				}
				line = reader.readLine();
				// 读取下一行数据
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("读取文件错误: " + file, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 移除一个飞机旗标
	 * 
	 * @param planeFlag
	 */
	public static void removePlane(PlaneFlag planeFlag) {
		planes.removeActor(planeFlag);
	}

	/**
	 * 保存数据到文件
	 * 
	 * @param file
	 *            目标文件
	 */
	public static void save(File file) {
		FileWriter wirter = null;

		try {
			wirter = new FileWriter(file);

			// Every child of planes is cast to PlaneFlag, so any other actor in the group fails
			// here.
			SnapshotArray<Actor> actors = planes.getChildren();
			// 总循环数
			int n = actors.size;

			for (int i = 0, j = 0; i < n; i++) {
				PlaneFlag planeFlag = (PlaneFlag) actors.get(i);
				// The separator goes between records and never after the last one.
				if (j++ > 0) {
					wirter.write("\n");
				}

				planeFlag.getPlaneData().save(wirter);
			}

		} catch (IOException e) {
			throw new GdxRuntimeException("Error saving data: " + file, e);
		} finally {
			if (wirter != null) {
				try {
					wirter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 设置当前焦点
	 * 
	 * @param curPlane
	 *            当前焦点
	 */
	public static void setCurPlane(PlaneFlag curPlane) {
		// Yellow marks an unfocused flag and green the focused one; passing null throws at the
		// recolouring below.
		if (GMapEditor.curPlane != null) {
			GMapEditor.curPlane.setColor(Color.YELLOW);
		}
		GMapEditor.curPlane = curPlane;
		GMapEditor.curPlane.setColor(Color.GREEN);
	}

	public static void setDirection(boolean direction) {
		GMapEditor.direction = direction;
	}

	public static void setMAP_H(int mAP_H) {
		MAP_H = mAP_H;
	}

	public static void setMAP_W(int mAP_W) {
		MAP_W = mAP_W;
	}

	public static void setPlanes(Group planes) {
		GMapEditor.planes = planes;
	}

	public static void setPos(int pos) {
		if (!direction) {
			// 横向
			float x = -RECT_W * pos / GMain.GAME_WIDTH;
			// Horizontal: scrolling forward is a negative X. For example, a pos equal to
			// GAME_WIDTH gives x = -RECT_W, one full rectangle width, and the map image follows
			// BORDER to the right of the group.
			planes.setX(x);
			mapImage.setX(x + BORDER);
		} else {
			// 纵向
			float y = RECT_H * pos / GMain.GAME_HEIGHT + GMain.GAME_HEIGHT;
			// Vertical: the flipped group starts at GAME_HEIGHT, so a pos of GAME_HEIGHT lifts it
			// by RECT_H.
			planes.setY(y);
			mapImage.setY(y - BORDER);
		}
		GMapEditor.pos = pos;
		// info is created in init, so this needs init to have run first.
		info.setText("pos: " + pos);
	}

	public static void setReload(GReload reload) {
		GMapEditor.reload = reload;
	}

	/** 更新planes的位置 */
	public static void updatePlanesPosition() {
		// Scrolls the group so the focused flag's own pos is in view; mapImage is not moved here.
		if (curPlane != null) {
			float pos = curPlane.planeData.getPos();
			if (!direction) {
				// 横向
				float x = pos * RECT_W / GMain.GAME_WIDTH;
				planes.setX(-x);
			} else {
				// 纵向
				float y = pos * RECT_H / GMain.GAME_HEIGHT;
				planes.setY(y + GMain.GAME_HEIGHT);
			}
		}
	}

	public static void updatePos() {
		float x = planes.getX();
		float y = planes.getY();

		// Inverse of setPos: vertically, a group Y of GAME_HEIGHT gives pos 0, and each RECT_H
		// above that adds GAME_HEIGHT. The int cast truncates toward zero.
		if (!direction) {
			// 横向

			pos = (int) (-GMain.GAME_WIDTH * x / RECT_W);
			mapImage.setX(x + BORDER);

		} else {
			// 纵向

			pos = (int) ((y - GMain.GAME_HEIGHT) * GMain.GAME_HEIGHT / RECT_H);
			mapImage.setY(y - BORDER);
		}
	}

	/**
	 * Marker for one plane entry, drawn by its parent class, with a label group showing pos and
	 * map coordinates.
	 */
	public static class PlaneFlag extends GShooterTest.CrossLine {
		private GMapPlaneData planeData = new GMapPlaneData();
		private boolean locked = false;
		private Group info = new Group();

		public PlaneFlag(int size, Color color) {
			super(size, size, color);
			// In vertical mode the parent group is flipped, so the label group flips back to read
			// upright.
			info.setScale(1, direction ? -1 : 1);
			info.setY(-10);

			addActor(info);

			if (startInit) {
				initLabel();
			}
		}

		private void initLabel() {
			Label label = GUI.creatLabel("", Color.WHITE);
			info.addActor(label);
		}

		private void updateLabel() {
			if (info.getChildren().size == 0) {
				return;
			}
			((Label) info.getChildren().get(0)).setText(planeData.getPos()
					+ " (" + planeData.getX() + ", " + planeData.getY() + ")");
		}

		public PlaneFlag copy() {
			PlaneFlag pf = new PlaneFlag(getW(), getColor());
			// The copy shares no position yet; it is placed only once updateFlagPoistion runs, as
			// addPlane does.
			pf.planeData = planeData.copy();
			pf.updateLabel();
			return pf;
		}

		public GMapPlaneData getPlaneData() {
			return planeData;
		}

		public boolean isLocked() {
			return locked;
		}

		public void setLocked(boolean locked) {
			this.locked = locked;
		}

		/**
		 * Screen to data, the inverse of updateFlagPoistion: subtract BORDER, rescale from
		 * rectangle units to map units, then undo the scroll by pos.
		 */
		public void updateDataPosition() {
			float x = getX();
			float y = getY();

			if (!direction) {
				// 横向

				x = (x - BORDER) * GMain.GAME_WIDTH / RECT_W;
				y = (y - BORDER) * MAP_H / RECT_H;
				x -= planeData.getPos();
			} else {
				// 纵向

				x = (x - BORDER) * MAP_W / RECT_W;
				y = (y - BORDER) * GMain.GAME_HEIGHT / RECT_H;
				// Vertical data Y counts from the opposite end of the screen, so it is mirrored
				// before pos is added.
				y = GMain.GAME_HEIGHT - y;
				y += planeData.getPos();
			}

			planeData.setX((int) x);
			planeData.setY((int) y);

			updateLabel();
		}

		/**
		 * <b>plane-> <br>
		 * flag</b>
		 */
		public void updateFlagPoistion() {

			// Data to screen: vertically, a data Y of GAME_HEIGHT at pos 0 becomes 0 before
			// scaling and lands on BORDER, the rectangle's edge.
			float x = planeData.getX(); // 地图上的x
			float y = planeData.getY(); // 地图上的y

			if (!direction) {
				// 横向

				x += planeData.getPos();
				x = x * RECT_W / GMain.GAME_WIDTH + BORDER;
				y = (y) * RECT_H / MAP_H + BORDER;

			} else {
				// 纵向

				y = GMain.GAME_HEIGHT - y;
				y += planeData.getPos();

				x = x * RECT_W / MAP_W + BORDER;
				y = y * RECT_H / GMain.GAME_HEIGHT + BORDER;

			}

			setPosition(x, y);
			updateLabel();
		}

	}

	/**
	 * me exposes the latest instance statically; a no-op GReload is installed when none was set,
	 * so reload calls never meet null.
	 */
	public GMapEditor() {
		me = this;
		
		if (reload == null) {
			reload = new GReload() {
				
				@Override
				public void setFocus() {
				}
				
				@Override
				public void reload() {
				}
			};
		}
	}

	@Override
	public void dispose() {
		// The empty Image replaces the map, so the next init adds no disposed texture.
		GStage.clearAllLayers();
		if (mapTexture != null) {
			mapTexture.dispose();
			mapTexture = null;
			mapImage = new Image();
		}
	}

	@Override
	public void gEnter(InputEvent event, float x, float y, int pointer,
			Actor fromActor) {
		reload.setFocus();
	}

	

	@Override
	public boolean gKeyDown(int keycode) {
		
		return true;
	}

	@Override
	public boolean gKeyUp(int keycode) {
		
		return true;
	}

	@Override
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		
		if (reload != null) {
			reload.setFocus();
			return true;
		}
		return true;
	}

	

	@Override
	public boolean gScrolled(InputEvent event, float x, float y, int scrool) {
		
		boolean artist = false;

		// Wheel steps move 20 units, twice the per-frame key step in run; only -1 and 1 are
		// handled, and a locked focus blocks scrolling.
		if (curPlane.isLocked()) {
			return true;
		}

		switch (scrool) {
		case -1:
			// 上一页
			if (!direction) {
				// 横向
				planes.moveBy(20, 0);
				// Moving back is clamped at pos 0 on either axis, while moving forward has no
				// limit.
				planes.setX(Math.min(0, planes.getX()));
			} else {
				// 纵向
				planes.moveBy(0, -20);
				planes.setY(Math.max(GMain.GAME_HEIGHT, planes.getY()));

			}
			artist = true;
			break;
		case 1:
			// 下一页
			if (!direction) {
				// 横向
				planes.moveBy(-20, 0);
			} else {
				// 纵向
				planes.moveBy(0, 20);
			}
			artist = true;
			break;
		}

		// After a move, pos is recomputed from the group offset, the map image is realigned and
		// the reload callback runs.
		if (artist) {
			updatePos();
			reload.reload();
			info.setText("pos: " + pos);
		}

		return true;
	}

	@Override
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		
		return true;
	}

	@Override
	public void init() {
		startInit = true;

		// --------------
		rect = new GShapeSprite();
		rect.setColor(Color.RED);
		rect.createRectangle(false, 50, 50, RECT_W, RECT_H);
		// --------------

		info = GUI.creatLabel("pos: 0", Color.WHITE);
		info.setPosition(BORDER, BORDER);
		// ------------

		planes = new Group();

		PlaneFlag planeFlag = new PlaneFlag(8, Color.YELLOW);
		planeFlag.getPlaneData().setNum(1);
		// Horizontal groups are unbounded in width and vertical ones in height; the vertical group
		// is flipped and anchored at the top, so local Y grows downward from GAME_HEIGHT.
		if (!direction) {
			// 横向
			planes.setWidth(Integer.MAX_VALUE);
			planes.setHeight(GMain.GAME_HEIGHT);
		} else {
			// 纵向

			planes.setWidth(GMain.GAME_WIDTH);
			planes.setHeight(Integer.MAX_VALUE);

			planes.setScale(1, -1);
			// 默认的位置

			planes.setPosition(0, GMain.GAME_HEIGHT);
		}

		// The first flag is both added and focused, giving curPlane a value before any input
		// handler runs.
		addPlane(planeFlag);
		setCurPlane(planeFlag);

		addPlanesListener();
		// ---------------

		GStage.addToLayer(GLayer.bottom, mapImage);
		GStage.addToLayer(GLayer.sprite, rect);
		GStage.addToLayer(GLayer.sprite, info);
		GStage.addToLayer(GLayer.sprite, planes);
	}

	public static GMapEditor me;

	@Override
	public void run() {

		boolean artist = false;

		// Keys are polled every frame and move 10 units; a locked focus freezes scrolling.
		if (curPlane.isLocked()) {

			return;
		}

		if (!direction) {
			// 横向
			if (isKeyPressed(Keys.LEFT)) {
				planes.moveBy(10, 0);
				planes.setX(Math.min(0, planes.getX()));
				artist = true;
			} else if (isKeyPressed(Keys.RIGHT)) {
				planes.moveBy(-10, 0);
				artist = true;
			}
		} else {
			// 纵向
			if (isKeyPressed(Keys.UP)) {
				planes.moveBy(0, -10);
				planes.setY(Math.max(GMain.GAME_HEIGHT, planes.getY()));
				artist = true;
			}
			else if (isKeyPressed(Keys.DOWN)) {
				planes.moveBy(0, 10);
				artist = true;
			}
		}

		if (artist) {
			updatePos();
			reload.reload();
			info.setText("pos: " + pos);
		}

	}

}
