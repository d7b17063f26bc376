/*
 * Flies an allied bomb along a ParabolicPath from a launch point to a target point, spinning its
 * image. It blows up either when the path reports it has fallen or when its box touches any enemy.
 * Each constructor steps the path once so that an old and a new position exist before the first
 * update(). update() calls bottleThrow(), which advances the path and tests for impact. On impact
 * minDistEnemies() damages enemies in an area around the bomb, setBlast() switches to the blast
 * effect, and once that effect is over update() marks the bomb dead.
 */
package com.garlevel.frontlinesoldier.weapons.allise;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicAlliseBomber implements IBulletListerner {

	private int xNew, yNew;
	private int xOld, yOld;// for parabolic path
	private int x, y;
	private int xEnd, yEnd;

	/**
	 * Box used both for hitting enemies in flight and as the vertical extent of the blast area in
	 * minDistEnemies().
	 */
	private int widht, height;

	private int speed = Constant.portSingleValueOnWidth(15);
	private int damage = 20;

	private ImageLoadInfo bomb = Constant.IMG_BOMBER_BOMB;

	private boolean isDie;

	private int areaDamageWidth = Constant.portSingleValueOnWidth(35);

	/**
	 * Length of the step from the previous path point toward the current one that gives the trail
	 * point x, y.
	 */
	private int distance = 8;
	// spin angle of the bomb image
	int theta = 10;

	private ParabolicPath parabolicPath;
	private boolean isBlast = false;
	/**
	 * Width of the blast area, centred on xNew.
	 */
	private final int rangeBomb = Constant.portSingleValueOnWidth(100);
	private Effect effectBlast;

	public ParabolicAlliseBomber(int xInitial, int yInitial, int xFinal, int yFinal, int finalWidth,
			int finalHeight, int speed, int damage) {

		this.xNew = xInitial;
		this.yNew = yInitial;

		this.xEnd = xFinal;
		this.yEnd = yFinal;

		// This constructor uses a 5 by 20 box and passes that height of 20 as the fifth ballInit
		// argument.
		this.widht = 5;
		this.height = 20;

		this.speed = speed;

		this.isDie = false;

		this.damage = damage;
		try {

			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(15);
			effectBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* this is paraboilc path */
		parabolicPath = new ParabolicPath();

		// Stepping once here makes xOld/yOld the launch point and xNew/yNew the first path point,
		// so the first getAngle() call in bottleThrow() has two points to work from.
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, height, 0);

		parabolicPath.update(speed);

		x = xOld = xNew;
		y = yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

	}

	/**
	 * Same setup as the other constructor, but with a 30 by 30 box scaled to screen width and the
	 * field's default speed.
	 */
	public ParabolicAlliseBomber(int xInitial, int yInitial, int xFinal, int yFinal, int finalWidth,
			int finalHeight, int damage) {
		this.xNew = xInitial;
		this.yNew = yInitial;

		this.xEnd = xFinal;
		this.yEnd = yFinal;

		this.widht = Constant.portSingleValueOnWidth(30);
		this.height = Constant.portSingleValueOnWidth(30);

		this.isDie = false;

		this.damage = damage;
		isBlast = false;
		try {

			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(15);
			effectBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* this is paraboilc path */
		parabolicPath = new ParabolicPath();

		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, height, 0);

		parabolicPath.update(speed);

		x = xOld = xNew;
		y = yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

	}

	public void paint(Canvas g, Paint paint2) {

		paint2.setAntiAlias(true);

		if (isBlast) {
			// The blast is drawn at the target's y, yEnd, not the bomb's current y, at the x where
			// the bomb stopped.
			effectBlast.paint(g, xNew - Constant.X_CAM, yEnd, false, paint2);
		} else {
			Util.drawBitmapRoteteCenter(g, bomb.getImage(), theta, xNew - Constant.X_CAM, yNew);
		}

	}

	@Override
	public void paint(float xByTileWidth, float yByTileHeight, int widthAllise, Canvas g, Paint p) {
		p.setColor(Color.GREEN);
		// Minimap marker: world position scaled by the tile factors and offset by the map origin.
		float x = this.x * xByTileWidth;
		float y = this.y * yByTileHeight;

		x = MapGame.X + x;
		y = MapGame.Y + y;

		GraphicsUtil.fillRect(x, y, widthAllise, widthAllise, g, p);
	}

	public void update() {

		if (isBlast) {
			if (effectBlast.isEffectOver()) {
				isDie = true;
			}
		} else {
			// Spins the bomb image by 40 each frame; the value keeps growing and is passed as is
			// to the rotation.
			theta = theta + 40;

			bottleThrow();
		}
	}

	public void reset() {

	}

	private void bottleThrow() {

		int angle = Util.getAngle(xOld, yOld, xNew, yNew);

		// The trig values are scaled integers: the product is shifted right by 14, that is divided
		// by 16384, so with distance 8 a value of 8192 gives 8 × 8192 >> 14 = 4 pixels. x and y
		// only feed the minimap marker and the setHealth call.
		x = xOld + ((distance * ProjectileMotion.cos(angle)) >> 14);
		y = yOld + ((distance * ProjectileMotion.sin(angle)) >> 14);

		parabolicPath.update(speed);

		// The previous new point becomes the old one before stepping, so the next angle follows
		// the latest segment.
		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

		// Falling ends the flight with an area blast even if nothing was touched.
		if (parabolicPath.hasFall()) {
			minDistEnemies();
			setBlast(true);
		} else {

			for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {

				Enemies enemies = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()
						.elementAt(i);
				// Any overlap with any enemy, alive or not, triggers the area blast; break makes
				// the damage happen only once.
				if (Util.isRectCollision(enemies.getX(), enemies.getY(), enemies.getWidth(), enemies.getHeight(), xNew,
						yNew, widht, height)) {
					minDistEnemies();
					setBlast(true);
					break;
				}
			}
		}
	}

	public void setBlast(boolean isBlast) {

		// The flag is set only inside this branch, so false never clears it and the sound plays
		// once.
		if (isBlast && !this.isBlast) {
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
		
			this.isBlast = isBlast;
		}
	}

	/**
	 * Damages each enemy overlapping a box rangeBomb wide and getHeight() tall, centred
	 * horizontally on xNew with its top at yNew. It scans from the end of the enemy vector and
	 * stops after ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT hits. E.g. with rangeBomb 100 and xNew 400
	 * the box spans x 350 to 450. Health is not checked, so enemies already at zero still count
	 * toward the limit.
	 */
	public void minDistEnemies() {

		Vector<Enemies> enemeisHolder = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder();
		byte count = 0;
		for (int i = enemeisHolder.size() - 1; i >= 0; i--) {

			Enemies obj = enemeisHolder.elementAt(i);
			if (Util.isRectCollision(xNew - (rangeBomb >> 1), yNew, rangeBomb, getHeight(), obj.getX(), obj.getY(),
					obj.getWidth(), obj.getHeight())) {
				count += 1;
				obj.setHealth(damage, y);
				if (count >= AbilitiesOfCharecterManagement.ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT) {
					break;
				}
			}

		}
	}

	public int getWidth() {
		return widht;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Reports the newest path point, not the trail point x, y.
	 */
	public int getX() {
		return xNew;
	}

	public int getY() {
		return yNew;
	}

	public boolean isDie() {
		return isDie;
	}

}
