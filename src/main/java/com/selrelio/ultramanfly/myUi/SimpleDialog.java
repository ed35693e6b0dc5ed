package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * A modal two-button dialog: a dimmed backdrop that takes every touch, a background centred on
 * the screen with the title in its upper part, and the cancel (left) and ok (right) buttons in its
 * lower part. The buttons come with their own listeners; the caller adds the dialog to a layer
 * and a listener closes it with destory().
 */
public class SimpleDialog extends Group {
	private static final float BUTTON_MARGIN = 20;
	private static final float TITLE_MARGIN = 30;

	private final Image title;
	private final Image background;
	private final SimpleButton cancel;
	private final SimpleButton ok;

	public SimpleDialog(Image title, Image background, SimpleButton cancel, SimpleButton ok) {
		this.title = title;
		this.background = background;
		this.cancel = cancel;
		this.ok = ok;
	}

	/** Lays the parts out and adds them; returns this. */
	public SimpleDialog create() {
		addActor(CommonUtils.createMask(0.8f));

		float bx = (GMain.GAME_WIDTH - background.getWidth()) / 2;
		float by = (GMain.screenHeight - background.getHeight()) / 2;
		background.setPosition(bx, by);
		background.setTouchable(Touchable.disabled);
		addActor(background);

		title.setPosition(bx + (background.getWidth() - title.getWidth()) / 2, by + TITLE_MARGIN);
		title.setTouchable(Touchable.disabled);
		addActor(title);

		float buttonY = by + background.getHeight() - BUTTON_MARGIN - Math.max(cancel.getHeight(), ok.getHeight());
		cancel.setPosition(bx + background.getWidth() / 4 - cancel.getWidth() / 2, buttonY);
		ok.setPosition(bx + background.getWidth() * 3 / 4 - ok.getWidth() / 2, buttonY);
		addActor(cancel);
		addActor(ok);
		return this;
	}

	/** Closes the dialog: takes it off the stage and drops its parts. */
	public void destory() {
		remove();
		clear();
	}
}
