package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.frontlinesoldier.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The house ad: loaded from the stand-in host at the start, shown at the ad point after the first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HouseAdTest {
	@Test
	public void theNextAdPointShowsTheHouseAdItsLinkOpensAndTheGameGoesOn() {
		AdsConstants.MIDDLE_AD_TIME_DELAY = 0;
		GameDriver game = GameDriver.mainMenu();
		game.frames(5);
		assertEquals("splash end", 1, game.adsShown());
		HouseAdDialog dialog = AppOnAdActivity.apponAds.getHouseAdDialog();
		assertTrue("loaded", dialog.getHouseAd().actualAdLoaded());
		game.tap(79, 722).frames(5);
		assertEquals("exit button: no interstitial", 1, game.adsShown());
		assertEquals(AppOnAds.STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG, GameDriver.field(AppOnAdActivity.apponAds, "dialogStatus"));
		assertTrue(dialog.isShowing());
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertEquals(1280, dialog.getHouseAd().getLoadedImage().getWidth());
		assertEquals(dialog.getHouseAd().getLoadedImage().getPixel(100, 100), game.pixel(100, 100));
		// The click region of the stand-in's adinfo.xml: the word AD in the middle.
		game.tap(640, 400);
		assertEquals("market://details?id=com.example.housead", shadowOf(game.activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		// The store opened over the game; the player comes back and leaves the exit screen for a mission.
		game.background().foreground().back();
		assertTrue(game.until(3, 100));
		game.tap(640, 422);
		assertTrue(game.until(23, 300));
		game.stop();
	}
}
