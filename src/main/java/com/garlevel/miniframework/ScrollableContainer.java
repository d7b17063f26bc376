package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A container whose content can be scrolled when it is larger than the container: type 0
 * scrolls vertically, 1 horizontally, 2 not at all. A container that the menu file makes
 * scrolling clips its children, also while setScrollType(2) holds it still.
 */
public class ScrollableContainer extends Container {

	private int scrollType = 2;
	private int scrollX, scrollY;
	private boolean clips;

	public ScrollableContainer(int id) {
		super(id);
	}

	@Override
	protected void setup(java.util.Map<String, String> keys) {
		super.setup(keys);
		scrollType = intKey(keys, "scroll", 2);
		clips = scrollType != 2;
	}

	public void setScrollType(int type) {
		scrollType = type;
	}

	@Override
	int getScrollX() {
		return scrollX;
	}

	@Override
	int getScrollY() {
		return scrollY;
	}

	/** Scrolls so that content y is at the top, as far as the content allows. */
	public void setStaticScrolledPos(int y) {
		scrollY = y;
		clamp();
	}

	void scrollBy(int deltaX, int deltaY) {
		if (scrollType == 0) {
			scrollY += deltaY;
		} else if (scrollType == 1) {
			scrollX += deltaX;
		}
		clamp();
	}

	private void clamp() {
		scrollX = Math.max(0, Math.min(scrollX, contentWidth - width));
		scrollY = Math.max(0, Math.min(scrollY, contentHeight - height));
	}

	@Override
	void layout() {
		super.layout();
		clamp();
	}

	@Override
	ScrollableContainer findScroller(int pointerX, int pointerY) {
		ScrollableContainer scroller = super.findScroller(pointerX, pointerY);
		if (scroller == null && (scrollType == 0 && contentHeight > height || scrollType == 1 && contentWidth > width)
				&& isVisible() && contains(pointerX, pointerY)) {
			return this;
		}
		return scroller;
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		int save = g.save();
		if (clips) {
			g.clipRect(0, 0, width, height);
		}
		g.translate(-scrollX, -scrollY);
		super.paint(g, paintObject);
		g.restoreToCount(save);
	}

	@Override
	public int getClassCode() {
		return 1000;
	}
}
