/*
 * Drives a helicopter enemy on top of the shared Enemies behaviour. load builds the walk and
 * attack animations from one lazily loaded sprite set, caches the fan offset, and leaves the
 * muzzle offset in pos. frameChanged then fires a parabolic bullet from that muzzle on attack
 * frame 1. Once setHealth drives health to zero or below, update stops playing the looping rotor
 * sound and runs a fall that ends in one area blast and state 2. On level 0 the chopper also
 * advances HelpHand.HELP_ID, and isLive1stEnemie stops the base update while the help hand points
 * at it.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundController;
import com.garlevel.helper.SoundManager;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieChopper extends Enemies implements GAnimListener, IYPositionarPaint {

    /**
     * Filled by two collision rect reads in load; the second overwrites the first, so from then on
     * it holds the muzzle offset used by frameChanged.
     */
    private int[] pos = new int[4];

    private Effect effectShootSparkOnChopper;

    private int xShootSparkOnTankBos;

    private int yShootSparkOnTankBos;

    private int xChopperFan;

    private int yChopperFan;

    private Effect effectChopperFan;

    private static GTantra gtEnemieChopper;

    private boolean isFallDown = false;
    /**
     * Fall speed grows by speedFallDownIncreces on every update, so the drop accelerates: with 30
     * and 5 the chopper moves 30, 35, 40 and so on per frame.
     */
    private int speedFallDown = Constant.portSingleValueOnHeight(30);
    private byte speedFallDownIncreces = (byte) Constant.portSingleValueOnHeight(5);
    private boolean isLive1stEnemie = false;

    public EnemieChopper(byte collectable) {
        super(8, collectable);
        load();
        // On level 0 the chopper gets a tenth of the type 8 health, using integer division, so 505
        // becomes 50.
        if (Constant.CURRENT_LEVEL_ID == 0) {
            health = AbilitiesOfCharecterManagement.enemiesHealth(8) / 10;
            totalHealth = AbilitiesOfCharecterManagement.enemiesHealth(8) / 10;
        }
    }

    public EnemieChopper(byte collectable, int pos) {
        super(8, collectable);
        load();
        this.x = pos + width;
        isStanding = true;
        if (Constant.CURRENT_LEVEL_ID == 0) {
            health = AbilitiesOfCharecterManagement.enemiesHealth(8) / 10;
            totalHealth = AbilitiesOfCharecterManagement.enemiesHealth(8) / 10;
        }
    }

    @Override
    public void load() {
        super.load();
        try {

            // getGtEnemieChopper runs before the static field is read directly below, so the
            // sprite set is loaded by then.
            animWalk = new GAnim(getGtEnemieChopper(), 0);
            animAttack = new GAnim(getGtEnemieChopper(), 1);
            animAttack.setAnimListener(this);
            width = gtEnemieChopper.getFrameWidth(0);
            height = gtEnemieChopper.getFrameHeight(0);

            effectShootSparkOnChopper = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(13);
            effectShootSparkOnChopper.reset();

            effectChopperFan = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(12);
            effectChopperFan.reset();

            // first rect: fan position, second rect: gun muzzle position
            getGtEnemieChopper().getCollisionRect(0, pos, 0);
            xChopperFan = pos[0];
            yChopperFan = pos[1];

            getGtEnemieChopper().getCollisionRect(0, pos, 1);
            // Starts at twice the frame height, so a 40 pixel frame puts the chopper at y 80, and
            // clears any earlier fall.
            y = height << 1;
            isFallDown = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        super.paint(canvas, paint);
        if (!effectShootSparkOnChopper.isEffectOver() && xShootSparkOnTankBos != 0) {
            effectShootSparkOnChopper.paint(canvas, xShootSparkOnTankBos - Constant.X_CAM, yShootSparkOnTankBos, false, 0, 0, 0, 0, paint);
        }
        // The rotor sits at x minus the fan offset when direction is 1 and at x plus it otherwise;
        // it is no longer drawn once state is 2.
        if (state != 2) {
            effectChopperFan.paint(canvas, x + (direction == 1 ? -xChopperFan : xChopperFan) - Constant.X_CAM,
                    y + yChopperFan, true, 0, 0, 0, 0, paint);

        }

    }

    @Override
    public void update() {

        if (isFallDown) {
            // shot down: fall with acceleration until reaching the ground, then blast
            SoundController.getInstance().soundStopChopper(idEnemies);
            y += speedFallDown;
            speedFallDown += speedFallDownIncreces;
            if (y < Constant.Y_HERO) {
                return;
            }
            y = Constant.Y_HERO;
            // The blast and its sound fire only on the first frame at ground level, because state
            // is already 2 on later frames that take this path.
            if (state != 2) {
                FrontlineSoldierEngine.getInstance().blastToDamageEveryOne(getX(), getY(), getWidth(), damage);
                SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
            }
            setState((byte) 2);
        } else {
            if (health > 0) {
                if (x - Constant.X_CAM > 0
                        && x - Constant.X_CAM < Constant.WIDTH && FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE) {
                    SoundController.getInstance().soundPlayChopper(idEnemies);

                } else
                    SoundController.getInstance().soundStopChopper(idEnemies);
            } else
                SoundController.getInstance().soundStopChopper(idEnemies);
        }
        // Tutorial steps run on level 0 only while IS_HELP_ACTIVE is set and the chopper's screen
        // x is below the screen width minus its width. The flag is cleared below, so each step
        // needs it set again, and a frame that runs a step skips the base update.
        if (Constant.CURRENT_LEVEL_ID == 0 && Enemies.IS_HELP_ACTIVE && x - Constant.X_CAM < Constant.WIDTH - width) {
            if (HelpHand.HELP_ID == 0) {
                HelpHand.HELP_ID = 1;
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
            } else if (HelpHand.HELP_ID == 1) {
                isLive1stEnemie = true;
                // The hand box starts a quarter of the sprite left of and above the chopper and is
                // half again as large. An 80 by 60 sprite gives a box 20 left, 15 up and 120 by
                // 90, dragged by minus 120 and minus 60.
                HelpManager
                        .getInstance()
                        .addHelpHandWithDragged(
                                getX() - Constant.X_CAM - (getWidth() >> 2),
                                getY() - (getHeight() >> 2),
                                getWidth() + (getWidth() >> 1),
                                getHeight() + (getHeight() >> 1),
                                -(getWidth() + (getWidth() >> 1)),
                                -(getHeight()),
                                135, Constant.WIDTH >> 1, Constant.HEIGHT >> 2, true);
                HelpHand.HELP_ID = 2;
            }
            Enemies.IS_HELP_ACTIVE = false;

        } else if (!isLive1stEnemie)
            super.update();
    }

    @Override
    public void animationOver(GAnim currGAnim) {
        super.animationOver(currGAnim);

    }

    @Override
    public void frameChanged(GAnim currAnim) {

        if (currAnim.getCurrentFrameIndex() == 1 && state == 1) {
            xShootSparkOnTankBos = x + (direction == 1 ? -pos[0] : pos[0]);
            yShootSparkOnTankBos = y + pos[1];

            BulletGeneretor.addParabolicEnemieChopper(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xAlliseTrageted, YAlliseTrageted + Hero.getHeight(), 1,
                    1, 60);

            effectShootSparkOnChopper.reset();
        }
    }

    /**
     * Each hit sets the red tint counter to 2 and subtracts the full damage, ignoring y. At zero
     * or below the chopper starts falling and the tutorial freeze ends.
     */
    @Override
    public void setHealth(int damage, int y) {

        counterTintRed = 2;
        health -= damage;
        if (health <= 0) {
            isFallDown = true;
            isLive1stEnemie = false;
        }
    }

    public static GTantra getGtEnemieChopper() {
        if (gtEnemieChopper == null) {
            gtEnemieChopper = new GTantra();
            String gTantraName = "/enemie_chopper.GT";
            byte[] data = GTantra.getFileByteData(gTantraName, FrontlineSoldierMidlet.getInstance());
            gtEnemieChopper.Load("enemie_chopper.GT", data, true);
        }
        return gtEnemieChopper;
    }

    @Override
    public void setExit(boolean isExit) {
        super.setExit(isExit);
        if (Constant.CURRENT_LEVEL_ID == 0) {
            // Leaving on level 0 at step 4 moves the tutorial to step 5 and sets IS_HELP_ACTIVE,
            // which EnemieKnief.update checks for its own steps.
            if (HelpHand.HELP_ID == 4) {
                HelpHand.HELP_ID = 5;
                Enemies.IS_HELP_ACTIVE = true;
            }

        }
    }

}
