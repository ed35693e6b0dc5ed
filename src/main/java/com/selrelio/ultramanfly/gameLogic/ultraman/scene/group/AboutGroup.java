package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;

/** The main menu's help and about popup: how to play, then the game's facts (or the publisher's). */
public class AboutGroup extends PopupGroup {

	public AboutGroup() {
		super("title_about");
		float y = addText(GStrRes.help.get(), 90).getHeight() + 110;
		addText(ChargingConfig.sgdm_about ? GStrRes.about_sgdm.get() : GStrRes.about.get(), y);
	}
}
