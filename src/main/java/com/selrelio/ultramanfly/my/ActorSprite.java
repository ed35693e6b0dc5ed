/*
 * Keeps several atlas images stacked at one spot and treats them as one switchable sprite, meant
 * to show one frame at a time. Each constructor builds one Image per region name, adds it to a
 * Group or a GLayer, and hides every frame except the curTexture index. After that, setTexture
 * moves the index and re-runs the show-one pass, while setPosition and setVisible act on all
 * frames together.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;

public class ActorSprite {
	int curSpriteIndex=0;

	private Image[] spriteTexture;
	
	/**
	 * With a null atlas nothing is built and spriteTexture stays null; of the later methods only
	 * setTexture tests for that.
	 */
	public ActorSprite(String[] texture, TextureAtlas atlas, int x, int y, Group group, int curTexture){
		if (atlas!=null) {
			this.spriteTexture=new  Image[texture.length];
			
			
			// curTexture is not range-checked, so an index outside 0..length-1 matches no frame
			// and leaves every frame hidden.
			curSpriteIndex=curTexture;
			
			for (int i = 0; i < texture.length; i++) {
				spriteTexture[i]=new Image(atlas.findRegion(texture[i]));
				spriteTexture[i].setPosition(x, y);
				group.addActor(spriteTexture[i]);
				if (curTexture!=i) {
					spriteTexture[i].setVisible(false);
				}
			}
		}else {
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
		}
	}
	
	public ActorSprite(String[] texture, TextureAtlas atlas, int x, int y, GLayer glayer, int curTexture){
		if (atlas!=null) {
			this.spriteTexture=new  Image[texture.length];
			
			
			curSpriteIndex=curTexture;
			
			for (int i = 0; i < texture.length; i++) {
				spriteTexture[i]=new Image(atlas.findRegion(texture[i]));
				spriteTexture[i].setPosition(x, y);
				GStage.addToLayer(glayer, spriteTexture[i]);
				if (curTexture!=i) {
					spriteTexture[i].setVisible(false);
				}
			}
		}else {
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
		}
	}
	
	
	
	/**
	 * 只显示当前索引的图片
	 */
	private void setTexture2(){
		for (int i = 0; i < spriteTexture.length; i++) {
			if (curSpriteIndex==i) {
				spriteTexture[i].setVisible(true);
			}else {
				spriteTexture[i].setVisible(false);
			}
		}
		
	
	}
	
	
	
	public int getCurTextureID(){
		return curSpriteIndex;
	}
	
	
	
	public Actor getSprit(int index){
		return spriteTexture[index];
	
	}
	
	
	public void setPosition(int x,int y){
		for (int i = 0; i < spriteTexture.length; i++) {
			spriteTexture[i].setPosition(x, y);
		}
	}
	
	
	/**
	 * Negative or too-large indexes are ignored and the current frame stays; with 9 frames,
	 * setTexture(9) changes nothing.
	 */
	public void setTexture(int index){
		if (index<0) {
			return;
		}else {
			if(spriteTexture!=null && index<spriteTexture.length){
				curSpriteIndex=index;
				setTexture2();
			}
		}

	}
	
	/**
	 * Applies to all frames alike, so setVisible(true) shows every stacked frame at once until
	 * setTexture restores the one-frame view.
	 */
	public void setVisible(boolean b) {
		
		for (int i = 0; i < spriteTexture.length; i++) {
			spriteTexture[i].setVisible(b);
		}
		
	}
	
}
