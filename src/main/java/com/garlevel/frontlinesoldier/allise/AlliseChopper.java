/*
 * Allied helicopter that stays at a fixed height, fires parabolic shots aimed at the bottom of the
 * hero, and crashes when its health runs out. load reads two points from the sprite, the rotor and
 * the gun, and places the chopper at twice its frame height. update handles the crash itself: it
 * speeds up the drop until Constant.Y_HERO, blasts everyone once and enters state 2. Otherwise
 * update manages the chopper sound before delegating to Allises. frameChanged fires on frame 1 of
 * the attack animation, and paint draws the rotor effect on every call.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundController;
import com.garlevel.helper.SoundManager;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseChopper extends Allises implements GAnimListener, IYPositionarPaint {

	/**
	 * Sprite shared by every chopper, filled by getGtAlliseChopper.
	 */
	private static GTantra gtAlliseChopper;

	private int xShootSparkOnTankBos;
	private int yShootSparkOnTankBos;

	private Effect effectShootSparkOnChopper;

	private Effect effectChopperFan;

	private int[] pos = new int[4];

	private int xChopperFan;
	private int yChopperFan;

	private boolean isFallDown = false;

	/**
	 * Unlike the airplane's, this fall speed is an int with no cap: it starts at 30 ported units
	 * and grows by 5 on each falling update, so three updates move y by 30+35+40=105.
	 */
	private int speedFallDown = Constant.portSingleValueOnHeight(30);
	private byte speedFallDownIncreces = (byte) Constant.portSingleValueOnHeight(5);

	public AlliseChopper() {
		super(8);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtAlliseChopper(), 0);
			animEnjoy = animWalk;
			animAttack = new GAnim(getGtAlliseChopper(), 1);
			animAttack.setAnimListener(this);

			width = gtAlliseChopper.getFrameWidth(0);
			height = gtAlliseChopper.getFrameHeight(0);
			effectShootSparkOnChopper = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(13);
			effectShootSparkOnChopper.reset();
			effectChopperFan = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(12);
			effectChopperFan.reset();

			// first rect holds the fan position, second one the gun position
			getGtAlliseChopper().getCollisionRect(0, pos, 0);

			// The rotor offset must be copied out before the next call overwrites pos with the gun
			// offset.
			xChopperFan = pos[0];
			yChopperFan = pos[1];

			getGtAlliseChopper().getCollisionRect(0, pos, 1);

			// y starts at twice the frame height.
			y = height << 1;

			isFallDown = false;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {

		super.paint(g, paintObject);

		if (!effectShootSparkOnChopper.isEffectOver() && xShootSparkOnTankBos != 0) {
			effectShootSparkOnChopper.paint(g, xShootSparkOnTankBos - Constant.X_CAM, yShootSparkOnTankBos, false, 0, 0, 0, 0, paintObject);

		}
		// The rotor is drawn on every paint, with its x offset mirrored by direction.
		effectChopperFan.paint(g, x + (direction == 1 ? -xChopperFan : xChopperFan)- Constant.X_CAM, y + yChopperFan, true, 0, 0, 0, 0, paintObject);

	}

	@Override
	public void update() {
		if (isFallDown) {
			SoundController.getInstance().soundStopChopper(idAllise);
			y = y + speedFallDown;
			speedFallDown += speedFallDownIncreces;
			// While the chopper is in the air the update ends here, so super.update does not run
			// during the fall.
			if (y < Constant.Y_HERO) {
				return;
			}
			y = Constant.Y_HERO;
			// The state check limits the blast and its sound to the first landing update; later
			// updates keep y on the ground and go on to super.update.
			if(state != 2){
				FrontlineSoldierEngine.getInstance().blastToDamageEveryOne(getX(), getY(), getWidth(), damage);
				SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
			}
			setState((byte) 2);

		} else if (health > 0) {
			// The chopper sound for this id plays only while it is alive, strictly on screen and
			// on the game-engine screen.
			if(x - Constant.X_CAM > 0 && x - Constant.X_CAM < Constant.WIDTH && FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE){
				SoundController.getInstance().soundPlayChopper(idAllise);
			} else{
				SoundController.getInstance().soundStopChopper(idAllise);
			}
		}else{
			SoundController.getInstance().soundStopChopper(idAllise);
		}

		super.update();

	}
 

	@Override
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
	}

	@Override
	public void frameChanged(GAnim anim) {

		switch (state) {
			case 1:
				if (anim.getCurrentFrameIndex() == 1) {
					// Spark and bullet share the mirrored gun point; the bullet's target y is the
					// bottom of the hero.
					xShootSparkOnTankBos = x + (direction == 1 ? -pos[0] : pos[0]);
					yShootSparkOnTankBos = y + pos[1];

					BulletGeneretor.addParabolicAlliseChopper(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xEnemiesTargeted, Hero.getY() + Hero.getHeight(), 1, 1, damage);
					effectShootSparkOnChopper.reset();
				}

				break;
			case 2:
				break;
		}

	}

	@Override
	public void setHealth(int hp) {
		counterTintRed = 2;
		health = health - hp;
		if (health <= 0) {
			isFallDown = true;
		}

	}

	public static GTantra getGtAlliseChopper() {
		if (gtAlliseChopper == null) {
			gtAlliseChopper = new GTantra();
			gtAlliseChopper.Load("allise_chopper.GT", GTantra.getFileByteData("/allise_chopper.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtAlliseChopper;
	}

} // end class
