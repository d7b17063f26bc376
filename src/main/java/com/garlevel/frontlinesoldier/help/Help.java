package com.garlevel.frontlinesoldier.help;

import android.graphics.Canvas;
import android.graphics.Paint;

/** One help overlay held by HelpManager; it is dropped once it reports exit. */
public abstract class Help {

	private boolean exit;

	public void setExit(boolean exit) {
		this.exit = exit;
	}

	public boolean isExit() {
		return exit;
	}

	public abstract void update();

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerReleased(int x, int y);

	public abstract void reset();

	public abstract void load();
}
