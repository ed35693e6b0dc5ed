package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

/** The second notice board (ChargingConfig.gonggao2 channels): the same board, another notice. */
public class BroadcastGroup2 extends BroadcastGroup {

	public BroadcastGroup2() {
		super("notice2");
	}
}
