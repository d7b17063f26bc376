/*
 * Drives a gunner enemy that shoots level bullets, relying on Enemies for movement and attack
 * timing. load reads the muzzle offset from a collision rect of frame 12 into pos. On attack
 * frames 1 and 2, frameChanged builds a LineWalker from that muzzle toward the targeted x at
 * muzzle height, passes it to BulletGeneretor and places the spark at its position. Hits in the
 * top quarter of the sprite deal double damage.
 */
package com.garlevel.frontlinesoldier.enemies;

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

public class EnemieMachineGunner extends Enemies implements GAnimListener, IYPositionarPaint {

    private Effect effectShootSparkOnGunne;

    private static GTantra gtEnemieMachineGunner;

    private int[] pos = new int[4];

    private int xShootSparkOnGunne;

    private int yShootSparkOnGunne;

    public EnemieMachineGunner(byte collectable) {
        super(3, collectable);

        load();

    }

    public EnemieMachineGunner(byte collectable, int pos) {
        super(3, collectable);

        load();
        this.x = pos + width;
        isStanding = true;

    }

    @Override
    public void load() {
        super.load();
        try {

            animWalk = new GAnim(getGtEnemieMachineGunner(), 0);
            animAttack = new GAnim(getGtEnemieMachineGunner(), 1);
            animAttack.setAnimListener(this);
            width = gtEnemieMachineGunner.getFrameWidth(0);
            height = gtEnemieMachineGunner.getFrameHeight(0);
            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(7);
            effectShootSparkOnGunne.reset();
            getGtEnemieMachineGunner().getCollisionRect(12, pos, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        super.paint(canvas, paint);
        if (!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0) {
            effectShootSparkOnGunne.paint(canvas, xShootSparkOnGunne - Constant.X_CAM, yShootSparkOnGunne,
                    false, direction == 1 ? 180 : 0, 0, 0, 0, paint);
        }

    }

    @Override
    public void update() {
        super.update();

    }

    @Override
    public void animationOver(GAnim currGAnim) {
        super.animationOver(currGAnim);

    }

    @Override
    public void frameChanged(GAnim currAnim) {

        // Two frames fire, so each attack cycle shoots twice.
        if (state == 1 && (currAnim.getCurrentFrameIndex() == 1 || currAnim.getCurrentFrameIndex() == 2)) {
            LineWalker tempLineWalker = new LineWalker();
            // Start and end share y + pos[1], so the path is level; the muzzle x offset is negated
            // when direction is 1.
            tempLineWalker.init(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1],
                    xAlliseTrageted, y + pos[1]);

            yShootSparkOnGunne = tempLineWalker.getY();
            xShootSparkOnGunne = tempLineWalker.getX();
            BulletGeneretor.addEnemiesBullet(tempLineWalker, direction == 1 ? 180 : 0, damage);

            effectShootSparkOnGunne.reset();

        }
    }

    public static GTantra getGtEnemieMachineGunner() {
        if (gtEnemieMachineGunner == null) {
            gtEnemieMachineGunner = new GTantra();
            String gTantraName = "/enemie_machine_gunner.GT";
            byte[] data = GTantra.getFileByteData(gTantraName,
                    FrontlineSoldierMidlet.getInstance());
            gtEnemieMachineGunner.Load("enemie_machine_gunner.GT", data, true);
        }
        return gtEnemieMachineGunner;
    }

    @Override
    public void setHealth(int health, int y) {
        // With top 200 and height 100, a hit at y 210 is doubled and one at 230 is not.
        if (getY() < y && getY() + (height >> 2) > y)
            super.setHealth(health << 1, y);
        else
            super.setHealth(health, y);
    }

}
