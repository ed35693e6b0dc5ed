package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

/** One row of the world leaderboard: a score, the player's name and the rank id. */
public class RankListInfo {
	private final int score;
	private final String name;
	private final int id;

	public RankListInfo(int score, String name, int id) {
		this.score = score;
		this.name = name;
		this.id = id;
	}

	public int getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
