/*
 * Runs a tutorial step that needs two spots pressed close together in time. The screen is dimmed
 * outside two rectangles, a hand effect at the same angle points at each, and the run-and-shoot
 * text is shown through MenuHelpHand. A press in the first rectangle counts as the attack touch
 * and one in the second as the move touch; getting both within a short window ends the step, and
 * after enough frames any press does. Both counters advance in paint, not update, so all timing is
 * in rendered frames. Ending restores SCREEN_GAME_ENGINE if the help screen is still current,
 * unloads the text and asks HelpManager to move on.
 */
package com.garlevel.frontlinesoldier.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuHelpHand;
import com.garlevel.util.Util;

public class HelpHandTwoHand extends Help {
    private int x, y, x2, y2, widht, height, widht2, height2, theta, xHandLocatedPointDependOnX,
            yHandLocatedPointDependOnY, xHandLocatedPointDependOnX2, yHandLocatedPointDependOnY2, blinkCounter;
    private Effect effectArrow, effectArrow2;
    private boolean isMoveTouch, isAttackTounch;
    /**
     * Frames since the touch flags were last cleared; waitTime is the window, in frames, for the
     * two presses.
     */
    private int counterWaitTime = 0;
    private final byte waitTime = 10;
    private byte padding = (byte) Constant.portSingleValueOnWidth(5);

    public void init(int xHandWantToPoint, int yHandWantToPoint, int widhtOfReverseRect, int heightOfReverseRect,
                     int xHandLocatedPointDependOnXTemp, int yHandLocatedPointDependOnYTemp, int xHandWantToPoint2,
                     int yHandWantToPoint2, int widhtOfReverseRect2, int heightOfReverseRect2,
                     int xHandLocatedPointDependOnXTemp2, int yHandLocatedPointDependOnYTemp2, int thetaTemp) {
        isMoveTouch = false;
        isAttackTounch = false;
        counterWaitTime = 0;
        blinkCounter = 0;
        setExit(false);
        x = xHandWantToPoint;
        y = yHandWantToPoint;
        x2 = xHandWantToPoint2;
        y2 = yHandWantToPoint2;
        xHandLocatedPointDependOnX = xHandLocatedPointDependOnXTemp;
        yHandLocatedPointDependOnY = yHandLocatedPointDependOnYTemp;

        xHandLocatedPointDependOnX2 = xHandLocatedPointDependOnXTemp2;
        yHandLocatedPointDependOnY2 = yHandLocatedPointDependOnYTemp2;

        widht = widhtOfReverseRect;
        height = heightOfReverseRect;

        widht2 = widhtOfReverseRect2;
        height2 = heightOfReverseRect2;
        theta = thetaTemp;
        FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_HELP_HAND);
        load();
    }

    @Override
    public void pointerPressed(int xPoint, int yPoint) {

        // A press after more than 10 frames first forgets earlier touches. For example, if the
        // attack rectangle is pressed at counter 15, the flags clear and the counter restarts at
        // 0. A move press at counter 5 completes the pair, while one at counter 12 would clear the
        // attack touch and count alone.
        if (counterWaitTime > waitTime) {
            isMoveTouch = false;
            isAttackTounch = false;
            counterWaitTime = 0;

        }

        // Both checks run independently, so one press that lands in both rectangles sets both
        // flags at once.
        if (Util.isInRect(x, y, widht, height, xPoint, yPoint)) {
            isAttackTounch = true;
        } 

        if (Util.isInRect(x2, y2, widht2, height2, xPoint, yPoint)) {
            isMoveTouch = true;

        }

        // After more than 50 painted frames any press ends the step, matching the tap-to-continue
        // prompt drawn in paint.
        if ((isAttackTounch && isMoveTouch)||blinkCounter> 50) {
            isMoveTouch = false;
            isAttackTounch = false;

            if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_HELP_HAND) {
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
            }
            setExit(true); 
            MenuHelpHand.getInstance().unload();

            HelpManager.getInstance().update();

        }
    }

	@Override
    public void pointerReleased(int xPoint, int yPoint) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void update() {

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // Counting here ties the touch window to frames drawn.
        counterWaitTime++;

        GraphicsUtil.drawReverseRectangles(canvas, x, y, widht, height, x2, y2, widht2, height2, 0xaa000000, 0, 0,
                Constant.WIDTH, Constant.HEIGHT, paint);

        MenuHelpHand.getInstance().paint(canvas, paint);

        if (null != effectArrow) {
            effectArrow.paint(canvas, x + xHandLocatedPointDependOnX, y + yHandLocatedPointDependOnY, true, theta, 0, 0,
                    1, paint);
        }
        if (null != effectArrow2) {
            effectArrow2.paint(canvas, x2 + xHandLocatedPointDependOnX2, y2 + yHandLocatedPointDependOnY2, true, theta,
                    0, 0, 1, paint);
        }
        blinkCounter++;
		   // Past 50 frames the prompt blinks. It is shown when blinkCounter mod 15 is below 8,
		   // which is 8 of every 15 frames, centred horizontally one eighth of the screen height
		   // above the bottom.
		   if(blinkCounter>50){
			   	if(blinkCounter%15<8){
				        Constant.GFONT_MAIN.setColor(2);
				        Constant.GFONT_MAIN.drawString(canvas, AbilitiesOfCharecterManagement.STR_TAP_CONTINUE,
	                            (Constant.WIDTH >> 1) - (Constant.GFONT_MAIN
	                                    .getStringWidth(AbilitiesOfCharecterManagement.STR_TAP_CONTINUE) >> 1),
	                            Constant. HEIGHT - (Constant. HEIGHT >> 3), 0, paint);
			   	}
		   }
    }

    @Override
    public void load() {
        try {
            effectArrow = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
            effectArrow.reset();

            effectArrow2 = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
            effectArrow2.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the text is set even if creating the effects fails.
        MenuHelpHand.getInstance().load(AbilitiesOfCharecterManagement.STR_HELP_RUN_AND_SHOOT_BOTH);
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
