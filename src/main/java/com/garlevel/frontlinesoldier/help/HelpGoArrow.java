/*
 * Blinks a go-arrow at the horizontal centre of the screen, 40% of the way down. update counts
 * calls and alternates a hidden phase of more than 100 updates with a visible phase of more than
 * 50 updates. Once the hero's current x is past X_HERO, the arrow is hidden and stays hidden.
 * paint draws only while the arrow is visible. The arrow sprite sheet is loaded once and shared.
 */
package com.garlevel.frontlinesoldier.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;

public class HelpGoArrow extends Help {
    private static GTantra gtGoArrow;

    private int y;
    private GAnim animGoArrow;
    /**
     * Limits for the visible and hidden phases, counted in update calls.
     */
    private final int waitTimeVisible = 50;
    private final int waitTimeUnvisible = 100;
    private int counterVisibleUnVisible;
    private boolean isVisible = false;

    public HelpGoArrow() {
        load();
        y = (int) (Constant.HEIGHT * .4);
    }

    @Override
    public void reset() {

    }

    @Override
    public void update() {
        counterVisibleUnVisible++;
        // Hide when the visible phase runs out or as soon as the hero has moved past X_HERO. For
        // example, starting hidden at 0, the arrow appears on the 101st update, the counter
        // resets, and it hides again when the counter reaches 51.
        if (isVisible && waitTimeVisible < counterVisibleUnVisible || (isVisible && Hero.getxCurrent() > Hero.X_HERO)) {
            isVisible = false;
            counterVisibleUnVisible = 0;

        } else if (isVisible == false && waitTimeUnvisible < counterVisibleUnVisible) {
            isVisible = true;
            counterVisibleUnVisible = 0;
            // A hero already past X_HERO cancels the reappearance in the same update.
            if (Hero.getxCurrent() > Hero.X_HERO) {
                isVisible = false;
            }

        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (null != animGoArrow && isVisible) {
            animGoArrow.render(canvas, Constant.WIDTH >> 1, y, 0, true, paint);
        }
    }

    @Override
    public void load() {
        try {
            animGoArrow = new GAnim(getGtGoArrow(), 0);
            animGoArrow.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unload() {

    }

    /**
     * Reports the hero's x and half the screen height, not the point where the arrow is drawn.
     */
    public int getX() {
        return Hero.getxCurrent();
    }

    public int getY() {
        return (Constant.HEIGHT >> 1);
    }

    @Override
    public void pointerPressed(int xPoint, int yPoint) {

    }

    @Override
    public void pointerReleased(int xPoint, int yPoint) {

    }

    public static GTantra getGtGoArrow() {
        if (gtGoArrow == null) {
            gtGoArrow = new GTantra();
            gtGoArrow.Load("goarrow.GT", GTantra.getFileByteData("/goarrow.GT", FrontlineSoldierMidlet.getInstance()),
                    true);
        }
        return gtGoArrow;
    }

    /**
     * Sets the state directly and leaves the counter as is, so the current phase continues from
     * its count.
     */
    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

}
