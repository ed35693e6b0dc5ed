/*
 * Shows a leaderboard built around a rank derived from the player's score. getUserId turns the
 * score into a rank (a fixed table for the top ten, an inverted quadratic up to 5000, 5001 for low
 * scores), getRangeId picks a 14-row window around it, and initInfoList fills the static rankList
 * with generated names and getListScore scores, putting the player's own score and name in their
 * row. initList then draws the rows into a clipped group. When the player has no name, the list is
 * skipped and the name dialog opens instead.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RankListInfo;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

import java.util.ArrayList;
import java.util.List;

public class WorldRankList extends UIFrameImpl_me
{
	static final int SCORE1 = 400000;
	static final int SCORE2 = 1200000;
	/**
	 * Coefficients of getListScore's quadratic in offset = 5000 - rank; getRankID hardcodes b², 4a
	 * and 2a derived from them.
	 */
	static final float scoreQuadraticCoeff = 0.057764653f;
	static final float scoreLinearCoeff = -47.764652f;
	static final float scoreOffset = 0f;
	static final int SCORE3 = 10000;
	public final static int EACHHEGHT = 39;
	public final static int RANKLISTCOUNT = 14;

	public static WorldRankList me;

	/**
	 * Chooses where the back button leads: RankCountScreen when set, MainMenu otherwise.
	 */
	public static boolean isEvaluation;

	TextureAtlas paihangbang, chengjiu;
	Group rankListGroup;
	/**
	 * Static, so the generated window outlives the screen; rebuilt only while isUserRankChanged is
	 * true.
	 */
	private static List < RankListInfo > rankList;
	Image[] kuangImage;
	float groupOY;

	/**
	 * Holds the player's rank from getUserId, not an account id; 5001 means below the listed 5000.
	 */
	private static int userId;

	private Group infoGroup;
	GClipGroup clipListGroup;

	private String userName;

	/**
	 * Ranks 1–9 read tenRankUser and double it; rank 10 and above use the quadratic, rounded down
	 * to hundreds with 200 as the minimum. Example: rank 100 gives offset 4900, -234046.8 +
	 * 1386929.3 = 1152882.5, listed as 1152800. rankId must be at least 1.
	 */
	public static int getListScore(int rankId)
	{
		int offset = 5000 - rankId;
		if (rankId >= 10)
		{
			float score = offset * scoreLinearCoeff + offset * offset * scoreQuadraticCoeff + scoreOffset;
			int ret = ((int) score) / 100 * 100;
			return ret<=0?200:ret;
		} else
		{
			return tenRankUser[rankId-1]*2;
		}
	}

	public static boolean isUserRankChanged = true;

	public WorldRankList() {
		me = this;
		isUserRankChanged = true;
	}

	@Override
	public void dispose()
	{
		DisposeTools.disposeAllAltas();
		me = null;
	}

	/**
	 * Base scores for ranks 1–10, doubled wherever used; getUserId compares all ten, getListScore
	 * reads only the first nine.
	 */
	static int[] tenRankUser = { 3100400, 1930700, 1200700, 889800, 803200, 750200, 683000, 654300, 627000, 600000 };

	/**
	 * Gives the 14-row window. For user rank 100 this is 93..106, with the user at index 7. A user
	 * at 4987–5000 starts the window, and a user at 1–7 sees 1..14. A user past 5000 sees 4987..5000.
	 */
	int getRangeId(int arg)
	{
		if (userId <= 5000)
		{
			if (userId <= 5000-14)
			{
				if (userId > 7)
					return userId - 7 + arg;
				else
					return 1 + arg;
			}
			// Here the window runs past 5000, and initList stops at the first id above 5000, so
			// user 4995 sees only 4995..5000.
			return userId + arg;
		}
		return 5001 + arg - RANKLISTCOUNT;
	}

	@Override
	public void init()
	{
		super.init();
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		System.out.println("aaa:" + GPlayData.getUserId());
		rankListGroup = new Group();
		GPlayData.setUserId(getUserId());
		userId = GPlayData.getUserId();
		initBG();

		userName = GPlayData.getUserName();
		// Without a name only the background group and particle are added.
		if (userName == null || userName.equals(""))
		{
			//调出输名字
			GMain.dialog.setUserName();
		} else
		{
			initInfoList();
			initList(40, 60);
		}
		GStage.addToLayer(GLayer.ui, rankListGroup);
		MyLog.Log2("=======================");
		GameParticle p = new GParticleSystem(1, 1, 1).create(100, 785);
		GStage.addToLayer(GLayer.ui, p);

	}

	@Override
	public void initAction()
	{
		super.initAction();
	}

	void initBG()
	{
		rankListGroup.setPosition(0, 0);
		Image bg = new Image(paihangbang.findRegion("paihangbang002"));
		Image listBg = new Image(paihangbang.findRegion("paihangbang002"));
		listBg.setPosition(22, 5);
		rankListGroup.addActor(listBg);
		bg.setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.setBounds(0, 0, bg.getWidth(), bg.getHeight() * 5 + 50);
		rankListGroup.setBounds(0, -50, bg.getWidth(), bg.getHeight() + 50);
		rankListGroup.setTouchable(Touchable.disabled);
		rankListGroup.setPosition(34, 107);
	}

	/**
	 * Entries are checked from the top, so the first doubled value the score reaches gives the
	 * rank: 2000000 first passes 889800*2 = 1779600, rank 4. Scores up to 8000 give 5001; the rest
	 * go through getRankID.
	 */
	public static int getUserId()
	{
		int score = GPlayData.getScore();
		int i;
		for (i = 0; i < tenRankUser.length; i++)
		{
			if (score >= tenRankUser[i]*2) return i + 1;
		}
		if (score <= 8000) return 5001;

		return getRankID(5000);
	}

	// 由分数反解 getListScore 的二次公式，得到排名
	static int getRankID(int maxID)
	{
		// Solves a·o² + b·o = score for o = 5000 - rank. tempID is the smaller root, which for any
		// positive score is not positive, so the other root is used.
		float scoreDiff = 0 - GPlayData.getScore();
		int tempID = (int) ((47.764652252197266 - Math.sqrt(2281.462f - 0.23105861f * scoreDiff)) / 0.11552930623292923);
		// Example: score 1152800 gives sqrt(268645.9) ≈ 518.31, then (518.31 + 47.76) / 0.11553 ≈
		// 4899.8, truncated to 4899, so rank 101, because getListScore rounds the rank-100 score
		// down to hundreds.
		if (tempID <= 0) return maxID - (int) ((Math.sqrt(2281.462f - scoreDiff * 0.23105861f) + 47.764652252197266) / 0.11552930623292923);
		return maxID - tempID;
	}

	static int getid(int maxId)
	{
		float temp1 = 0 - GPlayData.getScore();
		int temp3 = (int) ((47.764652252197266 - Math.sqrt(2281.462f - 0.23105861f * temp1)) / 0.11552930623292923);
		if (temp3 <= 0) return maxId - (int) ((Math.sqrt(2281.462f - temp1 * 0.23105861f) + 47.764652252197266) / 0.11552930623292923);
		return maxId - temp3;
	}

	@Override
	public void initBackground()
	{

		super.initBackground();

		Image img = new Image(chengjiu.findRegion("bg"));
		img.setPosition(0, 0);

		GStage.addToLayer(GLayer.bottom, img);

		img = new Image(chengjiu.findRegion("chengjiu004"));
		img.setPosition(0, 0);
		img.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom, img);

	}

	@Override
	public void initButton()
	{
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"), chengjiu.findRegion("chengjiu002"), chengjiu.findRegion("chengjiu005"), chengjiu.findRegion("chengjiu006"));
	}

	@Override
	public void initFrame()
	{
		super.initFrame();
		super.setTitle(paihangbang.findRegion("paihangbang001"));
	}

	void initInfoList()
	{
		MyLog.Log("===初始化排行榜===");
		// 只生成一次
		if (isUserRankChanged)
		{
			MyLog.Log("===初始化排行榜2===");
			// The generated entry just added sits at index i, so remove(i) drops it and the next
			// add puts the player's row back at the same index.
			rankList = new ArrayList < RankListInfo > ();
			for (int i = 0; i < RANKLISTCOUNT; i++)
			{
				rankList.add(new RankListInfo(getListScore(getRangeId(i)), GetName.generateName(), getRangeId(i)));

				// 与用户的id相同，替换为用户自己的数据
				if (getRangeId(i) == userId)
				{
					rankList.remove(i);
					rankList.add(new RankListInfo(GPlayData.getScore(), GPlayData.getUserName(), userId));
					MyLog.Log("===排行榜自己的数据位置===" + i);
				}
			}
			isUserRankChanged = false;
		}
	}

	/**
	 * Rows step EACHHEGHT px upward per index; drawing stops at the first entry above 5000 unless
	 * the player is also there, and the player's frame is tinted yellow.
	 */
	void initList(float startX, float startY)
	{

		infoGroup = new Group();
		infoGroup.setTouchable(Touchable.disabled);
		kuangImage = new Image[RANKLISTCOUNT];

		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(startX, startY);
		clipListGroup.setClipArea(-50, -20, 480, 575 );

		for (int i = 0; i < RANKLISTCOUNT; i++)
		{
			if (rankList.get(i).getId() <= 5000 || userId > 5000)
			{
				if (rankList.get(i).getId() == userId)
				{
					kuangImage[i] = new Image(paihangbang.findRegion("paihangbang003"));
					kuangImage[i].setColor(Color.YELLOW);
				} else
				{

					kuangImage[i] = new Image(paihangbang.findRegion("paihangbang003"));
				}

				kuangImage[i].setScaleY(0.61f);

				// getHeight ignores the 0.61 scale, so the centring offset uses the full region
				// height.
				kuangImage[i].setPosition(167 - kuangImage[i].getWidth() / 2, i * EACHHEGHT - kuangImage[i].getHeight() / 2.0f + 20);
				infoGroup.addActor(kuangImage[i]);

				Label rankListNameText = GUITools.getText(rankList.get(i).getName(), new Color(0.54509807f, 0.9254902f, 0.9490196f, 1), 1f);
				infoGroup.addActor(rankListNameText);

				Label shuzi = GUITools.getText(rankList.get(i).getId() + "", new Color(0.54509807f, 0.9254902f, 0.9490196f, 1), 1f);
				infoGroup.addActor(shuzi);

				Label label2 = GUITools.getText(rankList.get(i).getScore() + "", new Color(0.54509807f, 0.9254902f, 0.9490196f, 1), 1f);
				infoGroup.addActor(label2);
				CoordTools.MarginInnerLeftTo(kuangImage[i], shuzi, 18);
				CoordTools.MarginInnerTopTo(kuangImage[i], shuzi, 8);
				CoordTools.centerTo(kuangImage[i], rankListNameText);
				CommonUtils.moveBy(rankListNameText, 5, -14);
				CoordTools.MarginInnerRightTo(kuangImage[i], label2, 18);
				CoordTools.MarginInnerTopTo(kuangImage[i], label2, 8);
				clipListGroup.addActor(infoGroup);
				rankListGroup.addActor(clipListGroup);
			} else
				break;
		}
	}

	/**
	 * Pan moves the group by deltaY; on release a y beyond ±390 animates back to ±390 in 0.2 s,
	 * and that move also sets x to 0.
	 */
	void setGroupListner(final Group group)
	{
		group.addListener(new ActorGestureListener()
			{
				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					super.touchDown(event, x, y, pointer, button);

				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					if (group.getY() < -390)
					{
						group.addAction(Actions.moveTo(0, -390, 0.2f));
					}
					if (group.getY() > 390)
					{
						group.addAction(Actions.moveTo(0, 390, 0.2f));
					}

				}

				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
				{
					group.setY(group.getY() + deltaY);

				}

				@Override
				public void fling(InputEvent event, float velocityX, float velocityY, int button)
				{
				}

			});
	}

	@Override
	public void initListener()
	{
		super.initListener();
		super.getBtn2().setVisible(false);
		super.setListener(new BtnClickListener()
			{
				@Override
				public void onClick(InputEvent e)
				{
					// The screen leaves the stack before the next screen is set.
					removeFromStack();
					if (isEvaluation)
						setScreen(new RankCountScreen());
					else
						setScreen(new MainMenu(), ActionTools.changeScreenAnim1());
				}
			}, new BtnClickListener()
			{

				@Override
				public void onClick(InputEvent e)
				{

				}
			});
	}

	@Override
	public void initRes()
	{
		paihangbang = GAssetsManager.getTextureAtlas("myui/paihangbang.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/paihangbang.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		super.initRes();
	}

	@Override
	public void run()
	{

	}
}
