package com.garlevel.adssdk;

/**
 * Click area of a house-ad event, in the ad image's pixels.
 */
public class Rectangle {
	private int x;
	private int y;
	private int w;
	private int h;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setW(int w) {
		this.w = w;
	}

	public void setH(int h) {
		this.h = h;
	}

	public boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + w && py < y + h;
	}

	public android.graphics.Rect toRect() {
		return new android.graphics.Rect(x, y, x + w, y + h);
	}
}
