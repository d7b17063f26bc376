/*
 * Moves a tank shell along a LineWalker, damages one hero or ally it touches, then plays a blast
 * before reporting itself dead. Each update advances the walker and copies its position into x and
 * y. The shell is retired when it leaves the world bounds or strays too far, and otherwise checks
 * for hits through minDistAllise. Once isBlast is set, movement and hit tests stop and the shell
 * dies when the effect finishes.
 */
package com.garlevel.frontlinesoldier.weapons.enemies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class EnemiesBulletTank implements IBulletListerner {
	private boolean isDie = false, isBlast;
	/**
	 * damage starts at 40, but the constructor always replaces it. The hit box is fixed at 10 by
	 * 10, and theta is the angle used for drawing.
	 */
	private int x, y, damage = 40, widthBullet, heightBullet, theta = 0;
	private final int speed_bullet;
	private LineWalker lineWalker;
	private Bitmap imgBullet;
	private Effect effectBlast;

	public EnemiesBulletTank(LineWalker lineWalker, int SPEED_BULLET_ENEMIES,
			int angle, int damage) {
		this.speed_bullet = SPEED_BULLET_ENEMIES;
		this.lineWalker = lineWalker;
		this.damage = damage;
		try {
			theta = angle;
			widthBullet = 10;
			heightBullet = 10;
			// Shifting right by one halves each side, so a 64 by 32 source is drawn at 32 by 16.
			// The hit box stays 10 by 10 whatever the image size.
			imgBullet = Util.getResizedBitmap(
					Constant.IMG_BULLET_TANK.getImage(),
					(Constant.IMG_BULLET_TANK.getWidth()) >> 1,
					(Constant.IMG_BULLET_TANK.getHeight()) >> 1);
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(16);
			effectBlast.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The position is read after the try block, so it is set even if loading the image or
		// effect throws.
		this.x = lineWalker.getX();
		this.y = lineWalker.getY();
	}

	@Override
	public void reset() {
		this.isDie = false;
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		if (isBlast) {
			// Only x is shifted by the camera. y is drawn as stored.
			effectBlast.paint(g, x - Constant.X_CAM, y,
					false, theta, -50, 0, 0, paint);
		} else {
			Util.drawBitmapRoteteCenter(g, imgBullet, theta,
					x - Constant.X_CAM, y);
		}

	}

	@Override
	public void paint(float ScaleX, float ScaleY, int size, Canvas g, Paint paint) {
		paint.setColor(Color.RED);
		GraphicsUtil.fillRect(MapGame.X + x * ScaleX, MapGame.Y + y * ScaleY,
				size, size, g, paint);
	}

	@Override
	public void update() {
		if (!isBlast) {
			lineWalker.update(speed_bullet);
			x = lineWalker.getX();
			y = lineWalker.getY();
		} else {
			if (effectBlast.isEffectOver()) {
				setDie(true);
				return;
			}
		}
		// Retires the shell without a blast when it leaves the world, or when the walker has
		// finished and the shell is more than a screen width from its start. For example, a width
		// of 800, a start at 1000 and x at 150 give 850, so it dies. This test also runs during
		// the blast, using the frozen position.
		if (y < 0 || x < 0 || x > BackGround.DISTANCE_TRAVALED
				|| y > Constant.HEIGHT
				|| (lineWalker.isOver() == true && Constant.WIDTH < Math
						.abs(lineWalker.getInitialX() - x))) {
			setDie(true);
			return;
		}
		if (!isBlast && minDistAllise())
			return;

	}

	/**
	 * Finds the living ally whose box overlaps the shell with the smallest horizontal gap; with
	 * >=, later entries win ties. The hero takes the hit instead if it overlaps and its gap is no
	 * larger, so an ally 12 away loses to a hero 8 away. Only one target is damaged, and true
	 * means a hit started the blast.
	 */
	private boolean minDistAllise() {
		int minDist = 1000;
		Allises tempAllise = null;
		for (int i = 0; i < FrontlineSoldierEngine.getInstance()
				.getAlliseManeger().getAlliseHolder().size(); i++) {

			Allises tempAllise1 = (Allises) FrontlineSoldierEngine
					.getInstance().getAlliseManeger().getAlliseHolder()
					.elementAt(i);
			if (tempAllise1.getHealth() <= 0)
				continue;

			if (Util.isRectCollision(tempAllise1.getX(), tempAllise1.getY(), tempAllise1.getWidth(), tempAllise1.getHeight(), x, y, getWidth(), getHeight()) &&  minDist >= Math.abs(x - tempAllise1.getX())) {
				minDist = Math.abs(x - tempAllise1.getX());
				tempAllise = tempAllise1;
			}

		}

		// If no ally overlapped, minDist is still 1000, so the hero only needs to overlap and be
		// within that range.
		if (minDist >= Math.abs(x - Hero.getX())
				&& Util.isRectCollision(Hero.getX(), Hero.getY(),
						Hero.getWidth(), Hero.getHeight(), x, y, getWidth(),
						getHeight())) {

			FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
			setBlast(true);
			return true;
		}
		if (tempAllise != null) {

			tempAllise.setHealth(damage);
			setBlast(true);
			return true;
		}
		return false;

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

	/**
	 * Once this is set, update stops moving the shell and waits for the effect to end.
	 */
	public void setBlast(boolean isBlast) {
		this.isBlast = isBlast;
	}
}
