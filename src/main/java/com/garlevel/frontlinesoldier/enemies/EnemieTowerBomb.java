/*
 * Tower enemy that lobs parabolic bombs in bursts at an ally or the hero within attackRange on
 * either side. update runs the idle, attacking and dying state machine, and on level 1 it also
 * triggers a tutorial step once the tower comes on screen. isInAttackMode records the target, and
 * frameChanged fires on frame 1 of the attack animation, picking a landing offset from the burst
 * counter. animationOver decides from the internal and external wait counters when to replay that
 * animation. The sprite sheet is borrowed from EnemieTower.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieTowerBomb extends Enemies implements GAnimListener, IYPositionarPaint {

    private static GTantra gtEnemieTowerBomb;
    /**
     * After load it holds frame 2's collision rect; pos[1] is the y offset of the launch point.
     */
    private int[] pos = new int[4];

    private int angle;

    private Effect effectShootSparkOnTowerBomb;
    private int xShootSparkOnTowerBomb;
    /**
     * Stays zero until the first shot, and paint skips the spark while it is zero.
     */
    private int yShootSparkOnTowerBomb;

    public EnemieTowerBomb(int xAxis, byte collectable) {
        super(13, collectable);
        load();
        x = xAxis;
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtEnemieTower(), 2);
            // Walk and attack share one GAnim and its frame position, so the listener is attached
            // in every state; frameChanged and animationOver act only in state 1.
            animAttack = animWalk;
            animAttack.setAnimListener(this);
            width = gtEnemieTowerBomb.getFrameWidth(2);
            height = gtEnemieTowerBomb.getFrameHeight(2);
            speedWalk = (byte) Constant.portSingleValueOnWidth(0);

            effectShootSparkOnTowerBomb = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(25);
            effectShootSparkOnTowerBomb.reset();

            // Only pos[1] is read later, as the launch height.
            getGtEnemieTower().getCollisionRect(2, pos, 0);
            getGtEnemieTower().getCollisionRect(2, pos, 0);
            // The death effect is created here, and paint and update use it in state 2.
            effectDie = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(35);
            effectDie.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
    	Paint paintTintEnemies = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
        // Each paint consumes one tint tick; odd counts draw with the red paint, so a hit makes
        // the tower flash.
        if ( counterTintRed > 0) {
			counterTintRed--;
			if (counterTintRed % 2 != 0) {
				paintTintEnemies = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
		}
        switch (state) {

            case 0:
                animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintTintEnemies);
                break;

            case 1:
                animAttack.paintAnimRotate(g, x - Constant.X_CAM, y, angle, 0, 0, 0, false, paintTintEnemies);
                break;
            case 2:
                effectDie.paint(g, x - Constant.X_CAM, y, false, paintObject);
                break;
        }
       
          if(health>0){
             Util.drawHelthBarEnemie(g,x - Constant.X_CAM, y,getWidth(), getHeight()
                     , health, totalHealth, paintObject);
          }
           // The spark is drawn last, above the health bar, in any state until its effect ends.
           if (!effectShootSparkOnTowerBomb.isEffectOver() && xShootSparkOnTowerBomb!=0) {
             effectShootSparkOnTowerBomb.paint(g, xShootSparkOnTowerBomb - Constant.X_CAM, yShootSparkOnTowerBomb, false,angle
               , 0, 0,0,paintObject);
           }
    }

    @Override
    public void update() {
        counterWaitExternalAttack++;
        counterWaitInternalAttack++;
    	
        if(Constant.CURRENT_LEVEL_ID==1){
            // Level 1 tutorial step: it fires once the tower's screen x is below WIDTH minus its
            // width, so the tower's right edge is inside the screen; moving HELP_ID to 2 stops it
            // from repeating.
            if( HelpHand.HELP_ID==1 && getX() - Constant.X_CAM<Constant.WIDTH-getWidth()){
                
                HelpHand.HELP_ID = 2;
                FrontlineSoldierEngine.getInstance().resetAllWeaponAndPointer();
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
            }
        }
        switch (state) {

            case 0:
                // Below level 9 the wait counters are held at zero while idle, so the waits in
                // animationOver count from the start of an attack, not from idle time.
                if(9 >Constant.CURRENT_LEVEL_ID){
                    counterWaitInternalAttack =0;
                    counterWaitExternalAttack =0;
                }if (isInAttackMode()) {
                   setState((byte) 1);
                }

                break;

            case 1:
                if (!isInAttackMode()) {
                    setState((byte) 0);
                }

                break;

            case 2:
                if (effectDie.isEffectOver()) {
                    setExit(true);

                }
                break;
        }

    }

    @Override
    public boolean isInAttackMode() {
            for (int i = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size() - 1; i >= 0; i--) {
                Allises alises = ((Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i));
                // Ally types 8 and 9 are never targeted, and the absolute distance lets targets on
                // either side count; the last match in the holder wins, then the hero.
                if (alises.getAlliseType() != 9 && alises.getAlliseType() != 8) {
                    if (attackRange > (Math.abs(x - alises.getX()))) {
                        xAlliseTrageted = alises.getX();
                        // Aims at the ally's y plus its height, while the hero is aimed at
                        // Constant.Y_HERO.
                        YAlliseTrageted = alises.getY() + alises.getHeight();
                        return true;
                    }
                }
            }
            if (attackRange > (Math.abs(x - Hero.getX()))) {
                xAlliseTrageted = Hero.getX();
                YAlliseTrageted = Constant.Y_HERO;
                return true;
            }
        return false;
    }

    @Override
    public void animationOver(GAnim anim) {
    	if (this.getState() == 1) {
            // While the burst count is at most countInternalAttack, each replay waits
            // waitTimeInternalAttack and raises the count; past it, the tower waits
            // waitTimeExternalAttack and restarts at 1. With countInternalAttack 2, starting at 1,
            // the shots carry counts 2, 3, 1: centre, left, right.
            if (counterCountInternalAttack <= countInternalAttack) {
                // If the wait has not passed, the animation is not replayed here.
                if (counterWaitInternalAttack > waitTimeInternalAttack) {
                    counterCountInternalAttack++;
                    counterWaitInternalAttack = 0;
                    counterWaitExternalAttack = 0;
                    animAttack.reset();
                }
            } else {
                if (counterWaitExternalAttack > waitTimeExternalAttack) {
                    counterWaitExternalAttack = 0;
                    counterCountInternalAttack =  1;
                    counterWaitInternalAttack = 0;
                    animAttack.reset();
                }
            }
    }
    }

    @Override
    public void frameChanged(GAnim anim) {
        
        if (state == 1) {
            
            if (anim.getCurrentFrameIndex() == 1) {
                // The spark and the bomb both start at x, y + pos[1].
                xShootSparkOnTowerBomb = x;
                yShootSparkOnTowerBomb = y + pos[1];
                // each shot of a burst lands at a different offset around the target
                if (counterCountInternalAttack ==  2) {
                	BulletGeneretor.addParabolicEnemieTowerBomb(x, y + pos[1], xAlliseTrageted, YAlliseTrageted, damage);
				} else if (counterCountInternalAttack ==  1) {
					// The offset is four hero widths, e.g. a width of 20 moves the landing point
					// 80 to the right; count 3 mirrors it to the left, and any other count fires
					// no bomb but still restarts the spark.
					BulletGeneretor.addParabolicEnemieTowerBomb(x, y + pos[1], xAlliseTrageted + (Hero.getWidth()<<2), YAlliseTrageted, damage);
				}else if (counterCountInternalAttack ==  3) {
					BulletGeneretor.addParabolicEnemieTowerBomb(x, y + pos[1], xAlliseTrageted - (Hero.getWidth()<<2), YAlliseTrageted, damage);
				}

                effectShootSparkOnTowerBomb.reset();
            }
        }

    }

    public static GTantra getGtEnemieTower() {
        // Caches EnemieTower's sheet in this class's own static field on first use.
        if (null == gtEnemieTowerBomb) {
            gtEnemieTowerBomb = EnemieTower.getGtEnemieTower();
        }
        return gtEnemieTowerBomb;
    }

}
