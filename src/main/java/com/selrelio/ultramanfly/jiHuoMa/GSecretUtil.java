package com.selrelio.ultramanfly.jiHuoMa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.function.IntPredicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GSecretUtil {
	
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private static byte[] key = new byte[8];
	public static int[] giftGet = new int[90];
	
	public static String byte2hex(byte[] b) {
		String hs = "";
		for (int n = 0; n < b.length; n++) {
			String stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
		}
		return (hs.toUpperCase());
	}

	/** Result of checkName / checkPhoneNum: the text is acceptable. */
	private static final String CHECK_OK = "0";
	/** Result: nothing was entered. */
	private static final String CHECK_EMPTY = "1";
	/** Result: the text holds a character that is not allowed. */
	private static final String CHECK_INVALID = "2";
	/** Result: a name is too long, or a phone number has the wrong number of digits. */
	private static final String CHECK_LENGTH = "3";
	private static final int NAME_MAX_LENGTH = 11;
	private static final int PHONE_DIGITS = 11;

	/**
	 * Checks a contact name: letters of any script and digits, at most 11 characters after
	 * trimming.
	 */
	public static String checkName(String name) {
		return check(name, Character::isLetterOrDigit, length -> length <= NAME_MAX_LENGTH);
	}

	/**
	 * Checks a mobile number: digits only, exactly 11 of them after trimming.
	 */
	public static String checkPhoneNum(String phone) {
		return check(phone, c -> c >= '0' && c <= '9', length -> length == PHONE_DIGITS);
	}

	/** Checks the trimmed text in this order: something entered, every character allowed, the length. */
	private static String check(String input, IntPredicate allowed, IntPredicate lengthOk) {
		String text = input == null ? "" : input.trim();
		if (text.isEmpty()) {
			return CHECK_EMPTY;
		}
		if (!text.chars().allMatch(allowed)) {
			return CHECK_INVALID;
		}
		return lengthOk.test(text.length()) ? CHECK_OK : CHECK_LENGTH;
	}

	public static int checkNum(String Checknum) {
		String buffer = null;
		try {
			String num = Checknum.toUpperCase();
			buffer = decodeByDES(num);
		} catch (Exception e) {
			e.printStackTrace();
			buffer = null;
		}

		// The decrypted number divided by 100000 gives the gift slot index.
		try {
			int indexOfGFifts = Integer.parseInt(buffer);
			if (indexOfGFifts == 0 || !buffer.startsWith("0")) {
				if (indexOfGFifts < 2300000) {
					indexOfGFifts = indexOfGFifts / 100000;
				} else {
					indexOfGFifts = -1;
				}
				return indexOfGFifts;
			} else
				return -1;
		} catch (Exception e) {
			return -1;
		}
	}

	public static String decodeByDES(String data) {
		SecretKeySpec k2 = null;
		IvParameterSpec zeroIv = null;
		zeroIv = new IvParameterSpec(iv);
		byte[] bs = new byte[] { 0 };
		try {
			setKey("DES_KEY_PLACEHOLDER");
			k2 = new SecretKeySpec(key, "DES");
			Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, k2, zeroIv);
			bs = decryptCipher.doFinal(hex2byte(data));

		} catch (Exception e) {

		}

		return new String(bs);
	}

	public static byte[] hex2byte(String hex) {
		byte[] ret = new byte[8];
		byte[] tmp = hex.getBytes();
		for (int i = 0; i < 8; i++) {
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}
	
	public static boolean isGiftGet(int x){
		if(giftGet[x]==1) return true;
		else return false;
	}
	
	public static void readGiftGet(DataInputStream in) throws IOException{
		for(int i=0;i<giftGet.length;i++){
    		giftGet[i]=in.readInt();
    	}
	}
	
	public static void setGiftGet(int x){
		giftGet[x]=1;
	}
	
	public static void setKey(String secretKey) {
		for (int i = 0; i < key.length; i++) {
			if (i < secretKey.length()) {
				key[i] = (byte) ((byte) secretKey.charAt(i) & 0xff);
			} else {
				key[i] = 0;
			}
		}
	}

	public static byte uniteBytes(byte src0, byte src1) {
		byte b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		b0 = (byte) (b0 << 4);
		byte b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		byte ret = (byte) (b0 ^ b1);
		return ret;
	}
	
	public static void writeGiftGet(DataOutputStream out) throws IOException{
		for(int i=0;i<giftGet.length;i++){
			out.writeInt(giftGet[i]);
    	}
	}

}
