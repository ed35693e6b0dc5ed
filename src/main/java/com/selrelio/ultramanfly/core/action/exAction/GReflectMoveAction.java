/*
 * Extends the speed-based move by bouncing the actor inside a rectangle: after each relative
 * update, the heading in degrees is mirrored when the actor's box is past a bound while still
 * heading outward.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 带反弹的移动动作
 * 
 */
public class GReflectMoveAction extends GSpeedMoveAction{
	
	protected float refX, refY;
	protected float refW, refH;

	public static GReflectMoveAction reflectMove(float speed, float degree, float duration, 
			float refX, float refY, float refW, float refH, Interpolation interpolation){
		GReflectMoveAction reflectMoveAction = Actions.action(GReflectMoveAction.class);
		reflectMoveAction.setSpeed(speed);
		reflectMoveAction.setDegree(degree);
		reflectMoveAction.setDuration(duration);
		reflectMoveAction.setInterpolation(interpolation);
		reflectMoveAction.setReflectBounds(refX, refY, refW, refH);
		return reflectMoveAction;
	}

	/**
	 * 设置反弹边界
	 */
	public void setReflectBounds(float refX, float refY, float refW, float refH){
		this.refX = refX;
		this.refY = refY;
		this.refW = refW;
		this.refH = refH;
	}
	
	/**
	 * 检测反弹
	 */
	public void checkReflect(){
		Actor actor = this.actor;
		float x = actor.getX();
		float y = actor.getY();
		// Horizontal mirror: past the left edge with degree in (90, 270), or past the right edge
		// with degree below 90 or above 270; e.g. 30 becomes (540 - 30) % 360 = 150.
		if (x < refX && degree > 90 && degree < 270
				|| (x + actor.getWidth()) > refX + refW && (degree < 90 || degree > 270)) {
			degree = (540 - degree) % 360;
		}
		// Vertical mirror: below refY with degree in (0, 180), or above refY + refH with degree in
		// (180, 360); e.g. 200 becomes 160.
		if (y < refY && degree > 0 && degree < 180
				|| (y + actor.getHeight()) > refY + refH && degree > 180 && degree < 360) {
			degree = 360 - degree;
		}
	}


	@Override
	protected void updateRelative(float percentDelta) {
		super.updateRelative(percentDelta);
		checkReflect();
	}
}
