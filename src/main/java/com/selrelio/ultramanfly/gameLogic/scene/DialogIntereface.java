/*
 * Declares the calls the game makes to whatever object implements it, as GMain.dialog does. These
 * cover exiting, sound and music state, level start, finish and failure events, opening and
 * closing the loading screen, pause and resume, toasts, banners and ads, and a map of stored
 * preferences. Nothing here defines behaviour; each implementation decides what every call does.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import java.util.Map;

public interface DialogIntereface {

	public void exit();

	public boolean sound();

	public boolean isMusicEnable();

	public void sendMessage(int code);

	public void help();

	public void about();

	public void moreGame();

	public void showAlter();

	public void wdjLoggin();

	public void wdjLeaderBoard(int type);
	
	public void startLevel();
	
	/**
	 * GMainScene.dispose calls this only when ChargingConfig.isJinLi is true.
	 */
	public void finishLevel();
	
	public void failLevel();		//关卡失败
	
	public void setUserName();
	
	public void TDEvent1(int event);

	public Map<String, String> getSharedPreferences();
	
	public String getChanelID();					//获取渠道号
	
	public void getActiveGift();					//活跃礼包领取
	
	public void supplyWithDie();
	
	public void getNoticeUrl(String url); //获取公告
	
	public String[] initSGManager();

	public String getVersion();
	
	public int getSimId();
	
	public void exitAlwaysDo();
	
	public boolean isAD();
	
	public boolean isAD_Pause();					//暂停界面广告
	
	public void showBanner(int gdt);
	
	public void clearBanner(); 						//结束幅面
	
	public void initSDK();
	
	public void startLoading();  					//loading界面打开
	
	public void endLoading();						//loading界面关闭
	
	public void resume();
	
	public void pause();
	
	public void getToast(String str, int time);
	
	public void delete(String str);
	
	public void getEventCount(String str);
	
	public String getSonggeChannel();
	
	public void sendGuangGao(int direction, int gdt, int e_video, String url);

    public void cast();//投屏功能
    
    public boolean isPopAd();

	public boolean isPopAd_Pause();

}
