/*
 * Opens the shop from the main menu, scrolls it, and taps control 28. The gem count is read just
 * before that tap, so the +10 check holds for any starting balance. The latest alert dialog must
 * carry the reward message.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** A rewarded video watched from the shop brings 10 gems and says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FreeGemsTest {
	@Test
	public void videoBringsTenGems() {
		GameDriver game = GameDriver.mainMenu();
		game.tap(GameDriver.canvasField("menuMain"), 9);
		// A drag from y 600 up to y 150 scrolls the shop list before control 28 is tapped.
		game.drag(640, 600, 640, 150);
		int gems = Constant.getXP_AMOUNT_DIMOND();
		game.tap(MenuShop.getInstance(), 28);
		assertEquals(gems + 10, Constant.getXP_AMOUNT_DIMOND());
		assertEquals("You got 10 Gems.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		game.stop();
	}
}
