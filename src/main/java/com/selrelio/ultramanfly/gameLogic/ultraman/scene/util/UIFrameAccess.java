package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * What the owners of the common frame (UIFrameImpl, UIFrameGroupImpl) offer their subclasses:
 * the frame's atlas, its title and buttons, and the parts they hide, grey or move.
 */
public interface UIFrameAccess {

	/** The frame itself. */
	UIFrameParts getParts();

	/** The frame's atlas, ui/ui_frame.pack. */
	default TextureAtlas getUiFrameAtlas() {
		return getParts().getAtlas();
	}

	default void setTitle(TextureRegion region) {
		getParts().setTitle(region);
	}

	/** btn1 (back) from up1/down1 and btn2 (ok) from up2/down2. */
	default void setButton(TextureRegion up1, TextureRegion down1, TextureRegion up2, TextureRegion down2) {
		getParts().setButton(up1, down1, up2, down2);
	}

	/** back is btn1's click, ok btn2's (null leaves btn2 without one). */
	default void setListener(BtnClickListener back, BtnClickListener ok) {
		getParts().setListener(back, ok);
	}

	default SimpleButton getBtn1() {
		return getParts().getBtn1();
	}

	default SimpleButton getBtn2() {
		return getParts().getBtn2();
	}

	default Image getImgTopBase() {
		return getParts().getImgTopBase();
	}

	default Image getImgBottomBase() {
		return getParts().getImgBottomBase();
	}

	default Image getImgRightBottom() {
		return getParts().getImgRightBottom();
	}

	/** The display screen (its image and screen group), which pops in with the frame. */
	default Group getScreenG() {
		return getParts().getScreenG();
	}

	/** Runs the UIFrame steps of frame in their order. */
	static void build(UIFrame frame) {
		frame.initData();
		frame.initRes();
		frame.initBackground();
		frame.initFrame();
		frame.initButton();
		frame.initListener();
		frame.initAction();
	}
}
