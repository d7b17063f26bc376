package com.garlevel.adssdk.housead;

import com.garlevel.adssdk.Rectangle;

/**
 * One clickable region of a house ad: the link it opens, its area and its highlight colour (ARGB).
 */
public class HouseAdEvent {
	private String event;
	private Rectangle rect;
	private int color;

	public void setEvent(String event) {
		this.event = event;
	}

	public void setRect(Rectangle rect) {
		this.rect = rect;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getEvent() {
		return event;
	}

	public Rectangle getRect() {
		return rect;
	}

	public int getColor() {
		return color;
	}
}
