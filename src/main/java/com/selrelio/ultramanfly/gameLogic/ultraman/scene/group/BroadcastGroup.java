package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;

/**
 * The main menu's notice board: the notice picture in the popup. When the menu asked for the
 * customer-service popup to follow (MainMenuScreen.isTankefu), closing the notice opens it.
 */
public class BroadcastGroup extends PopupGroup {

	public BroadcastGroup() {
		this("notice1");
	}

	/** A notice board showing the picture region. */
	protected BroadcastGroup(String pictureRegion) {
		super("title_notice");
		addPicture(pictureRegion);
	}

	@Override
	protected void close() {
		super.close();
		if (MainMenuScreen.isTankefu) {
			MainMenuScreen.isTankefu = false;
			MainMenuScreen.setTipGroup();
		}
	}
}
