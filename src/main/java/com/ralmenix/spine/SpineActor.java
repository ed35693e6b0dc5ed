/*
 * Wraps a Spine skeleton in a scene2d Actor. A constructor or setSpine resolves SpineData through
 * GAssetsManager, and setSkeletonData builds the Skeleton and its AnimationState. Each frame, act
 * advances them and copies the actor's color, position, scale and rotation onto the skeleton. draw
 * renders it with a renderer shared by default across instances. skeleton and animationState stay
 * null until a load runs, so act, draw and the animation setters need a loaded spine first.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.PAK_ASSETS;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class SpineActor extends Actor{
	/**
	 * Starts as the shared static renderer, so every actor draws with the same instance unless
	 * setRenderer replaces it.
	 */
	private SkeletonRenderer<Batch> renderer = getDefaultRenderer();
	private SkeletonRendererDebug debugRenderer;
	private Skeleton skeleton;
	protected AnimationState animationState;
	private SpineData data;
	
	protected Array<String >animationNames;
	protected ObjectMap<String, Animation> nameMap = new ObjectMap<String,Animation>();
	/**
	 * Created lazily on first request and shared by every SpineActor afterwards.
	 */
	private static  SkeletonRenderer<Batch> defaultRenderer;
	private  static SkeletonRendererDebug defaultRendererDebug;
	
	/**
	 * Copied into each new AnimationStateData, so a mix set through setDefaultMix carries over to
	 * later reloads.
	 */
	private float defaultMix = 0.3f;
	/**
	 * Setup-pose root scale. act multiplies the actor scale into it instead of overwriting it:
	 * root 0.5 with actor scale 2 gives 1.
	 */
	private float rootScaleX = 1, rootScaleY = 1;
	private boolean pause;
	protected boolean flipX, flipY;
	protected float spineWidth,spineHeight;
	/**当前播放的动画名 */
	String animationName;
	private SkeletonData skeletonData;

	boolean isLoop;
	
	public SpineActor(){
	}
	
	/**
	 * Looks the name up in PAK_ASSETS.SPINE_NAME and loads at scale 1.
	 */
	public SpineActor(int spineIndex) {
		setSpine(PAK_ASSETS.SPINE_NAME[spineIndex]);
	}
	
	/**
	 * 
	 * @param spineIndex : spine对应的索引
	 * @param scale : 缩放 默认为 1
	 */
	public SpineActor(int spineIndex, float scale){
		setSpine(PAK_ASSETS.SPINE_NAME[spineIndex], scale);
	}
	
	/**
	 * Rebuilds the name lookup from scratch. animationNames follows ObjectMap key order, not the
	 * order in the skeleton data.
	 */
	private void addNameToAnimationMap (SkeletonData skeletonData) {
		nameMap.clear();
		for (Animation animation : skeletonData.getAnimations()){
			nameMap.put(animation.getName(), animation);
		}
		animationNames = nameMap.keys().toArray();
	}


	public  static  SkeletonRenderer<Batch> getDefaultRenderer  () {
		if (defaultRenderer == null) {
			defaultRenderer = new SkeletonRenderer<Batch>();
			defaultRenderer.setPremultipliedAlpha(false);
		}
		return defaultRenderer;
	}
	
	public  static SkeletonRendererDebug getDefaultRendererDebug() {
		if (defaultRendererDebug == null) {
			defaultRendererDebug = new SkeletonRendererDebug();
			defaultRendererDebug.setPremultipliedAlpha(false);
			defaultRendererDebug.setBones(false);
			defaultRendererDebug.setRegionAttachments(false);
			defaultRendererDebug.setBoundingBoxes(true);
			defaultRendererDebug.setMeshTriangles(false);
			defaultRendererDebug.setMeshHull(false);
		}
		return defaultRendererDebug;
	}

	private void load (String path, float scale) {
		data = GAssetsManager.getSpineData(path);
		SkeletonData skeletonData = data.getSkeletonData(scale);
		setSkeletonData(skeletonData);	
	}

	/**
	 * Replaces the skeleton and the animation state, so any listeners added earlier stay on the
	 * old state and are not carried over.
	 */
	private void setSkeletonData (SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
		spineWidth = skeletonData.getWidth();
		spineHeight = skeletonData.getHeight();
		Gdx.app.debug("GDX", "SpineActor.setSkeletonData()" + skeletonData.getWidth() + " " + skeletonData.getHeight());
		addNameToAnimationMap(skeletonData);
		skeleton = new Skeleton(skeletonData);
		skeleton.setToSetupPose();
		// The copy is made from the skeleton already set to its setup pose, and the root bone
		// scale read next comes from that pose.
		skeleton = new Skeleton(skeleton);
	
		rootScaleX = skeleton.getRootBone().getScaleX();
		rootScaleY = skeleton.getRootBone().getScaleY();
		skeleton.updateWorldTransform();
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(defaultMix);
		animationState = new AnimationState(stateData);
	}

	/**
	 * Color and position follow the actor even while paused. Pausing freezes only animation time
	 * and pose application.
	 */
	public void act (float delta) {
		super.act(delta);
		skeleton.setColor(getColor());
		skeleton.setPosition(getX(), getY());
		if (!pause) {
			skeleton.update(delta);
			animationState.update(delta);
			animationState.apply(skeleton);
		}
		Bone rootBone = skeleton.getRootBone();
		// Root scale and rotation are reapplied every frame, so changing the actor's scale or
		// rotation moves the whole skeleton.
		rootBone.setScale(getScaleX() * rootScaleX, getScaleY() * rootScaleY);
		rootBone.setRotation(getRotation());
		// The Y flag is passed inverted: flipY false gives the skeleton a vertical flip, and
		// setFlipY(true) removes it.
		skeleton.setFlip(flipX, !flipY);
		// Runs last so the bones reflect the root changes above before draw reads them.
		skeleton.updateWorldTransform();
	}

	public AnimationState.TrackEntry addAnimation (int trackIndex, Animation animation, boolean loop, float delay) {
		return animationState.addAnimation(trackIndex, animation, loop, delay);
	}

	/** Queues an animation by name. */
	public AnimationState.TrackEntry addAnimation (int trackIndex, String animationName, boolean loop, float delay) {
		return animationState.addAnimation(trackIndex, animationName, loop, delay);
	}

	public void addStateListener (AnimationState.AnimationStateListener listener) {
		if (animationState != null)
			animationState.addListener(listener);
	}

	public void clearListeners () {
		super.clearListeners();
		if (animationState != null)
			animationState.clearListeners();
	}

	/** 用于开启spine边框调试 */
	public void deBugSpine(){
		debugRenderer = getDefaultRendererDebug();
	}
	
	public Actor debug () {
		return super.debug();
	}

	/**
	 * The batch tint is multiplied by parentAlpha so group fades reach the skeleton. drawBefore
	 * lets subclasses draw underneath it.
	 */
	public void draw (Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		drawBefore(batch, parentAlpha);
		if (renderer != null){
			renderer.draw(batch, skeleton);
			// Restores standard alpha blending after the skeleton draw, which can switch blend
			// modes per slot, so later batch draws are unaffected.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	protected void drawBefore (Batch batch, float parentAlpha) {
		
	}
	
	/**
	 * Draws bounding boxes only when actor debug is on and a debug renderer was set by deBugSpine
	 * or setDebugRenderer. The shape matrices are copied so the boxes line up with the stage.
	 */
	public void drawDebug (ShapeRenderer shapes) {
		if (getDebug()) {
			if (debugRenderer != null) {
				debugRenderer.getShapeRenderer().setProjectionMatrix(shapes.getProjectionMatrix());
				debugRenderer.getShapeRenderer().setTransformMatrix(shapes.getTransformMatrix());
				debugRenderer.draw(skeleton);
			}
			super.drawDebug(shapes);
		}
	}

	public Array<String> getAnimationNames () {
		return animationNames;
	}

	public AnimationState getAnimationState () {
		return animationState;
	}

	public AnimationStateData getAnimationStateData () {
		return animationState.getData();
	}

	public String getAnnimationName() {
		return animationName;
	}

	public boolean getFlipX () {
		return flipX;
	}

	public boolean getFlipY () {
		return flipY;
	}

	public ObjectMap<String, Animation> getNameMap () {
		return nameMap;
	}

	public SkeletonRenderer<Batch> getRenderer () {
		return renderer;
	}

	public Skeleton getSkeleton () {
		return skeleton;
	}

	public SkeletonData getSkeletonData () {
		return skeletonData;
	}

	public float getTimeScale () {
		return animationState.getTimeScale();
	}

	/**
	 * The hit box is centred on x = 0 and hangs below the origin. With width 100 and height 200 it
	 * takes x in (-50, 50) and y in (-200, 0), edges excluded. Outside it, Actor bounds decide. A
	 * hidden actor, or one that is not touchable when touchable is asked for, is never hit.
	 */
	public Actor hit (float x, float y, boolean touchable) {
		// && binds tighter than ||, so this reads (touchable requested and not enabled) or hidden.
		if (touchable && getTouchable() != Touchable.enabled || !isVisible()) return null;
		if ((x > -spineWidth / 2f && x < spineWidth / 2f) && (y > -spineHeight && y < 0f)) {
			return this;
		}
		return super.hit(x, y, touchable);
	}

	/**
	 * Checks track 0 only. A track that is empty also counts as ended.
	 */
	public boolean isEnd(){
		return animationState.getCurrent(0) == null || animationState.getCurrent(0).isComplete();
	}
	
	public boolean isPause () {
		return pause;
	}

	/**
	 * Builds the skeleton straight from the given data and leaves the data field as it was.
	 */
	public void load (SpineData data, float scale) {
		SkeletonData skeletonData = data.getSkeletonData(scale);
		setSkeletonData(skeletonData);
	}


	public void removeStateListener (AnimationState.AnimationStateListener listener) {
		if (animationState != null) animationState.removeListener(listener);
	}

	public AnimationState.TrackEntry setAnimation (int trackIndex, Animation animation, boolean loop) {
		return animationState.setAnimation(trackIndex, animation, loop);
	}

	/** Sets an animation by name. */
	public AnimationState.TrackEntry setAnimation (int trackIndex, String animationName, boolean loop) {
		return animationState.setAnimation(trackIndex, animationName, loop);
	}

	/** 播放动画
	 * @param animationName : 动画名称
	 * @param isLoop : 是否循环
	 */
	public void setAnimation (String animationName, boolean isLoop) {
		// Resetting to the setup pose first keeps bones and slots keyed by the previous animation
		// from lingering. Track 0 is replaced, not queued.
		skeleton.setToSetupPose();
		this.animationName = animationName;
		this.isLoop = isLoop;
		animationState.setAnimation(0, this.animationName, isLoop);
	}

	/**
	 * Only records the name without playing it. MySpine then passes it to setAnimation(String,
	 * boolean).
	 */
	public void setAnnimationName(String animationName) {
		this.animationName = animationName;
	}

	public void setAttachment (String slotName, String attachmentName) {
		skeleton.setAttachment(slotName, attachmentName);
	}

	public void setDebugRenderer (SkeletonRendererDebug debugRenderer) {
		this.debugRenderer = debugRenderer;
	}

	/**
	 * Needs a loaded spine, because it writes straight into the current AnimationStateData.
	 */
	public void setDefaultMix (float defaultMix) {
		this.defaultMix = defaultMix;
		animationState.getData().setDefaultMix(defaultMix);
	}

	public void setFlip (boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	public void setFlipX (boolean flip) {
		this.flipX = flip;
	}

	public void setFlipY (boolean flip) {
		this.flipY = flip;
	}

	public void setMix (Animation fromName, Animation toName, float duration) {
		animationState.getData().setMix(fromName, toName, duration);
	}

	public void setMix (String fromName, String toName, float duration) {
		animationState.getData().setMix(fromName, toName, duration);
	}

	public void setPause (boolean pause) {
		this.pause = pause;
	}

	public void setRenderer (SkeletonRenderer<Batch> renderer) {
		this.renderer = renderer;
	}

	public void setSkin (String skinName) {
		skeleton.setSkin(skinName);
		// Slots are reset so the new skin's setup attachments show at once.
		skeleton.setSlotsToSetupPose();
	}


	/** 设置spine 
	 * @param spineIndex : spine数据对应的索引值*/
	public void setSpine(int spineIndex) {
		load(PAK_ASSETS.SPINE_NAME[spineIndex], 1f);
	}
	
	/** 设置spine 
	 * @param name : spine数据的名称*/
	public void setSpine(String name) {
		load(name, 1f);
	}

	/** 设置spine 
	 * @param name : spine数据的名称
	 * @param scale : 缩放*/
	public void setSpine(String name, float scale) {
		load(name, scale);
	}

	public void setTimeScale (float timeScale) {
		animationState.setTimeScale(timeScale);
	}

}
