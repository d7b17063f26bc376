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
	public static int getScaleValue(int value, int percent) {
		return value + value * percent / 100;
	}

	/** What percentage part is of total; 0 for a total of 0. */
	public static int getPersentOnSize(int total, int part) {
		return total == 0 ? 0 : part * 100 / total;
	}

	public static float getPersentOnSize(float total, float part) {
		return total == 0 ? 0 : part * 100 / total;
	}

	/** percent per cent of size. */
	public static int getPersentSizeOnPersent(int percent, int size) {
		return size * percent / 100;
	}

	/** Uniform in [min, max], both ends included. */
	public static int getRandomNumber(int min, int max) {
		if (max < min) {
			int swap = min;
			min = max;
			max = swap;
		}
		return min + random.nextInt(max - min + 1);
	}

	/** Direction of (x2-x1, y2-y1) on screen (y down) in degrees 0..359: 0 is +x, 90 is down. */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		int degrees = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		return ((degrees % 360) + 360) % 360;
	}

	/** sin of the angle in degrees, 4096 = 1.0. */
	public static int sin(int degrees) {
		return (int) Math.round(Math.sin(Math.toRadians(degrees % 360)) * 4096);
	}

	/** cos of the angle in degrees, 4096 = 1.0. */
	public static int cos(int degrees) {
		return (int) Math.round(Math.cos(Math.toRadians(degrees % 360)) * 4096);
	}

	/** Whether two rects (top-left, width, height) overlap; touching edges count. */
	public static boolean isRectCollision(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
		return x1 <= x2 + width2 && x2 <= x1 + width1 && y1 <= y2 + height2 && y2 <= y1 + height1;
	}

	/** Whether (pointX, pointY) lies in the rect, edges included. */
	public static boolean isInRect(int rectX, int rectY, int width, int height, int pointX, int pointY) {
		return Utility.isInRect(rectX, rectY, width, height, pointX, pointY);
	}

	public static boolean isPointInCircle(int centerX, int centerY, int radius, int pointX, int pointY) {
		long distanceX = pointX - centerX, distanceY = pointY - centerY;
		return distanceX * distanceX + distanceY * distanceY <= (long) radius * radius;
	}

	/** Whether the segment (x1,y1)-(x2,y2) touches the rect (top-left, width, height). */
	public static boolean isCollisionLineToRectangle(int x1, int y1, int x2, int y2, int rectX, int rectY, int rectWidth, int rectHeight) {
		// Liang-Barsky: clip the segment's parameter range [start, end] against each edge.
		double start = 0, end = 1;
		double[] directions = { x1 - x2, x2 - x1, y1 - y2, y2 - y1 };
		double[] distances = { x1 - rectX, rectX + rectWidth - x1, y1 - rectY, rectY + rectHeight - y1 };
		for (int i = 0; i < 4; i++) {
			if (directions[i] == 0) {
				if (distances[i] < 0) {
					return false;
				}
				continue;
			}
			double crossing = distances[i] / directions[i];
			if (directions[i] < 0) {
				start = Math.max(start, crossing);
			} else {
				end = Math.min(end, crossing);
			}
			if (start > end) {
				return false;
			}
		}
		return true;
	}

	public static boolean equalsIgnoreCase(String first, String second) {
		return first == null ? second == null : first.equalsIgnoreCase(second);
	}

	/** Darkens (fraction < 0) or lightens (fraction > 0) each colour channel by the fraction; alpha stays. */
	public static int ChangeColorBrightness(int argb, float fraction) {
		int result = argb & 0xFF000000;
		for (int shift = 0; shift <= 16; shift += 8) {
			int channel = (argb >> shift) & 0xFF;
			channel = fraction < 0 ? (int) (channel * (1 + fraction)) : (int) (channel + (255 - channel) * fraction);
			result |= Math.max(0, Math.min(255, channel)) << shift;
		}
		return result;
	}

	/** Draws the bitmap turned by degrees clockwise about its centre, centred on (x, y). */
	public static void drawBitmapRoteteCenter(Canvas g, Bitmap bitmap, int degrees, int x, int y) {
		g.save();
		g.rotate(degrees, x, y);
		g.drawBitmap(bitmap, x - (bitmap.getWidth() >> 1), y - (bitmap.getHeight() >> 1), bitmapPaint);
		g.restore();
	}

	/** A copy turned by degrees clockwise about its centre; its box grows to hold it. */
	public static Bitmap getBitmapRoteteCenter(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Mirror image: mode 1 left-right, any other mode top-bottom. */
	public static Bitmap getFlip(Bitmap bitmap, byte mode) {
		Matrix matrix = new Matrix();
		matrix.preScale(mode == 1 ? -1 : 1, mode == 1 ? 1 : -1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** A copy scaled to width x height (at least 1 x 1). */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
	}

	/** As getResizedBitmap; the copy keeps the alpha channel. */
	public static Bitmap resizeImageWithTransperency(Bitmap bitmap, int width, int height) {
		return getResizedBitmap(bitmap, width, height);
	}

	/** Draws the bitmap scaled to width x height, centred on (x, y). */
	public static void paintScaleImgOnCanvas(Canvas g, Paint paint, Bitmap bitmap, int width, int height, int x, int y) {
		int left = x - (width >> 1), top = y - (height >> 1);
		g.drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height), paint);
	}

	/** Draws the bitmap scaled to width x height with its left edge at x, centred vertically on y. */
	public static void paintScaleImgOnCanvas(Canvas g, Paint paint, Bitmap bitmap, float width, float height, float x, int y) {
		g.drawBitmap(bitmap, null, new RectF(x, y - height / 2, x + width, y + height / 2), paint);
	}

	/** Ally health bar above a sprite whose bottom centre is (x, y): green on red. */
	public static void drawHelthBarAllise(Canvas g, int x, int y, int width, int height, int health, int total, Paint paint) {
		drawHealthBar(g, x, y, width, height, health, total, paint, 0xFFC00000, 0xFF20D020);
	}

	/** Enemy health bar above a sprite whose bottom centre is (x, y): red on dark grey. */
	public static void drawHelthBarEnemie(Canvas g, int x, int y, int width, int height, int health, int total, Paint paint) {
		drawHealthBar(g, x, y, width, height, health, total, paint, 0xFF404040, 0xFFE02020);
	}

	private static void drawHealthBar(Canvas g, int x, int y, int width, int height, int health, int total, Paint paint,
			int backColor, int fillColor) {
		int barHeight = Math.max(3, width / 12);
		int left = x - (width >> 1) + 1;
		int top = y - height - barHeight - 1;
		int length = total <= 0 ? 0 : Math.max(0, Math.min(width, health * width / total));
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backColor);
		g.drawRect(left, top, left + width, top + barHeight, paint);
		paint.setColor(fillColor);
		g.drawRect(left, top, left + length, top + barHeight, paint);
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
