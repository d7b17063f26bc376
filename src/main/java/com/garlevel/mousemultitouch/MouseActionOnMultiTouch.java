/*
 * Tracks which touch pointers currently drive a moving action and a shooting action, in one static
 * list shared by all callers and capped at two entries. multiPointerPressed decides whether a
 * press is admitted, replacing an older entry of the same action type when one exists.
 * multiPointerReleased drops the entry whose pointer id matches. The query and remove helpers scan
 * for the first entry of a given type. The coordinates passed to the press, drag and release
 * methods are not read.
 */
package com.garlevel.mousemultitouch;

import java.util.Vector;

public class MouseActionOnMultiTouch {
	/**
	 * The pointer id that multiPointerReleased matches against when removing this entry.
	 */
	private int clickPointerId;
	private int actionType;
	public static final int ACTION_TYPE_MOVEING = 1;
	public static final int ACTION_TYPE_SHOOT = 2;
	/**
	 * Shared by every caller. multiPointerPressed keeps it at no more than TOTAL_POINTER_COUNT
	 * entries, because at capacity it removes an entry before each add.
	 */
	private static Vector<MouseActionOnMultiTouch> mouseActForMultiTouchVect = new Vector<MouseActionOnMultiTouch>();
	private static final int TOTAL_POINTER_COUNT = 2;

	public MouseActionOnMultiTouch(int actionType, int clickPointerID) {
		this.clickPointerId = clickPointerID;
		this.actionType = actionType;
	}

	public static void reset() {
		mouseActForMultiTouchVect.removeAllElements();
	}

	/**
	 * Returns true when the press was recorded. Below capacity, a press of type 1 or 2 is always
	 * taken and displaces any entry of its type. At capacity it is taken only if an entry of its
	 * type exists to replace. Example: with moving pointer 0 and shooting pointer 1 held, a moving
	 * press by pointer 2 removes pointer 0's entry, adds pointer 2's and returns true.
	 */
	public static boolean multiPointerPressed(int x, int y, int _clickPointerId, int _actionType) {
		boolean consumed = false;
		// An empty list admits the press whatever its action type, even a value other than the two
		// constants.
		if (mouseActForMultiTouchVect.isEmpty()) {
			mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
			consumed = true;
		} else {
			// With one entry held, any action type other than the two constants matches no branch
			// and returns false.
			if (mouseActForMultiTouchVect.size() < TOTAL_POINTER_COUNT) {
				if (_actionType == ACTION_TYPE_MOVEING && !isWalkingActive()) {
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
					consumed = true;
				} else if (_actionType == ACTION_TYPE_SHOOT && !isAttackingActive()) {
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
					consumed = true;
				} else if (_actionType == ACTION_TYPE_MOVEING && isWalkingActive()) { // Loose Active Walking And Add New Events
					removeWalkingActive();
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
					consumed = true;
				} else if (_actionType == ACTION_TYPE_SHOOT && isAttackingActive()) { // Loose Active Attacking And Add New Events
					removeAttackingActive();
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
					consumed = true;
				}
			} else {
				// With no free slot, the press succeeds only by replacing the entry of its own
				// type.
				if (_actionType == ACTION_TYPE_MOVEING && isWalkingActive()) { // Loose Active Walking And Add New Events
					removeWalkingActive();
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
					consumed = true;
				} else if (_actionType == ACTION_TYPE_SHOOT && isAttackingActive()) { // Loose Active Attacking And Add New Events
					removeAttackingActive();
					mouseActForMultiTouchVect.addElement(new MouseActionOnMultiTouch(_actionType, _clickPointerId));
					consumed = true;
				}
			}
		}
		
		return consumed;
	}

	/**
	 * Drags are never consumed here.
	 */
	public static boolean multiPointerDragged(int x, int y, int _clickPointerId) {
		return false;
	}

	/**
	 * Removes only the first entry with this pointer id and returns whether one was found.
	 * Releasing a pointer whose entry was replaced earlier returns false.
	 */
	public static boolean multiPointerReleased(int x, int y, int _clickPointerId) {
		boolean consumed = false;
		if (!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				if (((MouseActionOnMultiTouch) mouseActForMultiTouchVect.elementAt(i)).getClickPointerId() == _clickPointerId) {
					mouseActForMultiTouchVect.removeElementAt(i);
					consumed = true;
					break;
				}
			}
		}

		return consumed;
	}

	public static boolean isWalkingActive() {
		boolean consumed = false;
		if (!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				if (((MouseActionOnMultiTouch) mouseActForMultiTouchVect.elementAt(i)).getActionType() == ACTION_TYPE_MOVEING) {
					consumed = true;
					break;
				}
			}
		}
		return consumed;
	}

	/**
	 * Removes only the first moving entry. The break also stops the loop from reading indexes
	 * shifted by the removal. A marker line is printed to standard output.
	 */
	public static void removeWalkingActive() {
		System.out.println("======================== removeWalkingActive ============");
		if (!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				if (((MouseActionOnMultiTouch) mouseActForMultiTouchVect.elementAt(i)).getActionType() == ACTION_TYPE_MOVEING) {
					mouseActForMultiTouchVect.removeElementAt(i);
					break;
				}
			}
		}
	}

	public static boolean isAttackingActive() {
		boolean consumed = false;
		if (!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				if (((MouseActionOnMultiTouch) mouseActForMultiTouchVect.elementAt(i)).getActionType() == ACTION_TYPE_SHOOT) {
					consumed = true;
					break;
				}
			}
		}
		return consumed;
	}
	/**
	 * Same single-removal scan as removeWalkingActive, but for the shooting type.
	 */
	public static void removeAttackingActive() {
		System.out.println("======================== removeAttackingActive ============");
		if (!mouseActForMultiTouchVect.isEmpty()) {
			for (int i = 0; i < mouseActForMultiTouchVect.size(); i++) {
				if (((MouseActionOnMultiTouch) mouseActForMultiTouchVect.elementAt(i)).getActionType() == ACTION_TYPE_SHOOT) {
					mouseActForMultiTouchVect.removeElementAt(i);
					break;
				}
			}
		}
	}

	public int getClickPointerId() {
		return clickPointerId;
	}

	public void setClickPointerId(int clickPointerId) {
		this.clickPointerId = clickPointerId;
	}

	public int getActionType() {
		return actionType;
	}

}
