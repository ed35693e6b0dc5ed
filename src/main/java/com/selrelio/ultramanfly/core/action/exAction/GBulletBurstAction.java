/*
 * Holds a bullet flyer idle for burstTime seconds, then calls startShoot on it once and finishes
 * when the flyer's action list is empty; the complete flag latches, so later calls return true
 * without touching the actor.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;

/**
 * 子弹爆发行为
 * 
 */
public class GBulletBurstAction extends Action{
	
	private float time; // 记时
	private float burstTime; // 爆发时间
	private boolean complete; // 完成
	private boolean shooted; // 已经开始发射
	

	public static GBulletBurstAction bulletBurst(float burstTime){
		GBulletBurstAction action = Actions.action(GBulletBurstAction.class);
		action.setBurstTime(burstTime);
		
		action.complete = false;
		action.shooted = false;
		action.time = 0;
		
		return action;
	}


	
	
	@Override
	public boolean act(float delta) {
		if(complete){
			return true;
		}
		time += delta;
		// The actor must be a Flyer, or this cast throws.
		Flyer bullet = (Flyer)actor;
		if (time >= burstTime && !shooted) {
			shooted = true;
			bullet.startShoot();
		}
		if (shooted) {
			complete = bullet.getActions().size == 0;
		}

		return complete;
	}

	public float getBurstTime() {
		return burstTime;
	}



	public void setBurstTime(float burstTime) {
		this.burstTime = burstTime;
	}

}
