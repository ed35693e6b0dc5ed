package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * The build steps of a UI screen or panel. Implementers run them in the order initData, initRes,
 * initBackground, initFrame, initButton, initListener, initAction.
 */
public interface UIFrame {
	void initData();

	void initRes();

	void initBackground();

	void initFrame();

	void initButton();

	void initListener();

	void initAction();
}
