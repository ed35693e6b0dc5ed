/*
 * Holds the achievement table in a fixed 100-slot static array: loadData fills each slot's name,
 * description and reward from the database stream, and the read and write methods move each slot's
 * completed and claimed flags to and from a save stream. complete marks an entry done and shows it
 * through GUITools, and addAward grants its reward into GPlayData once. Every static method
 * indexes the array, so loadData has to run first. The save data is split in two, slots 0–29 and
 * slots 30–99, each slot stored as its completed flag, then its claimed flag.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GAchieveData {
    /**
     * Returns early if the entry is already completed, so repeated calls neither save again nor
     * redraw the achievement notice.
     */
    public static void complete(int achieveID){
    	if(data[achieveID].isCompleted()){
    		return;
    	}
    	data[achieveID].completed=true;

    	//完成19~27号成就时保存记录
        if(achieveID==19||achieveID==20||achieveID==21||achieveID==22
        		||achieveID==23||achieveID==24||achieveID==25||achieveID==26||achieveID==27)
        	{
    		GRecord.writeRecord(0, null);
    	}

        GUITools.drawAch(achieveID);
    }

    /**
     * Counts entries that are completed but whose reward has not been claimed yet; for example,
     * three completed with one claimed gives 2.
     */
    public static int getAwardCount(){
        int count=0;
        for(int i=0;i<data.length;i++){
            if(data[i].isCompleted()&&!data[i].isAward()){
                count++;
            }
        }
        return count;
    }

    public static int getCompletedCount() {
    	int count=0;
        for(int i=0;i<data.length;i++){
            if(data[i].isCompleted()){
                count++;
            }
        }
        return count;
    }

    /**
     * Always 100 slots after loadData, whatever the file count; slots past the count keep a null
     * name and info and a zero reward.
     */
    private static GAchieveData[] data;
    /**
     * Number of entries actually read from the database, which may be smaller than the array size.
     */
    private static int length;
    private String name;
    private String info;
    private byte quality;
    private int awardType, awardNum;
    private boolean completed;//完成
    private boolean award= false;//领奖

    public static GAchieveData getData(int achieveID) {
    	return data[achieveID];
    }

    public static int getDataLength() {
    	return length;
    }

    public static void loadData(DataInputStream din) {
		MyLog.Log("========加载成就等数据库=======");

		try {
			// The count is a signed short; each record is a short-length UTF-8 name, a
			// short-length UTF-8 info, a byte reward type and a short reward amount.
			short count = din.readShort();
			length=count;
			data = new GAchieveData[100];
			for (int i = 0; i < data.length; i++) {
				data[i] = new GAchieveData();
				if(i<count){
					short strLen = din.readShort();
					byte[] nameInfo = new byte[strLen];
					din.readFully(nameInfo);
					data[i].name = new String(nameInfo, "UTF-8");

					strLen = din.readShort();
					nameInfo = new byte[strLen];
					din.readFully(nameInfo);
					data[i].info = new String(nameInfo, "UTF-8");

                    //部分成就的名称与描述覆盖数据文件中的内容
                    if(i==27)
                        data[i].info="首领挑战简单完成第12关";
                    if(i==1)
                        data[i].name="雷霆战机";
                    if(i==2)
                        data[i].name="正式成员";
                    if(i==7)
                        data[i].name="战机复活";
                    if(i==8)
                        data[i].info="开启凯撒形态";
                    if(i==8)
                        data[i].name="最强战机";
                    if(i==9)
                        data[i].info="每位战机各使用3次大招";
                    if(i==9)
                        data[i].name="3次必杀";
                    if(i==24)
                        data[i].info=" \"护盾\"强化满级";
                    if(i==24)
                        data[i].name="护盾";
                    if(i==25)
                        data[i].info=" \"必杀\"强化满级";
                    if(i==25)
                        data[i].name="必杀";

					if(i==28)
						data[i].info="首领挑战普通完成第12关";
					if(i==29)
						data[i].info="首领挑战困难完成第12关";


					// The reward fields follow the two strings in the stream, so the name and info
					// overrides above don't move the read position.
					data[i].awardType = din.readByte();
					data[i].awardNum = din.readShort();
				}
			}
		} catch (Exception e) {
			// Errors are only printed; entries read before the failure keep their values and the
			// rest stay at their defaults.
			System.out.println("read achieve error!");
		}
	}

	/**
	 * Reads exactly 30 pairs (completed, then claimed) into slots 0–29, in the same order
	 * writeAchieveData writes them.
	 */
	public static void readAchieveData(DataInputStream din) throws IOException {
		for (int i = 0; i < 30; i++) {
			GAchieveData data = GAchieveData.data[i];
			data.completed = din.readBoolean();
			data.award = din.readBoolean();
		}
	}

	/**
	 * Reads slots 30–99; a failed read, such as the stream ending early, leaves that flag false
	 * instead of throwing, so a shorter stream still loads.
	 */
	public static void readAchieveDataEx(DataInputStream din) throws IOException {
		for (int i = 30; i < GAchieveData.data.length; i++) {
			GAchieveData data = GAchieveData.data[i];
			try{
				data.completed = din.readBoolean();
			}catch(Exception e){
				data.completed=false;
			}
			try{
				data.award = din.readBoolean();
			}catch(Exception e){
				data.award=false;
			}
		}
	}

    /**
     * Writes 60 bytes: one boolean for each flag of slots 0–29.
     */
    public static void writeAchieveData(DataOutputStream dout) throws IOException {
		for (int i = 0; i < 30; i++) {
			GAchieveData data = GAchieveData.data[i];
			dout.writeBoolean(data.completed);
			dout.writeBoolean(data.award);
		}
	}

    /**
     * Writes the remaining 70 slots, 140 bytes, in the order readAchieveDataEx reads them.
     */
    public static void writeAchieveDataEx(DataOutputStream dout) throws IOException {
		for (int i = 30; i < GAchieveData.data.length; i++) {
			GAchieveData data = GAchieveData.data[i];
			dout.writeBoolean(data.completed);
			dout.writeBoolean(data.award);
		}
	}

    public void addAward() {
        // The claimed flag is set before the grant, so a second call gives nothing; unknown reward
        // types are still marked claimed but add nothing. For example, type 4 with awardNum 2
        // raises life by 2.
        if(!award){
        	award = true;
            switch (awardType) {
            case 0:
                GPlayData.addCrystal(awardNum);
                break;
            case 3:
                GPlayData.setShield(GPlayData.getShield()+awardNum);
                break;
            case 4:
                GPlayData.setLife(GPlayData.getLife() + awardNum);
                break;
            case 5:
                GPlayData.setBomb(GPlayData.getBomb()+awardNum);
                break;
            default:
                break;
            }
        }
    }



    /**
     * Builds the label from the GStrRes text for the same reward types addAward handles; any other
     * type yields an empty string.
     */
    public String getAwardInfo(){
        String info = "";
        switch(awardType){
        case 0:
            info=GStrRes.crystal.get()+awardNum;
            break;
        case 3:
            info=GStrRes.shield.get()+awardNum;
            break;
        case 4:
            info=GStrRes.life.get()+awardNum;
            break;
        case 5:
            info=GStrRes.bomb.get()+awardNum;
            break;
        }
        return info;
    }

	public int getAwardNum() {
		return awardNum;
	}

	public int getAwardType() {
		return awardType;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public byte getQuality() {
		return quality;
	}

	public boolean isAward() {
		return award;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setIsCompleted(boolean completed) {
		this.completed = completed;
	}
}
