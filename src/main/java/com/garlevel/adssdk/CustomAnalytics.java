/*
 * Turns game events into analytics events through Analytics.logEvent and
 * Analytics.logEventWithData. Every method is static and reads shared game state at call time from
 * Constant, the FlurryAnalyticsData and FrontlineSoldierEngine singletons and the ally and weapon
 * menu classes. Each value is turned into a string and sent beside a key array of matching
 * position. won and lose first rewrite Constant.PLAY_TIME_IN_LEVEL in place, then split one level
 * summary over three events joined by a shared random connection string.
 */
package com.garlevel.adssdk;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FlurryAnalyticsData;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise1;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise2;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise3;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise4;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise5;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedWeapon;
import com.garlevel.util.FPSChecker;

public abstract class CustomAnalytics {
    
    /**
     * The language is concatenated into the event name rather than sent as a parameter, so "en"
     * produces a separate event named "language selected: en".
     */
    public static void languageSelected(String lang){
        Analytics.logEvent("language selected: "+lang);
    }
    
    /**
     * Sends the fixed event name "lost: true" with no parameters.
     */
    public static void giftBox(){
        Analytics.logEvent("lost: true");
    }
    public static void facebook(){
        Analytics.logEvent("Facebook");
    }
    
    /**
     * The amount is turned into text with +"", so 4.99 is sent as "4.99" and a whole amount such
     * as 5 as "5.0".
     */
    public static void itemPurchased(String packageP ,String refferer, double purchase ) {
        Analytics.logEventWithData("PURCHASE", 
                new String[]{ "package", "Install_Refferer", "total_purchase"}, 
                new String[]{ packageP, refferer, purchase+""});
        
    }
    
    /**
     * The restaurant index is sent one-based (0 becomes "1") while the day is sent as given.
     */
    public static void DayOver(String refferer, int Restaurant, int Day) {
        Analytics.logEventWithData("DayOver", 
                new String[]{"install_Refferer", "Restaurant", "Day"},
                new String[]{ refferer, ""+(Restaurant+1), ""+Day});
    }
    /**
     * The "res" value joins the screen size from Constant, so a width of 800 and a height of 480
     * is sent as "800 X 480".
     */
    public static void gameStart(){
        Analytics.logEventWithData("Game started",
                new String[]{ "user id", "game started date", "launch count", "physical day","res" },
                new String[]{ FlurryAnalyticsData.getInstance().getUserID(), FlurryAnalyticsData.getInstance().getgameStartingDate(),FlurryAnalyticsData.getInstance().getLaunchCounter()+"", FlurryAnalyticsData.getInstance().getPhysicalDay()+"" ,""+Constant.WIDTH+" X "+Constant.HEIGHT });
        
    }
    /**
     * Must run after the level's counters in Constant are final, because the play time is divided
     * in place; each call divides the stored value again, so the same level's time changes if it
     * runs twice.
     */
    public static void won() {
        
        try {
            // Play time is divided by CALCULATE_PLAY_TIME_IN_LEVEL /
            // COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC; for example 1800 / 30 gives 60, so a stored 1200
            // becomes 20. The first check keeps the divisor's own division from using a zero
            // counter.
            if ( Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC != 0 && Constant.CALCULATE_PLAY_TIME_IN_LEVEL / Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC != 0) {
                Constant.PLAY_TIME_IN_LEVEL /= (Constant.CALCULATE_PLAY_TIME_IN_LEVEL / Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC);
            } else {
                // Used when the counter is zero or the quotient is zero (for example 20 / 30 with
                // whole numbers), so the event still carries a play time.
                Constant.PLAY_TIME_IN_LEVEL = 30;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Levels are sent one-based, so level id 0 logs "Level Win: 1".
        Analytics.logEvent("Level Win: " + (Constant.CURRENT_LEVEL_ID + 1));
        // The same six-character string goes into all three parts so their rows can be matched to
        // one win.
        String connectionString = FlurryAnalyticsData.randomString(6);
        // Keys and values are paired by position, so any new field needs its key and value added
        // at the same index.
        Analytics.logEventWithData("Level Win Part 1",
                new String[]{ "user id", "launch count", "level", "gems earned", "gems total", "grenades used", "base health", "play time", "Connection string" },
                new String[]{ FlurryAnalyticsData.getInstance().getUserID(), FlurryAnalyticsData.getInstance().getLaunchCounter() + "", (Constant.CURRENT_LEVEL_ID + 1) + "",  AbilitiesOfCharecterManagement.wonDimondInLevel()+"", Constant.getXP_AMOUNT_DIMOND() + "", Constant.GRANADE_TOTAL_USED_IN_LEVEL+"", Constant.BASE_HEALTH_HERO_IN_LEVEL+"", Constant.PLAY_TIME_IN_LEVEL+"" , connectionString+"" });
        Analytics.logEventWithData("Level Win Part 2",
                new String[]{  "Connection string",  "Session Days", "SLOT 1 ALLY", "SLOT 2 ALLY", "SLOT 3 ALLY", "SLOT 4 ALLY", "SLOT 5 ALLY", "no of allies called", "weapon selected", "Connection string" },
                new String[]{connectionString,  FlurryAnalyticsData.getInstance().getSessionDays()+"", CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() +"", CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() +"", CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() +"",CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() +"",CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() +"", Constant.COUNTER_ALLIS_CALLED_IN_LEVEL+"", CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON+"", connectionString+"" });
        // "is repeat user?" is "no" only when WIN_COUNT is at most 1 and LOSE_COUNT at most 0;
        // WIN_COUNT 1 with LOSE_COUNT 0 gives "no", WIN_COUNT 2 gives "yes".
        Analytics.logEventWithData("Level Win Part 3",
                new String[]{ "Connection string", "remaining enemy towers", "remaining player towers", "no of hero revive", "is repeat user?", "win count" },
                new String[]{ connectionString,FrontlineSoldierEngine.getInstance().getEnemieRemaingTower()+"" , FrontlineSoldierEngine.getInstance().getAlliesRemaingTower()+"", Constant.REVIVE_COUNT +"" , ""+ (Constant.WIN_COUNT <= 1 && Constant.LOSE_COUNT <= 0 ? "no" : "yes") ,  Constant.WIN_COUNT +""});
        
        
       
    }

    /**
     * Follows the same steps as won, with gems taken from loseDimondInLevel and extra fields for
     * base state and wave number.
     */
    public static void lose() {
        try {
            // Same play-time division as in won: a quotient of 60 turns a stored 1200 into 20, and
            // a zero counter or zero quotient sets it to 30.
            if ( Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC != 0 && Constant.CALCULATE_PLAY_TIME_IN_LEVEL / Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC != 0) {
                Constant.PLAY_TIME_IN_LEVEL /= (Constant.CALCULATE_PLAY_TIME_IN_LEVEL / Constant.COUNTER_PLAY_TIME_IN_LEVEL_PER_SEC);
            } else {
                Constant.PLAY_TIME_IN_LEVEL = 30;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
         
        Analytics.logEvent("Level Lose: " + (Constant.CURRENT_LEVEL_ID + 1));
        // One connection string for all three lose parts, as in won.
        String connectionString = FlurryAnalyticsData.randomString(6);
        Analytics.logEventWithData("Level Lose Part 1",
                new String[]{ "user id", "launch count", "level", "gems earned", "gems total", "grenades used", "base health", "play time", "Connection string"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), FlurryAnalyticsData.getInstance().getLaunchCounter() + "", (Constant.CURRENT_LEVEL_ID + 1) + "", AbilitiesOfCharecterManagement.loseDimondInLevel()+"", Constant.getXP_AMOUNT_DIMOND() + "",  Constant.GRANADE_TOTAL_USED_IN_LEVEL+"",  Constant.BASE_HEALTH_HERO_IN_LEVEL+"" , Constant.PLAY_TIME_IN_LEVEL +"", connectionString+""  });
        // The "is base destroy?" value is "yes" when the hero's health is above zero and "no"
        // otherwise, so the engine's hero must exist when this runs.
        Analytics.logEventWithData("Level Lose Part 2",
                new String[]{ "Connection string", "Session Days", "SLOT 1 ALLY", "SLOT 2 ALLY", "SLOT 3 ALLY", "SLOT 4 ALLY", "SLOT 5 ALLY", "no of allies called", "is base destroy?","weapon selected", "Connection string"},
                new String[]{ connectionString,  FlurryAnalyticsData.getInstance().getSessionDays()+"",CustomMenuAlliseAndWeaponSelctedAllise1.getALLISE_1() +"", CustomMenuAlliseAndWeaponSelctedAllise2.getALLISE_2() +"", CustomMenuAlliseAndWeaponSelctedAllise3.getALLISE_3() +"",CustomMenuAlliseAndWeaponSelctedAllise4.getALLISE_4() +"",CustomMenuAlliseAndWeaponSelctedAllise5.getALLISE_5() +"", Constant.COUNTER_ALLIS_CALLED_IN_LEVEL+"",   ""+( FrontlineSoldierEngine.getInstance().getHero().getHealth() > 0 ? "yes" : "no" )   ,  CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON+"",  connectionString+""});
        // "no of hero deaths" carries REVIVE_COUNT; "is repeat user?" is "no" only for WIN_COUNT 0
        // with LOSE_COUNT at most 1, so a first loss gives "no" and a second gives "yes".
        Analytics.logEventWithData("Level Lose Part 3",
                new String[]{ "Connection string", "remaining enemy towers", "remaining player towers", "wave number", "no of hero deaths", "is repeat user?", "lose count" },
                new String[]{ connectionString, FrontlineSoldierEngine.getInstance().getEnemieRemaingTower()+"", FrontlineSoldierEngine.getInstance().getAlliesRemaingTower()+"", FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getCounterEnemiesWave()+"" , Constant.REVIVE_COUNT+"" , ""+( Constant.WIN_COUNT <= 0 && Constant.LOSE_COUNT <= 1 ? "no" : "yes" ),    Constant.LOSE_COUNT+""});
          
    }

 
   
    

    
    /**
     * On a win the raw level id is sent, on a loss the id plus one; id 4 gives "4" after a win and
     * "5" after a loss.
     */
    public static void ResultScreenHomeButton(boolean win) {
        Analytics.logEventWithData("Result Screen Home Button",
                new String[]{ "user id", "level", "launch count", "win?", "session day"},
                new String[]{ FlurryAnalyticsData.getInstance().getUserID(), ( (win ? Constant.CURRENT_LEVEL_ID : Constant.CURRENT_LEVEL_ID + 1) ) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", (win ? "yes" : "no") +"" , FlurryAnalyticsData.getInstance().getSessionDays()+""});
         

    }

    /**
     * Same level rule as the home button: raw id on a win, id plus one on a loss.
     */
    public static void ResultScreenRestartButton(boolean win) {
        Analytics.logEventWithData("Result Screen Restart Button",
                new String[]{ "user id", "level", "launch count", "win?", "session day"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), ( (win ? Constant.CURRENT_LEVEL_ID : Constant.CURRENT_LEVEL_ID + 1) ) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", (win ? "yes" : "no") +"" , FlurryAnalyticsData.getInstance().getSessionDays()+""});
          

    }

    /**
     * Sends the raw level id with no one is added.
     */
    public static void WinScreenNextButton() {
        Analytics.logEventWithData("Win Screen Next Button",
                new String[]{ "user id", "level", "launch count", "session day"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", FlurryAnalyticsData.getInstance().getSessionDays()+""});
          
    }

    /**
     * Same level rule as the other result-screen buttons.
     */
    public static void ResultScreenVideoButton(boolean win) {
        Analytics.logEventWithData("Result Screen Video Button",
                new String[]{ "user id", "level", "launch count", "win?", "session day"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), ((win ? Constant.CURRENT_LEVEL_ID : Constant.CURRENT_LEVEL_ID + 1)) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", (win ? "yes" : "no") +"", FlurryAnalyticsData.getInstance().getSessionDays()+""});
           
    }

    /**
     * Reports the highest unlocked level from AbilitiesOfCharecterManagement instead of the
     * current level id.
     */
    public static void HomePlayButtonPressed() {
        Analytics.logEventWithData("Home Play Button Pressed",
                new String[]{"user id", "launch count", "max unlocked level", "session day" },
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), FlurryAnalyticsData.getInstance().getLaunchCounter() + "", AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES + "", FlurryAnalyticsData.getInstance().getSessionDays()+""});
          
    }

    /**
     * Reads the wave number from the engine's enemies generator, so it is only meaningful while a
     * level is running; the gems value comes from reviveDimondInLevel.
     */
    public static void HeroReviveUsed(){
        Analytics.logEventWithData("Hero Revive Used",
                new String[]{"user id", "launch count", "level", "gems", "wave number" },
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), FlurryAnalyticsData.getInstance().getLaunchCounter() + "", ( Constant.CURRENT_LEVEL_ID + 1) + "", AbilitiesOfCharecterManagement.reviveDimondInLevel()+"", FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getCounterEnemiesWave()+"" });
    }
    
    /**
     * Level is sent one-based, as in won and lose.
     */
    public static void LevelStared() {
        Analytics.logEventWithData("Level Started",
                new String[]{"user id", "level", "launch count" },
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "",  FlurryAnalyticsData.getInstance().getLaunchCounter() + ""});
        
    }
    
    /**
     * "level" carries the highest unlocked level, "session levels" carries the session days, and
     * "Duration" is taken from FPSChecker at the moment of exit.
     */
    public static void HomeScreenExit(){
        Analytics.logEventWithData("Home Screen - Exit", new String[]{"user id", "level", "launch count", "session levels", "Duration"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", FlurryAnalyticsData.getInstance().getSessionDays()+"", FPSChecker.getGameTimeDuration() +""  });
        
       
    }
    
    /**
     * Sends only user, one-based level and launch count, with nothing about which powerup was
     * used.
     */
    public static void PowerupUsed(){
        Analytics.logEventWithData("Powerup Used",
                new String[]{"user id", "level", "launch count"},
                        new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + ""});
          
    }
    
    /**
     * Snapshots in-level state: wave number from the enemies generator and hero health from the
     * engine, so both must exist when the pause menu calls this.
     */
    public static void PauseMenuRestartPressed(){
        Analytics.logEventWithData("Pause Menu Restart Pressed",
                new String[]{"user id", "level", "launch count", "wave number", "base health", "hero health", "session levels"},
                new String[]{ FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "" , FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getCounterEnemiesWave() +"" , Constant.BASE_HEALTH_HERO_IN_LEVEL +"", FrontlineSoldierEngine.getInstance().getHero().getHealth() +"", FlurryAnalyticsData.getInstance().getSessionDays()+""});
          
    }
    
    /**
     * Same fields as the pause-menu restart event, sent under a different event name.
     */
    public static void PauseMenuHomePressed(){
        Analytics.logEventWithData("Pause Menu Home Pressed",
                new String[]{"user id", "level", "launch count", "wave number", "base health", "hero health", "session levels"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getCounterEnemiesWave()+"", Constant.BASE_HEALTH_HERO_IN_LEVEL +"", FrontlineSoldierEngine.getInstance().getHero().getHealth() +"", FlurryAnalyticsData.getInstance().getSessionDays()+""});
          
    }

    public static void weaponUpgraded(int id, int upgradedLevel) {
        
        // id 7 is the hero itself
        if(id  == 7){
            // Only the "Hero Upgraded" event is sent for this id; no "Weapon Upgraded" event
            // follows.
            heroUpgraded(upgradedLevel);
        }else{
            
            // Weapon id and upgrade level are sent exactly as passed in, with the gems total read
            // from Constant at call time.
            Analytics.logEventWithData("Weapon Upgraded",
                    new String[]{"user id", "game level", "launch count", "weapon id", "upgrade level", "gems total", "session levels"},
                    new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "",  FlurryAnalyticsData.getInstance().getLaunchCounter() + "", id +"", upgradedLevel +"", Constant.getXP_AMOUNT_DIMOND() + "", FlurryAnalyticsData.getInstance().getSessionDays()+""  });
            
            
        }
    }
        
    /**
     * Also called directly from weaponUpgraded for the hero's id, so it must keep taking only the
     * upgrade level.
     */
    public static void heroUpgraded(int upgradedLevel) {
         Analytics.logEventWithData("Hero Upgraded",
                 new String[]{"user id", "game level", "launch count", "upgrade level", "gems total", "session levels"},
                 new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "",   upgradedLevel +"", Constant.getXP_AMOUNT_DIMOND() + "", FlurryAnalyticsData.getInstance().getSessionDays()+""});
          
    }

    /**
     * The purchase id is sent as given; the gems total is whatever Constant holds when this is
     * called.
     */
    public static void GemsPurchased(int purchaseId) {
        Analytics.logEventWithData("Gems Purchased",
                new String[]{ "user id", "level", "launch count", "purchase id", "gems total", "session levels", "physical day"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), (Constant.CURRENT_LEVEL_ID + 1) + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "",  purchaseId +"",  Constant.getXP_AMOUNT_DIMOND() + "", FlurryAnalyticsData.getInstance().getSessionDays()+"", FlurryAnalyticsData.getInstance().getPhysicalDay()+""  });
         
    }
    
    /**
     * The share id is sent under "no Of Shares", and the level is the raw id with no one added.
     */
    public static void FacebookShare(int shareId) {
        Analytics.logEventWithData("Facebook Share",
                new String[]{"user id", "level", "launch count", "no Of Shares"},
                new String[]{FlurryAnalyticsData.getInstance().getUserID(), Constant.CURRENT_LEVEL_ID + "", FlurryAnalyticsData.getInstance().getLaunchCounter() + "", shareId +""});
         
    }
}
