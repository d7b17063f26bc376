package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * A control holding others, in drawing order. Its content size wraps its children, leaving out
 * those marked to be skipped. A root container also takes the pointer: a press marks the deepest
 * control that takes taps, and a release on that same control sends one Event with the control's
 * event id to the EventManager. Nothing in the tree is touched after the event is sent, so the
 * handler may clean the menu up.
 */
public abstract class Container extends Control {

	private static final int DRAG_SLOP = 10;

	ArrayList<Control> children = new ArrayList<>();
	int contentWidth, contentHeight;
	private EventManager eventManager;
	private boolean cleaned;

	private Control pressedControl;
	private ScrollableContainer dragTarget;
	private boolean dragging;
	private int pressX, pressY, lastX, lastY;

	public Container(int id) {
		super(id);
	}

	void add(Control c) {
		c.parent = this;
		children.add(c);
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	@Override
	public int getPreferredWidth() {
		return Math.max(super.getPreferredWidth(), contentWidth);
	}

	@Override
	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), contentHeight);
	}

	@Override
	void layout() {
		contentWidth = contentHeight = 0;
		ArrayList<Control> cs = children;
		for (Control c : cs) {
			c.layout();
			if (!c.isSkipParentWrapSizeCalc()) {
				contentWidth = Math.max(contentWidth, (c.centreX ? 0 : c.fileX) + c.width);
				contentHeight = Math.max(contentHeight, (c.centreY ? 0 : c.fileY) + c.height);
			}
		}
		super.layout();
		for (Control c : cs) {
			c.place(width, height);
		}
	}

	int getScrollX() {
		return 0;
	}

	int getScrollY() {
		return 0;
	}

	@Override
	Control findTarget(int px, int py) {
		if (!isVisible() || !isSelectable() || !contains(px, py)) {
			return null;
		}
		int cx = px + getScrollX(), cy = py + getScrollY();
		ArrayList<Control> cs = children;
		for (int i = cs.size() - 1; i >= 0; i--) {
			Control c = cs.get(i);
			Control t = c.findTarget(cx - c.x, cy - c.y);
			if (t != null) {
				return t;
			}
		}
		return super.findTarget(px, py);
	}

	/** The innermost container under (px, py) that the user can scroll. */
	ScrollableContainer findScroller(int px, int py) {
		if (!isVisible() || !contains(px, py)) {
			return null;
		}
		int cx = px + getScrollX(), cy = py + getScrollY();
		ArrayList<Control> cs = children;
		for (int i = cs.size() - 1; i >= 0; i--) {
			Control c = cs.get(i);
			if (c instanceof Container) {
				ScrollableContainer s = ((Container) c).findScroller(cx - c.x, cy - c.y);
				if (s != null) {
					return s;
				}
			}
		}
		return null;
	}

	@Override
	void clearPressed() {
		super.clearPressed();
		for (Control c : children) {
			c.clearPressed();
		}
	}

	/** Children, clipped and scrolled by a scrolling container. */
	@Override
	public void paint(Canvas g, Paint paintObject) {
		ArrayList<Control> cs = children;
		for (int i = 0; i < cs.size(); i++) {
			cs.get(i).paintControl(g, paintObject);
		}
	}

	/** Paints a root container in screen coordinates. */
	public void paintUI(Canvas g, Paint paintObject) {
		if (!cleaned) {
			paint(g, paintObject);
		}
	}

	void resetInput() {
		clearPressed();
		pressedControl = null;
		dragTarget = null;
		dragging = false;
	}

	public void pointerPressed(int px, int py) {
		if (cleaned) {
			return;
		}
		resetInput();
		pressX = lastX = px;
		pressY = lastY = py;
		pressedControl = findTarget(px - x, py - y);
		if (pressedControl != null) {
			pressedControl.pressed = true;
		}
		dragTarget = findScroller(px - x, py - y);
	}

	public void pointerDragged(int px, int py) {
		if (cleaned || dragTarget == null) {
			return;
		}
		if (!dragging && Math.abs(px - pressX) < DRAG_SLOP && Math.abs(py - pressY) < DRAG_SLOP) {
			return;
		}
		if (!dragging) {
			dragging = true;
			if (pressedControl != null) {
				pressedControl.pressed = false;
				pressedControl = null;
			}
		}
		dragTarget.scrollBy(lastX - px, lastY - py);
		lastX = px;
		lastY = py;
	}

	public void pointerReleased(int px, int py) {
		if (cleaned) {
			return;
		}
		Control target = pressedControl;
		boolean tap = target != null && findTarget(px - x, py - y) == target;
		resetInput();
		EventManager m = eventManager;
		if (tap) {
			if (m != null) {
				m.event(new Event(target.eventId, target));
			}
			target.tapped();
		}
	}

	/** Keys are not used: the game runs on touch only. */
	public void keyPressed(int keyCode, int gameAction) {
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	/** Drops the tree and the listener; later paint and pointer calls do nothing. Bitmaps are kept. */
	public void cleanup() {
		cleaned = true;
		eventManager = null;
		pressedControl = null;
		dragTarget = null;
		children = new ArrayList<>();
	}
}
