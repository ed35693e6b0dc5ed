package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that draws its children only inside a clip rectangle (in its own coordinates), used
 * for progress bars that grow with their clip width and for scrolling lists. Until setClipArea
 * is called it draws like a plain group.
 */
public class GClipGroup extends Group {
	private boolean clipping;
	private float clipX, clipY, clipW, clipH;

	public void setClipArea(float x, float y, float w, float h) {
		clipping = true;
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public float getClipW() {
		return clipW;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!clipping || getStage() == null) {
			super.draw(batch, parentAlpha);
			return;
		}
		// Whatever was drawn before must go out before the scissor changes.
		batch.flush();
		boolean transform = isTransform();
		if (transform) {
			applyTransform(batch, computeTransform());
		}
		// Without a transform the children are drawn offset by the group's position, in the
		// parent's coordinates, so the clip is moved the same way.
		float x = transform ? clipX : getX() + clipX;
		float y = transform ? clipY : getY() + clipY;
		if (clipBegin(x, y, clipW, clipH)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (transform) {
			resetTransform(batch);
		}
	}
}
