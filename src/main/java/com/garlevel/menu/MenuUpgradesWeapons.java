/*
 * Runs the upgrade screen, where seven cards show the stored level and next price of the upgrade
 * slots and let the player pick one to upgrade. Levels live in the shared static
 * STR_UPGRADE_WEAPONS_AND_HERO, one digit per slot. load builds a container from a layout file,
 * fills its labels from that string and the price tables, greys out maxed or locked cards and may
 * aim a help hand at one card. Card taps hand a slot index to a MenuConfirmUpgrade. While
 * IS_MENU_CONFIRM_UPGRADE is set, paint layers that menu on top and pointer input goes to it
 * instead of the container. isUpdateHeroAndWeaponLevel spends the price, raises the digit, saves
 * the string and refreshes the labels; load must run before paint or input, and unload frees the
 * controls and image slots and makes paint return at once.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

/**
 * Only one instance is used, through getInstance. Its fields keep their values between visits, so
 * each load resets the flags it depends on.
 */
public class MenuUpgradesWeapons {

    /**
     * Eight characters, one per slot index 0..7, each read with charAt(slot) and parsed alone as a
     * decimal digit; the initial zeros mean level 0 in every slot. Slot 3 has no card on this
     * screen. After each upgrade the whole string is written to the record store.
     */
    public static StringBuffer STR_UPGRADE_WEAPONS_AND_HERO = new StringBuffer("00000000");

    /**
     * Created lazily on the first getInstance call, without any locking.
     */
    private static MenuUpgradesWeapons menuUpgradesWeapons;

    /**
     * Root of the layout read in load; every control is looked up in it by numeric id. The cards
     * are ids 5, 13, 21, 29, 37, 45 and 53, and each card's labels sit at fixed offsets from its
     * id: card 13, for example, has its name at 15, next level at 17, price at 18 and level at 20.
     */
    private ScrollableContainer menuUpgradesWeaponsContainer;

    /**
     * Set by unload and cleared by load. paint checks it so that a cleaned-up container is not
     * drawn; the pointer methods do not check it.
     */
    public boolean isUnload = false;

    /**
     * True while the help hand points at a card. Only HelpVisible sets it; load, the
     * back-to-selection event and helpArrowVisibleOff clear it.
     */
    private boolean isArrowVisible = false;

    /**
     * Hand animation from HelpManager's effect group, created when the help hand turns on. paint
     * uses it only while isArrowVisible is true.
     */
    private Effect effectArrow;

    /**
     * Shared by two effects. HelpVisible stores the help target's absolute top-left here, and
     * isUpdateHeroAndWeaponLevel overwrites it with the center of the upgraded card's price label
     * for the blast, so the hand keeps using whichever was written last.
     */
    private int xArrow, yArrow;
    /**
     * Size of the help target, cached by HelpVisible and used by paint to place the hand under it.
     */
    private int widthArrow, heightArrow;

    /**
     * Layout position of control 61, read in load with getX and getY. paint places the coin frame
     * and the centered currency amount from it.
     */
    int xhudCoinBox, yhudCoinBox;

    /**
     * One-shot blast started by a successful upgrade. paint draws it until isEffectOver and then
     * drops the reference; a new upgrade replaces it.
     */
    private Effect effectBlowBlast;
    
     /**
      * Recreated on every load, so an instance obtained before a reload is no longer the one in
      * use.
      */
     private  MenuConfirmUpgrade menuConfirmUpgrade;
     /**
      * While true, paint draws the confirm menu over the screen, and the three pointer methods
      * forward input to it instead of the container. load clears it; nothing else in this class
      * sets it.
      */
     public static boolean IS_MENU_CONFIRM_UPGRADE;

    /**
     * Returns the single instance, creating it on first use. The constructor only prepares the
     * tint paint, so load is still needed before painting or input.
     */
    public static MenuUpgradesWeapons getInstance() {
        if (menuUpgradesWeapons == null) {
            menuUpgradesWeapons = new MenuUpgradesWeapons();
        }
        return menuUpgradesWeapons;
    }

    private MenuUpgradesWeapons() {
         // Field initializers such as paintTintZoomSelectionOnBG run before this body, so the
         // paint already exists here. LightingColorFilter multiplies by opaque white, which leaves
         // colors unchanged, then adds the color Util.ChangeColorBrightness derives from white
         // with factor -0.9.
         paintTintZoomSelectionOnBG.setColorFilter(new LightingColorFilter(
         0xffffffff, Util.ChangeColorBrightness(0xffffffff, -0.9f)));
    }
    
    /**
     * Hands the container to the framework's realign helper. load calls it near the end, after the
     * labels, selectability and greying are set.
     */
    public void reset(){
        com.garlevel.miniframework.Util.reallignContainer(menuUpgradesWeaponsContainer);
    }

    /**
     * Builds the screen from scratch and has to run, after unload too, before paint or input. The
     * steps run in a fixed order: flags and confirm menu, font and image slots 0..13, layout,
     * labels, help hand, zoom, greying, coin box position and event handler, then reset and the
     * recommendation. An exception while reading or wiring the layout is printed, and the rest of
     * load still runs.
     */
    public void load() {
        // Clears state left from a previous visit so that paint works again and no hand or confirm
        // overlay carries over.
        isUnload = false;
        isArrowVisible = false;
         IS_MENU_CONFIRM_UPGRADE=false;
        // A fresh confirm menu for this visit; unload released the previous one.
        menuConfirmUpgrade=new MenuConfirmUpgrade();
        menuConfirmUpgrade.load();
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
        // On the low-resolution resource set the card background is shrunk to 90% of its width
        // with its height kept; a 200-pixel-wide card becomes (int) 180.0 = 180 pixels. Other sets
        // use the image unchanged.
        if(Util.equalsIgnoreCase("lres", Resources.getResDirectory()))
        {
        
        ResourceManager.getInstance().setImageResource(0,
                Util.resizeImageWithTransperency(Constant.IMG_CARD_BIG.getImage(),(int) (Constant.IMG_CARD_BIG.getWidth() * 0.90)  ,Constant.IMG_CARD_BIG.getHeight())); // BG
        }else{
            ResourceManager.getInstance().setImageResource(0,
                    Constant.IMG_CARD_BIG.getImage()); // BG
        }
        // Slots 1 to 11 are filled in a fixed order: buy button, six gun images, the deselected
        // and selected button states, then back and next.
        ResourceManager.getInstance().setImageResource(1,
                Constant.IMG_BUY_BUTTON_P.getImage());

        ResourceManager.getInstance().setImageResource(2,
                Constant.IMG_GUN_PISTOL_ORIGINAL.getImage());
        ResourceManager.getInstance().setImageResource(3,
                Constant.IMG_GUN_AK_47_ORIGINAL.getImage());
        ResourceManager.getInstance().setImageResource(4,
                Constant.IMG_GUN_SHOT_ORIGINAL.getImage());
        ResourceManager.getInstance().setImageResource(5,
                Constant.IMG_GUN_FIRE_ORIGINAL.getImage());
        ResourceManager.getInstance().setImageResource(6,
                Constant.IMG_GUN_ROCKET_LOUNCHER_ORIGINAL.getImage());
        ResourceManager.getInstance().setImageResource(7,
                Constant.IMG_GUN_LASER_ORIGINAL.getImage());

        ResourceManager.getInstance().setImageResource(8,
                Constant.IMG_BUTTON_DISELECTED.getImage());
        ResourceManager.getInstance().setImageResource(9,
                Constant.IMG_BUTTON_SELECTED.getImage());
        ResourceManager.getInstance().setImageResource(10,
                Constant.IMG_BUTTON_BACK.getImage());
        ResourceManager.getInstance().setImageResource(11,
                Constant.IMG_BUTTON_NEXT.getImage());

       
        
        // Slot 12 holds a mirrored copy of the card image from getFlip with flag 1, resized the
        // same way as slot 0 on the low-resolution set so that both have the same size.
        if(Util.equalsIgnoreCase("lres", Resources.getResDirectory()))
        {
           
            ResourceManager.getInstance().setImageResource(12,
    				Util.resizeImageWithTransperency( Util.getFlip((Constant.IMG_CARD_BIG.getImage()), (byte) 1) ,(int) (Constant.IMG_CARD_BIG.getWidth() * 0.90)  ,Constant.IMG_CARD_BIG.getHeight())); // BG
    		}else{
		    ResourceManager.getInstance().setImageResource(12,
		            Util.getFlip((Constant.IMG_CARD_BIG.getImage()), (byte) 1));
    		}

        // Slot 13 reuses frame module 0 of the HUD coin sprite from MenuGamePlayHud.
        ResourceManager.getInstance().setImageResource(13,
                MenuGamePlayHud.getGtCoinHealthBar().getModuleImage(0));
        try {

            // The layout is authored for the master menu size and scaled to the screen size; the
            // touch flag is passed through to the framework.
            menuUpgradesWeaponsContainer = com.garlevel.miniframework.Util.loadContainer(GTantra
                    .getFileByteData("/menu_upgrades_weapons.menuex",
                            FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT,
                    Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

            // Control 3 gets a two-color translucent gradient background.
            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 3)
                    .setColorGradiantBgUse(true);
            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 3).setColorGradiant(
                    new int[] {0xbb041322, 0xbb110101});

            // Control 4 is the scrolling card area. Its extra height and width are converted from
            // master-menu units with the Constant port helpers.
            ScrollableContainer background = ((ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(menuUpgradesWeaponsContainer, 4));
            background.setAdditionalHeight(Constant.portSingleValueOnHeightMenu(background.getAdditionalHeight()));
            background.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(background.getAdditionalWidth()));
            // setValuesOnControls must come before setGreyScaleButton: it writes the level and
            // price labels, and the greying step then overwrites those of locked cards with the
            // unlock and mission text. Reversing the two would show prices on locked cards.
            setValuesOnControls();
            HelpVisible();
            zoomEffectOnSelection();
            setGreyScaleButton();
            // Only the layout position of control 61 is cached here; paint adds the HUD offsets to
            // it.
            Control control = com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 61);
            xhudCoinBox = control.getX();
            yhudCoinBox = control.getY();

            // Event id 0 is handled for controls 1 and 2, and id 4 for control 61 and the seven
            // card containers. Other ids and sources are ignored.
            menuUpgradesWeaponsContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {

                    if (event.getEventId() == 0) {

                        switch (event.getSource().getId()) {

                        // Control 1 leads to the challenges screen. unload clears the shared image
                        // slots and sets isUnload, so this screen is not painted again until the
                        // next load.
                        case 1: {
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_CHALLENGES);
                            unload();
                        }
                            break;
                        // Control 2 goes to the ally and weapon selection screen, and the hand
                        // flag is cleared before unloading.
                        case 2: {
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_ALLISE_AND_WEAPON_SELECTION);
                            isArrowVisible = false;
                            unload();
                        }
                            break;
                        }

                    } else if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                        // The coin box opens the shop without unloading, so this screen's
                        // container and images stay in place.
                        case 61: {
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
                        }
                            break;
                        // Each card passes its slot index to the confirm menu: card 53 is slot 7,
                        // 45 is 6, 37 is 5, 29 is 4, 21 is 2, 13 is 1 and 5 is 0. No card passes
                        // slot 3.
                        case 53:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 7);
                            
                        }
                            break;
                        case 45:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 6);
                        }
                           break;
                        case 37:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 5);
                        }
                            break;
                        case 29:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 4);
                        }
                            break;
                        case 21:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 2);
                        }
                            break;
                        case 13:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 1);
                        }
                           break;
                        case 5:{
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons((byte) 0);
                        }
                            break;


                        }
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // reset and the recommendation run even when the layout step threw.
        reset();
        recommendedGunOrHero();
    }

    /**
     * Marks the screen unloaded first so that paint stops, then releases the confirm menu and the
     * container and clears all ResourceManager slots. The container reference is kept, so only
     * isUnload stops it being drawn; the pointer methods still reach it.
     */
    public void unload() {
        isUnload = true;
        if(menuConfirmUpgrade !=null){
           menuConfirmUpgrade.unload();
        }
         if (menuUpgradesWeaponsContainer != null) {
            menuUpgradesWeaponsContainer.cleanup();
        }
        ResourceManager.getInstance().clear();
    }

    /**
     * Draws in layers: a dark translucent wash over the whole screen, the container, the confirm
     * menu when open, then the coin box and amount, so they stay visible above the confirm menu,
     * then the help hand and the blast.
     */
    public void paint(Canvas g, Paint paintObject) {
        if (isUnload) {
            return;
        }
        paintObject.setColor(0x44000000);
        GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,
                paintObject);
        menuUpgradesWeaponsContainer.paint(g, paintObject);
         if (IS_MENU_CONFIRM_UPGRADE) {
         menuConfirmUpgrade.paint(g, paintObject);
         }

        // The amount is centered in the rectangle posHudCoinBox gives relative to the coin box: x
        // = xhudCoinBox + left + width/2 - textWidth/2. With xhudCoinBox 10, left 20, width 60 and
        // text width 24, that is 10 + 20 + 30 - 12 = 48; y is worked out the same way from the
        // height.
        MenuGamePlayHud.getGtCoinHealthBar().DrawFrame(g, 1, xhudCoinBox, yhudCoinBox, 0, paintObject);
        String XPAmount = "" + Constant.getXP_AMOUNT_DIMOND();

        Constant.GFONT_MAIN.setColor(0x00000002);
        Constant.GFONT_MAIN
                .drawString(
                        g,
                        XPAmount,
                        xhudCoinBox
                                + MenuGamePlayHud.posHudCoinBox[0]
                                + (MenuGamePlayHud.posHudCoinBox[2] >> 1)
                                - (Constant.GFONT_MAIN
                                        .getStringWidth(XPAmount) >> 1),
                        yhudCoinBox
                                + MenuGamePlayHud.posHudCoinBox[1]
                                + (MenuGamePlayHud.posHudCoinBox[3] >> 1)
                                - (Constant.GFONT_MAIN
                                        .getStringHeight(XPAmount) >> 1), 0,
                        paintObject);

        // The hand is hidden while the confirm menu is open or when HELP_UPGRADE equals 1. x is
        // the target's center minus half the hand image's height, and y is the target's bottom
        // plus half the buy button image's height.
        if (isArrowVisible && !IS_MENU_CONFIRM_UPGRADE && (Constant.HELP_UPGRADE != 1)) {
            
            effectArrow.paint(g, xArrow + (widthArrow >> 1) - (Constant.IMG_HAND.getHeight() >> 1), yArrow + heightArrow + (Constant.IMG_BUY_BUTTON_P.getHeight() >> 1), true, 90, -50, 0, 0, paintObject);
        }
        // The blast is drawn at xArrow, yArrow, which the last upgrade set to the center of that
        // card's price label. Once it is over the reference is dropped, and it is not drawn again.
        if (effectBlowBlast != null) {
            effectBlowBlast.paintOnPause(g, xArrow, yArrow, false,paintObject);
            if (effectBlowBlast.isEffectOver()) {
                effectBlowBlast = null;
            }
        }

    }

    /**
     * Asks for a recommended pair {slot, level}; null means there is none. If the stored level of
     * that slot is below the recommended one, the slot is passed to the confirm menu. For example,
     * {4, 2} with '1' at index 4 gives 1 < 2, so slot 4 is passed; with '2' stored, nothing
     * happens. It runs last in load, when the confirm menu already exists.
     */
    private void recommendedGunOrHero() {
        byte[] startConsition = AbilitiesOfCharecterManagement.gunRecommended();
        if (startConsition != null) {
            if (Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(startConsition[0])) < startConsition[1]) {
                menuConfirmUpgrade.setValuesFromMenuUpgradesWeapons(startConsition[0]);
            }
        }
    }

    /**
     * Shared by all seven cards through setPaintTintZoomSelectionOnBG; the constructor sets its
     * color filter once.
     */
    Paint paintTintZoomSelectionOnBG = new Paint();
    
    /**
     * Card containers are 8 ids apart starting at 5, so i = 0..6 gives 5, 13, 21, 29, 37, 45 and
     * 53. Each card zooms to 102.5% when selected and tints its background with the shared paint.
     */
    private void zoomEffectOnSelection() {
   
        
        for (int i = 0; i < 7; i++) {
            Control control = com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, (i * 8) + 5);
            control.setZoom(1.025f);
            control.setZoomOnSelection(true);
            control.setPaintTintZoomSelectionOnBG(paintTintZoomSelectionOnBG);
        }
    }

    /**
     * Help target chosen by HelpVisible, which leaves it null when the help condition does not
     * fire. setHelpArrowFromOutsiteClass reads it again later.
     */
    Control control = null;

    /**
     * Turns on the help hand in two cases only. With 6 challenges unlocked on level 5 and slot 7
     * still at 0, control 3 becomes unselectable and the target is control 58, slot 7's price.
     * With 8 unlocked on level 7 and slot 0 at 0, every card except 5 becomes unselectable,
     * container 4 switches to scroll type 2, and the target is control 8. Any exception is
     * printed.
     */
    private void HelpVisible() {
       
        if ((AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES == 6 && Constant.CURRENT_LEVEL_ID == 5)
                || (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES == 8 && Constant.CURRENT_LEVEL_ID == 7)) {
            try {
                // Cleared so that a target from an earlier load is not reused when neither slot
                // check passes.
                control=null;
                    if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES == 6&& Constant.CURRENT_LEVEL_ID == 5) {
                        if (Integer.parseInt("" + STR_UPGRADE_WEAPONS_AND_HERO.charAt(7)) == 0) {

                            isArrowVisible = true;
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 3).setSelectable(false);
                             control=com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 58);
                             
                        }
                    } else if ((AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES == 8 && Constant.CURRENT_LEVEL_ID == 7)) {
                        if (Integer.parseInt("" + STR_UPGRADE_WEAPONS_AND_HERO.charAt(0)) == 0) {
                            isArrowVisible = true;
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer,
                                    53).setSelectable(false);
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer,
                                    13).setSelectable(false);
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer,
                                    21).setSelectable(false);
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer,
                                    29).setSelectable(false);
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer,
                                    37).setSelectable(false);
                            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer,
                                    45).setSelectable(false);

                            ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                                    menuUpgradesWeaponsContainer, 4))
                                    .setScrollType(2);
                            
                            control=com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 8);
                            
                        }
                    }

                    // The first time the hand turns on, HELP_UPGRADE goes from 0 to 1 and the game
                    // state switches to the mission description. The hand effect is then created
                    // and reset, and the target's size and absolute position are cached for paint.
                    if (isArrowVisible) {
                        if(Constant.HELP_UPGRADE == 0){
                            Constant.HELP_UPGRADE =1;
                            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
                        }
                        effectArrow = HelpManager.getInstance()
                                .getEffectGroupHand().createEffect(0);
                        effectArrow.reset();
                        widthArrow = control.getWidth();
                        heightArrow = control.getHeight();
                        xArrow = com.garlevel.miniframework.Util.getActualX(control);
                        yArrow = com.garlevel.miniframework.Util.getActualY(control);
                    }

                
            } catch (Exception e) {
             e.printStackTrace();
            }
        } 
    }

    /**
     * Undoes HelpVisible. It chooses the branch by CURRENT_LEVEL_ID alone: level 5 re-enables
     * control 3, and any other level re-enables the cards and scrolling, then greys out the
     * locked and maxed cards again. It then re-enables control 2. Nothing happens unless the
     * arrow is on.
     */
    public void helpArrowVisibleOff() {
        if (isArrowVisible) {
            if (Constant.CURRENT_LEVEL_ID==5) {
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 3)
                        .setSelectable(true);
            } else {
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 53).setSelectable(
                        true);
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 13).setSelectable(
                        true);
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 21).setSelectable(
                        true);
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 29).setSelectable(
                        true);
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 37).setSelectable(
                        true);
                com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 45).setSelectable(
                        true);
                  ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 4)).setScrollType(0);
                setValuesOnControls();
                setGreyScaleButton();
            }

            com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 2).setSelectable(true);
            isArrowVisible = false;
        }
    }


    /**
     * Upgrades one slot when it is below its maximum, which is the length of its price table. The
     * price for the current level is passed negated to Constant.setXP_AMOUNT_DIMOND, and no
     * balance check is made here. The digit is raised, then the analytics call and the save
     * follow. With a three-entry table and '1' stored, the second price is charged and '2' stored;
     * with '3' stored, false is returned and nothing changes.
     */
    public boolean isUpdateHeroAndWeaponLevel(byte gunId) {
        int currentGunLevel = Integer.parseInt(""
                + STR_UPGRADE_WEAPONS_AND_HERO.charAt(gunId));
        if (currentGunLevel < AbilitiesOfCharecterManagement
                .priseHeroAndGuns(gunId).length) {

            Constant.setXP_AMOUNT_DIMOND(-AbilitiesOfCharecterManagement
                    .priseHeroAndGuns(gunId)[currentGunLevel]);
            currentGunLevel += 1;
            // Deleting and inserting at the same index keeps every other slot in place while the
            // new level is a single digit.
            STR_UPGRADE_WEAPONS_AND_HERO.deleteCharAt(gunId);
            STR_UPGRADE_WEAPONS_AND_HERO.insert(gunId, "" + currentGunLevel);

           
            CustomAnalytics.weaponUpgraded(gunId, currentGunLevel);
            
            // The whole string is saved as its bytes, so the record matches the in-memory levels
            // after each upgrade.
            Util.updateRecord(FrontlineSoldierCanvas.RMS_UPGRADE_WEAPONS_AND_HERO,
                    ("" + STR_UPGRADE_WEAPONS_AND_HERO)
                            .getBytes());
            // The blast is placed at the center of the slot's price label. Slot 3 has no card, so
            // the lookup returns null and reading its size throws; the catch prints the exception,
            // and the upgrade still counts.
            try {
                effectBlowBlast = FrontlineSoldierEngine.getEffectGroupCoin()
                        .createEffect(3);

                effectBlowBlast.reset();
                Control control = getControlOnGunType(gunId);
                xArrow = com.garlevel.miniframework.Util.getActualX(control) + (control.getWidth() >> 1);
                yArrow = com.garlevel.miniframework.Util.getActualY(control) + (control.getHeight() >> 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Labels are rebuilt after the level change, the unlock labels of locked cards too.
            setValuesOnControls();
            setGreyScaleButton();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes every card's labels from the stored levels and price tables, showing stored level +
     * 1. With a three-entry table: level 0 shows STR_LEVEL-1, next STR_LEVEL-2 and the first
     * price. Level 1 shows STR_LEVEL-2, next STR_LEVEL-3. Level 2 shows STR_LEVEL-3 with next MAX,
     * and level 3 shows MAX everywhere and greys the card. Greying done here is never undone.
     */
    private void setValuesOnControls() {


        {
            // Control 59 takes the same background color as the first gradient stop of control 3;
            // its extra width and height are flagged for porting.
            Control control = com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 59);
            control.setPortAdditinalHeight(true);
            control.setPortAdditinalWidth(true);
            control.setBgColor(0xbb041322);
            ((TextControl) control).setPallate(0);
        }
        {

            // Slot 7 uses card 53, with the price at 58 and the level at 60; it has no name or
            // next label. At max both labels read MAX and the card is greyed.
            int guns = 7;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte) 7).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 58)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 55)).setPallate(2);
            setTextColorOnLevel(level, 60);
            if (level < max) {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 60)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 58))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)7)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 60))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));

                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 58))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 53));

            }
            
            
        }

        {
            // Slot 0 uses card 5: name 7, next 9, price 10, level 12.
            int guns = 0;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte)0).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 7))
                    .setText(""
                            + AbilitiesOfCharecterManagement.nameOfGuns((byte)0));
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 7)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 10)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 9)).setPallate(7);
            setTextColorOnLevel(level, 12);
            if (level < max) {
                // The next label reads level + 2 while at least two upgrades remain, and MAX when
                // the next upgrade is the last one.
                if(level<max-1){
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 9)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level +2));
                }else{
                    ((TextControl) com.garlevel.miniframework.Util.findControl(
                            menuUpgradesWeaponsContainer, 9)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));  
                }
                
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 12)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 10))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)0)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 9))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 12))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 10))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));       
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 5));

            }
        }

        {
            // Slot 1 uses card 13: name 15, next 17, price 18, level 20. Here the card's labels
            // follow the same offsets as card 5.
            int guns = 1;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte)1).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 15))
                    .setText(""
                            + AbilitiesOfCharecterManagement.nameOfGuns((byte)1));
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 15)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 18)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 17)).setPallate(7);
            setTextColorOnLevel(level, 20);
            if (level < max) {
                if(level<max-1){
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 17)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 2));
                }else{
                    ((TextControl) com.garlevel.miniframework.Util.findControl(
                            menuUpgradesWeaponsContainer, 17)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX)); 
                }
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 20)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 18))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)1)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 17))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 20))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 18))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 13));

            }
        }

        {
            // Slot 2 uses card 21, with its labels at 23, 25, 26 and 28.
            int guns = 2;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte)2).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 23))
                    .setText(""
                            + AbilitiesOfCharecterManagement.nameOfGuns((byte)2));
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 23)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 26)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 25)).setPallate(7);
            setTextColorOnLevel(level, 28);
            if (level < max) {
                if(level<max-1){
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 25)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 2));
                }else{
                    ((TextControl) com.garlevel.miniframework.Util.findControl(
                            menuUpgradesWeaponsContainer, 25)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX)); 
                }
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 28)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 26))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)2)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 25))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 28))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 26))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 21));

            }
        }

        {
            // Slot 4 uses card 29, because slot 3 has no card; from here on the card id no longer
            // equals slot × 8 + 5.
            int guns = 4;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte)4).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 31))
                    .setText(""
                            + AbilitiesOfCharecterManagement.nameOfGuns((byte)4));
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 31)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 34)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 33)).setPallate(7);
            setTextColorOnLevel(level, 36);
            if (level < max) {
                if(level<max-1){
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 33)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 2));
                }else{
                    ((TextControl) com.garlevel.miniframework.Util.findControl(
                            menuUpgradesWeaponsContainer, 33)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX)); 
                }
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 36)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 34))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)4)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 33))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 36))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 34))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 29));

            }
        }

        {
            // Slot 5 uses card 37: name 39, next 41, price 42, level 44.
            int guns = 5;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte)5).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 39))
                    .setText(""
                            + AbilitiesOfCharecterManagement.nameOfGuns((byte)5));
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 39)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 42)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 41)).setPallate(7);
            setTextColorOnLevel(level, 44);
            if (level < max) {
                if(level<max-1){
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 41)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 2));
                }else{
                    ((TextControl) com.garlevel.miniframework.Util.findControl(
                            menuUpgradesWeaponsContainer, 41)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX)); 
                }
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 44)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 42))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)5)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 41))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 44))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 42))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 37));

            }
        }

        {
            // Slot 6 uses card 45, the last of the seven, with its labels at 47, 49, 50 and 52.
            int guns = 6;
            int level = Integer.parseInt(""
                    + STR_UPGRADE_WEAPONS_AND_HERO.charAt(guns));
            int max = AbilitiesOfCharecterManagement.priseHeroAndGuns((byte)6).length;
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 47))
                    .setText(""
                            + AbilitiesOfCharecterManagement.nameOfGuns((byte)6));
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 47)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 50)).setPallate(2);
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 49)).setPallate(7);
            setTextColorOnLevel(level, 52);
            if (level < max) {
                if(level<max-1){
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 49)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 2));
                }else{
                    ((TextControl) com.garlevel.miniframework.Util.findControl(
                            menuUpgradesWeaponsContainer, 49)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX)); 
                }
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 52)).setText(AbilitiesOfCharecterManagement.STR_LEVEL
                        + "-" + (level + 1));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 50))
                        .setText("^"
                                + AbilitiesOfCharecterManagement
                                        .priseHeroAndGuns((byte)6)[level]);
            } else {
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 49))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 52))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                ((TextControl) com.garlevel.miniframework.Util.findControl(
                        menuUpgradesWeaponsContainer, 50))
                        .setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_MAX));
                setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(menuUpgradesWeaponsContainer, 45));
            }
        }

    }

    /**
     * Colors a level label by level: palettes 11, 12 and 13 for levels 1, 2 and 3, and palette 8
     * for any other value, 0 included.
     */
    private void setTextColorOnLevel(int levelCount, int id) {
        switch (levelCount) {
        case 1: {
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, id)).setPallate(11);
        }
            break;
        case 2: {
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, id)).setPallate(12);
        }
            break;
        case 3: {
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, id)).setPallate(13);
        }
            break;

        default: {
            ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, id)).setPallate(8);
        }
            break;
        }
    }

    /**
     * Re-reads the help target's absolute position into xArrow and yArrow, while width and height
     * keep the values HelpVisible cached. It uses control, which stays null unless the help
     * condition fired.
     */
    public void setHelpArrowFromOutsiteClass() {

        xArrow = com.garlevel.miniframework.Util.getActualX(control);
        yArrow = com.garlevel.miniframework.Util.getActualY(control);
    }

    /**
     * Builds maxLevel + 1 characters: '*' for indexes up to level and '#' after. Level 1 with
     * maxLevel 3 gives "**##"; a negative level gives all '#', and a negative maxLevel an empty
     * string.
     */
    public String starLevel(int level, int maxLevel) {
        String str = "";
        for (int i = 0; i <= maxLevel; i++) {
            if (i <= level) {
                str = str + "*";
            } else {
                str = str + "#";
            }
        }
        return str;
    }


    /**
     * Percentage by which the screen width exceeds the master menu width, with integer division,
     * computed once when the instance is created. A master width of 480 and a screen of 800 give
     * (320 * 100) / 480 = 66; a narrower screen gives a negative value.
     */
    int xScale = ((Constant.WIDTH - Constant.MENU_MASTER_VERSION_WIDTH)*100) / Constant.MENU_MASTER_VERSION_WIDTH;

    
    /**
     * Scales a master-menu width value by xScale through the framework's getScaleValue.
     */
    public int portSingleValueOnWidth(int value){
        return com.garlevel.miniframework.Util.getScaleValue(value, xScale);
    }
    
    
    /**
     * Locks a card so that it can no longer be selected and draws in grey. Nothing in this class
     * turns greyscale off again.
     */
    public void setGrayScaleButtonControl(ScrollableContainer control) {
        control.setSelectable(false);
        control.setGrayScale(true);
    }

    /**
     * Locks the cards of slots 1, 2, 4, 5 and 6 whose unlock mission is beyond
     * MAX_UNLOCAKED_CHALLANGES; slots 0 and 7 are never locked here. A locked card's next label
     * shows the unlock text, its level label is hidden, and its price label shows STR_MISSION and
     * the mission number in palette 7. Mission 5 with 3 challenges unlocked gives 5 > 3, so the
     * card is locked.
     */
    public void setGreyScaleButton() {
        if (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)1) > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 13));
            TextControl textControl = ((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 17));
            textControl.setText((String) LocalizedText.gameTextLocalize
                    .elementAt(AllLangText.TXT_UNLOCK));
            // The hidden level label is not made visible again in this class; only a new load
            // rebuilds it.
            com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 20).setVisible(false);
            textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 18)));
            textControl.setText(AbilitiesOfCharecterManagement.STR_MISSION
                    + " " +AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)1));
            textControl.setPallate(7);
        }
        if (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)2) > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 21));
            TextControl textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 25)));
            textControl.setText((String) LocalizedText.gameTextLocalize
                    .elementAt(AllLangText.TXT_UNLOCK));
            com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 28).setVisible(false);
            textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 26)));
            textControl.setText(AbilitiesOfCharecterManagement.STR_MISSION
                    + " " +AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)2));
            textControl.setPallate(7);
        }

        if (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)4) > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 29));
            TextControl textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 33)));
            textControl.setText((String) LocalizedText.gameTextLocalize
                    .elementAt(AllLangText.TXT_UNLOCK));
            com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 36).setVisible(false);
            textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 34)));
            textControl.setText(AbilitiesOfCharecterManagement.STR_MISSION
                    + " " +AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)4));
            textControl.setPallate(7);
        }
        if (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)5) > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 37));
            TextControl textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 41)));
            textControl.setText((String) LocalizedText.gameTextLocalize
                    .elementAt(AllLangText.TXT_UNLOCK));
            com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 44).setVisible(false);
            textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 42)));
            textControl.setText(AbilitiesOfCharecterManagement.STR_MISSION
                    + " " +AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)5));
            textControl.setPallate(7);
        }
        if (AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)6) > AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            setGrayScaleButtonControl((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 45));
            TextControl textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 49)));
            textControl.setText((String) LocalizedText.gameTextLocalize
                    .elementAt(AllLangText.TXT_UNLOCK));
            com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 52).setVisible(false);
            textControl = (((TextControl) com.garlevel.miniframework.Util.findControl(
                    menuUpgradesWeaponsContainer, 50)));
            textControl.setText(AbilitiesOfCharecterManagement.STR_MISSION
                    + " " +AbilitiesOfCharecterManagement.heroGunOpenInLevel((byte)6));
            textControl.setPallate(7);
        }

    }
    
    
    /**
     * Sends the touch to the confirm menu while it is open and to the container otherwise;
     * isUnload is not checked.
     */
    public void pointerPressed(int x, int y) {
        if (IS_MENU_CONFIRM_UPGRADE) {
            menuConfirmUpgrade.pointerPressed(x, y);
        }
        else{
           menuUpgradesWeaponsContainer.pointerPressed(x, y);
        }
        
    }

    /**
     * Routed the same way as pointerPressed, so a press and its release reach the same receiver
     * unless the flag changes in between.
     */
    public void pointerReleased(int x, int y) {
        if (IS_MENU_CONFIRM_UPGRADE) {
            menuConfirmUpgrade.pointerReleased(x, y);
        }
        else{
           menuUpgradesWeaponsContainer.pointerReleased(x, y);
        }
        
    }
    /**
     * Simulates a tap at the center of control 1's layout box, using getX and getY rather than the
     * absolute position. Because it goes through pointerPressed and pointerReleased, the tap goes
     * to the confirm menu instead while that menu is open.
     */
    public void  pointerPressedAndReleasedBackButton(){
         Control control =com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 1);
         int x=control.getX()+(control.getWidth()>>1);
         int y=control.getY()+(control.getHeight()>>1);
         pointerPressed(x, y);
         pointerReleased(x, y);
      }


    /**
     * Returns the menu created by the latest load, or null before the first load.
     */
    public MenuConfirmUpgrade getMenuConfirmUpgrade(){
        return menuConfirmUpgrade;
    }
    public boolean isArrowVisible(){
        return isArrowVisible;
    }
    
    /**
     * Drags follow the same routing as presses and releases.
     */
    public void pointerDragged(int x, int y) {
        if (IS_MENU_CONFIRM_UPGRADE) {
            menuConfirmUpgrade.pointerDragged(x, y);
        }
        else{
           menuUpgradesWeaponsContainer.pointerDragged(x, y);
        }
        
    }

    // Price control of the card for the given gun type; null for unknown types.
    private Control getControlOnGunType( int idGunType){
        // The ids are the price labels setValuesOnControls fills for each slot, so the blast lands
        // on the upgraded card's price.
        switch (idGunType) {
        case 0:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 10);
        case 1:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 18);
        case 2:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 26);
        case 4:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 34);
        case 5:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 42);
        case 6:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 50);
        case 7:
            return com.garlevel.miniframework.Util.findControl(menuUpgradesWeaponsContainer, 58);
        default:
            return null;
        }
    }
}
