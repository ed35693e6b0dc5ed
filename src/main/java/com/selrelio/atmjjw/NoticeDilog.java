/*
 * Connects the game's dialog interface to the Android activity and the payment and ads SDK, mostly
 * by forwarding calls to static members of MainActivityrt. Payment, exit and pause requests are
 * posted to MainActivityrt.me.handler, and their SDK callbacks report results back to the game
 * through static Message methods. Dialog requests go to MainActivityrt.getDialog with one of the
 * int IDs below. initSDK turns the SDK's SIM id and name into GameMain flags, including payType,
 * and isAD reads that payType, so its result depends on initSDK having run first.
 */
package com.selrelio.atmjjw;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.gameLogic.scene.DialogIntereface;
import com.selrelio.ultramanfly.my.Message;
import com.sg.game.pay.UnityAdCallback;
import com.sg.game.pay.UnityExitCallback;
import com.sg.game.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class NoticeDilog implements DialogIntereface {
	/**
	 * Dialog IDs passed to MainActivityrt.getDialog; this class itself only sends DIALOG_TOAST,
	 * DIALOG_DUIHUAN and DIALOG_SETNAME.
	 */
	final int DIALOG_ABOUT = 0;
	final int DIALOG_HELP = 1;
	final int DIALOG_SEND = 2;
	final int DIALOG_MUSIC = 3;
	final int DIALOG_EXIT = 4;
	final int DIALOG_TOAST = 5;
	final int DIALOG_DUIHUAN = 6;
	final int DIALOG_SETNAME = 7;
	final int DIALOG_PAUSE = 8;
	/**
	 * Package-visible statics that getToast fills just before requesting the toast dialog, so the
	 * code that builds that dialog can read the text and duration.
	 */
	static int time;
	static String toastInfo;
	private static final int DIALOG_STARTLOAD = 9;
	private static final int DIALOG_ENDLOAD = 10;

	@Override
	public void TDEvent1(int event) {
		MainActivityrt.TDPost(event);
	}

	/**
	 * 关于
	 */
	@Override
	public void about() {

	}

	/**
	 * 帮助
	 */
	@Override
	public void help() {

	}

	/**
	 * 判断短代
	 */
	static String sendInfo;

	@Override
	public void sendMessage(final int index) {

		// The pay call is posted to the activity's handler rather than made on the caller's
		// thread; the callbacks ignore goodId and report only the outcome.
		MainActivityrt.me.handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivityrt.unity.pay(99, index, new UnityPayCallback() {
					@Override
					public void payCancel(int goodId) {

						Message.fail();
						// Cancel and fail both call Message.fail, so the game sees the same result
						// and only the toast text differs; duration 0 is Toast.LENGTH_SHORT.
						Toast.makeText(MainActivityrt.me, "购买取消", 0).show();

					}

					@Override
					public void payFail(int goodId, String reason) {

						Message.fail();
						Toast.makeText(MainActivityrt.me, "购买失败，服务器处理中，请稍后重试", 0).show();

					}

					@Override
					public void paySuccess(int goodId) {
                       
						 Message.success();
						 

					}
				});
			}
		});

	}

	/**
	 * 播放音乐
	 */
	@Override
	public boolean sound() {

		return false;

	}

	/**
	 * 分享
	 */
	@Override
	public void cast() {

	}

	/**
	 * 退出游戏
	 */
	@Override
	public void exit() {
		// The SDK shows its own exit flow; cancel does nothing, so the game keeps running.
		MainActivityrt.me.handler.post(new Runnable() {

			@Override
			public void run() {
				MainActivityrt.unity.exitGame(new UnityExitCallback() {
					@Override
					public void cancel() {

					}

					@Override
					public void exit() {
						// The record must be written before System.exit, because exit ends the
						// process and nothing after it runs.
						GRecord.writeRecord(0, null);
						MainActivityrt.me.finish();
						System.exit(0);
					}
				});
			}
		});
	}

	/**
	 * 获取版本号
	 */
	@Override
	public String getVersion() {
		// Fallback used when the package lookup throws; the result is always prefixed, e.g.
		// versionName "2.0" gives "v2.0", and a failed lookup gives "v1.1".
		String versionName = "1.1";
		try {
			PackageInfo manager = MainActivityrt.me.getPackageManager().getPackageInfo(
					MainActivityrt.me.getPackageName(), 0);
			versionName = manager.versionName;
			int versionCode = manager.versionCode;
			String packageName = manager.packageName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "v" + versionName;
	}

	/**
	 * 判断游戏播放的音乐是否是F中
	 */
	@Override
	public boolean isMusicEnable() {

		return false;
	}

	@Override
	public String getSonggeChannel() {

		return MainActivityrt.getSonggeChannel();
	}

	@Override
	public void getToast(String info, int duration) {
		// The fields are set before getDialog so the dialog can read the new values.
		toastInfo = info;
		time = duration;
		MainActivityrt.getDialog(DIALOG_TOAST);

	}

	@Override
	public void exitAlwaysDo() {

	}

	@Override
	public void startLoading() {

	}

	@Override
	public void endLoading() {

	}

	@Override
	public void delete(String key) {
		// Removes one entry from the "lost_order" preferences; commit writes synchronously.
		MainActivityrt.me.getSharedPreferences("lost_order", 0).edit().remove(key).commit();
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		// Logs the "pay_request_ids" store, then returns every "lost_order" entry; the cast is
		// unchecked, so entries are assumed to hold string values.
		System.out.println("============pay_request_ids=============" + MainActivityrt.me.getSharedPreferences("pay_request_ids", 0).getAll());
		return (Map<String, String>) MainActivityrt.me.getSharedPreferences("lost_order", 0).getAll();
	}

	@Override
	public void supplyWithDie() {

	}

	@Override
	public void getActiveGift() {

		MainActivityrt.getDialog(DIALOG_DUIHUAN);
	}

	@Override
	public void moreGame() {

		MainActivityrt.unity.moreGame();
	}

	@Override
	public void getNoticeUrl(String url) {

		MainActivityrt.IntentUrl(url);
	}

	@Override
	public void getEventCount(String string) {

	}

	@Override
	public void wdjLeaderBoard(int index) {

		// 8：打开客服
		if (index == 8) {
			MainActivityrt.me.kefu();
		}
	}

	@Override
	public void wdjLoggin() {

	}

	@Override
	public void startLevel() {

	}

	@Override
	public void finishLevel() {

	}

	@Override
	public void failLevel() {

	}

	@Override
	public String getChanelID() {

		// Always null, so callers get no channel ID from this method.
		return null;
	}

	@Override
	public void resume() {

	}

	/**
	 * 用户开启新游弹窗
	 */
	@Override
	public void setUserName() {

		MainActivityrt.getDialog(DIALOG_SETNAME);
	}

	/**
	 * 显示BANNER 哪家广告
	 * @param gdt
	 */
	@Override
	public void showBanner(int gdt) {
		// The banner callback ignores every event, so banner results never reach the game.
		UnityAdCallback callback = new UnityAdCallback() {
			@Override
			public void completed() {
			}

			@Override
			public void failed(String msg) {
			}

			@Override
			public void click() {
			}

			@Override
			public void close() {
			}
		};
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("activity", MainActivityrt.me);
		// Banners are placed in MainActivityrt.blank; clearBanner dismisses the same ad type 0.
		info.put("container", MainActivityrt.blank);
		info.put("gdt", gdt);
		// 0：banner
		MainActivityrt.unity.showAd(0, info, callback);

	}

	@Override
	public void clearBanner() {
		MainActivityrt.unity.dismissAd(0);
	}

	@Override
	public void showAlter() {

	}

	@Override
	public void pause() {
		MainActivityrt.me.handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivityrt.unity.pause();

			}
		});
	}

	@Override
	public int getSimId() {

		return 0;
	}

	/**
	 * 发送广告
	 * @param direction  方向
	 * @param gdt
	 * @param e_video  为1时播放视频广告
	 * @param url
	 */
	@Override
	public void sendGuangGao(int direction, int gdt, int e_video, final String url) {

		UnityAdCallback callback = null;
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("activity", MainActivityrt.me);
		// Unlike the banner, the container here is the activity itself.
		info.put("container", MainActivityrt.me);
		info.put("gdt", gdt);
		// 1：插屏，2：视频
		int hinkeyVideo = -1;
		// e_video 1 selects type 2 (video) and passes url; any other value, e.g. 0, selects type 1
		// (interstitial).
		if (!(e_video == 1)) {
			hinkeyVideo = 1;
		} else {
			hinkeyVideo = 2;
			info.put("video", url);
		}
		switch (hinkeyVideo) {
		case 3:
			info.put("rect", new float[] { 0, 0, 0, 0 });
			break;
		case 2:
			// Both ad callbacks map failed to fail_gg, click to success_gg and close to CanCel_gg,
			// and ignore completed.
			callback = new UnityAdCallback() {
				@Override
				public void completed() {
				}

				@Override
				public void failed(String msg) {
					Message.fail_gg();

				}

				@Override
				public void click() {
					Message.success_gg();

				}

				@Override
				public void close() {
					Message.CanCel_gg();
				}
			};

			break;
		case 1:
			callback = new UnityAdCallback() {
				@Override
				public void completed() {
				}

				@Override
				public void failed(String msg) {
					Message.fail_gg();

				}

				@Override
				public void click() {
					Message.success_gg();

				}

				@Override
				public void close() {
					Message.CanCel_gg();

				}
			};
			break;
		}
		MainActivityrt.unity.showAd(hinkeyVideo, info, callback);
	}

	/**
	 * 初始化SDK参数，判断运营商及渠道
	 */
	@Override
	public void initSDK() {

		// getSimID 0 sets isjidi and -1 sets isDiSanFang; any other id leaves both false.
		GameMain.isjidi = MainActivityrt.unity.getSimID() == 0;
		GameMain.isDiSanFang = MainActivityrt.unity.getSimID() == -1;
		// isExit is true when the SDK reports that it does not show its own exit screen.
		GameMain.isExit = !MainActivityrt.unity.exitGameShow();
		GameMain.isdianxin = MainActivityrt.unity.getName().equals("ctcc");
		GameMain.isyidong = MainActivityrt.unity.getName().equals("cmcc");
		GameMain.isLT = MainActivityrt.unity.getName().equals("cucc");
		GameMain.xiaomi = MainActivityrt.unity.getName().equals("mi");
		// Any of these three names sets payType to PAY_A; for other names payType keeps its
		// earlier value.
		if (MainActivityrt.unity.getName().equals("cucc") || MainActivityrt.unity.getName().equals("ctcc") || MainActivityrt.unity.getName().equals("cmcc")) {
			GameMain.payType = GameMain.PAY_A;
		}
	}

	/**
	 * 山神返回的结果
	 */
	@Override
	public String[] initSGManager() {
		return XiaXing.initSGManager();
	}

	/**
	 * 是否开启广告
	 */
	@Override
	public boolean isAD() {
		// PAY_A disables ads regardless of any config value.
		if (GameMain.payType == GameMain.PAY_A) { 
			return false;
		}
		
		// The answer is whether ad360 ends as 1; parseInt throws NumberFormatException if a config
		// value is not numeric.
		int ad360 = 0 ;
		if(MainActivityrt.unity.getConfig("ad360")!=null){
			ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
		}
		String adName = MainActivityrt.unity.getAdName();
		if (adName == null || adName.equals("none"))
			return false;
		// For "sougou2", ad360 = 1 returns true at once, before any gdt override.
		if (MainActivityrt.unity.getName().equals("sougou2")) {
			if (ad360 == 1)
				return true;
		}
		if (MainActivityrt.unity.getName().equals("sougou")) {

		}
		// For "gdt" and "gdt3" the "gdt" config replaces ad360, e.g. gdt "0" with ad360 "1" gives
		// false.
		if (adName.equals("gdt")) {
			if (MainActivityrt.unity.getConfig("gdt") != null)
				ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
			
		}
		if (adName.equals("gdt3")) {
			if (MainActivityrt.unity.getConfig("gdt") != null)
				ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
			
		}
		// For names containing "_gdt", gdt "1" returns true; otherwise ad360 is reread, e.g. gdt
		// "0" with ad360 "1" gives true.
		if (adName.contains("_gdt")) {
			if (MainActivityrt.unity.getConfig("gdt") != null) {
				ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
				if (ad360 == 1)
					return true;
			}
			if (MainActivityrt.unity.getConfig("ad360") != null)
				ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
			
		}
		return ad360 == 1;
	}
    
	/**
	 *  看一下是否开启了插屏广告
	 */
	@Override
	public boolean isPopAd() {
		// Interstitial ads also need GameMain.payWay to be 2.
		return isAD() && GameMain.payWay == 2;
	}

    /**
     * 暂停游戏 ---浸会广告
     * 
     * @return
     */
	@Override
	public boolean isAD_Pause() {
		  // Same decision as isAD but without the PAY_A check, so pause ads can be enabled when
		  // isAD returns false.
		  int ad360 = 0 ;
		  if(MainActivityrt.unity.getConfig("ad360")!=null){
			   ad360 =  Integer.parseInt(MainActivityrt.unity.getConfig("ad360")); 
		   }
		 
		  String adName = MainActivityrt.unity.getAdName(); 
		  if (adName == null || adName.equals("none")) return false;
		  if (MainActivityrt.unity.getName().equals("sougou2")) {
			   if (ad360 == 1) return true;
		   }
		  if (MainActivityrt.unity.getName().equals("sougou")) {

		   }

		  if (adName.equals("gdt")) {
			     if(MainActivityrt.unity.getConfig("gdt")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
		   }
		  
		  if (adName.equals("gdt3")) {
			     if(MainActivityrt.unity.getConfig("gdt")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
		   }
		  if (adName.contains("_gdt")) {
			   if(MainActivityrt.unity.getConfig("gdt")!=null) {
				    ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("gdt"));
				    if (ad360 == 1) return true;
			     }
			    if(MainActivityrt.unity.getConfig("ad360")!=null) ad360 = Integer.parseInt(MainActivityrt.unity.getConfig("ad360"));
		   }
		  return ad360 == 1;
	}
    /**
     * 看是否包含了 1个广告 并且 是计费分支
     * @return
     */
	@Override
	public boolean isPopAd_Pause() {
		// Pause pop-up ads also need GameMain.payWay to be 2.
		return isAD_Pause() && GameMain.payWay == 2;
	}
}
