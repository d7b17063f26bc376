package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Static drawing helpers. Rects are x, y, width, height. Anchor bits: 1 left, 2 right,
 * 4 top, 16 horizontal centre, 64 vertical centre (0 = top-left).
 */
public class GraphicsUtil {

	private static final int RIGHT = 2;
	private static final int HCENTER = 16;
	private static final int VCENTER = 64;

	private GraphicsUtil() {
	}

	/** x moved for an anchored item of width w. */
	static int anchorX(int x, int w, int anchor) {
		return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
	}

	/** y moved for an anchored item of height h. */
	static int anchorY(int y, int h, int anchor) {
		return (anchor & VCENTER) != 0 ? y - h / 2 : y;
	}

	public static void drawBitmap(Canvas g, Bitmap bmp, int x, int y, int anchor, Paint p) {
		g.drawBitmap(bmp, anchorX(x, bmp.getWidth(), anchor), anchorY(y, bmp.getHeight(), anchor), p);
	}

	/** Draws the bitmap flipped vertically when transform is 2. */
	public static void drawRegion(Canvas g, Bitmap bmp, int x, int y, int transform, int anchor, Paint p) {
		int left = anchorX(x, bmp.getWidth(), anchor), top = anchorY(y, bmp.getHeight(), anchor);
		g.save();
		if (transform == 2) {
			g.scale(1, -1, 0, top + bmp.getHeight() / 2f);
		}
		g.drawBitmap(bmp, left, top, p);
		g.restore();
	}

	private static void shape(Canvas g, Paint p, Paint.Style style, Runnable draw) {
		Paint.Style old = p.getStyle();
		p.setStyle(style);
		draw.run();
		p.setStyle(old);
	}

	public static void fillRect(float x, float y, float w, float h, Canvas g, Paint p) {
		shape(g, p, Paint.Style.FILL, () -> g.drawRect(x, y, x + w, y + h, p));
	}

	public static void drawRect(int x, int y, int w, int h, Canvas g, Paint p) {
		shape(g, p, Paint.Style.STROKE, () -> g.drawRect(x, y, x + w, y + h, p));
	}

	private static float radius(int w, int h) {
		return Math.min(w, h) / 5f;
	}

	public static void fillRoundRect(int x, int y, int w, int h, Canvas g, Paint p) {
		shape(g, p, Paint.Style.FILL, () -> g.drawRoundRect(new RectF(x, y, x + w, y + h), radius(w, h), radius(w, h), p));
	}

	public static void drawRoundRect(int x, int y, int w, int h, Canvas g, Paint p) {
		shape(g, p, Paint.Style.STROKE, () -> g.drawRoundRect(new RectF(x, y, x + w, y + h), radius(w, h), radius(w, h), p));
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Canvas g, Paint p) {
		g.drawLine(x1, y1, x2, y2, p);
	}

	/** Filled pie of the ellipse in the box, from startDeg over sweepDeg (clockwise). */
	public static void fillArc(Canvas g, int x, int y, int w, int h, int startDeg, int sweepDeg, Paint p) {
		shape(g, p, Paint.Style.FILL, () -> g.drawArc(new RectF(x, y, x + w, y + h), startDeg, sweepDeg, true, p));
	}

	public static void fillTriangle(Canvas g, Paint p, int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		shape(g, p, Paint.Style.FILL, () -> g.drawPath(path, p));
	}

	/** Fills the rect with a top-to-bottom gradient through the colours. */
	public static void fillGradientRect(int x, int y, int w, int h, Canvas g, Paint p, int[] colors) {
		Shader old = p.getShader();
		p.setShader(new LinearGradient(x, y, x, y + h, colors, null, Shader.TileMode.CLAMP));
		fillRect(x, y, w, h, g, p);
		p.setShader(old);
	}

	/** Fills area a with argb, leaving the hole h clear. */
	public static void drawReverseRectangles(Canvas g, int hx, int hy, int hw, int hh, int argb, int ax, int ay, int aw, int ah, Paint p) {
		g.save();
		g.clipOutRect(hx, hy, hx + hw, hy + hh);
		fillArea(g, argb, ax, ay, aw, ah, p);
	}

	/** Fills area a with argb, leaving the holes h1 and h2 clear. */
	public static void drawReverseRectangles(Canvas g, int h1x, int h1y, int h1w, int h1h, int h2x, int h2y, int h2w, int h2h, int argb, int ax, int ay,
			int aw, int ah, Paint p) {
		g.save();
		g.clipOutRect(h1x, h1y, h1x + h1w, h1y + h1h);
		g.clipOutRect(h2x, h2y, h2x + h2w, h2y + h2h);
		fillArea(g, argb, ax, ay, aw, ah, p);
	}

	private static void fillArea(Canvas g, int argb, int ax, int ay, int aw, int ah, Paint p) {
		int color = p.getColor();
		p.setColor(argb);
		fillRect(ax, ay, aw, ah, g, p);
		p.setColor(color);
		g.restore();
	}
}
