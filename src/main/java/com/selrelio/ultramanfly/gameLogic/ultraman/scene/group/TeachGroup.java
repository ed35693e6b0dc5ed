package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;

/**
 * A tutorial or story bubble: a speech panel with the given lines, optionally with a speaker icon
 * (setIcon), over a dimming mask. It shows itself on the top layer when built. A tap on the mask
 * closes it, unless a touch area was set (setTouchArea): then only a tap there closes it, after
 * the touch listener has run. Built in game (inMenu false) it pauses the game while it stands.
 * Closing runs the remove listener.
 */
public class TeachGroup extends Group {

	/** touch(): the touch area was tapped; remove(): the bubble was closed. */
	public interface TouchListener {
		void touch();

		void remove();
	}

	/** The bubble panel, the speaker icons icon0 (story), icon1 (bomb), icon2 (shield). */
	private static final String ATLAS = "ui/ui_teach.pack";
	/** Top of the bubble before an offset: above the bottom buttons of the screens and the HUD. */
	private static final float BUBBLE_Y = 570, BUBBLE_X = 20;
	/** Size of the touch area around setTouchArea's point. */
	private static final float AREA_SIZE = 110;

	private final TextureAtlas atlas;
	private final Group bubble = new Group();
	private final Image imgIcon = new Image();
	private final Label label;
	private Actor touchArea;
	private TouchListener touchListener, removeListener;
	private boolean pausedGame, closed;

	/**
	 * Shows the lines on the top layer, over a mask that a tap closes. inMenu is false in game,
	 * where the game stays paused until the bubble closes.
	 */
	public TeachGroup(String[] lines, boolean inMenu) {
		this(lines, -1, 0);
		GShapeSprite mask = CommonUtils.createMask(0.5f);
		mask.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (touchArea == null) {
					GSound.playSound("sure.ogg");
					close();
				}
			}
		});
		addActorAt(0, mask);
		GStage.addToLayer(GLayer.top, this);
		if (!inMenu && !GScene.isGamePause()) {
			GScene.pauseGame(true);
			pausedGame = true;
		}
	}

	/**
	 * Only the bubble, moved down by offsetY, with speaker icon (or none for a negative icon);
	 * the caller places the group.
	 */
	protected TeachGroup(String[] lines, int icon, float offsetY) {
		atlas = GAssetsManager.getTextureAtlas(ATLAS);
		DisposeTools.addAltasToDisposeWhileEnd(ATLAS);
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		Image panel = new Image(atlas.findRegion("bubble"));
		bubble.setBounds(BUBBLE_X, BUBBLE_Y + offsetY, panel.getWidth(), panel.getHeight());
		bubble.setOrigin(bubble.getWidth() / 2, bubble.getHeight() / 2);
		bubble.addActor(panel);
		bubble.addActor(imgIcon);
		label = GUITools.getText(join(lines), Color.WHITE, 0.9f);
		label.setTouchable(Touchable.disabled);
		bubble.addActor(label);
		addActor(bubble);
		setIcon(icon);
		bubble.addAction(ActionTools.scaleAction());
	}

	private static String join(String[] lines) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				text.append('\n');
			}
			text.append(lines[i]);
		}
		return text.toString();
	}

	/**
	 * The speaker at the left of the bubble, standing on its bottom: 0 story, 1 bomb, 2 shield; a
	 * negative value shows none and gives the text the whole bubble.
	 */
	public TeachGroup setIcon(int icon) {
		float textX = 20;
		if (icon >= 0) {
			imgIcon.setDrawable(new TextureRegionDrawable(atlas.findRegion("icon" + icon)));
			imgIcon.setSize(imgIcon.getPrefWidth(), imgIcon.getPrefHeight());
			imgIcon.setPosition(5, bubble.getHeight() - imgIcon.getHeight());
			textX = imgIcon.getWidth() + 15;
		}
		imgIcon.setVisible(icon >= 0);
		label.setPosition(textX, 15);
		return this;
	}

	public TeachGroup setTouchLisner(TouchListener listener) {
		touchListener = listener;
		return this;
	}

	public TeachGroup setRemoveListener(TouchListener listener) {
		removeListener = listener;
		return this;
	}

	/**
	 * Makes the point (x, y) the only way on: the particle (a pointing finger) is shown there, and
	 * a tap in the area around it runs the touch listener and closes the bubble.
	 */
	public TeachGroup setTouchArea(Actor particle, float x, float y) {
		particle.setPosition(x, y);
		addActor(particle);
		touchArea = new Actor();
		touchArea.setBounds(x - AREA_SIZE / 2, y - AREA_SIZE / 2, AREA_SIZE, AREA_SIZE);
		touchArea.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (touchListener != null) {
					touchListener.touch();
				}
				close();
			}
		});
		addActor(touchArea);
		return this;
	}

	/** Moves the bubble to layer. */
	public TeachGroup setGroup(GLayer layer) {
		GStage.addToLayer(layer, this);
		return this;
	}

	private void close() {
		if (closed) {
			return;
		}
		closed = true;
		remove();
		if (pausedGame) {
			GScene.pauseGame(false);
		}
		if (removeListener != null) {
			removeListener.remove();
		}
	}

	/**
	 * Lifts a control's own touch area above the tutorial (to the top layer) and stops it taking
	 * touches, so only the tutorial's touch area acts while the bubble stands.
	 */
	public static void toTop(GShapeSprite area) {
		GStage.addToLayer(GLayer.top, area);
		area.setTouchable(Touchable.disabled);
	}

	/** Puts a control's touch area lifted by toTop back on the ui layer, taking touches again. */
	public static void reverse(GShapeSprite area) {
		GStage.addToLayer(GLayer.ui, area);
		area.setTouchable(Touchable.enabled);
	}
}
