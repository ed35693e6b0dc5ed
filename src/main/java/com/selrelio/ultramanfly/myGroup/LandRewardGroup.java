/*
 * Sign-in reward panel. The constructor runs the UIFrame steps in a fixed order, and initRes must
 * come first because initBackground and initButton read the two atlases it loads. Apart from a
 * sound, the claim button only forwards clicks to whatever listener setBtnListener stored.
 * initParticle is not called by the constructor; the owner sets the day with setDayNum first,
 * because the day picks the particle position.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.GuangGao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

// 签到奖励
public class LandRewardGroup extends Group implements UIFrame {

	private BtnClickListener btnListener;
	private TextureAtlas packqiandao;
	private TextureAtlas packgonggao;
	private SimpleButton btnGetReward;
	/**
	 * Days already signed, 1 to 7. The default of 1 gives initParticle a valid index even if
	 * setDayNum is never called.
	 */
	private int dayNum = 1;
	GameParticle p_today, p_lingqu;// 粒子效果
	/**
	 * One position per day, in order: two rows of three, then the seventh. Day n uses row n - 1.
	 */
	static int[][] p_today_point = { { 117, 321 }, { 241, 321 }, { 368, 321 }, { 117, 491 }, { 241, 491 },
			{ 368, 491 }, { 243, 624 } };// 签到粒子各个位置

	public LandRewardGroup() {

		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		
		// The ad hook runs only when both GameMain flags are true, after the panel is fully built.
		if(GameMain.getBestirAd()){
			if(GameMain.isD()){
				GuangGao.qianDaoVoid(this);
			}
		}
	}

	public int getDayNum() {
		return dayNum;
	}

	@Override
	public void initAction() {

	}

	@Override
	public void initBackground() {
		Image bg001 = new Image(packqiandao.findRegion("qiandao001"));
		// Centred in a 480-wide area, then moved 50 left; a 380-wide image gives x = 0.
		bg001.setPosition((480 - bg001.getWidth()) / 2 - 50, -5);
		addActor(bg001);
		Image bg003 = new Image(packgonggao.findRegion("gonggao001"));
		bg003.setPosition(0, 154);
		addActor(bg003);

		Image bg005 = new Image(packqiandao.findRegion("qiandao005"));
		bg005.setPosition((480 - bg005.getWidth()) / 2, 230);
		addActor(bg005);
		Image bg002 = new Image(packqiandao.findRegion("qiandao002"));
		bg002.setPosition((480 - bg002.getWidth()) / 2, 150);
		addActor(bg002);

	}

	@Override
	public void initButton() {

		btnGetReward = new SimpleButton(packqiandao.findRegion("qiandao003")).setMode(1)
				.setDownImage(packqiandao.findRegion("qiandao004")).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// The null check lets the panel be shown before a listener is set; a click
						// then only plays the sound.
						if (LandRewardGroup.this.btnListener != null) {
							LandRewardGroup.this.btnListener.onClick(event);
						}
						GSound.playSound("sure.ogg");
					}
				}).create();
		this.addActor(btnGetReward);
		btnGetReward.setPosition(164, 679);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initFrame() {
	}

	@Override
	public void initListener() {

	}

	public void initParticle() {

		p_lingqu = new GParticleSystem(23, 1, 1).create(btnGetReward.getX() + btnGetReward.getWidth() / 2,
				btnGetReward.getY() + btnGetReward.getHeight() / 2);
		this.addActor(p_lingqu);
		// dayNum must be 1 to 7 here: day 3 gives (368, 321) and day 7 gives (243, 624).
		p_today = new GParticleSystem(24, 1, 1).create(p_today_point[dayNum - 1][0], p_today_point[dayNum - 1][1]);
		this.addActor(p_today);
	}

	@Override
	public void initRes() {
		packqiandao = GAssetsManager.getTextureAtlas("myui/qiandao.pack");
		packgonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
		// Both atlases are registered to be disposed at the end, so this group never releases them
		// itself.
		DisposeTools.addAltasToDisposeWhileEnd("myui/qiandao.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/gonggao.pack");
	}

	public void setBtnListener(BtnClickListener btnListener) {
		this.btnListener = btnListener;
	}

	/**
	 * 设置已经签到的天数
	 */
	public void setDayNum(int dayNum) {

		System.out.println(dayNum);

		// Caps the value at 7, so 9 becomes 7; values below 7 are stored unchanged.
		if (dayNum >= 7) {
			this.dayNum = 7;
		} else
			this.dayNum = dayNum;
	}
}
