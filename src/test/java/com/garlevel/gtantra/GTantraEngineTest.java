/*
 * Tests the GTantra sprite engine under Robolectric with native graphics. shipped loads a .GT
 * sheet from the app's files, and GAnim steps through one of its animations. GAnim reports frame
 * changes and the end to a GAnimListener, which Log records as strings so that whole sequences can
 * be compared. The tests cover timing and looping, collision rectangles and their scaling, text
 * wrapping in GFont and LineEnumeration, and drawing with flips and alpha. The resize percentage
 * is static state shared with every other test.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GTantraEngineTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * This runs even when a scaled assertion fails, so the 50% scale never leaks into later tests.
	 */
	@After
	public void defaultScale() {
		GTantra.setResizeGlobalPercentage(100);
	}

	/**
	 * Files are looked up by name with a leading "/", as getFileByteData expects here.
	 */
	private GTantra shipped(String name) {
		GTantra gt = new GTantra();
		gt.Load(name, GTantra.getFileByteData("/" + name, ctx), true);
		return gt;
	}

	/** Records listener calls as "changed N" / "over". */
	private static class Log implements GAnimListener {
		final List<String> events = new ArrayList<String>();

		public void animationOver(GAnim anim) {
			events.add("over");
		}

		public void frameChanged(GAnim anim) {
			events.add("changed " + anim.getCurrentFrameIndex());
		}
	}

	@Test
	public void animationRunsToItsEndReportsItUntilResetAndLoopsWrap() {
		GTantra gt = new GTantra();
		// The inline sheet has frames 0 to 2, and its one animation spends two updates on each
		// frame.
		gt.Load("t.GT", "frame 0-2 0 0 10 10\nanim 0 2 0 1 2 # two ticks a frame\n".getBytes(StandardCharsets.UTF_8), true);
		GAnim anim = new GAnim(gt, 0);
		Log log = new Log();
		anim.setAnimListener(log);
		for (int i = 0; i < 8; i++) {
			anim.updateRender(false);
		}
		// With looping off, frame changes come every second update; once frame 2 is done, each
		// further update reports "over" again.
		assertEquals(Arrays.asList("changed 1", "changed 2", "over", "over", "over"), log.events);
		assertTrue(anim.isAnimationOver());
		assertEquals(2, anim.getCurrentFrameIndex());
		// reset clears the finished flag and goes back to frame 0, so the same GAnim can be
		// replayed.
		anim.reset();
		assertFalse(anim.isAnimationOver());
		assertEquals(0, anim.getAnimationCurrentFrame());
		log.events.clear();
		for (int i = 0; i < 8; i++) {
			anim.updateRender(true);
		}
		// With looping on, frame 2 wraps to 0 and "over" is never reported: eight updates give
		// four changes.
		assertEquals(Arrays.asList("changed 1", "changed 2", "changed 0", "changed 1"), log.events);
		assertFalse(anim.isAnimationOver());

		// every unit acts on a frame index of its attack animation: it must be reached, then end
		String[] fires = { "hero.GT 8 1", "hero.GT 9 1", "hero.GT 13 1", "hero.GT 14 1", "hero.GT 15 1", "hero.GT 16 1", "hero.GT 17 1", "hero.GT 20 3",
				"allise_knief.GT 1 2", "allise_pistol.GT 1 1", "allise_bike.GT 1 1", "allise_machine_gunner.GT 1 2", "allise_tank.GT 1 1",
				"allise_bomber.GT 1 4", "allise_rocket_launcher.GT 1 3", "allise_tank_big.GT 1 1", "allise_chopper.GT 1 1", "allise_airplane.GT 1 1",
				"allise_tank_boss.GT 1 5", "allise_towers.GT 4 1", "enemie_tower.GT 2 1", "enemie_towers.GT 4 1", "enemie_towers.GT 2 1",
				"enemie_towers.GT 3 1", "enemie_knief.GT 1 2", "enemie_pistol.GT 1 1", "enemie_machine_gunner.GT 1 2", "enemie_rocket_launcher.GT 1 3",
				"enemie_bike.GT 1 1", "enemie_tank.GT 1 1", "enemie_tank_big.GT 1 1", "enemie_tank_boss.GT 1 5", "enemie_chopper.GT 1 1",
				"enemie_airplane.GT 1 1", "enemie_bomber.GT 1 4" };
		for (String fire : fires) {
			String[] sheetAnimFrame = fire.split(" ");
			GAnim attack = new GAnim(shipped(sheetAnimFrame[0]), Integer.parseInt(sheetAnimFrame[1]));
			Log attackLog = new Log();
			attack.setAnimListener(attackLog);
			// The 100-update cap stops an animation that never ends from hanging the test.
			for (int i = 0; i < 100 && !attack.isAnimationOver(); i++) {
				attack.updateRender(false);
			}
			assertTrue(fire, attack.isAnimationOver() && attackLog.events.contains("changed " + sheetAnimFrame[2]));
		}
	}

	@Test
	public void collisionRectsAsTheHitTestsReadThem() {
		GTantra hero = shipped("hero.GT");
		int[] stand = new int[4], crouch = new int[4], muzzle = new int[4];
		int h = hero.getFrameHeight(0);
		// Rect index 1 is read from the current frame of animation 5 (standing) and animation 3
		// (crouching); the array gets x, y, width and height.
		hero.getCollisionRect(new GAnim(hero, 5).getCurrentFrameIdInGt(), stand, 1);
		hero.getCollisionRect(new GAnim(hero, 3).getCurrentFrameIdInGt(), crouch, 1);
		// Hero.getY: standing top = -h, crouching top = neck rect y - h/4; ducking lowers the hit box
		assertTrue(crouch[1] - h / 4 > -h);
		assertTrue(stand[1] < crouch[1]);
		// hand frames turn about their anchor, abs(frameX/Y), which lies inside the box
		GAnim ak = new GAnim(hero, 9);
		int hand = ak.getCurrentFrameIdInGt();
		assertTrue(hero.getFrameX(hand) <= 0 && hero.getFrameY(hand) <= 0 && -hero.getFrameY(hand) < ak.getCurrentFrameHeight());
		hero.getCollisionRect(68, muzzle, 0);
		assertTrue(muzzle[0] > 0 && muzzle[0] <= hero.getFrameX(68) + hero.getFrameWidth(68));

		GTantra.setResizeGlobalPercentage(50);
		int[] half = new int[4];
		hero.getCollisionRect(new GAnim(hero, 3).getCurrentFrameIdInGt(), half, 1);
		// Coordinates scale and round: a y of -37 at 50% becomes Math.round(-18.5f) = -18.
		assertEquals(Math.round(crouch[1] / 2f), half[1]);
		assertEquals(h / 2, hero.getFrameHeight(0));
		// Full scale is restored before controls.GT is read, so the d-pad sizes below are
		// unscaled.
		GTantra.setResizeGlobalPercentage(100);

		// the d-pad takes the first of its 8 rects that holds the touch: 0 left, 1 right, 2 up, 3 down
		GTantra controls = shipped("controls.GT");
		int w = controls.getFrameWidth(0), ht = controls.getFrameHeight(0);
		// Each probe sits an eighth in from one edge, at mid-height or mid-width; for example, a
		// width of 160 gives x values of 20 and 140.
		int[][] touches = { { w / 8, ht / 2 }, { w - w / 8, ht / 2 }, { w / 2, ht / 8 }, { w / 2, ht - ht / 8 } };
		for (int t = 0; t < touches.length; t++) {
			int hit = -1;
			// The first rect that contains the touch wins, with inclusive bounds, so overlaps go
			// to the lower index.
			for (int i = 0; i < 8 && hit < 0; i++) {
				int[] rect = new int[4];
				controls.getCollisionRect(0, rect, i);
				if (touches[t][0] >= rect[0] && touches[t][0] <= rect[0] + rect[2] && touches[t][1] >= rect[1] && touches[t][1] <= rect[1] + rect[3]) {
					hit = i;
				}
			}
			assertEquals(t, hit);
		}
	}

	@Test
	public void textWrapsToTheWidth() {
		GFont font = new GFont(0, "ARIBLK.TTF", ctx);
		String text = "alpha beta gamma delta epsilon\n\nzeta supercalifragilisticexpialidocious";
		// The 2 px slack lets "alpha beta" fit while "gamma" must start a new line.
		int width = font.getStringWidth("alpha beta") + 2;
		String[] lines = new LineEnumeration(font, text, width).wrapText(text, width);
		for (String line : lines) {
			assertTrue(line, font.getStringWidth(line) <= width);
		}
		assertEquals("alpha beta", lines[0]);
		assertTrue(Arrays.asList(lines).contains(""));
		// Every line must fit the width and every non-space character must survive, so the
		// over-long word has to be split across lines.
		assertEquals(text.replaceAll("\\s", ""), String.join("", lines).replace(" ", ""));
		assertArrayEquals(lines, font.getBoxString(text, width, 10));

		font.setSpaceCharactorWidth(7);
		font.setSpecialCharactorsInfo(new char[] { '|' }, new Bitmap[] { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888) });
		// '|' draws as its 40-pixel bitmap and the space is 7 wide: 40 + 7 + width("9").
		assertEquals(47 + font.getStringWidth("9"), font.getStringWidth("| 9"));
	}

	@Test
	public void framesDrawFromShippedFilesWithFlipAndAlpha() {
		// A missing file gives null rather than an exception.
		assertNull(GTantra.getFileByteData("/missing.GT", ctx));

		GTantra hero = shipped("hero.GT");
		Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		Canvas g = new Canvas(bmp);
		Paint p = new Paint();
		new GAnim(hero, 5).render(g, 100, 200, 0, true, p);
		int top = 200 + hero.getFrameY(20);
		// Frame 20's y offset fixes the sprite's top; 5 px above it, the fresh bitmap stays 0.
		assertEquals(Color.rgb(40, 90, 220), bmp.getPixel(100, top + 40));
		assertEquals(0, bmp.getPixel(100, top - 5));

		// the AK hand points right from its anchor; flag 1 mirrors it about the anchor's x
		new GAnim(hero, 9).render(g, 150, 50, 1, false, p);
		// Flag 1 mirrors the hand about x 150, so it covers 120 and leaves 180 untouched.
		assertNotEquals(0, bmp.getPixel(120, 50));
		assertEquals(0, bmp.getPixel(180, 50));

		// only DrawFrameWithAlpha takes the paint's alpha; DrawFrame draws opaque with it
		p.setAlpha(120);
		hero.DrawFrameWithAlpha(g, 0, 250, 290, 0, p);
		// The drawn alpha may differ from 120 by up to 2.
		assertEquals(120, Color.alpha(bmp.getPixel(250, 250)), 2);
		hero.DrawFrame(g, 0, 200, 290, 0, p);
		assertEquals(255, Color.alpha(bmp.getPixel(200, 250)));
		// Neither call leaves a change in the caller's paint alpha.
		assertEquals(120, p.getAlpha());

		// transform 2 flips vertically: the scroll-down arrow becomes the scroll-up one
		Bitmap arrow = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		arrow.eraseColor(Color.BLUE);
		// The default paint is opaque black, so the top half turns black and the bottom half stays
		// blue.
		new Canvas(arrow).drawRect(0, 0, 4, 2, new Paint());
		Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		GraphicsUtil.drawRegion(new Canvas(out), arrow, 10, 10, 2, 80, new Paint());
		// As read here, the flipped copy spans rows 8 to 11: blue (the source's bottom) on top,
		// black below.
		assertEquals(Color.BLUE, out.getPixel(9, 8));
		assertEquals(Color.BLACK, out.getPixel(9, 11));
	}
}
