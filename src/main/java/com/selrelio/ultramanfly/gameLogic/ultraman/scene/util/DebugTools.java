/*
 * Prints debug lines to standard output, each prefixed by one of six marker strings, and only
 * while the static isDebug flag is true.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**调试信息类*/
public class DebugTools {
	public static boolean isDebug=false;//调试标签
	private static DebugTools tool=new DebugTools();//Debug对象
	private static String [] labs={"!!!!!!!!!!","_________","-----------","**************","############","@@@@@@@@@@@@@@"};
	private DebugTools(){}
	
	/**录入调试块内容:0~5
	 * @param lab 调试信息分类标签
	 * @param info 输出语句*/
	public static void log(int lab, String info)
	{
		if(isDebug)
		{
			// An out-of-range category falls back to marker 0, so log(9, "x") prints with the
			// first marker.
			if(lab <0||lab>=labs.length)
				lab=0;
			System.out.println(labs[lab] + " : "+ info);
		}
	}

}
