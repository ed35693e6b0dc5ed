/*
 * Holds the player's progress and session state in static fields and serializes it into the shared
 * save stream that GRecord passes around. writePlayData and readPlayData handle the main block,
 * and writePlayDateEx and readPlayDataEx handle a trailing block. The stream has no field tags, so
 * each reader must consume fields in exactly the order its writer emits them. The update* methods
 * turn upgrade levels from GUpgradeData slots 0-5 into derived stats, and updatePlayData runs all
 * six. The add* counters report thresholds to GAchieveData, and level changes notify GUserData.
 */
package com.selrelio.ultramanfly;

import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RoleSelectScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;

public class GPlayData
{
        /*  外部判断标志  */
        //飞机和boss
        private static Boss boss;
        /**
         * Index into bombUse (0-4). addBombUse writes through it, so it must stay inside that
         * range.
         */
        private static int curPlane = 0;					//当前飞机索引

        /**
         * 50 slots are kept in memory, but only the first 12 are written to and read from the
         * save.
         */
        public static byte[] bossDiff = new byte[50];								//boss难度
        public final static int BURST_TIME = 3;				//核弹专注施放时间

        //统计
        private static int killNum = 0;

        private static int channel = 0;
	    private static int crystal = 0;
		private static int totalCrystal = 0;				//crystal总量
	    /**
	     * Fractional crystals from addCrystalWithRate, counted in hundredths. They are not part of
	     * the save, so a partial remainder exists only in memory.
	     */
	    private static int crystal100 = 0;					//crystal百位(小数位)，加到100给一个cyrstal

        /**
         * Filled from the first byte of a loaded record. writePlayData emits VERSION in that
         * position instead of this field.
         */
        private static byte saveVersion = 1;			//存档版本
	    private static int times = 0;
	    private static int userId = 30;
        private static int bossRank = 1;
        private static boolean isSilence = false;			//false:有音效，true:无音效
	    private static boolean canOpen = false;
	    private static boolean isBossRankOpen = false;		//是否开启此rank模式   
        public static boolean isActivitySubmit = false;
	    public static int is12rebonLife = 0;
	    public static int isEveryDayComeSecond = 0;
        public static int rebonLife = 0;
        public static int dayPay = 0;             //每天充值
        public static int RebonNum = 0;            //续命次数
        public static int buyTHJNum = 0;
        public static boolean isPlay = false;
        public static boolean isFirstPay=true;                  //是否初次充值  
        private static boolean isSMSPay=false;                  //是否短信充值
	    
        
        private static int judgeBuyNumber = 0;			//充值次数
        private static boolean isGot360Gift = false;    //是否领取过360新手礼包
        public final static int MAX_LEVEL = 4;			//最大level
        public final static int RANK_COUNT = 24;		//rank数目
        /**
         * Five roles. Entries 0-3 are stored in the main save block and entry 4 in the trailing
         * block.
         */
        public static boolean[] roleIsLocked = new boolean[]{false, true, true, true, true};	//角色是否锁住
        public static int rank = 1;
        private static int level = 0;					//level: 0-4
        private static int score = 0;					//分数
        private static int life = 2;					//角色生命数
        private static int shield = 0;					//角色防护罩
        private static int bomb = 0;					//角色保险数
	    public final static int ATTACK = 100;			//攻击力
	    public final static int BOMB_ATTACK = 5000;		//保险攻击力
        private static int shieldMax = 5;					//角色防护罩上限
        /**
         * power, wingLevel, wingPower, burstTime, bombPower, crystalRate and startLevel are not
         * saved. The update* methods derive them from upgrade levels.
         */
        private static int power = 0;
	    private static int wingLevel = 0;				//副翼数
	    private static int wingPower = 0;				//副翼提升攻击力
	    private static int burstTime = 3;				//专注蓄力    
	    private static int bombPower = 3;				//保险攻击力等级
	    private static int crystalRate = 0;				//水晶几率  				
        //每架飞机的保险使用次数
        private static byte[] bombUse = new byte[5];
	    private static String userName = "";			//用户名称
	    public final static int SHIELD_MAX = 5;
	    public final static byte VERSION = 1;
	    static boolean isPartPay = false;
        private static int startLevel = 0;					// 开始level:0-3

    //读档存档，每次存档记录版本信息
    public static void writePlayData(DataOutputStream dataOutput) throws IOException
    {
        // The field order here is the file format. readPlayData mirrors it one for one, so any
        // insertion must be made at the same spot in both methods.
        dataOutput.writeByte(VERSION);												//saveVersion
        dataOutput.writeBoolean(isGot360Gift);
        dataOutput.writeBoolean(canOpen);
        dataOutput.writeBoolean(isBossRankOpen());
        // The current date is stored as the last-landing date. readPlayData loads it into
        // LandTimeUtils.lastLandYear and lastLandDayOfYear.
        Calendar cal = Calendar.getInstance();
        dataOutput.writeInt(cal.get(Calendar.YEAR));
        dataOutput.writeInt(cal.get(Calendar.DAY_OF_YEAR));
        dataOutput.writeInt(LandTimeUtils.numContinuousLand);
        // writeByte keeps only the low 8 bits and readByte sign-extends. rank, life and curPlane
        // therefore round-trip only within -128..127.
        dataOutput.writeByte(rank);
        dataOutput.writeByte(life);
        dataOutput.writeByte(curPlane);
        dataOutput.writeInt(killNum);	                                            //击杀敌机
        // shield and bomb are stored as shorts, so they round-trip only within the 16-bit signed
        // range.
        dataOutput.writeShort(shield);
        dataOutput.writeInt(crystal);
        dataOutput.writeInt(totalCrystal);
        dataOutput.writeInt(score);
        dataOutput.writeShort(bomb);	                                            //保险数
        // Only bossDiff[0..11] and bombUse[0..3] are stored here. bombUse[4] goes into the
        // trailing block.
        dataOutput.write(bossDiff, 0, 12);
        dataOutput.write(bombUse, 0, 4);
        dataOutput.writeInt(times);
        
        // These four entries, plus the fifth role in writePlayDateEx, together cover all of
        // roleIsLocked.
        for (int i = 0; i < 4; i++)
            dataOutput.writeBoolean(roleIsLocked[i]);
        // Writes all 20 isTeached flags, so resizing that array changes the file layout.
        for (int i = 0; i < getIsTeachedLenth(); i++)
            dataOutput.writeBoolean(isTeached[i]);
        dataOutput.writeInt(RoleSelectScreen.numUltraman);
        return;
    }
    
    //读档存档
    public static void writePlayDateEx(DataOutputStream dataOutput) throws IOException
    {
        // GRecord writes this trailing block after the achievement extension block. readPlayDataEx
        // reads the same fields in the same order.
        dataOutput.writeBoolean(roleIsLocked[4]);
        dataOutput.writeByte(bombUse[4]);
        dataOutput.writeBoolean(isFirstPay);
        dataOutput.writeInt(isEveryDayComeSecond);
        dataOutput.writeInt(channel);
        dataOutput.writeInt(rebonLife);
        dataOutput.writeInt(judgeBuyNumber);
        dataOutput.writeBoolean(isSMSPay);
        dataOutput.writeBoolean(isActivitySubmit);
        dataOutput.writeInt(dayPay);
        dataOutput.writeInt(RebonNum);
        dataOutput.writeInt(buyTHJNum);
        return;
    }

    //读档初始化
    public static void readPlayData(DataInputStream dataInput) throws IOException
    {
        // The stored version byte is kept in saveVersion, but nothing here branches on it. The
        // rest is parsed the same way whatever its value.
        saveVersion = (byte) dataInput.readByte();
        isGot360Gift = dataInput.readBoolean();
        canOpen = dataInput.readBoolean();
        isBossRankOpen = dataInput.readBoolean();
        // Restores the date stamped when the record was last written, giving LandTimeUtils the
        // previous save day.
        LandTimeUtils.lastLandYear = dataInput.readInt();
        LandTimeUtils.lastLandDayOfYear = dataInput.readInt();
        LandTimeUtils.numContinuousLand = dataInput.readInt();
        rank = dataInput.readByte();
        life = dataInput.readByte();
        curPlane = dataInput.readByte();
        killNum = dataInput.readInt();
        shield = dataInput.readShort();
        crystal = dataInput.readInt();
        totalCrystal = dataInput.readInt();
        score = dataInput.readInt();
        bomb = dataInput.readShort();
        // readFully throws EOFException if the file ends early. GRecord catches it as an
        // IOException and leaves later modules unread.
        dataInput.readFully(bossDiff, 0, 12);
        dataInput.readFully(bombUse, 0, 4);
        times = dataInput.readInt();
        
        for (int i = 0; i < 4; i++) 
        	roleIsLocked[i] = dataInput.readBoolean();
        for (int i = 0; i < getIsTeachedLenth(); i++) 
        	isTeached[i] = dataInput.readBoolean();
        RoleSelectScreen.numUltraman = dataInput.readInt();
        return;
    }
    
    //读档初始化
    public static void readPlayDataEx(DataInputStream dataInput) throws IOException
    {
    	// Only these two reads fall back to defaults at end of file: the fifth role stays locked
    	// and its bomb count becomes 0. A record ending here still throws at the unguarded
    	// isFirstPay read.
    	try {
			roleIsLocked[4] = dataInput.readBoolean();
		} catch (EOFException e) {
			roleIsLocked[4] = true;
		}
    	try {
    		bombUse[4] = (byte) dataInput.readByte();
		} catch (EOFException e) {
			bombUse[4] = 0;
		}
        isFirstPay=dataInput.readBoolean();
        isEveryDayComeSecond = dataInput.readInt();
        System.out.println("GPlayData.readPlayDataEx()");
        
        channel = dataInput.readInt();
        rebonLife = dataInput.readInt();
        judgeBuyNumber = dataInput.readInt();
        isSMSPay = dataInput.readBoolean();
        isActivitySubmit = dataInput.readBoolean();
        dayPay=dataInput.readInt();
        RebonNum=dataInput.readInt();
        buyTHJNum=dataInput.readInt();
        return;
    }
    
    public static int getAttack() {
    	// Base ATTACK plus the power bonus; the multiply and divide by ATTACK cancel. For example,
    	// power 50 gives (50+100)*100/100 = 150.
    	return (power + ATTACK) * ATTACK / ATTACK;
    }
    
    public static int getWingAttack() {
    	// Same formula with wingPower: wingPower 100 gives 200.
    	return (wingPower + ATTACK) * ATTACK / ATTACK;
    }
    
    //保险攻击力
    public static int getBombAttack() {
		// Scales BOMB_ATTACK by (100 + bombPower) percent with integer division. bombPower 3 gives
		// 103*5000/100 = 5150.
		return (bombPower + ATTACK) * BOMB_ATTACK / ATTACK;
    }

    public static float getCurBurstTime() {
    	// Reads the live charge from the current plane, and returns 0 when the scene has no user
    	// plane.
    	UserPlane plane = GScene.getUserPlane();
    	if (plane != null)
    		return plane.getBurstTime();
    	else
    		return 0;
	}
    
	public static void updateShieldMax() {
        // Upgrade slot 3 raises the cap above SHIELD_MAX, so level 2 gives 7.
        shieldMax = GUpgradeData.getData(3).getLevel() + SHIELD_MAX;
	}
	
	public static int getShieldMax() {
		return shieldMax;
	}
	
	//更新保险攻击力
	public static void updateBombPower() {
		// Upgrade slot 5 level plus one. Level 0 gives 1, making getBombAttack 101*5000/100 =
		// 5050.
		bombPower = GUpgradeData.getData(5).getLevel() + 1;
	}
	
	public static int getBombPower() {
		return bombPower;
	}

	//更新专注蓄力
	public static void updateBurstTime() {
        // Upgrade slot 4 level is added to BURST_TIME, so level 2 gives 5.
        burstTime = GUpgradeData.getData(4).getLevel() + BURST_TIME;
	}
	
	public static int getBurstTime() {
		return burstTime;
	}
	
	public static int getPower(int lev) {
		// The level is clamped to 0-5, halved with integer division, then scaled: 0-1 give 0, 2-3
		// give 50 and 4-5 give 100.
		lev = Math.max(0, Math.min(5, lev));
		return lev/2 * 50;
	}
	
	public static int getPower() {
		return power;
	}

	public static int getStartLevel(int lev) {
		lev = Math.max(0, Math.min(5, lev));
		// After clamping, (lev+1)/2 maps 0 to 0, 1-2 to 1, 3-4 to 2 and 5 to 3, giving the 0-3
		// start level range.
		return (lev+1)/2;
	}
	
	public static int getStartLevel() {
		return startLevel;
	}

	public static int getWingPower(int lev) {
		lev = Math.max(0, Math.min(5, lev));
		// Same curve as getPower(int): 0, 50 or 100.
		return lev/2 * 50;
	}
	
	public static int getWingPower() {
		return wingPower;
	}

	public static int getWingLevel(int lev) {
		lev = Math.max(0, Math.min(5, lev));
		// Same curve as getStartLevel(int), giving 0-3 wings.
		return (lev+1)/2;
	}
	
	public static int getWingLevel() {
		return wingLevel;
	}
	
	//副翼数最多为3
	public static void setWingLevel(int lev) {
		// Caps at 3 and passes any lower value through unchanged.
		wingLevel = lev >= 3 ? 3 : lev;
	}
	
	public static int getCrystalRate(int lev) {
		lev = Math.max(0, Math.min(5, lev));
		// The clamped level times 20, so crystalRate runs from 0 to 100 percent in steps of 20.
		return lev * 20;
	}
	
	public static void updateCrystalRate() {
		crystalRate = getCrystalRate(GUpgradeData.getData(0).getLevel());
	}
	
	public static void updateWing() {
		// Upgrade slot 1 drives both the wing attack bonus and the wing count. For example, level
		// 3 gives wingPower 50 and wingLevel 2.
		int lev = GUpgradeData.getData(1).getLevel();
		wingPower = getWingPower(lev);
		wingLevel = getWingLevel(lev);
	}
	
	public static void updatePower() {
        // Upgrade slot 2 drives both the attack bonus and the starting level. Level 4 gives power
        // 100 and startLevel 2.
        int lev = GUpgradeData.getData(2).getLevel();
		power = getPower(lev);
		startLevel = getStartLevel(lev);
	}
	
	public static void toStartLevel() {
		// Uses startLevel as left by the last updatePower. Run updatePower or updatePlayData first
		// after upgrade levels change.
		level = startLevel;
		GUserData.updateUser();
	}
	
	public static void updatePlayData() {
		// Recomputes every derived stat from GUpgradeData. This is needed after loading or
		// upgrading, since none of these stats is saved.
		updateCrystalRate();
		updateWing();
		updatePower();
		updateBurstTime();
		updateShieldMax();
		updateBombPower();
	}
    
	public static int getCrystal() {
		return crystal;
	}

	//crystal增加，totalCrystal同时增加
	public static void addCrystal(int crys){
		crystal += crys;
		// totalCrystal counts lifetime gains, and reduceCrystal leaves it untouched. Once a
		// threshold is passed, complete is called again on every later addition.
		totalCrystal += crys;												//以下对于achieve(totalCrystal)
		if (totalCrystal >= 10000) GAchieveData.complete(13);
		if (totalCrystal >= 50000) GAchieveData.complete(14);
		if (totalCrystal >= 100000) GAchieveData.complete(15);
	}
	
	public static void reduceCrystal(int crys){
		crystal -= crys;
	}
	
	public static int getTotalCrystal(){
		return totalCrystal;
	}
	
	public static void setTotalCrystal(int crys) {
		totalCrystal = crys;
	}
    
	public static void setCrystal(int crystal) {
		GPlayData.crystal = crystal;
	}

	public static int getScore() {
		return score;
	}
	
	//加分，同时检查分数成就
	public static void addScore(int add) {
		score += add;
		// Checked after each addition, so complete repeats for every call past a threshold.
		if (score >= 100000) GAchieveData.complete(16);
		if (score >= 200000) GAchieveData.complete(17);
		if (score >= 500000) GAchieveData.complete(18);
	}

	public static void setScore(int score) {
		GPlayData.score = score;
	}

	public static int getLife() {
		return life;
	}

	public static int addLife(){
		return ++life;
	}
	
	public static int reduceLife(){
		return --life;
	}
	
	public static void setLife(int life) {
		GPlayData.life = life;
	}

	public static int getShield() {
		return shield;
	}

	public static int addShield(){
		// Refreshes the plane's shield effect when a user plane exists. reduceShield only changes
		// the count.
		++shield;
		UserPlane plane = GScene.getUserPlane();
		if (plane != null)
			plane.updateShieldEffect();

		return shield;
	}
	
	public static int reduceShield(){
		return --shield;
	}
	
	public static void setShield(int shield) {
		GPlayData.shield = shield;
		UserPlane plane = GScene.getUserPlane();
		if (plane != null)
			plane.updateShieldEffect();
	}

	public static int getBomb() {
		return bomb;
	}

	public static int addBomb(){
		return ++bomb;
	}
	
	public static void setBomb(int bomb) {
		GPlayData.bomb = bomb;
	}
	
	//当前飞机保险使用次数加1，所有飞机都用过至少3次时完成成就
	public static void addBombUse() {
		// Stops at 127, the largest positive byte, so the cast never wraps to a negative value.
		if (bombUse[curPlane] < 127)
			bombUse[curPlane] = (byte) (bombUse[curPlane] + 1);
		// The loop stops at the first plane with fewer than 3 uses. It reaches the last index, and
		// completes achievement 9, only when all five planes have 3 or more.
		for (int i = 0; i < bombUse.length; i++) {
			DebugTools.log(3, "" + (int) bombUse[i]);
			if (bombUse[i] < 3)
				break;
			if (i == bombUse.length - 1)
				GAchieveData.complete(9);
		}
	}
	
	public static boolean isMaxLevel(){
		return level == MAX_LEVEL;
	}
	
	public static int getLevel() {
		return level;
	}
	
	public static int levelUp(){
		// Level stops at MAX_LEVEL, and GUserData is refreshed only when the level actually rises.
		if (level < MAX_LEVEL){
			++level;
			GUserData.updateUser();
		}
		return level;
	}
	
	public static void setLevel(int level) {
		// Only the upper bound is clamped. updateUser runs only when the value changes, so setting
		// the same level triggers no refresh.
		level = Math.min(level, MAX_LEVEL);
		if (GPlayData.level != level){
			GPlayData.level = level;
			GUserData.updateUser();
		}
	}

	public static byte getBossDiff(int index) {
		// index must be 0-49, and only 0-11 persist across saves.
		return bossDiff[index];
	}

	public static void setBossDiff(int index, int bossDiff) {
        // Stored as a byte, so values outside -128..127 wrap.
        GPlayData.bossDiff[index] = (byte) bossDiff;
	}
    
    public static void checkBossDiff(int index) {
    }

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		GPlayData.userName = userName;
	}

	public static int getCurPlane() {
		return curPlane;
	}

	public static void setCurPlane(int curPlane) {
		GPlayData.curPlane = curPlane;
	}

	public static int getCrystalRate() {
		return crystalRate;
	}
	
	//加击杀数
	public static void addKillNum(){
		++killNum;
		// Each kill re-checks the 500, 1000 and 2000 thresholds.
		if (killNum >= 500) GAchieveData.complete(10);
		if (killNum >= 1000) GAchieveData.complete(11);
		if (killNum >= 2000) GAchieveData.complete(12);
	}
	
	public static int getKillNum() {
		return killNum;
	}

	public static void setKillNum(int killNum) {
		GPlayData.killNum = killNum;
	}

	public static int getRank() {
		return rank;
	}
	
	//rank下一局
	public static void rankUp() {					
		++rank;
	}

	public static void setRank(int rank) {
		GPlayData.rank = rank;
	}	
	
    public static int getBossRank() {
		return bossRank;
	}
    
    public static void setBossRank(int bossRank) {
		GPlayData.bossRank = bossRank;
	}
    
    public static void setSMSPay(boolean bSMSPay) {
    	isSMSPay=bSMSPay;
    }
    
    public static boolean getSMSPay(){
    	return isSMSPay;
    }
    
    public static void setFirstPay(boolean bFirst){
    	isFirstPay=bFirst;
    }
    public static boolean getPartPay(){
    	return isPartPay;
    }
    
    public static void setPartPay(boolean bPart){
    	isPartPay=bPart;
    }
    
    public static int getRebonLife(){
    	return rebonLife;
    }
    public static void setRebonLife(int rebonNumber){
    	rebonLife=rebonNumber;
    }
    
    public static void setDayPay(int dayrmb){
    	dayPay=dayrmb;
    }
    public static int getDayPay(){
    	return dayPay;
    }

    public static void setChannel(int bechannel) {
        channel = bechannel;
    }
    
    public static int getChannel() {
        return channel;
    }

    public static void setBoss(Boss b) {
        boss = b;
    }
    
    public static Boss getBoss() {
        return boss;
    }
    
    public static void setCanOpen(boolean open) {
        canOpen = open;
    }
    
    public static boolean isCanOpen() {
        return canOpen;
    }
    
    public static void setBossRankOpen(boolean open) {
        isBossRankOpen = open;
    }
    
    public static boolean isBossRankOpen() {
        return isBossRankOpen;
    }
    
    public static void setUserId(int id) {
    	userId = id;
    }
    
    public static int getUserId() {
    	return userId;
    }
    
    public static void setTimes(int t) {
        times = t;
    }
    
    public static int getTimes() {
        return times;
    }
    
    public static void setIsGot360Gifts(boolean b) {
    	isGot360Gift = b;
    }
    
    public static boolean getIsGot360Gifts() {
        return isGot360Gift;
    }
    
    public static void setIsSilence(boolean b) {
    	isSilence = b;
    }
    
    public static boolean getIsSilence() {
        return isSilence;
    }
    
    
    /**
     * 20 hint flags. Its length sets how many booleans readPlayData and writePlayData move.
     */
    private static boolean isTeached[] = new boolean[20];    //是否提示
    
    public static int getIs12rebonLife(){
    	return is12rebonLife ;
    }
    
    public static void setIs12rebonLife(int i2rebonLife){
    	is12rebonLife=i2rebonLife;
	}
    
    
    public static int getIsEveryDayComeSecond(){
    	return isEveryDayComeSecond ;
    }
    
    public static void setIsEveryDayComeSecond(int iisEveryDayComeSecond){
    	isEveryDayComeSecond=iisEveryDayComeSecond;
	}
    
    
    
        
        public static void setIsTeached(int i, boolean b) {
            // i must be 0-19.
            isTeached[i] = b;
        }
        
        public static boolean getIsTeached(int i) {
            return isTeached[i];
        }
        
        public static int getIsTeachedLenth() {
            return isTeached.length;
        }
        
        public static int getBuyNumber(){
        	return judgeBuyNumber;
        }
        public static void addBuyNumber() {
        	// This count is persisted in the trailing save block.
        	judgeBuyNumber ++;
        }
        
    public static int getRebonNum(){
    	return RebonNum;
    }
    
    public static void setRebonNum(int RebonTime){
    	RebonNum = RebonTime;
    }
    
    public static void setActivitySubmit(boolean bactivitySubmit){
    	isActivitySubmit=bactivitySubmit;
    }
    public static boolean isActivitySubmit(){
    	return isActivitySubmit;
    }
    
    //按水晶几率加水晶，零头累计到100时再加1
    public static void addCrystalWithRate(int crystal){
    	// The bonus is crystalRate percent of the amount: the whole part is added now and the
    	// remainder in hundredths is carried in crystal100. For example, rate 40 and 7 crystals
    	// give 280, so 7+2 = 9 are added and 80 is carried.
    	int crystalAdd = crystalRate * crystal;
		addCrystal(crystalAdd/100 + crystal);
		crystal100 += crystalAdd%100;
		// Both the carry and each new remainder are below 100, so at most one extra crystal is
		// added per call. Non-negative input keeps crystal100 below 100.
		if (crystal100 >= 100){
			addCrystal(1);
			crystal100 -= 100;
		}
    }
    
    
    public static void showPlayData() {
    	System.out.println("水晶数:" + crystal + "\n水晶数零头:" + crystal100 + "\n生命:" + life + "\n护盾数:" + shield + "\n保险:" + bomb + "\n");
    }
}
