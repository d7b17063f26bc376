package com.garlevel.gtantra.leaderBoard;

/**
 * Told when the user leaves the score screen with back.
 */
public interface LeaderBoardListener {
	void onBackFromLeaderBoard();
}
