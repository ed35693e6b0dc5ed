package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws plain shapes with a Batch, by stretching one white pixel.
 */
public class GShapeTools {
	private static TextureRegion pixel;

	/** The shared white pixel, also for other shape drawers. */
	public static TextureRegion getPixel() {
		if (pixel == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			pixel = new TextureRegion(new Texture(pixmap));
			pixmap.dispose();
		}
		return pixel;
	}

	/**
	 * Draws the rectangle (x, y, w, h) in color, rotated by rotation degrees about the point
	 * (x + originX, y + originY); filled, or as a 1-unit outline.
	 */
	public static void drawRectangle(Batch batch, Color color, float x, float y, float w, float h,
			float originX, float originY, float rotation, boolean filled) {
		TextureRegion region = getPixel();
		float oldColor = batch.getPackedColor();
		batch.setColor(color);
		if (filled) {
			batch.draw(region, x, y, originX, originY, w, h, 1, 1, rotation);
		} else {
			batch.draw(region, x, y, originX, originY, w, 1, 1, 1, rotation);
			batch.draw(region, x, y + h - 1, originX, originY - (h - 1), w, 1, 1, 1, rotation);
			batch.draw(region, x, y, originX, originY, 1, h, 1, 1, rotation);
			batch.draw(region, x + w - 1, y, originX - (w - 1), originY, 1, h, 1, 1, rotation);
		}
		batch.setPackedColor(oldColor);
	}
}
