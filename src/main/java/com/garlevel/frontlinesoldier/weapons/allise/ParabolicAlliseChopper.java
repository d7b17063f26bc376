/*
 * Flies an allied missile along a ParabolicPath toward a target, turning its image to follow the
 * path. It explodes when the path has fallen or when its box touches an enemy. The constructor
 * steps the path once so update() always has two points to work from. update() calls
 * bottleThrow(), which points the missile, advances the path and checks for impact. An impact
 * damages enemies in a band around the missile through minDistEnemies() and starts the blast
 * effect, and when that effect ends update() marks the missile dead.
 */
package com.garlevel.frontlinesoldier.weapons.allise;

import android.graphics.Bitmap;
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
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicAlliseChopper implements IBulletListerner {

	private int xNew, yNew;
	private int xOld, yOld;// for parabolic path
	private int x, y;
	private int xEnd, yEnd;

	private int widht, height;

	private int speed = Constant.portSingleValueOnWidth(35);
	private int damage = 20;

	private boolean isDie;
	private int distance = 8;
	// angle of the missile along its path
	int theta = 180;
	private ParabolicPath parabolicPath;
	private boolean isBlast = false;
	/**
	 * Blast width, centred on xNew.
	 */
	private final int rangeBomb = Constant.portSingleValueOnWidth(50);
	private Effect effectBlast;
	Bitmap imgMissile = Constant.IMG_MISSILE.getImage();

	public ParabolicAlliseChopper(int xInitial, int yInitial, int xFinal, int yFinal, int finalWidth,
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

			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(14);
			effectBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* this is paraboilc path */
		parabolicPath = new ParabolicPath();

		// Hero.getHeight() and 1 are passed as the last two path arguments, where the bomber
		// passes its box height and 0.
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, Hero.getHeight(), 1);

		// One step here gives xOld/yOld and xNew/yNew distinct values for the first angle in
		// bottleThrow().
		parabolicPath.update(speed);

		x = xOld = xNew;
		y = yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

	}

	public void paint(Canvas g, Paint paint2) {

		paint2.setAntiAlias(true);

		if (isBlast) {
			// The blast is placed at the target's y, yEnd, and the x where the missile stopped.
			effectBlast.paint(g, xNew - Constant.X_CAM, yEnd, false, paint2);
		} else {
			Util.drawBitmapRoteteCenter(g, imgMissile, theta, xNew - Constant.X_CAM, yNew);
		}

	}

	@Override
	public void paint(float xByTileWidth, float yByTileHeight, int widthAllise, Canvas g, Paint p) {
		// Minimap marker: world position scaled by the tile factors and offset by the map origin,
		// drawn as a green square.
		p.setColor(Color.GREEN);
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

			bottleThrow();
		}
	}

	public void reset() {

	}

	private void bottleThrow() {

		int angle = Util.getAngle(xOld, yOld, xNew, yNew);
		// The drawing angle follows the segment from the previous to the current point, so the
		// missile's image tracks the curve.
		theta = angle;
		// The shift by 14 divides the scaled trig product by 16384, giving a point distance pixels
		// along that segment.
		x = xOld + ((distance * ProjectileMotion.cos(angle)) >> 14);
		y = yOld + ((distance * ProjectileMotion.sin(angle)) >> 14);

		parabolicPath.update(speed);

		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

		// Falling triggers the area blast whether or not an enemy was touched.
		if (parabolicPath.hasFall()) {
			minDistEnemies();
			setBlast(true);
		} else {

			for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {

				Enemies enemies = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()
						.elementAt(i);
				// The first overlapping enemy, alive or not, triggers one area blast, and break
				// ends the search.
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
		
		
		// The flag changes only here, so the sound plays once and false never clears the blast.
		if (isBlast && !this.isBlast) {
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
			this.isBlast = isBlast;
		}
	}

	/**
	 * Works like the bomber's area damage, except that the enemy box is shifted left by half its
	 * width, treating the enemy's x as its centre. E.g. an enemy at x 300 with width 40 is tested
	 * as spanning 280 to 320 against xNew ± rangeBomb/2. It stops after
	 * ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT hits.
	 */
	public void minDistEnemies() {

		Vector<Enemies> enemeisHolder = FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder();
		byte count = 0;
		for (int i = enemeisHolder.size() - 1; i >= 0; i--) {

			Enemies obj = enemeisHolder.elementAt(i);
			if (Util.isRectCollision(xNew - (rangeBomb >> 1), yNew, rangeBomb, getHeight(),
					obj.getX() - (obj.getWidth() >> 1), obj.getY(), obj.getWidth(), obj.getHeight())) {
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
