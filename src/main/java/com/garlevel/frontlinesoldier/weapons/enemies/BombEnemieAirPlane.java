/*
 * Drives a bomb dropped by an enemy airplane. It first falls straight down, then turns into a
 * horizontal run near the hero's height, trailing smoke. It explodes when it hits the hero or an
 * ally, or when hero fire drains its health. One LineWalker walks both legs: update re-initializes
 * it once after the first leg, halves the speed and starts the smoke puffs. While the bomb is
 * inside the world bounds, minDistAllise tests hits each frame in a fixed order: hero or nearest
 * ally, then hero bullets, then hero lasers. The blast sound plays once, and isDie turns true when
 * the blast effect ends or the bomb leaves the world.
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
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.frontlinesoldier.weapons.HeroLaserGun;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.frontlinesoldier.weapons.IHeroBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BombEnemieAirPlane implements IBulletListerner {

	private boolean isDie = false;
	private int x;
	private int y;
	Bitmap imgBomb = null;
	private int damage = 40;
	private int theta = 0;
	private boolean isBlast = false;
	private Effect effectBlast;
	private int speed_bullet;
	private LineWalker lineWalker;
	private int widthBullet;
	private int heightBullet;
	/**
	 * False during the vertical drop and true for the whole horizontal run. It guards the path
	 * re-initialization so that happens only once.
	 */
	private boolean isDownOver = false;
	private final byte waitTimeMissileSmoke = 3; // frames between smoke puffs
	private int counterMissileSmoke;
	private int health;
	private Effect effectFire;

	public BombEnemieAirPlane(int x, int y, byte type, int speed_bullet, int dameg) {
		this.speed_bullet = speed_bullet;
		lineWalker = new LineWalker();
		// Ten points of health: a single hero bullet with damage of 10 or more blasts the bomb,
		// while two hits of 5 each bring it to 0.
		health = 10;
		this.damage = dameg;
		Constant.IMG_MISSILE_AIR_PLANE.loadImage();
		imgBomb = Constant.IMG_MISSILE_AIR_PLANE.getImage();
		// The first leg is vertical, from the drop point down to the top of the hero.
		lineWalker.init(x, y, x, Constant.Y_HERO-Hero.getHeight());
		try {
			widthBullet = imgBomb.getWidth();
			heightBullet = imgBomb.getHeight();
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(16);
			effectBlast.reset();
			effectFire = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(19);
			effectFire.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = lineWalker.getX();
		this.y = lineWalker.getY();
		// Type 1 turns the sprite 180 degrees. The theta that results also picks the direction of
		// the horizontal leg in update.
		if (type == 1) {
			theta = 180;
			imgBomb = Util.getBitmapRoteteCenter(Constant.IMG_MISSILE_AIR_PLANE.getImage(), theta);
		} else {
			theta = 0;
		}

	}

	@Override
	public void reset() {
		isDie = false;

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (isBlast) {
			effectBlast.paint(canvas, x - Constant.X_CAM, y, false, theta, 0, 0, 0, paint);
		} else {
			canvas.drawBitmap(imgBomb, x - Constant.X_CAM, y, paint);
			// The flame is anchored at the image's right edge, halfway down its height.
			effectFire.paint(canvas, x + imgBomb.getWidth() - Constant.X_CAM,
					y + (imgBomb.getHeight() >> 1), true, theta, 0, 0, 0, paint);
		}
	}

	@Override
	public void paint(float scaleX, float scaleY, int screen, Canvas canvas, Paint paint) {
		paint.setColor(Color.RED);
		GraphicsUtil.fillRect(MapGame.X + x * scaleX, MapGame.Y + y * scaleY, screen, screen,
				canvas, paint);
	}

	@Override
	public void update() {
		if (!isBlast) {

			lineWalker.update(speed_bullet);
			this.x = lineWalker.getX();
			y = lineWalker.getY();

			if (lineWalker.isOver()) {
				if (!isDownOver) {
					// The second leg runs from the current point toward x DISTANCE_TRAVALED when
					// theta is 0, and toward x 0 otherwise, at the hero's vertical middle.
					lineWalker
							.init(x, y, theta == 0 ? BackGround.DISTANCE_TRAVALED : 0,
									Constant.Y_HERO - (Hero.getHeight() >> 1));
					isDownOver = true;
					// Starting at 2 makes the first increment reach 3, so the first smoke puff
					// appears on the first frame of the run.
					counterMissileSmoke = 2;
					// The run moves at half the drop speed, for example 12 becomes 6.
					speed_bullet >>= 1;
				}
			}
			// With waitTimeMissileSmoke at 3, a puff is emitted every third frame at the bomb's
			// right edge.
			if (isDownOver && ((++counterMissileSmoke) % waitTimeMissileSmoke == 0)) {
				BulletGeneretor.addMissileSmoke(x + imgBomb.getWidth(),
						y + (imgBomb.getHeight() >> 1));

			}

		} else {
			if (effectBlast.isEffectOver()) {
				setDie(true);
				return;
			}
		}

		// The bounds check also runs during the blast. Leaving the world kills the bomb in either
		// state.
		if ((y >= 0 && x >= 0 && x <= BackGround.DISTANCE_TRAVALED && y <= Constant.HEIGHT)) {
			boolean minDistAllise = !isBlast && minDistAllise();
		} else {
			setDie(true);
		}

	}

	private boolean minDistAllise() {
		// Starting at 1000 means only overlapping allies within 1000 pixels horizontally can be
		// picked. Of those, the nearest in x is kept, and ties go to the later one in the list.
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

		// The hero is tested first when no chosen ally is nearer in x, and ties go to the hero.
		// Example: with an ally 30 away and the hero 20 away, the hero is checked and hit first.
		if (dist >= Math.abs(x - Hero.getX())) {
			if (Util.isRectCollision(Hero.getX(), Hero.getY(), Hero.getWidth(), Hero.getHeight(),
					x, y, getWidth(), getHeight())) {
				FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
				setBlast(true);
				return true;
			}
		}

		if (tempAllies != null) {
			tempAllies.setHealth(damage);
			setBlast(true);
			return true;
		}

		// hero bullet
		for (int i = BulletGeneretor.getBulletsVolder().size() - 1; i >= 0; i--) {
			if (BulletGeneretor.getBulletsVolder().elementAt(i) instanceof IHeroBulletListerner) {

				IHeroBulletListerner bulletHero = (IHeroBulletListerner) BulletGeneretor
						.getBulletsVolder().elementAt(i);
				// The bullet's x gets Constant.X_CAM added before the overlap test, while this
				// bomb's own x is used unchanged.
				if (Util.isRectCollision(bulletHero.getX() + Constant.X_CAM, bulletHero.getY(),
						bulletHero.getWidth(), bulletHero.getHeight(), x, y, getWidth(),
						getHeight())) {
					// The bullet's damage comes off this bomb's health, and the bullet is marked
					// dead so it is spent on this bomb.
					setHealth(bulletHero.getDamage());
					bulletHero.setDie(true);
					return true;
				}

			}
		}

		// hero gun
		for (int i = BulletGeneretor.getHeroLaserLineGeneretor().getHeroLaserLineHolder().size() - 1; i >= 0; i--) {
			if (BulletGeneretor.getHeroLaserLineGeneretor().getHeroLaserLineHolder().elementAt(i) instanceof HeroLaserGun) {
				HeroLaserGun bulletHero = (HeroLaserGun) BulletGeneretor
						.getHeroLaserLineGeneretor().getHeroLaserLineHolder().elementAt(i);
				// A laser is tested as a line segment against the bomb rectangle. It damages the
				// bomb but is not removed.
				if (Util.isCollisionLineToRectangle(bulletHero.getLineWalker().getInitialX() + Constant.X_CAM,
						bulletHero.getLineWalker().getInitialY(),
						bulletHero.getLineWalker().getFinalX() + Constant.X_CAM,
						bulletHero.getLineWalker().getFinalY(), x, y, getWidth(), getHeight())) {
					setHealth(bulletHero.getDamage());
					return true;
				}
			}
		}
		return false;
	}

	public void setBlast(boolean isBlast) {
		// The sound plays only on the change to blasting, at the bomb's x.
		if (isBlast && !this.isBlast) {
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
		}
		this.isBlast = isBlast;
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

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		// Subtracts the given amount rather than storing it. At 0 or below the bomb switches to
		// its blast, once.
		this.health -= health;
		if (this.health <= 0) {
			if (!isBlast) {
				setBlast(true);
			}

		}
	}

}
