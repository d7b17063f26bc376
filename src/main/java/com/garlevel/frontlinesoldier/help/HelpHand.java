/*
 * Runs a single-target tutorial step: the screen is dimmed except for one rectangle, an animated
 * hand effect points at it, and optional text is shown through MenuHelpHand. init records the
 * rectangle, the hand offset and the angle, raises the static active flag and switches the canvas
 * to SCREEN_HELP_HAND. A press inside the rectangle restores the game screen, clears the flag and
 * asks HelpManager to move on. HELP_ID is a shared step number that other helpers read and
 * advance.
 */
package com.garlevel.frontlinesoldier.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuHelpHand;
import com.garlevel.util.Util;

public class HelpHand extends Help {
    private int x, y, widht, height, theta, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY, heightStrHelp;
    private String strHelp;
    private Effect effectArrow;
    public static boolean IS_HELP_HAND_ACTIVETED;
    public static byte HELP_ID;

    public void init(int xHandWantToPoint, int yHandWantToPoint, int widhtOfReverseRect, int heightOfReverseRect,
            int xHandLocatedPointDependOnXTemp, int yHandLocatedPointDependOnYTemp, int thetaTemp) {
        // Because init clears the text, setStrHelp must be called after init for a caption to
        // appear.
        strHelp = null;
        heightStrHelp = 0;
        setExit(false);
        x = xHandWantToPoint;
        y = yHandWantToPoint;
        xHandLocatedPointDependOnX = xHandLocatedPointDependOnXTemp;
        yHandLocatedPointDependOnY = yHandLocatedPointDependOnYTemp;
        widht = widhtOfReverseRect;
        height = heightOfReverseRect;
        theta = thetaTemp;
        IS_HELP_HAND_ACTIVETED = true;
        FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_HELP_HAND);
        load();
    }

    public void setStrHelp(String strHelpTemp) {
        // The font colour is set before measuring. The stored height is 1.5 times the text height,
        // so 20 becomes 30.
        Constant.GFONT_MAIN.setColor(0);
        strHelp = strHelpTemp;
        heightStrHelp = Constant.GFONT_MAIN.getStringHeight(strHelp);
        heightStrHelp *= 1.5;
        MenuHelpHand.getInstance().load(strHelp);
    }

    @Override
    public void pointerPressed(int xPoint, int yPoint) {
        // Presses outside the highlighted rectangle are ignored, so only the indicated spot ends
        // the step.
        if (Util.isInRect(x, y, widht, height, xPoint, yPoint)) {
            // The state is reset only if it is still the help screen, so a state changed elsewhere
            // in the meantime is kept.
            if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_HELP_HAND) {
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
            }
            setExit(true);
            IS_HELP_HAND_ACTIVETED = false;
            if (null != strHelp) {
                // Menu text is unloaded only when setStrHelp loaded some.
                MenuHelpHand.getInstance().unload();
            }
            HelpManager.getInstance().update();
            try {
                // Blocks the calling thread for 100 ms after advancing; an interruption is
                // swallowed.
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void pointerReleased(int xPoint, int yPoint) {

    }

    @Override
    public void reset() {

    }

    public void update() {

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // Fills the screen with translucent black (alpha 0xaa) everywhere outside the target
        // rectangle.
        GraphicsUtil.drawReverseRectangles(canvas, x, y, widht, height, 0xaa000000, 0, 0, Constant.WIDTH,
                Constant.HEIGHT, paint);
        if (null != strHelp) {
            MenuHelpHand.getInstance().paint(canvas, paint);
        }
        if (null != effectArrow) {
            // The hand is drawn at the rectangle's origin plus the offsets given to init, rotated
            // by theta.
            effectArrow.paint(canvas, x + xHandLocatedPointDependOnX, y + yHandLocatedPointDependOnY, true, theta, 0, 0,
                    1, paint);
        }
    }

    @Override
    public void load() {
        try {
            effectArrow = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
            effectArrow.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unload() {

    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
