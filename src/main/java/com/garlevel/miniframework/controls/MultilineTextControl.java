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
	private int linesPallate;

	public MultilineTextControl(int id) {
		super(id);
	}

	private String[] lines() {
		font.setColor(pallate);
		if (lines == null || !text.equals(linesText) || pallate != linesPallate) {
			linesText = text;
			linesPallate = pallate;
			int w = fileWidth > 0 ? fileWidth : Integer.MAX_VALUE;
			lines = new LineEnumeration(font, text, w).wrapText(text, w);
		}
		return lines;
	}

	@Override
	public int getPreferredWidth() {
		if (font == null) {
			return super.getPreferredWidth();
		}
		int w = 0;
		for (String l : lines()) {
			w = Math.max(w, font.getStringWidth(l));
		}
		return w;
	}

	@Override
	public int getPreferredHeight() {
		return font == null ? 0 : lines().length * font.getFontHeight();
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		if (font == null) {
			return;
		}
		String[] ls = lines();
		font.setColor(currentPallate());
		int lh = font.getFontHeight();
		int y = (getHeight() - ls.length * lh) >> 1;
		for (String l : ls) {
			font.drawString(g, l, (getWidth() - font.getStringWidth(l)) >> 1, y, 0, paintObject);
			y += lh;
		}
	}

	@Override
	public int getClassCode() {
		return 1002;
	}
}
