/*
 * Defines the shared per-frame behaviour of every bullet: run() moves it, removes it once it
 * leaves the play area, and otherwise tests it for collisions. The side that fired it (isFriend)
 * decides the targets: player bullets damage enemy planes and can cancel enemy bullets, while
 * enemy bullets hit the user plane. A hit on the user plane first spends shield, then life, and
 * with no life left ends the run through a purchase offer or a delayed return to the main menu.
 * Subclasses override addAction, hitByBullet, initShoot and the hit tests to add movement and
 * special weapons.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GDevice;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GBulletData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_FuHuo_HaoHua;
import com.selrelio.ultramanfly.jifei.pay_FuHuo_ShouCi;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myUi.MainMenu;

public abstract class Bullet extends Flyer {
	public static final int	TRACK_NUM	= 100;
	public static final int	SPEED_NUM	= 800;
	public static final int SEQ_NUM	= 1000;
	public static final int REMOVE_NUM = 1000;
	protected boolean		needRotation;
	protected boolean		removeFlag;
	protected boolean		isHit;
	protected boolean isZhuDongT = false;	
	boolean secondBuyDone = false;
	public Bullet() {
		// One hit rectangle of four ints (x, y, w, h), filled in by setHitArea during init.
		hitArea = new int[1][4];
	}

	public void addAction() {
	}
	
	/**
	 * Only hittable player bullets are tested; the first overlapping enemy bullet is destroyed
	 * together with this one, so one bullet cancels at most one bullet per frame.
	 */
	public void checkHitByBullet() {

		if (!isFriend || !canHited)
			return;

		SnapshotArray bullets = GScene.getEnemyBullets().getChildren();
		Bullet bullet;
		for (int i = bullets.size - 1; i >= 0; i --) {
			bullet = (Bullet)bullets.get (i);
			if (canHited && hit (bullet)) {
 				bullet.removeFlyer();
				hitByBullet ();
				break;
			}
		}
	}

	public void checkHitEnemy() {
		UserPlane u = GScene.getUserPlane();
		// While the user plane cannot shoot, player bullets deal no damage.
		if (!u.canShoot())
			return;
		SnapshotArray planes = GScene.getEnemyPlanes().getChildren();
		Plane p;
		for (int i = planes.size - 1; i >= 0; i --) {
			p = (Plane)planes.get (i);
			if (!p.isCanHited())
				continue;
			if(hit (p)) {
				isHit = true;
				p.hited ();
				// Damage is attack minus defence, floored at zero: attack 12 against defence 5
				// removes 7 HP, while attack 5 against defence 8 removes nothing.
				p.reduceHp(Math.max(getAttack() - p.getDefence(), 0));
				// Only the first overlapping plane is hit, because the bullet is removed and the
				// loop stops.
				cleanBullet();
				break;
			}
		}
	}

	public void checkHitPlane() {
		// isHit is set on the first hit, which keeps a bullet that has not been removed yet from
		// damaging a second time.
		if (isHit)
			return;
		
		if (!isFriend)
			checkHitUser();
		else
			checkHitEnemy();
	}

	public void checkHitUser() {
		UserPlane  userPlane = GScene.getUserPlane ();
		
		// Invulnerable or already dead planes ignore enemy bullets entirely.
		if (userPlane.isUnbeatble () || userPlane.getHp() <= 0)
			return;
		
		if (hit (userPlane)) {
			// 震动、屏幕
			userPlane.addAction(GScreenShakeAction.screenShake(0.5f, GLayer.sprite));
			GParticleSprite ps = GScene.addParticle("user_hited",
					GScene.getPEffectFS(),
					GMain.GAME_WIDTH/2,
					GMain.GAME_HEIGHT/2, false);
			ps.setTransform(true);
			// Stretches the full-screen hit effect vertically by screenHeight/800, so an
			// 800-pixel-high screen keeps a scale of 1.
			ps.setScaleY(GMain.screenHeight*1.0f /800);
			
			// 手机震动.
			long[] pattern;
			pattern = new long[] {100, 500};
 			if (!GPlayData.getIsSilence ())
				GDevice.playVibrate(pattern, -1);
 			
			final Group fg =GScene.getPEffectFG(); // 特效层
			// With no shield left the hit costs a life; otherwise it only consumes one shield
			// charge (else branch).
			if (GPlayData.getShield () <= 0) {
 				cleanBullet ();

				GAchieveData.complete(6);
				
				GScene.addParticle("boom_m", fg, userPlane.getX(), userPlane.getY(), false);
				userPlane.stopShoot(); 
				userPlane.setVisible(false);
				GSound.playSound("boom_m.ogg");
				userPlane.dropGoods(3);

				// No lives remain: the plane is zeroed and the run ends through one of three
				// offers, or, when GameMain.isAddMessage2() is true, a timed return to the menu.
				if (GPlayData.getLife() <= 0) {
					MyLog.Log("====弹复活计费点====");
					userPlane.dropCrystal(100);
					userPlane.dropGoods(2);
					userPlane.setHp(0);
					if(!GameMain.isAddMessage2())
					{
						if(JiFei.isBuyed[9])
						{
							
							new pay_FuHuo_HaoHua();
						}
						else if(!GameMain.getBestirAd())
						{
							new pay_FuHuo_ShouCi();
						}
						else
							GuangGao.me.FuHuoLiBao();
					}
					else
					{
						fg.addAction(Actions.sequence(new Action() {
							// The elapsed time lives in the action itself; returning false keeps
							// it running each frame, and returning true once more than 2 seconds
							// have passed switches to MainMenu and ends the action.
							float time=0;
							@Override
							public boolean act(float delta) {
								time+=delta;
								if(time>2)
								{

									GPlayUI.screen.setScreen(new MainMenu());
									return true;
								}
								return false;
							}
						}));
					}
					
					userPlane.resetWings();
				} else {
					MyLog.Log("======有生命，自动复活=====");
					// A spare life is used: the life counter drops, the UI redraws it, and the
					// plane respawns with its shield reset.
					GPlayData.reduceLife (); 
					userPlane.dropGoods(1);
					userPlane.dropGoods(1);
 					GPlayUI.drawPlaneLives();
					userPlane.reborn();
					userPlane.resetShield ();
 				}
				
			} else {
				// 扣除护盾
				MyLog.Log("======使用护盾=====");
				GPlayData.reduceShield ();
				userPlane.updateShieldEffect ();
				userPlane.useShieldEffect();
				// After a shield absorbs the hit the plane is invulnerable for 3 seconds, which
				// checkHitUser honours through isUnbeatble.
				userPlane.setUnbeatbleTime(3.0f);
				userPlane.setChangeCrystalTime(1.0f);
				GScene.addParticle("useshield", fg, userPlane.getX(), userPlane.getY(), false);
				GSound.playSound ("shield.ogg");
			 }
		}
	}

	public void cleanBullet () {
		removeFlyer ();
	}

	public void hitByBullet() {
		removeFlyer();
	}

	public void init(int model) {
		super.init(model);
		String pName = null;
		// Clearing the hit and remove flags lets a bullet that is initialised again start as
		// unspent.
		isHit = false;
		removeFlag = false;
		GBulletData bd = GBulletData.getData(model);
		initDraw (bd);
		setHitArea (bd.getHitX(), bd.getHitY(), bd.getHitW(), bd.getHitH());
		setPower (bd.getPower());
		setNeedRotation (bd.isRotate());

		// Models 43, 44 and 45 also get their own particle trail on top of whatever initDraw set
		// up.
		switch (model) {
			case 43:
				pName = "liaojizidan1";
				break;
				
			case 44:
				pName = "liaojizidan2";
				break;
				
			case 45:
				pName = "liaojizidan3";
				break;
		}
		if (pName != null) initPartical(pName);
	}
	
	public void initDraw (GBulletData bd) {
		// Type 0 draws a sprite animation and type 1 a particle; any other type draws nothing
		// here.
		switch (bd.getType()) {
			case 0:
				changeAnimation(bd.getAnimation(), "g_0");
				break;

			case 1:
				initPartical (bd.getAnimation ());
				break;
		}
	}

	public void initShoot(Shooter parent) {
		GShooterData gsd = parent.getData();
		setDuration(gsd.getDuration());
	}

	public boolean isInScreen() {
		// Keeps a 100-unit margin outside the play area: x from -100 to 780 and y from -100 up to,
		// but not including, GAME_HEIGHT + 100 count as inside.
		return  getX() < -100 == false  &&
				getX() > 780 == false &&
				getY() < -100 == false&&
				getY() >= GMain.GAME_HEIGHT + 100 == false ;
	}

	public boolean isNeedRotation() {
		return needRotation;
	}

	public void playShootSound() {
	}

	public void rombSecondYD(){
		// If any condition fails, every purchase flag is reset and the game returns to the main
		// menu; otherwise buyFirst becomes 2 and secondBuyDone is set, so the next call always
		// takes the reset path.
		if(SupplyGroup.isMyUI||!GMessage.isYDdouble||GMessage.buyFirst!=1
				||secondBuyDone||(ChargingConfig.isABCD!=1 && ChargingConfig.isABCD!=3) ||ChargingConfig.isPayWay!=1){
			secondBuyDone = false;
			SupplyGroup.isMyUI = false;
			GMessage.buyFirst=0;
			GPlayUI.screen.setScreen(new MainMenu()) ;
			System.out.println("返回主界面.....");
		}else{
			GMessage.buyFirst=2;
			System.out.println("二次购买11111111111");
			SupplyGroup.isMyUI = false;
			secondBuyDone = true;
		}
	}
	
	
	public void rotate() {
		// Offsets the flight angle by 270 for enemy bullets and 90 for player bullets; a player
		// bullet flying at 90 degrees is drawn at rotation 0.
		if (needRotation)
			setRotation(getDegree() -(isFriend == false? 270: 90));//每次转角度，在原有角度基础上（270和90）
	}

	public void run() {
		super.run();
		// Collision is checked only while on screen; a bullet outside the margin is removed before
		// any hit test.
		if (!isInScreen())
		{
			removeFlyer();
		} else {
			checkHitPlane ();
			checkHitByBullet();
		}
	}

	public void setHitArea (int x, int y, int w, int h) {
		hitArea[0][0] = x;
		hitArea[0][1] = y;
		hitArea[0][2] = w;
		hitArea[0][3] = h;
	}

	public void setNeedRotation (boolean b) {
		needRotation = b;
	}
}
