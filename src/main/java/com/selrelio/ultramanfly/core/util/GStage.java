package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The game's one scene2d Stage. Its camera is y-down (y = 0 at the top of the screen) and its
 * world is GAME_WIDTH x screenHeight. The root holds one pausable group per GLayer, in the order
 * of the enum, so later layers are drawn over earlier ones.
 */
public class GStage {
	/** The longest frame the stage acts on; a longer pause does not make actors jump. */
	private static final float MAX_DELTA = 1 / 30f;

	private static Stage stage;
	private static GLayerGroup[] layers;
	private static float delta;
	private static final Vector2 tmp = new Vector2();

	/** Builds the stage and its layer groups; GMain calls it once the GL context exists. */
	public static void init(float width, float height) {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, width, height);
		stage = new Stage(new StretchViewport(width, height, camera));
		GLayer[] all = GLayer.values();
		layers = new GLayerGroup[all.length];
		for (int i = 0; i < all.length; i++) {
			layers[i] = new GLayerGroup();
			layers[i].setName(all[i].name());
			stage.addActor(layers[i]);
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static GLayerGroup getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void removeActor(GLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static void clearLayer(GLayer layer) {
		getLayer(layer).clear();
	}

	public static void clearAllLayers() {
		for (GLayerGroup group : layers) {
			group.clear();
		}
	}

	/** The delta of the current frame, as the stage acts on it. */
	public static float getDelta() {
		return delta;
	}

	public static float getStageHeight() {
		return stage.getHeight();
	}

	/** Acts the stage on this frame's delta and draws it. */
	public static void render() {
		delta = Math.min(Gdx.graphics.getDeltaTime(), MAX_DELTA);
		stage.act(delta);
		stage.draw();
	}

	public static void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	/** Screen pixels (y-down, as input gives them) to stage units (y-down). */
	public static Vector2 toStage(float screenX, float screenY) {
		return stage.screenToStageCoordinates(tmp.set(screenX, screenY));
	}

	public static void dispose() {
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
	}
}
