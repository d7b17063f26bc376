/*
 * Taps main-menu control 5 twice. While online, it must launch a view intent for the page URL.
 * After the active network is set to null through Robolectric's ConnectivityManager shadow, no
 * activity starts and a toast asks for a network check. In both cases the game stays on the main
 * menu, state 3.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The main menu's social page button opens the page; offline it only tells so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SocialPageTest {
	@Test
	public void opensThePage() {
		GameDriver game = GameDriver.mainMenu();
		Object menu = GameDriver.canvasField("menuMain");
		game.tap(menu, 5);
		Intent page = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://m.facebook.com/examplestudio", page.getDataString());

		ConnectivityManager connectivity = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the shadow report no connection, so the next tap takes the
		// offline branch.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		game.tap(menu, 5);
		// The first tap's intent was already taken off the queue above, so null here means this
		// tap launched nothing.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertEquals("Please Chk network conection", game.toast());
		assertEquals(3, game.state());
		game.stop();
	}
}
