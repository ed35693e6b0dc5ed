/*
 * Central loading point for game data: loadDB opens the packed database, reads its header with
 * openPack and hands the shared stream to each table's loader in the order the pack lists the
 * blocks, skipping any block no loader claims. Animations are loaded on demand through
 * GAssetsManager, with a callback that registers them in GAnimationManager. Actions are looked up
 * in an action script that initActionScript must load before getAction is used. loadList reads a
 * plain text list of names.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class GData {
	public static final String[] animation = {
	"mebius", //0
	"zero",	 //1
	"belial", //2
	"girl",		//3
	"baoshi06", //4
	"baoxian01",	//5
	"bullet01", //6
	"bullet02", //7
	"bullet03", //8
	"bullet04", //9
	"bullet05", //10
	"bullet06", //11
	"bullet07", //12
	"bullet08", //13
	"bullet09", //14
	"bullet10", //15
	"bullet11", //16
	"bullet12", //17
	"bullet13", //18
	"bullet14", //19
	"bullet15", //20
	"bullet16", //21
	"bullet17", //22
	"bullet19", //23
	"bullet20", //24
	"bullet21", //25
	"bullet22", //26
	"bullet23", //27
	"bullet24", //28
	"bullet25", //29
	"bullet26", //30
	"bullet27", //31
	"bullet28", //32
	"bullet29", //33
	"bullet30", //34
	"bullet31", //35
	"bullet32", //36
	"bullet33", //37
	"bullet34", //38
	"bullet35", //39
	"bullet36", //40
	"bullet37", //41
	"bullet38", //42
	"bullet39", //43
	"bullet40", //44
	"bullet41", //45
	"bullet42", //46
	"bullet43", //47
	"bullet44", //48
	"bullet45", //49
	"bullet46", //50
	"bullet47", //51
	"bullet48", //52
	"bullet49", //53
	"dijiall", //54
	"huoli02", //55
	"huoli03",//56
	"jiaxie04", //57
	"jinbi06", //58
	"jinbi07", //59
	"jinbi08", //60
	"wing1", //61
	"wing2", //62
	"wing3",//63
	"zhuanhuan05",//64
	"ginga", //65
	"liaoji",//66
	"jingzi", //67
	"bullet50",//68
	"bullet51",//69
	"bullet52",//70
	"kefu",//71
	};

	public static final String[] bossAnimation = {// Boss动画
	"boss1",
	"boss2",
	"boss3",
	"boss4",
	"boss5",
	"boss6",
	"boss7",
	"boss8",
	"boss9",
	"boss10",
	"boss11",
	"boss12",
	"boss13",
	"boss14",
	"boss15",
	"boss16",
	"boss17",
	"boss18",
	"boss19",
	"boss20",
	"boss21",
	"boss22",
	"boss23",
	"boss24",
			};

	public static final byte TYPE_ANIMATION = 0;
	public static final byte TYPE_PARTICAL = 1;

	/**
	 * Per-block end offsets from the pack header, used to work out how many bytes to skip for an
	 * unrecognized block; cleared after loadDB.
	 */
	static int offsetArray[];
	/**
	 * Block names from the header, in stream order; also cleared after loadDB.
	 */
	static String files[];

	public static Action getAction(String key) {
		return actionScript.getAction(key);
	}

	private static GActionScript actionScript;

	public static void initActionScript(String fileName) {
		actionScript = (GActionScript) GAssetsManager.getGameData(GRes.getActionPath(fileName), null);
	}

	/**
	 * Skips names already present in GAnimationManager, so repeated calls don't reload them.
	 */
	public static void loadAnimation(String... names) {
		for (String name : names) {
			if (!GAnimationManager.isExist(name)) {
				System.out.println("load=============="+name);
				GAssetsManager.loadGameData(name, animationAssetLoad);
			}
		}
	}

	/**
	 * GAssetsManager calls this for each name; it loads the animation into GAnimationManager and
	 * returns true as the loaded object.
	 */
	static final GAssetsManager.GDataAssetLoad animationAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String name, FileHandle file) {
			GAnimationManager.load(name);
			return true;
		}
	};

	public static void loadBossAnimation2() {
		for (String name : bossAnimation) {
			name=""+name;
			if (!GAnimationManager.isExist(name)) {
				GAssetsManager.loadGameData(name, animationAssetLoad);
			}
		}
	}

	/**
	 * Unloads every boss animation name, whether or not it was loaded.
	 */
	public static void unloadBossAnimation2() {
		for (String name : bossAnimation) {
			name=""+name;
			GAnimationManager.unload(name);
		}
	}

	public static void loadDB() {
		InputStream in = GRes.openFileHandle("data/db.pak").read();
		if (in != null) {
			try {
				DataInputStream din = new DataInputStream(in);
				openPack(din);
				// Each loader reads its own block straight from din, so a loader must consume
				// exactly its block's bytes for the next block to start at the right position.
				for (int i = 0; i < files.length; i++) {

					if (files[i].equals("bullet")) {
						GBulletData.loadData(din);
					} else if (files[i].equals("plane")) {
						GPlaneAniData.loadEnemyData(din);
					} else if (files[i].equals("boss")) {
						GPlaneAniData.loadBossData(din);
					} else if (files[i].equals("enemy")) {
						GEnemyData.loadData(din);
					} else if (files[i].equals("upgrade")) {
						GUpgradeData.loadData(din);
					} else if (files[i].equals(GStrRes.getResName("achieve"))) {
						GAchieveData.loadData(din);
					} else if (files[i].equals("user")) {
						GUserData.loadData(din);
					} else {
						// 跳过未处理的数据块
						int offset = 0;
						// Offsets are cumulative end positions, so a block's size is its offset
						// minus the previous one; for example, offsets 100 and 250 mean block 0 is
						// 100 bytes and block 1 is 150.
						if (i != 0)
							offset = offsetArray[i - 1];
						in.skip(offsetArray[i] - offset);
					}
				}
				in.close();
				din.close();
			} catch (Exception e) {
				System.out.println("read db error!!");
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(in);
			}
			files = null;
			offsetArray = null;
		}
	}

	/**
	 * Returns the trimmed non-empty lines in file order, or null if reading fails; the reader uses
	 * the platform default charset.
	 */
	public static String[] loadList(String path) {
		InputStream input=null;
		try {
			input = GRes.openFileHandle(path).read();
			BufferedReader reader = new BufferedReader(new InputStreamReader(input), 512);
			Vector<String> v = new Vector<String>();
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.equals("")) {
					v.add(line);
				}
			}
			String[] strs = new String[v.size()];
			v.toArray(strs);
			return strs;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(input);
		}
		return null;
	}

	public static int openPack(DataInputStream din) throws Exception {
		// Header layout: a short that must equal 'A' (65), a short block count, then each name as
		// a one-byte unsigned length plus its UTF-8 bytes, then one int offset per block.
		char charNO = (char) din.readShort();
		if (charNO != 'A') {
			System.out.println("file format error");
			// On a bad marker this returns -1 and leaves files and offsetArray unchanged.
			return -1;
		}
		short fileCount = din.readShort();

		files = new String[fileCount];
		offsetArray = new int[fileCount];
		for (int i = 0; i < fileCount; i++) {
			int nameLen = din.read();
			byte[] bytes = new byte[nameLen];
			din.readFully(bytes);
			files[i] = new String(bytes, "UTF-8");
		}
		for (int i = 0; i < fileCount; i++) {
			offsetArray[i] = din.readInt();
		}
		return fileCount;
	}


}
