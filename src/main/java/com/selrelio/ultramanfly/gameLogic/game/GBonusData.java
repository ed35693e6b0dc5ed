package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * Data of the bonus stage that follows a cleared stage: a picture of crystals that
 * falls down the screen for the player to collect. The file is GRes.getBonusPath(id), id = rank % 3,
 * queued by GMap.initRank through bonusAssetLoad and laid out by GScene.initBonus.
 * <p>
 * File format (plain text, UTF-8):
 * <pre>
 * # comment (lines starting with '#'; blank lines are skipped)
 * speed = 320        falling speed in px per second (&gt; 0)
 * delay = 3.5        seconds after the bonus starts before the first row enters the screen (&gt;= 0)
 * cell = 40          width and height of one grid cell in px (&gt; 0)
 * [grid]
 * ....6....
 * ...676...
 * </pre>
 * The three keys are required and come before the "[grid]" line; every line after it is one row
 * of the picture (trailing spaces are trimmed). A '.' or a space is an empty cell; 6, 7 and 8 put a
 * crystal (goods model 6, 7, 8, worth 1, 2 and 3) there. The picture is centred on the screen's
 * width with its bottom row entering first; rows may differ in length.
 */
public class GBonusData {

	private static int curId;

	/** Parses a bonus file into a GBonusData. */
	public static GAssetsManager.GDataAssetLoad bonusAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String path, FileHandle file) {
			return parse(file.readString("UTF-8"), path);
		}
	};

	public static int getCurId() {
		return curId;
	}

	public static void setCurId(int id) {
		curId = id;
	}

	private float speed = -1;
	private float delay = -1;
	private int cell = -1;
	/** Rows top to bottom; each entry is a crystal's goods model or -1. */
	private int[][] grid;
	private int cols;

	private GBonusData() {
	}

	private static GBonusData parse(String text, String path) {
		GBonusData data = new GBonusData();
		Array<int[]> rows = null;
		String[] lines = text.split("\r?\n");
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n];
			if (rows != null) {
				rows.add(data.parseRow(line, path, n + 1));
				continue;
			}
			line = line.trim();
			if (line.isEmpty() || line.charAt(0) == '#') {
				continue;
			}
			if (line.equals("[grid]")) {
				rows = new Array<int[]>();
				continue;
			}
			int split = line.indexOf('=');
			if (split < 0) {
				throw error(path, n + 1, "expected key = value");
			}
			String key = line.substring(0, split).trim();
			String value = line.substring(split + 1).trim();
			try {
				if (key.equals("speed")) {
					data.speed = Float.parseFloat(value);
				} else if (key.equals("delay")) {
					data.delay = Float.parseFloat(value);
				} else if (key.equals("cell")) {
					data.cell = Integer.parseInt(value);
				} else {
					throw error(path, n + 1, "unknown key " + key);
				}
			} catch (NumberFormatException e) {
				throw error(path, n + 1, "bad number " + value);
			}
		}
		if (rows == null) {
			throw error(path, 0, "no [grid] line");
		}
		if (data.speed <= 0 || data.delay < 0 || data.cell <= 0) {
			throw error(path, 0, "speed, cell (> 0) and delay (>= 0) are required");
		}
		// Blank rows at the end of the file are not part of the picture.
		while (rows.size > 0 && rows.peek().length == 0) {
			rows.pop();
		}
		data.grid = rows.toArray(int[].class);
		return data;
	}

	private int[] parseRow(String line, String path, int lineNo) {
		int end = line.length();
		while (end > 0 && Character.isWhitespace(line.charAt(end - 1))) {
			end--;
		}
		int[] row = new int[end];
		for (int i = 0; i < end; i++) {
			char c = line.charAt(i);
			if (c == '.' || c == ' ') {
				row[i] = -1;
			} else if (c >= '6' && c <= '8') {
				row[i] = c - '0';
			} else {
				throw error(path, lineNo, "bad grid cell '" + c + "'");
			}
		}
		cols = Math.max(cols, end);
		return row;
	}

	private static GdxRuntimeException error(String path, int line, String message) {
		return new GdxRuntimeException("Bonus data " + path + (line > 0 ? " line " + line : "") + ": " + message);
	}

	/** Falling speed, px per second. */
	public float getSpeed() {
		return speed;
	}

	/** Seconds from the start of the bonus to the first row entering the screen. */
	public float getDelay() {
		return delay;
	}

	/** Side of one grid cell, px. */
	public int getCell() {
		return cell;
	}

	public int getRows() {
		return grid.length;
	}

	/** Width of the picture in cells (its longest row). */
	public int getCols() {
		return cols;
	}

	/** The crystal's goods model at a cell (row 0 is the top row), or -1 for an empty cell. */
	public int getModel(int row, int col) {
		int[] r = grid[row];
		return col < r.length ? r[col] : -1;
	}
}
