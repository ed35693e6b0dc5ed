/*
 * Turns gift identifiers into game actions and UI data. getGift dispatches on GiftID: paid gifts
 * call GMessage.send with a fixed code, or GMessage.fail when the cancel flag is set, while the
 * LAND_GIFT entries add crystals, lives, bombs and shields through GPlayData and grant double when
 * the flag is set. getGiftUIInfos picks a column per gift and reads image and price names from
 * parallel string tables, choosing the icon table from the ChargingConfig channel flags.
 * getGiftInfo and getGiftInfo_qianDao build description text, and setMessageIndex sets the pay
 * index to the same code that getGift sends for each of the thirteen gifts it lists.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;

public class GiftUtils {
	/**
	 * Shown as a toast at the end of every private getGift call.
	 */
	private static String info;
	/**
	 * The tables below line up by column: the column chosen in getGiftUIInfos indexes every array
	 * it reads. A new gift therefore needs an entry at the same position in each of those tables.
	 */
	private static String [] sureIds={"04","04","04","04","04","04","04","04","04","04","04","04","04","04","04","","","","","","","04","04"};
	private static String [] sureIds_2={"05","05","05","05","05","05","05","05","05","05","05","05","05","05","05","","","","","","","05","05"};
	/**
	 * The ternaries in these tables run once, during static initialisation. Later changes to
	 * GMessage.isMyjd or ChargingConfig.my_Baidu do not alter the stored entries.
	 */
	private static String [] titleIds={"19","21","20","17","16","14","15","18","18","18","18","18","18",!GMessage.isMyjd?"35a":"35","jz","","","","","","","14","15"};
	private static String [] iconIds={"27","25","26","24","34","22","23","28","31","29","30","32","33",!ChargingConfig.my_Baidu?"36":"36360","jz1","","","","","","","",""};
	/**
	 * iconIdsmm_c holds only 15 entries, so only columns 0 to 14 can be read from it.
	 */
	private static String [] iconIdsmm={"27","25","26","24","34","2200","23","28","31","29","30","32","33","36","jz1","","","","","","","",""};
	private static String [] iconIdisBbao={"27b","25b","26b","24b","34b","22b","23b","28","31","29","30","32","33","36b","jz1","","","","","","","",""};
	private static String [] iconIdisBbaoBaiDu={"27b","25b","26b","24b","34b","22b","23b","28","31","29","30","32","33","36b360","jz1","","","","","","",""};
	private static String [] iconIdisBbaomm={"27b","25b","26b","24b","34b","2200b","23b","28","31","29","30","32","33",!ChargingConfig.my_Baidu?"36b":"36b360","jz1","","","","","","","",""};
	private static String [] iconIds_360={"27","25","26","24","34","22","23360","28","31","29","30","32","33",!ChargingConfig.my_Baidu?"36":"36360","jz1","","","","","","","",""};
	private static String [] iconIdisBbao_360={"27b","25b","26b","24b","34b","22b","23b360","28","31","29","30","32","33",!ChargingConfig.my_Baidu?"36b":"36b360","jz1","","","","","","","",""};
	private static String [] iconIds_jinli={"27","25","26","24","34","","","","","","","","","36","jz1","","","","","","","22j","23j"};
	private static String [] iconIds_jinli_c1={"27c","25c","26c","24c","34c","22c15","23c29","28","31","29","30","32","33",!GMessage.isMyjd?"36c01":"36c001","jz1","","","","","","","22j","23j"};
	/**
	 * Only columns 0 to 4 name a particle effect; every other column yields null in slot 4 of the
	 * UI result.
	 */
	private static String [] particles={"ui_bujiShengming","ui_bujiHudun","ui_bujiBaoxian","ui_bujiBaoshi","ui_bujiYinhe",
		null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null};
	private static String [] price={"p2yuan","p2yuan","p2yuan","p2yuan","p4yuan","","","","","","","","",!GMessage.isMyjd?"p01yuan":"p001yuan","p4yuan","p12yuan","p23yuan","","","p4yuan","","p12yuan","p23yuan","",""};
	private static String [] iconIds_c={"27c","25c","26c","24c","34c","22c15","23c29","28","31","29","30","32","33",!GMessage.isMyjd?"36c01":"36c001","jz1","","","","","","","","bgtuhao"};
	private static String [] iconIds_jinli_c={"27c","25c","26c","24c","34c","22c15","23c29","28","31","29","30","32","33",!GMessage.isMyjd?"36c01":"36c001","jz1","","","","","","","22c12","23c23"};
	private static String [] iconIds_360_c={"27c","25c","26c","24c","34c","22c15","23c30","28","31","29","30","32","33",!GMessage.isMyjd?"36c01":"36c001","jz1","","","","","","","",""};
	private static String [] iconIdsmm_c={"27c","25c","26c","24c","34c","22c14","23c29","28","31","29","30","32","33",!GMessage.isMyjd?"36c01":"36c001","jz1"};
	
	/**
	 * Shared by both description methods. A gift with no case returns whatever the previous call
	 * stored, or null before any call.
	 */
	private static String giftInfo;
	/**取消闯关礼包*/
	public static void cancleGift(GiftID giftID)
	{
		// Passing true makes a paid gift report failure, while the LAND_GIFT cases grant double
		// instead.
		getGift(giftID,true);
	}
	/**获取闯关礼包*/
	public static void getGift(int i)
	{
		// Scans every GiftID for a matching ordinal; an index with no match does nothing.
		for (GiftID giftID : GiftID.values())
		{
			if(giftID.ordinal()==i)
				getGift(giftID,false);
		}
	}
	/**
	 * Set when a JINGZI_GIFT request lacks crystals and the supply offer is shown; nothing in this
	 * class clears it.
	 */
	public static boolean notEoughtCrystalToMarket;
	/**获取闯关礼包*/
	public static void getGift(GiftID giftID)
	{
		System.out.println("1--");
		getGift(giftID,false);
	} 
	
	/**
	 * With isCancle true, LAND_GIFT_2 adds two bombs, two shields and 5776 crystals (2888*2), the
	 * amount the check-in text lists for that gift.
	 */
	private static void getGift(GiftID giftID,boolean isCancle)
	{
		switch(giftID)
		{
		    //需要处理的礼包
			case SHIELD_GIFT:
				if(!isCancle)
				{
					System.out.println("发送护盾");
					GMessage.send(3);
				}else
				{
					GMessage.fail();
					System.out.println("cancle");
				}
				break;
			case TUHAOJIN_GIFT:
				if(!isCancle)
				{
					GMessage.send(15);
				}else 
				{
					GMessage.fail();
					System.out.println("cancle");
				}
			break;
		case SKILL_GIFT:
			if(!isCancle)
			{
				GMessage.send(2);
			}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case OVERFLOW_GIFT:
			if(!isCancle)
			{
				GMessage.send(12);
			}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
			
		case REBORN:
			if(!isCancle)
			{
				GMessage.send(4);
			}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case MONEY_GIFT:
			if(!isCancle)
			{
			GMessage.send(5);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case OPEN_ADVANCED_FUNCTION:
			if(!isCancle)
			{
			GMessage.send(0);}else 
			{
				GMessage.fail();
			}
			break;
		case OPEN_YH:
			if(!isCancle)
			{
			GMessage.send(1);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case XINSHOU_GIFT:
			if(!isCancle)
			{
			GMessage.send(16);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case TUHAOJIN_GIFT_JINLI:
			if(!isCancle)
			{
			GMessage.send(22);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case OVERFLOW_GIFT_JINLI:
			if(!isCancle)
			{
			GMessage.send(21);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case REBORN_FIRST:
			if(!isCancle)
			{
			GMessage.send(23);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		case REBORN_THIRD:
			if(!isCancle)
			{
			GMessage.send(24);}else 
			{
				GMessage.fail();
				System.out.println("cancle");
			}
			break;
		//直接获取的礼包
			case LAND_GIFT_1:
			{
				// Every crystal grant doubles when the flag is set, so 500 becomes 1000.
				GPlayData.addCrystal(500*(isCancle?2:1));
			}
			break;
			case LAND_GIFT_2:
			{
				GPlayData.addBomb();
				GPlayData.addShield();
				GPlayData.addCrystal(2888*(isCancle?2:1));
				if(isCancle)
				{
					GPlayData.addBomb();
					GPlayData.addShield();
				}
			}
			break;
			case LAND_GIFT_3:
			{
				GPlayData.addLife();
				if(isCancle)
					GPlayData.addLife();
			}
			break;
			case LAND_GIFT_4:
			{
				GPlayData.addBomb();
				GPlayData.addShield();
				if(isCancle)
				{
					GPlayData.addBomb();
					GPlayData.addShield();
				}
			}
			break;
			case LAND_GIFT_5:
			{
				GPlayData.addCrystal(1500*(isCancle?2:1));
			}
			break;
			case LAND_GIFT_6:
			{
				GPlayData.addCrystal(2000*(isCancle?2:1));
			}
			break;
			case LAND_GIFT_7:
			{
				GPlayData.addCrystal(5000*(isCancle?2:1));
				GPlayData.addLife();
				GPlayData.addBomb();
				GPlayData.addShield();
				if(isCancle)
				{
					GPlayData.addLife();
					GPlayData.addBomb();
					GPlayData.addShield();
				}
			}
			break;
			// All six levels share one payment code. setMessageIndex has no case for them, so it
			// leaves the pay index unchanged.
			case STRENGTH_MAX1:
			case STRENGTH_MAX2:
			case STRENGTH_MAX3:
			case STRENGTH_MAX4:
			case STRENGTH_MAX5:
			case STRENGTH_MAX6:
			{
				if(!isCancle)
				{
					GMessage.send(6);
				}else 
				{
					GMessage.fail();
				}
			}
			break;
			case JINGZI_GIFT:
			{
				if(!isCancle)
				{
					// With 50000 or more crystals the code is sent and the break leaves the
					// switch, so the record check and the toast below still run.
					if(GPlayData.getCrystal()>=50000)
					{
						GMessage.send(18);
						break;
					}
					System.out.println("获取宝石");
					System.out.println("镜子骑士！！！！");
					// For isCaseA values other than 0 and 4, a TUHAOJIN_GIFT supply offer is shown
					// on the top layer and kept in GPlayUI.supplyGroup. Values 0 and 4 use the
					// plain buy dialog.
					if(ChargingConfig.isCaseA!=0&&ChargingConfig.isCaseA!=4)
					{
						notEoughtCrystalToMarket=true;
						GPlayUI.supplyGroup=new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.TUHAOJIN_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
							public void onBuySuccess(){super.onBuySuccess();}
							public void onBuyFail(){
								super.onBuyFail();
								// A failed first purchase that meets all these channel conditions
								// is marked as a second attempt (buyFirst 2), and no shop opens.
								// Any other failure resets the flags, opens the shop and, if gift
								// sending is on, offers OVERFLOW_GIFT.
								if(!SupplyGroup.isMyUI&&GMessage.isYDdouble&&GMessage.buyFirst==1&&(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3)&&ChargingConfig.isPayWay==1)
								{
									GMessage.buyFirst=2;
									System.out.println("二次购买11111111111");
									SupplyGroup.isMyUI=false;
								}else 
								{
									SupplyGroup.isMyUI=false;
									GMessage.buyFirst=0;
									ShopGroup group=new ShopGroup(GPlayUI.screen);
									GStage.addToLayer(GLayer.top, group);
									if(ChargingConfig.isCaseA!=0)
									{
										if(ChargingConfig.iszhudongSendGift)
										{
											GPlayUI.supplyGroup=new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OVERFLOW_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
												public void onBuySuccess(){super.onBuySuccess();super.onBuyFail();}
												public void onBuyFail(){super.onBuyFail();}
											});
										}
									}
								}
							}
						});
					}else 
					{
						GUITools.buyDialog();
					}
				}else 
				{
					GMessage.fail();
					System.out.println("cancle");
				}
			}
			break;
		}
		//保存记录
		if(giftID.ordinal()<7){
			GRecord.writeRecord(0,null);
		// 记录后再显示一次
		GPlayData.showPlayData();}
		//显示提示语句
		GUITools.addToast(info);
	}
	/**获取礼包介绍*/
	public static String getGiftInfo(GiftID giftID)
	{
		switch(giftID)
		{
			case LAND_GIFT_1:giftInfo=GStrRes.gift1.get();
			break;
			// The added line states the crystal amount, which matches the 2888 that getGift grants
			// without the flag.
			case LAND_GIFT_2:giftInfo=GStrRes.gift2.get()+"\n"+GStrRes.crystal.get()+"2888";
			break;
			case LAND_GIFT_3:giftInfo=GStrRes.gift3.get();
			break;
			case LAND_GIFT_4:giftInfo=GStrRes.gift4.get();
			break;
			case LAND_GIFT_5:giftInfo=GStrRes.gift5.get();
			break;
			case LAND_GIFT_6:giftInfo=GStrRes.gift6.get();
			break;
			case LAND_GIFT_7:giftInfo=GStrRes.gift7.get()+"\n"+GStrRes.crystal.get()+"5000,"+GStrRes.bomb1.get()+"\n"+GStrRes.shield1.get()+","+GStrRes.life1.get();break;
		}
		return giftInfo;
	}
	/**获取每日签到礼包介绍*/
	public static String getGiftInfo_qianDao(GiftID giftID)
	{
		switch(giftID)
		{
			case LAND_GIFT_1:giftInfo=GStrRes.giftd1.get();
			break;
			// Shows 5776, the doubled amount that getGift_qianDao grants for LAND_GIFT_2 when
			// target is 1.
			case LAND_GIFT_2:giftInfo=GStrRes.giftd2.get()+"\n"+GStrRes.crystal.get()+"5776";
			break;
			case LAND_GIFT_3:giftInfo=GStrRes.giftd3.get();
			break;
			case LAND_GIFT_4:giftInfo=GStrRes.giftd4.get();
			break;
			case LAND_GIFT_5:giftInfo=GStrRes.giftd5.get();
			break;
			case LAND_GIFT_6:giftInfo=GStrRes.giftd6.get();
			break;
			case LAND_GIFT_7:giftInfo=GStrRes.gift7.get()+"\n宝石X10000,大招X2\n护盾X2,生命X2"; break;
			
		}
		return giftInfo;
	}
	/**UI礼包信息*/
	public static String[] getGiftUIInfos(GiftID giftID)
	{
		// Gifts without a case keep column 0, and every LAND_GIFT also maps to column 0, so they
		// all share REBORN's images and price.
		int index=0;
		switch(giftID)
		{
		//需要处理的礼包
			case SHIELD_GIFT:index=1;break;
			case TUHAOJIN_GIFT:index=6;break;
			case SKILL_GIFT:index=2;break;
			case OVERFLOW_GIFT:index=5;break;
			case REBORN:index=0;break;
			case MONEY_GIFT:index=3;break;
			case OPEN_ADVANCED_FUNCTION:index=19;break;
			case OPEN_YH:index=4;break;
			case XINSHOU_GIFT:index=13;break;
			case TUHAOJIN_GIFT_JINLI:index=22;break;
			case OVERFLOW_GIFT_JINLI:index=21;break;
			case REBORN_FIRST:index=17;break;
			case REBORN_THIRD:index=18;break;
			
		//直接获取的礼包
			case LAND_GIFT_1:index=0;break;
			case LAND_GIFT_2:index=0;break;
			case LAND_GIFT_3:index=0;break;
			case LAND_GIFT_4:index=0;break;
			case LAND_GIFT_5:index=0;break;
			case LAND_GIFT_6:index=0;break;
			case LAND_GIFT_7:index=0;break;
		//体力礼包
			case STRENGTH_MAX1:index=7;break;
			case STRENGTH_MAX2:index=8;break;
			case STRENGTH_MAX3:index=9;break;
			case STRENGTH_MAX4:index=10;break;
			case STRENGTH_MAX5:index=11;break;
			case STRENGTH_MAX6:index=12;break;
			//获取宝石
			case JINGZI_GIFT:index=14;break;
		}
		// Slots 0 and 1 take the sureIds and sureIds_2 entries, 2 the title, 3 the icon, 4 the
		// particle effect (null above column 4) and 5 the price name.
		String[] infos = new String[6];
		infos[0] = sureIds[index];//第一块图片
		infos[1] = sureIds_2[index];//第二块图片
		infos[2] = titleIds[index];//标题图片
		System.out.println("GiftUtils.getGiftUIInfos()=="+index);
		// The channel flags are tested in order: JinLi, 360, Baidu, then mm_jifei. The first set
		// flag picks the table pair, and isCaseA picks between the plain and the "_c" or "b"
		// variant. Example: SHIELD_GIFT with no channel flag set and isCaseA 2 reads iconIds_c[1],
		// "25c".
		if(!ChargingConfig.isJinLi)
		{
			if(!ChargingConfig.my_360)
			{
				if(!ChargingConfig.my_Baidu)
				{
					if(!ChargingConfig.mm_jifei)
					{
						// In this branch isCaseA 4 counts as plain, like 0. In the other branches
						// any nonzero value takes the variant table.
						infos[3] = ((ChargingConfig.isCaseA==0||ChargingConfig.isCaseA==4)?iconIds[index]:iconIds_c[index]);//第四块图片
						System.out.println("sssssssids[3]+++"+infos[3]+"iconIds_c[i]"+index);
					}else
						infos[3] = (ChargingConfig.isCaseA!=0?iconIdisBbaomm[index]:iconIdsmm[index]);//第四块图片
				}else {
					infos[3] = (ChargingConfig.isCaseA!=0?iconIds_c[index]:iconIds[index]);//第四块图片
				}
			}else {
				infos[3] = (ChargingConfig.isCaseA!=0?iconIds_360_c[index]:iconIds_360[index]);//第四块图片
			}
		}else 
			infos[3] = (ChargingConfig.isCaseA!=0?iconIds_jinli_c[index]:iconIds_jinli[index]);//第四块图片
		
		
		infos[4] = particles[index];//第五块图片
		infos[5] = price[index];
		
		return infos;
	}
	
	/**
	 * A target of 1 runs the gift with the flag set, which doubles LAND_GIFT rewards; any other
	 * target grants the normal amount.
	 */
	public static void getGift_qianDao(int i,int target)
	{
		for (GiftID giftID : GiftID.values())
		{
			if(giftID.ordinal()==i)
				if(target!=1){
				getGift(giftID,false);}
				else getGift(giftID,true);
		}
	}
	/**
	 * Sets the pay index to the code getGift sends for the same gift. Gifts not listed, such as
	 * the LAND_GIFT and STRENGTH_MAX entries, leave it unchanged.
	 */
	public static void setMessageIndex(GiftID giftID)
	{
		switch(giftID)
		{
		//需要处理的礼包
			case SHIELD_GIFT:
				GMessage.setPayIndex(3);
				break;
			case TUHAOJIN_GIFT:
				GMessage.setPayIndex(15);
			break;
			case SKILL_GIFT:
				GMessage.setPayIndex(2);
				break;
			case OVERFLOW_GIFT:
				GMessage.setPayIndex(12);
				break;
				
			case REBORN:
				GMessage.setPayIndex(4);
				break;
			case MONEY_GIFT:
				GMessage.setPayIndex(5);
				break;
			case OPEN_ADVANCED_FUNCTION:
				GMessage.setPayIndex(0);
				break;
			case OPEN_YH:
				GMessage.setPayIndex(1);
				break;
			case XINSHOU_GIFT:
				GMessage.setPayIndex(16);;break;
			case TUHAOJIN_GIFT_JINLI:
				GMessage.setPayIndex(22);;break;
			case OVERFLOW_GIFT_JINLI:
				GMessage.setPayIndex(21);;break;
			case REBORN_FIRST:
				GMessage.setPayIndex(23);;break;
			case REBORN_THIRD:
				GMessage.setPayIndex(24);;break;
		}
	}
	
	
			
}
