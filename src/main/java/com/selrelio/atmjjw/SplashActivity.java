/*
 * Launcher screen that requests runtime permissions, then hands over to MainActivityrt. On API
 * levels above LOLLIPOP_MR1 it checks three permissions, requests any that are missing, and waits
 * for onRequestPermissionsResult. On older levels it goes on at once. Every path ends by starting
 * MainActivityrt by class name and finishing this activity.
 */
package com.selrelio.atmjjw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏主类
 * 
 */
public class SplashActivity extends Activity {
	private static final int FETCH_TIME_OUT = 3000;
	private boolean mCanJump = false;
	// 需要申请的权限列表
	private List<String> mNeedRequestPMSList = new ArrayList<String>();
	private static final String TAG = "SplashActivity";
	private static final int REQUEST_PERMISSIONS_CODE = 100;
	/**
	 * The main activity is named by a string, so renaming or moving MainActivityrt means updating
	 * it here.
	 */
	String MAIN_ACTIVITY = "com.selrelio.atmjjw.MainActivityrt";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Above LOLLIPOP_MR1 means API 23 or later, where these permissions are granted at
		// runtime.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			// 使用6.0后进行全新的权限申请模式
			checkAndRequestPermissions();
		} else {
			next();
		}
	}

	/**
	 * 检查是否已经授予权限，如果没有授予权限，直接进行权限申请
	 */
	private void checkAndRequestPermissions() {
		// 电话权限
		int perReadPhoneStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		if (perReadPhoneStatus != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
		}
		// 存储权限
		int perWriteExternalStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (perWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// 定位权限
		int perAccessFineLocation = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
		if (perAccessFineLocation != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		// If all three are already granted, no dialog is shown and the game starts at once.
		if (mNeedRequestPMSList.size() == 0) {
			next();
		} else {
			showTest("有权限需要申请，主动申请");
			String[] permissions = new String[mNeedRequestPMSList.size()];
			mNeedRequestPMSList.toArray(permissions);
			// The result arrives in onRequestPermissionsResult, which does not check the request
			// code of 100.
			ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
		}
	}

	/**
	 * 判断是否获得权限
	 */
	private boolean hasNecessaryPMSGranted() {
		// 电话权限
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				// 存储权限
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				// 定位权限
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	private void next() {
		Intent intent = new Intent();
		showTest("------------MAIN_ACTIVITY:" + MAIN_ACTIVITY);
		intent.setClassName(this, MAIN_ACTIVITY);
		startActivity(intent);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Both branches start the main activity, so a denied permission still lets the game start;
		// only the granted path logs.
		if (hasNecessaryPMSGranted()) {
			showTest("已经获得SDK运行权限");
			next();
		} else {
			Intent intent = new Intent();
			intent.setClassName(this, MAIN_ACTIVITY);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back (and home, if delivered) stops the key from leaving the splash before the
		// permission step ends.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void showTest(final String msg) {

		// Only logs to standard error under a fixed prefix; nothing is shown to the user.
		System.err.println("oppo AD SplashActivity:" + msg);

	}

}
