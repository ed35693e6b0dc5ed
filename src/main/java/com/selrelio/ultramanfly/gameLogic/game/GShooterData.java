/*
 * Parses, stores and writes shooter definitions, each describing how bullets are fired in groups
 * with offsets, counts, speeds, angles, timings and extra settings for special bullet subtypes.
 * Shooter files are named in list files; the load methods queue each named file with
 * GAssetsManager, which parses it through load(FileHandle), and the init methods must run
 * afterwards to move the parsed arrays into shootersMap. A file holds an optional key=value
 * header, then sections opened by a bracketed name and closed by '- end -'; the static parser
 * finds the sections and each instance reads its own keys up to the end marker. save writes the
 * same format back, and getAction turns one definition into a group-shoot action.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.ultramanfly.core.action.exAction.GShooterAction;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Vector;

public class GShooterData {
	
	/**
	 * Names read from the enemy list file; set by loadEnemyShooter and stays null until then, so
	 * initEnemyShooter must come after it.
	 */
	private static String[] enemyShooter;
	
	private static String[] userShooter;

	public static void loadEnemyShooter() {
		enemyShooter = GData.loadList(GRes.getShootersPath("list.txt"));
		for (String path : enemyShooter)
			GAssetsManager.loadGameData(GRes.getShootersPath(path), shooterAssetLoad);
	}
	
	public static void loadUserShooter() {
		// User shooter files live in a 'user/' subfolder of the shooters path, with their own list
		// file.
		userShooter = GData.loadList(GRes.getShootersPath("user/" + "list.txt"));
		for (String path : userShooter)
			GAssetsManager.loadGameData(GRes.getShootersPath("user/" + path), shooterAssetLoad);
	}
	
	public static void initEnemyShooter() {
		for (String fileName : enemyShooter) {
			GShooterData[] data = 
				(GShooterData[]) GAssetsManager.getGameData(GRes.getShootersPath(fileName), shooterAssetLoad);
			// The key drops the last three characters of the listed name, e.g. 'boss.ab' is stored
			// as 'boss'; enemy and user entries share this map, so a repeated key keeps whichever
			// init ran last.
			shootersMap.put(fileName.substring(0, fileName.length() - 3), data);
		}
	}
	
	public static void initUserShooter() {
		for (String fileName : userShooter) {
			GShooterData[] data = 
				(GShooterData[]) GAssetsManager.getGameData(GRes.getShootersPath("user/" + fileName), shooterAssetLoad);
			shootersMap.put(fileName.substring(0, fileName.length() - 3), data);
		}
	}
	
	public static GShooterData[] getShooters(String shooterKey) {
		// Returns null for a key that no init call stored.
		return shootersMap.get(shooterKey);
	}
	
	/**
	 * Returns the sections in file order; a file with no bracketed line gives an empty array.
	 */
	public static GShooterData[] load(FileHandle file) {
		try {
			Vector<GShooterData> shooterList = new Vector<GShooterData>();
			InputStream stream = file.read();
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(stream), 512);
				String line = null;
				
				// header offsets are only validated, not applied
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0)
						continue;
					// The first '[' line ends the header and stays in line, so the section loop
					// below starts with it instead of losing it.
					if (line.charAt(0) == '[') 
						break;
					int colonIndex = line.indexOf("=");
					if (colonIndex >= 0) {
						String key = line.substring(0, colonIndex).trim();
						String value = line.substring(colonIndex + 1).trim();
						if (key.equals("offX")) 
							Float.parseFloat(value);
						else if (key.equals("offY")) 
							Float.parseFloat(value);
					}
				}

				// Only lines both starting with '[' and ending with ']' open a section; any other
				// line between sections is skipped.
				while (line != null) {
					line = line.trim();
					if (line.equals("")) {
						line = reader.readLine();
						continue;
					}
					if (line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
						GShooterData s = new GShooterData();
						s.setName(line.substring(1, line.length() - 1));
						// The instance reads from the same reader up to its '- end -' line, so the
						// next readLine continues after that section.
						s.load(reader);
						shooterList.add(s);
					}
					line = reader.readLine();
				}
				GShooterData[] ds = new GShooterData[shooterList.size()];
				shooterList.toArray(ds);
				return ds;
			} catch (IOException ex) {
				// The IOException is wrapped with the file in the message; the reader is closed in
				// every case by the finally block.
				throw new GdxRuntimeException("读取文件错误: " + file, ex);
			} finally {
				try {
					if (reader != null) 
						reader.close();
				} catch (IOException ignored) {
				}
			}
		} catch (Throwable t) {
			// Any Throwable, including the wrapped ones, is rethrown unchanged through
			// sneakyThrow, so this method declares no checked exceptions.
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Reads key = value lines into fields until '- end -' or end of input; unknown keys are
	 * ignored, and keys left out keep their current values.
	 */
	public void load(BufferedReader reader) throws IOException {
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				
				if (line.equals("")) 
					continue;
				// Checked before the dash rule below, since the end marker also starts with '-'.
				if (line.equals("- end -"))
					return;
				// Other dash lines are section markers such as '- bullet -' and carry no data.
				if (line.charAt(0) == '-')// ** dash
					continue;
				
				// A line without '=' gives -1 here, and substring then throws, which ends up in
				// the catch below.
				int split = line.indexOf("=");
				String key = line.substring(0, split).trim();
				String value = line.substring(split + 1).trim();
				
				// The number is used as a position in BulletEnum.values(), e.g. 2 selects the
				// third constant; an out-of-range number throws.
				if (key.equals("bulletType")) 
					bulletType = BulletEnum.values()[Integer.parseInt(value)]; // bulletType
				else if (key.equals("model"))
					model = Integer.parseInt(value);
				else if (key.equals("offX"))
					setX(Float.parseFloat(value));
				else if (key.equals("offY"))
					setY(Float.parseFloat(value));
				else if (key.equals("group"))
					group = Integer.parseInt(value);
				else if (key.equals("num"))
					num = Integer.parseInt(value);
				else if (key.equals("speed")) 
					speed = Float.parseFloat(value);
				else if (key.equals("speedDelta"))
					speedDelta = Float.parseFloat(value);
				else if (key.equals("degree"))
					degree = Float.parseFloat(value);
				else if (key.equals("degreeDelta"))
					degreeDelta = Float.parseFloat(value);
				else if (key.equals("groupDegreeDelta"))
					groupDegreeDelta = Float.parseFloat(value);
				else if (key.equals("waitTime"))
					waitTime = Float.parseFloat(value);
				else if (key.equals("groupWaitTime"))
					groupWaitTime = Float.parseFloat(value);
				else if (key.equals("delay"))
					delay = Float.parseFloat(value);
				else if (key.equals("duration"))
					duration = Float.parseFloat(value);
				
				// special bullet
				
				else if (key.equals("maxDeltaDegree"))
					maxDeltaDegree = Float.parseFloat(value);
				else if (key.equals("minSpeed"))
					minSpeed = Float.parseFloat(value);
				else if (key.equals("maxSpeed"))
					maxSpeed = Float.parseFloat(value);
				else if (key.equals("deltaSpeed"))
					deltaSpeed = Float.parseFloat(value);
				else if (key.equals("deltaSpeedChange"))
					deltaSpeedChange = Boolean.parseBoolean(value);
				else if (key.equals("burstTime")) 
					burstTime = Float.parseFloat(value);
				else if (key.equals("canThrough"))
					canThrough = Boolean.parseBoolean(value);
				else if (key.equals("shooterPath")) {
					// The literal text null becomes a null path, matching save, which writes a
					// null path as 'null'.
					if (value.equals("null"))
						value = null;
					shooterPath = value;
				}
			}
		} catch (RuntimeException e) {
			// Adds the section name when one is set, as load(FileHandle) does before calling here.
			if (getName() != null)
				throw new RuntimeException("Error parsing data: " + getName(), e);
			throw e;
		}
	}
	
	/**
	 * Writes one section in the format load reads back: name line, section markers, key = value
	 * lines and the end marker, with the offsets under offX and offY.
	 */
	public void save(Writer writer) throws IOException {
		
		// name
		writer.write("[" + getName() + "]\n");
		
		// bullet
		writer.write("- bullet -\n");
		write(writer, "bulletType", bulletType.getSubType());
		write(writer, "model", model);
		
		// base
		writer.write("- base -\n");
		write(writer, "offX", getX());
		write(writer, "offY", getY());
		write(writer, "group", group);
		write(writer, "num", num);
		write(writer, "speed", speed);
		write(writer, "speedDelta", speedDelta);
		write(writer, "degree", degree);
		write(writer, "degreeDelta", degreeDelta);
		write(writer, "groupDegreeDelta", groupDegreeDelta);
		write(writer, "waitTime", waitTime);
		write(writer, "groupWaitTime", groupWaitTime);
		write(writer, "delay", delay);
		write(writer, "duration", duration);
		
		// extra
		if (bulletType != BulletEnum.common) {
			writer.write("- extra -\n");
			// The extra section appears only for non-common bullets and holds that subtype's
			// fields: 1 maxDeltaDegree, 2 the speed range and its change flag, 3 burst time and
			// child path, 4 canThrough; other subtypes get only the marker.
			switch (bulletType.getSubType()) {
			case 1:
				write(writer, "maxDeltaDegree", maxDeltaDegree);
				break;
			case 2:
				write(writer, "minSpeed", minSpeed);
				write(writer, "maxSpeed", maxSpeed);
				write(writer, "deltaSpeed", deltaSpeed);
				write(writer, "deltaSpeedChange", deltaSpeedChange);
				break;
			case 3:
				write(writer, "burstTime", burstTime);
				write(writer, "shooterPath", shooterPath);
				break;
			case 4:
				write(writer, "canThrough", canThrough);
				break;
			default:
				break;
			}
		}
		
		// end
		writer.write("- end -\n");
	}
	
	/**
	 * Each overload writes 'key = value' by string concatenation, e.g. 1.5f gives 'offX = 1.5',
	 * which Float.parseFloat reads back; a null String prints as null.
	 */
	private void write(Writer writer, String key, float field) throws IOException {
		writer.write(key + " = " + field + "\n");
	}
	
	private void write(Writer writer, String key, int field) throws IOException {
		writer.write(key + " = " + field + "\n");
	}
	
	private void write(Writer writer, String key, String field) throws IOException {
		writer.write(key + " = " + field + "\n");
	}
	
	private void write(Writer writer, String key, boolean field) throws IOException {
		writer.write(key + " = " + field + "\n");
	}
	
	/**
	 * Returns the trimmed text after the first ':', e.g. 'speed: 3' gives '3'; with no colon
	 * indexOf gives -1, so the whole trimmed line comes back, and end of input throws an
	 * IOException naming the field.
	 */
	static String readString(BufferedReader reader, String name) throws IOException {
		String line = reader.readLine();
		if (line == null) 
			throw new IOException("Missing value: " + name);
		return line.substring(line.indexOf(":") + 1).trim();
	}
	
	protected String name;
	
	protected String shooterPath;
	
	protected BulletEnum bulletType;
	
	/**
	 * Neither load nor save touches this; it is only set through setChildShooter.
	 */
	protected GShooterData[] childShooter;

	protected int model;
	
	/**
	 * Shooter offset, read and written under the keys offX and offY.
	 */
	protected float x;
	
	protected float y;
	
	protected int group;
	
	protected int num;
	
	protected float speed;
	
	protected float speedDelta;
	
	protected float degree;
	
	protected float degreeDelta;
	
	protected float groupDegreeDelta;
	
	protected float waitTime;
	
	protected float groupWaitTime;
	
	protected float delay;
	
	protected float duration;
	
	protected float maxDeltaDegree;
	
	protected float minSpeed;
	
	protected float maxSpeed;
	
	protected float deltaSpeed;
	
	protected boolean deltaSpeedChange;
	
	protected float burstTime;

	protected boolean canThrough;
	
	/**
	 * Filled by the init methods and read by getShooters.
	 */
	static HashMap<String, GShooterData[]> shootersMap = new HashMap<String, GShooterData[]>();
	
	/**
	 * Loader callback handed to GAssetsManager so shooter files are parsed by load(FileHandle).
	 */
	final static GAssetsManager.GDataAssetLoad shooterAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String path, FileHandle file) {
			return GShooterData.load(file);
		}
	};
	
	/**
	 * Same result as isCanThrough.
	 */
	public boolean canThrough() {
		return canThrough;
	}
	
	/**
	 * Passes the grouping, count, wait times and delta values to GShooterAction.groupShoot; speed,
	 * degree, offsets and duration are not part of this call.
	 */
	public GShooterAction getAction(Shooter shooter) {
		return GShooterAction.groupShoot(shooter, group, groupWaitTime, groupDegreeDelta, 
				num, waitTime, degreeDelta, speedDelta, delay);
	}
	
	public BulletEnum getBulletType() {
		return bulletType;
	}
	
	public float getBurstTime() {
		return burstTime;
	}
	
	public GShooterData[] getChildShooter() {
		return childShooter;
	}
	
	public float getDegree() {
		return degree;
	}
	
	public float getDegreeDelta() {
		return degreeDelta;
	}
	
	public float getDelay() {
		return delay;
	}
	
	public float getDeltaSpeed() {
		return deltaSpeed;
	}
	
	public float getDuration() {
		return duration;
	}

	public int getGroup() {
		return group;
	}
	
	public float getGroupDegreeDelta() {
		return groupDegreeDelta;
	}
	
	public float getGroupWaitTime() {
		return groupWaitTime;
	}
	
	public float getMaxDeltaDegree() {
		return maxDeltaDegree;
	}
	
	public float getMaxSpeed() {
		return maxSpeed;
	}
	
	public float getMinSpeed() {
		return minSpeed;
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

	public String getShooterPath() {
		return shooterPath;
	}
	
	public float getSpeed() {
		return speed;
	}
	
	public float getSpeedDelta() {
		return speedDelta;
	}
	
	public float getWaitTime() {
		return waitTime;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public boolean isCanThrough() {
		return canThrough;
	}
	
	public boolean isDeltaSpeedChange() {
		return deltaSpeedChange;
	}
	
	/**
	 * Same effect as setBulletType.
	 */
	public void setBullet(BulletEnum bulletType) {
		this.bulletType = bulletType;
	}
	
	public void setBulletType(BulletEnum bulletType) {
		this.bulletType = bulletType;
	}
	
	public void setBurstTime(float burstTime) {
		this.burstTime = burstTime;
	}
	
	/**
	 * Same effect as setCanThrough.
	 */
	public void setCanThroguh(boolean canThrough) {
		this.canThrough = canThrough;
	}
	
	public void setCanThrough(boolean canThrough) {
		this.canThrough = canThrough;
	}
	
	public void setChildShooter(GShooterData[] childShooter) {
		this.childShooter = childShooter;
	}
	
	public void setDegree(float degree) {
		this.degree = degree;
	}
	
	public void setDegreeDelta(float degreeDelta) {
		this.degreeDelta = degreeDelta;
	}
	
	public void setDelay(float delay) {
		this.delay = delay;
	}
	
	public void setDeltaSpeed(float deltaSpeed) {
		this.deltaSpeed = deltaSpeed;
	}
	
	public void setDeltaSpeedChange(boolean deltaSpeedChange) {
		this.deltaSpeedChange = deltaSpeedChange;
	}
	
	public void setDuration(float duration) {
		this.duration = duration;
	}
	
	public void setGroup(int group) {
		this.group = group;
	}
	
	public void setGroupDegreeDelta(float groupDegreeDelta) {
		this.groupDegreeDelta = groupDegreeDelta;
	}
	
	public void setGroupWaitTime(float groupWaitTime) {
		this.groupWaitTime = groupWaitTime;
	}
	
	public void setMaxDeltaDegree(float maxDeltaDegree) {
		this.maxDeltaDegree = maxDeltaDegree;
	}
	
	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	
	public void setMinSpeed(float minSpeed) {
		this.minSpeed = minSpeed;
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
	
	/**
	 * Sets both offsets that save writes as offX and offY.
	 */
	public void setPosition(float offx, float offy) {
		this.x = offx;
		this.y = offy;
	}
	
	public void setShooterPath(String shooterPath) {
		this.shooterPath = shooterPath;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public void setSpeedDelta(float speedDelta) {
		this.speedDelta = speedDelta;
	}
	
	public void setWaitTime(float waitTime) {
		this.waitTime = waitTime;
	}
	
	public void setX(float offx) {
		this.x = offx;
	}
	
	public void setY(float offy) {
		this.y = offy;
	}
	
	/**
	 * deltaSpeedChange starts true here, while the BulletEnum constructor leaves it false.
	 */
	public GShooterData() {
		deltaSpeedChange = true;
	}
	
	public GShooterData(BulletEnum bullet) {
		this.bulletType = bullet;
	}

	/**
	 * The cast to a type parameter is erased, so t is thrown as it is, checked or not, without a
	 * throws clause; the RuntimeException return type only lets callers write throw, and the
	 * method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
