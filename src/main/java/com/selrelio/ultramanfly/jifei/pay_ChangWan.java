/*
 * Builds a purchase dialog with payID 14 from background, buy, claim, check, price, full-screen,
 * cancel and close actors, then wires buttons and handlers. Close and cancel go through QuXiao,
 * while check, buy, claim and full-screen all call seadMess. An action on the group polls the
 * inherited isDiStory flag and tears the dialog down once it turns true. Cancelling can open a
 * CanRenJuJue panel instead of closing.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class pay_ChangWan extends JiFei {

	public pay_ChangWan() {
		initJifei();
		
		payID = 14;
		// 底
		ImgDi("changwan", 0, 0);

		GouMai( 0, 0);

		LingQu( 0, 0);

		Gou( 0, 0);

		ImgPrice("21yuan_a", 0, 0, 21, 0);

		QuanPing( 0, 0);

		QuXiao(0, 0);

		Cha( 0, 0);

		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton, QuanPingButton);

		initListener();

		
		// Returning false keeps the action alive each frame; once isDiStory is true, it calls
		// DiStory, clears the flag and returns true, so the sequence finishes. Any code that sets
		// isDiStory thus closes the dialog on the group's next act.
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
	 * When isA() is false and CanRenJuJue.isjujue is set, nothing closes: a CanRenJuJue is opened
	 * with this dialog passed in. In every other case the dialog cancels through the parent and is
	 * torn down.
	 */
	@Override
	public void QuXiao() {
		if (!isA()){
			if (!CanRenJuJue.isjujue){
				super.QuXiao();
				DiStory();
			} else {
				new CanRenJuJue(this);
			}
		}else{
			super.QuXiao();
			DiStory();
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
