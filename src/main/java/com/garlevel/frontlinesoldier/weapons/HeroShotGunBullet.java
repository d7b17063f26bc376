/*
 * A shotgun pellet that moves along a LineWalker at a fixed speed and is drawn as the gun bullet
 * image rotated by theta. Each update advances the pellet and kills it when it leaves the screen.
 * Otherwise the pellet hits at most one enemy, the overlapping one nearest in x, and dies on that
 * hit. The map view draws it as a square marker shifted by Constant.X_CAM.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class HeroShotGunBullet implements IBulletListerner,IHeroBulletListerner  {

	private final int speed_bullet;

	private LineWalker lineWalker;
	private boolean isDie = false;

	private int x;
	private int y;

	private int widthBullet;
	private int heightBullet;

	private int theta = 0;
	private Bitmap imgBullet;
	private int damage = 40;
	/**
	 * The walker must already hold the start and end points; the pellet's position is read from it
	 * right away.
	 */
	public HeroShotGunBullet(LineWalker lineWalker, int speed_bullet, int theta, int damage) {

		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		this.damage = damage;
		try {
			this.theta = theta;
			// The collision box is a fixed 10 by 10, whatever the image size.
			widthBullet = 10;
			heightBullet = 10;
			imgBullet = Constant.IMG_BULLET_GUN.getImage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		x = lineWalker.getX();
		y = lineWalker.getY();

	}
	
	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		Util.drawBitmapRoteteCenter(g, imgBullet, theta, x, y);
	}

	@Override
	public void paint(float x_compres, float y_compres, int WIDTH_HEIGHT_CHARACTER, Canvas g, Paint paint) {

		paint.setColor(0xff15ffff);

		float drawX = (x + Constant.X_CAM) * x_compres;
		float drawY = (y) * y_compres;

		float actualX = MapGame.X + drawX;
		float actualY = MapGame.Y + drawY;
		GraphicsUtil.fillRect(actualX, actualY, WIDTH_HEIGHT_CHARACTER, WIDTH_HEIGHT_CHARACTER, g, paint);
	}

	@Override
	public void update() {
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();
		// The edges count as inside, so a pellet exactly on Constant.WIDTH still tests for hits.
		if (y < 0 || x < 0 || x > Constant.WIDTH || y > Constant.HEIGHT) {
			setDie(true);
		} else {
			minDistZombies();
		}

	}

	/**
	 * Among living enemies whose rectangle overlaps the pellet's box in map space, picks the one
	 * whose x is nearest the pellet's map x. Ties go to the later enemy because of >=, and one
	 * more than 1000 away in x is never picked. E.g. map x 200 with enemies at 180 and 210 gives
	 * distances 20 and 10, so the second is hit.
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
			// Only the chosen enemy takes damage, at the pellet's y.
			enimies.setHealth(damage, y);
			isHit = true;
			// Dying at once keeps the pellet from hitting again on the next frame.
			setDie(true);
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

	@Override
	public int getDamage() {
		return damage;
	}
}
