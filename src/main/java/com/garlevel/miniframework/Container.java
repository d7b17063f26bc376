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

	ArrayList<Control> children = new ArrayList<Control>();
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

	void add(Control control) {
		control.parent = this;
		children.add(control);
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
		ArrayList<Control> controls = children;
		for (Control control : controls) {
			control.layout();
			if (!control.isSkipParentWrapSizeCalc()) {
				contentWidth = Math.max(contentWidth, (control.centreX ? 0 : control.fileX) + control.width);
				contentHeight = Math.max(contentHeight, (control.centreY ? 0 : control.fileY) + control.height);
			}
		}
		super.layout();
		for (Control control : controls) {
			control.place(width, height);
		}
	}

	int getScrollX() {
		return 0;
	}

	int getScrollY() {
		return 0;
	}

	@Override
	Control findTarget(int pointerX, int pointerY) {
		if (!isVisible() || !isSelectable() || !contains(pointerX, pointerY)) {
			return null;
		}
		int contentX = pointerX + getScrollX(), contentY = pointerY + getScrollY();
		ArrayList<Control> controls = children;
		for (int i = controls.size() - 1; i >= 0; i--) {
			Control control = controls.get(i);
			Control target = control.findTarget(contentX - control.x, contentY - control.y);
			if (target != null) {
				return target;
			}
		}
		return super.findTarget(pointerX, pointerY);
	}

	/** The innermost container under (pointerX, pointerY) that the user can scroll. */
	ScrollableContainer findScroller(int pointerX, int pointerY) {
		if (!isVisible() || !contains(pointerX, pointerY)) {
			return null;
		}
		int contentX = pointerX + getScrollX(), contentY = pointerY + getScrollY();
		ArrayList<Control> controls = children;
		for (int i = controls.size() - 1; i >= 0; i--) {
			Control control = controls.get(i);
			if (control instanceof Container) {
				ScrollableContainer scroller = ((Container) control).findScroller(contentX - control.x, contentY - control.y);
				if (scroller != null) {
					return scroller;
				}
			}
		}
		return null;
	}

	@Override
	void clearPressed() {
		super.clearPressed();
		for (Control control : children) {
			control.clearPressed();
		}
	}

	/** Children, clipped and scrolled by a scrolling container. */
	@Override
	public void paint(Canvas g, Paint paintObject) {
		ArrayList<Control> controls = children;
		for (int i = 0; i < controls.size(); i++) {
			controls.get(i).paintControl(g, paintObject);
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

	public void pointerPressed(int pointerX, int pointerY) {
		if (cleaned) {
			return;
		}
		resetInput();
		pressX = lastX = pointerX;
		pressY = lastY = pointerY;
		pressedControl = findTarget(pointerX - x, pointerY - y);
		if (pressedControl != null) {
			pressedControl.pressed = true;
		}
		dragTarget = findScroller(pointerX - x, pointerY - y);
	}

	public void pointerDragged(int pointerX, int pointerY) {
		if (cleaned || dragTarget == null) {
			return;
		}
		if (!dragging && Math.abs(pointerX - pressX) < DRAG_SLOP && Math.abs(pointerY - pressY) < DRAG_SLOP) {
			return;
		}
		if (!dragging) {
			dragging = true;
			if (pressedControl != null) {
				pressedControl.pressed = false;
				pressedControl = null;
			}
		}
		dragTarget.scrollBy(lastX - pointerX, lastY - pointerY);
		lastX = pointerX;
		lastY = pointerY;
	}

	public void pointerReleased(int pointerX, int pointerY) {
		if (cleaned) {
			return;
		}
		Control target = pressedControl;
		boolean tap = target != null && findTarget(pointerX - x, pointerY - y) == target;
		resetInput();
		EventManager manager = eventManager;
		if (tap) {
			if (manager != null) {
				manager.event(new Event(target.eventId, target));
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
		children = new ArrayList<Control>();
	}
}
