package com.garlevel.frontlinesoldier.adaptor;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * contract for objects that load, update, paint, reset and unload, and report their bounds
 */
public interface IEngineListener {
	public abstract void update();

	public abstract void paint(Canvas g, Paint paintObject);

	public abstract void load();

	public abstract void unload();

	public abstract void reset();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getX();

	public abstract int getY();
}
