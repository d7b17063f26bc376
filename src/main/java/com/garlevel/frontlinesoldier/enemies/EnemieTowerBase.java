/*
 * Tower enemy that, once an ally or the hero is within attackRange on the side chosen by
 * direction, switches to an attack animation and fires a spread of three big bullets each time
 * that animation reaches frame 1. update runs a three-state machine: 0 idle, 1 attacking, 2 dying.
 * isInAttackMode both tests range and records the target coordinates, and frameChanged reads those
 * coordinates to aim. paint draws the rotated barrel and the muzzle spark from the angle and spark
 * point that frameChanged stored. All instances share one lazily loaded sprite sheet.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.Point;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieTowerBase extends Enemies implements GAnimListener, IYPositionarPaint {

    /**
     * Sprite sheet shared by every instance; it is filled on the first call to
     * getGtEnemieTowerBase.
     */
    private static GTantra gtEnemieTowerBase;

    /**
     * Collision-rect buffer; after load it holds frame 0's rect, whose first two entries are the x
     * and y offset of the barrel pivot from the tower position.
     */
    private int[] pos = new int[4];

    private GAnim animAttackStand;
    private int angle;
    /**
     * X value of rect 1 of frame 0; sets how far along the firing line the spark and the main
     * bullet start.
     */
    private int xNiddle;

    private Effect effectShootSparkOnTowerBase;
    /**
     * Stays zero until the first shot, and paint skips the spark while it is zero.
     */
    private int xShootSparkOnTowerBase;
    private int yShootSparkOnTowerBase;

    public EnemieTowerBase(byte collectable) {
        super(12, collectable);
        load();
        // Must run after load because width is only set there; e.g. width 40 places the tower 80
        // units behind BackGround.DISTANCE_TRAVALED.
        x = BackGround.DISTANCE_TRAVALED - ((width << 1));

    }

   

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtEnemieTowerBase(), 0);
            animAttack = new GAnim(getGtEnemieTowerBase(), 2);
            animAttack.setAnimListener(this);
            animAttackStand = new GAnim(getGtEnemieTowerBase(), 1);
            // The field is non-null here because the getter call above already loaded it.
            width = gtEnemieTowerBase.getFrameWidth(0);
            height = gtEnemieTowerBase.getFrameHeight(0);
            speedWalk = (byte) Constant.portSingleValueOnWidth(0);

            effectShootSparkOnTowerBase = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(3);
            effectShootSparkOnTowerBase.reset();

            // xNiddle has to be taken before the next call reuses pos for frame 0's rect, which
            // paint and frameChanged rely on.
            getGtEnemieTowerBase().getCollisionRect(1, pos, 0);
            xNiddle = pos[0];
            getGtEnemieTowerBase().getCollisionRect(0, pos, 0);

        } catch (Exception e) {
            // Load failures are only printed, so fields after the failing step stay unset.
            e.printStackTrace();
        }
    }

   

    
    
    @Override
    public void paint(Canvas g, Paint paintObject) {
    	Paint paintTintEnemies = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
        // Each paint consumes one tint tick, and odd counts use the red paint, so a hit flashes:
        // counterTintRed 4 paints red, green, red, green over four frames.
        if ( counterTintRed > 0) {
			counterTintRed--;
			if (counterTintRed % 2 != 0) {
				paintTintEnemies = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
		}
        switch (state) {
            case 1:
                // The barrel is placed at the pivot offset and rotated with half its frame height
                // as the vertical pivot; the stand is drawn afterwards so it lies on top.
                animAttack.paintAnimRotate(g, (x + pos[0]) - Constant.X_CAM, y + pos[1], angle, 0, animAttack.getCurrentFrameHeight() >> 1, 0,false, paintTintEnemies);
                animAttackStand.render(g, x - Constant.X_CAM, y, direction, false, paintTintEnemies);
                // A nonzero spark x means frameChanged has fired at least once.
                if (!effectShootSparkOnTowerBase.isEffectOver() && xShootSparkOnTowerBase != 0) {
                    effectShootSparkOnTowerBase.paint(g, xShootSparkOnTowerBase - Constant.X_CAM, yShootSparkOnTowerBase, false, angle, 0, 0, 0, paintObject);
                }
                break;
            case 0:
                animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintTintEnemies);
                break;

            case 2:
                effectDie.paint(g, x - Constant.X_CAM, y, false, paintObject);
                break;
        }
       
          if(health>0){
             Util.drawHelthBarEnemie(g,x - Constant.X_CAM, y,getWidth(), getHeight()
                     , health, totalHealth, paintObject);
          }
    }

    @Override
    public void update() {
        // Both wait counters advance every tick, whatever the state.
        counterWaitExternalAttack++;
        counterWaitInternalAttack++;
         
        switch (state) {
            
            case 1:
                if (!isInAttackMode()) {
                    setState((byte) 0);
                }
                break;
            
            case 0:
                if (isInAttackMode()) {
                    setState((byte) 1);
                }
                break;
            case 2:
                // State 2 only waits for the death effect to end before calling setExit.
                if (effectDie.isEffectOver()) {
                    setExit(true);
                }
                break;

        }

    }

    @Override
    public boolean isInAttackMode() {
            // Allies are scanned from the end of the holder, so the last matching entry wins; the
            // hero is checked only when no ally matches.
            for (int i = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size() - 1; i >= 0; i--) {
                Allises alises = ((Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i));
                int diffrnce;
                // With direction 1 only targets at smaller x count, otherwise only larger x; the
                // difference must lie strictly between 0 and attackRange, e.g. x 500, ally at 420
                // and range 100 give 80 and a hit, while an ally at 500 or beyond is ignored.
                if (direction == 1) {
                    diffrnce = x - alises.getX();
                } else {

                    diffrnce = alises.getX() - x;
                }

                if (attackRange > (diffrnce) && (diffrnce) > 0) {
                    // These coordinates are what frameChanged later aims at.
                    xAlliseTrageted = alises.getX();
                    YAlliseTrageted = alises.getY();
                    return true;
                }
            }
            {  
                    int diffrnce;
                    if (direction == 1) {
                        diffrnce = x - Hero.getX();
                    } else {

                        diffrnce = Hero.getX() - x;
                    }
                    if (attackRange > (diffrnce) && (diffrnce) > 0) {
                        xAlliseTrageted = Hero.getX();
                        YAlliseTrageted = Hero.getY();
                        return true;
                    }
            }
        return false;
    }

   

    @Override
    public void animationOver(GAnim anim) {
        super.animationOver(anim);
    }

    @Override
    public void frameChanged(GAnim anim) {
        if (state == 1) {

            // Shots fire once per attack cycle, on the change to frame 1.
            if (anim.getCurrentFrameIndex() == 1) {
                // The pivot x is mirrored by direction, and the target y is moved down by half the
                // hero height to aim at the body centre.
                int initAnglex = x + (direction == 1 ? -pos[0] : pos[0]);
                angle = Util.getAngle(initAnglex, y + pos[1], xAlliseTrageted, YAlliseTrageted + (Hero.getHeight() >> 1));
                LineWalker lineWalker = new LineWalker();
                lineWalker.init(x, y + pos[1], xAlliseTrageted, YAlliseTrageted + (Hero.getHeight() >> 1));
                // The spark sits an eighth beyond the xNiddle length, e.g. xNiddle 40 gives 45
                // along the line.
                Point sparkPoint = lineWalker.getXYStartAfterDistanceWithOutUpdate(xNiddle + (xNiddle >> 3));
                yShootSparkOnTowerBase = sparkPoint.getY();
                xShootSparkOnTowerBase = sparkPoint.getX();

                // The main bullet starts |xNiddle| along the line, so it spawns away from the
                // pivot.
                lineWalker.startAfterDistance(Math.abs(xNiddle));
                BulletGeneretor.addEnemiesBulletBig(lineWalker, angle, damage);

                // two extra bullets from the spark point, aimed above and below the target
                int yGirlGuruOffSet = (YAlliseTrageted + (Hero.getHeight() >> 1) + (Constant.HEIGHT >> 2));
                LineWalker alignment = new LineWalker();
                int angle1 = Util.getAngle(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xAlliseTrageted, yGirlGuruOffSet);
                alignment.init(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xAlliseTrageted, yGirlGuruOffSet);
                BulletGeneretor.addEnemiesBulletBig(alignment, angle1, damage);

                yGirlGuruOffSet = (YAlliseTrageted + (Hero.getHeight() >> 1) - (Constant.HEIGHT >> 2));
                LineWalker alignment1 = new LineWalker();
                angle1 = Util.getAngle(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xAlliseTrageted, yGirlGuruOffSet);
                alignment1.init(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xAlliseTrageted, yGirlGuruOffSet);
                BulletGeneretor.addEnemiesBulletBig(alignment1, angle1, damage);

                // Restarting the spark effect makes paint show it at the newly stored spark point.
                effectShootSparkOnTowerBase.reset();

            }
        }
    }

   

    public static GTantra getGtEnemieTowerBase() {
        // Loaded once on first use; later calls return the cached sheet.
        if (null == gtEnemieTowerBase) {
            gtEnemieTowerBase = new GTantra();
            gtEnemieTowerBase.Load("enemie_tower.GT", GTantra.getFileByteData("/enemie_tower.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtEnemieTowerBase;
    }

}
