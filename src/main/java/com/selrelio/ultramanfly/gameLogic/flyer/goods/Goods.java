/*
 * A collectible item that can drift around the play area, is pulled to the player's plane and is
 * consumed on contact. The model picks an animation from ANIMATION and, for some models, a looping
 * particle from PARTICLE, which follows the item each frame. addMoveAction stores the drift action
 * in moveAction. The absorb chain waits for the player to come within range, then removes that
 * stored drift so it stops fighting the absorb move. Collection calls UserPlane.hitGoods, removes
 * the item and frees its particle.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.goods;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.action.exAction.GAbsorbAction;
import com.selrelio.ultramanfly.core.action.exAction.GReflectMoveAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class Goods extends Flyer {
	/**
	 * Indexed by model in init, so model must lie within this table.
	 */
	private static final String[] ANIMATION = { "jinbi06",// 金币
			"huoli02",// 充能
			"huoli03",// 超级充能
			"zhuanhuan05",// 转换
			"jiaxie04",// 加血
			"baoxian01",// 保险
			"jinbi06",// 超级吸金物品
			"jinbi07",// 磁铁使用道具
			"jinbi08",// 磁场
	};

	/**
	 * Also indexed by model. A null entry means that model gets no attached particle.
	 */
	private static final String[] PARTICLE = { null, "item_huoli",
			"item_max", "item_hudun", "item_shengming", "item_baoxian", null,
			null, null, null };

	Action moveAction;
	Action absorbAction;

	/**
	 * Completes only when the player is within range, comparing squared distances. For example,
	 * range 100 with dx 60 and dy 80 gives 3600 + 6400 = 10000, which is not more than 10000, so
	 * it passes. A range of -1 passes at once. It keeps waiting while the player has no hp or is
	 * reborning, and, for models 1 and 2, while GPlayUI.isBoom is set.
	 */
	private static Action checkRange(final UserPlane user, final int range) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			public boolean act(float delta, Actor actor) {
				if (user.getHp() <= 0 || user.isReborn()) {
					return false;
				}
				Goods goods = (Goods) actor;
				if ((goods.model == 1 || goods.model == 2) && GPlayUI.isBoom) {
					return false;
				}
				float x = user.getX() - actor.getX();
				float y = user.getY() - actor.getY();
				if (range == -1 || x * x + y * y <= range * range) {
					goods.removeAction(goods.moveAction);
					goods.moveAction = null;
					return true;
				}
				return false;
			}
		});
	}

	private static Action hitGoods() {
		return GSimpleAction.simpleAction(hitGoodsInterface);
	}

	/**
	 * Shared by every item because it reads everything from the actor. It returns false, so for
	 * models 1 and 2 it keeps retrying each frame until GPlayUI.isBoom clears. In every other case
	 * the item is removed on the first call.
	 */
	private static GSimpleAction.ActInterface hitGoodsInterface = new GSimpleAction.ActInterface() {
		@Override
		public boolean act(float delta, Actor actor) {
			Goods goods = (Goods) actor;
			if ((goods.model == 1 || goods.model == 2) && GPlayUI.isBoom) {
			} else {
				GScene.getUserPlane().hitGoods(goods);
				goods.removeFlyer();
				if (goods.goodsParticle != null) {
					// The follow action is detached before the particle is freed, so it no longer
					// moves the freed particle to this item.
					goods.goodsParticle.removeAction(goods.followAction);
					goods.goodsParticle.free();
					goods.goodsParticle = null;
				}
			}
			return false;
		}
	};

	private GParticleSprite goodsParticle;

	private Action followAction;

	public Goods() {
		hitArea = new int[1][4];
	}

	/**
	 * The steps run in order: wait cd, wait until the player is in range (which also drops the
	 * drift), home toward the player with offsets 0 and -20 at absorbSpeed, then apply the pickup.
	 */
	public void addAbsorbAction(float cd, int range, int absorbSpeed) {
		UserPlane user = GScene.getUserPlane();
		absorbAction = Actions.sequence(Actions.delay(cd), checkRange(user, range),
				GAbsorbAction.absorb(user, 0, -20, absorbSpeed), hitGoods());
		addAction(absorbAction);
	}

	/**
	 * The direction is a random whole degree from 0 to 359. The move bounces inside x 0 to 680 and
	 * y 0 to screen height with a duration of 9999999.
	 */
	public void addMoveAction(float delay, int moveSpeed) {
		speed = moveSpeed;
		degree = MathUtils.random(0, 359);
		duration = 9999999;
		float xMin = 0;
		float yMin = 0;
		float xMax = 680;
		float yMax = GMain.screenHeight;
		moveAction = Actions.sequence(
				Actions.delay(delay),
				GReflectMoveAction.reflectMove(moveSpeed, degree, duration, xMin, yMin, xMax, yMax,
						null));
		addAction(moveAction);
	}

	/**
	 * The action is stored so checkRange can later remove it when absorption starts.
	 */
	public void addMoveAction(Action action) {
		moveAction = action;
		addAction(action);
	}

	@Override
	public void init(int model) {
		super.init(model);
		changeAnimation(ANIMATION[model], "g_0");
		// The hit box is 40 by 40, centred on the item's origin.
		setHitArea(-20, -20, 40, 40);
		initParticle(model);
	}

	private void initParticle(int model) {
		if (PARTICLE[model] != null) {
			// The particle is created at 100, 100 in the sprite layer. The follow action moves it
			// onto the item every frame and returns false, so it never completes by itself.
			goodsParticle = GScene.getParticleSystem(PARTICLE[model]).create(
					GLayer.sprite.getGroup(), 100, 100);
			goodsParticle.setLoop(true);
			followAction = new Action() {

				@Override
				public boolean act(float delta) {
					goodsParticle.setPosition(getX(), getY());
					return false;
				}
			};
			goodsParticle.addAction(followAction);
		}
	}

	public void setHitArea(int x, int y, int width, int height) {
		hitArea[0][0] = x;
		hitArea[0][1] = y;
		hitArea[0][2] = width;
		hitArea[0][3] = height;
	}
}
