/*
 * Moves a large enemy bullet along a LineWalker supplied by the caller, draws it rotated by the
 * angle passed as type, and damages the hero or an ally it overlaps. The constructor plays the
 * firing sound at the walker's start x. Each update advances the walker and kills the bullet
 * outside the world, or once its path is over and it is more than a screen width from its starting
 * x. Otherwise the update tests for hits, and a hit sets isDie right after the damage.
 */
package com.garlevel.frontlinesoldier.weapons.enemies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class EnemiesBulletBig implements IBulletListerner {
	private boolean isDie = false;
	private int x;
	private int y;
	private Bitmap imgBullet;
	private int damage = 40;
	private int theta = 0;
	private final int speed_bullet;
	private LineWalker lineWalker;
	private int widthBullet;
	private int heightBullet;

	public EnemiesBulletBig(LineWalker lineWalker, int speed_bullet, int type, int damage) {
		SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BULLET_FIRE, lineWalker.getX());
		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		this.damage = damage;
		try {
			// The type argument is used directly as the rotation angle when painting.
			theta = type;
			// The collision box is fixed at 10 by 10, independent of the bitmap.
			widthBullet = 10;
			heightBullet = 10;
			imgBullet = Constant.IMG_BULLET_GUN.getImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = lineWalker.getX();
		this.y = lineWalker.getY();

	}

	@Override
	public void reset() {
		isDie = false;

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		Util.drawBitmapRoteteCenter(canvas, imgBullet, theta, this.x - Constant.X_CAM, this.y);
	}

	@Override
	public void paint(float scaleX, float scaleY, int screen, Canvas canvas, Paint paint) {
		paint.setColor(Color.RED);
		GraphicsUtil.fillRect(MapGame.X + x * scaleX, MapGame.Y + y * scaleY, screen, screen,
				canvas, paint);
	}

	@Override
	public void update() {
		lineWalker.update(speed_bullet);
		this.x = lineWalker.getX();
		y = lineWalker.getY();
		if ((y >= 0 && x >= 0 && x <= BackGround.DISTANCE_TRAVALED && y <= Constant.HEIGHT)) {
			if (lineWalker.isOver()) {
				// The bullet survives the end of its path unless it has moved more than
				// Constant.WIDTH horizontally from the walker's initial x.
				if (Constant.WIDTH < Math.abs(lineWalker.getInitialX() - this.x)) {
					setDie(true);
					return;
				}
			}

			boolean minDistAllise = minDistAllise();
		} else {
			setDie(true);
		}

	}

	private boolean minDistAllise() {
		// With dist starting at 1000, only overlapping allies within 1000 pixels in x can be
		// chosen, and among them the nearest wins.
		int dist = 1000;
		Allises tempAllies = null;

		for (int i = 0; i < FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder()
				.size(); i++) {
			Allises allises = (Allises) FrontlineSoldierEngine.getInstance().getAlliseManeger()
					.getAlliseHolder().elementAt(i);
			if (allises.getHealth() > 0) {
				if (Util.isRectCollision(allises.getX(), allises.getY(), allises.getWidth(),
						allises.getHeight(), x, y, getWidth(), getHeight())) {
					if (dist >= Math.abs(x - allises.getX())) {
						dist = Math.abs(x - allises.getX());
						tempAllies = allises;
					}
				}
			}
		}

		// The hero takes the hit instead of the chosen ally when the hero is at the same or a
		// smaller x distance.
		if (dist >= Math.abs(x - Hero.getX())) {
			if (Util.isRectCollision(Hero.getX(), Hero.getY(), Hero.getWidth(), Hero.getHeight(),
					x, y, getWidth(), getHeight())) {
				FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
				setDie(true);
				return true;
			}
		}

		if (tempAllies != null) {
			// Damage goes to the single chosen ally, and the bullet is marked dead at once.
			tempAllies.setHealth(damage);
			setDie(true);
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
		return this.x;
	}

	@Override
	public int getY() {
		return this.y;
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
