/*
 * Callbacks for completing a wave, one level, or all levels.
 */
package com.garlevel.level;

public interface ILevelsListner {
	
	public void onAllLevelComplete(int levelId);
	
	public void onSingleLevelComplete(int levelId, int minusLife);
	
	public void onWaveComplete(int levelId, int waveId);

}
