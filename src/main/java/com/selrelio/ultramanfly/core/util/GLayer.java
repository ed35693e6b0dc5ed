package com.selrelio.ultramanfly.core.util;

/**
 * The stage's layers, drawn in declaration order: bottom (screen backgrounds), map (the
 * scrolling play-field background), sprite (flyers and bullets), ui (HUD and menus), top (popups,
 * masks, tutorial overlays) and top1 (short notices above the popups).
 */
public enum GLayer {
	bottom, map, sprite, ui, top, top1;

	/** The group of this layer on GStage. */
	public GLayerGroup getGroup() {
		return GStage.getLayer(this);
	}
}
