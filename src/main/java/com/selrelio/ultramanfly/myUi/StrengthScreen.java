/*
 * Builds the upgrade screen: six rows, one per upgradable stat, each with level stars, a level
 * badge, a diamond price, a description and a value, plus a level-up button. initStrengthItem
 * copies each row's level from GUpgradeData into levels[], and that value then indexes the money,
 * strMiaoShu, shuzhi, point and imgLv tables to choose what the row shows. Every image comes from
 * the atlases loaded in initRes, so initRes must run before anything that draws. In init,
 * initStrengthItem must fill levels[] before the dialog call reads it, and initButUpLv must create
 * the buttons before initParticle reads their positions. A level-up click asks
 * StrengthItem.setLevel to charge for the next level and, on success, rebuilds that row through
 * changeData; run refreshes the crystal count, grants achievements and hides maxed rows on every
 * frame.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.jifei.pay_baoShi10000;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class StrengthScreen extends UIFrameImpl_me {

	/**
	 * Chooses where the back button goes: 0 returns to MainMenu, any other value returns to
	 * RankCountScreen.
	 */
	public static int screen = 0;

	private Image imgIconBase;

	/**
	 * showCrystal replaces this sprite instead of updating it, removing the old one from the stage
	 * first.
	 */
	private GNumSprite crystalCount;

	/**
	 * Loaded in initRes and registered with DisposeTools, so dispose releases them through
	 * disposeAllAltas.
	 */
	private TextureAtlas chengjiu, qianghua, renwuxuanzhe;

	private StrengthItem items[]; // 强化项目

	/**
	 * Five star images per row, all from region qinaghua016, handed to that row's StrengthItem.
	 */
	private Image imgPoints[][] = new Image[6][]; // 显示等级的星星

	/**
	 * Row whose level button was pressed last; changeData rebuilds only this row.
	 */
	private int currentItemNum = 0;

	/**
	 * Cached level per row, 0 to MAX_LEVEL, and the index into every per-level table below, so it
	 * must stay in that range.
	 */
	private int levels[] = new int[6]; // 各项目等级

	/**
	 * One star image per colour region, qinaghua016 through qinaghua020, for each row.
	 */
	private Image imgLevels[][] = new Image[6][]; // 每一排星星的颜色

	/**
	 * While this is 8, 9 or 12, run does not refresh the crystal count.
	 */
	public static int teachId = -1;

	/**
	 * Set by initData from the screen height.
	 */
	private int padding = 0;

	SimpleButton[] butUpLV = new SimpleButton[6];

	// 升级按钮旁边的设置
	Image[] imgZuanShi; // 钻石
	ActorSprite[] spriteLv; // 升级到下一等级
	Image[] imgMiaoShu; // 描述
	GNumSprite[] numshuzhi; // 数值
	GNumSprite numSprite[];

	GameParticle p_shop, p_baoshi, p_fanhui;

	private StrengthDialog dialog;
	private SimpleButton shopBtn;
	private GParticleSprite pBtn;
	/**
	 * Description region per [row][level]; its six columns cover level 0 through MAX_LEVEL. Rows 1
	 * and 2 alternate between two regions as the level rises.
	 */
	String[][] strMiaoShu = {
	        { "qinaghua039", "qinaghua039", "qinaghua039", "qinaghua039", "qinaghua039", "qinaghua039" },
	        { "qinaghua042", "qinaghua043", "qinaghua042", "qinaghua043", "qinaghua042", "qinaghua042" },
	        { "qinaghua040", "qinaghua041", "qinaghua040", "qinaghua041", "qinaghua040", "qinaghua040" },
	        { "qinaghua044", "qinaghua044", "qinaghua044", "qinaghua044", "qinaghua044", "qinaghua044" },
	        { "qinaghua045", "qinaghua045", "qinaghua045", "qinaghua045", "qinaghua045", "qinaghua045" },
	        { "qinaghua046", "qinaghua046", "qinaghua046", "qinaghua046", "qinaghua046", "qinaghua046" }, };

	/**
	 * Value shown after the description, per [row][level]; rows 3 to 5 hold zeros, and miaoShu
	 * hides their number sprite.
	 */
	int shuzhi[][] = { { 10, 20, 30, 40, 50, 50 }, { 1, 50, 2, 100, 3, 3 }, { 1, 50, 2, 100, 3, 3 },
	        { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 }, };
	/**
	 * {x, y} of the value sprite per [row][level]; for example, row 1 at level 1 places it at
	 * (203, 297).
	 */
	public int[][][] point = {
	        { { 267, 201 }, { 267, 201 }, { 267, 201 }, { 267, 201 }, { 267, 201 }, { 267, 201 } },
	        { { 257, 284 }, { 203, 297 }, { 257, 284 }, { 200, 297 }, { 257, 284 }, { 257, 284 } },
	        { { 300, 381 }, { 254, 381 }, { 300, 381 }, { 248, 381 }, { 300, 381 }, { 300, 381 } },
	        { { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 } },
	        { { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 } },
	        { { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 }, { 273, 200 } } };

	/**
	 * Diamond price per [row][level]. It has only five columns, so levels 0 to 4 have a price, and
	 * callers read column 4 when a row is at MAX_LEVEL. The same table is handed to
	 * StrengthItem.setMoney.
	 */
	private int money[][] = { { 300, 500, 1200, 2400, 3600 }, { 500, 1500, 2500, 3500, 5000 },
	        { 1000, 2500, 5000, 10000, 20000 }, { 2000, 3000, 5000, 10000, 20000 },
	        { 3000, 5000, 10000, 20000, 30000 }, { 5000, 10000, 20000, 30000, 50000 } };

	/**
	 * A row at this level stops taking upgrades, and runMaxLv hides its price and button.
	 */
	public static int MAX_LEVEL = 5;
	/**
	 * Title region for each row, in row order.
	 */
	static String[] imgName = new String[] { "qinaghua008", "qinaghua011", "qinaghua009", "qinaghua012",
	        "qinaghua010", "qinaghua013" };
	/**
	 * Level-badge regions passed to ActorSprite and indexed by level, 0 to 5.
	 */
	static String[] imgLv = new String[] { "qinaghua016", "qinaghua016", "qinaghua017", "qinaghua018", "qinaghua019",
	        "qinaghua020" };

	@Override
	public void initData() {
		System.out.println(GMain.GAME_WIDTH + "," + GMain.GAME_HEIGHT);
		super.initData();

		if (GMain.GAME_HEIGHT > 800) {
			padding = 0;
		} else {
			padding = -10;
		}
	}

	@Override
	public void initAction() {
		setDeltax(0);
		setDeltay(0);
		super.initAction();
	}

	@Override
	public void initBackground() {

		super.initBackground();

		Image b1 = new Image(chengjiu.findRegion("bg"));
		b1.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, b1);

		b1 = new Image(chengjiu.findRegion("chengjiu004"));
		b1.setPosition(0, 0);
		b1.setScaleY(1.01f);

		GStage.addToLayer(GLayer.bottom, b1);

	}

	@Override
	public void initRes() {
		super.initRes();

		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");

		qianghua = GAssetsManager.getTextureAtlas("myui/shengjiqianghua.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/shengjiqianghua.pack");

		renwuxuanzhe = GAssetsManager.getTextureAtlas("myui/renwuxuanzhe.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/renwuxuanzhe.pack");

	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(qianghua.findRegion("qinaghua001"));

		getImgScreen().remove();

		imgIconBase = new Image(qianghua.findRegion("qinaghua002"));
		imgIconBase.setPosition(241, 105);
		GStage.addToLayer(GLayer.ui, imgIconBase);

		// showCrystal positions the count against imgIconBase, so it can only run after that image
		// exists.
		showCrystal();

		super.getImgPlant1().remove();
		super.getImgPlant2().remove();
		super.getImgPlant3().remove();
		super.getImgMeteorolite().remove();
		super.getpMapHalo().remove();
	}

	@Override
	public void run() {
		if (teachId != 8 && teachId != 9 && teachId != 12) {
			showCrystal();
		}
		super.run();
		checkAchievement();
		runMaxLv();
	}

	@Override
	public void init() {
		super.init(); // Init帧的初始化

		GUITools.addAchtolayer();

		initStrengthItem();

		// Starts with row 0 as the current row.
		currentItemNum = 0;
		initDialog(); // 初始化对话框
		setDialog(currentItemNum, levels[currentItemNum]);
		initButUpLv(); // 数字后面的升级按钮
		initParticle(); // 初始化粒子

		getBtnTuhaojin().remove();
		getpTuhao().remove();

		MainMenu.teach.TeachUpDate();

		// Under this condition a TanDaLibao is created whose buy callbacks only defer to the
		// default handlers.
		if (GameMain.isD_NewCondition()) {
			TanDaLibao tandaLibao = new TanDaLibao(0, 0, "");
			tandaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {

				@Override
				public void onBuySuccess() {
					super.onBuySuccess();

				};

				@Override
				public void onBuyFail() {
					super.onBuyFail();
				}

			});
		}

		// When isAddMessage2 holds, the base btn2 is removed, and initButton also leaves the shop
		// button off the stage.
		if (GameMain.isAddMessage2()) {
			getBtn2().remove();
		}

	}

	/**
	 * Rows are laid out with a 97-pixel stride: row i sits at y = i * 97 plus a per-widget offset,
	 * which is why each loop below uses the same formula.
	 */
	private void initStrengthItem() {
		// 初始化 StrengthItem

		// 从GUpgradeData中获取各项目等级
		for (int i = 0; i < levels.length; i++) {
			// GUpgradeData index i corresponds to row i.
			levels[i] = GUpgradeData.getData(i).getLevel();
			System.out.println("levels[i]==" + levels[i]);
		}
		for (int i = 0; i < 6; i++) {
			imgPoints[i] = new Image[] { new Image(qianghua.findRegion("qinaghua016")),
			        new Image(qianghua.findRegion("qinaghua016")), new Image(qianghua.findRegion("qinaghua016")),
			        new Image(qianghua.findRegion("qinaghua016")), new Image(qianghua.findRegion("qinaghua016")), };

			imgLevels[i] = new Image[] { new Image(qianghua.findRegion("qinaghua016")),
			        new Image(qianghua.findRegion("qinaghua017")), new Image(qianghua.findRegion("qinaghua018")),
			        new Image(qianghua.findRegion("qinaghua019")), new Image(qianghua.findRegion("qinaghua020")), };
		}

		items = new StrengthItem[] {
		        new StrengthItem(new Image(qianghua.findRegion(imgName[0])),
		                new Image(qianghua.findRegion("qinaghua016")), null, null,
		                new Image(qianghua.findRegion("qinaghua016")), imgPoints[0], imgLevels[0], 51, 150, 0, levels[0]),

		        new StrengthItem(new Image(qianghua.findRegion(imgName[1])),
		                new Image(qianghua.findRegion("qinaghua016")), null, null,
		                new Image(qianghua.findRegion("qinaghua016")), imgPoints[1], imgLevels[1], 51, 247, 1,
		                levels[1]),

		        new StrengthItem(new Image(qianghua.findRegion(imgName[2])),
		                new Image(qianghua.findRegion("qinaghua016")), null, null,
		                new Image(qianghua.findRegion("qinaghua016")), imgPoints[2], imgLevels[2], 51, 344, 2,
		                levels[2]),

		        new StrengthItem(new Image(qianghua.findRegion(imgName[3])),
		                new Image(qianghua.findRegion("qinaghua016")), null, null,
		                new Image(qianghua.findRegion("qinaghua016")), imgPoints[3], imgLevels[3], 51, 441, 3,
		                levels[3]),

		        new StrengthItem(new Image(qianghua.findRegion(imgName[4])),
		                new Image(qianghua.findRegion("qinaghua016")), null, null,
		                new Image(qianghua.findRegion("qinaghua016")), imgPoints[4], imgLevels[4], 51, 538, 4,
		                levels[4]),

		        new StrengthItem(new Image(qianghua.findRegion(imgName[5])),
		                new Image(qianghua.findRegion("qinaghua016")), null, null,
		                new Image(qianghua.findRegion("qinaghua016")), imgPoints[5], imgLevels[5], 51, 635, 5,
		                levels[5]), };

		for (int i = 0; i < items.length; i++) {
			// create() returns the item, so setListener chains onto it; both listeners are empty.
			items[i].create().setListener(new StrengthItem.DownListener() {

				@Override
				public void onDown(InputEvent event, StrengthItem item) {

				}
			}, new StrengthItem.UpListener() {

				@Override
				public void onUp(InputEvent event, StrengthItem item) {

				}
			});

		}
		imgZuanShi = new Image[6];
		for (int i = 0; i < imgZuanShi.length; i++) {
			imgZuanShi[i] = new Image(qianghua.findRegion("qinaghua006"));
			// For example, row 2 puts its diamond at y = 2 * 97 + 217 = 411.
			imgZuanShi[i].setPosition(328, i * 97 + 113 + 104);
			GStage.addToLayer(GLayer.ui, imgZuanShi[i]);
		}

		spriteLv = new ActorSprite[6];

		for (int i = 0; i < spriteLv.length; i++) {
			// The badge shows the row's current level; it is hidden at level 0 and moved to (355,
			// i * 97 + 190) at MAX_LEVEL, the same spot runMaxLv uses.
			spriteLv[i] = new ActorSprite(imgLv, qianghua, 350, i * 97 + 158, GLayer.ui, levels[i]);
			if (levels[i] == 0) {
				spriteLv[i].setVisible(false);
			}
			if (levels[i] == MAX_LEVEL) {

				spriteLv[i].setPosition(355, i * 97 + 190);
			}
		}
		numSprite = new GNumSprite[6];
		for (int i = 0; i < numSprite.length; i++) {
			// initDialogMoney builds a full price table on each call, and this takes one sprite
			// from it. A maxed row has no column 5, so column 4 is used. For example, row 0 at
			// level 2 shows 1200.
			numSprite[i] = (GNumSprite) initDialogMoney()[i][levels[i] != MAX_LEVEL ? levels[i] : 4];
			numSprite[i].setPosition(350, i * 97 + 117 + 105);
			GStage.addToLayer(GLayer.ui, numSprite[i]);
		}

		initMiaoShu();

	}

	/**
	 * Allocates the description and value arrays before miaoShu fills them row by row.
	 */
	public void initMiaoShu() {
		imgMiaoShu = new Image[6];
		numshuzhi = new GNumSprite[6];
		for (int i = 0; i < 6; i++) {
			miaoShu(i);
		}
	}

	/**
	 * Builds the description image and value sprite for row i at its current level. changeData
	 * removes the previous pair before calling this again, or the two would stack. For example,
	 * row 1 at level 1 uses region qinaghua043 and shows 50 at (203, 297).
	 */
	public void miaoShu(int i) {
		imgMiaoShu[i] = new Image(qianghua.findRegion(strMiaoShu[i][levels[i]]));
		imgMiaoShu[i].setPosition(194, i * 97 + 180);
		numshuzhi[i] = createNumMe(shuzhi[i][levels[i]]);
		numshuzhi[i].setPosition(point[i][levels[i]][0], point[i][levels[i]][1]);
		System.out.println(point[i][levels[i]][0] + "     " + point[i][levels[i]][1]);
		if (i > 2) {
			numshuzhi[i].setVisible(false);
		}
		GStage.addToLayer(GLayer.ui, imgMiaoShu[i]);
		GStage.addToLayer(GLayer.ui, numshuzhi[i]);
	}

	/**
	 * All three helpers build the same sprite from region qinaghua007 with -2 spacing.
	 */
	private GNumSprite createNum(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"), num, -2, true);
	}

	private GNumSprite createNumMe(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"), num, -2, true);
	}

	private GNumSprite createNumYellow(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"), num, -2, true);
	}

	/**
	 * Called every frame from run, so a row that reaches MAX_LEVEL through a button press loses
	 * its diamond, button and price on the next frame.
	 */
	public void runMaxLv() {
		for (int i = 0; i < 6; i++) {
			if (levels[i] == MAX_LEVEL) {
				imgZuanShi[i].setVisible(false);
				butUpLV[i].setVisible(false);
				spriteLv[i].setPosition(355, i * 97 + 190);
				numSprite[i].setVisible(false);

			}
		}
	}

	private void initDialog() {

	}

	/**
	 * Its values mirror money row by row, so a price change must be made in both places.
	 */
	private Actor[][] initDialogMoney() {

		StrengthItem.setMoney(money);

		return new Actor[][] { { createNumYellow(300), createNumYellow(500), createNumYellow(1200),
		        createNumYellow(2400), createNumYellow(3600), },

		{ createNumYellow(500), createNumYellow(1500), createNumYellow(2500), createNumYellow(3500),
		        createNumYellow(5000), },

		{ createNumYellow(1000), createNumYellow(2500), createNumYellow(5000), createNumYellow(10000),
		        createNumYellow(20000), },

		{ createNumYellow(2000), createNumYellow(3000), createNumYellow(5000), createNumYellow(10000),
		        createNumYellow(20000), },

		{ createNumYellow(3000), createNumYellow(5000), createNumYellow(10000), createNumYellow(20000),
		        createNumYellow(30000), },

		{ createNumYellow(5000), createNumYellow(10000), createNumYellow(20000), createNumYellow(30000),
		        createNumYellow(50000), },
		};

	}

	/**
	 * Pairs each row and level with a title image and a value sprite, in the pattern of strMiaoShu
	 * and shuzhi; rows 3 to 5 hold a single entry of five identical images.
	 */
	private Actor[][][] initDialogTitle() {
		Image b1 = new Image(qianghua.findRegion("qinaghua039"));
		Actor[] blood = { createNum(10), createNum(20), createNum(30), createNum(40), createNum(50), };

		Image b2 = new Image(qianghua.findRegion("qinaghua040"));
		Image b3 = new Image(qianghua.findRegion("qinaghua041"));
		Actor[] blood1 = { createNum(1), createNum(50), createNum(2), createNum(100), createNum(3), };

		Image b4 = new Image(qianghua.findRegion("qinaghua042"));
		Image b5 = new Image(qianghua.findRegion("qinaghua043"));
		Actor[] power = { createNum(1), createNum(50), createNum(2), createNum(100), createNum(3), };

		Image b8 = new Image(qianghua.findRegion("qinaghua044"));
		Image b9 = new Image(qianghua.findRegion("qinaghua045"));
		Image b10 = new Image(qianghua.findRegion("qinaghua046"));

		return new Actor[][][] { { { b1, blood[0] }, { b1, blood[1] }, { b1, blood[2] }, { b1, blood[3] },
		        { b1, blood[4] }, },

		{ { b4, power[0] }, { b5, power[1] }, { b4, power[2] }, { b5, power[3] }, { b4, power[4] }, },

		{ { b2, blood1[0] }, { b3, blood1[1] }, { b2, blood1[2] }, { b3, blood1[3] }, { b2, blood1[4] }, },

		{ { b8, b8, b8, b8, b8 }, }, { { b9, b9, b9, b9, b9 }, }, { { b10, b10, b10, b10, b10 } },

		};
	}

	/**
	 * Only logs the row and its level.
	 */
	private void setDialog(int itemNum, int level) {

		System.out.println(itemNum + "," + levels[itemNum]);

	}

	/**
	 * A looping particle is centred on the crystal panel, offset 25 to the right. The shop
	 * particle reads shopBtn, and one particle per level button reads butUpLV, so both must
	 * already be created.
	 */
	private void initParticle() {
		GParticleSprite pBaoShi = GScene
		        .getParticleSystem("ui_qianghuaBaoshi").create(0, 0);
		pBaoShi.setLoop(true);

		// 设置粒子效果的中心坐标
		CoordTools.setParticleToCenter(imgIconBase, pBaoShi, 25, 0);

		p_shop = new GParticleSystem(4, 1, 1).create(shopBtn.getX() + shopBtn.getWidth() / 2, shopBtn.getY() + shopBtn.getHeight() / 2);
		p_fanhui = new GParticleSystem(1, 1, 1).create(100, 785);
		GStage.addToLayer(GLayer.ui, p_fanhui);
		p_baoshi = new GParticleSystem(3, 1, 1).create(382, 785);

		for (int i = 0; i < butUpLV.length; i++) {
			new GParticleSystem(5, 1, 1).create(butUpLV[i].getX() + butUpLV[i].getWidth() / 2, butUpLV[i].getY() + butUpLV[i].getHeight() / 2);
		}

	}

	/**
	 * Rebuilds the count from GPlayData.getCrystal(), narrows it to 85% width, centres it
	 * vertically on the panel and places it 88 pixels in from the panel's left edge.
	 */
	public void showCrystal() {
		if (crystalCount != null) {
			crystalCount.remove();
		}

		crystalCount = new GNumSprite(qianghua.findRegion("qinaghua003"), GPlayData.getCrystal(), -2,
		        true);

		crystalCount.setScaleX(0.85f);

		CoordTools.verticalCenterTo(imgIconBase, crystalCount);
		CoordTools.MarginInnerLeftTo(imgIconBase, crystalCount, 88);
		GStage.addToLayer(GLayer.ui, crystalCount);
	}

	@Override
	public void initListener() {
		super.initListener();
		// The first listener handles back: it leaves the screen stack and picks the target from
		// screen. The second handles getting gems: a payment unless GameMain.isLT, otherwise a
		// ShopGroup in lt mode on the top layer.
		super.setListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {

				MyLog.Log("screen==" + screen + "     强化界面点击返回按钮");
				if (StrengthScreen.screen != 0) {
					MyLog.Log("===强化界面返回统计界面===");
					removeFromStack();
					setScreen(new RankCountScreen(), ActionTools.changeScreenAnim1());
				} else {
					removeFromStack();
					setScreen(new MainMenu(), ActionTools.changeScreenAnim1());
				}

				// Tells the tutorial a button was pressed after the screen change is requested.
				MainMenu.teach.eveButtonDown();//主教学用

				GSound.playSound("back.ogg");
			}
		}, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");

				System.out.println("获取宝石");
				if (!GameMain.isLT) {
					new pay_baoShi10000();
				} else {
					ShopGroup tmp = new ShopGroup(null);
					tmp.setlt();
					GStage.addToLayer(GLayer.top, tmp);
				}

			};
		});

	}

	@Override
	public void initButton() {
		super.initButton();

		super.setButton(chengjiu.findRegion("chengjiu001"), chengjiu.findRegion("chengjiu002"),
		        qianghua.findRegion("qinaghua014"), qianghua.findRegion("qinaghua014"));
		super.setDeltax(17);
		super.setDeltay(9);

		shopBtn = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze010")).create(277, 35)
		        .addListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				GScene.pauseGame(true);

				ShopGroup sg = new ShopGroup(GPlayUI.screen);
				GStage.addToLayer(GLayer.top, sg);

				GSound.playSound("sure.ogg");
				super.onClick(event);
			}
		});
		if (!GameMain.isAddMessage2()) {
			GStage.addToLayer(GLayer.ui, shopBtn);
		}
	}

	public void changeData() {

		int i = currentItemNum;
		numSprite[i]
		        .setNum(money[currentItemNum][levels[currentItemNum] != MAX_LEVEL ? levels[currentItemNum] : 4]);

		spriteLv[i].setTexture(levels[i]);
		imgMiaoShu[i].remove();
		numshuzhi[i].remove();
		miaoShu(i);
	}

	public void initButUpLv() {
		// 初始化升级按钮
		MyLog.Log("===初始化升级按钮===");
		for (int i = 0; i < butUpLV.length; i++) {
			// Final copy of the loop index so each listener knows its own row.
			final int index = i;

			butUpLV[i] = new SimpleButton(qianghua.findRegion("qinaghua004")).create()
			        .addListener(new BtnClickListener() {

				@Override
				public void onClick(InputEvent event) {
					currentItemNum = index;

					if (index != currentItemNum) {
						items[index].setFocus(false);

					} else {
						items[index].setFocus(true);
						setDialog(currentItemNum, levels[currentItemNum]);
					}
					GSound.playSound("lvup.ogg");

					// The level is raised first and passed to StrengthItem.setLevel. On true, the
					// charge has gone through, so the crystal count is redrawn. On false, the
					// increment is undone and either a failure toast or a TuHaoJin offer is shown,
					// returning before changeData so the row stays as it was. A row already at
					// MAX_LEVEL is only redrawn.
					if (levels[currentItemNum] < MAX_LEVEL) {

						// 成功升级+1
						if (items[currentItemNum].setLevel(++levels[currentItemNum])) {
							// 升级成功,此刻已经切换到下一个等级了
							showCrystal();

						} else {
							// 升级失败
							levels[currentItemNum]--;
							MyLog.Log("=======弹出土豪金礼包=====");
							if (JiFei.isA()) {
								GUITools.addToast("购买失败");
							} else {
								new pay_TuHaoJin(0);
							}
							return;

						}

					}
					setDialog(currentItemNum, levels[currentItemNum]);
					changeData();

				}
			});
			butUpLV[i].setScale(0.9f);
			butUpLV[i].setPosition(328, i * 97 + 113 + 66);
			GStage.addToLayer(GLayer.ui, butUpLV[i]);
		}

	}

	private void teach() {

	}

	@Override
	public void dispose() {
		CommonUtils.openRole(0);
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

	/**
	 * Bounces the dialog scale 0.8, 1.1, 0.9, then 1, each step taking 0.1 s, for 0.4 s in total.
	 */
	public void addDialogAction() {
		dialog.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.1f, 1.1f, 0.1f),
		        Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
	}

	/**
	 * Reads levels from GUpgradeData, not from levels[], on every frame. A row at level 1
	 * completes achievement 19. Maxed rows 0 to 2 complete 20 to 22, row 3 completes 24, row 4
	 * completes 23 and row 5 completes 25; all six maxed completes 26. Achievement 8 needs role 3
	 * unlocked and either purchase flag set.
	 */
	private void checkAchievement() {
		int count = 0;
		for (int i = 0; i < 6; i++) {
			if (GUpgradeData.getData(i).getLevel() == 1) {
				GAchieveData.complete(19);
			}
			if (GUpgradeData.getData(i).getLevel() >= MAX_LEVEL) {
				switch (i) {
					case 3:
						GAchieveData.complete(24);
						break;

					case 4:
						GAchieveData.complete(23);
						break;

					default:
						GAchieveData.complete(20 + i);
						break;
				}
				count++;
			}
		}
		if (count == 6) {
			GAchieveData.complete(26);
		}
		if (!GPlayData.roleIsLocked[3] && (GMessage.isBuyed[1] || GMessage.isBuyed[0])) {
			GAchieveData.complete(8);
		}
	}
}
