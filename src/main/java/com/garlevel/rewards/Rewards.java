/*
 * Selectable card control that draws a card bitmap and, while showEffect is on, a rotating circle
 * effect centred on it; its preferred size is the bitmap size. paint advances the shared
 * rotatingAngle by 4 degrees per frame. paintTringLeEffect advances the same field by 10 and draws
 * a fan of translucent triangles around a given point.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ProjectileMotion;

public class Rewards extends CustomControl {

    private ImageLoadInfo cardImage;

    public Rewards(int imageId) {
        cardImage.loadImage();
        rotatingAngle = 10;
        tringlesCount = 6;
        RADIUS1 = cardImage.getWidth();
        RADIUS2 = cardImage.getWidth();
        // Each triangle spans half its sector: with 6 triangles, 360/6 = 60 and 60 >> 1 = 30
        // degrees, leaving equal gaps between them.
        tringleWidth = (360 / tringlesCount) >> 1;

        try {

            effectCircle.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int PADDING = Constant.portSingleValueOnWidth(18);
    public static int DISTANCE = Constant.portSingleValueOnWidth(10);


    public boolean isShowEffect() {
        return showEffect;
    }

    public void setShowEffect(boolean showEffect) {
        this.showEffect = showEffect;
    }

    boolean showEffect = false;

    int rotatingAngle = 10;
    int tringlesCount = 6;
    int RADIUS1 = 0;
    int RADIUS2 = 0;


    @Override
    public void init() {
    }

    Effect effectCircle;

    int paading = 4;
    int tringleWidth;

    @Override
    public void paint(Canvas g, Paint paint) {
        paint.setAlpha(255);
        g.drawBitmap(cardImage.getImage(), 0, 0, paint);


        if (showEffect) {

            rotatingAngle += 4;
            // Wraps to 0 rather than subtracting 360, e.g. 358 + 4 = 362 resets to 0.
            if (rotatingAngle >= 360) {
                rotatingAngle = 0;
            }

            effectCircle.paint(g, getPreferredWidth() >> 1, cardImage.getHeight() >> 1, true, rotatingAngle, 0, 0, 0, paint);
        }


    }

    public void paintTringLeEffect(Canvas g, Paint paint, int x, int y) {

        rotatingAngle += 10;
        if (rotatingAngle >= 360) {
            rotatingAngle = 0;
        }
        // A local copy, so the per-triangle offsets below do not move the stored angle.
        int rotatingAngle = this.rotatingAngle;
        for (int i = 0; i < tringlesCount; i++) {

            rotatingAngle += (360 / tringlesCount);
            // Each vertex is the radius times the cos/sin helper value, shifted right by 14, i.e.
            // divided by 16384, then offset from the centre.
            int x1 = x + (RADIUS1 * ProjectileMotion.cos(rotatingAngle) >> 14);
            int y1 = y + (RADIUS2 * ProjectileMotion.sin(rotatingAngle) >> 14);

            int x2 = x + (RADIUS1 * ProjectileMotion.cos((tringleWidth + rotatingAngle)) >> 14);
            int y2 = y + (RADIUS2 * ProjectileMotion.sin((tringleWidth + rotatingAngle)) >> 14);

            // White at alpha 0x80, about half opaque.
            paint.setColor(0x80FFFFFF);
            GraphicsUtil.fillTriangle(g, paint, x, y, x1, y1, x2, y2);
        }
    }


    @Override
    public int getPreferredHeight() {

        return cardImage.getHeight();
    }


    @Override
    public int getPreferredWidth() {
        return cardImage.getWidth();
    }


    @Override
    public void setZoomOnSelection(boolean isZoomSelection) {
        this.isZoomOnSelection = isZoomSelection;

    }

    @Override
    public int getClassCode() {
        return -1;
    }
}
