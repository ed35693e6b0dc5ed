package com.selrelio.ultramanfly.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws a non-negative number with digit images.
 * <p>
 * File format: the region is a digit strip holding 0..9 in ten equal-width cells, left to right; it
 * is cut into ten here. Digits stand {@code spacing} pixels apart beyond their cell width (negative
 * overlaps them). The actor's size is the whole number's size.
 * <p>
 * Anchor codes give which point of the number sits at the actor's (x, y): anchor = 3 * column +
 * row, column 0 left, 1 centre, 2 right; row 0 top, 1 middle, 2 bottom. So 0 is top-left (the
 * default, as the layout helpers expect), 4 the centre and 6 top-right (a number growing to the
 * left of x, as the shield count beside the right-hand button). Scale and rotation pivot on the
 * anchor point, or on the number's centre when built with {@code centerPivot} true.
 */
public class GNumSprite extends Actor {

	private final TextureRegion[] digits = new TextureRegion[10];
	private final float digitWidth;
	private final float digitHeight;
	private final int spacing;
	private final boolean centerPivot;
	private int anchor;
	private String text;

	public GNumSprite(TextureRegion region, int num, int spacing) {
		this(region, num, spacing, 0, false);
	}

	public GNumSprite(TextureRegion region, int num, int spacing, boolean centerPivot) {
		this(region, num, spacing, 0, centerPivot);
	}

	public GNumSprite(TextureRegion region, int num, int spacing, byte anchor) {
		this(region, num, spacing, anchor, false);
	}

	private GNumSprite(TextureRegion region, int num, int spacing, int anchor, boolean centerPivot) {
		this.spacing = spacing;
		this.anchor = anchor;
		this.centerPivot = centerPivot;
		digitWidth = region.getRegionWidth() / 10f;
		digitHeight = region.getRegionHeight();
		// Cut by texture coordinates, which keeps the region's flip (regions come flipped for the
		// y-down stage).
		float u = region.getU();
		float du = (region.getU2() - u) / 10;
		for (int i = 0; i < 10; i++) {
			digits[i] = new TextureRegion(region.getTexture(), u + du * i, region.getV(), u + du * (i + 1),
					region.getV2());
		}
		setNum(num);
	}

	/** Shows another number; negative numbers show as 0. The actor's size follows. */
	public void setNum(int num) {
		text = Integer.toString(Math.max(0, num));
		int n = text.length();
		setSize(n * digitWidth + (n - 1) * spacing, digitHeight);
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	/** The x fraction of a box that anchor code names: 0 left, 0.5 centre, 1 right. */
	public static float anchorX(int anchor) {
		return (anchor / 3) * 0.5f;
	}

	/** The y fraction of a box that anchor code names: 0 top, 0.5 middle, 1 bottom. */
	public static float anchorY(int anchor) {
		return (anchor % 3) * 0.5f;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float w = getWidth();
		float h = getHeight();
		float left = getX() - anchorX(anchor) * w;
		float top = getY() - anchorY(anchor) * h;
		float pivotX = centerPivot ? left + w / 2 : getX();
		float pivotY = centerPivot ? top + h / 2 : getY();
		Color c = getColor();
		float oldColor = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		for (int i = 0; i < text.length(); i++) {
			float x = left + i * (digitWidth + spacing);
			batch.draw(digits[text.charAt(i) - '0'], x, top, pivotX - x, pivotY - top, digitWidth, digitHeight,
					getScaleX(), getScaleY(), getRotation());
		}
		batch.setPackedColor(oldColor);
	}

	/** Hits inside the number's box, which the anchor shifts off the actor's position. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x + anchorX(anchor) * getWidth(), y + anchorY(anchor) * getHeight(), touchable);
	}
}
