/*
 * Runs a card-pick screen on the top layer: a dark mask, a board image and eight face-down cards,
 * each an ActorSprite that starts on frame 8. The first accepted tap fixes the picked card to item
 * 2, turns it and sets is_all. Each card then turns itself after a staggered delay and raises
 * is_allFanHao, which after 1.5 s opens a gift popup through TanDaLibao. A failed purchase calls
 * initImage2 on winKengC; a success returns to MainMenu. The static pick flags are shared by every
 * card and are reset by clear().
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class WinKeng {
	public static boolean is_winzhuanpan=false;
	public static boolean isGuoGuan=false;
	//物品图片id
	static int wupingID[]={0,1,2,3,4,5,6,7};
	public static boolean is_xuanzheTrue=false;
	public static boolean isDowm=false;
	
	
	public static WinKeng winKengC=null;
	private TextureAtlas winkeng = GAssetsManager.getTextureAtlas("myui/winkeng.pack");
	Image wheelBase;
	/**
	 * Frame names for each card's ActorSprite: indexes 0..7 are item faces, and index 8 is the
	 * frame every card starts on and the one that takes taps.
	 */
	public static String[] str = { "guoguan004", "guoguan005",  "guoguan006", "guoguan007",	
		"guoguan008" , "guoguan009" , "guoguan010" , "guoguan011" , "guoguan002" };
	/**
	 * is_all becomes 1 after the first accepted pick and starts the staggered turns; is_allFanHao
	 * becomes 1 when a card turns and starts the popup timer.
	 */
	public int is_all=0;
	public int is_allFanHao=0;


	public WinKeng() {

		DisposeTools.addAltasToDisposeWhileEnd("myui/winkeng.pack");
		initImage();
	}

	/**
	 * Removes the whole screen and resets the two static pick flags so a later screen accepts taps
	 * again; is_all and is_allFanHao are not touched.
	 */
	public void clear() {
		if (zhongGaoGroup!=null) {
			zhongGaoGroup.remove();
			zhongGaoGroup =null;
		}
		is_xuanzheTrue=false;
		isDowm=false;

	}

	public Group zhongGaoGroup;
	public void initImage() {
		zhongGaoGroup = new Group();

		/****创建遮罩 逻辑**/
		GShapeSprite mask =CommonUtils.createMask(0.8f);
		zhongGaoGroup.addActor(mask);
		
		
		
		
		wheelBase = new Image(winkeng.findRegion("guoguan001"));
		wheelBase.setPosition(GMain.GAME_WIDTH/2-wheelBase.getWidth()/2,GMain.GAME_WIDTH/2-20);
		zhongGaoGroup.addActor(wheelBase);
		
		
		
		
		
		//生成随机数数组
		wupingID=GameRandom.restlt_2(8, wupingID);
		
		for (int i = 0; i < 8; i++) {
			new things(i,zhongGaoGroup);
		}			
		
		
		
		// Polls every frame. Once is_allFanHao is 1 it counts 1.5 s, opens the popup and returns
		// true so the action ends; before that it returns false to stay attached.
		zhongGaoGroup.addAction(Actions.sequence(new Action() {
			float time;

			@Override
			public boolean act(float delta) {
				if (is_allFanHao==1) {
					time+=delta;
					if (time>=1.5f) {
						new TanDaLibao(0,0,"all").setOnBuyEndListener(new Message.OnBuyEndListener(){
							@Override
							public void onBuyFail() {
								super.onBuyFail();
								winKengC.initImage2();
							}

							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								is_winzhuanpan=true;
								JiFei.isTanChuJiFei = false;
								JiFei.isDiStory=false;
								GPlayUI.screen.setScreen(new MainMenu());
								
							}
						});
						return true;
					}
				}		
				return false;
			}
		}));
		
		
		GStage.addToLayer(GLayer.top, zhongGaoGroup);
	}
	
	
	
	
	/**
	 * Adds purchase controls over the board. It reads wheelBase and zhongGaoGroup, so initImage
	 * must have run and clear() must not have nulled the group.
	 */
	public void initImage2() {
		
		Image money = new Image(winkeng.findRegion("choujiang01"));
		money.setPosition((int) (wheelBase.getX() + wheelBase.getWidth() - money.getWidth()), (int) (wheelBase.getY() + wheelBase.getHeight() + 10));
		zhongGaoGroup.addActor(money);
		
		Image shibu = new Image(JiFei.jifei_TextureAtlas.findRegion("020"));        
		shibu.setPosition((int)wheelBase.getX()+29,(int) wheelBase.getY()+9);
		zhongGaoGroup.addActor(shibu);
		
		Image y = new Image(JiFei.jifei_TextureAtlas.findRegion("y"));        
		y.setPosition((int) (wheelBase.getX() + wheelBase.getWidth() - 15) - 18, (int) wheelBase.getY()+10);
		zhongGaoGroup.addActor(y);
		
		Image mask = new Image(winkeng.findRegion("load28"));		
		mask.setPosition((GMain.GAME_WIDTH -mask.getWidth())/2, GMain.GAME_HEIGHT-mask.getHeight());
		zhongGaoGroup.addActor(mask);
		float alpha = 1.0f;
 
		// blur 0 gives alpha 0.4, blur 2 gives 0.2, and any other value keeps 1.0; y and shibu
		// take load28's rgb with that same alpha.
		if (JiFei.blur == 0) {
			alpha = 0.4f;
		} else if (JiFei.blur == 2) {
			alpha = 0.2f;
		}
		mask.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, alpha);
		y.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, alpha);
		shibu.setColor(mask.getColor().r, mask.getColor().g, mask.getColor().b, alpha);
		
		// Shared by money and y. Returning true from touchDown is what lets scene2d deliver
		// touchUp.
		InputListener il = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				
		
				
				// The no-arg TanDaLibao sends message 15, and the listener set here reacts to the
				// outcome.
				new TanDaLibao().setOnBuyEndListener(new Message.OnBuyEndListener(){
					@Override
					public void onBuyFail() {
						super.onBuyFail();
						JiFei.isTanChuJiFei = false;
						JiFei.isDiStory=false;
						GPlayUI.screen.setScreen(new MainMenu());
					}

					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						is_winzhuanpan=true;
						JiFei.isTanChuJiFei = false;
						JiFei.isDiStory=false;
						// The reward scales with ChargingConfig.advance; with advance 1 the player
						// gains 3 bombs, 3 shields, 800 crystals and 2 lives.
						GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 3);
						GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 3);
						GPlayData.addCrystal(ChargingConfig.advance * 800);
						GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 2);
						
						
						GPlayUI.screen.setScreen(new MainMenu());
					}
					
				});
				
				
				
				
			}
		};

		money.addListener(il);
		y.addListener(il);
		shibu.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Clears the screen and the pick flags before leaving for the main menu.
				WinKeng.this.clear();
				
				GPlayUI.screen.setScreen(new MainMenu());
			}
		});
	}
	
	
	
	
	
	/**
	 * One card: builds its ActorSprite on the board grid and hangs the turn action and the tap
	 * listener on frame 8.
	 */
	class things{
		public int fan;
		public things(final int i, Group zhongGaoGroup) {
			// fan is 0 while waiting, 1 when due to turn this frame, and 2 once done.
			fan=0;
			
			// 创建一个 ActorSprite 对象
			final ActorSprite wheelSprite = new ActorSprite(str, winkeng, (int) wheelBase.getX() + 18+i%4*110 , (int) wheelBase.getY() + 83+(int)(i/4)*150 , zhongGaoGroup, 8);
			wheelSprite.getSprit(8).addAction(Actions.sequence(new Action() {
				float time;

				@Override
				public boolean act(float delta) {
					// Time counts only while is_all is 1, and card i turns after i/10+0.7 s, so
					// card 0 turns at 0.7 s and card 7 at 1.4 s.
					if (is_all==1) {
						
						if (fan==0) {
							time+=delta;
							if (time>=i/10.0f+0.7f) {
								fan=1;
							}	
						}
					}
					if (fan==1) {
						fan=2;
						is_allFanHao=1;
						
						// Cards holding item 2 stay on frame 8 here; after a pick of a non-2 card
						// only the picked card holds 2, and its tap has already turned it.
						if (wupingID[i]!=2) {
							wheelSprite.setTexture(wupingID[i]);
							// Width starts at 10% and scaleTo brings it back to full over 0.3 s
							// around origin (50,59).
							wheelSprite.getSprit(wupingID[i]).setScaleX(0.1f);
							wheelSprite.getSprit(wupingID[i]).setOrigin(50, 59);

							wheelSprite.getSprit(wupingID[i]).addAction(
									Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
						}
					} 
					// Always false, so the action keeps running for as long as the frame exists.
					return false;
				}
			}));
			wheelSprite.getSprit(8).addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					// isDowm is static, so only the first touch-up on any card is handled until
					// clear() resets it.
					if (!isDowm) {
						isDowm=true;
					}else {
						return;
					}
					
					
					// Only a card still showing frame 8 reacts.
					if(wheelSprite.getCurTextureID()==8){
						//触摸成功
						//点击第一张
						if (!is_xuanzheTrue) {
							is_xuanzheTrue=true;
							int m=wupingID[i];
							// E.g. picking slot 3 holding item 5 turns every slot holding 2 into 5
							// and slot 3 into 2, so the first pick always shows frame 2.
							if (wupingID[i]!=2) {
								//点击的不是 2 号物品  那么把其他 2 号物品换成点中的物品
								for (int j = 0; j < 8; j++) {
									if (wupingID[j]==2) {
										wupingID[j]=m;
									}
								}
								//点击的 换成 2 号物品
								for (int j = 0; j < 8; j++) {
									if (i==j) {
										wupingID[j]=2;
									}
								}	
							}
						}
						wheelSprite.setTexture(wupingID[i]);
						wheelSprite.getSprit(wupingID[i]).setScaleX(0.1f);
						wheelSprite.getSprit(wupingID[i]).setOrigin(50, 59);

						wheelSprite.getSprit(wupingID[i]).addAction(
								Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
						// Starts the staggered turning of the other cards.
						is_all=1;
					}
				}
			});
		}
		
	}
}
