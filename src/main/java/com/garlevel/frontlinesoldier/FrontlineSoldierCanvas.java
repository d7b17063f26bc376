/*
 * Runs the game's whole screen as a state machine. The byte gameState decides what paintGame
 * draws, which handler gets each touch and which step updateLoading runs next. Screens change only
 * through setGameState, which runs entry actions for the new screen (loading menus, sounds,
 * analytics, saving progress) and then stores the old screen in priviousState. Long loads are
 * spread over many frames: each update() call moves loadUnloadCounter one step, and paintLoadBar
 * draws that same counter as a progress bar. Saved progress is read from records during the
 * sound-load step and written back when a level is won.
 */
package com.garlevel.frontlinesoldier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.ChallengesMenu;
import com.garlevel.menu.Credits;
import com.garlevel.menu.MenuAlliseAndWeaponSelection;
import com.garlevel.menu.MenuAmmoPurches;
import com.garlevel.menu.MenuChallenges;
import com.garlevel.menu.MenuExit;
import com.garlevel.menu.MenuLose;
import com.garlevel.menu.MenuMain;
import com.garlevel.menu.MenuMission;
import com.garlevel.menu.MenuRateUs;
import com.garlevel.menu.MenuRevive;
import com.garlevel.menu.MenuShop;
import com.garlevel.menu.MenuUpgradesWeapons;
import com.garlevel.menu.MenuWin;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise1;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise2;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise3;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise4;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedAllise5;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedWeapon;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.rateusandexit.IRateUsAndExit;
import com.garlevel.referllaltrick.ReferralManager;
import com.garlevel.util.FPSChecker;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.HeapManager;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

/**
 * A single shared canvas reached through getInstance. It implements IRateUsAndExit so that the
 * back action of the rate-us dialog lands in onBackRateUsEvent.
 */
public class FrontlineSoldierCanvas extends GameCanvas implements IRateUsAndExit{
	ColorFilter backup;
	/**
	 * Starts at -1; getRewardDay returns it unchanged.
	 */
	public static int rewardDay = -1;
	/**
	 * Singleton created lazily by getInstance(Context). It stays null until that call, so
	 * getInstance() without a context returns null before the first one.
	 */
	public static FrontlineSoldierCanvas frontlineSoldierCanvas;
	public static boolean allObjectPorted = false;
	/**
	 * The current screen. 0 is the state before the logo, and every change to it goes through
	 * setGameState.
	 */
	private byte gameState = 0;
	  /**
	   * Screen ids, used as values of gameState and priviousState and as switch labels, so each
	   * must stay distinct. The value 7 is not used by any screen here.
	   */
	  public static final byte SCREEN_LOGO = 1;
	    public static final byte SCREEN_SOUND_LOAD = 2;
	    public static final byte SCREEN_MENU_MAIN = 3;
	    public static final byte SCREEN_GAME_ENGINE = 4;
	    public static final byte SCREEN_CREDITS = 5;
	    public static final byte SCREEN_LEVEL_FIELD = 6;
	    public static final byte SCREEN_LEVEL_FIELD_BREAK = 8;
	    public static final byte SCREEN_LEVEL_WON = 9;
	    public static final byte SCREEN_CHALLENGES = 10;
	    public static final byte SCREEN_MENU_INGAME = 11;
	    public static final byte SCREEN_LEVEL_INGAME_BREAK = 12;
	    public static final byte SCREEN_MAIN_MENU_LOADING = 13;
	    public static final byte SCREEN_GAME_ENGINE_LOADING = 14;
	    public static final byte SCREEN_SPLASH = 15;
	    public static final byte SCREEN_HELP_HAND = 16;
	    public static final byte SCREEN_GYRO_SENCOR   =  17;
	    public static final byte SCREEN_GAME_ENGINE_LOADING_EXIT   =  18;
	    public static final byte SCREEN_MAIN_MENU_LOADING_EXIT  =  19;
	    public static final byte SCREEN_MENU_LOCALIZE = 20;
	    public static final byte SCREEN_UPGRADE = 21; 
	    public static final byte SCREEN_ALLISE_AND_WEAPON_SELECTION = 22; 
	    public static final byte SCREEN_MISSION_DESC = 23; 
	    public static final byte SCREEN_REVIVE = 24; 
	    public static final byte SCREEN_EXIT = 25;
	    public static final byte SCREEN_SHOP = 26;
	    public static final byte SCREEN_AMMO_PURCHASE = 27;
	    
	    /**
	     * Record names for saved values. Each record holds a number written as decimal text, which
	     * updateLoading parses back with Integer.parseInt or Byte.parseByte.
	     */
	    public static String RMS_ENEMIE_KILLED_LEADER_BOARD = "enemiekilledleaderboard";
	    public static String RMS_HIGHSCORE = "HighScoreDB";
	    public static String RMS_LEVEL_CONTINUE = "Continuelevel";
	    public static String RMS_XP	=	"xp";
	    public static String RMS_UPGRADE_WEAPONS_AND_HERO	=	"UpgradeWeaponsAndHero";
	    public static String RMS_SELECTED_ALLISE_1	=	"SelectedAllise1";
	    public static String RMS_SELECTED_ALLISE_2	=	"SelectedAllise2";
	    public static String RMS_SELECTED_ALLISE_3	=	"SelectedAllise3";
	    public static String RMS_SELECTED_ALLISE_4	=	"SelectedAllise4";
	    public static String RMS_SELECTED_ALLISE_5	=	"SelectedAllise5";
	    public static String RMS_SELECTED_WEAPON	=	"SelectedWeapon";
	    public static String RMS_RATE_US	=	"rateus";
	    
	/**
	 * Rises once per updateGame frame while the splash shows, and makes the touch prompt blink.
	 */
	private int splashScreenCounter;
	/**
	 * Step index of the current multi-frame load. It is also the numerator of the progress bar,
	 * whose full length is LOAD_17.
	 */
	public int loadUnloadCounter = 0;
	/**
	 * Counts frames on the logo screen; paintGame decides how many frames each resource density
	 * waits.
	 */
	private byte counterWaitLogo = 0;
	public LocalizedText localizedText;
	private Credits credits;
	private MenuMain menuMain;	
	private boolean isAddActive = true;
	/**
	 * Step numbers for the switch blocks in updateLoading. LOAD_15 ends the menu load and the
	 * splash counting, and LOAD_17 ends the game load and is the bar's denominator.
	 */
	private static final byte LOAD_0 = 0;
	private static final byte LOAD_1 = 1;
	private static final byte LOAD_2 = 2;
	private static final byte LOAD_3 = 3;
	private static final byte LOAD_4 = 4;
	private static final byte LOAD_5 = 5;
	private static final byte LOAD_6 = 6;
	private static final byte LOAD_7 = 7;
	private static final byte LOAD_8 = 8;
	private static final byte LOAD_9 = 9;
	private static final byte LOAD_10 = 10;
	private static final byte LOAD_11= 11;
	private static final byte LOAD_15= 15;
	private static final byte LOAD_17= 17;
	
	/**
	 * The screen shown before the current one. It is compared with SCREEN_CHALLENGES and
	 * SCREEN_SPLASH to decide whether the music stops.
	 */
	private byte priviousState = SCREEN_SPLASH;
	public FrontlineSoldierEngine frontlineSoldierEngine;
	
	/**
	 * Holds the grey filter built by toGrayscale: saturation removed, then darkened.
	 */
	ColorMatrix matrix; 
	public Paint paintTintRed;
	public Paint paintGreyTint = new Paint();
	public static ColorMatrixColorFilter colorfilter;
	public Paint paintTintRedEnemies;
	public Paint paintTintGreenBrightEnemies;
	
	public static BackGround backGround;
	
	public static boolean showLeaderBoard;
	public ChallengesMenu challengesMenu;
	/**
	 * When true, the next main-menu load skips the ad request; the flag is cleared after every
	 * such load.
	 */
	public static boolean isAdsDontShow=false;
	private ScrollableContainer menuIngameContainer;
	private MenuMission menuMission;

	/**
	 * Private, so getInstance is the only way to create the canvas. The screen size read here is
	 * read again and overwritten in the sound-load step, before the constants are ported.
	 */
	private  FrontlineSoldierCanvas(Context context) {
		super(context);
		Constant.HEIGHT = getHeight();
		Constant.WIDTH = getWidth();
		
		paintTintRed = new Paint();
		// Multiplying by red keeps only the red channel, and adding red then saturates it. Every
		// drawn pixel therefore becomes full red with its own alpha, which gives a solid red
		// silhouette.
		paintTintRed.setColorFilter(new LightingColorFilter(Color.RED, Color.RED));
	paintTintRedEnemies = new Paint();
		
		// MULTIPLY tints each pixel by this fixed opaque colour and keeps its shading.
		PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFFE595F, PorterDuff.Mode.MULTIPLY);
		paintTintRedEnemies.setColorFilter(filter);
		
		
	}
	
	/**
	 * Creates the instance lazily. The context is used only on the first call; later calls return
	 * the existing instance.
	 */
	public static  FrontlineSoldierCanvas getInstance(Context context) {
		if (frontlineSoldierCanvas == null) {
			frontlineSoldierCanvas = new FrontlineSoldierCanvas(context);
		}
		return frontlineSoldierCanvas;
	}
	public static  FrontlineSoldierCanvas getInstance() {
		return frontlineSoldierCanvas;
	}
	/**
	 * Loads the shared menu images, prepares the main menu and loads the challenges menu. The
	 * splash sequence and the return to the main menu both use it.
	 */
	private void loadChallenges()
	{
		
		loadingMenu();
		menuMain.load();
		menuMain.reset();
		
		MenuChallenges.getInstance().load();

	}
	/**
	 * Frees the main menu and the challenges menu before the game engine loads.
	 */
	private void unloadChallenges()
	{
		  menuMain.unload();
		  MenuChallenges.getInstance().unload();
		  
	}
	
	/**
	 * Runs one step of the load sequence for the current state on each update() call; states not
	 * listed here do nothing.
	 */
	private void updateLoading()
	{
		switch (gameState) {
		
		
		case SCREEN_SOUND_LOAD: {
			
			// Screen size is read here and Constant.port() scales the constants to it, so the
			// images loaded below use the ported values.
			Constant.WIDTH = getWidth();
			Constant.HEIGHT =getHeight();
			Constant.port();
			Constant.IMG_SPLASH.loadImage();
			// The progress-bar images are loaded this early because every later loading screen
			// draws them.
			loadImgAtTheTimeOfLogo();
			menuMain = new MenuMain();
			
			// Builds the grey paint filter, using the paintGreyTint created at field
			// initialisation.
			toGrayscale();
			
			localizedText = new LocalizedText();
			// Language 2 is selected before the ability texts load.
			localizedText.languageSelected(2);

			
			AbilitiesOfCharecterManagement.loadText();
			//load menu
			loadingMenu();
			
			
			paintTintGreenBrightEnemies = new Paint();
			paintTintGreenBrightEnemies.setColorFilter(new LightingColorFilter(0xFFFFFFFF, Util.ChangeColorBrightness(0x00FF00, -.9f)));
			
			backGround = new BackGround();

			// The background is loaded and then reset with the same arguments: three background
			// images, 30, and the current level's map length scaled to screen width.
			// CURRENT_LEVEL_ID is restored from its record only further down, so this call uses
			// the value the id held before.
			backGround.load(Constant.IMG_BG_0, Constant.IMG_BG_JOIN, Constant.IMG_BG_00, 30,
					Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement.mapLength(Constant.CURRENT_LEVEL_ID)));
			
			backGround.reset(Constant.IMG_BG_0, Constant.IMG_BG_JOIN, Constant.IMG_BG_00, 30,
					Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement
							.mapLength(Constant.CURRENT_LEVEL_ID)));
			
			FPSChecker.getGameTimeDuration();
			// Stored values are decimal strings. A missing record leaves the current value in
			// place, except XP, which starts at 10.
			byte[] dataRMS = Util.getRmsData(FrontlineSoldierCanvas.RMS_XP);
			byte[] dataRMS1 = Util.getRmsData(RMS_LEVEL_CONTINUE);
			// Restores the last saved level id, which is written when a level is won.
			if (dataRMS1 != null) {
				Constant.CURRENT_LEVEL_ID = Integer.parseInt(new String(dataRMS1));
			}
			
			if (dataRMS != null) {
				String data = new String(dataRMS);
				Constant.XP_AMOUNT_DIMOND = Integer.parseInt(data);
			}
			else{
				Constant.setXP_AMOUNT_DIMOND(10); 
			}
			dataRMS = Util.getRmsData(RMS_ENEMIE_KILLED_LEADER_BOARD);
			if (dataRMS != null) {
				Constant.ENEMIE_KILLED_LEADER_BOARD = Integer.parseInt(new String(dataRMS));
				
			}
			
			dataRMS = Util.getRmsData(RMS_UPGRADE_WEAPONS_AND_HERO);
			if (dataRMS != null) {
				MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO = new StringBuffer( new String(dataRMS));
				
			}

			dataRMS = Util.getRmsData(RMS_SELECTED_ALLISE_1);
			if (dataRMS != null) {
				CustomMenuAlliseAndWeaponSelctedAllise1.setALLISE_1(Byte.parseByte( new String(dataRMS)));
				
			}
			
			dataRMS = Util.getRmsData(RMS_SELECTED_ALLISE_2);
			if (dataRMS != null) {
				CustomMenuAlliseAndWeaponSelctedAllise2.setALLISE_2(Byte.parseByte( new String(dataRMS)));
				
			}
			
			dataRMS = Util.getRmsData(RMS_SELECTED_ALLISE_3);
			if (dataRMS != null) {
				CustomMenuAlliseAndWeaponSelctedAllise3.setALLISE_3(Byte.parseByte( new String(dataRMS)));
				
			}
			
			dataRMS = Util.getRmsData(RMS_SELECTED_ALLISE_4);
			if (dataRMS != null) {
				CustomMenuAlliseAndWeaponSelctedAllise4.setALLISE_4(Byte.parseByte( new String(dataRMS)));
				
			}
			
			
			dataRMS = Util.getRmsData(RMS_SELECTED_ALLISE_5);
			if (dataRMS != null) {
				CustomMenuAlliseAndWeaponSelctedAllise5.setALLISE_5(Byte.parseByte( new String(dataRMS)));
				
			}
			
			
			dataRMS = Util.getRmsData(RMS_SELECTED_WEAPON);
			
			if (dataRMS != null) {
				CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON=Byte.parseByte( new String(dataRMS));
				
			}
			
			
			// A stored 1 turns the rate-us prompt off, and any other stored number turns it on.
			// With no record, the flag keeps its current value.
			dataRMS = Util.getRmsData(RMS_RATE_US);
			if(dataRMS!=null){
				if(Integer.parseInt(new String(dataRMS))==1){
					MenuRateUs.IS_RATEUS=false;
				}else{
					MenuRateUs.IS_RATEUS=true;
				}
			}
			
		
			// Leaves the counter at LOAD_1. In SCREEN_SPLASH that value starts the splash sequence
			// at its logo-release step.
			loadUnloadCounter = LOAD_1;
			
			CustomAnalytics.gameStart();
			
			SoundManager.getInstance().initSounds(FrontlineSoldierMidlet.getInstance());
			
		}
			break;
		// A three-step sequence: unload the engine, load the menus, then show the main menu.
		// LOAD_1 jumps straight to LOAD_15, so the bar jumps from 1/17 to 15/17 of its length.
		case SCREEN_MAIN_MENU_LOADING: {
			
			// The music keeps playing when coming back from the challenges screen.
			if (priviousState != SCREEN_CHALLENGES) {
				SoundManager.getInstance().stopSoundAndMusic();
			}
			switch (loadUnloadCounter) {
			case LOAD_0:
				frontlineSoldierEngine.unload();

				loadUnloadCounter++;

				break;
			case LOAD_1:
			

				loadChallenges();
				loadUnloadCounter = LOAD_15;

				break;

			default:
				// The ad request is followed by a 150 ms sleep, which blocks this update call
				// before the menu appears.
				if (loadUnloadCounter >= LOAD_15) {
					if (!isAdsDontShow){
					AppOnAdActivity.apponAds.loadAd(1);
					try {
						Thread.sleep(150);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					}
					isAdsDontShow = false;
					frontlineSoldierCanvas.setGameState(SCREEN_MENU_MAIN);
					loadUnloadCounter = 0;
				} else {
					loadUnloadCounter++;
				}
				break;
			}

		}
			break;
		// The game load has five phases. Step 0 stops sound and frees the menus, steps 1–10 call
		// the engine's incremental load, and step 11 resets the engine and starts music. Steps
		// 12–16 only advance the bar, and reaching 17 hands over to the mission description.
		case SCREEN_GAME_ENGINE_LOADING: {
			switch (loadUnloadCounter) {
			case LOAD_0:
				SoundManager.getInstance().stopSoundAndMusic();
				unloadChallenges();
				unloadMenus();
				loadUnloadCounter++;

				break;
			case LOAD_1:
				MenuUpgradesWeapons.getInstance().unload();
				// falls through to the engine loading steps
			case LOAD_2:
			case LOAD_3:
			case LOAD_4:
			case LOAD_5:
			case LOAD_6:
			case LOAD_7:
			case LOAD_8:
			case LOAD_9:
			case LOAD_10:
				// the engine loads a part per call and reports when it is done
				if (frontlineSoldierEngine.load()) {
					loadUnloadCounter = LOAD_11;
				} else if (++loadUnloadCounter > LOAD_10) {
					loadUnloadCounter = LOAD_10;
				}
				break;
			case LOAD_11:
				frontlineSoldierEngine.reset();
				SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
				loadUnloadCounter++;
				break;

			default:
				
				// The engine's counter goes back to -1 before leaving, the same value setGameState
				// gives it on entering this state.
				if (loadUnloadCounter >= LOAD_17) {
					loadUnloadCounter = 0;
					frontlineSoldierEngine.loadUnloadCounter = -1;
					setGameState(SCREEN_MISSION_DESC);

					HeapManager.getInstance().printInfo("GameLoad");
				} else {
					if (loadUnloadCounter != 0) {
						loadUnloadCounter += 1;
					}
				}
				break;
			}
		}
			break;
		// Each update calls resetBreak until it reports completion. The counter grows only to move
		// the progress bar and is zeroed when the reset finishes.
		case SCREEN_MAIN_MENU_LOADING_EXIT: {
			loadUnloadCounter++;
			if (frontlineSoldierEngine.resetBreak()) {
				loadUnloadCounter = 0;
				SoundManager.getInstance().stopSoundAndMusic();
				CustomAnalytics.LevelStared();
				SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
				setGameState(SCREEN_MISSION_DESC);
			}
		}
			break;

		// The splash sequence works in steps. At step 0 it waits idle while the touch prompt
		// shows. Steps 1–5 free the logo, set the font's space width, create the engine, mission
		// menu and credits, and load the menus. Step 7 pauses for 2 seconds, other steps only
		// count, and once the counter passes LOAD_15 the menu music starts and the main menu
		// opens.
		case SCREEN_SPLASH: {

			switch (loadUnloadCounter) {
			case LOAD_0:
				break;

			case LOAD_1:
				Constant.IMG_LOGO = null;
				loadUnloadCounter++;
				break;

			case LOAD_2:
				// The width of a space is set to the width of the digit 1.
				Constant.GFONT_MAIN.setSpaceCharactorWidth(Constant.GFONT_MAIN.getCharWidth('1'));
				loadUnloadCounter++;
				break;

			case LOAD_3:
				
				loadUnloadCounter++;

				break;
			case LOAD_4:
				
				Constant.IMG_PAUSE.loadImage();
				// The engine is created here, so every state that uses frontlineSoldierEngine
				// depends on this step having run.
				frontlineSoldierEngine = new FrontlineSoldierEngine(null, Constant.IMG_PAUSE);
				
				Constant.IMG_BUTTON_HOME.loadImage();
				menuMission = new MenuMission();
				credits = new Credits(Constant.GFONT_MAIN, null, "MENU", "CREDITS",

						"\nZombie Busters Squad \n \n Version 1.0 ~ 2014 \nExample Games Inc.\n" + 
						" www.studio.example \n MailID:- info@studio.example \n" +
						" \n PROGRAMMER \n" +
						" Alex Carter. \n\n" +
						" ART DIRECTOR \n" +
						" Sam Rivera. \n\n" +
						" ARTIST \n" +
						" Jordan Blake , Casey Morgan and Riley Brooks.\n" +
						" \n QUALITY ASSUR \n" +
						" Taylor Quinn , Morgan Reed. \n\n" +
						" LEVEL DESIGNER\n" +
						" Jamie Ellis. \n\n" +
						" C.T.O. \n" +
						" Drew Parker. \n\n" +
						" EXECUTIVE GAME PRODUCER \n" +
						" Avery Hayes.");
				
				loadUnloadCounter++;

				break;
			case LOAD_5: {
				loadChallenges();
				loadUnloadCounter++;
			}
				break;
			case LOAD_7: {
				   
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				loadUnloadCounter++;

			}
				break;

			default:

				// Counting goes on through 15. At 16 an ad is requested, the music switches to the
				// menu track, and after a 300 ms pause the main menu opens.
				if (loadUnloadCounter <= LOAD_15) {
					loadUnloadCounter++;
				} else {
						AppOnAdActivity.apponAds.loadAd(0);	
					SoundManager.getInstance().stopSoundAndMusic();
					SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
					try {
						Thread.sleep(300);
					} catch (Throwable e) {
					}

					setGameState(SCREEN_MENU_MAIN);
				}

				break;
			}// end of inner switch

		}
			break;
		}// END OF SWITCH

	}

	/**
	 * Loads the three progress-bar images that paintLoadBar and paintLoadBarOnSplash draw from.
	 */
	public void loadImgAtTheTimeOfLogo()
	{
		Constant.IMG_LOADING_0.loadImage();
		Constant.IMG_LOADING_1.loadImage();
		Constant.IMG_LOADING_2.loadImage();
	}
	
	
	/**
	 * Loads every image that the menus and selection screens draw. The splash is loaded only when
	 * it is absent; the rest load on every call.
	 */
	public void loadingMenu()
	{
		if (Constant.IMG_SPLASH.isNull()) {
			Constant.IMG_SPLASH.loadImage();
		}
		
		Constant.IMG_BUTTON_SELECTED.loadImage();
		 Constant.IMG_BUTTON_DISELECTED.loadImage();
		 Constant.IMG_BUY_BUTTON_P.loadImage();
		 Constant.IMG_POPUP_B1.loadImage();
		 Constant.IMG_POPUP_B2.loadImage();
		 Constant.IMG_POPUP_B8.loadImage();
		 Constant.IMG_POPUP_B9.loadImage();
		 Constant.IMG_CROSS.loadImage();
		 

			Constant.IMG_BUTTON_PLAY.loadImage();
			Constant.IMG_BUTTON_PLAY_S.loadImage();
			Constant.IMG_BUTTON_EXIT.loadImage();
			Constant.IMG_GPLUS.loadImage();
			Constant.IMG_BUTTON_SOUND.loadImage();
			Constant.IMG_BUTTON_SOUND_OFF.loadImage();
			Constant.IMG_BUTTON_FACEBOOK_ICON.loadImage();
			Constant.IMG_BUTTON_GIFTBOX1.loadImage();
			Constant.IMG_BUTTON_GIFTBOX2.loadImage();
			Constant.IMG_BUTTON_BACK.loadImage();
			Constant.IMG_BUTTON_NEXT.loadImage();
			Constant.IMG_FREE.loadImage();
			Constant.IMG_NEW.loadImage();
			Constant.IMG_HAND.loadImage();
		
			
			Constant.IMG_ICON_ALLISE_KNIFE.loadImage();
			 Constant.IMG_ICON_ALLISE_BOMBER.loadImage();
			 Constant.IMG_ICON_ALLISE_ROCKET_LOUNCHER.loadImage();
			 Constant.IMG_ICON_ALLISE_AIROPLANE.loadImage();
			 Constant.IMG_ICON_ALLISE_CHOPPER.loadImage();
			 Constant.IMG_ICON_ALLISE_TANK_BIG.loadImage();
			 Constant.IMG_ICON_ALLISE_TANK_BOSS.loadImage();
			 Constant.IMG_ICON_ALLISE_PISTOL.loadImage();
			 Constant.IMG_ICON_ALLISE_MACHINE_GUNNE.loadImage();
			 Constant.IMG_ICON_ALLISE_BIKE.loadImage();
			 
			 Constant.IMG_ICON_ALLISE_TANK.loadImage();

			 Constant.IMG_MISSILE.loadImage();
			 Constant.IMG_BULLET_GUN.loadImage();
			 Constant.IMG_BULLET_GUN_BIG.loadImage();
			 Constant.IMG_BULLET_TANK.loadImage();
			 Constant.IMG_MISSILE_AIR_PLANE.loadImage();

			 
			 Constant.IMG_ATTACK.loadImage();
			 Constant.IMG_SWAP_GUN.loadImage();
			 Constant.IMG_BOMBER_BOMB.loadImage();
			 Constant.IMG_HEALTH.loadImage();
			 
			 Constant.IMG_AMO_AK_47.loadImage();
			 Constant.IMG_AMO_FIRE.loadImage();
			 Constant.IMG_AMO_GRANED_LOUNCHER.loadImage();
			 Constant.IMG_AMO_LASER_GUN.loadImage();
			 Constant.IMG_AMO_ROCKET_LOUNCHER.loadImage();
			 Constant.IMG_AMO_SHOT_GUN.loadImage();
			 
			 Constant.IMG_BASE_ALLISE.loadImage();
			 Constant.IMG_BASE_ENEMIE.loadImage();
			 Constant.IMG_HEALTH_BAR_BLUE.loadImage();
			 Constant.IMG_HEALTH_BAR_RED.loadImage();
			 Constant.IMG_HEALTH_BAR_GREEN.loadImage();
			 Constant.IMG_TARGET_POINT.loadImage();
			
			 
			 Constant.IMG_CARD_BIG.loadImage();
			 
			 Constant.IMG_GUN_PISTOL_ORIGINAL.loadImage();
			 Constant.IMG_GUN_AK_47_ORIGINAL.loadImage();
			 Constant.IMG_GUN_FIRE_ORIGINAL.loadImage();
			 Constant.IMG_GUN_ROCKET_LOUNCHER_ORIGINAL.loadImage();
			 Constant.IMG_GUN_GRENADE_LOUNCHER_ORIGINAL.loadImage();
			 Constant.IMG_GUN_LASER_ORIGINAL.loadImage();
			 Constant.IMG_GUN_SHOT_ORIGINAL.loadImage();
			 
			 
			 // Rotated copies are made from the loaded originals, turned by 330 degrees about the
			 // centre, so the originals must be loaded above first.
			 Constant.IMG_GUN_PISTOL = Util.getBitmapRoteteCenter(Constant.IMG_GUN_PISTOL_ORIGINAL.getImage(), 330);
			 Constant.IMG_GUN_AK_47 = Util.getBitmapRoteteCenter(Constant.IMG_GUN_AK_47_ORIGINAL.getImage(), 330);
			 Constant.IMG_GUN_FIRE = Util.getBitmapRoteteCenter(Constant.IMG_GUN_FIRE_ORIGINAL.getImage(), 330);
			 Constant.IMG_GUN_ROCKET_LOUNCHER = Util.getBitmapRoteteCenter(Constant.IMG_GUN_ROCKET_LOUNCHER_ORIGINAL.getImage(), 330);
			 Constant.IMG_GUN_GRENADE_LOUNCHER = Util.getBitmapRoteteCenter(Constant.IMG_GUN_GRENADE_LOUNCHER_ORIGINAL.getImage(), 330);
			 Constant.IMG_GUN_LASER = Util.getBitmapRoteteCenter(Constant.IMG_GUN_LASER_ORIGINAL.getImage(), 330);
			 Constant.IMG_GUN_SHOT = Util.getBitmapRoteteCenter(Constant.IMG_GUN_SHOT_ORIGINAL.getImage(), 330);
			 
			 Constant.IMG_BG_BUTTON.loadImage();
			 Constant.IMG_USE.loadImage();
			 Constant.IMG_X.loadImage();
			 
			 Constant.IMG_BG_1.loadImage();
			 
			 Constant.IMG_BG_2.loadImage();
			 Constant.IMG_BG_3.loadImage();
			 Constant.IMG_BG_JOIN_1.loadImage();
			 Constant.IMG_BG_JOIN_2.loadImage();
			 Constant.IMG_BG_00.loadImage();
			 Constant.IMG_BG_01.loadImage();
			 
			 Constant.IMG_GENERAL.loadImage();
			 Constant.IMG_TAR.loadImage();
			 Constant.IMG_WALL.loadImage();
			 
			 Constant.IMG_LEVEL_LOCKED.loadImage();
			 Constant.IMG_BUTTON_GRAY.loadImage();
			 
			 Constant.IMG_BUY_BUTTON_BLUE.loadImage();

	}
	
	
	 /**
	  * Called at step 0 of the game load; it has an empty body.
	  */
	 public void unloadMenus()
	    {
		  
	    }
	 
	/**
	 * Loads a bitmap by passing -1, -1 to Resources.loadResizeImage. If loading throws, it prints
	 * the trace and returns null.
	 */
	public Bitmap loadImage(String path) {
		try {
			return Resources.loadResizeImage(path, -1, -1);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
	/**
	 * Per-frame logic, called after painting. The engine updates only in SCREEN_GAME_ENGINE, so
	 * every other screen, such as pause, simply leaves the game frozen.
	 */
	public void updateGame() {
		switch (gameState) {
		
		case 0:
			if (Constant.IMG_LOGO == null) {
				try {
					Constant.IMG_LOGO.loadImage();
					setGameState(SCREEN_SOUND_LOAD);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("error in setGameState(Constant.SCREEN_LOGO) --------------- check ");
					setGameState(SCREEN_SOUND_LOAD);
				}
			}
			break;
			
		case SCREEN_GAME_ENGINE: {
			frontlineSoldierEngine.update();
		}
			 
			break;
			
		case SCREEN_SPLASH: {

			splashScreenCounter++;
			 

		}
			break;
			
		} // end of outer switch
	}


	/**
	 * Draws the current screen. Overlay screens draw the frozen engine first, then a translucent
	 * black fill, then their menu on top. setVisible_rsk is set true only for live play and the
	 * help hand.
	 */
	public void paintGame(Canvas g, Paint paintObject) throws Exception {

		 
		switch (gameState) {

		case 0:
			break;
		case SCREEN_LOGO: {
			counterWaitLogo++;
			// The low and medium resource sets leave the logo after 3 frames; all others leave
			// after 71.
			if (Util.equalsIgnoreCase("lres", Resources.getResDirectory())
					|| Util.equalsIgnoreCase("mres", Resources.getResDirectory())) {
				if (counterWaitLogo > 2) {
					setGameState(SCREEN_SOUND_LOAD);
				}
			} else {
				if (counterWaitLogo > 70) {
					setGameState(SCREEN_SOUND_LOAD);
				}
			}
		}
			break;
		case SCREEN_SOUND_LOAD:
			paintObject.setColor(0xffffffff);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,paintObject);
			GraphicsUtil.drawBitmap(g, Constant.IMG_LOGO.getImage(), Constant.WIDTH >> 1, Constant.HEIGHT >> 1, 80, paintObject);
			return;
		case SCREEN_MENU_MAIN:
		case SCREEN_EXIT: {
			// Centres the splash image. For example, an 800-wide screen and a 1024-wide image give
			// x = 400 - 512 = -112, so the image overflows equally on both sides.
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(),
					(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1),
					 (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject);
			// A light dimming over the splash; the lose and pause screens use darker alpha values.
			paintObject.setColor(0x33000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuMain.paint(g,paintObject);
			if (gameState == SCREEN_EXIT) {
				MenuExit.getInstance().paint(g,paintObject);
			}
		}
			return;
		case SCREEN_GAME_ENGINE:
		case SCREEN_HELP_HAND: {
			frontlineSoldierEngine.setVisible_rsk(true);
			frontlineSoldierEngine.paintUi(g, paintObject);
		}
			return;
		case SCREEN_CREDITS: {
			credits.paintUi(g, paintObject);
		}
			return;
		case SCREEN_LEVEL_FIELD_BREAK:
		case SCREEN_LEVEL_FIELD: {
			frontlineSoldierEngine.setVisible_rsk(false);
			frontlineSoldierEngine.paintUi(g, paintObject);
			
			paintObject.setColor(0xBB000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,paintObject);
			MenuLose.getInstance().paint(g, paintObject);
		}
			return;
		case SCREEN_LEVEL_WON: {
			frontlineSoldierEngine.setVisible_rsk(false);
			frontlineSoldierEngine.paintUi(g, paintObject);
			MenuWin.getInstance().paint(g,paintObject);
		}
			return;
		case SCREEN_CHALLENGES:
		{
			MenuChallenges.getInstance().paint(g,paintObject);
		}
			return;
		case SCREEN_MENU_INGAME:
		case SCREEN_LEVEL_INGAME_BREAK: {
			frontlineSoldierEngine.setVisible_rsk(false);
			frontlineSoldierEngine.paintUi(g, paintObject);
			paintObject.setColor(0xAA000000);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
			menuIngameContainer.paintUI(g, paintObject);
		}
			return;
		// The main-menu load shows no mission number. The game load and the break reset append
		// CURRENT_LEVEL_ID + 1, so level id 0 shows as mission 1.
		case SCREEN_MAIN_MENU_LOADING: {
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject, Constant.COLORS_BG_LOADING);
			paintLoadBar(g, paintObject, "");
		}
			return;
		case SCREEN_GAME_ENGINE_LOADING:
		case SCREEN_MAIN_MENU_LOADING_EXIT:	{
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject, Constant.COLORS_BG_LOADING);
			Constant.GFONT_MAIN.setColor(0);
			paintLoadBar(g, paintObject, " " +  AbilitiesOfCharecterManagement.STR_MISSION + " "+(Constant.CURRENT_LEVEL_ID + 1));
		}
			return;

		case SCREEN_SPLASH: {
				GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(),
						(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1),
						 (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject); 
						
				Constant.GFONT_MAIN.setColor(1);
				paintLoadBarOnSplash(g, paintObject); 
			
			
		}
			return;
		case SCREEN_MENU_LOCALIZE:
			GraphicsUtil.fillGradientRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paintObject, Constant.COLORS_BG_LOADING);
			localizedText.paint(g, paintObject);
			return;
			case SCREEN_UPGRADE: {
				GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(),
						(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1),
						 (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject); 
				MenuUpgradesWeapons.getInstance().paint(g,paintObject);
				
			
		}
			return;
			case SCREEN_ALLISE_AND_WEAPON_SELECTION: {
				backGround.paint(g, paintObject);
				MenuAlliseAndWeaponSelection.getInstance().paint(g,paintObject);
		}
			return;
			case SCREEN_MISSION_DESC:{
				
				// With HELP_UPGRADE at 0 the mission text sits over the frozen game; otherwise it
				// sits over the upgrade menu.
				if(Constant.HELP_UPGRADE==0){
				frontlineSoldierEngine.setVisible_rsk(false);
				frontlineSoldierEngine.paintUi(g, paintObject);
				}else{
				GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH.getImage(),
						(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1),
						 (Constant.HEIGHT >> 1) - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paintObject);
				MenuUpgradesWeapons.getInstance().paint(g,paintObject);
				}
				menuMission.paint(g,paintObject);
			
			}
				return;
		case SCREEN_REVIVE:{
			frontlineSoldierEngine.paintUi(g, paintObject);
			MenuRevive.getInstance().paint(g,paintObject);
			
		}
			return;
		case SCREEN_SHOP:
		{
			MenuShop.getInstance().paint(g,paintObject);
		}
		return;
			case SCREEN_AMMO_PURCHASE: {
				frontlineSoldierEngine.paintUi(g, paintObject);
				MenuAmmoPurches.getInstance().paint(g, paintObject);
	}
				return;
		default:
			return;

		}// END OF OUT SWITCH

		// the first two states load the logo once and show it
		if (Constant.IMG_LOGO.isNull()){
			try {
				Constant.IMG_LOGO.loadImage();
				setGameState(SCREEN_LOGO);	
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("error in setGameState(Constant.SCREEN_LOGO) --------------- check ");
				setGameState(SCREEN_LOGO);
			}
		}
		
		paintObject.setColor(0xffffffff);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,paintObject);
		GraphicsUtil.drawBitmap(g, Constant.IMG_LOGO.getImage(), Constant.WIDTH >> 1, Constant.HEIGHT >> 1, 80, paintObject);

	}

	/**
	 * Each frame paints and then updates. Any exception is logged, so it does not propagate out of
	 * the frame.
	 */
	@Override
	public void paint(Canvas canvas) {
		try{
			paintGame(canvas, new Paint());
			updateGame();
		}
	catch (Exception e) {
		System.out.println("===============Exceptin in paint   " + e.getMessage());
		e.printStackTrace();
	}
	}

	/**
	 * Runs the load step for the current state. Only Error is caught here; other exceptions leave
	 * this method.
	 */
	@Override
	public void update() {
		try{
		updateLoading();
	}
	catch (Error err) {
		System.out.println("===============Error in loading  " + err.getMessage());
		err.printStackTrace();
	}
	}
	
	/**
	 * Progress bar for the loading screens, with the text at mid-height and the bar at three
	 * quarters of the height. The fill width is loadUnloadCounter * width / LOAD_17. For a
	 * 200-pixel bar, step 11 fills 2200 / 17 = 129 pixels and step 17 fills all 200.
	 */
	private void paintLoadBar(Canvas g, Paint paintObject, String extraText) {
		String str = ((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_LOADING))+extraText;
		Constant.GFONT_MAIN.drawString(g, str, (Constant.WIDTH >> 1) - (Constant.GFONT_MAIN.getStringWidth(str) >> 1), Constant.HEIGHT >> 1, 0, paintObject);
		int width = Constant.IMG_LOADING_0.getWidth();
		int x = (Constant.WIDTH >> 1) - (width >> 1);
		int y = ((Constant.HEIGHT >> 1) + (Constant.HEIGHT >> 2)) - (Constant.IMG_LOADING_0.getHeight() >> 1);
		g.drawBitmap(Constant.IMG_LOADING_0.getImage(), x, y, paintObject);

		int percentage = (loadUnloadCounter * width) / LOAD_17;
		g.save();
		// The clip limits the full-bar image to the filled part. save and restore remove the clip
		// before the marker is drawn at the fill edge, shifted left by a quarter of its width.
		g.clipRect(x, y, x + percentage, y + Constant.IMG_LOADING_0.getHeight());
		g.drawBitmap(Constant.IMG_LOADING_1.getImage(), x, y, paintObject);
		g.restore();
		g.drawBitmap(Constant.IMG_LOADING_2.getImage(),
				x + percentage - (Constant.IMG_LOADING_2.getWidth() >> 2), y, paintObject);	
	}
	/**
	 * Splash overlay. At counter 0 it shows a blinking touch prompt, and from 1 to 14 a bar in the
	 * bottom eighth with the loading text below it. From 15 on, nothing is drawn.
	 */
	private void paintLoadBarOnSplash(Canvas g, Paint paintObject) {
		if (loadUnloadCounter == 0) {
			// The prompt is visible 8 frames out of every 15, since splashScreenCounter rises once
			// per frame.
			if ((splashScreenCounter % 15) < 8) {
			
			Constant.GFONT_MAIN.setColor(2);
			Constant.GFONT_MAIN.drawPage(g, "TOUCH TO CONTINUE!",
					0,  
					Constant.HEIGHT
							- (Constant.HEIGHT >> 3	),
					Constant.WIDTH,
					Constant.GFONT_MAIN.getFontHeight()
							<< 1,
					24, paintObject);
			}

		}
		if (loadUnloadCounter < LOAD_15 && loadUnloadCounter!=0) {

			int width = Constant.IMG_LOADING_0.getWidth();
			int x = (Constant.WIDTH >> 1) - (width >> 1);
			int y = (Constant.HEIGHT - (Constant.HEIGHT >> 3)) - (Constant.IMG_LOADING_0.getHeight() >> 1);
			
			try {
				Constant.GFONT_MAIN.setColor(0);
				String str = ((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_LOADING));
				Constant.GFONT_MAIN.drawString(g, str, (Constant.WIDTH>>1)- (Constant.GFONT_MAIN.getStringWidth(str)>>1), y + Constant.IMG_LOADING_0.getHeight() + (Constant.GFONT_MAIN.getFontHeight() >> 1), 0, paintObject);
			} catch (Exception e) {
				e.printStackTrace();
			}

			g.drawBitmap(Constant.IMG_LOADING_0.getImage(), x, y, paintObject);

			int percentage = (loadUnloadCounter * width) / LOAD_17;
			g.save();
			g.clipRect(x, y, x + percentage, y + Constant.IMG_LOADING_0.getHeight());
			g.drawBitmap(Constant.IMG_LOADING_1.getImage(), x, y, paintObject);
			g.restore();
			g.drawBitmap(Constant.IMG_LOADING_2.getImage(),
					x + percentage - (Constant.IMG_LOADING_2.getWidth() >> 2), y, paintObject);
		}
	}
	
	/**
	 * Touches are dropped during the sound load and the main-menu load.
	 */
	@Override
	public void pointerPressed(int x, int y, int pointerId) {
		if(gameState == SCREEN_SOUND_LOAD ||  gameState==SCREEN_MAIN_MENU_LOADING)return;
		
		// In landscape the coordinates are rotated before dispatch: x becomes y, and y becomes
		// HEIGHT - x. For example, with HEIGHT 480 a touch at (100, 300) becomes (300, 380).
		if (Util.isLandscapeMode) {
			int tempY = Constant.HEIGHT - x;
			x = y;
			y = tempY;
		}		
		switch (gameState) {
			case SCREEN_MENU_MAIN:
				menuMain.pointerPressed(x, y);
				break;
			case SCREEN_GAME_ENGINE:
			case SCREEN_HELP_HAND: {
				frontlineSoldierEngine.callPointerPressed(x, y, pointerId);
			}
				break;
			case SCREEN_CREDITS: {
				credits.callPointerPressed(x, y, pointerId);
			}
				break;
			case SCREEN_LEVEL_FIELD:
			case SCREEN_LEVEL_FIELD_BREAK:
			{
					MenuLose.getInstance().pointerPressed(x, y);	
			}
				break;
			case SCREEN_LEVEL_WON: {
				MenuWin.getInstance().pointerPressed(x, y);
			}
				break;
			case SCREEN_CHALLENGES :
			{
				MenuChallenges.getInstance().pointerPressed(x, y);
			}
			break;
				case SCREEN_MENU_INGAME:
				case SCREEN_LEVEL_INGAME_BREAK: {
					menuIngameContainer.pointerPressed(x, y);
				}
				break;
			// The splash does not react to a press here.
			case SCREEN_SPLASH:
				break;
			case SCREEN_MENU_LOCALIZE:
				localizedText.pointerPressed(x, y);
				break;
					case SCREEN_UPGRADE :
					{
						MenuUpgradesWeapons.getInstance().pointerPressed(x, y);
					}
					break;
			case SCREEN_ALLISE_AND_WEAPON_SELECTION : {
						MenuAlliseAndWeaponSelection.getInstance().pointerPressed(x, y);
					}
					break;
			case SCREEN_MISSION_DESC :
			{
				menuMission. pointerPressed(x, y);
			}
			break;
			case SCREEN_REVIVE :
			{
				
				MenuRevive.getInstance().pointerPressed(x, y);
			}
			break;
			case SCREEN_EXIT :
			{
				MenuExit.getInstance().pointerPressed(x, y);
			}
			break;
			case SCREEN_SHOP :
			{
				MenuShop.getInstance().pointerPressed(x, y);
			}
			break;
			case SCREEN_AMMO_PURCHASE :
			{
				MenuAmmoPurches.getInstance().pointerPressed(x, y);
			}
			break;
		}

	}

	/**
	 * Uses the same gating, rotation and per-screen dispatch as pointerPressed, applied to drags.
	 */
	@Override
	public void pointerDragged(int x, int y, int pointerId) {

		if(gameState == SCREEN_SOUND_LOAD ||  gameState==SCREEN_MAIN_MENU_LOADING )return;
		
		if (Util.isLandscapeMode) {
			int tempY = Constant.HEIGHT - x;
			x = y;
			y = tempY;
		}

		switch (getGameState()) {
		
		case SCREEN_MENU_MAIN:
			menuMain.pointerDragged(x, y);
			break;
		case SCREEN_GAME_ENGINE:
		case SCREEN_HELP_HAND: {
			
			frontlineSoldierEngine.pointerDragged(x, y, pointerId);
		}
			break;
		case SCREEN_CREDITS: {
			credits.callPointerDragged(x, y, pointerId);
		}
			break;
		case SCREEN_LEVEL_FIELD:
		case SCREEN_LEVEL_FIELD_BREAK: {
				MenuLose.getInstance().pointerDragged(x, y);
			
		}
			break;
		case SCREEN_LEVEL_WON: {
			MenuWin.getInstance().pointerDragged(x, y);
		}
			break;
			case SCREEN_CHALLENGES :
			{
				MenuChallenges.getInstance().pointerDragged(x, y);
			}
			break;

			case SCREEN_MENU_INGAME:
			case SCREEN_LEVEL_INGAME_BREAK: {
				menuIngameContainer.pointerDragged(x, y);
			}
			break;
			case SCREEN_MENU_LOCALIZE:
				localizedText.pointerDragged(x, y);
				break;
			case SCREEN_UPGRADE :
			{
				MenuUpgradesWeapons.getInstance().pointerDragged(x, y);
			}
			break;
	case SCREEN_ALLISE_AND_WEAPON_SELECTION : {
			
				MenuAlliseAndWeaponSelection.getInstance().pointerDragged(x, y);
			}
			break;
			case SCREEN_MISSION_DESC :
			{
				menuMission. pointerDragged(x, y);
			}
			break;
			case SCREEN_REVIVE :
			{
				
				MenuRevive.getInstance().pointerDragged(x, y);
			}
			break;
			case SCREEN_EXIT :
			{
				MenuExit.getInstance().pointerDragged(x, y);
			}
			break;
			case SCREEN_SHOP :
			{
				MenuShop.getInstance().pointerDragged(x, y);
			}
			break;
			case SCREEN_AMMO_PURCHASE :
			{
				MenuAmmoPurches.getInstance().pointerDragged(x, y);
			}
			break;
		}

	}

	/**
	 * Uses the same gating, rotation and per-screen dispatch as pointerPressed, applied to
	 * releases.
	 */
	@Override
	public void pointerReleased(int x, int y, int pointerId) {
		if(gameState == SCREEN_SOUND_LOAD ||  gameState==SCREEN_MAIN_MENU_LOADING )return;
		
		if (Util.isLandscapeMode) {
			int tempY = Constant.HEIGHT - x;
			x = y;
			y = tempY;
		}

		switch (getGameState()) {
		 
		case SCREEN_MENU_MAIN:
			menuMain.pointerReleased(x, y);
			break;
		case SCREEN_GAME_ENGINE:
		case SCREEN_HELP_HAND:
			frontlineSoldierEngine.callPointerReleased(x, y, pointerId);
			break;
		case SCREEN_CREDITS:
			credits.callPointerReleased(x, y, pointerId);
			break;
		case SCREEN_LEVEL_FIELD:
		case SCREEN_LEVEL_FIELD_BREAK:
			MenuLose.getInstance().pointerReleased(x, y);
			break;
		case SCREEN_LEVEL_WON:
		{
			MenuWin.getInstance().pointerReleased(x, y);
				}
			break;
				case SCREEN_CHALLENGES :
				{
					MenuChallenges.getInstance().pointerReleased(x, y);
				}
				break;
				case SCREEN_MENU_INGAME:
				case SCREEN_LEVEL_INGAME_BREAK: {
					menuIngameContainer.pointerReleased(x, y);
				}
				break;
				case SCREEN_MENU_LOCALIZE:
					localizedText.pointerReleased(x, y);
					break;
				case SCREEN_UPGRADE :
				{ 
					MenuUpgradesWeapons.getInstance().pointerReleased(x, y);
				}
				break;
		case SCREEN_ALLISE_AND_WEAPON_SELECTION : {
				
					MenuAlliseAndWeaponSelection.getInstance().pointerReleased(x, y);
				}
				break;
				case SCREEN_MISSION_DESC :
				{
					menuMission. pointerReleased(x, y);
				}
				break;
				case SCREEN_REVIVE :
				{
					
					MenuRevive.getInstance().pointerReleased(x, y);
				}
				break;
				case SCREEN_EXIT :
				{
					MenuExit.getInstance().pointerReleased(x, y);
				}
				break;
				case SCREEN_SHOP :
				{
					MenuShop.getInstance().pointerReleased(x, y);
				}
				break;
				case SCREEN_AMMO_PURCHASE :
				{
					MenuAmmoPurches.getInstance().pointerReleased(x, y);
				}
				break;
			}// END OF INNER SWITCH
		}

	
	/**
	 * Overrides the stored previous screen; the next setGameState overwrites it again.
	 */
	public void setPriviousState(byte state){
		priviousState = state;
	}
	 
	/**
	 * Runs the entry actions for the target screen, then records the old screen in priviousState
	 * and stores the new one. Some cases write this.gameState early, which changes what
	 * priviousState ends up holding.
	 */
	public void setGameState(byte gameState) {
		switch (gameState) {

		case SCREEN_MENU_MAIN: {
			try {
				 
				menuMain.reset();
				ReferralManager.checkTheReferralInstall();
				 
				 // The music keeps playing when arriving from the challenges screen or the splash.
				 if (priviousState != FrontlineSoldierCanvas.SCREEN_CHALLENGES  && priviousState != FrontlineSoldierCanvas.SCREEN_SPLASH) {
					
					SoundManager.getInstance().stopSoundAndMusic();
				}

			} catch (Exception e) {
				System.out.println("error in game manu setGameState()");
			}
		}
			break;

		case SCREEN_GAME_ENGINE_LOADING:
		case SCREEN_MAIN_MENU_LOADING_EXIT: {
			// Both loads start from step 0, and the engine's own counter is set to -1.
			loadUnloadCounter = 0;
			frontlineSoldierEngine.loadUnloadCounter = -1;
		}
			break;
		case SCREEN_CREDITS:
			credits.load();
			break;
		case SCREEN_LEVEL_FIELD:
		case SCREEN_LEVEL_FIELD_BREAK: {
			
			// Returning from the shop only resets the lose menu, so the diamond loss, the sound
			// and the analytics call are not repeated.
			if (this.gameState == FrontlineSoldierCanvas.SCREEN_SHOP) {
				MenuLose.getInstance().reset();
				break;
			}
				FrontlineSoldierEngine.getInstance().getHero().setActiveShooting(false);
				// gameState is written before the common tail runs, so priviousState also ends up
				// holding the lose screen.
				this.gameState = gameState;
				SoundManager.getInstance().stopSoundAndMusic();
 
				// Applies the diamond amount for a lost level, as computed by
				// AbilitiesOfCharecterManagement.
				Constant.setXP_AMOUNT_DIMOND(AbilitiesOfCharecterManagement.loseDimondInLevel());

				MenuLose.getInstance().load();
				MenuLose.getInstance().reset();
				SoundManager.getInstance().playSound(SoundManager.SOUND_LOSE); 
				CustomAnalytics.lose();

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

		}
			break;
		case SCREEN_LEVEL_WON:{
			Log.v("ALEX", "========== " + this.gameState + " : prive us " + priviousState);
			Log.v("ALEX", "=========lvl : " + Constant.CURRENT_LEVEL_ID);
			// A win reported during a load is ignored, and the state does not change.
			if (this.gameState == SCREEN_GAME_ENGINE_LOADING || this.gameState == SCREEN_MAIN_MENU_LOADING_EXIT) {
				return;
			}
			// Coming back from the shop only resets the win menu.
			if (this.gameState == SCREEN_SHOP) {
				MenuWin.getInstance().reset();
				break;
			}
			
			SoundManager.getInstance().stopSoundAndMusic();
			
			SoundManager.getInstance().playSound(SoundManager.SOUND_WIN);
			frontlineSoldierEngine.getLevelGenerator().updateLevel();
			FrontlineSoldierEngine.getInstance().getHero().setActiveShooting(false);
			
			CustomAnalytics.won();

			MenuWin.getInstance().load();
			MenuWin.getInstance().reset();
			
			Constant.setXP_AMOUNT_DIMOND(AbilitiesOfCharecterManagement.wonDimondInLevel());
			
			// Saves the level id as decimal text, which the sound-load step reads back.
			Util.updateRecord(RMS_LEVEL_CONTINUE, (""+Constant.CURRENT_LEVEL_ID).getBytes());
			
		}
		break;

		case SCREEN_CHALLENGES:
		{
			// Entering challenges clears HELP_UPGRADE, so the mission screen later draws over the
			// game.
			Constant.HELP_UPGRADE = 0;
			MenuChallenges.getInstance().load();
			MenuChallenges.getInstance().reset();
		}
		break;
		case SCREEN_MENU_INGAME:
		case SCREEN_LEVEL_INGAME_BREAK: {
			// Pausing clears multi-touch input, puts the hero in state 1, stops shooting and syncs
			// the sound toggle. initMenuIngame needs the container already built by
			// loadMenuIngame.
			MouseActionOnMultiTouch.reset();
			FrontlineSoldierEngine.getInstance().getHero().setState((byte) 1);
			FrontlineSoldierEngine.getInstance().getHero().setActiveShooting(false);
			initMenuIngame();
			com.garlevel.miniframework.Util.prepareDisplay(menuIngameContainer);
		}
		break;
		case SCREEN_MAIN_MENU_LOADING:
			// Remembers the screen being left; the load step uses it to keep the music playing
			// when coming from challenges.
			priviousState = this.gameState;
			loadUnloadCounter = 0;
			break;
		case SCREEN_UPGRADE :
		{
			
			// With HELP_UPGRADE at 1 the target becomes SCREEN_MISSION_DESC. The mission screen
			// then opens over the upgrade menu without running the mission entry case.
			if(Constant.HELP_UPGRADE==0){
			MenuUpgradesWeapons.getInstance().load();
			MenuUpgradesWeapons.getInstance().reset();
			}if(Constant.HELP_UPGRADE==1){
				gameState = SCREEN_MISSION_DESC;
			}
			
		}
		break;
		case SCREEN_ALLISE_AND_WEAPON_SELECTION :
		{
			MenuAlliseAndWeaponSelection.getInstance().load();
			MenuAlliseAndWeaponSelection.getInstance().reset();
		}
		break;
		case SCREEN_MISSION_DESC :
		{
			if (Constant.HELP_UPGRADE == 0) {
				frontlineSoldierEngine.getHero().setState((byte) 1);
			}
			menuMission.load();
			menuMission.reset();
		}
		break;
		case SCREEN_REVIVE :
		{
			
			MenuRevive.getInstance().load();
			MenuRevive.getInstance().reset();
			FrontlineSoldierEngine.getInstance().getHero().setActiveShooting(false);
			MouseActionOnMultiTouch.reset();
			
		}
		break;
		case SCREEN_EXIT:
		{
			MenuExit.getInstance().load();
			MenuExit.getInstance().reset();
		}
		break;
		case SCREEN_SHOP :
		{
			// Records the screen that opened the shop.
			priviousState = this.gameState ;
			MenuShop.getInstance().load();
			MenuShop.getInstance().reset();
		}
		break;
		case SCREEN_AMMO_PURCHASE :
		{
			MenuAmmoPurches.getInstance().load();
			MenuAmmoPurches.getInstance().reset();
		}
		break;
		}
		
		// The hero is put in state 1 on the help-hand and mission screens, including the redirect
		// from SCREEN_UPGRADE.
		if ((gameState == SCREEN_HELP_HAND || gameState == SCREEN_MISSION_DESC) && frontlineSoldierEngine.getHero() != null)
		{
			frontlineSoldierEngine.getHero().setState((byte) 1);
			
		}
		// On pause screens gameState is set first, so priviousState below also becomes the pause
		// screen; the music stops.
		if ((gameState == SCREEN_MENU_INGAME) || (gameState == SCREEN_LEVEL_INGAME_BREAK)) {
			this.gameState = gameState;
			SoundManager.getInstance().stopSoundAndMusic();
		}
		priviousState = this.gameState;
		this.gameState = gameState;
	}
	 
	
	public byte getGameState() {
		return gameState;
	}

 
	/**
	 * When the game is hidden, all sound stops and the help-hand screen switches to the pause
	 * menu.
	 */
	@Override
	public void hideNotify() {
		System.out.println("FRONTLINE: calling hidenotify "+getGameState());
		Constant.isHideNotify = true;
		SoundManager.getInstance().stopSoundAndMusic();
		if (gameState == FrontlineSoldierCanvas.SCREEN_HELP_HAND) {
			FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_INGAME);
		}
 
	}
	/** Resumes the music that fits the current screen. */
	@Override
	public void showNotify() {
		// Nothing resumes unless the activity was not paused and the user is present. Win and lose
		// screens get no music, and play-related screens get the game music. Other screens get the
		// menu music, except the logo, loading, localisation and sensor states. Nothing plays when
		// sound is off.
		if (!GameActivity.wasPaused && GameActivity.isUserPresent) {
			Constant.isHideNotify = false;
			if (gameState != FrontlineSoldierCanvas.SCREEN_LEVEL_WON && gameState != FrontlineSoldierCanvas.SCREEN_LEVEL_FIELD && gameState != FrontlineSoldierCanvas.SCREEN_LEVEL_FIELD_BREAK){
				if (gameState == FrontlineSoldierCanvas.SCREEN_MENU_INGAME || gameState == FrontlineSoldierCanvas.SCREEN_HELP_HAND
						|| gameState == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE || gameState == FrontlineSoldierCanvas.SCREEN_MISSION_DESC 
						|| gameState == FrontlineSoldierCanvas.SCREEN_REVIVE) {
					
					if (SoundManager.getInstance().isSoundOff() == false) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
					}
				} else 
					if (gameState != FrontlineSoldierCanvas.SCREEN_SOUND_LOAD && gameState != 0
						&& gameState != FrontlineSoldierCanvas.SCREEN_LOGO
						&& gameState != FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING
						&& gameState != FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING
						&& gameState != FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING_EXIT
						&& gameState != FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING_EXIT
						&& gameState != FrontlineSoldierCanvas.SCREEN_GYRO_SENCOR
						&& gameState != FrontlineSoldierCanvas.SCREEN_MENU_LOCALIZE) {
						if (SoundManager.getInstance().isSoundOff() == false) {
							try {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
	
				}
			}
		}
	}

	/**
	 * Syncs toggle control 4 with the sound-off flag; the container must already exist from
	 * loadMenuIngame.
	 */
	public void initMenuIngame() {
		
		ToggleIconControl toggleButton = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(menuIngameContainer,4);
		toggleButton.setToggleSelected(SoundManager.getInstance().isSoundOff());
	}
	
	public void loadMenuIngame() {

		// Button images are registered in ResourceManager slots 0–7 before the layout loads. The
		// pause layout then loads from /menuingame.menuex, scaled from the master size to the
		// screen. If loading throws, the trace is printed and menuIngameContainer keeps its
		// previous value.
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_PLAY.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_PLAY_S.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_SELECTED.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_REPLAY.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_SOUND.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_SOUND_OFF.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUTTON_HOME.getImage());
	
		try {
	menuIngameContainer = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/menuingame.menuex", FrontlineSoldierMidlet
					.getInstance()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT,Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
	ToggleIconControl toggleButton = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(menuIngameContainer,4);
	toggleButton.setToggleSelected(SoundManager.getInstance().isSoundOff());
	menuIngameContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Event 0 from control 1 resumes play, going to the help-hand screen when that
					// help is active.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 1: {
							
							SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							if (HelpHand.IS_HELP_HAND_ACTIVETED) {
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_HELP_HAND);
							}
							else{
								System.out.println("FRONTLINE: Previous State: "+FrontlineSoldierCanvas.getInstance().getPriviousState());
								System.out.println("FRONTLINE: Game State: "+FrontlineSoldierCanvas.getInstance().getGameState());
								System.out.println("FRONTLINE: callingAd: "+AdsConstants.callingAd);
								System.out.println("FRONTLINE: state: "+AdsConstants.state);
								
								FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
							}
							
							
					}
							break;

						}
					} else if (event.getEventId() == 4) {
						// Event 4 handles three controls: 3 restarts through the break reset, 4
						// toggles sound and music, and 5 goes home and also frees this menu.
						switch (event.getSource().getId()) {
						case 3:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							CustomAnalytics.PauseMenuRestartPressed();
							FrontlineSoldierCanvas.getInstance().setGameState(
									FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING_EXIT);
							loadUnloadCounter = 0;
							break;
						case 4: {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							SoundManager.getInstance().soundSwitchToggle();
							SoundManager.getInstance().musicSwitchToggle();
							ToggleIconControl toggleButton = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(menuIngameContainer,4);
							toggleButton.setToggleSelected(!SoundManager.getInstance().isSoundOff());
							if(!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
						}
							break;
						case 5:
							SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
							CustomAnalytics.PauseMenuHomePressed();
							setGameState(SCREEN_MAIN_MENU_LOADING);
							// The menu is freed after the state change. ResourceManager is
							// cleared, so loadMenuIngame must register slots 0–7 again before the
							// menu is reused.
							unloadMenuIngame();
							break;

						default:
							break;
						}// end of switch(ID)
					}// end of else if
				}
				});
	} catch (Exception e) {
				e.printStackTrace();
			}
		
	}

	public void unloadMenuIngame()
	{
		menuIngameContainer.cleanup();
		ResourceManager.getInstance().clear();
	}
	
public static int getRewardDay() {
	return rewardDay;
}

//---------------Animation Loader --------------------------------------------

 public static GTantra loadGTantra(String animationFile) {
		// Loads an animation from the asset path "/" plus the given name. Any failure gives null,
		// so callers must check the result.
		GTantra gTantra = null;
		try {
			gTantra = new GTantra();
			gTantra.Load(animationFile, GTantra.getFileByteData("/" + animationFile, FrontlineSoldierMidlet.getInstance()), true);
		} catch (Exception e) { 
			e.printStackTrace();
			gTantra = null;
		}

		return gTantra;
	}

	/**
	 * Back from the rate-us dialog. From the win screen, the engine reloads through
	 * SCREEN_GAME_ENGINE_LOADING; from a lose screen, the level resets through
	 * SCREEN_MAIN_MENU_LOADING_EXIT. Other screens ignore the call.
	 */
	@Override
	public void onBackRateUsEvent() {
		if (gameState == FrontlineSoldierCanvas.SCREEN_LEVEL_WON) {
			MenuWin.getInstance().unload();

			SoundManager.getInstance().stopSound();
			FrontlineSoldierCanvas.getInstance().getGameState();
			// setGameState zeroes the counters first, and then the engine is unloaded before the
			// first load step runs.
			FrontlineSoldierCanvas.getInstance().setGameState(SCREEN_GAME_ENGINE_LOADING);
			FrontlineSoldierEngine.getInstance().unload();

			loadUnloadCounter = 0;
		}else if(gameState == FrontlineSoldierCanvas.SCREEN_LEVEL_FIELD_BREAK || gameState == FrontlineSoldierCanvas.SCREEN_LEVEL_FIELD){
			MenuLose.getInstance().unload();
			loadUnloadCounter = 0;
			setGameState(SCREEN_MAIN_MENU_LOADING_EXIT);

		}

	}

	public byte getPriviousState() {
		return priviousState;
	}

	/**
	 * Saturation 0 turns the colours grey, and the brightness offset then darkens them by 50 on
	 * the 0–255 scale. For example, a grey of 128 becomes 78, and anything at or below 50 turns
	 * black.
	 */
	private void toGrayscale() {
		matrix = new ColorMatrix();
		matrix.setSaturation(0);
		adjustBrightness(matrix, -50);
		colorfilter = new ColorMatrixColorFilter(matrix);
		paintGreyTint.setColorFilter(colorfilter);
	}

	/**
	 * Clamps value into [-limit, limit]. For example, cleanValue(150, 100) gives 100 and
	 * cleanValue(-150, 100) gives -100.
	 */
	protected static float cleanValue(float value, float limit) {
		return Math.min(limit, Math.max(-limit, value));
	}

	public static void adjustBrightness(ColorMatrix colorMatrix, float value) {
		float brightness = cleanValue(value, 100);
		// A zero offset leaves the matrix untouched.
		if (brightness == 0) {
			return;
		}
		// adds the same offset to the red, green and blue channels
		float[] brightnessMatrix = {
				1, 0, 0, 0, brightness,
				0, 1, 0, 0, brightness,
				0, 0, 1, 0, brightness,
				0, 0, 0, 1, 0,
				0, 0, 0, 0, 1 };
		// postConcat applies the offset after the existing matrix, so the darkening acts on the
		// colour after it has been desaturated.
		colorMatrix.postConcat(new ColorMatrix(brightnessMatrix));
	}
}
