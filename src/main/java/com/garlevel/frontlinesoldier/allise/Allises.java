/*
 * Base class for a friendly unit that starts at world x 0 facing right, walks along x, attacks
 * enemies in range and shows a death effect before it is flagged for removal. Stats are loaded per
 * type in the constructor from the ability tables. Each update moves the unit with a fixed-point
 * speed accumulator and checks the engine's enemy list to switch between walking and attacking. In
 * the die state, update waits for the death effect to finish, then sets the exit flag. Attack
 * pacing lives in animationOver, which replays the attack animation in bursts timed by counters
 * that update increments. load must run before a die-state paint or update, because only load
 * creates effectDie.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionar;

/**
 * Implements GAnimListener so animationOver is called when an animation ends, and IYPositionar
 * through getObjectPositionY, which returns the top edge from getY.
 */
public abstract class Allises implements IAllises, GAnimListener, IYPositionar {

	
	public static final byte DIRECTION_RIGHT = 0;
	public static final byte DIRECTION_LEFT = 1;

	
	public static final byte STATE_WALK = 0;
	public static final byte STATE_ATTACK = 1;
	public static final byte STATE_DIE = 2;
	public static final byte STATE_ENJOY = 3;
	
	/**
	 * The distance to the hero, in the facing direction, below which super speed is switched off;
	 * it is one screen width.
	 */
	public static final int SUPPER_SPEED_RANGE = Constant.WIDTH;

	protected GAnim animWalk;
	protected GAnim animAttack;
	protected GAnim animEnjoy;
	protected int alliseType;

	protected byte direction;
	protected byte state;

	protected int x;
	protected int y;

	protected int height;
	protected int width;

	/**
	 * Set by isInAttackMode to the x of the enemy it found in range.
	 */
	protected int xEnemiesTargeted;
	protected int yEnemiesTargeted;

	protected boolean isExit = false;

	/**
	 * Both wait counters grow by one on every update call, and animationOver compares them against
	 * their wait times, so waits are measured in update calls.
	 */
	protected int counterWaitInternalAttack = 0;
	protected int waitTimeInternalAttack = 10;

	protected int counterWaitExternalAttack = 0;
	protected int waitTimeExternalAttack = 50;

	/**
	 * Counts the attacks played in the current burst, up to countInternalAttack.
	 */
	protected int counterCountInternalAttack = 0;
	protected int countInternalAttack = 3;

	public Effect effectDie;

	protected int idAllise;

	private boolean isSpeedSupper = false;

	protected static final byte WAIT_TIME_TINT_RED = 2;
	/**
	 * Reset to WAIT_TIME_TINT_RED on every hit in setHealth.
	 */
	byte counterTintRed = WAIT_TIME_TINT_RED;

	/**
	 * Holds the accumulated fraction of movement as fixed point with 14 fractional bits, carried
	 * between frames.
	 */
	protected int speedRemader = 0;
	protected int speedWalk;
	protected int totalHealth;
	protected int health;
	protected int damage;
	protected int attackRange;

	/**
	 * Takes the next id from the static counter in Constant, so each new unit gets a value one
	 * higher than the last; health starts equal to totalHealth.
	 */
	public Allises(int alliseType) {
		Constant.ID_ALLISE_AND_ENEMIES += 1;
		this.idAllise = Constant.ID_ALLISE_AND_ENEMIES;
		this.alliseType = alliseType;
		setDirection(DIRECTION_RIGHT);
		setState(STATE_WALK);

		speedWalk = AbilitiesOfCharecterManagement
				.allisesSpeed(alliseType);
		countInternalAttack = AbilitiesOfCharecterManagement
				.allisescountInternalAttack(alliseType);

		waitTimeInternalAttack = AbilitiesOfCharecterManagement
				.allisesWaitTimeInternalAttack(alliseType);
		waitTimeExternalAttack = AbilitiesOfCharecterManagement
				.allisesWaitTimeExternalAttack(alliseType);

		totalHealth = AbilitiesOfCharecterManagement.allisesHealth(alliseType);
		health = totalHealth;

		damage = AbilitiesOfCharecterManagement.allisesDamage(alliseType);

		attackRange = AbilitiesOfCharecterManagement
				.allisesAttackedRange(alliseType);
	}

	@Override
	public void load() {

		
		x = 0;
		// y is Y_HERO minus an offset chosen by type and scaled with portSingleValueOnHeight.
		// Types 11 to 14 use a fixed offset, and types with no case, including 8 and 9, use the
		// widest random range.
		switch (alliseType) {
		case 0:
			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(-5),
							Constant.portSingleValueOnHeight(1));

			break;
		case 1:
			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(-5),
							Constant.portSingleValueOnHeight(1));

			break;
		case 2:
			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(7),
							Constant.portSingleValueOnHeight(10));

			break;
		case 3:

			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(1),
							Constant.portSingleValueOnHeight(7));

			break;
		case 4:

			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(8),
							Constant.portSingleValueOnHeight(12));

			break;

		case 5:

			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(-2),
							Constant.portSingleValueOnHeight(2));

			break;
		case 6:

			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(1),
							Constant.portSingleValueOnHeight(5));

			break;
		case 7:

			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(10),
							Constant.portSingleValueOnHeight(15));

			break;

		case 10:
			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(15),
							Constant.portSingleValueOnHeight(20));

			break;
		case 11:
			this.y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);

			break;
		case 12:
			this.y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);

			break;
		case 13:
			this.y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);

			break;
		case 14:
			this.y = Constant.Y_HERO - Constant.portSingleValueOnHeight(25);

			break;

		default:
			this.y = Constant.Y_HERO
					- Util.getRandomNumber(Constant.portSingleValueOnHeight(-10),
							Constant.portSingleValueOnHeight(10));

			break;

		}

		// An exception here is printed and swallowed, so effectDie stays unset if creation fails.
		try {
			effectDie = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(17);

			effectDie.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint p) {
		// Each case draws at x minus X_CAM, which turns world x into screen x.
		switch (state) {
		case STATE_WALK:
			animWalk.render(g, x - Constant.X_CAM, y, direction, true, p);
			
			break;
		case STATE_ATTACK:
			animAttack.render(g, x - Constant.X_CAM, y, direction, false, p);
			break;
		case STATE_DIE:			
			effectDie.paint(g, x - Constant.X_CAM, y, false, p);
			break;
		case STATE_ENJOY:
			animEnjoy.render(g, x - Constant.X_CAM, y, direction, true, p);

			break;
		
		}
		// The health bar is hidden once health reaches zero and in the enjoy state.
		if (health > 0 && state != STATE_ENJOY) {
			Util.drawHelthBarAllise(g, (x - Constant.X_CAM), y, getWidth(),getHeight(), health,
					totalHealth, p);
		}
	}

	// draws this allise as a square on the mini map
	public void paint(float wFactor, float hFactor, int ss, Canvas g, Paint p) {
		// Scales world position by wFactor and hFactor from the mini map origin and draws a square
		// of side ss.
		p.setColor(Color.GREEN);

		GraphicsUtil.fillRect(MapGame.X + ((float) (x * wFactor)), MapGame.Y
				+ ((float) (y * hFactor)), ss, ss, g, p);
	}

	@Override
	public void update() {
		// These counters advance in every state, including walking, so a wait can already be over
		// when an attack starts.
		counterWaitExternalAttack = counterWaitExternalAttack + 1;
		counterWaitInternalAttack = counterWaitInternalAttack + 1;
		switch (state) {
		case STATE_WALK:
			if (direction == Allises.DIRECTION_RIGHT) {
				// Super speed triples the whole-pixel step, and isInSupperSpeed may then clear the
				// flag once the hero is within SUPPER_SPEED_RANGE ahead.
				if (isSpeedSupper) {
					x = x + (getSpeedWalkWithUpadate() * 3);
					
					isInSupperSpeed();
				} else {

					x = x + getSpeedWalkWithUpadate();
				}

			} else {
				if (isSpeedSupper) {

					x = x - (getSpeedWalkWithUpadate() * 3);

				
					
					isInSupperSpeed();
				} else {
					x = x - getSpeedWalkWithUpadate();
				}

			}

			// Walking switches to attack as soon as an enemy is in range, and attacking switches
			// back once none is.
			if (isInAttackMode()) {
				setState(STATE_ATTACK);
			}
			break;
		case STATE_ATTACK:

			if (isInAttackMode() == false) {
				setState(STATE_WALK);
			}

			break;
		case STATE_DIE:
			if (effectDie.isEffectOver()) {
				setExit(true);

			}

			break;
		}

	}

	/**
	 * Scans enemies from last to first and uses the distance measured in the facing direction. An
	 * enemy counts only when 0 < dif < attackRange, so one behind or level is ignored. For
	 * example, facing right at x 100 with range 80, an enemy at 150 gives dif 50 and returns true,
	 * while one at 90 gives dif -10. The first match wins and its x is stored.
	 */
	public boolean isInAttackMode() {

		for (int i = FrontlineSoldierEngine.getInstance()
				.getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {

			Enemies enemie = (Enemies) FrontlineSoldierEngine.getInstance()
					.getEnemiesGenerator().getEnemeisHolder().elementAt(i);

			// enemy types 9 and 8 are never targeted
			if (enemie.getEnemieType() == 9
					|| enemie.getEnemieType() == 8) {
				continue;
			}
			int dif = 0;

			if (direction == DIRECTION_LEFT) {
				dif = this.x - enemie.getX();
			} else {
				dif = enemie.getX() - this.x;
			}

			if (this.attackRange > dif && dif > 0) {
				xEnemiesTargeted = enemie.getX();
				return true;
			}


		}

		return false;
	}

	public void setState(byte state) {
		// The death sound plays only on the transition into dying, so further hits on a dead unit
		// do not replay it.
		if (state == STATE_DIE && this.state != STATE_DIE) {
			playSoundAlliesDie();
		}
		this.state = state;
	}

	

	

	public void setDirection(byte direction) {
		this.direction = direction;
	}



	@Override
	public int getX() {

		// x is the horizontal centre and y the bottom edge, so getX and getY give the left and top
		// edges.
		return x - (width >> 1);
	}

	@Override
	public int getY() {
		return y - height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public byte getState() {
		return state;
	}

	public byte getDirection() {
		return direction;
	}

	

	public boolean isExit() {
		return isExit;
	}

	@Override
	public void reset() {
	}

	@Override
	public int getHealth() {
		return health;
	}

	public int getTotalHealth() {
		return totalHealth;
	}

	@Override
	public void setHealth(int health) {
		
		
	
		// The argument is damage to subtract, not a new value: with health 100, setHealth(30)
		// leaves 70. Zero or below enters the die state.
		counterTintRed = WAIT_TIME_TINT_RED;
		
		this.health = this.health - health;
		
		if(this.health<=0){
			setState(STATE_DIE);
		}

	}	
	
	@Override
	public int totalHealth() {
		return totalHealth;
	}

	@Override
	public void animationOver(GAnim anim) {

		// While the burst has fewer than countInternalAttack attacks, the attack replays once more
		// than waitTimeInternalAttack updates have passed. After a full burst, it waits more than
		// waitTimeExternalAttack updates and then starts a new burst. If a wait has not passed,
		// the animation is not reset, so no new attack starts on this callback.
		if (getState() == Allises.STATE_ATTACK) {
			if (counterCountInternalAttack < countInternalAttack) {
				if (counterWaitInternalAttack > (waitTimeInternalAttack)) {

					counterCountInternalAttack = counterCountInternalAttack + 1;
					counterWaitInternalAttack = 0;

					// Clearing this on every attack makes the pause after a burst count from the
					// burst's last attack.
					counterWaitExternalAttack = 0;
					animAttack.reset();
				}

			} else {

				if ((counterWaitExternalAttack) > (waitTimeExternalAttack)) {
					counterWaitExternalAttack = 0;
					counterCountInternalAttack = 0;
					counterWaitInternalAttack = 0;
					animAttack.reset();
				}

				
			}
		}
	}



	@Override
	public void unload() {
		

	}

	// speed values are fixed point with 14 fractional bits
	public int getSpeedWalk() {

		// Returns whole pixels when speedWalk is above one pixel; otherwise it returns the integer
		// part of the accumulated remainder.
		if (speedWalk > ((1 << 14))) {
			return (speedWalk >> 14);
		} else {
			return (speedRemader >> 14);
		}

	}

	/**
	 * Adds speedWalk to the remainder and returns the whole pixels it now holds. With speedWalk
	 * 24576 (1.5 px), the first call gives 1 and leaves 8192, and the next gives 2 and leaves 0,
	 * an average of 1.5 px per frame.
	 */
	public int getSpeedWalkWithUpadate() {
		speedRemader = speedRemader + speedWalk;
		if ((speedRemader) >= ((1 << 14))) {
			int total = speedRemader;
			// The modulo keeps only the fractional part for the next frame.
			speedRemader = (total) % ((1 << 14));
			return ((total) >> 14);			
		}
	
		return (speedRemader >> 14);
	}

	public int getAlliseType() {
		return alliseType;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

	

	@Override
	public int getObjectPositionY() {
		return getY();
	}

	// leaves super speed once the hero is within range ahead
	public void isInSupperSpeed() {

		// Uses the same facing-direction distance rule as isInAttackMode, but measured against
		// Hero.getX().
		int distance = 0;
		if (direction == DIRECTION_LEFT) {
			distance = this.x - Hero.getX();
		} else {
			distance = Hero.getX() - this.x;
		}

		if (SUPPER_SPEED_RANGE > distance && distance > 0) {
			isSpeedSupper = false;

		}

	}

	public void setSpeedSupper(boolean isSpeedSupper) {
		// Types 9 and 8 ignore this call and keep normal speed.
		if (alliseType != 9
				&& alliseType != 8) {
			this.isSpeedSupper = isSpeedSupper;
		}
	}

	public boolean isSpeedSupper() {
		return isSpeedSupper;
	}


	protected void playSoundAlliesDie() {
		// Picks the death sound by type and places it on screen by getX. Type 12 first stops all
		// sound and music, then plays an unpositioned sound, and types with no case stay silent.
		switch (alliseType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_ALISE_MAN_DIE, getX());
			break;
		case 4:
		case 7:
		case 10:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
			break;
			
		case 11:
		case 13:
		case 14:
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_TOWER_DISTROY, getX());
			break;
			
		case 12:
			SoundManager.getInstance().stopSoundAndMusic();
			SoundManager.getInstance().playSound(SoundManager.SOUND_TOWER_DISTROY);
			break;

		default:
			break;
		}
	}
}
