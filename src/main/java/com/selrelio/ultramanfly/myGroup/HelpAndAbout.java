/*
 * Builds a help and about panel in its constructor and adds it straight to the top stage layer, so
 * creating the object is all that is needed to show it. The back button calls dispose, which plays
 * the back sound, turns the main menu mask off and removes the group.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class HelpAndAbout {
	Actor touchArea;
	private TextureAtlas gonggao;
	Group group;
	public HelpAndAbout() {
		gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
		group = new Group();
		Image framImage = new Image(gonggao.findRegion("gonggao001"));
		framImage.setPosition(0, 88);
		group.addActor(framImage);
		Image title = new Image(gonggao.findRegion("help004"));
		// Children are laid out from the frame's position: a frame at (0, 88) puts the title at
		// (58, 172) and the help text at (105, 232).
		title.setPosition(framImage.getX() + 58, framImage.getY() + 84);
		group.addActor(title);

		Label label = GUITools.getText(GStrRes.help.get(), Color.WHITE, 1);
		label.setPosition(title.getX() + 47, title.getY() + 60);
		group.addActor(label);

		// Both the text and its offset depend on GameMain.isdianxin: the about label lands at y
		// 446 when it is set and at 450 otherwise.
		Label label2 = GUITools.getText(GameMain.isdianxin ? GStrRes.about_dxnew.get() : GStrRes.about.get(), Color.WHITE, 1);
		label2.setPosition(title.getX() + 47, title.getY() + (GameMain.isdianxin ? 274 : 278));
		group.addActor(label2);

		SimpleButton backBtn = new SimpleButton(gonggao.findRegion("help003")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						HelpAndAbout.this.dispose();
					}
				});
		backBtn.setPosition(164, 605);

		group.addActor(backBtn);
		GStage.addToLayer(GLayer.top, group);
	}

	public void dispose() {
		GSound.playSound("back.ogg");
		// Turns the main menu mask off whenever the panel closes through the back button.
		MainMenu.setMask(false);
		group.remove();
	}
}
