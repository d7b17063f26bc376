/*
 * Defines a boss-tank ally whose attack animation fires a burst of three parabolic shells, on
 * frames 1, 3 and 5. load() fetches a sprite sheet that all instances share and reads the muzzle
 * offset from it into pos. frameChanged() then uses that offset to place each shell's start and
 * the muzzle spark. paint() draws the base sprite and then the spark, in the direction the tank
 * faces. The walk and idle animations are the same object.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseTankBoss extends Allises implements GAnimListener, IYPositionarPaint {

	/**
	 * Loaded once by getGtAlliseTankBoss() and shared by every instance.
	 */
	private static GTantra gtAlliseTankBos;
	
	private Effect effectShootSparkOnTank;
	private int xShootSparkOnTankBos , yShootSparkOnTankBos;
	
	/**
	 * Shot index within the current burst, cycling 0, 1, 2; it decides how far ahead each shell
	 * lands.
	 */
	byte counterAttackXFinal = 0;
	/**
	 * Filled from collision rect 3 of frame 0; pos[0] is the horizontal muzzle offset and pos[1]
	 * the vertical one, relative to x and y.
	 */
	private int[] pos;
	public AlliseTankBoss() {
		super(10);
		pos = new int[4];
		
		load();
	}

	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtAlliseTankBoss(), 0);
			animEnjoy = animWalk;
			animAttack = new GAnim(getGtAlliseTankBoss(), 1);
			animAttack.setAnimListener(this);
			
			width = gtAlliseTankBos.getFrameWidth(0);
			height = gtAlliseTankBos.getFrameHeight(0);
			
			effectShootSparkOnTank = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(11);
			effectShootSparkOnTank.reset();
			getGtAlliseTankBoss().getCollisionRect(3, pos, 0);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Canvas g, Paint paintObject) {
		super.paint(g, paintObject);
		// xShootSparkOnTankBos stays 0 until the first shot, so no spark is drawn before the tank
		// has fired.
		if (!effectShootSparkOnTank.isEffectOver() && xShootSparkOnTankBos != 0) {

			effectShootSparkOnTank.paint(g, xShootSparkOnTankBos - Constant.X_CAM, yShootSparkOnTankBos, false,
					direction == 1 ? 270 : 0, 0, 0, 0, paintObject);
		}
	}

	public void update() {
		super.update();
	}

	

	
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
	}

	public void frameChanged(GAnim anim) {
		
		if (state == 1) {
			if (anim.getCurrentFrameIndex() == 1 || anim.getCurrentFrameIndex() == 3 || anim.getCurrentFrameIndex() == 5) {
				// The muzzle offset is mirrored when direction is 1, so the spark and shell leave
				// from the side the tank faces.
				xShootSparkOnTankBos = x + (direction == 1 ? -pos[0] : pos[0]);
				yShootSparkOnTankBos = y + pos[1];
				// Later shots in a burst land closer: with attackRange 100 the landing x is x-200,
				// then x-150, then x-100, because attackRange/2 is 50.
				int xDirection = x - (attackRange + (2 - counterAttackXFinal) * (attackRange / 2));
				BulletGeneretor.addParabolicAlliseTankBos(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xDirection, y, Hero.getWidth() >> 2, Hero.getHeight() >> 2, 60);
				counterAttackXFinal++;
				// the spark restarts on the first shot of each three-shot burst and after the last one
				if (counterAttackXFinal == 3) {
					effectShootSparkOnTank.reset();
					counterAttackXFinal = 0;
				} else if (counterAttackXFinal == 1) {
					effectShootSparkOnTank.reset();
				}
			}
		}
	}

	/**
	 * Loads the sheet on the first call and returns the same object on every later call.
	 */
	public static GTantra getGtAlliseTankBoss() {
		if (gtAlliseTankBos == null) {
			gtAlliseTankBos = new GTantra();
			gtAlliseTankBos.Load("allise_tank_boss.GT", GTantra.getFileByteData("/allise_tank_boss.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtAlliseTankBos;
	}

	

	
	
	
}
