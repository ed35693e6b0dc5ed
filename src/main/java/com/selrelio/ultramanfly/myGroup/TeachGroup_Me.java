package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;

/**
 * The tutorial bubble of the my-skin (see Teach): TeachGroup's bubble without its mask, added to
 * the tutorial's group, which dims the screen around the highlighted control and removes the
 * bubble with the step. It takes no touches, so the highlighted control stays reachable.
 */
public class TeachGroup_Me extends TeachGroup {

	/** The lines with speaker icon (see TeachGroup.setIcon), moved down by offsetY. */
	public TeachGroup_Me(String[] lines, Group parent, int icon, int offsetY) {
		super(lines, icon, offsetY);
		setTouchable(Touchable.disabled);
		parent.addActor(this);
	}

	/** The lines without a speaker, moved down by offsetY. */
	public TeachGroup_Me(String[] lines, Group parent, int offsetY) {
		this(lines, parent, -1, offsetY);
	}
}
