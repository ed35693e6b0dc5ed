/*
 * Builds a prize wheel on the top layer from three parts: a dial image, a spinning pointer and a
 * start button. The button sets the shared spin flag. An endless action on the pointer then runs
 * three phases: speed up, cruise, and slow down. On entering the slow-down phase, runTiQianEnd
 * picks the stop angle from StopID. When the pointer reaches that angle, StopIndex grants the
 * reward of its 60-degree sector and raises isDalibao. Half a second later, a second action on the
 * group turns that flag into a gift offer and removes the wheel.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class ZhuanPan {
	Group group;
	/**
	 * Absolute target angle in degrees, set by runTiQianEnd; it counts whole turns too, so it is
	 * not kept within 0-360.
	 */
	public int stopRotation = 0;
	/**
	 * Static, so every wheel instance shares the spinning state; the button also checks it so a
	 * spin in progress is never restarted.
	 */
	static boolean iszhuan = false;
	public static boolean firstInGame = true;
	Image zhizhen;
	Actor touchArea;
	boolean isDalibao = false;
	private TextureAtlas title = GAssetsManager
			.getTextureAtlas("myui/title.pack");

	public ZhuanPan() {
		DisposeTools.addAltasToDisposeWhileEnd("myui/title.pack");
		group = new Group();
		Image tupong = new Image(title.findRegion("choujiang02"));
		tupong.setPosition((GMain.GAME_WIDTH - 462) / 2, 88);
		group.addActor(tupong);

		zhizhen = new Image(title.findRegion("choujiang01"));
		zhizhen.setPosition(
				tupong.getX() + 215 - zhizhen.getWidth() / 2 + 10,
				tupong.getY() + 215 - zhizhen.getHeight() / 2 - 5);// 旋转位置
		// The pointer pivots 100 px up from its bottom edge, centred horizontally, so setRotation
		// swings it around the dial's hub.
		zhizhen.setOrigin(zhizhen.getWidth() / 2, 100);
		group.addActor(zhizhen);
		// The action always returns false, so it stays attached and is polled every frame; its
		// fields persist between spins and are reset together when the pointer stops.
		zhizhen.addAction(Actions.sequence(new Action() {
			final float acceleration = 500;
			float distance = 0;
			final float maxSpeed = 400;
			float spinSpeed = 0;
			float accelEndTime = 1;
			float dialDuration = 1;
			float spinAccel = 0;
			float frameDelta = 0;
			int phase = 0;
			float time;
			int frameCount = 0;
			int lastRotation = 0;

			@Override
			public boolean act(float delta) {
				// Re-read each frame; CpScreenmyzhonggao sets dialTime to 0 for PAY_A, which
				// removes the cruise band below.
				dialDuration = GameMain.dialTime;
				if (iszhuan) {
					switch (phase) {
					case 0:
						time += delta;
						// Phase 0 accelerates: distance is 400t + 250t² degrees. With lastRotation
						// 0 it passes 800 at about t = 1.16 s, when the speed is near 980 deg/s.
						distance = time * maxSpeed + acceleration * time * time
								/ 2;
						if (distance > lastRotation + 800) {
							// The step is the distance covered in the last frame plus 10; at 60
							// fps that is roughly 16 + 10 = 26 degrees, kept as phase 1's
							// per-frame speed.
							spinSpeed = distance
									- ((time - delta) * maxSpeed + acceleration
											* (time - delta) * (time - delta)
											/ 2) + 10;
							phase = 1;
							time = 0;
						}
						zhizhen.setRotation(lastRotation + distance);
						break;
					case 1:
						time += delta;
						// The captured step is kept for the first second, then 20 degrees per
						// frame until dialDuration; a dialDuration of 1 or less skips that band.
						if (time <= accelEndTime) {
							zhizhen.setRotation(zhizhen.getRotation()
									+ spinSpeed);
						} else if (time <= dialDuration) {

							zhizhen.setRotation(zhizhen.getRotation() + 20f);
						} else {
							phase = 2;
							time = 0;
							// This frame time becomes the fixed deceleration unit of phase 2 and
							// is also handed to runTiQianEnd's simulation.
							frameDelta = delta;
							runTiQianEnd(spinSpeed, delta);
						}
						break;
					case 2:
						// Only every fourth frame slows the pointer, and each cut grows: with
						// frameDelta 1/60 the cuts are 1/60, 2/60, 3/60 and so on.
						if (frameCount++ % 4 == 0) {
							spinAccel += frameDelta;
							spinSpeed -= spinAccel;
							// The 3-degree floor keeps the pointer moving until it reaches
							// stopRotation instead of halting short.
							if (spinSpeed <= 3) {
								spinSpeed = 3;
							}
						}
						zhizhen.setRotation(zhizhen.getRotation() + spinSpeed);
						// If the pointer is already at or past stopRotation, the spin ends on the
						// first frame of phase 2.
						if (zhizhen.getRotation() >= stopRotation) {
							zhizhen.setRotation(stopRotation);
							StopIndex(stopRotation);
							iszhuan = false;
							frameDelta = 0;
							phase = 0;
							spinAccel = 0;
							spinSpeed = 0;
							frameCount = 0;
							time = 0;
							distance = 0;
							// Only the angle within one turn is kept, so the next spin starts from
							// the resting position and its 800-degree threshold counts from there.
							lastRotation = (int) (zhizhen.getRotation() % 360);
						}
						break;
					}
				}
				return false;
			}
		}));
		SimpleButton begEndbtn = new SimpleButton(
				title.findRegion("choujiang05")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// A press is ignored while a spin runs or while the post-spin gift is
						// pending.
						if (!isDalibao && !iszhuan) {
							iszhuan = true;
						}
					}
				});
		begEndbtn.setPosition((GMain.GAME_WIDTH - begEndbtn.getWidth()) / 2,
				605);
		group.addActor(begEndbtn);
		group.addAction(Actions.sequence(new Action() {
			float time;

			@Override
			public boolean act(float delta) {

				if (isDalibao) {
					time += delta;
					if (time >= 0.5f) {
						firstLiBao();
						dispose();
						isDalibao = false;
					}
				}
				return false;
			}
		}));
		GStage.addToLayer(GLayer.top, group);
	}

	// 传入正确奖励ID Index 0-5
	public int StopID() {
		// Clears firstInGame and returns sector 4, which runTiQianEnd multiplies by 60.
		firstInGame = false;
		int index = 4;
		return index;
	}

	// 按停止角度所在的60度扇区发放奖励
	public void StopIndex(float stopRotation) {
		if (zhizhen != null) {
			// Sector is whole degrees within the turn divided by 60; e.g. 2070 % 360 = 270, and
			// 270 / 60 = 4.
			int rota = (int) (stopRotation % 360) / 60;
			String nums = "护盾*2";
			switch (rota) {
			case 0:
				// Each reward amount is multiplied by ChargingConfig.advance.
				GPlayData.addCrystal(500 * ChargingConfig.advance);
				nums = "宝石*500";
				break;
			case 1:
				GPlayData.setBomb(GPlayData.getBomb() + 2
						* ChargingConfig.advance);
				nums = "大招*2";
				break;
			case 2:
				GPlayData.addCrystal(300 * ChargingConfig.advance);
				nums = "宝石*300";
				break;
			case 3:
				GPlayData
						.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
				nums = "生命*2";
				break;
			case 4:

				// Sector 4 grants nothing, and its empty text is not shown as a toast.
				nums = "";
				break;
			case 5:
				GPlayData.setShield(GPlayData.getShield() + 2
						* ChargingConfig.advance);
				nums = "护盾*2";
				break;
			}
			if (rota != 4)
				GUITools.addToast(nums);
			// Progress is saved after the grant; isDalibao then starts the half-second countdown
			// in the group action.
			GRecord.writeRecord(0, null);
			isDalibao = true;
		}
	}

	public void dispose() {

		GSound.playSound("sure.ogg");
		MainMenu.setMask(false);
		group.clear();
	}

	public void firstLiBao() {
		// 触发礼包
		JiFei.isBJiFeiChengGong = 1;
		if (GameMain.isFA_NewCondition()) {
			new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
					super.onBuySuccess();
				}

				@Override
				public void onBuyFail() {
					super.onBuyFail();
				}

			});
		}
	}

	// 模拟减速过程，算出指针最终停下的角度
	public void runTiQianEnd(float spinSpeed, float delta) {
		int frameCount = 0;
		float spinAccel = 0;
		// 当前的旋转角度
		int rotation = (int) zhizhen.getRotation();
		while (true) {
			// The += on an int truncates each step's float sum; the loop stops once the step
			// reaches 0 or below, with no 3-degree floor as in act.
			rotation += spinSpeed;
			// 与act中一致，每4帧减速一次
			if (frameCount++ % 4 == 0) {
				spinAccel += delta;
				spinSpeed -= spinAccel;
			}
			if (spinSpeed > 0 ? false : true)
				break;
		}
		// 求出最终值。
		int cycleIndex = rotation / 360;
		int cycleRemain = rotation % 360;
		int rotationIndex = cycleRemain / 60;
		// 停在奖励扇区的中间
		stopRotation = cycleIndex * 360 + StopID() * 60 + 30;
	}
}
