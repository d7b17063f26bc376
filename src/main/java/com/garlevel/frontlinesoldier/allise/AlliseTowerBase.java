/*
 * Defines a tower-base ally that fires a spread of three big bullets at an enemy standing in front
 * of it. Each update it switches between idle (state 0) and attacking (state 1) through
 * isInAttackMode(), which picks only enemies on the facing side within attackRange. On frame 1 of
 * the attack animation, frameChanged aims at the target and fires one bullet from the barrel tip.
 * It also fires two more from the spark point toward points above and below the target. It uses
 * the same sprite sheet as EnemieTowerBase and always tints green, or red while flashing after a
 * hit.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.Point;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerBase;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseTowerBase extends Allises implements GAnimListener, IYPositionarPaint {

	/**
	 * Always refreshed from EnemieTowerBase, so both classes draw from a single sheet.
	 */
	private static GTantra gtEnemieTowerBase;

	private GAnim animAttackStand;

	private int angle, xShootSparkOnTowerBase, yShootSparkOnTowerBase;
	private int[] pos;
	private int xNiddle;

	private Effect effectShootSparkOnTowerBase;

	
	
	public AlliseTowerBase() {
		super(12);
		pos = new int[4];
		load();
		
		// Runs after load() because width is only known once the sheet is read; with a width of
		// 60, x starts at 120.
		x = width << 1;
	}

	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtAlliseTowerBase(), 0);
			animAttack = new GAnim(getGtAlliseTowerBase(), 2);
			animAttack.setAnimListener(this);
			animAttackStand = new GAnim(getGtAlliseTowerBase(), 1);
			width = gtEnemieTowerBase.getFrameWidth(0);
			height = gtEnemieTowerBase.getFrameHeight(0);

			speedWalk = (byte) Constant.portSingleValueOnWidth(0);
			effectShootSparkOnTowerBase = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(3);
			effectShootSparkOnTowerBase.reset();
			// Rect 1 supplies the barrel length, then rect 0 overwrites pos with the barrel pivot,
			// so the order of these two reads matters.
			getGtAlliseTowerBase().getCollisionRect(1, pos, 0);
			xNiddle = pos[0];
			getGtAlliseTowerBase().getCollisionRect(0, pos, 0);
			
			
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Canvas g, Paint paintObject) {
		// The base paint is the bright green tint; on odd values of counterTintRed it is replaced
		// by red, which makes the tint flash.
		Paint paintObjectForAttack = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;
		if(counterTintRed > 0) {
			counterTintRed--;
			
			if(counterTintRed%2 != 0) {
				paintObjectForAttack = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
			
		}
		
		switch (state) {
		case 0:
			animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintObjectForAttack);
			break;

		case 1:
			animAttack.paintAnimRotate(g, x + pos[0] - Constant.X_CAM, y + pos[1], angle, 0, animAttack.getCurrentFrameHeight() >> 1, 0, false, paintObjectForAttack);
			animAttackStand.render(g, x - Constant.X_CAM, y, direction, false, paintObjectForAttack);
			// Unlike AlliseTower, the spark is drawn only while attacking, so it vanishes as soon
			// as the state leaves 1.
			if (!effectShootSparkOnTowerBase.isEffectOver() && xShootSparkOnTowerBase != 0) {
				effectShootSparkOnTowerBase.paint(g, xShootSparkOnTowerBase - Constant.X_CAM, yShootSparkOnTowerBase, false, angle, 0, 0, 0, paintObject);
			}
			break;

		case 2:
			effectDie.paint(g, x - Constant.X_CAM, y, false, paintObject);
			break;

		case 3:
			animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintObjectForAttack);
			break;

		}

		if (health > 0) {
			Util.drawHelthBarAllise(g, x - Constant.X_CAM, y, getWidth(), getHeight(), health, totalHealth, paintObject);
		}

	}

	public void update() {
		// Both attack wait counters advance on every update, whatever the state.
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
				// The tower exits only after the death effect has finished playing.
				setExit(true);
			}
			break;

		case 3:

			break;

		}
	}

	@Override
	public boolean isInAttackMode() {
		for (int i = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
			Enemies enemies = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			// only enemies in front of the tower, within range, are targeted
			int distance = (direction == 1) ? (x - enemies.getX()) : (enemies.getX() - x);
			// A distance of zero or less means the enemy is level with or behind the tower: facing
			// direction 1 at x 500, an enemy at 420 gives 80 and is targeted, one at 560 gives -60
			// and is skipped.
			if (attackRange > distance && distance > 0) {
				// Only the x of the target is set here; yEnemiesTargeted keeps its current value
				// for the aim in frameChanged.
				xEnemiesTargeted = enemies.getX();
				return true;
			}
		}
		return false;
	}

	public void animationOver(GAnim anim) {
		super.animationOver(anim);
	}

	public void frameChanged(GAnim anim) {

		if (state == 1) {
			if (anim.getCurrentFrameIndex() == 1) {

				angle = Util.getAngle(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xEnemiesTargeted, yEnemiesTargeted);

				LineWalker bulletWalker = new LineWalker();
				bulletWalker.init(x, y + pos[1], xEnemiesTargeted, yEnemiesTargeted);
				Point point = bulletWalker.getXYStartAfterDistanceWithOutUpdate(xNiddle + (xNiddle >> 3));
				yShootSparkOnTowerBase = point.getY();
				xShootSparkOnTowerBase = point.getX();

				// The main bullet skips the barrel length so it leaves from the tip rather than
				// the tower's x.
				bulletWalker.startAfterDistance(Math.abs(xNiddle));
				BulletGeneretor.addAlliseBulletBig(bulletWalker, angle, damage);

				// two extra bullets spread above and below the target
				int y1 = yEnemiesTargeted + (Constant.HEIGHT >> 2);
				LineWalker bulletWalker5 = new LineWalker();
				int angleNew = Util.getAngle(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xEnemiesTargeted, y1);
				// The side bullets start at the spark point with no distance skipped, and each
				// gets its own angle toward its offset point.
				bulletWalker5.init(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xEnemiesTargeted, y1);
				BulletGeneretor.addAlliseBulletBig(bulletWalker5, angleNew, damage);

				int y3 = yEnemiesTargeted - (Constant.HEIGHT >> 2);
				LineWalker bulletWalker6 = new LineWalker();
				int angleNew6 = Util.getAngle(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xEnemiesTargeted, y3);
				bulletWalker6.init(xShootSparkOnTowerBase, yShootSparkOnTowerBase, xEnemiesTargeted, y3);
				BulletGeneretor.addAlliseBulletBig(bulletWalker6, angleNew6, damage);

				// The spark restarts only after all three bullets have been queued.
				effectShootSparkOnTowerBase.reset();
			}

		}
	}

	
	/**
	 * Calls EnemieTowerBase on every call instead of keeping its own lazy copy.
	 */
	public static GTantra getGtAlliseTowerBase() {
		gtEnemieTowerBase = EnemieTowerBase.getGtEnemieTowerBase();
		return gtEnemieTowerBase;
	}

}
