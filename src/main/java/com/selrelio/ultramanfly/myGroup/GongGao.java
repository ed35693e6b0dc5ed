package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * Notice board panel (公告): a framed text with a back button, on the top layer from its
 * construction until the back button removes it. KeFu is the same panel with other contents.
 */
public class GongGao {
	private static final String NOTICE = "欢迎来到游戏！\n"
			+ "每日登录可领取签到奖励，\n"
			+ "连续登录奖励更丰厚。\n"
			+ "强化战机，挑战首领，\n"
			+ "冲击世界排行榜！";
	protected final TextureAtlas gonggao;
	protected final Group group;

	public GongGao() {
		this("gonggao002", NOTICE);
	}

	/** The panel with the title region titleRegion of myui/gonggao.pack and the text. */
	protected GongGao(String titleRegion, String text) {
		gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
		group = new Group();
		Image framImage = new Image(gonggao.findRegion("gonggao001"));
		framImage.setPosition(0, 88);
		group.addActor(framImage);
		Image title = new Image(gonggao.findRegion(titleRegion));
		title.setPosition(framImage.getX() + 58, framImage.getY() + 84);
		group.addActor(title);

		Label label = GUITools.getText(text, Color.WHITE, 1);
		label.setPosition(title.getX() + 47, title.getY() + 60);
		group.addActor(label);

		SimpleButton backBtn = new SimpleButton(gonggao.findRegion("help003")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GongGao.this.dispose();
					}
				});
		backBtn.setPosition(164, 605);
		group.addActor(backBtn);
		GStage.addToLayer(GLayer.top, group);
	}

	/** Plays the back sound, clears the main-menu mask, then detaches the panel. */
	public void dispose() {
		GSound.playSound("back.ogg");
		MainMenu.setMask(false);
		group.remove();
	}
}
