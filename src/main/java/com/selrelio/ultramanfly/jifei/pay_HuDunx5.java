/*
 * Builds a panel on the JiFei base: the constructor draws its images and six buttons, wires a
 * listener to each, and queues a per-frame action that watches isDiStory. Four listeners call
 * seadMess, and the other two call QuXiao, which runs the base QuXiao and then DiStory. When
 * ruKouType is 1, DiStory also calls GPlayUI.resumeGame and GPlayUI.setCanShield(true).
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

 /*
  * 计费框 护盾
  */

public class pay_HuDunx5 extends JiFei{
	/**
	 * Only DiStory reads this field, and only the value 1 adds the two GPlayUI calls.
	 */
	int ruKouType;

	public pay_HuDunx5(int ruKouType) {
		initJifei();
		this.ruKouType = ruKouType;
		payID = 8;
		ImgDi("hudun", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("012", 0, 0, 2, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		// The listeners in initListener follow this argument order: Cha, Gou, GouMei, LingQu,
		// QuXiao, QuanPing.
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// libGDX calls act every frame, and returning false keeps the action running. So
				// it waits for isDiStory, runs DiStory once, clears the flag and returns true to
				// end.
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
		// Both QuXiao and the frame action reach this method, so each call with ruKouType 1
		// repeats both GPlayUI calls.
		if(ruKouType == 1) {
			GPlayUI.resumeGame();
			GPlayUI.setCanShield(true);
		}
	}

	@Override
	public void QuXiao() {
		super.QuXiao();
		DiStory();
		if(isA()) {
       		return;
       	} 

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
