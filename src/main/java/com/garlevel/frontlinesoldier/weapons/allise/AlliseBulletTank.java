/*
 * Carries a tank shell along a LineWalker and turns it into a blast on the first enemy it reaches.
 * While it flies, update() moves the shell and, inside the level bounds, runs minDistAllise().
 * That call damages the nearest living overlapping enemy and calls setBlast(true) instead of
 * killing the shell. From then on the position stays fixed, paint() draws the effect in place of
 * the sprite, and the shell is marked dead once the effect is over.
 */
package com.garlevel.frontlinesoldier.weapons.allise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class AlliseBulletTank implements IBulletListerner {

    private int        x, y;
    private boolean    isDie   = false;
    private int        widthBullet, heightBullet;
    private int        damage  = 40;
    private int        theta   = 0;
    private LineWalker lineWalker;
    private Bitmap     imgBullet;

    private Effect     effectBlast;
    private boolean    isBlast;

    private final int  speed_bullet;

    public AlliseBulletTank(LineWalker lineWalker, int speedBullet, int theta, int damage) {

        // Builds without playing a fire sound.
        speed_bullet = speedBullet;
        this.lineWalker = lineWalker;
        this.damage = damage;
        try {
            this.theta = theta;
            widthBullet = 10;
            heightBullet = 10;
            // The shell image is shrunk to half its width and height; a 40 by 20 image becomes 20
            // by 10, while the hit box stays 10 by 10.
            imgBullet = Util.getResizedBitmap(Constant.IMG_BULLET_TANK.getImage(), Constant.IMG_BULLET_TANK.getWidth() >> 1, Constant.IMG_BULLET_TANK.getHeight() >> 1);

            // The effect shares the try block with the image, so an exception while resizing also
            // skips creating the effect.
            effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(16);
            effectBlast.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }
        x = lineWalker.getX();
        y = lineWalker.getY();

    }

    @Override
    public void reset() {
        isDie = false;

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {

        if (isBlast) {
            // Drawn at the point where the shell stopped, with theta and the fixed arguments
            // passed to the effect as given.
            effectBlast.paint(canvas, x - Constant.X_CAM, y, false, theta, -50, 0, 0, paint);
        } else {
            Util.drawBitmapRoteteCenter(canvas, imgBullet, theta, x - Constant.X_CAM, y);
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
        // Movement stops once the blast begins, so x/y keep the impact point for the effect.
        if (!isBlast) {
            lineWalker.update(speed_bullet);

            x = lineWalker.getX();
            y = lineWalker.getY();
        } else {
            // Death waits for the effect to finish; returning here skips the bounds test on that
            // frame.
            if (effectBlast.isEffectOver()) {
                setDie(true);
                return;
            }
        }
        // This check also runs during the blast, on the frozen position; the collision pass does not.
        // setHealth is called once, on the frame of impact.
        if (y >= 0 && x >= 0 && x <= BackGround.DISTANCE_TRAVALED && y <= Constant.HEIGHT
                && !(lineWalker.isOver() && Constant.WIDTH < Math
                        .abs(lineWalker.getInitialX() - x))) {
            if (!isBlast && minDistAllise()) {

            }
        } else {
            // Leaving the area kills the shell at once, even in the middle of a blast, without
            // waiting for the effect.
            setDie(true);
        }

    }

    private boolean minDistAllise() {

        boolean rv = false;

        // Picks the overlapping living enemy with the smallest horizontal gap; because of >=,
        // equal gaps go to the later enemy in the list.
        int minDist = 1000;
        Enemies enem = null;
        for (int k = 0; k < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); k++) {
            Enemies enemies = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()
                    .elementAt(k);

            if (enemies.getHealth() <= 0) {
                continue;
            }

            if (Util.isRectCollision(
                enemies.getX(),
                enemies.getY(),
                enemies.getWidth(),
                enemies.getHeight(),
                x,
                y,
                getWidth(),
                getHeight())) {
                if (minDist >= Math.abs(x - enemies.getX())) {
                    minDist = Math.abs(x - enemies.getX());
                    enem = enemies;
                }

            }
        }

        if (enem != null) {
            // Damage is passed with -1 as the second argument rather than the shell's y, and the
            // shell stays alive to show the blast.
            enem.setHealth(damage, -1);
            rv = true;
            setBlast(true);
        }
        return rv;
    }

    public void setDie(boolean isDie) {
        this.isDie = isDie;
    }

    @Override
    public boolean isDie() {
        return isDie;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return widthBullet;
    }

    @Override
    public int getHeight() {
        return heightBullet;
    }

    /**
     * Within this class it is only ever called with true; setting false would let update() move
     * the shell again.
     */
    public void setBlast(boolean isBlast) {
        this.isBlast = isBlast;
    }

}
