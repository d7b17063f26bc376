/*
 * Flies a tower bomb along a ParabolicPath toward a target, drawing it with a rotating bomb effect
 * and switching to a blast effect on landing or on contact. The owner calls update each frame:
 * bottleThrow advances the path and checks hits until setBlast latches, then update only waits for
 * the blast effect to finish before isDie turns true. paint uses theta from bottleThrow to orient
 * the bomb and yPaddingAdditional, set on a hero hit, to place the blast. Landing and ally contact
 * damage allies through minDistAllise; a hero hit damages only the hero.
 */
package com.garlevel.frontlinesoldier.weapons.enemies;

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

public class ParabolicEnemieTowerBomb implements IBulletListerner {
    /**
     * Slower per-step advance than the other projectiles, 25 units scaled by screen width.
     */
    private int speed = Constant.portSingleValueOnWidth(25);

    private int damage = 20;
    private int x, y;

    private int distance = 8;
    int theta = 10;
    private boolean isBlast = false;
    private final int rangeBomb = Constant.portSingleValueOnWidth(100);

    public ParabolicEnemieTowerBomb(int xStart, int yStart, int xEnd, int yEnd, int w, int h, int damage) {
        this.xNew = xStart;
        this.yNew = yStart;
        this.xEnd = xEnd;
        this.yEnd = yEnd;
        widht = Constant.portSingleValueOnWidth(30);
        height = Constant.portSingleValueOnWidth(30);
        isDie = false;
        this.damage = damage;
        isBlast = false;

        // Two effects are created: one drawn during flight and one for the explosion; if either
        // throws, the trace is printed and construction continues.
        try {
            effectBomb = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(29);
            effectBomb.reset();
            effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(15);
            effectBlast.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

        parabolicPath = new ParabolicPath();
        // The path's last two arguments are fixed height-scaled values rather than hero-based
        // ones.
        parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, Constant.portSingleValueOnHeight(150),Constant.portSingleValueOnHeight(25));
        parabolicPath.update(speed);
        x = xOld = xNew;
        y = yOld = yNew;
        // theta is computed from the start to the first path point here, so the bomb is oriented
        // correctly on the very first paint instead of using the default 10.
        theta =  Util.getAngle(xNew, yNew, parabolicPath.getX(), parabolicPath.getY());
        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();

    }

    private int xNew, yNew;
    private int xEnd, yEnd;
    private int widht, height;
    private boolean isDie;
    private Effect effectBomb;
    private Effect effectBlast;
    private ParabolicPath parabolicPath;
    private int xOld, yOld;

    @Override
    public void paint(Canvas g, Paint paintObject) {
        paintObject.setAntiAlias(true);

        if (isBlast) {

            // The blast is drawn at the bomb's last y plus yPaddingAdditional, and shifted left by
            // half the hero's width.
            effectBlast.paint(g,xNew - (Hero.getWidth() >> 1) - Constant.X_CAM, yNew + yPaddingAdditional, false, paintObject);
        } else {
            // The flying bomb effect is drawn rotated by theta.
            effectBomb.paint(g, xNew - Constant.X_CAM, yNew, true, theta, 0, 0, 0, paintObject);
        }
    }

    /**
     * Map-view marker at x and y, the heading point from bottleThrow, scaled and offset by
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
     * Flight advances one path step per call; after the blast latches, the bomb lives until the
     * blast effect is over.
     */
    public void update() {
        if (isBlast) {

            if (effectBlast.isEffectOver()) {
                isDie = true;
            }
        } else {
            bottleThrow();
        }
    }

    private void bottleThrow() {
        // Cleared every flight step, so only a hero hit on the final step can leave a non-zero
        // padding for the blast paint.
        yPaddingAdditional = 0;
        int angle = Util.getAngle(xOld, yOld, xNew, yNew);
        this.theta = angle;
        // x and y are a point distance units along the heading from the previous position; only
        // the map-view paint reads them.
        this.x = xOld + (distance * ProjectileMotion.cos(theta) >> 14);
        this.y = yOld + (distance * ProjectileMotion.sin(theta) >> 14);
        parabolicPath.update(speed);
        xOld = xNew;
        yOld = yNew;
        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();

        // Landing damages allies under the impact box, then starts the blast.
        if (parabolicPath.hasFall()) {
            minDistAllise();
            setBlast(true);

        } else {
            for (int i = 0; i < FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size(); i++) {
                Allises allise = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i);

                // The first overlapping ally triggers area damage and returns, skipping the hero
                // check for that step.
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
                FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
                // When the hero's vertical midpoint is below the bomb (y grows downward on the
                // canvas), the blast is pushed down by half the hero's height; e.g. hero top 200,
                // height 80, bomb at 230: 240 > 230, so padding is 40.
                if (Hero.getY() + (Hero.getHeight() >> 1) > yNew) {
                    yPaddingAdditional = Hero.getHeight() >> 1;
                }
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
     * Latches the blast once and plays the blast sound at getX; false or repeat calls are ignored.
     */
    public void setBlast(boolean isBlast) {
        if (isBlast && !this.isBlast) {

            SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
            this.isBlast = isBlast;
        }
    }

    /**
     * Extra downward offset for the blast paint, set only on a hero hit.
     */
    private int yPaddingAdditional = 0;
    /**
     * Damages allies overlapping a box rangeBomb wide centred on xNew, with its top at yNew and
     * height getHeight, scanning from the last ally and stopping after
     * ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT hits.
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
