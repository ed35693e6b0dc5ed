/*
 * A friendly bomber squad that a bomb launches to clear the screen. Static state (isBomb, runTime
 * and the bombPlane list) is shared by every instance. initBomb spawns the squad, and runBomb must
 * be called each frame to advance runTime. Each plane's run then calls runAI, which holds
 * formation and shoots until a level-based time, then switches to a crash dive. During the dive,
 * checkCrash deals damage on impact, and absorbBullet erases enemy bullets the plane touches.
 * freeBomb removes the whole squad early.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class BombPlane extends Plane {

	private static final float LEVEL_TIME = 0.7f;

	private static final int INIT_TIME = 4;

	/**
	 * Formations: each inner array is a row of indices into position, and each row spawns 120
	 * units further out than the one before.
	 */
	private static int[][][] planeList = {
			{ { 0, 1, 2 }, },
			{ { 0, 1, 2 }, { 4 }, },
			{ { 0, 1, 2, 3, 5 }, },

			{ { 0, 1, 2, 3, 5 }, { 4 }, },
			{ { 0, 1, 2, 3, 5 }, { 6, 7 }, },
			{ { 0, 1, 2, 3, 5 }, { 4, 6, 7 }, } };

	private static final int SPACING_W = 85;
	private static final int SPACING_H = 60;

	/**
	 * Formation offsets from the squad centre, 85 units apart sideways and 60 units apart in
	 * depth, for eight slots.
	 */
	private static int[][] position = { { 0, 0 }, { -SPACING_W, SPACING_H },
			{ SPACING_W, SPACING_H }, { -SPACING_W * 2, SPACING_H * 2 },
			{ 0, SPACING_H * 2 }, { SPACING_W * 2, SPACING_H * 2 },
			{ -SPACING_W, SPACING_H * 3 }, { SPACING_W, SPACING_H * 3 } };

	/**
	 * Indexed by slot when no enemy exists to aim at. Adding 90 in crash sets the dive direction,
	 * so outer slots fan out by 30 degrees.
	 */
	private static int[] crashDegree = { 0, 30, -30, 30, 0, -30, 30, -30 };

	private static float runTime = 0;

	private static final int ST_MOVE = 0;
	private static final int ST_SHOOT = 1;
	private static final int ST_CRASH = 2;

	private static boolean isBomb = false;

	private static Array<BombPlane> bombPlane = new Array<BombPlane>(8);

	int px, py, curST = 0;

	public BombPlane() {
		hitArea = new int[][] { { -42, -35, SPACING_W, SPACING_H }, };
	}

	public static void freeBomb() {
		if (!isBomb) {
			return;
		}
		isBomb = false;
		// Iterates backwards because removeFlyer also removes each plane from this same list.
		for (int i = bombPlane.size - 1; i >= 0; i--) {
			bombPlane.get(i).removeFlyer();
		}
	}

	public static void initBomb() {
		if (isBomb) {
			return;
		}
		isBomb = true;
		runTime = 0;
		// The player is made unbeatable for 3 while the bomb runs.
		GScene.getUserPlane().setUnbeatbleTime(3);
		GSound.playSound("boom_user.ogg");
		Flyer plane;
		// ox is the screen's horizontal centre in sprite-layer coordinates. Subtracting the
		// layer's x offset keeps the squad centred when the layer is scrolled.
		float ox = GMain.GAME_WIDTH / 2 - GStage.getLayer(GLayer.sprite).getX();
		int yy = GMain.GAME_HEIGHT * 3 / 5;
		int level = GUpgradeData.getData(5).getLevel();
		int[][] list = planeList[5];
		int y = GMain.GAME_HEIGHT + SPACING_H;
		for (int i = 0; i < list.length; i++) {
			for (int j = 0; j < list[i].length; j++) {
				plane = Flyer.createFlyer(PlaneEnum.bomb);
				BombPlane bombPlane = (BombPlane) plane;
				int index = list[i][j];
				bombPlane.px = position[index][0];
				bombPlane.py = position[index][1];
				float x = bombPlane.px + ox;
				// init receives the slot index, so model later selects that slot's crashDegree.
				bombPlane.init(index);
				bombPlane.setPosition(x, y);
				bombPlane.setFriend(true);
				// deltaY moves each plane from its spawn y to its formation y (3/5 of game height
				// plus its py). The duration -deltaY/300 gives a speed of 300 units per second
				// with pow2Out easing. For example, a deltaY of -600 takes 2 seconds.
				int deltaY = bombPlane.py + yy - y;
				plane.addAction(Actions.moveBy(0, deltaY, -deltaY / 300f,
						Interpolation.pow2Out));
				bombPlane.startShoot();
				bombPlane.curST = ST_SHOOT;
				BombPlane.bombPlane.add(bombPlane);
				GScene.addPlane(bombPlane);
			}
			y += SPACING_H * 2;
		}
	}

	public static boolean isBomb() {
		return isBomb;
	}

	public static void runBomb() {
		int level = GUpgradeData.getData(5).getLevel();
		// The bomb counts as over one second after the planes begin to crash. At level 2 the
		// planes crash at 4 + 1.4 = 5.4 and isBomb clears at 6.4.
		if (runTime >= INIT_TIME + 1 + level * LEVEL_TIME) {
			isBomb = false;
		}
		runTime += GStage.getDelta();
	}

	public void absorbBullet() {
		SnapshotArray children = GScene.getEnemyBullets().getChildren();
		Bullet bullet;
		for (int i = 0; i < children.size; i++) {
			bullet = (Bullet) children.get(i);
			if (hit(bullet)) {
				bullet.removeFlyer();
			}
		}
	}

	/**
	 * Only diving planes collide, and only while the player can shoot. The first enemy touched,
	 * scanning from the end, takes 500. Every other enemy within 300 units (squared distance up to
	 * 90000) also takes 500, and then this plane is removed.
	 */
	public void checkCrash() {
		if (curST != ST_CRASH) {
			return;
		}
		if (!GScene.getUserPlane().canShoot()) {
			return;
		}
		SnapshotArray children = GScene.getEnemyPlanes().getChildren();
		Plane plane = null;
		Plane plane2;
		boolean free = false;
		for (int i = children.size - 1; i >= 0; i--) {
			plane = (Plane) children.get(i);
			if (!hit(plane)) {
				continue;
			}
			free = true;
			break;
		}
		if (!free) {
			return;
		}
		GSound.playSound("boom_m.ogg");
		plane.reduceHp(500);
		// The medium explosion is only added here if the struck plane survived the 500 damage.
		if (plane.isAlive()) {
			GScene.addParticle("boom_m", GScene.getPEffectFG(),
					plane.getHitedX(), plane.getHitedY(), false);
		}
		int x, y;
		for (int i = children.size - 1; i >= 0; i--) {
			plane2 = (Plane) children.get(i);
			if (plane2 == plane) {
				continue;
			}
			x = (int) (plane2.getX() - getX());
			y = (int) (plane2.getY() - getY());
			if (x * x + y * y <= 300 * 300) {
				plane2.reduceHp(500);
			}
		}
		removeFlyer();
	}

	/**
	 * Aims at a random enemy if any exist, otherwise uses the slot's fixed angle. For example,
	 * slot 1 with no enemies gives degree 120 and rotation 30. The plane then moves 1000 units
	 * along that angle in 1 second, with y negated, and removes itself.
	 */
	public void crash() {
		Group g = GScene.getEnemyPlanes();
		int size = g.getChildren().size;
		float degree;
		if (size <= 0) {
			degree = crashDegree[model] + 90;
		} else {
			int i = MathUtils.random(size - 1);
			EnemyPlane plane = (EnemyPlane) g.getChildren().get(i);
			degree = GMath.getDegree(getX(), getY(), plane.getX(), plane.getY());
		}
		setRotation(degree - 90);
		addAction(Actions.sequence(Actions.moveBy(MathUtils.cosDeg(degree) * 1000, -MathUtils.sinDeg(degree) * 1000, 1),
				GRemoveFlyerAction.removeFlyer()));
	}

	public void init(int model) {
		super.init(model);
		changeAnimation("dijiall", "baoxianfeiji");
		initShooter(GShooterData.getShooters("baoxian"));
		setAttack(100);
		initPartical("baoxian");
		partical.setLoop(false);
	}

	@Override
	public boolean removeFlyer() {
		bombPlane.removeValue(this, true);
		return super.removeFlyer();
	}

	public void run() {
		runAI();
		checkCrash();
		absorbBullet();
		super.run();
	}

	public void runAI() {
		boolean isShoot = false;
		int level = GUpgradeData.getData(5).getLevel();
		switch (curST) {
		case ST_SHOOT:
			if (runTime >= INIT_TIME + level * LEVEL_TIME) {
				isShoot = true;
			}
			// Re-centres x each frame from the layer offset so the formation stays fixed on screen
			// while the layer scrolls.
			setX(GMain.GAME_WIDTH / 2 - GStage.getLayer(GLayer.sprite).getX()
					+ px);
			if (!isShoot) {
				break;
			}
			// Stops shooting before the dive so the plane does not keep firing during the crash.
			curST = ST_CRASH;
			stopShoot();
			crash();
			break;
		}
	}
}
