/*
 * Builds a panel on the JiFei base with its own image, price arguments and payID 6. Cha and QuXiao
 * clicks go to QuXiao, and every other button calls seadMess. QuXiao runs the base QuXiao and then
 * DiStory directly. A per-frame action also calls DiStory once isDiStory becomes true.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

 /**
  * 生命x2
  */
public class pay_Lifex2 extends JiFei{

	public pay_Lifex2() {	
		initJifei();
		payID = 6;
		ImgDi("shengming", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("012", 0, 0, 2, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// A false return keeps the libGDX action alive for the next frame. Once isDiStory
				// is seen, DiStory runs once, the flag is cleared, and true removes the action.
				if (!isDiStory)
					return false;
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

	@Override
	public void QuXiao() {
		// The base QuXiao always runs before DiStory. isA() is called last, and its result does
		// not change what has already happened.
		super.QuXiao();
		DiStory();
		if(isA()) {
       		return;
       	} 

	}

	public void initListener() {
		// The positions of these listeners match the setButton argument order used in the
		// constructor.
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
