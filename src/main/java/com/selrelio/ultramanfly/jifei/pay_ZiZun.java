/*
 * Builds a panel on the JiFei base with its own image, price arguments and payID 15. Two buttons
 * lead to QuXiao and four to seadMess. QuXiao can withhold closing: when isA() is false and
 * CanRenJuJue.isjujue is true, it constructs a CanRenJuJue with this panel instead of running the
 * base QuXiao and DiStory. A per-frame action calls DiStory once isDiStory is true.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 至尊
 */
public class pay_ZiZun extends JiFei {

	public pay_ZiZun() {
		initJifei();
		payID = 15;
		ImgDi("zhizun", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("017", 0, 0, 28, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// Returning false keeps the libGDX action polling every frame until isDiStory is
				// set.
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
		// Cases: isA() true closes. isA() false with isjujue false closes. isA() false with
		// isjujue true only creates CanRenJuJue and skips the close calls.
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
		}}

	public void initListener() {
		// The listener order matches the setButton order: Cha, Gou, GouMei, LingQu, QuXiao,
		// QuanPing.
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
