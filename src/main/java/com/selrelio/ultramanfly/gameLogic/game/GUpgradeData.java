/*
 * Holds six upgrade kinds, indexed by the T_ constants, each with five prices, five info texts and
 * a current level from 0 to MAX_LEVEL. loadData must run first: it builds the shared data array
 * from a binary table, and readUpgradeData and writeUpgradeData then move only the levels, one
 * byte per kind in array order. Level changes through levelUp, levelMax and setLevel each call
 * GPlayData.updatePlayData.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GUpgradeData{
	public static final int MAX_LEVEL = 5;
	
	public static final int T_CRYSTAL = 0;
	public static final int T_WING = 1;
	public static final int T_POWER = 2;
	public static final int T_SHIELD = 3;
	public static final int T_BURST = 4;
	public static final int T_BOMB = 5;
	public static final int UPGRADE_COUNT = 6;

	public static GUpgradeData[] data;
	
	public static GUpgradeData getData(int index) {
		return data[index];
	}
	
	/**
	 * Lowest level over all kinds, e.g. levels 3, 5, 2, 4, 5, 1 give 1.
	 */
	public static int getMinPartsLevel() {
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < data.length; i++) 
			min = Math.min(data[i].level, min);
		return min;
	}
	
	/**
	 * Layout: a leading short that is read and not used, then for each kind in index order five
	 * entries of an int price, a short byte length and that many UTF-8 bytes of info. On any
	 * exception only a message is printed; data keeps the entries built so far and later slots
	 * stay null.
	 */
	public static void loadData(DataInputStream in) {
		int i, j;
		try {
			in.readShort();
			data = new GUpgradeData[UPGRADE_COUNT];
			for (i = 0; i < data.length; i++) {
				data[i] = new GUpgradeData();
				for (j = 0; j < MAX_LEVEL; j++) {
					data[i].price[j] = in.readInt();
					byte[] buf = new byte[in.readShort()];
					in.readFully(buf);
					data[i].info[j] = new String(buf, "UTF-8");
				}
			}
		} catch (Exception e) {
			System.err.println("read upgrade error!");
		}
	}
	
	/**
	 * Expects exactly one byte per kind, in the order writeUpgradeData uses.
	 */
	public static void readUpgradeData(DataInputStream in) throws IOException {
		GUpgradeData[] data = GUpgradeData.data;
		for (GUpgradeData dt : data)
			dt.level = in.readByte();
	}
	
	public static void writeUpgradeData(DataOutputStream out) throws IOException {
		GUpgradeData[] data = GUpgradeData.data;
		for (GUpgradeData dt : data)
			out.writeByte(dt.level);
	}
	
	private String[] info = new String[MAX_LEVEL];
	
	private int[] price = new int[MAX_LEVEL];
	
	private int level = 0;
	
	/**
	 * Both arrays accept indices 0 to MAX_LEVEL - 1; passing MAX_LEVEL throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getInfo(int quality) {
		return info[quality];
	}
	
	public int getLevel() {
		return level;
	}
	
	public int getPrice(int level) {
		return price[level];
	}
	
	/**
	 * Returns false and changes nothing when already at MAX_LEVEL.
	 */
	public boolean levelMax() {
		if (level < MAX_LEVEL) {
			level = MAX_LEVEL;
			GPlayData.updatePlayData();
			return true;
		} else 
			return false;
	}
	
	public boolean levelUp() {
		if (level < MAX_LEVEL) {
			level++;
			GPlayData.updatePlayData();
			return true;
		} else 
			return false;
	}
	
	/**
	 * No range check here, unlike levelUp and levelMax.
	 */
	public void setLevel(int level) {
		this.level = level;
		GPlayData.updatePlayData();
	}
}
