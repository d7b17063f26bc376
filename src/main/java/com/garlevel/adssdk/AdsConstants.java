/*
 * Holds the shared settings for the ad, analytics, reminder and reward code: network keys as
 * placeholder strings, timings in milliseconds, reminder texts and reward amounts. Most members
 * are compile-time constants. A few are plain mutable statics (callingAd, the video ad timings,
 * DEFAULT_ALERT_ON, the sound flags, state) that any class can change at runtime. AppOnAdActivity
 * overwrites DEFAULT_ALERT_ON from stored settings, and Analytics builds event names from the
 * reward amounts and CURRENCY_NAME. The reminder offsets are one, three and five days (86,400,000,
 * 259,200,000 and 432,000,000) computed in int arithmetic, so an offset past about 24.8 days would
 * overflow Integer.MAX_VALUE.
 */
package com.garlevel.adssdk;

/**
 * Has no instance members; everything is read through the class name.
 */
public class AdsConstants {

	//*************************************************************************************************************************
	// in app purches keys ******************************************************************************************************
	//*************************************************************************************************************************   
	public static final String IN_APP_PURCHASE_PUBLIC_KEY = "YOUR_IN_APP_PURCHASE_PUBLIC_KEY";
	//*************************************************************************************************************************
	//All AdNetwork Configs setup ******************************************************************************************************
	//*************************************************************************************************************************

	public static final int MAX_TIME_OUT_CANCALABLE = 12000;

	/**
	 * Static final String and primitive fields with literal values are compile-time constants that
	 * Java copies into each class using them, so editing one needs those classes rebuilt as well.
	 */
	public static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	public static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FACEBOOK_FULLSCREEN_ADS = "YOUR_FACEBOOK_FULLSCREEN_PLACEMENT_ID";

	public static final String AD_COLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static final String AD_COLONY_REWARDED_ZONE_ID = "YOUR_ADCOLONY_REWARDED_ZONE_ID";
	public static final String AD_COLONY_NON_REWARDED_ZONE_ID = "YOUR_ADCOLONY_NON_REWARDED_ZONE_ID";

	public static final String VANGULE_APP_ID = "YOUR_VUNGLE_APP_ID";

	public final static String MOPUB_ID = "";

	public final static String ADMOB_FULL_SCREEN_ID = "YOUR_ADMOB_FULL_SCREEN_ID";
	/**
	 * Holds the same placeholder as ADMOB_FULL_SCREEN_ID, so both names refer to one unit until
	 * either is edited.
	 */
	public final static String ADMOB_FULLSCREEN_MEDIATION_ID = "YOUR_ADMOB_FULL_SCREEN_ID";
	public static final String ADMOB_BANER_KEY = "YOUR_ADMOB_BANNER_ID";


	public final static String FLURRY_KEY = "YOUR_FLURRY_KEY";

	/**
	 * Not final, so it starts false and can be flipped at runtime by any class in the process.
	 */
	public static boolean callingAd;

	/**
	 * 300000 is five minutes and 600000 ten minutes in milliseconds, the unit the reminder offsets
	 * below use; unlike the final fields these can be reassigned at runtime.
	 */
	public static int VIDEO_ADS_TIMING_ON_EXIT = 300000;

	public static int VIDEO_ADS_TIMING_GENERAL = 600000;

	/**
	 * 20000 is twenty seconds on the same millisecond scale.
	 */
	public static int MIDDLE_AD_TIME_DELAY = 20000;




	//*************************************************************************************************************************
	//AppOnIt Reminders related configuration ******************************************************************************************************
	//*************************************************************************************************************************

	// set this true if alarm is to be set after any install
	public static boolean DEFAULT_ALERT_ON = true;

	public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
	public static boolean PLAY_SOUND_ON_XST_ALERT = true;

	// reminders setting
	public static int state = -1;

	// fill this array with at least 5 values
	public final static String[] NON_REWARD_BASED_ALERTS_TEXT = new String[]{
			"Hey, the bandits are taking over the village.",
			"Come back and fight the bandits.",
			"The princess is waiting for you to rescue her.",
			"Hey, the bandits are taking over the village.",
			"The princess is waiting for you to rescue her."};


	// general ald defining params
	public static final int EXTRA_TIME_ON_FIRST = 10 * 60000;

	// for one day later
	public static final int FIRST_TIME_ALARM_DIFFRENCE = 24 * 60 * 60 * 1000;
	//for 3 day later
	public static final int SECOND_ALARM_TIME_DIFFRENCE = 72 * 60 * 60 * 1000;
	// 5 day later
	public static final int THIRD_ALARM_TIME_DIFFRENCE = 120 * 60 * 60 * 1000;

	public static final boolean CONSIDER_REWARDS_IN_ALERTS = true;


	//*************************************************************************************************************************
	// Setting facebook rewards
	//*************************************************************************************************************************
	public static final int FACEBOOK_LIKE_COINS = 50;
	public static final int FB_CURRENCY_VALUE = 20;


	//*************************************************************************************************************************
	//Game setup related configurations ******************************************************************************************************
	//*************************************************************************************************************************


	// in which currency do u want to show rewads
	public final static String CURRENCY_NAME = "Gems";

	public static final String TapJoyId="YOUR_TAPJOY_SDK_KEY";
	public static final String TapJoyOfferWall = "Frontline Soldier";

	/**
	 * Analytics.FBShear builds its event name from this and CURRENCY_NAME, giving "FB Share For
	 * 100 Gems" with these values, so changing either renames the logged event.
	 */
	public static final int GEMS_FOR_FB_SHARE = 100;
	public static final int GEMS_FOR_GOOGLE_SIGN_IN = 100;




	//*************************************************************************************************************************
	// google sign in
	//*************************************************************************************************************************

	public static final String LEADER_BOARD_APP_KEY = "YOUR_LEADERBOARD_APP_KEY";

	public static final String LEADER_BOARD_APP_KEY_FOR_MAX_PROFT = "";

}
