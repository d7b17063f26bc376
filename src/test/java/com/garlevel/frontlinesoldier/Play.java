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
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			if (w[0].equals("record") && game == null) {
				GameDriver.preset(w[1], w[2]);
				continue;
			}
			if (w[0].equals("gems") && game == null) {
				GameDriver.presetGems(Integer.parseInt(w[1]));
				continue;
			}
			if (game == null && !w[0].isEmpty()) {
				game = new GameDriver();
			}
			switch (w[0]) {
			case "wait":
				game.frames(Integer.parseInt(w[1]));
				break;
			case "until":
				if (!game.until(Integer.parseInt(w[1]), Integer.parseInt(w[2]))) {
					System.out.println("not reached: " + line + "; " + game.describe());
				}
				break;
			case "tap":
				game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "drag":
				game.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
				break;
			case "down":
				game.press(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				break;
			case "move":
				game.move(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				break;
			case "up":
				game.release(Integer.parseInt(w[1]));
				break;
			case "back":
				game.back();
				break;
			case "screenshot":
				System.out.println("screenshot: " + game.screenshot(w[1]));
				break;
			case "state":
				System.out.println(game.describe());
				break;
			case "toast":
				System.out.println("toast: " + game.toast());
				break;
			case "background":
				game.background();
				break;
			case "foreground":
				game.foreground();
				break;
			case "alarm": {
				Notification note = game.fireAlarm();
				System.out.println("notification: " + (note == null ? "none"
						: note.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + note.extras.getCharSequence(Notification.EXTRA_TEXT))
						+ "; next alarm: " + game.alarm());
				break;
			}
			case "ads":
				System.out.println("ads shown: " + game.adsShown() + "; " + game.houseAd());
				break;
			case "":
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
		}
		game.stop();
	}
}
