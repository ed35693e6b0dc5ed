/*
 * Action whose per-frame logic is a supplied callback, which receives the delta and the actor and
 * returns true to end the action.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 简单动作，逻辑由ActInterface提供
 * 
 */
public class GSimpleAction extends Action {

	private ActInterface actInterface;


	
	public static GSimpleAction simpleAction(ActInterface actInterface){
		GSimpleAction simpleAction = Actions.action(GSimpleAction.class);
		simpleAction.actInterface = actInterface;
		return simpleAction;
	}

	@Override
	public boolean act(float delta) {
		// Without an actor the callback is skipped and the action reports itself finished.
		if (actor != null) {
			return actInterface.act(delta, actor);
		}
		return true;
	}

	
	
	public interface ActInterface{
		
		/**
		 * 动作逻辑
		 * @param delta 一帧时间
		 * @return true 表示删除动作
		 */
		boolean act(float delta, Actor actor);
	}
}
