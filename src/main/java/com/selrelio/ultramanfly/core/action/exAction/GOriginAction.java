package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;

/**
 * Sets the actor's origin (its scale and rotation pivot) at once: to a point in the actor's own
 * coordinates, or to an anchor of its bounds (0, 0, width, height), with the anchor codes of
 * GNumSprite (3 * column + row: 0 top-left, 4 centre, 8 bottom-right).
 */
public class GOriginAction extends Action {

	private boolean useAnchor;
	private int anchor;
	private float x, y;

	public static Action originAtPoint(float x, float y) {
		GOriginAction action = Actions.action(GOriginAction.class);
		action.useAnchor = false;
		action.x = x;
		action.y = y;
		return action;
	}

	public static Action originAtAnchor(int anchor) {
		GOriginAction action = Actions.action(GOriginAction.class);
		action.useAnchor = true;
		action.anchor = anchor;
		return action;
	}

	@Override
	public boolean act(float delta) {
		if (useAnchor) {
			actor.setOrigin(GNumSprite.anchorX(anchor) * actor.getWidth(), GNumSprite.anchorY(anchor) * actor.getHeight());
		} else {
			actor.setOrigin(x, y);
		}
		return true;
	}
}
