/*
 * Moves a straight-line gun bullet by advancing a LineWalker each frame and damages the single
 * nearest living enemy it overlaps. update() copies the walker's point into x/y and kills the
 * bullet when it leaves the level area. It also kills it when the walker is over and the bullet is
 * more than a screen width from its start. Otherwise minDistAllise() runs, which applies damage
 * and marks the bullet dead on a hit. The owner is expected to poll isDie() and remove the bullet.
 */
package com.garlevel.frontlinesoldier.weapons.allise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.enemies.IEnemies;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class AlliseBullet implements IBulletListerner {

    private int             x, y;
    private boolean         isDie      = false;
    private int             widthBullet, heightBullet;
    private int             damage     = 40;
    private int             theta      = 0;
    private LineWalker      lineWalker;
    private Bitmap          imgBullet;

    private final int       speed_bullet;

    public AlliseBullet(LineWalker lineWalker, int speedBullet, int theta, int damage) {
        // The fire sound plays as soon as the bullet is built, placed by the walker's current x.
        SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BULLET_FIRE, lineWalker.getX());
        speed_bullet = speedBullet;
        this.lineWalker = lineWalker;
        this.damage = damage;
        try {
            this.theta = theta;
            // The collision box is a fixed 10 by 10 and does not follow the bitmap's size.
            widthBullet = 10;
            heightBullet = 10;
            imgBullet = Constant.IMG_BULLET_GUN.getImage();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts at the walker's current point so a paint before the first update() shows the
        // bullet at the muzzle.
        x = lineWalker.getX();
        y = lineWalker.getY();

    }

    @Override
    public void reset() {
        isDie = false;

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {

        Util.drawBitmapRoteteCenter(canvas, imgBullet, theta, x - Constant.X_CAM, y);
    }

    @Override
    public void paint(float mulx, float muly, int scaledFive, Canvas canvas, Paint paint) {
        paint.setColor(Color.GREEN);
        GraphicsUtil
                .fillRect((x * mulx) + MapGame.X, (y * muly) + MapGame.Y, scaledFive, scaledFive, canvas, paint);

    }

    @Override
    public void update() {

        lineWalker.update(speed_bullet);

        x = lineWalker.getX();
        y = lineWalker.getY();

        // Alive while 0 <= x <= DISTANCE_TRAVALED and 0 <= y <= HEIGHT, unless the walker is over
        // and the bullet is more than WIDTH from its start x. For example, with WIDTH 800, start
        // 100 and x 950 after isOver, 850 > 800 and the bullet dies.
        if (y >= 0 && x >= 0 && x <= BackGround.DISTANCE_TRAVALED && y <= Constant.HEIGHT
                && !(lineWalker.isOver() && Constant.WIDTH < Math
                        .abs(lineWalker.getInitialX() - x))) {
            if (minDistAllise()) {

            }
        } else {
            setDie(true);
        }

    }

    private boolean minDistAllise() {

        boolean rv = false;

        // Only overlapping enemies are candidates, and the smallest |x - enemy x| wins; because of
        // >=, a tie goes to the later enemy in the list. A bullet at x 500 touching enemies at 480
        // and 530 picks the one at 480.
        int minDist = 1000;
        IEnemies enem = null;
        for (int k = 0; k < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); k++) {
            IEnemies enemies = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()
                    .elementAt(k);

            // Enemies at zero health are skipped, so a bullet passing over them keeps flying.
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

        // At most one enemy is hit per bullet, since the bullet is marked dead right after.
        if (enem != null) {
            enem.setHealth(damage, y);
            rv = true;
            setDie(true);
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

}
