package com.garlevel.util;

import com.garlevel.frontlinesoldier.Point;

/**
 * Walks along the ray from an initial point through a final point. It is over once it has
 * travelled the initial-to-final length, and it keeps going past the final point on later updates.
 */
public class LineWalker {

	private int xInitial, yInitial, xFinal, yFinal, x, y;
	/** Unit direction; zero when initial and final coincide. */
	private double directionX, directionY;
	private double length;
	private long travelled;

	public void init(int x0, int y0, int x1, int y1) {
		xInitial = x = x0;
		yInitial = y = y0;
		xFinal = x1;
		yFinal = y1;
		length = Math.hypot(x1 - x0, y1 - y0);
		directionX = length == 0 ? 0 : (x1 - x0) / length;
		directionY = length == 0 ? 0 : (y1 - y0) / length;
		travelled = 0;
	}

	/** Moves the current point speed pixels further along the ray. */
	public void update(int speed) {
		moveTo(travelled + speed);
	}

	/** Puts the current point at the distance from the initial point. */
	public void startAfterDistance(int distance) {
		moveTo(distance);
	}

	/** The point at |distance| from the initial point (beyond the final point too); the walker stays. */
	public Point getXYStartAfterDistanceWithOutUpdate(int distance) {
		distance = Math.abs(distance);
		return new Point(xInitial + (int) Math.round(directionX * distance), yInitial + (int) Math.round(directionY * distance));
	}

	private void moveTo(long distance) {
		travelled = distance;
		x = xInitial + (int) Math.round(directionX * distance);
		y = yInitial + (int) Math.round(directionY * distance);
	}

	public boolean isOver() {
		return travelled >= length;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getInitialX() {
		return xInitial;
	}

	public int getInitialY() {
		return yInitial;
	}

	public int getFinalX() {
		return xFinal;
	}

	public int getFinalY() {
		return yFinal;
	}
}
