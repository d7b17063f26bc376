/*
 * Receives the generator's single-level and all-levels completion notices.
 */
package com.garlevel.levelgenerator;

public interface ILevelGeneratorListner {

	public void onAllLevelComplete(int levelId);

	public void onSingleLevelComplete(int levelId);

}
