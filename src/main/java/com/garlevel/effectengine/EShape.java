package com.garlevel.effectengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;

/**
 * One drawable part of an effect time frame. Coordinates are offsets from the effect origin.
 */
public abstract class EShape implements Cloneable {
	/** Shared by the primitive shapes, so the caller's Paint keeps its colour. */
	static final Paint SHAPE_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

	int id;

	abstract void paint(Canvas g, Paint p);

	abstract void port(int xPercent, int yPercent);

	EShape copy() {
		try {
			return (EShape) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets SHAPE_PAINT to colour (alpha scaled by the caller's) and stroke (0 = fill). */
	static Paint shapePaint(int color, int stroke, Paint p) {
		SHAPE_PAINT.setColor(color);
		SHAPE_PAINT.setAlpha((color >>> 24) * p.getAlpha() / 255);
		SHAPE_PAINT.setStyle(stroke == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
		SHAPE_PAINT.setStrokeWidth(stroke);
		return SHAPE_PAINT;
	}

	static int scaleStroke(int stroke, int percent) {
		return stroke == 0 ? 0 : Math.max(1, Util.getScaleValue(stroke, percent));
	}

	static final class Circle extends EShape {
		int x, y, radius, color, stroke;

		void paint(Canvas g, Paint p) {
			g.drawCircle(x, y, radius, shapePaint(color, stroke, p));
		}

		void port(int xPercent, int yPercent) {
			x = Util.getScaleValue(x, xPercent);
			y = Util.getScaleValue(y, yPercent);
			radius = Util.getScaleValue(radius, xPercent);
			stroke = scaleStroke(stroke, xPercent);
		}
	}

	static final class Line extends EShape {
		int x1, y1, x2, y2, color, stroke;

		void paint(Canvas g, Paint p) {
			g.drawLine(x1, y1, x2, y2, shapePaint(color, Math.max(1, stroke), p));
		}

		void port(int xPercent, int yPercent) {
			x1 = Util.getScaleValue(x1, xPercent);
			y1 = Util.getScaleValue(y1, yPercent);
			x2 = Util.getScaleValue(x2, xPercent);
			y2 = Util.getScaleValue(y2, yPercent);
			stroke = scaleStroke(stroke, xPercent);
		}
	}

	/** A bitmap taken from a resource image slot when the effect was loaded; top-left at (x,y). */
	static final class Image extends EShape {
		Bitmap image;
		int x, y;

		void paint(Canvas g, Paint p) {
			if (image != null) {
				g.drawBitmap(image, x, y, p);
			}
		}

		void port(int xPercent, int yPercent) {
			x = Util.getScaleValue(x, xPercent);
			y = Util.getScaleValue(y, yPercent);
		}
	}

	/**
	 * A GTantra frame taken from a resource GTantra slot when the effect was loaded; it takes the
	 * caller's alpha as the other shapes do.
	 */
	static final class Frame extends EShape {
		GTantra sheet;
		int frame, x, y;

		void paint(Canvas g, Paint p) {
			if (sheet != null) {
				sheet.DrawFrameWithAlpha(g, frame, x, y, 0, p);
			}
		}

		void port(int xPercent, int yPercent) {
			x = Util.getScaleValue(x, xPercent);
			y = Util.getScaleValue(y, yPercent);
		}
	}
}
