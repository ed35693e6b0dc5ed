/*
 * Holds per-plane combat data read from a binary stream and applies the entry for the selected
 * plane and level to the user plane. loadData must run first, because the static table stays null
 * until then. The getters index the table by GPlayData.getCurPlane() and then by
 * GPlayData.getLevel(). updateUser pushes the hit area and shooter list from that lookup onto
 * GScene's user plane.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GTools;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

import java.io.DataInputStream;

public class GUserData {
	public static void updateUser() {
		UserPlane userPlane = GScene.getUserPlane();
		// Only hit area slot 0 is set here.
		userPlane.setHitArea(0, getCurHitArea());
		userPlane.setCurShooter(getCurShooter());
	}

	public static int[] getCurHitArea() {
		return getCurPlaneData().hitArea[GPlayData.getLevel()];
	}

	public static int[] getCurShooter() {
		return getCurPlaneData().shooter[GPlayData.getLevel()];
	}

	public static GUserData getCurPlaneData() {
		return data[GPlayData.getCurPlane()];
	}

	public static GUserData getData(int i) {
		return data[i];
	}

	public static void loadData(DataInputStream dis) {
		try {
			// The leading short is read and discarded before the records.
			dis.readShort();
			data = new GUserData[USER_COUNT];
			for (int i = 0; i < data.length; i++) {
				data[i] = new GUserData();
				// Each record holds five levels (j from 0 to 4), so a level outside 0 to 4 fails
				// on lookup.
				for (int j = 0; j <= 4; j++) {
					data[i].hitArea[j][0] = dis.readShort();
					data[i].hitArea[j][1] = dis.readShort();
					data[i].hitArea[j][2] = dis.readShort();
					data[i].hitArea[j][3] = dis.readShort();

					// A shooter entry is a short byte length, then that many UTF-8 bytes of
					// comma-separated numbers.
					byte[] b = new byte[dis.readShort()];
					dis.readFully(b);
					String[] s = GTools.splitString(new String(b, "UTF-8"), ",");
					data[i].shooter[j] = GMath.toIntArray(s);
				}
			}
		} catch (Exception e) {
			// A failure is only printed, so later records stay null or half-filled.
			System.err.println("read user error!");
		}
	}

	public static final int USER_COUNT = 5;

	private static GUserData[] data;

	private int[][] hitArea = new int[USER_COUNT][4];
	private int[][] shooter = new int[USER_COUNT][];

}
