package com.garlevel.menu;

import android.util.Log;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;

/**
 * Tracks whether play is in level mode; the current level index itself lives in
 * Constant.CURRENT_LEVEL_ID, which this class reads and writes.
 */
public class LevelGenerator {

    private boolean             inLevelMode = false;

    /**
     * Reset.
     */
    public void reset() {
        inLevelMode = false;
    }

    /**
     * update Level Steps
     */
    public void updateLevel() {

        
        // Level indices are 0-based, so the 1-based number of the level just played is passed on,
        // and only up to level 35.
        if( (Constant.CURRENT_LEVEL_ID + 1) <= 35 ) {
        Log.v("FLS", "========= lvl : state " + Constant.CURRENT_LEVEL_ID + " : "
                + FrontlineSoldierCanvas.getInstance().getGameState() + "       priveus: +"
                + FrontlineSoldierCanvas.getInstance().getPriviousState());
        
        MenuChallenges.getInstance().updateChallange(Constant.CURRENT_LEVEL_ID + 1);
        }
        

    }

    /**
     * Checks if is next level there.
     * 
     * @return true, if is next level there
     */
    public boolean isNextLevelThere() {
        // True while the following index is below the unlocked count; e.g. with 4 unlocked, index
        // 2 has a next level and index 3 does not.
        return (Constant.CURRENT_LEVEL_ID + 1) < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES;
    }

    /**
     * Next level.
     */
    public void nextLevel() {
        if( (Constant.CURRENT_LEVEL_ID + 1) < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES ) {
            Constant.CURRENT_LEVEL_ID++;
        }
    }

    /**
     * Checks if is in level mode.
     * 
     * @return true, if is in level mode
     */
    public boolean isInLevelMode() {
        return inLevelMode;
    }

    /**
     * Sets the in level mode.
     * 
     * @param inLevelMode the new in level mode
     */
    public void setInLevelMode(boolean inLevelMode) {
        this.inLevelMode = inLevelMode;
    }

    /**
     * Sets the current level.
     * 
     * @param currentLevel the new current level
     */
    public void setCurrentLevel(int currentLevel) {
        // No range check; callers pass an index below the unlocked count.
        Constant.CURRENT_LEVEL_ID = currentLevel;
    }

    /**
     * Gets the current level.
     * 
     * @return the current level
     */
    public int getCurrentLevel() {
        return Constant.CURRENT_LEVEL_ID;
    }
}
