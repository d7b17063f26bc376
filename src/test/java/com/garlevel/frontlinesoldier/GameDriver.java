package com.garlevel.frontlinesoldier;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's part of running the game under Robolectric: it creates the launcher activity,
 * delivers touches and back presses to it, lets the main looper and the game thread run, and draws
 * the game view. The game's own classes do everything else.
 */
public class GameDriver {
	/** One frame of the game thread's 30 per second. */
	private static final long FRAME_MS = 33;
	public final ActivityController<FrontlineSoldierMidlet> controller;
	public final FrontlineSoldierMidlet activity;
	private final Bitmap frame;

	public GameDriver() {
		// The device would decode the sound files; here every one plays for two seconds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		controller = Robolectric.buildActivity(FrontlineSoldierMidlet.class).setup();
		activity = controller.get();
		View view = view();
		frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
	}

	/** Saves records (name, value, name, value, ...) as the game would, before the game starts. */
	public static void preset(String... nameValue) {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		for (int i = 0; i < nameValue.length; i += 2) {
			Util.updateRecord(nameValue[i], nameValue[i + 1].getBytes());
		}
	}

	/** The saved record as text, or null. */
	public static String record(String name) {
		byte[] data = Util.getRmsData(name);
		return data == null ? null : new String(data);
	}

	public View view() {
		return activity.getCanvas();
	}

	/** Lets n frames pass: the game thread runs, the main looper runs, and the view is drawn. */
	public GameDriver frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			draw();
		}
		return this;
	}

	/** Waits, frame by frame, until the game reaches the state, at most max frames; true if it did. */
	public boolean until(int state, int max) {
		for (int i = 0; i < max; i++) {
			if (state() == state) {
				return true;
			}
			frames(1);
		}
		return state() == state;
	}

	private void draw() {
		frame.eraseColor(0);
		view().draw(new Canvas(frame));
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public GameDriver tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(2);
	}

	/** Presses at (x1, y1), moves to (x2, y2) over ten frames, holds there a frame and lets go. */
	public GameDriver drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(2);
	}

	/** Pointers held down by press(), by id, with their (x, y). */
	private final Map<Integer, int[]> held = new LinkedHashMap<>();

	private void touchHeld(int action) {
		int n = held.size(), i = 0;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (Map.Entry<Integer, int[]> e : held.entrySet()) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = e.getKey();
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = e.getValue()[0];
			coords[i++].y = e.getValue()[1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private int index(int id) {
		return new java.util.ArrayList<>(held.keySet()).indexOf(id);
	}

	/** Puts pointer id down at (x, y) and keeps it down (with other held pointers: multi-touch). */
	public GameDriver press(int id, int x, int y) {
		held.put(id, new int[] {x, y});
		touchHeld(held.size() == 1 ? MotionEvent.ACTION_DOWN
				: MotionEvent.ACTION_POINTER_DOWN | (index(id) << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		return frames(1);
	}

	/** Moves held pointer id to (x, y). */
	public GameDriver move(int id, int x, int y) {
		held.put(id, new int[] {x, y});
		touchHeld(MotionEvent.ACTION_MOVE);
		return frames(1);
	}

	/** Lifts held pointer id where it is. */
	public GameDriver release(int id) {
		touchHeld(held.size() == 1 ? MotionEvent.ACTION_UP
				: MotionEvent.ACTION_POINTER_UP | (index(id) << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		held.remove(id);
		return frames(1);
	}

	/** Taps control id of the menu held in field (a Container) of owner. */
	public GameDriver tapControl(Object owner, String field, int id) {
		int[] p = controlCentre(owner, field, id);
		return tap(p[0], p[1]);
	}

	public static int[] controlCentre(Object owner, String field, int id) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return com.garlevel.miniframework.ControlPoint.centre((com.garlevel.miniframework.Container) f.get(owner), id);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public GameDriver back() {
		activity.onBackPressed();
		return frames(2);
	}

	/** Sends the app to the background, which stops the game thread. */
	public GameDriver stop() {
		controller.pause().stop();
		return this;
	}

	public int state() {
		return FrontlineSoldierCanvas.getInstance().getGameState();
	}

	/** Draws the game view once more and saves it as target/play/NAME.png. */
	public File screenshot(String name) {
		draw();
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return file;
	}

	public int pixel(int x, int y) {
		return frame.getPixel(x, y);
	}

	public String describe() {
		return "state=" + state() + " mission=" + (Constant.CURRENT_LEVEL_ID + 1) + " gems=" + Constant.getXP_AMOUNT_DIMOND()
				+ " coins=" + Constant.getXP_COINS() + " screen=" + GameActivity.getWidth() + "x" + GameActivity.getHeight();
	}
}
