/*
 * Shows a prize coin with its cost label: the coin first plays a falling animation in place, then
 * flies in a straight line to the HUD coin box, and the helper marks itself for exit when it gets
 * there. init fixes the start point, the target at the coin box, and the label, then loads both
 * animations. Once the fall is over, update drives a LineWalker. paint draws in world coordinates
 * during the fall and in screen coordinates during the flight. The coin sprite sheet is loaded
 * lazily into a static and shared by every instance.
 */
package com.garlevel.frontlinesoldier.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;

public class HelpCoinFalled extends Help {
    public static GTantra gtCoin;

    private String cost;
    private int xFinal, yFinal, x, y, widthCost;
    private GAnim animCoin, animCoinFall;
    private LineWalker lineWalker = null;
    /**
     * Distance the walker advances per update, scaled to screen height from a base of 40.
     */
    private int speed = Constant.portSingleValueOnHeight(40);

    public void init(int xPoint, int yPoint, String costOfPrize) {
        setExit(false);
        // The target is 10 scaled units right of the coin box's left edge, at the box's bottom
        // edge.
        xFinal = FrontlineSoldierEngine.getInstance().getGamePlayHud().getXhudCoinBox()
                + Constant.portSingleValueOnWidth(10);
        yFinal = (FrontlineSoldierEngine.getInstance().getGamePlayHud().getYhudCoinBox() + FrontlineSoldierEngine
                .getInstance().getGamePlayHud().getHeighthudCoinBox());
        x = xPoint;
        y = yPoint;
        cost = costOfPrize;
        load();
        // The width is measured with one extra character, so the label drawn this far left of x
        // ends roughly one character's width before the coin.
        widthCost = Constant.GFONT_MAIN.getStringWidth(costOfPrize + "0");
    }

    @Override
    public void reset() {

    }

    @Override
    public void update() {
        // Exit only once the walker exists and reports it is over; until the fall animation ends,
        // the position does not change.
        if (null != lineWalker && lineWalker.isOver()) {
            setExit(true);
        } else {
            if (animCoinFall.isAnimationOver()) {
                if (null == lineWalker) {
                    lineWalker = new LineWalker();
                    // The camera offset is subtracted once when the walker starts, so from here on
                    // x and y are screen positions.
                    lineWalker.init(x - Constant.X_CAM, y, xFinal, yFinal);
                }
                lineWalker.update(speed);
                x = lineWalker.getX();
                y = lineWalker.getY();
            }
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // Nothing is drawn while the background camera is moving.
        if (null != animCoin && !FrontlineSoldierCanvas.backGround.isCameraMove()) {
            if (animCoinFall.isAnimationOver()) {
                Constant.GFONT_MAIN.drawString(canvas, cost, x - widthCost, y - (getGtCoin().getFrameHeight(0) >> 1),
                        0, paint);
                animCoin.render(canvas, x, y, 0, true, paint);
            } else {
                // During the fall x is still a world position, so the camera offset is subtracted
                // when drawing.
                Constant.GFONT_MAIN.drawString(canvas, cost, x - widthCost - Constant.X_CAM,
                        y - (getGtCoin().getFrameHeight(0) >> 1), 0,  paint);
                animCoinFall.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
            }
        }
    }

    @Override
    public void load() {
        try {
            animCoin = new GAnim(getGtCoin(), 0);
            animCoin.reset();
            animCoinFall = new GAnim(getGtCoin(), 1);
            animCoinFall.reset();
        } catch (Exception e) {
            e.printStackTrace(); 
        }
    }

    public void unload() {

    }

    /**
     * Valid only after update has created the walker, which happens once the fall animation is
     * over.
     */
    public int getX() {
        return lineWalker.getX();
    }

    public int getY() {
        return lineWalker.getY();
    }

    @Override
    public void pointerPressed(int xPoint, int yPoint) {

    }

    @Override
    public void pointerReleased(int xPoint, int yPoint) {

    }

    /**
     * Loads coin.GT on first use; animation 1 is the fall and animation 0 the flying coin.
     */
    public static GTantra getGtCoin() {
        if (gtCoin == null) {
            gtCoin = new GTantra();
            gtCoin.Load("coin.GT", GTantra.getFileByteData("/coin.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtCoin;
    }

}
