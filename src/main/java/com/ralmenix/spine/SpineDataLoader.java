/*
 * Loads SpineData for libGDX's AssetManager on the loading thread. getDependencies declares the
 * texture atlas named in the parameter, so AssetManager has it ready before load runs. load then
 * fetches that atlas and hands it, with the configured scale list, to SpineData.load. Constructors
 * pick the file resolver and the scales.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/** SpineData加载器 */
public class SpineDataLoader extends SynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter> {
	/**
	 * The whole list is passed to SpineData.load for every asset this loader handles. It holds one
	 * or more entries.
	 */
	private Array<Float> scaleArray = new Array<Float>(3);
	private final float defatltValue = 1F;
	
	
	public SpineDataLoader () {
		super(new InternalFileHandleResolver());
		setScaleArray(defatltValue);
	}
	
	public SpineDataLoader (FileHandleResolver resolver) {
		super(resolver);
		setScaleArray(defatltValue);
	}
	
	public SpineDataLoader (FileHandleResolver resolver,Float ... scale) {
		super(resolver);
		setScaleArray(scale);
	}

	public SpineDataLoader (Float ... scale) {
		super(new InternalFileHandleResolver());
		setScaleArray(scale);
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		Array<AssetDescriptor> dependencies = null;
		// Without a parameter or an atlas name, no dependency is declared. load still reads
		// parameter.atlasFile, so callers must supply both.
		if (parameter != null && parameter.atlasFile != null){
			dependencies = new Array<AssetDescriptor>();
			dependencies.add(new AssetDescriptor<TextureAtlas>(parameter.atlasFile, TextureAtlas.class));
		}
		return dependencies;
	}

	@Override
	public SpineData load (AssetManager assetManager, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		SpineData data = new SpineData();
		data.load(file, assetManager.get(parameter.atlasFile, TextureAtlas.class), scaleArray);
		return data;
	}
	
	/** set scale for loading spine skeleton
	 *  @param scales
	 */
	public void setScaleArray(Float ... scales){
		// Null or no scales fall back to 1: new SpineDataLoader() gives [1.0], and new
		// SpineDataLoader(0.5f, 1f) gives [0.5, 1.0].
		scaleArray.clear();
		if(scales == null || scales.length == 0)
			scaleArray.add(defatltValue);
		else
			scaleArray.addAll(scales);
		
	}

	static public class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData> {
		public String atlasFile;
	}
}
