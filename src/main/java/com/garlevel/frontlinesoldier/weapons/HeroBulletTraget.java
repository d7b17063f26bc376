/*
 * Moves a small square bullet along a LineWalker path and draws it on screen and scaled onto the
 * map. Each update advances the walker by a fixed speed and copies its position into x and y. The
 * bullet is flagged dead once that position leaves the 0..Constant.WIDTH by 0..Constant.HEIGHT
 * area. The bullet checks for no enemy hits itself, and reset only clears the dead flag.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;

public class HeroBulletTraget implements IBulletListerner {

	/**
	 * Distance handed to LineWalker.update on every frame; fixed for the bullet's life.
	 */
	private final int speed_bullet;

	private LineWalker lineWalker;
	private LineWalker lineWalkerFor3Arros;
	private boolean isDie = false;

	private int x;
	private int y;

	private int widthBullet;
	private int heightBullet;

	private int theta = 0;

	public HeroBulletTraget(LineWalker lineWalker, int speed_bullet, int theta) {

		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		this.lineWalkerFor3Arros = lineWalker;
		try {
			this.theta = theta;
			widthBullet = 5;
			heightBullet = 5;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The start position is cached so paint draws in the right place before the first update.
		x = lineWalker.getX();
		y = lineWalker.getY();

	}

	@Override
	public void reset() {
		isDie = false;
	}

	
	@Override
	public void paint(Canvas g, Paint paint) {

		// Draws the bullet at its current position; movement is left to update()
		paint.setColor(0xff15ffff);
		GraphicsUtil.fillRect(x, y, widthBullet, heightBullet, g, paint);

	}

	@Override
	public void paint(float x_compres, float y_compres, int WIDTH_HEIGHT_CHARACTER, Canvas g, Paint paint) {

		paint.setColor(0xff15ffff);

		// Screen x is moved to map space by adding Constant.X_CAM, then both axes are scaled and
		// offset by the map origin; e.g. x=100, X_CAM=20, x_compres=0.1 lands 12 past MapGame.X.
		float drawX = (x + Constant.X_CAM) * x_compres;
		float drawY = (y) * y_compres;

		float actualX = MapGame.X + drawX;
		float actualY = MapGame.Y + drawY;
		GraphicsUtil.fillRect(actualX, actualY, WIDTH_HEIGHT_CHARACTER, WIDTH_HEIGHT_CHARACTER, g, paint);
	}

	@Override
	public void update() {
		lineWalker.update(speed_bullet);
		lineWalkerFor3Arros = lineWalker;
		x = lineWalker.getX();
		y = lineWalker.getY();
		// The edges count as inside: x equal to Constant.WIDTH does not kill the bullet.
		if (y < 0 || x < 0 || x > Constant.WIDTH || y > Constant.HEIGHT) {
			setDie(true);
		}
	}


	@Override
	public boolean isDie() {
		return isDie;
	}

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



}
