/*
 * Loads named action scripts from a JSON file and compiles a script's lines into nested libGDX
 * scene2d Actions. The constructor reads every entry of the "event" array, substitutes the
 * key=value pairs from its info text into each order's arguments and stores the result by eventID.
 * getAction then walks the lines with parseOrder, which nests by recursion on block markers and
 * hands every other line to GActionList.parseAction.
 */
package com.selrelio.ultramanfly.core.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GTools;

public class GActionScript {
	class ActionScript {
		String[] attribs;
		String[] orders;

		public ActionScript(String[] attribs, String[] orders) {
			this.attribs = attribs;
			this.orders = orders;
		}
	}

	/**
	 * Shared read cursor for parseOrder: recursive calls advance the same index, so a parent block
	 * resumes right after its child's closing marker. Being static, it is rewound by every
	 * top-level parse.
	 */
	private static int curLine = 0;
	/**
	 * Keyed by eventID; a repeated eventID replaces the earlier entry.
	 */
	private ObjectMap<String, ActionScript> table = new ObjectMap<String, ActionScript>();

	public GActionScript(FileHandle json) {
		loadFromJson(json);
	}

	public GActionScript(String path) {
		loadFromJson(GRes.getActionPath(path));
	}

	public static Action getAction(String[] script) {
		Action action = null;
		if (script != null) {
			action = parseOrder(script, Integer.MIN_VALUE);
		}
		return action;
	}

	private void initData(String json) {
		JsonValue scripts = new JsonReader().parse(json).get("event");

		int size = scripts.size;
		for (int i = 0; i < size; i++) {
			JsonValue event = scripts.get(i);

			Array<String> attriList = new Array<String>();
			// 读取固定属性部分
			String eventID = event.getString("eventID");
			String name = event.getString("name");
			String info = event.getString("info");
			attriList.add(eventID);
			attriList.add(name);
			attriList.add(info);
			// 复制一份进入解析
			String[] orders = GTools.jsonValueToStringArray(event.get("script"));
			// info holds comma-separated key=value pairs; e.g. info "arm=0" turns the line ".
			// shoot arm,1" into ". shoot 0,1". Keys act as regular expressions in replaceAll and
			// match anywhere in the argument text, and lines with fewer than two tokens, such as
			// "{", keep their text.
			String[] params = GTools.splitString(info, ",");// 将要替换的属性通过'，'
															// "="拆分
			if (params != null) {
				for (int j = 0; j < orders.length; j++) {// 遍历orders选择含有定义INFO内的字符串进行替换
					String[] order = spliteOrder(orders[j]);
					if (order.length >= 2) {
						for (int k = 0; k < params.length; k++) {
							String[] par = GTools.splitString(params[k], "=");//params [arm=0]
							order[1] = order[1].replaceAll(par[0], par[1]);	//用0代替arm
						}
						// Rebuilt with a leading character because spliteOrder drops the first
						// character when the line is parsed.
						orders[j] = ". " + order[0] + " " + order[1];// 改造后的orders[].指令参数全部解析完成,防止下次被替换所以定义为新的字符串
					}
				}
			}
			String[] attris = attriList.toArray(String.class);
			ActionScript as = new ActionScript(attris, orders);
			table.put(eventID, as);
		}
	}

	private void loadFromJson(FileHandle json) {
		initData(GRes.readTextFile(json));
	}

	private void loadFromJson(String path) {
		initData(GRes.readTextFile(path));
	}

	private static Action parseOrder(String[] lineArray, int num) {

		// Integer.MIN_VALUE marks a top-level call and rewinds the cursor; nested calls pass a
		// repeat count or 0 and continue from where the parent stopped.
		if (num == Integer.MIN_VALUE) {
			curLine = 0;
		}

		Array<Action> sonAction = new Array<Action>();

		while (curLine < lineArray.length) {
			String[] singleArray = spliteOrder(lineArray[curLine]);
			Action action;

			if (singleArray[0].equals("loop")) {

				curLine++;

				int repeatCount;
				try {
					// The loop argument is a count or a word: "true" gives -1, which libGDX
					// RepeatAction treats as forever, and any other non-number gives 1. E.g. lines
					// "loop 2", "moveBy 10,0,1,0", "endLoop" become repeat(2, sequence(moveBy)).
					repeatCount = Integer.parseInt(singleArray[1]);
				} catch (NumberFormatException e) {
					boolean isLoop = Boolean.parseBoolean(singleArray[1]);
					if (!isLoop) {
						repeatCount = 1;
					} else {
						repeatCount = -1;
					}
				}
				sonAction.add(parseOrder(lineArray, repeatCount));

			} else if (singleArray[0].equals("{") || singleArray[0].equals("sync")) {

				curLine++;

				// Both "{" and "sync" open a child block; its container depends only on the
				// closing marker: "}" or the end of input gives a sequence, "endSync" a parallel.
				sonAction.add(parseOrder(lineArray, 0));

			} else if (singleArray[0].equals("endLoop")) {

				curLine++;

				return Actions.repeat(num, Actions.sequence(sonAction.toArray(Action.class)));

			} else if (singleArray[0].equals("}")) {

				curLine++;

				return Actions.sequence(sonAction.toArray(Action.class));

			} else if (singleArray[0].equals("endSync")) {

				curLine++;

				return Actions.parallel(sonAction.toArray(Action.class));

			} else {

				curLine++;

				action = GActionList.parseAction(singleArray);
				if (action != null) {
					sonAction.add(action);
				}
			}
		}

		// Reached when the lines run out without a closing marker, the normal end of a top-level
		// script.
		return Actions.sequence(sonAction.toArray(Action.class));
	}

	public static String[] spliteOrder(String order) {
		String[] orderArray;
		// Drops the first character whatever it is, then splits on spaces, so ". moveTo 1,2,3,0"
		// gives ["moveTo", "1,2,3,0"]; arguments therefore must not contain spaces.
		order = order.substring(1, order.length());// 将 '.' 去掉
		order = order.trim();// 去除空格
		orderArray = GTools.splitString(order, " ");
		return orderArray;
	}

	/**
	 * Returns null for an unknown eventID; each call parses the lines again and builds a fresh
	 * Action tree.
	 */
	public Action getAction(String actionType) {
		Action action = null;
		ActionScript script = table.get(actionType);

		if (script != null) {
			action = parseOrder(script.orders, Integer.MIN_VALUE);
		}

		return action;
	}

	public int getSize() {
		return table.size;
	}
}
