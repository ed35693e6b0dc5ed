/*
 * Drives a Spine actor from a status table: each row of motion pairs a status with its next
 * status, and spineName holds the matching animation name. setStatus switches animation and
 * refreshes at once. statusToAnimation moves a one-shot status on to its next one. initMotion must
 * run before the other methods.
 */
package com.ralmenix.spine;

import com.selrelio.ultramanfly.core.util.GStage;

public class MySpine extends SpineActor {
	
	public  short[][] motion;
	public  String[] spineName;
	final   int AnimationNum=4;
	public  boolean isRepeat;
	
	int curStatus;
	int index = 0;
	private boolean statusSet;
	
	/** 切换精灵动画状态*/
	public  void changeAnimation(int status){
		int i = 0;
		for (; i < motion.length; i++) {
			if (motion[i][0] == status) {
				setAnnimationName(spineName[i]);
				break;
			}
		}
		if (i >= motion.length) {
			i = 0;
		}
		
		// Equal status and next status means the animation loops. For example, {3, 3} loops, while
		// {5, 3} plays once.
		if(motion[i][0]==motion[i][1]){
			isRepeat=true;
		}else{
			isRepeat = false;
		}
		setAnimation(getAnnimationName(),isRepeat);
	}
	
	public int getStatus(){
		return curStatus;
	}
	
	/**
	 * Each row of motionTable is {status, next status, animation name}. The numbers are parsed and cut down
	 * to short.
	 */
	public final void initMotion(String[][] motionTable){
		motion=new short[motionTable.length][2];
		spineName=new String[motionTable.length];
		for (int i = 0; i < motion.length; i++) {
			motion[i][0]=(short)Integer.parseInt(motionTable[i][0]);
			motion[i][1]=(short)Integer.parseInt(motionTable[i][1]);
			spineName[i]=motionTable[i][2];
		}
	}
	
	public void setStatus(int curStatus) {
		// statusSet makes the first call apply even when the status equals the default 0. Later
		// calls with an unchanged status do nothing.
		if(!statusSet || this.curStatus != curStatus) {
			statusSet = true;
			this.curStatus = curStatus;
			index = 0;
			
			changeAnimation(this.curStatus);
			act(GStage.getDelta());//立即刷新
		}
	}
	
	public void statusToAnimation(){
		int i=0;
		for (; i < motion.length; i++) {
			if(motion[i][0] ==curStatus)
				break;
		}
		// A row such as {5, 3} hands control to status 3. A looping row stays as it is.
		if(motion[i][0] != motion[i][1]){//如果不等,即为单循环
			setStatus(motion[i][1]);
		}
	}
}
