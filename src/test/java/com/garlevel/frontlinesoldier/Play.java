package com.garlevel.frontlinesoldier;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command: runs the game from its launcher activity on a 1280x800 landscape screen and
 * plays the script named by -Dplay=FILE, one step a line ('#' starts a comment):
 * wait N | until STATE N (wait at most N frames for the game state) | tap X Y | drag X1 Y1 X2 Y2 |
 * back | screenshot NAME | state | toast; held touches (several at once for multi-touch):
 * down ID X Y | move ID X Y | up ID; and the host's background | foreground (hide and show the
 * app), alarm (fire the reminder alarm), ads (interstitials shown, and the house ad).
 * Lines "record NAME VALUE" and "gems N" before the first other step preset a saved game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver game = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
			if (words[0].equals("record") && game == null) {
				GameDriver.preset(words[1], words[2]);
				continue;
			}
			if (words[0].equals("gems") && game == null) {
				GameDriver.presetGems(Integer.parseInt(words[1]));
				continue;
			}
			if (game == null && !words[0].isEmpty()) {
				game = new GameDriver();
			}
			if (words[0].equals("wait")) {
				game.frames(Integer.parseInt(words[1]));
			} else if (words[0].equals("until")) {
				if (!game.until(Integer.parseInt(words[1]), Integer.parseInt(words[2]))) {
					System.out.println("not reached: " + line + "; " + game.describe());
				}
			} else if (words[0].equals("tap")) {
				game.tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			} else if (words[0].equals("drag")) {
				game.drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			} else if (words[0].equals("down")) {
				game.press(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			} else if (words[0].equals("move")) {
				game.move(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			} else if (words[0].equals("up")) {
				game.release(Integer.parseInt(words[1]));
			} else if (words[0].equals("back")) {
				game.back();
			} else if (words[0].equals("screenshot")) {
				System.out.println("screenshot: " + game.screenshot(words[1]));
			} else if (words[0].equals("state")) {
				System.out.println(game.describe());
			} else if (words[0].equals("toast")) {
				System.out.println("toast: " + game.toast());
			} else if (words[0].equals("background")) {
				game.background();
			} else if (words[0].equals("foreground")) {
				game.foreground();
			} else if (words[0].equals("alarm")) {
				Notification note = game.fireAlarm();
				System.out.println("notification: " + (note == null ? "none"
						: note.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + note.extras.getCharSequence(Notification.EXTRA_TEXT))
						+ "; next alarm: " + game.alarm());
			} else if (words[0].equals("ads")) {
				System.out.println("ads shown: " + game.adsShown() + "; " + game.houseAd());
			} else if (!words[0].isEmpty()) {
				throw new IllegalArgumentException("unknown step: " + line);
			}
		}
		game.stop();
	}
}
