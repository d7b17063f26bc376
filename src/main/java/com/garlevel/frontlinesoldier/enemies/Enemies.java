/*
 * Abstract base for enemy units that walk sideways, stop to attack the nearest ally or the hero
 * ahead of them, and play a death effect before flagging themselves for removal. The constructor
 * pulls per-type stats from AbilitiesOfCharecterManagement, load places the unit, update runs the
 * walk/attack/die state machine each frame, and paint draws the matching animation. animationOver
 * paces attacks into bursts using frame counters that update advances. setExit may drop a pickup,
 * using the static kill counter shared by all enemies.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.amos.Amos;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionar;

public abstract class Enemies implements IEnemies, GAnimListener, IYPositionar {
	/**
	 * Values for collectable, which is passed to the ammo manager on exit; -1 means no drop.
	 */
	public static byte COLLECTABLE_AMO = 1;
	public static byte COLLECTABLE_HEALTH = 0;

	protected GAnim animWalk;
	protected GAnim animAttack;
	
	protected boolean isExit = false;
	protected int width;
	protected int height;
	
	protected int x;
	protected int y;
	protected int xAlliseTrageted;
	protected int YAlliseTrageted;
	/**
	 * Frame counters for attack bursts: internal waits pace shots within a burst, external waits
	 * the gap between bursts; update increments both each frame and animationOver resets them.
	 */
	protected int counterWaitInternalAttack = 0;
	protected int waitTimeInternalAttack = 10;
	protected int counterWaitExternalAttack = 0;
	protected int waitTimeExternalAttack = 50;
	protected int counterCountInternalAttack = 0;
	protected int countInternalAttack = 3;
	protected int enemieType = 2;
	
	/**
	 * Frames left of hit flashing; paint decrements it and setHealth reloads it.
	 */
	byte counterTintRed = WAIT_TIME_TINT_RED;
	protected static final byte WAIT_TIME_TINT_RED = 2;

	protected byte state;
	protected byte direction;

	public final static byte STATE_WALK = 0;
	public final static byte STATE_ATTACK = 1;
	public final static byte STATE_DIE = 2;

	public static final byte DIRECTION_RIGHT = 0;
	public static final byte DIRECTION_LEFT = 1;
	public Effect effectDie;
	public static int COUNTER_DIE_ENIMEY = 0;

	public byte collectable = -1;
	private boolean isSpeedSupper = false;
	protected boolean isStanding = false;
	public static final int SUPPER_SPEED_RANGE = Constant.WIDTH;
	/**
	 * Fractional carry (14-bit fixed point) left over from the last per-frame movement step.
	 */
	protected int speedRemader = 0;
	public static boolean IS_HELP_ACTIVE = false;
	protected int idEnemies;
	
	protected int speedWalk;
	protected int totalHealth;
	protected int health;
	protected int damage;
	protected int attackRange;

	
	/**
	 * Takes a new id from the shared Constant counter, faces left, starts walking and loads every
	 * combat stat for the given type.
	 */
	public Enemies(int enemiesType, byte collectable) {
		   Constant.ID_ALLISE_AND_ENEMIES++;
		   idEnemies = Constant.ID_ALLISE_AND_ENEMIES;
		this.collectable = collectable;
		this.enemieType = enemiesType;
		setDirection(DIRECTION_LEFT);
		setState(STATE_WALK);
		speedWalk = AbilitiesOfCharecterManagement.enemiesSpeed(enemiesType);
		countInternalAttack = AbilitiesOfCharecterManagement.enemiescountInternalAttack(enemiesType);
		waitTimeInternalAttack = AbilitiesOfCharecterManagement.enemiesWaitTimeInternalAttack(enemiesType);
		waitTimeExternalAttack = AbilitiesOfCharecterManagement.enemiesWaitTimeExternalAttack(enemiesType);
		health = totalHealth = AbilitiesOfCharecterManagement.enemiesHealth(enemiesType);
		damage = AbilitiesOfCharecterManagement.enemiesDamage(enemiesType);
		attackRange = AbilitiesOfCharecterManagement.enemiesAttackedRange(enemiesType);
	}
	
	

	/**
	 * Must run after the subclass sets width, since x is derived from it; y is offset above
	 * Constant.Y_HERO by a per-type random range in height-ported units, fixed for types 11 to 14.
	 * Any exception while creating the death effect is only printed.
	 */
	public void load() {
		x = width+BackGround.DISTANCE_TRAVALED;
		  switch (enemieType) {
			   case 0:{
					y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(-5), Constant.portSingleValueOnHeight(1));
				}
				   break;
			   case 1:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(-5) , Constant.portSingleValueOnHeight(1));
			   }
			   break;
			   case 2:{
				   // If the random range call throws, y falls back to the lower bound of the
				   // range.
				   try {
					   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(7) , Constant.portSingleValueOnHeight(10));
				} catch (Exception e) {
					y = Constant.Y_HERO - Constant.portSingleValueOnHeight(7);
				}
			   }
			   break;
			   case 3:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(1) , Constant.portSingleValueOnHeight(7));
			   }
			   break;
			   case 4:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(8) , Constant.portSingleValueOnHeight(12));
			   }
			   break;
			   case 5:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(-2) , Constant.portSingleValueOnHeight(2));
			   }
			   break;
			   case 6:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(1) , Constant.portSingleValueOnHeight(5));
			   }
			   break;
			   case 7:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(10) , Constant.portSingleValueOnHeight(15));
			   }
			   break;
			   case 10:{
				   y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(15) , Constant.portSingleValueOnHeight(20));
			   }
			   break;
			   case 11:{
				   y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);
			   }
			   break;
			   case 12:{
				   y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);
			   }
			   break;
			   case 13:{
				   y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);
			   }
			   break;
			   case 14:{
				   y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);
			   }
			   break;
			default:
				y = Constant.Y_HERO - Util.getRandomNumber(Constant.portSingleValueOnHeight(-10) , Constant.portSingleValueOnHeight(10));
			}
		try {
			effectDie = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(18);
			effectDie.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {

	}

	/**
	 * x is a world position, so X_CAM is subtracted to get screen space.
	 */
	public void paint(Canvas g,Paint paintObject) {
		Paint paintTint = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
		// The counter is decremented before the odd test: after a hit it is 2, so the next frame
		// sees 1 and tints red, the one after sees 0 and tints green, then it stays at 0.
		if (counterTintRed > 0 && (counterTintRed -= 1) % 2 != 0) {
			paintTint = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;

		}
		switch (state) {
		case STATE_WALK: {

			animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintTint);
		}
			break;
		case STATE_ATTACK: {
			animAttack.render(g, x - Constant.X_CAM, y, direction, false, paintTint);
		}
			break;
		case STATE_DIE: {
			effectDie.paint(g, x - Constant.X_CAM, y, false,paintObject);

		}
			break;

		default:
			break;
		}
		
		// The health bar disappears once health reaches zero, including during the death effect.
		if (health>0) {
			Util.drawHelthBarEnemie(g, x - Constant.X_CAM, y, getWidth(), getHeight(), health, totalHealth, paintObject);
		}

	}
	/**
	 * Minimap dot: world x and y are scaled by xl and yl and offset by the map origin, drawn as a
	 * red square pixel units wide.
	 */
	public void paint(float xl, float yl,int pixel,  Canvas g, Paint paintObject) {
			paintObject.setColor(Color.RED);
			GraphicsUtil.fillRect(MapGame. X+(xl*x), MapGame. Y+(yl* y), pixel, pixel, g, paintObject);
	}

	/**
	 * Counters advance every frame in every state so attack pacing in animationOver measures real
	 * elapsed frames.
	 */
	public void update() {
		counterWaitExternalAttack++;
		counterWaitInternalAttack++;
		switch (state) {
		case STATE_WALK: {

			// A standing enemy does not move or look for targets until isInStanding sees it on
			// screen.
			if (isStanding) {
				isInStanding();

			} else {
				if (direction == DIRECTION_RIGHT) {
					// Super speed triples the step and is switched off once the hero is within a
					// screen width ahead.
					if (isSpeedSupper) {
						x = x + getSpeedWalkWithUpadate() * 3;
						isInSupperSpeed();
					} else {
						x = x + getSpeedWalkWithUpadate();
					}
				} else {
					if (isSpeedSupper) {
						x = x - getSpeedWalkWithUpadate() * 3;
						isInSupperSpeed();
					} else {
						x = x - getSpeedWalkWithUpadate();
					}
				}
				// Checked after moving, so an enemy can step into range and switch to attacking in
				// the same frame.
				if (isInAttackMode()) {
					setState(STATE_ATTACK);
				}
			}

		}
			break;
		case STATE_ATTACK: {
			if (!isInAttackMode()) {
				setState(STATE_WALK);
			}
		}
			break;
		case STATE_DIE: {
			// Exit is set only once the death effect finishes, so the effect plays out before
			// removal.
			if (effectDie.isEffectOver()) {
				setExit(true);
			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Scans allies from last to first, skipping types 8 and 9, then the hero; the first target
	 * strictly ahead in the facing direction and closer than attackRange wins and its position is
	 * stored. Example facing left with x 500 and range 100: an ally at 420 gives 80 and is hit,
	 * one at 520 gives -20 and is ignored.
	 */
	public boolean isInAttackMode() {
		
		for (int i = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size() - 1; i >= 0; i--) {
			Allises allises = (Allises)FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i);
			if (allises.getAlliseType()==9 || allises.getAlliseType()==8 ) {
				continue;
			}
			int threshold = direction == DIRECTION_LEFT ? x - allises.getX() : allises.getX() - x;
			if (attackRange > threshold && threshold > 0) {
				xAlliseTrageted = allises.getX();
				YAlliseTrageted = allises.getY();
				return true;
			}
		}
		
		int threshold = direction == DIRECTION_LEFT ? x - Hero.getX() : Hero.getX() - x;
		if (attackRange > threshold && threshold > 0) {
			xAlliseTrageted = Hero.getX();
			YAlliseTrageted = Hero.getY();
			return true;
		}
		
		
		return false;
	}

	public void isInSupperSpeed() {
		int threshold = direction == DIRECTION_LEFT ? x - Hero.getX() : Hero.getX() - x;
		if (SUPPER_SPEED_RANGE > threshold && threshold > 0) {
			this.isSpeedSupper = false;
		}
	}

	/**
	 * Releases standing once the left edge is less than one screen width past the camera.
	 */
	public void isInStanding() {
		if ((getX() - Constant.X_CAM < Constant.WIDTH)) {
			isStanding = false;
		}
	}

	public void setState(byte state) {
		// Sound plays only on entry into the die state, so further hits on a dying enemy stay
		// silent.
		if ((state == STATE_DIE) && (this.state != STATE_DIE)) {
			playSoundEnemyDie();
		}

		this.state = state;
	}

	public void setDirection(byte direction) {
		this.direction = direction;
	}

	/**
	 * x is the horizontal center, so half the width is subtracted to give the left edge.
	 */
	public int getX() {
		return x - (width >> 1);
	}

	public int getY() {
		return y - (height);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte getState() {
		return state;
	}

	public byte getDirection() {
		return direction;
	}

	public boolean isExit() {
		return isExit;
	}

	/**
	 * On exit, kills count toward the ammo drop only while the hero has no swap-gun bullets. A
	 * preset collectable always drops one height above the top; otherwise, past level 3, more than
	 * 1 kill (levels under 10) or more than 5 (under 50) resets the counter and drops swap-gun
	 * ammo if none is on the field. Example: level 12, sixth qualifying kill triggers it.
	 */
	public void setExit(boolean isExit) {
		if (isExit) {

			if (FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping() <= 0) {
				COUNTER_DIE_ENIMEY++;
			}
			if (collectable != -1) {
				FrontlineSoldierEngine.getInstance().getAmosManager().addAmosType(collectable, x, getY() - getHeight());
			} else if (Constant.CURRENT_LEVEL_ID > 3 && FrontlineSoldierEngine.getInstance().getHero().getBulletsGunSwaping() <= 0
					&& ((Constant.CURRENT_LEVEL_ID < 10 && COUNTER_DIE_ENIMEY > 1) || (Constant.CURRENT_LEVEL_ID < 50 && COUNTER_DIE_ENIMEY > 5))) {
				COUNTER_DIE_ENIMEY = 0;
				if ((FrontlineSoldierEngine.getInstance().getAmosManager().getAmosCountSwapGun() < 1)) {
					FrontlineSoldierEngine.getInstance().getAmosManager().addAmosType(Amos.AMO_TYPE_AMOS, x, getY() - getHeight());

				}
			}

		}
		this.isExit = isExit;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * The argument is damage subtracted from current health, not a new value; it also restarts the
	 * red flash.
	 */
	public void setHealth(int health, int directionHit) {
		this.counterTintRed=WAIT_TIME_TINT_RED;
		this.health -= health;
		if (this.health <= 0) {
			setState(STATE_DIE);
		}
	}

	public int totalHealth() {
		return totalHealth;
	}

	/**
	 * Called when the attack animation ends: while the burst count is below countInternalAttack it
	 * restarts after waitTimeInternalAttack frames, otherwise it waits waitTimeExternalAttack and
	 * starts a new burst counted as 1. With a count of 3 the counter goes 0, 1, 2, 3, then pauses
	 * and resumes at 1.
	 */
	public void animationOver(GAnim animation) {
		switch (getState()) {
		case STATE_ATTACK: {
			if (counterCountInternalAttack < countInternalAttack) {
				if (counterWaitInternalAttack > waitTimeInternalAttack) {
					counterCountInternalAttack++;
					counterWaitInternalAttack = 0;
					counterWaitExternalAttack = 0;
					animAttack.reset();
				}
			} else {
				if (counterWaitExternalAttack > waitTimeExternalAttack) {
					counterWaitExternalAttack = 0;
					counterCountInternalAttack = 1;
					counterWaitInternalAttack = 0;
					animAttack.reset();
				}
			}
		}
			break;

		default:
			break;
		}
	}

	// speeds are fixed-point values with 14 fractional bits
	public int getSpeedWalk() {
		// Above one pixel per frame it returns the whole-pixel part; otherwise the whole-pixel
		// part of the carried fraction.
		if (speedWalk > 1 << 14) {
			return (speedWalk >> 14);
		}
		return speedRemader >> 14;

	}

	/**
	 * Adds speed to the carry and returns whole pixels for this frame, keeping the fraction: speed
	 * 24576 (1.5 px) yields 1 then 2 pixels, carry 8192 then 0.
	 */
	public int getSpeedWalkWithUpadate() {
		int thisSpeed = speedRemader + speedWalk;
		speedRemader = (thisSpeed);
		if (thisSpeed >= 1 << 14) {
			speedRemader = thisSpeed % (1 << 14);
			return (thisSpeed >> 14);
		}
		return thisSpeed >> 14;

	}

	public int getEnemieType() {
		return enemieType;
	}

	public void setCollectable(byte collectable) {
		this.collectable = collectable;
	}

	public byte getCollectable() {
		return collectable;
	}

	public void reset() {

	}

	@Override
	public int getObjectPositionY() {
		return getY();
	}

	public void setSpeedSupper(boolean isSpeedSupper) {
		// Types 8 and 9 can never be put into super speed.
		if (enemieType != 9 && enemieType != 8) {
			this.isSpeedSupper = isSpeedSupper;
		}

	}

	public boolean isSpeedSupper() {
		return isSpeedSupper;
	}
	/**
	 * Each type maps to a positioned die, blast or tower sound; type 15 stops all audio and sleeps
	 * 200 ms on the calling thread before playing an unpositioned tower sound.
	 */
	protected void playSoundEnemyDie() {
		switch (enemieType) {
		case 0:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ENEMY_DIE,getX());
			break;
		case 1:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ENEMY_DIE,getX());
			break;
		case 2:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ENEMY_DIE,getX());
			break;
		case 3:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ENEMY_DIE,getX());
			break;
		case 4:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST,getX());
			break;
		case 5:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ENEMY_DIE,getX());
			break;
		case 6:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ENEMY_DIE,getX());
			break;
		case 7:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST,getX());
			break;
		case 10:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST,getX());
			break;
		case 11:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TOWER_DISTROY,getX());
			break;
		case 12:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TOWER_DISTROY,getX());
			break;
		case 13:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TOWER_DISTROY,getX());
			break;
		case 14:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TOWER_DISTROY,getX());
			break;
		case 15:
			try {
				SoundManager.getInstance().stopSoundAndMusic();
				Thread.sleep(200);
				SoundManager.getInstance().playSound(SoundManager.SOUND_TOWER_DISTROY);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
