package com.selrelio.ultramanfly.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.core.util.GShapeTools;

/**
 * A group of plain shapes (rectangles, filled or outlined, and 1-pixel lines), each a
 * {@link GShape} child. A shape is drawn in its own colour times the sprite's colour, so setting
 * the sprite's colour before or after creating shapes tints them all. Filled and outlined
 * rectangles take touches inside them (a dimming mask swallows the touches behind it); lines
 * take none. The shapes are drawn through GShapeTools.drawRectangle, inside the current batch.
 */
public class GShapeSprite extends Group {

	public GShapeSprite() {
		// Shapes are laid out in the sprite's coordinates; scale and rotation are not used.
		setTransform(false);
	}

	public GShape createRectangle(boolean filled, float x, float y, float w, float h) {
		GShape shape = new GShape(filled ? GShape.FILLED_RECTANGLE : GShape.RECTANGLE);
		shape.setBounds(x, y, w, h);
		addActor(shape);
		return shape;
	}

	public GShape createLine(float x1, float y1, float x2, float y2) {
		GShape shape = new GShape(GShape.LINE);
		shape.setPosition(x1, y1);
		shape.endX = x2 - x1;
		shape.endY = y2 - y1;
		shape.setTouchable(Touchable.disabled);
		addActor(shape);
		return shape;
	}

	/** One shape of a GShapeSprite. */
	public static class GShape extends Actor {

		static final int RECTANGLE = 0;
		static final int FILLED_RECTANGLE = 1;
		static final int LINE = 2;

		private static final Color tmp = new Color();

		private final int kind;
		/** Line end, relative to the start point. */
		float endX, endY;

		GShape(int kind) {
			this.kind = kind;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The parent's alpha is in parentAlpha already (Group.drawChildren).
			Color tint = getParent().getColor();
			tmp.set(getColor()).mul(tint.r, tint.g, tint.b, 1);
			tmp.a *= parentAlpha;
			if (tmp.a <= 0) {
				return;
			}
			if (kind == LINE) {
				float length = (float) Math.sqrt(endX * endX + endY * endY);
				float degree = (float) Math.toDegrees(Math.atan2(endY, endX));
				// A 1-pixel band centred on the line, turned about the start point.
				GShapeTools.drawRectangle(batch, tmp, getX(), getY() - 0.5f, length, 1, 0, 0.5f, degree, true);
			} else {
				GShapeTools.drawRectangle(batch, tmp, getX(), getY(), getWidth(), getHeight(),
						getOriginX(), getOriginY(), getRotation(), kind == FILLED_RECTANGLE);
			}
		}
	}
}
