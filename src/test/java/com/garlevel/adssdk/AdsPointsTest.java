package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.enemies.EnemieBaseRescueAllise;
import com.garlevel.frontlinesoldier.enemies.Enemies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Each ad point of the code shows an interstitial through AppOnAds, and the game goes on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AdsPointsTest {
	/** Mission 1 from its briefing to play (state 4), past the tutorial hand. */
	private static void play(GameDriver game) {
		assertTrue(game.until(23, 300));
		game.frames(10).tap(950, 560);
		assertTrue(game.until(16, 100));
		game.tap(110, 695);
		assertEquals(4, game.state());
	}

	@Test
	public void eachAdPointShowsAnAdAndTheGameGoesOn() {
		// The points come faster here than the 20 s the server-tuned quiet window asks for.
		AdsConstants.MIDDLE_AD_TIME_DELAY = 0;
		// The stand-in host's house ad is for a package installed here, so the loader takes it as
		// over and every point stays an interstitial.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.housead";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		GameDriver game = GameDriver.mainMenu();
		game.frames(5);
		assertEquals("splash end", 1, game.adsShown());
		game.tap(79, 722).frames(5);
		assertEquals("exit button", 2, game.adsShown());
		assertEquals(25, game.state());
		game.back();
		game.tap(640, 422);
		play(game);
		game.tap(1237, 43).frames(5);
		assertEquals("pause key", 3, game.adsShown());
		assertEquals(11, game.state());
		game.tap(640, 278);
		assertEquals(4, game.state());
		// The test plays the enemies' part: the hero falls, then (after a replay) the enemy base.
		FrontlineSoldierEngine.getInstance().getHero().setHealth(100000);
		assertTrue(game.until(24, 30));
		game.frames(30).tap(794, 539).frames(5);
		assertEquals("revive declined", 4, game.adsShown());
		assertEquals(6, game.state());
		game.frames(10).tap(767, 632);
		play(game);
		for (Enemies enemy : FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()) {
			if (enemy instanceof EnemieBaseRescueAllise) {
				enemy.setHealth(100000, 0);
			}
		}
		assertTrue(game.until(9, 400));
		game.frames(5);
		assertEquals("mission won", 5, game.adsShown());
		game.frames(20).tap(293, 712);
		assertTrue(game.until(3, 200));
		game.frames(5);
		assertEquals("menu reload", 6, game.adsShown());
		// Mission 2 is open now: PLAY leads to the mission list.
		game.tap(640, 422);
		assertTrue(game.until(10, 100));
		game.stop();
	}
}
