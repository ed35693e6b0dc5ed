/*
 * Drives a tutorial whose step, teachIndex, is static and saved as a single int by readTeach and
 * writeTeach. TeachUpDate builds the overlay for the current step in a fresh group on the top
 * layer. Step 0 blocks input for one second before showing its overlay. Step 1 waits for
 * isEventDowm and then moves itself to step 2, while steps 0 and 2 move on only through
 * eveButtonDown. diStory tears down the current group and writes a record each time the step
 * changes.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.ActorMask2;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Teach {
	private boolean isEventDowm = false;
	public static int teachIndex = 0;
	Group group;
	Actor mask;

	/**
	 * Adds a debug-outlined 91 by 41 actor at 328, 273 to the group; because touchDown returns
	 * true, it claims touches there.
	 */
	private void drawRect() {
		Actor a = new Actor();
		a.setDebug(true);
		a.setBounds(328, 273, 91, 41);
		a.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
		group.addActor(a);
	}

	/**
	 * Full-screen mask on the given layer; only when isCanClick is true does a touch on it set
	 * isEventDowm, which step 1 polls.
	 */
	private void initMask(GLayer layer, float alpha, boolean isCanClick) {
		mask = CommonUtils.createMask(alpha);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		if (isCanClick) {
			mask.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
					isEventDowm = true;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		GStage.addToLayer(layer, mask);
	}

	public static void readTeach(DataInputStream dis) throws IOException {
		teachIndex = dis.readInt();
	}

	public static void writeTeach(DataOutputStream dos) throws IOException {
		dos.writeInt(teachIndex);
	}

	public void TeachUpDate() {
		group = new Group();
		switch (teachIndex) {
			case 0:
				// A fully transparent, non-clickable mask blocks input for one second while the
				// group stays hidden; the delayed action then removes the mask and shows the
				// group.
				initMask(GLayer.top, 0, false);
				ActorMask2 Bikemask2 = new ActorMask2(new int[] { 0,
						GMain.GAME_HEIGHT - 95, 190, 97 }, group, 0.8f);
				TeachGroup_Me tg = new TeachGroup_Me(new String[] { GStrRes.teach2
						.get() }, group, 0, 0);
				group.setVisible(false);
				group.addAction(Actions.sequence(Actions.delay(1),
						new Action() {
							@Override
							public boolean act(float delta) {
								mask.remove();
								mask.clear();
								group.setVisible(true);
								return true;
							}
						}));
				break;
			case 1:
				ActorMask2 mask1 = new ActorMask2(new int[] { 50, 248, 391, 97 },
						group, 0.8f);
				TeachGroup_Me tg1 = new TeachGroup_Me(new String[] { GStrRes.teach12
						.get() }, group, -220);
				// After a 2 s delay the action polls every frame until isEventDowm is set. diStory
				// must run before TeachUpDate, because TeachUpDate replaces the group field and
				// diStory acts on the current group.
				group.addAction(Actions.sequence(Actions.delay(2),
						new Action() {
							@Override
							public boolean act(float delta) {
								if (!isEventDowm) {
									return false;
								}
								teachIndex = 2;
								diStory();
								TeachUpDate();
								return true;
							}
						}));
				break;
			case 2:
				ActorMask2 Bikemask = new ActorMask2(new int[] { 0,
						GMain.GAME_HEIGHT - 95, 190, 97 }, group, 0.8f);
				TeachGroup_Me tg2 = new TeachGroup_Me(new String[] { "升级完毕" },
						group, 0, 0);
				break;
		}
		// Every call adds a new group, so the previous one has to be removed through diStory
		// first, or overlays pile up.
		GStage.addToLayer(GLayer.top, group);
	}

	void diStory() {
		// Clears the tap flag so the next step does not start already triggered.
		isEventDowm = false;
		group.clearActions();
		group.remove();
		GRecord.writeRecord(0, null);
	}

	public void eveButtonDown() {
		// Only steps 0 and 2 react here; step 1 advances through its tap action, and any other
		// index is ignored.
		switch (teachIndex) {
			case 0:
				this.teachIndex = 1;
				diStory();
				break;
			case 2:
				this.teachIndex = 3;
				diStory();
				break;
		}
	}

	public void setIsEventDowm(boolean isEventDowm) {
		this.isEventDowm = isEventDowm;
	}
}
