/*
 * Plays from the main menu into mission 1's tutorial hand, then hides and shows the app through
 * GameDriver. Hiding must switch to the pause menu (state 11) and stop both the game music and the
 * game thread. Showing again must restart the thread and only the game music, and keep the hero,
 * its x, the coins and the mission. Resume then leads back to the hand (16), and a tap leads to
 * play (4).
 */
package com.garlevel.frontlinesoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Hiding the app stops music and game thread; showing it again resumes both where it was. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class BackgroundTest {
	private static boolean music(int track) {
		return SoundManager.getInstance().isPlaying(track);
	}

	private static boolean threadRuns() throws InterruptedException {
		// join returns at once if the thread has ended. Otherwise it waits up to 300 ms, so a
		// thread still alive after that is running.
		DrawView.starter.join(300);
		return DrawView.starter.isAlive();
	}

	@Test
	public void hiddenAndShownAgain() throws Exception {
		GameDriver game = GameDriver.mainMenu();
		// A hide and show at the menu first, which must leave the menu music playing.
		game.background().foreground();
		assertTrue("menu music", music(SoundManager.SOUND_MENU_BG_MUSIC));
		game.tap(640, 422);
		assertTrue(game.until(23, 200));
		game.frames(10).tap(950, 560);
		assertTrue(game.until(16, 100));
		assertTrue(music(SoundManager.SOUND_GAME_BG_MUSIC));
		Hero hero = FrontlineSoldierEngine.getInstance().getHero();
		// x and coins are kept to compare once the app is shown again.
		int x = Hero.getX();
		int coins = Constant.getXP_COINS();

		game.background();
		assertEquals("tutorial hand turns into the pause menu", 11, game.state());
		assertFalse(music(SoundManager.SOUND_GAME_BG_MUSIC));
		assertFalse(threadRuns());

		game.foreground();
		assertTrue(threadRuns());
		assertTrue("game music", music(SoundManager.SOUND_GAME_BG_MUSIC));
		assertFalse(music(SoundManager.SOUND_MENU_BG_MUSIC));
		assertEquals(11, game.state());
		assertSame(hero, FrontlineSoldierEngine.getInstance().getHero());
		assertEquals(x, Hero.getX());
		assertEquals(coins, Constant.getXP_COINS());
		// Mission 1 (describe adds 1 to this id).
		assertEquals(0, Constant.CURRENT_LEVEL_ID);
		game.tap(640, 278);
		assertEquals("resume returns to the hand", 16, game.state());
		game.tap(110, 695);
		assertEquals(4, game.state());
		game.stop();
	}
}
