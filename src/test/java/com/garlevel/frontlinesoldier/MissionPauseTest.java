/*
 * Drives mission play through the pause menu with a GameDriver and checks each entry from start to
 * finish. The pause helper taps the pause image near the top-right corner and requires state 11.
 * Menu entries are then tapped by id: 4 toggles sound, 1 resumes, 3 restarts and 5 leaves for
 * state 3. Each step begins from the state 4 that the step before it left behind, so the order of
 * steps matters.
 */
package com.garlevel.frontlinesoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.helper.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pause key of mission 8 and each entry of the pause menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionPauseTest {

	/**
	 * The tap lands 3 px inside the pause image's centre, measured from the right edge and the
	 * top, so it hits the image whatever its size.
	 */
	private static void pause(GameDriver game) {
		int w = Constant.IMG_PAUSE.getWidth();
		game.tap(Constant.WIDTH - w / 2 - 3, Constant.IMG_PAUSE.getHeight() / 2 + 3);
		assertEquals(11, game.state());
	}

	/**
	 * Menu entries are tapped by id through the canvas rather than by screen position.
	 */
	private static void tapMenu(GameDriver game, int id) {
		game.tap(FrontlineSoldierCanvas.getInstance(), id);
	}

	@Test
	public void pauseResumeSoundRestartHome() {
		GameDriver game = GameDriver.playMission("challange", "1", "Continuelevel", "7");

		pause(game);
		game.back();
		assertEquals(4, game.state());

		pause(game);
		// The sound flag is read before the tap so that the test checks for a toggle, whichever
		// way the flag started.
		boolean soundOff = SoundManager.getInstance().isSoundOff();
		tapMenu(game, 4);
		assertNotEquals(soundOff, SoundManager.getInstance().isSoundOff());
		tapMenu(game, 1);
		assertEquals(4, game.state());

		// Restart: the mission is set up again and its briefing shows.
		game.press(0, 176, 695).move(0, 176, 695).frames(10).release(0);
		// Walking right first moves the camera away from 0, so the reset after restart can be
		// seen.
		assertTrue(Constant.X_CAM > 0);
		pause(game);
		tapMenu(game, 3);
		assertEquals(19, game.state());
		// until gives up after 100 frames and returns false, which fails the assertion.
		assertTrue(game.until(23, 100));
		assertEquals(0, Constant.X_CAM);
		game.tap(930, 560);
		assertEquals(4, game.state());

		pause(game);
		tapMenu(game, 5);
		assertTrue(game.until(3, 200));
		game.stop();
	}
}
