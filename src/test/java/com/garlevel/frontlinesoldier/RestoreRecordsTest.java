package com.garlevel.frontlinesoldier;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start restores the saved gems and the mission to continue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RestoreRecordsTest {
	@Test
	public void savedGemsAndMissionAreRestored() {
		// 75 gems, saved as Constant keeps them: 11 * (75 + 17)
		GameDriver game = GameDriver.mainMenu(FrontlineSoldierCanvas.RMS_XP, "1012", FrontlineSoldierCanvas.RMS_LEVEL_CONTINUE, "4");
		assertEquals(75, Constant.getXP_AMOUNT_DIMOND());
		assertEquals(4, Constant.CURRENT_LEVEL_ID);
		game.stop();
	}
}
