package com.selrelio.ultramanfly;

/**
 * Per-channel billing and layout switches, read by the shop, gift and level screens. The values
 * here are those of a plain build for no carrier and no ad network: every channel or carrier
 * flag is off, the pay strategies are case 0, and rewards are not multiplied (advance 1).
 * MainActivityrt sets game_name, xinshou_gift and isSiWang at start-up; the screens write the
 * remaining non-final flags while they run.
 */
public class ChargingConfig {
	/** Multiplier of the rewards granted by gifts, the wheel and ad rewards. */
	public static int advance = 1;
	/** Pay-prompt layout case; 0 is the plain layout. */
	public static int isCaseA = 0;
	/** Pay strategy A..F as 0..5; read only together with isPayWay == 1. */
	public static int isABCD = 0;
	/** 1 = carrier SMS billing; 0 = none. */
	public static int isPayWay = 0;
	/** Carrier of the SIM; 0 = none known. */
	public static int simid = 0;
	/** Extra top margin of the in-game HUD, used only when isJinLi is set. */
	public static int JinliadHeight = 0;
	/** Application name, set from the string resource by MainActivityrt. */
	public static String game_name = "";

	public static boolean second_charging = false;
	public static boolean addParty = false;
	public static boolean isChaozhiTuhaoBian = false;
	public static boolean isB = false;
	public static boolean isCase9 = false;
	public static boolean isJinLi = false;
	public static boolean sdk_360 = false;
	/** When set, passing a stage without the advanced function pauses the game for a purchase. */
	public static boolean force_charging = false;
	public static boolean wdj_leaderboard = false;
	public static boolean is_Xiaomi = false;
	public static boolean isHaveAD = false;
	public static boolean notpayIndex = false;
	public static boolean sgdm_about = false;
	public static boolean gonggao2 = false;
	public static boolean isActivity = false;
	public static boolean isUC = false;
	public static boolean custom_cast = false;
	public static boolean more_game = false;
	public static boolean lt_wucaozuo = false;
	public static boolean my_360 = false;
	public static boolean mm_jifei = false;
	public static boolean isShopOnly_other = false;
	public static boolean my_Baidu = false;

	/** Set by MainActivityrt at start-up: the new-player gift may be offered. */
	public static boolean xinshou_gift = false;
	public static boolean isSiWang = false;
	public static boolean jinli_WEIXIN = false;
	public static boolean isTouchAnyWhere = false;
	public static boolean isShopOnly = false;
	public static boolean isFialGift = false;
	/**
	 * Gift packs may pop up on their own; the game only ever clears it (once the player has paid
	 * enough). Every reader also asks isCaseA != 0, so a plain build pops up none.
	 */
	public static boolean iszhudongSendGift = true;
	public static boolean isChaoZhiNoBack = false;
}
