package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Makers of plain scene2d widgets.
 */
public class GUI {
	private static BitmapFont font;

	/** A button showing the region, sized to it; callers tint it themselves when pressed. */
	public static Button creatButton(TextureRegion region) {
		Button button = new Button(new TextureRegionDrawable(region));
		button.setSize(region.getRegionWidth(), region.getRegionHeight());
		return button;
	}

	/** A label in libGDX's built-in font (flipped for the y-down stage). */
	public static Label creatLabel(String text, Color color) {
		if (font == null) {
			font = new BitmapFont(true);
		}
		return new Label(text, new Label.LabelStyle(font, color));
	}
}
