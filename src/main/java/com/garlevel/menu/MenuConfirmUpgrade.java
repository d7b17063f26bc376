/*
 * Shows a confirmation popup for upgrading one weapon or hero slot picked on MenuUpgradesWeapons,
 * built from "/menuConfirmUpgrade.menuex" and filled in by setValuesFromMenuUpgradesWeapons. load
 * must run first so the container exists; setValuesFromMenuUpgradesWeapons then stores the slot
 * index and price that the button handler reads. Pressing upgrade either opens a MenuNotEnoughGems
 * popup or hands the slot back to MenuUpgradesWeapons, and both cancel and a successful upgrade
 * clear MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE. A pointing-hand help effect can be drawn over
 * the upgrade button while MenuUpgradesWeapons shows its own help arrow.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.custom.CustomMenuConfirmUpgradesWeaponsHero;

public class MenuConfirmUpgrade {

    /**
     * Index into the upgrade string and the price and damage tables; stays -1 until
     * setValuesFromMenuUpgradesWeapons stores a slot, and the upgrade handler passes it back to
     * MenuUpgradesWeapons.
     */
    private byte idGunType = -1;
    private boolean isArrowVisible = false;

    private Effect effectArrow;
    private int xArrow, yArrow;
    private ScrollableContainer menuConfirmUpgradeContainer;

    private MenuNotEnoughGems menuNotEnoughGems = new MenuNotEnoughGems();
    /**
     * While true, paint draws the gems popup over everything and each pointer method forwards only
     * to that popup, so the confirm buttons cannot be pressed; load and reset clear it.
     */
    public boolean isNotEnoughGems = false;

    public void load() {
        isNotEnoughGems = false;
        menuNotEnoughGems.load();
        isArrowVisible = false;
        Constant.IMG_DAMAGE_HAND.loadImage();
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUY_BUTTON_P.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUY_BUTTON_BLUE.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_DAMAGE_HAND.getImage());
        ResourceManager.getInstance().setImageResource(3, MenuGamePlayHud.getGtCoinHealthBar().getModuleImage(0));
        // If loading or any control lookup throws, the trace is printed and the container may stay
        // null, which paint and the pointer methods check before use.
        try {
            menuConfirmUpgradeContainer = Util.loadContainer(GTantra.getFileByteData("/menuConfirmUpgrade.menuex",
                    FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT,
                    Constant.ISTOUCH);

            Util.findControl(menuConfirmUpgradeContainer, 1).setColorGradiantBgUse(true);
            Util.findControl(menuConfirmUpgradeContainer, 1).setColorGradiant(new int[] {
                    0xFF0696B5, 0xFF0B2F75
            });

            ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 2)).setPallate(2);
            ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 19)).setPallate(8);
            ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 19)).setPortAdditinalHeight(true);
            ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 19)).setPortAdditinalWidth(true);
            ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 6)).setPallate(0);

            ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 7)).setPallate(2);
            
            Util.findControl(menuConfirmUpgradeContainer, 9).setPortAdditinalHeight(true);
            Util.findControl(menuConfirmUpgradeContainer, 9).setPortAdditinalWidth(true);
            
            Util.findControl(menuConfirmUpgradeContainer, 3).setPortAdditinalWidth(true);
            
            ((MultilineTextControl) Util.findControl(menuConfirmUpgradeContainer, 20)).setPallate(8);
            // Both buttons 6 and 7 grow to 1.05 scale when selected and share the tint paint
            // object owned by MenuUpgradesWeapons.
            Control control = Util.findControl(menuConfirmUpgradeContainer, 6);
            control.setZoom(1.05f);
            control.setZoomOnSelection(true);
            control.setPaintTintZoomSelectionOnBG(MenuUpgradesWeapons.getInstance().paintTintZoomSelectionOnBG);

            
            Control control1 = Util.findControl(menuConfirmUpgradeContainer, 7);
            control1.setZoom(1.05f);
            control1.setZoomOnSelection(true);
            control1.setPaintTintZoomSelectionOnBG(MenuUpgradesWeapons.getInstance().paintTintZoomSelectionOnBG);
            
            menuConfirmUpgradeContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    // Only event id 4 is acted on; every other id falls through and is ignored.
                    switch (event.getEventId()) {
                        case 4:
                            switch (event.getSource().getId()) {
                                // Control 24 leaves this popup by switching the whole game state
                                // to the shop screen.
                                case 24:
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
                                    break;
                                case 6: // cancel
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                    isArrowVisible = false;
                                    MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE = false;
                                    break;
                                case 7: // upgrade
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                    // Compares the diamond balance with the price stored by
                                    // setValuesFromMenuUpgradesWeapons: a balance of 40 against a
                                    // cost of 50 opens the gems popup and keeps this menu open,
                                    // while 60 closes it and applies the upgrade.
                                    if (Constant.getXP_AMOUNT_DIMOND() < cost) {
                                        isNotEnoughGems = true;
                                    } else {
                                        SoundManager.getInstance().playSound(SoundManager.SOUND_HEALTH_PICKUP);
                                        isArrowVisible = false;
                                        MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE = false;
                                        MenuUpgradesWeapons.getInstance().isUpdateHeroAndWeaponLevel(
                                                idGunType);
                                        MenuUpgradesWeapons.getInstance().helpArrowVisibleOff();
                                    }
                                    break;
                            }

                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failed load, so the gradient set in reset is the one in effect once
        // load returns.
        reset();

    }

    public void unload() {
        menuNotEnoughGems.unload();
        menuConfirmUpgradeContainer.cleanup();
        ResourceManager.getInstance().clear();
    }

    /**
     * Called at the end of load and of setValuesFromMenuUpgradesWeapons, so the layout is
     * realigned after new texts are set and control 1 always ends with this gradient pair.
     */
    public void reset() {
        isNotEnoughGems = false;
        Util.reallignContainer(menuConfirmUpgradeContainer);
        Util.findControl(menuConfirmUpgradeContainer, 1).setColorGradiantBgUse(true);
        Util.findControl(menuConfirmUpgradeContainer, 1).setColorGradiant(new int[] {
                0xFF32C9F8, 0xFF204AAC
        });

    }

    /**
     * Draw order is a full-screen dim fill, the menu, the help arrow, then the gems popup on top;
     * the arrow is drawn only when the container exists.
     */
    public void paint(Canvas g, Paint p) {
        if (menuConfirmUpgradeContainer != null) {
            p.setColor(0x99000000);
            GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, p);
            menuConfirmUpgradeContainer.paintUI(g, p);
            if (isArrowVisible) {
                effectArrow.paint(g, xArrow,
                        yArrow, true, 90, -50, 0, 0, p);
            }
        }
        if (isNotEnoughGems) {
            menuNotEnoughGems.paint(g, p);
        }

    }

    public void pointerPressed(int x, int y) {
        if (isNotEnoughGems) {
            menuNotEnoughGems.pointerPressed(x, y);
        } else {
            if (menuConfirmUpgradeContainer != null) {
                menuConfirmUpgradeContainer.pointerPressed(x, y);
            }
        }
    }

    public void pointerReleased(int x, int y) {
        if (isNotEnoughGems) {
            menuNotEnoughGems.pointerReleased(x, y);
        } else {
            if (menuConfirmUpgradeContainer != null) {
                menuConfirmUpgradeContainer.pointerReleased(x, y);
            }
        }

    }

    public void pointerDragged(int x, int y) {
        if (isNotEnoughGems) {
            menuNotEnoughGems.pointerDragged(x, y);
        } else {
            if (menuConfirmUpgradeContainer != null) {
                menuConfirmUpgradeContainer.pointerDragged(x, y);
            }
        }

    }

    /**
     * Price of the next upgrade, read by the upgrade button; -1 until
     * setValuesFromMenuUpgradesWeapons sets it, so that method must run before a purchase.
     */
    private int cost = -1;
    public void setValuesFromMenuUpgradesWeapons(byte idGunType) {
        MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE = true;
        this.idGunType = idGunType;
        // The level is one decimal digit taken from position idGunType of the upgrade string; a
        // '1' there gives level 1, and the label below then reads STR_LEVEL followed by "-3".
        int level = Integer.parseInt(""
                + MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(idGunType));

        ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 19)).setText(AbilitiesOfCharecterManagement.STR_LEVEL + "-" + (level + 2));
        ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 2)).setText(AbilitiesOfCharecterManagement.nameOfGuns(idGunType));
        ((MultilineTextControl) Util.findControl(menuConfirmUpgradeContainer, 20)).setText(AbilitiesOfCharecterManagement.gunInfo(idGunType));
        ((CustomControl) Util.findControl(menuConfirmUpgradeContainer, 10)).init();
        ((CustomMenuConfirmUpgradesWeaponsHero) Util.findControl(menuConfirmUpgradeContainer, 10)).setParentWidth(((ScrollableContainer) Util
                .findControl(menuConfirmUpgradeContainer, 8)).getWidth());
        ((CustomMenuConfirmUpgradesWeaponsHero) Util.findControl(menuConfirmUpgradeContainer, 10)).setParentHeight(((ScrollableContainer) Util
                .findControl(menuConfirmUpgradeContainer, 8)).getHeight());
        
        // The price for level n is entry n of the slot's price table, so level 1 charges entry 1
        // and the button shows "^" followed by that amount.
        cost = AbilitiesOfCharecterManagement.priseHeroAndGuns(idGunType)[level];
        ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 7)).setText("^" + cost);
        
        // With a base damage of 10 and update table {0, 5, 12} at level 1, the value is 10 + 5 =
        // 15 and control 23 reads "15+7"; at the last table entry the length check fails and
        // control 23 keeps its old text.
        int previousLevelValue = AbilitiesOfCharecterManagement.heroGunDamage(this.idGunType)
                + AbilitiesOfCharecterManagement.heroGunDamageUpdate(this.idGunType)[level];
        if (AbilitiesOfCharecterManagement.heroGunDamageUpdate(this.idGunType).length > (level + 1)) {
        ((TextControl) Util.findControl(menuConfirmUpgradeContainer, 23)).setText((previousLevelValue+ "+" + (AbilitiesOfCharecterManagement.heroGunDamageUpdate(this.idGunType)[level + 1]-AbilitiesOfCharecterManagement.heroGunDamageUpdate(this.idGunType)[level])+""));
        }
        HelpVisible();
        reset();
    }

    /**
     * The arrow is shown only while MenuUpgradesWeapons reports its own arrow visible. It is
     * centred on the upgrade button using half the hand image height: a button at x 100 and 80
     * wide with a 40-high hand gives 100 + 40 - 20 = 120, and y is the button top plus twice its
     * height. Any exception is printed, which can leave isArrowVisible true with the effect or
     * position only partly set.
     */
    private void HelpVisible() {

        try {
            if (MenuUpgradesWeapons.getInstance().isArrowVisible()) {
                isArrowVisible = true;
                effectArrow = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
                effectArrow.reset();
                TextControl control = (TextControl) Util.findControl(menuConfirmUpgradeContainer, 7);
                xArrow = Util.getActualX(control) + (control.getWidth() >> 1) - (Constant.IMG_HAND.getHeight() >> 1);
                yArrow = Util.getActualY(control) + (control.getHeight() << 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte getIdGunType() {
        return idGunType;
    }

    public void setArrowVisible(boolean isArrowVisible) {
        this.isArrowVisible = isArrowVisible;
    }

}
