package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's view: it draws through the GameCanvas, hands every touch pointer to it as
 * pointerPressed/Dragged/Released(x, y, pointerId), and runs the GameThread.
 */
public class DrawView extends View {

	/** The current game loop; a new one replaces it on each threadStart. */
	public static GameThread starter;

	private final GameCanvas gameCanvas;

	/** saved: the GameCanvas kept from an earlier activity, or null for a new one. */
	public DrawView(Context context, Object saved) {
		super(context);
		gameCanvas = saved != null ? (GameCanvas) saved : GameCanvas.getNewInstance(context);
		gameCanvas.setParent(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		if (starter == null) {
			starter = new GameThread(gameCanvas, this);
		}
	}

	public GameCanvas getCanvas() {
		return gameCanvas;
	}

	public void threadStart() {
		starter.working = false;
		starter = new GameThread(gameCanvas, this);
		starter.working = true;
		starter.start();
	}

	public void threadStop() {
		starter.working = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		gameCanvas.paint(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			gameCanvas.pointerPressed((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				gameCanvas.pointerDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			gameCanvas.pointerReleased((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++) {
				gameCanvas.pointerReleased((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		default:
			break;
		}
		return true;
	}
}
