/*
 * Turns one script order, a command name plus a comma-separated argument string, into a libGDX
 * scene2d Action. parseAction splits the arguments into the shared curOrder array, and the get*
 * helpers read typed values from it by field index before the matching builder is called. Most
 * builders wrap a callback in GSimpleAction that casts the actor it runs on to Flyer or Boss and
 * changes it; sound, music and the player's bullets use Actions.run, and tweens map straight onto
 * libGDX Actions. Argument values are fixed when parseAction runs, but the returned actions only
 * touch the actor when the stage later runs them.
 */
package com.selrelio.ultramanfly.core.action;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GArcMoveByAction;
import com.selrelio.ultramanfly.core.action.exAction.GArcMoveToAction;
import com.selrelio.ultramanfly.core.action.exAction.GOriginAction;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GTools;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;

/**
 * Action指令集
 */
public class GActionList {
	/**
	 * Fields of the order being parsed, replaced on each parseAction call; the get* helpers read
	 * it by index, so they only give meaningful values while parseAction is building an action.
	 */
	private static String[] curOrder;
	/**
	 * Lookup for the interpolation codes used by getInterpolation: code 0 maps to null, 1 to
	 * linear, 5 to pow2Out, 35 to bounceOut. A libGDX temporal action with a null interpolation
	 * uses its raw progress, so code 0 behaves like linear.
	 */
	public static Interpolation[] list = { null, Interpolation.linear, Interpolation.fade, Interpolation.pow2,
			Interpolation.pow2In, Interpolation.pow2Out, Interpolation.pow3, Interpolation.pow3In, Interpolation.pow3Out,
			Interpolation.pow4, Interpolation.pow4In, Interpolation.pow4Out, Interpolation.pow5, Interpolation.pow5In,
			Interpolation.pow5Out, Interpolation.sine, Interpolation.sineIn, Interpolation.sineOut, Interpolation.exp10,
			Interpolation.exp10In, Interpolation.exp10Out, Interpolation.exp5, Interpolation.exp5In, Interpolation.exp5Out, 
			Interpolation.circle, Interpolation.circleIn, Interpolation.circleOut, Interpolation.elastic, Interpolation.elasticIn,
			Interpolation.elasticOut, Interpolation.swing, Interpolation.swingIn, Interpolation.swingOut, Interpolation.bounce,
			Interpolation.bounceIn, Interpolation.bounceOut };

	/**
	 * 添加特效,最终实现还是调用的GScene的 addParticle 方法
	 * 
	 * @param name
	 *            特效名
	 * @param x
	 *            特效X
	 * @param y
	 *            特效Y
	 * @param loop
	 *            是否循环
	 * @return
	 */
	private static Action addEffect(final String name, final int x, final int y, final boolean loop) {
		// The offset is added to the flyer's position at the moment the action runs, not when it
		// is parsed; e.g. a flyer at (100, 300) with x=20, y=-10 gets the particle at (120, 290)
		// in the GScene effect group.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				Flyer flyer = (Flyer) actor;
				PEffectGroup pEffectFG = GScene.getPEffectFG();
				GScene.addParticle(name, pEffectFG, flyer.getX() + x, flyer.getY() + y, loop);
				return true;
			}
		});
	}

	/**
	 * 设置角色的开火特效
	 * 
	 * @param name  特效名
	 * @return
	 */
	private static Action addFireEffect(final String name, int index, final int... id) {
		// Runs against whatever actor the action is attached to, which must be a Flyer or the cast
		// throws ClassCastException; this holds for every Flyer builder below.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).setFireEffect(name, id);
				return true;
			}
		});
	}

	/**
	 * 同addEffect,挂载在角色身上,特效名为"Null"时移除
	 * 
	 * @param name
	 *            特效名
	 * @param x
	 *            特效X
	 * @param y
	 *            特效Y
	 * @param isLoop
	 *            是否循环
	 * @return
	 */
	private static Action addFollowEffect(final String name, final int x, final int y, final boolean isLoop) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				Flyer flyer = (Flyer) actor;
				// The literal "Null" is a sentinel: it removes the attached particle instead of
				// creating one, and then x, y and isLoop are ignored.
				if (!name.equals("Null")) {
					flyer.initPartical(name, isLoop);
					flyer.setParticalPosition(x, y);
				} else {
					flyer.removePartical();
				}
				return true;
			}
		});
	}

	/**
	 * 设置boss的ai
	 * 
	 * @param ai
	 * @return
	 */
	private static Action bossAI(final String ai) {
		// Casts to Boss rather than Flyer, so a bossAI order only works in scripts run on Boss
		// actors.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Boss) actor).changeAI(ai);
				return true;
			}
		});
	}

	/**
	 * 换动画
	 * 
	 * @param name
	 *            动画名
	 * @param playMode
	 *            播放方式
	 * @return
	 */
	public static Action changeAnimation(final String name, final byte playMode) {
		// playMode arrives as a byte because parseAction narrows field 2 with a cast, so values
		// outside -128..127 wrap.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).changeAnimation(name, playMode);
				return true;
			}
		});
	}

	private static Action changeHit(int index, final int[] ids) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				return true;
			}
		});
	}

	/**
	 * 检测血量
	 * 
	 * @param value
	 *            血量
	 * @return
	 */
	private static Action checkHp(final int value) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				// The only builder whose result is not fixed at true: it hands GSimpleAction
				// whatever Flyer.checkHp reports for the threshold, so how this step behaves
				// inside a sequence depends on that result.
				return ((Flyer) actor).checkHp(value);
			}
		});
	}

	/**
	 * 结束动作
	 * 
	 * @param isRemove
	 *            是否移除角色
	 * @return
	 */
	public static Action finish(boolean isRemove) {
		RunnableAction runnableAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				System.out.println("************action finish*************");
			}
		});

		// With removal, the flyer is removed first and the log line runs after it in one sequence;
		// without removal only the log line runs.
		if (isRemove) {
			return Actions.sequence(GRemoveFlyerAction.removeFlyer(), runnableAction);
		} else {
			return runnableAction;
		}
	}

	private static boolean getBool(int index) {
		// Accepts the codes "0" for true and "1" for false as well as words; anything else goes
		// through Boolean.parseBoolean, so "true" in any letter case is true and every other
		// string, such as "yes", is false.
		if (curOrder[index].equals("0")) {
			return true;
		} else if (curOrder[index].equals("1")) {
			return false;
		} else {
			return Boolean.parseBoolean(curOrder[index]);
		}
	}

	private static Color getColor(int index) {
		// Only two colours are encoded: a value of 0 or more gives red, a negative value gives
		// white; e.g. "-1" tints back to white. A non-integer field throws NumberFormatException.
		if (Integer.parseInt(curOrder[index]) >= 0) {
			return Color.RED;
		} else {
			return Color.WHITE;
		}
	}

	private static float getFloat(int index) {
		return Float.parseFloat(curOrder[index]);
	}

	private static int getInt(int index) {
		return Integer.parseInt(curOrder[index]);
	}

	/**
	 * 选择一个插值器
	 * 
	 * @param index
	 *            要解析的字段
	 * @return
	 */
	private static Interpolation getInterpolation(int index) {
		int inter = Integer.parseInt(curOrder[index]);
		// A negative code returns null, the same result as code 0; a code above 35 throws
		// ArrayIndexOutOfBoundsException.
		if (inter >= 0) {
			return list[inter];
		} else {
			return null;
		}
	}

	/**
	 * 获取字符串型指令
	 * 
	 * @param index
	 *            要解析的字段
	 * @return
	 */
	private static String getString(int index) {
		return curOrder[index];
	}

	/**
	 * 获取触摸属性
	 * 
	 * @param index
	 *            要解析的字段
	 * @return
	 */
	private static Touchable getTouchable(int index) {
		// Code 0 is enabled, 1 disabled, 2 childrenOnly; negative codes fall back to disabled, and
		// codes above 2 throw ArrayIndexOutOfBoundsException.
		Touchable[] tArray = { Touchable.enabled, Touchable.disabled, Touchable.childrenOnly };
		int curInt = Integer.parseInt(curOrder[index]);

		if (curInt >= 0) {
			return tArray[curInt];
		} else {
			return Touchable.disabled;
		}
	}

	/**
	 * 移动枪口(子弹出口)
	 * 
	 * @param id
	 *            枪口对象id
	 * @param transX
	 *            枪口X偏移
	 * @param transY
	 *            枪口Y偏移
	 * @return
	 */
	private static Action moveShooter(final int id, final int transX, final int transY) {

		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).getShooter(id).translate(transX, transY);
				return true;
			}
		});
	}

	private static Action musicAction(final String name, final boolean isLoop, final boolean isPause) {
		// The music is looked up once while parsing, not when the action runs; if that lookup
		// gives null, the action does nothing.
		final Music m = GAssetsManager.getMusic(name);

		return Actions.run(new Runnable() {
			@Override
			public void run() {
				if (null != m) {
					m.setLooping(isLoop);
					// Pausing only happens when the track is already playing; with isPause true on
					// a stopped track the else branch plays it, so the same order switches between
					// pause and play.
					if (isPause && m.isPlaying()) {
						m.pause();
					} else {
						m.play();
					}
				}
			}
		});
	}

	private static Action nextAnimation(final String name) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).setNextAnimation(name);
				return true;
			}
		});
	}

	/**
	 * action指令集 所有动作 + 其他(固件)
	 * 
	 * @param order	   指令名与参数
	 * @return
	 */
	public static Action parseAction(final String[] order) {
		// order[0] is the command name and order[1] the whole argument string; e.g. {"moveTo",
		// "100,200,0.5,5"} builds Actions.moveTo(100, 200, 0.5, pow2Out). An order without a
		// second element throws ArrayIndexOutOfBoundsException on the split below.
		String mainOrder = order[0];
		Action act = null;
		System.out.println();
		curOrder = GTools.splitString(order[1], ",");

		// Each branch reads fields by position; in the tween commands the duration comes just
		// before the interpolation code, and a field list shorter than a branch reads throws
		// ArrayIndexOutOfBoundsException.
		if (mainOrder.equals("sizeTo")) {
			act = Actions.sizeTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));

		} else if (mainOrder.equals("sizeBy")) {
			act = Actions.sizeBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));

		} else if (mainOrder.equals("moveTo")) {
			act = Actions.moveTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));

		} else if (mainOrder.equals("moveBy")) {
			act = Actions.moveBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));

		} else if (mainOrder.equals("arcMoveTo")) {

			act = GArcMoveToAction.arcMoveTo(getFloat(0), getFloat(1), getFloat(2), getFloat(3), getFloat(4),
					getInterpolation(5));

		} else if (mainOrder.equals("arcMoveBy")) {

			act = GArcMoveByAction.arcMoveBy(getFloat(0), getFloat(1), getFloat(2), getFloat(3), getInt(4), getInterpolation(5));

		} else if (mainOrder.equals("scaleTo")) {
			act = Actions.scaleTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));

		} else if (mainOrder.equals("scaleBy")) {
			act = Actions.scaleBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));

		} else if (mainOrder.equals("rotateTo")) {
			act = Actions.rotateTo(getFloat(0), getFloat(1), getInterpolation(2));

		} else if (mainOrder.equals("rotateBy")) {
			act = Actions.rotateBy(getFloat(0), getFloat(1), getInterpolation(2));

		} else if (mainOrder.equals("color")) {
			act = Actions.color(getColor(0), getFloat(1), getInterpolation(2));

		} else if (mainOrder.equals("alpha")) {
			act = Actions.alpha(getFloat(0), getFloat(1), getInterpolation(2));

		} else if (mainOrder.equals("delay")) {
			act = Actions.delay(getFloat(0));

		} else if (mainOrder.equals("touchable")) {
			act = Actions.touchable(getTouchable(0));

		} else if (mainOrder.equals("visible")) {
			act = Actions.visible(getBool(0));

		} else if (mainOrder.equals("originTo")) {
			act = GOriginAction.originAtPoint(getFloat(0), getFloat(1));

		} else if (mainOrder.equals("originToAnchor")) {
			act = GOriginAction.originAtAnchor(getInt(0));

		} else if (mainOrder.equals("shoot")) {
			// In the shoot, stop, changeAnimation, nextAnimation and moveShooter branches field 0
			// must still parse as an integer and the values handed on start at field 1; e.g.
			// arguments "0,1,2" for shoot pass ids 1 and 2 to startShoot.
			getInt(0);
			act = shoot(GMath.toIntArray(curOrder, 1));

		} else if (mainOrder.equals("shootAll")) {
			GMath.toIntArray(curOrder);
			act = shootAll();

		} else if (mainOrder.equals("stop")) {
			getInt(0);
			act = stop(GMath.toIntArray(curOrder, 1));

		} else if (mainOrder.equals("stopAll")) {
			GMath.toIntArray(curOrder);
			act = stopAll();

		} else if (mainOrder.equals("checkHp")) {
			act = checkHp(getInt(0));

		} else if (mainOrder.equals("changeAnimation")) {
			getInt(0);
			act = changeAnimation(getString(1), (byte) getInt(2));

		} else if (mainOrder.equals("nextAnimation")) {
			getInt(0);
			act = nextAnimation(getString(1));

		} else if (mainOrder.equals("bossAI")) {
			act = bossAI(getString(0));

		} else if (mainOrder.equals("changeHit")) {
			act = changeHit(getInt(0), GMath.toIntArray(curOrder, 1));

		} else if (mainOrder.equals("addEffect")) {
			act = addEffect(getString(0), getInt(1), getInt(2), getBool(3));

		} else if (mainOrder.equals("addFollowEffect")) {
			act = addFollowEffect(getString(0), getInt(1), getInt(2), getBool(3));

		} else if (mainOrder.equals("fireEffect")) {
			act = addFireEffect(getString(0), getInt(1), GMath.toIntArray(curOrder, 2));

		} else if (mainOrder.equals("userBullet")) {
			act = userBullet(getBool(0));

		} else if (mainOrder.equals("moveShooter")) {
			getInt(0);
			act = moveShooter(getInt(1), getInt(2), getInt(3));

		} else if (mainOrder.equals("finish")) {
			act = finish(getBool(0));

		} else if (mainOrder.equals("sound")) {
			act = soundAction(getString(0));

		} else if (mainOrder.equals("music")) {
			act = musicAction(getString(0), getBool(1), getBool(2));

		} else if (mainOrder.equals("teach")) {
			act = teach(getInt(0));
		}
		// An unrecognised command name matches no branch and returns null, which
		// GActionScript.parseOrder leaves out of the sequence.
		return act;
	}

	/**
	 * Passes the id list to Flyer.startShoot; being public and varargs, it lets callers start
	 * chosen shooters directly without building an order for parseAction.
	 */
	public static Action shoot(final int... id) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).startShoot(id);
				return true;
			}
		});
	}

	/**
	 * 全部开火
	 * 
	 * @return
	 */
	private static Action shootAll() {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).startShoot();
				return true;
			}
		});
	}

	/**
	 * 音效
	 * 
	 * @param name
	 *            音效名
	 * @return
	 */
	private static Action soundAction(final String name) {
		// Plays the sound through GSound each time the action runs; unlike musicAction, nothing is
		// looked up while parsing.
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				GSound.playSound(name);
			}
		});
	}

	/**
	 * Mirrors shoot: the ids go to Flyer.stopShoot, while stopAll calls it with no ids.
	 */
	private static Action stop(final int... ni) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).stopShoot(ni);
				return true;
			}
		});
	}

	/**
	 * 停火
	 * 
	 * @return
	 */
	private static Action stopAll() {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				((Flyer) actor).stopShoot();
				return true;
			}
		});
	}

	private static Action teach(final int action) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				/** 护盾教学 */
				if (action == 4 && !GPlayData.getIsTeached(4)) {
					// Tops the shield count up to one if the player has none, so the taught button
					// has something to use.
					if (GPlayData.getShield() <= 0) {
						GPlayData.addShield();
					}
					GParticleSprite particle = GScene.getParticleSystem("jiaoxue4").create(0, 0);
					// The hint particle is mirrored horizontally with a negative x scale.
					particle.setScaleX(-1);
					particle.setLoop(true);
					GPlayData.setIsTeached(4, true);

					// The shield button is lifted to the top layer and made untouchable, so during
					// the tutorial only the highlighted touch area reacts; touch() below triggers
					// the shield, returns the button to the ui layer and re-enables it, undoing
					// these three steps.
					GStage.addToLayer(GLayer.top, GPlayUI.getUi().getBtnShierld());
					GPlayUI.getUi().getBtnShierld().setTouchable(Touchable.disabled);
					TeachGroup.toTop(GPlayUI.getUi().getTouchAreaShierld());

					new TeachGroup(new String[] { GStrRes.teach9.get() }, false).setTouchLisner(new TeachGroup.TouchListener() {
						@Override
						public void touch() {
							GPlayUI.shield();
							GStage.addToLayer(GLayer.ui, GPlayUI.getUi().getBtnShierld());
							GPlayUI.getUi().getBtnShierld().setTouchable(Touchable.enabled);
							TeachGroup.reverse(GPlayUI.getUi().getTouchAreaShierld());
						}

						@Override
						public void remove() {
						}
					}).setTouchArea(particle, 411, GMain.GAME_HEIGHT - 54).setIcon(2).setGroup(GLayer.ui);
				}

				/** 大招消灭一切教学 */
				if (action == 5 && !GPlayData.getIsTeached(5)) {
					// Same steps as the shield tutorial with the bomb button and teach8 text; here
					// the particle keeps its normal scale and the bomb count is topped up to one.
					GParticleSprite particle = GScene.getParticleSystem("jiaoxue4").create(0, 0);
					if (GPlayData.getBomb() <= 0) {
						GPlayData.addBomb();
					}
					particle.setLoop(true);
					GPlayData.setIsTeached(5, true);

					GStage.addToLayer(GLayer.top, GPlayUI.getUi().getBtnBomb());
					GPlayUI.getUi().getBtnBomb().setTouchable(Touchable.disabled);
					TeachGroup.toTop(GPlayUI.getUi().getTouchAreaBomb());

					new TeachGroup(new String[] { GStrRes.teach8.get() }, false).setTouchLisner(new TeachGroup.TouchListener() {
						@Override
						public void touch() {
							GStage.addToLayer(GLayer.ui, GPlayUI.getUi().getBtnBomb());
							GPlayUI.bomb();
							GPlayUI.getUi().getBtnBomb().setTouchable(Touchable.enabled);
							TeachGroup.reverse(GPlayUI.getUi().getTouchAreaBomb());
						}

						@Override
						public void remove() {
						}
					}).setTouchArea(particle, 70, GMain.GAME_HEIGHT - 54).setIcon(1).setGroup(GLayer.ui);
				}
				return true;
			}
		});
	}

	private static Action userBullet(final boolean isStart) {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				// Acts on GScene's user plane, not on the actor the action is attached to; false
				// only blocks shooting, while true re-enables it and calls startShoot straight
				// away.
				UserPlane userPlane = GScene.getUserPlane();
				if (!isStart) {
					userPlane.setCanShoot(false);
				} else {
					userPlane.setCanShoot(true);
					userPlane.startShoot();
				}
			}
		});
	}

}
