/*
 * Builds a panel on the JiFei base with its own image, price arguments and payID 12. The
 * constructor wires six listeners: Cha and QuXiao call QuXiao, and the rest call seadMess. QuXiao
 * runs the base QuXiao and then DiStory. A per-frame action calls DiStory once isDiStory is true.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

 /**
  * 闪电攻击者
  */

public class pay_ShanDianGongJiZhe extends JiFei{

	public pay_ShanDianGongJiZhe() {
		initJifei();
		payID = 12;
		ImgDi("shandian", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("016", 0, 0, 15, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// libGDX repeats act each frame while it returns false. After the single DiStory
				// call and the flag reset, true ends the action.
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
		// The base QuXiao comes before DiStory. isA() runs afterwards, so any side effect it has
		// follows the teardown.
		super.QuXiao();
		DiStory();
		if(isA()) {
       		return;
       	} 

	}

	public void initListener() {
		// Listener order matches the setButton arguments: Cha, Gou, GouMei, LingQu, QuXiao,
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
