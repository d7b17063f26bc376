/*
 * Drives an allied air-strike missile. It drops straight down from its launch point to just above
 * the hero's height, then turns and skims sideways at half speed, trailing smoke, until it strikes
 * an enemy or leaves the play area. The constructor sets up the first leg of a LineWalker.
 * update() advances it each frame, starts the second leg once the first is over, and checks bounds
 * and enemy hits. A hit damages one enemy and sets isBlast; from then on update() only waits for
 * the blast effect to finish before marking the missile dead, and paint() draws that effect
 * instead of the missile and its fire.
 */
package com.garlevel.frontlinesoldier.weapons.allise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BombAlliseAirPlane implements IBulletListerner {


	private boolean isDie = false;
	Bitmap imgBomb = null;
	private int damage = 40;
	private int speed_bullet;
	private int heightBullet;

	private int widthBullet;
	private Effect effectBlast;
	private Effect effectFire;
	private boolean isBlast;
	private int theta = 0;
	private boolean isDownOver = false;
	private LineWalker lineWalker;
	private int x, y;
      /**
       * Smoke is spawned on frames where the incremented counter is a multiple of this value, that
       * is every third update once the missile has turned.
       */
      private final byte waitTimeMissileSmoke = 3;
      private int counterMissileSmoke ;

	public BombAlliseAirPlane(int xInitial, int yInintial, byte direction, int speed, int damage) {

		Constant.IMG_MISSILE_AIR_PLANE.loadImage();
		imgBomb = Constant.IMG_MISSILE_AIR_PLANE.getImage();

		speed_bullet = speed;

		lineWalker = new LineWalker();
		// First leg: a vertical drop, since start and end share xInitial, ending one hero height
		// above Constant.Y_HERO.
		lineWalker.init(xInitial, yInintial, xInitial, Constant.Y_HERO - Hero.getHeight());
		this.damage = damage;

		// A failure here is only printed; fields assigned after the throwing call keep their
		// defaults.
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

		x = lineWalker.getX();
		y = lineWalker.getY();

		// Direction 1 rotates the bitmap by 180 once here; theta also rotates the effects and
		// picks which way the second leg runs in update().
		if (direction == 1) {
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
	public void paint(Canvas g, Paint paint2) {

		if (isBlast) {
			effectBlast.paint(g, x - Constant.X_CAM, y, false, theta, 0, 0, 0, paint2);
		} else {
			g.drawBitmap(imgBomb, x - Constant.X_CAM, y, paint2);
			// The fire effect is anchored half the bitmap height below the drawing point.
			effectFire.paint(g, x - Constant.X_CAM, y + (imgBomb.getHeight() >> 1), true, theta, 0, 0, 0, paint2);
		}
	}

	@Override
	public void paint(float xByTileWidth, float yByTileHeight, int widthAllise, Canvas g, Paint p) {
		// Maps world coordinates onto the minimap by scaling with the tile factors and offsetting
		// by the map origin, then marks the missile with a green square of side widthAllise.
		p.setColor(Color.GREEN);
		float x = this.x * xByTileWidth;
		float y = this.y * yByTileHeight;

		x = MapGame.X + x;
		y = MapGame.Y + y;

		GraphicsUtil.fillRect(x, y, widthAllise, widthAllise, g, p);
	}

	@Override
	public void update() {

		if (!isBlast) {
			lineWalker.update(speed_bullet);

			x = lineWalker.getX();
			y = lineWalker.getY();

			// Runs once, because isDownOver stops the second leg from being restarted when it in
			// turn finishes. The target x is 0 or DISTANCE_TRAVALED depending on theta, and the
			// target y is half a hero height above Y_HERO, slightly lower than where the drop
			// ended. Speed halves, e.g. 12 becomes 6.
			if (lineWalker.isOver() && !isDownOver) {

				lineWalker.init(x, y, theta == 0 ? BackGround.DISTANCE_TRAVALED : 0, Constant.Y_HERO
						- (Hero.getHeight() >> 1));
				speed_bullet = speed_bullet >> 1;
				isDownOver = true;
				// Seeding with 2 makes the increment below reach 3, so the first smoke puff
				// appears on the turning frame and then every third frame.
				counterMissileSmoke = 2;
			}
			int mode = ++counterMissileSmoke;
			if (isDownOver && (mode) % waitTimeMissileSmoke == 0 ) {
				BulletGeneretor.addMissileSmoke(x, y + (imgBomb.getHeight() >> 1));
			}
		} else {
			// While blasting the missile does not move; it dies only when the blast animation
			// reports it is over.
			if (effectBlast.isEffectOver()) {
				setDie(true);
				return;
			}
		}

		// Leaving 0..DISTANCE_TRAVALED horizontally or 0..Constant.HEIGHT vertically kills the
		// missile without a blast.
		if (y < 0 || x < 0 || x > BackGround.DISTANCE_TRAVALED || y > Constant.HEIGHT  ) {
			setDie(true);
		} else {
			// Hit detection runs only in flight; the damage and blast are applied inside
			// minDistAllise() itself.
			if(!isBlast && minDistAllise()){
				
			}
		}

	}

	/**
	 * Among living enemies whose rectangles overlap the missile, picks the one closest to x
	 * horizontally; because of >=, a later enemy at equal distance wins. E.g. with x 500 and
	 * overlapping enemies at 480 and 530, distances 20 and 30 select the one at 480. Only that
	 * enemy takes damage, the missile switches to its blast, and the result reports whether
	 * anything was hit.
	 */
	private boolean minDistAllise() {

		Enemies enemies = null;
		boolean isHit = false;
		int minLength = 1000;
		int currentLength;

		for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			Enemies obj = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder()
					.elementAt(i);

			if (obj.getHealth() > 0
					&& Util.isRectCollision(obj.getX(), obj.getY(), obj.getWidth(), obj.getHeight(), x, y,
							getWidth(), getHeight())) {
				currentLength = x - obj.getX();
				if (minLength >= Math.abs(currentLength)) {
					minLength = Math.abs(currentLength);
					enemies = obj;
				}
			}
		}
		if (enemies != null) {
			enemies.setHealth(damage, -1);
			isHit = true;
			setBlast(true);
		}
		
		return isHit;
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

	public void setBlast(boolean isBlast) {

		// The sound plays only on the false-to-true change, but the assignment below always runs,
		// so passing false clears the blast.
		if (isBlast && !this.isBlast) {
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, lineWalker.getX());
		}
		this.isBlast = isBlast;
	}

}
