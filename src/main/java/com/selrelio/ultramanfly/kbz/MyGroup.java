/*
 * Abstract scene2d Group whose act can be paused. Subclasses set up in init, which the constructor
 * calls after setTransform(false), and tear down in exit, which free calls before removing and
 * clearing the group.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class MyGroup extends Group {
	private boolean pause;
	
	public MyGroup() {
		this.setTransform(false);
		init();
	}

	public abstract void init();

	public abstract void exit();

	public void setPause(boolean toP) {
		pause = toP;
	}

	public void run(float delta) {
	}

	@Override
	public void act(float delta) {
		if (pause)
			return;
		super.act(delta);
		run(delta);
	}
	
	

	public void free() {
		exit();
		this.remove();
		this.clear();
	}
	
}
