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

	/** Loads the font file from the assets and selects palette id. */
	public GFont(int id, String ttf, Context ctx) {
		typeface = Typeface.createFromAsset(ctx.getAssets(), ttf);
		border.setStyle(Paint.Style.STROKE);
		setColor(id);
	}

	/** Selects the palette (style) used by later draws and measures. */
	public void setColor(int paletteId) {
		style = FontStyleGenerator.getInst().getFontStyle(paletteId);
		for (Paint p : new Paint[] { fill, border }) {
			p.setTypeface(Typeface.create(typeface, style.getFontStyle()));
			p.setTextSize(style.getFontSize());
			p.clearShadowLayer();
		}
		border.setStrokeWidth(Math.max(2f, style.getFontSize() / 10f));
		border.setStrokeJoin(style.isRoundJoint() ? Paint.Join.ROUND : Paint.Join.MITER);
		if (style.isUseShadow()) {
			(style.isEnableBorder() ? border : fill).setShadowLayer(style.getShadowRadious(), style.getShadowDx(), style.getShadowDy(),
					style.getShadowColor());
		}
	}

	public void setSpaceCharactorWidth(int px) {
		spaceWidth = px;
	}

	/** Characters drawn and measured as the bitmap at the same position. */
	public void setSpecialCharactorsInfo(char[] chars, Bitmap[] bitmaps) {
		specialChars = chars;
		specialBitmaps = bitmaps;
	}

	private Bitmap special(char c) {
		for (int i = 0; i < specialChars.length; i++) {
			if (specialChars[i] == c) {
				return specialBitmaps[i];
			}
		}
		return null;
	}

	public int getFontHeight() {
		return (int) Math.ceil(fill.descent() - fill.ascent());
	}

	public int getCharWidth(char c) {
		return getStringWidth(String.valueOf(c));
	}

	public int getCharHeight(char c) {
		Bitmap b = special(c);
		return b != null ? b.getHeight() : getFontHeight();
	}

	public int getStringWidth(String s) {
		return Math.round(line(null, s, 0, 0, 0));
	}

	/** Height of one line of s: the font height or its tallest special bitmap. */
	public int getStringHeight(String s) {
		int h = getFontHeight();
		for (int i = 0; i < s.length(); i++) {
			Bitmap b = special(s.charAt(i));
			if (b != null) {
				h = Math.max(h, b.getHeight());
			}
		}
		return h;
	}

	public void drawString(Canvas g, String s, int x, int y, int anchor, Paint p) {
		draw(g, s, x, y, anchor, 255);
	}

	/** As drawString, with the Paint's alpha. */
	public void drawStringWithAlpha(Canvas g, String s, int x, int y, int anchor, Paint p) {
		draw(g, s, x, y, anchor, p.getAlpha());
	}

	/** Wraps text to width w and draws its lines downward from y (see the String[] form). */
	public void drawPage(Canvas g, String text, int x, int y, int w, int h, int anchor, Paint p) {
		drawPage(g, getBoxString(text, w, h), x, y, w, h, anchor, p);
	}

	/**
	 * Draws the lines getFontHeight() apart from y down, each placed in [x, x + w] by the
	 * horizontal anchor bits; all lines are drawn whatever h is (-1: no height).
	 */
	public void drawPage(Canvas g, String[] lines, int x, int y, int w, int h, int anchor, Paint p) {
		int pitch = getFontHeight();
		for (int i = 0; i < lines.length; i++) {
			int lw = getStringWidth(lines[i]);
			int lx = (anchor & 16) != 0 ? x + (w - lw) / 2 : (anchor & 2) != 0 ? x + w - lw : x;
			draw(g, lines[i], lx, y + i * pitch, 0, 255);
		}
	}

	/** All lines of text wrapped to width w. */
	public String[] getBoxString(String text, int w, int h) {
		return new LineEnumeration(this, text, w).wrapText(text, w);
	}

	/** Draws s opaque, or through a layer of the given alpha so fill and border fade together. */
	private void draw(Canvas g, String s, int x, int y, int anchor, int alpha) {
		if (s == null || s.isEmpty()) {
			return;
		}
		int lineH = getStringHeight(s), w = getStringWidth(s);
		int left = GraphicsUtil.anchorX(x, w, anchor);
		int top = GraphicsUtil.anchorY(y, lineH, anchor);
		float textTop = top + (lineH - getFontHeight()) / 2f;
		if (style.isUseGradient()) {
			fill.setColor(0xFF000000);
			fill.setShader(new LinearGradient(0, textTop, 0, textTop + getFontHeight(), style.getFontColor(), style.getGradientEndColor(),
					Shader.TileMode.CLAMP));
		} else {
			fill.setShader(null);
			fill.setColor(style.getFontColor());
		}
		border.setColor(style.getBorderColor());
		int layer = alpha < 255 ? g.saveLayerAlpha(left - lineH, top - lineH, left + w + lineH, top + 2 * lineH, alpha) : -1;
		line(g, s, left, top, lineH);
		if (layer >= 0) {
			g.restoreToCount(layer);
		}
	}

	/** Measures s (g null) or draws it from left with the line box at top; returns its width. */
	private float line(Canvas g, String s, float left, int top, int lineH) {
		float x = left;
		float baseline = top + (lineH - getFontHeight()) / 2f - fill.ascent();
		int start = 0;
		for (int i = 0; i <= s.length(); i++) {
			char c = i < s.length() ? s.charAt(i) : 0;
			Bitmap b = i < s.length() ? special(c) : null;
			boolean space = c == ' ' && spaceWidth >= 0;
			if (i < s.length() && b == null && !space) {
				continue;
			}
			if (i > start) {
				if (g != null) {
					if (style.isEnableBorder()) {
						g.drawText(s, start, i, x, baseline, border);
					}
					g.drawText(s, start, i, x, baseline, fill);
				}
				x += fill.measureText(s, start, i);
			}
			if (b != null) {
				if (g != null) {
					g.drawBitmap(b, x, top + (lineH - b.getHeight()) / 2f, bitmapPaint);
				}
				x += b.getWidth();
			} else if (space) {
				x += spaceWidth;
			}
			start = i + 1;
		}
		return x - left;
	}
}
