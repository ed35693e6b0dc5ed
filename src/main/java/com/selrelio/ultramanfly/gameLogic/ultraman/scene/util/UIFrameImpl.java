package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;

/**
 * A menu screen drawn in the common frame (see UIFrameParts): background on the bottom layer,
 * frame and buttons on the ui layer, mask on the top layer. init() runs the UIFrame steps in
 * order; subclasses override them, call super first, then add their own parts. The screen is
 * left with setActionOutWhileEnd, which plays the frame's exit before the change.
 */
public abstract class UIFrameImpl extends CommonScreen implements UIFrame, UIFrameAccess {

	/** Called when the exit animation of setActionOutWhileEnd has ended, before the change. */
	public interface onExitEndListener {
		void onExitEnd();
	}

	/** Set by the role-select screen before initData: the frame's top gift is then the role-3 unlock. */
	protected boolean isMode1SelectATM = false;
	private static final String RANK_MORE_ATLAS = "ui/ui_rankmore.pack";
	/** Rank cards ("024") and digits ("025") of the ranks from 13 on, loaded by initRes. */
	protected TextureAtlas rankMoreAtlas;

	/** Made by init, on the stage's layers. */
	private UIFrameParts parts;
	private onExitEndListener exitEndListener;
	private boolean exiting;

	@Override
	public void init() {
		super.init();
		parts = new UIFrameParts(GLayer.bottom.getGroup(), GLayer.ui.getGroup(), GLayer.top.getGroup());
		UIFrameAccess.build(this);
	}

	@Override
	public void run() {
	}

	@Override
	public void initData() {
		exiting = false;
	}

	@Override
	public void initRes() {
		parts.initRes();
		rankMoreAtlas = GAssetsManager.getTextureAtlas(RANK_MORE_ATLAS);
		DisposeTools.addAltasToDisposeWhileEnd(RANK_MORE_ATLAS);
	}

	@Override
	public void initBackground() {
		parts.initBackground();
	}

	@Override
	public void initFrame() {
		parts.initFrame();
		addTopGift();
	}

	/**
	 * The gift button at the top right, on channels that hand out packs (isCaseA != 0): the
	 * "tuhao gold" pack, or on the role choice (isMode1SelectATM) the unlock of role 3 while it
	 * is locked and not bought.
	 */
	protected void addTopGift() {
		if (ChargingConfig.isCaseA == 0) {
			return;
		}
		if (!isMode1SelectATM) {
			parts.addTuhaoTop(this, GiftID.TUHAOJIN_GIFT, "tuhao");
		} else if (GPlayData.roleIsLocked[3] && !GMessage.isBuyed[1]) {
			parts.addTuhaoTop(this, GiftID.OPEN_YH, "yh");
		}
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

	/**
	 * Leaves for screen: the frame's exit animation plays (the subclass adds its own), then the
	 * exit-end listener runs and the screen changes (see CommonScreen.setScreen(GScreen, Action)).
	 * Calls after the first are ignored.
	 */
	public void setActionOutWhileEnd(GScreen screen) {
		if (exiting) {
			return;
		}
		exiting = true;
		parts.actionOut();
		setScreen(screen, Actions.delay(UIFrameParts.ANIM_TIME), new Runnable() {
			@Override
			public void run() {
				if (exitEndListener != null) {
					exitEndListener.onExitEnd();
				}
			}
		});
	}

	public void setOnExitEndListener(onExitEndListener listener) {
		exitEndListener = listener;
	}

	public void showXinshouGift() {
		parts.showXinshouGift(this);
	}

	public void showMask(boolean visible) {
		parts.showMask(visible);
	}

	@Override
	public UIFrameParts getParts() {
		return parts;
	}

	/** The gift button at the top right, or null when the frame shows none. */
	public Image getImgTuhaoTop() {
		return parts.getImgTuhaoTop();
	}

	public GClipGroup getScreenGroup() {
		return parts.getScreenGroup();
	}

	public Group getBackGroupAll() {
		return parts.getBackGroupAll();
	}

	public Group getBackGroup() {
		return parts.getBackGroup();
	}

	public Actor getMask() {
		return parts.getMask();
	}

	public Actor getMask2() {
		return parts.getMask2();
	}
}
