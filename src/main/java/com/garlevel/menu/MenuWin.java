/*
 * Builds and runs the level-complete screen: load() counts the win, loads the images and effect
 * data, puts them into numbered ResourceManager slots and inflates the menu_win layout into a
 * scrollable container. It then fills in the text, stars and unlock teaser, and attaches one event
 * handler that switches game state and releases resources. After load, the canvas drives paint and
 * the pointer methods. The first paint may open a rate-us popup, and while that popup is active it
 * takes all touch input. unload() and fbButtonDisable() act on the container that load() created,
 * so they need load() to have run first.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.custom.CustomMenuWin;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;
import com.google.android.gms.games.Games;

public class MenuWin {

    /**
     * Lazily created by getInstance, so every caller shares this one screen object and the
     * container state it holds.
     */
    private static MenuWin menuWin;
    /**
     * Created by load(); reset, unload, paint and the pointer methods all dereference it, so none
     * of them may run before load().
     */
    private ScrollableContainer menuWinContainer;
    private MenuRateUs menuRateUs;
    /**
     * Set back to false in load(). The first paint then flips it to true and calls rateUs(), so
     * the popup check runs once per load rather than once per frame.
     */
    private boolean isRateUsUse = false;
    /**
     * Key prefix for the stored win count; load() appends the 1-based level number, so level id 4
     * reads and writes the key "wincount5".
     */
    public static String RMS_WIN_COUNT = "wincount";
    public static String RMS_FB_SHARE = "fbshare";
    public static int FB_SHARE_COUNT = 10;
    /**
     * Set or cleared by the button handler, and reset to false by every load().
     */
    private boolean isClickOnFB = false;
    /**
     * Top-left of control 28, captured in load(); paint draws the coin box frame and the diamond
     * total relative to it.
     */
    int xhudCoinBox = 0, yhudCoinBox = 0;

    private MenuWin() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MenuWin getInstance() {
	if (menuWin == null) {
	    menuWin = new MenuWin();
	}
	return menuWin;
    }

    /**
     * Re-runs the container layout. fbButtonDisable calls this after changing button 11.
     */
    public void reset() {
	Util.reallignContainer(menuWinContainer);
    }

    /**
     * Order matters here: the images must be loaded before their getImage() results go into slots.
     * The slots and the PNG box must be filled before Util.loadContainer builds controls that
     * refer to them by index. The controls must exist before findControl looks them up.
     */
    public void load() {

	// load star animation and star effect group
	try {
	    // The star animation goes into GTantra slot 0. The effect group is parsed only when it is
	    // still null, so it is kept across repeated loads. Any failure is printed and loading
	    // continues.
	    Constant.STAR_ANIM.Load(
		    "star_anim.GT",
		    GTantra.getFileByteData("star_anim.GT",
			    FrontlineSoldierMidlet.getInstance()), true);
	    ResourceManager.getInstance()
	    .setGTantraResource(0, Constant.STAR_ANIM);
	    if (Constant.starEffectGroup == null) {
		Constant.starEffectGroup = com.garlevel.effectengine.Util
			.loadEffect(GTantra.getFileByteData("/star.effect",
				FrontlineSoldierMidlet.getInstance()));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// Both flags are cleared so a new win screen starts with the rate-us check pending.
	isClickOnFB = false;
	isRateUsUse = false;
	// Saves the current kill count under the leaderboard record key as a decimal string.
	com.garlevel.util.Util.updateRecord(FrontlineSoldierCanvas.RMS_ENEMIE_KILLED_LEADER_BOARD + "", ((Constant.ENEMIE_KILLED_LEADER_BOARD) + "").getBytes());
	// Reads the win count for this level, adds one and writes it back. For example, a stored "2"
	// becomes WIN_COUNT 3, which is saved as "3". With no record the count starts at 1.
	byte[] winCount = com.garlevel.util.Util.getRmsData(RMS_WIN_COUNT
		+ (Constant.CURRENT_LEVEL_ID + 1));
	if (winCount != null) {
	    Constant.WIN_COUNT = Integer.parseInt(new String(winCount));
	    Constant.WIN_COUNT++;
	} else {
	    Constant.WIN_COUNT = 1;
	}
	com.garlevel.util.Util.updateRecord(RMS_WIN_COUNT
		+ (Constant.CURRENT_LEVEL_ID + 1), (Constant.WIN_COUNT + "")
		.getBytes());
	// If any share record exists, the share counter is set to 10. The stored value itself is not
	// parsed.
	byte[] fbShare = com.garlevel.util.Util.getRmsData(RMS_FB_SHARE);
	if (fbShare != null) {
	    FB_SHARE_COUNT = 10;
	}

	Constant.IMG_COIN.loadImage();
	Constant.IMG_BUTTON_REPLAY.loadImage();
	Constant.IMG_BUTTON_HOME.loadImage();
	Constant.IMG_BUTTON_NEXT.loadImage();
	Constant.IMG_STAR_BIG_BG.loadImage();
	Constant.IMG_FACEBOOK_SHARE.loadImage();
	Constant.IMG_VICTORY.loadImage();
	Constant.IMG_VIDEO_SHARE.loadImage();
	// Marks the rate-us popup inactive before this screen starts.
	MenuRateUs.IS_RATEUS_ACTIVE = false;
	ResourceManager.getInstance()
	.setFontResource(0, Constant.GFONT_MAIN);
	ResourceManager.getInstance().setImageResource(0,
		Constant.IMG_VICTORY.getImage());
	ResourceManager.getInstance().setImageResource(1,
		Constant.IMG_STAR_BIG_BG.getImage());
	// On the "lres" and "mres" resource sets, slots 2 and 3 get the share images scaled to 90%
	// width with height unchanged, so a 100-pixel-wide image becomes 90. Other sets use the images
	// as loaded.
	if (com.garlevel.util.Util
		.equalsIgnoreCase("lres", Resources.getResDirectory())
		|| com.garlevel.util.Util.equalsIgnoreCase("mres",
			Resources.getResDirectory())) {

	    ResourceManager.getInstance().setImageResource(
		    2,
		    com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_FACEBOOK_SHARE.getImage(), (int) (Constant.IMG_FACEBOOK_SHARE.getWidth()*.9), Constant.IMG_FACEBOOK_SHARE.getHeight()));
	    ResourceManager.getInstance().setImageResource(
		    3,
		    com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_VIDEO_SHARE.getImage(), (int) (Constant.IMG_VIDEO_SHARE.getWidth()*.9), Constant.IMG_VIDEO_SHARE.getHeight()));
	} else {
	    ResourceManager.getInstance().setImageResource(2,
		    Constant.IMG_FACEBOOK_SHARE.getImage());
	    ResourceManager.getInstance().setImageResource(3,
		    Constant.IMG_VIDEO_SHARE.getImage());
	}
	ResourceManager.getInstance().setImageResource(4,
		Constant.IMG_BUTTON_DISELECTED.getImage());
	ResourceManager.getInstance().setImageResource(5,
		Constant.IMG_BUTTON_SELECTED.getImage());
	ResourceManager.getInstance().setImageResource(6,
		Constant.IMG_BUTTON_HOME.getImage());
	ResourceManager.getInstance().setImageResource(7,
		Constant.IMG_BUTTON_REPLAY.getImage());
	ResourceManager.getInstance().setImageResource(8,
		Constant.IMG_BUTTON_NEXT.getImage());
	ResourceManager.getInstance().setImageResource(9,
		Constant.IMG_POPUP_B1.getImage());
	ResourceManager.getInstance().setImageResource(10,
		Constant.IMG_POPUP_B2.getImage());
	ResourceManager.getInstance().setImageResource(11,
		Constant.IMG_POPUP_B8.getImage());
	ResourceManager.getInstance().setImageResource(12,
		Constant.IMG_POPUP_B9.getImage());
	ResourceManager.getInstance().setImageResource(13,
		Constant.IMG_STAR_BIG.getImage());
	
	ResourceManager.getInstance().setImageResource(14,
		Constant.IMG_GPLUS.getImage());
	
	ResourceManager.getInstance().setImageResource(15,
		MenuGamePlayHud.getGtCoinHealthBar().getModuleImage(0));
	// The four images from slots 9, 10, 11 and 12 are passed as the corners of a box, with 0 as
	// the fourth argument. The box is registered as PNG box resource 0 for the layout to use.
	CornersPNGBox png = new CornersPNGBox(
		ResourceManager.getInstance().getImageResource(9),
		ResourceManager.getInstance().getImageResource(10),
		ResourceManager.getInstance().getImageResource(11), 0,
		ResourceManager.getInstance().getImageResource(12));
	ResourceManager.getInstance().setPNGBoxResource(0, png);
	try {
	    // Inflates the layout data, scaling from the master design size to the current screen
	    // size. Any exception in this whole block, including a missing control or a bad cast, is
	    // printed and leaves the screen partly set up.
	    menuWinContainer = Util.loadContainer(
		    GTantra.getFileByteData("/menu_win.menuex",
			    FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT,
			    Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

	    ((TextControl) Util.findControl(menuWinContainer, 7)).setPallate(2);
	    ((TextControl) Util.findControl(menuWinContainer, 7))
	    .setText(AbilitiesOfCharecterManagement.STR_LEVEL + " "
		    + (Constant.CURRENT_LEVEL_ID + 1) + " "
		    + AbilitiesOfCharecterManagement.STR_COMPLETED);
	    ((TextControl) Util.findControl(menuWinContainer, 8)).setPallate(6);
	    ((TextControl) Util.findControl(menuWinContainer, 8))
	    .setText((String) LocalizedText.gameTextLocalize
		    .elementAt(AllLangText.TXT_YOURE_REWARDED));
	    ((TextControl) Util.findControl(menuWinContainer, 9)).setPallate(0);
	    ((TextControl) Util.findControl(menuWinContainer, 9))
	    .setText(AbilitiesOfCharecterManagement.wonDimondInLevel()
		    + " ^");

	    ((TextControl) Util.findControl(menuWinContainer, 23)).setPallate(6);
	    ((TextControl) Util.findControl(menuWinContainer, 23))
	    .setText((String) LocalizedText.gameTextLocalize
		    .elementAt(AllLangText.TXT_NEXT_LEVEL));

	    ((TextControl) Util.findControl(menuWinContainer, 24)).setPallate(4);
	    ((TextControl) Util.findControl(menuWinContainer, 24))
	    .setText((String) LocalizedText.gameTextLocalize
		    .elementAt(AllLangText.TXT_NEW)
		    + " "
		    + (String) LocalizedText.gameTextLocalize
		    .elementAt(AllLangText.TXT_ALLY));
	    // Grays out share button 11 and makes it unselectable once the counter is above 3.
	    if (FB_SHARE_COUNT > 3) {
		Util.findControl(menuWinContainer, 11).setGrayScale(true);
		Util.findControl(menuWinContainer, 11).setSelectable(false);
	    }

	    // Tracks whether any unlock teaser was found. It gates the two later searches and the
	    // default below.
	    boolean found = false;
	    // The ally search runs first, over indexes 0 to 12. The first ally whose unlock level
	    // equals the level just finished sets control 22 to type 0 with that index and changes the
	    // label to "available".
	    for (byte j = 0; j < 13; j++) {
		if (AbilitiesOfCharecterManagement.allisesOpenInInLevel(j) == Constant.CURRENT_LEVEL_ID + 1) {
		    found = true;
		    ((TextControl) Util.findControl(menuWinContainer, 24))
		    .setText((String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_NEW)
			    + " "
			    + (String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_ALLY));
		    ((CustomMenuWin) Util.findControl(menuWinContainer, 22))
		    .setIDAndType(0, j);

		    ((TextControl) Util.findControl(menuWinContainer, 23))
		    .setPallate(6);
		    ((TextControl) Util.findControl(menuWinContainer, 23))
		    .setText((String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_AVAILABLE));
		    break;
		}
	    }

	    // Runs only when no ally matched. It does the same search over enemies 0 to 12, using type
	    // 1, palette 13 and an "incoming" label.
	    for (byte j = 0; j < 13 && !found; j++) {
		if (AbilitiesOfCharecterManagement.enemiesOpenInLevel(j) == Constant.CURRENT_LEVEL_ID + 1) {
		    found = true;
		    ((TextControl) Util.findControl(menuWinContainer, 24))
		    .setText((String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_NEW)
			    + " "
			    + (String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_ENEMY));
		    ((CustomMenuWin) Util.findControl(menuWinContainer, 22))
		    .setIDAndType(1, j);

		    ((TextControl) Util.findControl(menuWinContainer, 23))
		    .setPallate(13);
		    ((TextControl) Util.findControl(menuWinContainer, 23))
		    .setText((String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_INCOMING));
		    break;
		}
	    }
	    // Runs only when neither search matched. Guns are checked from index 1 to 7 with type 2,
	    // so index 0 is never offered here.
	    for (byte j = 1; j < 8
		    && !found; j++) {
		if (AbilitiesOfCharecterManagement.heroGunOpenInLevel(j) == Constant.CURRENT_LEVEL_ID + 1) {
		    found = true;
		    ((TextControl) Util.findControl(menuWinContainer, 24))
		    .setText((String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_NEW)
			    + " "
			    + (String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_GUN));
		    ((CustomMenuWin) Util.findControl(menuWinContainer, 22))
		    .setIDAndType(2, j);
		    ((TextControl) Util.findControl(menuWinContainer, 23))
		    .setPallate(6);
		    ((TextControl) Util.findControl(menuWinContainer, 23))
		    .setText((String) LocalizedText.gameTextLocalize
			    .elementAt(AllLangText.TXT_AVAILABLE));
		    break;
		}
	    }
	    // At level 34 and beyond, control 16 is hidden. That control's id is the one the handler
	    // treats as the next-level button.
	    if (Constant.CURRENT_LEVEL_ID + 1 >= 34) {
		Util.findControl(menuWinContainer, 16).setVisible(false);

	    }
	    // Fills the star icons from the medal type before control 22 is initialised.
	    setStar();

	    // With no unlock for this level, the teaser defaults to gun index 1 with a "use gun"
	    // label. The palette and text of label 23 stay as set earlier. Control 22 is then
	    // initialised with whichever type and index were chosen.
	    if (!found) {
		((TextControl) Util.findControl(menuWinContainer, 24))
		.setText((String) LocalizedText.gameTextLocalize
			.elementAt(AllLangText.TXT_USE)
			+ " "
			+ (String) LocalizedText.gameTextLocalize
			.elementAt(AllLangText.TXT_GUN));
		((CustomMenuWin) Util.findControl(menuWinContainer, 22))
		.setIDAndType(2, (byte) 1);
	    }

	    ((CustomMenuWin) Util.findControl(menuWinContainer, 22)).init();

	    // At level 34 and beyond, control 20 is hidden as well.
	    if (Constant.CURRENT_LEVEL_ID + 1 >= 34) {
		Util.findControl(menuWinContainer, 20).setVisible(false);
	    }
	    // Control 28 marks where paint draws the coin box over the layout. Pressing it opens the
	    // shop.
	    Control c = Util.findControl(menuWinContainer, 28);
	    xhudCoinBox = c.getX();
	    yhudCoinBox = c.getY();

	    menuWinContainer.setEventManager(new EventManager() {

		@Override
		public void event(Event event) {
		    // Only event ids 0 and 4 are acted on; all other events are ignored.
		    if (event.getEventId() == 0 || event.getEventId() == 4) {
			switch (event.getSource().getId()) {
			// If the player is signed in, this opens the list of all leaderboards through the Play
			// Games API; otherwise it starts a sign-in. Any exception is printed.
			case 27:
			    isClickOnFB = true;
			    try {
				if (GameActivity.getInstance().isSignedIn()) {
				    GameActivity
				    .getInstance()
				    .startActivityForResult(
					    Games.Leaderboards
					    .getAllLeaderboardsIntent(GameActivity
						    .getInstance()
						    .getApiClient()),
						    0);
				} else {
				    GameActivity.getInstance()
				    .beginUserInitiatedSignIn();
				}
			    } catch (Exception e) {
				 e.printStackTrace();
			    }
			    break;
			// Advances the level generator, then picks the next screen by how many challenges are
			// unlocked. Above 5 it goes to the upgrade screen, 3 to 5 to ally and weapon
			// selection, and otherwise straight to game loading. Menu music starts only on the
			// first two paths and only when sound is on.
			case 16:
			    isClickOnFB = false;
			    Constant.isHideNotify = false;
			    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			    CustomAnalytics.WinScreenNextButton();
			    FrontlineSoldierEngine.getInstance()
			    .getLevelGenerator().nextLevel();
			    if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 5) {
				if (!SoundManager.getInstance().isSoundOff()) {
				    SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
				}
				FrontlineSoldierCanvas
				.getInstance()
				.setGameState(FrontlineSoldierCanvas.SCREEN_UPGRADE);
			    } else if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 2) {
				if (!SoundManager.getInstance().isSoundOff()) {
				    SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG_MUSIC);
				}
				FrontlineSoldierCanvas
				.getInstance()
				.setGameState(FrontlineSoldierCanvas.SCREEN_ALLISE_AND_WEAPON_SELECTION);
			    } else {
				FrontlineSoldierCanvas
				.getInstance()
				.setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING);
			    }
			    // The load counter is zeroed before unload() releases this screen's container and
			    // every resource slot.
			    FrontlineSoldierCanvas.getInstance().loadUnloadCounter = 0;

			    unload();
			    break;
			// Goes back to main menu loading and releases the screen. Unlike the next-level and
			// restart cases, it does not reset loadUnloadCounter.
			case 14:
			    isClickOnFB = false;
			    Constant.isHideNotify = false;
			    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			    CustomAnalytics.ResultScreenHomeButton(true);
			    FrontlineSoldierCanvas
			    .getInstance()
			    .setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING);
			    unload();
			    break;
			// Resets the load counter and switches to the main-menu-exit loading state, logging it
			// as a restart.
			case 15:
			    isClickOnFB = false;
			    Constant.isHideNotify = false;
			    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			    FrontlineSoldierCanvas.getInstance().loadUnloadCounter = 0;
			    FrontlineSoldierCanvas
			    .getInstance()
			    .setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING_EXIT);
			    CustomAnalytics.ResultScreenRestartButton(true);
			    unload();
			    break;
			// Only plays the click sound and sets the flag; the button is not disabled here.
			case 11:
			    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			    isClickOnFB = true;

			    break;
			// Starts a rewarded video ad and logs the press. This screen stays loaded.
			case 12:
			    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			    RewardedVideoAd.getInstance().showRewardedAd();
			    CustomAnalytics.ResultScreenVideoButton(true);

			    break;
			// Switches to the shop state without calling unload(), so the container and slots stay
			// as they are.
			case 28:
			    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
			    FrontlineSoldierCanvas
			    .getInstance()
			    .setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);

			    break;

			}
		    }

		}
	    });

	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    /**
     * Logs the share with the count it is about to reach, stores the new count as text, then
     * disables button 11 and lays the container out again. It needs load() to have created the
     * container.
     */
    public void fbButtonDisable() {

	CustomAnalytics.FacebookShare(FB_SHARE_COUNT + 1);
	FB_SHARE_COUNT++;
	com.garlevel.util.Util.updateRecord(RMS_FB_SHARE,
		(FB_SHARE_COUNT + "").getBytes());
	Util.findControl(menuWinContainer, 11).setGrayScale(true);
	Util.findControl(menuWinContainer, 11).setSelectable(false);
	reset();
    }

    /**
     * The medal type is a character, so '1', '2' and '3' fill the first one, two or three star
     * controls (4, 5, 6) with the big star. Any other value leaves all three as the layout defines
     * them.
     */
    private void setStar() {
	switch (GallaryScreen.getMedalType()) {
	case '1':
	    ((ImageControl) Util.findControl(menuWinContainer, 4))
	    .setIcon(Constant.IMG_STAR_BIG.getImage());
	    break;
	case '2':
	    ((ImageControl) Util.findControl(menuWinContainer, 4))
	    .setIcon(Constant.IMG_STAR_BIG.getImage());

	    ((ImageControl) Util.findControl(menuWinContainer, 5))
	    .setIcon(Constant.IMG_STAR_BIG.getImage());
	    break;
	case '3':
	    ((ImageControl) Util.findControl(menuWinContainer, 4))
	    .setIcon(Constant.IMG_STAR_BIG.getImage());

	    ((ImageControl) Util.findControl(menuWinContainer, 5))
	    .setIcon(Constant.IMG_STAR_BIG.getImage());

	    ((ImageControl) Util.findControl(menuWinContainer, 6))
	    .setIcon(Constant.IMG_STAR_BIG.getImage());
	    break;

	}
    }

    /**
     * Opens the popup only when it is not already active, the rate-us flag is set, and the level
     * id is 4, 6, 8, 10 or 12 (levels 5 to 13 in steps of two).
     */
    private void rateUs() {
	if (!MenuRateUs.IS_RATEUS_ACTIVE && MenuRateUs.IS_RATEUS
		&& (Constant.CURRENT_LEVEL_ID == 4 || Constant.CURRENT_LEVEL_ID == 6
		|| Constant.CURRENT_LEVEL_ID == 8
		|| Constant.CURRENT_LEVEL_ID == 10 || Constant.CURRENT_LEVEL_ID == 12)) {

	    menuRateUs = new MenuRateUs();
	    menuRateUs.load();
	    menuRateUs.reset();
	}
    }

    /**
     * Cleans up the container and empties every ResourceManager slot. Any later paint or input
     * needs a new load().
     */
    public void unload() {
	menuWinContainer.cleanup();
	ResourceManager.getInstance().clear();
    }

    /**
     * Draws in layers from back to front: the dimmed backdrop, the layout, the rate-us popup, then
     * the coin box and diamond count on top.
     */
    public void paint(Canvas g, Paint p) {
	// The colour has alpha 0xBB (187 of 255), so the game screen stays faintly visible under a
	// dark overlay.
	p.setColor(0xBB000000);
	GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, p);
	menuWinContainer.paint(g, p);
	paintMenuRateUs(g, p);
	
	
	
	// Frame 1 of the coin bar animation is drawn at control 28's position.
	MenuGamePlayHud.getGtCoinHealthBar().DrawFrame(g, 1, xhudCoinBox,
		yhudCoinBox, 0, p);
	// The count is centred inside the box given by posHudCoinBox. The x value is the box origin
	// plus half the box width, minus half the text width. For an offset of 10, a width of 60 and
	// text 20 wide, the text starts 30 pixels right of xhudCoinBox.
	String point = Constant.getXP_AMOUNT_DIMOND() + "";
	Constant.GFONT_MAIN.setColor(2);
	Constant.GFONT_MAIN
	.drawString(
		g,
		point,
		xhudCoinBox
		+ MenuGamePlayHud.posHudCoinBox[0]
			+ (MenuGamePlayHud.posHudCoinBox[2] >> 1)
			- (Constant.GFONT_MAIN.getStringWidth(point) >> 1),
			yhudCoinBox
			+ MenuGamePlayHud.posHudCoinBox[1]
				+ ((MenuGamePlayHud.posHudCoinBox[3] >> 1) - (Constant.GFONT_MAIN
					.getStringHeight(point) >> 1)), 0, p);
    }

    /**
     * Builds the popup on the first frame after load. Once the popup reports inactive, the
     * reference is dropped so it is no longer painted.
     */
    private void paintMenuRateUs(Canvas g, Paint p) {
	if (!isRateUsUse) {
	    isRateUsUse = true;
	    rateUs();
	}
	// The popup is painted only while IS_RATEUS_ACTIVE is true.
	if (menuRateUs != null) {
	    if (!MenuRateUs.IS_RATEUS_ACTIVE) {
		menuRateUs = null;
	    } else {
		menuRateUs.paint(g, p);
	    }
	}
    }

    /**
     * While the rate-us popup is active it receives the press and the win layout does not.
     * Otherwise the press goes to the container, which fires the event handler set in load().
     */
    public void pointerPressed(int xPointer, int yPointer) {

	if (MenuRateUs.IS_RATEUS_ACTIVE) {
	    menuRateUs.pointerPressed(xPointer, yPointer);
	} else {
	    menuWinContainer.pointerPressed(xPointer, yPointer);
	}

    }

    /**
     * Drags are ignored on this screen.
     */
    public void pointerDragged(int xPointer, int yPointer) {

    }

    /**
     * Routes the release the same way as a press, so press and release always reach the same
     * target unless the popup's state changes in between.
     */
    public void pointerReleased(int xPointer, int yPointer) {
	if (MenuRateUs.IS_RATEUS_ACTIVE) {
	    menuRateUs.pointerReleased(xPointer, yPointer);
	} else {
	    menuWinContainer.pointerReleased(xPointer, yPointer);
	}

    }

    /**
     * May be null if the popup was never opened or has already been closed.
     */
    public MenuRateUs getMenuRateUs() {
	return menuRateUs;
    }

}
