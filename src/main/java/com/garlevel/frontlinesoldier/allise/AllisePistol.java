/*
 * Defines a ranged ally that fires one bullet per attack cycle. load builds its animations from a
 * shared sprite sheet, listens to the attack animation and reads the muzzle offset from collision
 * rectangle 8 of frame 0. On frame 1 while state is 1, frameChanged traces a level line from the
 * muzzle to xEnemiesTargeted, passes it to BulletGeneretor.addAlliseBullet with the ally's damage
 * and restarts the spark effect, which paint draws until it ends.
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
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AllisePistol extends Allises implements IYPositionarPaint {

    /**
     * Spark point; x stays 0 until the first shot, and paint skips the spark while it is 0.
     */
    private int xShootSparkOnGunne, yShootSparkOnGunne;
    private Effect effectShootSparkOnGunne;
    private static GTantra gtAllisePistol;
    private int pos[] = new int[4];

    public AllisePistol() {
        // Type number 1, matching AlliseManeger.addAlliseOnType.
        super(1);
        load();
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtAllisePistol(), 0);
            animEnjoy = new GAnim(getGtAllisePistol(), 3);
            animAttack = new GAnim(getGtAllisePistol(), 1);
            animAttack.setAnimListener(this);
            width = gtAllisePistol.getFrameWidth(0);
            height = gtAllisePistol.getFrameHeight(0);

            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(9);
            effectShootSparkOnGunne.reset();
            // Fills pos with the muzzle offset that frameChanged adds to x and y.
            getGtAllisePistol().getCollisionRect(8, pos, 0);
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
            if (anim.getCurrentFrameIndex() == 1) {
                LineWalker lineWalker = new LineWalker();
                // Muzzle x is mirrored by direction. Example: x 100, pos[0] 12, direction 0 starts
                // the line at 112.
                lineWalker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1],
                        xEnemiesTargeted, y + pos[1]);
                xShootSparkOnGunne = lineWalker.getX();
                yShootSparkOnGunne = lineWalker.getY();
                // Angle 180 for direction 1, matching the spark rotation in paint.
                BulletGeneretor.addAlliseBullet(lineWalker, direction == 1 ? 180 : 0, damage);
                effectShootSparkOnGunne.reset();
            }
        }
    }

    /**
     * Loads the sheet on the first call; every later instance reuses it.
     */
    public static GTantra getGtAllisePistol() {
        if (gtAllisePistol == null) {
            gtAllisePistol = new GTantra();
            gtAllisePistol.Load("allise_pistol.GT", GTantra.getFileByteData("/allise_pistol.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtAllisePistol;
    }
}
