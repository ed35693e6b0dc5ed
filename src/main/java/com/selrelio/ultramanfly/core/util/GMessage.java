package com.selrelio.ultramanfly.core.util;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.my.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The purchase hub of the gameLogic.ultraman screens, with their own pay indices (GiftUtils:
 * 0 advanced function, 1 Galaxy role, 2 skill gift, 3 shield gift, 4 reborn, 5 money gift,
 * 6 strength max, 12 overflow gift, 15 tuhaojin gift, 16 newcomer gift, 18 mirror knight,
 * 21/22 overflow/tuhaojin JinLi, 23/24 first/third reborn). It shares my.Message's listener slot
 * and answers: a purchase started or reported here goes through Message, which hands the answer
 * back to {@link #answer(boolean)} to grant the goods of this numbering.
 */
public class GMessage {

	/** The listener type of the ultraman screens; Message keeps and calls it. */
	public static class OnBuyEndListener extends Message.OnBuyEndListener {
	}

	private static final int OPEN_ADVANCED_FUNCTION = 0;
	private static final int OPEN_YH = 1;
	private static final int SKILL_GIFT = 2;
	private static final int SHIELD_GIFT = 3;
	private static final int REBORN = 4;
	private static final int MONEY_GIFT = 5;
	private static final int OVERFLOW_GIFT = 12;
	private static final int TUHAOJIN_GIFT = 15;
	private static final int XINSHOU_GIFT = 16;
	private static final int OVERFLOW_GIFT_JINLI = 21;
	private static final int TUHAOJIN_GIFT_JINLI = 22;
	private static final int PAY_COUNT = 25;

	/** Bought flags by pay index, saved with the record. */
	public static boolean[] isBuyed = new boolean[PAY_COUNT];
	/** Carrier (MM) pay codes by pay index, for replaying stored purchases; none are configured. */
	public static String[] payCode_mm = new String[PAY_COUNT];
	/** Second-buy prompt state: 0 none, 1 first attempt failed, 2 second offer shown. */
	public static int buyFirst = 0;
	public static int buyID = 0;
	public static boolean isYDdouble = false;
	public static boolean isMyjd = false;
	public static boolean is_XMPS = false;
	/** true: exit goes straight to the platform's exit; false: the game's own exit dialog. */
	public static boolean DIALOG_EXIT = false;

	private static int payIndex = -1;
	/** Answers still due to this hub: one for each send, success and fail. */
	private static int pending = 0;

	public static void setPayIndex(int index) {
		payIndex = index;
	}

	/** Starts the purchase of a pay index through the platform's billing. */
	public static void send(int index) {
		setPayIndex(index);
		pending++;
		GMain.dialog.sendMessage(index);
	}

	/**
	 * The purchase of the current pay index went through: grant it, then tell the listener. An
	 * index with no pay point (such as an unknown stored pay code's -1) grants and reports nothing.
	 */
	public static void success() {
		if (payIndex < 0 || payIndex >= isBuyed.length) {
			return;
		}
		pending++;
		Message.success();
	}

	/** The player confirmed the purchase of the current pay index: it goes to the billing. */
	public static void sendSuccess() {
		if (payIndex >= 0 && payIndex < isBuyed.length) {
			send(payIndex);
		}
	}

	public static void fail() {
		pending++;
		Message.fail();
	}

	public static void setOnBuyEndListener(OnBuyEndListener listener) {
		Message.setOnBuyEndListener(listener);
	}

	/**
	 * Takes an answer from Message. Returns false when no purchase of this hub waits for one (the
	 * answer then belongs to jifei's purchases); a paid answer grants the current pay index.
	 */
	public static boolean answer(boolean paid) {
		if (pending <= 0) {
			return false;
		}
		pending--;
		if (paid) {
			grant(payIndex);
		}
		return true;
	}

	/**
	 * Marks the pay index bought, adds its goods and saves. The amounts are those of the jifei
	 * goods of the same kind and price; gifts whose contents the code does not state (6, 18, 23,
	 * 24) only set their flag, which is what their screens read.
	 */
	private static void grant(int index) {
		if (index < 0 || index >= isBuyed.length) {
			return;
		}
		isBuyed[index] = true;
		switch (index) {
		case REBORN:
			GPlayData.setLife(GPlayData.getLife() + 2);
			break;
		case SHIELD_GIFT:
			GPlayData.setShield(GPlayData.getShield() + 5);
			break;
		case SKILL_GIFT:
			GPlayData.setBomb(GPlayData.getBomb() + 5);
			break;
		case MONEY_GIFT:
			GPlayData.addCrystal(10000);
			break;
		case XINSHOU_GIFT:
			GPlayData.addCrystal(2888);
			GPlayData.setBomb(GPlayData.getBomb() + 1);
			GPlayData.setShield(GPlayData.getShield() + 1);
			break;
		case OVERFLOW_GIFT:
		case OVERFLOW_GIFT_JINLI:
			GPlayData.setLife(GPlayData.getLife() + 1);
			GPlayData.setBomb(GPlayData.getBomb() + 10);
			GPlayData.setShield(GPlayData.getShield() + 10);
			GPlayData.addCrystal(50000);
			break;
		case TUHAOJIN_GIFT:
		case TUHAOJIN_GIFT_JINLI:
			GPlayData.setLife(GPlayData.getLife() + 3);
			GPlayData.setBomb(GPlayData.getBomb() + 15);
			GPlayData.setShield(GPlayData.getShield() + 15);
			GPlayData.addCrystal(150000);
			break;
		case OPEN_ADVANCED_FUNCTION:
		case OPEN_YH:
		default:
			break;
		}
		GRecord.writeRecord(0, null);
	}

	/** Reads the bought flags, in the order writeMessageData writes them. */
	public static void readMessageData(DataInputStream in) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			isBuyed[i] = in.readBoolean();
		}
	}

	public static void writeMessageData(DataOutputStream out) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			out.writeBoolean(isBuyed[i]);
		}
	}
}
