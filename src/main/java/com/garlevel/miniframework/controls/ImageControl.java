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
		return pressed && pressedIcon != null ? pressedIcon : icon;
	}

	@Override
	public int getPreferredWidth() {
		int w = super.getPreferredWidth();
		w = icon == null ? w : Math.max(w, icon.getWidth());
		return pressedIcon == null ? w : Math.max(w, pressedIcon.getWidth());
	}

	@Override
	public int getPreferredHeight() {
		int h = super.getPreferredHeight();
		h = icon == null ? h : Math.max(h, icon.getHeight());
		return pressedIcon == null ? h : Math.max(h, pressedIcon.getHeight());
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		Bitmap b = currentIcon();
		if (b != null) {
			paintObject.setAlpha(255);
			g.drawBitmap(b, (getWidth() - b.getWidth()) >> 1, (getHeight() - b.getHeight()) >> 1, paintObject);
		}
	}

	@Override
	public int getClassCode() {
		return 1004;
	}
}
