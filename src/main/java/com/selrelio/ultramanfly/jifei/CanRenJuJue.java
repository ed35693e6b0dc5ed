/*
 * Shows a confirmation popup in place of a JiFei payment dialog. The constructor hides the
 * dialog's group, resets the static isjujue and sendFail flags, puts a touch-blocking dim mask on
 * the top layer and the popup on top1, and scales the popup in. The tan1 button tears down both
 * the dialog and the popup and calls QuXiao. The tan3 button closes the popup, sets sendFail and
 * resends JiFei.payID through JiFeiMessage.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.kbz.GameAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CanRenJuJue {
	   private TextureAtlas jujue;
       Group group;
       JiFei jiFei;
       public Actor mask;
       /**
        * Starts true, is cleared by every popup that is built, and is saved and loaded through
        * writejuJue and readjuJue.
        */
       public static boolean isjujue=true;
	   public static boolean sendFail=false;
	public CanRenJuJue(JiFei jiFei){
		isjujue = false;
		sendFail = false;
		this.jiFei=jiFei;
		this.jiFei.group.setVisible(false);
		group=new Group();
		jujue = GAssetsManager.getTextureAtlas("myui/jujue.pack");
		initMask();
		Image img = new Image(jujue.findRegion("tan2"));
		
		// Centred horizontally and 60 units below the vertical centre; both buttons sit 10 units
		// above its top edge, one flush left and one inset 5 from the right.
		img.setPosition(GMain.GAME_WIDTH / 2 - img.getWidth() / 2, GMain.GAME_HEIGHT / 2 - img.getHeight() / 2-60);
		img.setTouchable(Touchable.disabled);
		group.addActor(img);
		Button Button1=GUI.creatButton(jujue.findRegion("tan1"));
		Button1.setPosition(img.getX(),img.getY()+img.getHeight()+10);
		group.addActor(Button1);
		Button1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CanRenJuJue.this.jiFei.DiStory(); 
				CanRenJuJue.this.DiStory();
				CanRenJuJue.this.jiFei.QuXiao();
			}		
		});
		Button Button2=GUI.creatButton(jujue.findRegion("tan3"));
		Button2.setPosition(img.getX()+img.getWidth()-Button2.getWidth()-5,img.getY()+img.getHeight()+10);
		
		group.addActor(Button2);
		Button2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CanRenJuJue.this.DiStory();
				sendFail=true; 
				JiFeiMessage.sendMess(JiFei.payID);
			}		
		});
		
		// Scaling from 0 to 1 about this origin makes the popup grow out of the screen centre over
		// 0.4 seconds.
		group.setOrigin(GMain.GAME_WIDTH/2,GMain.GAME_HEIGHT/2);
		group.setScale(0);
		GameAction.clean();
		GameAction.scaleTo(1, 1, 0.4f, Interpolation.circleOut);
		GameAction.startAction(group, true, 1);
		GStage.addToLayer(GLayer.top1, group);
	}

	private void initMask() {
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mask);
	}
	public static void readjuJue(DataInputStream in) throws IOException{
		isjujue=in.readBoolean();
    };
    public static void writejuJue(DataOutputStream out) throws IOException{   	
    	out.writeBoolean(isjujue);
    };
	public void DiStory() {
		if(mask!=null){
			// The mask is shrunk to zero size and cleared rather than removed from its layer, so
			// it no longer catches touches.
			mask.setBounds(0, 0, 0, 0);
			mask.clear();
			
			group.clear();
			group.remove();
			group=null;
			GRecord.writeRecord(0, null);
		}
		
	}
	public void initListener(){
		
	};
}
