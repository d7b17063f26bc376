/*
 * Drives the weapon upgrade menu from the main menu with 60 gems and the stored values "challange"
 * 7 and "Continuelevel" 6, and checks three cases. A gun locked until mission 10 opens no confirm
 * dialog. The pistol upgrade charges 35 and persists the new level in the "UpgradeWeaponsAndHero"
 * record. The AK-47 at 45 against the 25 left shows the not-enough-gems notice without paying, and
 * that notice leads to state 26 and back.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Upgrading a gun with enough and with too few gems; locked guns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class UpgradeTest {
	@Test
	public void upgradeWithGems() {
		GameDriver.presetGems(60);
		GameDriver game = GameDriver.mainMenu("challange", "7", "Continuelevel", "6");
		game.tap(GameDriver.canvasField("menuMain"), 2);
		// Control 2 of the main menu switches the game to state 10.
		assertEquals(10, game.state());
		// The target control id is computed here as 3 + 6 * 5 = 33.
		game.tap(MenuChallenges.getInstance(), 3 + 6 * 5);
		assertTrue(game.until(21, 20));
		MenuUpgradesWeapons up = MenuUpgradesWeapons.getInstance();
		MenuConfirmUpgrade confirm = up.getMenuConfirmUpgrade();

		// The shotgun opens at mission 10: grey, labelled with it, and a tap opens nothing.
		assertEquals("Mission 10", GameDriver.text(up, 26));
		game.tap(up, 21);
		assertFalse(MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE);

		game.tap(up, 5);
		assertTrue(MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE);
		assertEquals("Pistol", GameDriver.text(confirm, 2));
		assertEquals("Level-2", GameDriver.text(confirm, 19));
		assertEquals("20+5", GameDriver.text(confirm, 23));
		// The price shown on control 7 is 35, which is what the tap then takes: 60 - 35 = 25.
		assertEquals("^35", GameDriver.text(confirm, 7));
		game.tap(confirm, 7);
		assertFalse(MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE);
		assertEquals(25, Constant.getXP_AMOUNT_DIMOND());
		// The record read back from storage is the same text the menu holds in
		// STR_UPGRADE_WEAPONS_AND_HERO, which is checked again after the failed purchase below.
		assertEquals("10000000", new String(Util.getRmsData("UpgradeWeaponsAndHero")));
		assertEquals("Level-2", GameDriver.text(up, 12));
		assertEquals("Mission 10", GameDriver.text(up, 26));

		// The AK-47 costs 45: the notice shows, nothing is paid, and it leads to the shop and back.
		game.tap(up, 13);
		game.tap(confirm, 7);
		// With 25 gems against a cost of 45, the tap only sets isNotEnoughGems; the balance and
		// the upgrade string stay as they were.
		assertTrue(confirm.isNotEnoughGems);
		assertEquals(25, Constant.getXP_AMOUNT_DIMOND());
		assertEquals("10000000", MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.toString());
		game.tap(GameDriver.field(confirm, "menuNotEnoughGems"), 2);
		// Control 2 of the notice switches to state 26; back must then return to the upgrade
		// screen, state 21.
		assertEquals(26, game.state());
		game.back();
		assertTrue(game.until(21, 10));
		game.stop();
	}
}
