package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Random;

/**
 * Static helpers of the game: records, scaling and percentages, random numbers, angles and
 * trigonometry (degrees, 12 fractional bits), collision tests, bitmap and drawing helpers.
 */
public class Util {

	/** When true, touches are rotated into portrait coordinates. */
	public static boolean isLandscapeMode = false;

	private static final Random random = new Random();
	private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	// Key codes (10 + keypad digit) and game actions, as in Constant.
	private static final int KEY_NUM2 = 12, KEY_NUM4 = 14, KEY_NUM5 = 15, KEY_NUM6 = 16, KEY_NUM8 = 18;
	private static final int UP = 8, DOWN = 2, LEFT = 4, RIGHT = 6, FIRE = 5;

	/** The record of this name, or null if there is none. */
	public static byte[] getRmsData(String name) {
		Object value = GlobalStorage.getInstance().getValue(name);
		return value instanceof byte[] ? (byte[]) value : null;
	}

	/** Replaces the record; it is on disk when this returns. */
	public static void updateRecord(String name, byte[] data) {
		if (data == null) {
			GlobalStorage.getInstance().remove(name);
		} else {
			GlobalStorage.getInstance().addValue(name, data.clone());
		}
	}

	/** value changed by a signed percentage: getScaleValue(10, 50) is 15. */
	public static int getScaleValue(int value, int pct) {
		return value + value * pct / 100;
	}

	/** What percentage part is of total; 0 for a total of 0. */
	public static int getPersentOnSize(int total, int part) {
		return total == 0 ? 0 : part * 100 / total;
	}

	public static float getPersentOnSize(float total, float part) {
		return total == 0 ? 0 : part * 100 / total;
	}

	/** pct percent of size. */
	public static int getPersentSizeOnPersent(int pct, int size) {
		return size * pct / 100;
	}

	/** Uniform in [min, max], both ends included. */
	public static int getRandomNumber(int min, int max) {
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}
		return min + random.nextInt(max - min + 1);
	}

	/** Direction of (x2-x1, y2-y1) on screen (y down) in degrees 0..359: 0 is +x, 90 is down. */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		int a = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		return ((a % 360) + 360) % 360;
	}

	/** sin of deg degrees, 4096 = 1.0. */
	public static int sin(int deg) {
		return (int) Math.round(Math.sin(Math.toRadians(deg % 360)) * 4096);
	}

	/** cos of deg degrees, 4096 = 1.0. */
	public static int cos(int deg) {
		return (int) Math.round(Math.cos(Math.toRadians(deg % 360)) * 4096);
	}

	/** Whether two rects (top-left, width, height) overlap; touching edges count. */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
	}

	/** Whether (px, py) lies in the rect, edges included. */
	public static boolean isInRect(int rx, int ry, int w, int h, int px, int py) {
		return Utility.isInRect(rx, ry, w, h, px, py);
	}

	public static boolean isPointInCircle(int cx, int cy, int r, int px, int py) {
		long dx = px - cx, dy = py - cy;
		return dx * dx + dy * dy <= (long) r * r;
	}

	/** Whether the segment (x1,y1)-(x2,y2) touches the rect (top-left, width, height). */
	public static boolean isCollisionLineToRectangle(int x1, int y1, int x2, int y2, int rx, int ry, int rw, int rh) {
		// Liang-Barsky: clip the segment's parameter range [t0, t1] against each edge.
		double t0 = 0, t1 = 1;
		double[] p = { x1 - x2, x2 - x1, y1 - y2, y2 - y1 };
		double[] q = { x1 - rx, rx + rw - x1, y1 - ry, ry + rh - y1 };
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0) {
				if (q[i] < 0) {
					return false;
				}
				continue;
			}
			double t = q[i] / p[i];
			if (p[i] < 0) {
				t0 = Math.max(t0, t);
			} else {
				t1 = Math.min(t1, t);
			}
			if (t0 > t1) {
				return false;
			}
		}
		return true;
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** Darkens (f < 0) or lightens (f > 0) each colour channel by the fraction f; alpha stays. */
	public static int ChangeColorBrightness(int argb, float f) {
		int result = argb & 0xFF000000;
		for (int shift = 0; shift <= 16; shift += 8) {
			int c = (argb >> shift) & 0xFF;
			c = f < 0 ? (int) (c * (1 + f)) : (int) (c + (255 - c) * f);
			result |= Math.max(0, Math.min(255, c)) << shift;
		}
		return result;
	}

	/** Draws the bitmap turned deg degrees clockwise about its centre, centred on (x, y). */
	public static void drawBitmapRoteteCenter(Canvas g, Bitmap bitmap, int deg, int x, int y) {
		g.save();
		g.rotate(deg, x, y);
		g.drawBitmap(bitmap, x - (bitmap.getWidth() >> 1), y - (bitmap.getHeight() >> 1), bitmapPaint);
		g.restore();
	}

	/** A copy turned deg degrees clockwise about its centre; its box grows to hold it. */
	public static Bitmap getBitmapRoteteCenter(Bitmap bitmap, int deg) {
		Matrix m = new Matrix();
		m.postRotate(deg);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/** Mirror image: mode 1 left-right, any other mode top-bottom. */
	public static Bitmap getFlip(Bitmap bitmap, byte mode) {
		Matrix m = new Matrix();
		m.preScale(mode == 1 ? -1 : 1, mode == 1 ? 1 : -1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/** A copy scaled to w x h (at least 1 x 1). */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int w, int h) {
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, w), Math.max(1, h), true);
	}

	/** As getResizedBitmap; the copy keeps the alpha channel. */
	public static Bitmap resizeImageWithTransperency(Bitmap bitmap, int w, int h) {
		return getResizedBitmap(bitmap, w, h);
	}

	/** Draws the bitmap scaled to w x h, centred on (x, y). */
	public static void paintScaleImgOnCanvas(Canvas g, Paint paint, Bitmap bitmap, int w, int h, int x, int y) {
		int left = x - (w >> 1), top = y - (h >> 1);
		g.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), paint);
	}

	/** Draws the bitmap scaled to w x h with its left edge at x, centred vertically on y. */
	public static void paintScaleImgOnCanvas(Canvas g, Paint paint, Bitmap bitmap, float w, float h, float x, int y) {
		g.drawBitmap(bitmap, null, new RectF(x, y - h / 2, x + w, y + h / 2), paint);
	}

	/** Ally health bar above a sprite whose bottom centre is (x, y): green on red. */
	public static void drawHelthBarAllise(Canvas g, int x, int y, int w, int h, int health, int total, Paint paint) {
		drawHealthBar(g, x, y, w, h, health, total, paint, 0xFFC00000, 0xFF20D020);
	}

	/** Enemy health bar above a sprite whose bottom centre is (x, y): red on dark grey. */
	public static void drawHelthBarEnemie(Canvas g, int x, int y, int w, int h, int health, int total, Paint paint) {
		drawHealthBar(g, x, y, w, h, health, total, paint, 0xFF404040, 0xFFE02020);
	}

	private static void drawHealthBar(Canvas g, int x, int y, int w, int h, int health, int total, Paint paint, int back,
			int fill) {
		int barH = Math.max(3, w / 12);
		int left = x - (w >> 1) + 1;
		int top = y - h - barH - 1;
		int length = total <= 0 ? 0 : Math.max(0, Math.min(w, health * w / total));
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(back);
		g.drawRect(left, top, left + w, top + barH, paint);
		paint.setColor(fill);
		g.drawRect(left, top, left + length, top + barH, paint);
		paint.setColor(color);
		paint.setStyle(style);
	}

	public static boolean isUpPressed(int keyCode, int gameAction) {
		return keyCode == KEY_NUM2 || gameAction == UP;
	}

	public static boolean isDownPressed(int keyCode, int gameAction) {
		return keyCode == KEY_NUM8 || gameAction == DOWN;
	}

	public static boolean isLeftPressed(int keyCode, int gameAction) {
		return keyCode == KEY_NUM4 || gameAction == LEFT;
	}

	public static boolean isRightPressed(int keyCode, int gameAction) {
		return keyCode == KEY_NUM6 || gameAction == RIGHT;
	}

	public static boolean isFirePressed(int keyCode, int gameAction) {
		return keyCode == KEY_NUM5 || gameAction == FIRE;
	}
}
