/*
 * Shows a countdown as eight digit images in the form HH:MM:SS, inside its own scaled Group. The
 * caller feeds elapsed seconds to updateTime, which asks getTime for the remaining time string. It
 * then splits that string into digits in timeNum and swaps each image's drawable from the atlas.
 * Once time runs out the display freezes at 00:00:00, and isFinish stays true until setReset.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.kbz.GameConstant;

public class MyTime implements GameConstant{

	private String time;
	private final String imageIds[] = {"gg0", "gg1", "gg2", "gg3", "gg4", "gg5", "gg6", "gg7", "gg8", "gg9", "gg10"};

	private int maxTime = 60;

	private int timeUnit =0; // 0 == 秒  1== 分钟  2== 小时
	private String[] sArrayItem = new String[3];
	/**
	 * Atlas index per display slot. Slots 2 and 5 hold 10, the separator image, and updateTime
	 * only ever writes slots 0, 1, 3, 4, 6 and 7.
	 */
	private int[] timeNum = new int[]{0, 0, 10, 0, 0, 10, 0, 0};
	private Image[] hourNum = new Image[8];
	private boolean isFinish = false;
	private Group myGroup = new Group();

	public MyTime(Group group,int x,int y,float maxScale,int marginWidth,int maxTime,int timeUnit){
		this.maxTime = maxTime;
		this.timeUnit = timeUnit;
		setReset();
		for(int i=0; i<timeNum.length; i++){
			hourNum[i] = new Image(GuangGao.guanggaoAtlas.findRegion(imageIds[timeNum[i]]));
			hourNum[i].setPosition(i * (hourNum[i].getWidth() + marginWidth), 0); 
			myGroup.addActor(hourNum[i]);
		}

		// Origin at the middle of the digit row, so setScale grows the row around its center.
		myGroup.setOrigin(hourNum.length * hourNum[0].getWidth()/2, hourNum[0].getHeight()/2);
		myGroup.setScale(maxScale);
		myGroup.setPosition(x,y);
		group.addActor(myGroup);
	}

	/** 返回时间 字符串 如 00:32:10
	 * @param maxTime 时间 长度
	 * @param timeUnit 时间 单位  
	 * @param overTime 固定扣除 长度
	 * @return 剩余时间字符串，没有剩余时返回 "finish"
	 */
	public String getTime(int maxTime, int timeUnit,int overTime){

		// maxTime is turned into seconds by unit: 0 for seconds, 1 for minutes, 2 for hours; any
		// other unit is treated as seconds.
		switch(timeUnit){
		case 0:
			break;
		case 1:   //分
			maxTime = maxTime * 60;
			break;
		case 2:   //时
			maxTime = maxTime * 3600;
			break;
		}
		
		//如果总时间长度 大于 总扣除长度  则计算剩余时间
		if(maxTime > overTime) {
			int diff = maxTime - overTime;

			String timeEnd="";
			

			if (diff/3600 >=10 ) {
				timeEnd = timeEnd+ (diff/3600);
			}else {
				timeEnd = timeEnd+ "0"+(diff/3600);
			}


			
			timeEnd = timeEnd+":";

			if (diff/60%60>=10) {
				
					timeEnd = timeEnd+ (diff/60%60);	
			}else {
				
					timeEnd = timeEnd+ "0"+(diff/60%60);
			}
			
			
			
			

			timeEnd = timeEnd +":";



			if (diff%60%60>=10) {
				
					timeEnd = timeEnd+ (diff%60%60);
			}else {
				
					timeEnd = timeEnd+ "0"+(diff%60%60);
			}

			
			return timeEnd;
		}		


		return "finish";
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}
	
	
	public void setReset() {
		setFinish(false);
	}

	public void updateTime(float runTime){

		if (!isFinish()) {

			if (hourNum[0]!=null) {
				// runTime is cut to whole seconds, so 59.9 counts as 59.
				time = getTime(maxTime,timeUnit,(int) runTime);

				if(time.equals("finish")){
					setFinish(true);
					time = "00:00:00";
				}

				sArrayItem = time.split("\\:");

				for (int i = 0; i < sArrayItem.length; i++) {
					int item = Integer.parseInt(sArrayItem[i]);
					// Part i fills slots i*3 and i*3+1; for 00:01:15, part 2 is 15, so slots 6 and
					// 7 get 1 and 5.
					timeNum[i*3] = item/10;
					timeNum[i*3+1] = item%10;
				}

				for(int i=0;i<timeNum.length;i++){
					hourNum[i].setDrawable(new TextureRegionDrawable(GuangGao.guanggaoAtlas.findRegion(imageIds[timeNum[i]])));
				}
			}

		}





	}

}
