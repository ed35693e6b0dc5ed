/*
 * Holds global build flags and the payment and advert strategy as public static fields read across
 * the game. initABCDE can pull the strategy id, payment method and failure flag from GMain.dialog,
 * then derives isAutoLibao from the chosen strategy. The is* helpers combine these fields into
 * yes/no checks.
 */
package com.selrelio.ultramanfly;

/**
 * 作用:游戏主类
 */
public class GameMain {

	public static boolean isExit = false;
	public static boolean isjidi = false;											//是否鸡地
	public static boolean isdianxin = false;										//是否电信版本
	public static boolean isyidong = false;
	public static boolean isLT = false;
	public static boolean xiaomi = false;
	public static boolean isDiSanFang = false;										//是否使用第三方支付
	public static boolean isNosdk = false;
	/**
	 * Strategy ids 0-5 are compared against payType. initABCDE stores the configured number
	 * directly, so a configured value must use the same numbering.
	 */
	public static int PAY_A = 0;													//策略A
	public static int PAY_B = 1;													//策略B
	public static int PAY_C = 2;													//策略C
	public static int PAY_D = 3;													//策略D
	public static int PAY_E = 4;													//策略E
	public static int PAY_F = 5;
	public static int payType = PAY_E;                                              //采取什么策略
	// ------------------------------------------------------------------------------------------------------------------
	public static boolean isYunQie = true;                                         //是否通过web控制为ABCDE
	public static boolean isTest = false;
	public static String  isMessageFail = "0"; //计费点失败后，变更策略1开0关
	public static int     payWay = 1;             //1为普通短信计费，2为第三方支付
	public static boolean isHuaWei = false;										//是否是华为
	public static String version = "1.0.0";
	public static boolean isDisanFang_UC = false;

	public static int buy = 0;
	public static int superBuy = 0;
	public static int dial = 1;
	public static int dialTime = 0;
	public static int loadTime = 0;
	public static int startgame = 0;
	public static int is_startgame = 0;
	public static int value = 0;
	public static int rndGift = 0;
	public static boolean is_12Min = false;
	/*****************云切*******************/
	public static int GuangGao = 1;												//是否打开广告 >0打开,否则关闭
	public static int GuangGaoBtn = 0;

	public static boolean isBOSSjingGao = true;
	public static int inGame = 0;
	public static int bestirAd = 1;
	public static boolean isAutoLibao = false;
	public static boolean rankAllOpen = false; 										// 排行版 是否全部开放
	public static int kbz1 = 0;
	public static int videoRate = 20;

	public static boolean getBestirAd() {
		// Any non-zero value counts as enabled.
		return bestirAd == 0 ? false : true;
	}

	/**
	 * 读取配置数据，配置错误考虑策略E
	 */
	public static void initABCDE() {
		// When isYunQie is off, payType keeps its field value and only isAutoLibao is recomputed.
		if (isYunQie) {
			// Element 0 is the strategy id, 1 the payment method and 3 the payment-failure flag. A
			// null failure flag falls back to "0".
			String[] strings = GMain.dialog.initSGManager();
			String abcdeCSstring = strings[0];										//A\B\C\D\E\F测试策略ID
			String payWayString = strings[1];										//计费方式
			isMessageFail = strings[3];
			if (isMessageFail == null)
				isMessageFail = "0";

			if (abcdeCSstring == null) {
				System.out.println("isABCDEF等于null");
				payType = PAY_E;
			} else {
				// A non-numeric id throws out of initABCDE here. A bad payment method is ignored,
				// and payWay keeps its prior value (1 by default).
				payType = Integer.parseInt(abcdeCSstring);
				try {
					payWay = Integer.parseInt(payWayString);
				} catch (Exception e) {

				}

				System.out.println("那个策略 = " + payType);
				System.out.println("支付方式 = " + payWay);
				// Only payment method 2 switches to third-party payment, and other values leave
				// isDiSanFang as it was.
				if (payWay == 2) {
					isDiSanFang = true;
				}

			}
			GuangGao = GMain.dialog.isAD() ? 1 : 0;
		}
		// Strategy E turns the automatic gift pack on, and every other strategy turns it off.
		if (payType == PAY_E)
			isAutoLibao = true;
		else
			isAutoLibao = false;
	}

	public static boolean isA() {
		return payType == PAY_A ? true : false;
	}

	public static boolean isAddMessage() {
		// True only when none of isNosdk, isdianxin or isHuaWei is set.
		return isNosdk ? false : (isdianxin ? false : (isHuaWei ? false : true));
	}

	public static boolean isAddMessage2() {
		return isNosdk ? true : false;
	}

	public static boolean isD() {
		return payType == PAY_D ? true : false;
	}

	public static boolean isD_NewCondition() {
		// True for strategy D only while is_12Min is false.
		return isD() && !is_12Min;
	}

	public static boolean isFA_NewCondition() {
		// The ternary binds looser than ||, so the result is true only when the strategy is not A
		// and is_12Min is false.
		return isA() || is_12Min ? false : true;
	}
}
