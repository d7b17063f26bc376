package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A frame drawn into any rectangle from the pieces of a 3x3 grid: 1 top-left corner, 2 top edge,
 * 8 bottom edge, 9 bottom-right corner. Corner 3 is 1 mirrored, corner 7 is 9 mirrored, the left
 * edge is 2 and the right edge 8, each turned a quarter to the left. The inside is filled with
 * an ARGB colour (0 leaves it clear). Any piece may be null and is then left out.
 */
public class CornersPNGBox {

	private final Bitmap b1, b2, b3, b4, b6, b7, b8, b9;
	private final int fillColor;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();

	public CornersPNGBox(Bitmap b1, Bitmap b2, Bitmap b8, int fillColor, Bitmap b9) {
		this.b1 = b1;
		this.b2 = b2;
		this.b8 = b8;
		this.b9 = b9;
		this.fillColor = fillColor;
		b3 = transform(b1, -1, 0);
		b7 = transform(b9, -1, 0);
		b4 = transform(b2, 1, -90);
		b6 = transform(b8, 1, -90);
	}

	private static Bitmap transform(Bitmap b, float scaleX, float degrees) {
		if (b == null) {
			return null;
		}
		Matrix m = new Matrix();
		m.setScale(scaleX, 1);
		m.postRotate(degrees);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}

	private static int w(Bitmap b) {
		return b == null ? 0 : b.getWidth();
	}

	private static int h(Bitmap b) {
		return b == null ? 0 : b.getHeight();
	}

	private void draw(Canvas g, Bitmap b, int l, int t, int r, int btm) {
		if (b != null && r > l && btm > t) {
			dst.set(l, t, r, btm);
			g.drawBitmap(b, null, dst, paint);
		}
	}

	/** Draws the frame filling the box (x, y, width, height). */
	void paint(Canvas g, int x, int y, int width, int height) {
		int left = Math.max(w(b1), w(b7)), right = Math.max(w(b3), w(b9));
		int top = Math.max(h(b1), h(b2)), bottom = Math.max(h(b8), h(b9));
		int r = x + width, btm = y + height;
		if (fillColor != 0) {
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			g.drawRect(x + (left >> 1), y + (top >> 1), r - (right >> 1), btm - (bottom >> 1), paint);
		}
		paint.setColor(0xFF000000);
		draw(g, b2, x + w(b1), y, r - w(b3), y + h(b2));
		draw(g, b8, x + w(b7), btm - h(b8), r - w(b9), btm);
		draw(g, b4, x, y + h(b1), x + w(b4), btm - h(b7));
		draw(g, b6, r - w(b6), y + h(b3), r, btm - h(b9));
		draw(g, b1, x, y, x + w(b1), y + h(b1));
		draw(g, b3, r - w(b3), y, r, y + h(b3));
		draw(g, b7, x, btm - h(b7), x + w(b7), btm);
		draw(g, b9, r - w(b9), btm - h(b9), r, btm);
	}
}
