/*
 * Builds a purchase dialog with payID 2 from background, buy, claim, check, price, full-screen,
 * cancel and close actors, then wires buttons and handlers. Close and cancel call QuXiao, which
 * cancels through the parent and then runs DiStory. Check, buy, claim and full-screen all call
 * seadMess. An action on the group polls the inherited isDiStory flag and runs DiStory once when
 * it turns true.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class pay_ChaoZhi extends JiFei {

	public pay_ChaoZhi() {
		initJifei();

		payID = 2;
		// 底
		ImgDi("haozhi", 0, 0);

		GouMai(0, 0);

		LingQu( 0, 0);

		Gou( 0, 0);

		ImgPrice("018", 0, 0, 29, 0);

		QuanPing( 0, 0);

		QuXiao( 0, 0);

		Cha(0, 0);

		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton, QuanPingButton);
		initListener();

		// The action stays attached until isDiStory reads true, then calls DiStory, resets the
		// flag and ends; it only ticks while the group is on a stage that is acting.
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
	 * Unlike pay_ChangWan, cancelling here never opens a CanRenJuJue panel; the parent cancel
	 * always runs first, then DiStory.
	 */
	@Override
	public void QuXiao() {
		super.QuXiao();
		DiStory();	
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
