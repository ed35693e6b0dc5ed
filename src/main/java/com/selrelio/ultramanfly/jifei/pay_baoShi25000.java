/*
 * Builds the payID 4 popup in the same steps as the other pay classes. Its background name depends
 * on GameMain.isLT, and its price image is "10yuan_a". A polling action on group then waits for
 * isDiStory and runs DiStory once.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GameMain;

public class pay_baoShi25000 extends JiFei {
	
	public pay_baoShi25000(){
		
		initJifei();
		
		payID = 4;
		
		// When GameMain.isLT is false the background is "baoshi2"; when it is true it is
		// "baoshi22".
		ImgDi( !GameMain.isLT ?"baoshi2" : "baoshi22", 0, 0);
		
		GouMai(0, 0);
		
		LingQu(0, 0);	
		
		Gou(0, 0);
		
		ImgPrice("10yuan_a", 0, 0, 10,0);
		
		QuanPing(0, 0);
		
		QuXiao(0, 0);
		
		Cha(0, 0);
		
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);
		
		initListener();
		
		// While isDiStory is false, act returns false and the action stays on group. The first
		// frame that sees the flag set calls DiStory, resets the flag and returns true, which
		// removes the action.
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
	 * Closing runs the base QuXiao, then DiStory, then isA.
	 */
	@Override
	public void QuXiao() {
		
		super.QuXiao();
		
		DiStory();
		
		isA();
		
	}
	

	public void initListener(){
		
		// Listeners follow the setButton argument order. The first and fifth handlers call QuXiao,
		// and the remaining four call seadMess.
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
