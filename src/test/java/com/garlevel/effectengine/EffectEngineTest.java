/*
 * Tests the effect engine. Util.loadEffect parses effect text into an EffectGroup, effects are
 * created or cloned from it, and each is painted onto an 8x8 bitmap and read back at pixel (3, 3).
 * The tests check one-shot frame timing and its end state, looping, per-instance state, image
 * capture at load, copies from findShape, and the effect counts of the shipped asset files.
 */
package com.garlevel.effectengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.miniframework.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectEngineTest {
	/**
	 * Going by the asserts below, the first frame lasts two paints in red and the second lasts one
	 * paint in green.
	 */
	private static final String RED_THEN_GREEN = "effect\nframe 2\nrect 0 0 0 4 4 ffff0000 0\n"
			+ "frame 1 # last\nrect 0 0 0 4 4 ff00ff00 0\n";

	private final Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(bmp);
	private final Paint paint = new Paint();

	/**
	 * Erasing to transparent means the pixel shows only this paint. Each call also moves the
	 * effect on by one tick.
	 */
	private int paintAndRead(Effect e, boolean loop) {
		bmp.eraseColor(0);
		e.paint(canvas, 2, 2, loop, paint);
		return bmp.getPixel(3, 3);
	}

	private static EffectGroup load(String text) {
		return Util.loadEffect(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void oneShotEndsOverAndHoldsLastFrameIndependently() {
		EffectGroup group = load(RED_THEN_GREEN);
		// Two effects from the same group: the asserts on other show that frame and end state
		// belong to each effect.
		Effect e = group.createEffect(0), other = group.createEffect(0);
		assertEquals(Color.RED, paintAndRead(e, false));
		assertEquals(Color.RED, paintAndRead(e, false));
		assertFalse(e.isEffectOver());
		// The third paint reaches the last frame and ends the one-shot effect.
		assertEquals(Color.GREEN, paintAndRead(e, false));
		assertTrue(e.isEffectOver());
		// An ended one-shot keeps drawing its last frame, id 1.
		assertEquals(Color.GREEN, paintAndRead(e, false));
		assertEquals(1, e.getTimeFrameId());
		assertFalse(other.isEffectOver());
		assertEquals(0, other.getTimeFrameId());
		// reset goes back to frame 0 and clears the end state.
		e.reset();
		assertFalse(e.isEffectOver());
		assertEquals(Color.RED, paintAndRead(e, false));
	}

	@Test
	public void loopingKeepsDrawingAndStaysOverAfterOneCycle() {
		// The group's stored effect is cloned so that painting advances the copy, not the
		// template.
		Effect e = load(RED_THEN_GREEN).getEffect(0).clone();
		// Three paints, two red and one green, complete one cycle.
		for (int i = 0; i < 3; i++) {
			paintAndRead(e, true);
		}
		assertTrue(e.isEffectOver());
		// Looping wraps back to red, but the end state set after the first cycle stays set.
		assertEquals(Color.RED, paintAndRead(e, true));
		assertEquals(Color.RED, paintAndRead(e, true));
		assertEquals(Color.GREEN, paintAndRead(e, true));
		assertTrue(e.isEffectOver());
	}

	@Test
	public void loadCapturesSlotImageAndFindShapeGivesCopies() {
		Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		// The image is put in slot 0 only while loading. Painting blue after the slot is cleared
		// shows the load captured the bitmap. The rect's colour is 00000000, so the pixel comes
		// from the image.
		ResourceManager.getInstance().setImageResource(0, blue);
		EffectGroup group = load("effect\nframe 1\nimage 0 0 0 0\nrect 7 10 20 30 40 00000000 0\n");
		ResourceManager.getInstance().setImageResource(0, null);
		assertEquals(Color.BLUE, paintAndRead(group.createEffect(0), false));

		ERect rect = (ERect) Util.findShape(group, 7);
		// The asserts expect width changed by +50% and height by -50%: 30 becomes 45, 40 becomes
		// 20.
		rect.port(50, -50);
		assertEquals(45, rect.getWidth());
		assertEquals(20, rect.getHeight());
		// A second lookup still gives width 30, so findShape returns a copy and port left the
		// group's shape alone.
		assertEquals(30, ((ERect) Util.findShape(group, 7)).getWidth());
	}

	@Test
	public void shippedEffectFilesHoldWhatTheGameUses() throws Exception {
		// Expected effect counts, in the same order as names.
		int[] counts = {36, 4, 4, 2};
		String[] names = {"shoot", "coin", "star", "hand"};
		for (int i = 0; i < names.length; i++) {
			EffectGroup group = load(asset(names[i] + ".effect"));
			assertEquals(names[i], counts[i], group.effects.size());
		}
		EffectGroup shoot = load(asset("shoot.effect"));
		// Shape ids that must be present in shoot.effect.
		for (int id : new int[] {1314, 1316, 1317}) {
			assertNotNull(id + "", (ERect) Util.findShape(shoot, id));
		}
		assertTrue(shoot.getEffect(28).getMaxFrame() >= 4);
		assertTrue(shoot.getEffect(21).getMaxFrame() >= 2 && shoot.getEffect(22).getMaxFrame() >= 2);
	}

	private static String asset(String name) throws Exception {
		// Reads a file from the app's assets as UTF-8 text.
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
