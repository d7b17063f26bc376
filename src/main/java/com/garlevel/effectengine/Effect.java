package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One playing effect: a sequence of time frames, each a list of shapes shown for a number of
 * paint calls. Each paint draws the current frame and advances one tick.
 */
public class Effect implements Cloneable {
	private EShape[][] frames;
	private final int[] ticks;
	private int timeFrame, tick;
	private boolean over;

	Effect(EShape[][] frames, int[] ticks) {
		this.frames = frames;
		this.ticks = ticks;
	}

	/** Back to time frame 0, not over. */
	public void reset() {
		timeFrame = 0;
		tick = 0;
		over = false;
	}

	/** True once the last time frame has finished, also when looping, until reset. */
	public boolean isEffectOver() {
		return over;
	}

	public int getTimeFrameId() {
		return timeFrame;
	}

	public int getMaxFrame() {
		return frames.length;
	}

	public void paint(Canvas g, int x, int y, boolean loop, Paint p) {
		paint(g, x, y, loop, 0, 0, 0, 0, p);
	}

	/**
	 * Draws at origin (x,y) rotated by angle degrees (clockwise) about it and zoomed by the signed
	 * percentage delta zoom (-100 draws nothing). Not looping, the last frame is held once over.
	 * The last two arguments are unused.
	 */
	public void paint(Canvas g, int x, int y, boolean loop, int angle, int zoom, int unused1, int unused2, Paint p) {
		if (zoom > -100) {
			g.save();
			g.translate(x, y);
			g.rotate(angle);
			g.scale((100 + zoom) / 100f, (100 + zoom) / 100f);
			for (EShape shape : frames[timeFrame]) {
				shape.paint(g, p);
			}
			g.restore();
		}
		if (++tick >= ticks[timeFrame]) {
			tick = 0;
			if (timeFrame < frames.length - 1) {
				timeFrame++;
			} else {
				over = true;
				if (loop) {
					timeFrame = 0;
				}
			}
		}
	}

	/** Menu variant used while the game is paused; the same as paint. */
	public void paintOnPause(Canvas g, int x, int y, boolean loop, Paint p) {
		paint(g, x, y, loop, p);
	}

	/** Scales this instance's shapes by signed percentage deltas. */
	public void port(int xPercent, int yPercent) {
		for (EShape[] frame : frames) {
			for (EShape shape : frame) {
				shape.port(xPercent, yPercent);
			}
		}
	}

	/** An independent copy (own shapes and play state). */
	@Override
	public Effect clone() {
		try {
			Effect copy = (Effect) super.clone();
			copy.frames = new EShape[frames.length][];
			for (int i = 0; i < frames.length; i++) {
				copy.frames[i] = new EShape[frames[i].length];
				for (int j = 0; j < frames[i].length; j++) {
					copy.frames[i][j] = frames[i][j].copy();
				}
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	EShape[][] frames() {
		return frames;
	}
}
