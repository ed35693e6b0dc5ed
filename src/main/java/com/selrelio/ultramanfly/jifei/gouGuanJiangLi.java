/*
 * Shows a level-clear reward panel over a full-screen touch-blocking mask and grants items when
 * its claim button is pressed. The constructor builds the mask, the background image and the claim
 * button. It wires the buttons through the inherited setButton and setListener pair, then scales
 * the panel up from zero. A claim adds resources scaled by ChargingConfig.advance, saves, and
 * tears the panel down through DiStory; while num is still 0 it may also open a TanDaLibao offer
 * whose success callback sets WinKeng.isGuoGuan.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.my.WinKeng;

public class gouGuanJiangLi extends JiFei {

	/**
	 * Static, so every instance shares it: it starts at 0, the claim handler sets it to 1 before
	 * opening the gift offer, and later claims skip the offer while it stays 1.
	 */
	public static int num = 0;

	public Actor mask;
	public gouGuanJiangLi() {
		// Cleared on every construction; in this class it is set back to true only by a successful
		// purchase in the offer opened from the claim handler.
		WinKeng.isGuoGuan = false;
		initJifei();
		
		lingqu = REGHT;
		initMask();
		// 底
		di = new Image(jifei_TextureAtlas.findRegion("guoguanjiangli"));
		di.setPosition(GMain.GAME_WIDTH / 2 - di.getWidth() / 2, GMain.GAME_HEIGHT / 2 - di.getHeight() / 2 - 60);
		di.setTouchable(Touchable.disabled);
		group.addActor(di);

		
		// Of the six button builders, only LingQu is called in this constructor; setButton skips
		// null buttons, so any button not built gets no forwarder.
		LingQu( 0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton, QuanPingButton);

		// initListener fills the handlers that setButton's forwarders read at click time, so
		// running it after setButton still takes effect.
		initListener();
	
		group.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		// setScale(0) comes before the action so the panel is not drawn at full size before the
		// 0.4 s circleOut grow from the screen centre starts.
		group.setScale(0f);
		GameAction.clean();
		GameAction.scaleTo(1, 1, 0.4f, Interpolation.circleOut);
		GameAction.startAction(group, true, 1);
	}
	
	
	/** 初始化阻挡 */
	private void initMask() {
		// The mask covers the whole game area and is touchable, so a touch landing on it becomes
		// its hit target instead of reaching actors beneath it.
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mask);
	}
	
	
	
	/**
	 * Runs the inherited teardown, then neutralises the mask: zero bounds stop it from being hit,
	 * and clear() drops its actions and listeners.
	 */
	@Override
	public void DiStory() {
		super.DiStory();
		if (mask != null) {
			mask.setBounds(0, 0, 0, 0);
			mask.clear();
			return;
		}
	}



	public void initListener() {
		super.setListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The close, check, buy, cancel and full-screen handlers only print a tag, so
				// those buttons, if present, do nothing else here.
				System.out.println("叉");
			}

		}, new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("勾");

			}
		}, new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("购买");

			}
		}, new ClickListener() {

			// Claim: with ChargingConfig.advance at 2, for example, this adds 200 crystals and 2
			// each of bomb, shield and life, then writes the record once after all four changes.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("领取");
				
				GPlayData.addCrystal(ChargingConfig.advance * 100);
				GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 1);
				GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 1);
				GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 1);
				GRecord.writeRecord(0, null);
				
				// DiStory runs before the offer is created, so the reward panel and mask are
				// already shrunk when the offer appears.
				DiStory();
				if (num == 0) {
					num = 1;              // 只弹一次
					// num is already 1 at this point, so when GameMain.isA() is true the offer is
					// skipped now and is not tried on later claims either.
					if (!GameMain.isA()){
					new TanDaLibao(0, 0, "")
					.setOnBuyEndListener(new Message.OnBuyEndListener() {

						// Both purchase outcomes show banner 1 when GameMain.isD() holds and
						// GuangGao is 1; only success also sets WinKeng.isGuoGuan.
						@Override
						public void onBuyFail() {
							super.onBuyFail();
							if (GameMain.isD() && GameMain.GuangGao == 1) {
								GMain.dialog.showBanner(1);
							}
						}

						@Override
						public void onBuySuccess() {
							super.onBuySuccess();
							WinKeng.isGuoGuan = true;
							if (GameMain.isD() && GameMain.GuangGao == 1) {
								GMain.dialog.showBanner(1);
							}
						}
					});
					}
				}
			}

		}, new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("取消");
			}
		}, new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("黑色背景用于点击任何任何位置弹出计费");
			}
		});
	}

}
