/*
 * A straight-flying projectile that follows a LineWalker path, advancing it by a fixed speed each
 * update and copying back its position. Its x is a world coordinate: the main paint subtracts the
 * camera offset X_CAM and the off-screen test adds it, while the minimap paint scales the raw
 * world position. BulletGeneretor creates it and removes it once isDie turns true.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;

public class Bullet implements IBulletListerner {
	private int x, y;
	private boolean isDie = false;
	private LineWalker lineWalker;
	private final int speed_bullet;
	private int widthBullet, heightBullet;
	private int theta = 0;
	private Effect effectBullet;

	public Bullet(LineWalker lineWalker, int speed_bullet, int theta, int damage) {
		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		try {
			this.theta = theta;
			widthBullet = 10;
			heightBullet = 10;
			// Effect index 0 of the shared shoot group. If creating it throws, the exception is
			// printed and the position below is still taken from the walker.
			effectBullet = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(0);
			effectBullet.reset();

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
	public void paint(Canvas g, Paint paintObject) {
		// The camera offset turns the world x into a screen x; y is used as is.
		effectBullet.paint(g, x - Constant.X_CAM, y, true, theta, -20, 0, 0, paintObject);
	}

	@Override
	public void paint(float xMul, float yMul, int widthHeight, Canvas g, Paint paintObject) {

		paintObject.setColor(0xff00ff00);
		// Minimap marker: world position times the map's compression factors, offset by the map
		// origin, drawn as a green square of the given size.
		float scaledX = (x) * xMul;
		float scaledY = (y) * yMul;
		float xg = MapGame.X + scaledX;
		float yg = MapGame.Y + scaledY;
		GraphicsUtil.fillRect(xg, yg, widthHeight, widthHeight,g, paintObject);
	}

	@Override
	public void update() {
		// Advances the walker by speed_bullet each frame, then reads back the new point.
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();

		// die once the bullet leaves the visible camera area
		if ((y < 0) || (x < 0 + Constant.X_CAM) || (x > Constant.WIDTH + Constant.X_CAM) || y > Constant.HEIGHT) {

			setDie(true);
		}
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	@Override
	public boolean isDie() {
		return isDie;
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
