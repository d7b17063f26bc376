package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;

/**
 * Shows one of two icons by its toggle state. A tap first sends its event, then flips the state,
 * so a handler reads the state as it was before the tap. Its icons are img (selected) and imgp
 * (not selected).
 */
public class ToggleIconControl extends ImageControl {

	private boolean toggleSelected;

	public ToggleIconControl(int id) {
		super(id);
	}

	public void setToggleSelected(boolean selected) {
		toggleSelected = selected;
	}

	@Override
	protected Bitmap currentIcon() {
		return toggleSelected ? icon : pressedIcon;
	}

	@Override
	protected void tapped() {
		toggleSelected = !toggleSelected;
	}

	@Override
	public int getClassCode() {
		return 1005;
	}
}
