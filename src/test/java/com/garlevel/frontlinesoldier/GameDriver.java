package com.garlevel.frontlinesoldier;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.rewards.LoopbackTimeServer;
import com.garlevel.util.DrawView;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameThread;
import com.garlevel.util.GlobalStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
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
		// No run reaches the internet: the reward time check asks a time server on this machine.
		System.setProperty("reward.timeserver", timeServer().address());
		// The house ads' host is the stand-in folder stubs/househost/ unless set.
		System.setProperty("housead.url", System.getProperty("housead.url", new File("stubs/househost").toURI().toString()));
		// The device would decode the sound files; here every one plays for two seconds.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(2000, 0);
			}
		});
		controller = Robolectric.buildActivity(FrontlineSoldierMidlet.class).setup();
		activity = controller.get();
		View view = view();
		frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
	}

	/** The time server on this machine that answers the reward time check, one for the run. */
	private static LoopbackTimeServer timeServer;

	private static LoopbackTimeServer timeServer() {
		if (timeServer == null) {
			try {
				timeServer = new LoopbackTimeServer(System.currentTimeMillis());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return timeServer;
	}

	/** Saves records (name, value, name, value, ...) as the game would, before the game starts. */
	public static void preset(String... nameValue) {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), true);
		for (int i = 0; i < nameValue.length; i += 2) {
			com.garlevel.util.Util.updateRecord(nameValue[i], nameValue[i + 1].getBytes());
		}
	}

	/** Starts with the saved records and waits for the main menu. */
	public static GameDriver mainMenu(String... records) {
		preset(records);
		GameDriver game = new GameDriver();
		if (!game.until(3, 400)) {
			throw new AssertionError("no main menu: " + game.describe());
		}
		return game;
	}

	/** Starts with the saved records and plays the mission to continue: PLAY, then OK on its briefing. */
	public static GameDriver playMission(String... records) {
		GameDriver game = mainMenu(records);
		if (!game.tap(640, 422).until(23, 300) || game.tap(930, 560).state() != 4) {
			throw new AssertionError("the mission did not start: " + game.describe());
		}
		return game;
	}

	/** The saved record as text, or null. */
	public static String record(String name) {
		byte[] data = com.garlevel.util.Util.getRmsData(name);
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

	/**
	 * Waits, frame by frame, until the game reaches the state, at most max frames; true if it did.
	 * The game thread can set a state before it ends that update's work (a menu loaded, a record
	 * saved), so once the state is seen this waits for the update to end too.
	 */
	public boolean until(int state, int max) {
		for (int i = 0; i < max; i++) {
			if (state() == state) {
				for (int j = 0; j < 100 && !gameThreadBetweenUpdates(); j++) {
					frames(1);
				}
				return true;
			}
			frames(1);
		}
		return state() == state;
	}

	/** Whether the game thread is in its sleep between two updates (or not running). */
	private static boolean gameThreadBetweenUpdates() {
		for (StackTraceElement call : DrawView.starter.getStackTrace()) {
			if (!call.getClassName().startsWith("java.") && !call.getClassName().startsWith("jdk.")) {
				return call.getClassName().equals(GameThread.class.getName());
			}
		}
		return true;
	}

	private void draw() {
		frame.eraseColor(0);
		view().draw(new Canvas(frame));
		// A dialog shown over the game (the house ad) is drawn on top of it, as on the screen.
		if (dialog() != null) {
			dialog().getWindow().getDecorView().draw(new Canvas(frame));
		}
	}

	/** The dialog showing over the game, or null: it gets the touches. */
	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		(dialog() != null ? (Window.Callback) dialog() : activity).dispatchTouchEvent(event);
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
	private final Map<Integer, int[]> held = new LinkedHashMap<Integer, int[]>();

	private void touchHeld(int action) {
		int count = held.size(), i = 0;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (Map.Entry<Integer, int[]> pointer : held.entrySet()) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = pointer.getKey();
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointer.getValue()[0];
			coords[i++].y = pointer.getValue()[1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		(dialog() != null ? (Window.Callback) dialog() : activity).dispatchTouchEvent(event);
		event.recycle();
	}

	private int index(int id) {
		return new java.util.ArrayList<Integer>(held.keySet()).indexOf(id);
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

	public GameDriver back() {
		activity.onBackPressed();
		return frames(2);
	}

	/** Sends the app to the background, which stops the game thread. */
	public GameDriver stop() {
		controller.pause().stop();
		return this;
	}

	/** Hides the app as the home key does: focus lost, paused, stopped. */
	public GameDriver background() {
		controller.windowFocusChanged(false).pause().stop();
		return frames(2);
	}

	/** Shows the hidden app again: restarted, resumed, focus back. */
	public GameDriver foreground() {
		controller.restart().resume().windowFocusChanged(true);
		return frames(2);
	}

	/** Interstitials shown so far, as AppOnAds logged them. */
	public int adsShown() {
		int shown = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDPR")) {
			shown += item.msg.equals("The ad was shown.") ? 1 : 0;
		}
		return shown;
	}

	/** The house ad: how often shown, whether it is on the screen, and the link last opened. */
	public String houseAd() {
		HouseAdDialog dialog = AppOnAdActivity.apponAds.getHouseAdDialog();
		Intent opened = shadowOf(activity).peekNextStartedActivity();
		return "house ad shown " + dialog.getHouseAd().getAdsCounter() + (dialog.isShowing() ? ", on the screen" : "")
				+ (opened == null ? "" : ", opened " + opened.getData());
	}

	/** The reminder alarm armed now as "STAGE in N h", or null. */
	public String alarm() {
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		return alarm == null ? null : shadowOf(alarm.operation).getSavedIntent().getStringExtra("reminderdata") + " in "
				+ Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / 3600000.0) + " h";
	}

	/** The reminder notification shown now, or null. */
	public Notification notification() {
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
	}

	/**
	 * Fires the armed reminder alarm as the system would at its time, and waits up to 300 frames
	 * for the receiver to finish: its notification posted and the next alarm armed, or the chain
	 * ended by the setting ALARMON "false". Returns the new notification, or null.
	 */
	public Notification fireAlarm() {
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Notification before = notification();
		if (alarm != null) {
			alarms.fireAlarm(alarm);
			for (int i = 0; i < 300; i++) {
				ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
				if (notification() != before && next != null && next != alarm
						|| !AppOnAds.showReminders && "false".equalsIgnoreCase((String) GlobalStorage.getInstance().getValue("ALARMON"))) {
					break;
				}
				frames(1);
			}
		}
		return notification() == before ? null : notification();
	}

	public int state() {
		return FrontlineSoldierCanvas.getInstance().getGameState();
	}

	/** Draws the game view once more and saves it as target/play/NAME.png. */
	public File screenshot(String name) {
		draw();
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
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

	/** Text of the latest toast the game showed, or null. */
	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Presets the gem balance, saved encoded as Constant saves it: 11 * (gems + 17). */
	public static void presetGems(int gems) {
		preset("xp", "" + 11 * (gems + 17));
	}

	/** A field of an object, private or inherited: lets a test read what a screen holds. */
	public static Object field(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name);
	}

	/** The control with the id in the menu's own layouts (its Container fields). */
	public static Control control(Object menu, int id) {
		for (Field layout : menu.getClass().getDeclaredFields()) {
			if (Container.class.isAssignableFrom(layout.getType())) {
				Control control = Util.findControl((Container) field(menu, layout.getName()), id);
				if (control != null) {
					return control;
				}
			}
		}
		throw new IllegalArgumentException("no control " + id);
	}

	/** The text a text control of the menu shows. */
	public static String text(Object menu, int id) {
		return (String) field(control(menu, id), "text");
	}

	/** Where the middle of a control of the menu is on the screen now: {x, y}. */
	public static int[] centre(Object menu, int id) {
		Control control = control(menu, id);
		return new int[] {Util.getActualX(control) + control.getWidth() / 2, Util.getActualY(control) + control.getHeight() / 2};
	}

	/** Taps the middle of a control of the menu where it is on the screen now. */
	public GameDriver tap(Object menu, int id) {
		int[] middle = centre(menu, id);
		return tap(middle[0], middle[1]);
	}

	/** The menu the canvas holds in the named field (for screens that aren't singletons). */
	public static Object canvasField(String name) {
		return field(FrontlineSoldierCanvas.getInstance(), name);
	}
}
