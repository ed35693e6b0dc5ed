/*
 * Applies the rewards for in-game purchases, identified by an integer message type, to the player
 * data in GPlayData, and persists them through GRecord. sendMess starts a purchase: outside test
 * mode it forwards the type to GMain.dialog and immediately calls fail_sendSuccess, while in test
 * mode it only calls Message.success(). The sendSuccess* variants and fail_sendSuccess share one
 * grant table per type, scaled by ChargingConfig.advance, and differ in gating, toasts, revive
 * handling and UI flags. sendFail handles cancelled or failed purchases by clearing the purchase
 * UI state through JiFei.isDiStory.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.utils.Timer;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.my.Message;

public class JiFeiMessage implements GJiFei {
	/**
	 * Last message type passed to sendMess; shared static state that is overwritten on every call.
	 */
	public static int messageId = 0;
	
	/**
	 * Entry point for a purchase. The grants applied afterwards depend on which branch runs and on
	 * GameMain.value.
	 */
	public static void sendMess(int messageID){
		messageId = messageID;
		// In test mode nothing is sent and no grant is made here; the result rests entirely on
		// Message.success().
		if(!GameMain.isTest){
			GMain.dialog.sendMessage(messageID);
			// Runs right after sendMessage, without waiting for any result, so items are granted
			// at request time, but only when GameMain.value is 4.
			fail_sendSuccess(messageID);
		}else{		
			Message.success();//成功购买道具回调
		}
	}
	
	
	/**
	 * Grants the purchased items; only active when GameMain.value is 4.
	 */
	public static void fail_sendSuccess(int messageType){
		// Any other value returns before both the grants and the save, so neither happens.
		if(GameMain.value != 4){
			return;
		}
		
		// Every amount is the base count times ChargingConfig.advance. With advance = 2, type 0
		// adds 5776 crystals, 2 bombs and 2 shields. An unlisted type matches no case, grants
		// nothing and still reaches the save below.
		switch(messageType){
		case 0:
			// Types 0, 9, 11 and 12 record the purchase in JiFei.isBuyed at the index equal to the
			// type. The other types here leave it untouched, so they can be bought repeatedly.
			JiFei.isBuyed[0] = true;
			GPlayData.addCrystal(ChargingConfig.advance*2888);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*1);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*1);
			break;
			
		case 1: 
			// Only type 1 increments the buy counter. The isFirstPay check that follows only
			// prints and changes no state.
			GPlayData.addBuyNumber();
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*15);
			GPlayData.addCrystal(ChargingConfig.advance*150000);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*3);
			System.out.println("土豪金 护盾：：" +GPlayData.getShield());
			if(GPlayData.isFirstPay){
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			break;
		case 2:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*10);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*10);
			GPlayData.addCrystal(ChargingConfig.advance*50000);
			break;
		case 3:
			GPlayData.addCrystal(ChargingConfig.advance*10000);
			break;
		case 4:
			// When GameMain.isLT is set, the crystal packs give less. With advance = 1, type 4
			// gives 25000 instead of 30000 and type 5 gives 40000 instead of 50000.
			if(!GameMain.isLT){
				GPlayData.addCrystal(ChargingConfig.advance*30000);
			}else{
				GPlayData.addCrystal(ChargingConfig.advance*25000);
			}
			break;
		case 5:
			if(!GameMain.isLT){
				GPlayData.addCrystal(ChargingConfig.advance*50000);
			}else{
				GPlayData.addCrystal(ChargingConfig.advance*40000);
			}
			break;
		case 6:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			break;
		case 7:
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			break;
		case 8:
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			break;
		case 9:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			JiFei.isBuyed[9] = true;
			break;
		case 10:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*1);
			GPlayData.addCrystal(ChargingConfig.advance*25000);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			break;
		case 11:
			JiFei.isBuyed[11] = true;
			// Type 11 unlocks role slot 3 and completes achievement 8. Type 12 unlocks role slot 4
			// without an achievement.
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			break;
		case 12:
			GPlayData.roleIsLocked[4] = false;
			JiFei.isBuyed[12] = true;
			break;
		case 13:
			GPlayData.addCrystal(ChargingConfig.advance*50000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*1);
			break;
		case 14:
			GPlayData.addCrystal(ChargingConfig.advance*100000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*10);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			break;
		case 15:
			GPlayData.addCrystal(ChargingConfig.advance*150000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*15);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*3);
			break;
		}
		// Saves after the switch so that the written record already includes the grants.
		GRecord.writeRecord(0, null);
	}
	
	
	/**
	 * Applies the same per-type grants as fail_sendSuccess, but without the GameMain.value gate.
	 * It shows no toast and does no revive handling, so it only changes data and saves.
	 */
	public static void sendSuccess_huaWei(int messageType){
		
		
		switch(messageType){
		case 0:
			JiFei.isBuyed[0] = true;
			GPlayData.addCrystal(ChargingConfig.advance*2888);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*1);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*1);
			break;
			
		case 1: 
			GPlayData.addBuyNumber();
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*15);
			GPlayData.addCrystal(ChargingConfig.advance*150000);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*3);
			System.out.println("土豪金 护盾：：" +GPlayData.getShield());
			if(GPlayData.isFirstPay){
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			break;
		case 2:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*10);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*10);
			GPlayData.addCrystal(ChargingConfig.advance*50000);
			break;
		case 3:
			String text = " 获得宝石X" + ChargingConfig.advance*10000;
			GPlayData.addCrystal(ChargingConfig.advance*10000);
			break;
		case 4:
			if(!GameMain.isLT){
				text = " 获得宝石X" + ChargingConfig.advance*30000;
				GPlayData.addCrystal(ChargingConfig.advance*30000);
			}else{
				text = " 获得宝石X" + ChargingConfig.advance*25000;
				GPlayData.addCrystal(ChargingConfig.advance*25000);
			}
			break;
		case 5:
			if(!GameMain.isLT){
				text = " 获得宝石X" + ChargingConfig.advance*50000;
				GPlayData.addCrystal(ChargingConfig.advance*50000);
			}else{
				text = " 获得宝石X" + ChargingConfig.advance*40000;
				GPlayData.addCrystal(ChargingConfig.advance*40000);
			}
			break;
		case 6:
			text ="成功获得生命X" + ChargingConfig.advance*2;
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			break;
		case 7:
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			text = "获得大招X" + ChargingConfig.advance*5;

			break;
		case 8:
			text ="获得护盾X" + ChargingConfig.advance*5;
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			break;
		case 9:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			JiFei.isBuyed[9] = true;
			break;
		case 10:
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*1);
			GPlayData.addCrystal(ChargingConfig.advance*25000);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			break;
		case 11:
			JiFei.isBuyed[11] = true;
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			break;
		case 12:
			GPlayData.roleIsLocked[4] = false;
			JiFei.isBuyed[12] = true;
			break;
		case 13:
			GPlayData.addCrystal(ChargingConfig.advance*50000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*1);
			break;
		case 14:
			GPlayData.addCrystal(ChargingConfig.advance*100000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*10);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			break;
		case 15:
			GPlayData.addCrystal(ChargingConfig.advance*150000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*15);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*3);
			break;
		}
		// Always saves, including for types outside 0–15.
		GRecord.writeRecord(0, null);
	}
	
	/**
	 * Full success handler: grants the items, handles in-game revives, shows a toast and starts a
	 * timed flag. Unlike fail_sendSuccess it has no gate.
	 */
	public static void sendSuccess(int messageType) {
		// Set before the switch, so it is set for every type, including ones that match no case.
		JiFei.isDiStory = true;
		// Each matched case replaces this text with its toast message. Types with no case keep the
		// initial value and still reach the toast call below.
		String text = "";
		switch (messageType) {
		case 0:
			text = "获得新手礼包！";
			JiFei.isBuyed[0] = true;
			GPlayData.addCrystal(ChargingConfig.advance*2888);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*1);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*1);
			break;
		case 1:
			text = "获得土豪金礼包！";
			GPlayData.addBuyNumber();
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*15);
			GPlayData.addCrystal(ChargingConfig.advance*150000);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*3);
			System.out.println("土豪金 护盾：：" +GPlayData.getShield());
			if(GPlayData.isFirstPay){
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			break;
		case 2:
			text = "获得超值礼包！";
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*10);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*10);
			GPlayData.addCrystal(ChargingConfig.advance*50000);
			break;
		case 3:
			text = " 获得宝石X" + ChargingConfig.advance*10000;
			GPlayData.addCrystal(ChargingConfig.advance*10000);
			break;
		case 4:
			if(!GameMain.isLT){
				text = " 获得宝石X" + ChargingConfig.advance*30000;
				GPlayData.addCrystal(ChargingConfig.advance*30000);
			}else{
				text = " 获得宝石X" + ChargingConfig.advance*25000;
				GPlayData.addCrystal(ChargingConfig.advance*25000);
			}
			break;
		case 5:
			if(!GameMain.isLT){
				text = " 获得宝石X" + ChargingConfig.advance*50000;
				GPlayData.addCrystal(ChargingConfig.advance*50000);
			}else{
				text = " 获得宝石X" + ChargingConfig.advance*40000;
				GPlayData.addCrystal(ChargingConfig.advance*40000);
			}
			break;
		case 6:
			text ="成功获得生命X" + ChargingConfig.advance*2;
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			break;
		case 7:
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			text = "获得大招X" + ChargingConfig.advance*5;

			break;
		case 8:
			text ="获得护盾X" + ChargingConfig.advance*5;
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			
			break;
		case 9:
			text = " 首次复活成功";
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			JiFei.isBuyed[9] = true;
			// Types 9 and 10 are revives: they add lives, then resume the paused game, respawn the
			// player plane from GScene and redraw the lives display. They assume a game scene with
			// a user plane exists.
			GPlayUI.resumeGame();
			GScene.getUserPlane().reborn();
			GPlayUI.drawPlaneLives();
			break;
		case 10:
			text = " 豪华复活成功";
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*1);
			GPlayData.addCrystal(ChargingConfig.advance*25000);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			GPlayUI.resumeGame();
			GScene.getUserPlane().reborn();
			GPlayUI.drawPlaneLives();
			break;
		case 11:
			text = "开启成功";
			JiFei.isBuyed[11] = true;
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			break;
		case 12:
			text = "开启成功";
			GPlayData.roleIsLocked[4] = false;
			JiFei.isBuyed[12] = true;
			break;
		case 13:
			GPlayData.addCrystal(ChargingConfig.advance*50000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*5);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*1);
			text = " 获得活力礼包";
			break;
		case 14:
			GPlayData.addCrystal(ChargingConfig.advance*100000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*10);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			text = " 获得畅玩礼包";

			break;
		case 15:
			GPlayData.addCrystal(ChargingConfig.advance*150000);
			GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
			GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*15);
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*3);
			text = " 获得至尊礼包";

			break;
		}
		// The same text goes to one of two toast styles, chosen by ChargingConfig.isCaseA.
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast(text);
		}else{
			GUITools.addToast(text);
		}
		
		GRecord.writeRecord(0, null);
		
		// Sets is_12Min now and clears it later from a libGDX Timer task. The delay is in seconds:
		// with loadTime = 5, the flag stays true for about 15 seconds. Another success call in the
		// meantime schedules a second clear without cancelling the first.
		GameMain.is_12Min = true;
		 Timer.schedule(new Timer.Task(){  
	            @Override  
	            public void run() {
	            	GameMain.is_12Min = false;
	            }  
	      }, GameMain.loadTime+10);
	}
	/**
	 * Handles a smaller set of types: 9, 11, 16, 18 and 19. It does not touch isDiStory or
	 * is_12Min, and unlike sendSuccess it shows a toast even for unmatched types.
	 */
	public static void sendSuccess_gg(int messageType) {

		String text = "";
		switch (messageType) {
		case 9:
			text = " 复活成功";
			GPlayData.setLife(GPlayData.getLife()+ChargingConfig.advance*2);
			JiFei.isBuyed[9] = true;
			GPlayUI.resumeGame();
			GScene.getUserPlane().reborn();
			GPlayUI.drawPlaneLives();
			break;
		case 11:
			text = "开启三位一体形态！";
			JiFei.isBuyed[11] = true;
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			break;
			
		case 16:
			JiFei.isBuyed[16] = true;
			// Types 16 and 19 add 4 bombs and 4 shields regardless of advance, while their
			// crystals are scaled. Their toast text is fixed and does not change with advance.
			GPlayData.setBomb(GPlayData.getBomb()+4);
			GPlayData.setShield(GPlayData.getShield()+4);
			GPlayData.addCrystal(ChargingConfig.advance*5776);
			text = "获得宝石X5776  护盾X4 必杀X4";
			break;
		case 18:
			// Type 18 adds a flat 20 crystals with no scaling and no isBuyed mark.
			GPlayData.addCrystal(20);
			text = "获得宝石X20";
			break;
		case 19:
			GPlayData.setBomb(GPlayData.getBomb()+4);
			GPlayData.setShield(GPlayData.getShield()+4);
			GPlayData.addCrystal(ChargingConfig.advance*5776);
			// Indexes by messageType, so this marks slot 19. JiFei.isBuyed must therefore have at
			// least 20 entries.
			JiFei.isBuyed[messageType] = true;
			text = "获得宝石X5776  护盾X4 必杀X4";
			break;
		}
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast(text);
		}else{
			GUITools.addToast(text);
		}	
		// Saves after the toast, for every type including unmatched ones.
		GRecord.writeRecord(0, null);

	}

	/**
	 * Undoes purchase UI state after a failed or cancelled payment. It grants nothing and does not
	 * save.
	 */
	public static void sendFail(int messageType){
		switch (messageType) {
		case 1:
			// Types 1, 13, 14 and 15 act only when CanRenJuJue.sendFail is true. Otherwise the
			// failure leaves isDiStory as it was.
			if(CanRenJuJue.sendFail){
				JiFei.isDiStory = true;
				// The game is resumed only when the game screen is showing, so a failure from a
				// menu does not call resumeGame.
				if(CommonUtils.isInGameScreen()){
					GPlayUI.resumeGame();
				}
			}
			break;
		case 9:
			// Revive types 9 and 10 only log. The game is neither resumed nor is the plane
			// respawned here.
			MyLog.Log("===返回主菜单====");
			break;
		case 10:
			MyLog.Log("===返回主菜单====");
			break;
		case 13:
			// Unlike type 1, types 13 to 15 never resume the game, even on the game screen.
			if(CanRenJuJue.sendFail){
				JiFei.isDiStory = true;
			}
			break;
		case 14:
			if(CanRenJuJue.sendFail){
				JiFei.isDiStory = true;
			}
			break;
		case 15:
			if(CanRenJuJue.sendFail){
				JiFei.isDiStory = true;
			}

			break;
		}
	}
}
