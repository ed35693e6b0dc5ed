package com.selrelio.ultramanfly.gameLogic.scene;

/**
 * Hook of the map editor to its host: reload() asks the host to reload the edited data, and
 * setFocus() hands the input focus back to it.
 */
public interface GReload {
	void reload();

	void setFocus();
}
