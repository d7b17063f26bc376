/*
 * Flies an allied tank shell along a parabolic arc from its start point toward a target point and
 * turns the missile sprite to follow the arc. The constructor steps the path once, so every update
 * has an old point and a new point to aim by. Update keeps advancing the path until ParabolicPath
 * reports a fall or the shell overlaps an enemy from the engine's list. At that moment
 * minDistEnemies damages the enemies around the impact and setBlast switches drawing to the blast
 * effect. When that effect ends, isDie turns true.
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
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicAlliseTankBos implements IBulletListerner {

	private int xNew;
	private int yNew;
	private int xEnd;
	private int yEnd;
	/**
	 * Distance passed to ParabolicPath.update on each step, scaled to the screen width.
	 */
	private int speed = Constant.portSingleValueOnWidth(35);
	private int x;
	private int y;
	private int xOld;
	private int yOld;
	private int widht;
	private int height;
	private ParabolicPath parabolicPath;
	private int damage = 20;
	/**
	 * Step length for the minimap point x, y. If the sine or cosine comes back as 16384, the shift
	 * by 14 leaves exactly 8 pixels.
	 */
	private int distance = 8;
	int theta = 180;
	private boolean isBlast = false;
	Bitmap imgMissile = Constant.IMG_MISSILE.getImage();
	/**
	 * Width of the damage box. minDistEnemies centres it on xNew, so with 50 and xNew at 200 the
	 * box spans x 175 to 225.
	 */
	private final int rangeBomb = Constant.portSingleValueOnWidth(50);
	private Effect effectBlast;
	private boolean isDie;

	public ParabolicAlliseTankBos(int xStart, int yStart, int xEnd, int yEnd, int widht, int height,
			int damage) {
		this.xNew = xStart;
		this.yNew = yStart;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		this.widht = Constant.portSingleValueOnWidth(30);
		this.height = Constant.portSingleValueOnWidth(30);
		this.isDie = false;
		this.damage = damage;
		this.isBlast = false;
		try {
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(14);
			effectBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		parabolicPath = new ParabolicPath();
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, Hero.getHeight(), 1);
		// This first step leaves xOld and yOld on the start point and xNew and yNew on the first
		// path point, so the first bottleThrow already has a heading to compute.
		parabolicPath.update(speed);
		xOld = x = xNew;
		yOld = y = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

	}

	@Override
	public void reset() {

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setAntiAlias(true);
		if (isBlast) {
			// The blast is drawn at the target's y rather than the shell's current y. Only x is
			// shifted by the camera.
			effectBlast.paint(canvas, xNew - Constant.X_CAM, yEnd, false, paint);
		} else {
			Util.drawBitmapRoteteCenter(canvas, imgMissile, theta, xNew - Constant.X_CAM, yNew);
		}

	}

	@Override
	public void paint(float scaleX, float scaleY, int screen, Canvas canvas, Paint paint) {
		paint.setColor(Color.GREEN);
		GraphicsUtil.fillRect(MapGame.X + x * scaleX, MapGame.Y + y * scaleY, screen, screen, canvas, paint);
	}

	@Override
	public void update() {
		// Once blasted, the shell stops moving and only waits for the effect to finish before
		// reporting itself dead.
		if (isBlast) {
			if (effectBlast.isEffectOver()) {
				isDie = true;
			}
		} else {
			bottleThrow();
		}
	}

	private void bottleThrow() {

		int xOffset;
		int yOffset;

		// The heading from the previous point to the current one sets the sprite rotation for this
		// frame.
		int angle = Util.getAngle(xOld, yOld, xNew, yNew);
		theta = angle;
		xOffset = distance * ProjectileMotion.cos(angle);
		yOffset = distance * ProjectileMotion.sin(angle);
		// The shift divides by 16384, bringing the scaled trig product back to pixels for the
		// minimap point.
		x = xOld + (xOffset >> 14);
		y = yOld + (yOffset >> 14);

		parabolicPath.update(speed);

		// The current point has to be saved as old before the new one is read. Otherwise the next
		// heading would be taken between two identical points.
		xOld = xNew;
		yOld = yNew;

		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

		// Landing and touching an enemy in flight end the same way: damage the area, then switch
		// to the blast.
		if (parabolicPath.hasFall()) {
			minDistEnemies();
			setBlast(true);
			return;
		} else {
			Vector<Enemies> enemeisHolder = FrontlineSoldierEngine.getInstance()
					.getEnemiesGenerator().getEnemeisHolder();
			for (int i = 0; i < enemeisHolder.size(); i++) {
				Enemies enemies = enemeisHolder.elementAt(i);
				if (Util.isRectCollision(enemies.getX(), enemies.getY(), enemies.getWidth(),
						enemies.getHeight(), xNew, yNew, widht, height)) {
					minDistEnemies();
					setBlast(true);
					return;
				}
			}
		}

	}

	public void setBlast(boolean isBlast) {
		// Only a change from false to true is applied. Later calls, including setBlast(false),
		// leave the state as it is.
		if( isBlast){
			if( !this.isBlast){
				
				this.isBlast = isBlast;
			}
		}
	}

	public void minDistEnemies() {
		Vector<Enemies> enemeisHolder = FrontlineSoldierEngine.getInstance().getEnemiesGenerator()
				.getEnemeisHolder();
		byte killCount = 0;
		// Walks the list from the end and stops once the hit count reaches the ability cap, so one
		// shell damages at most that many enemies.
		for (int i = enemeisHolder.size() - 1; i >= 0; i--) {
			Enemies enemies = enemeisHolder.elementAt(i);
			// The box is rangeBomb wide, centred on xNew, and starts at yNew with the shell's own
			// height.
			if (Util.isRectCollision(xNew - (rangeBomb >> 1), yNew, rangeBomb, getHeight(),
					enemies.getX(), enemies.getY(), enemies.getWidth(), enemies.getHeight())) {
				killCount++;
				// Passes the shell's minimap y along with the damage.
				enemies.setHealth(damage, y);
				if (killCount >= AbilitiesOfCharecterManagement.ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT) {
					killCount = 0;
					break;
				}

			}
		}
	}

	@Override
	public int getWidth() {
		return widht;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getX() {
		return xNew;
	}

	@Override
	public int getY() {
		return yNew;
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

}
