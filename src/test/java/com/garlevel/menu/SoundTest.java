/*
 * Tests the sound toggle in two places: main-menu control 7 and the pause menu's canvas control 4.
 * Each tap switches sound and music off or on together in the SoundManager. The icon is checked
 * against the on or off button image through the private currentIcon method. The mission is
 * entered from the main menu with Continuelevel 3 saved. The briefing's OK is tapped at a computed
 * point, and back during play opens the pause menu, state 11.
 */
package com.garlevel.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.garlevel.effectengine.ERect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.controls.ImageControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

/** Sound and music on/off from the main menu and the pause menu; the icon follows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SoundTest {
	@Test
	public void soundToggles() throws Exception {
		GameDriver game = GameDriver.mainMenu("Continuelevel", "3");
		Object main = GameDriver.canvasField("menuMain");
		SoundManager sound = SoundManager.getInstance();
		game.tap(main, 7);
		assertTrue(sound.isSoundOff() && sound.isMusicOff());
		assertTrue(shows(GameDriver.control(main, 7), Constant.IMG_BUTTON_SOUND_OFF.getImage()));
		game.tap(main, 7);
		// The second tap turns both back on, so neither flag may still be set.
		assertFalse(sound.isSoundOff() || sound.isMusicOff());
		assertTrue(shows(GameDriver.control(main, 7), Constant.IMG_BUTTON_SOUND.getImage()));

		// Into the mission: OK on the briefing, then back opens the pause menu.
		game.tap(main, 2);
		assertTrue(game.until(23, 300));
		// The tap point adds half the screen size to the rectangle's coordinates, plus half the
		// buy button's width on x. At a width of 1280, for example, x = 640 + getX() + half that
		// width.
		ERect ok = (ERect) GameDriver.field(GameDriver.canvasField("menuMission"), "rectButton");
		game.tap((Constant.WIDTH >> 1) + ok.getX() + (Constant.IMG_BUY_BUTTON_P.getWidth() >> 1), (Constant.HEIGHT >> 1) + ok.getY());
		assertTrue(game.until(4, 10));
		game.back();
		assertTrue(game.until(11, 10));
		FrontlineSoldierCanvas canvas = FrontlineSoldierCanvas.getInstance();
		// The pause menu must start from the sound-on state left by the main menu's second tap.
		assertTrue(shows(GameDriver.control(canvas, 4), Constant.IMG_BUTTON_SOUND.getImage()));
		game.tap(canvas, 4);
		assertTrue(sound.isSoundOff() && sound.isMusicOff());
		assertTrue(shows(GameDriver.control(canvas, 4), Constant.IMG_BUTTON_SOUND_OFF.getImage()));
		game.stop();
	}

	/** Whether the toggle draws the image now. */
	private static boolean shows(Object toggle, Bitmap image) throws Exception {
		// Bitmap.sameAs compares size, config and pixel data, so the check passes even when the
		// drawn Bitmap is a different object with equal content.
		Method current = ImageControl.class.getDeclaredMethod("currentIcon");
		current.setAccessible(true);
		return ((Bitmap) current.invoke(toggle)).sameAs(image);
	}
}
