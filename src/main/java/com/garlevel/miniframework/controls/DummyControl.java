/*
 * A Control that draws nothing, only stores the grayscale and zoom-on-selection flags it is given,
 * and reports its id in toString and a fixed class code.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

public class DummyControl extends Control {

	public DummyControl() {
		// Without an explicit id, the control gets -1.
		super(-1);
	}

	public DummyControl(int id) {
		super(id);
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {

	}

	@Override
	public String toString() {
		return "DummyControl-" + getId();
	}

	@Override
	public void setGrayScale(boolean greyScale) {
		isgreyScale = greyScale;
	}
	
	@Override
	public void setZoomOnSelection(boolean isZoomOnSelection) {
		this.isZoomOnSelection = isZoomOnSelection;
	}

	@Override
	public int getClassCode() {
		return 1003;
	}
}
