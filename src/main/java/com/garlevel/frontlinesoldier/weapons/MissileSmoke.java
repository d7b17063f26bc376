/*
 * A stationary smoke puff that plays effect 20 of the shared shoot group at a fixed point. update
 * does nothing. The puff's life ends inside paint: after drawing, it marks itself dead once the
 * effect reports it is over, so it can only die while being painted. Its map marker uses the
 * stored x without any camera shift.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.gtantra.GraphicsUtil;

public class MissileSmoke implements IBulletListerner {

	private boolean isDie = false;

	private int x;
	private int y;

	private int widthBullet;
	private int heightBullet;

	private Effect effectSmoke;

	/**
	 * x and y are taken in map space, with X_CAM already included.
	 */
	public MissileSmoke(int x, int y) {

		try {
			widthBullet = 5;
			heightBullet = 5;
			effectSmoke = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(20);
			effectSmoke.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.x = x;
		this.y = y;

	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas g, Paint paint) {

		// X_CAM is subtracted so the map x lands at the right screen point.
		effectSmoke.paint(g, x - Constant.X_CAM, y, false, paint);
		if (effectSmoke.isEffectOver()) {
			setDie(true);
		}

	}

	@Override
	public void paint(float x_compres, float y_compres, int WIDTH_HEIGHT_CHARACTER, Canvas g, Paint paint) {

		paint.setColor(0xff15ffff);

		// No X_CAM is added here, because x is already in map space.
		float drawX = (x) * x_compres;
		float drawY = (y) * y_compres;

		float actualX = MapGame.X + drawX;
		float actualY = MapGame.Y + drawY;
		GraphicsUtil.fillRect(actualX, actualY, WIDTH_HEIGHT_CHARACTER, WIDTH_HEIGHT_CHARACTER, g, paint);
	}

	@Override
	public void update() {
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
