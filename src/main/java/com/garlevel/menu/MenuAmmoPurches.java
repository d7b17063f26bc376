/*
 * Shows a pop-up during gameplay that offers to refill the hero's swap-gun ammunition for
 * diamonds. load() fills the shared ResourceManager slots, builds the container from the
 * menu_ammo_perches.menuex layout and attaches a handler for the back and buy controls. paint()
 * draws a dimmed backdrop, the pop-up and a diamond counter in the coin box, and the pointer and
 * key methods pass input to the container. The back button and a successful purchase return to the
 * engine screen and call unload(), which releases the container and clears every ResourceManager
 * slot, so load() must run again before the pop-up is painted again.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;

public class MenuAmmoPurches {

    /**
     * Created by this initializer, so getInstance() normally returns it without taking the null
     * branch; the one instance keeps its container between showings.
     */
    private static MenuAmmoPurches menuAmmoPurches      = new MenuAmmoPurches();
    /**
     * Null until load() builds it from the layout file; the input methods check for null, but
     * paint() and unload() do not, so they must follow a successful load().
     */
    private ScrollableContainer    menuPerchesAmmoContainer;

    int                            xhudCoinBox          = 0;
    int                            yhudCoinBox          = 0;

    private MenuAmmoPurches() {
        // Both coordinates use the height-based port helper, so the coin box keeps the same scaled
        // 5-unit margin from the top-left corner on both axes.
        xhudCoinBox = Constant.portSingleValueOnHeight(5);
        yhudCoinBox = Constant.portSingleValueOnHeight(5);
    }

    public static MenuAmmoPurches getInstance() {
        if (menuAmmoPurches == null) {
            menuAmmoPurches = new MenuAmmoPurches();
        }
        return menuAmmoPurches;
    }

    public void reset() {
        Util.reallignContainer(menuPerchesAmmoContainer);
    }

    public void load() {
        // load image and font resources
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
        // The ResourceManager is a shared singleton and other menus write the same slot indices,
        // so these slots must be set again after another menu loads or after unload() clears them.
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUY_BUTTON_BLUE.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUY_BUTTON_P.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B1.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B2.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.IMG_POPUP_B8.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_POPUP_B9.getImage());
        // Builds the pop-up frame from image slots 2, 3, 4 and 5, with -1 passed in the fourth
        // position, and stores it as box resource 0.
        CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(2), ResourceManager.getInstance()
                .getImageResource(3), ResourceManager.getInstance().getImageResource(4), -1, ResourceManager.getInstance().getImageResource(5));
        ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
        try {
            byte[] buff = GTantra.getFileByteData("/menu_ammo_perches.menuex", FrontlineSoldierMidlet.getInstance());
            // Layout coordinates are given at the master menu size and scaled to the current
            // screen size; the touch flag is passed along.
            menuPerchesAmmoContainer = Util.loadContainer(buff, Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

            // Controls are looked up by their layout ids: 2 and 4 get palettes, 7 shows the
            // diamond cost followed by a caret, and 6 is the back button.
            TextControl tc = (TextControl) Util.findControl(menuPerchesAmmoContainer, 2);
            tc.setPallate(17);

            TextControl cusingText = (TextControl) Util.findControl(menuPerchesAmmoContainer, 7);
            cusingText.setText((AbilitiesOfCharecterManagement.ammoRefillDimond() + "^"));
            cusingText.setPallate(2);

            cusingText = (TextControl) Util.findControl(menuPerchesAmmoContainer, 6);
            cusingText.setPallate(0);

            MultilineTextControl multilineTextControl = (MultilineTextControl) Util.findControl(menuPerchesAmmoContainer, 4);
            multilineTextControl.setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_DO_YOU_WANT_TO_REFILL));
            multilineTextControl.setPallate(16);

            menuPerchesAmmoContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    int id;
                    // Events 0 and 4 are handled the same way, so either kind of event on a button
                    // triggers it.
                    if (event.getEventId() == 0 || event.getEventId() == 4) {
                        id = event.getSource().getId();
                        switch (id) {
                        case 6:
                            // back
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            // Back returns to the engine screen without charging and releases the
                            // pop-up's resources.
                            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
                            unload();
                            break;
                        case 7:
                            // buy ammo refill with diamonds
                            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                            // At least the cost: with a cost of 10, a balance of exactly 10 is
                            // enough; with less the store opens instead.
                            if (Constant.getXP_AMOUNT_DIMOND() >= AbilitiesOfCharecterManagement.ammoRefillDimond()) {
                                // The refill sets the swap gun's bullets to the amount from
                                // heroBulletGun, puts the hero into state 1 and returns to the
                                // engine before the cost is charged.
                                FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(AbilitiesOfCharecterManagement.heroBulletGun(Hero.GUN_TYPE_SWAPING));
                                FrontlineSoldierEngine.getInstance().getHero().setState((byte) 1);
                                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
                                // The cost is passed negated; the price is recomputed here, so it
                                // must return the same value it did in the check above.
                                Constant.setXP_AMOUNT_DIMOND(-AbilitiesOfCharecterManagement.ammoRefillDimond());
                                unload();
                            } else {
                                // When there are too few diamonds the shop opens; the pop-up is
                                // not unloaded on this path, so its container and resources stay
                                // in place.
                                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
                            }
                            break;

                        }
                    }
                }
            });

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void unload() {
        // Clears every ResourceManager slot, not only the ones this menu set, so any other menu
        // that uses the manager must reload its own slots.
        menuPerchesAmmoContainer.cleanup();
        ResourceManager.getInstance().clear();
    }

    public void pointerDragged(int x, int y) {

    }

    public void paint(Canvas g, Paint paint) {

        // 0x99000000 is black at alpha 0x99 (153 of 255), which dims the game frame behind the
        // pop-up by about 60 percent.
        paint.setColor(0x99000000);
        GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);

        menuPerchesAmmoContainer.paintUI(g, paint);

        // Frame 1 of the HUD sprite is the coin box; pointerPressed also uses its size as the tap
        // area.
        MenuGamePlayHud.getGtCoinHealthBar().DrawFrame(g, 1, xhudCoinBox, yhudCoinBox, 0, paint);

        String coinText = "" + Constant.getXP_AMOUNT_DIMOND();
        Constant.GFONT_MAIN.setColor(2);
        // Centres the count in the box: x = box left + region x + half the region width - half the
        // text width. With region x 10, width 60 and text 20 wide, the text starts 30 pixels right
        // of xhudCoinBox.
        Constant.GFONT_MAIN.drawString(
                g,
                coinText,
                xhudCoinBox + MenuGamePlayHud.posHudCoinBox[0] + (MenuGamePlayHud.posHudCoinBox[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth(coinText) >> 1),
                yhudCoinBox + MenuGamePlayHud.posHudCoinBox[1] + (MenuGamePlayHud.posHudCoinBox[3] >> 1) - (Constant.GFONT_MAIN.getStringHeight(coinText) >> 1), 0, paint);

    }

    public void pointerPressed(int x, int y) {
        if (menuPerchesAmmoContainer != null) {
            // tapping the coin box opens the diamond store
            if (com.garlevel.util.Util.isInRect(xhudCoinBox, yhudCoinBox, MenuGamePlayHud.getGtCoinHealthBar().getFrameWidth(1), MenuGamePlayHud.getGtCoinHealthBar().getFrameHeight(1), x, y)) {
                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
            } else {
                menuPerchesAmmoContainer.pointerPressed(x, y);
            }
        }
    }

    public void pointerReleased(int x, int y) {
        if (menuPerchesAmmoContainer != null) {
            menuPerchesAmmoContainer.pointerReleased(x, y);
        }
    }

    public void keyPressed(int keyCode, int gameaction) {
        if (menuPerchesAmmoContainer != null) {
            menuPerchesAmmoContainer.keyPressed(keyCode, gameaction);
        }
    }

    public void keyReleased(int keyCode, int gameaction) {
        if (menuPerchesAmmoContainer != null) {
            menuPerchesAmmoContainer.keyReleased(keyCode, gameaction);
        }
    }
}
