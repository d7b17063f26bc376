/*
 * Static helpers draw bitmaps and shapes on an Android Canvas with the caller's Paint, and put
 * back every Paint setting they change (style, shader, colour) before returning, so one Paint can
 * be reused. Bitmap positions first go through anchorX and anchorY. Every fill and outline goes
 * through shape, which swaps the Paint style around a single drawing call. The hole-cutting fills
 * save the canvas and clip out the holes, then leave fillArea to draw and restore, so one save and
 * its restore span two methods.
 */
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

	/**
	 * Only these three anchor bits move a position; left (1) and top (4) leave x and y as given.
	 */
	private static final int RIGHT = 2;
	private static final int HCENTER = 16;
	private static final int VCENTER = 64;

	private GraphicsUtil() {
	}

	/** x moved for an anchored item of the given width. */
	static int anchorX(int x, int width, int anchor) {
		// Horizontal centre wins when both it and right are set: for x 100 and width 40, centre
		// gives 80 and right gives 60.
		return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
	}

	/** y moved for an anchored item of the given height. */
	static int anchorY(int y, int height, int anchor) {
		// Only vertical centring shifts y, and there is no bottom anchor: height 30 at y 50 gives
		// 35 when centred and 50 otherwise.
		return (anchor & VCENTER) != 0 ? y - height / 2 : y;
	}

	public static void drawBitmap(Canvas g, Bitmap bitmap, int x, int y, int anchor, Paint p) {
		g.drawBitmap(bitmap, anchorX(x, bitmap.getWidth(), anchor), anchorY(y, bitmap.getHeight(), anchor), p);
	}

	/** Draws the bitmap flipped vertically when transform is 2. */
	public static void drawRegion(Canvas g, Bitmap bitmap, int x, int y, int transform, int anchor, Paint p) {
		// Anchoring uses the unflipped size, so the flipped image lands in the same box as an
		// unflipped one.
		int left = anchorX(x, bitmap.getWidth(), anchor), top = anchorY(y, bitmap.getHeight(), anchor);
		g.save();
		if (transform == 2) {
			// Mirrors about the horizontal line through the bitmap's middle, so the image flips in
			// place; the save and restore around it keep the flip off later drawing.
			g.scale(1, -1, 0, top + bitmap.getHeight() / 2f);
		}
		g.drawBitmap(bitmap, left, top, p);
		g.restore();
	}

	private static void shape(Canvas g, Paint p, Paint.Style style, Runnable draw) {
		// Keeps the caller's style so the Paint leaves as it came, whatever style each helper
		// needs.
		Paint.Style old = p.getStyle();
		p.setStyle(style);
		draw.run();
		p.setStyle(old);
	}

	public static void fillRect(final float x, final float y, final float width, final float height, final Canvas g, final Paint p) {
		shape(g, p, Paint.Style.FILL, new Runnable() {
			@Override
			public void run() {
				g.drawRect(x, y, x + width, y + height, p);
			}
		});
	}

	public static void drawRect(final int x, final int y, final int width, final int height, final Canvas g, final Paint p) {
		shape(g, p, Paint.Style.STROKE, new Runnable() {
			@Override
			public void run() {
				g.drawRect(x, y, x + width, y + height, p);
			}
		});
	}

	private static float radius(int width, int height) {
		// The corner radius is a fifth of the shorter side: a 100 by 40 box gets corners of radius
		// 8 on both axes.
		return Math.min(width, height) / 5f;
	}

	public static void fillRoundRect(final int x, final int y, final int width, final int height, final Canvas g, final Paint p) {
		shape(g, p, Paint.Style.FILL, new Runnable() {
			@Override
			public void run() {
				g.drawRoundRect(new RectF(x, y, x + width, y + height), radius(width, height), radius(width, height), p);
			}
		});
	}

	public static void drawRoundRect(final int x, final int y, final int width, final int height, final Canvas g, final Paint p) {
		shape(g, p, Paint.Style.STROKE, new Runnable() {
			@Override
			public void run() {
				g.drawRoundRect(new RectF(x, y, x + width, y + height), radius(width, height), radius(width, height), p);
			}
		});
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Canvas g, Paint p) {
		g.drawLine(x1, y1, x2, y2, p);
	}

	/** Filled pie of the ellipse in the box, from startDegrees over sweepDegrees (clockwise). */
	public static void fillArc(final Canvas g, final int x, final int y, final int width, final int height, final int startDegrees,
			final int sweepDegrees, final Paint p) {
		shape(g, p, Paint.Style.FILL, new Runnable() {
			@Override
			public void run() {
				// Passing true joins both arc ends to the centre, which turns the arc into a
				// filled pie slice.
				g.drawArc(new RectF(x, y, x + width, y + height), startDegrees, sweepDegrees, true, p);
			}
		});
	}

	public static void fillTriangle(final Canvas g, final Paint p, int x1, int y1, int x2, int y2, int x3, int y3) {
		final Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		shape(g, p, Paint.Style.FILL, new Runnable() {
			@Override
			public void run() {
				g.drawPath(path, p);
			}
		});
	}

	/** Fills the rect with a top-to-bottom gradient through the colours. */
	public static void fillGradientRect(int x, int y, int width, int height, Canvas g, Paint p, int[] colors) {
		Shader old = p.getShader();
		// The gradient runs from y to y + height with the colours spread evenly (null positions);
		// CLAMP holds the end colours past either edge.
		p.setShader(new LinearGradient(x, y, x, y + height, colors, null, Shader.TileMode.CLAMP));
		fillRect(x, y, width, height, g, p);
		p.setShader(old);
	}

	/** Fills the area with argb, leaving the hole clear. */
	public static void drawReverseRectangles(Canvas g, int holeX, int holeY, int holeWidth, int holeHeight, int argb, int areaX, int areaY,
			int areaWidth, int areaHeight, Paint p) {
		// This save is undone by the restore at the end of fillArea, which also drops the clip.
		g.save();
		g.clipOutRect(holeX, holeY, holeX + holeWidth, holeY + holeHeight);
		fillArea(g, argb, areaX, areaY, areaWidth, areaHeight, p);
	}

	/** Fills the area with argb, leaving the holes 1 and 2 clear. */
	public static void drawReverseRectangles(Canvas g, int hole1X, int hole1Y, int hole1Width, int hole1Height, int hole2X, int hole2Y,
			int hole2Width, int hole2Height, int argb, int areaX, int areaY, int areaWidth, int areaHeight, Paint p) {
		g.save();
		g.clipOutRect(hole1X, hole1Y, hole1X + hole1Width, hole1Y + hole1Height);
		// The two clips stack, so both holes stay clear while the area is filled.
		g.clipOutRect(hole2X, hole2Y, hole2X + hole2Width, hole2Y + hole2Height);
		fillArea(g, argb, areaX, areaY, areaWidth, areaHeight, p);
	}

	private static void fillArea(Canvas g, int argb, int areaX, int areaY, int areaWidth, int areaHeight, Paint p) {
		int color = p.getColor();
		p.setColor(argb);
		fillRect(areaX, areaY, areaWidth, areaHeight, g, p);
		p.setColor(color);
		// Pops the save made by drawReverseRectangles, so fillArea must only run after such a
		// save.
		g.restore();
	}
}
