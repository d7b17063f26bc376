/*
 * Shows the quit-confirmation dialog from "/menu_exit.menuex" as a single lazily created instance.
 * load puts the font, eight images and a corner box made from the first four images into
 * ResourceManager before building the container, then attaches the button handler. On event id 4,
 * control 4 returns to the main menu and control 5 records an analytics exit and ends the app
 * through the midlet. paint dims the screen beneath the dialog, and presses and releases are
 * forwarded to the container only once it exists.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;

public class MenuExit {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MenuExit menuExit;
    private ScrollableContainer menuexitContainer;

    private MenuExit() {

    }

    public static MenuExit getInstance() {
        if (menuExit == null) {
            menuExit = new MenuExit();
        }
        return menuExit;
    }

    /**
     * Any exception from realigning the container is printed and swallowed.
     */
    public void reset() {

        try {

            Util.reallignContainer(menuexitContainer);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void load() {

        Constant.IMG_TICK.loadImage();
        Constant.IMG_CROSS.loadImage();
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_DISELECTED.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_SELECTED.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.IMG_CROSS.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_TICK.getImage());
        // Four of the five corner-box arguments are image slots 0 to 3, registered in that order
        // just above, with a literal 0 passed between the third and fourth.
        CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
                ResourceManager.getInstance().getImageResource(1),
                ResourceManager.getInstance().getImageResource(2), 0,
                ResourceManager.getInstance().getImageResource(3));

        ResourceManager.getInstance().setPNGBoxResource(0, box);

        // A failure while loading or wiring the dialog is printed and leaves the container unset
        // or without a handler; reset is then skipped because it sits inside the same block.
        try {

            menuexitContainer = Util.loadContainer(GTantra.getFileByteData("/menu_exit.menuex",
                    FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT,
                    Constant.ISTOUCH);

            TextControl control = ((TextControl) Util.findControl(menuexitContainer, 2));
            control.setPallate(0);
            control.setSelectionPallate(0);
            
            menuexitContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {

                            // Control 4 is the "No" answer and only changes the game state,
                            // leaving this dialog's container loaded.
                            case 4:
                                // No
                                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_MAIN);
                                break;

                            case 5:
                                // Yes
                                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                // Analytics is recorded before notifyDestroyed so the exit is
                                // logged while the app is still running.
                                CustomAnalytics.HomeScreenExit();
                                FrontlineSoldierMidlet.getInstance().notifyDestroyed();
                                break;
                        }
                    }
                }
            });

            reset();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paint(Canvas g, Paint p) {

        if (menuexitContainer != null) {
            p.setColor(0x88000000);
            GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, p);
            menuexitContainer.paintUI(g, p);
        }
    }

    public void pointerPressed(int x, int y) {
        if (menuexitContainer != null) {
            menuexitContainer.pointerPressed(x, y);

        }
    }

    public void pointerReleased(int x, int y) {
        if (menuexitContainer != null) {
            menuexitContainer.pointerReleased(x, y);
        }
    }

   
    /**
     * Drags are ignored by this dialog.
     */
    public void pointerDragged(int x, int y) {

    }
}
