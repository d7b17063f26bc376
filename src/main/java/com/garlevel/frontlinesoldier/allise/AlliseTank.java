/*
 * Defines a tank ally that fires one shell per attack cycle. load builds a walk and an attack
 * animation from a shared sprite sheet, reuses walk for enjoy, listens to the attack animation and
 * reads the barrel offset from collision rectangle 3 of frame 0. On frame 1 while state is 1,
 * frameChanged traces a level line from the barrel to xEnemiesTargeted, sends it to
 * BulletGeneretor.addAlliseBulletTank with the tank's damage and restarts the spark, which paint
 * draws until the effect ends.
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

public class AlliseTank extends Allises implements GAnimListener, IYPositionarPaint {

    /**
     * Spark point; x stays 0 until the first shot, and paint skips the spark while it is 0.
     */
    private int xShootSparkOnTank, yShootSparkOnTank;
    private Effect effectShootSparkOnTank;
    private static GTantra gtAlliseTank;
    /**
     * Barrel offset: pos[0] horizontal, mirrored by direction, and pos[1] vertical from y.
     */
    private int[] pos = new int[4];

    public AlliseTank() {
        // Type number 4, matching AlliseManeger.addAlliseOnType.
        super(4);
        load();
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtAlliseTank(), 0);
            // Enjoy reuses the same GAnim object as walk, so both share one frame position.
            animEnjoy = animWalk;
            animAttack = new GAnim(getGtAlliseTank(), 1);
            animAttack.setAnimListener(this);
            width = gtAlliseTank.getFrameWidth(0);
            height = gtAlliseTank.getFrameHeight(0);

            effectShootSparkOnTank = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(8);
            effectShootSparkOnTank.reset();
            getGtAlliseTank().getCollisionRect(3, pos, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        super.paint(canvas, paint);
        if (!effectShootSparkOnTank.isEffectOver() && xShootSparkOnTank != 0) {
            effectShootSparkOnTank.paint(canvas, xShootSparkOnTank - Constant.X_CAM, yShootSparkOnTank, false, direction == 1 ? 180 : 0, 0, 0, 0, paint);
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
        // Other frames of the attack animation, and any other state, do nothing.
        if (state == 1 && anim.getCurrentFrameIndex() == 1) {
            LineWalker lineWalker = new LineWalker();
            // Example: x 400, pos[0] 40, direction 0 starts the line at 440.
            lineWalker.init( x + (direction == 1 ? - pos[0] : pos[0]), y + pos[1],
                    xEnemiesTargeted, y + pos[1]);
            yShootSparkOnTank = lineWalker.getY();
            xShootSparkOnTank = lineWalker.getX();
            // Angle 180 for direction 1, matching the spark rotation in paint.
            BulletGeneretor.addAlliseBulletTank(lineWalker, direction == 1 ? 180 : 0, damage);
            effectShootSparkOnTank.reset();
        }
    }

    /**
     * Loads the sheet on the first call; every later instance reuses it.
     */
    public static GTantra getGtAlliseTank() {
        if (gtAlliseTank == null) {
            gtAlliseTank = new GTantra();
            gtAlliseTank.Load("allise_tank.GT", GTantra.getFileByteData("/allise_tank.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtAlliseTank;
    }
}
