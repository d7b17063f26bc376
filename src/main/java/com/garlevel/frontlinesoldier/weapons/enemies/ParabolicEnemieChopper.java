/*
 * Flies a projectile along a ParabolicPath from a start point toward a target and turns it into a
 * blast when it lands or touches an ally or the hero. The owner calls update each frame and paint
 * to draw it. update advances the path through bottleThrow until setBlast is latched, then only
 * waits for the blast effect to end before isDie reports true. Ally and hero positions come from
 * the shared FrontlineSoldierEngine instance and the static Hero accessors.
 */
package com.garlevel.frontlinesoldier.weapons.enemies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicEnemieChopper implements IBulletListerner {
    private int speed = Constant.portSingleValueOnWidth(35);

    private int damage = 20;
    private int x, y;

    private int areaDamageWidth = Constant.portSingleValueOnWidth(35);
    private int areaDamageHeight = Constant.HEIGHT >> 2;

    private int distance = 8;
    int theta = 180;
    private boolean isBlast = false;

    Bitmap imgMissile = Constant.IMG_MISSILE.getImage();
    private final int rangeBomb = Constant.portSingleValueOnWidth(100);

    /**
     * The hit box is a 30-unit square scaled by portSingleValueOnWidth, and the damage argument
     * replaces the field default of 20.
     */
    public ParabolicEnemieChopper(int xStart, int yStart, int xEnd, int yEnd, int w, int h, int damage) {
        this.xNew = xStart;
        this.yNew = yStart;
        this.xEnd = xEnd;
        this.yEnd = yEnd;
        finalWidth = w;
        finalHeight = h;
        widht = Constant.portSingleValueOnWidth(30);
        height = Constant.portSingleValueOnWidth(30);
        isDie = false;
        this.damage = damage;
        isBlast = false;

        try {
            effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(14);
            effectBlast.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path is advanced once before the first frame, so xOld/yOld hold the start and
        // xNew/yNew the first step; bottleThrow needs these two distinct points to get a heading.
        parabolicPath = new ParabolicPath();
        parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, Hero.getHeight(), 1);
        parabolicPath.update(speed);
        x = xOld = xNew;
        y = yOld = yNew;
        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();

    }

    private int xNew, yNew;
    private int xEnd, yEnd;
    private int finalWidth, finalHeight;
    private int widht, height;
    private boolean isDie;
    private Effect effectBlast;
    private ParabolicPath parabolicPath;
    private int xOld, yOld;

    @Override
    public void paint(Canvas g, Paint paintObject) {
        paintObject.setAntiAlias(true);

        // While blasting, the effect is drawn at the target's y (yEnd) rather than the last path
        // y; x is shifted by the camera offset in both branches.
        if (isBlast) {
            effectBlast.paint(g, xNew - Constant.X_CAM, yEnd, false, paintObject);
        } else {
            Util.drawBitmapRoteteCenter(g, imgMissile,theta, xNew - Constant.X_CAM, yNew);
        }
    }

    /**
     * Draws a red map-view marker at x and y, the heading point set in bottleThrow, scaled by the
     * multipliers and offset by MapGame.X/Y.
     */
    public void paint(float x_mul, float y_mul, int constantWidthHeight, Canvas g, Paint paint) {
        paint.setColor(Color.RED);

        float gameCoordinateX = x * x_mul;
        float gameCoordinateY = y * y_mul;

        float screenCoordinateX = MapGame.X + gameCoordinateX;
        float screenCoordinateY = MapGame.Y + gameCoordinateY;

        GraphicsUtil.fillRect(screenCoordinateX, screenCoordinateY, constantWidthHeight, constantWidthHeight, g, paint);
    }

    /**
     * After setBlast the path is no longer advanced, so the projectile stays alive and in place
     * until the blast animation finishes.
     */
    public void update() {
        if (isBlast) {

            if (effectBlast.isEffectOver()) {
                isDie = true;
            }
        } else

        {
            bottleThrow();
        }
    }

    private void bottleThrow() {
        // The heading is measured from the previous to the current point before advancing, so
        // theta lags the path by one step.
        int angle = Util.getAngle(xOld, yOld, xNew, yNew);
        this.theta = angle;
        // These x and y are read only by the map-view paint.
        this.x = xOld + (distance * ProjectileMotion.cos(angle) >> 14);
        this.y = yOld + (distance * ProjectileMotion.sin(angle) >> 14);
        parabolicPath.update(speed);
        xOld = xNew;
        yOld = yNew;
        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();

        if (parabolicPath.hasFall()) {
            minDistAllise();
            setBlast(true);

        } else {
            // The first ally whose box overlaps the projectile triggers area damage and returns,
            // so the hero check is skipped that frame.
            for (int i = 0; i < FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size(); i++) {
                Allises allise = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i);

                if (Util.isRectCollision(allise.getX(), allise.getY(), allise.getWidth(), allise.getHeight(),
                        xNew, yNew, widht, height)) {
                    minDistAllise();
                    setBlast(true);
                    return;
                }

            }

            // Hero hit Check
            if (Util.isRectCollision(Hero.getX(), Hero.getY(), Hero.getWidth(), Hero.getHeight(),
                    xNew, yNew, widht, height)) {
                // A direct hero hit does not call minDistAllise, so nearby allies take no damage
                // from it.
                FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
                setBlast(true);
            }

        }
    }

    @Override
    public int getWidth() {
        return widht;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getX() {
        return xNew;
    }

    @Override
    public int getY() {
        return yNew;
    }

    @Override
    public boolean isDie() {
        return isDie;
    }

    @Override
    public void reset() {
    }

    /**
     * One-way latch: only the first true call sets the flag and plays the blast sound at getX;
     * false and repeat calls do nothing.
     */
    public void setBlast(boolean isBlast) {
        if (isBlast && !this.isBlast) {

            SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
            this.isBlast = isBlast;
        }
    }

    /**
     * Damages allies overlapping a box rangeBomb wide centred on xNew, with top at yNew and height
     * getHeight; if rangeBomb ports to 100, the box spans xNew - 50 to xNew + 50.
     */
    public void minDistAllise() {
        int allisesHit = 0;


        Vector<Allises> alliseHolder = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder();
        // Allise Hit Check

        for (int i = alliseHolder.size() - 1; i >= 0; i--) {
            Allises allise = alliseHolder.elementAt(i);
            if (Util.isRectCollision(xNew - (rangeBomb >> 1), this.yNew, rangeBomb,
                    getHeight(), allise.getX(), allise.getY(), allise.getWidth(), allise.getHeight())) {
                allisesHit = (byte) (allisesHit + 1);
                allise.setHealth(damage);

                if (allisesHit >= AbilitiesOfCharecterManagement.ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT)
                    return;

            }

        }
    }

}
