/*
 * Wraps the text into lines, which are rebuilt only when the text or the palette changes. The
 * preferred size comes from the widest line and the line count times the font height. paint
 * centres the block of lines vertically and each line horizontally.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.LineEnumeration;

/**
 * Text wrapped to the width the menu file gives (a width of 0 breaks only at new lines), one
 * font height a line, each line centred.
 */
public class MultilineTextControl extends TextControl {

	private String[] lines;
	private String linesText;
	/**
	 * The text and palette the cached lines were built from; a difference in either one rebuilds
	 * them.
	 */
	private int linesPallate;

	public MultilineTextControl(int id) {
		super(id);
	}

	private String[] lines() {
		// The base palette is set before measuring, so the wrapping always uses the same palette
		// whether or not the control is held.
		font.setColor(pallate);
		if (lines == null || !text.equals(linesText) || pallate != linesPallate) {
			linesText = text;
			linesPallate = pallate;
			int wrapWidth = fileWidth > 0 ? fileWidth : Integer.MAX_VALUE;
			lines = new LineEnumeration(font, text, wrapWidth).wrapText(text, wrapWidth);
		}
		return lines;
	}

	@Override
	public int getPreferredWidth() {
		if (font == null) {
			return super.getPreferredWidth();
		}
		int widest = 0;
		for (String line : lines()) {
			widest = Math.max(widest, font.getStringWidth(line));
		}
		return Math.max(super.getPreferredWidth(), widest);
	}

	@Override
	public int getPreferredHeight() {
		return font == null ? super.getPreferredHeight()
				: Math.max(super.getPreferredHeight(), lines().length * font.getFontHeight());
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		if (font == null) {
			return;
		}
		String[] wrappedLines = lines();
		// This must come after lines(), which has just set the font to the base palette.
		font.setColor(currentPallate());
		int lineHeight = font.getFontHeight();
		// Example: a control 100 high holding 3 lines of 20 starts its first line at y 20.
		int y = (getHeight() - wrappedLines.length * lineHeight) >> 1;
		for (String line : wrappedLines) {
			font.drawString(g, line, (getWidth() - font.getStringWidth(line)) >> 1, y, 0, paintObject);
			y += lineHeight;
		}
	}

	@Override
	public int getClassCode() {
		return 1002;
	}
}
