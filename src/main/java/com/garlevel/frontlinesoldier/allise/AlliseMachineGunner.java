/*
 * Defines a ranged ally that fires two bullets per attack cycle. load builds its animations from
 * one shared sprite sheet, listens to the attack animation and reads a muzzle offset from
 * collision rectangle 12 of frame 0 into pos. While state is 1, frameChanged fires on frames 1 and
 * 2: it traces a level line from the muzzle to xEnemiesTargeted, hands it to BulletGeneretor with
 * the ally's damage and restarts the muzzle spark that paint draws.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseMachineGunner extends Allises implements GAnimListener, IYPositionarPaint {

    /**
     * Spark point; x stays 0 until the first shot, and paint skips the spark while it is 0.
     */
    private int xShootSparkOnGunne, yShootSparkOnGunne;
    private Effect effectShootSparkOnGunne;
    private static GTantra gtAlliseMachineGunner;
    /**
     * pos[0] is the muzzle's horizontal offset, mirrored by direction, and pos[1] its vertical
     * offset from y.
     */
    private int pos[] = new int[4];

    public AlliseMachineGunner() {
        // Type number 3, matching AlliseManeger.addAlliseOnType.
        super(3);
        load();
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtAlliseMachineGunner(), 0);
            animEnjoy = new GAnim(getGtAlliseMachineGunner(), 3);
            animAttack = new GAnim(getGtAlliseMachineGunner(), 1);
            animAttack.setAnimListener(this);
            width = gtAlliseMachineGunner.getFrameWidth(0);
            height = gtAlliseMachineGunner.getFrameHeight(0);

            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(7);
            effectShootSparkOnGunne.reset();
            getGtAlliseMachineGunner().getCollisionRect(12, pos, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        super.paint(canvas, paint);
        if (!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0) {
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
            // Two frames means two bullets for each run of the attack animation.
            if (anim.getCurrentFrameIndex() == 1 || anim.getCurrentFrameIndex() == 2) {
                LineWalker lineWalker = new LineWalker();
                // Start and end share y + pos[1], so the shot is level. Example: x 200, pos[0] 30,
                // direction 1 starts the line at 170.
                lineWalker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1],
                        xEnemiesTargeted, y + pos[1]);
                // The spark takes the walker's point as read right after init.
                yShootSparkOnGunne = lineWalker.getY();
                xShootSparkOnGunne = lineWalker.getX();
                // Angle 180 for direction 1 and 0 otherwise, matching the spark rotation in paint.
                BulletGeneretor.addAlliseBullet(lineWalker, direction == 1 ? 180 : 0, damage);
                effectShootSparkOnGunne.reset();
            }
        }
    }

    /**
     * Loads the sheet on the first call; every later instance reuses it.
     */
    public static GTantra getGtAlliseMachineGunner() {
        if (gtAlliseMachineGunner == null) {
            gtAlliseMachineGunner = new GTantra();
            gtAlliseMachineGunner.Load("allise_machine_gunner.GT", GTantra.getFileByteData("/allise_machine_gunner.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtAlliseMachineGunner;
    }
}
