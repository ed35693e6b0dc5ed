package com.selrelio.ultramanfly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.core.util.GShapeTools;

/**
 * A tutorial mask: dims the whole screen (GAME_WIDTH x screenHeight) in black at alpha except
 * a rectangular hole {x, y, w, h}, and adds itself to parent. Touches outside the hole stop at
 * the mask; touches in the hole reach what lies under it.
 */
public class ActorMask2 extends Actor {
	private final float holeX, holeY, holeW, holeH;

	public ActorMask2(int[] rect, Group parent, float alpha) {
		holeX = rect[0];
		holeY = rect[1];
		holeW = rect[2];
		holeH = rect[3];
		setBounds(0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		setColor(0, 0, 0, alpha);
		parent.addActor(this);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (x >= holeX && x < holeX + holeW && y >= holeY && y < holeY + holeH) {
			return null;
		}
		return super.hit(x, y, touchable);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion pixel = GShapeTools.getPixel();
		Color c = getColor();
		float oldColor = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float x = getX(), y = getY(), w = getWidth(), h = getHeight();
		float holeBottom = holeY + holeH;
		// Above and below the hole across the whole width, then left and right of it.
		batch.draw(pixel, x, y, w, holeY);
		batch.draw(pixel, x, y + holeBottom, w, h - holeBottom);
		batch.draw(pixel, x, y + holeY, holeX, holeH);
		batch.draw(pixel, x + holeX + holeW, y + holeY, w - holeX - holeW, holeH);
		batch.setPackedColor(oldColor);
	}
}
