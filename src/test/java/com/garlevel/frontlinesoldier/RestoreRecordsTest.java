package com.garlevel.frontlinesoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J1: the start restores the saved gems and the mission to continue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RestoreRecordsTest {
	@Test
	public void savedGemsAndMissionAreRestored() {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		// 75 gems, saved as Constant keeps them: 11 * (75 + 17)
		Util.updateRecord(FrontlineSoldierCanvas.RMS_XP, "1012".getBytes());
		Util.updateRecord(FrontlineSoldierCanvas.RMS_LEVEL_CONTINUE, "4".getBytes());
		GameDriver game = new GameDriver();
		assertTrue(game.until(FrontlineSoldierCanvas.SCREEN_MENU_MAIN, 500));
		assertEquals(75, Constant.getXP_AMOUNT_DIMOND());
		assertEquals(4, Constant.CURRENT_LEVEL_ID);
		game.stop();
	}
}
