/*
 * Shows a title with a scrollable block of text below it. The title is drawn at
 * HandleMenu.MAIN_MENU_START_Y and the box 25 pixels lower. Keys, presses and drags go to the
 * ScrollableBox. Either itemClicked(1) or the soft key reported as 1 returns to the main menu.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.adaptor.CustomEventListener;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.ScrollableBox;

public class Credits extends CustomCanvas implements CustomEventListener {

    private String title;
    public static final int MENU_PADDING_Y = 25;
    private int _x, _y;
    private String str;
    ScrollableBox scrollableBox;

    /**
     * HandleMenu.MAIN_MENU_START_Y is read here, so the box height depends on what that static
     * holds at construction. With a 480 pixel screen, a start of 100 and text 200 pixels high, the
     * height is 480 - 300 - 25 = 155.
     */
    public Credits(GFont mfont, String lsk, String rsk, String heading, String str) {
        super(lsk, rsk);
        load();
        this.str = str;
        this.title = heading;
        Constant.IMG_PAUSE_ARROW.loadImage();
        scrollableBox = new ScrollableBox(str, mfont, Constant.WIDTH, Constant.HEIGHT - (HandleMenu.MAIN_MENU_START_Y + mfont.getStringHeight(str)) - MENU_PADDING_Y, Constant.IMG_PAUSE_ARROW.getImage(), 272);
        setListener(this);
        unload();
    }

    @Override
    public void itemClicked(int index) {
        if (index == 1) {
            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_MAIN);
        }
    }

    @Override
    public void listenMenu(int index) {
    }

    public void load() {
        Constant.IMG_PAUSE_ARROW.loadImage();
    }

    public void unload() {
    }

    @Override
    protected void paint(Canvas g, Paint paint) {
        paint.setColor(0xff000000);
        GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);

        int height = Constant.HEIGHT - HandleMenu.MAIN_MENU_START_Y;
        int x = 0;
        height -= getSoftKeyHeight();
        _x = x;
        _y = HandleMenu.MAIN_MENU_START_Y;
        scrollableBox.paint(g, _x, MENU_PADDING_Y + HandleMenu.MAIN_MENU_START_Y, paint);
        // The title uses Constant.GFONT_MAIN, not the font passed to the constructor.
        Constant.GFONT_MAIN.setColor(2);
        Constant.GFONT_MAIN.drawString(g, title, Constant.WIDTH >> 1, _y, 20, paint);
    }

    /**
     * Only the second argument is passed on to the box.
     */
    protected void keyPressed(int keyCode, int key) {

        scrollableBox.keyPressed(key);


    }

    @Override
    protected void pointerDragged(int x, int y,int index) {
        scrollableBox.pointerDragged(x, y);
    }

    @Override
    protected void pointerPressed(int x, int y,int index) {
        scrollableBox.pointerPressed(x, y);
    }

    /**
     * Releases are ignored; scrolling works from presses and drags alone.
     */
    @Override
    protected void pointerReleased(int x, int y,int index) {

    }

    @Override
    public void listenSoftKeys(int left1rite2) {
        if (left1rite2 == 1) {
            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_MAIN);
            unload();
        }
    }
}
