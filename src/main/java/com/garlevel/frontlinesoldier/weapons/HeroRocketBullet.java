/*
 * A rocket that flies along a LineWalker until it hits an enemy or leaves the screen, then shows a
 * blast before dying. While flying, each update advances the walker and kills the rocket if it is
 * off-screen. Otherwise it picks the nearest overlapping enemy, damages it and switches to the
 * blast state. In the blast state the rocket stops moving and waits for the blast effect to finish
 * before setting the dead flag. reset clears both flags.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class HeroRocketBullet implements IBulletListerner,IHeroBulletListerner {

	private final int speed_bullet;

	private LineWalker lineWalker;

	private boolean isDie = false;
	/**
	 * Set after a hit; paint then shows the blast, and update stops moving and hit-testing.
	 */
	private boolean isBlast = false;

	private int x;
	private int y;

	private int widthBullet;
	private int heightBullet;

	private int theta = 0;
	private Bitmap imgBullet;
	private Effect effectBlast;
	private int damage = 40;
	
	public HeroRocketBullet(LineWalker lineWalker, int speed_bullet, int theta, int damage) {

		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		// Restarts the walker with its start raised by a quarter of the rocket image height and
		// the same end point; e.g. an image 20 high lifts the start by 5.
		lineWalker.init(lineWalker.getX(), this.lineWalker.getY() - (Constant.IMG_BULLET_TANK.getHeight() >> 2), this.lineWalker.getFinalX(), lineWalker.getFinalY());
		this.damage = damage;
		try {
			this.theta = theta;

			widthBullet = Constant.IMG_BULLET_TANK.getWidth();
			heightBullet = Constant.IMG_BULLET_TANK.getHeight();
			imgBullet = Constant.IMG_BULLET_TANK.getImage();

			// Effect 16 of the shared shoot group serves as the blast and is reset before first
			// use.
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(16);
			effectBlast.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}

		x = lineWalker.getX();
		y = lineWalker.getY();

	}

	@Override
	public void reset() {
		isDie = false;
		isBlast = false;
	}

	@Override
	public void paint(Canvas g, Paint paint) {

		if (isBlast) {

			// The blast is drawn at the last flight position, rotated by the rocket's angle.
			effectBlast.paint(g, x, y, true, theta, (-50), 0, 0, paint);

		} else {
			// In flight the rocket image is drawn rotated by theta about its centre.
			Util.drawBitmapRoteteCenter(g, imgBullet, theta, x, y);
		}
	}

	@Override
	public void paint(float x_compres, float y_compres, int WIDTH_HEIGHT_CHARACTER, Canvas g, Paint paint) {

		paint.setColor(0xff00ff00);

		// x is a screen x, so X_CAM is added for the map, as in the other hero bullets.
		float drawX = (x + Constant.X_CAM) * x_compres;
		float drawY = (y) * y_compres;

		float actualX = MapGame.X + drawX;
		float actualY = MapGame.Y + drawY;
		GraphicsUtil.fillRect(actualX, actualY, WIDTH_HEIGHT_CHARACTER, WIDTH_HEIGHT_CHARACTER, g, paint);
	}

	@Override
	public void update() {

		if (isBlast) {
			// The rocket stays at the impact point; the dead flag is set only once the effect
			// reports it is over.
			if (effectBlast.isEffectOver()) {
				setDie(true);
			}
		} else {
			lineWalker.update(speed_bullet);
			x = lineWalker.getX();
			y = lineWalker.getY();
			if (y < 0 || x < 0 || x > Constant.WIDTH || y > Constant.HEIGHT) {
				setDie(true);
			} else {
				minDistZombies();
			}
		}

	}

	/**
	 * Among living enemies whose rectangle overlaps the rocket's (moved to map space by X_CAM),
	 * picks the one whose x is nearest the rocket's map x. Because of >=, ties go to the later
	 * enemy, and an enemy more than 1000 away in x is never picked. Only that enemy is damaged,
	 * and the blast starts. E.g. rocket map x 300 and overlapping enemies at 290 and 305 give
	 * distances 10 and 5, so the second is hit.
	 */
	private boolean minDistZombies() {
		boolean isHit = false;
		int min_X = 1000;

		Enemies enimies = null;
		for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			Enemies enemies = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			if (enemies.getHealth() > 0) {
				if (Util.isRectCollision(enemies.getX(), enemies.getY(), enemies.getWidth(), enemies.getHeight(), x + Constant.X_CAM,
						y, getWidth(), getHeight())) {

					if (min_X>=Math.abs((x+Constant.X_CAM)-enemies.getX())) {
						min_X = Math.abs((x+Constant.X_CAM)-enemies.getX());
						enimies = enemies;
					}
				}
			}
		}
		if (enimies != null) {
			// The rocket's screen y is passed as the hit height.
			enimies.setHealth(damage, y);
			isHit = true;
			setBlast(true);
		}
		return isHit;
	}

	
	@Override
	public boolean isDie() {
		return isDie;
	}

	@Override
	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return widthBullet;
	}

	@Override
	public int getHeight() {
		return heightBullet;
	}


	public void setBlast(boolean isBlast) {
		this.isBlast = isBlast;
	}

	@Override
	public int getDamage() {
		return damage;
	}

	
}
