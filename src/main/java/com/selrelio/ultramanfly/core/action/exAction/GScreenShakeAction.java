package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.ultramanfly.core.util.GLayer;

/**
 * Shakes a layer's group for duration seconds: each frame it sits at a random offset of up to
 * AMPLITUDE px that dies down to 0, then it is back where it was. Only the offset is added and
 * taken away, so the layer may scroll meanwhile. The action belongs to any actor (it does not
 * touch it) and ends, so later steps of a sequence run after the shake.
 */
public class GScreenShakeAction extends TemporalAction {

	private static final float AMPLITUDE = 6;

	private GLayer layer;
	private float offsetX, offsetY;

	public static GScreenShakeAction screenShake(float duration, GLayer layer) {
		GScreenShakeAction action = Actions.action(GScreenShakeAction.class);
		action.setDuration(duration);
		action.layer = layer;
		return action;
	}

	@Override
	protected void update(float percent) {
		float range = AMPLITUDE * (1 - percent);
		shiftTo(MathUtils.random(-range, range), MathUtils.random(-range, range));
	}

	@Override
	protected void end() {
		shiftTo(0, 0);
	}

	private void shiftTo(float x, float y) {
		if (layer == null) {
			return;
		}
		layer.getGroup().moveBy(x - offsetX, y - offsetY);
		offsetX = x;
		offsetY = y;
	}

	/** Also runs when the action is dropped before its end: the layer goes back in place. */
	@Override
	public void reset() {
		shiftTo(0, 0);
		layer = null;
		super.reset();
	}
}
