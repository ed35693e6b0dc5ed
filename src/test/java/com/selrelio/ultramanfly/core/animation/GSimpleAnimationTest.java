package com.selrelio.ultramanfly.core.animation;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.core.HeadlessGdx;

/** The pack "testanim" holds "turn" (three frames, listed out of index order) and "one". */
public class GSimpleAnimationTest {

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.init();
	}

	@Test
	public void playOnceCallsTheCompleteListenerOnceAfterTheLastFrame() {
		GSimpleAnimation animation = new GSimpleAnimation("testanim", "one");
		final Array<String> finished = new Array<String>();
		animation.setCompleteListener(actor -> finished.add(actor.getName()));
		animation.changeAnimation("turn", (byte) 2);

		animation.act(0.25f);
		assertEquals(0, finished.size);
		animation.act(0.1f);
		assertEquals(1, finished.size);
		assertEquals("turn", finished.get(0));
		animation.act(1);
		assertEquals(1, finished.size);
	}

	@Test
	public void aTurnAskedBackEveryFrameRunsBackFromWhereItIs() {
		GSimpleAnimation animation = new GSimpleAnimation("testanim", "one");
		final int[] completions = {0};
		animation.setCompleteListener(actor -> completions[0]++);
		animation.changeAnimation("turn", (byte) 2);
		animation.act(0.25f);

		int frames = 0;
		while (completions[0] == 0 && frames < 20) {
			// As UserPlane.move does while there is no input.
			animation.changeAnimation("turn", (byte) 3);
			animation.act(0.125f);
			frames++;
		}
		// 0.25 s back, not the whole 0.3 s from the end, and no restart on each call.
		assertEquals(2, frames);
	}

	@Test
	public void framesFollowTheAtlasIndex() {
		GSimpleAnimation animation = new GSimpleAnimation("testanim", "turn");
		final Array<Integer> drawnX = new Array<Integer>();
		Batch batch = HeadlessGdx.batch(args -> drawnX.add(((TextureRegion) args[0]).getRegionX()));
		for (int i = 0; i < 4; i++) {
			animation.draw(batch, 1);
			animation.act(0.1f);
		}
		// Indexes 0, 1, 2 sit at x 10, 20, 0 in the atlas; the loop then starts again.
		assertEquals(new Array<Integer>(new Integer[] {10, 20, 0, 10}), drawnX);
	}
}
