package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * A libGDX SequenceAction from its own large pool (up to 1000 free), for the many short-lived
 * bullet moves, like GRemoveFlyerAction.
 */
public class GSequenceAction extends SequenceAction {

	static GPool<GSequenceAction> pool = GPool.get(GSequenceAction.class, 1000);

	public static Action sequence(Action action1, Action action2) {
		GSequenceAction action = pool.obtain();
		action.setPool(pool);
		action.addAction(action1);
		action.addAction(action2);
		return action;
	}
}
