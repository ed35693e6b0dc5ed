/*
 * Builds and runs a full-screen gift-purchase dialog in scene2d, plus a few static helpers for
 * related popups. The caller sets a gift with setGiftId before calling create(), which then runs
 * initRes, initBackground, initFrame, initButton and initAction in that order. Each step relies on
 * state the one before it left: the chosen atlas, backgroundImage, and the static inner
 * supplyGroup that holds the visible panel. Confirm paths end in sendCodes, which requests the
 * gift, shrinks the panel and removes the dialog. Cancel paths call GMessage.fail or
 * GiftUtils.cancleGift instead; the ChargingConfig flags decide which art, positions and extra
 * buttons appear.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class SupplyGroup extends Group implements UIFrame {
	private GScreen screen;
	private TextureAtlas supplyAtlas = null, qita = null;
	/**
	 * Static inner panel that holds the background, art and buttons. The constructor replaces it,
	 * so building a second SupplyGroup makes every instance work on the newest panel.
	 */
	private static Group supplyGroup;
	private Image backgroundImage,lijifuhuo,chaozhibiaoti, infoImage, priceImage, goodsImage, imageTuhaoTop;
	private GParticleSprite pBtn, pIcon;
	/**
	 * Static, so the gift chosen through either setGiftId overload is shared by every instance and
	 * by the listeners created later.
	 */
	private static GiftID giftId;
	private SimpleButton sureButton;
	/**
	 * Read once when the instance is created; later changes to ChargingConfig.second_charging do
	 * not affect how this instance's show() behaves.
	 */
	private boolean secondConfg = ChargingConfig.second_charging;
	
	/**
	 * Set to true on each cancel path (cancel button, enlarged close area and the canren refusal);
	 * nothing here clears it.
	 */
	public static boolean isMyUI = false;
	public boolean isBian1, isJDrequest;

	private static TextureAtlas publicAtlas = null;
	private static SimpleButton buttonCancel;
	/**
	 * Sizes this group to the whole game area so the mask added in initBackground can cover the
	 * screen, and creates a fresh inner panel that the init steps fill.
	 */
	public SupplyGroup(GScreen screen) {
		this.screen = screen;
		supplyGroup = new Group();
		this.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
	}

	@Override
	public void initData() {

	}

	/**
	 * Static shade used by setMask; freeLife declares its own local mask, which hides this field
	 * inside that method.
	 */
	private static GShapeSprite mask;

	private boolean addOtherPaybutton(GiftID data) {
		if (data != GiftID.JINGZI_GIFT && ChargingConfig.addParty) {
			return false;
		}
		return false;
	}

	/**
	 * Builds a standalone revival popup and returns it for the caller to place on the stage; only
	 * the dimming mask is put on the top layer here. Both buttons remove the popup and that mask.
	 */
	public static Group freeLife() {
		final Group lifeGroup = new Group();
		GShapeSprite mask = CommonUtils.createMask(0.8f);
		GStage.addToLayer(GLayer.top, mask);

		// Only a revive count of exactly 1 gives 1. For example, counts 0 and 2 both give 0, which
		// selects the "m2" region below, while a count of 1 selects "m1".
		int reborn = GPlayData.rebonLife == 1 ? 1 : 0; // 复活次数

		TextureAtlas atlas = GAssetsManager.getTextureAtlas("ui/supply.pack");

		final Image lifeBgImage = new Image(atlas.findRegion("010"));
		lifeGroup.addActor(lifeBgImage);

		Image tipsImage = new Image(atlas.findRegion("m"));
		CoordTools.horizontalCenterTo(lifeBgImage, tipsImage);
		// This overrides the horizontal centering just above: x becomes the image width minus 18,
		// so an image 100 wide sits at x 82, with y fixed at 24.
		tipsImage.setPosition(
				tipsImage.getWidth() / 2 + tipsImage.getWidth() / 2 - 18, 24);
		lifeGroup.addActor(tipsImage);

		Image xImage = new Image(atlas.findRegion(reborn == 0 ? "m2" : "m1"));
		lifeGroup.setBounds(0, 0, lifeBgImage.getWidth(),
				lifeBgImage.getHeight());
		// The group's bounds are set before it is centered, so the centering uses the background's
		// size.
		CoordTools.center(lifeGroup);
		CoordTools.centerTo(lifeBgImage, xImage);
		lifeGroup.addActor(xImage);

		final Image sureBtnImage = new Image(atlas.findRegion("06"));
		sureBtnImage.setPosition(208, 281);
		// Tinting gray on touchDown and back to white on touchUp gives press feedback, because
		// Image has no pressed state of its own.
		sureBtnImage.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				sureBtnImage.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Accepting the revival sets lives to 2, redraws the lives display, revives and
				// shields the player plane, completes achievement 7, hides the play-UI mask and
				// resumes music before the record is saved.
				GSound.playSound("shield.ogg");
				lifeGroup.remove();

				GUITools.addToast("成功获得生命X2");
				GPlayData.setLife(2);
				GPlayUI.getUI();
				GPlayUI.drawPlaneLives();
				GScene.getUserPlane().reborn();
				GScene.getUserPlane().resetShield1(GiftID.REBORN);

				GAchieveData.complete(7);

				GPlayUI.gShapeMask.setVisible(false);

				GSound.playMusic();
				// Raising the count after a revival changes which region the next freeLife call
				// shows, since that choice depends on the count being exactly 1.
				GPlayData.rebonLife++; // 复活次数+1
				GPlayUI.isFirstReborn = 1;
				GRecord.writeRecord(0, null);
				mask.remove();
				super.clicked(event, x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				sureBtnImage.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		lifeGroup.addActor(sureBtnImage);

		final Image nopayImage = new Image(atlas.findRegion("020"));
		nopayImage.setPosition(16, 285);
		nopayImage.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				nopayImage.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("shield.ogg");
				GUITools.addToast("挑战关卡失败！");
				lifeGroup.remove();
				GPlayUI.screen.setScreen(new MainMenuScreen());
				mask.remove();
				super.clicked(event, x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				nopayImage.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		lifeGroup.addActor(nopayImage);

		return lifeGroup;
	}

	/**
	 * Returns an action that hides the static buttonCancel until a frame countdown runs out. It
	 * ignores delta, so the wait depends on the frame rate and not on seconds.
	 */
	public static GSimpleAction getCountAction(final int time,
			final Group supplyGroup) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			int repeat = time * 100;

			@Override
			public boolean act(float delta, Actor actor) {
				buttonCancel.setVisible(false);
				// Each act call takes 2 from time*100, and integer division ends the wait once the
				// value drops below 100. For time 3, the value goes 300, 298 and so on; it first
				// reaches 98 on the 101st call, which is when the button is shown and the action
				// finishes.
				repeat -= 2;
				if (repeat / 100 != 0) {
					return false;
				}
				buttonCancel.setVisible(true);
				System.out.println("显示X");
				return true;
			}
		});
	}
	
	/**
	 * Added before initBackground adds the panel, so the shade is drawn behind it while still
	 * covering the rest of the screen.
	 */
	private void setMask() {
		mask = CommonUtils.createMask(0.8f);
		addActor(mask);
	}

	/**
	 * Enlarged tap target for the cancel button. It is replaced each time addclse runs; initButton
	 * adds it to the panel when isJDrequest is set.
	 */
	public Group add;
	
	/**
	 * Removes any earlier target first, then builds an invisible group around the close button
	 * that catches taps with a larger area than the button itself.
	 */
	public void addclse(SimpleButton close, float x, float y) {
		 if (add != null) {
			 add.remove();
			 add.clear();
		 }
		 
		 add = new Group();
	     // The group starts 20 units left of and below the point x - width/2, y - height/2, and is
	     // four times the static buttonCancel's size. For example, a 40x40 button at (308,40)
	     // gives a 160x160 group at (268,0).
	     add.setPosition(x-close.getWidth()/2-20, y-close.getHeight()/2-20);
	     add.setSize(buttonCancel.getWidth()*4,buttonCancel.getHeight()*4);
	     System.out.println("close.getX"+buttonCancel.getX()+"close.getY"+buttonCancel.getY());
	     System.out.println("add.getX"+add.getX()+"add.getY"+add.getY());
	     System.out.println("add.getW"+add.getWidth()+"add.getH"+add.getHeight());
	     // touchDown returns true, so this group claims the touch and the cancel runs on press. It
	     // cancels through GiftUtils.cancleGift rather than GMessage.fail, unlike the cancel
	     // button.
	     add.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
						GScene.pauseGame(true);
					}
					System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
					SupplyGroup.this.remove();
					GiftUtils.cancleGift(giftId);
					GSound.playSound("back.ogg");
					isMyUI = true;
					
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
				}
			});
	}
	
	/** 土豪金、超值、复活礼包在开关打开时使用直接标价的界面 */
	public boolean bian(){
		// True only for the four gifts named here while ChargingConfig.isChaozhiTuhaoBian is on.
		// The result is also stored in isBian1, which initFrame uses to pick between the price-art
		// layout and the info/goods layout.
		isBian1 = (giftId == GiftID.TUHAOJIN_GIFT || giftId == GiftID.OVERFLOW_GIFT 
				|| giftId == GiftID.REBORN_FIRST || giftId == GiftID.REBORN_THIRD)
				&& ChargingConfig.isChaozhiTuhaoBian;
		return isBian1;
	}
	
	/**参人竟决界面方案***/
	public void canren() {
		// Second-chance offer shown on the top layer after the gold gift is refused (see
		// buttonCancel). It uses the static publicAtlas, so initRes or a selectPay method must
		// have loaded that atlas first.
		Group canrenjujue = new Group();
		GShapeSprite s = new GShapeSprite();
		// The shade is GMain.screenHeight tall rather than GAME_HEIGHT, and 0.8 alpha black, so it
		// dims everything behind the offer.
		s.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		s.setColor(0, 0, 0, 0.8f);
		canrenjujue.addActor(s);
		
		Image tishi = new Image(publicAtlas.findRegion("tishibg"));
		tishi.setPosition(20, 300);
		
		Label renwu = GUITools.getText("该礼包超值优惠，只此一次", Color.WHITE, 1);
		renwu.setPosition(170, 308);
		
		TextureAtlas.AtlasRegion sureBtnImageUp = publicAtlas.findRegion("qdx");
		TextureAtlas.AtlasRegion sureBtnImageDown = publicAtlas.findRegion("qdx");

		TextureAtlas.AtlasRegion noPayImageUp = publicAtlas.findRegion("canren");
		TextureAtlas.AtlasRegion noPayImageDown = publicAtlas.findRegion("canren");
		
		// Accepting removes the offer and goes through sendCodes, the same path as the main
		// confirm button.
		SimpleButton sureButton = new SimpleButton(sureBtnImageUp)
		.setMode(0)
		.setDownImage(sureBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				
				canrenjujue.remove();
				canrenjujue.clear();
				sendCodes();
				GSound.playSound("button.ogg");
			}
		}).create(270f, 340f);
		
		// Refusing removes the offer, pauses the game if it is running in the game screen, and
		// removes this dialog again.
		SimpleButton noButton = new SimpleButton(
				noPayImageUp).setMode(0)
				.setDownImage(noPayImageDown)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						

						canrenjujue.remove();
						canrenjujue.clear();
						if (CommonUtils.isInGameScreen()
								&& !GScene.isGamePause()) {
							GScene.pauseGame(true);
						}
						System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
						SupplyGroup.this.remove();
						GSound.playSound("back.ogg");
						isMyUI = true;
					}
				}).create(50f, 340f);
		
		canrenjujue.addActor(tishi);
		canrenjujue.addActor(renwu);
		canrenjujue.addActor(sureButton);
		canrenjujue.addActor(noButton);

		GStage.addToLayer(GLayer.top, canrenjujue);
	}

	/**
	 * The init order matters: initRes picks the atlas that later steps read, initBackground
	 * creates backgroundImage that initFrame and initButton position against, and initFrame sets
	 * the zero scale that initAction animates from.
	 */
	public SupplyGroup create() {

		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		
		return this;
	}
	
	/**
	 * Returns the static gift id, so every instance sees the same value.
	 */
	public GiftID getGiftId() {
		return giftId;
	}
	
	public Group selectGroup;
	/**
	 * Popup that lets the player pick between two payment buttons for message id. Each button
	 * records the choice in ChargingConfig.jinli_WEIXIN before passing id to
	 * GMain.dialog.sendMessage. Each call replaces selectGroup without removing an earlier one.
	 */
	public void selectPay(final int id) {
		System.out.println("金立选择k");

		selectGroup = new Group();
		System.out.println("选择支付方式ID："+id);
				
		// This reassigns the instance's supplyAtlas, so afterwards it points to ui/supply.pack
		// even if initRes had chosen the advanced-function atlas.
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");

		Image select = new Image(publicAtlas.findRegion("selectbg"));
		select.setPosition((GMain.GAME_WIDTH/2) - 170, (GMain.GAME_HEIGHT/2) - 80);
		
		GShapeSprite s = new GShapeSprite();
		s.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		s.setColor(0, 0, 0, 0.8f);
		selectGroup.addActor(s);
		
		TextureAtlas.AtlasRegion zhifubaoBtnImageUp = publicAtlas.findRegion("ico_weixin");
		TextureAtlas.AtlasRegion zhifubaoBtnImageDown = publicAtlas.findRegion("ico_weixin");
		
		TextureAtlas.AtlasRegion shanghaiBtnImageUp = publicAtlas.findRegion("ico_zhifubao");
		TextureAtlas.AtlasRegion shanghaiBtnImageDown = publicAtlas.findRegion("ico_zhifubao");
		
		TextureAtlas.AtlasRegion cancelBtnImageUp = supplyAtlas.findRegion("7");
		TextureAtlas.AtlasRegion cancelBtnImageDown = supplyAtlas.findRegion("7");
		
		// Left button (x 140): sets the flag to true, then sends the message and tears down both
		// the shade and the popup.
		SimpleButton zhifubaoBtn = new SimpleButton(zhifubaoBtnImageUp)
		.setMode(1)
		.setDownImage(zhifubaoBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				ChargingConfig.jinli_WEIXIN = true;
				GMain.dialog.sendMessage(id); // 微信
				s.remove();
				s.clear();
				selectGroup.remove();
				selectGroup.clear();
				GSound.playSound("button.ogg");
			}
		}).create(140, (GMain.GAME_HEIGHT/2) - 5);
		Image zhifubao = new Image(publicAtlas.findRegion("ico_weixin2"));
		zhifubao.setPosition(130, (GMain.GAME_HEIGHT/2) + 75);
		// Right button (x 270): sets the flag to false, then sends the same id.
		SimpleButton shanghaiBtn = new SimpleButton(shanghaiBtnImageUp)
		.setMode(1)
		.setDownImage(shanghaiBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				ChargingConfig.jinli_WEIXIN = false;
				GMain.dialog.sendMessage(id); // 支付宝
				s.remove();
				s.clear();
				selectGroup.remove();
				selectGroup.clear();
				GSound.playSound("button.ogg");
			}
		}).create(270, (GMain.GAME_HEIGHT/2) - 5);
		Image shanghai = new Image(publicAtlas.findRegion("ico_zhifubao2"));
		shanghai.setPosition(270, (GMain.GAME_HEIGHT/2) + 75);
		// Cancel reports failure through GMessage.fail. For ids 21 and 22 it first sets
		// GMessage.buyFirst to 1; other ids leave it unchanged.
		SimpleButton cancelBtn = new SimpleButton(cancelBtnImageUp)
		.setMode(1)
		.setDownImage(cancelBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if (id!=21 && id!=22) {
				}else {
					GMessage.buyFirst=1;
		    	}
				GMessage.fail();
				s.remove();
				s.clear();
				selectGroup.remove();
				selectGroup.clear();
				GSound.playSound("button.ogg");
			}
		}).create(GMain.GAME_WIDTH/2 + 150, (GMain.GAME_HEIGHT/2) - 70);

		
		selectGroup.addActor(select);
		selectGroup.addActor(shanghaiBtn);
		selectGroup.addActor(zhifubaoBtn);
		
		selectGroup.addActor(zhifubao);
		selectGroup.addActor(shanghai);
		
		selectGroup.addActor(cancelBtn);

		GStage.addToLayer(GLayer.top, selectGroup);
	}
	
	/**小米支付选择***/
	public void selectPayXiaomi(final int id) {
		// Variant of selectPay with "partypay" and "sms" buttons and no caption images. Here
		// buyFirst is set to 1 by the first button and by cancel, for any id.
		System.out.println("小米选择");

		selectGroup = new Group();
		System.out.println("选择支付方式ID："+id);
				
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");

		Image select = new Image(supplyAtlas.findRegion("tishibg"));
		select.setPosition((GMain.GAME_WIDTH/2) - 170, (GMain.GAME_HEIGHT/2) - 80);
		
		GShapeSprite s = new GShapeSprite();
		s.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		s.setColor(0, 0, 0, 0.8f);
		selectGroup.addActor(s);
		
		TextureAtlas.AtlasRegion zhifubaoBtnImageUp = supplyAtlas.findRegion("partypay");
		TextureAtlas.AtlasRegion zhifubaoBtnImageDown = supplyAtlas.findRegion("partypay");
		
		TextureAtlas.AtlasRegion shanghaiBtnImageUp = supplyAtlas.findRegion("sms");
		TextureAtlas.AtlasRegion shanghaiBtnImageDown = supplyAtlas.findRegion("sms");
		
		TextureAtlas.AtlasRegion cancelBtnImageUp = supplyAtlas.findRegion("7");
		TextureAtlas.AtlasRegion cancelBtnImageDown = supplyAtlas.findRegion("7");
		
		// Left button (x 90): sets jinli_WEIXIN to true and buyFirst to 1 before sending id.
		SimpleButton zhifubaoBtn = new SimpleButton(zhifubaoBtnImageUp)
		.setMode(1)
		.setDownImage(zhifubaoBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				ChargingConfig.jinli_WEIXIN = true;
				GMessage.buyFirst = 1;
				GMain.dialog.sendMessage(id);
				s.remove();
				s.clear();
				selectGroup.remove();
				selectGroup.clear();
				GSound.playSound("button.ogg");
			}
		}).create(90, (GMain.GAME_HEIGHT/2) - 5 + 20);
		// Right button (x 260): sets jinli_WEIXIN to false and leaves buyFirst as it was.
		SimpleButton shanghaiBtn = new SimpleButton(shanghaiBtnImageUp)
		.setMode(1)
		.setDownImage(shanghaiBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				ChargingConfig.jinli_WEIXIN = false;
				GMain.dialog.sendMessage(id);
				s.remove();
				s.clear();
				selectGroup.remove();
				selectGroup.clear();
				GSound.playSound("button.ogg");
			}
		}).create(260, (GMain.GAME_HEIGHT/2) - 5 + 20);
		
		// Cancel always sets buyFirst to 1 before GMessage.fail, unlike selectPay, which does this
		// only for ids 21 and 22.
		SimpleButton cancelBtn = new SimpleButton(cancelBtnImageUp)
		.setMode(1)
		.setDownImage(cancelBtnImageDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GMessage.buyFirst = 1;
				GMessage.fail();
				s.remove();
				s.clear();
				selectGroup.remove();
				selectGroup.clear();
				GSound.playSound("button.ogg");
			}
		}).create(GMain.GAME_WIDTH/2 + 150, (GMain.GAME_HEIGHT/2) - 70);

		
		selectGroup.addActor(select);
		selectGroup.addActor(shanghaiBtn);
		selectGroup.addActor(zhifubaoBtn);
		
		selectGroup.addActor(cancelBtn);

		GStage.addToLayer(GLayer.top, selectGroup);
	}

	/**
	 * Returns a group with an animated pointing-hand image; initButton places it next to the
	 * confirm button.
	 */
	public Group handGroup() {
	    supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
		Group add = new Group();
		Image shou = new Image(supplyAtlas.findRegion("shou"));
		// The hand moves up 10 over half a second and snaps back down in a tenth of a second.
		// Repeat count -1 makes libGDX loop the sequence forever.
		MoveByAction top = Actions.moveBy(0, 10, .5f);
		MoveByAction down = Actions.moveBy(0, -10, .1f);
		// Image keeps its default origin at the bottom-left corner, so a 180-degree turn flips the
		// hand to draw below and to the left of the group's position.
		shou.setRotation(180);
		shou.addAction(Actions.repeat(-1, 
											Actions.sequence(top, down)));
		add.addActor(shou);
		return add;
	}
	
	/**
	 * Adds the gift's art to the panel, either info, goods and particle images or fixed price art,
	 * and ends by setting the panel to zero scale around its center for the pop-in.
	 */
	@Override
	public void initFrame() {
			// The gold-gift counter is raised and saved each time such a dialog is built.
			// buttonCancel later checks it for the value 1 before showing canren.
			if(giftId == GiftID.TUHAOJIN_GIFT){
					System.out.println("diaotu0 GPlayData.buyTHJNum:"
							+ GPlayData.buyTHJNum);
					GPlayData.buyTHJNum += 1;
					System.out.println("diaotu1 GPlayData.buyTHJNum:"
							+ GPlayData.buyTHJNum);
					GRecord.writeRecord(0, null);
		}
			
		// 单独开关
		isBian1 = bian();
		// Both flags are computed here, after initBackground and before initButton, which reads
		// isJDrequest to add the enlarged close area.
		isJDrequest = jdbian();
		
		System.out.println("giftId11111:"+giftId);
		System.out.println("22222222"+ChargingConfig.isChaozhiTuhaoBian);
		System.out.println("isBian1111111::"+isBian1);
		// The advanced-function gift gets no info or goods art here; its background from
		// initBackground already carries its content.
		if(!isBian1){
			if(giftId != GiftID.OPEN_ADVANCED_FUNCTION){
			System.out.println("洽谈");
			// Entry 2 of the gift's UI info names the info region; it is centered horizontally in
			// the panel at y 24 for case 0 and y 20 otherwise.
			infoImage = new Image(supplyAtlas.findRegion(GiftUtils.getGiftUIInfos(giftId)[2]));
			infoImage.setPosition(supplyGroup.getWidth() / 2 - infoImage.getWidth() / 2,
					ChargingConfig.isCaseA == 0  ? 24.0f : 20);
			supplyGroup.addActor(infoImage);
			
			System.out.println("图片1：：："+giftId);

			goodsImage = new Image(supplyAtlas.findRegion(GiftUtils.getGiftUIInfos(giftId)[3]));
			// Entry 3 names the goods region. It is centered on the background, with fixed offsets
			// for OPEN_YH under cases 2 and 4.
			CoordTools.centerTo(backgroundImage, goodsImage);
			if(ChargingConfig.isCaseA == 2 && giftId == GiftID.OPEN_YH){
				goodsImage.setPosition(backgroundImage.getX() + 26, backgroundImage.getY() + 39);
			}
			if(giftId == GiftID.OPEN_YH && ChargingConfig.isCaseA == 4){
				goodsImage.setPosition(backgroundImage.getX() + 37, backgroundImage.getY() + 40);
			}
			supplyGroup.addActor(goodsImage);

			// Entry 4 is optional: when present, a looping particle is centered on the goods
			// image, raised by 40, or 50 for the skill gift, when isABCD is 0 or 4.
			if (GiftUtils.getGiftUIInfos(giftId)[4] != null) {
				System.out.println(GiftUtils.getGiftUIInfos(giftId)[4]);
				pIcon = GScene.getParticleSystem(
						GiftUtils.getGiftUIInfos(giftId)[4]).create(0, 0);
				pIcon.setLoop(true);
				supplyGroup.addActor(pIcon);
				if (ChargingConfig.isABCD == 0 || ChargingConfig.isABCD == 4) {
					if (giftId != GiftID.SKILL_GIFT) {
						CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 40);
					} else {
						CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 50);
					}
				} else {
					CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 0);
				}
			}
			}
		}else {
			System.out.println("giftId222:"+giftId);
			// Price-art layout: the region and position depend on the gift and on whether isCaseA
			// is in {0,4} or {2,5}. Other case values add no price art for the gold and overflow
			// gifts.
			if (giftId == GiftID.TUHAOJIN_GIFT && (ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4)) {
				priceImage = new Image(supplyAtlas.findRegion("tuhao29"));// 价格

				priceImage.setPosition(204, 30);
				supplyGroup.addActor(priceImage);
				
			}
			else if (giftId == GiftID.TUHAOJIN_GIFT && (ChargingConfig.isCaseA == 2 || ChargingConfig.isCaseA == 5)) {
				priceImage = new Image(supplyAtlas.findRegion("tuhao29bc"));// 价格

				priceImage.setPosition(204, 64);
				supplyGroup.addActor(priceImage);
				
			}
			else if (giftId == GiftID.OVERFLOW_GIFT && (ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4)) {
				System.out.println("超值礼包");
				priceImage = new Image(supplyAtlas.findRegion("chaozhi15"));// 价格

				priceImage.setPosition(215, 30);
				supplyGroup.addActor(priceImage);
				
				chaozhibiaoti  = new Image(supplyAtlas.findRegion("chaozhibt"));
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
			}
			
			else if (giftId == GiftID.OVERFLOW_GIFT && (ChargingConfig.isCaseA == 2 || ChargingConfig.isCaseA == 5)) {
				priceImage = new Image(supplyAtlas.findRegion("chaozhi15bc"));// 价格

				priceImage.setPosition(215, 65);
				supplyGroup.addActor(priceImage);
				
				chaozhibiaoti  = new Image(supplyAtlas.findRegion("chaozhibt"));
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
			}
			else if(giftId == GiftID.REBORN_FIRST){//复活礼包
				if(ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4){
					priceImage = new Image(supplyAtlas.findRegion("fh01yuan"));// 价格
					priceImage.setPosition(300, 15);
				}else{
					priceImage = new Image(supplyAtlas.findRegion("fh01yuanc"));// 价格
					priceImage.setPosition(215, 65);
				}
				supplyGroup.addActor(priceImage);
				
				chaozhibiaoti = new Image(supplyAtlas.findRegion("fhbt1"));// 上图
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
		}else if(giftId == GiftID.REBORN_THIRD){//复活礼包
			// Within cases 0 and 4, the third-revival price moves from (320,10) for case 0 to
			// (170,40) for case 4.
			if(ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4){
				if(ChargingConfig.isCaseA != 4){
					priceImage = new Image(supplyAtlas.findRegion("fh8yuan"));// 价格
					priceImage.setPosition(320, 10);
				}else{
					priceImage = new Image(supplyAtlas.findRegion("fh8yuan"));// 价格
					priceImage.setPosition(170, 40);
				}
			}else{
				priceImage = new Image(supplyAtlas.findRegion("fh8yuanc"));// 价格
				priceImage.setPosition(215, 65);
			}
			supplyGroup.addActor(priceImage);
			
			chaozhibiaoti = new Image(supplyAtlas.findRegion("fhbt2"));// 上图
			chaozhibiaoti.setPosition(30, -45);
			supplyGroup.addActor(chaozhibiaoti);
		}
		}
		
		
		System.out.println("isBian1::"+isBian1);
		System.out.println("giftId::"+giftId);
		// && binds before ||, so this reads (not bian and case 0) or case 4. Case 4 enters even
		// when isBian1 is true.
		if(isBian1 == false && ChargingConfig.isCaseA == 0  || ChargingConfig.isCaseA == 4){
			// Returning here skips the origin and zero scale set at the end. In that case the
			// panel stays at scale 1, and initAction's scale to 1 gives no pop-in. For example,
			// case 4 with isBian1 true returns here.
			if(isBian1 || giftId == GiftID.JINGZI_GIFT){
				return;
			}
			priceImage = new Image(supplyAtlas.findRegion(GiftUtils
					.getGiftUIInfos(giftId)[5]));// 价格
	
			if(giftId != GiftID.OPEN_ADVANCED_FUNCTION){
				priceImage.setPosition(90, 60);
			}else{
				priceImage.setPosition(30, 500);
			}
			supplyGroup.addActor(priceImage);
			
		}
		

		// Scaling around the center makes initAction's grow animation expand from the middle
		// instead of from the bottom-left corner.
		supplyGroup.setOrigin(supplyGroup.getWidth() / 2,
				supplyGroup.getHeight() / 2);
		supplyGroup.setScale(0, 0);
	}

	public SupplyGroup setSecondConfg(boolean secondConfg) {
		return this;
	}

	@Override
	public void initListener() {

	}
	
	/**
	 * The advanced-function gift draws from its own atlas; every other gift uses the supply atlas.
	 * qita and publicAtlas are loaded either way, and the paths are registered with DisposeTools
	 * for release.
	 */
	@Override
	public void initRes() {
		if (giftId!=GiftID.OPEN_ADVANCED_FUNCTION) {
			supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
			DisposeTools.addAltasToDisposeWhileEnd("ui/supply.pack");
		}else {
			supplyAtlas = GAssetsManager.getTextureAtlas("ui/ui_advaced_function.pack");
			DisposeTools.addAltasToDisposeWhileEnd("ui/ui_advaced_function.pack");
		}
		// qita always holds the supply atlas, so the party-pay button in initButton can find its
		// region even when supplyAtlas holds the advanced-function atlas.
		qita = GAssetsManager.getTextureAtlas("ui/supply.pack");
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/supply.pack");
	}

	@Override
	public void initBackground() {
		// The mask must be added before the panel so it sits lower in draw order.
		setMask(); // 添加遮罩
		TextureAtlas.AtlasRegion upRegion ;
		if (giftId!=GiftID.OPEN_ADVANCED_FUNCTION) {
		    // Each negated test falls through to the next. With isChaozhiTuhaoBian on, each of the
		    // four special gifts gets its own background; all other gifts use "01b" when isCaseA
		    // is not 0 and "01" when it is.
		    if (!(giftId==GiftID.TUHAOJIN_GIFT && (ChargingConfig.isChaozhiTuhaoBian))) {
		    	if (!(giftId==GiftID.OVERFLOW_GIFT && (ChargingConfig.isChaozhiTuhaoBian))) {
		    		if (!(giftId==GiftID.REBORN_FIRST && (ChargingConfig.isChaozhiTuhaoBian))) {
		    			if (!(giftId==GiftID.REBORN_THIRD && (ChargingConfig.isChaozhiTuhaoBian))) {
		    				if (ChargingConfig.isCaseA!=0) {
		    					upRegion = supplyAtlas.findRegion("01b");
		    					backgroundImage = new Image(upRegion);
		    				}else {
		    					upRegion = supplyAtlas.findRegion("01");
		    		            backgroundImage = new Image(upRegion);
		    				}
		    				
					}else {
						upRegion = supplyAtlas.findRegion("rebornthird");
			            backgroundImage = new Image(upRegion);
					}
		    		}else {
		    			upRegion = supplyAtlas.findRegion("rebornfirst");
			            backgroundImage = new Image(upRegion);
		    		}
				}else {
					upRegion = supplyAtlas.findRegion("bgchaozhi");
			        backgroundImage = new Image(upRegion);
				}
		    }else {
	    	upRegion = supplyAtlas.findRegion("bgtuhao");
	         backgroundImage = new Image(upRegion);
		    }
		    
		}else{
			System.out.println("开启高级功能22222222");
			// Both branches of the condition give the same region, so the advanced-function
			// background does not vary by case.
			upRegion = supplyAtlas.findRegion(ChargingConfig.isCaseA == 0 || ChargingConfig.isCaseA == 4 ? "3" : "3");
	        backgroundImage = new Image(upRegion);
		}

		if(giftId == GiftID.TUHAOJIN_GIFT){
			System.out.println("tuhaojin00");
		upRegion = supplyAtlas.findRegion(GPlayData.isFirstPay
				? "0b"
				: "0b");
		imageTuhaoTop = new Image(upRegion);// 上图 豪华金
		CoordTools.MarginTopTo(backgroundImage, imageTuhaoTop, -30);
        }
		if(giftId == GiftID.OVERFLOW_GIFT){
			upRegion = supplyAtlas.findRegion("0b");
			imageTuhaoTop = new Image(upRegion);// 上图
			CoordTools.MarginTopTo(backgroundImage, imageTuhaoTop, -30);
		}
		// The panel takes the background's size, which makes the later centering and the relative
		// button coordinates work against the background.
		supplyGroup.setBounds(0, 0, backgroundImage.getWidth(),
				backgroundImage.getHeight());
		supplyGroup.addActor(backgroundImage);
		CoordTools.center(supplyGroup);
		addActor(supplyGroup);
	}

	/**
	 * Picks the enum constant whose ordinal equals index; for example, 2 selects the third
	 * constant. An index with no match leaves the previous static gift. Unlike the other overload,
	 * this one does not call GiftUtils.setMessageIndex.
	 */
	public SupplyGroup setGiftId(int index) {
		for (GiftID gId : GiftID.values()) {
			if (gId.ordinal() == index) {
				giftId = gId;
			}
		}
		
		return this;
	}

	/**
	 * Also tells GiftUtils which message index belongs to the gift, so call this before create().
	 */
	public SupplyGroup setGiftId(GiftID gId) {
		giftId = gId;
		System.out.println("GiftID:" + giftId);
		GiftUtils.setMessageIndex(gId);
		return this;
	}

	/**
	 * Stored on GMessage statically, so the listener applies beyond this dialog.
	 */
	public SupplyGroup setOnBuyEndListener(GMessage.OnBuyEndListener listener) {
		GMessage.setOnBuyEndListener(listener);
		return this;
	}
	
	/**
	 * Picks button art and coordinates from isCaseA, isABCD, isB and the gift, then builds the
	 * confirm, cancel and optional extra controls. Later blocks override values set by earlier
	 * ones, so the last matching block decides the result.
	 */
	@Override
	public void initButton() {
				TextureAtlas.AtlasRegion payUpBtn = null, payDownBtn = null, nopayUpBtn = null, nopayDownBtn = null;
				int j = 0;
				// j is passed to SimpleButton.setMode: 1 for every gift except the
				// advanced-function one, which keeps 0.
				float X1 =0, Y1=0, xCancle = 0, yCancle = 0;
				if (giftId!=GiftID.OPEN_ADVANCED_FUNCTION) {
				if (ChargingConfig.isCaseA == 0) {
					payUpBtn = supplyAtlas.findRegion("04");
					payDownBtn = supplyAtlas.findRegion("05");

					nopayUpBtn = supplyAtlas.findRegion("02");
					nopayDownBtn = supplyAtlas.findRegion("03");
				} else if (ChargingConfig.isCaseA == 2) {
					payUpBtn = supplyAtlas.findRegion("02c");
					payDownBtn = supplyAtlas.findRegion("02c");
					if (ChargingConfig.isB) {
						payUpBtn = supplyAtlas.findRegion("02b");
						payDownBtn = supplyAtlas.findRegion("02b");
					}
					nopayUpBtn = supplyAtlas.findRegion("public1");
					nopayDownBtn = supplyAtlas.findRegion("public1");
				} else if (ChargingConfig.isCaseA == 4) {
					payUpBtn = supplyAtlas.findRegion("02c");
					payDownBtn = supplyAtlas.findRegion("02c");
					nopayUpBtn = supplyAtlas.findRegion("public1");
					nopayDownBtn = supplyAtlas.findRegion("public1");
				} else if (ChargingConfig.isCaseA == 5) {
					payUpBtn = supplyAtlas.findRegion("02b");
					payDownBtn = supplyAtlas.findRegion("02b");
					nopayUpBtn = supplyAtlas.findRegion("public1");
					nopayDownBtn = supplyAtlas.findRegion("public1");
				}
				
				// The four special gifts replace the case art. Under case 2, the isB block further
				// down overrides the plain case-2 choice, giving "ctlq" and "public1".
				if (giftId == GiftID.TUHAOJIN_GIFT || giftId == GiftID.OVERFLOW_GIFT
						||giftId == GiftID.REBORN_FIRST || giftId == GiftID.REBORN_THIRD) {
					
					if (ChargingConfig.isCaseA == 2) {
						payUpBtn = supplyAtlas.findRegion("ctgm");
						payDownBtn = supplyAtlas.findRegion("ctgm");
					} else if (ChargingConfig.isCaseA == 2 && ChargingConfig.isB) {
						payUpBtn = supplyAtlas.findRegion("ctlq");
						payDownBtn = supplyAtlas.findRegion("ctlq");
					}
					
					if(ChargingConfig.isCaseA == 0
							){
						payUpBtn = supplyAtlas.findRegion("ctgm");
						payDownBtn = supplyAtlas.findRegion("ctgm");
						nopayUpBtn = supplyAtlas.findRegion("ctqx");
						nopayDownBtn = supplyAtlas.findRegion("ctqx");
					}
					
				if (ChargingConfig.isCaseA == 2 && ChargingConfig.isB) {
					payUpBtn = supplyAtlas.findRegion("ctlq");
					payDownBtn = supplyAtlas.findRegion("ctlq");
					nopayUpBtn = supplyAtlas.findRegion("public1");
					nopayDownBtn = supplyAtlas.findRegion("public1");
				}
					
					if(ChargingConfig.isCaseA == 4
							){
						payUpBtn = supplyAtlas.findRegion("ctgm");
						payDownBtn = supplyAtlas.findRegion("ctgm");
						nopayUpBtn = supplyAtlas.findRegion("public1");
						nopayDownBtn = supplyAtlas.findRegion("public1");
					}
					
					if(ChargingConfig.isCaseA == 5
							){
						payUpBtn = supplyAtlas.findRegion("ctlq");
						payDownBtn = supplyAtlas.findRegion("ctlq");
						nopayUpBtn = supplyAtlas.findRegion("public1");
						nopayDownBtn = supplyAtlas.findRegion("public1");
					}

				}

				// Default positions. With case not 0, confirm goes at (100,292) and cancel at
				// (7,40) for isABCD 1 or 3, or (308,40) otherwise. With case 0, confirm goes at
				// (12,285) and cancel at (223,285).
				if (ChargingConfig.isCaseA != 0) {
					X1 =100f;
					Y1=292f;
					if (ChargingConfig.isABCD == 1 || ChargingConfig.isABCD == 3) {
						xCancle = 7;
						yCancle = 40;
					} else {
						xCancle = 308;
						yCancle = 40;
					}
					j = 1;
				}else {
					X1 =12f;
					Y1=285f;
					xCancle = 223;
					yCancle = 285;
					j = 1;
				}
				
			}else {
				
				if(ChargingConfig.isCaseA != 0){
					payUpBtn = supplyAtlas.findRegion("2b");
					payDownBtn = supplyAtlas.findRegion("2b");
					nopayUpBtn = supplyAtlas.findRegion("public1");
					nopayDownBtn = supplyAtlas.findRegion("public1");
					
					if(ChargingConfig.isCaseA == 2){
					payUpBtn = supplyAtlas.findRegion("2");
					payDownBtn = supplyAtlas.findRegion("2");
					
					if (ChargingConfig.isB) {
						payUpBtn = supplyAtlas.findRegion("2b");
						payDownBtn = supplyAtlas.findRegion("2b");
					}
					nopayUpBtn = supplyAtlas.findRegion("public1");
					nopayDownBtn = supplyAtlas.findRegion("public1");
					}
					X1 =130;
					xCancle = 17;
					// Heights follow the background. For example, a background at x 0 and 700 high
					// puts the confirm button at y 590 and the cancel button at y -24.
					Y1=backgroundImage.getX()+backgroundImage.getHeight()-110;
					yCancle = backgroundImage.getX()+backgroundImage.getHeight()-724;
					
				}else{
					payUpBtn = supplyAtlas.findRegion("2");
					payDownBtn = supplyAtlas.findRegion("2");
					nopayUpBtn = supplyAtlas.findRegion("1");
					nopayDownBtn = supplyAtlas.findRegion("1");
					
					X1 =30;
					Y1=backgroundImage.getX()+backgroundImage.getHeight()-110;
					xCancle = 250;
					yCancle = backgroundImage.getX()+backgroundImage.getHeight()-110;
				}
				
				if(ChargingConfig.isCaseA == 4
						){
				payUpBtn = supplyAtlas.findRegion("2");
				payDownBtn = supplyAtlas.findRegion("2");
				X1 =130;
				Y1=backgroundImage.getX()+backgroundImage.getHeight()-110;
				}
				
				// For isABCD 2 or 4 the advanced gift's cancel goes to (385,48), overriding the
				// case positions above.
				if (ChargingConfig.isABCD == 2 || ChargingConfig.isABCD == 4) {
					xCancle = 385;
					yCancle = 48;
				}
				
				
			}
			SimpleButton buy = null;
			// The extra "public2" button also confirms through sendCodes; it is only added to the
			// panel when isCaseA is not 0.
			if (ChargingConfig.isCase9) {// 支付方式选择，要多加一个按钮
				TextureAtlas.AtlasRegion paysureBtnImageUp = supplyAtlas.findRegion("public2");
				TextureAtlas.AtlasRegion paysureBtnImageDown = supplyAtlas.findRegion("public2");
				
				
				buy = new SimpleButton(paysureBtnImageUp)
				.setMode(0)
				.setDownImage(paysureBtnImageDown)
				.addListener(new BtnClickListener() {
					
					@Override
					public void onClick(InputEvent event) {
					    sendCodes();

						GSound.playSound("button.ogg");
					}
				}).create(308, 40);
				if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
					buy.setPosition(385, 48);
				}
				
				
				if (ChargingConfig.isCaseA != 0) {
					supplyGroup.addActor(buy);
				}
				
			}

			

			// The special gifts get their own positions, applied after the defaults above. With
			// case not 0, cancel moves to (415,5), or (5,2) for isABCD 1 or 3.
			if (giftId == GiftID.TUHAOJIN_GIFT || giftId == GiftID.OVERFLOW_GIFT
					||giftId == GiftID.REBORN_FIRST || giftId == GiftID.REBORN_THIRD) {
				
				if (ChargingConfig.isCaseA != 0) {

					X1 = 250f;
					Y1 = 300f;
					
					xCancle = 415;
					yCancle = 5;
					
				if (ChargingConfig.isABCD == 1 || ChargingConfig.isABCD == 3) {
					xCancle = 5;
					yCancle = 2;
				}
				}
				else {
					X1 = 50f;
					Y1 = 310f;

					xCancle = 250;
					yCancle = 310;
				}
				if (ChargingConfig.isCase9 && buy!=null) {
					buy.setPosition(415, 5);
				}

			}

			// The confirm button requests the gift through sendCodes.
			sureButton = new SimpleButton(payUpBtn).setMode(j)
			.setDownImage(payDownBtn).addListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					System.out.println("send33");
					sendCodes();
					GSound.playSound("button.ogg");
				}
			}).create(X1, Y1);
			
			new SimpleButton(qita.findRegion("partypay")).setMode(j)
			.setDownImage(qita.findRegion("partypay")).addListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					GPlayData.setPartPay(true);
					GSound.playSound("button.ogg");
				}
			}).create(X1,Y1 + 66);
			
			System.out.println("返回值1："+giftId);
			// isABCD 1 switches the global touch-anywhere flag on, so it stays on for later
			// dialogs too.
			if (ChargingConfig.isABCD == 1) {
				ChargingConfig.isTouchAnyWhere = true;
			}
			System.out.println("isTouchAnyWhere:"+ChargingConfig.isTouchAnyWhere);
			if (ChargingConfig.isTouchAnyWhere) {
				if (giftId != GiftID.JINGZI_GIFT) {
					// Full-screen catcher inside the panel: a tap anywhere confirms the purchase.
					// It is added before the buttons, and scene2d hit-tests later children first,
					// so the confirm and cancel buttons still get their own taps.
					Actor action = new Actor();
					action.setBounds(-15, -250, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
						action.addListener(new ClickListener(){
							@Override
							public void clicked(InputEvent event, float x,
									float y) {
								 System.out.println("send11");
								sendCodes();
								super.clicked(event, x, y);
							}});
				supplyGroup.addActor(action);
				}

			}
			
			System.out.println("*******xCancle:"+xCancle);
			System.out.println("*******yCancle:"+yCancle);
			
			// Cancel pauses the game if it is running, removes the dialog, reports failure, and
			// for the gold gift with case not 0 shows the canren offer when the counter from
			// initFrame is 1.
			buttonCancel = new SimpleButton(nopayUpBtn).setMode(j)
			.setDownImage(nopayDownBtn).addListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
							GScene.pauseGame(true);
					}
					System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
					SupplyGroup.this.remove();
					GMessage.fail();
					GSound.playSound("back.ogg");
					isMyUI = true;
					
					//豪华礼包参加竞价玩法
					
					System.out.println("**GPlayData.buyTHJNum:"+GPlayData.buyTHJNum);
					if (giftId == GiftID.TUHAOJIN_GIFT && ChargingConfig.isCaseA != 0) {
						
					if(GPlayData.buyTHJNum == 1){
						
						canren();
					}
				}
				}
			}).create(xCancle, yCancle);
			
			
			// With isABCD 3 the cancel button stays hidden for about 100 frames; see
			// getCountAction.
			if(ChargingConfig.isABCD == 3){
				buttonCancel.addAction(SupplyGroup.getCountAction(3,supplyGroup));
			}
			
			
			supplyGroup.addActor(sureButton);
			if( ChargingConfig.isCaseA != 0){
				// This local add is separate from the add field used for the enlarged close area.
				Group add =handGroup();
				add.setPosition(X1+100, Y1+100);
				supplyGroup.addActor(add);
			}
			supplyGroup.addActor(buttonCancel);
			// The confirm-button particle starts hidden for normal gifts and visible for the
			// advanced-function gift.
			if (giftId != GiftID.OPEN_ADVANCED_FUNCTION) {
				pBtn = GScene.getParticleSystem("ui_bujiYES").create(0, 0);
				pBtn.setLoop(true);
				supplyGroup.addActor(pBtn);
				pBtn.setVisible(false);
				CoordTools.setParticleToCenter(sureButton, pBtn, -2, -2);
			}else {
				pBtn = GScene.getParticleSystem("ui_fufeiYES").create(0, 0);
				pBtn.setLoop(true);
				supplyGroup.addActor(pBtn);
				CoordTools.setParticleToCenter(sureButton, pBtn, 2, 0);
			}
			//确定关闭按钮基地X扩大 
			if(isJDrequest){
			TextureAtlas.AtlasRegion yes = supplyAtlas.findRegion("04");
			TextureAtlas.AtlasRegion close = supplyAtlas.findRegion("04");
			System.out.println("基地X扩大");
		    addclse(buttonCancel, buttonCancel.getX(),buttonCancel.getY());
		    supplyGroup.addActor(add);
			}
		
	}
	
	
	
	/**单独逻辑让竞价界面应用*/
	public boolean jdbian(){
		// True when isABCD is 1, 3 or 5, simid is 0 and isPayWay is 1.
		isJDrequest = (ChargingConfig.isABCD == 1 || ChargingConfig.isABCD == 3 || ChargingConfig.isABCD == 5)
					  && ChargingConfig.simid == 0 && ChargingConfig.isPayWay == 1;
		return isJDrequest;
	}
	
	
	

	/**
	 * Pauses a running game, asks GiftUtils for the gift, then shrinks the panel to zero over 0.1
	 * s. Because the steps are in a sequence, the removal runs only after the shrink has finished.
	 */
	public void sendCodes() {
		if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
			GScene.pauseGame(true);
		}
		GiftUtils.getGift(giftId);
		System.out.println("$$$%%%%");
		System.out.println("giftId++"+giftId);
		supplyGroup.addAction(Actions
									.sequence(
											Actions.scaleTo(0, 0, 0.1f),
											new Action() {
												@Override
												public boolean act(
														float delta) {
													// Returning true ends the custom action after its
													// single removal.
													SupplyGroup.this.remove();
													return true;
												}
											}));
	}

	/**
	 * When second_charging was off at construction, the dialog is never shown: it is removed and
	 * the gift is requested at once. Otherwise it is added to the given layer.
	 */
	public SupplyGroup show(GLayer layer) {
		System.out.println("::"+secondConfg);
		if (!secondConfg) {
			System.out.println("2--");
			remove();
			System.out.println("send22");
			sendCodes();
		} else {
			GStage.addToLayer(layer, this);
		}
		return this;
	}

	public boolean isSecondConfg() {
		return secondConfg;
	}

	/**
	 * 弹出缩放动画
	 */
	@Override
	public void initAction() {
		// Grows from the zero scale and center origin set at the end of initFrame; swingOut
		// overshoots slightly before settling at full size.
		supplyGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}
}
