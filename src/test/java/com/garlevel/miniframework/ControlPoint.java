package com.garlevel.miniframework;

/** Test helper: where a control of a loaded menu is on the screen. */
public final class ControlPoint {
	private ControlPoint() {
	}

	/** Screen centre {x, y} of control id in root, through its parents' offsets and scrolling. */
	public static int[] centre(Container root, int id) {
		Control c = Util.findControl(root, id);
		int x = c.x + c.width / 2, y = c.y + c.height / 2;
		for (Container p = c.parent; p != null; p = p.parent) {
			x += p.x - p.getScrollX();
			y += p.y - p.getScrollY();
		}
		return new int[] {x, y};
	}
}
