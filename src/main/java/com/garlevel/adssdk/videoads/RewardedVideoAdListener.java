package com.garlevel.adssdk.videoads;

/**
 * Receives the rewarded video's answers: an ad is ready, and the user earned the reward.
 */
public interface RewardedVideoAdListener {
	void adAvailable();

	void rewardCoins();
}
