package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.garlevel.gtantra.fontstyle.FontStyle;
import com.garlevel.gtantra.fontstyle.FontStyleGenerator;

/**
 * TrueType text from an asset font in numbered styles ("palettes": the FontStyleGenerator
 * codes). A draw point's y is the top of the line; anchors as in GraphicsUtil. Registered
 * special characters are drawn and measured as bitmaps.
 */
public class GFont {

	private final Typeface typeface;
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private FontStyle style;
	private char[] specialChars = new char[0];
	private Bitmap[] specialBitmaps = new Bitmap[0];
	private int spaceWidth = -1;

	/** Loads the font file from the assets and selects palette paletteId. */
	public GFont(int paletteId, String fontFile, Context context) {
		typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
		border.setStyle(Paint.Style.STROKE);
		setColor(paletteId);
	}

	/** Selects the palette (style) used by later draws and measures. */
	public void setColor(int paletteId) {
		style = FontStyleGenerator.getInst().getFontStyle(paletteId);
		for (Paint paint : new Paint[] { fill, border }) {
			paint.setTypeface(Typeface.create(typeface, style.getFontStyle()));
			paint.setTextSize(style.getFontSize());
			paint.clearShadowLayer();
		}
		border.setStrokeWidth(Math.max(2f, style.getFontSize() / 10f));
		border.setStrokeJoin(style.isRoundJoint() ? Paint.Join.ROUND : Paint.Join.MITER);
		if (style.isUseShadow()) {
			(style.isEnableBorder() ? border : fill).setShadowLayer(style.getShadowRadious(), style.getShadowDx(), style.getShadowDy(),
					style.getShadowColor());
		}
	}

	public void setSpaceCharactorWidth(int width) {
		spaceWidth = width;
	}

	/** Characters drawn and measured as the bitmap at the same position. */
	public void setSpecialCharactorsInfo(char[] chars, Bitmap[] bitmaps) {
		specialChars = chars;
		specialBitmaps = bitmaps;
	}

	private Bitmap special(char character) {
		for (int i = 0; i < specialChars.length; i++) {
			if (specialChars[i] == character) {
				return specialBitmaps[i];
			}
		}
		return null;
	}

	public int getFontHeight() {
		return (int) Math.ceil(fill.descent() - fill.ascent());
	}

	public int getCharWidth(char character) {
		return getStringWidth(String.valueOf(character));
	}

	public int getCharHeight(char character) {
		Bitmap bitmap = special(character);
		return bitmap != null ? bitmap.getHeight() : getFontHeight();
	}

	public int getStringWidth(String text) {
		return Math.round(line(null, text, 0, 0, 0));
	}

	/** Height of one line of text: the font height or its tallest special bitmap. */
	public int getStringHeight(String text) {
		int height = getFontHeight();
		for (int i = 0; i < text.length(); i++) {
			Bitmap bitmap = special(text.charAt(i));
			if (bitmap != null) {
				height = Math.max(height, bitmap.getHeight());
			}
		}
		return height;
	}

	public void drawString(Canvas g, String text, int x, int y, int anchor, Paint p) {
		draw(g, text, x, y, anchor, 255);
	}

	/** As drawString, with the Paint's alpha. */
	public void drawStringWithAlpha(Canvas g, String text, int x, int y, int anchor, Paint p) {
		draw(g, text, x, y, anchor, p.getAlpha());
	}

	/** Wraps text to the width and draws its lines downward from y (see the String[] form). */
	public void drawPage(Canvas g, String text, int x, int y, int width, int height, int anchor, Paint p) {
		drawPage(g, getBoxString(text, width, height), x, y, width, height, anchor, p);
	}

	/**
	 * Draws the lines getFontHeight() apart from y down, each placed in [x, x + width] by the
	 * horizontal anchor bits; all lines are drawn whatever height is (-1: no height).
	 */
	public void drawPage(Canvas g, String[] lines, int x, int y, int width, int height, int anchor, Paint p) {
		int pitch = getFontHeight();
		for (int i = 0; i < lines.length; i++) {
			int lineWidth = getStringWidth(lines[i]);
			int lineX = (anchor & 16) != 0 ? x + (width - lineWidth) / 2 : (anchor & 2) != 0 ? x + width - lineWidth : x;
			draw(g, lines[i], lineX, y + i * pitch, 0, 255);
		}
	}

	/** All lines of text wrapped to the width. */
	public String[] getBoxString(String text, int width, int height) {
		return new LineEnumeration(this, text, width).wrapText(text, width);
	}

	/** Draws text opaque, or through a layer of the given alpha so fill and border fade together. */
	private void draw(Canvas g, String text, int x, int y, int anchor, int alpha) {
		if (text == null || text.isEmpty()) {
			return;
		}
		int lineHeight = getStringHeight(text), width = getStringWidth(text);
		int left = GraphicsUtil.anchorX(x, width, anchor);
		int top = GraphicsUtil.anchorY(y, lineHeight, anchor);
		float textTop = top + (lineHeight - getFontHeight()) / 2f;
		if (style.isUseGradient()) {
			fill.setColor(0xFF000000);
			fill.setShader(new LinearGradient(0, textTop, 0, textTop + getFontHeight(), style.getFontColor(), style.getGradientEndColor(),
					Shader.TileMode.CLAMP));
		} else {
			fill.setShader(null);
			fill.setColor(style.getFontColor());
		}
		border.setColor(style.getBorderColor());
		int layer = alpha < 255 ? g.saveLayerAlpha(left - lineHeight, top - lineHeight, left + width + lineHeight, top + 2 * lineHeight, alpha) : -1;
		line(g, text, left, top, lineHeight);
		if (layer >= 0) {
			g.restoreToCount(layer);
		}
	}

	/** Measures text (g null) or draws it from left with the line box at top; returns its width. */
	private float line(Canvas g, String text, float left, int top, int lineHeight) {
		float x = left;
		float baseline = top + (lineHeight - getFontHeight()) / 2f - fill.ascent();
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			char character = i < text.length() ? text.charAt(i) : 0;
			Bitmap bitmap = i < text.length() ? special(character) : null;
			boolean space = character == ' ' && spaceWidth >= 0;
			if (i < text.length() && bitmap == null && !space) {
				continue;
			}
			if (i > start) {
				if (g != null) {
					if (style.isEnableBorder()) {
						g.drawText(text, start, i, x, baseline, border);
					}
					g.drawText(text, start, i, x, baseline, fill);
				}
				x += fill.measureText(text, start, i);
			}
			if (bitmap != null) {
				if (g != null) {
					g.drawBitmap(bitmap, x, top + (lineHeight - bitmap.getHeight()) / 2f, bitmapPaint);
				}
				x += bitmap.getWidth();
			} else if (space) {
				x += spaceWidth;
			}
			start = i + 1;
		}
		return x - left;
	}
}
