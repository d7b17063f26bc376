/*
 * A laser shot that resolves in a single update. It walks its LineWalker from start to end in
 * random steps and stores each step as a jittered segment for drawing. It then damages enemies
 * crossed by the straight start-to-end line and marks itself dead. The step and jitter sizes are
 * static and are rescaled to screen height by port() on each construction, so every laser shares
 * them. The endpoints must be set through init before update; screen paint shows the segments from
 * the latest update, while the map paint draws the straight line.
 */
package com.garlevel.frontlinesoldier.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

import java.util.Vector;

public class HeroLaserGun implements IBulletListerner,IHeroBulletListerner {

	/**
	 * Largest random offset, in either direction, added to each segment end point.
	 */
	private static int SHOCK_COURVE_DIFF = 6;
	/**
	 * Upper bound of a random step length; each step lies between half of it and all of it.
	 */
	private static int SPEED_UPDATE = 10;
	public static byte LINE_STROK_WIDTH = (byte) Constant.portSingleValueOnHeight(3);

	private  int damage = 40;
	
	private LineWalker lineWalker;

	private Vector<Line> lineHolder;

	private boolean isDie = false;

	public HeroLaserGun(LineWalker lineWalker, int damage) {


		// Keeps the stroke at least one pixel when height scaling rounds it down to zero.
		if (LINE_STROK_WIDTH < 1) {
			LINE_STROK_WIDTH = 1;
		}
		
		this.lineWalker = lineWalker;

		lineHolder = new Vector<HeroLaserGun.Line>();
		this.damage = damage;
		port();
	}

	public static void port() {

		SHOCK_COURVE_DIFF = (Constant.portSingleValueOnHeight(6));
		SPEED_UPDATE = (Constant.portSingleValueOnHeight(10));
	}

	public void init(int intialX, int intialY, int finalX, int finalY) {
		lineWalker.init(intialX, intialY, finalX, finalY);
	}
	
	@Override
	public void reset() {
	
		
	}

	public void paint(Canvas g, Paint paint) {

		if (!lineHolder.isEmpty()) {
			for (int i = lineHolder.size() - 1; i >= 0; i--) {
				lineHolder.elementAt(i).paint(g, paint);
			}
		}
		
	}

	@Override
	public void paint(float x_compres, float y_compres, int WIDTH_HEIGHT_CHARACTER, Canvas g, Paint paint) {

		paint.setColor(0xff15ffff);
		g.drawLine(MapGame.X + (lineWalker.getInitialX() + Constant.X_CAM) * x_compres, MapGame.Y + lineWalker.getInitialY() * y_compres,
				MapGame.X + (lineWalker.getFinalX() + Constant.X_CAM) * x_compres, MapGame.Y + lineWalker.getFinalY() * y_compres, paint);
	}
	
	public void update() {
		if (!lineHolder.isEmpty()) {
			// Segments from an earlier update are dropped so only the current bolt is drawn.
			lineHolder.removeAllElements();
		}
		
		// -1 marks that the start point has not been read yet; it is taken from the walker on the
		// first loop pass.
		int intialX = -1;
		int intialY = -1;
		Line line = null;
		// If the walker is already over, no segments are built and the hit test and death still
		// happen.
		while (!lineWalker.isOver()) {
			if (intialX == -1 && intialY == -1) {
				intialX = lineWalker.getX();
				intialY = lineWalker.getY();
			}
			// E.g. with SPEED_UPDATE at 10, each step advances between 5 and 10 units.
			lineWalker.update(Util.getRandomNumber((SPEED_UPDATE >> 1), SPEED_UPDATE));
			line = new Line(intialX, intialY, lineWalker.getX(), lineWalker.getY());
			lineHolder.addElement(line);

			// The next segment starts at this one's jittered end, so the zigzag stays connected.
			intialX = line.getxEnd();
			intialY = line.getyEnd();
		}
		
		// Damage is decided by the walker's straight initial-to-final line, not by the jittered
		// segments.
		minDistZombies();
		setDie(true);
		
	}

	/**
	 * Damages each living enemy whose rectangle the laser line crosses, in list order, stopping
	 * once HERO_LASER_GUN_KILLS_ENEMIES_IN_1_HIT enemies have been hit; e.g. with a limit of 2 and
	 * three enemies on the line, the third is untouched.
	 */
	private boolean minDistZombies() {
		byte count = 0;
		for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			Enemies enemies = (Enemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			if (enemies.getHealth() > 0) {

				// Constant.X_CAM is added to the walker's x values so the line is in the same
				// space as enemy x.
				if (Util.isCollisionLineToRectangle(lineWalker.getInitialX() + Constant.X_CAM, lineWalker.getInitialY(), lineWalker.getFinalX() + Constant.X_CAM,
						lineWalker.getFinalY(), enemies.getX(), enemies.getY(), enemies.getWidth(), enemies.getHeight())) {
					// The hit height passed is the enemy's vertical centre.
					enemies.setHealth(damage, enemies.getY() + (enemies.getHeight() >> 1));
					if (AbilitiesOfCharecterManagement.HERO_LASER_GUN_KILLS_ENEMIES_IN_1_HIT <= ++count) {
						return false;
					}
				}
			}
		}

		return false;
	}
	
	public LineWalker getLineWalker() {
		return lineWalker;
	}
	
	
	@Override
	public boolean isDie() {
		return isDie;
	}
	
	@Override
	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	private class Line {
		private int xStart, yStart;
		private int xEnd, yEnd;

		public Line(int xStart, int yStart, int xEnd, int yEnd) {
			super();
			this.xStart = xStart;
			this.yStart = yStart;
			// Only the end point is jittered; the start is the previous segment's end, so
			// neighbours meet exactly.
			this.xEnd = xEnd + Util.getRandomNumber(-SHOCK_COURVE_DIFF, SHOCK_COURVE_DIFF);
			this.yEnd = yEnd + Util.getRandomNumber(-SHOCK_COURVE_DIFF, SHOCK_COURVE_DIFF);
		}

		public void paint(Canvas g, Paint paint) {
			paint.setAntiAlias(true);

			paint.setStrokeWidth(LINE_STROK_WIDTH);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);

			// A white core is drawn first, then two blue lines shifted diagonally by the stroke
			// width to either side.
			paint.setColor(0xffffffff);
			GraphicsUtil.drawLine(xStart, yStart, xEnd, yEnd, g, paint);

			paint.setColor(0xff3399ff);
			GraphicsUtil.drawLine(xStart + LINE_STROK_WIDTH, yStart + LINE_STROK_WIDTH, xEnd + LINE_STROK_WIDTH, yEnd + LINE_STROK_WIDTH, g, paint);
			GraphicsUtil.drawLine(xStart - LINE_STROK_WIDTH, yStart - LINE_STROK_WIDTH, xEnd - LINE_STROK_WIDTH, yEnd - LINE_STROK_WIDTH, g, paint);
		}

		public int getxEnd() {
			return xEnd;
		}

		public int getyEnd() {
			return yEnd;
		}

		public int getxStart() {
			return xStart;
		}

		public int getyStart() {
			return yStart;
		}

	}

	@Override
	public int getX() {
		// Returns 0 when there is no walker.
		if (lineWalker != null) {
			return lineWalker.getX();
		}

		return 0;
	}

	@Override
	public int getY() {
		if (lineWalker != null) {
			return lineWalker.getY();
		}

		return 0;
	}

	@Override
	public int getDamage() {
		return damage;
	}
	
	@Override
	public int getHeight() {
		return 10;
	}

	@Override
	public int getWidth() {
		return 10;
	}
}
