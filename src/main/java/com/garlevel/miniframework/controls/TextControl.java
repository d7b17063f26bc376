/*
 * Holds one line of text with a font and palette read in setup, plus an optional palette for while
 * it is held. The preferred size is the text measured in the base palette, so pressing never
 * resizes the control. paint switches to currentPallate and draws the text centred, or draws
 * nothing when there is no font or the text is empty.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;

import java.util.Map;

/** One line of text in a font palette, centred in the control. */
public class TextControl extends Control {

	protected GFont font;
	/**
	 * Never null: setText maps null to "" and setup replaces it only when a text key is present.
	 */
	protected String text = "";
	protected int pallate;
	/**
	 * A value of -1 means no held palette, and currentPallate then falls back to pallate.
	 */
	protected int selectionPallate = -1;

	public TextControl(int id) {
		super(id);
	}

	@Override
	protected void setup(Map<String, String> keys) {
		super.setup(keys);
		font = font(keys, "font");
		pallate = intKey(keys, "pal", 0);
		selectionPallate = intKey(keys, "spal", -1);
		if (keys.containsKey("text")) {
			text = keys.get("text");
		}
	}

	/** The size follows at the next layout. */
	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public void setPallate(int pallate) {
		this.pallate = pallate;
	}

	/** Palette used while the control is held down. */
	public void setSelectionPallate(int pallate) {
		selectionPallate = pallate;
	}

	protected int currentPallate() {
		// Any negative value counts as unset, not only -1.
		return pressed && selectionPallate >= 0 ? selectionPallate : pallate;
	}

	@Override
	public int getPreferredWidth() {
		if (font == null) {
			return super.getPreferredWidth();
		}
		// Measured in the base palette, not currentPallate, so the size stays the same while the
		// control is held.
		font.setColor(pallate);
		return Math.max(super.getPreferredWidth(), font.getStringWidth(text));
	}

	@Override
	public int getPreferredHeight() {
		if (font == null) {
			return super.getPreferredHeight();
		}
		font.setColor(pallate);
		return Math.max(super.getPreferredHeight(), font.getStringHeight(text));
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		if (font == null || text.length() == 0) {
			return;
		}
		font.setColor(currentPallate());
		// Centring example: a control 120 wide with text 80 wide draws at x 20.
		font.drawString(g, text, (getWidth() - font.getStringWidth(text)) >> 1,
				(getHeight() - font.getStringHeight(text)) >> 1, 0, paintObject);
	}

	@Override
	public int getClassCode() {
		return 1001;
	}
}
