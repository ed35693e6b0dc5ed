package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.CGGroup;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * The ending, shown instead of the result screen when the last rank of a round is cleared: the
 * closing story line as a cut-scene (see CGGroup), then the main menu.
 */
public class EndCGScreen extends GScreen {
	private CGGroup cg;

	@Override
	public void init() {
		cg = new CGGroup(new String[] { GStrRes.storyEnd24.get() }, -1) {
			@Override
			protected void onEnd() {
				setScreen(new MainMenu());
			}
		};
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		if (cg != null) {
			cg.remove();
		}
	}
}
