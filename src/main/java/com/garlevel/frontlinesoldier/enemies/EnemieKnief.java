/*
 * Drives a melee knife enemy on top of Enemies. Attack frame 1 plays the hit sound, and frame 2
 * calls minDistAllise, which damages the nearest ally or the hero in front within reach and
 * returns the x where the spark is drawn. Hits in the top quarter of the sprite deal double
 * damage. On level 0, update handles tutorial steps 5 to 8 and setExit handles steps 10 to 13.
 * While isLive1stEnemie is set, the enemy stands frozen and shows its own health bar.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.help.HelpHand;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieKnief extends Enemies implements IYPositionarPaint {

    private Effect effectShootSparkOnGunne;

    private static GTantra gtEnemieKnief;

    private int xShootSparkOnGunne;

    private int yShootSparkOnGunne;

    private GAnim animStand;
    private boolean isLive1stEnemie = false;

    public EnemieKnief(byte collectable) {
        super(0, collectable);
        load();
    }

    public EnemieKnief(byte collectable, int pos) {
        super(0, collectable);
        load();
        this.x = pos + width;
        isStanding = true;
    }

    @Override
    public void load() {
        super.load();
        try {
            animWalk = new GAnim(getGtEnemieKnief(), 0);
            animAttack = new GAnim(getGtEnemieKnief(), 1);
            animAttack.setAnimListener(this);
            width = gtEnemieKnief.getFrameWidth(0);
            height = gtEnemieKnief.getFrameHeight(0);
            // Reach equals one frame width, so minDistAllise ignores anything farther than that.
            attackRange = width;
            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(6);
            effectShootSparkOnGunne.reset();
            animStand = new GAnim(getGtEnemieKnief(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // While the tutorial holds this enemy, it is drawn paused in its stand animation with a
        // health bar instead of through the base paint.
        if (Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID >= 2 && isLive1stEnemie) {
            if (health > 0) {
                Util.drawHelthBarEnemie(canvas, x - Constant.X_CAM, y,
                        getWidth(), getHeight(), health, totalHealth, paint);
            }
            animStand.renderOnPause(canvas, x - Constant.X_CAM, y, direction,
                    true, paint);
        } else
            super.paint(canvas, paint);
        if (!effectShootSparkOnGunne.isEffectOver() && xShootSparkOnGunne != 0) {
            effectShootSparkOnGunne.paint(canvas, xShootSparkOnGunne - Constant.X_CAM, yShootSparkOnGunne,
                    false, direction == 1 ? 180 : 0, 0, 0, 0, paint);
        }

    }

    @Override
    public void update() {
        // Base movement and attacks are skipped while frozen, but the tutorial checks below still
        // run every frame.
        if (!isLive1stEnemie)
            super.update();

        if (Constant.CURRENT_LEVEL_ID == 0) {
            if (HelpHand.HELP_ID > 4 && HelpHand.HELP_ID < 8
                    && Enemies.IS_HELP_ACTIVE && x - Constant.X_CAM < Constant.WIDTH - width) {
                // Step 5 moves to 6 and opens the mission description. Step 6 only clears the
                // flag. Step 7 freezes the enemy, adds the hand and moves to 8.
                if (HelpHand.HELP_ID == 5) {
                    HelpHand.HELP_ID = 6;
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
                } else if (HelpHand.HELP_ID == 7) {
                    isLive1stEnemie = true;
                    HelpManager
                            .getInstance()
                            .addHelpHandWithDragged(
                                    getX() - Constant.X_CAM - (getWidth() >> 2),
                                    getY() - (getHeight() >> 2),
                                    getWidth() + (getWidth() >> 1),
                                    getHeight() + (getHeight() >> 1),
                                    -(getWidth() + (getWidth() >> 1)), -(getHeight()),
                                    135, Constant.WIDTH >> 1, Constant.HEIGHT >> 2, false);
                    HelpHand.HELP_ID = 8;
                }
                Enemies.IS_HELP_ACTIVE = false;
            }
        }

    }

    @Override
    public void animationOver(GAnim currGAnim) {
        super.animationOver(currGAnim);

    }

    @Override
    public void frameChanged(GAnim currAnim) {
        if (state == 1) {
            if (currAnim.getCurrentFrameIndex() == 1) {
                SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_KNIEF_HIT, getX());
            }
            if (currAnim.getCurrentFrameIndex() == 2) {
                xShootSparkOnGunne = minDistAllise();
                yShootSparkOnGunne = y - (height >> 1);
                effectShootSparkOnGunne.reset();
            }
        }
    }

    // Damages the nearest target in front within attack range and returns the hit x position
    private int minDistAllise() {

        // The search starts at attack range, so only targets strictly closer than that are kept.
        int dist = attackRange;
        int distHero = 0;
        int distAllise = 0;
        Allises allise = null;

        for (int pos = 0; pos < FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size(); pos++) {
            Allises chckAllise = (Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger()
                    .getAlliseHolder().elementAt(pos);

            // Distance is measured toward the facing side, so targets behind come out zero or
            // negative and are rejected below.
            distAllise = direction == 1 ? x - chckAllise.getX()
                    : chckAllise.getX() - x;

            // Only a living ally strictly closer than the best so far is kept; distAllise is
            // positive here, so the absolute value equals it.
            if (chckAllise.getHealth() > 0 && dist > distAllise && distAllise > 0) {
                dist = Math.abs(x - chckAllise.getX());
                allise = chckAllise;
            }

        }

        distHero = direction == 1 ? x - Hero.getX()
                : Hero.getX() - x;

        // The hero wins when strictly closer than the best ally or the range. For example, x 500
        // facing direction 0 with range 60, an ally at 530 and the hero at 520 give 30 and then
        // 20, so the hero takes the damage and 520 is returned.
        if (dist > distHero && distHero > 0) {
            FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
            return direction == 0 ? x + distHero : x - distHero;
        } else if (allise != null) {
            allise.setHealth(damage);
        }

        // With no target this returns the edge of reach, x plus or minus the attack range, and
        // nobody is damaged.
        return direction == 0 ? x + dist : x - dist;
    }

    /**
     * Reads the sprite file on the first call only and keeps it in a static field shared by every
     * instance.
     */
    public static GTantra getGtEnemieKnief() {

        if (gtEnemieKnief == null) {
            gtEnemieKnief = new GTantra();
            String gTantraName = "/enemie_knief.GT";
            byte[] data = GTantra.getFileByteData(gTantraName,
                    FrontlineSoldierMidlet.getInstance());
            gtEnemieKnief.Load("enemie_knief.GT", data, true);
        }
        return gtEnemieKnief;
    }

    @Override
    public void setExit(boolean isExit) {
        super.setExit(isExit);

        // Step 11 is handled before step 10, so one exit advances at most one step; in the other
        // order, an exit at 10 would run both blocks.
        if (Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 11) {
            HelpHand.HELP_ID = 12;
            // If the camera's right edge is still short of BackGround.DISTANCE_TRAVALED, the
            // camera starts moving again. Otherwise the tutorial jumps to step 13 and shows the
            // mission description.
            if (Constant.X_CAM + Constant.WIDTH < BackGround.DISTANCE_TRAVALED) {
                FrontlineSoldierCanvas.backGround.setIsCameraMove(true);
            } else {
                HelpHand.HELP_ID = 13;
                FrontlineSoldierCanvas.getInstance().setGameState(
                        FrontlineSoldierCanvas.SCREEN_MISSION_DESC);
            }
        }

        if (Constant.CURRENT_LEVEL_ID == 0 && HelpHand.HELP_ID == 10) {
            HelpHand.HELP_ID = 11;

            // Two hands cover the hero's joystick and the gameplay HUD. The first is offset a
            // quarter width left and 70 percent of the height up, the second 30 percent of the
            // width right and 35 percent of the height up.
            HelpManager
                    .getInstance()
                    .addHelpTwoHand(
                            FrontlineSoldierEngine.getInstance().getHero().getJoyStick()
                                    .getX(),
                            FrontlineSoldierEngine.getInstance().getHero().getJoyStick()
                                    .getY(),
                            FrontlineSoldierEngine.getInstance().getHero().getJoyStick()
                                    .getWidth(),
                            FrontlineSoldierEngine.getInstance().getHero().getJoyStick()
                                    .getHeight(),
                            -(FrontlineSoldierEngine.getInstance().getHero().getJoyStick()
                                    .getWidth() >> 2),
                            -((int) (FrontlineSoldierEngine.getInstance().getHero()
                                    .getJoyStick().getHeight() * .7)),
                            FrontlineSoldierEngine.getInstance().getGamePlayHud()
                                    .getX(),
                            FrontlineSoldierEngine.getInstance().getGamePlayHud()
                                    .getY(),
                            FrontlineSoldierEngine.getInstance().getGamePlayHud()
                                    .getWidth(),
                            FrontlineSoldierEngine.getInstance().getGamePlayHud()
                                    .getHeight(),
                            (int) (FrontlineSoldierEngine.getInstance().getGamePlayHud()
                                    .getWidth() * .3),
                            -((int) (FrontlineSoldierEngine.getInstance()
                                    .getGamePlayHud().getHeight() * .35)),
                            270);
        }
    }

    @Override
    public void setHealth(int health, int y) {
        // Damage doubles when the hit y lies strictly inside the top quarter of the sprite. With
        // top 200 and height 100, hits at y 201 to 224 count double.
        if (getY() < y && getY() + (height >> 2) > y)
            super.setHealth(health << 1, y);
        else
            super.setHealth(health, y);

        if (this.health <= 0) {
            isLive1stEnemie = false;
        }
    }

}
