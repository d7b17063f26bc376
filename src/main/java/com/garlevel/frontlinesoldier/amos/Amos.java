/*
 * Models one pickup that arcs from a start point to the ground beside the hero and, when it
 * touches the hero, grants health or ammo and plays a blast effect. load picks the sprite and
 * builds a ParabolicPath. update advances the path each frame and tests overlap with the hero,
 * calling setBlast only while not yet blasting. Once the blast effect ends, isExit turns true so
 * the owner can drop the pickup. For ammo, the sprite follows the static Hero.GUN_TYPE_SWAPING at
 * load time, and the reward follows it at pickup time.
 */
package com.garlevel.frontlinesoldier.amos;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

public class Amos {

	/**
	 * Type codes passed to the constructor and compared against amoType in load and setBlast.
	 */
	public static byte AMO_TYPE_AMOS = 1;
	public static byte AMO_TYPE_HEALTH = 0;

	/**
	 * Point distance units along the heading from the previous to the current path point,
	 * recomputed each move step; paint and collision use xNew and yNew instead.
	 */
	private int x, y;
	/**
	 * Current path point; x is in world space because paint subtracts X_CAM, while y is drawn as
	 * is.
	 */
	private int xNew, yNew;	
	/**
	 * Previous path point, kept so bottleThrow can take the heading between frames.
	 */
	private int xOld, yOld;	
	private int xEnd, yEnd;
	/**
	 * Step passed to ParabolicPath.update on every move, scaled to screen width.
	 */
	private int speed = Constant.portSingleValueOnWidth(15);
	private int damage = 20;
	private int distance = 8;
	private boolean isBlast = false;	
	protected boolean isFallDown = false;
	
	protected ImageLoadInfo img;
	private boolean isExit;
	private Effect effectBlast;

	protected byte amoType;

	public Amos(byte amoType, int startX, int startY) {
		this.amoType = amoType;
		load(startX, startY);
	}

	private ParabolicPath parabolicPath;

	/**
	 * img must be non-null before yEnd is computed, so amoType must be one of the two codes and,
	 * for ammo, GUN_TYPE_SWAPING must be 1 to 6.
	 */
	public void load(int startX, int startY) {
		if(amoType == AMO_TYPE_HEALTH){
			img = Constant.IMG_HEALTH;
		} else if(amoType == AMO_TYPE_AMOS){
			if (Hero.GUN_TYPE_SWAPING == 1) {
				img = Constant.IMG_AMO_AK_47;
			} else if (Hero.GUN_TYPE_SWAPING == 4) {
				img = Constant.IMG_AMO_FIRE;
			} else if (Hero.GUN_TYPE_SWAPING == 3) {
				img = Constant.IMG_AMO_GRANED_LOUNCHER;
			} else if (Hero.GUN_TYPE_SWAPING == 6) {
				img = Constant.IMG_AMO_LASER_GUN;
			} else if (Hero.GUN_TYPE_SWAPING == 5) {
				img = Constant.IMG_AMO_ROCKET_LOUNCHER;
			} else if (Hero.GUN_TYPE_SWAPING == 2) {
				img = Constant.IMG_AMO_SHOT_GUN;
			}
		}
		this.xNew = startX;
		this.yNew = startY;
		// Landing x is randomised within plus or minus 30 width-scaled units of the start.
		this.xEnd = startX  + Util.getRandomNumber(Constant.portSingleValueOnWidth(-30),  Constant.portSingleValueOnWidth(30));
		// Landing y puts the sprite's bottom edge on Constant.Y_HERO.
		this.yEnd = Constant.Y_HERO - img.getHeight();
		isExit = false;
		this.damage = damage;
		isBlast = false;
		// If createEffect throws, the failure is only logged and effectBlast keeps its previous
		// value.
		try {
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(34);
			effectBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		parabolicPath = new ParabolicPath();
		parabolicPath.ballInit(this.xNew, this.yNew, this.xEnd, this.yEnd, Constant.portSingleValueOnHeight(100), 0);
		// One step is taken up front, so the first update already has a previous point (the start)
		// and a current point to measure a heading from.
		parabolicPath.update(speed);
		this.x = xOld = this.xNew;
		this.y = yOld = this.yNew;
		this.xNew = parabolicPath.getX();
		this.yNew = parabolicPath.getY();
	}

	public void paint(Canvas can, Paint paint) {
		paint.setAntiAlias(true);
		// The blast is drawn at yEnd, the landing height, not at the current path y.
		if(isBlast){
			effectBlast.paint(can, xNew - Constant.X_CAM, yEnd, false, paint);			
		} else {
			can.drawBitmap(img.getImage(), xNew - Constant.X_CAM, yNew, paint);
		}
	}

	public void reset() {

	}

	public void unload() {
	}

	public void update() {
		if(isBlast){
			if(effectBlast.isEffectOver()){
				isExit = true;
			}
		} else {
			bottleThrow();
		}
		

		// The test runs after the move, on the new position.
		if(!isBlast){
			if ( Util.isRectCollision(xNew, yNew, getWidth(), getHeight(),
					Hero.getX(), Hero.getY(), Hero.getWidth(), Hero.getHeight())) {
				setBlast(true);
			}			
		}

	}

	/**
	 * The sine and cosine are read as 14-bit fixed point, hence the >> 14; for example a cosine of
	 * 16384 (1.0) with distance 8 gives x = xOld + 8.
	 */
	private void bottleThrow() {
		int angle = Util.getAngle(xOld, yOld, xNew, yNew);
		x = xOld + ((distance * ProjectileMotion.cos(angle)) >> 14);

		y = yOld + ((distance * ProjectileMotion.sin(angle)) >> 14);

		parabolicPath.update(speed);
		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();
		// Landing only sets isFallDown; nothing here removes the pickup.
		if(parabolicPath.hasFall()){
			setFallDown(true);
		}
	}

	public void setFallDown(boolean isFallDown) {
		this.isFallDown = isFallDown;
	}
	
	public boolean isFallDown() {
		return isFallDown;
	}

	public int getWidth() {
		return img.getWidth();
	}

	public int getHeight() {
		return img.getHeight();
	}

	public int getX() {
		return xNew;
	}

	public int getY() {
		return yNew;
	}

	public boolean isExit() {
		return isExit;
	}

	/**
	 * Passing true grants the reward on every call, so it must be called once per pickup; false
	 * only clears the flag.
	 */
	public void setBlast(boolean isBlast) {
		this.isBlast = isBlast;
		if(isBlast){
			if(amoType == AMO_TYPE_HEALTH){
				SoundManager.getInstance().playSound(SoundManager.SOUND_HEALTH_PICKUP);
				FrontlineSoldierEngine.getInstance().getHero().setHealth(-Util.getPersentSizeOnPersent(250, 50));
			} else {
				SoundManager.getInstance().playSound(SoundManager.SOUND_AMO_PICKUP);
				// Each branch passes its own gun number, so for types 1 to 6 the bullets follow
				// GUN_TYPE_SWAPING; any other value grants only the sound.
				if (Hero.GUN_TYPE_SWAPING == 1) {
					FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(
							AbilitiesOfCharecterManagement.heroBulletGunCollectables((byte) 1));
				} else if (Hero.GUN_TYPE_SWAPING == 4) {
					FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(
							AbilitiesOfCharecterManagement.heroBulletGunCollectables((byte) 4));
				} else if (Hero.GUN_TYPE_SWAPING == 3) {
					FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(
							AbilitiesOfCharecterManagement.heroBulletGunCollectables((byte) 3));
				} else if (Hero.GUN_TYPE_SWAPING == 6) {
					FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(
							AbilitiesOfCharecterManagement.heroBulletGunCollectables((byte) 6));
				} else if (Hero.GUN_TYPE_SWAPING == 5) {
					FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(
							AbilitiesOfCharecterManagement.heroBulletGunCollectables((byte) 5));
				} else if (Hero.GUN_TYPE_SWAPING == 2) {
					FrontlineSoldierEngine.getInstance().getHero().setBulletsGunSwaping(
							AbilitiesOfCharecterManagement.heroBulletGunCollectables((byte) 2));
				}
			}

		}
	}

}
