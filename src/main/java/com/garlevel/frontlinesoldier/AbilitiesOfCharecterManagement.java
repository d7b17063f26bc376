/*
 * Serves as a static lookup table for game balance and text. Its per-level tables switch on
 * Constant.CURRENT_LEVEL_ID and cover ids 0 to 34, plus id 99 in a few. The per-unit tables switch
 * on an enemy, ally or gun type code and fall back to a default value when the code is unlisted.
 * loadText replaces the placeholder strings with entries from LocalizedText.gameTextLocalize, so
 * it has to run after that table is filled. The health getters for enemy and ally structure types
 * call the level-based structure-health tables, which chains the two kinds of lookup together.
 */
package com.garlevel.frontlinesoldier;

import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.GallaryScreen;
import com.garlevel.util.Util;

/**
 * Has only static members and keeps no per-instance state; the only mutable state is the non-final
 * static fields, which any caller can reassign.
 */
public class AbilitiesOfCharecterManagement {
	
	//Social
	public static String STR_FB_SHARE = "abc";
	public static String STR_MISSION = "abc";
	
	/**
	 * Unlike the dummy-valued fields, these two start with readable English text, so screens that
	 * read them before loadText still show something sensible.
	 */
	public static String STR_LEVEL = "Level";
	public static String STR_COMPLETED ="Completed";
	
	
	
	/**
	 * Copies each localized string into its static field by casting the Vector-style element to
	 * String. Calling it again re-reads the table, which picks up a language change. If an index
	 * is outside the table, elementAt throws and the later fields are left unchanged.
	 */
	public static void loadText(){
		// This entry uses a literal index rather than an AllLangText constant, so any reordering
		// of the localized table must be matched here by hand.
		STR_FB_SHARE  = (String) LocalizedText.gameTextLocalize.elementAt(62);
		STR_MISSION = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MISSION);
		// STR_OK and the other fields assigned below are declared after this method. Calling the
		// method first triggers class initialisation, so their dummy initialisers have already run
		// and cannot overwrite these values afterwards.
		STR_OK = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_OK);
		
		
		STR_HELP_RUN_AND_SHOOT_BOTH = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_YOU_CAN_SHOOT_AND_RUN);
		STR_AIM = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_TAP_TO_YOUR_TARGET);
		STR_JOYSTICK_INTRODUCTION = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_YOU_CAN_USE_THE);
		
		STR_GUN_IS_NOT_AVAILABLE = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_NEED_AMMO);
		STR_TAP_CONTINUE = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_TAP_TO_CONTINUE);
		STR_LEVEL = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_LEVEL);
		STR_COMPLETED =(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_COMPLETED);
		
	}
	
		//RATING
		public static String STR_OK = "abc";
	
		//HELP
		public static String STR_HELP_RUN_AND_SHOOT_BOTH = "abc";
		
		public static String STR_AIM = "abc";
		public static String STR_JOYSTICK_INTRODUCTION = "abc";
	
	
	
	
		// GUN INFORMATION SCREEN
		public static String STR_GUN_IS_NOT_AVAILABLE = "abc";
		public static String STR_TAP_CONTINUE = "abc";
	
	
	
		//Max Challenges
	    public static final int MAX_CHALLANGES = 35;
	    /**
	     * Not final, so other code can raise it at run time; it starts with one challenge
	     * unlocked.
	     */
	    public static int MAX_UNLOCAKED_CHALLANGES = 1;
	   
	   
	    //Ready hero Specil power of weapon BOMB.
    	public static final int WAIT_TIME_HERO_BOMB = 100;
    	/**
    	 * Computed once during class initialisation, so the result depends on what
    	 * Constant.portSingleValueOnWidth returns at that moment and is not recomputed afterwards.
    	 */
    	public static final int HERO_BOMB_RANGE = Constant.portSingleValueOnWidth(600);
    	public static final int HERO_BOMB_DAMAGE = 200;
	
		public static final int HERO_HEALTH = 250;
		public static final int HERO_HEALTH_COLLECTABLES_ON_PERSENT_OF_HERO_HEALTH = 50;
		/**
		 * The getters below use these thresholds as `level < threshold`. For example, level 13
		 * still gets the weaker airplane and chopper values, and level 14 is the first level with
		 * the stronger ones.
		 */
		public static final byte MINI_CHOPPER_LEVEL = 14;
		public static final byte MINI_AIROPLANE_LEVEL = 14;
		public static final byte MINI_TOWER_BOMB_LEVEL = 9;
		/**
		 * Unlike the neighbouring final ranges, this one and HERO_LASER_GUN_RANGE are plain
		 * statics that other code can reassign.
		 */
		public static int PLANE_AND_CHOPPER_BLAST_RANGE = Constant.portSingleValueOnWidth(300);
		public static final int ENEMIE_SUPER_SPEED_WAVES = 1;
		
		
		public static byte HERO_LASER_GUN_KILLS_ENEMIES_IN_1_HIT = 3;
		public static byte ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT = 3;
		public static int HERO_LASER_GUN_RANGE = Constant.portSingleValueOnWidth(600);
		
		
		/**
		 * Returns a new two-byte array for the listed levels and null for every other level, so
		 * callers must check for null before indexing. The second byte is 1 in every row.
		 */
		public static byte[] gunRecommended(){
			switch (Constant.CURRENT_LEVEL_ID) {
			case 3:
				return new byte[]{1,1};
			case 11:
				return new byte[]{2,1};
			case 17:
				return new byte[]{5,1};
			case 23:
				return new byte[]{4,1};
			case 26:
				return new byte[]{6,1};
			case 4:
				return new byte[]{7,1};
				
			case 99:
				return new byte[]{3,1};

			default:
				return null;
			}
		
		}
		
		/**
		 * Starts from a base diamond reward for the current level and then scales it by the medal
		 * that GallaryScreen reports. Ids outside 0 to 34 give a base of 0.
		 */
		public static int wonDimondInLevel(){
			int dimond = 0 ;
			switch (Constant.CURRENT_LEVEL_ID) {
			
			case 0:
			case 1:
				dimond = 5;
				break;
				
			case 2:
			case 3:
				dimond = 7;
				break;
				
			case 4:
			case 5:
				dimond = 10;
				break;
				
			case 6:
			case 7:
			case 8:
				dimond = 12;
				break;
				
			case 9:
			case 10:
			case 11:
				dimond = 15;
				break;
				
			case 12:
			case 13:
				dimond = 17;
				break;
					
			case 14:
			case 15:
				dimond = 20;
				break;
					
			case 16:
			case 17:
				dimond = 22;
				break;
					
			case 18:
				dimond = 25;
				break;
			
			case 19:
			case 20:
				dimond = 30;
				break;
					
			case 21:
			case 22:
				dimond = 32;
				break;
					
			case 23:
				dimond = 40;
				break;
					
			case 24:
				dimond = 45;
				break;
			
			case 25:
				dimond = 50;
				break;
					
			case 26:
				dimond = 55;
				break;
					
			case 27:
				dimond = 60;
				break;
					
			case 28:
				dimond = 65;
				break;
					
			case 29:
				dimond = 70;
				break;
					
			case 30:
				dimond = 75;
				break;
					
			case 31:
				dimond = 80;
				break;
					
			case 32:
				dimond = 85;
				break;
					
			case 33:
				dimond = 90;
				break;
					
			case 34:
				dimond = 100;
				break;
					
			default:
				dimond = 0;
				break;
			}
			// Full reward for medal '3', reduced share for lower medals
			if (GallaryScreen.getMedalType() == '3') {
				return dimond;
			} else if (GallaryScreen.getMedalType() == '2') {
				// For medal '2', Util.getPersentSizeOnPersent is asked for 70 percent of the base;
				// any other medal value, including an unset one, asks for 35 percent. For level 34
				// that means 70 percent or 35 percent of 100. Whatever rounding the helper applies
				// decides the result for odd bases such as 15.
				dimond = Util.getPersentSizeOnPersent(70, dimond);
			} else {
				dimond = Util.getPersentSizeOnPersent(35, dimond);
			}
			return dimond;

		}
		
		
		/**
		 * Returns the diamond cost tied to losing the current level; it grows with the level id.
		 */
		public static int loseDimondInLevel(){
			switch (Constant.CURRENT_LEVEL_ID) {
			
			case 0:
			case 1:
			case 2:
			case 3:
				return 1;
				
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				return 2;
				
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				return 3;
				
			case 14:
			case 15:
			case 16:
			case 17:
				return 4;
				
			// The cases jump from 17 to 19, so level 18 falls to the default of 5, like any
			// unlisted id.
			case 19:
			case 20:
			case 21:
			case 22:
				return 6;
				
			case 23:
				return 8;
				
			case 24:
				return 9;
					
			case 25:
			case 26:
				return 10;
				
			case 27:
			case 28:
				return 11;
				
			
			case 29:
				return 12;
			
			case 30:
				return 13;	
			
			case 31:
			case 32:
				return 14;
			
			case 33:
			case 34:
				return 15;
			
			default:
				return 5;
			}
		}
		
		
		/**
		 * Returns the diamond price of a revive; it rises from 10 at the first levels to 200 at
		 * level 34. Any id outside 0 to 34 gets 5.
		 */
		public static int reviveDimondInLevel(){
			switch (Constant.CURRENT_LEVEL_ID) {
			
			case 0:
			case 1:
			case 2:
				return 10;
				
			case 3:
			case 4:
				return 15;
				
			case 5:
			case 6:
			case 7:
				return 20;
				
			case 8:
			case 9:
				return 25;
				
			case 10:
			case 11:
			case 12:
				return 30;
				
			case 13:
			case 14:
				return 35;
				
			case 15:
			case 16:
			case 17:
				return 40;
				
			case 18:
			case 19:
				return 45;
				
			case 20:
			case 21:
			case 22:
				return 50;
				
			
			case 23:
			case 24:
				return 60;
			
			case 25:
			case 26:
				return 75;
			
			case 27:
			case 28:
				return 90;
				
			case 29:
				return 100;
					
			case 30:
			case 31:
				return 125;
					
			case 32:
			case 33:
				return 150;
					
			case 34:
				return 200;	
			default:
				return 5;
			}
		}
		
		/**
		 * Prices an ammo refill by the gun type held in Hero.GUN_TYPE_SWAPING rather than by
		 * level. Types 1 to 6 have their own prices; every other type, including 0 and 7, costs
		 * 50.
		 */
		public static int ammoRefillDimond(){
			switch (Hero.GUN_TYPE_SWAPING) {
			
			case 1: return 10;
			
			case 2: return 20;
			
			case 3:	return 20;
				
			case 4: return 35;
			
			case 5: return 40;
			
			case 6: return 40;
				
			default: return 50;
				
			}
			
		}
	
		
		/**
		 * Takes the level id as a parameter instead of reading Constant.CURRENT_LEVEL_ID, so a
		 * caller can show the text for any level. Every id outside 0 to 34 maps to one shared
		 * default message rather than null.
		 */
		public static String textObjectveHelpMission(int levelId){
			switch (levelId) {
			
			case 0:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_WERE_RELIEVED_THAT);
			case 1:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_EXCELLENT_WORK_YOU);
			case 2:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_WELL_DONE_PRIVATE);
				
			case 3: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_NOW_YOU_CAN_CALL);
			case 4:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_IS_NOW);
			case 5:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_CONGRATULATION_YOUNG_MAN);
			case 6: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_THE_ENEMY_HAS);
			case 7: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_THERE_IS_AN_ENEMY);
				
			case 8:	return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GREAT_JOB_PRIVATE);
			case 9: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_ENEMY_NOW_HAS_HEAVY);
			case 10: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_IS_GROWING);
			
			case 11: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_OUR_BIKER_TROOPS);
			case 12: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GREAT_GOING_PRIVATE);
			
			case 13: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_EXCELLENT_PRIVATE_WE_NEED);
			case 14:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_CAUTION_PRIVATE_INTELLIGENCE);
			case 15:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_KEEP_IT_UP_PRIVATE);
			case 16:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_WE_HAME_TO_KEEP);
			
			case 17: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_DOESNT_STAND);
			case 18: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_CHOPPERS_ARE);
			case 19: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_WE_MUST_STRIKE);
			case 20: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GOOD_NEWS_PRIVATE_WE);
			case 21: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_YOU_ARE_DOING_A_GREATE);
			
			case 22: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_SOME_MORE_ENEMY_HIDEOUTS);
			case 23: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_HAS_HELD_OUR);
			case 24: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_ONE_MORE_HIDEOUT_HAS);
			case 25: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_YOU_KNOW_WHAT);
			case 26: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRROACH_WITH_CAUTION);
			
			case 27: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_FANTASTIC_NEWS_PRIVATE);
			case 28: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_VERY_SOON_YOU);
			case 29: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_OUR_BIG_REASEARCH);
			
			case 30: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_ANOTHER_BASE_SPOTTED);
			
			case 31:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_WE_ARE_NOT_FAR_FROM);
			case 32:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GOOD_JOB_PRIVATE_THEY);
			case 33:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_JUST_HANG_IN);
			case 34:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_HAS_DEVELOPED);
			
			default:return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_HAS_LAUNCHED_AN);
		}
	
		}
		
		
		
		
		
		/**
		 * Only levels 5 and 7 have localized upgrade hints. Every other id returns a fixed English
		 * literal that does not come from the localized table.
		 */
		public static String textHelpUpg(int levelId){
			switch (levelId) {
			case 5:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_WELL_DONE_YOU_CAN);
			case 7:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_YOU_CAN_UPGRADE_YOUR);
			default:
				return "Plz insert Text";
			}
		}
		
		/**
		 * Level 0 picks a text by helpSequence 0 to 4. Levels 1, 2 and 5 return one text whatever
		 * the sequence is. Every other level returns null, so callers must handle null.
		 */
		public static String textHelpInformation(int levelID, int helpSequence){
			switch (levelID) {
			case 0:
				if (helpSequence == 0) {
					return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_SPLENDIT_YOU_MUST_HAVE);
				}
				if (helpSequence == 1) {
					return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GREAT_FINISH_THE_CHOPPER);
				}
				if (helpSequence == 2) {
					return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MARVELLOUS_NOW_TAP);
				}
				if (helpSequence == 3) {
					return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GREAT_FINISH_THE_ENEMY);
				}
				if (helpSequence == 4) {
					return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_ENEMY_HAS_CAPTURED);
				}
				// other sequences of level 0 fall through to the level 1 text
			case 1: return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_CAUTION_PRIVATE_YOU_ARE_NOW);
			case 2:	return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_OFTEN_THERE_ARE_STASHES);
			case 5:	return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_YOU_CAN_NOW_THROW);
			}
			
			return null;
			}
		
		/**
		 * Returns a byte value for levels that have one. Every other level returns -1, which
		 * callers can use as the no-value marker. Any new value must fit in a byte (at most 127),
		 * or the literal will not compile.
		 */
		public static byte objectiveRescue(){
			switch (Constant.CURRENT_LEVEL_ID) {
				case 0	: return 0;
				case 2	: return 1;
				case 7	: return 5;
				case 9	: return 3;
				case 11 : return 2;
				case 19 : return 4;
				case 23 : return 6;
				case 28 : return 7;
				case 99 : return 10;
			}
			return -1;
		}
		
		
		/**
		 * Listed levels return their own coin amount. Unlisted ids, including 14, 19 to 22, 24, 26
		 * and 28, fall through to 1000.
		 */
		public static int coinsEachLevel(){
			switch (Constant.CURRENT_LEVEL_ID) {
				case 0: return 100;
				case 1: return 200;
				case 2: return 300;
				case 3: return 400;
				case 4:case 5:case 6:case 7:return 500;
				case 8:	return 650;
				case 9: case 10: case 11: case 12: case 13:	return 800;
				case 15: case 16: return 1100;
				case 17: case 18: case 23: return 1200; 
				case 25: return 950;
				case 27: return 900;
				case 29: case 30: return 850;
				case 31: case 32: case 33: return 800;
				case 34: return 750; 
			}
			return 1000;
		}
		
		
		/**
		 * Returns a new array on each call, so callers may change it without affecting later
		 * calls. Every known gun type gives four entries that start at 0 and rise.
		 */
		public static int[] heroGunDamageUpdate(byte typeGun ){
		
			switch (typeGun) {
			case 0 :
				return new int[]{0,5,9,15};
			case 1 :
				return new int[]{0,4,7,10};
				
			case 2:
				return new int[]{0,5,10,15};
				
			case 3:
				return new int[]{0,50,100,150};
				
			case 4:
				return new int[]{0,15,30,40};
			
			case 5:
				return new int[]{0,40,70,100};
			
			case 6:
				return new int[]{0,25,45,65};
			
			case 7:
				return new int[]{0,50,150,250};
	
			default:
				// An unknown gun type gets five zeros, one entry more than the known rows, so code
				// that loops over the array length sees a different count for unknown types.
				return new int[]{0,0,0,0,0};

			}
					
		}
		
		
		/**
		 * Returns a new price array per gun type. The array length is not fixed, so callers should
		 * loop to length rather than assume three entries.
		 */
		public static int[] priseHeroAndGuns(byte gunType){
			switch (gunType) {
			case 0:
				return new int[]{35,225,1000};
			case 1:
				return new int[]{45,100,450};
			case 2:
				return new int[]{55,250,550};
			case 3:
				// Gun type 3 has five price steps, while the other known types have three.
				return new int[]{200,500,800,1500,2000};
			case 4:
				return new int[]{175,350,550};
			case 5:
				return new int[]{125,450,950};
			case 6:
				return new int[]{275,475,900};
			case 7:
				return new int[]{25,90,500};
			// An unknown type gets four entries of -1, which lets callers tell it apart from a
			// real price.
			default:
				return new int[]{-1,-1,-1,-1};
			
			} 
			
		}
	
		/**
		 * Gun types 0 to 7 map to localized names. Type 7 uses the hero text, and any other type
		 * returns an empty string rather than null.
		 */
		public static String nameOfGuns(byte gunType){
			switch (gunType) {
			case 0:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PISTOL);
			case 1:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_AK_47);
			case 2:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_SHOTGUN);
			case 3:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GRANADE_LAUNCHRER); 
			case 4:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_FLAMETHROWER);
			case 5:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_RPG);
			case 6:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_LASER_GUN);
			case 7:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_HERO);
			}
			return "";
		}
		
		/**
		 * Uses the same 0 to 7 type codes as nameOfGuns and returns the matching localized
		 * description, or an empty string for any other type.
		 */
		public static String gunInfo(byte gunType){
			switch (gunType) {
			case 0:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THE_EVER_DEPENDABLE);
			case 1:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MOST_POWERFUL);
			case 2:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_ONE_SHOT_MANY);
			case 3:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_GRENADE_LAUCHER_RIGHT_NOW);
			case 4:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_BURN_BURN_BURN);
			case 5:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_AIM_ROCKETS_AT_ENEMIES);
			case 6:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_BACAUSE_KILLING_THEM);
			case 7:
				return (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PRIVATE_THE_BEST_MARINE);
			}
			return "";
		}
		
		
		
		// Each entry is {enemy type, x position on the map}
		public static int[][] enemiesPossionOnMap() {
			
			// Returns a new array each call. Within each level the x positions rise from entry to
			// entry, and the enemy type codes used here run from 0 to 7.
			switch (Constant.CURRENT_LEVEL_ID) {
				
				// The first levels place enemies around x 1300 to 1400, which is inside the 1800
				// that mapLength gives for levels 1 and 2. Later levels reach 3750, which stays
				// below mapLength's default of 4200.
				case 1:
					return new int[][]{
							{1,1300},
							{0,1400},
							};
					
				case 2:
					return new int[][]{
							{1,1300},
							{0,1350},
							{1,1400},
							};
					
				case 3:
					return new int[][] { 
							{ 0	, 2050},
							{ 1	, 2500},
							{ 1	, 2550},
							};		
					
				case 4:
					return new int[][] { 
							{ 1	, 2000},
							{ 0	, 2050},
							{ 0	, 2500},
							{ 1	, 2550},
							};
				case 5:
					return new int[][] { 	
							{ 0	, 2650},
							{ 1	, 3200},
							{ 1	, 3700},
							{ 2	, 3750},
							};
				case 6:
					return new int[][] { 	
							{ 0	, 2650},
							{ 2	, 3200},
							{ 1	, 3250},
							{ 1	, 3700},
							{ 2	, 3750},
							};		
					
				case 7:
					return new int[][] { 
							{ 1	, 2600},
							{ 0	, 2650},
							{ 1	, 3200},
							{ 2	, 3700},
							{ 2	, 3750},
							};		
					
				case 8:
					return new int[][] { 
							{ 0	, 2600},
							{ 0	, 2650},
							{ 1	, 3200},
							{ 1	, 3250},
							{ 5	, 3700},
							{ 2	, 3750},
							};	
					
				case 9:
					return new int[][] { 
							{ 1	, 2600},
							{ 5	, 2650},
							{ 5	, 3200},
							{ 0	, 3250},
							{ 2	, 3700},
							{ 5	, 3750},
							};	
					
				case 10:
					return new int[][] { 
							{ 1	, 2600},
							{ 0	, 2650},
							{ 1	, 3200},
							{ 2	, 3250},
							{ 0	, 3700},
							{ 3	, 3750},
							};
					
				case 11:
					return new int[][] { 
							{ 1	, 2600},
							{ 1	, 2650},
							{ 1	, 3200},
							{ 2	, 3250},
							{ 3	, 3700},
							{ 1	, 3750},
							};
				
				case 12:
					return new int[][] { 
							{ 3	, 2600},
							{ 0	, 2650},
							{ 1	, 3200},
							{ 3	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},
							};
				
				case 13:
					return new int[][] { 
							{ 1	, 2600},
							{ 5	, 2650},
							{ 0	, 3200},
							{ 3	, 3250},
							{ 2	, 3700},
							{ 3	, 3750},
							};	

				case 14:
					return new int[][] { 
							{ 5	, 2600},
							{ 1	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},			
								};		
					
				case 15:
					return new int[][] { 	
							{ 3	, 2600},
							{ 1	, 2650},
							{ 0	, 3200},
							{ 2	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},			
								};		
				
				case 16:
					return new int[][] { 	
							{ 0	, 2600},
							{ 3	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},			
								};				
				case 17:
					return new int[][] { 	
							{ 5	, 2600},
							{ 3	, 2650},
							{ 2	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},			
								};		
					
				case 18:
					return new int[][] { 	
							{ 3	, 2600},
							{ 5	, 2650},
							{ 2	, 3200},
							{ 5	, 3250},
							{ 1	, 3700},
							{ 2	, 3750},			
								};		
					
				case 19:
					return new int[][] { 	
							{ 3	, 2600},
							{ 2	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 4	, 3750},			
								};		
				
				case 20:
					return new int[][] { 	
							{ 5	, 2600},
							{ 5	, 2650},
							{ 5	, 3200},
							{ 5	, 3250},
							{ 5	, 3700},
							{ 5	, 3750},			
								};			
					
				case 21:
					return new int[][] { 	
							{ 2	, 2600},
							{ 3	, 2650},
							{ 6	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 4	, 3750},			
								};				
					
				case 22:
					return new int[][] { 	
							{ 2	, 2600},
							{ 5	, 2650},
							{ 6	, 3200},
							{ 0	, 3250},
							{ 5	, 3700},
							{ 4	, 3750},			
								};		
					
				case 23:
					return new int[][] { 	
							{ 3	, 2600},
							{ 5	, 2650},
							{ 5	, 3200},
							{ 4	, 3250},
							{ 3	, 3700},
							{ 4	, 3750},			
								};		
					
				case 24:
					return new int[][] { 	
							{ 3	, 2600},
							{ 0	, 2650},
							{ 4	, 3200},
							{ 4	, 3250},
							{ 6	, 3700},
							{ 2	, 3750},			
								};			
				case 25:
					return new int[][] { 	
							{ 3	, 2600},
							{ 2	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 4	, 3750},			
								};				
				case 26:
					return new int[][] { 	
							{ 0	, 2600},
							{ 3	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},			
								};				
				case 27:
					return new int[][] { 	
							{ 5	, 2600},
							{ 1	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 1	, 3750},			
								};					
				case 28:
					return new int[][] { 	
							{ 2	, 2600},
							{ 5	, 2650},
							{ 6	, 3200},
							{ 0	, 3250},
							{ 5	, 3700},
							{ 4	, 3750},			
								};		
				case 29:
					return new int[][] { 	
							{ 3	, 2600},
							{ 0	, 2650},
							{ 4	, 3200},
							{ 7	, 3250},
							{ 6	, 3700},
							{ 2	, 3750},			
								};		
					
				case 30:
					return new int[][] { 
							{ 3	, 2600},
							{ 5	, 2650},
							{ 3	, 3200},
							{ 5	, 3250},
							{ 3	, 3700},
							{ 5	, 3750},			
								};	
					
				case 31:
					return new int[][] { 	
							{ 2	, 2600},
							{ 3	, 2650},
							{ 6	, 3200},
							{ 4	, 3250},
							{ 2	, 3700},
							{ 4	, 3750},			
								};			
					
					
				case 32:
					return new int[][] { 	
							{ 5	, 2600},
							{ 3	, 2650},
							{ 7	, 3200},
							{ 5	, 3250},
							{ 2	, 3700},
							{ 4	, 3750},			
								};				
					
					
				case 33:
					return new int[][] { 	
							{ 2	, 2600},
							{ 5	, 2650},
							{ 6	, 3200},
							{ 5	, 3250},
							{ 7	, 3700},
							{ 4	, 3750},			
								};		
					
					
				case 34:
					return new int[][] { 	
							{ 4	, 2600},
							{ 3	, 2650},
							{ 5	, 3200},
							{ 4	, 3250},
							{ 2	, 3700},
							{ 7	, 3750},			
								};		
			}		
			// Level 0 and any id above 34 have no placed enemies and get null.
			return null;
		}
		
		/**
		 * Returns an attack range converted through Constant.portSingleValueOnWidth on every call.
		 * Types 8 and 9 also depend on the current level, and unlisted types get the converted
		 * 160.
		 */
		public static int enemiesAttackedRange(int enemiesType){
			switch(enemiesType){
			case 0: return Constant.portSingleValueOnWidth(40);
			case 1: return Constant.portSingleValueOnWidth(250);
			case 2: return Constant.portSingleValueOnWidth(380);
			case 3: return Constant.portSingleValueOnWidth(250);
			case 4: return Constant.portSingleValueOnWidth(380);
			case 5: return Constant.portSingleValueOnWidth(240);
			case 6: return Constant.portSingleValueOnWidth(360);
			case 7: return Constant.portSingleValueOnWidth(400);
			case 8: 
				// Type 8 is checked against MINI_AIROPLANE_LEVEL (14): level 13 gets the converted
				// 280, and level 14 onward gets 320.
				if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL){
				return Constant.portSingleValueOnWidth(280);}
				return Constant.portSingleValueOnWidth(320);
			case 9: 
				// Both branches for type 9 return the converted 1280, so the level check does not
				// change the result.
				if(Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL){
				return Constant.portSingleValueOnWidth(1280);  }
				return Constant.portSingleValueOnWidth(1280);
			case 10: return Constant.portSingleValueOnWidth(450);
			case 11: return Constant.portSingleValueOnWidth(750);
			case 12: return Constant.portSingleValueOnWidth(750);
			case 13: return Constant.portSingleValueOnWidth(750); 
			case 14: return Constant.portSingleValueOnWidth(675);
			
		
			}
			
			return Constant.portSingleValueOnWidth(160);
		}
		
		
		/**
		 * The raw speed values are multiples of 65536: 3, 2.5, 2, 1.5, 1.25 and 1 times it. Each
		 * is passed through Constant.portSingleValueOnWidth before it is returned.
		 */
		public static int enemiesSpeed(int enemiesType){
			switch(enemiesType){
			case 0: return Constant.portSingleValueOnWidth(196608);
			case 1: return Constant.portSingleValueOnWidth(131072);
			case 2: return Constant.portSingleValueOnWidth(163840);
			case 3: return Constant.portSingleValueOnWidth(98304);
			case 4: 
				return Constant.portSingleValueOnWidth(98304);
			case 5: return Constant.portSingleValueOnWidth(131072);
			case 6: 
				return Constant.portSingleValueOnWidth(81920);
			case 7: 
				return Constant.portSingleValueOnWidth(81920);
			case 8:
					// Type 8 in level 0 alone gets 491520 (7.5 times 65536). In every other level
					// both branches give 81920.
					if(Constant.CURRENT_LEVEL_ID == 0) return Constant.portSingleValueOnWidth(491520);
					if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL){
						return Constant.portSingleValueOnWidth(81920);}
					else 
						return Constant.portSingleValueOnWidth(81920);	
			case 9: 
				if(Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL){
				return Constant.portSingleValueOnWidth(81920);}
				return Constant.portSingleValueOnWidth(81920);
			case 10: return Constant.portSingleValueOnWidth(65536);
			}
			
			return Constant.portSingleValueOnWidth(81920);
		}
		
	
		/**
		 * Type 8 attacks 2 times before level 14 and 4 times from level 14 onward. Type 12 and any
		 * unlisted type get 10. Values must fit in a byte.
		 */
		public static byte enemiescountInternalAttack(int enemiesType){
			switch(enemiesType){
				case 0	: return 1;
				case 1	: return 6;
				case 2	: return 3;
				case 3	: return 12;
				case 4	: return 3;
				case 5	: return 1;
				case 6	: return 3;
				case 7	: return 2;
				case 8	: 
					if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL)return 2;     
					else return 4;
				case 9	: return 1;
				case 10	: return 1;
				case 11	: return 5;
				case 13	: return 3;
				case 14	: return 1;
				
			}
			return 10;
		}
		
		/**
		 * Types 0 and 4 have no case and get the default of 10.
		 */
		public static int enemiesWaitTimeInternalAttack(int enemiesType){
			switch(enemiesType){
			case 1	: return 12;
			case 2	: return 8;
			case 3	: return 4;
			case 5	: return 30;
			case 6	: return 20;
			case 7	: return 20;
			case 8	: 
				if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL)return 15;
				else return 10;
			// Type 9 waits 160 before MINI_CHOPPER_LEVEL and 100 from level 14 onward.
			case 9	: return Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL ?160 :100;
			case 10	: return 30;
			case 11	: return 5;
			case 12	: return 15;
			case 13	: return 1;
			case 14	: return 30;
			}
			return 10;
		}
		
		/**
		 * Types 4 and 5 have no case and get 30, the same as any unlisted type.
		 */
		public static int enemiesWaitTimeExternalAttack(int enemiesType){
			switch(enemiesType){
			case 0	: return 20;
			case 1	: return 10;
			case 2	: return 20;
			case 3	: return 10;
		
			case 6	: return 45;
			case 7	: return 60;
			case 8	: 
				if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL)return 70;
				else return 30;
			case 9	: return Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL ? 160 : 100;
			case 10	: return 90;
			case 11	: return 25;
			case 12	: return 60;
			// Type 13 is checked against MINI_TOWER_BOMB_LEVEL (9): level 8 waits 50, and level 9
			// onward waits 45.
			case 13	: return Constant.CURRENT_LEVEL_ID < MINI_TOWER_BOMB_LEVEL ? 50 : 45;
			case 14	: return 60;
			}
			return 30;
		}
		
		
		
		/**
		 * Most types have a fixed health. Types 11 to 15 take a third of the matching level
		 * structure table using integer division, so the result depends on the current level.
		 */
		public static int enemiesHealth(int enemiesType){
			switch(enemiesType){
			case 0	: return 50;
			case 1	: return 100;
			case 2	: return 250;
			case 3	: return 400;
			case 4	: return 500;
			case 5	: return 200;
			case 6	: return 150;
			case 7	: return 2000;
			case 8	: 
				if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL)return 500;
					else return 750;  
			case 9	: return Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL ? 200 : 350 ;
			case 10	: return 4000;
			// For example, at level 34 enemiesTowersHealth is 10000, so type 11 gets 10000/3 =
			// 3333 and the remainder is dropped.
			case 11	: return enemiesTowersHealth()/3;
			case 12	: return enemiesTowersBaseHealth()/3;
			case 13	: return enemiesTowersHealth()/3;
			case 14	: return enemiesTowersHealth()/3;
			// Type 15 at level 0 reads enemiesBaseHealth, which has no level 0 case and so returns
			// 1000, giving 333.
			case 15	: return enemiesBaseHealth()/3;
			}
			return 1000;
		}
		
		/**
		 * Types 2 and 11 have no case and deal the default of 10. Types 13 and 8 switch to their
		 * higher values at levels 9 and 14 respectively.
		 */
		public static int enemiesDamage(int enemiesType){
			switch(enemiesType){
			case 0	: return 25;
			case 1	: return 3;
		
			case 3	: return 2;
			case 4	: return 30;
			case 5	: return 20;
			case 6	: return 15;
			case 7	: return 50;
			case 8	: 
				if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL)return 12;
				else return 18; 
			case 9	: return Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL ? 15 : 22; 
			case 10	: return 100;
		
			case 12	: return 25;
			case 13	: return Constant.CURRENT_LEVEL_ID < MINI_TOWER_BOMB_LEVEL ? 20 : 40;
			case 14	: return 50;
			}
			return 10;
		}
		
		
		/**
		 * Returns the reward for killing an enemy of the given type. For type 13 both sides of the
		 * level check return 250.
		 */
		public static int getEnemiesKilledCost(int typeEnemie){
			switch (typeEnemie) {
			case 0	: return 5;
			case 1	: return 15;
			case 2	: return 30;
			case 3	: return 20;
			case 4	: return 50;
			case 5	: return 15;
			case 6	: return 25;
			case 7	: return 75;
			case 8	: 
				if(Constant.CURRENT_LEVEL_ID < MINI_AIROPLANE_LEVEL)return 40;
				else return 60;
			case 9	: return Constant.CURRENT_LEVEL_ID < MINI_CHOPPER_LEVEL ? 35 :50;
			case 10	: return 125;
			case 11	: return 100;
			case 12	: return 250;
			case 13	: return Constant.CURRENT_LEVEL_ID < MINI_TOWER_BOMB_LEVEL ? 250 : 250;
			case 14	: return 250;
			}
			return 10;
		}
		
		/**
		 * Returns new arrays of x positions, one per tower. Levels 0 to 10 and 12 have no entry
		 * and get null, so callers must check for null.
		 */
		public static int[] enemiesTowers(){
			switch(Constant.CURRENT_LEVEL_ID){
				case 11 : return new int[]{3900};
				case 13 : return new int[]{3900};
				case 14 : return new int[]{3300,3900};
				case 17: case 18: case 15: case 16: return new int[]{3300};
				case 21: case 20: case 19: return new int[]{2700, 3900};
				case 22: case 24: case 23: return new int[]{3300};
				case 26 : case 27: case 25: return new int[]{2700,3300};
				case 31:return new int[]{2700};
				case 34: case 33: case 28: return new int[]{3900};
				case 29: return new int[]{3300};
				case 30: return new int[]{2700};
				case 32: return new int[]{3300};
				
			}
			return null;
		}
		
		/**
		 * Lists x positions for bomb towers by level. Level 0, 24 to 27, 29, 30 and 32 to 34 get
		 * null.
		 */
		public static int[] enemiesTowersBomb(){
			switch(Constant.CURRENT_LEVEL_ID){
			case 1 : return new int[]{1500};
			case 2 : return new int[]{1500};
				case 3 :case 4 :  return new int[]{2100,2700};
				case 5 : case 6 : case 7 :case 8 :case 9 :case 10:return new int[]{2700,3300,3900};
				case 11 : case 13 : return new int[]{2700,3300};
				case 12 : return new int[]{2700,3300,3900};
				case 14 : return new int[]{2700};
				
				case 15 : case 16 : case 17:case 18:return new int[]{2700,3900};
				case 19 : case 20 : case 21:  return new int[]{3300};
			
				case 22:case 23 : return new int[]{2700};
				case 28 :  return new int[]{2700};
				case 31 :  return new int[]{3300};
			}
			return null;
		}
		
		/**
		 * Every level from 22 to 34 has at least one rocket-tower position here. Levels below 22
		 * get null.
		 */
		public static int[] enemiesTowersRocket(){
			switch(Constant.CURRENT_LEVEL_ID){
			
			case 22: case 23 :case 25:case 26:case 27:  return new int[]{3900};
			case 24 : case 29: return new int[]{2700,3900};
			case 30: return new int[]{3300,3900};
			
			case 32: return new int[]{2700,3900};
			case 34: case 33: return new int[]{2700,3300};
			case 31 : return new int[]{3900};
			case 28: return new int[]{3300};
			}
			return null;
		}
		
		/**
		 * Tower health rises from 450 at level 0 to 10000 at level 34. Any id outside 0 to 34 gets
		 * 1000. enemiesHealth also divides this value by 3 for types 11, 13 and 14.
		 */
		public static int enemiesTowersHealth(){
			switch(Constant.CURRENT_LEVEL_ID){
			case 0 : return 450;
			case 1 : return 600;
			case 2 : return 1050;
			case 3 : return 1500;
			case 4 : return 1800;
			case 5 : case 6 : case 7 : return 2400;
			case 9 :case 8 : return 3000;
			case 10 : return 3200;
			case 11 : return 3300;
			
			case 12: return 3500;
			case 13: return 3750;
			case 14: return 4000;
			
			case 15: return 4050;
			case 16: return 4100;
			case 17: return 4200;
			case 18: return 4250;
			
			case 19: return 4500;
			case 20: return 4600;
			case 21: return 4700;
			
			case 22: return 4800;
			case 23: case 24: return 4900;
			case 25: return 5000;
				
			case 26: return 5250;
			case 27: return 5500;
			case 28: return 5750;
			case 29: return 6000;
			
			case 30: return 6500;
			case 31: return 7000;
			case 32: return 7500;
			case 33: return 8000;
			case 34: return 10000;
		}
			return 1000;
		}
		
		/**
		 * Only levels 0 to 4 have their own value; every other level returns 1000. enemiesHealth
		 * uses this table for type 12.
		 */
		public static int enemiesTowersBaseHealth(){
			switch(Constant.CURRENT_LEVEL_ID){
			case 0 : return 500;
			case 1 : return 500;
			case 2: return 550;
			case 3: return 600;
			case 4:return 600;
			}
			return 1000;
		}
		
		/**
		 * Level 0 has no case and gets 1000, which is less than level 1's 1250. Levels 1 to 34
		 * rise steadily up to 10000.
		 */
		public static int enemiesBaseHealth(){
			switch(Constant.CURRENT_LEVEL_ID){
			case 1 : return 1250;
			case 2 : return 1500;
			case 3 : return 2000;
			case 4 : return 2500;
			case 5 : case 6 : case 7 : return 3000;
			case 8 : return 3500;
			case 9 : return 4000;
			case 10: return 4250;
			
			case 11: return 4500;
			case 12: return 4750;
			case 13: return 5000;
			
			case 14: return 5250;
			case 15: return 5500;
			case 16: return 5750;
			
			
			case 17: return 6000;
			case 18: return 6100;
			case 19: return 6200;
			
			case 20: return 6300;
			case 21: return 6400;
			case 22: return 6500;
			
			case 23: return 6600;
			case 24: return 6700;
			case 25: return 6800;
			
			case 26: return 6900;
			case 27: return 7000;
			case 28: return 7100;
			
			case 29: return 7200;
			case 30: return 7500;
			case 31: return 8000;
			
			case 32: return 8500;
			case 33: return 9000;
			case 34: return 10000;
			
		}
			return 1000;
		}
		
		//***************************************ALLISES VALUS**************************************************************
		// ALLISES UNITS PARAMETER
		public static int allisesSpeed(int allisesType){
			// Uses the same raw speeds as enemiesSpeed but with no level checks, so allied types 8
			// and 9 always get the converted 81920.
			switch(allisesType){
			case 0: return Constant.portSingleValueOnWidth(196608);
			case 1: return Constant.portSingleValueOnWidth(131072);
			case 2: return Constant.portSingleValueOnWidth(163840);
			case 3: return Constant.portSingleValueOnWidth(98304);
			case 4: return Constant.portSingleValueOnWidth(98304);
			case 5: return Constant.portSingleValueOnWidth(131072);
			case 6: return Constant.portSingleValueOnWidth(81920);	
			case 7: return Constant.portSingleValueOnWidth(81920);
			case 8: return Constant.portSingleValueOnWidth(81920); 
			case 9: return Constant.portSingleValueOnWidth(81920); 
			case 10: return Constant.portSingleValueOnWidth(65536); 
			}
			return Constant.portSingleValueOnWidth(81920);
		}
	
		/**
		 * The parameter is named enemiesType, but it is an allied type code. Compared with
		 * enemiesAttackedRange, types 4, 6, 7 and 10 have longer ranges here, and the default is
		 * the converted 160.
		 */
		public static int allisesAttackedRange(int enemiesType){
		switch(enemiesType){
					case 0: return Constant.portSingleValueOnWidth(40);
					case 1: return Constant.portSingleValueOnWidth(250);
					case 2: return Constant.portSingleValueOnWidth(380);
					case 3: return Constant.portSingleValueOnWidth(250);
					case 4: return Constant.portSingleValueOnWidth(400);
					case 5: return Constant.portSingleValueOnWidth(240);
					case 6: return Constant.portSingleValueOnWidth(425);
					case 7: return Constant.portSingleValueOnWidth(450);
					case 8: return Constant.portSingleValueOnWidth(320);
					case 9: return Constant.portSingleValueOnWidth(1280);
					case 10: return Constant.portSingleValueOnWidth(500);
					case 11: return Constant.portSingleValueOnWidth(750);
					case 12: return Constant.portSingleValueOnWidth(750);
			}
			return Constant.portSingleValueOnWidth(160);
		}
		
		/**
		 * Types 4 and 9 have no case and get 350. Types 11, 12 and 15 take a third of the allied
		 * level tables using integer division. For example, level 34 allied towers have 5000
		 * health, so type 11 gets 1666.
		 */
		public static int allisesHealth(int alliseType){
			switch(alliseType){
			case 0: return 50;
			case 1: return 100;
			case 2: return 250;
			case 3: return 400;
			case 5: return 200;
			case 6: return 450;
			case 7: return 1800;
			case 8: return 250;
			case 10: return 1700;
			case 11: return allisesTowersHealth()/3;
			case 12: return allisesTowersBaseHealth()/3;
			case 15: return allisesBaseHealth()/3;
			}
			return 350;
		}
		
		/**
		 * Returns new arrays of x positions for allied towers. Level 0 gets null explicitly,
		 * levels 1 and 2 get one tower, levels 3 and 4 get two, and every other id gets three.
		 */
		public static int[] allisesTowers(){
			switch(Constant.CURRENT_LEVEL_ID){
			case 0 : return null;
			case 1 : return new int[]{300};
			case 2 : return new int[]{300};
				case 3 :case 4 :  return new int[]{300,900};
				
			}
			return new int[]{300,900,1500};
		}
		
		/**
		 * Allied tower health rises from 1000 at levels 0 and 1 to 5000 at level 34. Ids outside
		 * that range get 1000.
		 */
		public static int allisesTowersHealth(){
			switch(Constant.CURRENT_LEVEL_ID){
				case 1: case 0: return 1000;
				case 2: case 3: return 1250;
				case 4: return 1500;
				case 5: case 6: case 7: case 8: case 9: return 2000;
				case 10: return 2250;
				case 11: return 2500;
				case 12: return 2750;
				case 13: case 14: return 3000;
				case 15: case 16: case 17: return 3250;
				case 18: case 19: return 3500;
				case 20: case 21: return 3750;
				case 22: case 23: case 24: return 4000;
				case 25: case 26: case 27: return 4250;
				case 28: case 29: return 4500;
				case 30: case 31: case 32: case 33: return 4750;
				case 34 : return 5000;
			}
			return 1000;
		}
		
		/**
		 * Only levels 0 to 4 are listed, and the cases are not in numeric order (3 comes before
		 * 0). Every other level gets 1000.
		 */
		public static int allisesTowersBaseHealth(){
			switch(Constant.CURRENT_LEVEL_ID){
				
				case 3: return 1800; case 0: return 1200;
				case 1: return 1300;
				case 2: return 1600;
				
				case 4:	return 2000;
			}
			return 1000;
		}
		
		/**
		 * Unlike enemiesBaseHealth, level 0 has its own value here (1200). Ids outside 0 to 34 get
		 * 1000.
		 */
		public static int allisesBaseHealth(){
			switch(Constant.CURRENT_LEVEL_ID){
			case 0: return 1200;
			case 1 : return 1300;
			case 2 : return 1600;
			case 3 : return 1800;
			case 4 : return 2000;
			case 5 : case 6 : case 7 : case 8 : return 2500;
			case 9 : return 3000;
			case 10: case 11: return 3250;
			
			case 12: case 13: case 14: return 3500;
			case 15: case 16: return 3750;
			
			case 17: case 18: case 19: return 4000;
			case 20: case 21: return 4250;
			case 22: case 23: return 4500;
			case 24: case 25: return 4750;
			case 26: case 27: return 5000;
			case 28: case 29: return 5250;
			case 30: case 31: return 5500;
			case 32: case 33: return 5750;
			case 34: return 6000;
			
		}
			return 1000;
		}
		
		/**
		 * Type 3 has no case and gets the default of 100, as do types above 10.
		 */
		public static int allisesCoolDownTime(int alliseType){
			switch(alliseType){
			case 0: return 50;
			case 1: return 75;
			case 2: return 120;
			case 4: return 180;
			case 5: return 120;
				
			case 6: return 140;
			case 7: return 350;
			case 8: return 220;
			case 9: return 250;
			case 10: return 500;
			}
			return 100;
		}
		
	
	

		/**
		 * Type 2 has no case and deals the default of 10.
		 */
		public static int allisesDamage(int alliseType){
		switch(alliseType){
		case 0: return 25;
		case 1: return 3;
		case 3: return 2;
		case 4: return 30;
		case 5: return 20;
		case 6: return 40;
		case 7: return 60;
		case 8: return 18;
		case 9: return 22;
		case 10: return 100;
		case 11: return 20;
		case 12: return 35;
		}
		return 10;
	}
	

		/**
		 * Allied types 0 to 9 each map to a level number, and any other type returns -1. Values
		 * must fit in a byte.
		 */
		public static byte allisesOpenInInLevel(byte alliseType){
		switch(alliseType){
		case 0: return 1;
		case 1: return 3;
		case 2: return 12;
		case 3: return 10;
		case 4: return 20;
		case 5: return 8;
		case 6: return 24;
		case 7: return 29;
		case 8: return 17;
		case 9: return 27;
	
	}
	return -1;
}
	
	
		/**
		 * Returns a byte, so every wait time here must stay at or below 127 to compile. Types 4, 5
		 * and 8 have no case and get 30.
		 */
		public static byte allisesWaitTimeExternalAttack(int alliseType){
			switch(alliseType){
			case 0	: return 20;
			case 1	: return 10;
			case 2	: return 20;
			case 3	: return  10;
		
			case 6	: return 45;
			case 7	: return 60;
			case 9	: return 100;
			case 10	: return 60;
			case 11	: return 25;
			case 12	: return 45;
		
			}
			return 30;
		}
		
		/**
		 * Types 0, 4 and 8 have no case and get 10. Type 9's 100 is the largest value that appears
		 * here.
		 */
		public static byte allisesWaitTimeInternalAttack(int alliseType){
			switch(alliseType){
			case 1	: return 12;
			case 2	: return 8;
			case 3	: return 4;
			case 5	: return 30;
			case 6	: return 20;
			case 7	: return 20;
			case 9	: return 100;
			case 10	: return 20;
			case 11	: return 5;
			case 12	: return 15;
		}
		return 10;
	}
	
		/**
		 * Type 7 attacks once here, while the enemy version attacks twice. Type 12 and any
		 * unlisted type get 10.
		 */
		public static byte allisescountInternalAttack(int alliseType){
			switch(alliseType){
			case 0	: return 1;
			case 1	: return 6;
			case 2	: return 3;
			case 3	: return 12;
			case 4	: return 3;
			case 5	: return 1;
			case 6	: return 3;
			case 7	: return 1;
			case 8	: return 4;	
			case 9	: return 1;
			case 10	: return 1;
			case 11	: return 5;
		}
		return 10;
	}
	
		//******************************************ENEMIES UNIT PARAMETER*************************************
	
		
		public static byte enemiesOpenInLevel(byte enemieType){
		// Types 0 and 8 both return level 0. Types 0 to 10 have entries, and any other type
		// returns -1.
		switch(enemieType){
		case 0: return 0;
		case 1: return 1;
		case 2: return 4;
		case 3: return 9;
		case 4: return 14;
		case 5: return 7;
		case 6: return 20;
		case 7: return 26;
		case 8: return 0;
		case 9: return 6;
		case 10: return 34;
	}
	return -1;
}

		
		
	
		/**
		 * Any ally type outside 0 to 10 gets a price of 26.
		 */
		public static int getAlliseCost(int typeAllise){
		switch(typeAllise){
		case 0 : return 75;
		case 1 : return 150;
		case 2 : return 400;
		case 3 : return 300;
		case 4 : return 800;
		case 5 : return 200;
		case 6 : return 360;
		case 7 : return 1000;
		case 8 : return 750;
		case 9 : return 600;
		case 10: return 2100;
		
	}
	return 26;
}
	//********************************HERO UNIT PRAMETER****************************************
		public static int heroBulletGun(byte gunType){

			// Only gun types 1 to 6 have values here. Types 0, 7 and any other type return 0.
			switch(gunType){
				case 1 : return 75;
				case 2 : return 40;
				case 3 : return 20;
				case 4 : return 55;
				case 5 : return 25;
				case 6 : return 35;

			}
			return 0;
		}
		
		/**
		 * Covers the same types as heroBulletGun with smaller values, from 10 for type 3 up to 35
		 * for type 1. Any other type returns 0.
		 */
		public static int heroBulletGunCollectables(byte gunType){

			switch(gunType){
				case 1 : return 35;
				case 2 : return 20;
				case 3 : return 10;
				case 4 : return 30;
				case 5 : return 15;
				case 6 : return 15;

			}
			return 0;
		}
	
		
		/**
		 * Returns the base damage for gun types 0 to 7. Any other code returns 0, which matches
		 * the zero first entry of heroGunDamageUpdate's rows.
		 */
		public static int heroGunDamage(byte typeGun ){

			switch (typeGun) {

				case 0	: return 20;
				case 1 	: return 12;
				case 2	: return 30;
				case 3	: return 150;
				case 4	: return 70;
				case 5	: return 200;
				case 6	: return 120;
				case 7	: return 250;
				default : return 0;

			}

		}
		
		
		/**
		 * Type 3 returns 100. Types 0 and 7 have no case and return 0, as does any other type.
		 */
		public static int heroGunOpenInLevel(byte gunType ){

			switch (gunType) {

				case 1 : return 2;
				case 2 : return 10;
				case 3 : return 100;
				case 4 : return 22;
				case 5 : return 16;
				case 6 : return 26;

			}
			return 0;
		}
		
		
		/**
		 * Returns a byte wait between shots for gun types 0 to 6. Type 7 and any other type return
		 * 0, and new values must stay at or below 127.
		 */
		public static byte heroWaitBulletShooting(byte typeGun ){

			switch (typeGun) {
			
				case 0 		    : return 6;
				case 1		    : return 3;
				case 2			: return 10;
				case 3 	        : return 5;
				case 4 	        : return 10;
				case 5 			: return 10;
				case 6			: return 10;
				
			}
			return 0;
		}
	

		/**
		 * Levels 1 and 2 are shortest at 1800, level 0 gets 3500, and levels 3 and 4 get 3000.
		 * Levels 11, 19, 23 and 28 get 4500. Every other id gets 4200, which still lies beyond the
		 * 3900 tower positions used by the other tables.
		 */
		public static int mapLength(int levelId){
		switch (levelId) {
				case 1 :case 2 : 	return 1800; case 0 : return 3500;
				case 3 : case 4 : 	return 3000;
				case 11: case 23 :
				case 19 : case 28:	return 4500;
				}
				return 4200;

	}


	

}
