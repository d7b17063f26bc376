/*
 * Base for screens that draw their own content plus two on-screen soft keys, each a text label or
 * an image, and that split touch input between those keys and the subclass. paintUi has the
 * subclass paint first and then draws the keys on top. A press that lands on a visible key is
 * captured: isPointerPressed is set, the key is recorded, and the press is withheld from the
 * subclass. Drags reach the subclass only while no key is captured. A release after a captured
 * press over a key area reports 0 (left) or 1 (right) to the listener; any other release goes to
 * pointerReleased.
 */
package com.garlevel.helper;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.adaptor.CustomEventListener;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public abstract class CustomCanvas {

    /**
     * When false the left key is neither drawn nor hit-tested, so presses in its area go to the
     * subclass.
     */
    protected boolean   visible_lsk = true;

    protected boolean   visible_rsk = true;

    /**
     * A String is drawn as a label at the bottom-left, and an ImageLoadInfo as an icon over a
     * button background; null or any other type leaves the key inert.
     */
    protected Object    lskObj;

    protected Object    rskObj;

    protected GFont     gfont;

    /**
     * Padding in pixels, scaled in the constructor through Constant.portSingleValueOnHeight before
     * any drawing or hit-testing uses it.
     */
    protected int       space       = 6;

    protected int       imgSpace    = 3;

    /**
     * Which key the current press captured: 1 for left, 2 for right. It only matters while
     * isPointerPressed is true, and it chooses which text label gets the highlight box.
     */
    protected int       lsk_1_rsk_2 = 1;
    
    /**
     * Set by a press on a soft key and cleared by the next press or release; while it is set,
     * drags are not passed to the subclass.
     */
    protected boolean isPointerPressed = false;
    
    protected CustomEventListener listener;

    /**
     * Either key may be null to show nothing on that side; all text positions derive from the
     * font, which defaults to Constant.GFONT_MAIN until setGfont replaces it.
     */
    public CustomCanvas(Object lsk, Object rsk) {
        /** Right soft key = rsk and left soft key = lsk */
        this.lskObj = lsk;
        this.rskObj = rsk;
        gfont = Constant.GFONT_MAIN;
        imgSpace = Constant.portSingleValueOnHeight(imgSpace);
        space = Constant.portSingleValueOnHeight(space);
    }

    public void setGfont(GFont gf) {
        gfont = gf;
    }

    /**
     * Final so every subclass paints its content before the keys, keeping the keys on top.
     */
    public final void paintUi(Canvas g,Paint p) {
        paint(g,p);
        paintSoftKey(g,p);
    }

    protected abstract void paint(Canvas g,Paint p);

    public int getSoftKeyHeight() {
        return gfont.getFontHeight();

    }



    public void paintSoftKey(Canvas g,Paint p) {

        // The highlight branches switch the paint to amber (0xffffd300), and the Paint keeps that
        // color afterwards.
        p.setColor(0xFFFFFFFF);
        gfont.setColor(1);

        if (visible_lsk) {
            if (lskObj != null) {
                if (lskObj instanceof ImageLoadInfo) {
                  
                       
                    // Image keys are drawn only on the game engine screen while the background
                    // camera is not moving.
                    if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE && !FrontlineSoldierCanvas.backGround.isCameraMove()) {
                        ImageLoadInfo img = (ImageLoadInfo) lskObj;
                        if (isPointerPressed) {
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(),imgSpace , Constant.HEIGHT - (img.getHeight() + imgSpace), 0, p);
                        } else {
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(),imgSpace , Constant.HEIGHT - (img.getHeight() + imgSpace), 0, p);
                        }
                        // The icon is drawn after the button background at the same origin, so it
                        // sits on top of it.
                        GraphicsUtil.drawBitmap(g, img.getImage(),imgSpace , Constant.HEIGHT - (img.getHeight() + imgSpace), 0, p);
                    }  
                } else if (lskObj instanceof String) {
                    String str = (String) lskObj;
                    // The label sits one and a half font heights above the bottom: with a 20 pixel
                    // font and HEIGHT 480, y = 480 - (20 + 10) = 450.
                    gfont.drawString(g, str, 2, Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1)), 5, p);
                    // The box is drawn only when the left key holds the current press, and its
                    // width estimates the label as length times the width of 'A'.
                    if (isPointerPressed && lsk_1_rsk_2 == 1) {
                        p.setColor(0xffffd300);
                        GraphicsUtil.drawRect(space >> 8, Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)), str.length() * gfont.getCharWidth('A') + (space >> 4), gfont.getCharHeight('A') + space, g, p);
                    }
                }
            }
        }
        
     
        if (visible_rsk) {
            if (rskObj != null) {
                if (rskObj instanceof ImageLoadInfo) {  
                    if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE && !FrontlineSoldierCanvas.backGround.isCameraMove()) {
                        // Unlike the left image, the right image key sits at the top-right corner,
                        // imgSpace in from the top and right edges.
                        ImageLoadInfo img = (ImageLoadInfo) rskObj;
                        if (isPointerPressed) {
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(), (Constant.WIDTH - (img.getWidth() + imgSpace)), imgSpace, 0, p);
                        } else {
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(), Constant.WIDTH - (img.getWidth() + imgSpace), imgSpace, 0, p);
                        }
                        GraphicsUtil.drawBitmap(g, img.getImage(), Constant.WIDTH - (img.getWidth() + imgSpace), imgSpace, 0, p);
                       
                    }           
                } else if (rskObj instanceof String) {
                    String str = (String) rskObj;
                    gfont.drawString(g, str, Constant.WIDTH - (space >> 1), Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1)), 6, p);
                    if (isPointerPressed && lsk_1_rsk_2 == 2) {
                        p.setColor(0xffffd300);
                        // Here the box width uses the measured string width, and the box ends
                        // space/2 from the right edge.
                        GraphicsUtil.drawRect(Constant.WIDTH - (gfont.getStringWidth(str) + (space >> 1)), Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)), gfont.getStringWidth(str) + (space >> 4), gfont.getCharHeight('A') + space, g, p);
                    }
                }
            }
        }
    }

    
    
    /**
     * A drag that starts on a soft key is swallowed, so the subclass never sees that movement.
     */
    public final void callPointerDragged(int x, int y,int ptrId){
        if(!isPointerPressed){
            pointerDragged(x, y,ptrId);
        }
    }
    
    public final void callPointerPressed(int x, int y,int ptrId) {

        // Each press clears the capture first, so a press that misses both keys drops any earlier
        // capture before it goes to the subclass.
        isPointerPressed = false;
        if (visible_lsk) {
            if (lskObj != null) {
                if (lskObj instanceof ImageLoadInfo) {
                    ImageLoadInfo img = (ImageLoadInfo) lskObj;
                    if (Util.isInRect(imgSpace,  Constant.HEIGHT - (img.getHeight() + imgSpace), (img.getWidth() + imgSpace), (img.getHeight()+ imgSpace), x, y)) {
                        lsk_1_rsk_2 = 1;
                        isPointerPressed = true;
                        return;
                    }
                } else if (lskObj instanceof String) {
                    String str = (String) lskObj;
                    // With a 20 pixel font and HEIGHT 480, the text hit area covers y from 440 for
                    // 40 pixels, and x from space/2 for the label width.
                    if (Util.isInRect(space >> 1, Constant.HEIGHT - (gfont.getFontHeight() << 1), gfont.getStringWidth(str), (gfont.getFontHeight() << 1), x, y)) {
                        lsk_1_rsk_2 = 1;
                        isPointerPressed = true;
                        return;
                    }
                }
            }
        }
        // The left key is checked first, so where both areas overlap the left key wins.
        if (visible_rsk) {
            if (rskObj != null) {
                if (rskObj instanceof ImageLoadInfo) {
                    ImageLoadInfo img = (ImageLoadInfo) rskObj;
                    if (Util.isInRect((Constant.WIDTH - (img.getWidth() + imgSpace)), imgSpace, (img.getWidth() + imgSpace), (img.getHeight() + imgSpace), x, y)) {
                        lsk_1_rsk_2 = 2;
                        isPointerPressed = true;
                        return;
                    }
                } else if (rskObj instanceof String) {
                    String str = (String) rskObj;
                    // The right label's hit area starts a quarter of the label width left of the
                    // label and is twice as wide: with width 40 and WIDTH 800 it starts at 750 and
                    // spans 80 pixels.
                    if (Util.isInRect(Constant.WIDTH - (gfont.getStringWidth(str) + (gfont.getStringWidth(str) >> 2)), Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)), gfont.getStringWidth(str)   << 1, (gfont.getFontHeight() << 1), x, y)) {
                        lsk_1_rsk_2 = 2;
                        isPointerPressed = true;
                        return;
                    }
                }
            }
        }
        pointerPressed(x, y,ptrId);
    }

    public final void callPointerReleased(int x, int y,int ptrId) {
        // The key reported is the one under the release point, not always the one pressed:
        // pressing left and releasing over the right key reports 1.
        if (isPointerPressed) {
            isPointerPressed = false;
            if (visible_lsk) {
                if (lskObj != null) {
                    if (lskObj instanceof ImageLoadInfo) {
                        ImageLoadInfo img = (ImageLoadInfo) lskObj;
                        if (Util.isInRect(imgSpace,  Constant.HEIGHT - (img.getHeight() + imgSpace), (img.getWidth() + imgSpace), (img.getHeight()+imgSpace), x, y)) {
                            // listener must be set through setListener before a soft key is
                            // released, or this call throws NullPointerException.
                            listener.listenSoftKeys(0);
                            return;
                        }
                    } else if (lskObj instanceof String) {
                        String str = (String) lskObj;
                        if (Util.isInRect(space >> 1, Constant.HEIGHT - (gfont.getFontHeight() << 1), gfont.getStringWidth(str), (gfont.getFontHeight() << 1), x, y)) {
                            listener.listenSoftKeys(0);
                            return;
                        }
                    }
                }
            }
            if (visible_rsk) {
                if (rskObj != null) {
                    if (rskObj instanceof ImageLoadInfo) {
                        ImageLoadInfo img = (ImageLoadInfo) rskObj;
                        if (Util.isInRect(Constant.WIDTH - (img.getWidth() + imgSpace), imgSpace, (img.getWidth() + imgSpace), (img.getHeight() + imgSpace), x, y)) {
                            listener.listenSoftKeys(1);
                            return;
                        }
                    } else if (rskObj instanceof String) {
                        String str = (String) rskObj;
                        if (Util.isInRect(Constant.WIDTH - (gfont.getStringWidth(str) + (gfont.getStringWidth(str) >> 2)), Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1) + (space >> 1)), gfont.getStringWidth(str)   << 1, (gfont.getFontHeight() << 1), x, y)) {
                            listener.listenSoftKeys(1);
                            return;
                    }
                }
            }
            }
        }
        pointerReleased(x, y,ptrId);
    }

    protected abstract void pointerReleased(int x, int y,int ptrId);

    protected abstract void pointerPressed(int x, int y,int ptrId);
    protected abstract void pointerDragged(int x, int y,int ptrId);
    
    public void setListener(CustomEventListener listener) {
        this.listener = listener;
    }

    
    
    /**
     * Hiding the right key stops both its drawing and its hit-testing, so its area then reaches
     * the subclass.
     */
    public void setVisible_rsk(boolean visible_rsk){
        this.visible_rsk = visible_rsk;
    }
    
}
