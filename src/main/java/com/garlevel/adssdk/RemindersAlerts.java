/*
 * Posts a reminder notification each time its alarm fires and keeps a chain of alarms running.
 * When the alarm fires, onReceive initialises GlobalStorage and asks RewardEngine for a reward.
 * Both callbacks lead to showAlert, which reloads the sound and reminder switches into static
 * flags, posts the notification and then calls resetAlarm with the label of the alert that fired.
 * resetAlarm picks the next label and delay: "1st" after a day plus ten minutes, "2nd" three days
 * after a "1st", and "3rd" five days after a "2nd" or "3rd". Every alarm uses the same component
 * and request code 0, so each new alarm replaces the pending one, and cancelAlarms clears it.
 */
package com.garlevel.adssdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garlevel.frontlinesoldier.R;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

public class RemindersAlerts extends BroadcastReceiver {

	private final static int MY_NOTIFICATION_ID = 0;

	private static long timeHold;

	/**
	 * A flag changes only when its key holds "true" or "false" in any case; null or any other
	 * value keeps the previous static value. An exception, such as a ClassCastException from a
	 * non-String value, is swallowed, and the flags after it are left as they were.
	 */
	public void reteriveSoundSettings() {
		try {
			String iniAlertSound = (String) GlobalStorage.getInstance().getValue("snd1st");

			if (iniAlertSound != null && iniAlertSound.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = true;
			} else if (iniAlertSound != null && iniAlertSound.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = false;
			}

			String secondALertSound = (String) GlobalStorage.getInstance().getValue("sndxst");

			if (secondALertSound != null && secondALertSound.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = true;
			} else if (secondALertSound != null && secondALertSound.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = false;
			}

			String reminderOn = (String) GlobalStorage.getInstance().getValue("ALARMON");

			if (reminderOn != null && reminderOn.equalsIgnoreCase("true")) {
				AppOnAds.showReminders = true;
			} else if (reminderOn != null && reminderOn.equalsIgnoreCase("false")) {
				AppOnAds.showReminders = false;
			}

		} catch (Exception e) {
		}
	}

	public static Random random = new Random();

	/**
	 * The generator is reseeded from the clock on every call, so calls made within the same
	 * millisecond return the same number. The outer abs is there because
	 * Math.abs(Integer.MIN_VALUE) is still negative. For example, with min 0 and max 4 the
	 * remainder mod 5 falls in 0..4. If max is min - 1, the modulus is zero and an
	 * ArithmeticException is thrown.
	 */
	public static int getRandomNumber(int min, int max) {
		int tRand = 0;

		random.setSeed(System.currentTimeMillis());
		tRand = min + Math.abs(Math.abs(random.nextInt()) % (max - min + 1));
		if (tRand <= max) {
			return tRand;
		} else {
			return max;
		}
	}

	/**
	 * Static and overwritten on every alert, so it holds the most recently chosen text.
	 */
	private static String MESSAGE = "Enemies are approaching! Your bunker needs you.";

	/**
	 * day comes from the reward callback and is -1 when no reward was returned. Every failure,
	 * including one from an empty message array, is swallowed, so no notification is posted and no
	 * next alarm is set.
	 */
	public void showAlert(Context context, Intent intent, int day) {
		try {
			reteriveSoundSettings();
			if (!AppOnAds.showReminders) {
				return;
			}

			Log.v("Timer", "show alert: " + day);
			// the stored user index is read but does not affect the message
			int currentDay = -1;

			if (day == -1) {
				if (GlobalStorage.getInstance().getValue("KS_USER_CURRENT_INDEX") != null) {
					currentDay = (Integer) GlobalStorage.getInstance().getValue("KS_USER_CURRENT_INDEX");
				}
			}
			MESSAGE = AdsConstants.NON_REWARD_BASED_ALERTS_TEXT[getRandomNumber(0, AdsConstants.NON_REWARD_BASED_ALERTS_TEXT.length - 1)];

			String data = null;

			// data is the stage label that resetAlarm attached ("1st", "2nd" or "3rd"). It is null
			// when the broadcast carries no extras.
			if (intent.getExtras() != null) {
				data = intent.getExtras().getString(EXTRA_DATA_ID);
			}

			// Builds the notification and issues it.
			NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// getLaunchIntentForPackage returns null when the package has no launcher activity.
			// The addFlags call would then throw, and the catch below would drop the alert.
			Intent launchIntent = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

			// From Android 12 (S) onward, a PendingIntent must declare its mutability, so
			// FLAG_IMMUTABLE is added only there.
			int pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
				pendingIntentFlags |= PendingIntent.FLAG_IMMUTABLE;
			}

			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
					pendingIntentFlags);

			String channelId = "reminders";
			// Notification channels exist only from Android O. Creating a channel again with the
			// same id does not make a second one.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				mNotifyMgr.createNotificationChannel(new NotificationChannel(channelId,
						context.getResources().getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			}
			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(context, channelId);

			mBuilder.setContentText(MESSAGE);
			mBuilder.setSmallIcon(R.drawable.icon);

			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
			mBuilder.setLargeIcon(bm);
			mBuilder.setStyle(new
					NotificationCompat.BigTextStyle().bigText(MESSAGE));

			mBuilder.setContentTitle(context.getResources().getText(R.string.app_name));
			mBuilder.setAutoCancel(true);
			// Set the intent that will fire when the user taps the notification
			mBuilder.setContentIntent(resultPendingIntent);

			// Issue the notification with notification manager.
			Notification notification = mBuilder.build();

			Log.v("Timer", "data :" + data);
			Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_1ST_ALERT: " + AdsConstants.PLAY_SOUND_ON_1ST_ALERT);
			Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_XST_ALERT: " + AdsConstants.PLAY_SOUND_ON_XST_ALERT);
			// Sound is added only outside night hours. A "1st" alert uses the first-alert flag and
			// "2nd" or "3rd" use the other flag. A null label needs both flags, and any other
			// label stays silent.
			if (!isNight()) {
				if (data != null) {
					if (data.equalsIgnoreCase("3rd")) {
						if (AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
							notification.defaults |= Notification.DEFAULT_SOUND;
						}
					} else if (data.equalsIgnoreCase("2nd")) {
						if (AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
							notification.defaults |= Notification.DEFAULT_SOUND;
						}
					} else if (data.equalsIgnoreCase("1st")) {
						if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT) {
							notification.defaults |= Notification.DEFAULT_SOUND;
						}
					}
				} else {
					if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT && AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
						notification.defaults |= Notification.DEFAULT_SOUND;
					}
				}
			}

			// The fixed id replaces any earlier reminder notification that is still showing.
			mNotifyMgr.notify(MY_NOTIFICATION_ID, notification);
			// Passes this alert's label on so the next alarm moves to the following stage.
			resetAlarm(false, context, data);
		} catch (Exception e) {

		}
	}

	/**
	 * The hour comes from the default time zone. Hours 23 and 0 through 10 count as night, which
	 * is 23:00 to 10:59. A parse failure counts as day.
	 */
	private boolean isNight() {
		boolean isNight = false;
		try {
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH");
			float currentHour = Float.parseFloat(timeFormat.format(new Date(System.currentTimeMillis())));
			if (currentHour >= 23 || currentHour <= 10) {
				isNight = true;
			}
		} catch (Exception e) {
		}
		return isNight;
	}

	/**
	 * GlobalStorage must be initialised before showAlert reads settings from it. Both callback
	 * paths end in showAlert, so a reminder is attempted either way.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		GlobalStorage.getInstance().init(context, false);

		Log.v("Timer", "consider day");
		RewardEngine rewardEngine = new RewardEngine();
		rewardEngine.checkReward(new RewardCallBack() {

			@Override
			public void showReward(int day) {
				showAlert(context, intent, day);
			}

			@Override
			public void nothingRetured() {
				showAlert(context, intent, -1);
			}
		}, context, false);

	}

	private static final String EXTRA_DATA_ID = "reminderdata";

	/**
	 * The PendingIntent matches the one resetAlarm sets, since the component and request code are
	 * the same and extras are ignored when matching. This cancels whichever stage is pending.
	 */
	public static void cancelAlarms(Context context) {
		try {
			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			Intent firstIntent = new Intent(context, RemindersAlerts.class);

			PendingIntent pintentPrev;

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
				pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			}

			alarm.cancel(pintentPrev);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * timeHold keeps the time of the last scheduling so that the next alert can log how much time
	 * has passed. When notificationBassed is true or data is null, the chain restarts at "1st".
	 */
	public static void resetAlarm(boolean notificationBassed, Context context,
								  String data) {
		try {
			Log.v("Timer", "alert set: ");
			if (notificationBassed) {
				timeHold = System.currentTimeMillis();
			} else {
				Log.v(
						"Timer",
						"Alarm: " + (System.currentTimeMillis() - timeHold)
								+ " data: " + data);
				timeHold = System.currentTimeMillis();
			}

			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			Intent firstIntent = new Intent(context, RemindersAlerts.class);

			PendingIntent pintentPrev;

			boolean set = false;
			// Trace: "1st" leaves set false and schedules "2nd". "2nd" or "3rd" sets it and
			// schedules "3rd". An unknown label such as "x" also leaves set false and schedules
			// "2nd".
			if (!notificationBassed && data != null) {
				// after the 2nd or 3rd alert the next one is the 3rd, otherwise the 2nd
				if (!data.equals("1st") && (data.equals("2nd") || data.equals("3rd"))) {
					set = true;
				}

				if (!set) {
					firstIntent.putExtra(EXTRA_DATA_ID, "2nd");
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
						pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					}

					// three days
					alarm.set(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + 259200000L, pintentPrev);
					return;
				} else if (set) {
					firstIntent.putExtra(EXTRA_DATA_ID, "3rd");
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
						pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					}

					// five days
					alarm.set(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + 432000000L, pintentPrev);
				}
			} else {
				firstIntent.putExtra(EXTRA_DATA_ID, "1st");
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
					pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
				} else {
					pintentPrev = PendingIntent.getBroadcast(context, 0, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}

				// one day plus ten minutes
				alarm.set(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + 86400000L + 600000L, pintentPrev);
			}

		} catch (Exception e) {

		}
	}

}
