/*
 * Loads bullet definitions from the database stream into a static array indexed by bullet id and
 * exposes them read-only. Each record is a byte type, a short-length UTF-8 animation name, a hit
 * box of four shorts, the rotate and canHit booleans, and then a short power value.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import java.io.DataInputStream;

public class GBulletData {
	private static GBulletData[] data;
	private int type;
	private String animation;
	private int hitX;
	private int hitY;
	private int hitW;
	private int hitH;
	private int power;
	private boolean rotate;
	private boolean canHit;

	public static GBulletData getData(int id) {
		return data[id];
	}

	public static void loadData(DataInputStream din) {
		try {
			// The array size comes from the leading short; on a read error the message is printed
			// and later entries stay null.
			int length = din.readShort();
			data = new GBulletData[length];
			for (int i = 0; i < data.length; i++) {
				data[i] = new GBulletData();
				data[i].type = din.readByte();
				short strLen = din.readShort();
				byte[] str = new byte[strLen];
				din.readFully(str);
				data[i].animation = new String(str, "UTF-8");
				data[i].hitX = din.readShort();
				data[i].hitY = din.readShort();
				data[i].hitW = din.readShort();
				data[i].hitH = din.readShort();
				// In the stream the two booleans come before power, which differs from the field
				// order.
				data[i].rotate = din.readBoolean();
				data[i].canHit = din.readBoolean();
				data[i].power = din.readShort();
			}
		} catch (Exception e) {
			System.out.println("read bullet error!");
		}
	}

	public String getAnimation() {
		return animation;
	}

	public int getHitH() {
		return hitH;
	}

	public int getHitW() {
		return hitW;
	}

	public int getHitX() {
		return hitX;
	}

	public int getHitY() {
		return hitY;
	}

	public int getPower() {
		return power;
	}

	public int getType() {
		return type;
	}

	public boolean isCanHit() {
		return canHit;
	}

	public boolean isRotate() {
		return rotate;
	}
}
