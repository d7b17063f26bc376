/*
 * Taps main-menu control 6 and inspects the intent it started: a view action whose data is a store
 * search URI. The game stays in state 3, the main menu.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** More games opens the store search for the publisher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MoreGamesTest {
	@Test
	public void opensStoreSearch() {
		GameDriver game = GameDriver.mainMenu();
		game.tap(GameDriver.canvasField("menuMain"), 6);
		// Robolectric's getNextStartedActivity removes the intent from its queue, so each launch
		// is read only once.
		Intent search = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market://search?q=pub:Example+Studio", search.getDataString());
		assertEquals(3, game.state());
		game.stop();
	}
}
