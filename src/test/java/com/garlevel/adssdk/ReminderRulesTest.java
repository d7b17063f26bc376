package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.R;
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
		AppOnAds.showReminders = true;
	}

	private static String stage(ShadowAlarmManager.ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getStringExtra("reminderdata");
	}

	@Test
	public void eachAlarmPostsAndArmsTheNextStage() throws Exception {
		String[] stages = {"1st", "2nd", "3rd", "3rd"};
		long[] hours = {24, 72, 120, 120};
		try (LoopbackTimeServer server = new LoopbackTimeServer(System.currentTimeMillis())) {
			System.setProperty("reward.timeserver", server.address());
			RemindersAlerts.resetAlarm(true, app, "1st");
			for (int i = 0; ; i++) {
				assertEquals(1, alarms.getScheduledAlarms().size());
				ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
				assertEquals(stages[i], stage(alarm));
				assertEquals(hours[i], Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / 3600000.0));
				if (i == stages.length - 1) {
					break;
				}
				notes.cancelAll();
				alarms.fireAlarm(alarm);
				shadowOf(Looper.getMainLooper()).idle();
				// The receiver asks the time server on its own thread, then posts.
				for (int t = 0; t < 100 && (notes.getActiveNotifications().length == 0 || alarms.peekNextScheduledAlarm() == alarm); t++) {
					Thread.sleep(50);
				}
				Notification note = shadowOf(notes).getNotification(0);
				assertEquals(app.getString(R.string.app_name), note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
				assertEquals(R.drawable.icon, note.getSmallIcon().getResId());
				// A device at API 31+ refuses a PendingIntent with no mutability flag.
				assertTrue(shadowOf(note.contentIntent).isImmutable());
				Intent open = shadowOf(note.contentIntent).getSavedIntent();
				assertEquals(FrontlineSoldierMidlet.class.getName(), open.getComponent().getClassName());
			}
		}
	}

	@Test
	public void alarmOffPostsNothingAndEndsTheChain() {
		GlobalStorage.getInstance().addValue("ALARMON", "false");
		new RemindersAlerts().showAlert(app, new Intent(app, RemindersAlerts.class).putExtra("reminderdata", "1st"), -1);
		assertEquals(0, notes.getActiveNotifications().length);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
