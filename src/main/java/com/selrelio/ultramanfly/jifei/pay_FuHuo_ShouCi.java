/*
 * Purchase dialog with payID 9, built and wired like the other pay_ dialogs, with its own
 * background and price image. Close and cancel call QuXiao, while check, buy, claim and
 * full-screen call seadMess. QuXiao cancels, tears down and then sets a new MainMenu screen. The
 * group's polling action runs only DiStory once the inherited isDiStory flag turns true.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class pay_FuHuo_ShouCi extends JiFei {

	public pay_FuHuo_ShouCi() {
		initJifei();

		payID = 9;
		
		// 底
		ImgDi("shengmin2", 0, 0);

		GouMai(0, 0);

		LingQu( 0, 0);

		Gou( 0, 0);

		ImgPrice("011", 0, 0, 0.1f, 0);

		QuanPing( 0, 0);

		QuXiao( 0, 0);

		Cha( 0, 0);

		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton, QuanPingButton);
		initListener();

		// Returns false each frame until isDiStory reads true, then runs DiStory, clears the flag
		// and returns true so the action is dropped.
		group.addAction(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) {
				if (!isDiStory) {
					return false;
				} else {
					DiStory();
					isDiStory = false;
					return true;
				}
			}
		}));
	}

	@Override
	public void DiStory() {
		super.DiStory();
	}
	
	/**
	 * Cancelling leaves the current screen for a new MainMenu after the parent cancel and DiStory;
	 * a close through the isDiStory flag does not switch screen.
	 */
	@Override
	public void QuXiao() {
		super.QuXiao();
		DiStory();	
		GPlayUI.screen.setScreen(new MainMenu());
		isA();
	}

	public void initListener() {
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
