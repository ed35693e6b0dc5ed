package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.selrelio.ultramanfly.gameLogic.game.GStrRes;

/** The main menu's customer-service popup: how to reach the service. */
public class TipGroup extends PopupGroup {

	public TipGroup() {
		super("title_kefu");
		addText(GStrRes.about_kefu.get(), 90);
	}
}
