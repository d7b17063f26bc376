/*
 * Moves a boss shell along a ParabolicPath toward a target and explodes it on landing or on
 * contact with an ally or the hero, with no sound on the blast. Each frame the owner calls update,
 * which runs bottleThrow until setBlast latches, then waits for the blast effect to end before
 * isDie becomes true. paint shows either the rotated missile or the blast. Landing and ally
 * contact apply area damage to allies through minDistAllise, while a hero hit damages only the
 * hero.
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
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicEnemieTankBoss implements IBulletListerner {
    private int speed = Constant.portSingleValueOnWidth(35);

    private int damage = 20;
    private int x, y;

    private int distance = 8;
    int theta = 180;
    private boolean isBlast = false;

    Bitmap imgMissile = Constant.IMG_MISSILE.getImage();
    private final int rangeBomb = Constant.portSingleValueOnWidth(100);

    /**
     * The hit box is a fixed 30-unit square scaled by portSingleValueOnWidth; w and h are not
     * stored.
     */
    public ParabolicEnemieTankBoss(int xStart, int yStart, int xEnd, int yEnd, int w, int h, int damage) {
        this.xNew = xStart;
        this.yNew = yStart;
        this.xEnd = xEnd;
        this.yEnd = yEnd;
        widht = Constant.portSingleValueOnWidth(30);
        height = Constant.portSingleValueOnWidth(30);
        isDie = false;
        this.damage = damage;
        isBlast = false;

        // If creating the blast effect throws, the trace is printed and construction continues.
        try {
            effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(14);
            effectBlast.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // One path step is taken up front so the current point differs from the start, giving
        // bottleThrow a heading on its first call.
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
    private int widht, height;
    private boolean isDie;
    private Effect effectBlast;
    private ParabolicPath parabolicPath;
    private int xOld, yOld;

    @Override
    public void paint(Canvas g, Paint paintObject) {
        paintObject.setAntiAlias(true);
        if (isBlast) {

            // The blast is pinned to the target row yEnd, not to where the shell last was.
            effectBlast.paint(g, xNew - Constant.X_CAM, yEnd, false, paintObject);
        } else {
            Util.drawBitmapRoteteCenter(g, imgMissile,theta, xNew - Constant.X_CAM, yNew);
        }
    }

    /**
     * Map-view marker drawn from x and y, the heading point from bottleThrow, scaled and offset by
     * MapGame.X/Y.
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
     * Two phases: flight advances the path; once blasting, only the effect's end is polled.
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
        // theta is the direction from the previous to the current point, one step behind the
        // newest position.
        int angle = Util.getAngle(xOld, yOld, xNew, yNew);
        this.theta = angle;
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
            // An ally contact damages allies in the blast box and returns before the hero is
            // checked.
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
                // A hero hit passes damage to the hero and blasts without damaging allies.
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
     * Latches the blast once; false or repeated calls leave the state unchanged, and no sound is
     * played here.
     */
    public void setBlast(boolean isBlast) {
        if (isBlast && !this.isBlast) {

            this.isBlast = isBlast;
        }
    }

    /**
     * The damage box is rangeBomb wide and getHeight tall, centred horizontally on xNew with its
     * top at yNew; e.g. rangeBomb 100 gives xNew - 50 to xNew + 50.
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
