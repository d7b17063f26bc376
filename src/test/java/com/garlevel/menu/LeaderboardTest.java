/*
 * Taps the leaderboard control on the main menu while the activity reports no sign-in. The canvas
 * flag for showing the board gets set, but no activity is launched for a result. After five frames
 * the game is still in state 3, the main menu.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not signed in, the leaderboard button starts sign-in (answered not signed in), no board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LeaderboardTest {
	@Test
	public void notSignedInStartsSignIn() {
		GameDriver game = GameDriver.mainMenu();
		game.tap(GameDriver.canvasField("menuMain"), 4);
		assertTrue(FrontlineSoldierCanvas.showLeaderBoard);
		assertFalse(game.activity.isSignedIn());
		// A null result means the tap launched nothing for a result.
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
		// The five frames let the game loop handle the raised flag before the state is checked.
		game.frames(5);
		assertEquals(3, game.state());
		game.stop();
	}
}
