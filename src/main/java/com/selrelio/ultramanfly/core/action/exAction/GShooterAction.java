/*
 * Fires timed volleys through a Shooter. The first act reads start degree and speed from the
 * shooter's data; curTime then counts down, and each time it reaches zero a shot fires, degree and
 * speed step by their deltas and waitTime is added. After num shots a group ends: a positive group
 * count drops by one, and at zero the action completes and calls shooter.actionComplete();
 * otherwise the next group waits groupWaitTime more, turns by groupDegreeDelta and restarts speed
 * and count.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;

public class GShooterAction extends Action {

	private float degreeDelta; // 角度间隔(负数表示逆时针方向递减)
	private float startDegree; // 开始的角度
	private float curDegree; // 当前角度
	private float speedDelta; // 速度间隔
	private float startSpeed; // 开始的速度
	private float curSpeed; // 当前速度
	private float groupDegreeDelta; // 组发射的角度间隔
	private float waitTime; // 发射间隔
	private float groupWaitTime; // 组发射的间隔
	private int num; // 一次连发数量
	private int curNum;
	private int group; // 连发组数量
	private float curTime; // 当前等待时间
	private Shooter shooter;
	private float time;
	private boolean updateDegree; // 更新角度
	private boolean complete; // 完成

	/**
	 * One group of num shots, with degree and speed stepping between shots.
	 */
	public static GShooterAction deltaShoot(Shooter shooter, int num, float waitTime, float degreeDelta,
			float speedDelta, float curTime) {
		return groupShoot(shooter, 1, 0, 0, num, waitTime, degreeDelta, speedDelta, curTime);
	}

	/**
	 * Reinitialises a given action; resetting time makes the next act call begin() again, which
	 * also restores curNum.
	 */
	public static GShooterAction groupShoot(GShooterAction shooterAction, Shooter shooter, int group,
			float groupWaitTime, float groupDegreeDelta, int num, float waitTime, float degreeDelta, float speedDelta,
			float curTime) {
		shooterAction.shooter = shooter;
		shooterAction.complete = false;
		shooterAction.time = 0;

		shooterAction.setGroup(group);
		shooterAction.setGroupWaitTime(groupWaitTime);
		shooterAction.setGroupDegreeDelta(groupDegreeDelta);
		shooterAction.setNum(num);
		shooterAction.setWaitTime(waitTime);
		shooterAction.setDegreeDelta(degreeDelta);
		shooterAction.setSpeedDelta(speedDelta);
		shooterAction.setCurTime(curTime);

		return shooterAction;
	}

	public static GShooterAction groupShoot(Shooter shooter, int group, float groupWaitTime, float groupDegreeDelta,
			int num, float waitTime, float degreeDelta, float speedDelta, float curTime) {
		GShooterAction shooterAction = Actions.action(GShooterAction.class);
		return groupShoot(shooterAction, shooter, group, groupWaitTime, groupDegreeDelta, num, waitTime, degreeDelta,
				speedDelta, curTime);
	}

	public static GShooterAction shoot(Shooter shooter, int num, float waitTime, float curTime) {
		return groupShoot(shooter, 1, 0, 0, num, waitTime, 0, 0, curTime);
	}

	@Override
	public boolean act(float delta) {
		if (time == 0)
			begin();
		time += delta;

		curTime -= delta;
		// Passing group 0 behaves like 1, since completion also needs curNum at zero; with num 0
		// curNum never counts down, so nothing fires when group is 0 and shots never stop
		// otherwise.
		complete = group == 0 && curNum == 0;
		boolean first = true;
		// Looping lets a long frame fire every shot that fell due in it, while the fire effect
		// plays only once per frame.
		while (!complete && curTime <= 0) {
			if (updateDegree) {
				curDegree = (startDegree + getRoleDegree() + 360) % 360;
				updateDegree = false;
			}
			shooter.shoot(curDegree, curSpeed);
			if (first) {
				shooter.addFireEffect();
				first = false;
			}

			// Adding 360 before the modulo keeps the result in [0, 360) for deltas above -360; a
			// negative degreeDelta turns the other way.
			curDegree = (curDegree + degreeDelta + 360) % 360;
			curSpeed += speedDelta;
			curTime += waitTime;

			if (curNum > 0) {
				curNum--;
				if (curNum == 0) {
					// 一组发射结束
					if (group > 0) { // 负数表示永远发射
						group--;
					}
					if (group == 0) {
						complete = true;
						break;
					} else {
						// 重置
						curTime += groupWaitTime;
						// With num 3, waitTime 0.1 and groupWaitTime 0.5, a group's last shot is
						// followed 0.6 s later by the next group's first, aimed groupDegreeDelta
						// further round.
						startDegree += groupDegreeDelta;
						startDegree = (startDegree + 360) % 360;
						curSpeed = startSpeed;
						curNum = num;
						// The role offset is re-read at the next shot, as begin() does for the
						// first group.
						updateDegree = true;
					}
				}
			}
		}
		if (complete) {
			end();
		}
		return complete;
	}

	protected void begin() {
		GShooterData data = shooter.getData();
		startDegree = data.getDegree();
		curDegree = (startDegree + getRoleDegree() + 360) % 360;
		startSpeed = data.getSpeed();
		curSpeed = startSpeed;
		curNum = num;
		updateDegree = false;
	}

	protected void end() {
		shooter.actionComplete();
	}

	public float getCurTime() {
		return curTime;
	}

	public float getDegreeDelta() {
		return degreeDelta;
	}

	public int getGroup() {
		return group;
	}

	public float getGroupDegreeDelta() {
		return groupDegreeDelta;
	}

	public int getNum() {
		return num;
	}

	protected float getRoleDegree() {
		GShooterData data = shooter.getData();
		// Non-zero only for an actor that is not a friend and whose data degree exceeds 640, when
		// the shooter's role degree minus 640 is returned; the actor must be a Flyer for the cast.
		if(((Flyer) actor).isFriend() || !(data.getDegree() > 640)){
			return 0;
		}
		return shooter.getRoleDegree() - 640;
	}

	public float getWaitTime() {
		return waitTime;
	}

	public float getgroupWaitTime() {
		return groupWaitTime;
	}

	public void setCurTime(float curTime) {
		this.curTime = curTime;
	}

	public void setDegreeDelta(float degreeDelta) {
		this.degreeDelta = degreeDelta;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setGroupDegreeDelta(float groupDegreeDelta) {
		this.groupDegreeDelta = groupDegreeDelta;
	}

	public void setGroupWaitTime(float groupWaitTime) {
		this.groupWaitTime = groupWaitTime;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSpeedDelta(float speedDelta) {
		this.speedDelta = speedDelta;
	}

	/**
	 * begin() overwrites startDegree from the shooter's data on the first act, so a value set
	 * earlier is replaced.
	 */
	public void setStartDegree(float startDegree) {
		this.startDegree = startDegree;
	}

	public void setWaitTime(float waitTime) {
		this.waitTime = waitTime;
	}

}
