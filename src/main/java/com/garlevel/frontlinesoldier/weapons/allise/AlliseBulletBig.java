/*
 * Drives a gun bullet along a LineWalker at a fixed speed per frame, drawing its image rotated by
 * theta and hitting at most one enemy. Each update() moves the walker and copies its point into
 * x/y. It ends the bullet once it is outside the level rectangle, or more than a screen width from
 * its start after the walker finishes. Otherwise it looks for the closest living Enemies object it
 * overlaps, damages it with the bullet's y and marks itself dead.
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
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class AlliseBulletBig  implements IBulletListerner {

    private int             x, y;
    private boolean         isDie      = false;
    private int             widthBullet, heightBullet;
    private int damage =40;
    private int theta =0;
    private LineWalker lineWalker;
    private Bitmap imgBullet;
    private final int speed_bullet ;

    public AlliseBulletBig(LineWalker lineWalker,int speedBullet,int theta,int damage) {
        // The shot sound plays on construction, at the walker's starting x.
        SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BULLET_FIRE,lineWalker.getX());
    	speed_bullet = speedBullet;
    	this.lineWalker = lineWalker;
        this.damage = damage;
     try {
    	this.theta = theta;
    	// Hit box size is fixed at 10 by 10 regardless of the image.
    	widthBullet = 10;
    	heightBullet = 10;
    	imgBullet = Constant.IMG_BULLET_GUN.getImage();

	} catch (Exception e) {
		e.printStackTrace();
	}
        // Position begins at the walker's current point, before any movement.
        x = lineWalker.getX();
        y = lineWalker.getY();


    }
    @Override
    public void reset() {
        // Clears the dead flag only, with no change to position.
        isDie = false;

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {



        Util.drawBitmapRoteteCenter(canvas, imgBullet, theta, x-Constant.X_CAM, y);

    }

    @Override
    public void paint(float mulx, float muly, int scaledFive, Canvas canvas, Paint paint) {
        paint.setColor(Color.GREEN);
        GraphicsUtil.fillRect((x * mulx) + MapGame.X, (y * muly) + MapGame.Y, scaledFive, scaledFive,
                canvas, paint);


    }

    @Override
    public void update() {
    	  lineWalker.update( speed_bullet);

          x = lineWalker.getX();
          y = lineWalker.getY();
		// With DISTANCE_TRAVALED 3000 and HEIGHT 480, a bullet at (3010, 200) dies for leaving the
		// level. A bullet at (900, 200) that started at 50 dies once the walker is over and WIDTH
		// is below 850.
		if (y >= 0 && x >= 0 && x <= BackGround.DISTANCE_TRAVALED && y <= Constant.HEIGHT
				&& !(lineWalker.isOver() &&Constant.WIDTH < Math.abs(lineWalker.getInitialX() - x))) {
        	if(minDistAllise()) {

        	}
        } else {
         setDie(true);
        }

    }

    private boolean minDistAllise() {

    	boolean rv = false;

        // Keeps the overlapping enemy with the smallest horizontal gap to x, the later one winning
        // ties; e.g. gaps 12 and 12 pick the second.
        int minDist = 1000;
        Enemies enem= null;
        for (int k = 0; k < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); k++) {
            Enemies enemies = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(k);

            // Dead enemies are ignored so they neither stop nor absorb the bullet.
            if(enemies.getHealth()<=0) {
        		continue;
        	}

            if (Util.isRectCollision(enemies.getX(), enemies.getY(),
                    enemies.getWidth(), enemies.getHeight(), x, y, getWidth(), getHeight())) {
                if (minDist >= Math.abs(x - enemies.getX())) {
                	minDist = Math.abs(x - enemies.getX());
                    enem = enemies;
                }


            }
        }

        // A single hit both damages the chosen enemy and ends the bullet.
        if(enem!=null) {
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
