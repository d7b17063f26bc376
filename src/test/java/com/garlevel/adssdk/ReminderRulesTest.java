/*
 * Tests the RemindersAlerts chain under Robolectric. setUp binds GlobalStorage to the application
 * and takes the shadow alarm manager and the notification manager. One test starts the chain at
 * the 2nd stage and fires two alarms. It checks that each firing posts exactly one notification
 * and leaves a single alarm, stage "3rd", about 120 hours ahead. The other test sets ALARMON to
 * "false" and checks that showAlert then posts nothing and arms nothing.
 */
package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.garlevel.rewards.LoopbackTimeServer;
import com.garlevel.util.GlobalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The reminder chain: each alarm posts a notification and arms the next stage. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {
	private Application app;
	private ShadowAlarmManager alarms;
	private NotificationManager notes;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		GlobalStorage.getInstance().init(app, true);
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
		notes = app.getSystemService(NotificationManager.class);
	}

	@After
	public void reset() {
		// showReminders is static and lives on into later tests in the same run, so it is set back
		// to true after each one.
		AppOnAds.showReminders = true;
	}

	/**
	 * The stage name an alarm will deliver, read from the "reminderdata" extra of the intent its
	 * PendingIntent holds.
	 */
	private static String stage(ShadowAlarmManager.ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getStringExtra("reminderdata");
	}

	@Test
	public void afterTheSecondEachAlarmArmsTheThirdAgain() throws Exception {
		LoopbackTimeServer server = new LoopbackTimeServer(System.currentTimeMillis());
		try {
			// The system property stays set for the rest of the run, so the receiver's time check
			// reaches this loopback server and not the network.
			System.setProperty("reward.timeserver", server.address());
			// The chain after the 1st: the 2nd is armed.
			RemindersAlerts.resetAlarm(false, app, "1st");
			// The first round fires the 2nd stage, and the second fires the 3rd that the first
			// round armed, so both rounds must arm "3rd".
			for (int i = 0; i < 2; i++) {
				ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
				// Clearing the last round's notification lets the wait below see only the new one,
				// and lets the count below be exactly 1.
				notes.cancelAll();
				alarms.fireAlarm(alarm);
				shadowOf(Looper.getMainLooper()).idle();
				// The receiver asks the time server on its own thread, then posts and arms the next.
				for (int t = 0; t < 100 && (notes.getActiveNotifications().length == 0
						|| alarms.peekNextScheduledAlarm() == null || alarms.peekNextScheduledAlarm() == alarm); t++) {
					// At most 100 waits of 50 ms, about 5 s. If the receiver never finishes, the
					// asserts below fail.
					Thread.sleep(50);
				}
				assertEquals(1, notes.getActiveNotifications().length);
				// The fired alarm must be gone, not left beside the new one.
				assertEquals(1, alarms.getScheduledAlarms().size());
				ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
				assertEquals("3rd", stage(next));
				// Milliseconds to hours: 120 h is 432,000,000 ms. Rounding absorbs the time since
				// arming, so 431,999,000 ms still gives 120.
				assertEquals(120, Math.round((next.triggerAtTime - System.currentTimeMillis()) / 3600000.0));
			}
		} finally {
			// Closing in finally frees the server even when an assert fails.
			server.close();
		}
	}

	@Test
	public void alarmOffPostsNothingAndEndsTheChain() {
		GlobalStorage.getInstance().addValue("ALARMON", "false");
		new RemindersAlerts().showAlert(app, new Intent(app, RemindersAlerts.class).putExtra("reminderdata", "1st"), -1);
		assertEquals(0, notes.getActiveNotifications().length);
		// Nothing armed means the chain has ended.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
