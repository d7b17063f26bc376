/*
 * Picks an icon by press state, sizes the control to hold either icon and draws the chosen one
 * centred. setup reads the normal and held icons from the img and imgp keys, currentIcon picks
 * between them, and paint draws the result. Subclasses can change the choice by overriding
 * currentIcon.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

import java.util.Map;

/** An icon centred in the control, with another icon while it is held down. */
public class ImageControl extends Control {

	protected Bitmap icon, pressedIcon;

	public ImageControl(int id) {
		super(id);
	}

	@Override
	protected void setup(Map<String, String> keys) {
		super.setup(keys);
		icon = image(keys, "img");
		pressedIcon = image(keys, "imgp");
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/** The icon to draw now. */
	protected Bitmap currentIcon() {
		// A control with no imgp icon keeps showing its normal icon while held.
		return pressed && pressedIcon != null ? pressedIcon : icon;
	}

	@Override
	public int getPreferredWidth() {
		int preferredWidth = super.getPreferredWidth();
		preferredWidth = icon == null ? preferredWidth : Math.max(preferredWidth, icon.getWidth());
		// Both icons count, so the size does not change when the held icon is shown: base 0, icon
		// 40 wide, held icon 48 wide gives 48.
		return pressedIcon == null ? preferredWidth : Math.max(preferredWidth, pressedIcon.getWidth());
	}

	@Override
	public int getPreferredHeight() {
		int preferredHeight = super.getPreferredHeight();
		preferredHeight = icon == null ? preferredHeight : Math.max(preferredHeight, icon.getHeight());
		return pressedIcon == null ? preferredHeight : Math.max(preferredHeight, pressedIcon.getHeight());
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		Bitmap shown = currentIcon();
		if (shown != null) {
			// The Paint comes from the caller and may carry an alpha from earlier drawing, so it
			// is set back to opaque first.
			paintObject.setAlpha(255);
			// Centring example: a control 100 wide with a 40-wide icon draws it at x 30.
			g.drawBitmap(shown, (getWidth() - shown.getWidth()) >> 1, (getHeight() - shown.getHeight()) >> 1, paintObject);
		}
	}

	@Override
	public int getClassCode() {
		return 1004;
	}
}
