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

	/** Scales the rect by signed percentage deltas (x and width by xPct, y and height by yPct). */
	public void port(int xPct, int yPct) {
		x = Util.getScaleValue(x, xPct);
		y = Util.getScaleValue(y, yPct);
		width = Util.getScaleValue(width, xPct);
		height = Util.getScaleValue(height, yPct);
		stroke = scaleStroke(stroke, xPct);
	}

	void paint(Canvas g, Paint p) {
		if ((color >>> 24) != 0) {
			g.drawRect(x, y, x + width, y + height, shapePaint(color, stroke, p));
		}
	}
}
