package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.CountBoard;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;

/**
 * The result screen after a cleared level: the kills of the level, the crystals and the score on
 * a count board, and the way on: upgrade (StrengthScreen, which comes back here), the rank list
 * (WorldRankList, which comes back here), the next level (RankSelectScreen) or the main menu.
 * The first time it opens after a clear it shows the level-clear reward (gouGuanJiangLi), and
 * when the level just cleared opens an upgrade requirement it points at the upgrade button.
 */
public class RankCountScreen extends GScreen {
	/**
	 * The hint for the level about to be played, set when a level is cleared: 6 (the upgrade opens
	 * after level 1), 15 and 16 (levels 7 and 11 ask for upgraded planes). 0: none. It is shown once.
	 */
	public static int teachId = 0;

	private static final String ATLAS = "myui/rankcount.pack";
	private TextureAtlas atlas;
	private Group group;
	private SimpleButton btnStrength;

	@Override
	public void init() {
		MyLog.Log("====胜利统计界面====");
		atlas = GAssetsManager.getTextureAtlas(ATLAS);
		DisposeTools.addAltasToDisposeWhileEnd(ATLAS);
		group = new Group();
		initBackground();
		initBoard();
		initButtons();
		GStage.addToLayer(GLayer.ui, group);
		showTeach();
		// The reward is due once per clear: the clear resets num, claiming it sets num again, so
		// coming back from the upgrade or the rank list does not offer it twice.
		if (gouGuanJiangLi.num == 0) {
			new gouGuanJiangLi();
		}
	}

	private void initBackground() {
		Image bg = new Image(atlas.findRegion("bg"));
		bg.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		group.addActor(bg);
		Image title = new Image(atlas.findRegion("title"));
		title.setPosition((GMain.GAME_WIDTH - title.getWidth()) / 2, 80);
		group.addActor(title);
	}

	private void initBoard() {
		CountBoard board = new CountBoard(new Image(atlas.findRegion("board")), atlas.findRegion("num"))
				.create()
				.setNum1(GMap.getKillNum())
				.setNum2(GPlayData.getCrystal())
				.setNum3(GPlayData.getScore())
				.setPositionByCenter(GMain.GAME_WIDTH / 2, 330);
		group.addActor(board);
	}

	private void initButtons() {
		btnStrength = button("btn_strength", 40, 540, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				StrengthScreen.screen = 1;
				setScreen(new StrengthScreen());
			}
		});
		button("btn_rank", 260, 540, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				WorldRankList.isEvaluation = true;
				setScreen(new WorldRankList());
			}
		});
		button("btn_menu", 40, 640, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("back.ogg");
				leave();
				setScreen(new MainMenu());
			}
		});
		button("btn_next", 260, 640, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				leave();
				setScreen(new RankSelectScreen());
			}
		});
	}

	private SimpleButton button(String region, float x, float y, BtnClickListener listener) {
		SimpleButton b = new SimpleButton(atlas.findRegion(region)).create(x, y).addListener(listener);
		group.addActor(b);
		return b;
	}

	/** The upgrade and the rank list return here only while they were opened from here. */
	private static void leave() {
		StrengthScreen.screen = 0;
		WorldRankList.isEvaluation = false;
	}

	/** Points at the upgrade button with the hint of teachId, then forgets it. */
	private void showTeach() {
		String text;
		switch (teachId) {
		case 6:
			text = GStrRes.teach2.get();
			break;
		case 15:
			text = GStrRes.teach12.get();
			break;
		case 16:
			text = GStrRes.teach13.get();
			break;
		default:
			return;
		}
		teachId = 0;
		Label hint = GUITools.getText(text, Color.YELLOW, 1);
		hint.setPosition(btnStrength.getX(), btnStrength.getY() - hint.getPrefHeight() - 10);
		group.addActor(hint);
		btnStrength.setOrigin(btnStrength.getWidth() / 2, btnStrength.getHeight() / 2);
		btnStrength.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
				Actions.scaleTo(1f, 1f, 0.3f))));
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		DisposeTools.disposeAllAltas();
	}
}
