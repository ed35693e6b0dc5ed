/*
 * Group whose act step can be paused: while the flag is set, neither it nor its children are
 * updated.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GLayerGroup extends Group {
    private boolean pause;

    @Override
    public void act(float delta) {
        if (pause) {
            return;
        }
        super.act(delta);
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
