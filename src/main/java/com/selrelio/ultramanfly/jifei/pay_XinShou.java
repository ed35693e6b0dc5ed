/*
 * Builds a panel on the JiFei base with payID 0. Its ImgPrice arguments come from the static
 * xinshoupiace, which is forced to 0 when GameMain.isDiSanFang is true. Cha and QuXiao clicks go
 * to QuXiao, which runs the base QuXiao and then DiStory. The other four buttons call seadMess. A
 * per-frame action also calls DiStory once isDiStory is set.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GameMain;

 /**
  * 超值新手包
  */

public class pay_XinShou extends JiFei{
	/**
	 * Public and static, so every instance shares one value and outside code can change it. It is
	 * read at each construction to pick the price arguments.
	 */
	public static int xinshoupiace = 0;

	public pay_XinShou() {
		initJifei();
		payID = 0;
		ImgDi("chaozhixinshou", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		// When isDiSanFang is true, the value is reset to 0 and the zero branch below is always
		// taken.
		if (GameMain.isDiSanFang) {
			xinshoupiace = 0;
		}
		// Example: with xinshoupiace at 3, this becomes ImgPrice("010", -40, 0, 0.01f, 0). With 0,
		// it becomes ImgPrice("011", -10, 0, 0.1f, 0).
		ImgPrice(xinshoupiace != 0 ? "010":"011", xinshoupiace!=0?-40:-10, 0, xinshoupiace!=0?0.01f:0.1f, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton,QuanPingButton);
		initListener();
		group.addAction(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta) {
				// libGDX keeps calling act while it returns false. The true return after DiStory
				// ends the action.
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
		super.QuXiao();
		DiStory();
		// isA() is called after the teardown, and its result changes nothing that follows.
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
