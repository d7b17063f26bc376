package com.garlevel.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.hero.Hero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Allies and the swap gun chosen before a mission are saved and go into the mission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AlliesTest {
	@Test
	public void chosenAlliesStartTheMission() {
		GameDriver game = GameDriver.mainMenu("challange", "13");
		game.tap(GameDriver.canvasField("menuMain"), 2);
		game.tap(MenuChallenges.getInstance(), 3 + 6 * 12);
		assertTrue(game.until(21, 20));
		game.tap(MenuUpgradesWeapons.getInstance(), 2);
		assertTrue(game.until(22, 20));
		MenuAlliseAndWeaponSelection menu = MenuAlliseAndWeaponSelection.getInstance();

		// The five open allies fill the five slots in turn (types 0, 1, 5, 3, 2); emptying slot 1
		// and choosing again refills it. The swap gun is cleared, then the shotgun (2) chosen.
		game.tap(menu, 21).tap(menu, 22).tap(menu, 23).tap(menu, 24).tap(menu, 25);
		game.tap(menu, 8);
		assertEquals("-1", GameDriver.record("SelectedAllise1"));
		game.tap(menu, 21);
		game.tap(menu, 13);
		assertEquals("-1", GameDriver.record("SelectedWeapon"));
		game.tap(menu, 49);
		String[] saved = { GameDriver.record("SelectedAllise1"), GameDriver.record("SelectedAllise2"), GameDriver.record("SelectedAllise3"),
				GameDriver.record("SelectedAllise4"), GameDriver.record("SelectedAllise5"), GameDriver.record("SelectedWeapon") };
		assertArrayEquals(new String[] { "0", "1", "5", "3", "2", "2" }, saved);

		game.tap(menu, 53);
		assertTrue(game.until(23, 300));
		assertArrayEquals(new int[] { 0, 1, 5, 3, 2 }, FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesType);
		assertEquals(2, Hero.GUN_TYPE_SWAPING);
		game.stop();
	}
}
