/*
 * Holds the game's shared static state: screen size and scale factors, text style ids,
 * screen-state codes, unit and effect ids, per-level counters, encoded currency balances and image
 * descriptors. WIDTH and HEIGHT must be set first. port() then turns them into signed percentage
 * scales against a 1280-wide design, and the portSingleValueOn* helpers pass those percentages to
 * Util.getScaleValue to convert design values. Currency fields hold an encoded number that only
 * the getters decode. The diamond setter also writes that encoded number to a record, while the
 * coin setter keeps it in memory only.
 */
package com.garlevel.frontlinesoldier;

import android.graphics.Bitmap;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

/**
 * Every member is static, so the class is used through its name, and each non-final field is
 * process-wide state that any code can read or overwrite.
 */
public class Constant {

	/**
	 * WIDTH and HEIGHT stay 0 until assigned outside this class. They must hold the real screen
	 * size before port() runs, because both scale percentages come from them; left at 0, the
	 * scales would come out as -100.
	 */
	public static int WIDTH = 0;
	public static int HEIGHT = 0;

	/**
	 * Each SIZE/COLOR pair describes one text style. Across the pairs, color indices 0 through 17
	 * each appear exactly once, while sizes repeat. Every value fits in a byte; the largest is 45.
	 */
	public static final byte FONT_SIZE_ID_WHITE_36 = 36;
	public static final byte FONT_COLOR_ID_WHITE_36 = 0;

	public static final byte FONT_SIZE_ID_RED = 36;
	public static final byte FONT_COLOR_ID_RED = 1;

	public static final byte FONT_SIZE_ID_YELLOW = 34;
	public static final byte FONT_COLOR_ID_YELLOW = 2;
	
	public static final byte FONT_SIZE_ID_YELLOW_ALLISE = 30;
	public static final byte FONT_COLOR_ID_YELLOW_ALLISE = 4;
	
	public static final byte FONT_SIZE_ID_GRAY_ALLISE = 30;
	public static final byte FONT_COLOR_ID_GRAY_ALLISE = 5;

	public static final byte FONT_SIZE_ID_GRAY = 36;
	public static final byte FONT_COLOR_ID_GRAY = 3;

	public static final byte FONT_SIZE_ID_BLUE = 30;
	public static final byte FONT_COLOR_ID_BLUE = 6;

	public static final byte FONT_SIZE_ID_BLACK = 24;
	public static final byte FONT_COLOR_ID_BLACK = 7;

	public static final byte FONT_SIZE_ID_WHITE_MENU_UPGRADE_WEAPON = 30;
	public static final byte FONT_COLOR_ID_WHITE_MENU_UPGRADE_WEAPON = 8;

	public static final byte FONT_SIZE_ID_WHITE_RECOMMENDED = 24;
	public static final byte FONT_COLOR_ID_WHITE_RECOMMENDED = 9;

	/**
	 * This style declares only a size. The color index 12 with matching wording is in the ORENGE
	 * pair further down.
	 */
	public static final byte FONT_SIZE_ID_ORANGE_MENU_UPGRADE_WEAPON = 24;
	public static final byte FONT_SIZE_ID_YELLOW_MENU_UPGRADE_WEAPON = 30;
	public static final byte FONT_COLOR_ID_YELLOW_MENU_UPGRADE_WEAPON = 11;

	public static final byte FONT_SIZE_ID_RED_MENU_UPGRADE_WEAPON = 30;
	public static final byte FONT_COLOR_ID_RED_MENU_UPGRADE_WEAPON = 13;
	public static final byte FONT_SIZE_ID_WHITE_22 = 22;
	public static final byte FONT_COLOR_ID_WHITE_22 = 15;
	
	public static final byte FONT_SIZE_ID_WHITE_WITH_DROP_SHADOW = 45;
	public static final byte FONT_COLOR_ID_WHITE_WITH_DROP_SHADOW = 10;
	
	public static final byte FONT_SIZE_ID_WHITE_30 = 30;
	public static final byte FONT_COLOR_ID_WHITE_30 = 16;
	
	public static final byte FONT_SIZE_ID_ORENGE_MENU_UPGRADE_WEAPON = 30;
	public static final byte FONT_COLOR_ID_ORENGE_MENU_UPGRADE_WEAPON = 12;
	
	public static final byte FONT_SIZE_ID_BLACK_HELP = 30;
	public static final byte FONT_COLOR_ID_BLACK_HELP = 14;
	
	public static final byte FONT_SIZE_ID_YELLOW_40 = 40;
	public static final byte FONT_COLOR_ID_YELLOW_40 = 17;
	
	
	
	

	/**
	 * Screen-state codes run from 0 to 27 with no gaps or repeats, so a new state needs a byte
	 * value not used here, such as 28.
	 */
	public static final byte GAME_LOGO_LOAD = 0;
	public static final byte GAME_LOGO_PAINT = 1;

	public static final byte GAME_LOGO = 2;
	public static final byte GAME_MENU = 3;
	public static final byte GAME_PLAY = 4;

	public static final byte GAME_CREDIT = 5;

	public static final byte GAME_OVER = 6;

	public static final byte GAME_HIGH_SCORE = 7;

	public static final byte GAME_CHALLENGE_LOST = 8;
	public static final byte GAME_CHALLENGE_WON = 9;
	public static final byte GAME_CHALLENGES_SCREEN = 10;

	public static final byte GAME_INGAME_MENU = 11;
	public static final byte GAME_INGAME_MENU_LEVEL = 12;
	public static final byte GAME_LOADING_MENU = 13;
	public static final byte GAME_LOADING_INGAME = 14;
	public static final byte GAME_SPLASH_SCREEN = 15;
	public static final byte GAME_PAUSE = 16;
	public static final byte GAME_FACEBOOK_LOADING = 17;
	public static final byte GAME_FACEBOOK = 18;

	public static final byte GAME_LOAD_RESET = 19;
	public static final byte GAME_LOCALIZE_LANG_SELECTION_SCREEN = 20;

	public static final byte GAME_MENU_UPGARADES_WEAPONS = 21;
	public static final byte GAME_MENU_ALLISE_AND_WEAPON_SELECTION = 22;
	
	public static final byte GAME_MENU_MISSION = 23;
	public static final byte GAME_MENU_REVIVE = 24;
	public static final byte GAME_MENU_EXIT = 25;
	public static final byte GAME_MENU_SHOP = 26;
	public static final byte GAME_MENU_AMMO_PERCHES = 27;
	

	/**
	 * Ally slots take selection ids 1 to 5, and the weapon id is 6. The value 7 is not used by
	 * these ids.
	 */
	public static final byte ID_MENU_SELECTION_ALLISE_SELECTED_1 = 1;
	public static final byte ID_MENU_SELECTION_ALLISE_SELECTED_2 = 2;
	public static final byte ID_MENU_SELECTION_ALLISE_SELECTED_3 = 3;
	public static final byte ID_MENU_SELECTION_ALLISE_SELECTED_4 = 4;
	public static final byte ID_MENU_SELECTION_ALLISE_SELECTED_5 = 5;
	public static final byte ID_MENU_SELECTION_WEAPON_SELECTED = 6;
	public static final byte ID_MENU_CONFIRM_UPGRADE_WEAPONS_HERO = 8;
	public static final byte ID_MENU_WIN_CUSTOM_CONTROL = 9;

	/**
	 * Design resolution that positions are authored against. The height is not final because
	 * port() lowers it to 720 for two resource directories.
	 */
	public static final int MASTER_VERSION_WIDTH = 1280;
	public static int MASTER_VERSION_HEIGHT = 800;
	
	/**
	 * Signed percent by which the real screen is larger (positive) or smaller (negative) than the
	 * design size. Both start at 0 and are set only by port().
	 */
	public static int xScale;
	public static int yScale;

	public static final int LOADING_WAIT_TIME = 2000;

	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;

	/**
	 * GFONT_MAIN and starEffectGroup start as null and must be assigned elsewhere before use.
	 * STAR_ANIM, by contrast, is built while the class loads.
	 */
	public static GFont GFONT_MAIN=null;
	public static GTantra STAR_ANIM =new GTantra();
	
	public static boolean IS_ALLISE_ENJOY=false;
	
	public static EffectGroup starEffectGroup = null; 
	public static byte HELP_UPGRADE=0;
	
	
	public static final int SPEED_1_FIX = 16384;
	
	public static final int KEY_SOFT_CENTER = 55;

	/**
	 * Each keypad code is its digit plus 10; for example, KEY_NUM5 is 15.
	 */
	public static final int KEY_NUM2 = 12;
	public static final int KEY_NUM4 = 14;
	public static final int KEY_NUM5 = 15;
	public static final int KEY_NUM6 = 16;
	public static final int KEY_NUM8 = 18;

	/**
	 * Each direction value equals the keypad digit for that direction, so KEY_NUMn - 10 gives it:
	 * 8 is up, 2 is down, 4 is left, 6 is right and 5 is fire.
	 */
	public static final int UP = 8;
	public static final int DOWN = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 6;
	public static final int FIRE = 5;
	
	public static boolean ISTOUCH=true;
	
	public static int X_CAM=0;
	
	
	/**
	 * Passes xScale to Util.getScaleValue. Before port() has run, xScale is still 0.
	 */
	public static int portSingleValueOnWidth(int value) {
		return Util.getScaleValue(value, xScale);
	}

	public static int portSingleValueOnHeight(int value) {
		return Util.getScaleValue(value, yScale);
	}

	/**
	 * The menu variants do not use xScale or yScale. They compute a percentage against the 480x320
	 * menu base on every call, so they do not depend on port(). Example: HEIGHT 800 gives
	 * (800-320)*100/320 = 150.
	 */
	public static int portSingleValueOnHeightMenu(int value) {
		return Util.getScaleValue(value, (HEIGHT - MENU_MASTER_VERSION_HEIGHT) * 100
				/ MENU_MASTER_VERSION_HEIGHT);
	}

	/**
	 * Integer division drops the fraction. Example: WIDTH 1280 gives (1280-480)*100/480 = 166, not
	 * 166.67.
	 */
	public static int portSingleValueOnWidthMenu(int value) {
		return Util.getScaleValue(value, (WIDTH - MENU_MASTER_VERSION_WIDTH) * 100
				/ MENU_MASTER_VERSION_WIDTH);
	}

	/**
	 * Must run after WIDTH and HEIGHT are known, and only once per process. It rescales Y_HERO in
	 * place, so a second call would scale the already converted value again.
	 */
	public static void port() {
		// Logs the raw pixel size, before any scaling.
		Analytics.getInstance().logScreenSize(WIDTH, HEIGHT);
		// For the "lres" or "mres" resource directory, the design height becomes 720, so yScale is
		// measured against 720 instead of 800. Nothing here sets the height back to 800.
		if (Util.equalsIgnoreCase("lres", Resources.getResDirectory())|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
			MASTER_VERSION_HEIGHT=720;
		}
		
		// Example for a 1920x1080 screen at the 800 design height: xScale = (1920-1280)*100/1280 =
		// 50 and yScale = (1080-800)*100/800 = 35. Truncation is toward zero, so an 854-wide
		// screen gives -33 rather than -33.28.
		xScale = (WIDTH - MASTER_VERSION_WIDTH) * 100 / MASTER_VERSION_WIDTH;
		yScale = (HEIGHT - MASTER_VERSION_HEIGHT) * 100 / MASTER_VERSION_HEIGHT;
		 
		// Converts Y_HERO from its design value of 600 into screen units.
		Y_HERO=portSingleValueOnHeight(Y_HERO);
		// This is recomputed here because the field initializer for HERO_SELECT_ROUND_PADDING ran
		// during class initialization, when yScale was still 0.
		Constant.HERO_SELECT_ROUND_PADDING=portSingleValueOnHeight(10);
	}

	public static final int MENU_MASTER_VERSION_WIDTH = 480;
	public static final int MENU_MASTER_VERSION_HEIGHT = 320;

	/**
	 * Nothing in this class changes these per-level counters after initialization. All start at 0
	 * except BASE_HEALTH_HERO_IN_LEVEL, which starts at -1.
	 */
	public static final int MAX_LIMIT_LOAD_UNLOAD_COUNTER = 15;
	public static int GRANADE_TOTAL_USED_IN_LEVEL = 0;
	public static int BASE_HEALTH_HERO_IN_LEVEL = -1;
	public static int PLAY_TIME_IN_LEVEL = 0;
	public static int CALCULATE_PLAY_TIME_IN_LEVEL = 0;
	public static int COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC = 0;
	public static int COUNTER_ALLIS_CALLED_IN_LEVEL = 0;

	public static int WIN_COUNT = 0;
	public static int LOSE_COUNT = 0;
	public static int REVIVE_COUNT = 0;
	public static int ENEMIE_KILLED_LEADER_BOARD = 0;
	public static int ID_ALLISE_AND_ENEMIES = 0;
	public static int CURRENT_WAVE_ID = 0;
	public static int CURRENT_LEVEL_ID = 0;

	/**
	 * Colors are Android ARGB ints, with alpha in the top byte, and each array has three entries.
	 * COLORS_BG_FINISH places opaque white between two translucent whites with alpha 0x33.
	 */
	public static int[] COLORS_BG_LOADING = new int[] { 0xFF3B3D53,
			0xFF13141C, 0xFF21222E, };

	public static int[] COLORS_BG_FINISH = new int[] { 0x33FFFFFF, 0xFFFFFFFF,
			0x33FFFFFF, };

	public static int[] COLORS_BG_MENUS = new int[] { 0xFF92BFEF, 0xFF627AA8,
			0xFF99A2AA, };

	/**
	 * A compile-time constant string. Embedded newline characters separate its lines, and the
	 * spaces around them are part of the text.
	 */
	public static final String CREDIT_STR = "\n"+
			"Zombie Busters Squad \n \n" +
					" Version 1.0 ~ 2014 \n"+
					"Sample Games Company\n" +
					" www.studio.example \n"+
			" MailID:- contact@studio.example \n \n"+
			" PROGRAMMER \n Alex Reed. \n\n ART DIRECTOR \n Jordan Blake. \n\n"+
			" ARTIST \n Sam Carter , Chris Lane and Dana Fox.\n \n"+
			" QUALITY ASSUR \n Robin Hale , Taylor Quinn. \n\n"+
			" LEVEL DESIGNER\n Morgan Price. \n\n"+
			" C.T.O. \n Casey Ward. \n\n"+
			" EXECUTIVE GAME PRODUCER \n Jamie Stone.";

	/**
	 * Medal codes are digit characters, not numbers. MEDAL_GOLD is '3' (code 51), so compare it
	 * with chars, not with the ints 0 to 3.
	 */
	public static final char MEDAL_NOT = '0';
	public static final char MEDAL_BRONZ = '1';
	public static final char MEDAL_SILVER = '2';
	public static final char MEDAL_GOLD = '3';
	
	/**
	 * Holds the design value until port() converts it to screen units, and the screen value after
	 * that.
	 */
	public static int Y_HERO=600;

	
	/**
	 * This initializer runs during class initialization, while yScale is still 0, so the value it
	 * stores is replaced when port() runs.
	 */
	public static int HERO_SELECT_ROUND_PADDING=portSingleValueOnHeight(10);
	/**
	 * Both fields hold encoded numbers, not counts, so read them only through the getters. The
	 * default of 0 decodes to 0 because decoding clamps the result: 0/11 - 17 = -17, which becomes
	 * 0.
	 */
	public static int XP_AMOUNT_DIMOND;
	public static int XP_COINS;
	public static boolean IS_LEVEL_COMPLITE=false;
	
	
	
	public static boolean IS_ALL_ENEMIES_DIE_TO_STOP_CONTROL_FROM_USER=false;
	
	
	
	
	/**
	 * Encoding factors. Coins use multiplier 7 and diamonds use 11, both with offset 17, so an
	 * encoded value from one field cannot be decoded with the other's getter.
	 */
	private static byte MUL_VAL = 11;
	private static byte ADD_VAL = 17;
	
	private static byte MUL_VAL_COINES = 7;
	private static byte ADD_VAL_COINES = 17;

	/**
	 * Decodes the current balance, adds the delta (a negative delta spends), re-encodes the sum
	 * and stores it. Example: an encoded 242 is a balance of 5; adding 3 stores 11*(8+17) = 275.
	 */
	public static void setXP_AMOUNT_DIMOND(int XP_AMOUNT) {
		XP_AMOUNT_DIMOND = getEncryptedVal(getXP_AMOUNT_DIMOND() + XP_AMOUNT);
		// The record receives the decimal text of the encoded number, for example "275". Code that
		// loads it must put that number straight into XP_AMOUNT_DIMOND; passing it through this
		// setter would encode it a second time.
		Util.updateRecord(FrontlineSoldierCanvas.RMS_XP, (XP_AMOUNT_DIMOND + "").getBytes());
	}

	public static int getXP_AMOUNT_DIMOND() {
		return getDecryptedVal(XP_AMOUNT_DIMOND);
	}
	
	/**
	 * Uses the same decode, add and encode steps with the coin factors, but unlike the diamond
	 * setter it writes no record. Example: 0 coins plus 10 stores 7*(10+17) = 189.
	 */
	public static void setXP_COINS(int XP_AMOUNT) {
		XP_COINS = getEncryptedValCoins(getXP_COINS() + XP_AMOUNT);
	}

	public static int getXP_COINS() {
		return getDecryptedValCoins(XP_COINS);
	}

	// currency values are kept offset and scaled in memory
	private static int getEncryptedVal(int val) {
		// The result must fit in an int. A balance above roughly Integer.MAX_VALUE/11 - 17
		// overflows when encoded.
		return (MUL_VAL * (val + ADD_VAL));
	}

	private static int getDecryptedVal(int val) {
		// Example: 242/11 = 22, and 22 - 17 = 5. A result below zero, such as after spending more
		// than the balance, is reported as 0.
		val = ((val / MUL_VAL) - ADD_VAL);
		if (val < 0) {
			val = 0;
		}
		return val;
	}
	
	
	private static int getEncryptedValCoins(int val) {
		// Round trip: 189 decodes as 189/7 = 27, and 27 - 17 = 10.
		return (MUL_VAL_COINES * (val + ADD_VAL_COINES));
	}

	private static int getDecryptedValCoins(int val) {
		// Clamps at 0 in the same way as the diamond decoder; an encoded 0 gives 0/7 - 17 = -17,
		// which becomes 0.
		val = ((val / MUL_VAL_COINES) - ADD_VAL_COINES);
		if (val < 0) {
			val = 0;
		}
		return val;
	}

	// enimies id
	public static final int ENEMIE_KNIEF = 0;
	/**
	 * Enemy ids 0 to 15 use the same order and values as the ally ids below, so one number names
	 * the same unit type on either side. Enemy ids are ints, while ally ids are bytes.
	 */
	public static final int ENEMIE_PISTOL = 1;
	public static final int ENEMIE_BIKE = 2;
	public static final int ENEMIE_MACHINE_GUNNER = 3;
	public static final int ENEMIE_TANK = 4;
	public static final int ENEMIE_BOMBER = 5;
	public static final int ENEMIE_ROCKET_LAUNCHER = 6;
	public static final int ENEMIE_TANK_BIG = 7;
	public static final int ENEMIE_CHOPPER = 8;
	public static final int ENEMIE_AIR_PLANE = 9;
	public static final int ENEMIE_TANK_BOSS = 10;
	public static final int ENEMIE_TOWER = 11;
	public static final int ENEMIE_TOWER_BASE = 12;
	public static final int ENEMIE_TOWER_BOMB = 13;
	public static final int ENEMIE_TOWER_ROCKET = 14;
	public static final int ENEMIE_BASE = 15;

	public static final byte ALLISE_KNIEF = 0;
	public static final byte ALLISE_PISTOL = 1;
	public static final byte ALLISE_BIKE = 2;
	public static final byte ALLISE_MACHINE_GUNNER = 3;
	public static final byte ALLISE_TANK = 4;
	public static final byte ALLISE_BOMBER = 5;
	public static final byte ALLISE_ROCKET_LAUNCHER = 6;
	public static final byte ALLISE_TANK_BIG = 7;
	public static final byte ALLISE_CHOPPER = 8;
	public static final byte ALLISE_AIR_PLANE = 9;
	public static final byte ALLISE_TANK_BOSS = 10;
	public static final byte ALLISE_TOWER = 11;
	public static final byte ALLISE_TOWER_BASE = 12;
	public static final byte ALLISE_TOWER_BOMB = 13;
	public static final byte ALLISE_TOWER_ROCKET = 14;

	public static final byte ALLISE_BASE = 15;

	/**
	 * Effect ids run from 0 to 35 with no gaps, so the next free value is 36.
	 */
	public static final byte EFFECT_BULLET = 0;
	public static final byte EFFECT_BULLET_SPARK = 1;
	public static final byte EFFECT_BULLET_1 = 2;
	public static final byte EFFECT_BULLET_SPARK_1 = 3;
	public static final byte EFFECT_BLOOD = 4;
	public static final byte EFFECT_BIKE_BULLET_SPARK = 5;
	public static final byte EFFECT_KNIFE_ATTACKED_SPARK = 6;
	public static final byte EFFECT_MACHINE_GUN_SPARK = 7;
	public static final byte EFFECT_TANK_SPARK = 8;
	public static final byte EFFECT_PISTOL_SPARK = 9;
	public static final byte EFFECT_TANK_BIG_SPARK = 10;
	public static final byte EFFECT_TANK_BOSS_SPARK = 11;
	public static final byte EFFECT_CHOPPER_FAN = 12;
	public static final byte EFFECT_CHOPPER_SPARK = 13;
	public static final byte EFFECT_BLAST_BIG_GROUND = 14;
	public static final byte EFFECT_BLAST_GROUND = 15;
	public static final byte EFFECT_BLAST_TANK_BIG = 16;
	public static final byte EFFECT_BLAST_ALLISES = 17;
	public static final byte EFFECT_BLAST_ENEMIES = 18;
	public static final byte EFFECT_MISSILE_FIRE = 19;
	public static final byte EFFECT_MISSILE_SMOKE = 20;

	public static final byte EFFECT_SPAWN = 21;
	public static final byte EFFECT_SPAWN_BACK = 22;

	public static final byte EFFECT_TOWER_GUN = 23;
	public static final byte EFFECT_TOWER_ROCKET_LOUNCHER = 24;
	public static final byte EFFECT_TOWER_BOMB = 25;

	public static final byte EFFECT_MISSION_HELP = 26;
	public static final byte EFFECT_POOF_BASE_FALL_DOWN = 27;

	public static final byte EFFECT_BLAST_BASE_FALL = 28;
	public static final byte EFFECT_BOMB = 29;
	public static final byte EFFECT_ALLISE_FLAG = 30;
	public static final byte EFFECT_ENEMIE_FLAG = 31;

	public static final byte EFFECT_FIRE_CONTINUE = 32;
	public static final byte EFFECT_FIRE_END = 33;
	public static final byte EFFECT_COLLECT_COLLECTABLE = 34;
	public static final byte EFFECT_TOWER_BLAST = 35;

	/**
	 * Star effect ids form their own range from 0 to 3. EFFECT_SANTA has the same value, 1, as
	 * EFFECT_STAR_2.
	 */
	public static final int EFFECT_STAR_1 = 0;
	public static final int EFFECT_STAR_2 = 1;
	public static final int EFFECT_STAR_3 = 2;
	public static final int EFFECT_STAR_4 = 3;
	public static final int EFFECT_SANTA = 1;
	
	/**
	 * These bitmaps stay null until assigned outside this class, so drawing code must run after
	 * they are set.
	 */
	public static Bitmap IMG_GUN_PISTOL = null;
	public static Bitmap IMG_GUN_AK_47 = null;
	public static Bitmap IMG_GUN_FIRE = null;
	public static Bitmap IMG_GUN_ROCKET_LOUNCHER = null;
	public static Bitmap IMG_GUN_GRENADE_LOUNCHER = null;
	public static Bitmap IMG_GUN_LASER = null;
	public static Bitmap IMG_GUN_SHOT = null;
	
	
	/**
	 * Each descriptor pairs an asset file name with a byte argument. The background entries pass
	 * 5, while most other entries pass 0.
	 */
	public static ImageLoadInfo IMG_BG_00=new ImageLoadInfo("bg04.jpg", (byte) 5);
	public static ImageLoadInfo IMG_BG_01=new ImageLoadInfo("bg05.jpg", (byte) 5);
	public static ImageLoadInfo IMG_BG_1=new ImageLoadInfo("bg_1.png", (byte) 5);
	public static ImageLoadInfo IMG_BG_2=new ImageLoadInfo("bg_2.png", (byte) 5);
	public static ImageLoadInfo IMG_BG_3=new ImageLoadInfo("bg_3.png", (byte) 5);
	/**
	 * The array holds the same three objects as IMG_BG_1 to IMG_BG_3, not copies, so any change to
	 * one of those objects is seen through both the field and the array.
	 */
	public static ImageLoadInfo[] IMG_BG_0 = { IMG_BG_1, IMG_BG_2, IMG_BG_3};
	
	
	public static ImageLoadInfo IMG_BG_JOIN_1=new ImageLoadInfo("bg_join_1.png", (byte) 5);
	public static ImageLoadInfo IMG_BG_JOIN_2=new ImageLoadInfo("bg_join_2.png", (byte) 5);
	/**
	 * The array shares its two objects with IMG_BG_JOIN_1 and IMG_BG_JOIN_2 in the same way.
	 */
	public static ImageLoadInfo[]IMG_BG_JOIN={IMG_BG_JOIN_1, IMG_BG_JOIN_2};
	
	
	public static ImageLoadInfo IMG_LOADING_0=new ImageLoadInfo("loading_0.png", (byte) 0);
	public static ImageLoadInfo IMG_LOADING_1=new ImageLoadInfo("loading_1.png", (byte) 0);
	public static ImageLoadInfo IMG_LOADING_2=new ImageLoadInfo("loading_2.png", (byte) 0);
	public static ImageLoadInfo IMG_ARROW_LEFT=new ImageLoadInfo("b_left.png", (byte) 0);
	public static ImageLoadInfo IMG_ARROW_RIGHT=new ImageLoadInfo("b_right.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B1=new ImageLoadInfo("popup_b1.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B2=new ImageLoadInfo("popup_b2.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B8=new ImageLoadInfo("popup_b8.png", (byte) 0);
	public static ImageLoadInfo IMG_POPUP_B9=new ImageLoadInfo("popup_b9.png", (byte) 0);
	public static ImageLoadInfo IMG_CROSS=new ImageLoadInfo("i_cross.png", (byte) 0);
	public static ImageLoadInfo IMG_TICK=new ImageLoadInfo("i_tick.png", (byte) 0);
	public static ImageLoadInfo IMG_BUY_BUTTON=new ImageLoadInfo("buy_button.png", (byte) 0);
	public static ImageLoadInfo IMG_BUY_BUTTON_P=new ImageLoadInfo("buy_button_p.png", (byte) 0);
	public static ImageLoadInfo IMG_BUY_BUTTON_BLUE=new ImageLoadInfo("buy_button_blue.png", (byte) 0);
	public static ImageLoadInfo IMG_FREE=new ImageLoadInfo("free.png", (byte) 0);
	public static ImageLoadInfo IMG_NEW=new ImageLoadInfo("new.png", (byte) 0);
	public static ImageLoadInfo IMG_HAND=new ImageLoadInfo("hand.png", (byte) 0);
	
	public static ImageLoadInfo IMG_MISSILE=new ImageLoadInfo("missile_chopper.png", (byte) 0);
	public static ImageLoadInfo IMG_DAMAGE_HAND=new ImageLoadInfo("i_damge_hand.png", (byte) 0);
	
	public static ImageLoadInfo IMG_PLUS=new ImageLoadInfo("plus_b.png", (byte) 0);
	public static ImageLoadInfo IMG_PACK_CASH_1=new ImageLoadInfo("packs_cash_1.png", (byte) 0);
	public static ImageLoadInfo IMG_PACK_CASH_2=new ImageLoadInfo("packs_cash_2.png", (byte) 0);
	public static ImageLoadInfo IMG_PACK_CASH_3=new ImageLoadInfo("packs_cash_3.png", (byte) 0);
	public static ImageLoadInfo IMG_FREE_GEMS=new ImageLoadInfo("i_free_gems.png", (byte) 0);
	public static ImageLoadInfo IMG_TAPJOY=new ImageLoadInfo("tapjoy.png", (byte) 0);

	public static ImageLoadInfo IMG_BULLET_GUN = new ImageLoadInfo("bullet_gun.png", (byte) 0);
	public static ImageLoadInfo IMG_BULLET_GUN_BIG = new ImageLoadInfo("bullet_gun_big.png", (byte) 0);
	public static ImageLoadInfo IMG_BULLET_TANK = new ImageLoadInfo("bullet_tank.png", (byte) 0);
	public static ImageLoadInfo IMG_MISSILE_AIR_PLANE = new ImageLoadInfo("missile_air_plane.png", (byte) 0);
	public static ImageLoadInfo IMG_BOMBER_BOMB = new ImageLoadInfo("bomber_bomb.png", (byte) 0);
	public static ImageLoadInfo IMG_TARGET_POINT = new ImageLoadInfo("target_point.png", (byte) 0);
	public static ImageLoadInfo IMG_GENERAL = new ImageLoadInfo("general.png", (byte) 0);
	public static ImageLoadInfo IMG_WALL = new ImageLoadInfo("wall.png", (byte) 0);
	public static ImageLoadInfo IMG_TAR = new ImageLoadInfo("tar.png", (byte) 0);
	

	public static ImageLoadInfo  IMG_GUN_PISTOL_ORIGINAL= new  ImageLoadInfo("pistol.png", (byte) 0);
	public static ImageLoadInfo  IMG_GUN_AK_47_ORIGINAL= new  ImageLoadInfo("ak_47.png", (byte) 0);
	public static ImageLoadInfo  IMG_GUN_FIRE_ORIGINAL= new  ImageLoadInfo("fire_gun.png", (byte) 0);
	public static ImageLoadInfo  IMG_GUN_ROCKET_LOUNCHER_ORIGINAL= new  ImageLoadInfo("rocket_louncher.png", (byte) 0);
	public static ImageLoadInfo  IMG_GUN_GRENADE_LOUNCHER_ORIGINAL= new  ImageLoadInfo("grenad_louncher.png", (byte) 0);
	public static ImageLoadInfo  IMG_GUN_LASER_ORIGINAL= new  ImageLoadInfo("laser_gun.png", (byte) 0);
	public static ImageLoadInfo  IMG_GUN_SHOT_ORIGINAL= new  ImageLoadInfo("shot_gun.png", (byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_SELECTED=new ImageLoadInfo("buttons_selected.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_DISELECTED=new ImageLoadInfo("buttons.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_GRAY=new ImageLoadInfo("buttons_gray.png", (byte) 0);
	public static ImageLoadInfo IMG_CARD_BIG=new ImageLoadInfo("card_big.png", (byte) 0);

	public static ImageLoadInfo IMG_BG_BUTTON=new ImageLoadInfo("bg_button.png", (byte) 0);
	
	public static ImageLoadInfo IMG_X=new ImageLoadInfo("x.png", (byte) 0);
	

	public static ImageLoadInfo IMG_FAIL=new ImageLoadInfo("fail.png", (byte) 0);
	
	
	public static ImageLoadInfo IMG_VIDEO_SHARE = new ImageLoadInfo("video_share.png", (byte) 0);
	public static ImageLoadInfo IMG_VIDEO_CLICK = new ImageLoadInfo("i_video_ok.png", (byte) 0);
	
	
	
	
	
	public static ImageLoadInfo IMG_VICTORY=new ImageLoadInfo("victory.png", (byte) 0);
	
	public static ImageLoadInfo IMG_USE=new ImageLoadInfo("used.png", (byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_BACK = new ImageLoadInfo("i_back.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_NEXT = new ImageLoadInfo("i_next.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_REPLAY = new ImageLoadInfo("i_replay.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_PLAY = new ImageLoadInfo("play.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_PLAY_S = new ImageLoadInfo("play_s.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_EXIT = new ImageLoadInfo("i_exit.png", (byte) 0);
	
	public static ImageLoadInfo IMG_GPLUS = new ImageLoadInfo("i_gplus.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_SOUND = new ImageLoadInfo("i_sound.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_SOUND_OFF = new ImageLoadInfo("i_sound_off.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_FACEBOOK_ICON = new ImageLoadInfo("facebook_icon.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_GIFTBOX1 = new ImageLoadInfo("giftbox1.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_GIFTBOX2 = new ImageLoadInfo("giftbox2.png", (byte) 0);
	
	public static ImageLoadInfo IMG_FACEBOOK_LIKE = new ImageLoadInfo("facebook_like.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_BIG_BG = new ImageLoadInfo("star_big_0.png", (byte) 0);
	public static ImageLoadInfo IMG_FACEBOOK_SHARE = new ImageLoadInfo("facebook_share.png", (byte) 0);
	
	
	public static ImageLoadInfo IMG_LOGO=new ImageLoadInfo("appon_logo.jpg", (byte) 0);
	public static ImageLoadInfo IMG_SPLASH=new ImageLoadInfo("splash.jpg", (byte) 5);
	
	
	
	public static ImageLoadInfo IMG_PAUSE_ARROW=new ImageLoadInfo("pausearrow.png", (byte) 0);
	public static ImageLoadInfo IMG_PAUSE=new ImageLoadInfo("i_pause.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_BOX=new ImageLoadInfo("levelbox.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_BOX_LOCK=new ImageLoadInfo("levelbox_lock.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_SELECTED=new ImageLoadInfo("selection.png", (byte) 0);
	public static ImageLoadInfo IMG_CHALLENGE_ARROW=new ImageLoadInfo("arrow_01.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_BIG=new ImageLoadInfo("star_big_1.png", (byte) 0);
	public static ImageLoadInfo IMG_BUTTON_HOME=new ImageLoadInfo("i_home.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_LOCKED = new ImageLoadInfo("lock_cl.png", (byte) 0);
	/**
	 * Index 0 holds the c_star_0 image and index 1 the c_star_1 image.
	 */
	public static ImageLoadInfo[] IMG_C_STAR = {new ImageLoadInfo("c_star_0.png", (byte) 0), new ImageLoadInfo("c_star_1.png", (byte) 0)};
	public static ImageLoadInfo IMG_COIN = new ImageLoadInfo("coin_g.png", (byte) 0);
	public static ImageLoadInfo IMG_GEM = new ImageLoadInfo("gem.png", (byte) 0);
	
	
	public static ImageLoadInfo IMG_SELECT_ICON=new ImageLoadInfo("selecticon.png", (byte) 0);
	public static ImageLoadInfo IMG_LOCK=new ImageLoadInfo("lock.png", (byte) 0);
	
	
	
	public static ImageLoadInfo IMG_ATTACK = new ImageLoadInfo("b_shoot.png", (byte) 0);
	public static ImageLoadInfo IMG_SWAP_GUN = new ImageLoadInfo("b_swap_gun.png", (byte) 0);

	public static ImageLoadInfo IMG_HEALTH = new ImageLoadInfo("health.jpg", (byte) 0);
	
	public static ImageLoadInfo IMG_AMO_AK_47 = new ImageLoadInfo("amo_ak_47.png", (byte) 0);
	public static ImageLoadInfo IMG_AMO_FIRE = new ImageLoadInfo("amo_fire.png", (byte) 0);
	/**
	 * Several ammo entries here and below name the same file, amo_fire.png, but each is a separate
	 * descriptor object.
	 */
	public static ImageLoadInfo IMG_AMO_GRANED_LOUNCHER = new ImageLoadInfo("amo_fire.png", (byte) 0);
	public static ImageLoadInfo IMG_AMO_LASER_GUN = new ImageLoadInfo("amo_fire.png", (byte) 0);
	
	public static ImageLoadInfo IMG_BUTTON_SHOP = new ImageLoadInfo("i_shop.png", (byte) 0);
	
	public static ImageLoadInfo IMG_AMO_ROCKET_LOUNCHER = new ImageLoadInfo("amo_fire.png", (byte) 0);
	public static ImageLoadInfo IMG_AMO_SHOT_GUN = new ImageLoadInfo("amo_fire.png", (byte) 0);
	public static ImageLoadInfo IMG_BASE_ENEMIE = new ImageLoadInfo("base_enemie.png", (byte) 0);
	public static ImageLoadInfo IMG_BASE_ALLISE = new ImageLoadInfo("base_allise.png", (byte) 0);
	
	public static ImageLoadInfo IMG_HEALTH_BAR_BLUE = new ImageLoadInfo("healthbar_blue.png", (byte) 0);
	public static ImageLoadInfo IMG_HEALTH_BAR_GREEN = new ImageLoadInfo("healthbar_green.png", (byte) 0);
	public static ImageLoadInfo IMG_HEALTH_BAR_RED= new ImageLoadInfo("healthbar_red.png", (byte) 0);
	
	public static ImageLoadInfo IMG_ICON_ALLISE_KNIFE = new ImageLoadInfo("icon_knife.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_PISTOL= new ImageLoadInfo("icon_pistol.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_MACHINE_GUNNE = new ImageLoadInfo("icon_machine_gunner.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_BIKE = new ImageLoadInfo("icon_bike.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_BOMBER = new ImageLoadInfo("icon_bomber.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_ROCKET_LOUNCHER = new ImageLoadInfo("icon_rocket_loncher.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_AIROPLANE = new ImageLoadInfo("icon_airoplane.png", (byte) 0);
	
	public static ImageLoadInfo IMG_ICON_ALLISE_TANK = new ImageLoadInfo("icon_tank.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_CHOPPER = new ImageLoadInfo("icon_chopper.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_TANK_BIG = new ImageLoadInfo("icon_tank_big.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_ALLISE_TANK_BOSS = new ImageLoadInfo("icon_tank_boss.png", (byte) 0);

	
	public static ImageLoadInfo IMG_LEVEL_SELECTED_DOT = new ImageLoadInfo("selecteddot.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_UNSELECTED_DOT= new ImageLoadInfo("unselecteddot.png", (byte) 0);
	
	
	/**
	 * Starts as false, and nothing in this class changes it.
	 */
	public static boolean isHideNotify = false;
	
}
