/*
 * Redeems activation codes for in-game rewards. textInput opens a libGDX text dialog and passes
 * the entered text to getActiveGifts. That method gets a slot index from GSecretUtil.checkNum and
 * turns away empty, undecodable or already redeemed codes with a toast. Otherwise it runs one of
 * eight reward methods, each of which scales its amounts by ChargingConfig.advance, picks the
 * toast style from ChargingConfig.isCaseA and writes record 0.
 */
package com.selrelio.ultramanfly.jiHuoMa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

public class ActiveGiftsData {
	public static void get10yuan(){
		GPlayData.addCrystal(10000*ChargingConfig.advance*5);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void get15yuan(){
		GPlayData.addCrystal(10000*ChargingConfig.advance*10);
		// Items are added by reading the current count and setting it back increased; with advance
		// 1 this tier gives 100000 crystals, 10 bombs, 10 shields and 2 lives.
		GPlayData.setBomb(GPlayData.getBomb()+1*ChargingConfig.advance*10);
		GPlayData.setShield(GPlayData.getShield()+1*ChargingConfig.advance*10);
		GPlayData.setLife(GPlayData.getLife()+1*ChargingConfig.advance*2);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void get1mao(){
		// Smallest tier: with advance 1 it gives 2888 crystals plus one bomb and one shield, and
		// no lives.
		GPlayData.addCrystal(2888*ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()+1*ChargingConfig.advance*1);
		GPlayData.setShield(GPlayData.getShield()+1*ChargingConfig.advance*1);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		GRecord.writeRecord(0, null);
	}
	public static void get1yuan(){
		GPlayData.addCrystal(1000*ChargingConfig.advance*10);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void get20yuan(){
		GPlayData.addCrystal(150000*ChargingConfig.advance);
		GPlayData.setBomb(GPlayData.getBomb()+1*ChargingConfig.advance*15);
		GPlayData.setShield(GPlayData.getShield()+1*ChargingConfig.advance*15);
		GPlayData.setLife(GPlayData.getLife()+1*ChargingConfig.advance*3);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void get2yuan(){
		GPlayData.addCrystal(1000*ChargingConfig.advance*10*3);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void get30yuan(){
		GPlayData.addCrystal(1000*ChargingConfig.advance*10*5);
		GPlayData.setBomb(GPlayData.getBomb()+1*ChargingConfig.advance*10);
		GPlayData.setShield(GPlayData.getShield()+1*ChargingConfig.advance*10);
		GPlayData.setLife(GPlayData.getLife()+1*ChargingConfig.advance*10);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void get5yuan(){
		GPlayData.addCrystal(1000*ChargingConfig.advance*10*5);
		GPlayData.setBomb(GPlayData.getBomb()+1*ChargingConfig.advance*5);
		GPlayData.setShield(GPlayData.getShield()+1*ChargingConfig.advance*5);
		GPlayData.setLife(GPlayData.getLife()+1*ChargingConfig.advance*1);
		if(ChargingConfig.isCaseA==1){
			GUITools.addSuccessToast("兑换成功");
		}else{
			GUITools.addToast("兑换成功");
		}
		
		GRecord.writeRecord(0, null);
	}
	public static void getActiveGifts(String giftsCode){
		// A null or empty entry only shows a prompt toast and changes nothing.
		if(giftsCode==null || giftsCode.equals("")){
			
			GUITools.addToast("请输入激活码！");
		}else{
			// checkNum returns -1 for any code it cannot decode or accept; otherwise it returns a
			// slot index that also indexes GSecretUtil.giftGet.
			int checkNum=GSecretUtil.checkNum(giftsCode);
			System.out.println(" giftsCode ="+ checkNum);		
			if(checkNum>=0){
				// A slot already flagged in giftGet is refused, so each code slot pays out once.
				if(!GSecretUtil.isGiftGet(checkNum)){
					System.out.println("giftsCode=="+checkNum);
					// Slots map to rewards in consecutive groups of three; for example, index 7
					// falls in 6 to 8 and gives get2yuan. Any index past 23 returns here without
					// marking or saving.
					if(checkNum==0 || checkNum==1 || checkNum==2)  get1mao();				
					else if(checkNum==3 || checkNum==4 || checkNum==5) get1yuan();
					else if(checkNum==6 || checkNum==7 || checkNum==8) get2yuan();
					else if(checkNum==9 || checkNum==10 || checkNum==11) get5yuan();
					else if(checkNum==12 || checkNum==13 || checkNum==14) get10yuan();
					else if(checkNum==15 || checkNum==16 || checkNum==17) get15yuan();
					else if(checkNum==18 || checkNum==19 || checkNum==20) get20yuan();
					else if(checkNum==21 || checkNum==22 || checkNum==23) get30yuan();
					else return;
					
					// The slot is marked only after the reward is granted, and the record is
					// written again because the reward method's own write ran before the slot was
					// flagged.
					GSecretUtil.setGiftGet(checkNum);				
					GRecord.writeRecord(0, null);
				}
				else {
					GUITools.addToast("激活码已兑换！");
				}
			}else{
				GUITools.addToast("激活码不正确！");
			}
		}
	}
	public static void textInput(){
		  // The dialog is asynchronous: input runs later with the submitted text, and cancelling
		  // does nothing.
		  Gdx.input.getTextInput(new Input.TextInputListener() {  
		   @Override  
		   public void input(String text) {  
		    getActiveGifts(text);
		   }  
		   @Override  
		   public void canceled() {  
		   }  
		  }, "请输入激活码！", null, null); 
		
	}
}
