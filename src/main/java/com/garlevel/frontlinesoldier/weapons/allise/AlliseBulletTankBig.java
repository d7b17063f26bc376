/*
 * Moves a full-size tank shell along a LineWalker and, on contact, swaps it for a blast effect
 * before it dies. Each flying frame advances the walker and copies its point into x/y. Inside the
 * level bounds, minDistAllise() damages the closest living enemy the shell overlaps and switches
 * on isBlast. While blasting, the shell stays still and paint() shows the effect; isDie becomes
 * true when the effect ends or when the bounds test fails.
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

public class AlliseBulletTankBig  implements IBulletListerner {

    private int             x, y;
    private boolean         isDie      = false;
    private int             widthBullet, heightBullet;
    private int damage =40;
    private int theta =0;
    private LineWalker lineWalker;
    private Bitmap imgBullet;
    
    
    private Effect effectBlast;
    private boolean isBlast;

    private final int speed_bullet ;

    public AlliseBulletTankBig(LineWalker lineWalker,int speedBullet,int theta,int damage) {

    	// No sound is played when this shell is created.
    	speed_bullet = speedBullet;
    	this.lineWalker = lineWalker;
        this.damage = damage;
     try {
    	this.theta = theta;
    	widthBullet = 10;
    	heightBullet = 10;
    	// Uses the tank bullet image at its stored size; the 10 by 10 hit box does not follow it.
    	imgBullet = Constant.IMG_BULLET_TANK.getImage();

    	// An exception from image loading skips this effect setup as well, since both share the
    	// try block.
    	effectBlast =FrontlineSoldierEngine.getEffectGroupShoot().createEffect(16);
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
            // The effect is drawn where the shell stopped, receiving theta and the fixed arguments
            // unchanged.
            effectBlast.paint(canvas, x - Constant.X_CAM, y, false, theta, -30, 0, 0, paint);
        }else{
        Util.drawBitmapRoteteCenter(canvas, imgBullet, theta, x-Constant.X_CAM, y);
        }
    }

    @Override
    public void paint(float mulx, float muly, int scaledFive, Canvas canvas, Paint paint) {
        paint.setColor(Color.GREEN);
        GraphicsUtil.fillRect((x * mulx) + MapGame.X, (y * muly) + MapGame.Y, scaledFive, scaledFive,
                canvas, paint);


    }

    @Override
    public void update() {
    	 // Position updates only before impact; during the blast x/y hold the hit point.
    	 if (!isBlast) {
    	  lineWalker.update( speed_bullet);
          x = lineWalker.getX();
          y = lineWalker.getY();
    	 }else{
    		 // The shell ends only after the effect finishes, and the bounds test is skipped on
    		 // that frame.
    		 if(effectBlast.isEffectOver()){
    			 setDie(true);
    			 return;
    		 }
    	 }
		// Bounds are checked during the blast as well; enemies are hit only before the blast
		// starts, so each shell deals its damage once.
		if (y >= 0 && x >= 0 && x <= BackGround.DISTANCE_TRAVALED && y <= Constant.HEIGHT
				&& !(lineWalker.isOver() &&Constant.WIDTH < Math.abs(lineWalker.getInitialX() - x))) {
        	if(!isBlast && minDistAllise()) {

        	}
        } else {
         // Out of bounds ends the shell immediately, blast or not.
         setDie(true);
        }

    }

    private boolean minDistAllise() {

    	boolean rv = false;

        // Among overlapping living enemies, the one nearest in x is chosen; with >=, later list
        // entries win ties, e.g. gaps 5 and 5 pick the second.
        int minDist = 1000;
        Enemies enem= null;
        for (int k = 0; k < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); k++) {
            Enemies enemies = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(k);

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

        if(enem!=null) {
            // -1 is passed as the second argument instead of the shell's y, and setBlast keeps the
            // shell alive so the effect can play.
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
     * Only called with true inside this class; false would resume movement in update().
     */
    public void setBlast(boolean isBlast) {
        this.isBlast = isBlast;
    }
    
}
