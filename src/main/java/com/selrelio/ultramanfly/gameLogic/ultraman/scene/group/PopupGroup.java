package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * A popup of the main menu (about, notice, customer service): a panel with a title image, its
 * content and a close button, the size of the screen so the caller can scale it about the centre.
 * The caller shows the menu's mask and adds the popup to the top layer; closing hides the mask
 * and removes the popup.
 */
abstract class PopupGroup extends Group {
	/** Panel, close button, titles and notice pictures of the popups. */
	private static final String ATLAS = "ui/ui_popup.pack";

	private final TextureAtlas atlas;
	/** The panel; content is laid out inside it. */
	private final Image panel;

	PopupGroup(String titleRegion) {
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		atlas = GAssetsManager.getTextureAtlas(ATLAS);
		DisposeTools.addAltasToDisposeWhileEnd(ATLAS);
		panel = new Image(atlas.findRegion("panel"));
		CoordTools.center(panel);
		addActor(panel);
		Image title = new Image(atlas.findRegion(titleRegion));
		CoordTools.horizontalCenterTo(panel, title);
		CoordTools.MarginInnerTopTo(panel, title, 20);
		addActor(title);
		SimpleButton close = new SimpleButton(atlas.findRegion("close")).create();
		close.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				close();
			}
		});
		CoordTools.horizontalCenterTo(panel, close);
		CoordTools.MarginInnerBottomTo(panel, close, 20);
		addActor(close);
	}

	/** Puts text in the panel under the title, from the top margin down. */
	protected Label addText(String text, float top) {
		Label label = GUITools.getText(text, Color.WHITE, 0.8f);
		CoordTools.MarginInnerLeftTo(panel, label, 40);
		CoordTools.MarginInnerTopTo(panel, label, top);
		addActor(label);
		return label;
	}

	/** Puts an image centred in the panel. */
	protected void addPicture(String region) {
		Image picture = new Image(atlas.findRegion(region));
		CoordTools.centerTo(panel, picture);
		addActor(picture);
	}

	/** Plays the back sound, hides the menu's mask and removes the popup. */
	protected void close() {
		GSound.playSound("back.ogg");
		MainMenuScreen.setMask(false);
		remove();
	}
}
