package com.ralmenix.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * One Spine skeleton file with its atlas, read once per scale. SpineDataLoader reads the scales it
 * is given at load time; another scale is read the first time it is asked for.
 */
public class SpineData {
	private FileHandle skeletonFile;
	private TextureAtlas atlas;
	private final ObjectMap<Float, SkeletonData> skeletons = new ObjectMap<Float, SkeletonData>();

	public void load(FileHandle skeletonFile, TextureAtlas atlas, Array<Float> scales) {
		this.skeletonFile = skeletonFile;
		this.atlas = atlas;
		for (Float scale : scales) {
			getSkeletonData(scale);
		}
	}

	public SkeletonData getSkeletonData(float scale) {
		SkeletonData data = skeletons.get(scale);
		if (data == null) {
			SkeletonJson json = new SkeletonJson(atlas);
			json.setScale(scale);
			data = json.readSkeletonData(skeletonFile);
			skeletons.put(scale, data);
		}
		return data;
	}
}
