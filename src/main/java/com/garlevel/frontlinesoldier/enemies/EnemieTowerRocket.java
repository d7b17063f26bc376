/*
 * Tower enemy that fires one rocket at an ally or the hero within attackRange on either side each
 * time its attack animation reaches frame 1. update runs the idle, attacking and dying state
 * machine, and isInAttackMode records the target coordinates. frameChanged aims the launcher,
 * places the spark, plays the missile sound and spawns the rocket. paint draws the rotated
 * launcher under the stand using the stored angle. The sprite sheet is borrowed from EnemieTower.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieTowerRocket extends Enemies implements GAnimListener, IYPositionarPaint {

	private static GTantra gtEnemieTowerRocket;

	private int[] pos = new int[4];
	
	private GAnim animAttackStand;
	private int angle;
	/**
	 * X value of rect 1 of frame 5; the distance along the firing line where the spark and the
	 * rocket start.
	 */
	private int xNiddle;
	private int yNiddle;
	
	private Effect effectShootSparkOnTower;
	private int xShootSparkOnTower;
	/**
	 * Stays zero until the first shot, and paint skips the spark while it is zero.
	 */
	private int yShootSparkOnTower;
	
	public EnemieTowerRocket(int xAxis, byte collectable) {
		super(14, collectable);
		load();
		x = xAxis;
	}

	@Override
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieTowerRocket(), 6);
			animAttack = new GAnim(getGtEnemieTowerRocket(), 3);
			animAttack.setAnimListener(this);
			animAttackStand = new GAnim(getGtEnemieTowerRocket(), 0);
			width = gtEnemieTowerRocket.getFrameWidth(0);
			height = gtEnemieTowerRocket.getFrameHeight(0);
			speedWalk = (byte) Constant.portSingleValueOnWidth(0);

			effectShootSparkOnTower = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(24);
			effectShootSparkOnTower.reset();

			// xNiddle is taken before pos is refilled with frame 3's rect 0, which gives the
			// launcher pivot offset used by paint and frameChanged.
			getGtEnemieTowerRocket().getCollisionRect(5, pos, 1);
			xNiddle = pos[0];
			getGtEnemieTowerRocket().getCollisionRect(3, pos, 0);
			effectDie = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(35);
			effectDie.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

  
	
	
	@Override
	public void paint(Canvas g, Paint paintObject) {
		Paint paintTintEnemies = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
       // Each paint consumes one tint tick, and odd counts draw red, so hits flash.
       if ( counterTintRed > 0) {
			counterTintRed--;
			if (counterTintRed % 2 != 0) {
				paintTintEnemies = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
		}
		switch (state) {
		case 1:
			// The launcher is rotated by angle plus 180 about its frame centre; the stand is drawn
			// afterwards, on top.
			animAttack.paintAnimRotate(g, (x + pos[0]) - Constant.X_CAM, y + pos[1], angle +180, animAttack.getCurrentFrameWidth() >> 1,
					animAttack.getCurrentFrameHeight() >> 1, 0,false, paintTintEnemies);
			animAttackStand.render(g, x - Constant.X_CAM, y, direction, false, paintTintEnemies);
			break;
		case 0:
			animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintTintEnemies);
			break;

		case 2:
			effectDie.paint(g, x - Constant.X_CAM, y, false, paintObject);
			break;
		}

		if (health > 0) {
			Util.drawHelthBarEnemie(g, x - Constant.X_CAM, y, getWidth(), getHeight(), health, totalHealth, paintObject);
		}
		// The spark is drawn after the health bar, in any state until its effect ends.
		if (!effectShootSparkOnTower.isEffectOver() && xShootSparkOnTower!=0) {
			effectShootSparkOnTower.paint(g, xShootSparkOnTower - Constant.X_CAM, yShootSparkOnTower,
							false, angle, 0, 0,0,paintObject);
			
		}
	}

	@Override
	public void update() {
		counterWaitExternalAttack++;
		counterWaitInternalAttack++;
		switch (state) {

		case 0:
			if (isInAttackMode()) {
				setState((byte) 1);
			}
			break;

		case 1:
			if (!isInAttackMode()) {
				setState((byte) 0);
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
	public boolean isInAttackMode() {
		
			for (int i = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size() - 1; i >= 0; i--) {
				Allises alises = ((Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i));
				// Ally types 8 and 9 are skipped; the absolute distance lets either side count,
				// the last match in the holder wins, and the hero is checked only after that.
				if (alises.getAlliseType() != 9 && alises.getAlliseType() != 8) {
					if (attackRange > (Math.abs(x - alises.getX()))) {
						xAlliseTrageted = alises.getX();
						// The target's own y is stored, and frameChanged adds half the hero height
						// when aiming.
						YAlliseTrageted = alises.getY();
						return true;
					}
				}
			}
			{
				if (attackRange > (Math.abs(x - Hero.getX()))) {
						xAlliseTrageted = Hero.getX();
						YAlliseTrageted = Hero.getY();
						return true;
				}
			}
		
		return false;
	}

	@Override
	public void animationOver(GAnim anim) {
		super.animationOver(anim);
	}

	@Override
	public void frameChanged(GAnim anim) {
		if (state == 1) {

			if (anim.getCurrentFrameIndex() == 1) {
				// The pivot x is mirrored by direction, and the aim point is the target y plus
				// half the hero height.
				int initAnglex = x + (direction == 1 ? -pos[0] : pos[0]);
				angle = Util.getAngle(initAnglex, y + pos[1], xAlliseTrageted, YAlliseTrageted + (Hero.getHeight() >> 1));
				LineWalker lineWalker = new LineWalker();
				lineWalker.init(x, y + pos[1], xAlliseTrageted, YAlliseTrageted + (Hero.getHeight() >> 1));
				// The spark x lies an eighth beyond xNiddle along the line, e.g. 40 gives 45,
				// while its y stays at launcher height.
				xShootSparkOnTower = lineWalker.getXYStartAfterDistanceWithOutUpdate(xNiddle + (xNiddle >> 3)).getX();
				yShootSparkOnTower = y + pos[1];
				// The rocket starts |xNiddle| along the line, away from the pivot.
				lineWalker.startAfterDistance(Math.abs(xNiddle));
				effectShootSparkOnTower.reset();
				SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_MISSILE, getX());
				BulletGeneretor.addEnemiesBulletTowerRocket(lineWalker, angle, damage);

			}
		}
	}

	public static GTantra getGtEnemieTowerRocket() {
		// Caches EnemieTower's sheet in this class's own static field on first use.
		if (null == gtEnemieTowerRocket) {
			gtEnemieTowerRocket = EnemieTower.getGtEnemieTower();
		}
		return gtEnemieTowerRocket;
	}

}
