package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.help.HelpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A new player's PLAY loads mission 1, shows its briefing, then the tutorial hints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MissionBriefingTest {

	private static int brightness(int argb) {
		return (Color.red(argb) + Color.green(argb) + Color.blue(argb)) / 3;
	}

	@Test
	public void briefingThenTutorialHints() throws Exception {
		GameDriver game = GameDriver.mainMenu();
		game.tap(640, 422);
		assertTrue(game.until(14, 10));
		assertTrue(game.until(23, 300));
		game.frames(2);

		java.lang.reflect.Field field = FrontlineSoldierCanvas.class.getDeclaredField("menuMission");
		field.setAccessible(true);
		MenuMission briefing = (MenuMission) field.get(FrontlineSoldierCanvas.getInstance());
		field = MenuMission.class.getDeclaredField("strHelpMission");
		field.setAccessible(true);
		assertEquals(AbilitiesOfCharecterManagement.textObjectveHelpMission(0), field.get(briefing));
		// Dark text on a light box: the box edge is light, the text area holds dark strokes.
		assertTrue(brightness(game.pixel(250, 200)) > 180);
		int darkest = 255;
		for (int x = 490; x < 1000; x += 3) {
			darkest = Math.min(darkest, brightness(game.pixel(x, 242)));
		}
		assertTrue(darkest < 60);

		// OK (the button's centre): play starts with the first hint, a hand on the d-pad.
		game.tap(930, 560);
		assertEquals(16, game.state());
		assertTrue(HelpHand.IS_HELP_HAND_ACTIVETED);
		Object hand = HelpManager.getInstance().getHelpsList().lastElement();
		field = HelpHand.class.getDeclaredField("strHelp");
		field.setAccessible(true);
		assertEquals(AbilitiesOfCharecterManagement.STR_JOYSTICK_INTRODUCTION, field.get(hand));
		game.press(0, 176, 695);
		assertEquals(4, game.state());
		// Walking on brings the next tutorial text.
		game.move(0, 176, 695);
		assertTrue(game.until(23, 200));
		game.release(0);
		assertEquals(1, HelpHand.HELP_ID);
		game.stop();
	}
}
