/*
 * Builds a panel on the JiFei base with its own image, price arguments and payID 1. Four buttons
 * call seadMess, and two call QuXiao. QuXiao closes unless isA() is false while
 * CanRenJuJue.isjujue is true. In that case it constructs a CanRenJuJue with this panel instead. A
 * per-frame action runs DiStory once isDiStory is set. When ruKouType is 1, DiStory also calls
 * GPlayUI.resumeGame.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

/**
 * 土豪金
 */

public class pay_TuHaoJin extends JiFei {
	int ruKouType;

	public pay_TuHaoJin(int ruKouType) {
		// Assigned before initJifei. Only DiStory reads it, and 1 is the only value that triggers
		// GPlayUI.resumeGame.
		this.ruKouType = ruKouType;
		initJifei();
		payID = 1;
		ImgDi("tuhaojin", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("20yuan_a", 0, 0, 20, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// A false return keeps the libGDX action polling. True is returned only after
				// DiStory has run and the flag is cleared.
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
		// Both QuXiao and the frame action call DiStory, so resumeGame can run once per call.
		if(ruKouType == 1) {
			GPlayUI.resumeGame();
		}
	}

	@Override
	public void QuXiao() {
		// Cases: isA() true closes. isA() false with isjujue false closes. isA() false with
		// isjujue true only creates CanRenJuJue.
		if(!isA()) {
			if (!CanRenJuJue.isjujue) {
				super.QuXiao();
				DiStory();

			}else {
				new CanRenJuJue(this);
			}

		}else {
			super.QuXiao();
			DiStory();
		}
	}

	public void initListener() {
		// The listeners follow the setButton order: Cha, Gou, GouMei, LingQu, QuXiao, QuanPing.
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
