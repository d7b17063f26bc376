package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Plays one animation of a GTantra. Each render/update is one tick; a frame lasts the
 * animation's tick count. With loop=false the animation stops on its last frame and is over.
 */
public class GAnim {

	private final GTantra sheet;
	private final int animId;
	private int index;
	private int tick;
	private boolean over;
	private GAnimListener listener;

	public GAnim(GTantra sheet, int animId) {
		this.sheet = sheet;
		this.animId = animId;
	}

	public void render(Canvas g, int x, int y, int flag, boolean loop, Paint p) {
		renderWithoutUpdate(g, x, y, flag, loop, p);
		updateRender(loop);
	}

	/** Same as render: nothing in the game pauses animations. */
	public void renderOnPause(Canvas g, int x, int y, int flag, boolean loop, Paint p) {
		render(g, x, y, flag, loop, p);
	}

	public void renderWithoutUpdate(Canvas g, int x, int y, int flag, boolean loop, Paint p) {
		sheet.DrawFrame(g, getCurrentFrameIdInGt(), x, y, flag, p);
	}

	/**
	 * Draws the current frame turned by angle degrees (clockwise) about the pivot, given in
	 * pixels from the frame box's top-left corner, then mirrors it about x when flag is 1.
	 */
	public void paintAnimRotate(Canvas g, int x, int y, int angle, int pivotX, int pivotY, int flag, boolean loop, Paint p) {
		int frame = getCurrentFrameIdInGt();
		g.save();
		if (flag == 1) {
			g.scale(-1, 1, x, 0);
		}
		g.rotate(angle, x + sheet.getFrameX(frame) + pivotX, y + sheet.getFrameY(frame) + pivotY);
		sheet.DrawFrame(g, frame, x, y, 0, p);
		g.restore();
		updateRender(loop);
	}

	/** Advances one tick without drawing. */
	public void updateRender(boolean loop) {
		if (over) {
			fireOver();
			return;
		}
		if (++tick < sheet.getAnimTicks(animId)) {
			return;
		}
		tick = 0;
		int count = sheet.getAnimFrameCount(animId);
		if (index < count - 1) {
			index++;
			fireChanged();
		} else if (loop) {
			if (index != 0) {
				index = 0;
				fireChanged();
			}
		} else {
			over = true;
			fireOver();
		}
	}

	private void fireOver() {
		if (listener != null) {
			listener.animationOver(this);
		}
	}

	private void fireChanged() {
		if (listener != null) {
			listener.frameChanged(this);
		}
	}

	public void reset() {
		index = 0;
		tick = 0;
		over = false;
	}

	public boolean isAnimationOver() {
		return over;
	}

	public int getCurrentFrameIndex() {
		return index;
	}

	public int getAnimationCurrentFrame() {
		return index;
	}

	public int getCurrentFrameIdInGt() {
		return sheet.getAnimFrame(animId, index);
	}

	public int getCurrentFrameWidth() {
		return sheet.getFrameWidth(getCurrentFrameIdInGt());
	}

	public int getCurrentFrameHeight() {
		return sheet.getFrameHeight(getCurrentFrameIdInGt());
	}

	public int getAnimId() {
		return animId;
	}

	public void setAnimListener(GAnimListener listener) {
		this.listener = listener;
	}
}
