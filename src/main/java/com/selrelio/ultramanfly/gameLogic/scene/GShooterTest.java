/*
 * Test screen that puts the user plane at the centre of the game area, draws red cross lines
 * through that centre and holds layers for per-shooter bullet groups and shooter markers. All of
 * its state is static, so every instance shares it. addShooter creates a shooter's own Group
 * inside bullets and records it in bulletMap, which setShooterVisible then reads. initScript turns
 * clipboard text into a list of order strings. The constructor creates the plane that init adds to
 * the stage, so it must run before init.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GTools;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;

import java.util.HashMap;
import java.util.Vector;

public class GShooterTest extends GScreen {

	private static Vector<String> orders;

	/**
	 * Each registered shooter owns one Group here. setShooterVisible on a shooter that never went
	 * through addShooter gets null and throws.
	 */
	private static HashMap<Shooter, Group> bulletMap=new HashMap<Shooter, Group>();

	private static Group shooterFlags=new Group();

	private static Group bullets=new Group();
	
	public GShooterTest() {
		System.out.println("init");
		// The plane field is static, so each new screen replaces the shared plane; init adds
		// whichever plane was created last.
		plane = (Plane) Flyer.createFlyer(PlaneEnum.user);
		plane.setPosition(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);
	}
	
	private static Plane plane;
	
	public static void addBullet(Shooter shooter,Bullet bullet){
		Group group = bulletMap.get(shooter);
	}
	
	public static void addFlag(Shooter shooter){
		if(shooterFlags!=null){
			return;
		}
	}

	
	public static void initScript(){
		// Empty or blank clipboard text returns early and leaves orders as the previous call set
		// it, or null.
		String s = Gdx.app.getClipboard().getContents();
		if(s==null||s.trim().equals("")){
			return;
		}
		String[] split = GTools.splitString(s, "\n");
		orders=new Vector<String>();
		String[] args=null;
		for(int i=0;i<split.length;i++){
			// Lines starting with '.' are orders; any other line is read as a space-separated key
			// and value.
			if(split[i].charAt(0)=='.'){
				String order=split[i];
				// The args from the latest "info" line are applied to every later order.
				// replaceAll treats each key as a regex. Example: "info a=1,b=2" then ".move a b"
				// stores ".move 1 2".
				if(args!=null){
					for(int j=0;j<args.length;j++){
						String[] arg = GTools.splitString(args[j], "=");
						order=order.replaceAll(arg[0], arg[1]);
					}
				}
				orders.add(order);
				continue;
			}
			String[] info = GTools.splitString(split[i], " ");
			if(info[0].equals("eventID")){
				info[1].trim();
			}else if(info[0].equals("info")){
				// An "info null" line keeps the previous args rather than clearing them.
				if(!info[1].equals("null")){
					args = GTools.splitString(info[1], ",");
				}
			}
		}
	}
	
	public static void addShooter(Shooter shooter){
		addFlag(shooter);
		Group group = new Group();
		// Nesting the new group inside bullets puts it on the stage layer that init adds bullets
		// to.
		bullets.addActor(group);
		bulletMap.put(shooter, group);
	}
	
	public static void clearBullets(){
	
	}
	
	public static void setShooterVisible(Shooter shooter,boolean visible){
		bulletMap.get(shooter).setVisible(visible);		
	}
	
	public static void setShootersX(float x){
	
	}
	
	public static void setShootersY(float y){
	
	}
	
	public static void setShooterX(int index,float newX){
		
	}
	
	public static void setShooterY(int index,float newY){
		
	}
	
	public static void removeShooter(int index){
		
	}
	
	public static void swapShooter(int index1,int index2){
		
	}
	
	public static class CrossLine extends Group{
		
		private GShapeSprite line1 = new GShapeSprite();
		
		private GShapeSprite line2 = new GShapeSprite();

		Color color;
		
		int w;
		int h;

		public Color getColor() {
			return color;
		}

		public int getH() {
			return h;
		}

		public int getW() {
			return w;
		}
		
		/**
		 * Only the two drawn lines change colour; the color field returned by getColor keeps the
		 * constructor's value.
		 */
		public void setColor(Color color) {
			line1.setColor(color);
			line2.setColor(color);
		}
		
		/**
		 * 根据 width height创建水平垂直交叉线
		 * @param w
		 * @param h
		 */
		public CrossLine(int w,int h, Color color) {
			this.color=color;
			this.w=w;
			this.h=h;
			// The lines are centred on the group's origin using integer halves, so w=480 spans
			// -240 to 240, and an odd width such as 481 also spans -240 to 240.
			line1.createLine(-w/2, 0f, w/2, 0f);
			line2.createLine(0f, -h/2, 0f, h/2);
			line1.setColor(color);
			line2.setColor(color);
			addActor(line1);
			addActor(line2);
		}
	}
	
	public static class ShooterFlag extends CrossLine{

		Shooter shooter;
		
		public Shooter getShooter() {
			return shooter;
		}

		public void setShooter(Shooter shooter) {
			this.shooter = shooter;
		}

		public ShooterFlag(int size, Color color,Shooter shooter) {
			// A flag is a square cross of side size, tied to one shooter.
			super(size,size, color);
			this.shooter=shooter;
		}
	}

	@Override
	public void init() {
		// Because the lines are centred on the origin, placing the group at mid-screen makes it
		// span the full width and height.
		CrossLine cX = new CrossLine(GMain.GAME_WIDTH, GMain.GAME_HEIGHT, Color.RED);
		cX.setPosition(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);
		GStage.addToLayer(GLayer.sprite, cX);
		GStage.addToLayer(GLayer.sprite, plane);
		GStage.addToLayer(GLayer.sprite, bullets);
		GStage.addToLayer(GLayer.sprite, shooterFlags);
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {

	}
}
