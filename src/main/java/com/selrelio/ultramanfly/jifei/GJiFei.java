/*
 * Integer ids for the purchasable items and payment events, numbered 0 to 20 without gaps; fields
 * declared in an interface are implicitly public, static and final.
 */
package com.selrelio.ultramanfly.jifei;

public interface GJiFei {
	static int pay_xinShou  = 0;
	static int pay_tuHaoJin = 1;
	static int pay_chaoZhi  = 2;
	static int pay_baoshi10000 = 3;
	static int pay_baoshi25000 = 4;
	static int pay_baoshi40000 = 5;
	static int pay_lifex2 = 6;
	static int pay_dazhaox5 = 7;
	static int pay_hudunx5 = 8;
	static int pay_fuhuo_shouci = 9;
	static int pay_fuhuo_haohua = 10;
	static int pay_sanweiyiti = 11;
	static int pay_shandiangongjizhe = 12;	
	static int pay_huoLi = 13;	
	static int pay_changWan = 14;	
	static int pay_ziZun = 15;
	
	static int pay_free = 16;	
	static int pay_shopfree=17;
	static int pay_gameBaoShiLibao =18;
	static int pay_jinqiu=19;
	static int pay_qianDao =20;
	
}
