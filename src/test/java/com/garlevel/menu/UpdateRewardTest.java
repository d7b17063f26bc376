/*
 * Checks that a true "updatenow" flag in GlobalStorage pays the 500-gem update bonus once. The
 * first arrival at the main menu adds the bonus to the preset 40, shows the thank-you toast and
 * removes the flag. A second arrival at the main menu leaves the balance unchanged.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** With the update key set, reaching the main menu brings 500 gems once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class UpdateRewardTest {
	@Test
	public void updateRewardOnce() {
		GameDriver.presetGems(40);
		GlobalStorage.getInstance().addValue("updatenow", "true");
		GameDriver game = GameDriver.mainMenu();
		game.frames(2);
		// The preset 40 plus the 500 bonus gives 540.
		assertEquals(540, Constant.getXP_AMOUNT_DIMOND());
		assertEquals("Thanks for update. 500 Coins rewarded!", game.toast());
		// The key is removed rather than set to false, so the next arrival finds nothing to pay.
		assertNull(GlobalStorage.getInstance().getValue("updatenow"));

		// The main menu entered again brings nothing more.
		game.tap(GameDriver.canvasField("menuMain"), 9).back();
		assertTrue(game.until(3, 10));
		// Still 540: nothing was added after the flag was removed.
		assertEquals(540, Constant.getXP_AMOUNT_DIMOND());
		game.stop();
	}
}
