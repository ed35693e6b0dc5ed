/*
 * Keeps paycodes in the "zx" preferences under keys "item0", "item1" and so on, mirrored in a
 * static in-memory list. initData must run first because it sets the preferences object that every
 * other method uses. readData reports each saved paycode's index to GMessage as a successful
 * payment, then empties both the list and the store.
 */
package com.selrelio.atmjjw;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.core.util.GMessage;

/**
 * 本类作用：
 * 本地存储支付点数据（paycode），游戏启动时读出并补发支付成功。
 * 
 * 1、保存支付点数据；
 * 2、初始化支付点数据；
 * 3、移除支付点数据；
 * 4、获取集合大小
 * 5、读出支付成功数据，并重复支付
 */
public class SharePreSave {
	private static SharedPreferences shPreferences;
	private static Array<String> list = new Array<String>();
	
	/**
	 * 初始化
	 * @param context
	 */
	public static void initData(Context context){
		shPreferences = context.getSharedPreferences("zx", 0);
		// Reads keys "item0" to "item(n-1)", where n is the number of stored entries; a missing
		// key yields "" in the list.
		for(int i=0;i<shPreferences.getAll().size();i++){
			String paycode = shPreferences.getString("item"+i, "");
			list.add(paycode);
		}
	}
	
	/**存储paycode**/
	public static void addData(String paycode){
		list.add(paycode);
		System.out.println("list:"+list.size);
		saveOneData();
		System.out.println("paycode:"+paycode);
	}
	
	/**移除paycode**/
	public static void removeData(int index){
		// Deletes the given key, then clears every stored entry and the whole in-memory list.
		removeOneData(index);
		list.clear();
		
	}
	
	/**存储一条数据*/
	private static void saveOneData() {
		// Only the newest list element is written, under a key matching its position, e.g. a third
		// paycode goes to "item2".
		int index = list.size - 1;
		SharedPreferences.Editor editor = shPreferences.edit();
		editor.putString("item"+index, list.get(index));
		editor.commit();
		Log.i("zx", "item"+index);
	}
	
	/**移除一条数据*/
	private static void removeOneData(int index){
		SharedPreferences.Editor editor = shPreferences.edit(); 
		editor.remove("item" + index);
		editor.clear();
		editor.commit();		
	}
	
	public static void readData(){
		System.out.println("list.size:"+list.size);
		// With nothing loaded or added there is nothing to resend, so the store is left untouched.
		if(list == null || list.size <=0){
			return ;
		}
		SharedPreferences.Editor editor = shPreferences.edit();
		for(int i=0;i<list.size;i++){
			editor.remove("item"+getItemId(list.get(i)));
			GMessage.setPayIndex(getItemId(list.get(i)));
			GMessage.sendSuccess();
		}
		list.clear();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 返回paycode的数组下标
	 * @param paycode
	 * @return
	 */
	private static int getItemId(String paycode){
		// Returns the paycode's position in GMessage.payCode_mm, or -1 if it is not there.
		for(int i = 0;i<GMessage.payCode_mm.length;i++){
			if(paycode.equals(GMessage.payCode_mm[i])){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 获取集合list的大小
	 * @return 集合list的size
	 */
	public static int getListSize(){
		return list.size;
	}
}
