/*
 * Keeps one navigation stack of screens and windows so the back action can reopen the previous
 * screen or close the top window. AddToStack pushes onto the stack or rewinds it, and backToBefore
 * pops from it and rebuilds the previous screen by reflection. prtInfo dumps the stack when
 * DebugTools.isDebug is set. A CommonScreen is stored as its Class, so a new instance of the same
 * screen matches the same entry; any other object, such as a CommonGroup, is stored as itself.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

import java.util.ArrayList;
import java.util.List;

/* 使用单例作成
 * 场景以类对象入栈，窗口以实例入栈*/
public class ContextStackTools {
	/**
	 * Created eagerly when the class loads; getNewInstance returns this same object every time, so
	 * all callers share one stack.
	 */
	private  static ContextStackTools instance=new ContextStackTools();
	private List<Object>listScreen;
	/**
	 * Counts gift offers made from the exit path; once it is nonzero, later exits no longer show
	 * the gift.
	 */
	int giftShownCount=0;
	private ContextStackTools()
	{
		listScreen=new ArrayList<Object>();
	}
	/**获得单例对象*/
	public static ContextStackTools getNewInstance()
	{
		return instance;
	}
	private boolean isClass(Object obj)
	{
		return obj instanceof Class;//判断是不是类对象
	}
	private boolean isGroup(Object obj)
	{
		return obj instanceof CommonGroup;//判断是不是分组窗口
	}
	
	/**添加栈*/
	public void AddToStack(Object sc)
	{
		Object temp=sc;
		if(sc instanceof CommonScreen)
		{
			temp=sc.getClass();//取得类对象
		}
		// contains uses equals, so a second instance of the same screen class matches its Class
		// entry. On a match everything above that entry is dropped: with [A, B, C] and B added
		// again, the stack becomes [A, B].
		if(!listScreen.contains(temp))
		{
			listScreen.add(temp);
		}
		else
		{
			System.out.println("包含："+listScreen.contains(temp)+":"+listScreen.indexOf(temp));
			listScreen.subList(listScreen.indexOf(temp)+1, listScreen.size()).clear();//截取链表至该元素
		}
	
		if(!isClass(temp))//不是类
		{
			System.out.println("添加到栈:"+temp.getClass().getName());
		}else
			System.out.println("添加到栈:"+((Class)temp).getName());
		
		if(DebugTools.isDebug)
				prtInfo();
	}
	/**返回上一个场景，栈中只剩一个元素时退出游戏*/
	public void backToBefore()
	{
		if(listScreen.size()>1)//如果有回退场景则进入上一个场景
		{
			try 
			{
				// If the top entry is an instance but not a CommonGroup, the stack is left
				// unchanged. A group is dismissed here without being removed from the list by this
				// method.
				if(!isClass(listScreen.get(listScreen.size()-1)))//如果不是类对象
				{
					if(isGroup(listScreen.get(listScreen.size()-1)))//是分组窗口
					{
						System.out.println("返回2："+listScreen.get(listScreen.size()-2));
						((CommonGroup)listScreen.get(listScreen.size()-1)).dismiss();//关闭窗口
					}
				}
				else//处理类对象
				{
					System.out.println(GMain.me);
					// The current screen is popped first so that the new top is the one rebuilt.
					// newInstance needs a reachable no-argument constructor; otherwise the
					// exception is printed and the screen stays as it is.
					removeLast();
					System.out.println("返回1："+listScreen.get(listScreen.size()-1));
					GMain.me.setScreen(((Class<GScreen>) listScreen.get(listScreen.size()-1)).newInstance());//进入场景
				}
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			}
		}else//强制执行退出游戏
		{
			if(!GMessage.DIALOG_EXIT)//不使用弹窗
			{
				GUITools.exitDialog(0);
			}else 
				
				GMain.dialog.exit();//退出游戏
			// With one entry or none, the exit prompt is shown. If isCaseA is nonzero and gift
			// sending is on, the gift is also offered, but only once for the life of the
			// singleton.
			if(ChargingConfig.isCaseA!=0&&giftShownCount==0)
			{
				if(ChargingConfig.iszhudongSendGift)
					{
						giftShownCount++;
						new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
					    	public void onBuySuccess(){super.onBuySuccess();}
					    	public void onBuyFail(){super.onBuyFail();}
					    });
					}
			}
		}
	}
	/**打印栈内信息*/
	public void prtInfo()
	{
		System.out.println("栈中元素:"+listScreen.size());
		for(Object obj:listScreen)
		{
			System.out.println(isClass(obj)?((Class<?>)obj).getName():obj.getClass().getName());
		}
	}
	/**移除最后一个元素*/
	public void removeLast()
	{
		// Throws IndexOutOfBoundsException when the stack is empty.
		listScreen.remove(listScreen.size()-1);
	}
	
}
