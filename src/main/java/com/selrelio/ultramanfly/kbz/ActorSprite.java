/*
 * Switches between several Image frames from a TextureAtlas that share one position, showing one
 * frame at a time. A constructor makes one Image per region name, adds each to a Group or GLayer,
 * and hides every frame except curSpriteIndex. setTexture changes which frame is shown, while
 * setAlpha, setPosition and setVisible apply to all frames together.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;

public class ActorSprite {

	int curSpriteIndex = 0;
	private Image[] spriteTexture = null;

	/**
	 * If curSpriteIndex is outside 0..str.length-1, every frame starts hidden; for example, index
	 * 4 with three names hides all three. A null atlas only logs a message and leaves
	 * spriteTexture null.
	 */
	public ActorSprite(String[] str, TextureAtlas tAtlas, int x, int y,Group group, int curSpriteIndex) {
		if(tAtlas!=null){
			spriteTexture =new Image[str.length];
			this.curSpriteIndex = curSpriteIndex;
			for(int i=0;i<spriteTexture.length;i++){
				spriteTexture[i]  =new Image(tAtlas.findRegion(str[i]));
				spriteTexture[i].setPosition(x, y);
				group.addActor(spriteTexture[i]);
				if(curSpriteIndex!=i){
					spriteTexture[i].setVisible(false);
				}
			}
		}else{
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
		}
	}

	/**
	 * Works like the Group constructor, but attaches each frame through GStage.addToLayer.
	 */
	public ActorSprite(String[] str, TextureAtlas tAtlas, int x, int y,GLayer group, int curSpriteIndex) {
		if(tAtlas!=null){
			spriteTexture =new Image[str.length];
			this.curSpriteIndex = curSpriteIndex;
			for(int i=0;i<spriteTexture.length;i++){
				spriteTexture[i]  =new Image(tAtlas.findRegion(str[i]));
				spriteTexture[i].setPosition(x, y);
				GStage.addToLayer(group, spriteTexture[i]);
				if(curSpriteIndex!=i){
					spriteTexture[i].setVisible(false);
				}
			}
		}else{
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
		}
	}
	private void setTexture2() {
		for(int i=0;i<spriteTexture.length;i++){
			if(curSpriteIndex==i){
				spriteTexture[i].setVisible(true);
			}else{
				spriteTexture[i].setVisible(false);
			}
		}
	}

	public int getCurTextureID() {
		return curSpriteIndex;
	}

	/**
	 * Unlike setTexture, this and the loops below do not check for a null array, so they need an
	 * instance built with a non-null atlas.
	 */
	public void setAlpha(float a){
		for(int i=0;i<spriteTexture.length;i++){
			spriteTexture[i].getColor().a = a;
		}
	}
	public void setPosition(int x, int y) {
		for(int i=0;i<spriteTexture.length;i++){
			spriteTexture[i].setPosition(x, y);
		}
	}

	/**
	 * Out-of-range values are ignored. With three frames, setTexture(3) or setTexture(-1) leaves
	 * the current frame showing.
	 */
	public void setTexture(int curTexture) {
		if (curTexture < 0) {
			return;
		}
		if(spriteTexture!=null){
			if(curTexture>=spriteTexture.length){
				return;
			}
			this.curSpriteIndex = curTexture;
			setTexture2();
		}
	}

	/**
	 * setVisible(true) shows every frame at once, not just the current one; a later setTexture
	 * call goes back to a single visible frame.
	 */
	public void setVisible(boolean v) {
		for(int i=0;i<spriteTexture.length;i++){
			spriteTexture[i].setVisible(v);
		}
	}

}
