package com.garlevel.frontlinesoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;

import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

/** A fresh install shows logo, loading and splash, then the main menu, with 10 gems. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {
	@Test
	public void freshInstallOpensMainMenuWithTenGems() {
		GameDriver game = new GameDriver();
		assertTrue(game.until(FrontlineSoldierCanvas.SCREEN_SPLASH, 200));
		assertTrue(game.until(FrontlineSoldierCanvas.SCREEN_MENU_MAIN, 300));
		assertEquals(10, Constant.getXP_AMOUNT_DIMOND());
		// saved as Constant keeps gems: 11 * (10 + 17)
		assertEquals("297", new String(Util.getRmsData(FrontlineSoldierCanvas.RMS_XP)));
		game.frames(5).screenshot("start-main-menu");
		// the PLAY button and the round buttons stand out from the menu background
		assertNotEquals(game.pixel(640, 150), game.pixel(600, 420));
		assertNotEquals(game.pixel(640, 150), game.pixel(80, 720));
		game.stop();

		// Destroyed by the system, not by the exit popup: the screen lock, the tilt listener and
		// the screen receiver go with it.
		SensorManager sensors = (SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE);
		game.controller.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(shadowOf(sensors).hasListener(game.activity));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}
}
