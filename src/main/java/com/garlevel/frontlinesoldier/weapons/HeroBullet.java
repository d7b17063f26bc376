/*
 * A hero shot that follows a LineWalker path and damages at most one enemy. Unlike Bullet, its x
 * is a screen coordinate: it is drawn and bounds-checked without the camera offset. X_CAM is added
 * only when comparing against enemies and placing the minimap marker. Each update moves it and
 * kills it once it leaves the screen. Otherwise it looks for a hit among the engine's enemies and
 * dies on the first frame it hits.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class HeroBullet implements IBulletListerner, IHeroBulletListerner {
    
       /**
        * damage starts at 40, but the constructor always overwrites it with the caller's value.
        */
       private int x, y, damage = 40;
    private boolean isDie = false;
    private LineWalker lineWalker;
    private final int speed_bullet;
    private int widthBullet, heightBullet;
    private Bitmap imgBullet;
    private int theta = 0;

    
    public HeroBullet(LineWalker lineWalker,int speed_bullet, int theta, int damage) {
        this.speed_bullet = speed_bullet;
        this.lineWalker = lineWalker;
        this.damage = damage;
        try {
            this.theta=theta;
            widthBullet = 10;
            heightBullet = 10;
            
            // If the image lookup throws, the exception is printed and construction goes on with
            // the walker's starting point.
            imgBullet=Constant.IMG_BULLET_GUN.getImage();

        } catch (Exception e) {
                e.printStackTrace();
        }
        x = lineWalker.getX();
        y = lineWalker.getY();
    }

    public void reset() {
        isDie = false;
    }

    public void paint(Canvas g, Paint paintObject) {
        // Drawn rotated around its centre by theta at the screen position.
        Util.drawBitmapRoteteCenter(g, imgBullet, theta, x, y);
    }
    @Override
    public void paint(float xMul, float yMul, int widthHeight, Canvas g, Paint paintObject) {
     
        paintObject.setColor(0xff15ffff);
        // X_CAM turns the screen x back into a world x before scaling to the minimap; the marker
        // is cyan-coloured.
        float scaledX = (x+Constant.X_CAM)*xMul;
        float scaledY = (y)*yMul;
        float xg = MapGame.X + scaledX;
        float yg = MapGame.Y + scaledY;
        GraphicsUtil.fillRect(xg, yg, widthHeight, widthHeight,g, paintObject);
    }

    public void update(){
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();

        // The bounds are the screen itself, 0 to WIDTH and 0 to HEIGHT; a bullet that leaves them
        // does no hit test that frame.
        if ((y < 0) || (x <0) || x > Constant.WIDTH || y>Constant.HEIGHT) {
            setDie(true);
        }else{
            minDistZombies();
        }
    }


    // hits the nearest living enemy the bullet overlaps, if any
    private boolean minDistZombies() {
        
        boolean isZombieHit = false;
        Enemies enemies= null;
        // The start value of 1000 means an overlapping enemy more than 1000 units away
        // horizontally is never picked.
        int minDistZ=1000;
        for (int k = 0; k < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); k++) {
            Enemies enemies1=  FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(k);
            // Enemies at zero or lower health are skipped, so dead ones do not absorb shots.
            if (enemies1.getHealth() > 0) {
                int enemieX=enemies1.getX();
                int enemieY=enemies1.getY();
                int enemieWidth=enemies1.getWidth();
                int enemieHeight=enemies1.getHeight();
                
                // The bullet's rectangle is tested at its world x with its 10 by 10 size.
                if(Util.isRectCollision(enemieX, enemieY, enemieWidth, enemieHeight, x+Constant.X_CAM, y, getWidth(), getHeight())){
                    // Among overlapping enemies, the one whose x is closest to the bullet's world
                    // x wins, and >= lets a later enemy win a tie. Example: a bullet at world x
                    // 300 overlapping enemies at x 280 and 310 gives distances 20 and 10, so the
                    // enemy at 310 is hit.
                    if(minDistZ>=Math.abs((x+Constant.X_CAM)-enemies1.getX())){
                        minDistZ=Math.abs((x+Constant.X_CAM)-enemies1.getX());
                        enemies=enemies1;
                    }
                }
            }
        }
       if(enemies!=null){
           // Only the chosen enemy takes damage, with the bullet's y passed along, and the bullet
           // dies at once so it cannot hit again.
           enemies.setHealth(damage,y);
           isZombieHit = true;
           setDie(true);
       }
        return isZombieHit;
    }
    public void setDie(boolean isDie) {
            this.isDie = isDie;
    }

    public boolean isDie() {
            return isDie;
    }


    public int getX() {
            return x;
    }
    public int getY() {
            return y;
    }
    public int getWidth() {
            return widthBullet;
    }
    public int getHeight() {
            return heightBullet;
    }

    public int getDamage() {
        return damage;
    }


}
