/*
 * Draws a fan of translucent white triangles radiating from (x, y), which turns as update is
 * called between frames. paint and paintNewPower trace the same geometry and differ only in alpha.
 * Both turn anti-aliasing on for the shared Paint and set it off when done.
 */
package com.garlevel.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;

public class CircleEffectFan {


    private int x;
    private int y;
    /**
     * Static, so every instance draws with the radius most recently passed to any constructor or
     * init.
     */
    private static int RADIUS1 = 0;
    private static int RADIUS2 = 0;
    private int rotatingAngle;
    private int tringlesCount;
    private int tringleWidth;

    public CircleEffectFan(int x, int y, int radius, int sectionCount) {

        CircleEffectFan.RADIUS1 = radius;
        CircleEffectFan.RADIUS2 = radius;
        this.x = x;
        this.y = y;
        tringlesCount = sectionCount;
        // Half the sector angle, e.g. 8 sections give 45 >> 1 = 22 degrees; a sectionCount of 0
        // throws ArithmeticException here.
        tringleWidth = (360 / tringlesCount) >> 1;
    }

    public void init(int x, int y, int radius) {
        this.x = 0;
        this.y = 0;
        this.RADIUS1 = this.RADIUS2 = 0;
        this.x = x;
        this.y = y;
        CircleEffectFan.RADIUS1 = radius;
        CircleEffectFan.RADIUS2 = radius;
    }

    public void paint(Canvas g, Paint paint) {

        int rotatingAngle = this.rotatingAngle;
        paint.setColor(0xAAFFFFFF);
        paint.setAntiAlias(true);
        for (int i = 0; i < tringlesCount; i++) {
            // The first triangle starts one sector past the current angle: with 6 sections at
            // angle 0 they cover 60–90, 120–150, and so on up to 360–390.
            rotatingAngle += (360 / tringlesCount);
            int x1 = x + (RADIUS1 * ProjectileMotion.cos(rotatingAngle) >> 14);
            int y1 = y + (RADIUS2 * ProjectileMotion.sin((rotatingAngle)) >> 14);

            int x2 = x + (RADIUS1 * ProjectileMotion.cos((tringleWidth + rotatingAngle)) >> 14);
            int y2 = y + (RADIUS2 * ProjectileMotion.sin((tringleWidth + rotatingAngle)) >> 14);
            GraphicsUtil.fillTriangle(g, paint, x, y, x1, y1, x2, y2);
        }
        paint.setAntiAlias(false);
    }

    public void paintNewPower(Canvas g, Paint paint) {

        paint.setAntiAlias(true);


        int rotatingAngle = this.rotatingAngle;
        for (int i = 0; i < tringlesCount; i++) {
            rotatingAngle += (360 / tringlesCount);
            int x1 = x + (RADIUS1 * ProjectileMotion.cos(rotatingAngle) >> 14);
            int y1 = y + (RADIUS2 * ProjectileMotion.sin((rotatingAngle)) >> 14);

            int x2 = x + (RADIUS1 * ProjectileMotion.cos((tringleWidth + rotatingAngle)) >> 14);
            int y2 = y + (RADIUS2 * ProjectileMotion.sin((tringleWidth + rotatingAngle)) >> 14);
            paint.setColor(0x77ffffff);
            GraphicsUtil.fillTriangle(g, paint, x, y, x1, y1, x2, y2);
        }
        paint.setAntiAlias(false);
    }

    public void update() {
        // Ten degrees per call; reaching 360 resets to 0 instead of keeping the remainder.
        rotatingAngle += 10;
        if (rotatingAngle >= 360) {
            rotatingAngle = 0;
        }

    }


    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
