/*
 * Scrolls the shop and taps the social reward control, id 36, three times. Offline, the tap only
 * shows a toast. Online, it opens the page, pays 50 gems at once and 20 more later. A later tap
 * pays nothing. After the shop is reopened, the control's isgreyScale field must still be true.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shop's social-page reward: nothing offline; online +50 and +20 once, button greyed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SocialRewardTest {
	@Test
	public void likeRewardOnce() {
		GameDriver game = GameDriver.mainMenu();
		ConnectivityManager connectivity = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current NetworkInfo is saved so the same object can be restored after the offline
		// tap.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		game.tap(GameDriver.canvasField("menuMain"), 9);
		game.drag(640, 600, 640, 150);
		MenuShop shop = MenuShop.getInstance();
		int gems = Constant.getXP_AMOUNT_DIMOND();

		shadowOf(connectivity).setActiveNetworkInfo(null);
		game.tap(shop, 36);
		assertEquals("Check your network settings.", game.toast());
		assertEquals(gems, Constant.getXP_AMOUNT_DIMOND());
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		game.tap(shop, 36);
		assertEquals("https://social.example/studio-page", shadowOf(game.activity).getNextStartedActivity().getDataString());
		assertEquals(gems + 50, Constant.getXP_AMOUNT_DIMOND());
		// The other 20 come from a thread of the game's own, about two seconds later.
		for (int i = 0; i < 300 && Constant.getXP_AMOUNT_DIMOND() == gems + 50; i++) {
			game.frames(1);
		}
		assertEquals(gems + 70, Constant.getXP_AMOUNT_DIMOND());
		// A third tap must leave the balance at gems + 70, so the reward is paid only once.
		game.tap(shop, 36);
		assertEquals(gems + 70, Constant.getXP_AMOUNT_DIMOND());

		// Still greyed when the shop opens again.
		game.back().tap(GameDriver.canvasField("menuMain"), 9);
		assertEquals(Boolean.TRUE, GameDriver.field(GameDriver.control(shop, 36), "isgreyScale"));
		game.stop();
	}
}
