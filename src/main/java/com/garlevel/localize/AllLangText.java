/*
 * Defines the integer ids of the game's translated strings, numbered 0 to 89 in steps of one with
 * no gaps or repeats. LoadTextLocalized.loadText appends each string of a language in id order, so
 * an id here equals the position of its string in the filled Vector, and code can fetch a line
 * with elementAt(id). The numbering must follow the order of the strings in the text file, because
 * a shifted value would fetch a neighbouring line.
 */
package com.garlevel.localize;

/**
 * Fields in an interface are implicitly public, static and final, so these act as constants even
 * though only static is written. Any class can read them qualified, or implement the interface to
 * use them unqualified.
 */
public interface AllLangText {
	static int TXT_PRIVATE_WERE_RELIEVED_THAT = 0;
	static int TXT_EXCELLENT_WORK_YOU = 1 ;	
	static int TXT_WELL_DONE_PRIVATE = 2 ;	
	static int TXT_NOW_YOU_CAN_CALL = 3 ;
	static int TXT_THE_ENEMY_IS_NOW = 4 ;
	static int TXT_CONGRATULATION_YOUNG_MAN = 5 ;
	static int TXT_PRIVATE_THE_ENEMY_HAS = 6 ;
	static int TXT_PRIVATE_THERE_IS_AN_ENEMY = 7 ;
	static int TXT_GREAT_JOB_PRIVATE = 8 ;
	static int TXT_ENEMY_NOW_HAS_HEAVY = 9 ;
	static int TXT_THE_ENEMY_IS_GROWING = 10 ;
	static int TXT_OUR_BIKER_TROOPS = 11 ;
	static int TXT_GREAT_GOING_PRIVATE = 12 ;
	static int TXT_EXCELLENT_PRIVATE_WE_NEED = 13 ;
	static int TXT_CAUTION_PRIVATE_INTELLIGENCE = 14 ;
	static int TXT_KEEP_IT_UP_PRIVATE = 15 ;
	static int TXT_WE_HAME_TO_KEEP = 16 ;
	static int TXT_THE_ENEMY_DOESNT_STAND = 17 ;
	static int TXT_PRIVATE_CHOPPERS_ARE = 18 ;
	static int TXT_PRIVATE_WE_MUST_STRIKE = 19 ;
	static int TXT_GOOD_NEWS_PRIVATE_WE = 20 ;
	static int TXT_YOU_ARE_DOING_A_GREATE = 21 ;
	static int TXT_SOME_MORE_ENEMY_HIDEOUTS = 22 ;
	static int TXT_THE_ENEMY_HAS_HELD_OUR = 23 ;
	static int TXT_ONE_MORE_HIDEOUT_HAS = 24 ;
	static int TXT_PRIVATE_YOU_KNOW_WHAT = 25 ;
	static int TXT_PRROACH_WITH_CAUTION = 26 ;
	static int TXT_FANTASTIC_NEWS_PRIVATE = 27 ;
	static int TXT_PRIVATE_VERY_SOON_YOU = 28 ;
	static int TXT_PRIVATE_OUR_BIG_REASEARCH = 29 ;
	static int TXT_ANOTHER_BASE_SPOTTED = 30 ;
	static int TXT_WE_ARE_NOT_FAR_FROM = 31 ;
	static int TXT_GOOD_JOB_PRIVATE_THEY = 32 ;
	static int TXT_PRIVATE_JUST_HANG_IN = 33 ;
	static int TXT_THE_ENEMY_HAS_DEVELOPED = 34 ;
	static int TXT_THE_ENEMY_HAS_LAUNCHED_AN = 35 ;
	static int TXT_WELL_DONE_YOU_CAN = 36 ;
	static int TXT_YOU_CAN_UPGRADE_YOUR = 37 ;
	static int TXT_SPLENDIT_YOU_MUST_HAVE = 38 ;
	static int TXT_GREAT_FINISH_THE_CHOPPER = 39 ;
	static int TXT_MARVELLOUS_NOW_TAP = 40 ;
	static int TXT_GREAT_FINISH_THE_ENEMY = 41 ;
	static int TXT_THE_ENEMY_HAS_CAPTURED = 42 ;
	static int TXT_CAUTION_PRIVATE_YOU_ARE_NOW = 43 ;
	static int TXT_OFTEN_THERE_ARE_STASHES = 44 ;
	static int TXT_PRIVATE_YOU_CAN_NOW_THROW = 45 ;
	/**
	 * Ids run on from 45 to 46 with no break between groups. An id inserted in the middle would
	 * shift every later string, so new ids go after 89, and their strings go after the last string
	 * of each language.
	 */
	static int TXT_HERO = 46 ;
	static int TXT_PISTOL = 47 ;
	static int TXT_AK_47 = 48 ;
	static int TXT_FLAMETHROWER = 49 ;
	static int TXT_GRANADE_LAUNCHRER = 50 ;
	static int TXT_LASER_GUN = 51 ;
	static int TXT_RPG = 52 ;
	static int TXT_SHOTGUN = 53 ;
	static int TXT_PRIVATE_THE_BEST_MARINE = 54 ;
	static int TXT_THE_EVER_DEPENDABLE = 55 ;  
	static int TXT_MOST_POWERFUL = 56 ;
	static int TXT_BURN_BURN_BURN = 57 ;
	static int TXT_GRENADE_LAUCHER_RIGHT_NOW = 58 ;
	static int TXT_BACAUSE_KILLING_THEM = 59 ;
	static int TXT_AIM_ROCKETS_AT_ENEMIES = 60 ;
	static int TXT_ONE_SHOT_MANY = 61 ;
	static int TXT_THANKS_CHOPPERS_AND_MISSILES = 62 ;
	static int TXT_OK = 63 ;
	static int TXT_YOU_CAN_SHOOT_AND_RUN = 64 ;
	static int TXT_TAP_TO_YOUR_TARGET = 65 ;
	static int TXT_YOU_CAN_USE_THE = 66 ;
	static int TXT_NEED_AMMO = 67;
	static int TXT_TAP_TO_CONTINUE = 68 ;
	static int TXT_LEVEL = 69;
	static int TXT_COMPLETED = 70 ;
	static int TXT_THANKS_FOR_THE_PURCHASE = 71;
	static int TXT_PURCHASE_FAILED = 72 ;
	static int TXT_WOULD_YOU_LIKE_TO_WATCH = 73 ;
	static int TXT_MAX = 74;
	static int TXT_UNLOCK = 75;
	static int TXT_MISSION = 76 ;
	static int TXT_DAY = 77;
	static int TXT_LOADING = 78;
	static int TXT_DO_YOU_WANT_TO_REFILL = 79;
	static int TXT_RECOMMENDED = 80;
	static int TXT_YOURE_REWARDED = 81;
	static int TXT_NEXT_LEVEL = 82;
	static int TXT_NEW = 83;
	static int TXT_ALLY = 84;
	static int TXT_AVAILABLE = 85;
	static int TXT_ENEMY = 86;
	static int TXT_INCOMING = 87;
	static int TXT_GUN = 88;
	/**
	 * TXT_USE is the last id, 89, so the file's id count must be at least 90 for every id here to
	 * resolve. An id at or beyond that count makes the single-string loadText return its error
	 * text.
	 */
	static int TXT_USE = 89;
}
