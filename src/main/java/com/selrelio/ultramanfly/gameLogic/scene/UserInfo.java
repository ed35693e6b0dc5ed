/*
 * Estimates the player's leaderboard rank from the GPlayData score, and the score shown at a list
 * slot. Top ranks come from a fixed descending table, and lower ranks from a quadratic curve per
 * score band. getUserId sets the shared static curve coefficients that getIdValue and getListScore
 * read, so it must run first for them to use the matching band. The constructor writes static
 * fields, so the last instance created wins.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RankListInfo;

import java.util.List;

public class UserInfo {
	
	private static List<RankListInfo> list;
	
	private static int score;
	
	private static String name;
	
	private static int id;
	
	private static final int RANKLISTCOUNT = 14;
	
	private static float curveA, curveB, curveC;
	
	static boolean isUserRankChanged = false;

	static int[] tenRankUser = {
			156004300,
			83305700,
			9750700,
			889800,
			803200,
			750200,
			683000,
			654300,
			627000,
			600000,
			598700,
			593700,
			589300,
			586700,
			576700,
			566700};
	
	public static int getId() {
		return id;
	}

	public static String getName() {
		return name;
	}

	public static int getScore() {
		return score;
	}

	// Solves the quadratic score curve for the rank offset from maxId
	int getIdValue(int maxId){
		float shengyuScore = curveC-GPlayData.getScore();
		// Solves a*x²+b*x+(c-score)=0. With a=12.5, b=875, c=420000 and a score of 500000, the
		// discriminant is 4765625, whose root is about 2183; the first root -122 is not positive,
		// so the other root 52 is used and the result is 100-52=48.
		double sgt = Math.sqrt(curveB*curveB-curveA*4*shengyuScore);
		int temp = (int) ((-curveB-sgt)/(curveA*2));
		if(temp<=0){
			temp =(int) ((-curveB+sgt)/(curveA*2));
			return maxId-temp;
		}
		return maxId-temp;
	}
	
	int getUserId(){
		int score1 = GPlayData.getScore();
		// The table is descending. The first entry strictly below the score gives the rank (0 to
		// 15); an equal score moves on to the next entry.
		for (int i = 0; i < tenRankUser.length; i++) {
			if(score1>tenRankUser[i]){
				return  i;
			}
		}
		// Below the fixed top ranks, each score band uses its own quadratic curve
		if(score1>427800){
			curveA = (float)12.5;
			curveB = (float)875.0;
			curveC = (float)420000.0;
			return getIdValue(100);
		}else if(score1>213900){
			curveA = (float)0.16666667;
			curveB = (float)83.333336;
			curveC = (float)210000.0;
			return getIdValue(1000);
		}else if(score1>8000){
			curveA = (float)0.02375;
			curveB = (float)-42.5;
			curveC = (float)0.0;
			return getIdValue(5000);
		}
		// Scores of 8000 or less all get rank 5001.
		return 5001;
	}
	
	int getListScore(int index,int id){
		if (id < 10) {
			return tenRankUser[index];
		}
		int offset = 0;
		if(id < 100){
			offset = 100-index;
		}else if(id < 1000){
			offset = 1000-index;
		}else if(id < 5000){
			offset = 5000-index;
		}
		// Evaluates the band's curve at offset from the band maximum. Index 48 with id 50 gives
		// offset 52: 33800+45500+420000=499300. Ids of 5000 and above keep offset 0 and get
		// curveC.
		float a = offset*offset*curveA;
		int score = (int)(offset*curveB+a+curveC);
		// Rounds down to hundreds; a zero or negative result becomes 100.
		score = score/100*100;
		if(score<= 0){
			score =100;
		}
		return score;
	}
	
	public static void getList() {
		
	}

	public static void getRank() {

	}

	public UserInfo(int score, String name, int id) {
		UserInfo.score = score;
		UserInfo.name = name;
		UserInfo.id = id;
	}
}
