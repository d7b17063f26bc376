/*
 * Checks the exit popup opened from the main menu, where state 25 is the popup and state 3 is the
 * main menu. The back key moves between the two screens. Of the steps shown, only tapping control
 * 5 on the popup makes the activity start finishing.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The exit popup: no (or back) returns to the main menu, yes ends the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ExitTest {
	@Test
	public void exitPopup() {
		GameDriver game = GameDriver.mainMenu();
		game.tap(GameDriver.canvasField("menuMain"), 3);
		assertEquals(25, game.state());
		game.tap(MenuExit.getInstance(), 4);
		assertEquals(3, game.state());
		// Back on the popup returns to the main menu; back on the main menu opens the popup again,
		// as the next checks show.
		game.back();
		assertEquals(25, game.state());
		game.back();
		assertEquals(3, game.state());
		assertFalse(game.activity.isFinishing());
		game.back().tap(MenuExit.getInstance(), 5);
		assertTrue(game.activity.isFinishing());
	}
}
