/*
 * Builds libGDX action chains in two stages using static state. Wrappers such as moveTo or alpha
 * create an action through Actions and store it in actions under the next index. setAction
 * combines stored actions, chosen by index, into a parallel or sequential composite and appends it
 * to actions_2. startAction then attaches the result to an actor. All of this state is static and
 * shared, so one chain must be built and started before the next one begins.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class GameAction {
	
	/**
	 * Holds the composites made by setAction, in build order. When it is non-empty, startAction
	 * runs these composites and not the indexed actions.
	 */
	static Array<Action> actions_2 = new Array<Action>();
	static Array<Integer> actions_2_repeatNum = new Array<Integer>();
	
	/**
	 * Keys run from 0 to index-1 in insertion order, because index starts at 0 and only clean
	 * resets it.
	 */
	private static HashMap<Integer, Action> actions = new HashMap<Integer, Action>();
	private static int index = 0;
	public static void addAction(Action action) {
		actions.put(index, action);
		index++;
	}

	public static void addAction_2(Action action) {
		actions_2.add(action);
		actions_2_repeatNum.add(1);
	}
	
	public static void addAction_2(Action action,int repeatCount) {
		actions_2.add(action);
		actions_2_repeatNum.add(repeatCount);
	}

	/**
	 * Each wrapper only queues its action; nothing reaches an actor until startAction is called.
	 */
	public static final void alpha(float toProcess) {
		addAction(Actions.alpha(toProcess));
	}

	public static final void alpha(float toProcess, float duration) {
		addAction(Actions.alpha(toProcess, duration));
	}

	public static final void alpha(float toProcess, float duration,
			Interpolation interpolation) {
		addAction(Actions.alpha(toProcess, duration, interpolation));
	}

	/**
	 * Replaces all collections with new ones and resets index, so the next addAction gets key 0
	 * again.
	 */
	public static final void clean() {
		index = 0;
		actions = new HashMap<Integer, Action>();
		actions_2 = new Array<Action>();
		actions_2_repeatNum = new Array<Integer>();
	}


	public static final void delay(float duration) {
		addAction(Actions.delay(duration));
	}


	public static final void moveBy(float amountX, float amountY, float duration) {
		addAction(Actions.moveBy(amountX, amountY, duration));
	}


	public static final void moveBy(float amountX, float amountY,
			float duration, Interpolation interpolation) {
		addAction(Actions.moveBy(amountX, amountY, duration, interpolation));
	}


	public static final void moveTo(float x, float y, float duration) {
		addAction(Actions.moveTo(x, y, duration));
	}


	public static final void moveTo(float x, float y, float duration,
			Interpolation interpolation) {
		addAction(Actions.moveTo(x, y, duration, interpolation));
	}

	public static final void rotateBy(float rotationAmount, float duration) {
		addAction(Actions.rotateBy(rotationAmount, duration));
	}


	public static final void rotateBy(float rotationAmount, float duration,
			Interpolation interpolation) {
		addAction(Actions.rotateBy(rotationAmount, duration, interpolation));
	}

	public static final void rotateTo(float rotation, float duration) {
		addAction(Actions.rotateTo(rotation, duration));
	}


	public static final void rotateTo(float rotation, float duration,
			Interpolation interpolation) {
		addAction(Actions.rotateTo(rotation, duration, interpolation));
	}

	public static final void scaleBy(float amountX, float amountY, float duration) {
		addAction(Actions.scaleBy(amountX, amountY, duration));
	}


	public static final void scaleBy(float amountX, float amountY,
			float duration, Interpolation interpolation) {
		addAction(Actions.scaleBy(amountX, amountY, duration, interpolation));
	}


	public static final void scaleTo(float x, float y, float duration) {
		addAction(Actions.scaleTo(x, y, duration));
	}


	public static final void scaleTo(float x, float y, float duration,
			Interpolation interpolation) {
		addAction(Actions.scaleTo(x, y, duration, interpolation));
	}


	/**
	 * through false gives a parallel composite and true gives a sequence. The sequence fits in the
	 * ParallelAction variable because libGDX's SequenceAction extends ParallelAction. An index
	 * that was never added puts a null into the array, since HashMap.get returns null for it.
	 */
	public static final Action setAction(int[] actionIndex, boolean through) {
		Action[] action = new Action[actionIndex.length];
		for (int i = 0; i < actionIndex.length; i++) {
			action[i] = actions.get(actionIndex[i]);
		}
		ParallelAction a= null;
		if (!through) {
			a = Actions.parallel(action);
		} else {
			a = Actions.sequence(action);
		}
		addAction_2(a);
		return a;
	}
	
	/**
	 * Works like the two-argument form but wraps the composite in Actions.repeat; for example,
	 * repeatTime 3 plays the group three times each time the composite itself runs.
	 */
	public static final Action setAction(int[] actionIndex, boolean through,int repeatTime) {
		Action[] action = new Action[actionIndex.length];
		for (int i = 0; i < actionIndex.length; i++) {
			action[i] = actions.get(actionIndex[i]);
		}
		RepeatAction a = null;
		if (!through) {
			a = Actions.repeat(repeatTime,Actions.parallel(action));
		} else {
			a = Actions.repeat(repeatTime,Actions.sequence(action));
		}
		addAction_2(a);
		return a;
	}
	
	public static final void setPos(float x, float y, Actor a) {
		a.setPosition(x, y);
	}

	public static final void setPos(Actor a, float x, float y, int zindex) {
		a.setPosition(x, y);
	}

	/**
	 * Visibility changes when the queued run action is reached, not at this call; a and isshow are
	 * captured when this method is called.
	 */
	public static final void setShow(final Actor a, final boolean isshow) {
		addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				a.setVisible(isshow);
			}
		}));
	}

	/**
	 * Example: queue alpha (key 0), moveBy (key 1) and delay (key 2), then call setAction({0,1},
	 * false). startAction(actor, true, 2) then plays only the parallel alpha and moveBy, twice,
	 * because the delay never went into actions_2. This branch then calls clean. A times value of
	 * RepeatAction.FOREVER (-1) repeats without end.
	 */
	public static final void startAction(Actor actor,
			boolean through, int times) {
		if(actions_2.size>=1){
			Action[] action = (Action[]) actions_2.toArray(Action.class);
			 actor.addAction(Actions.repeat(times, (!through) ?
			 Actions.parallel(action) : Actions.sequence(action)));
			clean();
		}else{
			startAction_2(actor, through, times);
		}
	}

	/**
	 * Reads keys 0 to size-1, which is every indexed action in insertion order. Unlike the other
	 * branch it does not call clean, so later addAction calls append after the existing keys.
	 */
	private static final void startAction_2(Actor actor, boolean through,
			int times) {
		Action[] action = new Action[actions.size()];
		for (int i = 0; i < actions.size(); i++) {
			action[i] = actions.get(i);
		}
		actor.addAction(Actions.repeat(times, (!through) ? Actions
				.parallel(action) : Actions.sequence(action)));
	}

}
