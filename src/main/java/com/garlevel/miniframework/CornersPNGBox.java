package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A frame drawn into any rectangle from the pieces of a 3x3 grid, given: the top-left corner, the
 * top edge, the bottom edge and the bottom-right corner. The top-right corner is the top-left one
 * mirrored, the bottom-left corner the bottom-right one mirrored; the left edge is the top edge and
 * the right edge the bottom edge, each turned a quarter to the left. The inside is filled with an
 * ARGB colour (0 leaves it clear). Any piece may be null and is then left out.
 */
public class CornersPNGBox {

	private final Bitmap topLeftCorner, topEdge, topRightCorner, leftEdge;
	private final Bitmap rightEdge, bottomLeftCorner, bottomEdge, bottomRightCorner;
	private final int fillColor;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect destination = new Rect();

	public CornersPNGBox(Bitmap topLeftCorner, Bitmap topEdge, Bitmap bottomEdge, int fillColor, Bitmap bottomRightCorner) {
		this.topLeftCorner = topLeftCorner;
		this.topEdge = topEdge;
		this.bottomEdge = bottomEdge;
		this.bottomRightCorner = bottomRightCorner;
		this.fillColor = fillColor;
		topRightCorner = transform(topLeftCorner, -1, 0);
		bottomLeftCorner = transform(bottomRightCorner, -1, 0);
		leftEdge = transform(topEdge, 1, -90);
		rightEdge = transform(bottomEdge, 1, -90);
	}

	private static Bitmap transform(Bitmap bitmap, float scaleX, float degrees) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, 1);
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private static int widthOf(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	private static int heightOf(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getHeight();
	}

	private void draw(Canvas g, Bitmap bitmap, int left, int top, int right, int bottom) {
		if (bitmap != null && right > left && bottom > top) {
			destination.set(left, top, right, bottom);
			g.drawBitmap(bitmap, null, destination, paint);
		}
	}

	/** Draws the frame filling the box (x, y, width, height). */
	void paint(Canvas g, int x, int y, int width, int height) {
		int leftWidth = Math.max(widthOf(topLeftCorner), widthOf(bottomLeftCorner));
		int rightWidth = Math.max(widthOf(topRightCorner), widthOf(bottomRightCorner));
		int topHeight = Math.max(heightOf(topLeftCorner), heightOf(topEdge));
		int bottomHeight = Math.max(heightOf(bottomEdge), heightOf(bottomRightCorner));
		int right = x + width, bottom = y + height;
		if (fillColor != 0) {
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			g.drawRect(x + (leftWidth >> 1), y + (topHeight >> 1), right - (rightWidth >> 1), bottom - (bottomHeight >> 1), paint);
		}
		paint.setColor(0xFF000000);
		draw(g, topEdge, x + widthOf(topLeftCorner), y, right - widthOf(topRightCorner), y + heightOf(topEdge));
		draw(g, bottomEdge, x + widthOf(bottomLeftCorner), bottom - heightOf(bottomEdge), right - widthOf(bottomRightCorner), bottom);
		draw(g, leftEdge, x, y + heightOf(topLeftCorner), x + widthOf(leftEdge), bottom - heightOf(bottomLeftCorner));
		draw(g, rightEdge, right - widthOf(rightEdge), y + heightOf(topRightCorner), right, bottom - heightOf(bottomRightCorner));
		draw(g, topLeftCorner, x, y, x + widthOf(topLeftCorner), y + heightOf(topLeftCorner));
		draw(g, topRightCorner, right - widthOf(topRightCorner), y, right, y + heightOf(topRightCorner));
		draw(g, bottomLeftCorner, x, bottom - heightOf(bottomLeftCorner), x + widthOf(bottomLeftCorner), bottom);
		draw(g, bottomRightCorner, right - widthOf(bottomRightCorner), bottom - heightOf(bottomRightCorner), right, bottom);
	}
}
