/*
 * Defines a rocket ally that fires one shot per attack cycle through
 * BulletGeneretor.addAlliseBulletTank. load builds its animations from a shared sprite sheet,
 * listens to the attack animation and reads the launcher offset from collision rectangle 13 of
 * frame 0. While state is 1, frame 3 triggers the shot: a level line from the launcher to
 * xEnemiesTargeted is traced, sent with the ally's damage, and the spark effect restarts for paint
 * to draw.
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

public class AlliseRocketLauncher extends Allises implements IYPositionarPaint {

    /**
     * Spark point; x stays 0 until the first shot, and paint skips the spark while it is 0.
     */
    private int xShootSparkOnGunne, yShootSparkOnGunne;
    private Effect effectShootSparkOnGunne;
    private static GTantra gtAlliseRocketLauncher;
    /**
     * pos[0] is the horizontal launcher offset, mirrored by direction, and pos[1] its vertical
     * offset from y.
     */
    private int pos[] = new int[4];

    public AlliseRocketLauncher() {
        // Type number 6, matching AlliseManeger.addAlliseOnType.
        super(6);
        load();
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtAlliseRocketLauncher(), 0);
            animEnjoy = new GAnim(getGtAlliseRocketLauncher(), 3);
            animAttack = new GAnim(getGtAlliseRocketLauncher(), 1);
            animAttack.setAnimListener(this);
            width = gtAlliseRocketLauncher.getFrameWidth(0);
            height = gtAlliseRocketLauncher.getFrameHeight(0);

            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(8);
            effectShootSparkOnGunne.reset();
            getGtAlliseRocketLauncher().getCollisionRect(13, pos, 0);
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
            // Only frame 3 launches, so the shot comes later in the attack animation than the
            // pistol's frame 1 shot.
            if (anim.getCurrentFrameIndex() == 3) {
                LineWalker lineWalker = new LineWalker();
                // Example: x 300, pos[0] 20, direction 1 starts the line at 280 and runs level to
                // xEnemiesTargeted.
                lineWalker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1],
                        xEnemiesTargeted, y + pos[1]);
                xShootSparkOnGunne = lineWalker.getX();
                yShootSparkOnGunne = lineWalker.getY();
                // Uses the same bullet call as the tank, angled 180 for direction 1.
                BulletGeneretor.addAlliseBulletTank(lineWalker, direction == 1 ? 180 : 0, damage);
                effectShootSparkOnGunne.reset();
            }
        }
    }

    /**
     * Loads the sheet on the first call; every later instance reuses it.
     */
    public static GTantra getGtAlliseRocketLauncher() {
        if (gtAlliseRocketLauncher == null) {
            gtAlliseRocketLauncher = new GTantra();
            gtAlliseRocketLauncher.Load("allise_rocket_launcher.GT", GTantra.getFileByteData("/allise_rocket_launcher.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtAlliseRocketLauncher;
    }
}
