/*
 * Loads a binary item table from payInfo.dat into static state, which static getters then read by
 * pay id and channel constant. initPayData reads a short record count, then one int id per record.
 * Ids -1 and -2 are settings records that fill the app-level keys. Other non-negative ids become
 * GPayData entries in payDatas. The per-item getters look their id up in payDatas, so initPayData
 * must have stored that id first.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class GPayData {
    public static final int CMCC_GD = 0;
	public static final int CMCC_MM = 1;
	public static final int CUCC = 2;
	public static final int CTCC = 3;

	private static String appId_CMCC;
    private static String appKey;

    private static String appId_CUCC;
    private static String cpId;

    /**
     * Item records keyed by pay id. Only initPayData fills this map, and every per-item getter
     * reads from it.
     */
    private static IntMap<GPayData> payDatas = new IntMap<>();

    private String payName;
    private String payInfo;
    private String payCode_CMCC_GD;
    private String payCode_CMCC_MM;
    private String payCode_CUCC;
    private String payCode_CTCC;
    private boolean repeat;
    private int price;

    /**
     * Only CMCC_MM and CUCC have an app id here; CMCC_GD, CTCC and any other value return null.
     */
    public static String getAppId(int channel) {
        String appId = null;
        switch (channel) {
            case CMCC_MM:
                appId = appId_CMCC;
                break;
            case CUCC:
                appId = appId_CUCC;
                break;
        }
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getCpId() {
        return cpId;
    }

    /**
     * Picks one of the four code strings stored for the item. For example, getPayCode(5, CUCC)
     * returns the fifth string read for record 5; an unknown channel returns null.
     */
    public static String getPayCode(int payId, int channel) {
        String payCode = null;
        switch (channel) {
            case CMCC_GD:
                payCode = payDatas.get(payId).payCode_CMCC_GD;
                break;
            case CMCC_MM:
                payCode = payDatas.get(payId).payCode_CMCC_MM;
                break;
            case CUCC:
                payCode = payDatas.get(payId).payCode_CUCC;
                break;
            case CTCC:
                payCode = payDatas.get(payId).payCode_CTCC;
                break;
        }
        return payCode;
    }

    public static String getPayInfo(int payId){
        return payDatas.get(payId).payInfo;
    }

    public static String getPayName(int payId) {
        return payDatas.get(payId).payName;
    }

    public static int getPrice(int payId) {
        return payDatas.get(payId).price;
    }

    public static boolean getRepeat(int payId) {
        return payDatas.get(payId).repeat;
    }

    /**
     * Every record has the same shape, six strings followed by a boolean and an int. Records -1
     * and -2 skip or discard the fields they don't use so the stream stays aligned with the next
     * record.
     */
    public static void initPayData() {
        DataInputStream in = null;
        try {
            FileHandle fh = GRes.openFileHandle("payInfo.dat");
            in = new DataInputStream(fh.read());
            short itemCount = in.readShort();

            for (int i = 0; i < itemCount; i++) {
                int payId = in.readInt();
                switch (payId) {
                    case -1:
                        // Record -1 keeps only its fourth and fifth strings, as appKey and cpId.
                        skipString(in, 3);
                        appKey = readString(in);
                        cpId = readString(in);
                        skipString(in, 1);
                        in.readBoolean();
                        in.readInt();
                        break;
                    case -2:
                        // Record -2 uses the same positions for appId_CMCC and appId_CUCC.
                        skipString(in, 3);
                        appId_CMCC = readString(in);
                        appId_CUCC = readString(in);
                        skipString(in, 1);
                        in.readBoolean();
                        in.readInt();
                        break;
                    default:
                        if (payId >= 0) {
                            GPayData payData = new GPayData();
                            payData.payName = readString(in);
                            payData.payInfo = readString(in);
                            payData.payCode_CMCC_GD = readString(in);
                            payData.payCode_CMCC_MM = readString(in);
                            payData.payCode_CUCC = readString(in);
                            payData.payCode_CTCC = readString(in);
                            payData.repeat = in.readBoolean();
                            payData.price = in.readInt();

                            // A repeated id replaces the earlier record.
                            payDatas.put(payId, payData);
                        }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs even if opening failed while in is still null.
            StreamUtils.closeQuietly(in);
        }
    }

    /**
     * Each string is stored as a short byte length followed by that many UTF-8 bytes, so a length
     * of 3 reads 3 bytes.
     */
    private static String readString(DataInputStream in) throws IOException {
        short len = in.readShort();
        byte[] buff = new byte[len];
        in.readFully(buff);
        return new String(buff, "UTF-8");
    }

    /**
     * Prints the settings, then one tab-separated line per item that starts with its id, found by
     * an identity search of payDatas.
     */
    public static void showData() {
        System.out.println("APP_ID: " + appId_CMCC);
        System.out.println("APP_KEY: " + appKey);
        System.out.println();
        System.out.println("APP_ID: " + appId_CUCC);
        System.out.println("CP_ID: " + cpId);
        for (GPayData payData : payDatas.values()) {
            System.out.print(payDatas.findKey(payData, true, -1) + "\t");
            System.out.print(payData.payCode_CMCC_GD + "\t");
            System.out.print(payData.payCode_CMCC_MM + "\t");
            System.out.print(payData.payCode_CUCC + "\t");
            System.out.print(payData.payCode_CTCC + "\t");
            System.out.print(payData.repeat + "\t");
            System.out.print(payData.price + "\t");
            System.out.print(payData.payName);
            System.out.print("\t");
            System.out.println(payData.payInfo);
        }
    }

    /**
     * Passes over len strings in the readString layout by reading each length and skipping that
     * many bytes.
     */
    private static void skipString(DataInputStream in, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            in.skip(in.readShort());
        }
    }
}
