package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The mission list from the main menu, with 4 missions unlocked and stars saved for 3. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionSelectTest {

	private static int brightness(int argb) {
		return Color.red(argb) + Color.green(argb) + Color.blue(argb);
	}

	@Test
	public void unlockedCardsLeadOnLockedOnesDoNot() throws Exception {
		GameDriver game = GameDriver.mainMenu("challange", "4", "medaltype", "3210000000000000000000000000000000000000000000");
		game.tap(640, 422);
		assertTrue(game.until(10, 60));
		game.frames(2);

		MenuChallenges menu = MenuChallenges.getInstance();
		java.lang.reflect.Field field = MenuChallenges.class.getDeclaredField("menuChalleges");
		field.setAccessible(true);
		Container list = (Container) field.get(menu);
		for (int k = 0; k < 50; k++) {
			assertEquals("card " + (k + 1), k < 35, Util.findControl(list, 3 + 6 * k).isVisible());
		}
		// Stars from the record: 3, 2, 1, then none; a lit star is yellow.
		int[] stars = {3, 2, 1, 0};
		for (int k = 0; k < 4; k++) {
			for (int s = 0; s < 3; s++) {
				int[] p = GameDriver.centre(menu, 6 + 6 * k + s);
				int c = game.pixel(p[0], p[1]);
				assertEquals("card " + (k + 1) + " star " + (s + 1), s < stars[k], Color.red(c) > 200 && Color.blue(c) < 100);
			}
		}
		// The first locked card (5) is drawn darker than the unlocked card 4.
		int[] open = GameDriver.centre(menu, 3 + 6 * 3);
		int[] locked = GameDriver.centre(menu, 3 + 6 * 4);
		assertTrue(brightness(game.pixel(locked[0], locked[1] - 10)) + 60 < brightness(game.pixel(open[0], open[1] - 10)));

		game.tap(locked[0], locked[1]);
		game.frames(3);
		assertEquals(10, game.state());
		game.back();
		assertTrue(game.until(3, 100));

		game.tap(640, 422);
		assertTrue(game.until(10, 60));
		game.tap(menu, 3 + 6 * 1);
		// 3 to 5 missions unlocked: on to the ally selection, with mission 2 chosen.
		assertTrue(game.until(22, 30));
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
		game.stop();
	}
}
