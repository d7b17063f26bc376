package com.garlevel.rewards;

/**
 * Answer of RewardEngine's day check: the reward day reached, or nothing.
 */
public interface RewardCallBack {
	void showReward(int day);

	void nothingRetured();
}
