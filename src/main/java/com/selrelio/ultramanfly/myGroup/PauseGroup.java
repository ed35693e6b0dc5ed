/*
 * Pause overlay built entirely in the constructor. initRes loads the pause atlas, and initFrame
 * lets only children take touches. initButton creates the buttons and stacks continue, main menu,
 * sound and shop vertically with CoordTools, starting from the gift button's position. The gift,
 * shop, storm and shield buttons, and their particles, are added only when GameMain.isAddMessage()
 * is true. Continuing hides the group and starts a countdown from GPlayUI, while leaving goes to
 * MainMenu. The remove override resumes the dialog and clears the banner the constructor may have
 * shown.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

// 暂停界面
public class PauseGroup extends Group implements UIFrame {

	private SimpleButton btnContinue;// 继续游戏
	private SimpleButton btnMainMenu;// 回到主菜单
	private SimpleButton btnOpenSound;// 声音
	private SimpleButton btnApplyStorm;// 补充大招
	private SimpleButton btnApplyShield;// 补充护盾
	private SimpleButton btnGift;// 超值礼包
	private SimpleButton shopBtn;// 商店

	private TextureAtlas pauseNewAltas;

	GameParticle p_chaozhi, p_qianhua, p_jixu, p_shop;

	public PauseGroup() {

		System.out.println("1");
		initData();
		System.out.println("2");
		initRes();
		System.out.println("3");
		initBackground();
		System.out.println("4");
		initFrame();
		System.out.println("5");
		initButton();
		System.out.println("6");
		initListener();
		System.out.println("7");
		initAction();
		System.out.println("8");

		if (GameMain.isAddMessage())
			initParticle();

		// The banner is shown only when kbz1 is 0; remove clears it under the same test.
		if (GameMain.kbz1 == 0) {
			GMain.dialog.showBanner(0);
		}

		if (GameMain.dial == 1) {
			// Clears any earlier buy-end listener before the ad call attaches a new one, so only
			// this listener receives the result.
			Message.removeOnBuyEndListener();
			GuangGao.me.sendGuangGao(-1, 1, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuyFail() {
					super.onBuyFail();
				}

				@Override
				public void onBuySuccess() {
				}
			});
		}

	}

	/**
	 * Reads the buttons' positions, so it must run after initButton. Each effect sits at its
	 * button's centre, with three of them shifted 4 or 6 pixels down in y.
	 */
	private void initParticle() {

		p_qianhua = new GParticleSystem(12, 1, 1).create(
				btnApplyStorm.getX() + btnApplyStorm.getWidth() / 2,
				btnApplyStorm.getY() + btnApplyStorm.getHeight() / 2 - 4);
		this.addActor(p_qianhua);
		p_jixu = new GParticleSystem(13, 1, 1).create(
				btnApplyShield.getX() + btnApplyShield.getWidth() / 2,
				btnApplyShield.getY() + btnApplyShield.getHeight() / 2 - 6);
		this.addActor(p_jixu);

		p_chaozhi = new GParticleSystem(14, 1, 1).create(btnGift.getX() + btnGift.getWidth() / 2,
				btnGift.getY() + btnGift.getHeight() / 2 - 4);
		this.addActor(p_chaozhi);

		p_shop = new GParticleSystem(4, 1, 1).create(shopBtn.getX() + shopBtn.getWidth() / 2,
				shopBtn.getY() + shopBtn.getHeight() / 2);
	}

	@Override
	public void initAction() {

	}

	@Override
	public void initBackground() {

	}

	@Override
	public void initButton() {

		//超值礼包 
		btnGift = new SimpleButton(pauseNewAltas.findRegion("pause007")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {

				GSound.playSound("sure.ogg");
				new pay_ChaoZhi();
			}
		}).create();

		// The gift button is positioned even when it is not added, because the continue button's
		// place is measured from it.
		btnGift.setPosition(108, 142);

		if (GameMain.isAddMessage())
			addActor(btnGift);

		btnContinue = new SimpleButton(pauseNewAltas.findRegion("pause002")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if (ChargingConfig.isJinLi) {
					GMain.dialog.wdjLeaderBoard(1);
				}
				
				
				GSound.playSound("sure.ogg");
				System.out.println("继续游戏");
				// The countdown action is added to this group before the group is hidden; hidden
				// actors still act, so the countdown keeps running while the overlay is invisible.
				PauseGroup.this.addAction(GPlayUI.getCountAction(3, PauseGroup.this));

				// The pause flag is cleared at once, not when the countdown ends.
				GPlayUI.inPauseScreen = false;

				PauseGroup.this.setVisible(false);
			}
		}).create();

		CoordTools.horizontalCenter(btnContinue);
		CoordTools.MarginBottomTo(btnGift, btnContinue, 10);

		addActor(btnContinue);

		btnMainMenu = new SimpleButton(pauseNewAltas.findRegion("pause003")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// Clears the banner whatever kbz1 is, unlike remove.
				GMain.dialog.clearBanner();
				GSound.playSound("sure.ogg");
				// Reads record 0 back and clears the pause flag before switching to MainMenu.
				GRecord.readRecord(0, null);
				GPlayUI.inPauseScreen = false;
				GPlayUI.screen.setScreen(new MainMenu());

				// The gift offer opens only if both conditions hold, and only after the new screen
				// has been set.
				if (GameMain.isAutoLibao && GameMain.isFA_NewCondition()) {
					new TanDaLibao(0, 0, "map").setOnBuyEndListener(new Message.OnBuyEndListener() {
						@Override
						public void onBuyFail() {
							super.onBuyFail();
						}

						@Override
						public void onBuySuccess() {
							super.onBuySuccess();
						}
					});
				}
			}
		}).create();
		CoordTools.horizontalCenter(btnMainMenu);
		CoordTools.MarginBottomTo(btnContinue, btnMainMenu, 10);
		addActor(btnMainMenu);

		// A button state of true means sound on, the inverse of the stored silence flag.
		btnOpenSound = new SimpleButton(pauseNewAltas.findRegion("pause004")).setMode(2)
				.setDownImage(pauseNewAltas.findRegion("pause004-2")).setState(GPlayData.getIsSilence() ? false : true)
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Flips the stored flag and applies it to both music and sounds. The
						// button state is then reset from the flag, so the two cannot drift apart.
						GPlayData.setIsSilence(!GPlayData.getIsSilence());

						GSound.setMusicSilence(GPlayData.getIsSilence());
						GSound.setSoundSilence(GPlayData.getIsSilence());

						System.out.println(!btnOpenSound.getState() ? "有声音" : "静音");
						btnOpenSound.setState(GPlayData.getIsSilence() ? false : true);
					}
				});
		CoordTools.horizontalCenter(btnOpenSound);
		CoordTools.MarginBottomTo(btnMainMenu, btnOpenSound, 10);
		addActor(btnOpenSound);

		shopBtn = new SimpleButton(pauseNewAltas.findRegion("pause015")).create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// Each click adds a new shop group to the ui layer.
				ShopGroup shopGroup = new ShopGroup(null);
				GStage.addToLayer(GLayer.ui, shopGroup);

				GSound.playSound("sure.ogg");
				super.onClick(event);
			}
		});
		CoordTools.horizontalCenter(shopBtn);
		CoordTools.MarginBottomTo(btnOpenSound, shopBtn, 20);

		if (GameMain.isAddMessage())
			addActor(shopBtn);

		// 补充大招
		btnApplyStorm = new SimpleButton(pauseNewAltas.findRegion("pause005")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {

				GSound.playSound("sure.ogg");
				MyLog.Log("====补充大招====");

				new pay_DaZhaox5(0);

			}
		}).create();

		// The storm and shield buttons use fixed positions at y 755, on the left (x 4) and on the
		// right (x 295).
		btnApplyStorm.setPosition(4, 755);
		if (GameMain.isAddMessage())
			addActor(btnApplyStorm);

		// 补充护盾
		btnApplyShield = new SimpleButton(pauseNewAltas.findRegion("pause006")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {

				GSound.playSound("sure.ogg");

				MyLog.Log("====补充护盾====");

				new pay_HuDunx5(0);

			}
		}).create();
		btnApplyShield.setPosition(295, 755);
		if (GameMain.isAddMessage())
			addActor(btnApplyShield);

	}

	@Override
	public void initData() {

	}

	@Override
	public void initFrame() {
		// The group itself never takes touches, only its buttons do, so hits on empty areas go to
		// other actors.
		setTouchable(Touchable.childrenOnly);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initRes() {
		pauseNewAltas = GAssetsManager.getTextureAtlas("myui/zanting.pack");
	}

	@Override
	public boolean remove() {
		System.out.println("pause remove");
		// Runs on every removal: it resumes the dialog, and clears the banner only under the kbz1
		// test used when the banner was shown.
		GMain.dialog.resume();
		if (GameMain.kbz1 == 0) {
			GMain.dialog.clearBanner();
		}
		return super.remove();
	}

}
