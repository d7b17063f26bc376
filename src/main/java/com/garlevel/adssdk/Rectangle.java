/*
 * Holds a click area as top-left corner plus size. contains treats the left and top edges as
 * inside and the right and bottom edges as outside, and toRect gives the same bounds for drawing.
 */
package com.garlevel.adssdk;

/**
 * Click area of a house-ad event, in the ad image's pixels.
 */
public class Rectangle {
	private int x;
	private int y;
	private int width;
	private int height;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setW(int width) {
		this.width = width;
	}

	public void setH(int height) {
		this.height = height;
	}

	/**
	 * For example, x=10 and width=5 take pointX 10 to 14; 15 misses.
	 */
	public boolean contains(int pointX, int pointY) {
		return pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
	}

	public android.graphics.Rect toRect() {
		return new android.graphics.Rect(x, y, x + width, y + height);
	}
}
