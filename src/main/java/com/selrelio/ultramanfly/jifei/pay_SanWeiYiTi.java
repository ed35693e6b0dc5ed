/*
 * Builds a panel on the JiFei base with its own image, price arguments and payID 11, and ties its
 * lifecycle to two static MainMenu flags. QuXiao runs the base QuXiao and DiStory, then sets
 * MainMenu.isShiBai to true. The per-frame action clears MainMenu.dontTouch only after it has run
 * DiStory for a set isDiStory.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.myUi.MainMenu;

 /**
  * 三位一体
  */
public class pay_SanWeiYiTi extends JiFei {

	public pay_SanWeiYiTi() {
		initJifei();
		payID = 11;
		ImgDi("3weiyiti", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("014", 0, 0, 8, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// While isDiStory is false, the action returns false and libGDX keeps calling it
				// every frame.
				if (!isDiStory)
					return false;
				DiStory();
				isDiStory = false;
				// Cleared only on this path. A close through QuXiao alone leaves
				// MainMenu.dontTouch unchanged unless isDiStory is also set.
				MainMenu.dontTouch=false;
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
		super.QuXiao();
		DiStory();
		// Set on every QuXiao call, after the teardown. The isA() call that follows has its return
		// value dropped.
		MainMenu.isShiBai = true;
		isA();

	}

	public void initListener() {
		// The six listeners keep the setButton order: Cha and QuXiao close, and the other four
		// call seadMess.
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
