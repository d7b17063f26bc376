/*
 * Keeps per-user play statistics in GlobalStorage: an ID, a first-seen date, a launch count, day
 * counters, an upgrade sequence and a purchase total. loadRMS first calls checkForPhysicalDay, so
 * the first-seen timestamp exists before a missing start date is formatted from it. Each loadRMS
 * call raises and saves the launch count, so each call counts as one launch.
 */
package com.garlevel.frontlinesoldier;

import android.util.Log;

import com.garlevel.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

public class FlurryAnalyticsData {

	static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	static Random rnd = new Random();

	private static FlurryAnalyticsData flurryAnalyticsData = null;

	private int launchCounter;
	private String gameStartingDate;
	private int physicalDay;
	private long physicalDayGap; // whole days since last seen
	private String userID;
	private int upgradeSequence;
	private int sessionDays;
	private double totalPurchase;
	private long physicalDayInMillisec;
	private long lasTimeInMill;
	/**
	 * Milliseconds in a day, 86,400,000, which fits in int arithmetic before the value is widened
	 * to long.
	 */
	private static long dayInMillisec = 24 * 3600 * 1000;

	/**
	 * Keys for each value. Every value is stored as a String and parsed back on load.
	 */
	private static String _userID = "userID";
	private static String _gameLaunchingDate = "launchingDate";
	private static String _physicalDay = "physicalDay";
	private static String _physicalDayInMill = "physicalDayInMill";
	private static String _lastSeenInMill = "lastSeenInMill";
	private static String _launchCount = "launchCount";
	private static String _upgradeSequence = "upgradeSequence";
	private static String _totalPurchase = "totalPurchase";

	private FlurryAnalyticsData() {
		totalPurchase = 0.0;
	}

	public static FlurryAnalyticsData getInstance() {
		if (flurryAnalyticsData == null)
			flurryAnalyticsData = new FlurryAnalyticsData();
		return flurryAnalyticsData;
	}

	/**
	 * Builds a len-character string from ALPHANUMERIC; len 0 gives an empty string.
	 */
	public static String randomString(int len) {
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++)
			sb.append(ALPHANUMERIC.charAt(rnd.nextInt(ALPHANUMERIC.length())));
		return sb.toString();
	}

	public void loadRMS() {
		Log.v("Event", "--------loadRMS");
		// A missing ID marks a first run, so a new 10-character ID is made and saved for later
		// launches to reuse.
		if (GlobalStorage.getInstance().getValue(_userID) != null) {
			userID = (String) GlobalStorage.getInstance().getValue(_userID);
		} else {
			userID = randomString(10);
			GlobalStorage.getInstance().addValue(_userID, userID + "");
		}

		checkForPhysicalDay();

		if (GlobalStorage.getInstance().getValue(_gameLaunchingDate) != null) {
			gameStartingDate = (String) GlobalStorage.getInstance().getValue(
					_gameLaunchingDate);
		} else {
			// A start date is derived only when none is stored: the first-seen timestamp is
			// formatted as month/day/year in the default time zone.
			SimpleDateFormat simpleFormate = new SimpleDateFormat("MM/dd/yyyy");
			Date date = new Date(physicalDayInMillisec);

			gameStartingDate = simpleFormate.format(date);
		}

		GlobalStorage.getInstance().addValue(_gameLaunchingDate,
				getGameStartingDate());

		if (GlobalStorage.getInstance().getValue(_launchCount) != null) {
			// A stored "4" gives launch 5, which is written back as "5". With nothing stored, the
			// count is 1.
			launchCounter = Integer.parseInt((String) GlobalStorage
					.getInstance().getValue(_launchCount)) + 1;
		} else {
			launchCounter = 1;
		}
		GlobalStorage.getInstance().addValue(_launchCount,
				getLaunchCounter() + "");

		if (GlobalStorage.getInstance().getValue(_upgradeSequence) != null) {
			upgradeSequence = Integer.parseInt((String) GlobalStorage
					.getInstance().getValue(_upgradeSequence));
		} else {
			upgradeSequence = 0;
		}

		if (GlobalStorage.getInstance().getValue(_totalPurchase) != null) {
			totalPurchase = Double.parseDouble((String) GlobalStorage
					.getInstance().getValue(_totalPurchase));
		} else {
			totalPurchase = 0.0;
			GlobalStorage.getInstance().addValue(_totalPurchase,
					totalPurchase + "");
		}

		// sessionDays is not stored. It restarts at 0 on each load and changes only through
		// setSessionDays.
		sessionDays = 0;
	}

	/**
	 * Counts whole days since the first-seen stamp and since the last-seen stamp, then sets
	 * last-seen to now and saves both stamps.
	 */
	public void checkForPhysicalDay() {
		if (GlobalStorage.getInstance().getValue(_physicalDay) != null) {
			physicalDay = Integer.parseInt((String) GlobalStorage.getInstance()
					.getValue(_physicalDay));

		} else {
			physicalDay = 1;
			physicalDayGap = 0;
			GlobalStorage.getInstance().addValue(_physicalDay,
					physicalDay + "");
		}

		if (GlobalStorage.getInstance().getValue(_physicalDayInMill) != null) {
			physicalDayInMillisec = Long.parseLong((String) GlobalStorage
					.getInstance().getValue(_physicalDayInMill));

			if (GlobalStorage.getInstance().getValue(_lastSeenInMill) != null)
				lasTimeInMill = Long.parseLong((String) GlobalStorage
						.getInstance().getValue(_lastSeenInMill));
			else
				lasTimeInMill = physicalDayInMillisec;

			long currentTime = System.currentTimeMillis();
			// Division truncates. First seen 3.5 days ago gives physicalCount1 3, so a stored
			// physicalDay of 1 becomes 4. Last seen 20 hours ago gives a gap of 0.
			int physicalCount1 = (int) ((currentTime - physicalDayInMillisec) / dayInMillisec);
			physicalDayGap = (int) ((currentTime - lasTimeInMill) / dayInMillisec);
			// If the clock is set back before last-seen, the gap would be negative, so it is
			// clamped to 0.
			if (physicalDayGap < 0)
				physicalDayGap = 0;
			lasTimeInMill = currentTime;
			physicalDay += physicalCount1;
		} else {
			// With no first-seen stamp, both stamps start at now and no days are added.
			physicalDayInMillisec = System.currentTimeMillis();
			lasTimeInMill = physicalDayInMillisec;
		}

		GlobalStorage.getInstance().addValue(_physicalDayInMill,
				physicalDayInMillisec + "");
		GlobalStorage.getInstance().addValue(_lastSeenInMill,
				lasTimeInMill + "");

	}

	public String getUserID() {
		return userID;
	}

	public int getSessionDays() {
		return sessionDays;
	}

	public void setSessionDays(int sessionDays) {
		this.sessionDays = sessionDays;
	}

	/**
	 * The value is saved right after the increment, so the next loadRMS reads the new number.
	 */
	public void updateUpgradeSequence() {
		upgradeSequence++;
		GlobalStorage.getInstance().addValue(_upgradeSequence,
				upgradeSequence + "");
	}

	public int getUpgradeSequence() {
		return upgradeSequence;
	}

	public String getgameStartingDate() {
		return getGameStartingDate();
	}

	public long getPhysicalDayGap() {
		return physicalDayGap;
	}

	public int getPhysicalDay() {
		return physicalDay;
	}

	public String getGameStartingDate() {
		return gameStartingDate;
	}

	public int getLaunchCounter() {
		return launchCounter;
	}

	/**
	 * Replaces the total instead of adding to it, and saves the new value as a string.
	 */
	public void setTotalPurchase(double price) {
		totalPurchase = price;
		GlobalStorage.getInstance().addValue(_totalPurchase,
				totalPurchase + "");
	}

	public double getTotalPurchase() {
		return totalPurchase;
	}

}
