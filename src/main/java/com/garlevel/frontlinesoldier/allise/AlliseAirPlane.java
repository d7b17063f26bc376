/*
 * Allied airplane that flies across the level, fires through its attack animation and, when its
 * health reaches zero, drops to the ground and blasts everyone nearby. In state 0 update moves the
 * plane and switches it to state 1 once the attack wait counter allows. The attack animation calls
 * frameChanged, which spawns the bullet, and animationOver, which returns the plane to state 0.
 * setHealth only marks the fall; the falling branch of update then drives the drop, the single
 * blast and the switch to state 2, where the plane exits once the die effect ends.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundController;
import com.garlevel.helper.SoundManager;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseAirPlane extends Allises implements GAnimListener, IYPositionarPaint {

	/**
	 * Sprite data shared by every airplane, filled lazily by getGtAlliseAirPlane.
	 */
	private static GTantra gtAlliseAirPlane;

	private boolean isFallDown = false;

	/**
	 * fall speed starts at 20 height-ported units and grows by 5 every falling update, up to 127
	 */
	private byte speedFallDown = (byte) Constant.portSingleValueOnHeight(20);
	private byte speedFallDownIncreces = (byte) Constant.portSingleValueOnHeight(5);

	public AlliseAirPlane() {
		super(9);
		load();
	}

	@Override
	public void load() {
		super.load();
		try {

			// The getter must run before the field is read directly below, because it fills the
			// shared field on first use. Walking also serves as the enjoy animation.
			animWalk = new GAnim(getGtAlliseAirPlane(), 0);
			animEnjoy = animWalk;
			animAttack = new GAnim(getGtAlliseAirPlane(), 1);
			animAttack.setAnimListener(this);

			width = gtAlliseAirPlane.getFrameWidth(0);
			height = gtAlliseAirPlane.getFrameHeight(0);

			// Starts at twice the frame height, so a 40-pixel frame puts y at 80; the fall later
			// runs from here down to Constant.Y_HERO.
			y = height << 1;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Calling load again clears a pending fall and puts the plane back in flight.
		isFallDown = false;

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);
		if (isFallDown) {
			// translucent marker of the blast area while falling
			paintObject.setColor(0x6600FF00);
			// The square is centred on the plane's midpoint in screen space: x=300, width=60,
			// range=100 and X_CAM=200 give a left edge of 300+30-50-200=80.
			GraphicsUtil.fillRect(getX() + (width >> 1) - (AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE >> 1) - Constant.X_CAM, getY(), AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, AbilitiesOfCharecterManagement.PLANE_AND_CHOPPER_BLAST_RANGE, g, paintObject);
		}
	}

	@Override
	public void update() {

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		if (isFallDown) {
			
			// While falling, the loop sound is stopped directly through SoundManager, and only
			// when it is playing.
			if(SoundManager.getInstance().isPlaying(SoundManager.SOUND_AIROPLANE_LOOP)){
				SoundManager.getInstance().stopSound(SoundManager.SOUND_AIROPLANE_LOOP);
			}
			
			y = y + speedFallDown;
			speedFallDown = (byte) Math.min(Byte.MAX_VALUE, speedFallDown + speedFallDownIncreces);
			// While the plane is still above the ground the update ends here, so the state switch
			// below is skipped for the whole fall.
			if (y < Constant.Y_HERO) {
				return;
			}
			y = Constant.Y_HERO;
			// The state check makes the blast and its sound happen once; later updates only pin y
			// to the ground and keep state 2.
			if(state != 2){
				FrontlineSoldierEngine.getInstance().blastToDamageEveryOne(getX(), getY(), getWidth(), damage);
				SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
			}
			setState((byte) 2);
		} else if(x - Constant.X_CAM > 0 && x - Constant.X_CAM < Constant.WIDTH && FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE){
			SoundController.getInstance().soundPlayAiroPlane(idAllise);
		} else{
			SoundController.getInstance().soundStopAiroPlane(idAllise);
		}

		switch (state) {
			case 0:
				// Direction 0 moves right and leaves once past the travelled distance plus one
				// width; any other value moves left and leaves once fully left of 0.
				if (direction == 0) {
					x = x + getSpeedWalkWithUpadate();
					if (x > BackGround.DISTANCE_TRAVALED + getWidth()) {
						setExit(true);
					}

				} else {
					x = x - getSpeedWalkWithUpadate();
					if (x < -getWidth()) {
						setExit(true);
					}

				}

				// Leaving the range from 0 to BackGround.DISTANCE_TRAVALED puts the plane into
				// state 2.
				if (x > BackGround.DISTANCE_TRAVALED || x < 0) {
					setState((byte) 2);
				}

				// State 1 is reached only after the external wait has passed and attack mode is
				// reported; the attack animation callbacks take over from there.
				if (counterWaitExternalAttack > waitTimeExternalAttack && isInAttackMode()) {
					setState((byte) 1);
				}

				break;
			case 2:
				if (effectDie.isEffectOver()) {
					setExit(true);
				}
				break;
		}

	}

	@Override
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
		// Any finished animation returns the plane to flying in state 0.
		setState((byte) 0);

	}

	@Override
	public void frameChanged(GAnim anim) {

		switch (state) {
			case 1:

				if (anim.getCurrentFrameIndex() == 1) {
					BulletGeneretor.addAlliseAirPlane(x, y, direction, damage);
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

	/**
	 * Loads the shared sprite on the first call and returns the same instance afterwards.
	 */
	public static GTantra getGtAlliseAirPlane() {
		if (gtAlliseAirPlane == null) {
			gtAlliseAirPlane = new GTantra();
			gtAlliseAirPlane.Load("allise_airplane.GT", GTantra.getFileByteData("/allise_airplane.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtAlliseAirPlane;
	}

	
} // end class
