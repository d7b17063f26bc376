/*
 * A flying enemy that crosses the level, drops a bomb during its attack animation, and falls with
 * growing speed once its health runs out, blasting everything around it when it reaches ground
 * level. All instances share one sprite sheet that loads on first use. state 0 flies and may
 * switch to attack, state 1 waits for the attack animation, whose end returns to 0, and state 2
 * waits for the death effect before exit. The engine sound loop plays only while the plane is on
 * screen during the game screen.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundController;
import com.garlevel.helper.SoundManager;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieAirPlane extends Enemies implements GAnimListener, IYPositionarPaint {

	private static GTantra gtEnemieAirPlane;

	private boolean isFallDown = false;
	/**
	 * Fall speed and its per-update increase are scaled to screen height; the increase is stored
	 * as a byte, so the scaled value must fit in one.
	 */
	private int speedFallDown = Constant.portSingleValueOnHeight(30);
	private byte speedFallDownIncreces = (byte) Constant.portSingleValueOnHeight(5);

	public EnemieAirPlane(byte collectable) {
		super(9, collectable);
		load();
	}

	public EnemieAirPlane(byte collectable, int mapPos) {
		super(9, collectable);

		load();
		// Starts one sprite width past the given map position.
		x = mapPos + width;
	}

	public void load() {
		super.load();
		try {

			animWalk = new GAnim(getGtEnemieAirPlane(), 0);
			animAttack = new GAnim(getGtEnemieAirPlane(), 1);
			animAttack.setAnimListener(this);
			width = gtEnemieAirPlane.getFrameWidth(0);
			height = gtEnemieAirPlane.getFrameHeight(0);

			// y starts at twice the frame height.
			y = (height << 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isFallDown = false;
	}

	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);
	}

	public void update() {

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;
		if (isFallDown) {
			if (SoundManager.getInstance().isPlaying(SoundManager.SOUND_AIROPLANE_LOOP)) {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_AIROPLANE_LOOP);
			}
			// Speed grows by the increment each update; e.g. 30 with +5 moves y by 30, 35, 40, for
			// totals of 30, 65, 105.
			y += speedFallDown;
			speedFallDown += speedFallDownIncreces;

			// Landing clamps to the hero's ground line; the blast and damage happen only once
			// because state becomes 2 on the first landing. While still falling the early return
			// skips the state machine, so the plane neither moves sideways nor attacks.
			if (y >= Constant.Y_HERO) {
				y = Constant.Y_HERO;
				if (state != 2) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
					FrontlineSoldierEngine.getInstance().blastToDamageEveryOne(getX(), getY(), getWidth(), damage);
				}
				setState((byte) 2);

			} else {
				return;
			}

		} else {
			if (x - Constant.X_CAM > 0
					&& x - Constant.X_CAM < Constant.WIDTH
					&& FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE) {
				SoundController.getInstance().soundPlayAiroPlane(idEnemies);

			} else {
				SoundController.getInstance().soundStopAiroPlane(idEnemies);
			}
		}
		
		switch (state) {
		case 0:
			if (direction == 0) {
				x += getSpeedWalkWithUpadate();
				// Exits once fully past the level end when moving right, or past the left edge
				// when moving left.
				if (x > BackGround.DISTANCE_TRAVALED + getWidth()) {
					setExit(true);
				}
			} else {
				x -= getSpeedWalkWithUpadate();
				if (x < -getWidth()) {
					setExit(true);
				}

			}

			// Attacks only after the external wait counter exceeds its wait time and
			// isInAttackMode allows it.
			if (counterWaitExternalAttack > waitTimeExternalAttack
					&& isInAttackMode()) {
				setState((byte) 1);
			}

			break;
		case 1:
			break;
		case 2:

			if (effectDie.isEffectOver()) {
				setExit(true);
			}

			break;
		}

	}

	/**
	 * Only animAttack registers this listener, so the end of an attack returns the plane to
	 * flying.
	 */
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
		setState((byte) 0);
	}

	public void frameChanged(GAnim anim) {
		// drop the bomb on the second frame of the attack animation
		if (state == 1 && anim.getCurrentFrameIndex() == 1) {
			BulletGeneretor.addEnemieAirPlane(x, y, direction, damage);
		}
	}

	/**
	 * A hit sets a two-frame tint; dropping to zero or below starts the fall instead of changing
	 * state directly, and the second parameter is unused here.
	 */
	public void setHealth(int healh, int hitEffectBulletId) {
		counterTintRed = 2;
		health -= healh;
		if (health <= 0) {
			isFallDown = true;
		}
	}

	/**
	 * Loaded once on the first call and reused by every later call and instance.
	 */
	public static GTantra getGtEnemieAirPlane() {
		if (gtEnemieAirPlane == null) {
			gtEnemieAirPlane = new GTantra();
			String filename = "/enemie_airplane.GT";
			gtEnemieAirPlane.Load("enemie_airplane.GT", GTantra.getFileByteData(filename, FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieAirPlane;
	}

}
