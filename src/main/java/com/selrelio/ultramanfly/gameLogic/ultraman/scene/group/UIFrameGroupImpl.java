package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ContextStackTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameAccess;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameParts;

/**
 * A full-screen panel (a group the caller adds to a layer, usually top) drawn in the common frame
 * of the menu screens (see UIFrameParts), every part inside the group. Subclasses build it by
 * calling init() from their constructor, which puts the panel on the screen stack and runs the
 * UIFrame steps; they close it with dismiss().
 */
public abstract class UIFrameGroupImpl extends CommonGroup implements UIFrame, UIFrameAccess {
	/** The screen the panel was opened over (may be null); gift offers are made for it. */
	protected final GScreen owner;
	private final UIFrameParts parts = new UIFrameParts(this, this, this);

	public UIFrameGroupImpl(GScreen owner) {
		this.owner = owner;
	}

	public void init() {
		ContextStackTools.getNewInstance().AddToStack(this);
		UIFrameAccess.build(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initRes() {
		parts.initRes();
	}

	@Override
	public void initBackground() {
		parts.initBackground();
	}

	@Override
	public void initFrame() {
		parts.initFrame();
	}

	@Override
	public void initButton() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initAction() {
		parts.initAction();
	}

	public void showXinshouGift() {
		parts.showXinshouGift(owner);
	}

	@Override
	public UIFrameParts getParts() {
		return parts;
	}

	public Image getImgBg1() {
		return parts.getImgBg1();
	}

	public Image getImgBg2() {
		return parts.getImgBg2();
	}
}
