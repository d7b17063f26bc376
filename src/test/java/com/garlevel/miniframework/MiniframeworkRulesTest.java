/*
 * Loads a small menu description through Util.loadContainer, scaling its 480x320 design to a
 * 1280x800 screen, and checks the framework's input and layout rules. A tap goes to the root's
 * EventManager. A control with no event passes the tap to an enclosing one that has one. Presses
 * released elsewhere, hidden controls and unselectable controls send nothing. A toggle fires
 * before it flips, and a cleaned-up root ignores later calls. A scrolled list maps taps through
 * its offset. Events are kept as "eventId:sourceId" strings, and a last test loads every shipped
 * .menuex asset and checks that its controls lie on the screen.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.ToggleIconControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MiniframeworkRulesTest {

	/** 480x320 design on a 1280x800 screen: x * 8/3, y * 5/2. */
	private static final String MENU = String.join("\n",
			"# test menu",
			"sc 0 0 0 480 320",
			"ic 2 30 20 60 40 ev=0",
			"tic 7 120 20 60 40 ev=1",
			"sc 1 240 0 240 200 scroll=0",
			"sc 3 0 0 240 100 ev=4",
			"ic 4 10 10 40 40",
			"end",
			"sc 9 0 100 240 100 ev=4",
			"end",
			"sc 15 0 200 240 100 ev=4",
			"end",
			"end",
			"end");

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty list.
	 */
	private final ArrayList<String> events = new ArrayList<String>();

	private ScrollableContainer load(String text) throws Exception {
		// Arguments: a 480x320 design and a 1280x800 screen, so x scales by 8/3 and y by 5/2.
		ScrollableContainer root = Util.loadContainer(text.getBytes(StandardCharsets.UTF_8), 480, 320, 1280, 800, true);
		root.setEventManager(new EventManager() {
			@Override
			public void event(Event e) {
				events.add(e.getEventId() + ":" + e.getSource().getId());
			}
		});
		return root;
	}

	/**
	 * A tap is a press and a release at the same point; the first test shows that a release
	 * elsewhere sends nothing.
	 */
	private static void tap(Container root, int x, int y) {
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}

	@Test
	public void tapSendsTheControlsEventToTheRootHandler() throws Exception {
		ScrollableContainer root = load(MENU);
		Control play = Util.findControl(root, 2);
		// ic 2 is at 30,20 with size 60x40: 30*8/3 = 80, 20*5/2 = 50, 60*8/3 = 160, 40*5/2 = 100.
		assertEquals(80, play.getX());
		assertEquals(50, play.getY());
		assertEquals(160, play.getWidth());
		assertEquals(100, play.getHeight());

		// 100,60 lies inside play (x 80..240, y 50..150), giving 0:2.
		tap(root, 100, 60);
		// a decoration without an event passes the tap to its card, two levels down
		tap(root, 640 + 60, 40);
		// tic 7 spans x 120*8/3 = 320 to 480 and y 50 to 150, so 400,60 gives 1:7.
		tap(root, 400, 60);
		assertEquals("[0:2, 4:3, 1:7]", events.toString());

		// a press released elsewhere is no tap
		root.pointerPressed(100, 60);
		root.pointerReleased(1000, 700);
		assertEquals(3, events.size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void toggleFiresThenFlipsAndCleanupInsideHandlerIsSafe() throws Exception {
		// Loaded directly rather than through load(), so this test can install a handler of its
		// own.
		final ScrollableContainer root = Util.loadContainer(MENU.getBytes(StandardCharsets.UTF_8), 480, 320, 1280, 800, true);
		final ToggleIconControl toggle = (ToggleIconControl) Util.findControl(root, 7);
		final Bitmap on = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		on.eraseColor(Color.RED);
		toggle.setIcon(on);
		root.setEventManager(new EventManager() {
			@Override
			public void event(Event e) {
				events.add(e.getEventId() + ":" + e.getSource().getId());
				// the handler sets the state, the control then flips it
				toggle.setToggleSelected(false);
				// Cleans up from inside the handler, while the root is still dispatching the tap;
				// the test only passes if that returns normally.
				root.cleanup();
			}
		});
		tap(root, 400, 60);
		assertEquals("[1:7]", events.toString());
		Bitmap shot = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(shot);
		toggle.paint(c, new Paint());
		// flipped after the handler set it off: the selected icon shows
		assertEquals(Color.RED, shot.getPixel(79, 49));
		// the cleaned-up root ignores everything
		root.paintUI(c, new Paint());
		root.paint(c, new Paint());
		tap(root, 400, 60);
		assertEquals(1, events.size());
		// Cleanup also empties the tree, so the toggle can no longer be found.
		assertNull(Util.findControl(root, 7));
	}

	@Test
	public void hiddenOrUnselectableControlTakesNoTap() throws Exception {
		ScrollableContainer root = load(MENU);
		// Hidden: its tap below sends nothing.
		Util.findControl(root, 2).setVisible(false);
		tap(root, 100, 60);
		// Card 3 made unselectable: the tap on its icon sends nothing. Card 9 (design y 100,
		// screen y 250..500) still answers the tap at y 300 with 4:9.
		Util.findControl(root, 3).setSelectable(false);
		tap(root, 640 + 60, 40);
		tap(root, 640 + 60, 300);
		assertEquals("[4:9]", events.toString());
	}

	@Test
	public void scrolledListMapsTapsToTheRightCard() throws Exception {
		ScrollableContainer root = load(MENU);
		ScrollableContainer list = (ScrollableContainer) Util.findControl(root, 1);
		// list is 500 high on screen, its cards 250 each: 750 of content
		list.setStaticScrolledPos(Util.findControl(root, 9).getY());
		assertEquals(0, Util.getActualY(Util.findControl(root, 9)));
		// 700,100 now falls on card 9 (y 0..250), giving 4:9.
		tap(root, 700, 100);
		// dragging up by 200 scrolls to the end (250 of range) and sends no tap
		root.pointerPressed(700, 400);
		root.pointerDragged(700, 300);
		root.pointerDragged(700, 100);
		root.pointerReleased(700, 100);
		// Card 15 sits at 500 in the content; with a scroll of 250 it appears at 250.
		assertEquals(500 - 250, Util.getActualY(Util.findControl(root, 15)));
		// y 300 lies in card 15's 250..500, giving 4:15.
		tap(root, 700, 300);
		assertEquals("[4:9, 4:15]", events.toString());

		// a skipped child no longer counts in the list's size
		Control last = Util.findControl(root, 15);
		last.setVisible(false);
		last.setSkipParentWrapSizeCalc(true);
		Util.reallignContainer(root);
		// Without card 15 the content is 500 high, no taller than the list, and card 3 reads back
		// at 0 rather than -250.
		assertEquals(0, Util.getActualY(Util.findControl(root, 3)));
	}

	@Test
	public void everyShippedMenuLoadsInsideTheScreen() throws Exception {
		// The path is relative to the working directory the tests run in.
		File[] files = new File("src/main/assets").listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File folder, String name) {
				return name.endsWith(".menuex");
			}
		});
		// The exact number of shipped menus, so adding or removing one means updating this count.
		assertEquals(17, files.length);
		for (File f : files) {
			// custom controls need the game; a plain control stands in for them here
			String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replaceAll("(?m)^cc ", "dummy ");
			// Two menus are designed at 1280x800 and lang_selection at 240x320; every other menu
			// is designed at 480x320.
			boolean big = f.getName().equals("menuingame.menuex") || f.getName().equals("menu_daily_reward.menuex");
			boolean narrow = f.getName().equals("lang_selection.menuex");
			ScrollableContainer root = Util.loadContainer(text.getBytes(StandardCharsets.UTF_8), big ? 1280 : narrow ? 240 : 480,
					big ? 800 : 320, 1280, 800, true);
			assertInside(f.getName(), root, 0, 0);
		}
	}

	/**
	 * Walks the tree, adding each child's offset to its parent's, and checks that every box fits
	 * in 1280x800. It only descends into containers whose height holds all their content, so the
	 * children of a container with taller content are not checked.
	 */
	private static void assertInside(String name, Container c, int ox, int oy) {
		for (Control k : c.children) {
			int x = ox + k.getX(), y = oy + k.getY();
			assertTrue(name + " " + k.getId(), x >= 0 && y >= 0 && x + k.getWidth() <= 1280 && y + k.getHeight() <= 800);
			if (k instanceof Container && k.getHeight() >= ((Container) k).contentHeight) {
				assertInside(name, (Container) k, x, y);
			}
		}
	}
}
