/*
 * Builds one pay popup. After initJifei it sets payID to 3, then lays out the background, buttons
 * and price image through the JiFei helpers. setButton registers the buttons, and initListener
 * gives each one a click handler. Last, it attaches a polling action to group that runs DiStory
 * once the isDiStory flag is raised.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class pay_baoShi10000 extends JiFei {
	
	
	public pay_baoShi10000(){
		
		initJifei();
		
		payID = 3;
		
		ImgDi("baoshi", 0, 0);
		
		GouMai(0, 0);
		
		LingQu(0, 0);
		
		Gou(0, 0);
		
		ImgPrice("012", 0, 0, 2,0);
		
		QuanPing(0, 0);
		
		QuXiao(0, 0);
		
		Cha(0, 0);
		
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);
		
		initListener();
		
		// act returns false while isDiStory is false, so the sequence keeps polling every frame.
		// Once the flag is set, it calls DiStory once, clears the flag and returns true, which
		// ends the action.
		group.addAction(Actions.sequence(new Action() {
			
			@Override
			public boolean act(float delta) {
				
				if(!isDiStory){
					
					return false;
					
				}
				DiStory();
				isDiStory = false;
				return true;
				
			}
		}));
	}
	
	@Override
	public void DiStory() {
		
		super.DiStory();
		
	}

	/**
	 * The steps run in a fixed order: the base QuXiao first, then DiStory, then isA.
	 */
	@Override
	public void QuXiao() {
		
		super.QuXiao();
		
		DiStory();
		
		isA();
		
	}
	

	public void initListener(){
		
		// The six listeners are given in the same order as the setButton arguments. The first and
		// fifth call QuXiao; the other four call seadMess.
		super.setListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("叉");
				QuXiao();
			}
		}, new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("勾");
				seadMess();
			}
		}, new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("购买");
				seadMess();
			}
		}, new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("领取");
				seadMess();
			}
		}, new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("取消");
				QuXiao();
			}
		}, new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("黑色背景用于点击任何任何位置弹出计费");
				
				seadMess();
				
			}
		});
	}

}
