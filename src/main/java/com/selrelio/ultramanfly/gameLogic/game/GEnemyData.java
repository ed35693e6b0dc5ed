/*
 * Loads enemy definitions from the database stream into a static array indexed by id and serves
 * them to callers. Each record is a boolean boss flag, a short model id, a short-length UTF-8
 * shooter string, three ints for hp, score and crytical, and a byte dropItem.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import java.io.DataInputStream;

public class GEnemyData {
	private static GEnemyData[] data;
	private boolean isBoss;
	private int model;
	private String shooters;
	private int hp;
	private int score;
	private int crytical;
	private int dropItem;

	public static GEnemyData getData(int id) {
		return data[id];
	}

	public static void loadData(DataInputStream din) {
		try {
			int length = din.readShort();
			data = new GEnemyData[length];
			for (int i = 0; i < data.length; i++) {
				data[i] = new GEnemyData();
				data[i].isBoss = din.readBoolean();
				data[i].model = din.readShort();

				short strLen = din.readShort();
				byte[] str = new byte[strLen];
				din.readFully(str);
				String shooters = new String(str, "UTF-8");
				// The literal text "Null" is stored as null, so callers of getShooters must handle
				// a null value.
				data[i].shooters = shooters.equals("Null") ? null : shooters;
				data[i].hp = din.readInt();
				data[i].score = din.readInt();
				data[i].crytical = din.readInt();
				data[i].dropItem = din.readByte();

			}
		} catch (Exception e) {
			// Read errors are only printed; entries after the failure stay null.
			System.out.println("read enemy error!");
		}
	}

	public int getCrytical() {
		return crytical;
	}

	public int getDropItem() {
		return dropItem;
	}

	public int getHp() {
		return hp;
	}

	public int getModel() {
		return model;
	}

	public int getScore() {
		return score;
	}

	public String getShooters() {
		return shooters;
	}

	public boolean isBoss() {
		return isBoss;
	}

	public void setShooters(String shooters) {
		this.shooters = shooters;
	}

}
