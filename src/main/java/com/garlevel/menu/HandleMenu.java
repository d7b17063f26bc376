/*
 * Base for vertical text menus. Each row of elements holds one label or two alternatives, indexes
 * picks which alternative shows, and direction marks the highlighted row. reset starts a slide-in
 * that moves the labels in from the right edge, advanced once per paint by animationMenu; until it
 * ends, touches are ignored. Keys move the highlight with wrap-around and fire calls
 * listener.listenMenu, while a tap on a label calls listener.itemClicked.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.Util;

public class HandleMenu extends CustomCanvas {

    /**
     * Shared top of the menu block, rewritten by every reset; Credits reads it to place its own
     * layout.
     */
    public static int MAIN_MENU_START_Y;
    public static final int FILL_STEP = 5;
    protected GFont gfont;
    protected boolean animate = true;
    protected String elements[][];
    protected int indexes[];
    protected int direction = 0;
    protected int animBoxX, animTextX;
    protected int textHeight;
    int noOfLineDisplay = 0;

    public HandleMenu(GFont mfont, String[][] elements, Object lsk, Object rsk) {
        super(lsk, rsk);
        indexes = new int[elements.length];
        this.elements = elements;
        this.gfont = mfont;
        reset();        
    }

    /**
     * Rows are 1.5 'A' heights apart, so four rows of a 20 pixel font take 120 pixels and, on a
     * 480 pixel screen, start at 240 - 60 = 180.
     */
    public void reset() {
        animBoxX = -(Constant.WIDTH + FILL_STEP);
        animTextX = Constant.WIDTH + FILL_STEP;
        animate = true;
        textHeight = elements.length * ((gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1)));
        MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (textHeight >> 1);
    }

    @Override
    protected void paint(Canvas g, Paint paint) {               
              
        int y = MAIN_MENU_START_Y;
        animationMenu(g, paint);
        
        for (int i = 0; i < elements.length; i++) {
            
            paint.setColor(0xffff0000);
            if (direction == i) {
                gfont.setColor(1);
            } else {
                gfont.setColor(0);
            }
            // Rows of any other length draw nothing but still take up a line.
            if (elements[i].length == 1) {
                if (animate) {
                    gfont.drawString(g, elements[i][0], animTextX, y, 20, paint);
                } else {
                    gfont.drawString(g, elements[i][0], Constant.WIDTH >> 1, y, 20, paint);
                }
            } else if (elements[i].length == 2) {
                if (animate) {
                    gfont.drawString(g, elements[i][indexes[i]], animTextX, y, 20, paint);
                } else {
                    gfont.drawString(g, elements[i][indexes[i]], Constant.WIDTH >> 1, y, 20, paint);
                }
            }
            y += (gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
        }

        gfont.setColor(0);
    }

    protected void keyPressed(int keyCode, int gameAction) {
        if (Util.isUpPressed(keyCode, gameAction)) {
            // Wraps: up from row 0 goes to the last row, and down from the last row goes to row 0.
            direction = (direction <= 0 ? elements.length : direction) - 1;
        } else if (Util.isDownPressed(keyCode, gameAction)) {
            direction = (direction < elements.length - 1 ? direction + 1 : 0);
        } else if (Util.isFirePressed(keyCode, gameAction)) {
            if (listener != null) {
                listener.listenMenu(direction);
            }
        }
    }

    /**
     * Each hit box spans the centred label's width and its height plus half a character, starting
     * half a character above the row.
     */
    @Override
    public void pointerPressed(int x, int y,int index) {
        if (animate) {
            return;
        }
        int y1 = MAIN_MENU_START_Y;
        for (int i = 0; i < elements.length; i++) {
            int i_startX = (Constant.WIDTH - gfont.getStringWidth(elements[i][indexes[i]])) >> 1;
            int i_startY = y1 - (gfont.getCharHeight('A') >> 1);
            int i_Width = gfont.getStringWidth(elements[i][indexes[i]]);
            int i_Height = gfont.getStringHeight(elements[i][indexes[i]]) + (gfont.getCharHeight('A') >> 1);

            if (Util.isInRect(i_startX, i_startY, i_Width, i_Height, x, y)) {
                direction = i;
                if (listener != null) {
                    listener.itemClicked(direction);
                }
            }
            y1 += (gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
        }
    }

    @Override
    public void pointerDragged(int x, int y,int index) {
    }

    @Override
    protected void pointerReleased(int x, int y,int index) {
        
    }

    /**
     * Flips between the two alternatives of the highlighted row; rows with a single label are left
     * alone.
     */
    protected void toggleMenu() {
        if (elements[direction].length == 2) {
            indexes[direction] = 1 - indexes[direction];
        }
    }

    /**
     * Each frame moves both positions by a fifth of the width. On a 480 pixel screen animBoxX goes
     * -485, -389, -293, -197, -101 and stops once it reaches -185 or more, four frames in, after
     * which the labels snap to the centre.
     */
    public void animationMenu(Canvas g, Paint paint) {
        if (animate) {
            animBoxX += Constant.WIDTH / FILL_STEP;
            animTextX -= Constant.WIDTH / FILL_STEP;
            if (animBoxX >= -((Constant.WIDTH >> 3) + FILL_STEP + (Constant.WIDTH >> 2))) {
                animate = false;
            }
        }
    }
}
