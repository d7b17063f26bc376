package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J25: the ad points of the code show an interstitial through AppOnAds, and the game goes on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AdsPointsTest {
	@Test
	public void eachAdPointShowsAnAdAndTheGameGoesOn() {
		// The points come faster here than the 20 s the server-tuned quiet window asks for.
		AdsConstants.MIDDLE_AD_TIME_DELAY = 0;
		GameDriver game = new GameDriver();
		assertTrue(game.until(3, 400));
		game.frames(5);
		assertEquals("splash end", 1, game.adsShown());
		game.tap(79, 722).frames(5);
		assertEquals("exit button", 2, game.adsShown());
		assertEquals(25, game.state());
		game.back();
		assertEquals(3, game.state());
		game.tap(640, 422);
		assertTrue(game.until(23, 200));
		game.frames(10).tap(950, 560);
		assertTrue(game.until(16, 100));
		game.tap(110, 695);
		assertEquals(4, game.state());
		game.tap(1237, 43).frames(5);
		assertEquals("pause key", 3, game.adsShown());
		assertEquals(11, game.state());
		game.tap(800, 520);
		assertTrue(game.until(3, 200));
		game.frames(5);
		assertEquals("menu reload", 4, game.adsShown());
		game.tap(640, 422);
		assertTrue(game.until(23, 200));
		game.stop();
	}
}
