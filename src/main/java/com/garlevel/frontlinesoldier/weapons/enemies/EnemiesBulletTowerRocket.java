/*
 * Flies a tower rocket along a LineWalker and always ends in a blast, whether it hits a target or
 * runs out of range. While flying, update moves it to the walker's point. Leaving the bounds,
 * dropping below the hero line, or drifting a screen width from the walker's end point sets the
 * blast instead of killing it, and a hit on the hero or an ally does the same. During the blast,
 * update only waits for the effect to finish, then marks the rocket dead.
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

public class EnemiesBulletTowerRocket implements IBulletListerner {
	private boolean isDie = false, isBlast;
	/**
	 * damage is replaced by the constructor argument. The 10 by 10 size is the hit box, and theta
	 * is the draw angle.
	 */
	private int x, y, damage = 40, widthBullet, heightBullet, theta = 0;
	private final int speed_bullet;
	private LineWalker lineWalker;
	private Bitmap imgBullet;
	private Effect effectBlast;

	public EnemiesBulletTowerRocket(LineWalker lineWalker, int SPEED_BULLET_ENEMIES,
			int angle, int damage) {
		this.speed_bullet = SPEED_BULLET_ENEMIES;
		this.lineWalker = lineWalker;
		this.damage = damage;
		try {
			theta = angle;
			widthBullet = 10;
			heightBullet = 10;
			imgBullet = Constant.IMG_BULLET_TANK.getImage();
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(16);
			effectBlast.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The start position is taken after the try block, so it is set even when setup throws.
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
			effectBlast.paint(g, x - Constant.X_CAM, y, false, theta, -30, 0, 0, paint);
		} else {
			Util.drawBitmapRoteteCenter(g, imgBullet, theta, x - Constant.X_CAM, y);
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
			// Returning here skips the bounds and hit tests for every blasting frame.
			return;
		}
		
		// Unlike a plain death, any of these conditions starts the blast where the rocket is. The
		// distance is measured from the walker's final x, so with an 800 screen width and an end
		// at 2000, a rocket at 1100 blasts.
		if (y > Constant.Y_HERO || y < 0 || x < 0 ||  x > BackGround.DISTANCE_TRAVALED
				|| y > Constant.HEIGHT
				|| (lineWalker.isOver() == true && Constant.WIDTH < Math
						.abs(lineWalker.getFinalX() - x))) {
			setBlast(true);
			return;
		}
		// Reached only while flying, because blasting frames return earlier.
		if (minDistAllise())
			return;

	}

	/**
	 * Chooses a single victim. Among living allies overlapping the rocket, it keeps the one with
	 * the least x gap, later entries winning ties. The hero replaces that ally if it overlaps and
	 * its x gap is equal or smaller. Returns true after passing damage to the chosen one and
	 * starting the blast.
	 */
	private boolean minDistAllise() {
		int minDist = 1000;
		Allises tempAllise = null;
		for (int i = 0; i < FrontlineSoldierEngine.getInstance()
				.getAlliseManeger().getAlliseHolder().size(); i++) {

			Allises tempAllise1 = (Allises) FrontlineSoldierEngine.getInstance()
					.getAlliseManeger().getAlliseHolder().elementAt(i);

			if (tempAllise1.getHealth() <= 0)
				continue;
			if (Util.isRectCollision(tempAllise1.getX(), tempAllise1.getY(),
					tempAllise1.getWidth(), tempAllise1.getHeight(), x, y,
					getWidth(), getHeight())
					&& minDist >= Math.abs(x - tempAllise1.getX())) {
				minDist = Math.abs(x - tempAllise1.getX());
				tempAllise = tempAllise1;
			}

		}

		// When no ally overlaps, minDist is still 1000, so only overlap and an x gap up to 1000
		// are needed for the hero.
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
	 * Nothing here resets the blast, so a rocket blasts once.
	 */
	public void setBlast(boolean isBlast) {
		this.isBlast = isBlast;
	}
}
