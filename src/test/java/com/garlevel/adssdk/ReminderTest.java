package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.GameDriver;
import com.garlevel.frontlinesoldier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: launching arms the first reminder; its alarm posts a notification that opens
 * the game (GameDriver answers the reward time check from a time server on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ReminderTest {
	@Test
	public void launchArmsReminderThatOpensTheGame() throws Exception {
		GameDriver game = GameDriver.mainMenu();
		assertEquals("1st in 24 h", game.alarm());
		Notification note = game.fireAlarm();
		assertNotNull(note);
		assertEquals("2nd in 72 h", game.alarm());
		assertEquals(game.activity.getString(R.string.app_name), note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(R.drawable.icon, note.getSmallIcon().getResId());
		// A device at API 31+ refuses a PendingIntent with no mutability flag.
		assertTrue(shadowOf(note.contentIntent).isImmutable());
		note.contentIntent.send();
		assertEquals(FrontlineSoldierMidlet.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, game.state());
		game.stop();
	}
}
