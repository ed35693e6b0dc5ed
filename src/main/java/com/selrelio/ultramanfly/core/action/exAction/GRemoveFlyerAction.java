/*
 * Pooled action that asks a Flyer actor to remove itself, repeating each frame until removeFlyer
 * returns true.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 移除飞行物的动作
 * 
 */
public class GRemoveFlyerAction extends Action {

	static GPool<GRemoveFlyerAction> pool = GPool.get(GRemoveFlyerAction.class, 1000);

	public static GRemoveFlyerAction removeFlyer() {
		GRemoveFlyerAction action = pool.obtain();
		// Links the action to its pool so libGDX frees it back there once it is removed from its
		// actor.
		action.setPool(pool);
		return action;
	}

	@Override
	public boolean act(float delta) {
		Flyer flyer = (Flyer) actor;
		if (flyer == null) {
			return true;
		}
		return flyer.removeFlyer();
	}
}
