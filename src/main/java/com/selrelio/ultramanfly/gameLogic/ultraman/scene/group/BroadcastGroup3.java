package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

/** The third notice board: the same board, a third notice. */
public class BroadcastGroup3 extends BroadcastGroup {

	public BroadcastGroup3() {
		super("notice3");
	}
}
