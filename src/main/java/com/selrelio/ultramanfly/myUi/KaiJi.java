package com.selrelio.ultramanfly.myUi;

/**
 * Flags of the boot sequence (开机): what the game allows once it has started up.
 */
public class KaiJi {
	/** Set once the boot gift pop-up has been closed or claimed. */
	public static boolean isCanKaiJi = false;
	/** The Back key is swallowed until the boot load has reached the main menu. */
	public static boolean downBack = false;
	/** false on the first main menu of a run; later menus may pop the newcomer gift. */
	public static boolean isCanTanLiBao = false;
}
