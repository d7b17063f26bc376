/*
 * Defines a melee ally that strikes directly instead of firing bullets. load builds walk, enjoy
 * and attack animations from one shared sprite sheet and registers the object as the attack
 * animation's listener, so frameChanged receives the attack frames. While state is 1, frame 1
 * plays the hit sound, and frame 2 damages the nearest enemy ahead through minDistAllise and
 * restarts the spark at the hit point. paint draws the body through the parent and then the spark
 * while its effect runs.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseKnief extends Allises implements IYPositionarPaint {

    /**
     * World x and screen y of the spark; x stays 0 until the first strike, and paint skips the
     * spark while it is 0.
     */
    private int xShootSparkOnGunne, yShootSparkOnGunne;
    private Effect effectShootSparkOnGunne;
    /**
     * Sprite sheet shared by every knife ally, loaded once by getGtAlliseKnief.
     */
    private static GTantra gtAlliseKnief;

    public AlliseKnief() {
        // Type number 0, the same value AlliseManeger.addAlliseOnType maps to this class.
        super(0);
        load();
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtAlliseKnief(), 0);
            animEnjoy = new GAnim(getGtAlliseKnief(), 3);
            animAttack = new GAnim(getGtAlliseKnief(), 1);
            animAttack.setAnimListener(this);
            // Reads the static field directly, which works only because the getter calls above
            // have already loaded it.
            width = gtAlliseKnief.getFrameWidth(0);
            height = gtAlliseKnief.getFrameHeight(0);
            // Reach equals one frame width, so minDistAllise only hits enemies within that many
            // pixels ahead.
            attackRange = width;

            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(6);
            effectShootSparkOnGunne.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        super.paint(canvas, paint);
        if (!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0) {
            // Only x is shifted by the camera; y is used as stored. Direction 1 rotates the spark
            // 180 degrees.
            effectShootSparkOnGunne.paint(canvas, xShootSparkOnGunne - Constant.X_CAM, yShootSparkOnGunne, false, direction == 1 ? 180 : 0, 0, 0, 0, paint);
        }
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void animationOver(GAnim anim) {
        super.animationOver(anim);

    }

    @Override
    public void frameChanged(GAnim anim) {
        if (state == 1) {
            if (anim.getCurrentFrameIndex() == 1) {
                SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_KNIEF_HIT, getX());
            }
            if (anim.getCurrentFrameIndex() == 2) {
                // minDistAllise also applies the damage, so each pass through frame 2 hits at most
                // one enemy; the spark sits half the body height above y.
                xShootSparkOnGunne = minDistAllise();
                yShootSparkOnGunne = y - (height >> 1);
                effectShootSparkOnGunne.reset();

            }
        }
    }

    // Hits the nearest living enemy in front within attack range and returns the x of the hit point.
    private int minDistAllise() {
        int refX = attackRange;
        int distance;
        Enemies eTemp = null;
        for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
            Enemies e = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
            // Distance is positive only for enemies ahead: left of x when direction is 1, right
            // otherwise. Example: direction 0, x 100, attackRange 40, enemies at 130 then 120 give
            // distances 30 and 20, so the one at 120 is hit and 120 is returned.
            distance = direction == 1 ? (x - e.getX()) : (e.getX() - x);
            if (e.getHealth() > 0 && refX > distance && distance > 0) {
                // For a matching enemy this absolute value equals distance, so refX shrinks to the
                // closest enemy found so far.
                refX = Math.abs(x - e.getX());
                eTemp = e;
            }
        }
        // With no living enemy in reach, refX keeps attackRange and the returned point is the end
        // of the reach.
        if (eTemp != null) {
            eTemp.setHealth(damage, -1);
        }
        // Turns the distance back into a world x on the facing side.
        if (direction == 0) {
            refX = x + refX;
        } else {
            refX = x - refX;
        }

        return refX;
    }

    /**
     * Loads the sheet on the first call; later calls and instances reuse it.
     */
    public static GTantra getGtAlliseKnief() {
        if (gtAlliseKnief == null) {
            gtAlliseKnief = new GTantra();
            gtAlliseKnief.Load("allise_knief.GT", GTantra.getFileByteData("/allise_knief.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtAlliseKnief;
    }
}
