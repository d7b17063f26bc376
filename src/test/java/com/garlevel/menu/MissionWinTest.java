package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.enemies.EnemieBase;
import com.garlevel.frontlinesoldier.enemies.Enemies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Mission 5 chosen from the list and won; the rate-us prompt of that mission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionWinTest {

	@Test
	public void destroyingTheEnemyBaseWinsAndSaves() {
		// 100 gems; the record holds them as 11 * (gems + 17).
		GameDriver game = GameDriver.mainMenu("challange", "5", "medaltype", "3333000000000000000000000000000000000000000000", "xp", "1287");
		game.tap(640, 422);
		assertTrue(game.until(10, 60));
		game.tap(MenuChallenges.getInstance(), 3 + 6 * 4);
		assertTrue(game.until(22, 30));
		game.tap(MenuAlliseAndWeaponSelection.getInstance(), 53);
		assertTrue(game.until(23, 300));
		game.tap(930, 560);
		assertEquals(4, game.state());

		// The hero's fire brings the enemy base down; it sinks, then the win screen opens.
		for (Enemies e : FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()) {
			if (e instanceof EnemieBase) {
				e.setHealth(e.getHealth(), 0);
			}
		}
		assertTrue(game.until(9, 300));
		game.frames(2);
		assertEquals("6", GameDriver.record("challange"));
		assertEquals('3', GameDriver.record("medaltype").charAt(4));
		assertEquals("4", GameDriver.record("Continuelevel"));
		assertEquals(100 + AbilitiesOfCharecterManagement.wonDimondInLevel(), Constant.getXP_AMOUNT_DIMOND());
		assertEquals("" + Constant.XP_AMOUNT_DIMOND, GameDriver.record("xp"));

		// Mission 5 asks for a rating: RATE opens the store page and is never asked again.
		assertTrue(MenuRateUs.IS_RATEUS_ACTIVE);
		game.tap(MenuWin.getInstance().getMenuRateUs(), 20);
		assertFalse(MenuRateUs.IS_RATEUS_ACTIVE);
		assertEquals("1", GameDriver.record("rateus"));
		Intent store = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());

		// NEXT: six missions unlocked now, so on to the upgrades for mission 6, which open with
		// their lesson text.
		game.tap(MenuWin.getInstance(), 16);
		assertEquals(23, game.state());
		assertEquals(1, Constant.HELP_UPGRADE);
		assertEquals(5, Constant.CURRENT_LEVEL_ID);
		game.stop();
	}
}
