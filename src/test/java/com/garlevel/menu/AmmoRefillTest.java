package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.hero.Hero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The swap gun of mission 8 runs dry; a refill is bought with gems, then gems run short. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AmmoRefillTest {

	@Test
	public void refillWithGemsOrGoToShop() {
		// 200 gems, saved as 11 * (gems + 17); the AK-47 as the swap gun.
		GameDriver game = GameDriver.playMission("challange", "1", "Continuelevel", "7", "SelectedWeapon", "1", "xp", "2387");
		Hero hero = FrontlineSoldierEngine.getInstance().getHero();
		MenuGamePlayHud.Button swap = FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun();
		int half = Constant.IMG_BUTTON_DISELECTED.getWidth() / 2;
		int price = AbilitiesOfCharecterManagement.ammoRefillDimond();

		// Exactly the price is enough.
		Constant.setXP_AMOUNT_DIMOND(price - 200);
		hero.bulletsGunSwaping = 0;
		game.tap(swap.getX() + half, swap.getY() + half);
		assertEquals(27, game.state());
		game.tap(MenuAmmoPurches.getInstance(), 7);
		assertEquals(4, game.state());
		assertEquals(AbilitiesOfCharecterManagement.heroBulletGun(Hero.GUN_TYPE_SWAPING), hero.getBulletsGunSwaping());
		assertEquals(0, Constant.getXP_AMOUNT_DIMOND());

		// One gem short of the price is not enough: the shop opens.
		Constant.setXP_AMOUNT_DIMOND(price - 1);
		hero.bulletsGunSwaping = 0;
		game.tap(swap.getX() + half, swap.getY() + half);
		assertEquals(27, game.state());
		game.tap(MenuAmmoPurches.getInstance(), 7);
		assertEquals(26, game.state());
		game.stop();
	}
}
