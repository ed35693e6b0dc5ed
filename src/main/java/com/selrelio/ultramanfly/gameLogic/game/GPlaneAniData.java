/*
 * Holds per-plane sprite names, hit areas and death effects for bosses and enemies in two static
 * tables filled from binary streams. loadBossData and loadEnemyData must run before getBoss and
 * getEnemy, which index straight into those tables. Strings are stored as a short length followed
 * by UTF-8 bytes, and "Null" marks an absent value.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.core.util.GTools;

import java.io.DataInputStream;
import java.io.IOException;

public class GPlaneAniData {

	private static GPlaneAniData[] bossData;
	private static GPlaneAniData[] enemyData;
	public static GPlaneAniData getBoss(int index) {
		return bossData[index];
	}
	public static GPlaneAniData getEnemy(int index) {
		return enemyData[index];
	}
	/**
	 * Each boss record holds, in order: pack, name, hitArea, hitArea2, boomEffect and
	 * deathAnimation. A hit-area string has '/'-separated groups, each turned into an int array
	 * from its ','-separated numbers. If an error is caught, entries not yet reached stay null.
	 */
	public static void loadBossData(DataInputStream dis) throws IOException {
		try {
			bossData = new GPlaneAniData[dis.readShort()];
			byte[] b = null;
			for (int i = 0; i < bossData.length; i++) {
				bossData[i] = new GPlaneAniData();
				b = new byte[dis.readShort()];
				dis.readFully(b);
				bossData[i]. pack = new String(b, "UTF-8");
				bossData[i]. pack = bossData[i]. pack.equals("Null") ? null : bossData[i]. pack;
				
				b = new byte[dis.readShort()];
				dis.readFully(b);
				bossData[i].name = new String(b, "UTF-8");
				bossData[i].name = bossData[i].name.equals("Null") ? null : bossData[i].name;

				b = new byte[dis.readShort()];
				dis.readFully(b);
				String str = new String(b, "UTF-8");
				if (!str.equals("Null")) {
					String[] splitString = GTools.splitString(str, "/");
					int[][] hitArea_ = new int[splitString.length][];
					for (int j = 0; j < splitString.length; j++) {
						hitArea_[j] = GMath.toIntArray(GTools.splitString(splitString[j], ","));
					}
					bossData[i].hitArea = hitArea_;
				}
				
				b = new byte[dis.readShort()];
				dis.readFully(b);
				str = new String(b,"UTF-8");
				if (!str.equals("Null")) {
					// Same grouped format as hitArea, giving a second, optional set of rectangles.
					String[]cp=GTools.splitString(str, "/");
					int [][]hit=new int[cp.length][];
					for (int j = 0; j < hit.length; j++) {
						hit[j]=GMath.toIntArray(GTools.splitString(cp[j], ","));
					}
					bossData[i].hitArea2=hit;
				}
				b = new byte[dis.readShort()];
				dis.readFully(b);
				bossData[i].boomEffect = new String(b, "UTF-8");
				
				b = new byte[dis.readShort()];
				dis.readFully(b);
				str = new String(b, "UTF-8");
				if (!str.equals("Null")) {
					String[] ad = GTools.splitString(str, ",");
					bossData[i].deathAnimation = ad;
				}
			}
		} catch (Exception e) {
			System.err.println("read bossAni error!");
			e.printStackTrace();
		}
	}
	/**
	 * Each enemy record holds a name, four shorts for one hit rectangle, boomEffect and
	 * deathAnimation. All enemies share one fixed pack name, and hitArea2 stays null.
	 */
	public static void loadEnemyData(DataInputStream dis) throws IOException {
		try {
			enemyData = new GPlaneAniData[dis.readShort()];
			byte[] b = null;
			for (int i = 0; i < enemyData.length; i++) {
				enemyData[i] = new GPlaneAniData();
				enemyData[i]. pack = "dijiall";
				b = new byte[dis.readShort()];
				dis.readFully(b);
				enemyData[i].name = new String(b, "UTF-8");
				enemyData[i].name = enemyData[i].name.equals("Null") ? null : enemyData[i].name;

				// These are stored as one {x, y, width, height} rectangle, the layout that
				// GMath.getHitRect expects.
				int[][] hitArea_ = new int[1][4];
				hitArea_[0][0] = dis.readShort();
				hitArea_[0][1] = dis.readShort();
				hitArea_[0][2] = dis.readShort();
				hitArea_[0][3] = dis.readShort();
				enemyData[i].hitArea = hitArea_;

				b = new byte[dis.readShort()];
				dis.readFully(b);
				enemyData[i].boomEffect = new String(b, "UTF-8");
				
				b = new byte[dis.readShort()];
				dis.readFully(b);
				String str = new String(b, "UTF-8");
				if (!str.equals("Null")) {
					String[] ad = GTools.splitString(str, ",");
					enemyData[i].deathAnimation = ad;
				}
			}
		} catch (Exception e) {
			System.err.println("read enemyAni error!");
			e.printStackTrace();
		}
	}

	/**
	 * When the stream held "Null", this stays null.
	 */
	private String[] deathAnimation;
	private int[][] hitArea;
	private int[][] hitArea2;
	private String name;
	private String pack;
	private String boomEffect;

	public String getBoomEffect() {
		return boomEffect;
	}

	public String[] getDeathAnimation() {
		return deathAnimation;
	}

	public int[][] getHitArea() {
		return hitArea;
	}

	public int[][] getHitArea2() {
		return hitArea2;
	}

	public String getName() {
		return name;
	}

	public String getPack() {
		return pack;
	}

	public void setBoomEffect(String boomEffect) {
		this.boomEffect = boomEffect;
	}
}
