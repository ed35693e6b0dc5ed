/*
 * Shows a leaderboard screen with fourteen rows around the player's estimated world rank, filled
 * with generated rivals plus the player's own entry. init loads two atlases and derives the
 * player's rank from the stored score through getUserId. It then builds the framed panel and
 * return button and, if a user name exists, fills the static rankList and lays its rows out inside
 * a clipped group. Ranks and scores share one quadratic: getListScore maps rank to score and
 * getRankID solves it back from score to rank, while ranks 1 to 10 use the doubled tenRankUser
 * table. The cached list is rebuilt only while isUserRankChanged is true.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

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
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.RankCountScreen;

import java.util.ArrayList;
import java.util.List;

public class WorldRankList extends CommonScreen {
	
	/**
	 * When true, the return button opens RankCountScreen instead of the main menu.
	 */
	public static boolean isEvaluation;
	/**
	 * Gates initInfoList; while false, the previously built static rankList is shown again
	 * unchanged.
	 */
	public static boolean isUserRankChanged = true;
	private static List<RankListInfo> rankList;
	private String userName;
	private Group infoGroup;
	private static int userId;
	public static WorldRankList me;
	
	private TextureAtlas CommonFormAltas;
	TextureAtlas rankListAtlas;
	private Image imgBottom, imgTop;
	Group rankListGroup;
	GClipGroup clipListGroup;
	private SimpleButton btnReturn;
	private GParticleSprite pBtnSupply;

	/**
	 * EACHHEGHT is the vertical spacing between rows and RANKLISTCOUNT the number of rows in the
	 * window.
	 */
	public static final int EACHHEGHT = 39, RANKLISTCOUNT = 14;
	Image[] kuangImage;
	
	float groupOY;
	
	/**
	 * Base scores for ranks 1 to 10; getListScore and getUserId both use them doubled.
	 */
	static int[] tenRankUser = {3100400, 1930700, 1200700, 889800, 
		803200, 750200, 683000, 654300,
		627000, 600000};
	
	
	
	public WorldRankList() {
		super();
		me = this;
		
	}
	
	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		// Releases the atlases registered with addAltasToDisposeWhileEnd, including the two from
		// init, and clears the static me reference.
		DisposeTools.disposeAllAltas();
		me = null;
	}

	@Override
	public void init() {
		super.init();
		System.out.println("aaa:"+GPlayData.getUserId());
		rankListAtlas = GAssetsManager.getTextureAtlas("ui/ui_leader_board.pack");
		CommonFormAltas = GAssetsManager.getTextureAtlas("ui/common_form.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_leader_board.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/common_form.pack");
		rankListGroup = new Group();
		
		// The rank is recomputed from the current score on each init and copied into the static
		// userId that getRangeId and the row highlighting read.
		GPlayData.setUserId(getUserId());
		userId = GPlayData.getUserId();
		
		initBG();
		userName = GPlayData.getUserName();
		
		MyLog.Log("用户姓名===" + userName);
		// With no name yet, the name dialog is shown and no rows are built; the framed panel is
		// still added to the ui layer below.
		if (userName == null || userName.equals("")) {
			GMain.dialog.setUserName();
		} else {
			initInfoList();
			initList(40,60);
		}
		GStage.addToLayer(GLayer.ui, rankListGroup);
	}
	
	/**
	 *个人的分数，与ID对应
	 */
	static final int SCORE1=400000,SCORE2=1200000,SCORE3=10000;
	/**
	 * Rank scores follow score = quad*d*d + linear*d with d = 5000 - rank; getRankID hard-codes
	 * the same curve as -linear, 2*quad, 4*quad and linear squared.
	 */
	static final float scoreQuadraticCoeff = 0.057764653f;/*二次项系数*/
	static final float scoreLinearCoeff = -47.764652f;/*一次项系数*/
	static final float scoreBaseOffset = 0;/*偏移系数*/
	
	public static int getListScore(int rankId) {
		int score;
		// Example: rank 4000 gives d = 1000 and about -47765 + 57765 = 10000, kept as 10000 after
		// rounding down to hundreds. The curve is negative for d below about 827, so ranks above
		// roughly 4173 fall to the 200 floor.
		if(rankId>=10) {
			int dis = 5000 - rankId;
			score = (int) (dis*scoreLinearCoeff+dis*dis*scoreQuadraticCoeff+scoreBaseOffset);
			score/=100;
			score*=100;
			if(score<=0)
				score = 200;
		}
		else{
			score = tenRankUser[rankId-1] * 2;
		}
		return score;
	}
	
	static int getRankID(int rankId) {
		float negScore = 0f - GPlayData.getScore();
		// Solves quad*d*d + linear*d = score for d with the quadratic formula. For a positive
		// score the square root exceeds 47.764652, so this smaller root is at most zero and the
		// larger root in the first branch is used, giving rankId minus d. Example: score 10000
		// gives sqrt(4592) ≈ 67.77 and d ≈ 115.53 / 0.1155 ≈ 1000, so getRankID(5000) is 4000.
		int estimate = (int) ((47.764652252197266 - Math.sqrt(2281.462f-0.23105861f*negScore)) / 0.11552930623292923);
		if(estimate<=0) {
			return rankId - (int) ((Math.sqrt(2281.462f-negScore*0.23105861f) + 47.764652252197266) / 0.11552930623292923);
		} else {
			return rankId - estimate;
		}
	}
	
	static int getid(int rankId) {
		float negScore = 0f - GPlayData.getScore();
		// Same computation as getRankID.
		int estimate = (int) ((47.764652252197266 - Math.sqrt(2281.462f-0.23105861f*negScore)) / 0.11552930623292923);
		if(estimate<=0) {
			return rankId - (int) ((Math.sqrt(2281.462f-negScore*0.23105861f) + 47.764652252197266) / 0.11552930623292923);
		} else {
			return rankId - estimate;
		}
	}
	
	public static int getUserId() {
		int score = GPlayData.getScore();
		// The table is descending, so the first threshold met is the highest rank reached.
		for(int i = 0;i < tenRankUser.length;i++) {
			if(score>=tenRankUser[i]*2) {
				return i + 1;
			}
		}
		
		// Scores above 8000 are placed on the curve relative to rank 5000; anything lower counts
		// as off the list, rank 5001.
		if(score>8000) {
			return getRankID(5000);
		} else {
			return 5001;
		}
	}
	
	/**
	 * Chooses the rank shown on row index of the 14-row window. Users ranked 8 to 4986 start the
	 * window seven ranks above themselves. Users ranked 1 to 7 see ranks 1 to 14. Users
	 * ranked above 4986 also start at their own rank, so ids can pass 5000. Off-list users (5001)
	 * see ranks 4987 to 5000.
	 */
	int getRangeId(int index) {
		if(userId<=5000) {
			if(userId<=4986) {
				// Example: userId 100 gives rows 93 to 106, with the player on row 7.
				if(userId>7)
					return userId - 7 + index;
				else
					return 1 + index;
			}
			else {
				return userId + index;
			}
		}
		else {
			return (5001 + index)-RANKLISTCOUNT;
		}
	}
	
	void initBG() {
		rankListGroup.setPosition(0, 0);
		Image imgBK = new Image(CommonFormAltas.findRegion("9"));
		imgBK.setOrigin(imgBK.getWidth()/2.0f,imgBK.getHeight()/2.0f);
		// Stretches the frame to five times its region height plus 50 so the list fits between the
		// top and bottom caps.
		imgBK.setBounds(0,0,imgBK.getWidth(),imgBK.getHeight()*5+50);
		rankListGroup.addActor(imgBK);
		rankListGroup.setBounds(0, -50, imgBK.getWidth(), imgBK.getHeight()+50);

		
		imgTop = new Image(CommonFormAltas.findRegion("4"));
		imgBottom = new Image(CommonFormAltas.findRegion("5"));
		
		rankListGroup.addActor(imgTop);
		rankListGroup.addActor(imgBottom);
		
		CoordTools.horizontalCenterTo(rankListGroup, imgTop);
		CoordTools.horizontalCenterTo(rankListGroup, imgBottom);
		
		CoordTools.MarginTopTo(imgBK, imgTop, -50);
		CoordTools.MarginBottomTo(imgBK, imgBottom, -60);
		CoordTools.centerTo(rankListGroup, imgBK);
		
		// Centred on the stage, then raised by 50.
		CoordTools.center(rankListGroup);
		CommonUtils.moveBy(rankListGroup, 0, 50);
		
		
		btnReturn = new SimpleButton(rankListAtlas.findRegion("008")).setMode(1).setDownImage(rankListAtlas.findRegion("010"))
		.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				System.out.println("返回");
				// This screen is popped off the stack before the next screen is set.
				WorldRankList.this.removeFromStack();
				GSound.playSound("back.ogg");
				if (!isEvaluation)
					WorldRankList.this.setScreen(new MainMenuScreen(), ActionTools.changeScreenAnim1());
				else {
					WorldRankList.this.setScreen(new RankCountScreen());
				}
			}
		}).create();
		
		CoordTools.centerTo(imgBK, btnReturn);
		GStage.addToLayer(GLayer.ui, btnReturn);
		CoordTools.MarginInnerBottomTo(imgBottom, btnReturn, 15);
		btnReturn.setX(btnReturn.getX() - 1);

		// addActor moves the button from the ui layer into rankListGroup, so it stays positioned
		// with the panel.
		rankListGroup.addActor(btnReturn);
		
		pBtnSupply=GScene.getParticleSystem("ui_paihangFanhui").create(rankListGroup, 0, 0);
		CoordTools.setParticleToCenter(btnReturn, pBtnSupply, 0, 0);
	}
	
	void initInfoList() {
		MyLog.Log("=======初始化排行榜数据====");
		if(isUserRankChanged) {
			MyLog.Log("=======初始化排行榜数据2====");
			rankList = new ArrayList<RankListInfo>();
			
			for (int i = 0; i < RANKLISTCOUNT; i++) {
				// Each row's rank comes from getRangeId and its score from getListScore for that
				// rank; names are freshly generated.
				rankList.add(new RankListInfo(
						getListScore(getRangeId(i)), 
						GetName.generateName(), 
						getRangeId(i)));			
				
				// the player's own entry replaces the generated one
				if(getRangeId(i) == userId) {
					// The generated entry was just appended at index i, so removing it and
					// appending the player's entry keeps the player on row i.
					rankList.remove(i);
					rankList.add(new RankListInfo(GPlayData.getScore(), GPlayData.getUserName(), userId));
				}
			}
			// Clearing the flag keeps these generated names and scores for later openings until
			// something sets it back to true.
			isUserRankChanged = false;
		}
	}

	void initList(float x, float y) {
		//itemhigh = 39 !Important
		infoGroup=new Group();
		
		// Rows ignore touch, so the frames and labels never take input.
		infoGroup.setTouchable(Touchable.disabled);
		kuangImage = new Image[RANKLISTCOUNT];
		
		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(x,y);
		
		clipListGroup.setClipArea(-50, -20, 480, 575);

		for (int i = 0; i < RANKLISTCOUNT; i++) {
			// Only players ranked 4987 to 5000 get a window running past 5000; those rows are left
			// out and their kuangImage slots stay null.
			if(rankList.get(i).getId() > 5000 && userId <= 5000)
				break;
			// The player's row uses region 005 as a highlight; the other rows use 004.
			if(rankList.get(i).getId() == userId) {
				kuangImage[i] = new Image(rankListAtlas.findRegion("005"));
			}
			else {
				kuangImage[i] = new Image(rankListAtlas.findRegion("004"));
			}
			
			
			// Rows are centred on x = 167 and stacked 39 apart from the bottom, since scene2d y
			// grows upward, so row 0, the best rank shown, is lowest.
			kuangImage[i].setPosition(167-kuangImage[i].getWidth()/2.0f, EACHHEGHT *i-kuangImage[i].getHeight()/2.0f + 20);
			
			infoGroup.addActor(kuangImage[i]);
			
			Label labelName = GUITools.getText(rankList.get(i).getName(), 
					new Color(0.5450980392156862f, 0.9254901960784314f, 0.9490196078431372f, 1), 
					1);
			infoGroup.addActor(labelName);

			Label labelRank = GUITools.getText(""+rankList.get(i).getId(),
					new Color(0.5450980392156862f,0.9254901960784314f, 0.9490196078431372f, 1),1);
			infoGroup.addActor(labelRank);
			
			Label labelScore = GUITools.getText(""+rankList.get(i).getScore(),
					new Color(0.5450980392156862f,0.9254901960784314f, 0.9490196078431372f, 1),1);
			infoGroup.addActor(labelScore);
			
			CoordTools.MarginInnerLeftTo(kuangImage[i], labelRank, 10);
			CoordTools.MarginInnerTopTo(kuangImage[i], labelRank, 5);
			CoordTools.centerTo(kuangImage[i], labelName);
			CommonUtils.moveBy(labelName, 0, -3);
			CoordTools.MarginInnerRightTo(kuangImage[i], labelScore, 10);
			CoordTools.MarginInnerTopTo(kuangImage[i], labelScore, 5);
			
			// This runs on every pass, but addActor first detaches an actor from its parent, so
			// each group ends up attached only once.
			clipListGroup.addActor(infoGroup);
			rankListGroup.addActor(clipListGroup);
		}
	}
	
	void setGroupListner(final Group group) {
		group.addListener(new ActorGestureListener(){
			
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY,
					int button) {
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// Drags the group vertically by the pan delta; horizontal motion is ignored.
				group.setY(group.getY()+deltaY);
			}

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// On release, a position past ±390 snaps back to that limit over 0.2 seconds;
				// moveTo also resets x to 0.
				if(group.getY()<-390)
					group.addAction(Actions.moveTo(0,-390,0.2f));
				if(group.getY()>390)
					group.addAction(Actions.moveTo(0,390,0.2f));
			}
		});
	}

}
