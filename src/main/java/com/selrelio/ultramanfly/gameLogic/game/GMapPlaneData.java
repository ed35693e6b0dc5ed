/*
 * Reads a text file made of "[name]" sections, each holding "key = value" lines and closed by "-
 * end -", and builds one GMapPlaneData per section; save writes that same format back out.
 * loadPlaneData finds each header and passes the shared BufferedReader to the new object's load,
 * which consumes lines up to the end marker, so the outer loop resumes right after that section.
 * mapAssetLoad hooks this parser into GAssetsManager's data loading.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Vector;

public class GMapPlaneData {

	/**
	 * The path argument is ignored; only the file handle is parsed, and the result is the array
	 * from loadPlaneData or null.
	 */
	public static GAssetsManager.GDataAssetLoad mapAssetLoad=new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String path,FileHandle fh){
			return loadPlaneData(fh);
		}
	};
	/**
	 * Returns the sections in file order; a file with no header gives an empty array, and an
	 * IOException gives null rather than a partial array.
	 */
	public static GMapPlaneData[] loadPlaneData(FileHandle fh) {
		GMapPlaneData pd;
		InputStream is=null;
		BufferedReader bf=null;
		try {
			is = fh.read();
			bf = new BufferedReader(new InputStreamReader(is), 512);
			Vector pdc = new Vector();
			String line = null;
			// skip everything before the first "[name]" section header
			do {
				line = bf.readLine();
				if (line == null) {
					break;
				}
				line = line.trim();
				if (!line.equals("") && line.charAt(0) == '[') {
					break;
				}
			} while (true);
			while(line != null) {
				line = line.trim();
				// A header must both start with '[' and end with ']', so "[boss1]" becomes name
				// "boss1" while "[boss1" is skipped like any other stray line.
				if (!line.equals("") && line.charAt(0) == '[' && line.charAt(line.length()-1) == ']'){
					pd = new GMapPlaneData();
					pd.setName(line.substring(1, line.length()-1));
					// The section's own "name" key, if present, overwrites the header name set
					// just above.
					pd.load(bf);
					pdc.add(pd);
				}
				line = bf.readLine();
			}
			GMapPlaneData[] pds = new GMapPlaneData[pdc.size()];
			pdc.toArray(pds);
			return pds;
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// Both the stream and its reader are closed whether parsing ended normally or by
			// exception.
			StreamUtils.closeQuietly(is);
			try{
				if(bf!=null){
					bf.close();
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return null;
	}
	private String action;
	private float delay;
	private int model;
	private String name;
	private int num;
	private int offX, offY;
	private int pos;
	private boolean waitPrev;
	private float waitTime;
	private int x;
	private int y;

	/**
	 * Field-by-field copy of every field, so changes to the copy do not touch this object.
	 */
	public GMapPlaneData copy() {
		GMapPlaneData data = new GMapPlaneData();
		data.setName(this.name);
		data.setPos(this.pos);
		data.setX(this.x);
		data.setY(this.y);
		data.setModel(this.model);
		data.setWaitPrev(this.waitPrev);
		data.setDelay(this.delay);
		data.setAction(this.action);
		data.setNum(this.num);
		data.setWaitTime(this.waitTime);
		data.setOffX(this.offX);
		data.setOffY(this.offY);
		return data;
	}

	public String getAction() {
		return action;
	}

	public float getDelay() {
		return delay;
	}

	public int getModel() {
		return model;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public int getOffX() {
		return offX;
	}

	public int getOffY() {
		return offY;
	}

	public int getPos() {
		return pos;
	}

	public float getWaitTime() {
		return waitTime;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isWaitPrev() {
		return waitPrev;
	}

	/**
	 * Reads key lines until "- end -" or end of input; keys it does not know are ignored, and
	 * fields without a key keep their current values. A parse exception is caught below and ends
	 * this call early, and loadPlaneData then skips the section's remaining lines until the next
	 * header.
	 */
	public void load(BufferedReader bf) throws IOException {
		try {
			String line = null;
			do {
				if ((line = bf.readLine()) == null) {
					break;
				}
				line = line.trim();
				if(line.equals("- end -")){
					break;
				}
				if(line.equals("")){
					continue;
				}
				// "- end -" is checked first, so any other line starting with '-' is treated as a
				// separator and skipped.
				if (line.charAt(0) == '-') {
					continue;
				}
				// Splits at the first '=', so "action = a=b" yields key "action" and value "a=b".
				int index = line.indexOf("=");
				if (index < 0) {
					System.out.println(line);
					continue;
				}

				String key = line.substring(0, index).trim();
				String val = line.substring(index + 1).trim();
				if (key.equals("name")) {
					// The literal "null" maps back to a null name.
					name = val.equals("null") ? null : val;
				}
				else if (key.equals("pos")) {
					pos = Integer.parseInt(val);
				}
				else if (key.equals("x")) {
					x = Integer.parseInt(val);
				}
				else if (key.equals("y")) {
					y = Integer.parseInt(val);
				}
				else if (key.equals("model")) {
					model = Integer.parseInt(val);
				}
				else if (key.equals("num")) {
					num = Integer.parseInt(val);
				}
				else if (key.equals("action")) {
					action = val;
				}
				else if (key.equals("waitPrev")) {
					waitPrev = Boolean.parseBoolean(val);
				}
				else if (key.equals("delay")) {
					delay = Float.parseFloat(val);
				}
				else if (key.equals("waitTime")) {
					waitTime = Float.parseFloat(val);
				}
				else if (key.equals("offX")) {
					offX = Integer.parseInt(val);
				}
				else if (key.equals("offY")) {
					offY = Integer.parseInt(val);
				}
			} while (true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the header, then one "key = value" line per field, then the end marker that load
	 * stops at.
	 */
	public void save(Writer wt) throws IOException {
		wt.write("[" + getName() + "]\n");
		wt.write("pos = " + pos + "\n");
		wt.write("x = " + x + "\n");
		wt.write("y = " + y + "\n");
		wt.write("model = " + model + "\n");
		wt.write("num = " + num + "\n");
		wt.write("waitPrev = " + waitPrev + "\n");
		wt.write("delay = " + delay + "\n");
		wt.write("action = " + action + "\n");
		// offX, offY and waitTime are written only when num is 2 or more; with num 1 they are
		// omitted, and reloading leaves them at 0.
		if (num >= 2) {
			wt.write("offX = " + offX + "\n");
			wt.write("offY = " + offY + "\n");
			wt.write("waitTime = " + waitTime + "\n");
		}
		wt.write("- end -\n");
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOffX(int offX) {
		this.offX = offX;
	}

	public void setOffY(int offY) {
		this.offY = offY;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setWaitPrev(boolean waitPrev) {
		this.waitPrev = waitPrev;
	}

	public void setWaitTime(float waitTime) {
		this.waitTime = waitTime;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
