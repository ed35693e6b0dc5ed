package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RoleSelectScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/**
 * The story cut-scene: on black, an animation and the story lines one after another, each fading
 * in and out. It shows itself on the top layer when built; a tap skips it. The intro (the no-arg
 * constructor) marks the intro as seen (teach flag 1), saves, and goes on to the role choice.
 */
public class CGGroup extends Group {
	/** How long each line stands, fades included. */
	private static final float LINE_TIME = 3f;
	private static final float FADE_TIME = 0.5f;
	/** The intro's spine animation (GameSprite index). */
	private static final int INTRO_SPRITE = 6;

	private boolean ended;

	public CGGroup() {
		this(new String[] { GStrRes.cg1.get(), GStrRes.cg2.get() }, INTRO_SPRITE);
	}

	/** A cut-scene of lines over GameSprite sprite (none when negative). */
	protected CGGroup(String[] lines, int sprite) {
		setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		Actor mask = CommonUtils.createMask(1);
		mask.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				end();
			}
		});
		addActor(mask);
		if (sprite >= 0) {
			GameSprite animation = new GameSprite(sprite);
			animation.setPosition(GMain.GAME_WIDTH / 2, 424);
			animation.setTouchable(Touchable.disabled);
			addActor(animation);
		}
		for (int i = 0; i < lines.length; i++) {
			Label label = GUITools.getText(lines[i], Color.WHITE, 1);
			label.setTouchable(Touchable.disabled);
			CoordTools.horizontalCenter(label);
			CoordTools.MarginScreenBottom(label, 120);
			CommonUtils.setAlpha(label, 0);
			label.addAction(Actions.sequence(Actions.delay(i * LINE_TIME), Actions.alpha(1, FADE_TIME),
					Actions.delay(LINE_TIME - 2 * FADE_TIME), Actions.alpha(0, FADE_TIME)));
			addActor(label);
		}
		addAction(Actions.sequence(Actions.delay(lines.length * LINE_TIME), Actions.run(new Runnable() {
			@Override
			public void run() {
				end();
			}
		})));
		GStage.addToLayer(GLayer.top, this);
	}

	private void end() {
		if (ended) {
			return;
		}
		ended = true;
		remove();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				onEnd();
			}
		});
	}

	/** What follows the cut-scene; for the intro: flag it seen, save, open the role choice. */
	protected void onEnd() {
		GPlayData.setIsTeached(1, true);
		GRecord.writeRecord(0, null);
		GMain.me.setScreen(new RoleSelectScreen());
	}
}
