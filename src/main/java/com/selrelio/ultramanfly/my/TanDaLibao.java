/*
 * Opens a pay popup or an ad as a side effect of construction. The three constructors choose it by
 * message id, by button id, or by popup position and ad state. setOnBuyEndListener hands a result
 * listener to Message and returns the object, so it can be chained on the new instance.
 */
package com.selrelio.ultramanfly.my;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.jifei.GJiFei;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.jifei.pay_ChangWan;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_HuoLi;
import com.selrelio.ultramanfly.jifei.pay_ZiZun;

public class TanDaLibao implements GJiFei {
	public TanDaLibao(){
		JiFeiMessage.sendMess(15);
	}


	/**
	 * Ids 13, 14 and 15 open HuoLi, ChangWan and ZiZun; any other id does nothing.
	 */
	public TanDaLibao(int buttonId) {
		switch (buttonId) {
		case 13:
			new pay_HuoLi();
			break;
		case 14:
			new pay_ChangWan();
			break;
		case 15:
			new pay_ZiZun();
			break;

		default:
			break;
		}
	}

	/** 按弹出位置决定弹出礼包或广告
	 * @param payid
	 * @param x 
	 * @param popupPosition 弹出位置，如 "shop"
	 */
	public TanDaLibao(int payid,int x,String popupPosition) {


		MyLog.Log2("=====弹出位置====="+popupPosition);

		// With PAY_A a call goes on only when there is an ad and the position is "shop"; otherwise
		// it goes on when there is an ad or the position is "shop".
		if (GameMain.payType !=GameMain.PAY_A) {
			if (!GMain.dialog.isAD() && !popupPosition.equals("shop")) {
				return;
			}
		} else {
			if (GMain.dialog.isAD()) {
				//如果有广告  则要判断 是否是商店位置  只有商店位置才可以弹出
				if (popupPosition.equals("shop")) {
					//商店位置
				} else {
					return;
				}
			} else {
				return;
			}
		}

		//判断是否是广告
		if (GMain.dialog.isAD()) {
			GuangGao.me.sendGuangGao(-1,0,"");
		} else {

			// When rndGift is 0, giftType is redrawn; results other than 1 and 2 keep the old
			// value.
			if(GameMain.rndGift == 0){
				switch (GameRandom.result(1, 3)) {
				case 1:
					JiFei.giftType = "1";
					break;
				case 2:
					JiFei.giftType = "2";
					break;
				default:
					break;
				}
			}


			// giftType "0", "1" and "2" map to HuoLi, ChangWan and ZiZun; any other value opens
			// ChaoZhi.
			if (!"0".equals( JiFei.giftType)) {
				if (!"1".equals(JiFei.giftType)) {
					if (!"2".equals(JiFei.giftType)) {
						new pay_ChaoZhi();
					}else {
						new pay_ZiZun();	
					}	
				} else {
					new pay_ChangWan();
				}
			} else {
				new pay_HuoLi();	
			}
		}

	}



	public TanDaLibao setOnBuyEndListener(Message.OnBuyEndListener l) {
		Message.setOnBuyEndListener(l);
		return this;
	}

}
