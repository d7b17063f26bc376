package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Rectangle shape; x, y are the top-left offset from the effect origin. A fully transparent one
 * only marks an area for the caller.
 */
public class ERect extends EShape {
	int x, y, width, height, color, stroke;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Scales the rect by signed percentage deltas (x and width by xPercent, y and height by yPercent). */
	public void port(int xPercent, int yPercent) {
		x = Util.getScaleValue(x, xPercent);
		y = Util.getScaleValue(y, yPercent);
		width = Util.getScaleValue(width, xPercent);
		height = Util.getScaleValue(height, yPercent);
		stroke = scaleStroke(stroke, xPercent);
	}

	void paint(Canvas g, Paint p) {
		if ((color >>> 24) != 0) {
			g.drawRect(x, y, x + width, y + height, shapePaint(color, stroke, p));
		}
	}
}
