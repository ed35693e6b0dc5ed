package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * An actor playing one named animation of a pack registered with GAnimationManager. The frame is
 * drawn centred on the actor's (x, y), tinted with its colour, scaled and rotated about (x, y)
 * plus the actor's origin (0, 0 unless set). Play modes: 2 plays once and then calls the complete
 * listener, 3 plays backwards once and then calls it, any other value loops.
 */
public class GSimpleAnimation extends Actor {

	private static final byte PLAY_LOOP = 0;
	private static final byte PLAY_ONCE = 2;
	private static final byte PLAY_REVERSE_ONCE = 3;

	private String pack;
	private String animation;
	private TextureRegion[] frames;
	private byte playMode;
	/** Seconds into the animation; counts down in PLAY_REVERSE_ONCE. */
	private float time;
	private float speed = 1;
	private boolean complete;
	private GAnimationManager.GAnimationCompleteListener completeListener;

	public GSimpleAnimation() {
	}

	public GSimpleAnimation(String pack, String animation) {
		changeAnimation(pack, animation);
	}

	/** Switches pack and animation, looping. */
	public void changeAnimation(String pack, String animation) {
		if (pack != null && !pack.equals(this.pack)) {
			this.pack = pack;
			// Forces a restart even when the new pack has an animation of the same name.
			this.animation = null;
		}
		changeAnimation(animation);
	}

	/** Switches to another animation of the current pack, looping. */
	public void changeAnimation(String animation) {
		changeAnimation(animation, PLAY_LOOP);
	}

	/**
	 * Asking again for the animation that is still playing in the same mode changes nothing, so a
	 * per-frame call does not restart it. Switching between modes 2 and 3 on the same unfinished
	 * animation turns it around at the current frame.
	 */
	public void changeAnimation(String animation, byte playMode) {
		if (animation == null) {
			return;
		}
		boolean same = animation.equals(this.animation) && !complete;
		if (same && playMode == this.playMode) {
			return;
		}
		boolean turnAround = same && isOnce(playMode) && isOnce(this.playMode);
		this.animation = animation;
		this.playMode = playMode;
		this.frames = GAnimationManager.getFrames(pack, animation);
		this.complete = false;
		if (!turnAround) {
			time = playMode == PLAY_REVERSE_ONCE ? getDuration() : 0;
		}
	}

	private static boolean isOnce(byte mode) {
		return mode == PLAY_ONCE || mode == PLAY_REVERSE_ONCE;
	}

	private float getDuration() {
		return frames == null ? 0 : frames.length * GAnimationManager.FRAME_DURATION;
	}

	public void setCompleteListener(GAnimationManager.GAnimationCompleteListener listener) {
		this.completeListener = listener;
	}

	/** Playback speed: 1 is normal, 2 twice as fast, 0 holds the current frame. */
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/** The name of the current animation (not the actor's scene2d name). */
	@Override
	public String getName() {
		return animation;
	}

	/** Moves by (x, y) without going through an overridden moveBy. */
	public void translate(float x, float y) {
		super.moveBy(x, y);
	}

	/** Clears the animation state for reuse from a pool. */
	public void reset() {
		pack = null;
		animation = null;
		frames = null;
		playMode = PLAY_LOOP;
		time = 0;
		speed = 1;
		complete = false;
		completeListener = null;
		// Actor's own setters: a subclass override (UserPlane.setVisible walks its wings) must not
		// run on a half-cleared object.
		super.setColor(Color.WHITE);
		super.setVisible(true);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (complete || animation == null) {
			return;
		}
		float duration = getDuration();
		float step = delta * speed;
		if (playMode == PLAY_REVERSE_ONCE) {
			time -= step;
			if (time <= 0) {
				time = 0;
				finish();
			}
		} else if (playMode == PLAY_ONCE) {
			time += step;
			if (time >= duration) {
				time = duration;
				finish();
			}
		} else {
			time += step;
			if (duration > 0) {
				time %= duration;
			}
		}
	}

	/** Marks the end before the listener runs, since the listener usually changes animation. */
	private void finish() {
		complete = true;
		if (completeListener != null) {
			completeListener.complete(this);
		}
	}

	private TextureRegion getFrame() {
		if (frames == null || frames.length == 0) {
			return null;
		}
		int index = (int) (time / GAnimationManager.FRAME_DURATION);
		if (isOnce(playMode)) {
			index = Math.max(0, Math.min(index, frames.length - 1));
		} else {
			index = Math.max(0, index) % frames.length;
		}
		return frames[index];
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion frame = getFrame();
		if (frame == null) {
			return;
		}
		float w = frame.getRegionWidth();
		float h = frame.getRegionHeight();
		float left = getX() - w / 2;
		float top = getY() - h / 2;
		if (frame instanceof AtlasRegion) {
			// Whitespace stripped by the packer: place the packed part inside the original frame.
			// The regions are flipped for the y-down stage, so offsetY already counts from the top.
			AtlasRegion region = (AtlasRegion) frame;
			left = getX() - region.originalWidth / 2f + region.offsetX;
			top = getY() - region.originalHeight / 2f + region.offsetY;
		}
		float pivotX = getX() + getOriginX() - left;
		float pivotY = getY() + getOriginY() - top;
		Color c = getColor();
		float oldColor = batch.getPackedColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(frame, left, top, pivotX, pivotY, w, h, getScaleX(), getScaleY(), getRotation());
		batch.setPackedColor(oldColor);
	}

	/** Hits inside the current frame, which is centred on the actor's position. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled) {
			return null;
		}
		if (!isVisible()) {
			return null;
		}
		TextureRegion frame = getFrame();
		if (frame == null) {
			return null;
		}
		float hw = frame.getRegionWidth() / 2f;
		float hh = frame.getRegionHeight() / 2f;
		return x >= -hw && x < hw && y >= -hh && y < hh ? this : null;
	}
}
