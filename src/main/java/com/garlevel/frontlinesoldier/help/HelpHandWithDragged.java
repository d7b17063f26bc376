/*
 * Runs the aiming tutorial step: the STR_AIM text is shown, a hand effect rotated to 135 degrees
 * points at a target rectangle, and a pulsing target image marks its centre. A press hides the
 * hand and the release shows it again. A release inside the rectangle ends the step, may spawn an
 * enemy or jump to the mission description depending on HELP_ID, and asks HelpManager to move on.
 * Touches are ignored until a few frames have been painted, and both counters advance in paint.
 * IS_BLINK is static, so it is shared across instances.
 */
package com.garlevel.frontlinesoldier.help;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.menu.MenuHelpHand;
import com.garlevel.util.Util;

public class HelpHandWithDragged extends Help {
    private int width, theta, height, x, y;
    private Effect effectArrow;
    /**
     * counterWaitTime gates input after init or reset; counterWaitTimeBlik times each blink phase.
     */
    private byte counterWaitTime, counterWaitTimeBlik;
    private final byte waitTime = 3;
    private final byte waitTimeBlik = 5;
    private boolean isDraggedHandVisible = true;
    public static boolean IS_BLINK;
    private boolean isChopperTargeted = false;
    private int padding = Constant.portSingleValueOnWidth(16);
    Bitmap imgHand;
    private int counterDotLineMoving;
    public final int bulletLineWidth = Constant.portSingleValueOnWidth(5);

    public void init(int xHandWantToPoint, int yHandWantToPoint, int widhtOfReverseRect, int heightOfReverseRect,
            int xHandLocatedPointDependOnXTemp, int yHandLocatedPointDependOnYTemp, int thetaTemp,
            int xDraggedPointFrom, int yDraggedPointFrom, boolean isChopperTargetedTemp) {
        isChopperTargeted = isChopperTargetedTemp;
        counterWaitTimeBlik = 0;
        IS_BLINK = false;
        counterWaitTime = 0;
        isDraggedHandVisible = true;
        setExit(false);
        x = xHandWantToPoint;
        y = yHandWantToPoint;
        width = widhtOfReverseRect;
        height = heightOfReverseRect;
        // The angle is fixed at 135. load rotates the hand bitmap by it, so it must be set before
        // load.
        theta = 135;
        FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_HELP_HAND);
        load();
    }

    public void unload() {
        // Only clears the shared blink flag.
        IS_BLINK = false;
    }

    @Override
    public void reset() {
        counterWaitTimeBlik = 0;
        IS_BLINK = false;
        counterWaitTime = 0;
        isDraggedHandVisible = true;
    }

    @Override
    public void pointerPressed(int xPoint, int yPoint) {
        // Input is ignored until more than waitTime frames have been painted, that is, after the
        // fourth paint following init or reset.
        if (counterWaitTime > waitTime) {
            isDraggedHandVisible = false;
        }
    }

    public void update() {

    }

    @Override
    public void pointerReleased(int xPoint, int yPoint) {
        if (counterWaitTime > waitTime) {
            isDraggedHandVisible = true;

            // Only a release inside the target rectangle completes the step; anywhere else it just
            // shows the hand again.
            if (Util.isInRect(x, y, width, height, xPoint, yPoint)) {
                // For steps below 6, the enemy generator is given 0 and '1' and an x one eighth of
                // a screen past the right edge. For example, X_CAM 0 and WIDTH 800 give x 900.
                if (HelpHand.HELP_ID < 6) {
                    FrontlineSoldierEngine
                            .getInstance()
                            .getEnemiesGenerator()
                            .addEnemies(0, '1',
                                    Constant.X_CAM + Constant.WIDTH + (Constant.WIDTH >> 3));
                }
                if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_HELP_HAND) {
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
                }
                // On level 0, step 2 advances to 3 and step 8 to 9, and the state switches to the
                // mission description, overriding the game-screen state set just above.
                if (Constant.CURRENT_LEVEL_ID == 0 && (HelpHand.HELP_ID == 2 || HelpHand.HELP_ID == 8)) {

                    if (HelpHand.HELP_ID == 2) {
                        HelpHand.HELP_ID = 3;
                    } else {
                        HelpHand.HELP_ID = 9;
                    }
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
                }
                IS_BLINK = false;
                setExit(true);

                
                MenuHelpHand.getInstance().unload();

                HelpManager.getInstance().update();

            }
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {

        Constant.GFONT_MAIN.setColor(0);
        MenuHelpHand.getInstance().paint(canvas, paint);

        // The hand and target are not drawn until load has produced the rotated bitmap, or while a
        // press is held.
        if (null != imgHand && isDraggedHandVisible) {
            paintActiveShooing(canvas, paint);

            if (isChopperTargeted) {
                // The hand sits below the target by half plus an eighth of the hand height, so 80
                // px gives 50. When not aiming at a chopper it also shifts left by half the hand
                // width.
                effectArrow.paint(canvas, x, y + (imgHand.getHeight() >> 1) + (imgHand.getHeight() >> 3), true, theta,
                        0, 0, 0,paint);
            } else {

                effectArrow.paint(canvas, x - (imgHand.getWidth() >> 1), y + (imgHand.getHeight() >> 1)
                        + (imgHand.getHeight() >> 3), true, theta, 0, 0, 0, paint);
            }
            counterWaitTimeBlik++;
            // IS_BLINK flips once the counter passes 5, so each on phase and each off phase lasts
            // six painted frames.
            if (IS_BLINK && counterWaitTimeBlik > waitTimeBlik) {
                counterWaitTimeBlik = 0;
                IS_BLINK = false;
            } else if (IS_BLINK == false && counterWaitTimeBlik > waitTimeBlik) {
                counterWaitTimeBlik = 0;
                IS_BLINK = true;
            }
        }
        // Once past waitTime, the counter is pinned at waitTime + 2, so it stays above the gate
        // without growing.
        if (counterWaitTime > waitTime) {
            counterWaitTime = waitTime + 2;
        } else {
            counterWaitTime++;
        }
    }

    private void paintActiveShooing(Canvas canvas, Paint paint) {
        counterDotLineMoving++;
        paint.setAntiAlias(true);
        // Alpha and anti-aliasing are set on the shared Paint and cleared with reset at the end,
        // so later drawing is unaffected.
        paint.setAlpha(100);
        if (IS_BLINK) {
            // While blinking, the target image alternates every two frames between twice its size
            // and 90% of that, centred on the rectangle. For example, a 40 px width gives 80 or
            // 72.
            if (counterWaitTimeBlik % 4 < 2) {
                Util.paintScaleImgOnCanvas(canvas, paint, Constant.IMG_TARGET_POINT.getImage(), (Constant.IMG_TARGET_POINT.getWidth() << 1)
                        - (Constant.IMG_TARGET_POINT.getWidth() << 1) / 10, (Constant.IMG_TARGET_POINT.getHeight() << 1)
                        - (Constant.IMG_TARGET_POINT.getHeight() << 1) / 10, x + (width >> 1), y + (height >> 1));
            } else {
                Util.paintScaleImgOnCanvas(canvas, paint, Constant.IMG_TARGET_POINT.getImage(), Constant.IMG_TARGET_POINT.getWidth() << 1
                        , Constant.IMG_TARGET_POINT.getHeight() << 1, x + (width >> 1),
                        y + (height >> 1));
            }
        }
        paint.reset();
    }

    @Override
    public void load() {
        try {
            effectArrow = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
            effectArrow.reset();

            MenuHelpHand.getInstance().load(AbilitiesOfCharecterManagement.STR_AIM);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the rotated hand is built even if the effect or the text
        // failed to load.
        imgHand = Util.getBitmapRoteteCenter(Constant.IMG_HAND.getImage(), theta);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
