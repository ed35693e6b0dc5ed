package com.selrelio.ultramanfly.myGroup;

import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.UIFrameGroupImpl;

/**
 * The full-screen panel frame of the my-skin (its shop). The skin's panels use the same frame as
 * the ultraman panels; only the package differs.
 */
public abstract class UIFrameGroupImpl_me extends UIFrameGroupImpl {

	public UIFrameGroupImpl_me(GScreen owner) {
		super(owner);
	}
}
