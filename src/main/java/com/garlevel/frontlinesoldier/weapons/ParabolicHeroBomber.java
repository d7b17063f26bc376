/*
 * Flies a spinning bomb along a parabolic arc from a start point toward a target. It explodes
 * either when the arc lands or when the bomb's box first touches an enemy. The constructor builds
 * the ParabolicPath and takes one step; each update() then advances it by speed, keeping the
 * previous arc point in xOld/yOld and the current one in xNew/yNew. On impact, minDistEnemies()
 * damages enemies in a strip around xNew, and setBlast() switches painting to the blast effect.
 * Once that effect reports it is over, isDie turns true, and the owner can poll isDie() to drop
 * the bomb.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicHeroBomber implements IBulletListerner, IHeroBulletListerner {

    /**
     * xNew/yNew is the current arc point, used by getX/getY and by drawing; xOld/yOld is the
     * previous point. x/y is a point a few pixels from xOld toward xNew, used for the minimap dot
     * and passed to setHealth.
     */
    private int                 x, y, xOld, yOld, xNew, yNew;
    private int                 widht;
    private int                 height;
    private int                 speed      = Constant.portSingleValueOnWidth(35);

    private int                 damage     = 20;

    private ImageLoadInfo       bomb       = Constant.IMG_BOMBER_BOMB;

    private int                 distance   = 8;

    /**
     * Rotation handed to Util.drawBitmapRoteteCenter; it grows by 40 on each flying frame and is
     * never wrapped.
     */
    int                         theta      = 10;

    private boolean             isDie;
    private ParabolicPath       parabolicPath;

    private boolean             isBlast    = false;
    private Effect              effectBlast;
    /**
     * Width of the damage strip centred on xNew in minDistEnemies; half of it reaches each side.
     */
    private final int           rangeBomb  = Constant.portSingleValueOnWidth(100);

    /**
     * Target given to the path; yEnd is also the height at which the blast is drawn.
     */
    private int                 xEnd, yEnd;

    public ParabolicHeroBomber(int xInitial, int yInitial, int xFinal, int yFinal, int width, int height, int damage) {
        // Counted for every bomb built, even if loading the effect below fails.
        Constant.GRANADE_TOTAL_USED_IN_LEVEL++;
        this.xNew = xInitial;
        this.yNew = yInitial;
        this.xEnd = xFinal;
        this.yEnd = yFinal;
        this.widht = Constant.portSingleValueOnWidth(30);
        this.height = Constant.portSingleValueOnWidth(30);
        isDie = false;
        this.damage = damage;

        isBlast = false;
        // An exception here is only printed and may leave effectBlast unset.
        try {
            effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(15);
            effectBlast.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        parabolicPath = new ParabolicPath();
        parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, this.height, 0);
        // One step is taken up front so the first update() already has two points to take an angle
        // from: x/xOld hold the start and xNew/yNew the first arc point.
        parabolicPath.update(speed);

        x = xOld = xNew;
        y = yOld = yNew;

        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        paint.setAntiAlias(true);
        if (isBlast) {
            // The blast uses the bomb's last x but the target's y, whatever height the bomb had
            // reached.
            effectBlast.paint(canvas, xNew - Constant.X_CAM, yEnd, false, paint);

        } else {
            Util.drawBitmapRoteteCenter(canvas, bomb.getImage(), theta, xNew - Constant.X_CAM, yNew);

        }
    }

    @Override
    public void paint(float mulx, float muly, int scaledFive, Canvas canvas, Paint paint) {
        paint.setColor(Color.GREEN);
        GraphicsUtil
                .fillRect((x * mulx) + MapGame.X, (y * muly) + MapGame.Y, scaledFive, scaledFive, canvas, paint);
    }

    @Override
    public void update() {

        if (isBlast) {
            if (effectBlast.isEffectOver()) {
                isDie = true;
            }
        } else {
            // Spins the sprite only while it flies; the angle stops changing once the blast
            // starts.
            theta += 40;

            bottleThrow();
        }
    }

    private void bottleThrow() {
        // Direction from the previous to the current arc point. With distance 8, x/y land 8 pixels
        // from xOld along it; for angle 0, cos gives 16384, and (8 * 16384) >> 14 = 8, so x = xOld
        // + 8 and y = yOld.
        int angle = Util.getAngle(xOld, yOld, xNew, yNew);
        // cos/sin are fixed-point values scaled by 2^14
        x = xOld + ((distance * ProjectileMotion.cos(angle)) >> 14);
        y = yOld + ((distance * ProjectileMotion.sin(angle)) >> 14);
        parabolicPath.update(speed);

        // The current point becomes the old one, and the path's fresh position becomes the current
        // one.
        xOld = xNew;
        yOld = yNew;

        xNew = parabolicPath.getX();
        yNew = parabolicPath.getY();
        // A landing ends the flight without testing enemy boxes that frame.
        if (parabolicPath.hasFall()) {
            minDistEnemies();
            setBlast(true);
        } else {
            Enemies enemies;
            // Tests the bomb's box at its new position against each enemy; the first overlap
            // triggers the blast and stops the loop.
            for (int k = 0; k < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); k++) {
                enemies = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(k);
                if (Util.isRectCollision(
                    enemies.getX(),
                    enemies.getY(),
                    enemies.getWidth(),
                    enemies.getHeight(),
                    xNew,
                    yNew,
                    widht,
                    height)) {
                    minDistEnemies();
                    setBlast(true);
                    return;
                }
            }

        }
    }

    public void setBlast(boolean isBlast) {
        // Only the first call with true plays the blast sound and changes state; later calls, and
        // calls with false, do nothing, so isBlast never returns to false.
        if (isBlast == true && this.isBlast == false) {
            SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
            this.isBlast = isBlast;
        }

    }

    public void minDistEnemies() {
        Enemies enemies;
        // Walks the list from the end. The box spans xNew - rangeBomb/2 to xNew + rangeBomb/2 and
        // the bomb's height below yNew; with rangeBomb 100 and xNew 400 it covers x 350 to 450.
        Vector<Enemies> enemiesHolder = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder();
        for (int k = enemiesHolder.size() - 1; k >= 0; k--) {
            enemies = enemiesHolder.elementAt(k);
            if (Util.isRectCollision(
                xNew - (rangeBomb >> 1),
                yNew,
                rangeBomb,
                getHeight(),
                enemies.getX(),
                enemies.getY(),
                enemies.getWidth(),
                enemies.getHeight())) {
                enemies.setHealth(damage, y);

                // Unless this ability value is positive, only the first enemy found from the end
                // of the list takes damage; otherwise every enemy in the box does.
                if (AbilitiesOfCharecterManagement.ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT <= 0) {
                    break;
                }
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

    /**
     * Reports the current arc point, not the x/y trail point.
     */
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
    public int getDamage() {
        return damage;

    }

    @Override
    public void setDie(boolean die) {
        this.isDie = die;

    }

    /**
     * Does nothing; isDie and isBlast keep their values.
     */
    @Override
    public void reset() {
    }

}
