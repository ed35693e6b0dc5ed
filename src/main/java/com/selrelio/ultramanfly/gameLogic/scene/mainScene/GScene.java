package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GScreenFlashAction;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.LaserBullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.BombPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.EnemyPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GBonusData;

/**
 * Static facade of the in-game world. It owns the world's groups, the user plane, the pause,
 * user-control and bonus states, the camera and the registry of named particle systems, and runs
 * every flyer once a frame (the flyers test their own hits).
 * <p>
 * The world groups sit on the sprite layer, in drawing order: effect BG, particle BG, goods, user
 * bullets, role planes (the user plane, its wings and bomb planes), enemy planes (the pausable
 * {@link #getEnemys()} group), enemy bullets, HP bars, effect FG, particle FG. They use world
 * coordinates (the 680-wide play field). The FS groups sit at the bottom of the ui layer and use
 * screen coordinates. The camera scrolls the sprite layer across the play field and the map layer
 * across the 520-wide background in proportion, so a plane at world x is seen at x * 480 / 680.
 */
public class GScene {

	/** At most this many sprites of one name live at once when added with limit set. */
	private static final int PARTICLE_LIMIT = 8;
	/** Bonus crystals are pulled to the user plane once they come this close. */
	private static final int BONUS_ABSORB_RANGE = 100;

	private static final Group effectBG = newGroup();
	private static final PEffectGroup pEffectBG = new PEffectGroup();
	private static final Group goods = newGroup();
	private static final Group userBullets = newGroup();
	private static final Group rolePlanes = newGroup();
	private static final GLayerGroup enemys = new GLayerGroup();
	private static final Group enemyBullets = newGroup();
	private static final Group hpBarGroup = newGroup();
	private static final Group effectFG = newGroup();
	private static final PEffectGroup pEffectFG = new PEffectGroup();
	private static final GLayerGroup screenEffects = new GLayerGroup();
	private static final Group effectFS = newGroup();
	private static final PEffectGroup pEffectFS = new PEffectGroup();

	private static final ObjectMap<String, GParticleSystem> particleSystems = new ObjectMap<String, GParticleSystem>();
	private static final ObjectMap<String, Array<GParticleSprite>> limitedSprites = new ObjectMap<String, Array<GParticleSprite>>();

	/** Named particles of a level, built up front by initParticles. */
	private static final String[] GAME_PARTICLES = { "air_mebius", "point_all", "user_fire", "shield",
			"useshield", "hited", "user_hited", "boom_s", "boom_m", "bossdeath", "bossbianshen", "hurt",
			"warning", "mission", "victory", "super3", "getcrystal", "countdown", "huolitisheng",
			"powermax", "zhongjihuoli", "item_huoli", "item_max", "item_hudun", "item_shengming",
			"item_baoxian", "baoxianP1_ju", "baoxianP2_bao", "baoxianP3_bao" };

	private static UserPlane userPlane;
	private static boolean active;
	private static boolean gamePause;
	private static boolean userCtrl = true;
	private static boolean bonusMode;

	static {
		screenEffects.setTransform(false);
		screenEffects.addActor(effectFS);
		screenEffects.addActor(pEffectFS);
		enemys.setTransform(false);
	}

	private static Group newGroup() {
		Group group = new Group();
		group.setTransform(false);
		return group;
	}

	/**
	 * Builds the world for a level: the groups go onto their layers, the camera and states are
	 * reset and the user plane of GPlayData.getCurPlane() enters from below the screen.
	 */
	public static void init(GScreen screen) {
		free();
		active = true;
		Group sprite = GLayer.sprite.getGroup();
		sprite.addActor(effectBG);
		sprite.addActor(pEffectBG);
		sprite.addActor(goods);
		sprite.addActor(userBullets);
		sprite.addActor(rolePlanes);
		sprite.addActor(enemys);
		sprite.addActor(enemyBullets);
		sprite.addActor(hpBarGroup);
		sprite.addActor(effectFG);
		sprite.addActor(pEffectFG);
		GLayer.ui.getGroup().addActor(screenEffects);
		setCameraX(0);
		// free() reset the other states; the layers are unpaused now that the world is active.
		pauseGame(false);

		userPlane = (UserPlane) Flyer.createFlyer(PlaneEnum.user);
		// The wings join the plane's parent, so the plane is placed before init.
		rolePlanes.addActor(userPlane);
		userPlane.init(GPlayData.getCurPlane());
		// The level opens with the plane's entrance: it rises from below the screen, starts its
		// effects and shooting after 3 s and stays unbeatable for 5 s.
		userPlane.reborn();
	}

	/** Runs one frame of the world: planes first, then bullets (which test hits), then goods. */
	public static void run() {
		runPlane();
		runBullets();
		runGroup(goods);
	}

	/** Releases the world: every flyer goes back to its pool and the groups leave the layers. */
	public static void free() {
		BombPlane.freeBomb();
		if (userPlane != null) {
			// removeFlyer stops its shooting and that of its wings (clearShooter).
			userPlane.removeFlyer();
			userPlane = null;
		}
		removeFlyers(rolePlanes);
		removeFlyers(enemys);
		removeFlyers(userBullets);
		removeFlyers(enemyBullets);
		removeFlyers(goods);
		Group[] groups = { effectBG, pEffectBG, goods, userBullets, rolePlanes, enemys, enemyBullets,
				hpBarGroup, effectFG, pEffectFG, effectFS, pEffectFS };
		for (Group group : groups) {
			freePartical(group);
			group.clearActions();
			group.clearChildren();
		}
		limitedSprites.clear();
		pauseGame(false);
		if (active) {
			for (Group group : groups) {
				if (group != effectFS && group != pEffectFS) {
					group.remove();
				}
			}
			screenEffects.remove();
			setCameraX(0);
			GLayer.sprite.getGroup().clearActions();
			GLayer.map.getGroup().clearActions();
			active = false;
		}
		enemys.setPause(false);
		userCtrl = true;
		bonusMode = false;
	}

	private static void removeFlyers(Group group) {
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			if (i >= children.size) {
				continue;
			}
			Actor actor = children.get(i);
			if (actor instanceof Flyer) {
				((Flyer) actor).removeFlyer();
			}
		}
	}

	// ------------------------------------------------------------------ state

	public static boolean isGamePause() {
		return gamePause;
	}

	/** Pauses or resumes the world: while paused the map and sprite layers and the FS effects stop acting. */
	public static void pauseGame(boolean pause) {
		gamePause = pause;
		if (active) {
			GLayer.map.getGroup().setPause(pause);
			GLayer.sprite.getGroup().setPause(pause);
			screenEffects.setPause(pause);
		}
	}

	public static boolean isUserCtrl() {
		return userCtrl;
	}

	/** Whether touches steer the user plane. */
	public static void setUserCtrl(boolean ctrl) {
		userCtrl = ctrl;
	}

	public static boolean isBonusMode() {
		return bonusMode;
	}

	/** In bonus mode the camera stays put and the user plane is kept inside the visible window. */
	public static void setBonusMode(boolean bonus) {
		bonusMode = bonus;
	}

	/**
	 * Starts the bonus stage after a clear: enemy bullets go, the user plane flies off and comes
	 * back in the middle of the screen, and the crystal picture of the current GBonusData falls down
	 * the visible window. A crystal that comes near the plane is pulled in; the rest leave at
	 * the bottom.
	 */
	public static void initBonus() {
		setBonusMode(true);
		clearEnemyBullet();
		getUserPlane().moveToBonusRank();
		GBonusData data = (GBonusData) GAssetsManager.getGameData(GRes.getBonusPath("" + GBonusData.getCurId()),
				GBonusData.bonusAssetLoad);
		int cell = data.getCell();
		int rows = data.getRows();
		float left = -GLayer.sprite.getGroup().getX();
		float x0 = left + (GMain.GAME_WIDTH - data.getCols() * cell) / 2f + cell / 2f;
		// Far enough for the top row to leave the bottom of the screen.
		float fall = GMain.screenHeight + (rows + 1) * cell;
		float time = fall / data.getSpeed();
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < data.getCols(); col++) {
				int model = data.getModel(row, col);
				if (model < 0) {
					continue;
				}
				Goods g = (Goods) Flyer.createFlyer(GoodsEnum.goods);
				g.init(model);
				// The bottom row waits just above the screen, the others stacked above it.
				g.setPosition(x0 + col * cell, -cell / 2f - (rows - 1 - row) * cell);
				g.addMoveAction(Actions.sequence(Actions.delay(data.getDelay()), Actions.moveBy(0, fall, time),
						GRemoveFlyerAction.removeFlyer()));
				g.addAbsorbAction(data.getDelay(), BONUS_ABSORB_RANGE, 1200);
				addGoods(g);
			}
		}
	}

	// ------------------------------------------------------------------ flyers and groups

	/** The player's plane, or null while no level is built. */
	public static UserPlane getUserPlane() {
		return userPlane;
	}

	/** Enemy planes and bosses join the enemy group; friendly planes (bomb planes) the role planes. */
	public static void addPlane(Plane plane) {
		if (plane instanceof EnemyPlane) {
			enemys.addActor(plane);
		} else {
			rolePlanes.addActor(plane);
		}
	}

	public static void addBullet(Bullet bullet) {
		if (bullet.isFriend()) {
			userBullets.addActor(bullet);
		} else {
			enemyBullets.addActor(bullet);
		}
	}

	public static void addGoods(Goods g) {
		goods.addActor(g);
	}

	/** The enemy planes; the same group as getEnemys(). */
	public static Group getEnemyPlanes() {
		return enemys;
	}

	/** The enemy planes as a pausable group: paused, they stop moving and shooting but stay drawn. */
	public static GLayerGroup getEnemys() {
		return enemys;
	}

	public static Group getEnemyBullets() {
		return enemyBullets;
	}

	public static Group getUserBullets() {
		return userBullets;
	}

	public static Group getGoods() {
		return goods;
	}

	public static Group getHpBarGroup() {
		return hpBarGroup;
	}

	/** The user plane with its wings, and the friendly bomb planes. */
	public static Group getRolePlanes() {
		return rolePlanes;
	}

	/** Particles under the planes, world coordinates. */
	public static PEffectGroup getPEffectBG() {
		return pEffectBG;
	}

	/** Particles over the planes, world coordinates. */
	public static PEffectGroup getPEffectFG() {
		return pEffectFG;
	}

	/** Particles fixed to the screen, screen coordinates. */
	public static PEffectGroup getPEffectFS() {
		return pEffectFS;
	}

	public static Group getEffectBG() {
		return effectBG;
	}

	public static Group getEffectFG() {
		return effectFG;
	}

	public static Group getEffectFS() {
		return effectFS;
	}

	/** Runs the user plane, its wings, the bomb planes and the enemy planes. */
	public static void runPlane() {
		BombPlane.runBomb();
		runGroup(rolePlanes);
		runGroup(enemys);
	}

	public static void runBullets() {
		runGroup(userBullets);
		runGroup(enemyBullets);
	}

	/**
	 * Runs every flyer of the group. A flyer removed while the group is being run (shot down,
	 * crashed, off screen) is skipped, since it already went back to its pool.
	 */
	private static void runGroup(Group group) {
		SnapshotArray<Actor> children = group.getChildren();
		Actor[] items = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = items[i];
			if (actor instanceof Flyer && actor.getParent() == group) {
				((Flyer) actor).run();
			}
		}
		children.end();
	}

	/** Removes every enemy bullet. Lasers stay: they belong to their shooter, which ends them. */
	public static void clearEnemyBullet() {
		clearBullets(enemyBullets);
	}

	/** Removes every user bullet except lasers, as clearEnemyBullet. */
	public static void clearUserBullet() {
		clearBullets(userBullets);
	}

	private static void clearBullets(Group group) {
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			if (i >= children.size) {
				continue;
			}
			Actor actor = children.get(i);
			if (actor instanceof Bullet && !(actor instanceof LaserBullet)) {
				((Bullet) actor).removeFlyer();
			}
		}
	}

	/**
	 * Turns every enemy bullet (lasers aside) into a crystal at its place; the crystals scatter
	 * and are then pulled to the user plane.
	 */
	public static void changeBulletToCrystal() {
		SnapshotArray<Actor> children = enemyBullets.getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			if (i >= children.size) {
				continue;
			}
			Actor actor = children.get(i);
			if (!(actor instanceof Bullet) || actor instanceof LaserBullet) {
				continue;
			}
			Bullet bullet = (Bullet) actor;
			Goods g = (Goods) Flyer.createFlyer(GoodsEnum.goods);
			g.init(6);
			g.setPosition(bullet.getX(), bullet.getY());
			g.addMoveAction(0, 100);
			g.addAbsorbAction(MathUtils.random(5, 10) / 10f, -1, 1200);
			addGoods(g);
			bullet.removeFlyer();
		}
	}

	/**
	 * The flyer a tracking bullet steers to. A hostile bullet (true) tracks the user plane while
	 * it is alive and shown; a friendly one the hittable enemy nearest to the user plane, among
	 * those on the visible part of the field. Null when there is none.
	 */
	public static Flyer getTrackTarget(boolean hostile) {
		if (userPlane == null) {
			return null;
		}
		if (hostile) {
			return userPlane.isAlive() && userPlane.isVisible() ? userPlane : null;
		}
		float left = -GLayer.sprite.getGroup().getX();
		float ux = userPlane.getX(), uy = userPlane.getY();
		Flyer best = null;
		float bestDist = Float.MAX_VALUE;
		SnapshotArray<Actor> children = enemys.getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor actor = children.get(i);
			if (!(actor instanceof Plane)) {
				continue;
			}
			Plane p = (Plane) actor;
			if (!p.isCanHited() || !p.isAlive() || p.isDestory()) {
				continue;
			}
			float x = p.getX(), y = p.getY();
			if (x < left || x > left + GMain.GAME_WIDTH || y < 0 || y > GMain.screenHeight) {
				continue;
			}
			float dist = (x - ux) * (x - ux) + (y - uy) * (y - uy);
			if (dist < bestDist) {
				bestDist = dist;
				best = p;
			}
		}
		return best;
	}

	// ------------------------------------------------------------------ camera

	/** Scrolls the view at once so the flyer is seen where its share of the play field puts it. */
	public static void moveCamera(Flyer flyer) {
		setCameraX(getCameraX(flyer));
	}

	/** Scrolls the view to the flyer over the given seconds (at once when 0 or less). */
	public static void moveToCamera(Flyer flyer, int time) {
		float x = getCameraX(flyer);
		if (time <= 0) {
			setCameraX(x);
			return;
		}
		Group sprite = GLayer.sprite.getGroup();
		Group map = GLayer.map.getGroup();
		sprite.addAction(Actions.moveBy(x - sprite.getX(), 0, time));
		map.addAction(Actions.moveBy(toMapX(x) - map.getX(), 0, time));
	}

	/** Sprite-layer x that shows the flyer: 0 at the left edge of the field, 480 - 680 at the right. */
	private static float getCameraX(Flyer flyer) {
		float range = GMap.PLAY_WIDTH - GMain.GAME_WIDTH;
		return MathUtils.clamp(-flyer.getX() * range / GMap.PLAY_WIDTH, -range, 0);
	}

	/** The map layer moves in step, across the 520-wide background instead of the 680-wide field. */
	private static float toMapX(float spriteX) {
		return spriteX * (GMap.BG_WIDTH - GMain.GAME_WIDTH) / (GMap.PLAY_WIDTH - GMain.GAME_WIDTH);
	}

	private static void setCameraX(float x) {
		GLayer.sprite.getGroup().setX(x);
		GLayer.map.getGroup().setX(toMapX(x));
	}

	/**
	 * A white flash over the world: after delay it shows for flashTime, hides for waitTime, loop
	 * times (GScreenFlashAction), then goes away.
	 */
	public static void flash(float delay, float flashTime, float waitTime, int loop) {
		GShapeSprite shape = new GShapeSprite();
		shape.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		shape.setColor(1, 1, 1, 0.85f);
		shape.setVisible(false);
		shape.setTouchable(Touchable.disabled);
		effectFS.addActor(shape);
		shape.addAction(Actions.sequence(Actions.delay(delay), GScreenFlashAction.screenFlash(flashTime, waitTime, loop),
				Actions.removeActor()));
	}

	// ------------------------------------------------------------------ particles

	/**
	 * The particle system of the named effect, built and kept on first use. Null for no effect
	 * (a null name or the data files' "Null").
	 */
	public static GParticleSystem getParticleSystem(String name) {
		if (name == null || name.equals("Null")) {
			return null;
		}
		GParticleSystem system = particleSystems.get(name);
		if (system == null) {
			system = new GParticleSystem(name, 4, 32);
			particleSystems.put(name, system);
		}
		return system;
	}

	/** Starts the named effect at (x, y) of parent; null when the name is no effect. */
	public static GParticleSprite addParticle(String name, Group parent, float x, float y, boolean loop) {
		GParticleSystem system = getParticleSystem(name);
		if (system == null) {
			return null;
		}
		GParticleSprite sprite = system.create(parent, x, y);
		sprite.setLoop(loop);
		return sprite;
	}

	/**
	 * As addParticle; with limit set, an effect that already has PARTICLE_LIMIT sprites running is
	 * not started again (null), which keeps frequent effects (muzzle flashes, hit sparks, crystal
	 * pick-ups) from piling up.
	 */
	public static GParticleSprite addParticle(String name, Group parent, float x, float y, boolean loop, boolean limit) {
		if (!limit) {
			return addParticle(name, parent, x, y, loop);
		}
		if (getParticleSystem(name) == null) {
			return null;
		}
		Array<GParticleSprite> live = limitedSprites.get(name);
		if (live == null) {
			live = new Array<GParticleSprite>(false, PARTICLE_LIMIT);
			limitedSprites.put(name, live);
		}
		// A sprite that ended or was freed has left its parent.
		for (int i = live.size - 1; i >= 0; i--) {
			if (live.get(i).getParent() == null) {
				live.removeIndex(i);
			}
		}
		if (live.size >= PARTICLE_LIMIT) {
			return null;
		}
		GParticleSprite sprite = addParticle(name, parent, x, y, loop);
		live.add(sprite);
		return sprite;
	}

	/** Frees a particle sprite, or every particle sprite inside a group (the groups stay). */
	public static void freePartical(Actor actor) {
		if (actor instanceof GParticleSprite) {
			((GParticleSprite) actor).free();
		} else if (actor instanceof Group) {
			SnapshotArray<Actor> children = ((Group) actor).getChildren();
			for (int i = children.size - 1; i >= 0; i--) {
				if (i < children.size) {
					freePartical(children.get(i));
				}
			}
		}
	}

	/**
	 * Forgets the registered particle systems, for after GParticleSystem.disposeAll: the next use
	 * of a name builds its system again.
	 */
	public static void initLoadingPartical() {
		particleSystems.clear();
		limitedSprites.clear();
	}

	/** Builds the particle systems a level uses, so the first use of each does not stall play. */
	public static void initParticles() {
		for (String name : GAME_PARTICLES) {
			getParticleSystem(name);
		}
	}
}
