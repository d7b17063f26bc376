/*
 * Throws a bomb along a ParabolicPath from a start point toward an end point and explodes it on
 * landing or on contact. Each update spins the sprite and steps the path, keeping the previous
 * point in xOld and yOld and the current one in xNew and yNew. Landing or touching any ally deals
 * area damage to allies around xNew. Touching the hero damages the hero alone. After the blast,
 * the bomb is marked dead once the effect ends.
 */
package com.garlevel.frontlinesoldier.weapons.enemies;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.allise.Allises;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.frontlinesoldier.weapons.IBulletListerner;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;

import java.util.Vector;

public class ParabolicEnemieBomber implements IBulletListerner {

	/**
	 * xNew and yNew hold the current path point, used for drawing, hits and getX and getY. x and y
	 * hold a point a short step along the flight direction, used only by the scaled map paint.
	 */
	private int xNew, yNew, xEnd, yEnd, xOld, yOld, widht, height, speed = Constant.portSingleValueOnWidth(15), damage = 20, finalWidth, finalHeight, x, y;

	ImageLoadInfo bomb = Constant.IMG_BOMBER_BOMB;
	/**
	 * distance is the length, in pixels, of the step from the previous point that gives x and y.
	 */
	private int  areaDamageWidth= Constant.portSingleValueOnWidth(35) , areaDamageHeight = (Constant.HEIGHT>>2), distance = 8;
	int theta = 10;

	private boolean isDie;
	private ParabolicPath parabolicPath;
	private boolean isBlast = false;
	private Effect effectBlast;
	/**
	 * The area blast covers this width centred on xNew.
	 */
	private final int rangeBomb = Constant.portSingleValueOnWidth(100);

	/**
	 * Builds a bomb with a ported 30 by 30 box and the default ported speed.
	 */
	public ParabolicEnemieBomber(int xNew, int yNew, int xEnd, int yEnd, int finalWidth, int finalHeight, int damage) {
		

		this.xNew = xNew;
		this.yNew = yNew;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		this.finalWidth = finalWidth;
		this.finalHeight = finalHeight;
		widht = Constant.portSingleValueOnWidth(30);
		height = Constant.portSingleValueOnWidth(30);
		isDie = false;
		this.damage = damage;
		isBlast = false;
		try {
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(15);
			effectBlast.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}

		parabolicPath = new ParabolicPath();
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, height, 0);
		// One path step is taken here, so xOld and yOld start at the launch point and xNew and
		// yNew at the first point along the arc.
		parabolicPath.update(speed);
		x = xOld = this.xNew;
		y = yOld = this.yNew;
		this.xNew = parabolicPath.getX();
		this.yNew = parabolicPath.getY();
	}

	/**
	 * Builds a bomb with a 5 by 20 box and uses flag as the path speed. Unlike the other
	 * constructor, it leaves isBlast at its field default of false.
	 */
	public ParabolicEnemieBomber(int xNew, int yNew, int xEnd, int yEnd, int finalWidth, int finalHeight, int flag, int damage) {
		this.xNew = xNew;
		this.yNew = yNew;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		this.finalWidth = finalWidth;
		this.finalHeight = finalHeight;
		widht = 5;
		height = 20;
		this.speed = flag;
		isDie = false;
		this.damage = damage;
		try {
			effectBlast = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(15);
			effectBlast.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}

		parabolicPath = new ParabolicPath();
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, height, 0);
		parabolicPath.update(speed);
		x = xOld = this.xNew;
		y = yOld = this.yNew;
		this.xNew = parabolicPath.getX();
		this.yNew = parabolicPath.getY();
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		paint.setAntiAlias(true);
		

		if (isBlast) {
			// The effect is shifted left by half the hero width and by the camera.
			effectBlast.paint(g, xNew-(Hero.getWidth()>>1)  - Constant.X_CAM, yNew, false, paint);

		} else {
			Util.drawBitmapRoteteCenter(g, bomb.getImage(), theta, xNew - Constant.X_CAM, yNew);
		}
		
	}

	@Override
	public void update() {

		if (isBlast) {
			if (effectBlast.isEffectOver())
				isDie = true;
		} else {
			// theta grows by 40 each flying frame to spin the sprite.
			theta+=40;
			bottleThrow();
		}

	}

	private void bottleThrow() {
		int angle =Util.getAngle(xOld, yOld, xNew, yNew);
		// ProjectileMotion.cos and sin are scaled by 2^14, so the shift leaves distance times the
		// cosine. With distance 8 and a flat flight, x ends up 8 pixels past xOld.
		x = xOld + ((distance * ProjectileMotion.cos(angle))>>14);
		y = yOld + ((distance * ProjectileMotion.sin(angle))>>14);
		parabolicPath.update(speed);
		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();
		// A landed bomb hits allies through the area routine but never damages the hero.
		if (parabolicPath.hasFall()) {
			minDistAllise();
			setBlast(true);
		} else {
			for (int i = 0; i < FrontlineSoldierEngine.getInstance()
					.getAlliseManeger().getAlliseHolder().size(); i++) {
				Allises tempAllise = (Allises) FrontlineSoldierEngine
						.getInstance().getAlliseManeger().getAlliseHolder()
						.elementAt(i);

				// This contact test does not check ally health, so a touched ally with no health
				// still triggers the blast. The area damage that follows is not limited to that
				// ally.
				if (Util.isRectCollision(tempAllise.getX(), tempAllise.getY(),
						tempAllise.getWidth(), tempAllise.getHeight(), xNew,
						yNew, widht, height)) {
					minDistAllise();
					setBlast(true);
					return;
				}
			}
			// A hero hit deals direct damage and starts the blast, with no area damage.
			if (Util.isRectCollision(Hero.getX(), Hero.getY(), Hero.getWidth(),
					Hero.getHeight(), xNew, yNew, widht, height)) {
				FrontlineSoldierEngine.getInstance().getHero().setHealth(damage);
				setBlast(true);
			}
		}
	}





	public void setBlast(boolean isBlast) {
		// The sound plays only on the first switch into blasting, so repeated calls stay silent,
		// and false is ignored.
		if (isBlast && !this.isBlast) {
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BLAST, getX());
			this.isBlast = isBlast;
		}
	}
	/**
	 * Scans allies from the last index to the first, damaging each whose box overlaps a
	 * rangeBomb-wide strip centred on xNew and starting at yNew with the bomb's height. It stops
	 * after ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT allies, so when that limit is 2 and three allies
	 * overlap, the one at the lowest index is spared.
	 */
	public void minDistAllise() {
		byte collisionCount = 0;
		Vector<Allises> holderImp = FrontlineSoldierEngine.getInstance().getAlliseManeger().getAlliseHolder();
		for (int i = holderImp.size() - 1; i >= 0; i--) {
			Allises tempHolder = (Allises) holderImp.elementAt(i);
			if (Util.isRectCollision(xNew - (rangeBomb >> 1), yNew, rangeBomb, getHeight(), tempHolder.getX(), tempHolder.getY(), tempHolder.getWidth(),
					tempHolder.getHeight())) {
				collisionCount++;
				tempHolder.setHealth(damage);
				if (collisionCount >= AbilitiesOfCharecterManagement.ENEMIE_BOMBER_KILLS_ALLISES_IN_1_HIT) {
					return;
				}
			}
		}
	}

	@Override
	public int getWidth() {
		return widht;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getX() {
		return xNew;
	}

	@Override
	public int getY() {
		return yNew;
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	@Override
	public void paint(float ScaleX, float ScaleY, int size, Canvas g, Paint paint) {
		paint.setColor(Color.RED);
		GraphicsUtil.fillRect(MapGame.X + x * ScaleX, MapGame.Y + y * ScaleY,
				size, size, g, paint);

	}

	/**
	 * Has no effect here; once dead, the bomb stays dead.
	 */
	@Override
	public void reset() {

	}
}
