/*
 * Defines a fixed tower ally that switches between idle (state 0) and firing (state 1) each
 * update, depending on whether any enemy is within attackRange. State 2 plays the death effect
 * until it ends and then flags the tower to exit. In state 1, frame 1 of the attack animation
 * calls frameChanged, which aims at the stored target and places the muzzle spark a little past
 * the barrel length. It then launches one big bullet from the barrel tip. paint() draws the
 * rotated barrel over the stand, a flashing red tint after hits, the health bar and the spark.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.Point;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class AlliseTower extends Allises implements GAnimListener, IYPositionarPaint {

	private static GTantra gtEnemieTower;

	
	private GAnim animAttackStand;
	private int angle, xShootSparkOnTower, yShootSparkOnTower;
	private int[] pos;
	
	/**
	 * Horizontal offset of collision rect 6, used as the barrel length when placing the spark and
	 * the bullet start along the aim line.
	 */
	private int xNiddle;

	private Effect effectShootSparkOnTower;
	

	public AlliseTower(int x) {
		super(11);
		pos = new int[4];
		
		load();
		// x is assigned only after load() has run, so whatever the base class set for x during
		// construction is overwritten.
		this.x = x;

	}

	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtAlliseTower(), 5);
			animAttack = new GAnim(getGtAlliseTower(), 4);
			animAttack.setAnimListener(this);
			animAttackStand = new GAnim(getGtAlliseTower(), 1);
			width = gtEnemieTower.getFrameWidth(0);
			height = gtEnemieTower.getFrameHeight(0);

			speedWalk = (byte) Constant.portSingleValueOnWidth(0);
			effectShootSparkOnTower = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(23);
			effectShootSparkOnTower.reset();
			// pos is read twice: first rect 6 supplies xNiddle, then rect 4 overwrites pos with
			// the barrel pivot used by paint() and frameChanged(); swapping these calls would mix
			// the two offsets.
			getGtAlliseTower().getCollisionRect(6, pos, 0);
			xNiddle = pos[0];
			getGtAlliseTower().getCollisionRect(4, pos, 0);
			effectDie = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(35);
			effectDie.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		// counterTintRed drops by one each paint and odd values use the red paint, so a count of 4
		// gives red, normal, red, normal.
		Paint paintObjectForAttack = paintObject;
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
			// The barrel rotates by angle about a point halfway down its frame; the stand is drawn
			// after it, so the stand covers the barrel's base.
			animAttack.paintAnimRotate(g, x + pos[0] - Constant.X_CAM, y + pos[1], angle, 0, animAttack.getCurrentFrameHeight() >> 1, 0, false, paintObjectForAttack);
			animAttackStand.render(g, x - Constant.X_CAM, y, direction, false, paintObjectForAttack);
			break;

		case 2:
			// The death effect uses the untinted paint, so it never flashes red.
			effectDie.paint(g, x - Constant.X_CAM, y, false, paintObject);
			break;

		case 3:
			animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintObjectForAttack);
			break;

		}

		if(health > 0) {
			Util.drawHelthBarAllise(g, x - Constant.X_CAM, y, getWidth(), getHeight(), health,totalHealth,paintObject);
		}
		
		// The spark is drawn in every state once the first shot has set its position.
		if (!effectShootSparkOnTower.isEffectOver() && xShootSparkOnTower != 0) {

			effectShootSparkOnTower.paint(g, xShootSparkOnTower - Constant.X_CAM, yShootSparkOnTower, false, angle, 0, 0, 0, paintObject);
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
				setExit(true);
			}
			break;

		case 3:

			break;

		}
	}

	@Override
	public boolean isInAttackMode() {
		// Scans enemies from the last to the first and takes the first one whose horizontal
		// distance, on either side, is under attackRange. It aims at that enemy's horizontal
		// centre and a quarter of its height. With no enemy in range it returns false and the
		// previous target is kept.
		for (int i = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
			Enemies enemies = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			int distance = Math.abs(x - enemies.getX());
			if (attackRange > distance) {
				xEnemiesTargeted = enemies.getX() + (enemies.getWidth() >> 1);
				yEnemiesTargeted = enemies.getY() + (enemies.getHeight() >> 2);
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

				// Aim angle from the barrel pivot to the stored target, computed once per shot and
				// reused for the barrel, the spark and the bullet.
				angle = Util.getAngle(x + (direction == 1 ? - pos[0]: pos[0]), y + pos[1], xEnemiesTargeted,
						yEnemiesTargeted);

				LineWalker bulletWalker = new LineWalker();
				bulletWalker.init(x, y + pos[1], xEnemiesTargeted, yEnemiesTargeted);
				// The spark sits one eighth beyond the barrel length; with xNiddle 40 it is 40 + 5
				// = 45 pixels along the line.
				Point point = bulletWalker.getXYStartAfterDistanceWithOutUpdate(xNiddle + (xNiddle >> 3));
				yShootSparkOnTower = point.getY();
				xShootSparkOnTower = point.getX();
				effectShootSparkOnTower.reset();

	
				// the bullet starts at the tip of the barrel
				bulletWalker.startAfterDistance(Math.abs(xNiddle));
				BulletGeneretor.addAlliseBulletBig(bulletWalker, angle, damage);

			
			}

		}
	}

	/**
	 * Loads the tower sheet on the first call and returns the same object on later calls.
	 */
	public static GTantra getGtAlliseTower() {
		if (gtEnemieTower == null) {
			gtEnemieTower = new GTantra();
			gtEnemieTower.Load("allise_towers.GT", GTantra.getFileByteData("/allise_towers.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieTower;
	}

}
