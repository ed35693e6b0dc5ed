/*
 * Draws GNumSprite numbers into a recording batch over a blank ten-cell digit strip. For each draw
 * it records which digit cell was used and at what x, so the tests can check the order, the
 * spacing and the anchoring of the digits.
 */
package com.selrelio.ultramanfly.core.exSprite;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.selrelio.ultramanfly.core.HeadlessGdx;

/** A 100 x 10 strip: digit d is the cell from x = 10 d. */
public class GNumSpriteTest {

	private static TextureRegion strip;
	private final IntArray digits = new IntArray();
	private final FloatArray xs = new FloatArray();
	private final Batch batch = HeadlessGdx.batch(args -> {
		// The strip is 100 px wide, so digit d's cell starts at u = 10d / 100. Multiplying by 10
		// and rounding gives d back.
		digits.add(Math.round(((TextureRegion) args[0]).getU() * 10));
		xs.add((Float) args[1]);
	});

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.init();
		strip = new TextureRegion(new Texture(new Pixmap(100, 10, Pixmap.Format.RGBA8888)));
	}

	@Test
	public void drawsTheNumbersDigitsLeftToRight() {
		GNumSprite number = new GNumSprite(strip, 407, 2);
		number.setPosition(50, 0);
		number.draw(batch, 1);
		assertEquals(new IntArray(new int[] {4, 0, 7}), digits);
		// Each step is the 10 px cell plus the 2 px gap passed to the constructor, so x goes 50,
		// 62, 74.
		assertEquals(new FloatArray(new float[] {50, 62, 74}), xs);
	}

	@Test
	public void anchor6EndsTheNumberAtX() {
		GNumSprite number = new GNumSprite(strip, 3, 2, (byte) 6);
		// Replaces the 3 given to the constructor, so the drawn width follows the two digits of
		// 25.
		number.setNum(25);
		number.setPosition(401, 0);
		number.draw(batch, 1);
		// Two 10-px digits 2 px apart: 22 px wide, right edge at 401.
		assertEquals(new FloatArray(new float[] {379, 391}), xs);
	}
}
