/*
 * Runs the mission-selection screen and keeps the player's progress: how many missions are
 * unlocked and the 0 to 3 star medal earned on each. load() reads both from stored records, builds
 * the scrolling card grid from menu_challenges.menuex, labels 35 cards, hides the rest, and either
 * draws stars on a card or grays it out. Tapping an unlocked card sets the current level and moves
 * to the next screen. After a mission, updateChallange() (called from LevelGenerator.updateLevel)
 * unlocks the next mission, stores the medal from getMedalType() and saves both records. Card n
 * has container id 3+6n, label 4+6n and stars 6+6n to 8+6n.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.allise.AlliseBase;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Util;

public class MenuChallenges {

    /**
     * Record names for the medal string and the unlocked count; load() reads them and
     * updateChallange() writes them.
     */
    private static final String         RMS_MEDAL_TYPE                  = "medaltype";

    private static final String         RMS_CHALLANGE                   = "challange";

    private static MenuChallenges       menuChallenges;

    private ScrollableContainer         menuChalleges;
    /**
     * Index of the card to scroll to; 0 or less counts as unset, and load() then picks the last
     * unlocked mission.
     */
    private int                         selectedIndex;

    /**
     * One character per mission, from '0' to '3'; index n holds the medal of mission n.
     */
    public StringBuffer                 strMedalsType                   = new StringBuffer(
                                                                                "0000000000000000000000000000000000000000000000");

    /**
     * Shared by the zoom-on-selection effect of every card; load() sets its color filter.
     */
    Paint                               paintTintZoomSelectionOnBG      = new Paint();

    private MenuChallenges() {

    }

    public static MenuChallenges getInstance() {
        if (menuChallenges == null) {
            menuChallenges = new MenuChallenges();
        }
        return menuChallenges;
    }

    public void load() {
        try {
            // A multiplier of -1 (0xFFFFFFFF) keeps every color channel, and the brightness helper
            // derives the added color from white.
            paintTintZoomSelectionOnBG.setColorFilter(new LightingColorFilter(-1, Util.ChangeColorBrightness(-1, -.9f)));
            byte[] data = Util.getRmsData(RMS_CHALLANGE);
            if (data != null) {
                // Stored as decimal text; a parse failure jumps to the catch below and also skips
                // reading the medal record.
                AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = Integer.parseInt(new String(data));
            }

            // Load MedalType From RMS;
            data = Util.getRmsData(RMS_MEDAL_TYPE);
            if (data != null) {
                strMedalsType = new StringBuffer(new String(data));
            } else {
                // With no record the default string is kept and gains one more '0'.
                strMedalsType.append('0');
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedIndex <= 0) {
            // Example: with 5 missions unlocked, the first showing scrolls toward card 4, the
            // newest mission.
            selectedIndex = AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES - 1;
        }

        // LOAD IMAGES

        Constant.IMG_CARD_BIG.loadImage();
        Constant.IMG_C_STAR[0].loadImage();
        Constant.IMG_C_STAR[1].loadImage();
        Constant.IMG_BUTTON_DISELECTED.loadImage();
        Constant.IMG_BUTTON_SELECTED.loadImage();
        Constant.IMG_BUTTON_HOME.loadImage();
        // LOAD FONTS
        Constant.GFONT_MAIN.setColor(10);
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_CARD_BIG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_C_STAR[0].getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_C_STAR[1].getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_DISELECTED.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_SELECTED.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_HOME.getImage());

        try {

            byte[] buff = GTantra.getFileByteData("/menu_challenges.menuex", FrontlineSoldierMidlet.getInstance());

            menuChalleges = (ScrollableContainer) com.garlevel.miniframework.Util.loadContainer(buff, Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
            Control scrollableControlBack = com.garlevel.miniframework.Util.findControl(menuChalleges, 1);
            scrollableControlBack.setColorGradiantBgUse(true);
            scrollableControlBack.setColorGradiant(new int[] { 0xBB041322, 0xBB110101 });
            TextControl textHeadTitle = (TextControl) com.garlevel.miniframework.Util.findControl(menuChalleges, 309);
            textHeadTitle.setPallate(10);
            textHeadTitle.setText(AbilitiesOfCharecterManagement.STR_MISSION);
            // Both calls look up controls in the container built just above by id, so they must
            // come after it is created.
            zoomEffectOnSelection();
            checkLevelStar();
            menuChalleges.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    int id;
                    // Event 0 from control 310 returns to the main-menu loading screen.
                    if (event.getEventId() == 0) {
                        id = event.getSource().getId();
                        switch (id) {
                        case 310:
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING);
                            break;
                        }
                    }
                    if (event.getEventId() == 4) {
                        // level cards use ids 3, 9, 15, ... (6 ids per card)
                        for (int i = 3; i <= 297; i = i + 6) {
                            if (event.getSource().getId() == i) {
                                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                levelSelected(i / 6);
                            }
                        }
                    }

                }
            });

        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Realigns the new container to the screen before its first paint.
        reset();
    }

    public void unload() {
        menuChalleges.cleanup();

        ResourceManager.getInstance().clear();
    }

    public void reset() {
        com.garlevel.miniframework.Util.reallignContainer(menuChalleges);
    }

    public void paint(Canvas canvas, Paint paint) {

        if (menuChalleges != null) {
            // Centres the splash image behind the menu, then darkens it with black at alpha 0x44
            // (68 of 255).
            GraphicsUtil.drawBitmap(canvas, Constant.IMG_SPLASH.getImage(), (Constant.WIDTH >> 1) - (Constant.IMG_SPLASH.getWidth() >> 1), (Constant.HEIGHT >> 1)
                    - (Constant.IMG_SPLASH.getHeight() >> 1), 0, paint);
            paint.setColor(0x44000000);
            GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);
            menuChalleges.paintUI(canvas, paint);
        }

    }

    public void pointerPressed(int x, int y) {

        if (menuChalleges != null) {
            menuChalleges.pointerPressed(x, y);
        }

    }

    public void pointerReleased(int x, int y) {
        if (menuChalleges != null) {
            menuChalleges.pointerReleased(x, y);
        }

    }

    public void pointerDragged(int x, int y) {
        if (menuChalleges != null) {
            menuChalleges.pointerDragged(x, y);
        }

    }

    private void zoomEffectOnSelection() {
        int selectId;
        // Only the 35 playable cards (ids 3 to 207) get the zoom effect.
        for (int i = 0; i < 35; i++) {
            selectId = 3 + i * 6;
            Control control = com.garlevel.miniframework.Util.findControl(menuChalleges, selectId);
            control.setZoom(1.025f);
            control.setZoomOnSelection(true);
            control.setPaintTintZoomSelectionOnBG(paintTintZoomSelectionOnBG);
        }
    }

    private void checkLevelStar() {

        // Cards 0 to 34 are labelled with STR_MISSION, a dash and their 1-based number, and get
        // their medal; cards 35 to 49 (ids 213 to 297) are hidden.
        for (int i = 0; i < 50; i++) {
            if (i < 35) {
                TextControl text = (TextControl) com.garlevel.miniframework.Util.findControl(menuChalleges, 4 + i * 6);
                text.setText(AbilitiesOfCharecterManagement.STR_MISSION + ("-" + (i + 1)));
                getMedalTypeMenuImg(i);
            } else {
                // hide the unused level cards
                try {
                    ScrollableContainer scrol = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuChalleges, 3 + i * 6);
                    scrol.setVisible(false);
                    // Each hidden card is also left out of its parent's wrap-size calculation.
                    // Each card has its own try, so one missing control does not stop the rest
                    // from being hidden.
                    scrol.setSkipParentWrapSizeCalc(true);
                } catch (Exception e) {
                    System.out.println("======== menuchallenges exception.");
                }
            }
        }

        ScrollableContainer scol = null;
        try {
            scol = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuChalleges, 2);
            // The stored extra height and width are converted to the current screen size with the
            // menu port helpers.
            scol.setAdditionalHeight(Constant.portSingleValueOnHeightMenu(scol.getAdditionalHeight()));
            scol.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(scol.getAdditionalWidth()));
            // scroll so the selected level card is in view
            if (selectedIndex < 32) {
                scol.setStaticScrolledPos(com.garlevel.miniframework.Util.findControl(menuChalleges, 3 + (selectedIndex * 6) - 6).getY());
            } else {
                scol.setStaticScrolledPos(com.garlevel.miniframework.Util.findControl(menuChalleges, 189).getY());
            }
        } catch (Throwable e) {

        }
    }

    public void getMedalTypeMenuImg(int j) {
        if (strMedalsType != null) {
            // A card gets its stored medal only if it is unlocked and the string covers its index;
            // otherwise -1 is passed, which grays the card out.
            if (j < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES && j < strMedalsType.length() && j >= 0) {
                try {
                    getMedalImg(j, strMedalsType.charAt(j));
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else {
                getMedalImg(j, -1);
            }
        } else {
            getMedalImg(j, -1);
        }
    }

    public void getMedalImg(int j, int type) {
        // cases fall through so a higher medal also lights the lower stars
        switch (type) {
        case '0':
            break;
        case '3':
            ((ImageControl) com.garlevel.miniframework.Util.findControl(menuChalleges, 3 + j * 6 + 5)).setIcon(Constant.IMG_C_STAR[1].getImage());
        case '2':
            ((ImageControl) com.garlevel.miniframework.Util.findControl(menuChalleges, 3 + j * 6 + 4)).setIcon(Constant.IMG_C_STAR[1].getImage());
        case '1':
            ((ImageControl) com.garlevel.miniframework.Util.findControl(menuChalleges, 3 + j * 6 + 3)).setIcon(Constant.IMG_C_STAR[1].getImage());
            break;
        default:
            // locked level
            ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(menuChalleges, 3 + j * 6)).setGrayScale(true);
            break;
        }
    }

    public void levelSelected(int onClickHandlerIndex) {
        try {
            // The index is stored even for a locked card, so the next load() scrolls to it, but
            // only unlocked missions start.
            selectedIndex = onClickHandlerIndex;
            if (onClickHandlerIndex < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
                FrontlineSoldierEngine.getInstance().getLevelGenerator().setCurrentLevel(onClickHandlerIndex);

                // The next screen depends on progress: more than 5 unlocked opens upgrades, 3 to 5
                // opens ally and weapon selection, and 2 or fewer goes straight to loading the
                // level.
                if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 5) {
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_UPGRADE);
                } else if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 2) {
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_ALLISE_AND_WEAPON_SELECTION);
                } else {
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING);
                }
            }
        } catch (Exception e) {
        }
    }

    public void updateChallange(int nextlevel) {
        // nextlevel is the 1-based number of the mission just finished. Finishing the newest
        // mission unlocks one more: with 5 unlocked (indices 0 to 4), finishing index 4 gives
        // nextlevel 5 and raises the count to 6. Replaying an older mission leaves the count as it
        // is.
        if (nextlevel == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = nextlevel + 1;
            Util.updateRecord(RMS_CHALLANGE, ("" + AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES).getBytes());
        }

        if (nextlevel <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            // replace the medal of the finished level
            strMedalsType.insert(nextlevel - 1, getMedalType());
            strMedalsType.deleteCharAt(nextlevel);
            strMedalsType.append('0');
            Util.updateRecord(RMS_MEDAL_TYPE, strMedalsType.toString().getBytes());
            // The next load() scrolls to the card of the following mission.
            selectedIndex = nextlevel;
        }
    }

    public char getMedalType() {
        Allises allise = null;
        // If several entries are AlliseBase instances, the last one found is used.
        for (int i = 0; i < FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size(); i++) {
            if (FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i) instanceof AlliseBase) {
                allise = (Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i);
            }
        }
        // With no ally found the score stays 5, which gives '1' unless the level rule below
        // applies.
        int soldierHealthTemp = 5;
        if (allise != null) {
            int soldierHealth = 0;

            // The helper measures each health against its total, the two results are added, and
            // the sum is measured again against 200.
            soldierHealth = Util.getPersentOnSize(allise.getTotalHealth(), allise.getHealth());
            int heroHealth = Util.getPersentOnSize(FrontlineSoldierEngine.getInstance().getHero().getTotalHealth(), FrontlineSoldierEngine.getInstance().getHero()
                    .getHealth());
            int totalPer = heroHealth + soldierHealth;
            soldierHealthTemp = totalPer;
            int percentage = 200;
            int per = Util.getPersentOnSize(percentage, soldierHealthTemp);
            soldierHealthTemp = per;
        }
        // Missions with an index below 8 always score 90, so they always award '3'.
        if (Constant.CURRENT_LEVEL_ID < 8) {
            soldierHealthTemp = 90;
        }
        // Thresholds: 80 or more gives '3', 40 to 79 gives '2', 1 to 39 gives '1', and 0 or less
        // gives '0'.
        if (soldierHealthTemp >= 80) {
            return '3';
        } else if (soldierHealthTemp >= 40) {
            return '2';
        } else if (soldierHealthTemp >= 1) {
            return '1';
        }
        return '0';
    }

}
