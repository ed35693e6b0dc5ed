/*
 * Shows a one-off intro screen. init sets isCG, writes record 0, puts a sprite at (240, 424) in a
 * group on the top layer and attaches a timer action to that sprite. The action drives the screen,
 * not run(): once more than 3.2 seconds have passed, it removes the group and switches to
 * RankSelectScreen. readCG and writeCG store isCG as a single boolean.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @see:展示cg动画
 */
public class CG extends GScreen {
	public static boolean isCG = false;

	public static void readCG(DataInputStream dis) throws IOException {
		isCG = dis.readBoolean();
	}

	public static void writeCG(DataOutputStream dos) throws IOException {
		dos.writeBoolean(isCG);
	}

	Group group;

	@Override
	public void dispose() {
		group.remove();
	}

	@Override
	public void init() {
		isCG = true;
		GRecord.writeRecord(0, null);
		group = new Group();
		GameSprite sprite = new GameSprite(6);
		sprite.setPosition(240, 424);
		group.addActor(sprite);
		// Counts delta time itself and returns false to keep running each frame, so at 60 fps it
		// fires after about 192 frames (3.2 / 0.0167).
		sprite.addAction(Actions.sequence(new Action() {
			float time;

			@Override
			public boolean act(float delta) {
				time += delta;
				if (time > 3.2f) {
					// The group sits on a shared stage layer, so it is removed before the screen
					// change, or the sprite would stay on top.
					CG.this.dispose();
					CG.this.setScreen(new RankSelectScreen());
					return true;
				}
				return false;
			}
		}));

		GStage.addToLayer(GLayer.top, group);
	}

	@Override
	public void run() {
		
	}

}
