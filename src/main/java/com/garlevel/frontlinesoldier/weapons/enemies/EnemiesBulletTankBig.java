/*
 * Fires a full-size tank shell along a LineWalker and strikes one hero or ally before showing a
 * blast and dying. update advances the walker and stores its point as the shell position. It drops
 * the shell when it leaves the world or has wandered a screen width from its start after the
 * walker finishes, and otherwise tests hits. While blasting, the shell stays still until the
 * effect reports it is over.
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

public class EnemiesBulletTankBig implements IBulletListerner {
	private boolean isDie = false, isBlast;
	/**
	 * The constructor always overwrites the default damage of 40. Width and height form a 10 by 10
	 * hit box independent of the image.
	 */
	private int x, y, damage = 40, widthBullet, heightBullet, theta = 0;
	private final int speed_bullet;
	private LineWalker lineWalker;
	private Bitmap imgBullet;
	private Effect effectBlast;

	public EnemiesBulletTankBig(LineWalker lineWalker,int SPEED_BULLET_ENEMIES, int angle,
			int damage) {
		this.speed_bullet = SPEED_BULLET_ENEMIES;
		this.lineWalker = lineWalker;
		this.damage = damage;
		try {
			theta = angle;
			widthBullet = 10;
			heightBullet = 10;
			// The image is used unscaled, so the drawn sprite can be larger than the 10 by 10 hit
			// box.
			imgBullet = Constant.IMG_BULLET_TANK.getImage();
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot()
					.createEffect(16);
			effectBlast.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block, so the start point comes from the walker even if the
		// effect could not be created.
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
			// The screen position subtracts the camera from x only.
			effectBlast.paint(g, x - Constant.X_CAM, y,false, theta, -30, 0, 0, paint);
		} else {
			Util.drawBitmapRoteteCenter(g, imgBullet, theta, x - Constant.X_CAM, y);
		}

	}

	@Override
	public void paint(float ScaleX, float ScaleY, int size, Canvas g,
			Paint paint) {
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
		// An out-of-range shell dies at once with no blast. The distance rule, for example, kills
		// a shell started at 1000 once x falls below 200 on an 800-wide screen. The test also runs
		// on blasting frames with the stopped position.
		if (y < 0 || x < 0 || x > BackGround.DISTANCE_TRAVALED
				|| y > Constant.HEIGHT
				|| (lineWalker.isOver() == true && Constant.WIDTH < Math
						.abs(lineWalker.getInitialX() - x))) {
			setDie(true);

			return;
		}
		// Hits are tested only while flying. A hit flips isBlast, so the next update waits on the
		// effect.
		if (!isBlast && minDistAllise())
			return;

	}

	/**
	 * Keeps the overlapping living ally closest on x, with ties going to the later index. The hero
	 * wins over it when its x gap is equal or smaller and it overlaps as well. Exactly one target
	 * is passed the damage, and the method returns true in that case.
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

		// With no ally found, minDist remains 1000, so any overlapping hero within 1000 on x is
		// hit.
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
	 * Entering the blast freezes movement; nothing here clears it.
	 */
	public void setBlast(boolean isBlast) {
		this.isBlast = isBlast;
	}
}
