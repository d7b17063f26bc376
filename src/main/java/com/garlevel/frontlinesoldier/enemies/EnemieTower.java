/*
 * A fixed gun tower that swivels its barrel toward a target in range. update moves between idle
 * (state 0) and attack (state 1) using isInAttackMode, which also picks the target, checking
 * allies before the hero. In state 2 it waits for the death effect and then flags itself for exit.
 * On attack frame 1, frameChanged aims angle at the target, places the spark and launches a big
 * bullet along a line walker. paint draws the rotated barrel over a fixed base with a green or
 * flashing red tint, plus a health bar.
 */
package com.garlevel.frontlinesoldier.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.Point;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.ypositionar.IYPositionarPaint;

public class EnemieTower extends Enemies implements GAnimListener, IYPositionarPaint {

	private int xShootSparkOnTower;
	private int yShootSparkOnTower;
	/**
	 * The fixed base, drawn after the rotating barrel while attacking.
	 */
	private GAnim animAttackStand;
	private Effect effectShootSparkOnTower;

	private int[] pos = new int[4];
	/**
	 * The x offset of collision rectangle 6. It sets how far along the firing line the spark and
	 * the bullet start.
	 */
	private int xNiddle;
	private int angle;
	private static GTantra gtEnemieTower;

	public EnemieTower(int x, byte enemyID) {
		super(11, enemyID);
		load();
		// Unlike the tanks, x is used as given, with no width offset.
		this.x = x;
	}

	@Override
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieTower(), 5);

			animAttack = new GAnim(getGtEnemieTower(), 4);
			animAttack.setAnimListener(this);

			animAttackStand = new GAnim(getGtEnemieTower(), 1);

			width = gtEnemieTower.getFrameWidth(0);
			height = gtEnemieTower.getFrameHeight(0);
			speedWalk = (byte) Constant.portSingleValueOnWidth(0);

			effectShootSparkOnTower = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(23);
			effectShootSparkOnTower.reset();

			getGtEnemieTower().getCollisionRect(6, pos, 0);
			// Copied before the next call, which overwrites pos with rectangle 4, the offset that
			// paint and frameChanged use.
			xNiddle = pos[0];

			getGtEnemieTower().getCollisionRect(4, pos, 0);

			effectDie = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(35);
			effectDie.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {

		Paint paintTint = FrontlineSoldierCanvas.getInstance().paintTintGreenBrightEnemies;

		// Counts down once per paint, and odd values use red. A count of 4 paints red, green, red,
		// green, then stays green.
		if (counterTintRed > 0) {
			counterTintRed--;
			if (counterTintRed % 2 != 0){
				paintTint = FrontlineSoldierCanvas.getInstance().paintTintRedEnemies;
			}
		}

		switch (state) {
		case 0: // walk
			animWalk.render(g, x - Constant.X_CAM, y, direction, true, paintTint);
			break;

		case 1: // attack
			// The barrel is rotated by angle around a pivot half its frame height down, at offset
			// pos from x and y. Direction is not applied to it.
			animAttack.paintAnimRotate(g, x + pos[0] - Constant.X_CAM, y + pos[1], angle, 0,
					animAttack.getCurrentFrameHeight() >> 1, 0, false, paintTint);
			animAttackStand.render(g, x - Constant.X_CAM, y, direction, false, paintTint);
			break;

		case 2: // die
			effectDie.paint(g, x - Constant.X_CAM, y, false, paintObject);
			break;

		}
		if (health > 0) {
			Util.drawHelthBarEnemie(g, x - Constant.X_CAM, y, getWidth(), getHeight(), health, totalHealth, paintObject);
		}

		if (!effectShootSparkOnTower.isEffectOver() && xShootSparkOnTower != 0) {
			effectShootSparkOnTower.paint(g, xShootSparkOnTower - Constant.X_CAM, yShootSparkOnTower, false, angle, 0, 0, 0, paintObject);
			}

	}

	public void update() {

		counterWaitExternalAttack++;
		counterWaitInternalAttack++;

		switch (state) {
		case 0:
			// Each check also refreshes the target, so the aim follows whatever is in range on
			// each update.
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
			// The tower leaves only after the death effect created in load has finished.
			if (effectDie.isEffectOver()) {
				setExit(true);
			}
			break;

		}

	}

	@Override
	public boolean isInAttackMode() {
		// Allies are scanned from last to first, and the first one in range wins. Only horizontal
		// distance counts and the bound is strict: with x 1000 and attackRange 300, an ally at
		// 1250 is targeted but one at 1300 is not.
		for (int i = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().size() - 1; i >= 0; i--) {
			Allises allise = (Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder().elementAt(i);

			int distance = Math.abs(x - allise.getX());
			if (attackRange > distance) {
				xAlliseTrageted = allise.getX();
				YAlliseTrageted = allise.getY();
				return true;
			}
		}

		// The hero is considered only when no ally is in range.
		int distance = Math.abs(x - Hero.getX());
		if (attackRange > distance) {
			xAlliseTrageted = Hero.getX();
			YAlliseTrageted = Hero.getY();

			return true;
		}

		// When nothing is in range, the previous target coordinates stay as they were.
		return false;
	}

	@Override
	public void animationOver(GAnim animation) {
		super.animationOver(animation);

	}

	@Override
	public void frameChanged(GAnim animName) {
		if (state == 1 && animName.getCurrentFrameIndex() == 1) {
			// The aim point adds half the hero's height to the target y, for allies as well as for
			// the hero.
			angle = Util.getAngle(x + (direction == 1 ? -pos[0] : pos[0]), y + pos[1], xAlliseTrageted,
					YAlliseTrageted + (Hero.getHeight() >> 1));

			LineWalker walker = new LineWalker();
			// The walker starts at x itself, not at the mirrored muzzle used for the angle.
			walker.init(x, y + pos[1], xAlliseTrageted, YAlliseTrageted + (Hero.getHeight() >> 1));

			// spark sits just past the needle tip
			Point point = walker.getXYStartAfterDistanceWithOutUpdate(xNiddle + (xNiddle >> 3));
			yShootSparkOnTower = point.getY();
			xShootSparkOnTower = point.getX();

			effectShootSparkOnTower.reset();
			// With xNiddle 40, the spark sits 45 along the line (40 plus 40 >> 3) and the bullet
			// starts at 40.
			walker.startAfterDistance(Math.abs(xNiddle));
			BulletGeneretor.addEnemiesBulletBig(walker, angle, damage);
		}
	}

	public static GTantra getGtEnemieTower() {
		// The sheet is loaded on first use and shared by all towers.
		if (gtEnemieTower == null) {
			gtEnemieTower = new GTantra();
			gtEnemieTower.Load("enemie_towers.GT",
					GTantra.getFileByteData("/enemie_towers.GT", FrontlineSoldierMidlet.getInstance()), true);
		}
		return gtEnemieTower;
	}

}
