/*
 * Builds and tears down an on-screen payment popup with scene2d and records which of twenty
 * purchases are owned. initJifei picks, from GameMain.payType and blur, which buttons to show, on
 * which side and how the price looks, then puts a new Group on the top1 layer. ImgDi adds the
 * dimming overlay and the centred frame; the price and button methods place their actors relative
 * to that frame, so ImgDi must run before them. ImgPrice reads lqOrgm, which GouMai and LingQu
 * set, so its text depends on which of them ran first. DiStory removes the group and resets the
 * popup flags.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.KaiJi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JiFei extends parent_Data implements GJiFei {
	/**
	 * Returns true only when payType is 0, the mode whose popup shows a buy button and a cancel
	 * button.
	 */
	public static boolean isA() { // a版 true ---> 直接买
		return GameMain.payType == 0 ? true : false;
	}

	public static TextureAtlas jifei_TextureAtlas;
	public static TextureAtlas di_TextureAtlas;

	/**
	 * Saved as exactly twenty booleans in index order, so changing the length stops older saved
	 * data from reading back correctly.
	 */
	public static boolean isBuyed[] = new boolean[20];

	public static int isBJiFeiChengGong; // 1计费成功 0计费中 -1计费失败
	public static int baoyue = 1;
	public static int blur = 0; // 模糊

	public Group group;
	Image di;
	Button ChaButton, GouButton, GouMeiButton, QuXiaoButton, LingQuButton,
			QuanPingButton, mengban;
	// 显示位置
	public static int LEFT = 1, REGHT = 2;

	/**
	 * For this and the other button fields, 0 hides the button, LEFT (1) puts it at the frame's
	 * left edge and REGHT (2) at its right edge.
	 */
	public int cha = 0; // 1 左边 2右边

	/**
	 * Seconds the close button stays hidden; Cha waits this long with Actions.delay before showing
	 * it.
	 */
	public float chaYanshi = 0;

	public int gou = 0; // 1 左边 2右边

	public float gouYanshi = 0;

	public int goumai = 0; // 1 左边 2右边

	public float goumaiYanshi = 0;

	public int quxiao = 0; // 1 左边 2右边

	public float quxiaoYanshi = 0;

	public int lingqu = 0; // 1 左边 2右边

	public float lingquYanshi = 0;

	public int quanping = 0; // 1 有 0没有

	// 显示金额
	public float paiceAlpha = 0.3f;
	public int paiceImgID = 0; // 有 1 无 0
	public int paiceInfo = 0; // 1 仅显示金额 2 包月提示
	public Color color = Color.WHITE;
	public static boolean isDiStory = false; // 底透明、蒙版
	public static String giftType = "2";
	public static int payID = 0; // 计费点
	public static boolean isTanChuJiFei = false; // 弹出计费图标

	/**
	 * Reads in the same order writeJiFei writes; a stream holding fewer than twenty booleans ends
	 * with an IOException.
	 */
	public static void readJiFei(DataInputStream stream) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			isBuyed[i] = stream.readBoolean();
		}
	}

	public static void writeJiFei(DataOutputStream stream) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			stream.writeBoolean(isBuyed[i]);
		}
	}

	/**
	 * Only the fields named in the matching case are set; every other layout field keeps the value
	 * it already had.
	 */
	public void initJifei() {
		Message.removeOnBuyEndListener();

		isTanChuJiFei = true;
		group = new Group();
		GStage.addToLayer(GLayer.top1, group);

		switch (GameMain.payType) {
		case 0://显示购买、关闭 金额图片
			goumai = LEFT;
			quxiao = REGHT;
			paiceImgID = 1;
			break;
		case 1://显示领取、x、A 全屏 金额
			lingqu = REGHT;
			cha = LEFT;
			chaYanshi = 2;
			gou = REGHT;
			quanping = 1;
			break;
		case 2://显示购买、x 金额
			goumai = REGHT;
			cha = REGHT;
			break;
		case 3://显示领取、x、A 金额
			lingqu = REGHT;
			cha = LEFT;
			chaYanshi = 2;
			gou = REGHT;
			// A nonzero superBuy turns off the full-screen tap.
			if (GameMain.superBuy != 0) {
				quanping = 0;
			} else {
				quanping = 1;//全屏
			}

			// 领取按钮换成购买按钮
			if (GameMain.buy == 1) {
				goumai = lingqu;
				lingqu = 0;
			}
			break;
		case 4://显示购买、x 金额图片
			cha = REGHT;
			goumai = REGHT;
			paiceImgID = 1;
			break;
		case 5://显示购买、x 金额图片
			cha = REGHT;
			goumai = REGHT;
			paiceImgID = 1;
			break;
		default:
			break;
		}

		// blur 1 shows yellow, fully opaque price text; blur 2 switches to the short price-only
		// text; any other value keeps white at 0.3 alpha.
		if (blur == 1) {
			color = Color.YELLOW;
			paiceAlpha = 1f;
		} else if (blur == 2) {
			paiceInfo = 1;
		}

	}

	public void ImgDi(String qiu, int x, int y) {
		ImgMengBan();
		// 底框
		di = new Image(jifei_TextureAtlas.findRegion(qiu));
		// Centres the frame horizontally; for a 400-wide frame on an 800-wide screen x is 200.
		// Vertically it is shifted 60 units from centre.
		di.setPosition(GMain.GAME_WIDTH / 2 - di.getWidth() / 2, GMain.GAME_HEIGHT / 2 - di.getHeight() / 2 - 60 );
		di.setTouchable(Touchable.disabled);
		group.addActor(di);

	}

	/**
	 * Added before the frame, so it is drawn beneath it; as a Button sized past the screen it also
	 * receives touches anywhere on it.
	 */
	public void ImgMengBan() {
		// 蒙板
		mengban = GUI.creatButton(di_TextureAtlas.findRegion("back"));
		mengban.setSize(GMain.GAME_WIDTH * 2, GMain.GAME_HEIGHT * 1.5f);
		mengban.getColor().a = 0.84f;
		group.addActor(mengban);
	}

	/**
	 * paiceImgID 0 or less gives a text label; a higher value shows the atlas image at offset
	 * (230, 330) from the frame.
	 */
	public void ImgPrice(String qiu, int x, int y, float price, float alpha) {
		if (paiceImgID <= 0) {
			String s = "点击" + lqOrgm + "立即支付" + price + "元，客服电话：4000000000";
			if (paiceInfo == 1) {
				s = "仅需" + price + "元";
			} else if (paiceInfo == 2) {
			    s ="包月提示。。。";
			}
			Label txt = GUITools.getText(s, color, 0.9f);
			// The label's alpha is the sum of the two, e.g. 0.3 + 0.5 gives 0.8.
			txt.getColor().a = paiceAlpha + alpha;

			if (paiceInfo == 1) {
				txt.setPosition(di.getX() + 287 + x, di.getY() + 355 + y);
			} else {
				txt.setPosition((GMain.GAME_WIDTH - txt.getWidth()) / 2,
						GMain.GAME_HEIGHT-25);
			}

			group.addActor(txt);
		} else {
			Image img = new Image(jifei_TextureAtlas.findRegion(qiu));
			img.setPosition(di.getX() + 230 + x, di.getY() + 330 + y);
			group.addActor(img);
		}
	}

	public void GouMai(int x, int y) {
		if (goumai > 0) {
			lqOrgm = "购买";
			GouMeiButton = GUI.creatButton(jifei_TextureAtlas.findRegion("022"));
			// Right-side x is frame x + frame width − button width − 5; with 200, 400 and 100 that
			// gives 495. y sits 10 above the frame's top edge.
			GouMeiButton.setPosition(
					goumai == LEFT ? di.getX() + x : di.getX()
							+ di.getWidth() - GouMeiButton.getWidth() - 5 + x,
					di.getY() + di.getHeight() + 10 + y);
			group.addActor(GouMeiButton);
			if (goumaiYanshi > 0) {
			}
		}
	}

	public void LingQu(int x, int y) {
		if (lingqu > 0) {
			lqOrgm = "领取";
			LingQuButton = GUI.creatButton(jifei_TextureAtlas.findRegion("023"));
			LingQuButton.setPosition(
					lingqu == LEFT ? di.getX() + x : di.getX() + di.getWidth()
							- LingQuButton.getWidth() - 5 + x,
					di.getY() + di.getHeight() + 10 + y);
			group.addActor(LingQuButton);
			if (lingquYanshi > 0) {
			}
		}
	}

	public void QuXiao(int x, int y) {
		if (quxiao > 0) {
			QuXiaoButton = GUI.creatButton(jifei_TextureAtlas.findRegion("021"));
			QuXiaoButton.setPosition(quxiao == LEFT ? di.getX() + x : di.getX()
					+ di.getWidth() - QuXiaoButton.getWidth() - 5 + x, di.getY()
					+ di.getHeight() + 10 + y);
			group.addActor(QuXiaoButton);
			if (quxiaoYanshi > 0) {
			}

		}
	}

	/**
	 * Pay points 13, 14 and 15 report failure through Message.fail; every other pay point goes to
	 * JiFeiMessage.sendFail.
	 */
	public void QuXiao() {
		if (payID == 15 || payID == 13 || payID == 14) {
			Message.fail();
		} else {
			JiFeiMessage.sendFail(payID);
		}

	}

	public void Cha(int x, int y) {
		if (cha > 0) {
			ChaButton = GUI.creatButton(jifei_TextureAtlas.findRegion("020"));
			ChaButton.setPosition(
					cha == LEFT ? di.getX() + 20 + x : di.getX() + di.getWidth()
							- ChaButton.getWidth() - 17 + x, di.getY() + 30 + y);
			group.addActor(ChaButton);
			// The size is set after positioning, so a right-side x uses the button's original
			// width.
			ChaButton.setSize(25, 25);

			if (chaYanshi > 0) {
				ChaButton.setVisible(false);
				// The inline Action returns true, so it finishes after one call; with chaYanshi 2
				// the button appears after two seconds.
				ChaButton.addAction(Actions.sequence(Actions.delay(chaYanshi), new Action() {
					public boolean act(float delta) {
						ChaButton.setVisible(true);
						return true;
					}
				}));
			}
		}

	}

	public void Gou(int x, int y) {
		if (gou > 0) {
			GouButton = GUI.creatButton(jifei_TextureAtlas.findRegion("y"));
			GouButton.setPosition(
					gou == LEFT ? di.getX() + 20 + x : di.getX()
							+ di.getWidth() - GouButton.getWidth() - 17 + x,
					di.getY() + 30 + y);
			group.addActor(GouButton);
			GouButton.setSize(25, 25);
			if (gouYanshi > 0) {
				GouButton.setVisible(false);
				GouButton.addAction(Actions.sequence(Actions.delay(gouYanshi), new Action() {
					public boolean act(float delta) {
						GouButton.setVisible(true);
						return true;
					}
				}));
			}
		}
	}

	/**
	 * Adds no actor and reuses the overlay button, so ImgMengBan must already have run.
	 */
	public void QuanPing(int x, int y) {
		if (quanping > 0) {
			QuanPingButton = mengban;
		}
	}

	/**
	 * The null check lets this run more than once; it also sets KaiJi.isCanKaiJi back to true.
	 */
	public void DiStory() {
		MyLog.Log2("========清理======");
		isTanChuJiFei = false;
		isDiStory = false;
		if (group != null) {
			group.clear();
			group.remove();
			group = null;
		}
		KaiJi.isCanKaiJi = true;
	}

	public void seadMess() {
		JiFeiMessage.sendMess(payID);
	}

	/**
	 * Defaults to the buy wording; GouMai or LingQu overwrite it before ImgPrice inserts it into
	 * the text.
	 */
	String lqOrgm = "购买";

}
