package com.selrelio.ultramanfly;

/**
 * Asset name tables indexed by number. SPINE_NAME[i] is the Spine skeleton of GameSprite(i); its
 * atlas has the same name ending in ".atlas".
 */
public class PAK_ASSETS {
	public static final String[] SPINE_NAME = {
			"spine/role0.json",
			"spine/role1.json",
			"spine/role2.json",
			"spine/role3.json",
			"spine/role4.json",
			"spine/role5.json",
			"spine/role6.json" };
}
