package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * The gifts and gift packs of the game. The seven daily sign-in gifts come first, so that
 * ordinal 0..6 is the sign-in day minus one (GiftUtils.getGift(int) and the save after a gift
 * rely on it); the paid packs, the strength packs and the mirror-knight pack follow.
 */
public enum GiftID {
	LAND_GIFT_1, LAND_GIFT_2, LAND_GIFT_3, LAND_GIFT_4, LAND_GIFT_5, LAND_GIFT_6, LAND_GIFT_7,
	SHIELD_GIFT, TUHAOJIN_GIFT, SKILL_GIFT, OVERFLOW_GIFT, REBORN, MONEY_GIFT,
	OPEN_ADVANCED_FUNCTION, OPEN_YH, XINSHOU_GIFT, TUHAOJIN_GIFT_JINLI, OVERFLOW_GIFT_JINLI,
	REBORN_FIRST, REBORN_THIRD,
	STRENGTH_MAX1, STRENGTH_MAX2, STRENGTH_MAX3, STRENGTH_MAX4, STRENGTH_MAX5, STRENGTH_MAX6,
	JINGZI_GIFT
}
