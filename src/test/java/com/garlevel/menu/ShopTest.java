/*
 * Opens the shop (state 26) from the main menu and checks its three price labels. A purchase
 * attempt is answered unpaid, so the toast shows localized text 72 and the gems stay unchanged.
 * The test then calls itemPurchaseSuccess on the activity for each pack id. That credits the gems
 * and shows text 71. Back returns to the main menu.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.localize.LocalizedText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The three gem packs; the store stand-in answers unpaid; a paying store credits the packs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShopTest {
	@Test
	public void buyGemPacks() {
		GameDriver game = GameDriver.mainMenu();
		game.tap(GameDriver.canvasField("menuMain"), 9);
		assertEquals(26, game.state());
		MenuShop shop = MenuShop.getInstance();
		assertEquals("$0.99 $2.99 $5.99", GameDriver.text(shop, 5) + " " + GameDriver.text(shop, 14) + " " + GameDriver.text(shop, 22));

		int gems = Constant.getXP_AMOUNT_DIMOND();
		// Control 2, then control 12, start a purchase; the balance read just before makes the
		// check independent of the starting gems.
		game.tap(shop, 2).tap(shop, 12);
		assertEquals(LocalizedText.gameTextLocalize.elementAt(72), game.toast());
		assertEquals(gems, Constant.getXP_AMOUNT_DIMOND());

		// A test acting as a paying store: the packs bring 1000, 3500 and 7500 gems.
		game.activity.itemPurchaseSuccess("com.garlevel.frontlinepack1");
		// Two frames run before the toast is read.
		game.frames(2);
		assertEquals(LocalizedText.gameTextLocalize.elementAt(71), game.toast());
		game.activity.itemPurchaseSuccess("com.garlevel.frontlinepack2");
		game.activity.itemPurchaseSuccess("com.garlevel.frontlinepack3");
		// 1000 + 3500 + 7500 = 12000, counted from the balance before any purchase.
		assertEquals(gems + 12000, Constant.getXP_AMOUNT_DIMOND());

		game.back();
		assertTrue(game.until(3, 10));
		game.stop();
	}
}
