/*
 * Plays mission id 7 and loses it twice by razing the own base with loseBase. Each loss must add
 * the consolation gems and raise the saved losecount7 counter by one. On the first lose screen,
 * control 9 goes through state 19 to the briefing (state 23), and OK resumes play (state 4). On
 * the second, control 8 returns to the main menu.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.allise.AlliseBase;
import com.garlevel.frontlinesoldier.allise.Allises;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Mission 8 lost twice with the own base: replay, then home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionLoseTest {

	/** The enemy razes the own base; it sinks and the lose screen opens. */
	private static void loseBase(GameDriver game) {
		// Only allies that are an AlliseBase are hit, each with an amount equal to its current
		// health.
		for (Allises a : FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder()) {
			if (a instanceof AlliseBase) {
				a.setHealth(a.getHealth());
			}
		}
		// State 8 is the lose screen; up to 300 frames allow for the base sinking, and two more
		// frames run before anything is tapped.
		assertTrue(game.until(8, 300));
		game.frames(2);
	}

	@Test
	public void losingTheBaseGivesConsolationThenReplayOrHome() {
		GameDriver game = GameDriver.playMission("challange", "1", "Continuelevel", "7");
		// The balance is read once play has started, so the consolation check is relative to it.
		int gems = Constant.getXP_AMOUNT_DIMOND();

		loseBase(game);
		assertEquals(gems + AbilitiesOfCharecterManagement.loseDimondInLevel(), Constant.getXP_AMOUNT_DIMOND());
		// The key's suffix is the mission id 7, the same id saved as Continuelevel above.
		assertEquals("1", GameDriver.record("losecount7"));
		game.tap(MenuLose.getInstance(), 9);
		assertEquals(19, game.state());
		assertTrue(game.until(23, 100));
		game.tap(930, 560);
		assertEquals(4, game.state());

		loseBase(game);
		assertEquals("2", GameDriver.record("losecount7"));
		game.tap(MenuLose.getInstance(), 8);
		assertTrue(game.until(3, 200));
		game.stop();
	}
}
