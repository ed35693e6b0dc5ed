/*
 * Reads SDK config values into static settings in GameMain, JiFei and pay_XinShou, and returns
 * four of them to the caller. Each optional key overrides its field only when present, so absent
 * keys leave earlier values in place. send depends on the "sign" value that initSGManager stores
 * in isQianMing, so initSGManager must run before send.
 */
package com.selrelio.atmjjw;

import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_XinShou;

public class XiaXing {
	/**
	 * Both stay null until initSGManager runs, and also when the "pause" or "sign" key is absent.
	 */
	public static String isFail ;
	public static String isQianMing;
	/**
	 * 初始化SG 硬计费平台
	 * @return
	 */
	public static String[] initSGManager() {
		 String abString = MainActivityrt.unity.getConfig("ab");
		 String value = MainActivityrt.unity.getConfig("value");
		 isQianMing = MainActivityrt.unity.getConfig("sign");
		 isFail = MainActivityrt.unity.getConfig("pause");
		 String games_id=abString ;
		 String games_key=value ;
		 
		 // Callers read this array by position: id, key, sign, pause; any entry may be null.
		 String[] numString = new String[]{games_id, games_key, isQianMing,isFail};
		 
		 if ("huawei".equals(MainActivityrt.unity.getName())) {
			GameMain.isHuaWei = true;
		}
		if (MainActivityrt.unity.getConfig("gift")!=null) {
		 JiFei.giftType = MainActivityrt.unity.getConfig("gift");//礼包类型
		}
		if (MainActivityrt.unity.getConfig("blur")!=null) {
		// Integer.valueOf throws NumberFormatException if the config value is not numeric; the
		// same holds for each key below.
		JiFei.blur =  Integer.valueOf(MainActivityrt.unity.getConfig("blur"));//模糊借口
		}
		pay_XinShou.xinshoupiace = MainActivityrt.unity.getSmall();
		if (MainActivityrt.unity.getConfig("baoyue")!=null) {
		   JiFei.baoyue =  Integer.valueOf(MainActivityrt.unity.getConfig("baoyue"));//包月可以点击
		}
		if (MainActivityrt.unity.getConfig("buy")!=null) {
		  GameMain.buy =  Integer.valueOf(MainActivityrt.unity.getConfig("buy"));//购买逻辑
		}
		if (MainActivityrt.unity.getConfig("superBuy")!=null) {
		 GameMain.superBuy =  Integer.valueOf(MainActivityrt.unity.getConfig("superBuy"));//一定购买逻辑
		}
		if (MainActivityrt.unity.getConfig("dial")!=null) {
		 GameMain.dial =  Integer.valueOf(MainActivityrt.unity.getConfig("dial"));//总开关
		}
		
		if (MainActivityrt.unity.getConfig("dialTime")!=null) {
			 // Config times are in milliseconds and integer division gives whole seconds, e.g.
			 // "2500" becomes 2.
			 GameMain.dialTime =  Integer.valueOf(MainActivityrt.unity.getConfig("dialTime"))/1000;//转盘时间
		}
		
		if (MainActivityrt.unity.getConfig("loadTime")!=null) {
			 GameMain.loadTime =  Integer.valueOf(MainActivityrt.unity.getConfig("loadTime"))/1000;//装载时间
		    
		}
		
		if (MainActivityrt.unity.getConfig("startgame")!=null) {
			 GameMain.startgame =  Integer.valueOf(MainActivityrt.unity.getConfig("startgame"));//开头礼包逻辑
			  
		}
		
		if (MainActivityrt.unity.getConfig("rndGift")!=null) {
			 GameMain.rndGift =  Integer.valueOf(MainActivityrt.unity.getConfig("rndGift"));
		    
		}
		if (MainActivityrt.unity.getConfig("inGame")!=null) {
			 GameMain.inGame =  Integer.valueOf(MainActivityrt.unity.getConfig("inGame"));
		    
		}
		if (MainActivityrt.unity.getConfig("bestirAd")!=null) {
			 GameMain.bestirAd =  Integer.valueOf(MainActivityrt.unity.getConfig("bestirAd"));//广告
		    
		}
		
		// Only value 2 with channel "142", "123" or "121" sets isDisanFang_UC.
		if (value!=null) {
			 GameMain.value = Integer.parseInt(value);
		      if (GameMain.value ==2 && ("142".equals(MainActivityrt.unity.getConfig("channel")) || "123".equals(MainActivityrt.unity.getConfig("channel")) || 
						 "121".equals(MainActivityrt.unity.getConfig("channel")))) {
			      GameMain.isDisanFang_UC = true;
		      }
		}
		
		if (MainActivityrt.unity.getConfig("kbz1")!=null) {
		  GameMain.kbz1 =  Integer.valueOf(MainActivityrt.unity.getConfig("kbz1"));
		}
		if (MainActivityrt.unity.getConfig("videoRate")!=null) {
			  GameMain.videoRate =  Integer.valueOf(MainActivityrt.unity.getConfig("videoRate"));
		}
		return numString;
	}
	/**
	 * 支付点数
	 * @param index
	 */
	public static void send(int index) {
		// A sign of "-1" resets the pay state and ignores index; a null or other numeric sign
		// starts a pre-pay for index; a non-numeric sign throws.
		if(  isQianMing != null && Integer.parseInt(isQianMing) == -1){
			MainActivityrt.unity.resetPay();
		}else{
		  MainActivityrt.unity.prePay(index, null);
		}
	}
	/**
	 *  重置支付
	 */ 
	public static void reset(){
		
		MainActivityrt.unity.resetPay();

	
	}
	
	

	
}
